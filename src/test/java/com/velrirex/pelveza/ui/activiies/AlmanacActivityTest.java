/*
 * Opens AlmanacActivity for a given day or for today and checks the date title, the day's
 * contents, stepping between days, the date dialog, the link to the explanation screen and the
 * layout of item text. open waits for BundledDatabases first. The io scheduler is made immediate
 * through RxJavaHooks, and reset clears that after each test. One test swaps in a TestScheduler so
 * loads stay pending until triggered. drawn measures, lays out and draws a view onto a canvas that
 * records each drawText call, so wrapped text can be checked as strings with their x positions.
 */
package com.velrirex.pelveza.ui.activiies;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.wheelview.WheelView;
import com.velrirex.pelveza.widget.AlmanacDetailHorizontalView;
import com.velrirex.pelveza.widget.AlmanacItemView;
import com.velrirex.pelveza.widget.SCJXShowView;
import com.zsoft.calendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlmanacActivityTest {
    /**
     * An immediate io scheduler lets the single looper idle in open finish a day's load.
     */
    @Before public void ioNow() { RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate()); }
    @After public void reset() { RxJavaHooks.reset(); }

    private AlmanacActivity open(Calendar day) throws InterruptedException {
        // App copies saa.db on an io thread at start
        BundledDatabases.await();
        Intent intent = new Intent();
        // Without the calendar extra the activity shows today.
        if (day != null) intent.putExtra("calendar", day);
        AlmanacActivity a = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    private static String date(AlmanacActivity a) { return ((TextView) a.findViewById(R.id.tv_date)).getText().toString(); }

    private static void click(AlmanacActivity a, int id) { a.findViewById(id).performClick(); idle(); }

    @Test public void opensTodaysAlmanac() throws Exception {
        AlmanacActivity a = open(null);
        Calendar c = Calendar.getInstance();
        // The title reads year年month月day日, with a one-based month and no zero padding.
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日", date(a));
        assertFalse(((AlmanacDetailHorizontalView) a.findViewById(R.id.fg_almanac_item_details_suitable_adhv)).content.isEmpty());
        // The twelve-part view must hold one child per entry.
        assertEquals(12, ((SCJXShowView) a.findViewById(R.id.fg_almanac_item_details_12jixiong)).getChildCount());
    }

    @Test public void nextAndLastDay() throws Exception {
        Calendar day = Calendar.getInstance();
        // 31 January is picked so that stepping forward crosses a month end. Two steps back from 1
        // February land on 30 January.
        day.set(2025, Calendar.JANUARY, 31);
        AlmanacActivity a = open(day);
        click(a, R.id.fg_almanac_item_details_next_iv);
        assertEquals("2025年2月1日", date(a));
        click(a, R.id.fg_almanac_item_details_last_iv);
        click(a, R.id.fg_almanac_item_details_last_iv);
        assertEquals("2025年1月30日", date(a));
    }

    @Test public void lunarDayTwentyIsDrawnErShi() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.FEBRUARY, 29); // 正月二十
        ImageView tens = open(day).findViewById(R.id.fg_almanac_item_details_day1_iv);
        // The tens digit of the lunar day must be drawn from the hl_hz_2 image.
        assertEquals(R.drawable.hl_hz_2, shadowOf(tens.getDrawable()).getCreatedFromResId());
    }

    @Test public void picksDateFromDialog() throws Exception {
        AlmanacActivity a = open(null);
        click(a, R.id.tv_date);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.year)).setCurrentItem(2025 - 1901);
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(0);
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(28);
        // The wheel indexes are offsets: year 2025 − 1901 = 124, month 0 is January and day 28 is
        // the 29th, which gives 2025年1月29日.
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("2025年1月29日", date(a));
        assertFalse(d.isShowing());
    }

    @Test public void tapsAndLeavingWhileLoadsArePending() throws Exception {
        TestScheduler io = new TestScheduler();
        // With a TestScheduler, io loads wait until triggerActions is called.
        RxJavaHooks.setOnIOScheduler(s -> io);
        BundledDatabases.await();
        ActivityController<AlmanacActivity> c = Robolectric.buildActivity(AlmanacActivity.class).setup();
        idle();
        // The day is not loaded yet: a tap on an item opens nothing.
        click(c.get(), R.id.fg_almanac_item_details_chongsha_adtv);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        // A second day is asked for, then the screen is left before either load delivers.
        click(c.get(), R.id.fg_almanac_item_details_next_iv);
        // Triggering delivers both pending loads. The screen is then torn down and the looper
        // idled, so a callback that touched the gone screen would throw here.
        io.triggerActions();
        c.pause().stop().destroy();
        idle();
    }

    @Test public void opensExplanationOfSuitable() throws Exception {
        AlmanacActivity a = open(null);
        String words = ((AlmanacDetailHorizontalView) a.findViewById(R.id.fg_almanac_item_details_suitable_adhv)).content;
        click(a, R.id.fg_almanac_item_details_suitable_adhv);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AlmanacExplainActivity.class.getName(), next.getComponent().getClassName());
        AlmanacExplainActivity e = Robolectric.buildActivity(AlmanacExplainActivity.class, next).setup().get();
        ListView list = e.findViewById(R.id.almanac_explain_detail_list);
        // The explanation list gets its adapter asynchronously. This polls up to 200 times, 10 ms
        // apart, idling the looper on every pass.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) { Thread.sleep(10); idle(); }
        assertEquals("宜", ((TextView) e.findViewById(R.id.id_tv_title)).getText().toString());
        // The list holds one row per space-separated word plus one more, so content "a b c" gives
        // 4 rows.
        assertEquals(1 + words.trim().split(" ").length, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, e.findViewById(R.id.back_icon).getVisibility());
    }

    /** The texts v draws at the given width, as "text@x". */
    private static List<String> drawn(View v, int width) {
        List<String> texts = new ArrayList<>();
        // Height stays fixed at 90 px, so only the width changes how the text breaks.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, 90);
        // This canvas replaces drawText, so nothing is painted; each text is recorded instead,
        // together with its x.
        v.draw(new Canvas(Bitmap.createBitmap(width, 90, Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) { texts.add(text + "@" + x); }
        });
        return texts;
    }

    @Test public void contentWordsAreDrawnOnceWithinTheView() throws Exception {
        AlmanacActivity a = open(null);
        // test graphics measure one pixel per character
        AlmanacDetailHorizontalView suitable = a.findViewById(R.id.fg_almanac_item_details_suitable_adhv);
        suitable.setItem("宜", "a b c d e f g h i j");
        // All ten words, 19 characters with their spaces, fit in 25 px, so they stay as one text
        // at x 0.
        assertEquals(Arrays.asList("a b c d e f g h i j@0.0"), drawn(suitable.getChildAt(1), 25));
        suitable.setItem("宜", "aaaaaaaaaaaaaaaaaaa b c");
        // At 20 px the words no longer fit on one line, so the long word and the two short ones
        // are each drawn as separate texts at their own x.
        assertEquals(Arrays.asList("aaaaaaaaaaaaaaaaaaa@9.5", "b@0.5", "c@3.5"), drawn(suitable.getChildAt(1), 20));
        AlmanacItemView pengzu = a.findViewById(R.id.fg_almanac_item_details_pengzu_adtv);
        pengzu.setTexts("彭祖", "aa bb cc x ab y ab zz");
        // The break view groups whole words into two lines at 10 px, and both lines are drawn at x
        // 5.
        assertEquals(Arrays.asList("aa bb cc@5.0", "x ab y@5.0"), drawn(pengzu.getmBreakTextView(), 10));
    }
}
