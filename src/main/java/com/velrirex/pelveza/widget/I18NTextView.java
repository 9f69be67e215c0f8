/*
 * TextView subclass that only passes the three standard view constructors to TextView, so it can
 * be inflated from XML and acts as a plain TextView.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class I18NTextView extends TextView {
    public I18NTextView(Context context) {
        super(context);
    }

    public I18NTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public I18NTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
