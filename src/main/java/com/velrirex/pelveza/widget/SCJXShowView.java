/*
 * Fills a horizontal strip with one equal-width text cell per entry. Each cell shows the last
 * character of time, then jx, then range if asked for, one per line. Cells whose jx is 吉 get their
 * own text color. On today's view, the isNow entry also gets a background tint.
 */
package com.velrirex.pelveza.widget;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 十二时辰吉凶条：每个时辰一格，上为时辰地支，下为吉/凶；当天时高亮当前时辰(isNow)
 */
public class SCJXShowView extends LinearLayout {

    public SCJXShowView(Context context) {
        this(context, null);
    }

    public SCJXShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param items     时辰数据，键 time(干支)、range、jx、isNow
     * @param showRange 是否在每格下方显示时间段
     * @param isToday   是否当天，只有当天才标出当前时辰
     */
    public void updateItems(List<ContentValues> items, boolean showRange, boolean isToday) {
        // Every call rebuilds the strip from scratch, so old cells never linger. A null list
        // leaves the strip empty.
        removeAllViews();
        if (items == null) return;
        for (ContentValues item : items) {
            String time = item.getAsString("time");
            String jx = item.getAsString("jx");
            // Keeps only the last character, so a time of 甲子 shows 子. A null or empty time gives
            // an empty first line.
            String hour = time == null || time.isEmpty() ? "" : time.substring(time.length() - 1);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(hour + "\n" + (jx == null ? "" : jx)
                    + (showRange && item.getAsString("range") != null ? "\n" + item.getAsString("range") : ""));
            cell.setTextColor("吉".equals(jx) ? Color.parseColor("#ff5962") : Color.parseColor("#333333"));
            // Boolean.TRUE.equals treats a missing isNow as false.
            if (isToday && Boolean.TRUE.equals(item.getAsBoolean("isNow"))) {
                cell.setBackgroundColor(Color.parseColor("#33ff5962"));
            }
            // Width 0 with weight 1 splits the strip evenly, so twelve entries each take a
            // twelfth.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
