package com.velrirex.pelveza.ui.activiies;

import com.velrirex.pelveza.config.BundledDatabases;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.velrirex.pelveza.interactor.bean.TabModel;
import com.velrirex.pelveza.ui.fragments.DiscoverFragment;
import com.velrirex.pelveza.wheelview.WheelView;
import com.zsoft.calendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityRulesTest {
    private CalendarActivity a;

    @Before public void open() throws InterruptedException {
        BundledDatabases.await();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        idle();
    }

    @After public void reset() { RxJavaHooks.reset(); }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    @Test public void draggingMonthWheelRebuildsDays() {
        a.fragments.get(0).getView().findViewById(R.id.tv_date).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = d.findViewById(R.id.year), month = d.findViewById(R.id.month);
        year.setCurrentItem(2023 - 1901);
        month.setCurrentItem(0);
        int h = month.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        month.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        month.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 5, 200 - h, 0));
        month.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 200 - h, 0));
        idle();
        assertEquals(1, month.getCurrentItem());
        assertEquals(28, ((WheelView) d.findViewById(R.id.day)).getViewAdapter().getItemsCount());
    }

    @Test public void backTwiceLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test public void serverTabGetsItsOwnPage() {
        TabModel tab = new TabModel();
        tab.setTapName("发现");
        tab.setWebUrl("about:blank");
        a.addTab(tab);
        idle();
        int last = a.fragments.size() - 1;
        a.bottomNavigationBar.selectTab(last);
        idle();
        assertEquals(last, a.viewpager.getCurrentItem());
        assertTrue(a.fragments.get(last) instanceof DiscoverFragment);
    }
}
