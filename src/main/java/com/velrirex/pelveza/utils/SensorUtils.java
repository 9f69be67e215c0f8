/*
 * Reports whether the device declares an accelerometer, reading the feature list through the
 * context held in App.
 */
package com.velrirex.pelveza.utils;

import android.content.pm.PackageManager;

import com.velrirex.pelveza.config.App;

public final class SensorUtils {
    /**
     * App.context must be set first.
     */
    public static boolean hasAccelerometer() {
        return App.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }
}
