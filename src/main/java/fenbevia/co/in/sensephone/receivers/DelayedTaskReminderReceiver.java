/*
 * Posts a delayed-task notification for the task named in the broadcast, and tapping it opens the
 * dashboard on that task. It builds the activity intent with navigation extras and wraps it in a
 * PendingIntent whose request code hashes "delayed" plus the task ID. That prefix keeps it apart
 * from the plain reminder's PendingIntent for the same task, and the notice is posted under the
 * task ID tag with DELAYED_TASK_NOTIFICATION_ID.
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
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

public class DelayedTaskReminderReceiver extends BroadcastReceiver {

    SensephonePreferences session;

    @Override
    public void onReceive(Context context, Intent intent) {

        ((ApplicationClass) context.getApplicationContext()).getAppComponent().inject(this);

        // Taken directly from the application, because the field has no @Inject and the inject
        // call above does not fill it.
        session = ((ApplicationClass) context.getApplicationContext()).getPreferences();

        // A missing extra falls back to Long.MAX_VALUE, which is then formatted as the expected
        // start time.
        long timeOftask = intent.getLongExtra("timeoftask", Long.MAX_VALUE);
        String taskID = intent.getStringExtra("taskid");

        Intent activityIntent = new Intent(context, NewUnoloDashboardMainActivity.class);
        activityIntent.putExtra("navToTask", "TaskDefault");
        activityIntent.putExtra("delayedTaskID", taskID);
        // Differs from BroadcastForTaskReminders, which sets navFromAllTaskReminder instead.
        activityIntent.putExtra("navFromDelayedTask", "NavFromDelayedTask");
        activityIntent.putExtra("Action", "MoveToActiveTask");
        activityIntent.putExtra("DefaultScreen", "Default");

        // Request code is derived from the task ID, so each task's notice keeps its own extras
        // under FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                ("delayed" + taskID).hashCode(),
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);


        Notification notification;
        // The text states a delay of over one hour, but this receiver does not check that and only
        // formats the time it was given.
        notification = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.reminders")
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText("Task delayed by over 1 hour. Expected Start Time: " + DateFormats.TASK_TIME_FORMAT.format(timeOftask))
                .setSound(AppUtils.notificationSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A newer delayed notice for the same task replaces the older one, while other tasks keep
        // separate notices.
        notificationManager.notify(taskID, DateFormats.DELAYED_TASK_NOTIFICATION_ID, notification);

    }
}
