/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows the placeholder in the container for fetchDelay ms (5 s when 0), ticking each second. */
public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, View skip, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        // fetchDelay, the SDK's ad-fetch timeout, is the display time here: 3000 ticks with 3000,
        // 2000 and 1000 ms left, then dismisses.
        final long duration = fetchDelay > 0 ? fetchDelay : 5000;
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextSize(28);
        label.setBackgroundColor(Color.rgb(64, 120, 192));
        container.addView(label);
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onADPresent();
        for (long left = duration; left > 0; left -= 1000) {
            final long millis = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(millis);
                }
            }, duration - left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, duration);
    }
}
