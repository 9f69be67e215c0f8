/*
 * A custom View that draws its adapter's item views itself instead of adding them as children:
 * each onDraw measures, translates and draws the rows around currentItem, shifted by
 * scrollingOffset. Touch moves and the Scroller-driven animator both go through doScroll, which
 * turns pixels into index steps; when motion ends, justify animates the leftover offset to zero
 * and finishScrolling tells the listeners. itemHeight is a cache cleared on adapter, data and size
 * changes. Without an adapter, drawing and touch do nothing.
 */
package com.velrirex.pelveza.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.pelveza.ui.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems of the adapter's item views around the current item, scrolls
 * them by dragging and flinging, and settles on the item nearest the centre.
 */
public class WheelView extends View {
    /**
     * Length in milliseconds of the snap that brings the offset back to zero.
     */
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * Cached row height in pixels; 0 means getItemHeight must work it out again.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;
    private boolean isScrollingPerformed;
    private boolean justifying;
    /**
     * Pixel shift of the rows from their resting place, kept within about half a row by doScroll;
     * positive moves rows down.
     */
    private int scrollingOffset;
    /**
     * Last Y used for a drag step, moved forward only by whole pixels applied.
     */
    private float lastTouchedY;
    /**
     * Scroller Y at the previous animation frame, so each frame scrolls by the difference.
     */
    private int lastScrollY;

    /**
     * Only passed as the parent when item views are inflated; views are never added to it.
     */
    private final FrameLayout itemsParent;
    /**
     * Item views free for reuse; onDraw puts drawn views back and getItemView takes them out.
     */
    private final List<View> recycled = new LinkedList<View>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();

