/*
 * Immutable pair of an IP address and a city name, fixed in the constructor and only read
 * afterwards.
 */
package com.velrirex.pelveza.interactor.bean;

/**
 * IP 定位结果
 */
public class LocateInfo {
    private String ip;
    private String cityName;

    public LocateInfo(String ip, String cityName) {
        this.ip = ip;
        this.cityName = cityName;
    }

    public String getIp() {
        return ip;
    }

    public String getCityName() {
        return cityName;
    }
}
