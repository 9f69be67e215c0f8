/*
 * Contract with two independent loads, each with its own callback type.
 */
package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.Subscription;

public interface PairedInteractor<T,K> {

    Subscription loadPrimary(Callback<T> callback);

    Subscription loadSecondary(Callback<K> callback);
}
