/*
 * Plain View that wraps text at spaces and draws each line in its own equal horizontal band.
 * setText splits the text into `words`. onMeasure packs the words greedily into `lines` within the
 * offered width, then cuts the list to `maxLines`. onDraw draws the lines either centered or at x
 * = 0. Each setter updates the paint or a field, turns the drawing cache off, and asks for a new
 * layout, a redraw, or both. onDraw turns the cache back on. The fields are protected so that
 * AlignBreakTextView can reuse this state.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自动多行自动居中显示的TextView
 */

public class BreakTextView extends View {
    /**
     * This is filled by setText and read only during measuring.
     */
    protected List<String> words = new ArrayList<>();
    /**
     * onMeasure rebuilds this list, and onDraw reads it.
     */
    protected List<String> lines = new ArrayList<>();
    protected List<String> wrappedLines = new ArrayList<>();
    protected final StringBuilder lineBuilder = new StringBuilder();
    protected String text;
    /**
     * Half of ascent plus descent, recomputed whenever the text size changes. Subtracting it
     * centers the glyphs vertically on a point.
     */
    protected float baselineOffset;
    /**
     * A value of 0 means no limit.
     */
    protected int maxLines;//最多显示的行数，0为不限制

    protected boolean textCenter;//文字居中，默认是左对齐的

    protected TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);

    protected Context context;

    public BreakTextView(Context context) {
        // The two-argument constructor already stores the context.
        this(context, null);
        this.context = context;
    }

    public BreakTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The width is truncated to an int. A null or empty string, or a null paint, gives 0.
     */
    protected int measureTextWidth(Paint paint, String str) {
        int width = 0;
        if (TextUtils.isEmpty(str) || paint == null)
            return width;
        if (!TextUtils.isEmpty(str)) {
            width = (int) paint.measureText(str);
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < lines.size() && lines != null; i++) {
            if (!TextUtils.isEmpty(lines.get(i))) {
                if (textCenter) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // With CENTER alignment, x is the midpoint of the canvas, so each line centers
                    // on its own.
                    canvas.drawText(lines.get(i), canvas.getWidth() / 2, canvas.getHeight() * (1.0f / (2 * lines.size()) + (i) * (1.0f / lines.size())) - baselineOffset, textPaint);
                } else {
                    canvas.drawText(lines.get(i), 0, canvas.getHeight() * (1.0f / (2 * lines.size()) + (i) * (1.0f / lines.size())) - baselineOffset, textPaint);
                }
            }
        }
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Text that fits within widthSize stays on one line. Only wider text is broken at the
        // words.
        if (measureTextWidth(textPaint, text) > widthSize) {
            for (int i = 0; i < words.size(); i++) {
                //如果加上下一个字长度没超过最大长度，继续添加，否则换行添加
                if (measureTextWidth(textPaint, words.get(i)) + textPaint.measureText(lineBuilder.toString()) < widthSize) {
                    lineBuilder.append(words.get(i)).append(" ");
                } else {
                    lines.add(lineBuilder.toString());
                    lineBuilder.delete(0, lineBuilder.length());
                    lineBuilder.append(words.get(i)).append(" ");
                }
                // The last line is flushed, and the shared builder is emptied for the next pass.
                if (i == words.size() - 1) {
                    lines.add(lineBuilder.toString());
                    lineBuilder.delete(0, lineBuilder.length());
                }
            }
        } else lines.add(text);

        if (maxLines != 0 && lines.size() > maxLines) {
            wrappedLines.clear();
            for (int i = 0; i < maxLines; i++) {
                // Every kept line is trimmed. The final kept line also loses its last word, so "c
                // d" becomes "c".
                String wrappedText = lines.get(i).trim();
                if (i == maxLines - 1) {
                    int index = wrappedText.lastIndexOf(" ");
                    if (index != -1) {
                        wrappedText = wrappedText.substring(0, index);
                    }
                }
                wrappedLines.add(wrappedText);
            }
            lines.clear();
            for (int i = 0; i < wrappedLines.size(); i++) {
                lines.add(wrappedLines.get(i));
            }
        }
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // The first line's width is used only when there is a single line. Several lines take
            // the full widthSize.
            width = measureTextWidth(textPaint, lines.get(0));
            if (lines.size() > 1) {
                width = widthSize;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // The height is one line's font-metric height multiplied by the line count. Only a
            // single line is clamped to an AT_MOST size.
            height = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
            if (lines.size() > 1) {
                height *= lines.size();
            } else if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置字号大小
     *
     * @param mTextSizePX
     */
    public void setTextSize(int mTextSizePX) {
        textPaint.setTextSize(mTextSizePX);
        // This matches setTextSizeForPX except for the parameter type. Both recompute the baseline
        // offset, because it depends on the text size.
        baselineOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        setDrawingCacheEnabled(false);
        requestLayout();
        invalidate();
    }

    /**
     * 设置以像素为单位的字体大小
     *
     * @param mTextSizePX
     */
    public void setTextSizeForPX(float mTextSizePX) {
        textPaint.setTextSize(mTextSizePX);
        baselineOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        setDrawingCacheEnabled(false);
        requestLayout();
        invalidate();
    }

    /**
     * 设置最多显示的行数
     *
     * @param line
     */
    public void setLine(int line) {
        maxLines = line;
        //强制重绘
        requestLayout();
        setDrawingCacheEnabled(false);
        invalidate();
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        // A color change does not alter the size, so a redraw is enough without a new layout.
        textPaint.setColor(color);
        setDrawingCacheEnabled(false);
        invalidate();
    }

    /**
     * 设置内容
     * 切断字符串为字符串数组
     *
     * @param text
     */
    public void setText(String text) {
        // text must not be null. Runs of spaces leave empty entries in words.
        this.text = text.trim();
        words.clear();
        Collections.addAll(words, this.text.split(" "));
        setDrawingCacheEnabled(false);
        requestLayout();
        invalidate();
    }

    /**
     * 设置文字是否居中显示
     */
    public void setTextCenter(boolean textCenter) {
        this.textCenter = textCenter;
        setDrawingCacheEnabled(false);
        invalidate();
    }
}
