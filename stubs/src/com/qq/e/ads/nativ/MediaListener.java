/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads.nativ;

public interface MediaListener {
    void onADButtonClicked();

    void onFullScreenChanged(boolean inFullScreen);

    void onReplayButtonClicked();

    void onVideoComplete();

    void onVideoError(int errorCode);

    void onVideoPause();

    void onVideoReady(long videoDuration);

    void onVideoStart();
}
