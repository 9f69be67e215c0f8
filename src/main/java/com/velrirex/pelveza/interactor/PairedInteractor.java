package com.velrirex.pelveza.interactor;

import com.velrirex.pelveza.callback.Callback;

import rx.i;

/**
 * Two separate loads: loadPrimary yields T to its callback, loadSecondary yields K to its own.
 */
public interface PairedInteractor<T,K> {

    i loadPrimary(Callback<T> callback);

    i loadSecondary(Callback<K> callback);
}
