package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.Subscription;

public interface TwoParamInteractor<T> {
    /**
     * The two strings are passed on in this order, content first and then contact.
     */
    Subscription post(Callback<T> callback, String content, String contact);
}
