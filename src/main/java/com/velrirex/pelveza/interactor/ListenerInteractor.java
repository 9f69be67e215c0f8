package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.i;

public interface ListenerInteractor<T> {
    /**
     * Single no-argument load whose result type T is meant for the callback.
     */
    i load(Callback<T> callback);
}
