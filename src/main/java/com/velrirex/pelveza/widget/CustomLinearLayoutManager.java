/*
 * Wraps LinearLayoutManager with one switch. While scrolling is switched off, canScrollVertically
 * reports false, so the RecyclerView does not scroll vertically on its own.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off, for lists inside a ScrollView.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a layout that cannot scroll vertically stays that way even
        // when scrolling is enabled.
        return scrollEnabled && super.canScrollVertically();
    }
}
