/*
 * Stand-in for the fragment back-key helper library (not served by any registry), under the
 * names the app calls. A fragment that can take the back key itself answers
 * interceptBackPressed() with true.
 */
package com.github.ikidou.fragmentBackHandler;

import android.support.v4.app.Fragment;

public abstract class BackHandledFragment extends Fragment {
    /** Handles the back key inside the fragment; true when it did. */
    public abstract boolean interceptBackPressed();
}
