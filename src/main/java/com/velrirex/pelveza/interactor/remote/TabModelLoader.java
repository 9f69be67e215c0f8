/*
 * Fetches the server's tag list and builds one TabModel from its first entry for the callback. The
 * result.tag array is read inside map, then passed through RxSchedulers.ioToMainTransformer before
 * callback.accept runs. The class implements none of the interactor interfaces, so it is called
 * directly. Only failures are logged.
 */
package com.velrirex.pelveza.interactor.remote;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.interactor.bean.TabModel;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

public class TabModelLoader {
    public Subscription load(final Callback<TabModel> callback) {
        return ApiClient.getInstance(10)
                   .getTag().map(new Func1<JsonObject, TabModel>() {
            @Override
            public TabModel call(JsonObject jsonData) { return parseTab(jsonData); }

            private TabModel parseTab(JsonObject jsonData) {
                TabModel tabModel;
                JsonObject result = jsonData.getAsJsonObject("result");
                JsonArray tag = result.get("tag").getAsJsonArray();

                // An empty tag array gives null, and the callback then receives null.
                if (tag.size() <= 0) { return null; }
                // Only the first entry is used; any further tags are ignored.
                JsonObject newTag = tag.get(0).getAsJsonObject();
                tabModel = new TabModel();
                // Each member is read with getAsString; a missing one throws, skips the callback
                // and goes to onError.
                tabModel.setWebUrl(newTag.get("webUrl").getAsString());
                tabModel.setTabName(newTag.get("name").getAsString());
                // image1 becomes the default image and image2 the selected image.
                tabModel.setDefaultImgUrl(newTag.get("image1").getAsString());
                tabModel.setSelectedImgUrl(newTag.get("image2").getAsString());
                // position is the server's seq kept as a string; tabName comes from name.
                tabModel.setPosition(newTag.get("seq").getAsString());
                return tabModel;
            }
        }).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber<TabModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the callback is never called, so the caller gets neither a tab nor an
                // error.
                Logger.error("big-calendar", "get new tab error: "+ Log.getStackTraceString(e));
            }

            @Override
            public void onNext(final TabModel result) {
                applyTab(result);
            }

            private void applyTab(TabModel result) { callback.accept(result); }
        });
    }
}
