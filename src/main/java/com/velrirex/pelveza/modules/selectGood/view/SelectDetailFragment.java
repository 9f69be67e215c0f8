/*
 * A fragment that lists the dates within a range that are (or, when isYi is false, are not) suited
 * to one type. The range, the "宜" choice and the type come from the fragment arguments.
 * onActivityCreated binds views and calls initView, which builds the list and calls
 * updateSelectDate. That call shows the range and runs loadSelectDates, which queries
 * AlmanacDatabase on an IO thread and fills SGListAdapter on the main thread. The two date pickers
 * change the range, reload, and write a deduplicated history row on a background thread.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.calendar.AlmanacDatabase;
import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.calendar.views.BaseFragment;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.dal.YLConfigure;
import com.velrirex.pelveza.greendao.SelectGoodHistoryDao;
import com.velrirex.pelveza.modules.selectGood.data.SGDBDao;
import com.velrirex.pelveza.modules.selectGood.data.SGHistoryModel;
import com.velrirex.pelveza.modules.selectGood.sgdata.DBManaer;
import com.velrirex.pelveza.modules.selectGood.sgdata.SelectGoodHistory;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectDetailFragment extends BaseFragment {
    public static final String TAG = "rili_SelectFragment";
    public static final String CLASS_NAME = "SelectDetailFragment";

    @BindView(R.id.sg_list)
    ListView mListView;

    @BindView(R.id.start_time)
    I18NTextView mSTimeTv;

    @BindView(R.id.start_time_number)
    I18NTextView mSTimeNumberTv;

    @BindView(R.id.end_time)
    I18NTextView mETimeTv;

    @BindView(R.id.weeken_switch)
    Switch weekendSwitch;

    @BindView(R.id.end_time_number)
    I18NTextView mETimeNumberTv;

    @BindView(R.id.empty)
    View emptyView;

    @BindView(R.id.link)
    TextView mLink;

    /**
     * Replaced on every picker open; the listeners dismiss through this field, so they act on the
     * most recent dialog.
     */
    AlmanacDatePickerDialog datePickerDialog;

    /**
     * Both are created in initView and then changed in place by the pickers; updateSelectDate and
     * saveHistory need them set first.
     */
    JCalendar startDate = null;
    JCalendar endDate = null;
    /**
     * True only when the "sgText" argument equals "宜"; drives the label, the database query and
     * the history's isGood value.
     */
    boolean isYi = false;
    String typeText = "";
    SGListAdapter listAdapter = null;
    View footerView = null;
    I18NTextView msgTv;
    I18NTextView descriptionTv;
    private boolean isFromHistory;

    public SelectDetailFragment() {
        super(R.layout.fragment_select_detail);
    }

    /**
     * 存储历史记录
     */
    private void saveHistory() {
        DBManaer dbManaer = DBManaer.getInstance(getContext());
        // Integer division turns epoch millis into whole UTC days since the epoch, e.g.
        // 172,800,000 ms gives 2, so any time within one UTC day maps to the same number.
        long startNum = startDate.getTimeInMillis() / ONE_DAY_MILLIS;
        long endNum = endDate.getTimeInMillis() / ONE_DAY_MILLIS;
        // Inverted encoding: 0 for "宜", 1 otherwise, matching saveToDb.
        int isGood = isYi ? 0 : 1;
        String sgType = typeText;
        //            逻辑：查询start，end，isgood，type相同的查询出来，如果有就说明该条历史记录已存在。
        // 否则创建新的记录
        SelectGoodHistory selectGoodHistory = dbManaer.getSGHDao().queryBuilder()
                .where(SelectGoodHistoryDao.Properties.Start.eq(startNum), SelectGoodHistoryDao.Properties.End.eq
                        (endNum), SelectGoodHistoryDao.Properties.IsGood.eq(isGood), SelectGoodHistoryDao
                        .Properties.SgType.eq(typeText)).unique();
        // greenDAO's unique() returns null when no row matches, so a history row is inserted only
        // for a new start, end, isGood and type combination.
        if (selectGoodHistory == null) {
            selectGoodHistory = new SelectGoodHistory(null, startNum, endNum, isGood, sgType, System
                    .currentTimeMillis());
            Logger.info(TAG, "new History:" + selectGoodHistory.toString());

            dbManaer.insertSGHistory(selectGoodHistory);
        } else {
            Logger.info(TAG, "history item is already exist.");
        }
    }

    public void initView() {
        // The arguments must contain "sgText"; a missing value fails on equals here.
        startDate = new JCalendar(getArguments().getLong("start_time"));
        endDate = new JCalendar(getArguments().getLong("end_time"));
        isYi = (getArguments().getString("sgText").equals("宜"));
        typeText = getArguments().getString("typeText");

        isFromHistory = getArguments().getBoolean("isFromHistory", false);
        // Starts invisible so nothing shows before the first query result; onNext then sets it
        // from the adapter count.
        emptyView.setVisibility(View.INVISIBLE);
        mListView.setEmptyView(emptyView);

        // An empty footer whose height is set after each load to pad the end of the list.
        footerView = new View(App.context);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.select_good_header, null);
        msgTv = (I18NTextView) header.findViewById(R.id.msg_tv);
        descriptionTv = (I18NTextView) header.findViewById(R.id.itv_description);
        listAdapter = new SGListAdapter(getActivity());
        // The header is added before setAdapter because older ListView versions reject headers
        // added after an adapter is set; false makes it unselectable.
        mListView.addHeaderView(header, 0, false);
        mListView.addFooterView(footerView);
        mListView.setAdapter(listAdapter);
        footerView.setClickable(true);
        // Performs the first load.
        updateSelectDate(false);
    }

    public void scrollToPosition(int pos){
        // ListView positions count the header, so adapter row 0 is position 1.
        mListView.setSelection(pos);
    }

    public void saveToDb(long sTime, long eTime, String goodText, String type){
        SGHistoryModel model = new SGHistoryModel();
        model.startTime = sTime;
        model.endTime = eTime;
        // Same 0/1 encoding as saveHistory, but written through SGDBDao without checking for an
        // existing row.
        model.isGood = goodText.equals("宜") ? 0 : 1;
        model.sgType = type;

        SGDBDao dao = new SGDBDao(getAttachedActivity());
        dao.insert(model);
    }

    @OnClick(R.id.start_time_group)
    public void showStartDatePicker(View view) {
        // A one-element array so the anonymous listener can set it.
        final boolean[] reload = {false};
        datePickerDialog = new AlmanacDatePickerDialog(getActivity(), R.style.NormalDialog,
                new AlmanacDatePickerDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                datePickerDialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                //业务逻辑入口
                                Integer[] date = datePickerDialog.getDate();

                                Calendar c = Calendar.getInstance();
                                // Calendar months start at 0, so picker month 3 becomes index 2;
                                // hour and minute stay those of now.
                                c.set(date[0], date[1] - 1, date[2]);
                                startDate.setTimeInMillis(c.getTimeInMillis());
                                reload[0] = true;

                                // The end is reset to three months after the new start;
                                // Calendar.add clamps the day, so day 31 moved into a 30-day month
                                // becomes 30.
                                c.add(Calendar.MONTH, 3);
                                endDate.setTimeInMillis(c.getTimeInMillis());

                                datePickerDialog.dismiss();
                                updateSelectDate(reload[0]);

                                // 存储历史记录
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveHistory();
                                    }
                                }).start();

                                break;
                            default:
                                break;
                        }
                    }
                });

        datePickerDialog.show();
    }

    public void saveSelection() {
        saveHistory();
    }

    public void updateCountText(int count){
        // The count is wrapped in enlarged red font tags, and Html.fromHtml renders them as styled
        // text.
        msgTv.setText(Html.fromHtml("近期" + (isYi ? "宜" : "忌") + typeText + "的日子共有" + "<big><font "
                + "color='#ff5962'> " + count + " </font></big>" + "天"));
    }

    @OnClick(R.id.end_time_group)
    public void showEndDatePicker(View view) {
        datePickerDialog = new AlmanacDatePickerDialog(getActivity(), R.style.NormalDialog,
                new AlmanacDatePickerDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                datePickerDialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                //业务逻辑入口
                                Integer[] date = datePickerDialog.getDate();
                                Calendar c = Calendar.getInstance();
                                c.set(date[0], date[1] - 1, date[2]);
                                // Only the end moves; the start set earlier is kept.
                                endDate.setTimeInMillis(c.getTimeInMillis());

                                datePickerDialog.dismiss();
                                updateSelectDate(true);

                                // 存储历史记录
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveHistory();
                                    }
                                }).start();

                                break;
                            default:
                                break;
                        }
                    }
                });

        datePickerDialog.show();
    }

    /**
     * Self-reference set in onActivityCreated; the query callbacks read every field through it, so
     * loadSelectDates must not run before that.
     */
    SelectDetailFragment selectDetailFragment;
    public void loadSelectDates(){
        listAdapter.setLabel((isYi ? "宜" : "忌") + typeText);
        // From the second load on, the listener attached by the previous call is still in place,
        // so this also calls setWeekendOnly(false).
        weekendSwitch.setChecked(false);

        Log.i(TAG, "before Observable:");
        Observable.create(new Observable.OnSubscribe<List<String>>() {

            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // Rows come back as the "_Date" column strings, in cursor order.
                Cursor cursor = AlmanacDatabase.getInstance(selectDetailFragment.getActivity()).queryByDateRange
                        (selectDetailFragment.typeText, selectDetailFragment.startDate, selectDetailFragment.endDate,
                                selectDetailFragment.isYi);

                List<String> arrayList = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    arrayList.add(cursor.getString(cursor.getColumnIndex("_Date")));
                }
                cursor.close();
                Log.i(TAG, "onNext arrayList size: " + arrayList.size());
                // Emits exactly one list and never calls onCompleted.
                subscriber.onNext(arrayList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "on error: " + Log.getStackTraceString(e));
            }

            @Override
            public void onNext(final List<String> list) {
                // Passes the switch's current state, which the reset above makes false unless the
                // user toggles it before the result arrives.
                selectDetailFragment.listAdapter.setDates(list, weekendSwitch.isChecked());
                updateCountText(listAdapter.getCount());

                if (list.size() < 1) {
                    // With no dates the weekend filter is disabled, since there is nothing to
                    // filter.
                    weekendSwitch.setEnabled(false);
                } else {
                    weekendSwitch.setEnabled(true);
                }

                Log.i(TAG, "in next, list size: " + list.size());
                Log.i(TAG, "in next, selectDetailFragment.listAdapter.getCount() " + selectDetailFragment
                        .listAdapter.getCount());
                if (selectDetailFragment.listAdapter.getCount() > 0) {
                    selectDetailFragment.emptyView.setVisibility(View.INVISIBLE);

                    //监听Listview 是否完成数据绘制
                    selectDetailFragment.mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Row 0 is measured once and its height is taken as every row's
                            // height.
                            View v = selectDetailFragment.listAdapter.getView(0, null, selectDetailFragment.mListView);
                            v.measure(0, 0);
                            selectDetailFragment.mListView.measure(0, 0);

                            ViewGroup.LayoutParams layoutParams = selectDetailFragment
                                    .footerView.getLayoutParams();

                            if (layoutParams == null)
                                layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                                        AbsListView.LayoutParams.WRAP_CONTENT);

                            // Footer fills the space left below the items so the list can scroll them to the top
                            int space = v.getMeasuredHeight() *
                                    (selectDetailFragment.mListView.getCount() - selectDetailFragment.listAdapter
                                            .findTodayPosition() - 1);
                            // When the rows after today already fill the list, the footer keeps
                            // the height it already has.
                            if (space < selectDetailFragment.mListView.getHeight()) {
                                layoutParams.height = selectDetailFragment.mListView.getHeight() - space;
                                selectDetailFragment.footerView.setLayoutParams(layoutParams);
                            }
                        }
                    });


                } else {
                    selectDetailFragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Set at once on the main thread while the list is still loading.
        descriptionTv.setText(typeText+":" + AlmanacDatabase.getInstance(getActivity()).getExplain(typeText));
        // Attached after the reset above, so the first load's setChecked(false) does not reach it;
        // each load replaces the previous listener.
        weekendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                //入口
                listAdapter.setWeekendOnly(b);

                updateCountText(listAdapter.getCount());
            }
        });

        // setFlags replaces all paint flags and so clears anti-aliasing, which the next line
        // restores.
        mLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        mLink.getPaint().setAntiAlias(true);
        // The link shows only when the "Lucky_Prom" configuration object exists.
        JSONObject jo = YLConfigure.getInstance(App.context).getJsonObject("Lucky_Prom","");
        if(jo!=null){
            mLink.setVisibility(View.VISIBLE);
        }else{
            mLink.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the promotion url from the configuration.
     * @param view
     */
    @OnClick(R.id.empty)
    public void onPromClick(View view){
        JSONObject jo = YLConfigure.getInstance(App.context).getJsonObject("Lucky_Prom","");
        if(jo!=null){
            try {
                jo.getString("url");
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, getView());
        Log.e("wnl","onActivityCreated");
        DisplayMetrics phone = new DisplayMetrics();
        ((WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(phone);
        // A width of 480 pixels or less counts as small, and the two date-number texts then shrink
        // to 12 dp.
        isSmallScreen = phone.widthPixels <= 480 ;
        if(isSmallScreen){
            mSTimeNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            mETimeNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        }
        // Must precede initView, since initView leads to loadSelectDates, whose callbacks use this
        // reference.
        selectDetailFragment = this;

        initView();
    }

    private boolean isSmallScreen = false;

    public void updateSelectDate(boolean isReLoad){

        mSTimeTv.setText(startDate.format("RUUNN"));
        mSTimeNumberTv.setText(startDate.format("yyyy年MM月dd日"));
        mETimeTv.setText(endDate.format("RUUNN"));
        mETimeNumberTv.setText(endDate.format("yyyy年MM月dd日"));
        // The load reads the startDate and endDate just displayed above.
        loadSelectDates();
    }


    /**
     * 86,400,000 ms fits in an int, so the int product does not overflow before it widens to long.
     */
    public static final long ONE_DAY_MILLIS = 24*60*60*1000;

}
