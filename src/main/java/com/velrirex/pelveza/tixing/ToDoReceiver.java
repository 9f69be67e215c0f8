package com.velrirex.pelveza.tixing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.velrirex.pelveza.ui.activiies.RemindActivity;
import com.zsoft.calendar.R;

public class ToDoReceiver extends BroadcastReceiver {

    private Notification buildNotification(Context context,ToDoItem item){
        // From Android 8 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("todo", "提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context, "todo");
        builder.setContentTitle("提醒")
                .setContentText(item.getTask())
                .setContentIntent(createPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker("您有一个提醒!")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
        Notification notification=builder.build();
        // Overwrites the flags field with FLAG_AUTO_CANCEL alone, so a tap dismisses the
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * The request code is fixed at 1, so every call resolves to the same PendingIntent, and
     * FLAG_IMMUTABLE is always added to the caller's flags.
     */
    public PendingIntent createPendingIntent(Context context,int flags){
        // The launcher of this package: tapping the notification opens the app.
        Intent intent =new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 1, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("com.velrirex.intent.action.ToDoLIST_ALARM")){
            Log.d("big-calendar", "ToDoList Receiver is Walked!");
            Toast.makeText(context,"ToDoList Receiver is Walked!",
                    Toast.LENGTH_LONG).show();
            NotificationManager nm=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Log.e("big-calendar","get ToDoItem-------------");

            // The constructor stamps the current minute into time and createTime. Only the row id,
            // duplicate, task and alert string come from the extras, with -1 and 0 used when the
            // id or duplicate is absent.
            ToDoItem item=new ToDoItem("");
            item.setRowId(intent.getLongExtra("todoitem_id",-1));
            item.setDuplicate(intent.getIntExtra("todoitem_duplicate",0));
            item.setTask(intent.getStringExtra("todoitem_task"));
            item.setAlertTime(intent.getStringExtra("todoitem_alertime"));
            if(item!=null){
                Log.e("big-calendar","notify-----------"+item);
                Notification notification = buildNotification(context, item);
                // The row id, narrowed to int, doubles as the notification id, so a later alarm
                // for the same row replaces the earlier notification.
                nm.notify((int)item.getRowId(), notification);

                Intent i=new Intent(context,RemindActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                // non-activity context; the other two flags keep the screen out of recents and the
                // back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("todoitem",item);

                context.startActivity(i);
            }
        }
    }

}
