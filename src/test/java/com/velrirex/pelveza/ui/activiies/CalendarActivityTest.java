/*
 * Builds CalendarActivity before each test and checks the month pager, tapping a day, the date
 * picker, the add button, the bottom tabs, the back key, tabs supplied by the server and leaving
 * right after start. open waits for BundledDatabases and makes the io and computation schedulers
 * immediate, so a single looper idle completes the activity's loads; reset undoes the hooks
 * afterwards. main and text look views up inside fragment 0, the month page, and almanacDate reads
 * the date title of fragment 1.
 */
package com.velrirex.pelveza.ui.activiies;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.calendar.LunarDate;
import com.velrirex.pelveza.interactor.bean.TabModel;
import com.velrirex.pelveza.tixing.ToDoItem;
import com.velrirex.pelveza.ui.fragments.*;
import com.velrirex.pelveza.wheelview.WheelView;
import com.zsoft.calendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    private final Calendar today = Calendar.getInstance();
    private ActivityController<CalendarActivity> c;
    private CalendarActivity a;

    @Before public void open() throws InterruptedException {
        BundledDatabases.await();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        a = (c = Robolectric.buildActivity(CalendarActivity.class).setup()).get();
        idle();
    }

    @After public void reset() { RxJavaHooks.reset(); }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    /**
     * Fragment 0 must already have a view, so these helpers only work after open has idled.
     */
    private View main(int id) { return a.fragments.get(0).getView().findViewById(id); }

    private String text(int id) { return ((TextView) main(id)).getText().toString(); }

    private ViewPager months() { return (ViewPager) main(R.id.viewpager); }

    private static String month(Calendar c) { return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月"; }

    private String almanacDate() {
        return ((TextView) a.fragments.get(1).getView().findViewById(R.id.tv_date)).getText().toString();
    }

    private void assertDay(int y, int m, int d) {
        assertEquals(String.valueOf(d), text(R.id.iv_lunar_day));
        assertTrue(text(R.id.tv_lunar_month_day).contains(new LunarDate(y, m, d, false).getLunarText()));
        assertEquals(y + "年" + m + "月" + d + "日", almanacDate());
    }

    @Test public void opensOnTodaysMonth() {
        assertEquals(month(today), text(R.id.tv_date));
        // Pages count months from January 1901: position = (year − 1901) × 12 + zero-based month.
        // May 2025, for example, is 124 × 12 + 4 = 1492.
        assertEquals((today.get(Calendar.YEAR) - 1901) * 12 + today.get(Calendar.MONTH), months().getCurrentItem());
        // The back-to-today button stays hidden while today's month is shown.
        assertEquals(View.INVISIBLE, main(R.id.img_today).getVisibility());
        assertEquals(String.valueOf(today.get(Calendar.DATE)), text(R.id.iv_lunar_day));
    }

    @Test public void swipesToNextAndPreviousMonth() {
        int pos = months().getCurrentItem();
        months().setCurrentItem(pos + 1);
        idle();
        // Day 1 is set before adding a month, so a day such as the 31st cannot roll over into the
        // following month.
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH, 1);
        assertEquals(month(c), text(R.id.tv_date));
        assertEquals(View.VISIBLE, main(R.id.img_today).getVisibility());
        months().setCurrentItem(pos - 1);
        idle();
        // Going back two months from next month gives the month before today's.
        c.add(Calendar.MONTH, -2);
        assertEquals(month(c), text(R.id.tv_date));
    }

    @Test public void tapOnDayShowsLunarDateAndAlmanac() {
        // Each month's grid is tagged with its pager position.
        GridView grid = (GridView) months().findViewWithTag(months().getCurrentItem());
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DATE, 1);
        // Day 1 sits at index DAY_OF_WEEK − 2 and the 10th is nine cells later. A month that
        // starts on a Wednesday (4) puts the 10th at 10 + 4 − 2 = 12.
        int cell = 10 + first.get(Calendar.DAY_OF_WEEK) - 2;
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        idle();
        // Tapping the 10th must update both the lunar panel and the almanac fragment's date.
        assertDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 10);
    }

    @Test public void datePickerJumpsAndTodayReturns() {
        main(R.id.tv_date).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.year)).setCurrentItem(2025 - 1901);
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(19);
        // Indexes 124, 4 and 19 stand for 2025, May and the 20th.
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals("2025年5月", text(R.id.tv_date));
        assertDay(2025, 5, 20);

        // The today button returns to today's month and day and hides itself again.
        main(R.id.img_today).performClick();
        idle();
        assertEquals(month(today), text(R.id.tv_date));
        assertEquals(View.INVISIBLE, main(R.id.img_today).getVisibility());
        assertDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
    }

    @Test public void addProposesSelectedDayAtCurrentTime() {
        main(R.id.id_add).performClick();
        ToDoItem item = shadowOf(a).getNextStartedActivity().getParcelableExtra("todoitem");
        // The proposed item's time must fall within 61 s of now, so it is on the selected day,
        // today, at the current time.
        assertTrue(Math.abs(item.getTime().getTime() - System.currentTimeMillis()) < 61000);
    }

    @Test public void eachTabOpensItsScreen() {
        Class<?>[] screens = {MainFragment.class, AlmanacFragment.class, TixingFragment.class, ToolFragment.class};
        // Tabs are visited from last to first, so each selection is a real change away from the
        // starting tab 0.
        for (int i = screens.length - 1; i >= 0; i--) {
            a.bottomNavigationBar.selectTab(i);
            idle();
            assertEquals(i, a.viewpager.getCurrentItem());
            Fragment f = a.fragments.get(i);
            assertTrue(screens[i].isInstance(f));
            // Each selected fragment must be resumed and must have its view.
            assertTrue(f.isResumed() && f.getView() != null);
        }
    }

    @Test public void draggingMonthWheelRebuildsDays() {
        a.fragments.get(0).getView().findViewById(R.id.tv_date).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = d.findViewById(R.id.year), month = d.findViewById(R.id.month);
        // 2023 is not a leap year, so February has 28 days.
        year.setCurrentItem(2023 - 1901);
        month.setCurrentItem(0);
        // Five rows are taken to be visible, so dragging up by one row height from y 200 moves the
        // month wheel from January to February.
        int h = month.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        month.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        month.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 5, 200 - h, 0));
        month.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 200 - h, 0));
        idle();
        assertEquals(1, month.getCurrentItem());
        // The day wheel is rebuilt for February 2023, so it holds 28 items.
        assertEquals(28, ((WheelView) d.findViewById(R.id.day)).getViewAdapter().getItemsCount());
    }

    @Test public void backTwiceLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the toast.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test public void serverTabGetsItsOwnPage() {
        TabModel tab = new TabModel();
        tab.setTabName("发现");
        tab.setWebUrl("about:blank");
        // Tab 1 is selected before the new tab is added, and it must stay selected once the tab is
        // appended.
        a.bottomNavigationBar.selectTab(1);
        a.addTab(tab);
        idle();
        assertEquals(1, a.viewpager.getCurrentItem());
        assertEquals(1, a.bottomNavigationBar.getCurrentSelectedPosition());
        int last = a.fragments.size() - 1;
        // The appended tab is the last one and holds a DiscoverFragment.
        a.bottomNavigationBar.selectTab(last);
        idle();
        assertEquals(last, a.viewpager.getCurrentItem());
        assertTrue(a.fragments.get(last) instanceof DiscoverFragment);
    }

    @Test public void leavingAtOnceCancelsTheDelayedStart() {
        // The activity is torn down straight after setup, and the six-second idle below then runs
        // whatever delayed tasks are still posted.
        c.pause().stop().destroy();
        // The home page's tasks due 1, 2 and 5 s after its layout must not run on a gone page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
