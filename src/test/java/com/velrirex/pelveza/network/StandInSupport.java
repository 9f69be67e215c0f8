/*
 * Shared helpers that tests use to reach the local server and to wait for results delivered on the
 * Robolectric main looper.
 */
package com.velrirex.pelveza.network;

import android.os.Looper;

import com.velrirex.pelveza.config.App;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.CalendarStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points the app at one stand-in server per sandbox and waits for main-thread results. */
public class StandInSupport {
    private static int port;

    public static void start() throws Exception {
        // The server starts only once per loaded class, on port 0, so the system picks a free
        // port. Later calls only point the host property at it again.
        if (port == 0) {
            port = CalendarStandIn.start(0).getAddress().getPort();
        }
        System.setProperty("calendar.host", "127.0.0.1:" + port);
        // App.context is set again on every call because each test gets its own application
        // object.
        App.context = RuntimeEnvironment.getApplication();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // It runs up to 300 rounds of a 20 ms sleep plus a looper idle, about six seconds, before
        // the final assertion can fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no result in time", done.getAsBoolean());
    }
}
