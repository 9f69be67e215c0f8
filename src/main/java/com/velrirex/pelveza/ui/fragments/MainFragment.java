/*
 * Drives the main calendar screen: a month ViewPager, lunar details and to-do items for the
 * selected day, a weather strip, a constellation card, a daily quote, ads, and a feed fragment at
 * the bottom. onCreateView inflates and binds the layout. initLayout requests weather at once and
 * posts delayed tasks for the quote, feed, constellation and ads, and setupViewPager then jumps to
 * the starting month. Loader results reach the views through EventBus subscriptions, opened in
 * onViewCreated and closed in onDestroyView, or through callbacks. Date picks, cell taps, month
 * loads and the today button all end in updateCalendar, which sets the lunar labels, may move
 * selectedCalendar, and reloads that day's to-do list; onMonthLoaded must have run before
 * clickToday.
 */
package com.velrirex.pelveza.ui.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.glide.RoundedCornersTransformation;
import com.velrirex.pelveza.interactor.ActionInteractor;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.ListenerInteractor;
import com.velrirex.pelveza.interactor.bean.AdInfo;
import com.velrirex.pelveza.interactor.bean.DailySpeech;
import com.velrirex.pelveza.interactor.bean.LocateInfo;
import com.velrirex.pelveza.interactor.bean.Xingzuo;
import com.velrirex.pelveza.interactor.event.AlarmDeleteEvent;
import com.velrirex.pelveza.interactor.event.AlmanacEvent;
import com.velrirex.pelveza.interactor.event.BaseEvent;
import com.velrirex.pelveza.interactor.event.CalendarEvent;
import com.velrirex.pelveza.interactor.event.ConstellationEvent;
import com.velrirex.pelveza.interactor.event.WeahterEvent;
import com.velrirex.pelveza.interactor.remote.AdInfoLoader;
import com.velrirex.pelveza.interactor.remote.ConstellationLoader;
import com.velrirex.pelveza.interactor.remote.DailySpeechLoader;
import com.velrirex.pelveza.modules.WeatherModel;
import com.velrirex.pelveza.modules.weather.CityDBManager;
import com.velrirex.pelveza.modules.xingzuo.ConstellationPickerDialog;
import com.velrirex.pelveza.services.LocationService;
import com.velrirex.pelveza.tixing.ToDoContentProvider;
import com.velrirex.pelveza.tixing.ToDoItem;
import com.velrirex.pelveza.tixing.ToDoReceiver;
import com.velrirex.pelveza.ui.activiies.AlarmAddActivity;
import com.velrirex.pelveza.ui.activiies.CalendarActivity;
import com.velrirex.pelveza.ui.activiies.SelectCityActivity;
import com.velrirex.pelveza.ui.activiies.SettingActivity;
import com.velrirex.pelveza.ui.activiies.WebActivity;
import com.pelveza.ui.adapter.CalendarGridAdapter;
import com.pelveza.ui.adapter.FragmentAdapter;
import com.pelveza.ui.adapter.TixingAdapter;
import com.velrirex.pelveza.utils.DateFormats;
import com.velrirex.pelveza.utils.IconMapper;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.NetworkUtils;
import com.velrirex.pelveza.utils.PermissionHelper;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.velrirex.pelveza.utils.RxUtils;
import com.velrirex.pelveza.utils.ThreadUtils;
import com.velrirex.pelveza.utils.WeatherLoader;
import com.velrirex.pelveza.widget.CustomLinearLayoutManager;
import com.velrirex.pelveza.widget.DatePickerDialog;
import com.velrirex.pelveza.widget.MyScrollView;
import com.velrirex.pelveza.widget.ZoomTransformer;
import com.zsoft.calendar.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Also acts as the listener for calendar grid cells and month pages, and for the scroll view
 * reaching or leaving its bottom.
 */
