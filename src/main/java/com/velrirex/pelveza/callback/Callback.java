/*
 * Generic one-method callback that receives one value of type T.
 */
package com.velrirex.pelveza.callback;

public interface Callback<T> {
    void accept(T value);
}
