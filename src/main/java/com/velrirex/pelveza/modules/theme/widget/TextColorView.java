/*
 * Sets the text color of an I18NTextView from ThemeDataManager, using a theme key taken from the
 * `theme` styleable attribute when the view is built. apply() runs once after the key is read and
 * can be called again to recolor the text after theme data changes. In the layout editor it
 * returns without touching the color.
 */
package com.velrirex.pelveza.modules.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velrirex.pelveza.modules.theme.IThemeWidget;
import com.velrirex.pelveza.modules.theme.util.ThemeDataManager;
import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

/**
 * 主题包带颜色属性的TextView
 */
public class TextColorView extends I18NTextView implements IThemeWidget {
    private Context context;
    private String themeKey;

    public TextColorView(Context context) {
        this(context, null);
    }

    public TextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.theme);
        themeKey = array.getString(R.styleable.theme_theme_key);
        // The key string has already been copied out, so the TypedArray can be recycled before
        // apply() uses the key.
        array.recycle();
        apply();
    }

    @Override
    public void apply() {
        if (isInEditMode()) {
            return;
        }
        setTextColor(ThemeDataManager.getInstance(context).getColor(themeKey));
    }
}
