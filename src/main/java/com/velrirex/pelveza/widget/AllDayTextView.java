/*
 * Text view whose color follows its selected state: gray when selected, orange when not. The
 * constructor applies the unselected color from the start.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AllDayTextView extends TextView {

    public AllDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Colors are read from framework resources on every call, so toggling the selection
        // repaints the text right away.
        setTextColor(selected ? getResources().getColor(android.R.color.darker_gray) : getResources().getColor(android.R.color.holo_orange_dark));
    }
}
