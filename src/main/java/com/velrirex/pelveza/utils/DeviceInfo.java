/*
 * Collects device, app and network facts as strings: SDK level, version code, package name, brand
 * and model, a channel tag read from the APK or a raw resource, IMEI, IMSI, operator name, MAC
 * address and connection type. A single lazily created instance keeps the Context it was first
 * built with. The getters read system services, package data or Build fields each time they are
 * called. Most getters turn missing values and many failures into an empty string, while the
 * channel getters fall back to the string 99999.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Gather device information
 */
public class DeviceInfo {

    /**
     * The Context stays held for the singleton's lifetime, and every context-based getter reads
     * through it.
     */
    private Context context;

    private static DeviceInfo instance = null;
            
    private DeviceInfo(Context context) {
        this.context = context;
    }
    
    public static DeviceInfo getInstance(Context context) {
        // Only the first caller's Context is stored, and later calls return the same instance and
        // ignore the argument they pass.
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /* @return current SDK version */
    public String getSdkVersion() {
        String strRet = "" + Build.VERSION.SDK_INT;
        return strRet == null ? "" : strRet;
    }

    public String cachedChannel = null;

    /**
     * 获取channel信息
     */
    public String getChannel(boolean useLast) {

        String pathAPK = context.getApplicationInfo().sourceDir;
        String ret = null;
        ZipFile zipfile = null;
        try {
            // Scans the installed APK as a zip for the first entry whose name starts with
            // META-INF/kkchannel, and the whole entry name becomes the raw channel. If no entry
            // matches or the file can't be opened, ret ends up as 99999.
            zipfile = new ZipFile(pathAPK);
            Enumeration<?> entries = zipfile.entries();
            ret = "99999";
            while (entries.hasMoreElements()) {
                String name = ((ZipEntry) entries.nextElement()).getName();

                if (name.startsWith("META-INF/kkchannel")) {
                    ret = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = "99999";
        } finally {
            if (zipfile != null) {
                try {
                    // Closing in finally releases the zip whether the scan broke early, ran to the
                    // end or failed.
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Splits the entry name on underscores. For META-INF/kkchannel_abc_def, useLast gives def
        // and otherwise abc. For META-INF/kkchannel_abc, useLast keeps the full entry name and
        // otherwise gives abc. Any other part count, including the 99999 fallback, returns the raw
        // value unchanged.
        String[] split = ret.split("_");
        if (split != null) {
            if (split.length == 2) {
                if (useLast) {
                    // nothing
                } else {
                    ret = split[1];
                }
            } else if (split.length == 3) {
                if (useLast) {
                    ret = split[2];
                } else {
                    ret = split[1];
                }
            }
        }
        return ret;

    }

    /* @return version code */
    public String getVersionCode()
    {
        try
        {
            // Reads the installed package's versionCode, and any failure, such as the package
            // lookup throwing, returns an empty string.
            String strRet = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (strRet != null)
            {
                return strRet;
            }
        }
        catch (Exception ex)
        {
        }

        return "";
    }

    /**
     * 获取kernelChannel信息
     */
    public String getKernelChannel()
    {
        String channel = "99999";
        // A raw resource named kernel takes priority, and when the app has one, its first line is
        // the channel. When the resource id is 0, the method falls back to the APK scan with
        // useLast false.
        int rawid = ResourceUtils.getResourceId(context,"kernel", "raw");
        if(rawid == 0) {
            return getChannel(false);
        }

        Resources res = context.getResources();
        InputStream fs = res.openRawResource(rawid);
        BufferedReader br = new BufferedReader(new InputStreamReader(fs));
        try {
            // An empty resource returns 99999. If reading throws, channel keeps its initial 99999,
            // and that value is returned after both streams are closed.
            channel = br.readLine();
            if(channel == null) {
                return "99999";
            }
            Logger.debug("big-calendar","channel"+channel);
            return channel;

        } catch (Exception e) {
            Logger.debug("big-calendar",e.getMessage());
        } finally{
            CloseUtils.closeQuietly(fs);
            CloseUtils.closeQuietly(br);
        }
        return channel;
    }
    
    /**
     * 获取app包名
     */
    public String getPackageName(){
        String packageName = context.getPackageName();
        return packageName == null ? "" : packageName;
       
    }
    /*@return IMEI*/
    public String getDeviceId(){
        TelephonyManager telephonyManager = null;
        String deviceId = null;
        try {
            // Without a TelephonyManager the result is fifteen zeros. If the lookup or getDeviceId
            // throws, deviceId stays null and null is returned.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                deviceId = "000000000000000";
            }else{
               deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }
    
    /**
     * 获取运营商信息
     */
    public String getOperatorName(){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);         
        // The operator name is the one the network reports, and null becomes an empty string.
        String operatorName = tm.getNetworkOperatorName();
        return operatorName == null ? "" : operatorName;
    }
    
    /**
     * 获取手机品牌信息
     */
    public String getBrand(){
        String strRet = Build.BRAND;
        return strRet == null ? "" : strRet;
    }

    /**
     * 获取手机设备型号
     */
    public String getModel(){
        String strRet = Build.MODEL;
        return strRet == null ? "" : strRet;
    }

    /**
     * 获取IMSI
     */
    public String getSubscriberId() {
        // Each step is guarded, so a missing context, a missing TelephonyManager or any Throwable
        // while reading the subscriber id returns an empty string.
        if (context == null) {
            return "";
        } else {
            TelephonyManager mTelephonyMgr = null;

            try {
                mTelephonyMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Throwable e) {
                Logger.debug("big-calendar",e.getMessage());
            }
            if (mTelephonyMgr != null) {
                try {
                    String strRet = String.valueOf(mTelephonyMgr
                            .getSubscriberId());
                    if (strRet != null) {
                        return strRet;
                    }
                } catch (Throwable e) {
                    Logger.debug("big-calendar",e.getMessage());
                }
            }
            return "";
        }
    }

    /**
     * 获取本机MAC
     */
    public String getMacAddress(){
        WifiManager wifi = null;
        try {
            // Any missing link in the chain, from WifiManager to the connection info to the
            // address itself, gives an empty string rather than null.
            wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        } catch (Throwable e) {
            Logger.debug("big-calendar",e.getMessage());
        }
        if (wifi == null) {
            return "";
        } else {
            WifiInfo info = wifi.getConnectionInfo();
            if (info == null) {
                return "";
            } else {
                String strRet = info.getMacAddress();
                if (strRet != null) {
                    return strRet;
                }
                return "";
            }
        }
    }

    /**
     * 获取上网类型
     */
    public String getNetworkType() {
        String strNetworkType = "";
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Wi-Fi is checked before mobile. If neither is connected, or the device has no mobile
        // radio, the result is an empty string.
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (NetworkInfo.State.CONNECTED == connMgr.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState()) {
            strNetworkType = "wifi";
        } else if (mobile != null && NetworkInfo.State.CONNECTED == mobile.getState()) {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Codes 0 to 11 follow the TelephonyManager.NETWORK_TYPE_* constants. Higher codes,
            // such as LTE (13), map to "other". Without the phone-state permission, as on the first
            // start before it is granted, the lookup throws and the code stays 0.
            int networkType = 0;
            try {
                networkType = mTelephonyManager.getNetworkType();
            } catch (SecurityException e) {
            }
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    // Code 0, which is also the value left after a SecurityException, gives the
                    // label unknow.
                    strNetworkType = "unknow";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    strNetworkType = "gprs";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    strNetworkType = "edge";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    strNetworkType = "umts";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    strNetworkType = "cdma";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    strNetworkType = "evdo_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    strNetworkType = "evdo_A";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    strNetworkType = "1xrtt";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    strNetworkType = "hsdpa";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    strNetworkType = "hsupa";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    strNetworkType = "hspa";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    strNetworkType = "iden";
                    break;
                default:
                    strNetworkType = "other";
                    break;
            }
        }
        return strNetworkType;
    }
   
}
