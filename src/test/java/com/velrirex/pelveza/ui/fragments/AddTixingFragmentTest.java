package com.velrirex.pelveza.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.AlarmDeleteEvent;
import com.velrirex.pelveza.tixing.*;
import com.velrirex.pelveza.ui.activiies.*;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.widget.TWheelView;
import butterknife.internal.DebouncingOnClickListener;
import com.zsoft.calendar.R;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AddTixingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager am = app.getSystemService(AlarmManager.class);
    /**
     * AlarmDeleteEvent posts seen during the current test: add makes it 1, an edit adds one and a
     * delete adds one.
     */
    private int events;
    private Subscription sub;

    @Before
    public void setUp() {
        // Schedulers.immediate runs the io work synchronously on the calling thread.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Another test may leave ButterKnife's click debounce switched off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // With the first-add flag off, the first press on finish saves at once instead of showing
        // the first-time dialog; earlierThanNowWarnsAndStoresNothing turns it back on.
        PreferenceStore.getInstance(app).setFirstAddTixing(false);
        // The subscription is made before any action so that every post is counted; tearDown ends
        // it, so the singleton bus keeps no subscriber into later tests.
        sub = EventBus.getInstance().observe(AlarmDeleteEvent.class).subscribe(e -> events++);
    }

    @After
    public void tearDown() {
        sub.unsubscribe();
        // Restores RxJava's default schedulers for other tests.
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private AlarmAddActivity open(Intent i) {
        return Robolectric.buildActivity(AlarmAddActivity.class, i).setup().get();
    }

    private AlarmAddActivity open(ToDoItem item) {
        return open(new Intent(app, AlarmAddActivity.class).putExtra("todoitem", item));
    }

    private Cursor rows() {
        return app.getContentResolver().query(ToDoContentProvider.CONTENT_URI, ToDoContentProvider.PROJECTION, null, null, null);
    }

    /**
     * Takes the latest dialog's positive button, goes up two parents, and takes the first child as
     * the row of NumberPickers, which get values left to right; for a date that is year, then
     * 1-based month, then day. The casts depend on that dialog layout.
     */
    private static void pick(int... values) {
        View ok = ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
        ViewGroup row = (ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(0);
        for (int i = 0; i < values.length; i++) ((NumberPicker) row.getChildAt(i)).setValue(values[i]);
        ok.performClick();
    }

    /**
     * Clicking the field opens a popup; the wheel's centre is set by index and confirmed with
     * R.id.right. There is no idle after the confirm, so later steps rely on the next click to run
     * pending work.
     */
    private void choose(Activity a, int id, int item) {
        click(a, id);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TWheelView) pop.findViewById(R.id.wheel)).setCenterItem(item);
        pop.findViewById(R.id.right).performClick();
    }

    /** Adds "开会" tomorrow at 09:30, repeating daily. */
    private Calendar add() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // The item starts with an empty task and the current time; the fields set below replace
        // both.
        AlarmAddActivity a = open(new ToDoItem("", new Date()));
        ((EditText) a.findViewById(R.id.alarm_edit_text)).setText("开会");
        click(a, R.id.alarm_date_set);
        // Calendar.MONTH is 0-based, so +1 gives the picker's month.
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        click(a, R.id.alarm_time_set);
        pick(9, 30);
        // Wheel item 1 is the daily repeat, as the INTERVAL_DAY assertion in
        // addShowsInListOnItsDay shows.
        choose(a, R.id.alarm_repeat_set, 1);
        click(a, R.id.id_finish);
        // The screen finishes only when the save passed its checks.
        assertTrue(a.isFinishing());
        return day;
    }

    /**
     * A new TixingActivity is built on each call, so the list reflects the rows stored at that
     * moment; the result is null when the list is empty.
     */
    private View firstRow() {
        Activity t = Robolectric.buildActivity(TixingActivity.class).setup().get();
        idle();
        return ((RecyclerView) t.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void addShowsInListOnItsDay() {
        Calendar day = add();
        assertEquals(1, rows().getCount());
        assertEquals(1, events);
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(am).getNextScheduledAlarm().getIntervalMs());
        View row = firstRow();
        assertEquals("开会", text(row, R.id.id_tv_content));
        assertEquals("09:30", text(row, R.id.id_tv_time));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime()), text(row, R.id.id_tv_date));
    }

    @Test
    public void editThenDelete() {
        add();
        firstRow().performClick();
        // The same intent is used twice below: once to edit, then again to delete the edited row.
        Intent edit = shadowOf(app).getNextStartedActivity();
        AlarmAddActivity a = open(edit);
        ((EditText) a.findViewById(R.id.alarm_edit_text)).setText("复诊");
        click(a, R.id.id_finish);
        Cursor c = rows();
        assertTrue(c.moveToFirst());
        assertEquals("复诊", c.getString(c.getColumnIndex("task")));

        click(open(edit), R.id.alarm_delete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm button's handler finish before the rows and alarms are counted.
        idle();
        assertEquals(0, rows().getCount());
        // One event each for the add, the edit and the delete.
        assertEquals(3, events);
        // The delete also cancels the alarm.
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    @Test
    public void advanceChosenBeforeDateAndTimeIsKept() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        AlarmAddActivity a = open(new ToDoItem("", new Date()));
        // Advance is chosen before date and time, to show that setting them later keeps it; item 4
        // moves a 19:30 alert to 18:30, one hour earlier.
        choose(a, R.id.alarm_advance_set, 4);
        click(a, R.id.alarm_date_set);
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        click(a, R.id.alarm_time_set);
        pick(19, 30);
        click(a, R.id.id_finish);
        Cursor c = rows();
        assertTrue(c.moveToFirst());
        // alert_time is stored as a string of epoch milliseconds, and the scheduled alarm triggers
        // at exactly that value.
        long alert = Long.parseLong(c.getString(c.getColumnIndex("alert_time")));
        assertEquals("18:30", new SimpleDateFormat("HH:mm").format(new Date(alert)));
        assertEquals(alert, shadowOf(am).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void editedAlarmFiresWithNewTitleAndTime() {
        add();
        firstRow().performClick();
        AlarmAddActivity a = open(shadowOf(app).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.alarm_edit_text)).setText("复诊");
        click(a, R.id.alarm_time_set);
        pick(10, 15);
        click(a, R.id.id_finish);
        // Fires the next scheduled alarm, which is the edited one; idle lets the resulting work
        // start an activity carrying the item.
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        idle();
        ToDoItem fired = shadowOf(app).getNextStartedActivity().getParcelableExtra("todoitem");
        assertEquals("复诊", fired.getTask());
        // getAlertTime holds a comma-separated list that splitDates parses, and its first entry
        // carries the new 10:15 time.
        assertEquals("10:15", new SimpleDateFormat("HH:mm").format(DateListHelper.splitDates(fired.getAlertTime()).get(0)));
    }

    @Test
    public void longPressAsksToDeleteWithoutOpeningEdit() {
        add();
        // Hosts TixingFragment in a plain AppCompatActivity through commitNow, so the fragment is
        // checked apart from TixingActivity.
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TixingFragment()).commitNow();
        idle();
        // performLongClick returns true only when a listener handled the press.
        assertTrue(((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("确定删除此选项？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void alarmFiresNotification() {
        add();
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("开会", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(RemindActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmScreenShowsTheEarliestOfStoredAlertTimes() {
        ToDoItem item = new ToDoItem("开会", new Date());
        // The three epoch-millisecond values are out of order, and the middle one is the smallest,
        // so it is the one remind_date must show.
        item.setAlertTime("1767225600000,1765411200000,1766188800000");
        Activity r = Robolectric.buildActivity(RemindActivity.class,
                new Intent(app, RemindActivity.class).putExtra("todoitem", item)).setup().get();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd E", Locale.CHINA).format(new Date(1765411200000L)), text(r.getWindow().getDecorView(), R.id.remind_date));
    }

    @Test
    public void earlierThanNowWarnsAndStoresNothing() {
        PreferenceStore.getInstance(app).setFirstAddTixing(true);
        // The item lies 3600000 ms, one hour, in the past.
        AlarmAddActivity a = open(new ToDoItem("过期", new Date(System.currentTimeMillis() - 3600000)));
        // With the first-add flag on, the first finish shows a dialog and stores nothing.
        click(a, R.id.id_finish);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows().getCount());
        // The second finish rejects the past time with a toast, still stores nothing, and keeps
        // the screen open.
        click(a, R.id.id_finish);
        assertEquals("该提醒早于当前时间，不会提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().getCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wheelAnswersBeforeItsFirstDrawAndDrawsEmptyCircle() {
        AlarmAddActivity a = open(new ToDoItem("", new Date()));
        // The wheel is inflated but never laid out or drawn, yet it must already report its first
        // item as the centre.
        TWheelView wheel = (TWheelView) LayoutInflater.from(a).inflate(R.layout.twheelview_layout, null).findViewById(R.id.wheel);
        wheel.addItems(new String[]{"不重复", "每天"});
        assertEquals("不重复", wheel.getCenterItem());
        // An empty circle wheel laid out at 300x300 must draw without throwing; the test passes if
        // draw returns.
        TWheelView empty = new TWheelView(a);
        empty.setCircle(true);
        empty.layout(0, 0, 300, 300);
        empty.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }
}
