/*
 * Makes a RelativeLayout square by passing the width spec as both measure specs, so the height
 * always follows the width the parent allows.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Square cell: its height is made the same as its width.
 */
public class SameLayout extends RelativeLayout {
    public SameLayout(Context context) {
        super(context);
    }

    public SameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
