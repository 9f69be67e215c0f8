/*
 * Reads the active network from the ConnectivityManager of App.getContext() and reports whether it
 * is connected or available.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrirex.pelveza.config.App;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when the service is missing or no network is active; both public checks then return
        // false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        // isAvailable only says a connection is possible, while isConnected says one is
        // established, so the two can differ.
        return info != null && info.isAvailable();
    }
}
