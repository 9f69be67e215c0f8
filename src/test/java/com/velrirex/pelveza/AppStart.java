/*
 * Drives the whole app from a single Robolectric test. A capped loop alternates short real sleeps
 * with main-looper idling, so background work and posted messages can finish. Each
 * started-activity intent found on the current activity's shadow becomes the next activity. show
 * dumps a screen just before it is replaced and once more at the end. print walks the view tree
 * depth first.
 */
package com.velrirex.pelveza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.pelveza.ui.activiies.CalendarActivity;
import com.velrirex.pelveza.ui.activiies.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.CalendarStandIn;

/**
 * The README's start command, not a test of its own: starts the stand-in server, launches the
 * launcher activity, follows each activity the app starts as a phone would, prints the texts each
 * screen shows and saves a PNG of it in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        CalendarStandIn.start(5880);
        // The user allows what the permission dialog asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        // setup() creates, starts, resumes and shows the activity, so its decor view can be
        // printed and drawn.
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int shown = 0;
        for (int step = 0; step < 150; step++) {
            // The real sleep gives threads off the main looper time to post their results before
            // the looper runs.
            Thread.sleep(20);
            // Runs tasks due within the next 100 ms of looper time, so delayed posts come due over
            // successive steps.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only one started intent is taken per step. Any further ones are picked up in later
            // steps.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                show(current, shown++);
                // The class named by the intent's component is built with that same intent, so its
                // extras reach the new activity.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            // Stops early only once CalendarActivity is current and the loop is past step 120.
            // This leaves the last screen time to load before its capture.
            if (current instanceof CalendarActivity && step > 120) {
                break;
            }
        }
        // The final screen gets the next index, after every screen that was left.
        show(current, shown);
    }

    private static void show(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // 1080×1920 px is 360×640 dp at xxhdpi (3×), matching the @Config qualifiers. The same
        // size is used for the layout and the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode this draws real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names files like 0-SplashActivity.png. A later run overwrites files with the same name.
        File file = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown also checks ancestors, so a hidden branch and all of its children are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are flattened so each text stays on one output line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
