/*
 * Drives the constellation picker opened from the home screen and checks that the chosen sign,
 * with a non-empty summary, reaches the home page. The local server is started before the home
 * activity is built. The main looper then runs three seconds of virtual time before the name area
 * is tapped. The pick is made with real touch events rather than setCurrentItem, so the wheel's
 * own scroll handling is exercised.
 */
package com.velrirex.pelveza.modules.xingzuo;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.ui.activiies.CalendarActivity;
import com.velrirex.pelveza.wheelview.WheelView;
import com.zsoft.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConstellationPickerDialogTest {
    @Test
    public void pickedConstellationShowsItsFortune() throws Exception {
        StandInSupport.start();
        CalendarActivity home = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.findViewById(R.id.name_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = dialog.findViewById(R.id.constellaion);
        // Drag the wheel up by two rows: 水瓶座 -> 双鱼座 -> 白羊座.
        float y = wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // With row set to height / 5, the finger goes down at the centre, and the move and the
            // up both sit two rows higher. For a 500 px wheel that is y 250, then 50. The events
            // are 500 ms apart, all at x 10.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * i, moves[i], 10, i == 0 ? y : y - 2 * row, 0));
        }
        // One second of idle time lets the wheel finish scrolling before confirm reads the
        // selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_confirm).performClick();
        TextView name = home.findViewById(R.id.xingzuo_name);
        // The name is awaited because the fortune arrives asynchronously from the server.
        StandInSupport.await(() -> "白羊座".contentEquals(name.getText()));
        assertFalse(((TextView) home.findViewById(R.id.xingzuo_summary)).getText().toString().isEmpty());
    }
}
