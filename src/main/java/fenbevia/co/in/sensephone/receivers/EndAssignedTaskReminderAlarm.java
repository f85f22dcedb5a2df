/*
 * On a broadcast, asks the task repository for the active task asynchronously and posts an
 * end-task reminder only if that fetch succeeds with a non-null result. goAsync keeps the
 * broadcast open while the fetch runs, and onTaskCompleted calls finish once its check is done.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import app.sync.FormRepository;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.NotificationFactory;
import app.util.SensephonePreferences;

public class EndAssignedTaskReminderAlarm extends BroadcastReceiver {

    @Inject
    SensephonePreferences sharedPrefs;

    @Inject
    FormRepository taskRepository;

    /**
     * Posts the reminder only when the fetched task gives a non-null getResult(). finish() is always
     * called afterwards to release the async broadcast.
     */
    private void onTaskCompleted(Context context, final BroadcastReceiver.PendingResult result, Task task) {

        if (task.isSuccessful() && task.getResult() != null) {
            postEndTaskNotification(context);
        }
        result.finish();

    }

    private void postEndTaskNotification(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The preferences used here are injected in onReceive.
        Notification notification = NotificationFactory.buildTaskReminderNotification(context, sharedPrefs);

        // Uses a fixed ID, so a later end-task reminder replaces an earlier one.
        mNotificationManager.notify(65345436, notification);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ((ApplicationClass) context.getApplicationContext()).getAppComponent().inject(this);

        // Must be called before onReceive returns. Without it the broadcast counts as finished and
        // the process may be stopped before the listener runs.
        final PendingResult result = goAsync();

        // Captured so the listener calls back into this same receiver with the same context and
        // pending result.
        EndAssignedTaskReminderAlarm alarm = this;
        taskRepository.fetchActiveTaskAsync().addOnCompleteListener(task -> alarm.onTaskCompleted(context, result, task));

    }
}
