/*
 * Maps a host type code to a Retrofit base URL, and an override property can redirect every type
 * to one host.
 */
package com.velrirex.pelveza.network;

/**
 * api 地址。系统属性 calendar.host（host 或 host:port，缺省端口 5880）设置时，全部主机指向该地址（本机替身服务器）
 */
public class HostUrls {
    public static String getBaseUrl(@HostType.HostTypeChecker int hostType) {
        String host = System.getProperty("calendar.host");
        if (host != null && !host.isEmpty()) {
            return "http://" + host + (host.contains(":") ? "/" : ":5880/");
        }
        // Any host type code not listed in the switch returns this empty string.
        String url = "";
        switch (hostType) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                url = "http://api.calendar.example:5880/";
                break;
            case 4:
                url = "http://weather-android.51wnl.com/";
                break;
            case 5:
                url = "http://pv.sohu.com/";
                break;
        }
        return url;
    }
}
