/*
 * Declares the Retrofit endpoints of the calendar service, each returning an RxJava Observable.
 * With the RxJava call adapter, the HTTP call runs when the Observable is subscribed. Most
 * endpoints are GETs whose parameters, including the repeated device and app fields, become URL
 * query parameters. Feedback is the only endpoint that is a form-encoded POST. Relative paths are
 * resolved against the base URL of the host type the ApiClient was built with.
 */
package com.velrirex.pelveza.network;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CalendarApi {

    //日历
    @GET("getCalendar")
    Observable<JsonObject> getCalendar(@Query("imei") String imei, @Query("year") int year, @Query("updateTime") long updateTime, @Query("versionCode") String versionCode,
                                          @Query("channelId") String channelId, @Query("fromId") String fromId,  @Query("packageName") String packageName, @Query("network") String network,
                                          @Query("imsi") String imsi, @Query("carrierId") String carrierId, @Query("macAddress") String macAddress, @Query("brand") String brand,
                                          @Query("model") String model, @Query("asdk") String asdk);

    //应用反馈
    @FormUrlEncoded
    @POST("calendar/suggestFeedback")
    Observable<JsonObject> suggestFeedback( @Field("content") String content,@Field("contact") String contact);

    //天气
    @GET("calendar/weather")
    Observable<JsonObject> getWeather(@Query("imei") String imei, @Query("day") String day, @Query("cityCode") int cityCode,
                               @Query("ip") String ip, @Query("city") String city, @Query("latitude") String latitude, @Query("longitude") String longitude,
                               @Query("versionCode") String versionCode, @Query("channelId") String channelId, @Query("fromId") String fromId,
                               @Query("packageName") String packageName, @Query("network") String network, @Query("imsi") String imsi,
                               @Query("carrierId") String carrierId, @Query("macAddress") String macAddress, @Query("brand") String brand,
                               @Query("model") String model, @Query("asdk") String asdk);

    //资讯消息
    @GET("calendar/information")
    Observable<JsonObject> getInformation(@Query("imei") String imei, @Query("versionCode") String versionCode, @Query("channelId") String channelId, @Query("fromId") String fromId,
                                   @Query("packageName") String packageName, @Query("network") String network, @Query("imsi") String imsi, @Query("carrierId") String carrierId,
                                   @Query("macAddress") String macAddress, @Query("brand") String brand, @Query("model") String model,
                                   @Query("asdk") String asdk);

    //广告
    @GET("calendar/ad")
    Observable<JsonObject> getAd(@Query("type") String type, @Query("imei") String imei, @Query("versionCode") String versionCode, @Query("channelId") String channelId,
                                    @Query("fromId") String fromId, @Query("packageName") String packageName, @Query("network") String network, @Query("imsi") String imsi,
                                    @Query("carrierId") String carrierId, @Query("macAddress") String macAddress, @Query("brand") String brand,
                                    @Query("model") String model, @Query("asdk") String asdk);

    //星座
    @GET("calendar/constellation")
    Observable<JsonObject> getConstellation(@Query("imei") String imei, @Query("consName") String consName, @Query("type") String type, @Query("versionCode") String versionCode,
                                   @Query("channelId") String channelId, @Query("fromId") String fromId, @Query("packageName") String packageName, @Query("network") String network,
                                   @Query("imsi") String imsi, @Query("carrierId") String carrierId, @Query("macAddress") String macAddress, @Query("brand") String brand,
                                   @Query("model") String model, @Query("asdk") String asdk);

    //根据IP获取城市代码
    @GET("WeatherInfo/GetCityCodeByIp")
    Observable<String> getCityCodeByIp();

    //IP定位
    @GET("cityjson?ie=utf-8")
    Observable<String> getCityJson();

    //工具包
    @GET("calendar/toolkit")
    Observable<JsonObject> getToolkit(@Query("imei") String imei, @Query("versionCode") String versionCode, @Query("channelId") String channelId, @Query("fromId") String fromId,
                                     @Query("packageName") String packageName, @Query("network") String network, @Query("imsi") String imsi, @Query("carrierId") String carrierId,
                                     @Query("macAddress") String macAddress, @Query("brand") String brand, @Query("model") String model, @Query("asdk") String asdk);

    //每日美文
    @GET("calendar/dailySpeech")
    Observable<JsonObject> getDailySpeech(@Query("imei") String imei, @Query("versionCode") String versionCode, @Query("channelId") String channelId,
                                         @Query("fromId") String fromId, @Query("packageName") String packageName, @Query("network") String network,
                                         @Query("imsi") String imsi, @Query("carrierId") String carrierId, @Query("macAddress") String macAddress,
                                         @Query("brand") String brand, @Query("model") String model, @Query("asdk") String asdk);

    //工具
    @GET("calendar/getTag")
    Observable<JsonObject> getTag(@Query("imei") String imei, @Query("versionCode") String versionCode, @Query("channelId") String channelId, @Query("fromId") String fromId,
                                 @Query("packageName") String packageName, @Query("network") String network, @Query("imsi") String imsi,
                                 @Query("carrierId") String carrierId, @Query("macAddress") String macAddress, @Query("brand") String brand,
                                 @Query("model") String model, @Query("asdk") String asdk);



}
