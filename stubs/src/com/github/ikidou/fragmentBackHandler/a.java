/*
 * Stand-in for the fragment back-key helper library (not served by any registry), under the
 * names the app calls: a.a(activity) hands the back key to the activity's visible fragments.
 */
package com.github.ikidou.fragmentBackHandler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public final class a {
    private a() {
    }

    /** True when a visible fragment, or a fragment back stack, took the back key. */
    public static boolean a(FragmentActivity activity) {
        return a(activity.getSupportFragmentManager());
    }

    private static boolean a(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isVisible() || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (a(fragment.getChildFragmentManager())
                    || (fragment instanceof BackHandledFragment && ((BackHandledFragment) fragment).b())) {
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
