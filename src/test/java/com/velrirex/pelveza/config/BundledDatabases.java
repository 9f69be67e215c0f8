/*
 * Polls the isDbInited preference every 25 ms and stops after 400 tries, about ten seconds,
 * whether or not it became true.
 */
package com.velrirex.pelveza.config;

import com.velrirex.pelveza.utils.PreferenceStore;

/** Test helper: App copies the bundled databases on an io thread at start; this waits for it. */
public final class BundledDatabases {
    private BundledDatabases() {
    }

    public static void await() throws InterruptedException {
        for (int i = 0; i < 400 && !PreferenceStore.getInstance(App.getContext()).isDbInited(); i++) {
            Thread.sleep(25);
        }
    }
}
