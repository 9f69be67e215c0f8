/*
 * Contract for loading data and delivering it to a callback.
 */
package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.Subscription;

public interface ListenerInteractor<T> {
    Subscription load(Callback<T> callback);
}
