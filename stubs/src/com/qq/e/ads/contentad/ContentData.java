/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; it shows a plain
 * placeholder ad and reports the callbacks the app waits for.
 */
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

public interface ContentData extends ContentAdData {
    boolean isBigPic();

    List<String> getImages();

    String getTitle();

    ContentType getContentType();

    String getFrom();

    String getElapseTime();

    String getLabel();

    void onExpouse(View view);

    void onClick(View view);
}
