package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.i;

public interface ActionInteractor<T> {
    /**
     * Single no-argument load; an implementation may publish on EventBus instead of using the
     * callback.
     */
    i load(Callback<T> callback);
}
