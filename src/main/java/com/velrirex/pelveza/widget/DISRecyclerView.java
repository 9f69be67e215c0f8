/*
 * RecyclerView that takes the full height of its content. It replaces the height spec with AT_MOST
 * of a very large size, so the layout manager measures every row instead of stopping at the
 * parent's height.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 高度由内容决定的RecyclerView
 */
public class DISRecyclerView extends RecyclerView{
    public DISRecyclerView(Context context) {
        super(context);
    }

    public DISRecyclerView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DISRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size has to fit in 30 bits.
        // Integer.MAX_VALUE >> 2 is the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