    /**
     * Any data change from the adapter clears the cached height and redraws.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    /**
     * Runs once per animation frame while the Scroller moves: it applies the frame's change
     * through doScroll and posts itself again until the Scroller is done. A finished fling that
     * stops between rows leads to justify; a finished snap, or a stop exactly on a row, resets the
     * offset and ends scrolling.
     */
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // justifying tells a finished fling, which still needs a snap, from a finished snap,
            // which must not start another.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (!justifying && scrollingOffset != 0) {
                justify();
            } else {
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsParent = new FrameLayout(context);
        scroller = new Scroller(context);
        // A fling scrolls from Y 0 with the touch speed and no bounds; the animator turns Scroller
        // positions into doScroll steps.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                startAnimation();
                return true;
            }
        });
        // Long press is off, so holding a finger still on the wheel never fires a long-press
        // gesture.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    /**
     * Moves the data observer from the old adapter to the new one.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterObserver(dataObserver);
        }
        viewAdapter = adapter;
        // Reused views are dropped so the new adapter is never handed a view made by the old one.
        recycled.clear();
        if (viewAdapter != null) {
            viewAdapter.registerObserver(dataObserver);
            int count = viewAdapter.getItemsCount();
            // Keep the current item within the new items, e.g. day 31 becomes 28 in February.
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
        }
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        // Only a redraw is needed; wrap and doScroll read the flag on their next call.
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The row count changes the measured height, so layout is asked again.
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at index; a cyclic wheel wraps indexes out of range, others ignore them.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Example with 12 items: -1 becomes 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        // Setting the same index keeps any scroll offset and skips the redraw.
        if (index != currentItem) {
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void invalidateWheel() {
        // Clearing the cache makes the next draw measure the row height again.
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    private int wrap(int index) {
        int count = itemsCount();
        // A wheel that is not cyclic gets the index back unchanged, so rows beyond the ends draw
        // the adapter's empty view.
        return isCyclic && count > 0 ? ((index % count) + count) % count : index;
    }

    private View getItemView(int index) {
        // Out-of-range rows use a fresh empty view that never enters the reuse list.
        if (index < 0 || index >= itemsCount()) {
            return viewAdapter.createEmptyItemView(null, itemsParent);
        }
        View convert = recycled.isEmpty() ? null : recycled.remove(0);
        View view = viewAdapter.getItemView(index, convert, itemsParent);
        // A convert view the adapter did not use goes back to the list for later.
        if (view != convert && convert != null) {
            recycled.add(convert);
        }
        return view;
    }

    /**
     * Measures at the exact width with free height and lays the view out at 0,0, since it is drawn
     * directly and never laid out by a parent.
     */
    private int measureItem(View view, int width) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view.getMeasuredHeight();
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // With a fixed layout height the wheel splits it evenly, e.g. 250 px over 5 rows gives 50;
        // otherwise item 0's measured height is used.
        if (getHeight() > 0 && visibleItems > 0 && getLayoutParams() != null
                && getLayoutParams().height > 0) {
            itemHeight = getHeight() / visibleItems;
        } else if (itemsCount() > 0) {
            View view = viewAdapter.getItemView(0, null, itemsParent);
            itemHeight = view == null ? 0 : measureItem(view, Math.max(getWidth(), 1));
        }
        // A failed measure is not cached, so a later call tries again; the fallback is never below
        // 1, which keeps doScroll's half-row tests working.
        if (itemHeight <= 0) {
            return getHeight() > 0 ? Math.max(1, getHeight() / Math.max(1, visibleItems)) : 1;
        }
        return itemHeight;
    }

    /**
     * When the height is not exact, it is item 0's height times visibleItems, e.g. 40 × 5 = 200,
     * cut to the AT_MOST limit such as 150.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && itemsCount() > 0) {
            View view = viewAdapter.getItemView(0, null, itemsParent);
            int h = view == null ? 0 : measureItem(view, Math.max(width, 1)) * visibleItems;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(h, height) : h;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size can change the per-row height, so the cache is cleared.
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0 || getWidth() == 0) {
            return;
        }
        int h = getItemHeight();
        int center = getHeight() / 2;
        // One row beyond each side of the visible ones: with 5 visible, half is 3 and rows -3 to 3
        // are drawn, so rows sliding in during a scroll already show.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = wrap(currentItem + i);
            View view = getItemView(index);
            if (view == null) {
                continue;
            }
            measureItem(view, getWidth());
            // Row 0 centres on the view: with height 200 and h 40 it starts at 80, then moves by
            // scrollingOffset; a view shorter than h is centred in its slot.
            int top = center - h / 2 + i * h + scrollingOffset + (h - view.getMeasuredHeight()) / 2;
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
            // Only real item views return to the reuse list; empty views do not.
            if (index >= 0 && index < itemsCount()) {
                recycled.add(view);
            }
        }
        // Two lines frame the middle row, h/2 above and below the centre.
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed even when nothing can scroll, so touches never pass through the
        // wheel.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // A new touch stops any fling or snap in progress so the finger takes over at
                // once.
                scroller.forceFinished(true);
                removeCallbacks(animator);
                justifying = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Listeners hear started once per drag, on its first move; finishScrolling clears
                // the flag.
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                int delta = (int) (event.getY() - lastTouchedY);
                if (delta != 0) {
                    doScroll(delta);
                    // Only the whole pixels applied are added, so fractions of a pixel carry over
                    // to the next move.
                    lastTouchedY += delta;
                }
                break;
        }
        // A fling is handled by the detector on release; any other release or cancel snaps the
        // wheel to the nearest row.
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    /**
     * Moves the items by delta pixels, stepping the current item each time the offset passes half
     * an item; a wheel that is not cyclic stops at its first and last items.
     */
    private void doScroll(int delta) {
        // Example with h 40: offset 0 plus delta 50 is 50, over 20, so currentItem drops by one
        // and the offset becomes 10. Dragging down shows earlier items.
        int h = getItemHeight();
        int count = itemsCount();
        scrollingOffset += delta;
        while (scrollingOffset > h / 2 && (isCyclic || currentItem > 0)) {
            // On a cyclic wheel, stepping before item 0 wraps to the last item and stepping past
            // the last wraps to 0.
            currentItem = currentItem > 0 ? currentItem - 1 : count - 1;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2 && (isCyclic || currentItem < count - 1)) {
            currentItem = currentItem < count - 1 ? currentItem + 1 : 0;
            scrollingOffset += h;
        }
        // Past either end of a wheel that is not cyclic, the offset is held at 0 and any fling is
        // stopped, so the first and last rows can't be pulled away.
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Example: offset 15 starts a 200 ms scroll of -15, and the animator's negative steps bring
     * the offset to 0; with no offset it ends at once.
     */
    private void justify() {
        if (scrollingOffset != 0) {
            justifying = true;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            startAnimation();
        } else {
            finishScrolling();
        }
    }

    private void startAnimation() {
        // Removing a pending run first keeps a single animator chain going.
        removeCallbacks(animator);
        postOnAnimation(animator);
    }

    /**
     * Clears the snap flag and tells listeners finished only if they were told started, so a tap
     * alone sends nothing.
     */
    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
