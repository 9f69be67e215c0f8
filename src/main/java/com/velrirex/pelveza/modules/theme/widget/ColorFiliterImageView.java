/*
 * Tints the image with a color that ThemeDataManager returns for a theme key. The key comes from
 * the `theme` styleable attribute and is read once, during construction. apply() runs at the end
 * of the constructor, and calling it again re-tints the image with whatever color the manager now
 * holds. In the layout editor it returns without touching the image.
 */
package com.velrirex.pelveza.modules.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrirex.pelveza.modules.theme.IThemeWidget;
import com.velrirex.pelveza.modules.theme.util.ThemeDataManager;
import com.zsoft.calendar.R;

/**
 * 按color过滤image
 */
public class ColorFiliterImageView extends ImageView implements IThemeWidget {
    private Context context;
    private String themeKey;

    public ColorFiliterImageView(Context context) {
        this(context, null);
    }

    public ColorFiliterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.theme);
        // A missing attribute leaves themeKey null, and that null is passed on to getColor
        // unchanged on every apply().
        themeKey = array.getString(R.styleable.theme_theme_key);
        array.recycle();
        apply();
    }

    @Override
    public void apply() {
        if (isInEditMode()){
            return;
        }
        setColorFilter(ThemeDataManager.getInstance(context).getColor(themeKey));
    }

}
