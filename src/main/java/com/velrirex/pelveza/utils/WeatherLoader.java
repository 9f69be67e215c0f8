/*
 * Finds the user's area, requests a four-day forecast and posts the results on the app EventBus.
 * fetchAreaId asks for a city code by IP and, on success, calls fetchWeather with it. On error it
 * falls back to fetchIpAddress, which parses an IP and a city name, posts a location event and
 * then requests weather with those values. The static areaId, ip and cityName fields carry results
 * from one call to the next.
 */
package com.velrirex.pelveza.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.bean.LocateInfo;
import com.velrirex.pelveza.interactor.event.BaseEvent;
import com.velrirex.pelveza.interactor.event.WeahterEvent;
import com.velrirex.pelveza.modules.WeatherModel;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.ui.fragments.MainFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class WeatherLoader {
    /**
     * A timestamp in milliseconds that fetchAreaId checks against a one-second window.
     */
    public static long lastRequestTime = 0;

    static int areaId = 0;
    static String ip = "";
    static String cityName = "";

    public static void fetchAreaId() {
        Logger.info("big-calendar", "begin get AreaId --");
        // When an areaId is already known and lastRequestTime is under 1000 ms ago, weather is
        // fetched at once from the stored values. The lookup below runs in either case.
        if (areaId != 0 && System.currentTimeMillis() - lastRequestTime < 1000) {
            fetchWeather(areaId, ip, cityName);
        }

        ApiClient.getInstance(4).getCityCodeByIp().map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                // An empty response maps to area 0. A non-numeric body makes Integer.valueOf
                // throw, which reaches onError and switches to the IP lookup.
                return TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s);
            }
        }).compose(RxSchedulers.<Integer>ioToMainTransformer())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("big-calendar", "get areaId error: " + Log.getStackTraceString(e));
                        fetchIpAddress();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Logger.info("big-calendar", "get areaId result: " + integer);
                        // Stored so that a quick repeat call can go straight to fetchWeather. The
                        // ip and cityName passed with it are whatever an earlier IP lookup left,
                        // which is empty at first.
                        areaId = integer;
                        fetchWeather(areaId, ip, cityName);
                    }
                });

    }

    /**
     * 按地区ID、IP和城市名获取天气，并发布天气事件
     */
    public static void fetchWeather(int areaId, String ip, String cityName) {
        ApiClient.getInstance(3).getWeather(areaId, ip, cityName)
                .map(new Func1<JsonObject, List<WeatherModel>>() {
                    @Override
                    public List<WeatherModel> call(JsonObject jsonObject) {
                        // Each of the four day objects under result is converted in order, so
                        // index 0 is today and index 3 is the day after the day after tomorrow.
                        JsonObject resultObject = jsonObject.getAsJsonObject("result").getAsJsonObject();
                        List<WeatherModel> weatherModels = new ArrayList<>();
                        if (resultObject != null) {
                            weatherModels.add(WeatherModel.jsonObjectToModel(resultObject.getAsJsonObject("today")));
                            weatherModels.add(WeatherModel.jsonObjectToModel(resultObject.getAsJsonObject("tomorrow")));
                            weatherModels.add(WeatherModel.jsonObjectToModel(resultObject.getAsJsonObject("afterTomorrow")));
                            weatherModels.add(WeatherModel.jsonObjectToModel(resultObject.getAsJsonObject("afterAfterTomorrow")));
                        }
                        return weatherModels;
                    }
                })
                .compose(RxSchedulers.<List<WeatherModel>>ioToMainTransformer())
                .subscribe(new Subscriber<List<WeatherModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("big-calendar", Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<WeatherModel> weatherModels) {
                        Logger.info("big-calendar", "on subscribe success  onNext..");
                        // Subscribers receive the whole list in one WeahterEvent. Failures are
                        // only logged, so no event is posted for them.
                        EventBus.getInstance().post(new WeahterEvent(weatherModels));
                    }
                });
    }

    public static void fetchIpAddress() {
        ApiClient.getInstance(5).getCityJson().map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // An empty body becomes an empty ip string, which still reaches onNext and still
                // triggers a weather request.
                if (TextUtils.isEmpty(s)) {
                    Logger.info("big-calendar", "response is empty");
                    return "";
                }

                Logger.info("big-calendar", "get ip response: " + s);

                // e.g. {"cip": "203.0.113.59", "cname": "江苏省徐州市", "cid": "320300", "cipid": "320300"}
                String json = s.substring(s.indexOf("{"), s.indexOf("}") + 1);
                if (TextUtils.isEmpty(json)) {
                    return "";
                }
                // Parses only the span cut out above, from the first { through the first }, so any
                // text around the object is ignored.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject == null) {
                    return "";
                } else {
                    // Written to the static fields, so later fetchAreaId calls pass this ip and
                    // cityName along with the area code.
                    ip = jsonObject.get("cip").getAsString();
                    String name = jsonObject.get("cname").getAsString();
                    // Keeps the text between 省 and 市. For 江苏省徐州市 the indexes come out as 3 and 5,
                    // so cityName becomes 徐州.
                    cityName = name.substring(name.indexOf("省") + 1, name.indexOf("市"));
                    Logger.info("big-calendar", "get city name: " + cityName);
                }
                return ip;

            }
        }).compose(RxSchedulers.<String>ioToMainTransformer()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error("big-calendar", "get IpAddress error: " + Log.getStackTraceString(e));

                // When both MainFragment coordinates are nonzero, weather is still requested, with
                // no area, ip or city. Otherwise the chain stops here.
                if (MainFragment.getLatitude() != 0.0 && MainFragment.getLongitude() != 0.0) {
                    fetchWeather(0, "", "");
                }

            }

            @Override
            public void onNext(String ip) {
                Logger.info("big-calendar", "get IpAddress result: " + ip);
                // The location event (type 3) goes out before the weather request and carries the
                // parsed ip and city name.
                EventBus.getInstance().post(new BaseEvent(new LocateInfo(ip, cityName), 3));

                fetchWeather(0, ip, cityName);
            }
        });
    }
}
