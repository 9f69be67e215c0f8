/*
 * Shrinks and fades ViewPager pages as they move off-centre. The current page stays at full size,
 * while neighbours settle at 92% scale and 70% alpha.
 */
package com.velrirex.pelveza.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        int width  = page.getWidth();
        int height = page.getHeight();

        // [-Infinity,-1)       //视图在屏幕左侧
        // -1                   //视图刚好进入屏幕
        // (-1,0)
        // 0                    //视图完全显示
        // (0,1)
        // 1                    //视图刚好退出屏幕
        // (1,+Infinity)
        //
        // 视图的缩放范围在 [0.92,1]
        // 视图的透明度范围在 [0.7,1]

        float zoomRatio = Math.max(0.92f, 1 - Math.abs(position));

        // a and b are half the height and width lost to scaling. Shifting by b - a/2 moves each
        // side page toward the centre.
        float a = height * (1 - zoomRatio)/2;
        float b = width  * (1 - zoomRatio)/2;


        if (position < 0) {
            page.setTranslationX(b - a/2);
        } else {
            page.setTranslationX(-b + a/2);
        }

        page.setScaleX(zoomRatio);
        page.setScaleY(zoomRatio);


        // Maps scale 0.92 to 1 linearly onto alpha 0.7 to 1. For example, position 0.05 gives
        // scale 0.95 and alpha 0.8125.
        float alphaRatio =  0.7f + (zoomRatio - 0.92f)/(1 - 0.92f)*0.3f;

        page.setAlpha(alphaRatio);
    }
}
