/*
 * Turns a task reminder broadcast into a notification that opens the dashboard on that task. It
 * reads the task ID, title and task time from the intent extras, builds an activity intent with
 * navigation extras, and wraps it in a PendingIntent keyed by the task ID. The notification is
 * posted under the task ID as its tag, so reminders for different tasks do not replace each other.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

import app.util.AppUtils;
import app.util.DateFormats;

public class BroadcastForTaskReminders extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {

        // May be null. String.valueOf below turns null into "null" so hashing still works, and
        // notify then receives a null tag.
        String taskID = intent.getStringExtra("taskid");
        Intent activityIntent = new Intent(context, NewUnoloDashboardMainActivity.class);
        activityIntent.putExtra("navToTask", "TaskDefault");
        activityIntent.putExtra("delayedTaskID", taskID);
        activityIntent.putExtra("Action", "MoveToActiveTask");
        activityIntent.putExtra("navFromAllTaskReminder", "NavFromAllTaskReminder");
        activityIntent.putExtra("DefaultScreen", "Default");

        // The request code is derived from the task ID, so each task gets its own
        // PendingIntent and its own delayedTaskID extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                String.valueOf(taskID).hashCode(),
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        // When the task time extra is missing it defaults to Long.MAX_VALUE, and that value is
        // what gets formatted into the text.
        notification = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.reminders")
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText("You have an upcoming task at: " + DateFormats.TASK_TIME_FORMAT.format(intent.getLongExtra("timeoftask", Long.MAX_VALUE)))
                .setSound(AppUtils.notificationSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The tag and the fixed ID together identify the notice. A second reminder for the same
        // task replaces the first, while other tasks get separate notices.
        notificationManager.notify(taskID, DateFormats.TASK_REMINDER_NOTIFICATION_ID, notification);
    }
}