public class MainFragment extends Fragment implements
        CalendarGridAdapter.OnDayClickListener,
        CalendarFragment.OnDateClickListener,
        MyScrollView.OnScrollToBottomListener {
    /**
     * BindView fields are filled by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_today)
    ImageView imgToday;
    @BindView(R.id.ic_setting)
    ImageView imgSetting;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.scroll)
    MyScrollView mScroll;
    @BindView(R.id.iv_lunar_day)
    TextView mIvLunarDay;
    @BindView(R.id.tv_lunar_year)
    TextView mTvLunarYear;
    @BindView(R.id.tv_lunar_month_day)
    TextView mTvLunarMonth;
    @BindView(R.id.card_cale)
    CardView cardCale;
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.temperature)
    TextView nowTemperature;
    @BindView(R.id.weather)
    TextView weather;
    @BindView(R.id.weather_icon)
    ImageView weatherIcon;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.tomorro_icon)
    ImageView tomorrowIcon;
    @BindView(R.id.tomorro_temp)
    TextView tomorrow_temp;
    @BindView(R.id.week_tomorrow)
    TextView weekTomorrow;

    @BindView(R.id.aftertomorrow_icon)
    ImageView aftertomorrowIcon;
    @BindView(R.id.aftertomorrow_temp)
    TextView afterTomorrowTemp;
    @BindView(R.id.week_aftertomorrow)
    TextView weekAfterTomorrow;

    @BindView(R.id.afteraftertomorrow_icon)
    ImageView afafterTomorrowIcon;
    @BindView(R.id.afteraftertomorrow_temp)
    TextView afafterTomorrowTemp;
    @BindView(R.id.week_afteraftertomorrow)
    TextView afafterTomorrowWeek;

    @BindView(R.id.xingzuo_name)
    TextView xingzuoName;
    @BindView(R.id.xingzuo_date)
    TextView xingzuoDate;
    @BindView(R.id.match_xingzuo)
    TextView matchXingzuo;
    @BindView(R.id.luck_num)
    TextView luckyNum;
    @BindView(R.id.lucky_color)
    TextView luckyColor;
    @BindView(R.id.xingzuo_summary)
    TextView xingzuoSummary;
    @BindView(R.id.xingzuo_image)
    ImageView xingzuoImage;

    @BindView(R.id.id_daysp_img)
    ImageView mDayspImg;
    @BindView(R.id.id_daysp_text)
    TextView mDayspText;

    @BindView(R.id.pic_ad1)
    ImageView picAd1;
    @BindView(R.id.pic_ad1_layout)
    RelativeLayout picAd1Layout;

    @BindView(R.id.ad_card_img)
    ImageView adCardImg;
    @BindView(R.id.card_ad1)
    CardView adCard;
    @BindView(R.id.ad_title1)
    TextView adTitleText;

    @BindView(R.id.card_ad2)
    CardView adCard2;
    @BindView(R.id.ad_title2)
    TextView adTitleText2;
    @BindView(R.id.ad_content2)
    TextView adContentText2;
    @BindView(R.id.ad_card_icon)
    ImageView adCardIcon;

    @BindView(R.id.id_scroll_ll)
    LinearLayout mScrollll;
    /**
     * 星星view
     */
    @BindViews({R.id.star_one, R.id.star_two, R.id.star_three, R.id.star_four, R.id.star_five})
    ImageView[] stars;

    /**
     * Last coordinates received by LocationReceiver, shared statically across instances. They are
     * 0 until a fix arrives, and -1 when a broadcast lacks the extra.
     */
    public static double longitude = 0;
    public static double latitude = 0;

    /**
     * Created on the first showFeedFragment call, which runs two seconds after the layout is
     * built; null before that.
     */
    GdtFeedFragment gdtFeedFragment;

    private DatePickerDialog datePickerDialog;
    private ConstellationPickerDialog constellationDialog;
    private CalendarGridAdapter calendarAdapter;
    /**
     * Grid cell that currently carries the selected styling. It is restyled back to white when
     * another cell takes over.
     */
    private TextView selectedDayView;
    /**
     * Pager position of the starting month, set when scrollToDate runs with isToday. showMonth
     * hides the today button on this page.
     */
    private int todayPosition;
    private TixingAdapter tixingAdapter;
    /**
     * Kept so onDestroyView can unsubscribe each event stream.
     */
    private Subscription calendarSubscription;
    private Subscription weatherSubscription;
    private Subscription constellationSubscription;
    private Subscription baseEventSubscription;
    /**
     * Replaced on every loadTodoItems call, so only the most recent query is unsubscribed on
     * destroy.
     */
    private Subscription todoSubscription;
    Subscription alarmDeleteSubscription;
    private boolean atBottom;
    AtomicBoolean isLoading = new AtomicBoolean(false);
    private String defaultConstellation = "水瓶座";
    /**
     * Year and 1-based month the pager opens on: the month at construction, or the month of the
     * last CalendarEvent. clickToday returns to this month.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    /**
     * Picked date as year, month and day joined without separators. It is passed to the grid
     * adapters.
     */
    private String selectedDateKey = "";

    //星座、每日一言数据加载
    ActionInteractor calendarDataInteractor;
    private ListenerInteractor dailySpeechInteractor;
    private long lastRefreshTime = 0L;
    Unbinder unbinder;
    /**
     * Handler for the delayed start-up tasks; onDestroyView removes all of its pending posts.
     */
    private Handler handler = new Handler();
    /**
     * Day whose lunar details and to-do items are shown. setSelectedCalendar replaces the object;
     * loadTodoItems works on a clone.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Captured at construction and used only for today's weekday in the weather forecast.
     */
    private Calendar todayCalendar = Calendar.getInstance();
    /**
     * Grid index of the last tapped cell; onDateClick compares against it to detect a repeated
     * tap.
     */
    private int selectedDayPosition;
    /**
     * Registered in onCreate on the application context and unregistered in onDestroyView.
     */
    private LocationReceiver locationReceiver;


    public MainFragment() {
        super();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 stores September as 9, the form scrollToDate
        // expects.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("big-calendar", "MainFragment onCreateView");
        // Inflated without attaching; the fragment manager adds the returned root.
        View root = inflater.inflate(R.layout.activity_main, container, false);
        // Can run before binding because it reaches ll_bar through findViewById on root.
        initStatusBar(root);
        // Must come before initLayout and setupViewPager, which dereference the bound fields.
        unbinder = ButterKnife.bind(this, root);
        initLayout();
        setupViewPager();
        return root;
    }

    /**
     * 显示页面对应的年月（页码从1901年1月起按月计数）
     *
     * @param position
     */
    private void showMonth(int position) {
        // Pages count months from January 1901 at position 0. Position 1400 gives 1400/12 = 116,
        // so year 2017, and 1400%12 = 8, so month 9.
        int year = position / 12 + 1901;
        int month = position % 12 + 1;
        tvDate.setText(year + "年" + month + "月");
        // The today button is hidden only on the page recorded as today's.
        if (todayPosition == position) {
            imgToday.setVisibility(View.INVISIBLE);
        } else {
            imgToday.setVisibility(View.VISIBLE);
        }
        // Takes the current clock and moves the date to the first of the shown month; the time of
        // day stays as it was.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        //通过EventBus发送该月的AlmanacEvent
        EventBus.getInstance().post(new AlmanacEvent(calendar));

    }

    /**
     * 初始化视图方法
     */
    private void initLayout() {
        // Passing true makes the pager draw pages from last to first.
        viewPager.setPageTransformer(true, new ZoomTransformer());
        // The cast assumes the pager sits in a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) viewPager
                .getLayoutParams();
        int screenWidth = RxUtils.getScreenWidth(getActivity());
        int screenHeight = RxUtils.getScreenHeight(App.getContext(), screenWidth);
        // Scales the value from RxUtils.getScreenHeight by 0.86 and treats the result as dp; 600
        // becomes 516 dp before the conversion to pixels.
        params.height = RxUtils.dpToPx(App.getContext(), (float) (screenHeight * 0.86));
        viewPager.setLayoutParams(params);
        viewPager.setPageMargin(3);
        // Each selected page goes through showMonth, which updates the title and the today button
        // and posts an AlmanacEvent for that month.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                MainFragment.this.showMonth(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // The to-do adapter starts without items; loadTodoItems fills it later.
        setupRecyclerView();

        // Runs immediately, unlike the delayed tasks below, so weather is requested as soon as the
        // view exists.
        loadSavedCityWeather();//加载保存城市的天气


        //延迟加载数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // These four run two seconds after the layout is built. Until then gdtFeedFragment
                // and calendarDataInteractor stay null, and onDestroyView drops the task if the
                // view goes first.
                loadDailySpeech();//加载每日一言
                initScrollAndFeed();// 底部滚动监听和列表
                loadCalendarData();// 加载星座
                loadAds();
            }
        }, 2000);
        // Connectivity is checked once at build time, and the toast appears one second later.
        if (!NetworkUtils.isConnected()) {//判断网络连接状态
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "请开启网络", Toast.LENGTH_LONG).show();
                }
            }, 1000);


        }
        //延迟申请权限
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs five seconds after layout, so the two-second task has already created
                // gdtFeedFragment through showFeedFragment.
                requestPermissions();
            }
        }, 5000);

    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        PermissionHelper permissionHelper = new PermissionHelper(getActivity());
        permissionHelper.setPermissionCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                Log.i("big-calendar", "All of requested permissions has been granted, so run app logic.");
                // After a grant, the feed's first page loads only if the feed has no adapter yet.
                if (gdtFeedFragment.getAdapter() == null) {
                    gdtFeedFragment.loadNextPage();
                }
            }
        });
        // Runtime permission requests start at API 23 (M); on older versions nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionHelper.hasAllPermissions()) {
                Log.d("big-calendar", "All of requested permissions has been granted, so run app logic directly.");
                // 已经拥有需要的权限，直接执行应用逻辑
            } else {
                Log.i("big-calendar", "Some of requested permissions hasn't been granted, so apply permissions first.");
                // 部分权限未获取，重新申请权限
                permissionHelper.requestPermissions();
            }
        }
    }


    /**
     * 星座数据变化时调用
     *
     * @param constellation
     */
    private void updateConstellationView(Xingzuo constellation) {
        Logger.info("big-calendar", "update Constellation view...");
        // A null constellation leaves the card unchanged.
        if (constellation != null) {
            xingzuoName.setText(constellation.getName());
            xingzuoDate.setText(constellation.getDate());
            matchXingzuo.setText(constellation.getMatchXingzuo());
            luckyNum.setText(constellation.getLuckyNum());
            luckyColor.setText(constellation.getLuckyColor());
            xingzuoSummary.setText(constellation.getSummary());

            // IconMapper chooses the icon from the constellation name.
            xingzuoImage.setImageResource(IconMapper.getConstellationIcon(constellation.getName()));
            // The getZhishu value is passed, together with the five star views, to
            // updateStarsView.
            int star = constellation.getZhishu();
            Logger.info("big-calendar", "xingzuo zhishu : " + star);
            constellation.updateStarsView(star, stars);
        }
    }

    /**
     * 天气数据变化时调用
     *
     * @param weatherModels
     */
    private void updateWeatherView(final List<WeatherModel> weatherModels) {
        // Reads entries 0 to 3, today and the next three days, so the list needs at least four
        // entries or get throws IndexOutOfBoundsException.
        if (weatherModels != null) {
            WeatherModel model = weatherModels.get(0);
            Logger.info("big-calendar", "update weather view data...");
            // The first city reported by weather is stored as the location city only when no
            // location city is stored yet.
            if (TextUtils.isEmpty(PreferenceStore.getInstance(getActivity()).getLocationCity())) {
                Logger.info("big-calendar", "save weather areaid city: " + model.getCity());
                PreferenceStore.getInstance(getActivity()).setLocationCity(model.getCity());
            }
            String saveCity = PreferenceStore.getInstance(getActivity()).getSaveCity();

            // When a saved city exists, data for any other city is ignored, so the saved city's
            // weather stays on screen.
            if (!TextUtils.isEmpty(saveCity) && !saveCity.equals(model.getCity())) {
                return;
            }
            cityName.setText(model.getCity());
            nowTemperature.setText(model.getTemp() + "℃");
            weather.setText(model.getWeather());
            weatherIcon.setImageResource(IconMapper.getWeatherIcon(model.getWeather(), 1));

            // Today's DAY_OF_WEEK (Sunday 1 through Saturday 7) plus 1, 2 and 3 is passed as is to
            // weekdayName for the three forecast columns.
            int currentindex = todayCalendar.get(Calendar.DAY_OF_WEEK);
            WeatherModel model1 = weatherModels.get(1);
            // Shown as low over high, for example 18°/26°.
            tomorrow_temp.setText(model1.getTemp_low() + "°" + "/" + model1.getTemp_high() + "°");
            weekTomorrow.setText(DateFormats.weekdayName(currentindex + 1));
            tomorrowIcon.setImageResource(IconMapper.getWeatherIcon(model1.getWeather(), 2));

            WeatherModel model2 = weatherModels.get(2);
            aftertomorrowIcon.setImageResource(IconMapper.getWeatherIcon(model2.getWeather(), 2));
            afterTomorrowTemp.setText(model2.getTemp_low() + "°" + "/" + model2.getTemp_high() + "°");
            weekAfterTomorrow.setText(DateFormats.weekdayName(currentindex + 2));

            WeatherModel model3 = weatherModels.get(3);
            afafterTomorrowIcon.setImageResource(IconMapper.getWeatherIcon(model3.getWeather(), 2));
            afafterTomorrowTemp.setText(model3.getTemp_low() + "°" + "/" + model3.getTemp_high() + "°");
            afafterTomorrowWeek.setText(DateFormats.weekdayName(currentindex + 3));

        }
    }

    /**
     * Called from onViewCreated; the handlers write to bound views, which is why onDestroyView
     * unsubscribes all of them.
     */
    private void subscribeEvents() {
        /***获取日历数据****/
        calendarSubscription = EventBus.getInstance().observe(CalendarEvent.class).subscribe(new Action1<CalendarEvent>() {
            @Override
            public void call(CalendarEvent calendarEvent) {
                // A CalendarEvent rebuilds the layout and the pager around its month.
                applyCalendar(calendarEvent.calendar);
            }
        });
        /***获取天气数据****/
        weatherSubscription = EventBus.getInstance().observe(WeahterEvent.class).subscribe(new Action1<WeahterEvent>() {
            @Override
            public void call(WeahterEvent next) {
                updateWeatherView(next.weatherModels);
            }
        });
        /***获取星座数据****/
        constellationSubscription = EventBus.getInstance().observe(ConstellationEvent.class).subscribe(new Action1<ConstellationEvent>() {
            @Override
            public void call(ConstellationEvent next) {
                updateConstellationView(next.constellation);
            }
        });
        /***获取广告数据****/
        baseEventSubscription = EventBus.getInstance().observe(BaseEvent.class).subscribe(new Action1<BaseEvent>() {
            @Override
            public void call(BaseEvent baseEvent) {
                handleBaseEvent(baseEvent);
            }
        });
        // Deleting an item posts AlarmDeleteEvent, which reloads the list for the selected day
        // here.
        alarmDeleteSubscription = EventBus.getInstance().observe(AlarmDeleteEvent.class).subscribe(new Action1<AlarmDeleteEvent>() {
            @Override
            public void call(AlarmDeleteEvent alarmDeleteEvent) {
                loadTodoItems();
            }
        });
    }

    /**
     * 获取列表底部数据
     */
    @Override
    public void onScrollToBottom() {
        if (gdtFeedFragment != null) {
            gdtFeedFragment.loadNextPage();
        }
        // atBottom is set true here and false in onScrollAwayFromBottom; nothing else in
        // this class writes it.
        atBottom = true;
    }

    /**
     * 离开底部时重置标记
     */
    @Override
    public void onScrollAwayFromBottom() {
        atBottom = false;
    }

    /**
     * 滚动到具体的日期
     *
     * @param loadYear
     * @param loadMonth
     * @param isToday
     */
    private void scrollToDate(int loadYear, int loadMonth, boolean isToday) {
        // A year of 0 is replaced by the current year; the month is used as given.
        if (loadYear == 0) {
            loadYear = Calendar.getInstance().get(Calendar.YEAR);
        }
        // The inverse of showMonth: September 2017 gives (2017-1901)*12 + 9 - 1 = 1400.
        int position = (loadYear - 1901) * 12 + loadMonth - 1;
        showMonth(position);

        // setupViewPager passes true, so todayPosition follows whatever month the pager was last
        // set up with.
        if (isToday) {
            todayPosition = position;
        }

        // Jumping without animation to the previous page and then to the target always changes the
        // current item, so onPageSelected fires even when the target was already shown. For
        // position 0 the first call asks for -1, which ViewPager clamps to 0.
        viewPager.setCurrentItem(position - 1, false);
        viewPager.setCurrentItem(position);

    }

    private void setupViewPager() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps one month page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        scrollToDate(currentYear, currentMonth, true);
    }

    private void initScrollAndFeed() {
        if (mScroll != null) {
            mScroll.setScrollToBottomListener(this);
        }
        showFeedFragment();
    }

    /**
     * 显示新闻数据
     */
    private void showFeedFragment() {
        // Channel ids are handed to the feed fragment only when it is first created.
        int[] ids = new int[]{136, 142, 116};
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Reuses the same feed instance if this runs again.
        if (gdtFeedFragment == null) {
            gdtFeedFragment = new GdtFeedFragment();
            gdtFeedFragment.setChannelIds(ids);
        }
        fragmentTransaction.replace(R.id.id_frag_content, gdtFeedFragment);
        // Commits even after the state has been saved, which can happen because this runs from a
        // delayed post. Such a transaction may be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 绑定广告
     *
     * @param ads
     */
    private void showAds(List<AdInfo> ads) {
        // Position 1 goes to the picture ad, 2 to the first card and 3 to the second card. Other
        // positions are ignored, and a non-numeric position throws NumberFormatException.
        if (ads != null) {
            for (final AdInfo ad :
                    ads) {
                switch (Integer.valueOf(ad.getPosition())) {
                    case 1:
                        showPicAd(ad);
                        break;
                    case 2:
                        showCardAd(ad);
                        break;
                    case 3:
                        showCardAd2(ad);
                        break;
                }
            }
        }
    }

    /**
     * 显示当前城市天气
     */
    private void loadSavedCityWeather() {
        // With a saved city, its area id is read from column 2 of the first matching city row.
        // With no saved city, or no matching row, fetchAreaId is used instead.
        String saveCity = PreferenceStore.getInstance(getActivity()).getSaveCity();
        if (!TextUtils.isEmpty(saveCity)) {
            Logger.info("big-calendar", "get save city weather: " + saveCity);
            CityDBManager manager = CityDBManager.getInstance(getActivity());
            Cursor saveCursor = manager.getCities(saveCity);
            Logger.error("big-calendar", "saveCursor size: " + saveCursor.getCount());
            if (saveCursor.getCount() > 0) {
                saveCursor.moveToFirst();
                WeatherLoader.fetchWeather(saveCursor.getInt(2), "", saveCity);
            } else {
                WeatherLoader.fetchAreaId();
            }
        } else {
            WeatherLoader.fetchAreaId();
        }
    }


    /**
     * 加载日历数据（目前为星座）
     */
    private void loadCalendarData() {
        // Builds a new loader on each call; the constellation picker's confirm button reloads
        // through this same instance.
        calendarDataInteractor = new ConstellationLoader();
        // Called with a null callback.
        calendarDataInteractor.load(null);
    }

    private void loadDailySpeech() {
        dailySpeechInteractor = new DailySpeechLoader();
        dailySpeechInteractor.load(new Callback() {
            @Override
            public void accept(Object o) {
                // A null result leaves the quote and image unchanged.
                if (o != null) {
                    mDayspText.setText(((DailySpeech) o).getContent());
                    Glide.with(getActivity()).load(((DailySpeech) o).getPic())
                            .placeholder(R.drawable.holder_default)
                            .crossFade()
                            .into(mDayspImg);
                }
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // Requested with the tag CALENDAR_TAG and no callback; ad lists are handled under type 2
        // in handleBaseEvent.
        new AdInfoLoader().load(null, "CALENDAR_TAG");
    }

    /**
     * 加载日历
     *
     * @param calendar
     */
    public void applyCalendar(Calendar calendar) {
        // The month is stored 1-based, as scrollToDate expects.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        // Re-runs the whole setup: resizes the pager, recreates the to-do adapter, requests
        // weather again and posts the delayed tasks again.
        initLayout();
        setupViewPager();
    }

    private void setupRecyclerView() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        // Turns off the layout manager's own scrolling.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Created with null items; loadTodoItems supplies them.
        tixingAdapter = new TixingAdapter(getActivity(), null, true);
        tixingAdapter.setListener(new TixingAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(final ToDoItem item) {
                new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("提示")
       .setMessage("确定删除此选项？")
       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               // Deletes the row whose _id equals the item's row id, cancels its alarm, then posts
               // AlarmDeleteEvent so the list reloads.
               if (item != null) {
                   ContentResolver cr = App.context.getContentResolver();
                   String where = "_id = " + item.getRowId();
                   cr.delete(ToDoContentProvider.CONTENT_URI, where, null);
                   cancelAlarm(item);
                   EventBus.getInstance().post(new AlarmDeleteEvent());
               }
           }
       }).setNegativeButton("取消", null).show();
            }
        });
        recyclerView.setAdapter(tixingAdapter);
        recyclerView.setHasFixedSize(true);
    }


    /**
     * 处理广告和定位事件
     *
     * @param baseEvent
     */
    void handleBaseEvent(BaseEvent baseEvent) {
        // Type 3 carries a LocateInfo and type 2 a list of AdInfo; other types are ignored.
        switch (baseEvent.type) {
            case 3://成功获取地址名称
                LocateInfo info = (LocateInfo) baseEvent.getObj();
                PreferenceStore.getInstance(getActivity()).setLocationCity(info.getCityName());
                break;
            case 2://添加广告
                // Unchecked cast; a payload of another type fails only when an element is read.
                List<AdInfo> ads = (List<AdInfo>) baseEvent.getObj();
                if (ads == null) {
                    Logger.info("big-calendar", "AD info is null");
                } else {
                    showAds(ads);
                }
                break;
        }
    }


    private void showDatePicker() {
        // Builds a new dialog only when none is showing, so repeated taps do not stack dialogs.
        if (datePickerDialog == null || (datePickerDialog != null && !datePickerDialog.isShowing())) {
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.NormalDialog, new DatePickerDialog.DatePickerDialogListener() {
                @Override
                public void onViewClicked(View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            datePickerDialog.dismiss();
                            break;
                        case R.id.tv_confirm:
                            Integer date[] = datePickerDialog.getSelectedDate();
                            // Joined without padding: 2017, 9, 15 gives "2017915".
                            selectedDateKey = date[0] + "" + date[1] + "" + date[2];
                            // false leaves todayPosition unchanged.
                            scrollToDate(date[0], date[1], false);
                            Logger.error("big-calendar", "selectDate--------------" + selectedDateKey);


                            // instantiateItem returns the page fragment at the current item, which
                            // is cast to CalendarFragment.
                            CalendarFragment fragment = (CalendarFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                            CalendarGridAdapter adapter = fragment.createAdapter(getActivity(), date[0], date[1], selectedDateKey);
                            Calendar calendar = Calendar.getInstance();
                            // Only the year and month matter here; the day is then moved to 1 to
                            // get the weekday of the month's first day.
                            calendar.set(date[0], date[1] - 1, date[2]);
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            // The first of the month sits at index DAY_OF_WEEK-1, so Sunday (1)
                            // gives 0. If 1 September 2017 is a Friday (6), day 15 is at 15 + 6 -
                            // 2 = 19.
                            int indexOfCell = date[2] + (calendar.get(Calendar.DAY_OF_WEEK)) - 2;
                            // false makes updateCalendar move selectedCalendar to the picked day.
                            updateCalendar(adapter, indexOfCell, date[0], date[1], false);


                            datePickerDialog.dismiss();
                            break;
                    }
                }
            });
            datePickerDialog.show();
        }
    }

    /**
     * 弹出星座选择列表
     */
    private void showConstellationPicker() {
        // Follows the same single-dialog rule as showDatePicker.
        if (constellationDialog == null || (constellationDialog != null && !constellationDialog.isShowing())) {
            constellationDialog = new ConstellationPickerDialog(getActivity(), R.style.NormalDialog, new ConstellationPickerDialog.DialogOnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            constellationDialog.dismiss();
                            break;
                        case R.id.tv_confirm:
                            String xingzuo = constellationDialog.getSelectConstellation();
                            PreferenceStore.getInstance(getActivity()).setConstellation(xingzuo);
                            // Saves the chosen name first, then reloads through the loader created
                            // in loadCalendarData.
                            calendarDataInteractor.load(null);
                            constellationDialog.dismiss();
                            break;
                    }
                }
            });
            constellationDialog.show();
        }
    }

    public void initStatusBar(View view) {
        // From KITKAT on, the status bar is made translucent and the ll_bar spacer is sized to the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout ll_bar = (LinearLayout) view.findViewById(R.id.ll_bar);//与状态栏同高的view

            ll_bar.setVisibility(View.VISIBLE);//显示该view
            int statusBarHeight = getStatusBarHeight();//获取状态栏的高度

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bar.getLayoutParams();
            params.height = statusBarHeight;

            ll_bar.setLayoutParams(params);
        }
    }

    public int getStatusBarHeight() {
        int statusBarHeight1 = 0;
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection, then
            // resolves it with getDimensionPixelSize.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight1 = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when any step fails, which leaves ll_bar with zero height.
        return statusBarHeight1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. A result of 1 is read as a chosen city with
        // cityName and cityCode extras, so data must then be non-null.
        switch (resultCode) {
            case 1:
                Bundle b = data.getExtras();
                String cityName = b.getString("cityName");
                int cityCode = b.getInt("cityCode");
                WeatherLoader.fetchWeather(cityCode, "", cityName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDaySelected(Calendar day) {
    }


    @Override
    public void onDateClick(TextView v, AdapterView<?> parent, int position) {
        CalendarGridAdapter adapter = (CalendarGridAdapter) parent.getAdapter();
        // Cells holding Boolean true under tag key -1 keep their styling; any other previously
        // selected cell goes back to a white background.
        if (selectedDayView != null && (selectedDayView.getTag(-1) == null ||
                (selectedDayView.getTag(-1) != null && !(Boolean) selectedDayView.getTag(-1)))) {
            selectedDayView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        selectedDayView = v;
        if (v.getTag(-1) == null || (v.getTag(-1) != null && !(Boolean) v.getTag(-1))) {
            selectedDayView.setBackgroundResource(R.drawable.grey_oval);
            // Weekend cells get blue text and other cells black.
            if (adapter.isWeekend(position)) {
                selectedDayView.setTextColor(App.getContext().getResources().getColor(R.color.main_blue));
            } else {
                selectedDayView.setTextColor(Color.BLACK);
            }
        }

        // Year and month come from the current pager page, using the same rule as showMonth.
        int currentPosition = viewPager.getCurrentItem();
        int year = 1901 + currentPosition / 12;
        int month = currentPosition % 12 + 1;

        // 再次点击同一天时打开黄历
        if (selectedDayPosition == position) {
            ((CalendarActivity) getActivity()).showAlmanac(selectedCalendar);
        }

        // Stored after the repeat check, so the next tap compares against this one.
        selectedDayPosition = position;
        updateCalendar(adapter, position, year, month, false);
    }

    /**
     * Moves the selected styling to v with white text, and resets the previous cell to white and
     * black. Cells holding true under key -1 are left alone in both cases.
     */
    @Override
    public void onCellBound(TextView v, String[] dateTokens, String lunarText, String ganZhiYear, String zodiacAnimal) {
        if (selectedDayView != null && (selectedDayView.getTag(-1) == null ||
                (selectedDayView.getTag(-1) != null && !(Boolean) selectedDayView.getTag(-1)))) {
            selectedDayView.setBackgroundColor(getResources().getColor(R.color.white));
            selectedDayView.setTextColor(Color.BLACK);
        }

        selectedDayView = v;
        if (v.getTag(-1) == null || (v.getTag(-1) != null && !(Boolean) v.getTag(-1))) {
            selectedDayView.setBackgroundResource(R.drawable.grey_oval);
            selectedDayView.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onMonthLoaded(CalendarGridAdapter adapter, int year, int month) {
        // Kept for clickToday and for the grid refresh after the to-do list loads.
        this.calendarAdapter = adapter;

        //加载当前页面，填充当前日期数据
        updateCalendar(adapter, adapter.getSelectedIndex(), year, month, true);
    }

    /**
     * 更新选中日期的农历显示
     *
     * @param adapter
     * @param indexOfCell
     * @param year
     * @param month
     * @param isInit
     */
    public void updateCalendar(CalendarGridAdapter adapter, int indexOfCell, int year, int month, boolean isInit) {
        // A cell string holds dot-separated parts with the day number first. Three parts put the
        // second and third around the lunar month text.
        String[] dateToken = adapter.getCell(indexOfCell).split("\\.");
        String rawDay = dateToken[0];
        String lunarMonth = adapter.lunarTextFor(year, month, Integer.parseInt(rawDay));

        // Starts from now, so the time of day is the current one; year, month and day are then
        // overwritten.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(rawDay));


        Logger.error("big-calendar", "MainFragment updateCalendar");
        //点击变换时执行
        if (!isInit) {
            // Only user actions move selectedCalendar; an initial month load just fills the
            // labels.
            setSelectedCalendar(calendar);
        }

        String am = "";

        mTvLunarYear.setText(adapter.getGanZhiYear() + "  " + "(" + adapter.getZodiacAnimal() + ")" + "  年");

        // The 闰 prefix is added only when the leap month equals the adapter's current lunar index.
        if (adapter.isLeapMonth() && adapter.getLeapMonth() != 0) {
            if (adapter.getLeapMonth() == adapter.getLunarIndex()) {
                am = "闰";
            }
        }
        // Otherwise the line is built from 农历, the month text and the second part.
        if (dateToken.length == 3) {

            mTvLunarMonth.setText(dateToken[1] + " " + am + lunarMonth + dateToken[2]);//设置date下一行的农历显示数据
            // The large day number comes from selectedCalendar, which an init call does not
            // change.
            mIvLunarDay.setText(String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            mTvLunarMonth.setText("农历" + am + lunarMonth + dateToken[1]);//设置date下一行的农历显示数据
            mIvLunarDay.setText(String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH)));
        }

        // When the second part contains 月, the lunar day is shown as 初一 instead.
        if (dateToken[1].contains("月")) {
            mIvLunarDay.setText(String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH)));
            mTvLunarMonth.setText("农历" + am + lunarMonth + "初一");//设置date下一行的农历显示数据
        }

        if (selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            mIvLunarDay.setTextColor(getResources().getColor(R.color.main_blue));
        } else {
            mIvLunarDay.setTextColor(getResources().getColor(R.color.main_blue));
        }

        // Every call, init included, reloads the to-do list for selectedCalendar.
        loadTodoItems();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscriptions open once the view exists, matching their release in onDestroyView.
        subscribeEvents();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("big-calendar", "MainFragment onCreate");
        // Starts the location service on each fragment creation; results come back to
        // LocationReceiver as broadcasts.
        Intent intent = new Intent(getActivity(), LocationService.class);
        getActivity().startService(intent);
        locationReceiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("resp_location");
        filter.addAction("error_location");
        // Registered on the application context, which is also where onDestroyView unregisters it.
        App.getContext().registerReceiver(locationReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed tasks of initLayout need the view and the activity.
        handler.removeCallbacksAndMessages(null);
        // Nulls every bound field; any task still holding this fragment must not touch views after
        // this point.
        unbinder.unbind();
        App.getContext().unregisterReceiver(locationReceiver);
        RxUtils.unsubscribe(calendarSubscription);
        RxUtils.unsubscribe(weatherSubscription);
        RxUtils.unsubscribe(constellationSubscription);
        RxUtils.unsubscribe(baseEventSubscription);
        RxUtils.unsubscribe(todoSubscription);
        RxUtils.unsubscribe(alarmDeleteSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        ThreadUtils.getMainHandler(getActivity()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
    }


    @OnClick(R.id.ic_setting)
    public void clickSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.card_cale)
    public void clickCard() {
        ((CalendarActivity) getActivity()).showAlmanac(selectedCalendar);
    }

    @OnClick(R.id.city_name_layout)
    public void startSelectCity() {
        Intent intentCity = new Intent(getActivity(), SelectCityActivity.class);
        intentCity.putExtra("locateCity", PreferenceStore.getInstance(getActivity()).getLocationCity());
        // Request code 1; onActivityResult reads the answer by resultCode.
        startActivityForResult(intentCity, 1);
    }

    @OnClick(R.id.name_container)
    public void selectConstellation() {
        showConstellationPicker();
    }


    @OnClick({R.id.tv_date, R.id.imageView})
    public void clickDate() {
        showDatePicker();
    }

    @OnClick(R.id.img_today)
    public void clickToday() {
        // Scrolls the outer view back to the top first.
        mScroll.scrollTo(0, 0);
        // Only when another month is showing are the pager moved back and today's grid given a
        // fresh adapter.
        if (todayPosition != viewPager.getCurrentItem()) {
            scrollToDate(currentYear, currentMonth, false);
            // Pages are looked up by a tag equal to their position.
            GridView today = (GridView) viewPager.findViewWithTag(todayPosition);
            if (today != null) {
                today.setAdapter(new CalendarGridAdapter(getActivity(), currentYear, currentMonth, selectedDateKey, this));
            }
        }
        // Here only a cell with no tag at all under key -1 is reset.
        if (selectedDayView != null && selectedDayView.getTag(-1) == null) {
            selectedDayView.setBackgroundColor(getResources().getColor(R.color.white));
            selectedDayView.setTextColor(Color.BLACK);
            selectedDayView = null;
        }
        // calendarAdapter comes from the last onMonthLoaded call and must already be set.
        updateCalendar(calendarAdapter, calendarAdapter.getSelectedIndex(), currentYear, currentMonth, false);

    }

    @OnClick(R.id.id_add)
    public void clickAdd() {
        Intent intent = new Intent(getActivity(), AlarmAddActivity.class);
        // The new item is preset to selectedCalendar's date and time.
        intent.putExtra("todoitem", new ToDoItem("", selectedCalendar.getTime()));
        startActivity(intent);
    }

    @OnClick(R.id.ad_card_close_btn)
    public void closeCardAd() {
        // The card stays hidden until a later showCardAd makes it visible again.
        adCard.setVisibility(View.GONE);
    }

    @OnClick(R.id.ad_card_close_btn2)
    public void closeCardAd2() {
        adCard2.setVisibility(View.GONE);
    }

    @OnClick(R.id.pic_ad1_close_btn)
    public void closePicAd1() {
        picAd1Layout.setVisibility(View.GONE);
    }

    private void cancelAlarm(ToDoItem todoItem) {

        Intent intent = new Intent(getActivity(), ToDoReceiver.class);

        Logger.error("big-calendar", "calcel todoitem: --------" + todoItem.toString());

        intent.putExtra("todoitem_id", todoItem.getRowId());
        intent.putExtra("todoitem_alertime", todoItem.getAlertTime());
        intent.putExtra("todoitem_createtime", todoItem.getCreateDate());
        intent.putExtra("todoitem_duplicate", todoItem.getDuplicate());
        intent.putExtra("todoitem_time", todoItem.getTime());
        intent.putExtra("todoitem_task", todoItem.getTask());
        intent.putExtra("todoitem_duplicate", todoItem.getTask());
        // For the cancel to hit, the action and receiver class must match those of the alarm's
        // original PendingIntent.
        intent.setAction("com.velrirex.intent.action.ToDoLIST_ALARM");
        // AlarmManager.cancel matches on the Intent's receiver, action and this request code;
        // extras are ignored in that match. The code is the row id divided by 1000, so row id 5000 gives 5.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), (int) (todoItem.getRowId() / 1000), intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    private void setSelectedCalendar(Calendar calendar) {
        // Replaces the reference and announces the new day with an AlmanacEvent.
        this.selectedCalendar = calendar;
        EventBus.getInstance().post(new AlmanacEvent(this.selectedCalendar));
    }

    /**
     * 查询选中日期当天的提醒事项并刷新列表
     */
    private void loadTodoItems() {
        // Runs the query on the I/O scheduler and delivers the result on the main thread through
        // ioToMainTransformer.
        todoSubscription = Observable.create(new Observable.OnSubscribe<List<ToDoItem>>() {
            @Override
            public void call(Subscriber<? super List<ToDoItem>> subscriber) {
                ContentResolver cr = App.getContext().getContentResolver();
                // A copy, so selectedCalendar keeps its time of day.
                Calendar nowCalendar = (Calendar) selectedCalendar.clone();
                // Truncates the copy to midnight, so the window covers the whole selected day.
                nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
                nowCalendar.set(Calendar.MINUTE, 0);
                nowCalendar.set(Calendar.SECOND, 0);
                nowCalendar.set(Calendar.MILLISECOND, 0);
                long time = nowCalendar.getTimeInMillis();

                // Adds 86,400,000 ms, making the window [midnight, next midnight).
                long nextDayTime = time + 1000 * 60 * 60 * 24;
                String where = "time >= " + time
                        + " and time < " + nextDayTime;

                Cursor cursor = cr.query(ToDoContentProvider.CONTENT_URI,
                        ToDoContentProvider.PROJECTION,
                        where, null, null);

                // A null cursor emits null, which onNext ignores.
                if (cursor == null) {
                    subscriber.onNext(null);
                    return;
                }

                List<ToDoItem> items = new ArrayList<>();
                // Column indexes are looked up by name on every row.
                while (cursor.moveToNext()) {
                    ToDoItem todo = new ToDoItem("");
                    todo.setRowId(cursor.getLong(cursor.getColumnIndex("_id")));
                    todo.setTime(new Date(cursor.getLong(cursor.getColumnIndex("time"))));
                    todo.setTask(cursor.getString(cursor.getColumnIndex("task")));
                    todo.setCreateTime(new Date(cursor.getLong(cursor.getColumnIndex("creation_time"))));
                    todo.setDuplicate(cursor.getInt(cursor.getColumnIndex("duplicate")));
                    todo.setAlertTime(cursor.getString(cursor.getColumnIndex("alert_time")));
                    todo.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    todo.setState(cursor.getInt(cursor.getColumnIndex("advance")));
                    items.add(todo);
                }
                cursor.close();
                subscriber.onNext(items);
            }
        }).compose(RxSchedulers.<List<ToDoItem>>ioToMainTransformer())
                .subscribe(new Observer<List<ToDoItem>>() {
                    @Override
                    public void onNext(List<ToDoItem> list) {
                        if (list != null) {
                            if (tixingAdapter != null) {
                                tixingAdapter.setItems(list);
                            }

                            // Refreshes the grid so the month cells can reflect the new items.
                            if (calendarAdapter != null) {
                                calendarAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the list keeps its previous items.
                        Logger.error("big-calendar", Log.getStackTraceString(e));
                    }
                });
    }

    private void showCardAd(final AdInfo adInfo) {
        // The title is set at once; the card stays hidden until the image arrives.
        adTitleText.setText(adInfo.getTitle());
        Glide.with(getActivity()).load(adInfo.getImgUrl()).crossFade().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                adCardImg.setImageDrawable(glideDrawable);
                // The click listener is attached through a main-looper post after the image is
                // set.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        adCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("tooltitle", adInfo.getTitle());
                                intent.putExtra("toolurl", adInfo.getWebUrl());
                                startActivity(intent);
                            }
                        });
                    }
                });
                // Becomes visible only after a successful image load; a failed load leaves the
                // card as it was.
                adCard.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showCardAd2(final AdInfo adInfo) {
        adTitleText2.setText(adInfo.getTitle());
        adContentText2.setText(adInfo.getContent());
        // Rounds the icon's corners by 3 dp and otherwise mirrors showCardAd for the second card.
        Glide.with(getActivity()).load(adInfo.getImgUrl()).crossFade().bitmapTransform(new Transformation[]{new RoundedCornersTransformation(App.context, RxUtils.dpToPx(App.context, 3.0F), 0)}).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                adCardIcon.setImageDrawable(glideDrawable);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        adCard2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("tooltitle", adInfo.getTitle());
                                intent.putExtra("toolurl", adInfo.getWebUrl());
                                startActivity(intent);
                            }
                        });
                    }
                });
                adCard2.setVisibility(View.VISIBLE);
            }
        });


    }

    private void showPicAd(final AdInfo adInfo) {
        // Rounds the corners by 2 dp; the layout, including its close button, shows only once the
        // image is ready.
        Glide.with(getActivity()).load(adInfo.getImgUrl()).bitmapTransform(new Transformation[]{new RoundedCornersTransformation(App.context, RxUtils.dpToPx(App.context, 2.0F), 0)}).crossFade().into((new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                picAd1.setImageDrawable(resource);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        picAd1Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainFragment.this.getContext(), WebActivity.class);
                                intent.putExtra("tooltitle", adInfo.getTitle());
                                intent.putExtra("toolurl", adInfo.getWebUrl());
                                MainFragment.this.startActivity(intent);
                            }
                        });
                    }
                });
                picAd1Layout.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Static accessors for the last coordinates stored by LocationReceiver.
     */
    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }


    /**
     * Handles the two actions registered in onCreate: a location fix and a location error.
     */
    private class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("resp_location".equals(intent.getAction())) {
                String str = intent.getStringExtra("Timestamp");
                // Missing coordinate extras read as -1.
                double Longitude = intent.getDoubleExtra("Longitude", -1);
                double Latitude = intent.getDoubleExtra("Latitude", -1);
                Toast.makeText(App.getContext(), "success!"
                        + ":" + "longitude" + ":" + Longitude
                        + "" + "--"
                        + "latitude" + ":" + Latitude, Toast.LENGTH_SHORT).show();
                Logger.info("big-calendar", "\n[" + str + "]\n" + "Longitude:" + Longitude + "," + "Latitude:" + Latitude);
                // Stored into the static fields read by getLongitude and getLatitude.
                longitude = Longitude;
                latitude = Latitude;
            } else if ("error_location".equals(intent.getAction())) {
                // The error code defaults to -1 when the extra is absent.
                int errCode = intent.getIntExtra("Errcode", -1);
                String errMsg = intent.getStringExtra("Errmsg");
                Logger.info("big-calendar", "LocationService Exception:" + "\n" + "errcode:" + errCode + "\n" + "errmsg:");
                Toast.makeText(App.getContext(), "LocationService Exception:" + "\n" + "errcode:" + errCode + "\n" + "errmsg:" + errMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
