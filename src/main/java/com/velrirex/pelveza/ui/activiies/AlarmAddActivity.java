package com.velrirex.pelveza.ui.activiies;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.tixing.ToDoItem;
import com.pelveza.ui.adapter.TabFragmentAdapter;
import com.velrirex.pelveza.ui.fragments.AddTixingFragment;
import com.zsoft.calendar.R;

public class AlarmAddActivity extends AppCompatActivity {

    @BindView(R.id.id_back)
    ImageView idBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_finish)
    TextView idFinish;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.id_viewpager)
    ViewPager idViewpager;
    @BindView(R.id.id_main_content)
    RelativeLayout idMainContent;

    /**
     * Handed to the fragment when the adapter is built, so it must be set before setupAdapter
     * runs.
     */
    private ToDoItem todoItem;
    /**
     * Stays 0, so the pager always opens on its first page.
     */
    private int currentTab = 0;
    TabFragmentAdapter adapter;
    private String[] tabTitles = new String[]{"提醒", "生日", "纪念日"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_add_edit_activity_layout);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        loadToDoItem();
        setupViewPager();
    }


    private void loadToDoItem() {
        if(getIntent().getParcelableExtra("todoitem")!=null){
            todoItem = getIntent().getParcelableExtra("todoitem");
        }else{
            todoItem = new ToDoItem("");
        }

    }


    private void setupViewPager(){
        if(idViewpager !=null){
            setupAdapter();
            // Keeps up to tabTitles.length (3) pages alive off screen, so the fragment read at
            // save time is not destroyed by paging.
            idViewpager.setOffscreenPageLimit(tabTitles.length);
        }
        idViewpager.setCurrentItem(currentTab);
    }

    private void setupAdapter() {
        adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Only one page is added, with the first title, so the adapter holds a single fragment at
        // position 0.
        adapter.addFragment(AddTixingFragment.newInstance(todoItem), tabTitles[0]);
        idViewpager.setAdapter(adapter);
    }


    @OnClick(R.id.id_back)
    public void onclickBack() {
        onBackPressed();
    }


    @OnClick(R.id.id_finish)
    public void onclickFinish(){
        // Position 0 is the AddTixingFragment added in setupAdapter; saving is left to that
        // fragment.
        Fragment fragment = adapter.getItem(0);
        if(fragment !=null){
            ((AddTixingFragment)fragment).saveAlarm();
        }
    }
}
