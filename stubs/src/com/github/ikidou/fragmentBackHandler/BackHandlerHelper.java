/*
 * Stand-in for the fragment back-key helper library (not served by any registry), under the
 * names the app calls: BackHandlerHelper.handleBackPress(activity) hands the back key to the
 * activity's visible fragments.
 */
package com.github.ikidou.fragmentBackHandler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public final class BackHandlerHelper {
    private BackHandlerHelper() {
    }

    /** True when a visible fragment, or a fragment back stack, took the back key. */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isVisible() || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (handleBackPress(fragment.getChildFragmentManager())
                    || (fragment instanceof BackHandledFragment && ((BackHandledFragment) fragment).interceptBackPressed())) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
