/*
 * MeasureView variant with a 15dp gap between cells and rows and no divider lines. The constructor
 * overrides the 0.7dp spacing set by the superclass.
 */
package com.velrirex.pelveza.modules.dream.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.utils.RxUtils;

public class DreamCategoryView extends MeasureView {

    public DreamCategoryView(Context context, AttributeSet set) {
        super(context, set);
        lineSpacing = RxUtils.dpToPx(App.context, 15.0F);
        showDividers = false;
    }
}
