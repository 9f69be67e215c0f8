/*
 * Shows a dialog with linked year, month and day wheels that start at today's date, plus confirm
 * and cancel buttons. The constructor builds the wheels through createPickerView. Whenever a wheel
 * stops scrolling, the shared scroll listener reads the year and month positions and rebuilds the
 * day wheel's adapter so its length matches that month. Button clicks are passed unchanged to the
 * listener, which can read the chosen date through getSelectedDate.
 */
package com.velrirex.pelveza.widget;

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

/**
 * WheelView时间选择控件
 *
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    private View contentView = null;
    private LayoutInflater inflater = null;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private Calendar calendar;
    private Context context;
    private LinearLayout pickerContainer;
    private TextView confirmButton;
    private TextView cancelButton;
    private DatePickerDialogListener listener;

    /**
     * Registered on all three wheels, so a scroll of the day wheel also rebuilds the day adapter
     * from the current year and month.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel positions are offsets from each adapter's minimum, so year position 0 is 1901
            // and month position 0 is month 1.
            int year = yearWheel.getCurrentItem() + 1901;
            int month = monthWheel.getCurrentItem() + 1;
            updateDays(year, month);
        }
    };


    public DatePickerDialog(Context context, int themeResId, DatePickerDialogListener listener) {
        super(context, themeResId);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        this.setContentView(R.layout.layout_date_picker);

        this.context = context;
        this.listener = listener;
        this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Fetched here because createPickerView, called next, inflates its layout with this
        // inflater.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pickerContainer = (LinearLayout) findViewById(R.id.ll_date_picker);
        pickerContainer.addView(createPickerView());
    }

    /**
     * 更新天数
     */
    private void updateDays(int year, int month) {
        int maxDay = getDaysInMonth(year, month);  // 获取当前月天数
        // The day adapter covers 1 to maxDay and formats each day with two digits, so February
        // 2024 gives 29 entries and February 2023 gives 28.
        NumberRangeAdapter dayAdapter = new NumberRangeAdapter(context, 1, maxDay, "%02d", true, year, month);
        dayWheel.setViewAdapter(dayAdapter);
    }

    /**
     * 获取天数
     */
    private int getDaysInMonth(int year, int month) {
        // Starts at 30, which is also the result for any month outside 1 to 12, since no case
        // below matches it.
        int maxDay = 30;
        boolean isLeapYear = false;
        // A year counts as leap whenever it divides by 4, so 2024 gives February 29 days and 2023
        // gives 28.
        switch (year % 4) {
            case 0:
                isLeapYear = true;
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
                maxDay = 31;
                break;
            case 2:
                if (isLeapYear) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                maxDay = 30;
                break;
        }
        return maxDay;
    }

    private View createPickerView() {
        // 当前日期年、月、日
        // 获取实例
        calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1 to 12 months used by
        // getDaysInMonth and the month wheel.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        // 加载视图
        contentView = inflater.inflate(R.layout.date_picker_item, null);

        // 设置年-滚轮
        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        // The range 1901 to 2049 gives 149 entries. Every conversion in this class adds or
        // subtracts 1901 to move between a year and its wheel position.
        NumberRangeAdapter yearAdapter = new NumberRangeAdapter(context,  1901, 2049);
        yearAdapter.setLabel("年");
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(true);

        // 设置月-滚轮
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        NumberRangeAdapter monthAdapter = new NumberRangeAdapter(context,  1, 12, "%02d");
        monthAdapter.setLabel("月");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);

        // 设置日-滚轮
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        // Builds the day adapter from today's year and month, so today's day count is in place
        // before the day wheel's position is set below.
        updateDays(year, month);
        dayWheel.setCyclic(true);


        yearWheel.setVisibleItems(5);
        monthWheel.setVisibleItems(5);
        dayWheel.setVisibleItems(5);


        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addScrollingListener(scrollListener);


        // 设置当前的年-月-日
        yearWheel.setCurrentItem(year -  1901);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day  - 1);


        return contentView;
    }

    /**
     * 获取选中的年月日
     */
    public Integer[] getSelectedDate() {
        // Reverses the position offsets and returns boxed values in year, month, day order.
        Integer[] res = {
                yearWheel.getCurrentItem() + 1901,
                monthWheel.getCurrentItem() + 1,
                dayWheel.getCurrentItem() + 1
        };
        return res;
    }

    //------------------------------------------ 事件处理 -------------------------------------------

    @Override
    public void onClick(View view) {
        // Both buttons route here. The listener receives the clicked view and must tell confirm
        // from cancel itself.
        listener.onViewClicked(view);
    }

    /**
     * Callback for clicks on the confirm and cancel buttons.
     */
    public interface DatePickerDialogListener {
        void onViewClicked(View view);
    }

}
