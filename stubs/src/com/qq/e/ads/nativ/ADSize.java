/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
