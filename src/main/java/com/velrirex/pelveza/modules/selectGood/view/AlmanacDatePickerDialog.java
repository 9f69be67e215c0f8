/*
 * Shows a dialog with three cyclic wheels for year, month and day, starting on today's date. The
 * constructor inflates the dialog layout and wires the confirm and cancel texts to onClick. It
 * then adds the wheel view built by getDataPick. Every finished scroll on any wheel rebuilds the
 * day adapter, so its length matches the chosen year and month. Callers read the selection through
 * getDate.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.ui.adapter.NumberRangeAdapter;
import com.velrirex.pelveza.wheelview.OnWheelScrollListener;
import com.velrirex.pelveza.wheelview.WheelView;
import com.zsoft.calendar.R;

import java.util.Calendar;

//日期选择对话框
public class AlmanacDatePickerDialog  extends Dialog implements View.OnClickListener{
   private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    private Context mContext;

    private TextView mTvConfirm;
    private TextView mTvCancel;

    private Calendar today;

    private LinearLayout mDatePicker;

    private DialogOnClickListener mListener;

    private View view = null;
    private LayoutInflater inflater = null;

    public AlmanacDatePickerDialog(Context context, int themeResId, DialogOnClickListener listener) {
        super(context, themeResId);
        setContentView(R.layout.almanac_layout_date_picker);
        mContext = context;
        mListener = listener;

        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // The inflater must be set before getDataPick runs two lines below, because that method
        // inflates the wheel layout with it.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDatePicker = (LinearLayout) findViewById(R.id.ll_date_picker);
        mDatePicker.addView(getDataPick());
    }


    private View getDataPick(){
        //获取当前的年月日
        today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the 1 to 12 month that initDay and
        // getDay expect.
        int month = today.get(Calendar.MONTH)+1;
        int day = today.get(Calendar.DATE);

        view = inflater.inflate(R.layout.date_picker_item,null);

        //---------------   year adapter
        mWvYear  = (WheelView) view.findViewById(R.id.year);
        // Wheel index 0 is 1901, so an index maps to a year by adding 1901. getDate and the scroll
        // listener use the same offset, and setCurrentItem below subtracts it.
        NumberRangeAdapter adapter = new NumberRangeAdapter(mContext, 1901, 2049);
        adapter.setLabel("年");
        mWvYear.setViewAdapter(adapter);
        mWvYear.setCyclic(true);//是否可循环滑动
        //----------------  month adapter
        mWvMonth = (WheelView) view.findViewById(R.id.month);
        adapter = new NumberRangeAdapter(mContext, 1, 12, "%02d");
        adapter.setLabel("月");
        mWvMonth.setViewAdapter(adapter);
        mWvMonth.setCyclic(true);//是否可循环滑动
        //-----------------   day adapter
        mWvDay = (WheelView) view.findViewById(R.id.day);
        // The day wheel gets its adapter through initDay so that its length follows the current
        // year and month, for example 29 entries for February of a year divisible by four.
        initDay(year,month);
        mWvDay.setCyclic(true);//是否可循环滑动

        mWvYear.setVisibleItems(5);//显示条目
        mWvMonth.setVisibleItems(5);
        mWvDay.setVisibleItems(5);

        mWvYear.addScrollingListener(scrollListener);
        mWvMonth.addScrollingListener(scrollListener);
        mWvDay.addScrollingListener(scrollListener);

        mWvYear.setCurrentItem(year-1901);
        mWvMonth.setCurrentItem(month-1);
        mWvDay.setCurrentItem(day-1);
        return view;
    }

    //计算每个月的天数
    private int getDay(int year,int month){
        // Leap years are every year divisible by four, which agrees with the Gregorian rule over
        // the wheel's 1901 to 2049 range because 2000 is a leap year. Months other than the seven
        // 31-day ones and February, including values outside 1 to 12, get 30.
        int day = 30;
        boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
                break;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }


    private void initDay(int year, int month) {
     NumberRangeAdapter dayAdapter = new NumberRangeAdapter(mContext, 1, getDay(year, month), "%02d",true,year, month);
     mWvDay.setViewAdapter(dayAdapter);
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Runs for whichever wheel stopped, including the day wheel itself, and rebuilds the
            // day adapter from the year and month indexes.
            int n_year = mWvYear.getCurrentItem() +1901;//年
            int n_month = mWvMonth.getCurrentItem() +1;//月

            initDay(n_year, n_month);

        }
    };


    /**
     * Returns the year, the 1-based month and the 1-based day; for example, a year index of 99
     * gives 2000.
     */
    public Integer[] getDate(){
        return new Integer[]{
                mWvYear.getCurrentItem() +1901,
                mWvMonth.getCurrentItem()+1,
                mWvDay.getCurrentItem()+1};
    }

    public interface DialogOnClickListener{
        void onClick(View v);
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself; the listener tells confirm from cancel by the
        // clicked view and decides what happens.
        mListener.onClick(v);
    }
}
