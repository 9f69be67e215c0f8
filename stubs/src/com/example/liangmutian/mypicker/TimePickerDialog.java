package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Stands in for the MyPicker library's TimePickerDialog (hour/minute): two number wheels with OK
 * (button1) and cancel (button2).
 */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] times);
    }

    TimePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog at the given time; OK reports {hour, minute}. */
        public TimePickerDialog create(int hour, int minute) {
            final TimePickerDialog dialog = new TimePickerDialog(context);
            LinearLayout row = new LinearLayout(context);
            final NumberPicker hp = DatePickerDialog.wheel(row, 0, 23, hour),
                    mp = DatePickerDialog.wheel(row, 0, 59, minute);
            DatePickerDialog.buttons(dialog, row, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onTimeSelected(new int[]{hp.getValue(), mp.getValue()});
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
