/*
 * RadioGroup that gives each child a state-list background built from rounded-rectangle shapes,
 * with 1 dp margins on every side. The first child is rounded on its left corners, the last on its
 * right corners, and those between are square. setRadius and setColors only store values, so
 * updateChildren has to run afterwards to rebuild the backgrounds. applyTheme does this with
 * colors looked up from ThemeDataManager. onFinishInflate calls it once the XML children exist.
 * The backgrounds use only normalBgColor and checkedBgColor.
 */
package com.velrirex.pelveza.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;

import com.velrirex.pelveza.modules.theme.util.ThemeDataManager;
import com.velrirex.pelveza.utils.RxUtils;

/**
 * 选择按钮组，第一个按钮左侧、最后一个按钮右侧为圆角
 * 每个按钮都有一些样式 ：正常样式，选中时的样式，正常字体颜色，选中时的字体颜色
 */
public class CustomRadioGroup extends RadioGroup {

    /**
     * 默认圆角
     * 默认按下去颜色
     * 默认字体颜色
     * 默认边框颜色
     */
    private int radius = 20;
    private int pressedColor = Color.WHITE;
    private int normalColor = Color.RED;
    private int checkedColor = Color.RED;
    private int normalBgColor = Color.WHITE;
    private int checkedBgColor = Color.WHITE;
    private int strokeColor = Color.GRAY;

    private Context context;
    private int margin;

    public CustomRadioGroup(Context context) {
        super(context);
        this.context = context;
        // This is 1 dp converted to pixels for the current display.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    /**
     * 创建背景
     *
     * @param radius
     * @param color
     * @return
     */
    private Drawable createBackground(int radius, int color, int i, int count) {


        float r = RxUtils.dpToPx(context, radius);
        float[] radii = null;
        // The radii are four x/y pairs for top-left, top-right, bottom-right and bottom-left. With
        // a single child, i == 0 matches first, so only its left side is rounded.
        if (i == 0) {
            radii = new float[]{r,r, 0,0, 0,0, r,r};
        } else if (i == count - 1) {
            radii = new float[]{0,0, r,r, r,r,0,0};
        }
        // A middle child keeps radii null, which gives a rectangle without rounded corners.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * 构建按钮的状态列表并设为按钮背景
     *
     * @param view
     * @param normalDrawable
     * @param checkedDrawable
     */
    @SuppressLint("NewApi")
    private void applyStateDrawables(View view, Drawable normalDrawable, Drawable checkedDrawable) {
        int[][] states = new int[3][];
        states[0] = new int[]{};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked};
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, in the order they were added.
        // Pressed or checked-and-not-pressed buttons show the checked shape. The empty state set
        // matches everything, so it has to be added last.
        drawable.addState(states[1], checkedDrawable);
        drawable.addState(states[2], checkedDrawable);
        drawable.addState(states[0], normalDrawable);
        view.setBackground(drawable);
    }

    public void applyTheme() {
        int navbartint = ThemeDataManager.getInstance(getContext()).getColor("navbartint");
        int icon_top_maskcolor = ThemeDataManager.getInstance(getContext()).getColor("icon-top-maskcolor");

        setRadius(15);
        // The pressed, normal, normal-background and stroke colors get icon-top-maskcolor. The
        // checked and checked-background colors get navbartint.
        setColors(icon_top_maskcolor, icon_top_maskcolor, navbartint, icon_top_maskcolor, navbartint, icon_top_maskcolor);
        updateChildren();
    }

    /**
     * 设置颜色
     *
     * @param pressedColor
     * @param normalColor
     * @param checkedColor
     * @param normalBgColor
     * @param checkedBgColor
     * @param strokeColor
     */
    public void setColors(int pressedColor, int normalColor, int checkedColor, int normalBgColor, int checkedBgColor, int strokeColor) {
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        this.normalBgColor = normalBgColor;
        this.strokeColor = strokeColor;
        this.checkedBgColor = checkedBgColor;
    }

    /**
     * 更新子视图
     */
    public void updateChildren(){
        //调整每个子按钮的边距与背景
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children must carry RadioGroup.LayoutParams for this cast. The new params copy only
            // width, height and weight.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            LayoutParams layoutParams = new LayoutParams(lp.width, lp.height, lp.weight);
            layoutParams.setMargins(margin, margin, margin, margin);
            child.setLayoutParams(layoutParams);
            // Fresh drawables are created on each call, so every child gets its own instances.
            Drawable normalDrawable = createBackground(radius, normalBgColor, i, count);
            Drawable checkedDrawable = createBackground(radius, checkedBgColor, i, count);
            // 重设背景
            applyStateDrawables(getChildAt(i), normalDrawable, checkedDrawable);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
         updateChildren();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
