/*
 * Spaces items in a grid with a given column count and can also draw a horizontal line under each
 * row except the last.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrirex.pelveza.utils.RxUtils;

public class SGItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount = 3;
    private int spacing;
    private boolean drawDividers = false;

    /**
     * spanCount comes from columns and must not be zero, because positions are taken modulo it.
     * res is the spacing in dp.
     */
    public SGItemDecoration(Context context, int res, int columns) {
        spanCount = columns;
        spacing = RxUtils.dpToPx(context, res);
    }

    public SGItemDecoration setDrawDividers(boolean use){
        drawDividers = use;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same total horizontal inset, so the columns stay equal in width.
        // With a spacing of 30 px and three columns, the first column gets left 0 and right 20,
        // the middle gets 10 and 10, and the last gets 20 and 0. All items get 10 at the top and
        // bottom.
        int margins = spacing / 3;
        outRect.set(margins, margins, margins, margins);
        //此处根据当前布局索引与列数对比,设置item左右方向的间距
        if ((parent.getChildLayoutPosition(view) %spanCount == 0)) {
            outRect.left = 0;
            outRect.right = spacing * 2 / 3;
        }
        //最后一列右侧不留间距
        if ((parent.getChildLayoutPosition(view) + 1) % spanCount ==0) {
            outRect.left = spacing * 2 / 3;
            outRect.right = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!drawDividers) {
            return;
        }

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffeaeaea);
        // Works on attached child indexes, not adapter positions. The first child of each row gets
        // a line along its bottom edge across the padded width. With 7 children and 3 columns,
        // lines go under children 0 and 3, and the loop returns at child 6.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i %spanCount != 0) {
                continue;
            }
            if (i >= parent.getChildCount() - spanCount) {
                return;
            }
            View childView = parent.getChildAt(i);
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int top = childView.getBottom();
            int bottom = childView.getBottom();
            c.drawLine(left, top, right, bottom, mPaint);
        }
    }

}
