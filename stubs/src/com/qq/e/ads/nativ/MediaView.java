/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only an empty frame here; the SDK's MediaView plays the video ad bound to it.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
