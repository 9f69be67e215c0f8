package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stands in for the MyPicker library's DatePickerDialog (year/month/day): three number wheels with
 * OK (button1) and cancel (button2).
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onCancel();

        void onDateSelected(int[] dates);
    }

    DatePickerDialog(Context context) {
        super(context);
    }

    static NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker p = new NumberPicker(row.getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, value)));
        row.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }

    /** Adds cancel and OK buttons below the wheels and makes the dialog's content. */
    static void buttons(Dialog dialog, LinearLayout row, View.OnClickListener cancel, View.OnClickListener ok) {
        Context c = dialog.getContext();
        LinearLayout root = new LinearLayout(c), bar = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row);
        String[] texts = {"取消", "确定"};
        View.OnClickListener[] clicks = {cancel, ok};
        for (int i = 0; i < 2; i++) {
            Button button = new Button(c);
            button.setId(i == 0 ? android.R.id.button2 : android.R.id.button1);
            button.setText(texts[i]);
            button.setOnClickListener(clicks[i]);
            bar.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(bar);
        dialog.setContentView(root);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int year, month, day, minYear = 1900, maxYear = 2100;

        public Builder(Context context) {
            this.context = context;
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH) + 1;
            day = now.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        // The selected year, month and day are given one below the values shown.
        public Builder setSelectYear(int year) {
            this.year = year + 1;
            return this;
        }

        public Builder setSelectMonth(int month) {
            this.month = month + 1;
            return this;
        }

        public Builder setSelectDay(int day) {
            this.day = day + 1;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /** Builds the dialog; OK reports {year, month 1..12, day}. */
        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            LinearLayout row = new LinearLayout(context);
            final NumberPicker y = wheel(row, minYear, maxYear, year), m = wheel(row, 1, 12, month),
                    d = wheel(row, 1, 31, day);
            NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(y.getValue(), m.getValue() - 1, 1);
                    d.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            y.setOnValueChangedListener(days);
            m.setOnValueChangedListener(days);
            days.onValueChange(y, 0, 0);
            buttons(dialog, row, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCancel();
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onDateSelected(new int[]{y.getValue(), m.getValue(), d.getValue()});
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
