/*
 * RadioButton subclass that only passes the three standard view constructors to RadioButton, so it
 * can be inflated from XML and acts as a plain RadioButton.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class I18NRadioButton extends RadioButton {
    public I18NRadioButton(Context context) {
        super(context);
    }

    public I18NRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public I18NRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
