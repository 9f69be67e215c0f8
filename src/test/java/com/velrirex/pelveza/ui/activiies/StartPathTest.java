/*
 * Robolectric tests of the launch path: SplashActivity asks for three permissions and, once they
 * are held, starts ADSplashActivity within 2.1 seconds of main-looper time; ADSplashActivity shows
 * an ad view and later moves on to CalendarActivity. Time is driven only through idle, and each
 * started screen is read through next. The first test also checks that the running application is
 * the WrapperApplication returned by App.getContext. The last test checks that the bundled
 * databases exist and hold tables once BundledDatabases.await returns.
 */
package com.velrirex.pelveza.ui.activiies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.velrirex.pelveza.ad.ADSplashActivity;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.config.WrapperApplication;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.zsoft.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * The order matters: splashWaitsUntilEveryPermissionIsGranted compares this array element by
     * element with what SplashActivity requests.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Each call consumes intents from the shadow's queue, so two calls read two different starts.
     * It returns the class name of the first intent that has a component, or null when none is
     * left.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Skips the system's permission request screen.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that span;
     * idle(0) runs only tasks already due.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void splashThenSplashAdThenMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WrapperApplication);
        assertSame(app, App.getContext());
        // Granting before setup lets the splash skip its permission request; without this it stops
        // at the request, as splashWaitsUntilEveryPermissionIsGranted shows.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 2100 ms is enough for the splash's delay to pass and for ADSplashActivity to be started.
        idle(2100);
        assertEquals(ADSplashActivity.class.getName(), next(splash));
        ADSplashActivity ad = Robolectric.buildActivity(ADSplashActivity.class).setup().get();
        // After 600 ms the ad has been put into splash_container as its single child, and the skip
        // view is shown.
        idle(600);
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.skip_view).getVisibility());
        // A further 5500 ms, 6100 ms after the ad screen started, is past its exit; it then starts
        // CalendarActivity and finishes itself.
        idle(5500);
        assertEquals(CalendarActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void splashAdLeavesAtOnceWithoutPermissionsOrWhenItsAdFailsToRender() throws Exception {
        // Robolectric gives each test a fresh application with no permissions granted, so this
        // screen goes straight on and leaves its container empty.
        ADSplashActivity bare = Robolectric.buildActivity(ADSplashActivity.class).setup().get();
        idle(600);
        assertEquals(CalendarActivity.class.getName(), next(bare));
        assertEquals(0, ((ViewGroup) bare.findViewById(R.id.splash_container)).getChildCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ADSplashActivity ad = Robolectric.buildActivity(ADSplashActivity.class).setup().get();
        // idle(0) runs only the work already due, so the ad view is present but no timed exit has
        // happened yet.
        idle(0);
        View view = ((ViewGroup) ad.findViewById(R.id.splash_container)).getChildAt(0);
        // Reads the private listener from the ad view so that a render failure can be raised
        // directly; this relies on child 0 being a NativeExpressADView.
        Field listener = NativeExpressADView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((NativeExpressAD.NativeExpressADListener) listener.get(view)).onRenderFail((NativeExpressADView) view);
        // The render failure alone leads on to CalendarActivity, with no further looper time.
        assertEquals(CalendarActivity.class.getName(), next(ad));
    }

    @Test
    public void splashWaitsUntilEveryPermissionIsGranted() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // -1 is PackageManager.PERMISSION_DENIED for each permission; a refusal shows an alert
        // dialog, and nothing is started even after 2100 ms.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{-1, -1, -1});
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(2100);
        assertNull(next(splash));
        // The grant is recorded on the application before the result is delivered with 0
        // (PERMISSION_GRANTED), so the shadow's permission state matches the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{0, 0, 0});
        idle(2100);
        assertEquals(ADSplashActivity.class.getName(), next(splash));
    }

    @Test
    public void startCopiesTheBundledDatabases() throws Exception {
        Context context = App.getContext();
        // Blocks until the copy started at launch has ended; only after that can the flag and the
        // files be checked.
        BundledDatabases.await();
        assertTrue(PreferenceStore.getInstance(context).isDbInited());
        for (String name : new String[]{"saa.db", "dreams.db", "ChinaCity.db"}) {
            // OPEN_READONLY fails when the file is missing, so opening the database is itself a
            // check that the copy happened.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            try {
                // The database name is used as the assertion message, so a failure names the file
                // that has no tables.
                assertTrue(name, DatabaseUtils.longForQuery(db,
                        "select count(*) from sqlite_master where type = 'table'", null) > 0);
            } finally {
                db.close();
            }
        }
    }
}
