/*
 * Draws a vertically scrolling list of text items. The centre row is marked by two lines, and the
 * rows above and below are faded by a white gradient. A single scrollOffset drives everything:
 * touch moves change it directly, and on release an OverScroller snaps or flings it to a row
 * boundary while computeScroll copies the animated value back each frame. Sizes are computed on
 * the first draw. After that, centre requests queued by setCenterItem are turned into an offset,
 * and getCenterItem derives the selection from the offset, wrapping it when circular.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.velrirex.pelveza.utils.RxUtils;

import java.util.ArrayList;

public class TWheelView extends View {

    // 自定义选项类
    private class WheelItem {
        public String label;
        public Object value;

        public WheelItem(String label, Object value) {
            this.label = label;
            this.value = value;
        }
    }

    private OverScroller scroller;
    private float lastTouchY;
    /**
     * Pixel shift of the list. At 0, item 0 sits in the top row, and each step of -itemHeight
     * moves one later item up.
     */
    private float scrollOffset = 0f;
    private float downTouchY;
    private long downTime;
    private float selectionHeight;
    private ArrayList<WheelItem> items;
    private Paint textPaint;
    private Paint fadePaint;
    private int itemHeight;
    private int viewHeight;
    private int viewWidth;
    private int centerX;
    private int reserved = 0;
    private int visibleItems = 5;  // 默认的要显示的item数量
    private float textSize = 16f;
    private boolean circular = false;
    /**
     * Scales how far a quick swipe travels in settleScroll; larger values go further for the same
     * swipe.
     */
    private int flingRate = 120;
    private int maxScrollOffset;
    private int minScrollOffset;
    private int textColor = Color.BLACK;
    private int lineColor = Color.GRAY;
    private int pendingCenterIndex = -1;  // 中心选项的位置(在onDraw触发新视图前设置)
    private int contentHeight;
    private int unusedIndex = -1;
    private int itemCount = 0;  // 选项总数
    private Shader fadeShader;
    private float upperLineY;
    private float lowerLineY;
    /**
     * Public so callers can force computeLayout to recalculate sizes, which otherwise happens only
     * once.
     */
    public boolean needsLayout = true;  // 重新计算布局
        
    public TWheelView(Context context) {
        this(context, null);
    }

    public TWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 获取基线
    private float getTextBaseline(Paint p, float y, float height) {
        Paint.FontMetricsInt fmi = p.getFontMetricsInt();
        // Places the baseline so the text is vertically centred in the band from y to y+height.
        // With y 0, height 60, top -20 and bottom 5, the baseline is 37.5.
        return (2f * y + height - fmi.bottom - fmi.top) / 2f;
    }

    private void init() {
        scroller = new OverScroller(getContext());

        items = new ArrayList<WheelItem>();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(RxUtils.toPx(getContext(),textSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        fadePaint = new Paint();

        // 偶数加1
        if ((visibleItems % 2) == 0) {
            visibleItems += 1;
        }
    }

    // 滑动
    private void scrollBy(float y) {
        scrollOffset += y;
        invalidate();
    }

    // 布局计算
    private void computeLayout() {
        if (!needsLayout) {
            return;
        }

        // 中线
        viewWidth = this.getWidth();
        centerX = viewWidth / 2;
        
        // 选项高度
        viewHeight = this.getHeight();
        // Uses integer division, so 300 px of content height with 5 rows gives 60 px rows.
        itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / visibleItems;

        // 总高度 = item总数 * item高度
        contentHeight = itemCount * itemHeight;

        // These are the offsets at which the last or the first item sits in the centre row. With
        // 10 items, 60 px rows and 5 visible rows, max is 120 and min is -(600 - 180) = -420.
        minScrollOffset = -(getRealHeight() - itemHeight * ((visibleItems + 1) / 2));
        maxScrollOffset = itemHeight * ((visibleItems - 1) / 2);
        
        selectionHeight = itemHeight;
        
        // 两条线位置
        upperLineY = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() - (selectionHeight / 2f);
        lowerLineY = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() + (selectionHeight / 2f);
        
        // 渐变
        fadeShader = new LinearGradient(0, 0, 0, viewHeight,
                new int[]{0xffffffff, 0xaaffffff, 0x00ffffff, 0x00ffffff, 0xaaffffff, 0xffffffff},
                new float[]{0f, upperLineY/viewHeight, upperLineY/viewHeight, lowerLineY/viewHeight, lowerLineY/viewHeight, 1},
                Shader.TileMode.REPEAT);
        fadePaint.setShader(fadeShader);

        // Values stay cached until needsLayout is set again.
        needsLayout = false;
    }

    // 最佳位置修正
    private void settleScroll() {
        // In non-circular mode, an offset past either bound springs back to that bound over 400
        // ms.
        if (!circular && scrollOffset < -(getRealHeight() - itemHeight * ((visibleItems + 1) / 2))) {
            scroller.startScroll(0, (int) scrollOffset, 0,
                    itemHeight * ((visibleItems + 1) / 2) - getRealHeight() - (int) scrollOffset, 400);
        } else if (!circular && scrollOffset > itemHeight * ((visibleItems - 1) / 2)) {
            scroller.startScroll(0, (int) scrollOffset, 0,
                    itemHeight * ((visibleItems - 1) / 2) - (int) scrollOffset, 400);
        } else {
            long time = System.currentTimeMillis();
            // A slow press (over 250 ms) or a drag under half a row snaps to the nearest row. With
            // 60 px rows, -100 has mod -40 and moves to -120, while -80 moves back to -60.
            if (time - downTime > 250 || Math.abs(lastTouchY - downTouchY) < itemHeight / 2) {
                int mod = (int) scrollOffset % itemHeight;
                if (Math.abs(mod) > itemHeight / 2) {
                    if (scrollOffset < 0)
                        scroller.startScroll(0, (int) scrollOffset, 0, -itemHeight - mod);
                    else
                        scroller.startScroll(0, (int) scrollOffset, 0, itemHeight - mod);
                } else {
                    scroller.startScroll(0, (int) scrollOffset, 0, -mod);
                }
            } else {
                // A quick swipe projects forward by flingRate times the speed in px per ms, then
                // truncates toward zero to a row multiple. For example, from -120, a 300 px upward
                // drag in 200 ms at rate 120 ends at -300.
                int snap = (int) (scrollOffset + flingRate * (lastTouchY - downTouchY) / (time - downTime));
                snap = (snap / itemHeight) * itemHeight;

                if (!circular) {
                    if (snap < minScrollOffset) {
                        snap = minScrollOffset;
                    } else if (snap > maxScrollOffset) {
                        snap = maxScrollOffset;
                    }
                }

                scroller.startScroll(0, (int) scrollOffset, 0, (int) (snap - scrollOffset), 400);
            }
        }
    }

    // 获取总高度
    private int getRealHeight() {
        // The height is cached and refreshed only when zero or by computeLayout, so items added
        // after layout are not counted until then.
        if (contentHeight == 0) {
            contentHeight = itemCount * itemHeight;
        }
        return contentHeight;
    }

    public void addItem(String label, Object value) {
        items.add(new WheelItem(label, value));
        // itemCount mirrors the list size and drives every range check.
        itemCount += 1;
    }
    public void addItems(String[] labels) {
        for (String label : labels) {
            // Each label also serves as its own value.
            addItem(label, label);
        }
    }
    
    @Override
    public void computeScroll() {
        // While an animation runs, this copies its position and redraws, which leads back here
        // until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        }
        super.computeScroll();
    }
    
    // 获取中间项目
    public Object getCenterItem() {
        Object centerItem = null;
        // A queued centre request that has not been drawn yet wins over the offset.
        if (pendingCenterIndex >= 0) {
            centerItem = items.get(pendingCenterIndex).value;
        } else if (itemHeight == 0) {
            // Not laid out yet, so no row has been drawn: the first item, as setCenterItem(0) gives.
            if (itemCount > 0) centerItem = items.get(0).value;
        } else {
            // Snaps the offset to the nearest row at once, with the same rounding as settleScroll,
            // and cancels any running animation, so calling this getter changes what is on screen.
            int mod = (int) scrollOffset % itemHeight;
            if (Math.abs(mod) > itemHeight / 2) {
                if (scrollOffset < 0)
                    scrollOffset -= itemHeight + mod;
                else
                    scrollOffset += itemHeight - mod;
            } else {
                scrollOffset -= mod;
            }
            scroller.forceFinished(true);
            invalidate();

            int index = 0;

            if (!circular) {
                if (scrollOffset < minScrollOffset) {
                    index = itemCount - 1;
                } else if (scrollOffset > maxScrollOffset) {
                    index = 0;
                } else {
                    // Finds the row under the centre line: offset -120 with 5 visible rows gives 2
                    // + 2 = index 4.
                    index = (int) (scrollOffset / (-itemHeight) + ((visibleItems - 1) / 2));
                }
            } else {
                // Wraps the offset into one period that starts at min. With 10 items of 60 px,
                // offset 180 becomes -420 and selects the last item.
                if (scrollOffset < minScrollOffset || scrollOffset >= maxScrollOffset) {
                    mod = (int) ((scrollOffset - minScrollOffset) % contentHeight);
                    if (mod < 0) mod += contentHeight;
                    scrollOffset = minScrollOffset + mod;
                }

                index = (int) (scrollOffset / (-itemHeight) + ((visibleItems - 1) / 2));
            }

            if (itemCount > 0) centerItem = items.get(index).value;
        }

        return centerItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeLayout();

        // 设置中心位置
        if (pendingCenterIndex >= 0) {
            // Inverse of the mapping in getCenterItem: index 4 with 5 visible rows of 60 px gives
            // -120.
            scrollOffset = -(pendingCenterIndex - (visibleItems - 1) / 2) * itemHeight;
            pendingCenterIndex = -1;
        }

        // Index of the first row to draw: offset -130 with 60 px rows gives 2, and offset 70 gives
        // -1.
        int firstIndex = (int) -scrollOffset / itemHeight;  // 最上面消失的item数量
        int y = 0;

        // 依次绘制items
        textPaint.setColor(textColor);
        // Two extra rows cover the partly visible rows at the top and bottom while scrolling.
        for (int i = firstIndex; i < visibleItems + firstIndex + 2; i++, y++) {
            // Equals the row's index times itemHeight plus the offset, so row 2 at offset -130
            // starts at -10.
            float top = itemHeight * y + scrollOffset % itemHeight;
            
            if (i >= 0 && i < itemCount) {
                // 绘制item: label
                canvas.drawText(items.get(i).label, centerX,
                        getTextBaseline(textPaint, top, itemHeight), textPaint);
            } else if (circular && itemCount > 0) {
                // Negative indices wrap too, so -1 with 10 items draws item 9.
                canvas.drawText(items.get(i % itemCount < 0 ? i % itemCount + itemCount : i % itemCount).label,
                        centerX, getTextBaseline(textPaint, top, itemHeight), textPaint);
            }
        }

        // 绘制两条线
        textPaint.setColor(lineColor);
        // The lines reuse textPaint, which is why its colour is reset to textColor at the start of
        // each draw.
        canvas.drawLine(getPaddingLeft(), upperLineY, viewWidth - getPaddingRight(), upperLineY, textPaint);
        canvas.drawLine(getPaddingLeft(), lowerLineY, viewWidth - getPaddingRight(), lowerLineY, textPaint);

        // 绘制渐变蒙版
        fadePaint.setShader(fadeShader);
        // Drawn last so the fade lies over the text and lines.
        canvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // The down position and time are what settleScroll measures the swipe from.
                lastTouchY = downTouchY = e.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                settleScroll();
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentTouchY = e.getRawY();
                // The list follows the finger pixel for pixel with no bounds; settleScroll
                // corrects the offset on release.
                scrollBy(currentTouchY - lastTouchY);
                lastTouchY = currentTouchY;
                break;
        }
        // Always consumes the event so move and up events keep arriving.
        return true;
    }
    


    /**
     * Out-of-range indices are ignored but still trigger a redraw. A valid index takes effect on
     * the next onDraw.
     */
    public void setCenterItem(int index) {
        if (index >= 0 && index < itemCount) {
            pendingCenterIndex = index;
        }

        // 重绘
        invalidate();
    }

    /**
     * Centres the first item whose label is equal; with no match the wheel is left as it is.
     */
    public void setCenterItem(String label) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            WheelItem item = items.get(i);
            if (label.equals(item.label)) {
                pendingCenterIndex = i;
                invalidate();
                break;
            }
        }
    }

    /**
     * Requests no redraw, so the change shows on the next draw or release.
     */
    public void setCircle(boolean circular) {
        this.circular = circular;
    }

    public void setLineColor(int color) {
        this.lineColor = color;

        // 重绘
        invalidate();
    }
    
    public void setRate(int r) {
        this.flingRate = r;
    }

    public void setTextColor(int color) {
        this.textColor = color;

        // 重绘
        invalidate();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        textPaint.setTextSize(RxUtils.toPx(getContext(),size));

        // 重绘
        invalidate();
    }
}
