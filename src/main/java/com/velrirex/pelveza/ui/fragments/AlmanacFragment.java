/*
 * Shows one day's almanac: a Gregorian date heading, the lunar month and day as glyph images, and
 * a set of almanac entries whose taps open AlmanacExplainActivity with the matching text. The day
 * lives in the calendar field. clickLast, clickNext, the date picker dialog and AlmanacEvent posts
 * on the EventBus all change that field and then call loadAlmanac. loadAlmanac computes a
 * LunarDetailInfo inside an Observable and, on delivery, binds the lunar date and the info.
 * onCreateView binds the views, pads for the status bar, loads and subscribes to events, and
 * onDestroyView unbinds and drops both subscriptions.
 */
package com.velrirex.pelveza.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.calendar.LunarDate;
import com.velrirex.pelveza.calendar.LunarDetailHelper;
import com.velrirex.pelveza.calendar.LunarDetailHelper.LunarDetailInfo;
import com.velrirex.pelveza.calendar.StatusBarUtil;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.AlmanacEvent;
import com.velrirex.pelveza.ui.activiies.AlmanacExplainActivity;
import com.velrirex.pelveza.utils.IconMapper;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.velrirex.pelveza.utils.RxUtils;
import com.velrirex.pelveza.widget.AlmanacDetailHorizontalView;
import com.velrirex.pelveza.widget.AlmanacItemView;
import com.velrirex.pelveza.widget.DatePickerDialog;
import com.velrirex.pelveza.widget.MyScrollView;
import com.velrirex.pelveza.widget.SCJXShowView;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class AlmanacFragment extends Fragment {
    @BindView(R.id.fg_almanac_item_details_run_iv)
    ImageView mRunyue;
    @BindView(R.id.fg_almanac_item_details_month_iv)
    ImageView mMonth;
    @BindView(R.id.fg_almanac_item_details_yue_iv)
    ImageView mYue;
    @BindView(R.id.fg_almanac_item_details_day1_iv)
    ImageView mDay1;
    @BindView(R.id.fg_almanac_item_details_day2_iv)
    ImageView mDay2;
    @BindView(R.id.fg_almanac_item_details_lunar_11)
    LinearLayout fgAlmanacItemDetailsLunar11;
    @BindView(R.id.fg_almanac_item_details_ecliptic_date_tv)
    TextView mLunarDate;
    @BindView(R.id.fg_almanac_item_details_ecliptic_time_tv)
    TextView mLunarTime;
    @BindView(R.id.fg_almanac_item_details_time_detail_tv)
    TextView mScjxImg;
    @BindView(R.id.fg_almanac_item_details_last_iv)
    ImageView mLast;
    @BindView(R.id.fg_almanac_item_details_next_iv)
    ImageView mNext;
    @BindView(R.id.fg_almanac_item_details_suitable_adhv)
    AlmanacDetailHorizontalView mYi;
    @BindView(R.id.fg_almanac_item_details_taboo_adhv)
    AlmanacDetailHorizontalView mJi;
    @BindView(R.id.fg_almanac_item_details_suitable_taboo_ll)
    LinearLayout mYijill;
    @BindView(R.id.fg_almanac_item_details_wuxing_adtv)
    AlmanacItemView mWuxing;
    @BindView(R.id.fg_almanac_item_details_chongsha_adtv)
    AlmanacItemView mChongsha;
    @BindView(R.id.fg_almanac_item_details_zhishen_adtv)
    AlmanacItemView mZhishen;
    @BindView(R.id.fg_almanac_item_details_12jixiong_iv)
    TextView m12jixiongImg;
    @BindView(R.id.fg_almanac_item_details_12jixiong)
    SCJXShowView m12jixiong;
    @BindView(R.id.fg_almanac_item_details_12shen_adtv)
    AlmanacItemView m12shen;
    @BindView(R.id.fg_almanac_item_details_jishen_adtv)
    AlmanacItemView mJishen;
    @BindView(R.id.fg_almanac_item_details_taishen_adtv)
    AlmanacItemView mTaishen;
    @BindView(R.id.fg_almanac_item_details_xiongshen_adtv)
    AlmanacItemView mXiongshen;
    @BindView(R.id.fg_almanac_item_details_pengzu_adtv)
    AlmanacItemView mPengzu;
    @BindView(R.id.fg_almanac_item_details_28star_adtv)
    AlmanacItemView m28star;
    @BindView(R.id.fg_almanac_item_details_modern_tv)
    TextView mModern;
    @BindView(R.id.fg_almanac_item_details_modern_layout)
    LinearLayout mModerll;
    @BindView(R.id.tv_date)
    TextView idTvDate;
    /**
     * Written by the subscriber of loadAlmanac from the info it binds, so both show the same day.
     */
    private LunarDate lunarDate;
    @BindView(R.id.scroll)
    MyScrollView scroll;
    /**
     * Starts at the current instant and is replaced by the arguments in onCreate, by an
     * AlmanacEvent, or by the date picker. clickLast and clickNext change this object in place
     * with add.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Holds only the latest load. loadAlmanac unsubscribes the previous one before replacing it,
     * and onDestroyView releases it.
     */
    private Subscription calendarSubscription;
    /**
     * Created once per view in onCreateView and released in onDestroyView.
     */
    private Subscription eventSubscription;
    /**
     * Created on the first load and reused after that, so every later load re-attaches the same
     * instance instead of building a new one.
     */
    GdtFeedFragment feedFragment;
    /**
     * Null until the first load delivers. Every click handler that reads it returns early while it
     * is null.
     */
    private LunarDetailHelper.LunarDetailInfo almanacInfo;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The last dialog created. showDateDialog checks it so a second tap while it is open does not
     * open another.
     */
    private DatePickerDialog dialog;

    /**
     * Stores the Calendar in the arguments as a Serializable under "calendar", which onCreate
     * reads back, so the fragment opens on that day.
     */
    public static AlmanacFragment newInstance(Calendar calendar) {
        AlmanacFragment fragment = new AlmanacFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", calendar);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each AlmanacEvent replaces the field with the event's own Calendar object and reloads. Later
     * add calls from clickLast or clickNext then act on that same object.
     */
    private void subscribeAlmanacEvent() {
        eventSubscription = EventBus.getInstance().observe(AlmanacEvent.class)
                .subscribe(new Action1<AlmanacEvent>() {
                    @Override
                    public void call(AlmanacEvent almanacEvent) {
                        Logger.error("big-calendar","AlmanacFragment recevier AlmanacEvent");
                        calendar=almanacEvent.calendar;
                        loadAlmanac();
                    }
                });
    }

    /**
     * The heading text comes from the calendar field, while the glyphs come from the lunarDate
     * argument. loadAlmanac builds that argument from the delivered info's day. Calendar.MONTH
     * counts from zero, so a MONTH of 0 is shown as month 1.
     */
    private void bindLunarDate(LunarDate lunarDate){
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;

        idTvDate.setText(year + "年" + month + "月" + day + "日");

        int lunarMonth = lunarDate.getMonth();
        int lunarDay = lunarDate.getDay();
        // The units digit picks the second glyph. For lunar day 23 it picks the icon for 3, and
        // the tens branches below give hl_hz_nian as the first glyph.
        int minHzNumIcon = IconMapper.getHzNumberIcon(lunarDay % 10);
        // The lunar month number selects the month glyph through IconMapper.
        mMonth.setImageResource(IconMapper.getHzIcon(lunarMonth));
        // the tens digit of the lunar day selects the prefix glyph
        if (lunarDay / 10 == 0) {
            // Days 1 to 9 take hl_hz_chu, and day 10 (tens 1, units 0) reaches hl_hz_chu through
            // the later branch. Days 11 to 19 take hl_hz_10, day 20 takes hl_hz_2, days 21 to 29
            // take hl_hz_nian, and anything else, such as 30, takes hl_hz_3.
            mDay1.setImageResource(R.drawable.hl_hz_chu);
        } else if (lunarDay / 10 == 1 && lunarDay % 10 != 0) {
            mDay1.setImageResource(R.drawable.hl_hz_10);
        } else if (lunarDay / 10 == 2) {
            mDay1.setImageResource(lunarDay % 10 == 0 ? R.drawable.hl_hz_2 : R.drawable.hl_hz_nian);
        } else if (lunarDay / 10 == 1 && lunarDay % 10 == 0) {
            mDay1.setImageResource(R.drawable.hl_hz_chu);
        } else {
            mDay1.setImageResource(R.drawable.hl_hz_3);
        }
        mDay2.setImageResource(minHzNumIcon);
        // The leap mark shows only when the date is flagged as leap and its leap month is non-zero
        // and equal to the month shown. Otherwise it is set to gone, so no earlier day's mark is
        // left behind.
        if (lunarDate.isLeapMonth() && (lunarDate.getLeapMonth() != 0 && lunarDate.getLeapMonth() == lunarMonth)) {
            mRunyue.setVisibility(View.VISIBLE);
        } else {
            mRunyue.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps info for the click handlers, which read almanacInfo and do nothing until a first bind
     * has set it.
     */
    private void bindAlmanacInfo(LunarDetailHelper.LunarDetailInfo info){
        this.almanacInfo = info;
        // hasData chooses both this label and the selected state of the hour view below, so the
        // two always agree.
        mScjxImg.setText(info.hasData?"时辰\n宜忌":"时辰\n吉凶");
        m12jixiong.setSelected(info.hasData);
        mLunarDate.setText(info.dateTitle);
        mLunarTime.setText(info.weekText);
        mYi.setItem("宜", info.suitable);
        mJi.setItem("忌", info.avoid);
        mChongsha.setTexts("    冲煞", info.chongText);
        mZhishen.setTexts("值神", info.zhiShen);
        mWuxing.setTexts("五行", info.wuxing);
        mJishen.setTexts("吉神宜趋", info.jiShenYiQu);
        mXiongshen.setTexts("凶神宜忌", info.xiongShenYiJi);
        mTaishen.setTexts("今日胎神", info.taiShen);
        mPengzu.setTexts("彭祖百忌", info.pengzuTaboo);
        m12shen.setTexts("建除十二神", info.jianChu);
        m28star.setTexts("二十八星宿", info.twentyEightStar);
        // An empty item list is only logged. It is still passed on to updateItems below.
        if (info.items.size() == 0) {
            Log.e("big-calendar","list is null--------"+info.toString());
        }
        // The last argument tells the hour view whether the info's day is today.
        m12jixiong.updateItems(info.items, false ,info.date.isToday());
    }

    private void loadAlmanac(){
        // Built from the calendar field at the time of the call, before the work is scheduled.
        final JCalendar jCalendar = new JCalendar(calendar);
        Logger.error("big-calendar","init view: "+calendar.getTime().toString());
        // A load still pending for the day shown before is dropped, so only this day is bound.
        RxUtils.unsubscribe(calendarSubscription);
        // The OnSubscribe emits one onNext and never completes. The detail is computed when the
        // subscription starts, with the activity passed in as context.
        calendarSubscription = Observable.create(new Observable.OnSubscribe<LunarDetailInfo>() {
            @Override
            public void call(Subscriber<? super LunarDetailInfo> subscriber) {
                LunarDetailInfo info = LunarDetailHelper.getInstance().getLunarDetail(jCalendar, getActivity());
                subscriber.onNext(info);
            }
        }).compose(RxSchedulers.<LunarDetailInfo>ioToMainTransformer()).subscribe(new Action1<LunarDetailInfo>() {
            @Override
            public void call(LunarDetailInfo info) {
                // Built here from the info's own day, so the lunar date is bound together with
                // this day's info.
                lunarDate = new LunarDate(info.date.getYear(), info.date.getMonth(), info.date.getDayOfMonth(), true);
                bindLunarDate(lunarDate);
                bindAlmanacInfo(info);
            }
        });
        // Runs on every load, so the scroll listener is replaced and the feed fragment is
        // re-attached each time the day changes.
        setupScrollListener();
    }

    private void setupScrollListener() {
        // Only reaching the bottom does anything: it asks the feed for its next page, and does
        // nothing if no feed exists yet.
        scroll.setScrollToBottomListener(new MyScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                if (feedFragment != null) {
                    feedFragment.loadNextPage();
                }
            }

            @Override
            public void onScrollAwayFromBottom() {
            }
        });
        loadFeedFragment();

    }



    private void loadFeedFragment() {
        // These ids are used only when the feed is first created. Later calls keep the ids already
        // set on the existing instance.
        int[] channelIds = new int[]{117, 143, 141};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (feedFragment == null) {
            feedFragment = new GdtFeedFragment();
            feedFragment.setChannelIds(channelIds);
        }
        // Replacing with the same instance keeps a single feed in id_frag_content across repeated
        // loads.
        transaction.replace(R.id.id_frag_content, feedFragment);
        // commitAllowingStateLoss lets this run even after the fragment's state has been saved.
        // The cost is that the change may not be restored along with that state.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Opened by clickTvDate from any of its three views.
     */
    private void showDateDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new DatePickerDialog(getActivity(), R.style.NormalDialog, new DatePickerDialog.DatePickerDialogListener() {
            @Override
            public void onViewClicked(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // getSelectedDate yields year, month and day, with the month counted from
                        // one. Picking month 5 sets Calendar.MONTH to 4.
                        Integer[] nums = dialog.getSelectedDate();
                        // A new Calendar, so the field stops referring to any object shared with
                        // the arguments or an event. Its time of day stays at the current time.
                        // The local shadows the field, which is why the assignment below names
                        // AlmanacFragment.this.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(nums[0], nums[1] - 1, nums[2]);
                        AlmanacFragment.this.calendar = calendar;
                        // The reload starts before the dialog is dismissed.
                        loadAlmanac();
                        dialog.dismiss();
                        break;
                }

            }
        });
        dialog.show();
    }


    /**
     * On KitKat and later the status bar is made translucent, so the content would otherwise slide
     * under it. ll_bar is shown and sized to the status bar height to take up that space. ll_bar
     * must be a LinearLayout inside a LinearLayout, or the casts throw. Below KitKat nothing
     * changes.
     */
    public void applyStatusBarPadding(View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_bar);
            ll.setVisibility(View.VISIBLE);
            int height = StatusBarUtil.getStatusBarHeight(getContext());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
            lp.height = height;
            ll.setLayoutParams(lp);
        }
    }










    /**
     * Reads shaText rather than the chongText shown in the view, strips every '#' from it, and
     * passes the result as a one-item list.
     */
    @OnClick(R.id.fg_almanac_item_details_chongsha_adtv)
    public void clickChongsha() {
        if (almanacInfo == null) return;
        String info = almanacInfo.shaText.replace("#", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(info);
        AlmanacExplainActivity.startWithWordList(getActivity(), "ALMANAC_TYPE_CHONGSHA", list);
    }

    /**
     * Passes the hour items together with hasData, the same flag that chose the hour label.
     */
    @OnClick(R.id.fg_almanac_item_details_12jixiong)
    public void clickHourGoodBad() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithDetail(getActivity(),
                "ALMANAC_TYPE_HOURGOODBAD",
                almanacInfo.items,almanacInfo.hasData);
    }

    /**
     * Like the other word handlers below, passes one info field straight through under its own
     * type key.
     */
    @OnClick(R.id.fg_almanac_item_details_taboo_adhv)
    public void clickJi() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(), "ALMANAC_TYPE_BAD",
                almanacInfo.avoid);
    }

    @OnClick(R.id.fg_almanac_item_details_12shen_adtv)
    public void clickJianshen() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(),
                "ALMANAC_TYPE_JIANSHEN", almanacInfo.jianChu);
    }

    @OnClick(R.id.fg_almanac_item_details_jishen_adtv)
    public void clickJishen() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(),
                "ALMANAC_TYPE_JISHEN", almanacInfo.jiShenYiQu);
    }

    /**
     * Calendar rollover applies, so from the 1st of a month this lands on the last day of the
     * previous month before reloading.
     */
    @OnClick(R.id.fg_almanac_item_details_last_iv)
    public void clickLast() {
        calendar.add(Calendar.DATE, -1);
        loadAlmanac();
    }

    /**
     * From the 31st of January, adding one day gives the 1st of February, and the load then binds
     * that day.
     */
    @OnClick(R.id.fg_almanac_item_details_next_iv)
    public void clickNext() {
        calendar.add(Calendar.DATE, +1);
        loadAlmanac();
    }

    @OnClick(R.id.fg_almanac_item_details_pengzu_adtv)
    public void clickPengzu() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(), "ALMANAC_TYPE_PENGZU",
                almanacInfo.pengzuTaboo);
    }

    /**
     * Removes every space from taiShen and then wraps it as a one-item list, like clickChongsha.
     */
    @OnClick(R.id.fg_almanac_item_details_taishen_adtv)
    public void clickTaishen() {
        if (almanacInfo == null) return;
        String taiShen = almanacInfo.taiShen.replace(" ", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(taiShen);
        AlmanacExplainActivity.startWithWordList(getActivity(), "ALMANAC_TYPE_TAISHEN",
                list);
    }

    /**
     * Bound to three ids. All of them open the same picker, which ignores a tap while it is
     * already showing.
     */
    @OnClick({R.id.tv_date, R.id.fg_almanac_item_details_lunar_11, R.id.imageView})
    public void clickTvDate() {
        showDateDialog();
    }

    @OnClick(R.id.fg_almanac_item_details_wuxing_adtv)
    public void clickWuxing() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(), "ALMANAC_TYPE_WUXING",
                almanacInfo.wuxing);
    }

    @OnClick(R.id.fg_almanac_item_details_28star_adtv)
    public void clickXingxiu() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(),
                "ALMANAC_TYPE_XINGXIU", almanacInfo.twentyEightStar);
    }

    @OnClick(R.id.fg_almanac_item_details_xiongshen_adtv)
    public void clickXiongshen() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(),
                "ALMANAC_TYPE_XIONGSHEN", almanacInfo.xiongShenYiJi);
    }

    @OnClick(R.id.fg_almanac_item_details_suitable_adhv)
    public void clickYi() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(), "ALMANAC_TYPE_GOOD",
                almanacInfo.suitable);
    }

    @OnClick(R.id.fg_almanac_item_details_zhishen_adtv)
    public void clickZhishen() {
        if (almanacInfo == null) return;
        AlmanacExplainActivity.startWithWordString(getActivity(), "ALMANAC_TYPE_ZHISHEN",
                almanacInfo.zhiShen);
    }




    /**
     * Without arguments the field keeps the current instant it was given at construction.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug("big-calendar","AlmanacFragment onCreate");
        if (getArguments() != null) {
            calendar =(Calendar) getArguments().getSerializable("calendar");
            Logger.info("big-calendar","init mCalendar.."+ calendar.getTime().toString());
        }
    }
    /**
     * Binding must come before loadAlmanac, which sets text on bound views and puts the listener
     * on scroll synchronously. The event subscription is made once per view, matching its release
     * in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("big-calendar","AlmanacFragment onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_almanac_item_details, container, false);
        unbinder =ButterKnife.bind(this, rootView);
        applyStatusBarPadding(rootView);
        loadAlmanac();
        subscribeAlmanacEvent();
        return rootView;
    }

    /**
     * After unbind the bound fields are null. calendarSubscription is therefore released here too,
     * so that no later delivery binds into cleared fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxUtils.unsubscribe(calendarSubscription);
        RxUtils.unsubscribe(eventSubscription);

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only logs the hint. Loading is driven by onCreateView and by date changes, not by
     * visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("big-calendar","AlmanacFragment setUserVisibleHint"+isVisibleToUser);
    }
}
