/*
 * Contract for an interactor that starts loading data for a callback.
 */
package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.Subscription;

public interface ActionInteractor<T> {
    Subscription load(Callback<T> callback);
}
