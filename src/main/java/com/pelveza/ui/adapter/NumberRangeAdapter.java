/*
 * Wheel adapter over the integers minValue to maxValue inclusive, each shown as text.
 * getItemsCount and getItemText define the items. getItemView reuses or creates a row view through
 * the AbstractTextAdapter helpers and writes either the formatted number plus the label, or, in
 * weekday mode, the number as a day of the given year and month followed by its weekday name.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.pelveza.utils.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NumberRangeAdapter extends AbstractTextAdapter {
    private int minValue;
    private int maxValue;

    private String valueFormat;
    private String label = "";

    private boolean showWeekday = false;
    private Calendar calendar;
    private SimpleDateFormat dateFormat = DateFormats.getFormat("yyyy-MM-dd");
    private int year;
    private int month;

    public NumberRangeAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumberRangeAdapter(Context context, int minValue, int maxValue,
                              String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.valueFormat = format;
    }

    /**
     * Only this constructor turns on weekday mode and sets the year and month that mode needs.
     */
    public NumberRangeAdapter(Context context, int minValue, int maxValue,
                              String format, boolean showWeekday, int year, int month) {
        super(context);

        this.year = year;
        this.month = month;
        this.showWeekday = showWeekday;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.valueFormat = format;
    }

    /**
     * Builds an unpadded "year-month-day" string, so 2024, 3 and "05" give "2024-3-05", which the
     * yyyy-MM-dd pattern still parses. On a ParseException the calendar keeps the current time, so
     * today's weekday is shown.
     */
    private void setWeekdayText(TextView view, CharSequence text) {
        calendar = Calendar.getInstance();
        String t = year + "-" + month + "-" + text.toString();
        try {
            calendar.setTime(dateFormat.parse(t));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String day = null;
        // The seven cases cover every DAY_OF_WEEK value, so day is always assigned.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                day = "\u5468\u65e5";
                break;
            case Calendar.MONDAY:
                day = "\u5468\u4e00";
                break;
            case Calendar.TUESDAY:
                day = "\u5468\u4e8c";
                break;
            case Calendar.WEDNESDAY:
                day = "\u5468\u4e09";
                break;
            case Calendar.THURSDAY:
                day = "\u5468\u56db";
                break;
            case Calendar.FRIDAY:
                day = "\u5468\u4e94";
                break;
            case Calendar.SATURDAY:
                day = "\u5468\u516d";
                break;
        }

        // Weekday mode appends a fixed day suffix and the weekday name; label is not used in this
        // mode.
        view.setText(text + "\u65e5 " + day);
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to count - 1 returns a null view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResource, parent);
            }
            TextView textView = findTextView(convertView, textViewId);

            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                if (showWeekday) {
                    setWeekdayText(textView, text);
                } else {
                    textView.setText(text + label);
                }
                if (itemResource == -1) {
                    configureTextView(textView);
                }
            }
        } else {
            convertView = null;
        }
        return convertView;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 31 gives 31 items. If maxValue is below minValue, the
        // count is zero or negative and no index is valid.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence text = null;

        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With format "%02d" and minValue 1, index 4 gives "05". Without a format, the plain
            // number is used.
            text = valueFormat != null ? String.format(valueFormat, value) : Integer.toString(value);
        }

        return text;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
