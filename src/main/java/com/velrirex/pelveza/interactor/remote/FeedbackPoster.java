/*
 * Sends user feedback and reports the server's answer as an event on the shared EventBus. content
 * and contact go to ApiClient.sendFeedback in that order, and the reply passes through
 * RxSchedulers.ioToMainTransformer before it is posted. Listeners must subscribe to the bus for
 * FeedbackEvent before post is called.
 */
package com.velrirex.pelveza.interactor.remote;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velrirex.pelveza.callback.Callback;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.TwoParamInteractor;
import com.velrirex.pelveza.interactor.event.FeedbackEvent;
import com.velrirex.pelveza.network.ApiClient;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;

import rx.Subscriber;
import rx.Subscription;

/**
 * Sends the feedback text and contact, then posts the raw server reply as a FeedbackEvent; the
 * callback is unused and null is returned.
 */
public class FeedbackPoster implements TwoParamInteractor {
    @Override
    public Subscription post(Callback callback, String content, String contact) {

        // The request starts here; the reply JsonObject is not inspected, so whether it reports
        // success is left to FeedbackEvent listeners.
        ApiClient.getInstance(11).sendFeedback(content,contact).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only logs, and no FeedbackEvent is posted, so listeners cannot
                // tell a failure from a reply that never came.
                Logger.error("big-calendar", "post feedback error:" + Log.getStackTraceString(e));
            }
            @Override
            public void onNext(final JsonObject result) { onFeedback(result);}

            private void onFeedback(JsonObject result) {
                EventBus.getInstance().post(new FeedbackEvent(result));
            }
        });

        return null;
    }
}
