/*
 * Runs as a background service that answers location requests sent as "req_location" broadcasts.
 * The receiver registered in onCreate reads the request type and sends it to either the
 * network-based or GPS-based path. Results and errors go back as "resp_location" and
 * "error_location" broadcasts limited to this app's package. The realTime flag, set by the latest
 * request, decides in onLocationChanged whether updates continue after the first fix.
 */
package com.velrirex.pelveza.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.velrirex.pelveza.utils.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 地理位置服务
 */
public class LocationService extends Service implements LocationListener {
    private LocationManager locationManager;
    /**
     * Overwritten by every request, so a later one-shot request also stops updates started by an
     * earlier real-time request, because both use the same listener.
     */
    private boolean realTime = false;
    private LocationReceiver receiver;
    /**
     * Timestamps sent in responses use the device's local time.
     */
    private SimpleDateFormat dateFormat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");

    private class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("req_location".equals(intent.getAction())) {

                int reqType = intent.getIntExtra("ReqType", 0);//请求类型
                // MinTime and MinDistance are read with getIntExtra, so the sender must put them
                // as int extras. An extra stored as a long or float falls back to 0.
                long minTime = intent.getIntExtra("MinTime", 0);//更新间隔
                float minDistance = intent.getIntExtra("MinDistance", 0);//距离变化值
                realTime = intent.getBooleanExtra("RealTime", false);//是否实时更新，true，实时更新，false，定位成功，立刻停止

                // Error code 0 covers a missing ReqType (default 0) and any value other than 1 or
                // 2.
                if (reqType == 0) {

                    sendError(0, "ReqType miss");

                } else if (1 == reqType) {//网络定位

                    requestNetworkLocation(minTime, minDistance);

                } else if (2 == reqType) {//GPS定位

                    requestGpsLocation(minTime, minDistance);

                } else {
                    sendError(0, "ReqType isn't exist");
                }

            }
        }
    }

    //解析:
    //1:NETWORK_PROVIDER无效
    //2:GPS_PROVIDER无效
    private void sendError(int code, String msg) {
        Intent mIntent = new Intent("error_location");
        // Setting the package keeps the broadcast within this app.
        mIntent.setPackage(getPackageName());
        Bundle b = new Bundle();
        b.putInt("Errcode", code);
        b.putString("Errmsg", msg);
        mIntent.putExtras(b);
        sendBroadcast(mIntent);

    }

    private void requestNetworkLocation(long minTime, float minDistance) {

        // Error code 1 is sent when the network provider is disabled; no updates are requested in
        // that case.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == false) {

            sendError(1, "NETWORK_PROVIDER isn't enabled");

        } else {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // Coarse accuracy and low power steer the choice of provider. With enabledOnly set to
            // true, only providers that are currently enabled are considered.
            String provider = locationManager.getBestProvider(criteria, true);

            // A cached fix, if one exists, is sent at once without registering for updates.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {

                location = locationManager.getLastKnownLocation(provider);

                if (location == null) {

                    location = locationManager.getLastKnownLocation(provider);
                }
                if (location == null) {
                    // With no cached fix, updates are requested, and the answer comes later
                    // through onLocationChanged.
                    locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
                } else {
                    sendLocation(dateFormat.format(new Date()), location.getLongitude(), location.getLatitude());
                }

            } else {
                sendLocation(dateFormat.format(new Date()), location.getLongitude(), location.getLatitude());

            }
        }
    }

    /**
     * Argument order is longitude before latitude. The values go into the Longitude and Latitude
     * extras next to the formatted Timestamp.
     */
    private void sendLocation(String timestamp, double longitude, double latitude) {

        Intent mIntent = new Intent("resp_location");
        mIntent.setPackage(getPackageName());
        Bundle b = new Bundle();
        b.putString("Timestamp", timestamp);
        b.putDouble("Longitude", longitude);
        b.putDouble("Latitude", latitude);
        mIntent.putExtras(b);
        sendBroadcast(mIntent);

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service; clients talk to it only through
        // broadcasts.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        receiver = new LocationReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("req_location");
        // Requests are only received while the service exists, between onCreate and onDestroy.
        registerReceiver(receiver, intentFilter);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Stops any updates still active, such as those from a real-time request.
        locationManager.removeUpdates(this);
    }

    private void requestGpsLocation(long minTime, float minDistance) {

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false) {

            // Error code 2 is sent when GPS is disabled.
            sendError(2, "GPS_PROVIDER isn't enabled");

        } else {

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            String provider = locationManager.getBestProvider(criteria, true);
            // The GPS path never uses a cached fix; it always waits for a new one.
            locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
        }
    }


    @Override
    public void onLocationChanged(Location location) {

        sendLocation(dateFormat.format(new Date()), location.getLongitude(), location.getLatitude());

        // For one-shot requests, updates stop after the first fix is broadcast, so exactly one
        // response is sent.
        if (!realTime) {
            locationManager.removeUpdates(this);
        }
    }


    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onProviderEnabled(String provider) {

    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


}
