package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.i;

public interface KeyedInteractor<T> {

    /**
     * Loader that also takes a key; implementations may report results somewhere other than the
     * callback and return null.
     */
    i load(Callback<T> tCallback, String key);
}
