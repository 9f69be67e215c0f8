package com.velrirex.pelveza.utils;

import com.velrirex.pelveza.config.App;

public final class SensorUtils {
    /**
     * App.context must be set first. The string equals
     * PackageManager.FEATURE_SENSOR_ACCELEROMETER.
     */
    public static boolean hasAccelerometer() {
        return App.context.getPackageManager().hasSystemFeature("android.hardware.sensor.accelerometer");
    }
}
