/*
 * Describes one to-do task with its due time, creation time, repeat and priority codes, state and
 * database row id, and carries it between components as a Parcelable. alertTime holds the due time
 * as a comma-joined string of epoch milliseconds built by DateListHelper. The constructors and
 * setTime keep it equal to the single time value, while setAlertTime stores whatever string it is
 * given without touching time.
 */
package com.velrirex.pelveza.tixing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ToDoItem implements Parcelable {

    /**
     * Parcelable factory the platform uses to rebuild items, for example when an intent extra
     * holding an item is read back.
     */
    public static final Creator<ToDoItem> CREATOR = new Creator<ToDoItem>() {
        @Override
        public ToDoItem createFromParcel(Parcel source) {
            return new ToDoItem(source);
        }

        @Override
        public ToDoItem[] newArray(int size) {
            return new ToDoItem[size];
        }
    };
    private String task;
    private String alertTime;
    private Date time;
    private Date createTime;
    private int duplicate;
    private int priority;
    /**
     * Stays -1 until setRowId is called.
     */
    private long rowId=-1;
    private int state;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side without
     * the other shifts every later value.
     */
    protected ToDoItem(Parcel in) {
        rowId=in.readLong();
        task = in.readString();
        duplicate = in.readInt();
        alertTime = in.readString();
        priority = in.readInt();
        time=new Date(in.readLong());
        createTime=new Date(in.readLong());
        state = in.readInt();
    }

    public ToDoItem(String task) {
        this(task, new Date(System.currentTimeMillis()));
    }

    /**
     * Only the seconds field is cleared and milliseconds stay; time and createTime get separate
     * Date objects for the same instant, so changing one leaves the other as it was.
     */
    public ToDoItem(String task,Date whenCreate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(whenCreate);
        calendar.set(Calendar.SECOND, 0);
        this.task = task;
        this.createTime = calendar.getTime();
        this.time = calendar.getTime();
        this.duplicate = 0;
        this.state = 0;
        ArrayList<Date> dates = new ArrayList<Date>();
        dates.add(calendar.getTime());
        this.alertTime = DateListHelper.joinDates(dates);
    }


    public int getState(){
        return state;
    }

    public void setState(int state){
        this.state = state;
    }

    public void setRowId(long l){
        rowId=l;
    }


    public void setTask(String task) {
        this.task = task;
    }

    public void setCreateTime(Date date){
        createTime=date;
    }

    public String getTask() {
        return task;
    }

    public void setPriority(int priority){
        this.priority = priority;
    }

    /**
     * Stores the string as given; time is not updated to match.
     */
    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    /**
     * Also rewrites alertTime as the single millisecond value of the new time.
     */
    public void setTime(Date time){
        this.time = time;
        ArrayList<Date> dates = new ArrayList<Date>();
        dates.add(time);
        this.alertTime = DateListHelper.joinDates(dates);
    }

    public Date getCreateTime(){
        return createTime;
    }

    public void setDuplicate(int duplicate) {
        this.duplicate = duplicate;
    }

    public Date getTime(){
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlertTime() {

        return alertTime;
    }

    public int getPriority() {
        return priority;
    }

    public int getDuplicate() {
        return duplicate;
    }

    public long getRowId(){
        return rowId;
    }

    public Date getCreateDate() {
        return createTime;
    }

    @Override
    public String toString() {
        return "ToDoItem{" +
                "_id=" + rowId +
                ", task='" + task + '\'' +
                ", createTime=" + createTime +
                ", time=" + time +
                ", duplicate=" + duplicate +
                ", alertTime='" + alertTime + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rowId);
        dest.writeString(task);
        dest.writeInt(duplicate);
        dest.writeString(alertTime);
        dest.writeInt(priority);
        // Dates are written as epoch milliseconds, so time and createTime must be non-null here.
        dest.writeLong(time.getTime());
        dest.writeLong(createTime.getTime());
        dest.writeInt(state);
    }
}
