/*
 * Fetches the ad list for a key and publishes it on the shared EventBus rather than through the
 * callback. The JSON reply is turned into AdInfo objects inside map, then passed through
 * RxSchedulers.ioToMainTransformer before the subscriber posts a BaseEvent. The callback argument
 * is never used, so listeners must subscribe to the bus for BaseEvent before calling load.
 */
package com.velrirex.pelveza.interactor.remote;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.KeyedInteractor;
import com.velrirex.pelveza.interactor.bean.AdInfo;
import com.velrirex.pelveza.interactor.event.BaseEvent;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 广告加载处理器
 */
public class AdInfoLoader implements KeyedInteractor {



     @Override
    public Subscription load(Callback callback, String key) {

        // The request starts as soon as subscribe runs; the resulting Subscription is not kept.
        ApiClient.getInstance(9).getAd(key).map(new Func1<JsonObject, List<AdInfo>>() {
            @Override
            public List<AdInfo> call(JsonObject ob) {
                return parseAds(ob);
            }

            private List<AdInfo> parseAds(JsonObject jsonObject) {
                List<AdInfo> adInfoList;

                JsonObject result = jsonObject.getAsJsonObject("result");
                JsonArray jsonArray = result.get("ads").getAsJsonArray();

                // An empty ads array yields null rather than an empty list, so the posted
                // BaseEvent then carries null.
                if (jsonArray.size() == 0) {
                    return null;
                }

                adInfoList = new ArrayList<AdInfo>();

                // Each field is read with getAsString; if one ad lacks a member the exception
                // aborts the whole list and reaches onError, so no event is posted.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject ad = jsonArray.get(i).getAsJsonObject();
                    AdInfo adInfo = new AdInfo();
                    adInfo.setTitle(ad.get("title").getAsString());
                    adInfo.setContent(ad.get("description").getAsString());
                    adInfo.setImgUrl(ad.get("picUrl").getAsString());
                    adInfo.setWebUrl(ad.get("webUrl").getAsString());
                    adInfo.setType(ad.get("type").getAsString());
                    // The server's number field becomes the position.
                    adInfo.setPosition(ad.get("number").getAsString());
                    adInfoList.add(adInfo);
                }
                return adInfoList;
            }
        }).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber<List<AdInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; no event is posted, so bus listeners hear nothing.
                Logger.error("big-calendar", "get AD info error:" + Log.getStackTraceString(e));
            }

            @Override
            public void onNext(List<AdInfo> adInfoList) {
                handleAds(adInfoList);
            }

            private void handleAds(List<AdInfo> adInfoList) {
                //AD数据
                EventBus.getInstance().post(new BaseEvent(adInfoList, 2));
            }
        });

        return null;
    }
}
