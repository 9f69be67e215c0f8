/*
 * Shows the detail results for one chosen type in a fragment below a custom title bar. onCreate
 * reads typeText, sgText and fromHistory from the launching intent's extras, sets the title, and
 * hides the history button when opened from history. It then passes those same extras to
 * showDetailFragment, which adds a time range and places the SelectDetailFragment in
 * contentLayout. finish asks that fragment to save its selection before closing.
 */
package com.velrirex.pelveza.modules.selectGood;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.modules.selectGood.view.SelectDetailFragment;
import com.zsoft.calendar.R;

public class GoodSearchDetailActivity extends AppCompatActivity {

    public static final String TAG = "rili";
    String typeText = "";
    String sgText = "";
    /**
     * True when opened from the history list; it decides both whether the history button shows and
     * whether the caller's time range is kept.
     */
    boolean fromHistory = false;
    SelectDetailFragment detailFragment = null;
    FragmentManager fragmentManager = null;
    FragmentTransaction fragmentTransaction = null;

    @BindView(R.id.sg_CustomRadioGroup)
    View mRadioGroup;

    @BindView(R.id.sg_history)
    View mHistory;

    @BindView(R.id.contentLayout)
    FrameLayout mContentLayout;

    @BindView(R.id.actionbar_title)
    TextView mTitleView;

    @OnClick(R.id.actionbar_back)
    public void onClickBack(View view){
        finish();
    }


    @OnClick(R.id.sg_history)
    public void onClickHistory(View view){
        Intent intent = new Intent(this, SelectGoodHistoryActivity.class);
        startActivity(intent);
    }

    public void showDetailFragment(Bundle bundle){
        // The fragment is created once and reused, so later calls only give it new arguments and
        // replace it into the layout again.
        if(detailFragment == null){
            Log.i(TAG,"create new SelectDetailFragment();");
            detailFragment = new SelectDetailFragment();
        }

        // From history, the bundle already carries start_time and end_time set by the history
        // list, so only the flag is added. Otherwise the range runs from now to three months
        // ahead, overwriting any times already in the bundle.
        if (fromHistory){
            bundle.putBoolean("isFromHistory",true);
        }else{
            long startTime =  JCalendar.newInstance().getTimeInMillis();
            long endTime =  JCalendar.newInstance().plusMonths(3).getTimeInMillis();
            bundle.putLong("start_time",startTime);
            bundle.putLong("end_time",endTime);

        }

        Log.i(TAG,"start_time:"+JCalendar.newInstance().getTimeInMillis()+"---end_time:"+JCalendar.newInstance().plusMonths(3).getTimeInMillis());
        detailFragment.setArguments(bundle);
        // fragmentManager must already be set, which onCreate does just before its call here.
        fragmentManager.beginTransaction().replace(R.id.contentLayout,detailFragment).commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // KITKAT is API 19, so the translucent status bar is requested only from API 20 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_searchgood);
        ButterKnife.bind(this);
        // getExtras must return a bundle here, so the activity has to be started with these
        // extras, as the history list does.
        typeText = getIntent().getExtras().getString("typeText");
        sgText =  getIntent().getExtras().getString("sgText");
        fromHistory  =  getIntent().getExtras().getBoolean("fromHistory",false);
        Log.i(TAG,"GoodSearchDetailActivity extra: "+sgText+typeText);
        mRadioGroup.setVisibility(View.GONE);
        mTitleView.setText(sgText+typeText);
        mTitleView.setVisibility(View.VISIBLE);
        mHistory.setVisibility(fromHistory?View.GONE:View.VISIBLE);

        fragmentManager = getSupportFragmentManager();
        showDetailFragment(getIntent().getExtras());

    }

    @Override
    public void finish() {
        // detailFragment is set during onCreate, so every finish after creation saves the
        // selection first, including the one from the back button.
        detailFragment.saveSelection();
        super.finish();
    }
}
