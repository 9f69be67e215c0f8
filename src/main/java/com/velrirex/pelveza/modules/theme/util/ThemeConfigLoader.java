/*
 * A named background thread: load stores the URL and the listener, then starts the thread, and run
 * decides whether to report to the listener.
 */
package com.velrirex.pelveza.modules.theme.util;

import android.os.HandlerThread;
import android.text.TextUtils;

public class ThemeConfigLoader extends HandlerThread {


    public interface DownLoadListener {
        void onSuccess(String result);

        void onFailure(String reason);
    }

    private DownLoadListener listener;
    private String configUrl;

    public ThemeConfigLoader() {
        super("theme_config");
    }

    /**
     * Calls start, so it can only be called once per instance; a second call makes Thread.start
     * throw IllegalThreadStateException.
     */
    public void load(String zipUrl, DownLoadListener listener) {
        this.listener = listener;
        this.configUrl = zipUrl;
        start();
    }

    @Override
    public void run() {
        String assetPath = "";
        if (!TextUtils.isEmpty(assetPath)) {
            listener.onFailure("");
            listener.onSuccess("");
        }

    }
}
