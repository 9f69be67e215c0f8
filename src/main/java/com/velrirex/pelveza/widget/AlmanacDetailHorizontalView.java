/*
 * Row holding an image and an AlignBreakTextView side by side. setItem chooses the image from a
 * label and shows the given text or a placeholder. The constructor creates and adds both children,
 * so setItem can be called at any time after construction.
 */
package com.velrirex.pelveza.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrirex.pelveza.utils.RxUtils;
import com.zsoft.calendar.R;

/**
 * 横向排列的黄历详情：左侧为宜/忌图标，右侧为内容
 */
public class AlmanacDetailHorizontalView extends LinearLayout {
    private ImageView imageView;
    private BreakTextView contentView;

    private String tvContentColor;
    private boolean tvContentOrientation;//内容排列方向

    public AlmanacDetailHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams img_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, while the text margin below converts 10 dp.
        img_params.setMargins(10, 0, 10, 0);
        imageView = new ImageView(context);

        LinearLayout.LayoutParams tv_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tv_params.setMargins(RxUtils.dpToPx(context,10), 0, 0, 0);
        contentView = new AlignBreakTextView(context);
        // BreakTextView.setTextSize(int) puts the value straight into the paint as pixels, so the
        // dp value is converted here first.
        contentView.setTextSize(RxUtils.dpToPx(context,15));
        addView(imageView, img_params);
        addView(contentView, tv_params);
    }

    /**
     * Holds the text shown, or "" when the placeholder is shown instead.
     */
    public String content;

    public void setItem(String content,String enContent){
        // The image defaults to this drawable and changes only when content equals "宜". content
        // must not be null.
        imageView.setImageResource(R.drawable.hl_ji_img);
        if (content.equals("宜")) {
            imageView.setImageResource(R.drawable.hl_yi_img);
        }
        // A text that is empty or "-" clears the content field and shows "无" in its place.
        if (TextUtils.isEmpty(enContent) || enContent.equals("-")) {
            this.content = "";
            contentView.setText("无");
            return;
        }
        this.content = enContent;
        contentView.setText(enContent);
    }

    /**
     * These two setters only store their values.
     */
    public void setTvContentColor(String color){
        this.tvContentColor = color;
    }

    public void setTvContentOrientation(boolean orientation){
        this.tvContentOrientation = orientation;
    }
}
