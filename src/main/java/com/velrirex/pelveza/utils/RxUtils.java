/*
 * Helpers for ending an RxJava Subscription and for converting between dp and pixels with the
 * display metrics.
 */
package com.velrirex.pelveza.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import rx.Subscription;

/**
 * 订阅与尺寸工具
 */
public class RxUtils {

    public static void unsubscribe(Subscription subscription) {
        // Skips null and already ended subscriptions, so calling twice is harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive value: 10 dp at density 2.75 is 27.5
        // px, giving 28.
        return (int) (toPx(context, dp) + 0.5f);
    }

    public static float toPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 由屏幕宽度(px)得出的日历高度(dp)：宽度换算成dp
     */
    public static int getScreenHeight(Context context, int screenWidth) {
        // Divides pixels by density and rounds: a 1080 px width at density 3 gives 360.
        return (int) (screenWidth / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
