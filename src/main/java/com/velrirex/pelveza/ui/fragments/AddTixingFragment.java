package com.velrirex.pelveza.ui.fragments;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.TimePickerDialog;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.AlarmDeleteEvent;
import com.velrirex.pelveza.tixing.DateListHelper;
import com.velrirex.pelveza.tixing.ToDoContentProvider;
import com.velrirex.pelveza.tixing.ToDoItem;
import com.velrirex.pelveza.tixing.ToDoReceiver;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.widget.TPopWindow;
import com.velrirex.pelveza.widget.TWheelView;
import com.zsoft.calendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTixingFragment extends Fragment {


    /**
     * Called by showWheelPicker with the string under the wheel's centre when the right-hand
     * button is tapped.
     */
    public interface OnWheelSelectListener {
        void onSelected(String s);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.alarm_edit_fragment_child_layout, container, false);
        // Binding must come before loadTodoItem, which writes into the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        loadTodoItem();
        setupViews();

        return rootView;
    }

    private  View rootView;
    private   ToDoItem todoItem;

    @BindView(R.id.alarm_edit_text)
    EditText alarmEditText;

    @BindView(R.id.alarm_date_set)
    TextView alarmDateSet;
    @BindView(R.id.alarm_time_set)
    TextView alarmTimeSet;
    @BindView(R.id.alarm_time_allday)
    TextView alarmTimeAllday;

    @BindView(R.id.alarm_advance_set)
    TextView alarmAdvanceSet;
    @BindView(R.id.alarm_repeat_set)
    TextView alarmRepeatSet;


    @BindView(R.id.alarm_delete)
    LinearLayout alarmDelete;
    @BindView(R.id.id_content)
    TextView idContent;

    /**
     * Built on first use and reused afterwards, so its starting hour and minute come from the
     * calendar at the first opening only.
     */
    private Dialog timeDialog;
    /**
     * Rebuilt on each date tap; the picker's onCancel dismisses whichever dialog this field holds
     * at that moment.
     */
    private Dialog dateDialog;
    Unbinder unbinder;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Starts at the current time and is then set to the item's time. The date and time pickers
     * both write into it, so choosing a date keeps the chosen time of day and the reverse.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The position of each label is the duplicate value stored on the item and written to the
     * "duplicate" column; saveAlarm's switch reads the same numbers 0 to 4.
     */
    private final String[] repeatOptions = new String[]{"不重复","每天","每周","每月","每年"};
    /**
     * Parallel to advanceMillis: the item's state is an index into both arrays, so label 2 pairs
     * with 15 minutes.
     */
    private final String[] advanceOptions = new String[]{"正点提醒","提前5分","提前15分","提前30分","提前1小时","提前1天"};
    private final long[] advanceMillis = new long[]{0, 5*60*1000, 15*60*1000, 30*60*1000, 60*60*1000, 24*60*60*1000};
    /**
     * Holds the parsed alert dates; only element 0 is read or replaced in this class, and
     * saveAlarm schedules from it.
     */
    private ArrayList<Date> alertTimes;

    private void setupViews() {


    }
    public static AddTixingFragment newInstance(ToDoItem item) {
        AddTixingFragment fragment = new AddTixingFragment();
        Bundle args = new Bundle();
        args.putParcelable("todoitem",item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setExact exists only from API 19 on, where plain set may be delivered inexactly; older
     * versions fall back to set.
     */
    private void setAlarm(AlarmManager am, int type, long triggerAtMillisec, PendingIntent pi) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(type, triggerAtMillisec, pi);
        } else {
            am.set(type, triggerAtMillisec, pi);
        }
    }

    /**
     * Needs getArguments() to be non-null, so the fragment should be built through newInstance.
     */
    private void loadTodoItem(){

         // The "E" pattern adds the short weekday name in the Chinese locale after the date.
         dateFormat = new SimpleDateFormat("yyyy-MM-dd E", Locale.CHINA);
         timeFormat = new SimpleDateFormat("HH:mm",Locale.CHINA);
         alertTimes = new ArrayList<>();

        if(getArguments().getParcelable("todoitem")!=null){
            todoItem = getArguments().getParcelable("todoitem");

            alertTimes  = DateListHelper.splitDates(todoItem.getAlertTime());

            alarmTimeSet.setText(timeFormat.format(todoItem.getTime()));
            alarmDateSet.setText(dateFormat.format(todoItem.getTime()));
            alarmEditText.setText(todoItem.getTask());
            // calendar 初始值为 todoitem 的时间
            calendar.setTime(todoItem.getTime());
            // getDuplicate() and getState() are used directly as indices, so they must lie in 0–4
            // and 0–5.
            alarmRepeatSet.setText(repeatOptions[todoItem.getDuplicate()]);
            alarmAdvanceSet.setText(advanceOptions[todoItem.getState()]);

            // A row id of -1 marks an item not yet saved, which has nothing to delete, so the
            // delete control is hidden.
            if(todoItem.getRowId() != -1){
                 alarmDelete.setVisibility(View.VISIBLE);
            }else{
                 alarmDelete.setVisibility(View.GONE);
            }


        }


    }

    /**
     * The current year, month and day are passed in to preselect the picker; the month goes in
     * unchanged because Calendar months already start at 0, while year and day are each reduced by
     * one.
     */
    private void showDatePicker(Calendar calendar) {

        DatePickerDialog.Builder dateYearMonthDayPicker = new DatePickerDialog.Builder(getActivity());
        dateYearMonthDayPicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {
                dateDialog.dismiss();
            }

            @Override
            public void onDateSelected(int[] dates) {
                AddTixingFragment.this.calendar.set(Calendar.YEAR, dates[0]);
                // The picker's month is one-based: a picked month of 3 becomes Calendar index 2.
                AddTixingFragment.this.calendar.set(Calendar.MONTH, dates[1]-1);
                AddTixingFragment.this.calendar.set(Calendar.DAY_OF_MONTH, dates[2]);
                // Seconds are zeroed so the alert falls on the start of the chosen minute.
                AddTixingFragment.this.calendar.set(Calendar.SECOND,0);
                alarmDateSet.setText(dateFormat.format(AddTixingFragment.this.calendar.getTime()));
                todoItem.setTime(AddTixingFragment.this.calendar.getTime());
                // The alert moves with the new date while keeping the current lead time: with
                // state 2, an item at 10:00 gets an alert at 09:45.
                alertTimes.set(0,new Date(AddTixingFragment.this.calendar.getTimeInMillis()-advanceMillis[todoItem.getState()]));

            }
        }).setSelectYear(calendar.get(Calendar.YEAR)-1).setSelectMonth(calendar.get(Calendar.MONTH)).setSelectDay(calendar.get(Calendar.DAY_OF_MONTH)-1).setMinYear(1900).setMaxYear(2049);
         dateDialog = dateYearMonthDayPicker.create();
        dateDialog.show();

    }

    // 首次添加提醒时提示用户打开自启动，显示过提示则返回 true
    private boolean showDisabledWarning(){
          String accept = "确定";
          boolean isShown = false;

          // The preference is cleared right after the dialog is built, so the warning appears at
          // most once per install.
          if(PreferenceStore.getInstance(getActivity()).isFirstAddTixing()){
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("亲，避免提醒功能失效，请将"+getString(R.string.app_name)+"自启动打开").setPositiveButton(accept,null);
              builder.show();
              PreferenceStore.getInstance(getActivity()).setFirstAddTixing(false);
              isShown= true;
          }
        return isShown;
    }
    /**
     * The dialog opens at the calendar's hour and minute when first created.
     */
    private void showTimePicker() {

        if (timeDialog == null) {
             timeDialog = new TimePickerDialog.Builder(getActivity()).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {

                @Override
                public void onTimeSelected(int[] time) {
                    // Only the minute is zero-padded, so 9 and 5 display as "9:05", whereas
                    // loadTodoItem's HH:mm pattern shows "09:05".
                    alarmTimeSet.setText("" + time[0] + ":" + (time[1] < 10 ? "0" + time[1] : time[1]));
                    calendar.set(Calendar.HOUR_OF_DAY,time[0]);
                    calendar.set(Calendar.MINUTE,time[1]);
                    calendar.set(Calendar.SECOND,0);

                    todoItem.setTime(calendar.getTime());
                    // Same recomputation as the date picker: event time minus the lead time for
                    // the current state.
                    alertTimes.set(0,new Date(calendar.getTimeInMillis()-advanceMillis[todoItem.getState()]));

                }
            }).create(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
        }
        timeDialog.show();
    }

    /**
     * When the one-time warning is shown, nothing is saved and the user must tap save again.
     */
    public void saveAlarm(){

        if(showDisabledWarning()){

            return;
        }

        // The check uses the alert time, not the event time: an event at 10:00 with a one-day lead
        // is refused once 10:00 on the day before has passed.
        if(System.currentTimeMillis()>alertTimes.get(0).getTime()){
            Toast.makeText(getActivity(),"该提醒早于当前时间，不会提醒",Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured before a new id may be assigned, because it decides between insert and update
        // below.
        long originId = todoItem.getRowId();
        todoItem.setTask(alarmEditText.getText().toString());
         ContentResolver cr = getActivity().getContentResolver();
        ContentValues values = new ContentValues();

        values.put("task", todoItem.getTask());
        values.put("creation_time", todoItem.getCreateTime().getTime());
        // The item's alert string is rebuilt from alertTimes here, so edits made only to the list
        // reach both the row and the intent.
        todoItem.setAlertTime(DateListHelper.joinDates(alertTimes));
        values.put("alert_time", todoItem.getAlertTime());
        //重复选项
        values.put("duplicate", todoItem.getDuplicate());
        values.put("priority", todoItem.getPriority());
        values.put("time", todoItem.getTime().getTime());
        values.put("advance", todoItem.getState());
        if (originId == -1) {// new todoitem;
            // A new item's id is the current time in milliseconds; that id also sets the
            // PendingIntent request code below.
            todoItem.setRowId(System.currentTimeMillis());
            values.put("_id",todoItem.getRowId());
            cr.insert(ToDoContentProvider.CONTENT_URI, values);
        } else {
            cr.update(ContentUris.withAppendedId(ToDoContentProvider.CONTENT_URI, originId), values, null, null);

        }
        if (alertTimes != null && alertTimes.size()>0) {

            Intent in = new Intent(getActivity(), ToDoReceiver.class);
            Logger.error("big-calendar","add todoitem: --------"+todoItem.toString());

            in.putExtra("todoitem_id", todoItem.getRowId());
            in.putExtra("todoitem_alertime", todoItem.getAlertTime());
            in.putExtra("todoitem_createtime", todoItem.getCreateDate());
            in.putExtra("todoitem_duplicate", todoItem.getDuplicate());
            in.putExtra("todoitem_time", todoItem.getTime());
            in.putExtra("todoitem_task", todoItem.getTask());
            in.putExtra("todoitem_duplicate", todoItem.getTask());
            // cancelAlarm builds the same component, action and request code, which PendingIntent
            // matching relies on; extras do not take part in that match.
            in.setAction("com.velrirex.intent.action.ToDoLIST_ALARM");

            // The request code is the row id divided by 1000 and cast to int. For example,
            // 1,700,000,000,000 becomes 1,700,000,000, which fits under 2,147,483,647. Items
            // created within the same second share a code. A matching PendingIntent gets these extras.
            PendingIntent sender = PendingIntent.getBroadcast(getActivity(), (int) (todoItem.getRowId() / 1000),
                    in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

            // Schedule the alarm!
            switch (todoItem.getDuplicate()){
                case 0 : this.setAlarm(am, AlarmManager.RTC_WAKEUP, alertTimes.get(0).getTime(), sender);

                    break;
                case 1:
                    am.setRepeating(AlarmManager.RTC_WAKEUP, alertTimes.get(0).getTime(), AlarmManager.INTERVAL_DAY, sender);
                    break;
                case 2:
                    am.setRepeating(AlarmManager.RTC_WAKEUP, alertTimes.get(0).getTime(), AlarmManager.INTERVAL_DAY*7, sender);
                    break;
                case 3:
                    am.setRepeating(AlarmManager.RTC_WAKEUP, alertTimes.get(0).getTime(), AlarmManager.INTERVAL_DAY*30, sender);
                    break;
                case 4:

                    am.setRepeating(AlarmManager.RTC_WAKEUP, alertTimes.get(0).getTime(), AlarmManager.INTERVAL_DAY*365, sender);
                    break;
            }


            Logger.debug("big-calendar", "set Alarm----------"+alertTimes.get(0).getTime());

        }

        // The same event type as deletion is posted after a save, and then the hosting activity is
        // closed.
        EventBus.getInstance().post(new AlarmDeleteEvent());
        getActivity().finish();

    }

    /**
     * Rebuilds the intent from saveAlarm with the same component, action and request code (row id
     * / 1000), so am.cancel matches and removes that scheduled broadcast.
     */
    private void cancelAlarm(ToDoItem item) {
        Intent in = new Intent(getActivity(), ToDoReceiver.class);
        Logger.error("big-calendar", "calcel todoitem: --------" + item.toString());
        in.putExtra("todoitem_id", item.getRowId());
        in.putExtra("todoitem_alertime", item.getAlertTime());
        in.putExtra("todoitem_createtime", item.getCreateDate());
        in.putExtra("todoitem_duplicate", item.getDuplicate());
        in.putExtra("todoitem_time", item.getTime());
        in.putExtra("todoitem_task", item.getTask());
        in.putExtra("todoitem_duplicate", item.getTask());
        in.setAction("com.velrirex.intent.action.ToDoLIST_ALARM");
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), (int) (item.getRowId() / 1000),
                in, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

    }
     /**
      * The popup is anchored at the bottom of this fragment's root view. The wheel always starts
      * on the first entry, whatever the item's current value.
      */
     public void showWheelPicker(String[] data,final OnWheelSelectListener listener){

         final View view = LayoutInflater.from(getActivity()).inflate(R.layout.twheelview_layout, null);
         final TWheelView  wheelView = (TWheelView) view.findViewById(R.id.wheel);
         wheelView.addItems(data);
         wheelView.setCenterItem(0);

         final TPopWindow popWindow = new TPopWindow( view);
         popWindow.showAtLocation(getView(), Gravity.BOTTOM, 0,0);

         view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // With a null listener the right-hand button neither reports a choice nor closes the
              // popup; only the left-hand button dismisses it.
              if(listener!=null){
                  listener.onSelected((String) wheelView.getCenterItem());
                  popWindow.dismiss();
              }
          }
      });
          view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             popWindow.dismiss();
         }
     });
     }


     /**
      * The chosen label is mapped back to its index by string comparison. The alert becomes the
      * item's time minus that lead, and the state is set to the index.
      */
     @OnClick(R.id.alarm_advance_set)
           public void clickAdvanceSet() {
         showWheelPicker(advanceOptions, new OnWheelSelectListener() {
             @Override
             public void onSelected(String s) {
                 if (s.equals(advanceOptions[1])) {
                    alertTimes.set(0,new Date(todoItem.getTime().getTime()-5*60*1000));
                     todoItem.setState(1);

                 } else if (s.equals(advanceOptions[2])) {
                     alertTimes.set(0,new Date(todoItem.getTime().getTime()-15*60*1000));
                     todoItem.setState(2);

                 } else if (s.equals(advanceOptions[3])) {
                     alertTimes.set(0,new Date(todoItem.getTime().getTime()-30*60*1000));
                     todoItem.setState(3);

                 } else if (s.equals(advanceOptions[4])) {
                     alertTimes.set(0,new Date(todoItem.getTime().getTime()-60*60*1000));
                     todoItem.setState(4);

                 } else if (s.equals(advanceOptions[5])) {
                     alertTimes.set(0,new Date(todoItem.getTime().getTime()-24*60*60*1000));
                     todoItem.setState(5);

                 }else{
                     alertTimes.set(0,new Date(todoItem.getTime().getTime()));
                     todoItem.setState(0);

                 }
                 // The serialized alert string is refreshed at once so the item matches alertTimes
                 // before saving.
                 todoItem.setAlertTime(DateListHelper.joinDates(alertTimes));
                 alarmAdvanceSet.setText(s);


             }
         });

     }

    /**
     * Reads the shared calendar, so the picker opens on the last chosen date.
     */
    @OnClick(R.id.alarm_date_set)
           public void clickDateSet() {

        showDatePicker(calendar);

    }

    /**
     * Stores the position of the chosen label as the duplicate value.
     */
    @OnClick(R.id.alarm_repeat_set)
    public void clickRepeatSet(){
        showWheelPicker(repeatOptions,  new OnWheelSelectListener() {
            @Override
            public void onSelected(String s) {
                if (s.equals(repeatOptions[0])) {
                    todoItem.setDuplicate(0);
                } else if (s.equals(repeatOptions[1])) {
                    todoItem.setDuplicate(1);
                } else if (s.equals(repeatOptions[2])) {
                    todoItem.setDuplicate(2);
                } else if (s.equals(repeatOptions[3])) {
                    todoItem.setDuplicate(3);
                } else if (s.equals(repeatOptions[4])) {
                    todoItem.setDuplicate(4);
                }
                // The label is updated even when no option matched and the duplicate value was
                // left unchanged.
                alarmRepeatSet.setText(s);

            }
        });
    }
    @OnClick(R.id.alarm_time_set)
           public void clickTimeSet() {
        showTimePicker();
    }

    /**
     * Deletion happens only after the user confirms; the negative button just closes the dialog.
     */
    @OnClick(R.id.alarm_delete)
    public void onClickDelete()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定删除此选项？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(todoItem!=null){
                    ContentResolver cr = App.context
                            .getContentResolver();

                    // The numeric row id is concatenated into the selection, so the where clause
                    // matches the single row with that _id.
                    String where = "_id = " + todoItem.getRowId();

                    cr.delete(ToDoContentProvider.CONTENT_URI, where, null);
                    // Cancelling uses the item as loaded, and its id sets the request code of the
                    // PendingIntent to remove.
                    cancelAlarm(todoItem);
                    EventBus.getInstance().post(new AlarmDeleteEvent());
                    // Leaves via back navigation, while saveAlarm finishes the activity instead.
                    getActivity().onBackPressed();
                }
            }
        }).setNegativeButton("取消",null);
        builder.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; Butter Knife's unbinder throws if it is
        // unbound twice.
        unbinder.unbind();
    }
}
