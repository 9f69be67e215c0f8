/*
 * ExpandableListView that takes the full height of its expanded content. It measures with an
 * AT_MOST height so large that the list sizes itself to all of its visible rows.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 高度由内容决定的ExpandableListView
 */
public class DisExpandableListView extends ExpandableListView {
    public DisExpandableListView(Context context) {
        super(context);
    }

    public DisExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DisExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This constructor exists only on API 21 and later, because the four-argument super
        // constructor arrived at that level.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

}
