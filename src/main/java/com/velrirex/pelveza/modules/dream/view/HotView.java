/*
 * Lays out dream titles as text chips from left to right, wrapping to at most maxLines rows. It
 * starts at startIndex and cycles through the list until a row limit or a full lap stops it.
 * layoutItems rebuilds the children, measures each chip at its natural size and stores its x
 * offset and row index in view tags. onMeasure and onLayout read only those tags and sizes.
 * relayout pages forward from the item after the last one placed. A width change posts a rebuild,
 * and that pending rebuild is cancelled on detach.
 */
package com.velrirex.pelveza.modules.dream.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.pelveza.modules.dream.DreamService;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class HotView extends ViewGroup {

    /**
     * Private copy of the hot dreams; setHotDream replaces its contents.
     */
    List<DreamService.Dream> dreams = new ArrayList<>();

    /**
     * 当前加载的位置
     */
    int position = -1;
    /**
     * 开始加载的位置
     */
    int startIndex = 0;
    /**
     * 最大行数
     */
    private int maxLines = 2;
    /**
     * 行间距
     */
    private int verticalSpacing = 40;
    /**
     * item间间距
     */
    private int horizontalSpacing = 40;

    private OnClickListener clickListener;


    /**
     * Posted from onSizeChanged so the rebuild runs after the current layout pass.
     */
    private Runnable updateSizeTask = new Runnable() {
        @Override
        public void run() {
            hotView.layoutItems();
        }
    };
    /**
     * Assigned after updateSizeTask is created, but the runnable reads it only when it runs, by
     * which time construction has set it.
     */
    HotView hotView = this;

    public HotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        TypedArray typedArray = resources.obtainAttributes(attrs, R.styleable.HotView);
        // Attribute values override the field defaults; missing attributes give 2 lines and 10px
        // spacing.
        maxLines = typedArray.getInteger(R.styleable.HotView_hotMaxLines, 2);
        verticalSpacing = (int) typedArray.getDimension(R.styleable.HotView_hotVerticalSpacing, 10f);
        horizontalSpacing = (int) typedArray.getDimension(R.styleable.HotView_hotHorizontalSpacing, 10f);
        typedArray.recycle();

    }

    private void layoutItems() {
        Log.i("rili hotview:", " getwidth :" + getWidth() + " list size: " + dreams.size());
        // Nothing happens until the view has a width and there is data; the posted size-change
        // task retries once a width exists.
        if (getWidth() <= 0 || dreams.isEmpty()) {
            return;
        }
        if (dreams.size() > 2) {
            Log.i("rili_hotview:", "list content 2: " + dreams.get(2).id + "--" + dreams.get(2).content + "--" + dreams.get(2).title);
        }

        if (startIndex < 0) {
            startIndex = 0;
        }

        // Chips are rebuilt from scratch on every pass.
        removeAllViews();
        int rest = getWidth();
        // 当前行已占用的宽度
        int currentLine = 0;
        int line = 0;
        // position is an unwrapped counter: it can exceed the list size and is reduced with
        // modulo. After the loop it marks the last item placed, and -1 means nothing has been laid
        // out yet.
        position = startIndex - 1;
        // Example: with 5 dreams and startIndex 3, positions 3 to 7 map to items 3, 4, 0, 1, 2.
        // Position 8 maps back to 3 and stops the loop, so each dream appears at most once per
        // pass.
        int firstLineIndex = (position + 1) % dreams.size();
        boolean isLayoutEnd = false;
        while (!isLayoutEnd) {
            position++;
            int currentPosition = position % dreams.size();

            // The position != startIndex test keeps the very first item from ending the loop at
            // once.
            if (position != startIndex && firstLineIndex == currentPosition) {
                // 循环了，中止
                break;
            }

            Log.i("rili", "create new textview hotview..");

            TextView itemView = createItemView();
            DreamService.Dream dream = dreams.get(position % dreams.size());
            itemView.setText(dream.title);
            // The untagged slot keeps the Dream for click handlers; the keyed tags set below are
            // stored separately.
            itemView.setTag(dream);
            if (null != clickListener) {
                itemView.setOnClickListener(clickListener);
            }
            measureView(itemView);
            int measuredWidth = itemView.getMeasuredWidth();
            // A chip wider than the whole view is skipped entirely, and the loop moves on to the
            // next dream.
            if (measuredWidth <= rest) {
                // currentLine already includes a trailing gap. Example: width 300, chips 100 wide,
                // spacing 40. Chips go at x 0 and 140, leaving currentLine at 280. The third chip
                // needs 380 > 300, so it wraps.
                if (measuredWidth + currentLine <= rest) {
                    // 这一行够放置
                    itemView.setTag(R.id.tag, currentLine);
                    itemView.setTag(R.id.line, line);
                    currentLine += measuredWidth + horizontalSpacing;
                    addView(itemView);
                } else {
                    //换行
                    if (line >= maxLines - 1) {
                        // 超过最大行数了，停止addview
                        --position;
                        // position was stepped back first, so relayout resumes with the chip that
                        // did not fit.
                        isLayoutEnd = true;
                        break;
                    } else {
                        // 没有超过最大行数，换行后开始增加view
                        line++;
                        // R.id.tag holds the chip's x offset and R.id.line its row index; onLayout
                        // and onMeasure depend on both being set.
                        itemView.setTag(R.id.tag, 0);
                        itemView.setTag(R.id.line, line);
                        currentLine = measuredWidth + horizontalSpacing;
                        addView(itemView);
                    }

                }
            }

        }
    }

    /**
     * Shows the next page of dreams. Example: 10 dreams where the chip at position 6 did not fit
     * leaves position 5, so the next pass starts at 6. It is ignored before the first layout.
     */
    public void relayout() {
        if (position != -1) {
            startIndex = position + 1;
            position = -1;
            layoutItems();
        }
    }


    public void measureView(View child) {
        // Unspecified specs give each chip its natural text width and height.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    public TextView createItemView() {
        return (TextView) inflate(getContext(), R.layout.module_dream_hot_item_layout, null);
    }

    public void refresh() {
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending rebuild so it cannot run after the view is detached.
        removeCallbacks(updateSizeTask);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        Log.i("rili", "onLayout: getChildCount: " + childCount);
        for (int i = 0; i < childCount; i++) {

            View childAt = getChildAt(i);
            int currentLine = (int) childAt.getTag(R.id.tag);
            int line = (int) childAt.getTag(R.id.line);
            // Rows are spaced by chip height plus verticalSpacing. Example: height 60 and spacing
            // 10 put row 1 at top 70 and bottom 130.
            int top = line * childAt.getMeasuredHeight() + line * verticalSpacing;
            childAt.layout(currentLine, top, currentLine + childAt.getMeasuredWidth(), (line + 1) * childAt.getMeasuredHeight() + line * verticalSpacing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec size as the width whatever the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        if (childCount == 0) {
            Log.i("rili", "getChildCount = 0");
            setMeasuredDimension(width, 0);
        } else {
            Log.i("rili", "getChildCount :" + childCount);
            // Children are not measured here; their sizes come from measureView in layoutItems.
            // Children are added in row order, so the last one carries the highest row.
            View viewLast = getChildAt(childCount - 1);
            if (viewLast == null) {
                setMeasuredDimension(width, 0);
                Log.i("rili", "getChildAt i = null");
            } else {
                //最后一个控件高
                int height = viewLast.getMeasuredHeight();
                //总共多少行
                int line = (int) viewLast.getTag(R.id.line) + 1;
                Log.i("rili", "onMeasure intValue: " + line);
                //总高度
                int finalHeight = height * line + (line - 1) * verticalSpacing;
                setMeasuredDimension(width, finalHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("rili", " hotview onSizeChanged..");
        super.onSizeChanged(w, h, oldw, oldh);

        // Only width changes matter, because the row breaking depends only on width.
        if (w != oldw) {
            // 宽度变化才需要重新排列
            Log.i("rili", "post to mainThread update size");
            post(updateSizeTask);
        }
    }

    public void setHotDream(List<DreamService.Dream> hots) {
        Log.i("rili", " setHotDream ..");

        dreams.clear();
        // A null list is treated the same as an empty one.
        if (hots != null && hots.size() > 0) {
            dreams.addAll(hots);
        }
        position = -1;
        startIndex = 0;
        layoutItems();
    }

    /**
     * The listener is applied as chips are created, so it reaches existing chips only after the
     * next layout pass.
     */
    public void setOnHotClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }
}
