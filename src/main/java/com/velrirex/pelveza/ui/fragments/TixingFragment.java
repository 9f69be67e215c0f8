package com.velrirex.pelveza.ui.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrirex.pelveza.calendar.CalendarLoader;
import com.velrirex.pelveza.calendar.DateFormatUtil;
import com.velrirex.pelveza.calendar.StatusBarUtil;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.AlarmDeleteEvent;
import com.velrirex.pelveza.tixing.ReminderGroup;
import com.velrirex.pelveza.tixing.ToDoContentProvider;
import com.velrirex.pelveza.tixing.ToDoItem;
import com.velrirex.pelveza.tixing.ToDoReceiver;
import com.velrirex.pelveza.ui.activiies.AlarmAddActivity;
import com.pelveza.ui.adapter.ReminderExpandableAdapter;
import com.pelveza.ui.adapter.TixingAdapter;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.velrirex.pelveza.utils.RxUtils;
import com.velrirex.pelveza.widget.CustomLinearLayoutManager;
import com.velrirex.pelveza.widget.DISRecyclerView;
import com.velrirex.pelveza.widget.DisExpandableListView;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class TixingFragment extends Fragment  {
    @BindView(R.id.recyclerView)
    DISRecyclerView recyclerView;
    @BindView(R.id.id_add)
    ImageView mAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expandablelistview)
    DisExpandableListView expandablelistview;
    private Unbinder unbinder;
    TixingAdapter todoAdapter;
    ReminderExpandableAdapter festivalAdapter;
    Subscription todoSubscription;
    Subscription festivalSubscription;
    Subscription alarmDeleteSubscription;

    /**
     * Sets up the to-do list with an adapter that starts with no items; loadTodoItems fills it
     * later. The long-press listener deletes only after the user confirms in a dialog.
     */
    private void initRecyclerView(){
        CustomLinearLayoutManager manager =new CustomLinearLayoutManager(getActivity());
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        todoAdapter =new TixingAdapter(getActivity(),null,false);
        todoAdapter.setListener(new TixingAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(final ToDoItem item) {
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage("确定删除此选项？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A null item leaves the confirm button doing nothing but closing
                                // the dialog.
                                if(item != null){
                                    ContentResolver cr = App.context.getContentResolver();
                                    // Selects one row by id; for example, row 42 gives the clause
                                    // _id = 42. No selection arguments are passed.
                                    String strWhere = "_id = " + item.getRowId();
                                    cr.delete(ToDoContentProvider.CONTENT_URI, strWhere, null);
                                    // The alarm is cancelled after the row is deleted. The event
                                    // posted last makes the list reload through the subscription
                                    // set up in subscribeEvents.
                                    cancelAlarm(item);
                                    EventBus.getInstance().post(new AlarmDeleteEvent());
                                }
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        recyclerView.setAdapter(todoAdapter);
        recyclerView.setHasFixedSize(true);
    }
    /**
     * On API 19 and above, shows the ll_bar spacer and sets its height to the status bar height,
     * so content drawn under the translucent bar starts just below it. Below API 19 nothing
     * changes, and ll_bar keeps its layout settings.
     */
    public void setStatusBar(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏,这样才能让 ContentView 向上
            LinearLayout llBar = (LinearLayout) view.findViewById(R.id.ll_bar);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            // The cast holds only while ll_bar sits inside a LinearLayout, because a view's layout
            // params come from its parent.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)llBar.getLayoutParams();
            params.height = statusBarHeight;
            llBar.setLayoutParams(params);
        }
    }
    /**
     * Starts two streams. The first is a one-shot build of the festival groups that fills the
     * expandable list. The second is a listener that reloads the to-do items whenever an
     * AlarmDeleteEvent is posted.
     */
    private void subscribeEvents() {
        festivalSubscription =Observable.create(new Observable.OnSubscribe<List<ReminderGroup>>() {
            @Override
            public void call(Subscriber<? super List<ReminderGroup>> subscriber) {
                // Groups are added in a fixed order, and the expandable list shows them in that
                // order: legal holidays, the 24 solar terms, then popular festivals. Each group
                // carries a drawable resource as its level.
                List<ReminderGroup> reminderGroups = new ArrayList<>();
                ReminderGroup fadingGroup = new ReminderGroup();
                fadingGroup.setName("法定节假日");
                // Holidays and popular festivals are computed from today's date, while the solar
                // terms below use the current calendar year.
                List holidaysDatas = DateFormatUtil.getLegalHolidays(new Date());
                fadingGroup.setItems(holidaysDatas);
                fadingGroup.setLevel(R.drawable.fading);
                reminderGroups.add(fadingGroup);
                ReminderGroup ershisiGroup = new ReminderGroup();
                ershisiGroup.setName("二十四节气");
                Calendar c=Calendar.getInstance();
                CalendarLoader calendarLoader = new CalendarLoader();
                List jieqiDatas = calendarLoader.getSolarTerms(c.get(Calendar.YEAR), true);
                ershisiGroup.setItems(jieqiDatas);
                ershisiGroup.setLevel(R.drawable.ershisi);
                reminderGroups.add(ershisiGroup);
                ReminderGroup remenGroup = new ReminderGroup();
                remenGroup.setName("热门节日");
                remenGroup.setLevel(R.drawable.remen);
                List renmenDatas = DateFormatUtil.getHotFestivals(new Date());
                remenGroup.setItems(renmenDatas);
                reminderGroups.add(remenGroup);
                // Emits all three groups together as a single list value.
                subscriber.onNext(reminderGroups);
            }
        }).compose(RxSchedulers.ioToMainTransformer())

                .subscribe(new Subscriber<List<ReminderGroup>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("big-calendar", Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<ReminderGroup> reminderGroups) {
                        festivalAdapter = new ReminderExpandableAdapter(getActivity(),reminderGroups);
                        // Passing null removes the default expand indicator from each group row.
                        expandablelistview.setGroupIndicator(null);
                        expandablelistview.setAdapter(festivalAdapter);
                    }
                });

        // Every AlarmDeleteEvent, including the one posted after a long-press delete, triggers a
        // fresh query of the to-do rows.
        alarmDeleteSubscription =EventBus.getInstance().observe(AlarmDeleteEvent.class).subscribe(new Action1<AlarmDeleteEvent>() {
            @Override
            public void call(AlarmDeleteEvent alarmDeleteEvent) {
                loadTodoItems();
            }
        });
    }
    private void cancelAlarm(ToDoItem item) {

        Intent intent = new Intent(getActivity(), ToDoReceiver.class);
        Logger.error("big-calendar", "calcel todoitem: --------" + item.toString());
        intent.putExtra("todoitem_id", item.getRowId());
        intent.putExtra("todoitem_alertime", item.getAlertTime());
        intent.putExtra("todoitem_createtime", item.getCreateDate());
        intent.putExtra("todoitem_duplicate", item.getDuplicate());
        intent.putExtra("todoitem_time", item.getTime());
        intent.putExtra("todoitem_task", item.getTask());
        intent.putExtra("todoitem_duplicate", item.getTask());
        intent.setAction("com.velrirex.intent.action.ToDoLIST_ALARM");

        // The request code is the row id divided by 1000 with integer division; for example, row
        // 1234 gives 1 and row 999 gives 0. It also takes part in matching, so it must equal the
        // code the alarm was created with.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), (int) (item.getRowId()/1000), intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Activity.ALARM_SERVICE);

        alarmManager.cancel(sender);
    }
    private void loadTodoItems() {
        todoSubscription = Observable.create(new Observable.OnSubscribe<List<ToDoItem>>() {
            @Override
            public void call(Subscriber<? super List<ToDoItem>> subscriber) {
                Cursor cursor = getActivity().getContentResolver().query(ToDoContentProvider.CONTENT_URI, ToDoContentProvider.PROJECTION, null, null, null);
                List<ToDoItem> items = new ArrayList<>();
                // A null cursor is emitted as a null list, and onNext then leaves the adapter's
                // current items in place.
                if (cursor == null) {
                    subscriber.onNext(null);
                } else {
                    while (cursor.moveToNext()) {
                        // time and creation_time are read as millisecond longs and wrapped in
                        // Date. The advance column is stored as the item's state.
                        ToDoItem toDoItem = new ToDoItem("");
                        toDoItem.setRowId(cursor.getLong(cursor.getColumnIndex("_id")));
                        toDoItem.setTime(new Date(cursor.getLong(cursor.getColumnIndex("time"))));
                        toDoItem.setTask(cursor.getString(cursor.getColumnIndex("task")));
                        toDoItem.setCreateTime(new Date(cursor.getLong(cursor.getColumnIndex("creation_time"))));
                        toDoItem.setDuplicate(cursor.getInt(cursor.getColumnIndex("duplicate")));
                        toDoItem.setAlertTime(cursor.getString(cursor.getColumnIndex("alert_time")));
                        toDoItem.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                        toDoItem.setState(cursor.getInt(cursor.getColumnIndex("advance")));
                        items.add(toDoItem);
                    }
                    // The cursor is closed after the last row is read and before the list is
                    // emitted.
                    cursor.close();
                    subscriber.onNext(items);
                }

            }
        }).compose(RxSchedulers.ioToMainTransformer())

                .subscribe(new Observer<List<ToDoItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("big-calendar", Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<ToDoItem> toDoItems) {
                        // The add icon follows the adapter's item count after the update: it is
                        // shown for one or more items and hidden for none. With a null list, the
                        // count of the old items decides.
                        if (todoAdapter != null){
                            if (toDoItems != null)
                                todoAdapter.setItems(toDoItems);
                            if (todoAdapter.getItems().size() > 0) {
                                mAdd.setVisibility(View.VISIBLE);
                            }else {
                                mAdd.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }
    /**
     * Opens AlarmAddActivity with a new blank item whose time is one hour from now. Calendar
     * carries the hour over the day boundary, so at 23:30 the default becomes 00:30 the next day.
     */
    @OnClick(R.id.id_add)
    public void onClickAdd(){
        Intent intent = new Intent(getActivity(),AlarmAddActivity.class);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY,1);
        intent.putExtra("todoitem", new ToDoItem("",calendar.getTime()));
        getActivity().startActivity(intent);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tixing,container,false);
        // Binding must come first, because every setup call below uses the bound views.
        unbinder = ButterKnife.bind(this,view);
        initRecyclerView();
        // The festival load starts here once per view, while the to-do items are loaded in
        // onResume.
        subscribeEvents();
        setStatusBar(view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null; the three subscriptions are then released.
        unbinder.unbind();
        RxUtils.unsubscribe(todoSubscription);
        RxUtils.unsubscribe(festivalSubscription);
        RxUtils.unsubscribe(alarmDeleteSubscription);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment resumes, for example on
        // returning from AlarmAddActivity.
        loadTodoItems();
    }
}
