/*
 * Exercises the lot-drawing flow under Robolectric: throwing cups by tap or by a simulated
 * accelerometer shake until a lot number is confirmed, opening the lot's detail screen, and
 * listing drawn lots in history. It also covers how today's stored state in shared preferences
 * decides or removes the lot drawn. setUp clears the history key and turns ButterKnife's click
 * debounce back on, because each throw is a click that must register. Helpers advance the main
 * looper four seconds at a time so timed animations and delayed callbacks finish before the next
 * step.
 */
package com.velrirex.pelveza.modules.gylq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.PackageManager;
import android.hardware.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.velrirex.pelveza.utils.PreferenceStore;
import butterknife.internal.DebouncingOnClickListener;
import com.zsoft.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DivinationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PreferenceStore.getInstance(app).removeKey("qiuqian_history");
        // Another test may leave ButterKnife's click debounce switched off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Moves the main looper's clock forward four seconds, running every delayed post that falls
     * due in that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
    }

    /** Throws the cups until the lot is confirmed; returns the detail screen's intent. */
    private Intent throwCups(DivinationActivity a) {
        // Each pass clicks the shake button while it is visible, otherwise the confirm button, and
        // stops as soon as an activity is started. Forty passes bound the loop, so a flow that
        // never confirms fails with "no lot" instead of hanging.
        for (int i = 0; i < 40; i++) {
            View shake = a.findViewById(R.id.gylq_shake_iphone);
            (shake.getVisibility() == View.VISIBLE ? shake : a.findViewById(R.id.ok)).performClick();
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("no lot");
    }

    private NewGylqDetailActivity detail(Intent i) {
        return Robolectric.buildActivity(NewGylqDetailActivity.class, i).setup().get();
    }

    @Test
    public void tapDrawsLotAndShowsDetail() {
        Intent i = throwCups(Robolectric.buildActivity(DivinationActivity.class).setup().get());
        // The lot number arrives as a string extra and must parse to a value from 1 to 100.
        int n = Integer.parseInt(i.getStringExtra("qian_number"));
        assertTrue(n >= 1 && n <= 100);
        TextView title = detail(i).findViewById(R.id.title);
        assertTrue(title.getText().toString().startsWith("第"));
    }

    /**
     * Field initializers run in declaration order after app, so the sensor manager comes from the
     * test application.
     */
    private final SensorManager sm = app.getSystemService(SensorManager.class);
    private final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private void withAccelerometer() {
        // Both the feature flag and the added sensor are set, so the activity sees an
        // accelerometer when it starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(sm).addSensor(acc);
    }

    /**
     * Sends a resting reading, waits 120 ms of wall time, then sends a large reading in the
     * opposite direction. The test relies on that jump between two spaced events to register as a
     * shake. The idle then lets the resulting throw finish.
     */
    private void shake() throws InterruptedException {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0, 0, 9.8f}).build());
        Thread.sleep(120);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{40, 40, -40}).build());
        idle();
    }

    @Test
    public void shakeThrowsCups() throws Exception {
        withAccelerometer();
        DivinationActivity a = Robolectric.buildActivity(DivinationActivity.class).setup().get();
        shake();
        assertEquals(View.VISIBLE, a.findViewById(R.id.gylq_choose).getVisibility());
        assertTrue(throwCups(a).hasExtra("qian_number"));
    }

    @Test
    public void shakeDrawsAfterTheScreenComesBack() throws Exception {
        withAccelerometer();
        ActivityController<DivinationActivity> c = Robolectric.buildActivity(DivinationActivity.class).setup();
        // The first detector is kept so the test can check that it was unregistered by the stop
        // and restart cycle, while a new shake still reaches the resumed activity.
        ShakeDetector dropped = c.get().mainShakeDetector;
        c.pause().stop().restart().start().resume();
        assertFalse(shadowOf(sm).hasListener(dropped));
        shake();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.gylq_choose).getVisibility());
    }

    @Test
    public void pauseDuringTheShakeShowsTheResultOnResume() {
        ActivityController<DivinationActivity> c = Robolectric.buildActivity(DivinationActivity.class).setup();
        c.get().findViewById(R.id.gylq_shake_iphone).performClick();
        // Time runs on while the screen is paused mid-throw. After resume, the choose panel must
        // still appear.
        c.pause();
        idle();
        c.resume();
        idle();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.gylq_choose).getVisibility());
    }

    @Test
    public void lotIndexSavedTodayIsTheLotDrawn() {
        // Today's timestamp with stored index 4 makes the draw return that lot. The lot number is
        // one-based and zero-padded to three digits, so index 4 gives "005".
        app.getSharedPreferences("com_youloft_calendar_config", Context.MODE_PRIVATE).edit()
                .putLong("lots_last_time", System.currentTimeMillis()).putInt("lots_last_index", 4).commit();
        assertEquals("005", throwCups(Robolectric.buildActivity(DivinationActivity.class).setup().get()).getStringExtra("qian_number"));
    }

    @Test
    public void detailPageStaysOnOtherActionsAndRunsScriptsAfterComingBack() {
        ActivityController<GylqDetailActivity> c = Robolectric.buildActivity(GylqDetailActivity.class,
                new Intent(app, GylqDetailActivity.class).putExtra("qian_number", "042")).setup();
        GylqDetailActivity d = c.get();
        // mWebView is read by reflection because the test needs the page object the activity holds
        // in order to pass it to handleJurlAction.
        android.webkit.WebView page = ReflectionHelpers.getField(d, "mWebView");
        d.handleJurlAction(page, new JURL("jurl://askbuddhahistory"));
        assertFalse(d.isFinishing());
        assertNull(shadowOf(d).getNextStartedActivity());
        // After pause and resume, JavaScript must still be enabled on the same page. The "again"
        // action must then finish the screen, while the history action did not.
        c.pause().resume();
        assertTrue(page.getSettings().getJavaScriptEnabled());
        d.handleJurlAction(page, new JURL("jurl://askbuddhaagain"));
        assertTrue(d.isFinishing());
    }

    private ListView history() {
        return Robolectric.buildActivity(QiuqianHistoryAcitity.class).setup().get().findViewById(R.id.qiuqian_history_list);
    }

    @Test
    public void historyListsLotAndOpensIt() {
        // Opening a detail screen for lot 042 is what adds it to history. The setUp clear makes it
        // the only entry.
        detail(new Intent(app, NewGylqDetailActivity.class).putExtra("qian_number", "042"));
        ListView list = history();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The history row has a space before <古人> that the detail title lacks.
        assertEquals("第四十二签 <古人>苏秦刺股", ((TextView) row.findViewById(R.id.qian_content)).getText().toString());
        list.performItemClick(row, 0, 0);
        NewGylqDetailActivity d = detail(shadowOf(app).getNextStartedActivity());
        assertEquals("第四十二签<古人>苏秦刺股", ((TextView) d.findViewById(R.id.title)).getText().toString());
        // Reopening a lot from history does not add a second entry.
        assertEquals(1, history().getAdapter().getCount());
    }

    @Test
    public void storedLotOutsideRangeGivesNoLot() {
        SharedPreferences p = app.getSharedPreferences("gylq", Context.MODE_PRIVATE);
        // The date key holds today as yyyy-MM-dd in the default locale and time zone, so the
        // stored value counts as today's.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        p.edit().putString("date", today).putInt("gylq", 1200).commit();
        Robolectric.buildActivity(DivinationActivity.class).setup();
        // With today's date stored, a value of 1200 is left in place by setup, while a value of
        // 1000 is removed from the preferences.
        assertEquals(1200, p.getInt("gylq", -1));
        p.edit().putInt("gylq", 1000).commit();
        Robolectric.buildActivity(DivinationActivity.class).setup();
        assertFalse(p.contains("gylq"));
    }
}
