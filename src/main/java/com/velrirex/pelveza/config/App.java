/*
 * Application logic that Tinker loads through WrapperApplication. When the base context is
 * attached it installs MultiDex and Tinker. onCreate stores the application context statically,
 * then merges three jobs that run on io threads: one reads channel ids and starts Bugly in release
 * builds, one loads the calendar and copies bundled databases from assets once, and one reads text
 * data files into static fields. On the main thread it then fetches the feed unless it was already
 * updated today. Static context, gson and channel ids are shared with the rest of the program.
 */
package com.velrirex.pelveza.config;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrirex.pelveza.calendar.CalendarLoader;
import com.velrirex.pelveza.calendar.LunarDate;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.bean.DailySpeech;
import com.velrirex.pelveza.interactor.event.FeedEvent;
import com.velrirex.pelveza.modules.Model;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.DeviceInfo;
import com.velrirex.pelveza.utils.FileUtils;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class App extends DefaultApplicationLike {
    /**
     * Created on the first call to gsonInstance and reused afterwards.
     */
    public static Gson gson;

    /**
     * Set in onCreate and null before it, so static readers such as DataFilePaths must not run
     * earlier.
     */
    public static Context context;

    /**
     * Defaults stay in place until the channel job in onCreate overwrites both ids on an io
     * thread; a reader that runs earlier sees these values.
     */
    private static String channelId = "99999";
    private static String fromId = "00000";

    public static Context getContext() {
        return context;
    }

    public static Gson gsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
      long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
    super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
        tinkerResultIntent);
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getFromId() {
        return fromId;
    }

    private void initFeed() {
        // When the stored update time falls on today, nothing is fetched; otherwise the
        // information list is requested on io and delivered on the main thread.
        if (DateUtils.isToday(PreferenceStore.getInstance(App.context).getFeedUpdateTime())) {
        } else {
            ApiClient.getInstance(8).getInformation().compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber() {
                public void parseFeed(JsonObject object) {
                    JsonArray information = object.getAsJsonObject("result").get("information").getAsJsonArray();
                    // Needs at least two entries, or three when the first type is not 1; a shorter
                    // array throws inside parseFeed before the update time is saved.
                    int firstType = information.get(0).getAsJsonObject().get("type").getAsInt();
                    information.get(1).getAsJsonObject().get("type").getAsInt();
                    // When the first entry is of type 1 the feed urls start at index 0, otherwise at index 1
                    if (firstType == 1) {
                        String firstUrl = information.get(0).getAsJsonObject().get("url").getAsString();
                        String secondUrl = information.get(1).getAsJsonObject().get("url").getAsString();
                        PreferenceStore.getInstance(App.context).saveFeedInfo(1, firstUrl);
                        PreferenceStore.getInstance(App.context).saveFeedInfo(2, secondUrl);
                    } else {
                        String firstUrl = information.get(1).getAsJsonObject().get("url").getAsString();
                        String secondUrl = information.get(2).getAsJsonObject().get("url").getAsString();
                        PreferenceStore.getInstance(App.context).saveFeedInfo(1, firstUrl);
                        PreferenceStore.getInstance(App.context).saveFeedInfo(2, secondUrl);
                    }
                    // Written only after both URLs are stored, so the today check in initFeed
                    // suppresses later fetches only after a successful parse.
                    PreferenceStore.getInstance(App.context).setFeedUpdateTime(System.currentTimeMillis());
                }

                @Override
                public void onCompleted() {
                    // FeedEvent is posted only when the stream completes; an error is logged and
                    // posts nothing.
                    EventBus.getInstance().post(new FeedEvent());
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.error("big-calendar", Log.getStackTraceString(throwable));
                }

                @Override
                public void onNext(Object o) {
                    parseFeed((JsonObject) o);
                }
            });
        }
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception while reading
            // them counts as a release build.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean initDatabaseSystem(String dbFileName) {
        Log.d("big-calendar", "initDatabaseSystem");
        int result = 0;
        // Opening and closing the database first creates the databases directory and file, so the
        // FileOutputStream at getDatabasePath can be opened and then overwritten with the asset.
        context.openOrCreateDatabase(dbFileName, Context.MODE_PRIVATE, null).close();
        File outputFile = context.getDatabasePath(dbFileName);
        // Both streams are closed on leaving the try, whether the copy ends or fails.
        try (InputStream inputStream = context.getAssets().open("databases/" + dbFileName);
             OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[4096];

            // Copies in chunks of up to 4096 bytes until read returns -1; a 10000-byte asset is
            // written as 4096, 4096 and 1808 bytes, and then true is returned.
            while (true) {
                if ((result = inputStream.read(buffer)) == -1) {
                    return true;
                }
                outputStream.write(buffer, 0, result);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, returns false so that onCreate does not mark
            // the databases as initialised.
            Log.e("big-calendar", "db copy fail." + Log.getStackTraceString(e));
            return false;
        }
    }

    public void initJJDay() {
        try {
            // The three reads run in order, so an exception in one skips the ones after it and
            // leaves their static fields unchanged.
            LunarDate.restData = FileUtils.readFileAsString(DataFilePaths.restFilePath, "utf-8");
            LunarDate.weekendData = FileUtils.readFileAsString(DataFilePaths.weekendFilePath, "utf-8");
            DailySpeech.sDailySpeechJson = FileUtils.readFileAsString(DataFilePaths.dailyFilePath, "utf-8");
        } catch (Exception e) {
            Log.e("big-calendar", Log.getStackTraceString(e));
        }
    }

    private void initTool() {
        try {
            // A failure to read or convert the file is logged, and Model.toolKit keeps its
            // previous value.
            Model.toolKit = Model.arrayStrToList(FileUtils.readFileAsString(DataFilePaths.toolkitFilePath, "utf-8"));
        } catch (Exception e) {
            Log.e("big-calendar", Log.getStackTraceString(e));
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Runs at base-context attach, before onCreate, so the secondary dex files and Tinker are
        // set up before application code runs.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the jobs below start and before DataFilePaths is first used, because
        // its static fields read this context.
        App.context = getApplication().getApplicationContext();
        Observable channel = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object event) {
                BuglyStrategy strategy = new BuglyStrategy();
                channelId = DeviceInfo.getInstance(context).getKernelChannel();
                fromId = DeviceInfo.getInstance(context).getChannel(true);
                strategy.setAppChannel(channelId);
                if (isApkInDebug(App.getContext())) {
                    Logger.info("big-calendar", " app is in debug mode ..");
                } else {
                    Logger.info("big-calendar", " app is in release mode ..");
                    Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
                }
            }
        }).subscribeOn(Schedulers.io());
        Observable db = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object event) {
                CalendarLoader.load();
                // Because && short-circuits, a failed copy skips the remaining databases; the flag
                // stays false, and all three are copied again on the next launch.
                if (!PreferenceStore.getInstance(context).isDbInited()) {
                    if (initDatabaseSystem("saa.db")
                            && initDatabaseSystem("dreams.db")
                            && initDatabaseSystem("ChinaCity.db")) {
                        PreferenceStore.getInstance(context).setDbInited(true);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());

        Observable data = Observable.create(new Observable.OnSubscribe() {
            public void call(Object event) {
                initJJDay();
                initTool();
            }
        }).subscribeOn(Schedulers.io());

        // merge subscribes to all three jobs, each on its own io worker, so they run concurrently
        // in no fixed order.
        Observable.merge(db, channel, data).subscribe();
        // Starts at once on the main thread and does not wait for the merged jobs.
        initFeed();
    }

}
