/*
 * Builds one Retrofit client per host type and exposes each calendar endpoint as an RxJava
 * Observable. Every call goes through a single shared OkHttpClient with a 10 MiB disk cache and a
 * cache interceptor, so offline requests are answered from the cache. Most endpoints attach the
 * same set of device and app fields, which are read once in the constructor. getInstance caches
 * clients by host type, and the constructor chooses a Gson or plain-text converter depending on
 * that type.
 */
package com.velrirex.pelveza.network;

import android.util.Log;
import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.ui.fragments.MainFragment;
import com.velrirex.pelveza.utils.DateFormats;
import com.velrirex.pelveza.utils.DeviceInfo;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.NetworkUtils;
import com.velrirex.pelveza.utils.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * 接口客户端
 */
public class ApiClient {
    /**
     * Shared by every ApiClient, so all host types use the same cache, timeouts and interceptors.
     * It is volatile because buildClient reads it outside the lock in double-checked locking.
     */
    private static volatile OkHttpClient okHttpClient;
    /**
     * Holds at most one ApiClient per host type code. The capacity of 2 only sizes the array at
     * the start; more host types still fit.
     */
    private static SparseArray<ApiClient> clients = new SparseArray<>(2);
    /**
     * Formats the "day" query parameter of getWeather as an eight-digit year, month and day
     * string.
     */
    private SimpleDateFormat dateFormat = DateFormats.getFormat("yyyyMMdd");

    /**
     * Retrofit proxy created once in the constructor; every public method below delegates to it.
     */
    private CalendarApi api;
    /**
     * This and the following device and app fields are captured once at construction and reused on
     * every request. A value that changes later, such as the network type, keeps its value from
     * construction time in this client.
     */
    private String versionCode;
    private String channelId;
    private String fromId;
    private String packageName;
    private String network;
    private String imei;
    private String imsi;
    private String carrierId;
    private String macAddress;
    private String brand;
    private String model;
    private String asdk;


    /**
     * Lazily creates the client for a host type and returns the same instance for later calls with
     * that code. The first call for a type does the full Retrofit and device-info setup.
     */
    public static ApiClient getInstance(@HostType.HostTypeChecker int hostType) {
        ApiClient apiClient = clients.get(hostType);
        if (apiClient == null) {
            apiClient = new ApiClient(hostType);
            clients.put(hostType, apiClient);
        }
        return apiClient;
    }


