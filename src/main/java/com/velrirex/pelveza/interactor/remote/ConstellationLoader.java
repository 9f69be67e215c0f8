/*
 * Fetches the constellation data and publishes it on the shared EventBus as a ConstellationEvent
 * rather than through the callback. The reply's result.constellation object is turned into a
 * Xingzuo by Xingzuo.jsonToModel inside map, then passed through RxSchedulers.ioToMainTransformer
 * before the subscriber posts the event. The callback argument is never used, so listeners must
 * subscribe to the bus for ConstellationEvent before load is called. Request or parse failures are
 * only logged.
 */
package com.velrirex.pelveza.interactor.remote;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.interactor.ActionInteractor;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.bean.Xingzuo;
import com.velrirex.pelveza.interactor.event.ConstellationEvent;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 获取星座数据，并通过事件总线发布
 */
public class ConstellationLoader implements ActionInteractor<Xingzuo> {
    @Override
    public Subscription load(final Callback<Xingzuo> callback) {
        // The request starts when subscribe runs; that Subscription is not returned, so the caller
        // cannot cancel it.
        ApiClient.getInstance(7)
                .getConstellation()
                .map(new Func1<JsonObject,Xingzuo>() {


                    @Override
                    public Xingzuo call(JsonObject jsonData) {

                        return parseConstellation(jsonData);
                    }


                    private Xingzuo parseConstellation(JsonObject jsonObject){
                        // A missing result or constellation member throws here and goes to
                        // onError, so no event is posted.
                        JsonObject data = jsonObject.getAsJsonObject("result").get("constellation").getAsJsonObject();

                        return Xingzuo.jsonToModel(data);
                    }
                })
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Subscriber<Xingzuo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("big-calendar", Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(Xingzuo result) {
                        applyConstellation(result);
                    }

                    private void applyConstellation(Xingzuo xingzuo) {
                        Logger.info("big-calendar", "on subscribe xingzuo success  onNext..");
                        EventBus.getInstance().post(new ConstellationEvent(xingzuo));
                    }
                });
        return null;
    }
}
