/*
 * Tests the screen that lists the days in a date range for a chosen matter under its 宜 or 忌 label.
 * It also covers the per-day almanac screen that screen opens, search history kept through
 * DBManaer, and that every matter in the default groups JSON has data in AlmanacDatabase. search()
 * waits for the bundled databases, starts the list screen over a three-month range marked
 * fromHistory, and reuses SelectGoodActivityTest.settle to let results load. Tests that must hold
 * IO work back install the TestScheduler and run it with triggerActions. reset() drains the looper
 * and restores the RxJava hooks.
 */
package com.velrirex.pelveza.modules.selectGood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velrirex.pelveza.calendar.AlmanacDatabase;
import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.modules.selectGood.data.SGDataHelper;
import com.velrirex.pelveza.modules.selectGood.data.SGItemModel;
import com.velrirex.pelveza.modules.selectGood.sgdata.DBManaer;
import com.velrirex.pelveza.ui.activiies.SelectGoodAlmanacActivity;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class GoodSearchDetailActivityTest {
    /**
     * Queued work on this scheduler runs only when triggerActions is called, and only in tests
     * that install it as the IO scheduler.
     */
    TestScheduler io = new TestScheduler();

    /** Lets a click's debouncer re-enable clicks before the next test. */
    @After public void reset() { shadowOf(Looper.getMainLooper()).idle(); RxJavaHooks.reset(); }

    GoodSearchDetailActivity search(String sg) throws Exception {
        BundledDatabases.await();
        Intent i = new Intent().putExtra("typeText", "嫁娶").putExtra("sgText", sg).putExtra("fromHistory", true)
                .putExtra("start_time", JCalendar.parse("20260101").getTimeInMillis())
                .putExtra("end_time", JCalendar.parse("20260331").getTimeInMillis());
        GoodSearchDetailActivity a = Robolectric.buildActivity(GoodSearchDetailActivity.class, i).setup().get();
        SelectGoodActivityTest.settle();
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSuitableDaysAndOpensOnesAlmanac() throws Exception {
        GoodSearchDetailActivity a = search("宜");
        ListView list = a.findViewById(R.id.sg_list);
        // The adapter has two rows besides the day rows, so the day count is the adapter count
        // minus two. The message must contain that number with a space on each side.
        int days = list.getAdapter().getCount() - 2;
        assertTrue(days > 0);
        assertTrue(text(a, R.id.msg_tv).contains(" " + days + " "));
        // Clicking the row group of child 1 starts the almanac screen, passing the day as a
        // serializable Calendar extra.
        list.getChildAt(1).findViewById(R.id.item_group).performClick();
        SelectGoodActivityTest.settle();
        Intent next = shadowOf(a).getNextStartedActivity();
        SelectGoodAlmanacActivity day = Robolectric.buildActivity(SelectGoodAlmanacActivity.class, next).setup().get();
        SelectGoodActivityTest.settle();
        java.util.Calendar c = (java.util.Calendar) next.getSerializableExtra("calendar");
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, hence
        // the + 1.
        assertEquals(c.get(1) + "年" + (c.get(2) + 1) + "月" + c.get(5) + "日", text(day, R.id.tv_date));
        assertFalse(text(day, R.id.fg_almanac_item_details_ecliptic_date_tv).isEmpty());
    }

    @Test
    public void weekendSwitchTurnedOnWhileTheDaysLoadListsTheWeekendOnes() throws Exception {
        // The day list stays pending in the TestScheduler while the weekend switch is turned on.
        // Once the queued work runs, the list must still hold days and the message count must
        // match it.
        RxJavaHooks.setOnIOScheduler(s -> io);
        GoodSearchDetailActivity a = search("宜");
        ((Switch) a.findViewById(R.id.weeken_switch)).setChecked(true);
        io.triggerActions();
        SelectGoodActivityTest.settle();
        int days = ((ListView) a.findViewById(R.id.sg_list)).getAdapter().getCount() - 2;
        assertTrue(days > 0);
        assertTrue(text(a, R.id.msg_tv).contains(" " + days + " "));
    }

    @Test
    public void almanacRowTappedBeforeTheAlmanacLoadsOpensNothing() {
        // With IO held and never triggered, the almanac never loads, so tapping the suitable row
        // must start no activity.
        RxJavaHooks.setOnIOScheduler(s -> io);
        SelectGoodAlmanacActivity a = Robolectric.buildActivity(SelectGoodAlmanacActivity.class).setup().get();
        a.findViewById(R.id.fg_almanac_item_details_suitable_adhv).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickedDayDrawsLunarDayTwentyErShi() throws Exception {
        BundledDatabases.await();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(2024, java.util.Calendar.FEBRUARY, 29); // 正月二十
        SelectGoodAlmanacActivity a = Robolectric.buildActivity(SelectGoodAlmanacActivity.class,
                new Intent().putExtra("calendar", day)).setup().get();
        ImageView tens = a.findViewById(R.id.fg_almanac_item_details_day1_iv);
        // The tens-digit image must come from hl_hz_2 for that day.
        assertEquals(R.drawable.hl_hz_2, shadowOf(tens.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chosenDateRangeIsKeptInHistory() throws Exception {
        GoodSearchDetailActivity a = search("忌");
        // History is wiped after the screen opens, so the single entry read afterward comes from
        // confirming the start-date dialog. Confirming without moving the wheel sets the start to
        // today, and the stored entry's isGood is 1 for this 忌 search.
        DBManaer.getInstance(a).deleteAllHistory();
        a.findViewById(R.id.start_time_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        SelectGoodActivityTest.settle();
        assertEquals(JCalendar.now().format("yyyy年MM月dd日"), text(a, R.id.start_time_number));
        assertEquals(1, DBManaer.getInstance(a).getAllHistory().get(0).getIsGood());
    }

    @Test
    public void plainSearchIsKeptInHistoryOnBack() throws Exception {
        BundledDatabases.await();
        // With no fromHistory flag and no date range, finishing the screen is what stores the
        // search in history.
        Intent i = new Intent().putExtra("typeText", "入宅").putExtra("sgText", "宜");
        GoodSearchDetailActivity a = Robolectric.buildActivity(GoodSearchDetailActivity.class, i).setup().get();
        DBManaer.getInstance(a).deleteAllHistory();
        a.finish();
        assertEquals(1, DBManaer.getInstance(a).getAllHistory().size());
    }

    /**
     * Walks every matter in every default group and collects any that has no 宜 days, no 忌 days, or
     * an empty explanation over the next three months. Comparing the list's text with "[]" makes a
     * failure print the missing names.
     */
    @Test
    public void everyMatterOfTheGridHasYiDaysJiDaysAndExplanation() throws Exception {
        BundledDatabases.await();
        AlmanacDatabase db = AlmanacDatabase.getInstance(RuntimeEnvironment.getApplication());
        JCalendar from = JCalendar.newInstance(), to = JCalendar.newInstance().plusMonths(3);
        List<String> missing = new ArrayList<>();
        for (SGItemModel.SGData g : JSONObject.parseArray(SGDataHelper.defaultGroupsJson, SGItemModel.SGData.class)) {
            for (SGItemModel.SGData.ChildBean m : g.child) {
                if (db.queryByDateRange(m.name, from, to, true).getCount() == 0
                        || db.queryByDateRange(m.name, from, to, false).getCount() == 0 || db.getExplain(m.name).isEmpty()) {
                    missing.add(m.name);
                }
            }
        }
        assertEquals("[]", missing.toString());
    }
}
