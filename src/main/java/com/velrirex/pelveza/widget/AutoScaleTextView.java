package com.velrirex.pelveza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zsoft.calendar.R;

/**
 * 可以根据宽度自动设置字体大小的 TextView
 */
public class AutoScaleTextView extends TextView {
    private float minTextSize = 5;
    private int autoScaleMode = 1;
    private Paint paint = new Paint();
    /**
     * Field initializers run after the super constructor, so this holds the XML text size. Every
     * rescale starts from it.
     */
    private float originalTextSize = getTextSize();
    public AutoScaleTextView(Context context) {
        this(context, null);
    }
    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.AutoScaleTextView);
        // Mode 1 fits the text on one line. Any other value fits half of the text width.
        autoScaleMode = a.getInteger(R.styleable.AutoScaleTextView_autoScaleMode, 1);
        a.recycle();
    }

    /**
     * 根据 TextView 的宽度缩放字体大小
     * @param text TextView 上的文字
     * @param width TextView 的宽度
     */
    protected void scaleTextToWidth(String text, int width) {
        // A width of 0, as before layout, or empty text leaves the size unchanged.
        if (width <= 0 || text == null || text.length() == 0) {
            return;
        }

        // 可用的宽度
        int availableWidth = width - getPaddingLeft() - getPaddingRight();

        paint.set(getPaint());
        // The size steps down by 0.5 px from the original and the first size that fits wins. If
        // nothing above minTextSize fits, the current size stays.
        for(float size = originalTextSize; size > minTextSize; size -= 0.5f) {
            paint.setTextSize(size);
            if (autoScaleMode == 1) {
                // The full width plus 1 px must fit.
                if(paint.measureText(text) + 1 <= availableWidth) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    break;
                }
            } else {
                // Half the width plus 20 px must fit.
                if(paint.measureText(text) / 2 + 20 <= availableWidth) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    break;
                }
            }
        }
    }

    /**
     *
     * @param w New width of this view.
     * @param h New height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change triggers rescaling; height changes do not.
        if (w != oldw) {
            // 当宽度改变时，字体大小也会改变
            scaleTextToWidth(getText().toString(), w);
        }
    }

    /**
     * 当文字改变时也要修改字体大小
     *
     * @param text The text the TextView is displaying
     * @param start The offset of the start of the range of the text that was modified
     * @param before The offset of the end of the range of the text that was modified
     * @param after The new text length in characters
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // This uses the current width, so it does nothing before the first layout.
        scaleTextToWidth(text.toString(), getWidth());
    }

    /**
     * 最小文字大小
     * @param minTextSize
     */
    public void setMinTextSize(float minTextSize) {
        // The new minimum takes effect at the next rescale.
        this.minTextSize = minTextSize;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
