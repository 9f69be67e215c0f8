/*
 * Runs the main screen: a view pager of fragments kept in step with a bottom navigation bar, so a
 * tab tap moves the pager and a swipe selects the tab. onCreate builds four fixed tabs and four
 * pages in matching order, takes the date from an optional "calendar" extra in epoch milliseconds,
 * starts two loads that report back through accept, and then asks a loader for one extra web tab.
 * A static list of reminder dates is refilled on each AlarmDeleteEvent, which onResume posts.
 * onDestroy releases every subscription.
 */
package com.velrirex.pelveza.ui.activiies;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.PairedInteractor;
import com.velrirex.pelveza.interactor.bean.TabModel;
import com.velrirex.pelveza.interactor.event.AlarmDeleteEvent;
import com.velrirex.pelveza.interactor.event.AlmanacEvent;
import com.velrirex.pelveza.interactor.event.CalendarEvent;
import com.velrirex.pelveza.interactor.event.ToolEvent;
import com.velrirex.pelveza.interactor.remote.CalendarDataLoader;
import com.velrirex.pelveza.interactor.remote.TabModelLoader;
import com.velrirex.pelveza.tixing.ToDoContentProvider;
import com.pelveza.ui.adapter.CalPagerAdapter;
import com.velrirex.pelveza.ui.fragments.AlmanacFragment;
import com.velrirex.pelveza.ui.fragments.DiscoverFragment;
import com.velrirex.pelveza.ui.fragments.MainFragment;
import com.velrirex.pelveza.ui.fragments.TixingFragment;
import com.velrirex.pelveza.ui.fragments.ToolFragment;
import com.velrirex.pelveza.utils.DateFormats;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.velrirex.pelveza.utils.RxUtils;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CalendarActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener, Callback {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page list shared with the pager adapter; index i must match tabItems index i, because a tab
     * position is used directly as a page position.
     */
    List<Fragment> fragments;
    Subscription eventSubscription;
    Subscription toolSubscription;
    Subscription tabSubscription;
    Subscription alarmSubscription;
    Calendar calendar;
    CalPagerAdapter pagerAdapter;
    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;
    private PairedInteractor repository;
    /**
     * Static, so the dates outlive this activity and other screens can read them; each entry is
     * one reminder's day as "yyyy-MM-dd", and the same day may appear more than once.
     */
    public static List<String> alarmDates = new ArrayList<>();


    /**
     * Returns the "calendar" extra, or "" when it is missing or empty, so callers only need one
     * TextUtils.isEmpty test and never see null.
     */
    private String getCalendarExtra(Intent intent) {
        String param = intent.getStringExtra("calendar");
        if (TextUtils.isEmpty(param)) {
            Logger.info("big-calendar", "handle intent get calendar is null");
            param = "";
        }
        return param;
    }


    private void checkNewTab() {
        Logger.info("big-calendar", "check new Tab..");
        // The callback is re-posted to the main looper so that addTab, which changes views and the
        // adapter, runs on the UI thread whatever thread the loader calls back on; null data means
        // no extra tab and nothing changes.
        tabSubscription = new TabModelLoader().load(new Callback<TabModel>() {
            @Override
            public void accept(final TabModel data) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            Logger.info("big-calendar", "no new tab info!!! ,return ");
                        } else {
                            addTab(data);
                        }
                    }
                });
            }
        });

    }

    /**
     * Only a non-empty extra switches to the almanac page; with no extra the pager stays on the
     * first page.
     */
    private void handleIntent(String param, Calendar calendar) {
        if (!TextUtils.isEmpty(param)) {
            Logger.error("big-calendar", "CalendarActivity handleIntent" + calendar.getTime());
            showAlmanac(calendar);
        }

    }



    /**
     * Rebuilds the whole bar from tabItems. Each call selects the tab of the page shown, without
     * calling the tab listener.
     */
    private void refreshTabBar() {
        bottomNavigationBar.clearAll();
        for (BottomNavigationItem item : tabItems) {
            bottomNavigationBar.addItem(item);
        }
        // Taking the pager's current page keeps the selection when addTab rebuilds the bar later;
        // during onCreate the adapter is not set yet, so this is 0.
        bottomNavigationBar.setFirstSelectedPosition(viewpager.getCurrentItem()).initialise();
    }

    /**
     * Tab items in page order, filled with the four fixed tabs in onCreate; addTab appends one
     * more.
     */
    List<BottomNavigationItem> tabItems = new ArrayList<>();

    /**
     * The order sets pager positions 0 to 3, and showAlmanac depends on the almanac page being at
     * index 1. calendar must be set before this call because AlmanacFragment receives it.
     */
    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> frags = new ArrayList<>();
        frags.add(new MainFragment());
        frags.add(AlmanacFragment.newInstance(calendar));
        frags.add(new TixingFragment());
        frags.add(new ToolFragment());
        return frags;
    }


    public void addTab(TabModel tab) {
        // The new tab lands at the end (index 4 after the four fixed tabs), and the fragment added
        // below lands at the same index.
        tabItems.add(new BottomNavigationItem(R.drawable.tab_faxian_icon_selected, tab.getTabName())
                .setInactiveIconResource(R.drawable.tab_faxian_icon_default));
        // The bar is rebuilt before the fragment exists; onTabSelected's size check covers a tap
        // on the new tab during that gap.
        refreshTabBar();
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        // The page content address reaches the fragment only through this "webUrl" argument.
        bundle.putString("webUrl", tab.getWebUrl());
        fragment.setArguments(bundle);
        fragments.add(fragment);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a load result into a bus event: a Boolean posts a CalendarEvent for the current
     * moment, a List posts a ToolEvent, and any other value is ignored.
     */
    @Override
    public void accept(Object data) {
        if (data instanceof Boolean) {
            EventBus.getInstance().post(new CalendarEvent(Calendar.getInstance()));
        } else if (data instanceof List) {
            EventBus.getInstance().post(new ToolEvent((List) data));
        }
    }

    public void showAlmanac(Calendar calendar) {
        EventBus.getInstance().post(new AlmanacEvent(calendar));
        // Selecting tab 1 goes through onTabSelected, which moves the pager to the almanac page
        // that has just received the date.
        bottomNavigationBar.selectTab(1);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.info("big-calendar", "oncreate Calendar activity..");
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks the bound views up in that
        // content.
        setContentView(R.layout.activit_calendar);
        ButterKnife.bind(this);
        repository = new CalendarDataLoader();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The four fixed tabs, in the same order as the pages from createFragments.
        tabItems.add(new BottomNavigationItem(R.mipmap.tab_calendar_icon_selected, "日历").setInactiveIconResource(R.mipmap.tab_calendar_icon_default));
        tabItems.add(new BottomNavigationItem(R.mipmap.tab_huangli_icon_selected, "黄历").setInactiveIconResource(R.mipmap.tab_huangli_icon_default));
        tabItems.add(new BottomNavigationItem(R.mipmap.tab_tixing_icon_selected, "提醒").setInactiveIconResource(R.mipmap.tab_tixing_icon_default));
        tabItems.add(new BottomNavigationItem(R.mipmap.tab_tool_icon_selected, "工具").setInactiveIconResource(R.mipmap.tab_tool_icon_default));
        // Runs before calendar, fragments and the adapter exist, so the bar starts on position 0.
        refreshTabBar();
        calendar = Calendar.getInstance();
        String param = getCalendarExtra(getIntent());
        if (!TextUtils.isEmpty(param)) {
            // The extra is read as epoch milliseconds; text that is not a long makes Long.valueOf
            // throw here.
            calendar.setTimeInMillis(Long.valueOf(param));
        }
        fragments = createFragments();
        pagerAdapter = new CalPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        // A limit of 4 keeps up to four pages on each side alive, so none of the four fixed pages
        // is destroyed when the user moves between them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, and that tab's listener then sets the pager to
                // the page it is already on; ViewPager does not fire onPageSelected again for the
                // same page, so the two never loop.
                bottomNavigationBar.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Set after the adapter and pager listener are in place, so a tab tap always has a pager
        // page to move to.
        bottomNavigationBar.setTabSelectedListener(this);
        // Both loads deliver their results through accept; the subscriptions are kept so onDestroy
        // can stop them.
        eventSubscription = repository.loadPrimary(this);
        toolSubscription = repository.loadSecondary(this);
        alarmSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {

            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
            }
        }).compose(RxSchedulers.<List<String>>ioToMainTransformer()).subscribe();
        // Collect the dates of all stored reminders whenever an alarm changes
        alarmSubscription = EventBus.getInstance().observe(AlarmDeleteEvent.class).subscribeOn(Schedulers.io())
                .subscribe(new Action1<AlarmDeleteEvent>() {
                    @Override
                    public void call(AlarmDeleteEvent alarmAllDateEvent) {
                        // Clearing first makes the list match the stored reminders exactly, so
                        // deleted reminders drop out of it.
                        alarmDates.clear();
                        Cursor cur = App.getContext().getContentResolver()
                                .query(ToDoContentProvider.CONTENT_URI, ToDoContentProvider.PROJECTION, null, null, null);
                        // A null cursor leaves the list empty; otherwise each row's "time" value
                        // in milliseconds becomes one "yyyy-MM-dd" string, and the cursor is
                        // closed after the last row.
                        if(cur!=null) {
                            while (cur.moveToNext()) {
                                alarmDates.add(DateFormats.formatDate("yyyy-MM-dd", new Date(cur.getLong(cur.getColumnIndex("time")))));
                            }
                            cur.close();
                        }
                    }
                }
                );

        // Comes last because showAlmanac selects a tab, which needs the pager, its adapter and the
        // tab listener already set up.
        handleIntent(param, calendar);
        checkNewTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loaders and the bus observer so they do not call back into a destroyed
        // activity.
        RxUtils.unsubscribe(eventSubscription);
        RxUtils.unsubscribe(toolSubscription);
        RxUtils.unsubscribe(tabSubscription);
        RxUtils.unsubscribe(alarmSubscription);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of back counts; repeat events from holding the key are passed to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The visible fragment gets the first chance to consume back, before the press counts
            // toward leaving.
            if (com.github.ikidou.fragmentBackHandler.BackHandlerHelper.handleBackPress(this)) {
                Logger.info("big-calendar", "activity handle keydown pressback 2");
                return true;
            } else {
                Logger.info("big-calendar", "activity handle keydown pressback");
                // Leaving needs two presses within 2000 ms: a first press at 10000 shows the toast
                // and stores 10000; a press at 11500 is 1500 later and finishes; one at 12500
                // would be 2500 later, so it shows the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, getString(com.zsoft.calendar.R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Logger.info("big-calendar", "on new intent..");
        // Resets to now, so an intent with no extra leaves the date at the current time; the pages
        // are not rebuilt, and only the AlmanacEvent sent by showAlmanac carries a new date.
        calendar = Calendar.getInstance();
        String param = getCalendarExtra(intent);
        if (!TextUtils.isEmpty(param)) {
            calendar.setTimeInMillis(Long.valueOf(param));
        }
        handleIntent(param, calendar);
        super.onNewIntent(intent);
    }

    @Override protected void onResume() {
        // Posting the event every time the screen returns makes the alarm-date observer set up in
        // onCreate reread the reminders.
        super.onResume();
        // Refresh the list of dates that have reminders
        EventBus.getInstance().post(new AlarmDeleteEvent());
    }

    @Override
    public void onTabSelected(int position) {
        Logger.debug("big-calendar", "onTabSelected " + position);
        // fragments is still null when refreshTabBar first runs in onCreate, and a new tab exists
        // briefly before its page, so positions without a page are ignored.
        if (fragments != null) {
            if (position < fragments.size()) {
                viewpager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {
        Logger.debug("big-calendar", "onTabUnselected " + position);
        if (fragments != null) {
            if (position < fragments.size()) {
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }
}
