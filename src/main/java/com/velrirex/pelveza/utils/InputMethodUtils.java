package com.velrirex.pelveza.utils;

import android.view.inputmethod.InputMethodManager;

import com.velrirex.pelveza.config.App;

public final class InputMethodUtils {
    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE. App.context must be set before calling.
     */
    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) App.context.getSystemService("input_method");
    }
}
