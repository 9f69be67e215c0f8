/*
 * Button subclass that only passes the three standard view constructors to Button, so it can be
 * inflated from XML and acts as a plain Button.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class I18NButton extends Button {
    public I18NButton(Context context) {
        super(context);
    }

    public I18NButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public I18NButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
