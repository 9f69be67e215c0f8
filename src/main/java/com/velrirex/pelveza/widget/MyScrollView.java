/*
 * Checks its own scroll position on every scroll change. It reports to its single listener only
 * when the end of the first child comes into view or leaves it, not on every scroll step.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it reaches the bottom of its content and when it
 * leaves it again.
 */
public class MyScrollView extends ScrollView {
    private OnScrollToBottomListener listener;
    /**
     * Holds the last reported state. It starts false, so a first scroll that lands at the bottom
     * fires onScrollToBottom.
     */
    private boolean atBottom;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Without a child or a listener nothing is compared, and atBottom keeps its old value.
        if (child == null || listener == null) {
            return;
        }
        // The view counts as at bottom once the visible window reaches the content's end. For
        // example, a 1000 px child in a 600 px view is at bottom once t reaches 400.
        boolean bottom = t + getHeight() >= child.getMeasuredHeight();
        if (bottom != atBottom) {
            atBottom = bottom;
            if (bottom) {
                listener.onScrollToBottom();
            } else {
                listener.onScrollAwayFromBottom();
            }
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onScrollAwayFromBottom();
    }
}
