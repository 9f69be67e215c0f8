/*
 * Supplies a reusable Observable transformer that subscribes and unsubscribes on RxJava's io
 * scheduler and delivers results on the Android main thread.
 */
package com.velrirex.pelveza.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer() {
            public Observable<T> transform(Observable<T> rxObservable) {
                // observeOn comes last, so downstream operators and subscribers run on the main
                // thread, while subscribeOn moves upstream work onto io.
                return rxObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }

            @Override
            public Object call(Object o) {
                // call casts its argument to Observable, so any other type throws ClassCastException.
                return transform((Observable) o);
            }
        };
    }
}
