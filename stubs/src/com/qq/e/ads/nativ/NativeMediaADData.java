/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;

/** A picture ad with no video and no app to download. */
public class NativeMediaADData implements ContentAdData {
    private final String title;
    private MediaListener listener;

    public NativeMediaADData(String title) {
        this.title = title;
    }

    public ContentAdType getType() {
        return ContentAdType.AD;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "广告";
    }

    /**
     * Icon and image URLs are null here, unlike the SDK's picture ads, so callers that load them
     * get null.
     */
    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public boolean isAPP() {
        return false;
    }

    public int getAPPStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public boolean isVideoAD() {
        return false;
    }

    public boolean isVideoLoaded() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void preLoadVideo() {
    }

    public void bindView(MediaView view, boolean autoPlay) {
    }

    public void play() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void onScroll(int position, View view) {
    }

    public void setVolumeOn(boolean on) {
    }

    public void setMediaListener(MediaListener listener) {
        this.listener = listener;
    }

    public void onExposured(View view) {
    }

    public void onClicked(View view) {
        if (listener != null) {
            listener.onADButtonClicked();
        }
    }
}