    /**
     * 判断是网络请求还是缓存
     */
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // When offline, the request is rewritten to FORCE_CACHE (only-if-cached with unlimited
            // staleness). OkHttp then serves a stored response, or a 504 if nothing is cached,
            // without touching the network.
            if (!NetworkUtils.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.d("big-calendar", "no network");
            }
            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.isNetworkAvailable()) {
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // max-stale is 60 * 60 * 48 = 172800 seconds, so cached responses up to 48 hours
                // old are still accepted.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 48)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * 查看请求和返回信息
     */
    private final Interceptor logInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // nanoTime is used only for the elapsed-time difference, not as a clock.
            long t1 = System.nanoTime();
            Logger.info("big-calendar", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Dividing by 1e6 turns nanoseconds into milliseconds, so 12,345,678 ns is printed as
            // 12.3ms.
            Logger.info("big-calendar", String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    };

    public ApiClient(@HostType.HostTypeChecker int hostType) {
        Retrofit.Builder builder = new Retrofit.Builder();
        //主机5返回的是纯文本
        if (hostType != 5) {
            builder.addConverterFactory(GsonConverterFactory.create());
        } else {
            builder.addConverterFactory(ScalarsConverterFactory.create());
        }
        api = builder
                .baseUrl(HostUrls.getBaseUrl(hostType))
                .client(buildClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(CalendarApi.class);

        // Device info needs the application context, so App must be set up before the first
        // getInstance call.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(App.getContext());
        versionCode = deviceInfo.getVersionCode();
        channelId = App.getChannelId();
        fromId = App.getFromId();
        packageName = deviceInfo.getPackageName();
        network = deviceInfo.getNetworkType();
        imei = deviceInfo.getDeviceId();    //设备
        imsi = deviceInfo.getSubscriberId();    //SIM卡
        carrierId = deviceInfo.getOperatorName();   //运营商
        macAddress = deviceInfo.getMacAddress();    //MAC地址
        brand = deviceInfo.getBrand();  //手机品牌
        model = deviceInfo.getModel();  //设备型号
        asdk = deviceInfo.getSdkVersion();
    }

    /**
     * 构建OKHttpClient
     */
    private OkHttpClient buildClient() {
        // Double-checked locking: the unlocked check skips the lock once the client exists, and
        // the second check inside the lock stops two threads from both building one.
        if (okHttpClient == null) {
            synchronized (ApiClient.class) {
                // 1024 * 1024 * 10 = 10,485,760 bytes, stored in the HttpCache folder under the
                // app cache directory.
                Cache cache = new Cache(new File(App.getContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 10);
                if (okHttpClient == null) {
                    // The same cache interceptor is added twice. As an application interceptor it
                    // rewrites requests before the cache sees them. As a network interceptor it
                    // rewrites the server's headers before OkHttp stores the response.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(6L, TimeUnit.SECONDS)
                            .readTimeout(6L, TimeUnit.SECONDS)
                            .writeTimeout(6L, TimeUnit.SECONDS)
                            .addInterceptor(cacheInterceptor)
                            .addNetworkInterceptor(cacheInterceptor);

                    // Request and response logging is added only in debug builds.
                    if (App.isApkInDebug(App.getContext())) {
                        builder.addInterceptor(logInterceptor);
                    }
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }


    /**
     * 工具包
     */
    public Observable<JsonObject> getToolkit() {
        // Reads the device id fresh on each call; this local shadows the imei field captured at
        // construction.
        String imei = DeviceInfo.getInstance(App.getContext()).getDeviceId();
        return api.getToolkit(imei, versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);
    }

    /**
     * 天气
     */
    public Observable<JsonObject> getWeather(int cityCode, String ip, String city) {
        String imei = DeviceInfo.getInstance(App.getContext()).getDeviceId();
        //经度和维度
        double latitude = MainFragment.getLatitude();
        double longitude = MainFragment.getLongitude();
        Date date = new Date(System.currentTimeMillis());
        // Today's date in the device's default time zone, as yyyyMMdd.
        String dataStr = dateFormat.format(date);
        Logger.info("big-calendar", "dataStr: " + dataStr);
        return api.getWeather(imei, dataStr, cityCode, ip, city, String.valueOf(latitude), String.valueOf(longitude),
                versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);
    }

    /**
     * 广告
     */
    public Observable<JsonObject> getAd(String type) {
        // Uses the imei field from construction rather than a fresh read.
        return api.getAd(type, imei, versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);

    }

    //应用反馈
    public Observable<JsonObject> sendFeedback(String content, String contact) {
        // Sends only the feedback text and contact as a form-encoded POST, without the device
        // fields.
        return api.suggestFeedback(content, contact);

    }

    public Observable<String> getCityCodeByIp() {
        // The response is raw text, so this only yields a usable String on a client whose
        // converter produces plain text.
        return api.getCityCodeByIp();
    }

    public Observable<JsonObject> getCalendar(int year) {
        String imei = DeviceInfo.getInstance(App.getContext()).getDeviceId();
        // The stored update time from preferences is sent together with the requested year.
        long updateTime = PreferenceStore.getInstance(App.getContext()).getJjdayUpdateTime();
        return api.getCalendar(imei, year, updateTime, versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);
    }

    /**
     * IP定位
     */
    public Observable<String> getCityJson() {
        return api.getCityJson();

    }

    /**
     * 每日美文
     */
    public Observable<JsonObject> getDailySpeech() {
        return api.getDailySpeech(imei, versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);

    }

    /**
     * 星座
     */
    public Observable<JsonObject> getConstellation() {
        String consName = PreferenceStore.getInstance(App.getContext()).getConstellation();
        // The constellation name comes from preferences, and the period is always "today".
        return api.getConstellation(imei, consName, "today", versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);

    }

    /**
     * 资讯
     */
    public Observable<JsonObject> getInformation() {
        return api.getInformation(imei, versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk);

    }


    /**
     * 工具
     */
    public Observable<JsonObject> getTag() {
        // Same device field set as getInformation, read from the fields captured at construction.
        return api.getTag(imei, versionCode, channelId, fromId,packageName, network, imsi, carrierId, macAddress, brand, model, asdk);
    }
}
