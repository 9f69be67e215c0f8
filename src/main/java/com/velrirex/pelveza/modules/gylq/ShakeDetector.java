/*
 * Detects shakes from accelerometer readings and notifies registered listeners. startListening
 * registers for the sensor at game rate, and stopListening unregisters. Each accepted reading is
 * compared with the previous one to estimate a speed, and every listener's onShake runs when that
 * speed exceeds the public threshold.
 */
package com.velrirex.pelveza.modules.gylq;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

public class ShakeDetector implements SensorEventListener {

    public int threshold = 99999;
    static final int SHAKE_INTERVAL_MS = 100;

    public interface OnShakeListener {

        public void onShake();
    }

    Context context;
    SensorManager sensorManager;
    ArrayList<OnShakeListener> listeners;

    float lastX, lastY, lastZ;
    long lastTimeMillis;

    public ShakeDetector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        listeners = new ArrayList<>();
    }

    private void notifyListeners() {
        for (OnShakeListener listener : listeners) {
            listener.onShake();
        }
    }

    public void startListening() {
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (accelerometer != null) {
                // Registration only happens when both the sensor service and a default
                // accelerometer exist; otherwise no events arrive and no shake is ever reported.
                if (sensorManager.registerListener(this, accelerometer,
                        SensorManager.SENSOR_DELAY_GAME)) {
                }
            }
        }
    }

    public void addListener(OnShakeListener listener) {
        // The same listener is never added twice, so one shake calls it only once; listeners are
        // notified in the order they were added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void removeListener(OnShakeListener listener) {
        listeners.remove(listener);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        long diffTimeMillis = currentTimeMillis - lastTimeMillis;
        // Readings that come less than 100 ms after the last accepted one are dropped, and the
        // time and axes are not updated for them.
        if (diffTimeMillis < SHAKE_INTERVAL_MS) {
            return;
        }

        lastTimeMillis = currentTimeMillis;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // The speed is the length of the change vector divided by the elapsed milliseconds, times
        // 10000; a change of (3, 4, 0) over 100 ms gives 5 / 100 * 10000 = 500.
        float speed = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/diffTimeMillis * 10000.0F;

        if ((speed) > threshold) {
            notifyListeners();
        }
    }

    @Override
    public void onAccuracyChanged (Sensor sensor,int accuracy){

    }

}
