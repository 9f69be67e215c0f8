/*
 * Shows or hides the soft keyboard for a given view through the InputMethodManager.
 */
package com.velrirex.pelveza.modules.dream;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers for the dream search.
 */
public class UIUtils {

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window, so the view must be attached for this to take
        // effect.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
