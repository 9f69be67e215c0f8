/*
 * Configures a PopupWindow as a full-width panel as tall as its content. It takes focus and uses
 * the AnimBottom animation style.
 */
package com.velrirex.pelveza.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zsoft.calendar.R;

/**
 * Full-width popup that slides in from the bottom; a tap outside closes it.
 */
public class TPopWindow extends PopupWindow {

    public TPopWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set here together with outside-touchable, so that taps outside
        // the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
    }
}
