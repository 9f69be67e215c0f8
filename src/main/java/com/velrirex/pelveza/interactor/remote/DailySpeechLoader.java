/*
 * Fetches the daily speech, caches its JSON in a file and passes the parsed DailySpeech to the
 * callback. The result.dailySpeech object is written to DataFilePaths.dailyFilePath and parsed
 * with App.gsonInstance() inside map, then passed through RxSchedulers.ioToMainTransformer before
 * the callback runs. A network error only logs and skips the callback.
 */
package com.velrirex.pelveza.interactor.remote;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.config.DataFilePaths;
import com.velrirex.pelveza.interactor.ListenerInteractor;
import com.velrirex.pelveza.interactor.bean.DailySpeech;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.FileUtils;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

public class DailySpeechLoader implements ListenerInteractor<DailySpeech> {
    @Override
    public Subscription load(final Callback<DailySpeech> callback) {
        return ApiClient.getInstance(6)
                .getDailySpeech()
                .map(new Func1<JsonObject, DailySpeech>() {


                    @Override
                    public DailySpeech call(JsonObject ob) {
                        return parseSpeech(ob);
                    }

                    private DailySpeech parseSpeech(JsonObject jsonObject) {
                        DailySpeech dailySpeech;
                        // Any exception while reading, writing or parsing is caught here rather
                        // than sent to onError, so the stream continues with null.
                        try {
                            JsonObject object = jsonObject.getAsJsonObject("result").get("dailySpeech").getAsJsonObject();
                            // The file is written before Gson parses the object, so a parse
                            // failure still leaves the new JSON cached.
                            FileUtils.writeFileAsString(DataFilePaths.dailyFilePath, object.toString(), "utf-8");
                            dailySpeech = App.gsonInstance().fromJson(object, DailySpeech.class);
                        } catch (Exception e) {
                            Logger.error("big-calendar", Log.getStackTraceString(e));
                            dailySpeech = null;
                        }
                        return dailySpeech;
                    }
                }).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber<DailySpeech>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error("big-calendar", Log.getStackTraceString(e));
            }

            @Override
            public void onNext(DailySpeech dailySpeech) {
                applySpeech(dailySpeech);
            }

            private void applySpeech(DailySpeech dailySpeech) {
                // The callback gets null whenever parseSpeech caught an exception, so it must
                // accept null.
                callback.accept(dailySpeech);
            }
        });
    }
}
