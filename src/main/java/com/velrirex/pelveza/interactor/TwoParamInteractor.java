package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.Subscription;

public interface TwoParamInteractor<T> {
    /**
     * The two strings are passed on in this order, edittext first and then Phone.
     */
    Subscription post(Callback<T> callback, String edittext, String Phone);
}
