/*
 * Arranges views supplied by a MeasureViewAdapter in a grid of equal-width cells, with lineSpacing
 * gaps and optional horizontal dividers between rows. setAdapter registers the view as the
 * adapter's refresh listener and takes the column count. onRefresh then syncs child views with the
 * adapter and requests layout. onMeasure sizes each child to the cell width and uses the first
 * child's height for every row. onLayout and dispatchDraw position children and dividers from that
 * height. getViewHeight predicts the same height from adapter counts without a layout pass.
 */
package com.velrirex.pelveza.modules.dream.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.adapter.MeasureViewAdapter;
import com.velrirex.pelveza.modules.dream.holder.MeasureItemBaseHolder;
import com.velrirex.pelveza.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * support grid / row 两种方式, 列由adapter决定
 */

public class MeasureView extends ViewGroup implements MeasureViewAdapter.Refresh {

    public int itemCount = 8;
    /**
     * Only grows: holders past the current item count are detached from the view but kept for
     * reuse.
     */
    List<MeasureItemBaseHolder> holders = new ArrayList<>();
    /**
     * Serves as the horizontal gap, the vertical gap and the divider stroke width.
     */
    protected int lineSpacing = RxUtils.dpToPx(App.context, 0.7f);
    /**
     * Height of the first measured child; every row is laid out and divided as if it had this
     * height.
     */
    private int itemHeight = 0;
    private boolean initialized = false;
    private int lineMargin = 0;
    private int columns = 1;
    protected MeasureViewAdapter adapter = null;
    protected boolean showDividers = true;

    protected Paint dividerPaint = new Paint();

    public MeasureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSpacing = RxUtils.dpToPx(App.context, 0.7f);
        dividerPaint.setColor(0xfff5f0e9);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(lineSpacing);
    }

    /**
     * Callers request indices in order from 0, so a new holder is needed exactly when index equals
     * the list size.
     */
    private MeasureItemBaseHolder getHolder(int index) {
        MeasureItemBaseHolder holder = null;
        if (index >= holders.size() && adapter != null) {
            holder = adapter.newHolder(getContext());
            holders.add(holder);
        } else {
            holder = holders.get(index);
        }
        return holder;
    }

    private void measureChild(View child, int childWidth) {
        // 这里测量item,如果不手动测量,item的高度会被设置为0
        int directWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(directWidthSpec, heightSpec);
    }

    /**
     * Example: if the adapter count drops from 8 to 5, holders 5 to 7 are removed from the view.
     * If it returns to 8, they are bound again and re-added.
     */
    public void updateChildren() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            MeasureItemBaseHolder holder = getHolder(i);
            adapter.bindHolder(holder, i);
            // The parent check keeps an already attached holder view from being added twice.
            if (holder.getView().getParent() == null) {
                addView(holder.getView());
            }
        }

        for (int i = count; i < holders.size(); i++) {
            if (holders.get(i).getView().getParent() != null) {
                removeView(holders.get(i).getView());
            }
        }
    }

    @Override
    public void onRefresh() {
        updateChildren();
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showDividers) {
            // Rounds up. Example: 7 children in 3 columns give 3 rows, and dividers go between
            // rows 1–2 and 2–3.
            int rows = getChildCount() / columns + ((getChildCount() % columns == 0) ? 0 : 1);
            int height = itemHeight;
            for (int i = 1; i <= rows - 1; i++) {
                // Places the line in the middle of the gap. Example: itemHeight 100 and spacing 2
                // put the first divider at y 101.
                int divider = height * i + (i - 1) * lineSpacing + lineSpacing / 2;
                canvas.drawLine(lineMargin, divider, getWidth() - lineMargin, divider, dividerPaint);
            }

        }
    }

    /**
     * Returns 0 for an empty adapter; otherwise ceil(count / span) rows of itemHeight plus the
     * gaps between them.
     */
    public int getViewHeight() {
        int viewHeight = 0;
        if (adapter.getItemCount() == 0) {
            viewHeight = 0;
        } else {
            // Before any layout, the height is taken from a throwaway holder measured at width
            // 100. That holder is never added to the view.
            if (itemHeight == 0) {
                MeasureItemBaseHolder holder = adapter.newHolder(getContext());
                measureChild(holder.getView(), 100);
                itemHeight = holder.getView().getMeasuredHeight();
            }

            int itemsCount = adapter.getCount();
            // Example: 7 items with span 3 give 3 lines, so the height is 3 * itemHeight + 2 *
            // lineSpacing.
            int line = itemsCount / adapter.getSpanCount()
                    + (((itemsCount % adapter.getSpanCount() == 0) ? 0 : 1));
            int spaceHeight = (line - 1) * lineSpacing;
            viewHeight = line * itemHeight + spaceHeight;
        }
        return viewHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int line;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            // line is 1-based, so the first row gets no top gap.
            line = i / columns + 1;
            int paddingTop = (line - 1) * lineSpacing;
            int top = paddingTop + (line - 1) * itemHeight;
            // The column offset uses the child's measured width, which onMeasure set to the common
            // cell width.
            int left = i % columns * (view.getMeasuredWidth() + lineSpacing);

            view.layout(left,
                    top,
                    left + view.getMeasuredWidth(),
                    top + view.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight;

        int count = getChildCount();
        int rows = 0;
        if (count == 0) {
            viewHeight = 0;
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            rows = count / columns + ((count % columns == 0) ? 0 : 1);
            // Example: width 320, 3 columns and spacing 10 give (320 - 20) / 3 = 100 per cell.
            int childWidth = (viewWidth - (columns - 1) * lineSpacing) / columns; // 子节点的宽度

            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null) {
                    measureChild(view, childWidth);
                    // Only the first child decides itemHeight, so taller later items overlap the
                    // next row.
                    if (i == 0) {
                        itemHeight = view.getMeasuredHeight();
                    }
                }
            }

            // Example: 3 rows of height 100 with spacing 2 measure 304.
            viewHeight = rows * itemHeight + (rows - 1) * lineSpacing;//加的总高度
            setMeasuredDimension(viewWidth, viewHeight);
        }

    }


    public void setAdapter(MeasureViewAdapter adapter) {
        this.adapter = adapter;
        adapter.setRefreshListener(this);
        // The column count is read only here, and this method adds no children; they appear when
        // the adapter triggers onRefresh.
        columns = adapter.getSpanCount();
        itemCount = adapter.getItemCount();
    }

    /**
     * 画分割线的距离
     */

    public void setLineMargin(int margin) {
        // The margin is given in dp and insets both ends of each divider.
        this.lineMargin = RxUtils.dpToPx(getContext(), margin);
    }
}
