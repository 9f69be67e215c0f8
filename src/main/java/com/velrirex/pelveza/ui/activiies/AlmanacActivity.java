/*
 * Almanac host screen: it picks a date from the intent's "calendar" extra, or today, and places an
 * AlmanacFragment for that date in the content container. onCreate sets the layout, binds views,
 * loads the date and only then creates the fragment, because the fragment is built from the loaded
 * date.
 */
package com.velrirex.pelveza.ui.activiies;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.ui.fragments.AlmanacFragment;
import com.zsoft.calendar.R;

import java.util.Calendar;

/**
 * 黄历Activity
 */

public class AlmanacActivity extends AppCompatActivity{

    @BindView(R.id.heardBar) LinearLayout heardBar;
    @BindView(R.id.id_almanac_content) FrameLayout frameLayout;

    /**
     * Null until loadIntentDate runs, so showAlmanacFragment must come after it.
     */
    private Calendar almanacDate; // 日历日期

    /**
     * 显示黄历的Fragment
     */
    private void showAlmanacFragment(){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        AlmanacFragment almanacFragment = AlmanacFragment.newInstance(almanacDate); // 传入日历的日期
        // replace drops any fragment already in the container, so calling this again shows only
        // the newest date.
        fragmentTransaction.replace(R.id.id_almanac_content, almanacFragment);
        // This commit does not fail if the activity state was already saved, though the change can
        // then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 加载Intent传过来的日期数据，没有则用当前日期
     */
    private void loadIntentDate(){
        if(getIntent().getSerializableExtra("calendar")!=null){
            // The extra is stored as a Serializable, so it is cast back to Calendar here.
            almanacDate = (Calendar)getIntent().getSerializableExtra("calendar");
        }else{
            almanacDate = Calendar.getInstance();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac);
        ButterKnife.bind(this);
        loadIntentDate();
        showAlmanacFragment();
    }

}
