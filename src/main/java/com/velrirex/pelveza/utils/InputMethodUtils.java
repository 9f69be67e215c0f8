/*
 * Gives static access to the system input method manager through the application context held in
 * App.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.velrirex.pelveza.config.App;

public final class InputMethodUtils {
    /**
     * App.context must be set before calling.
     */
    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) App.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
