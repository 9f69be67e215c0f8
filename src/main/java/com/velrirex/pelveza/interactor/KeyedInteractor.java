/*
 * Contract for loading data selected by a string key.
 */
package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.Subscription;

public interface KeyedInteractor<T> {

    Subscription load(Callback<T> tCallback, String key);
}
