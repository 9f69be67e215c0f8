package com.velrirex.pelveza.ui.activiies;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.tixing.DateListHelper;
import com.velrirex.pelveza.tixing.ToDoItem;
import com.zsoft.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RemindActivity extends AppCompatActivity {
    @BindView(R.id.remind_time) TextView remindTime;
    @BindView(R.id.remind_date) TextView remindDate;
    @BindView(R.id.bg) FrameLayout bg;
    @BindView(R.id.id_content) TextView idContent;
    @BindView(R.id.id_iknow) LinearLayout idIknow;
    /**
     * Created only when an item is present; both use the China locale.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private MediaPlayer player;

    @OnClick(R.id.id_iknow)
    public void clickIknow() {
        // player is null when no item came in, and it is not playing if setup threw before start,
        // so stop runs only on a playing player.
        if(player!=null && player.isPlaying()) {
            player.stop();
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        ButterKnife.bind(this);

        // Without an item the layout shows its default text and no sound plays.
        ToDoItem item = getIntent().getParcelableExtra("todoitem");
        if (item != null) {
            // The alert time may hold several dates; only the first one is shown.
            List<Date> remindDates = DateListHelper.splitDates(item.getAlertTime());
            Date currentDate = remindDates.get(0);
            // "yyyy-MM-dd E" gives the date followed by the short day-of-week name in the Chinese
            // locale; "HH:mm" gives a 24-hour time such as 08:05.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd E", Locale.CHINA);
            timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String time = timeFormat.format(currentDate);
            String date = dateFormat.format(currentDate);
            remindTime.setText(time);
            remindDate.setText(date);
            idContent.setText(item.getTask());
            try
            {
                Log.e("big-calendar", "ring stone-------------");
                // Uses the default phone ringtone, not the alarm sound.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                if(player==null) {
                    player = new MediaPlayer();
                }
                player.setDataSource(App.context, notification);
                // Looping keeps the sound going until the user taps the view or the activity is
                // destroyed.
                player.setLooping(true);
                player.prepare();
                player.start();
            }
            catch(Exception e)
            {
                // Any failure in setting the source, preparing or starting is only logged; the
                // text stays on screen with no sound.
                Log.e("big-calendar", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player whether it was stopped, still playing or never started.
        if(player!=null) {
            player.release();
        }
    }
}
