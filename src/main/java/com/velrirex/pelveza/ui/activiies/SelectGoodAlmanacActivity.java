/*
 * Shows the almanac details for one day and opens an explanation screen when a section is tapped.
 * onCreate sets the layout, binds the views with ButterKnife, sizes the status-bar placeholder and
 * then calls initData. initData takes the day from the "calendar" intent extra or from now, hides
 * the navigation and date-picker icons, and builds the lunar detail inside an Observable passed
 * through RxSchedulers.ioToMainTransformer. The subscriber renders the result with showDate and
 * showAlmanac, and showAlmanac stores it in almanac, which every section click handler reads. The
 * subscription is kept so onDestroy can pass it to RxUtils.unsubscribe.
 */
package com.velrirex.pelveza.ui.activiies;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.velrirex.pelveza.calendar.StatusBarUtil;
import com.velrirex.pelveza.utils.IconMapper;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.velrirex.pelveza.utils.RxUtils;
import com.velrirex.pelveza.widget.AlmanacDetailHorizontalView;
import com.velrirex.pelveza.widget.AlmanacItemView;
import com.velrirex.pelveza.widget.MyScrollView;
import com.velrirex.pelveza.widget.SCJXShowView;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class SelectGoodAlmanacActivity extends AppCompatActivity {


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

    /**
     * Lunar form of calendar. It is assigned inside the Observable's call before onNext, so the
     * subscriber's showDate sees the value built for the same load.
     */
    private LunarDate almanacDate;
    Unbinder unbinder;
    @BindView(R.id.tv_date)
    TextView idTvDate;
    /**
     * The day being shown. It is set to now in the constructor, replaced in initData, and read by
     * showDate and by the code inside the Observable.
     */
    private Calendar calendar;
    /**
     * Kept only so onDestroy can hand it to RxUtils.unsubscribe.
     */
    private Subscription subscription;

    @BindView(R.id.scroll)
    MyScrollView scroll;
    /**
     * Last result passed to showAlmanac; every click handler reads its lists and strings from
     * here, and does nothing while it is still null.
     */
    private LunarDetailHelper.LunarDetailInfo almanac;

    @BindView(R.id.imageView)
    ImageView dateSelectIcon;
    @BindView(R.id.back_icon)
    ImageView backIcon;

    /**
     * Gives calendar a value before onCreate runs; initData overwrites it.
     */
    public SelectGoodAlmanacActivity() {
        calendar = Calendar.getInstance();
    }

    /**
     * Must run after ButterKnife.bind, because it changes bound views before starting the load.
     * The lookup, the LunarDate construction and a single onNext all happen inside call.
     */
    private void initData() {

        backIcon.setVisibility(View.VISIBLE);

        // Falls back to the current time when the intent carries no calendar extra; a non-null
        // extra must be a Calendar, or the cast fails.
        if (getIntent().getSerializableExtra("calendar") != null) {
            this.calendar = (Calendar) getIntent().getSerializableExtra("calendar");

        } else {
            this.calendar = Calendar.getInstance();
        }
        // Single-day page: the previous and next arrows and the date-picker icon are hidden, so
        // the day cannot be changed here.
        mLast.setVisibility(View.GONE);
        mNext.setVisibility(View.GONE);

        dateSelectIcon.setVisibility(View.GONE);
        // Built from the chosen calendar before subscribing; the code inside call reads both
        // jCalendar and the calendar field.
        final JCalendar jCalendar = new JCalendar(calendar);
        Logger.error("big-calendar", "init view: " + calendar.getTime().toString());
        subscription = Observable.create(new Observable.OnSubscribe<LunarDetailHelper.LunarDetailInfo>() {
            @Override
            public void call(Subscriber<? super LunarDetailHelper.LunarDetailInfo> subscriber) {
                LunarDetailHelper.LunarDetailInfo lunarDetail = LunarDetailHelper.getInstance().getLunarDetail(jCalendar, getApplicationContext());

                // Calendar.MONTH is 0-based, so 1 is added to give LunarDate a 1-based month; for
                // example, MONTH 0 becomes 1.
                int system_year = calendar.get(Calendar.YEAR);
                int system_date = calendar.get(Calendar.DATE);
                int system_month = calendar.get(Calendar.MONTH) + 1;
                almanacDate = new LunarDate(system_year, system_month, system_date, true);
                // Exactly one value is emitted, so the subscriber renders once for each initData
                // call.
                subscriber.onNext(lunarDetail);

            }
        }).compose(RxSchedulers.<LunarDetailHelper.LunarDetailInfo>ioToMainTransformer())
                .subscribe(new Action1<LunarDetailHelper.LunarDetailInfo>() {
                    @Override
                    public void call(LunarDetailHelper.LunarDetailInfo lunarDetailInfo) {
                        // showDate runs before showAlmanac and uses the almanacDate that call
                        // assigned before emitting.
                        showDate(almanacDate);
                        showAlmanac(lunarDetailInfo);
                    }
                });
    }


    /**
     * Writes the solar date as year年month月day日 text taken from calendar. The lunar month and day
     * are built from icon images: mMonth shows the month, mDay1 a prefix chosen from the day's
     * tens digit, and mDay2 the ones-digit icon. Only the lunar values come from mAlmanacDate.
     */
    private void showDate(LunarDate mAlmanacDate) {
        int year = calendar.get(Calendar.YEAR);
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;

        idTvDate.setText(year + "年" + month + "月" + date + "日");
        //显示时间
        int m = mAlmanacDate.getMonth();
        int d = mAlmanacDate.getDay();
        // Ones-digit icon; days 10, 20 and 30 give d % 10 == 0, so mDay2 shows the icon mapped for
        // 0 next to their prefixes.
        int num = IconMapper.getHzNumberIcon(d % 10);
        mMonth.setImageResource(IconMapper.getHzIcon(m));
        // Prefix by tens digit: 1–9 get hl_hz_chu, 10 gets hl_hz_chu, 11–19 get hl_hz_10, 20 gets
        // hl_hz_2, 21–29 get hl_hz_nian, and anything else (30) gets hl_hz_3. Example: day 15 gives hl_hz_10 plus
        // the icon for 5; day 10 gives hl_hz_chu plus the icon for 0.
        if (d / 10 == 0) {
            mDay1.setImageResource(R.drawable.hl_hz_chu);
        } else if (d / 10 == 1 && d % 10 != 0) {
            mDay1.setImageResource(R.drawable.hl_hz_10);
        } else if (d / 10 == 2) {
            mDay1.setImageResource(d % 10 == 0 ? R.drawable.hl_hz_2 : R.drawable.hl_hz_nian);
        } else if (d / 10 == 1 && d % 10 == 0) {
            mDay1.setImageResource(R.drawable.hl_hz_chu);
        } else {
            mDay1.setImageResource(R.drawable.hl_hz_3);
        }
        mDay2.setImageResource(num);

        // mRunyue is shown only when isLeapMonth() is true and getLeapMonth() is both nonzero and
        // equal to this date's month m; otherwise it is hidden.
        if (mAlmanacDate.isLeapMonth() && (mAlmanacDate.getLeapMonth() != 0) && (mAlmanacDate.getLeapMonth() == m)) {
            mRunyue.setVisibility(View.VISIBLE);
        } else {
            mRunyue.setVisibility(View.GONE);
        }

    }

    /**
     * Stores info first, so the click handlers act from this point on, and then fills every
     * section from the fields of info. It sets views directly, so callers must be on the thread
     * that owns them.
     */
    private void showAlmanac(LunarDetailHelper.LunarDetailInfo info) {
        this.almanac = info;

        //十二时辰
        mScjxImg.setText(info.hasData ? "时辰\n宜忌" : "时辰\n吉凶");
        // The same hasData flag picks the label text, sets the hour view's selected state, and is
        // later passed on by clickHourGoodBad.
        m12jixiong.setSelected(info.hasData);

        //显示农历
        mLunarDate.setText(info.dateTitle);
        mLunarTime.setText(info.weekText);

        //显示宜
        mYi.setItem("宜", info.suitable);

        //显示忌
        mJi.setItem("忌", info.avoid);
        //显示冲煞
        mChongsha.setTexts("冲煞", info.chongText);
        //显示值神
        mZhishen.setTexts("值神", info.zhiShen);
        //显示五行
        mWuxing.setTexts("五行", info.wuxing);
        //显示吉神宜趋
        mJishen.setTexts("吉神宜趋", info.jiShenYiQu);
        //显示凶神宜忌
        mXiongshen.setTexts("凶神宜忌", info.xiongShenYiJi);
        //显示胎神
        mTaishen.setTexts("今日胎神", info.taiShen);
        //显示彭祖百忌
        mPengzu.setTexts("彭祖百忌", info.pengzuTaboo);
        //显示十二建除
        m12shen.setTexts("建除十二神", info.jianChu);
        //显示二十八星宿
        m28star.setTexts("二十八星宿", info.twentyEightStar);

        // An empty hour list is only logged, and updateItems still receives it. info.items and
        // info.date must be non-null here.
        if (info.items.size() == 0){
            Log.e("big-calendar","list is null--------" + info.toString());
        }
        // The third argument is whether info.date is today.
        m12jixiong.updateItems(info.items, false, info.date.isToday());
    }

    @OnClick(R.id.fg_almanac_item_details_taboo_adhv)
    public void clickJi() {
        // Every handler below has this shape: it ignores the tap until showAlmanac has stored a
        // result, then opens AlmanacExplainActivity with a type key and that section's data.
        if (almanac == null) return;
        // 点击忌
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_BAD", almanac.avoid);
    }

    @OnClick(R.id.fg_almanac_item_details_chongsha_adtv)
    public void clickChongsha() {
        if (almanac == null) return;
        // Sends shaText, not the displayed chongText. Every # is removed and the result is wrapped
        // as a one-element list; for example, "a#b#" becomes "ab".
        String shatr = almanac.shaText;
        shatr = shatr.replace("#", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(shatr);
        AlmanacExplainActivity.startWithWordList(this, "ALMANAC_TYPE_CHONGSHA", list);
    }

    @OnClick(R.id.fg_almanac_item_details_suitable_adhv)
    public void clickYi() {
        if (almanac == null) return;
        //点击宜
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_GOOD", almanac.suitable);
    }

    @OnClick(R.id.fg_almanac_item_details_wuxing_adtv)
    public void clickWuxing() {
        if (almanac == null) return;
        //点击五行
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_WUXING", almanac.wuxing);
    }

    @OnClick(R.id.fg_almanac_item_details_zhishen_adtv)
    public void clickZhishen() {
        if (almanac == null) return;
        //点击值神
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_ZHISHEN", almanac.zhiShen);
    }

    @OnClick(R.id.fg_almanac_item_details_jishen_adtv)
    public void clickJishen() {
        if (almanac == null) return;
        // 点击吉神宜趋
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_JISHEN", almanac.jiShenYiQu);
    }


    @OnClick(R.id.fg_almanac_item_details_taishen_adtv)
    public void clickTaishen() {
        if (almanac == null) return;
        // 点击胎神
        String taishen = almanac.taiShen;
        // Every space is removed before the text is sent as a one-element list, so "x y" arrives
        // as "xy".
        taishen = taishen.replace(" ", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(taishen);
        AlmanacExplainActivity.startWithWordList(this, "ALMANAC_TYPE_TAISHEN", list);
    }

    @OnClick(R.id.fg_almanac_item_details_xiongshen_adtv)
    public void clickXiongshen() {
        if (almanac == null) return;
        // 点击凶神
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_XIONGSHEN", almanac.xiongShenYiJi);
    }

    @OnClick(R.id.fg_almanac_item_details_pengzu_adtv)
    public void clickPengzu() {
        if (almanac == null) return;
        // 彭祖
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_PENGZU", almanac.pengzuTaboo);
    }

    @OnClick(R.id.fg_almanac_item_details_28star_adtv)
    public void clickXingxiu() {
        if (almanac == null) return;
        // 二十八星宿
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_XINGXIU", almanac.twentyEightStar);
    }

    @OnClick(R.id.fg_almanac_item_details_12jixiong)
    public void clickHourGoodBad() {
        if (almanac == null) return;
        // 十二吉凶
        AlmanacExplainActivity.startWithDetail(this, "ALMANAC_TYPE_HOURGOODBAD", almanac.items, almanac.hasData);
    }

    @OnClick(R.id.fg_almanac_item_details_12shen_adtv)
    public void clickJianshen() {
        if (almanac == null) return;
        // 点击建神
        AlmanacExplainActivity.startWithWordString(this, "ALMANAC_TYPE_JIANSHEN", almanac.jianChu);
    }

    @OnClick(R.id.back_icon)
    public void goBack() {
        // Closing the activity ends the page; onDestroy then releases the load subscription.
        finish();
    }

    /**
     * On API 19 and above, makes the status bar translucent and sets the ll_bar placeholder to the
     * status bar height so the content starts below the bar. On older versions ll_bar keeps
     * whatever the layout gives it.
     */
    public void initState(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示Android 4.4也就是KitKat
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout must contain an ll_bar that is a LinearLayout, or this lookup and cast
            // fail.
            LinearLayout ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
            ll_bar.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getApplicationContext());
            // This cast requires ll_bar's parent to be a LinearLayout, because the parent decides
            // the LayoutParams type.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_bar.getLayoutParams();
            // 占位栏高度设为状态栏高度
            linearParams.height = statusBarHeight;
            ll_bar.setLayoutParams(linearParams);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initState and initData,
        // because both use views from this layout.
        setContentView(R.layout.fragment_almanac_item_details);
        unbinder = ButterKnife.bind(this);
        initState(null);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the load subscription to RxUtils.unsubscribe so a result that arrives late is not
        // delivered to views of a destroyed activity.
        RxUtils.unsubscribe(subscription);
    }
}
