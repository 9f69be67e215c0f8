/*
 * Fills a FrameLayout's background with a color that ThemeDataManager returns for a theme key. The
 * key comes from the `theme` styleable attribute, or else from a view tag of the form
 * "theme:<key>". The background is set at the end of construction and again on each apply().
 * setThemeBackgroundColor instead sets a color directly, ignoring the key, and the next apply()
 * call overwrites it.
 */
package com.velrirex.pelveza.modules.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velrirex.pelveza.modules.theme.IThemeWidget;
import com.velrirex.pelveza.modules.theme.util.ThemeDataManager;
import com.zsoft.calendar.R;

/**
 * 绑定主题颜色的FrameLayout
 */

public class ThemeFrameLayout extends FrameLayout implements IThemeWidget{
    /**
     * Protected so subclasses can reuse the context and resolved key in their own apply logic.
     */
    protected Context context;
    protected String themeKey;

    public ThemeFrameLayout(Context context) {
        this( context,null);
    }

    public ThemeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.theme);
        themeKey = array.getString(R.styleable.theme_theme_key);
        // Tag fallback example: a tag "theme:header" gives the key "header". replace removes every
        // occurrence of "theme:", not only the leading one.
        if (TextUtils.isEmpty(themeKey) && getTag() != null
                && getTag().toString().startsWith("theme:")) {
            themeKey = getTag().toString().replace("theme:", "");
        }
        array.recycle();
        apply();
    }

    @Override
    public void apply() {
        if (isInEditMode()) {
            return;
        }
        setBackgroundColor(ThemeDataManager.getInstance(context).getColor(themeKey));
    }

    /**
     * 动态修改background颜色
     */
    public void setThemeBackgroundColor(@ColorInt int color){
        if (isInEditMode()) {
            return;
        }
        setBackgroundColor(color);
    }
}
