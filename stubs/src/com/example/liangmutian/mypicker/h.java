package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Stands in for MyPicker's hour/minute picker dialog: two number wheels with OK (button1) and
 * cancel (button2).
 */
public class h extends Dialog {

    public interface b {
        void a(int[] time);
    }

    h(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private b listener;

        public a(Context context) {
            this.context = context;
        }

        public a a(b listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog at the given time; OK reports {hour, minute}. */
        public h a(int hour, int minute) {
            final h dialog = new h(context);
            LinearLayout row = new LinearLayout(context);
            final NumberPicker hp = com.example.liangmutian.mypicker.a.wheel(row, 0, 23, hour),
                    mp = com.example.liangmutian.mypicker.a.wheel(row, 0, 59, minute);
            com.example.liangmutian.mypicker.a.buttons(dialog, row, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.a(new int[]{hp.getValue(), mp.getValue()});
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
