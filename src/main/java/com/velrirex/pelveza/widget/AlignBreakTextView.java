/*
 * Draws BreakTextView's wrapped lines justified to the full view width, placing each
 * space-separated word on its own with equal gaps between words. onMeasure rebuilds the shared
 * `lines` list from the inherited `text`, `words` and `maxLines` fields, wrapping greedily in the
 * same way as the parent. onDraw splits each line again, sums the word widths with measureWords,
 * and spreads the spare width into the gaps. The last line reuses the gap of the line above it
 * unless it nearly fills the width. If that reused gap would overflow, the last line is drawn as
 * one left-aligned string.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velrirex.pelveza.utils.ListUtils;

/**
 * 两端对齐的TextView
 * 计算文字长度时，与上一个单词长度相同的单词沿用上一次的测量结果
 */
public class AlignBreakTextView extends BreakTextView {

    public AlignBreakTextView(Context context) {
        super(context);
    }

    public AlignBreakTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算所有单词的总长度
     */
    public float measureWords(String[] items, TextPaint textPaint) {
        // A word with the same character count as the word before it reuses that word's width
        // instead of being measured again. For example, ["今天", "明天", "好"] measures "今天", reuses
        // its width for "明天", and then measures "好". Because lastRes == 0 forces a fresh
        // measurement, a zero-width word never has its width reused. A null paint or an empty
        // array gives 0.
        float length = 0;
        if(textPaint != null && items != null && items.length != 0) {
            int lastLen = 0;
            float lastRes = 0;
            for(int i = 0; i < items.length; ++i) {
                int nowLen = items[i].length();
                if(lastLen == 0 || lastLen != nowLen || lastRes== 0) {
                    lastLen = nowLen;
                    lastRes = textPaint.measureText(items[i]);
                    length += lastRes;
                } else length += lastRes;
            }
        }
        return length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textViewWidth = canvas.getWidth();
        float ox = 0;
        // A last line whose spare width is at most this sample width (a space plus two characters)
        // counts as full and is justified like the other lines.
        float sw = textPaint.measureText(" 哈哈");

        // Each line is vertically centered in an equal band at height * (1/(2n) + i/n). For
        // example, with n = 2 and a height of 100 the centers are 25 and 75. Subtracting
        // baselineOffset, which is usually negative, moves the baseline down so the glyphs sit
        // centered on that point.
        for (int i = 0; i < lines.size() && lines != null; i++) {
            // A blank line draws nothing but keeps its band, because positions depend only on i
            // and lines.size().
            if (!TextUtils.isEmpty(ListUtils.getOrNull(lines, i))) {
                //分割
                String words[] = lines.get(i).split(" ");

                //计算单词总长度
                float wordsLength = measureWords(words, textPaint);

                //计算每个字的间距
                float spaceWidth = words.length > 1 ? (textViewWidth - wordsLength) / (words.length - 1) : 0;

                // For example, a width of 300 with words totalling 240 and 4 words gives (300 -
                // 240) / 3 = 20 px per gap. A single word has no gap, so it leaves 0.
                if(textViewWidth - textPaint.measureText(lines.get(i)) <= sw || i != lines.size() - 1) {//非最后一行，或剩余宽度不足时两端对齐
                    // ox lives outside the loop, so when the last line is reached it still holds
                    // the gap computed for the line before it.
                    ox = spaceWidth;
                } else {//最后一行沿用上一行的间距
                    if(ox == 0) ox = textPaint.measureText("  ");//没有间距时使用两个空格的长度
                    // For example, 3 words totalling 200 with ox = 40 in a width of 300 give 3 *
                    // 40 + 200 = 320 > 300, so the line is drawn unsplit.
                    if(words.length * ox + wordsLength > textViewWidth) {//超出宽度时整行左对齐绘制
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(lines.get(i), 0, canvas.getHeight() * (1.0f /(2 * lines.size()) + (i) * (1.0f / lines.size())) - baselineOffset, textPaint);
                        // The LEFT alignment set here stays on the shared paint until the CENTER
                        // setting below runs for a later line.
                        continue;
                    }
                }

                //设置为文本居中，便于计算绘制坐标
                textPaint.setTextAlign(Paint.Align.CENTER);

                //计算每个字的绘制起点，一个字一个字的绘制
                float leftX = 0;
                for(int j = 0; j < words.length; ++j) {
                    // A gap goes before every word except the first, so the first word starts at x
                    // = 0.
                    if(j > 0) leftX += ox;

                    // Each word is measured here rather than taken from measureWords' reused
                    // widths, so its position uses its real width.
                    float textLength = textPaint.measureText(words[j]);
                    //文本居中对齐，绘制点取单词的中心
                    canvas.drawText(words[j], leftX + textLength / 2, canvas.getHeight() * (1.0f /(2 * lines.size()) + (i) * (1.0f / lines.size())) - baselineOffset, textPaint);

                    leftX += textLength;//增加这个文字的长度
                }
            }
        }
        // The BreakTextView setters turn the drawing cache off before each change, and drawing
        // turns it back on.
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The list is rebuilt on every measure pass, so the text and width at measure time decide
        // what onDraw shows.
        lines.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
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
                // lineBuilder is a field shared across passes, so it is flushed and emptied after
                // the last word.
                if (i == words.size() - 1) {
                    lines.add(lineBuilder.toString());
                    lineBuilder.delete(0, lineBuilder.length());
                }
            }
        }else lines.add(text);

        // A maxLines of 0 means no limit. For example, with maxLines = 2 and lines "a b ", "c d ",
        // "e ", the result is "a b" and "c".
        if (maxLines != 0 && lines.size() > maxLines) {
            wrappedLines.clear();
            for (int i = 0; i < maxLines; i++) {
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
            width = measureTextWidth(textPaint, lines.get(0));
            // With one or more lines, the width becomes widthSize even in AT_MOST or UNSPECIFIED
            // mode, instead of the first line's width.
            if (lines.size() >= 1) {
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
            // The height of one line comes from the font metrics and is multiplied by the line
            // count.
            height = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
            if (lines.size() > 1) {
                height *= lines.size();
            }else if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

}
