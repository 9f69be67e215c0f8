package com.velrirex.pelveza.utils;

import rx.b_2;

public class RxSchedulers {

    public static <T> b_2.c<T, T> ioToMainTransformer() {
        return new b_2.c() {
            public b_2<T> transform(b_2<T> rxObservable) {
                return rxObservable.c(rx.e.a.c()).b(rx.e.a.c()).a(rx.a.b.a.a());
            }

            @Override
            public Object call(Object o) {
                // call casts its argument to b_2, so any other type throws ClassCastException.
                return transform((b_2) o);
            }
        };
    }
}
