/*
 * Refreshes two server-backed data sets, each written both to a cache file and to a static
 * in-memory field. loadPrimary fetches this year's holiday and weekend-work tables at most once a
 * week and writes them to LunarDate and two files. loadSecondary fetches the toolkit list into
 * Model.toolKit and its file. Both parse inside map, apply RxSchedulers.ioToMainTransformer, and
 * hand the result to the caller's callback; errors are only logged.
 */
package com.velrirex.pelveza.interactor.remote;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.calendar.LunarDate;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.config.DataFilePaths;
import com.velrirex.pelveza.interactor.PairedInteractor;
import com.velrirex.pelveza.modules.Model;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.FileUtils;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 日历数据更新处理
 */
public class CalendarDataLoader implements PairedInteractor<Boolean, List<Model>> {

    @Override
    public Subscription loadPrimary(final Callback<Boolean> callback) {

        //更新本地节假日，距上次更新不足一周则跳过
        long prefJjTime = PreferenceStore.getInstance(App.getContext()).getJjUpdateTime();

        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week; inside that window the method returns
        // null with no request, so callers must accept a null Subscription.
        if (System.currentTimeMillis() - prefJjTime < 604800000L) {
           return null;
        }

        return ApiClient.getInstance(1)
                .getCalendar(Calendar.getInstance().get(Calendar.YEAR))
                .map(new Func1<JsonObject, Boolean>() {


                    @Override
                    public Boolean call(JsonObject jsonData) {

                        return parseUpdate(jsonData);
                    }



                    private Boolean parseUpdate(JsonObject data) {
                        boolean updated = false;

                        // All three members must be present; a missing one throws inside map and
                        // ends in onError without touching files or times.
                        JsonArray dataArray = data.getAsJsonObject("result").get("work_rest").getAsJsonArray();

                        JsonArray updateArr = data.getAsJsonObject("result").get("weekend_work").getAsJsonArray();

                        long updateTime = data.getAsJsonObject("result").get("updateTime").getAsLong();

                        // If either array is empty nothing is written and the local timestamp
                        // stays old, so the next call fetches again.
                        if (updateArr.size() == 0 || dataArray.size() == 0) {
                            return updated;
                        }

                        // The server's updateTime is stored under a separate preference from the
                        // local fetch time that the weekly check reads.
                        PreferenceStore.getInstance(App.getContext()).setJjdayUpdateTime(updateTime);
                        //更新数据
                        FileUtils.deleteFile(DataFilePaths.restFilePath);
                        // Both files are deleted before rewriting, so an exception between here
                        // and the writes leaves the cache empty until a later successful run.
                        FileUtils.deleteFile(DataFilePaths.weekendFilePath);

                        FileUtils.writeFileAsString(DataFilePaths.restFilePath, dataArray.toString(), "utf-8");
                        FileUtils.writeFileAsString(DataFilePaths.weekendFilePath, updateArr.toString(), "utf-8");

                        //更新内存数据
                        LunarDate.restData = dataArray.toString();
                        // Memory is updated after the files so both hold the same arrays once this
                        // returns.
                        LunarDate.weekendData = updateArr.toString();

                        Logger.debug("big-calendar", "work_rest " + dataArray.toString() + " weekend_work " + updateArr);

                        updated = true;

                        // The local fetch time is set last, so an exception earlier keeps the
                        // weekly check open and the next call retries.
                        PreferenceStore.getInstance(App.getContext()).setJjUpdateTime(System.currentTimeMillis());
                        return updated;
                    }
                }).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error("big-calendar", Log.getStackTraceString(e));
            }

            @Override
            public void onNext(Boolean isSuccess) {
                applyUpdate(isSuccess);
            }

            private void applyUpdate(Boolean isSuccess) {

                // The callback runs only on true; a skipped update calls nothing.
                if (isSuccess) {
                    callback.accept(isSuccess);
                }
            }
        });
    }

    /**
     * Runs on every call with no time check.
     */
    @Override
    public Subscription loadSecondary(final Callback<List<Model>> callback) {
        //更新工具栏
        return ApiClient.getInstance(2)
                .getToolkit()
                .map(new Func1<JsonObject, List<Model>>() {


                    @Override
                    public List<Model> call(JsonObject jsonObject) {
                        return parseToolkit(jsonObject);
                    }

                    private List<Model> parseToolkit(JsonObject jsonData) {

                        List<Model> toolkits = new ArrayList<Model>();

                        JsonArray arr = jsonData.getAsJsonObject("result").get("toolKitList").getAsJsonArray();

                        // An empty toolKitList leaves the cached file and Model.toolKit unchanged
                        // and returns a fresh empty list, so the callback still runs, with an
                        // empty list.
                        if (arr.size() != 0) {
                            //将最新的数据写入缓存
                            FileUtils.deleteFile(DataFilePaths.toolkitFilePath);
                            FileUtils.writeFileAsString(DataFilePaths.toolkitFilePath, arr.toString(), "utf-8");

                            //更新内存数据
                            Model.toolKit = Model.arrayStrToList(arr.toString());

                            // The returned list is the same object as the static Model.toolKit, so
                            // changes made by the callback also change the shared copy.
                            toolkits = Model.toolKit;
                        }
                        return toolkits;
                    }
                })
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Subscriber<List<Model>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("big-calendar", Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<Model> models) {
                        applyToolkit(models);
                    }

                    private void applyToolkit(List<Model> toolkits) {
                        callback.accept(toolkits);
                    }
                });
    }
}
