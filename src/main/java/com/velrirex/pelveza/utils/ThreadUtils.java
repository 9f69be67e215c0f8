/*
 * Each call makes a new Handler on the context's main looper, so work posted to it runs on the
 * main thread.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;
import android.os.Handler;

/**
 * A handler on the context's main thread.
 */
public class ThreadUtils {
    public static Handler getMainHandler(Context context) {
        return new Handler(context.getMainLooper());
    }
}
