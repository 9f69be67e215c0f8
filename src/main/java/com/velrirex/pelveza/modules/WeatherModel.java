/*
 * Holds one day's city, weather text and three temperature strings. Values come only from
 * jsonObjectToModel, since there are no setters.
 */
package com.velrirex.pelveza.modules;

import com.google.gson.JsonObject;
import com.velrirex.pelveza.config.App;

/**
 * 一天的天气，由服务器 result 下的 today / tomorrow 等对象填充
 */
public class WeatherModel {
    private String city;
    private String weather;
    private String temp;
    private String temp_low;
    private String temp_high;

    /**
     * Gson matches JSON keys to field names exactly, so the keys must be temp_low and temp_high;
     * keys with no field are ignored and fields with no key stay null.
     */
    public static WeatherModel jsonObjectToModel(JsonObject object) {
        return App.gsonInstance().fromJson(object, WeatherModel.class);
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }

    public String getTemp_low() {
        return temp_low;
    }

    public String getTemp_high() {
        return temp_high;
    }
}
