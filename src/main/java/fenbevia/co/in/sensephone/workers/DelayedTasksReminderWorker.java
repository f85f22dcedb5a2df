/*
 * Keeps one reminder alarm per task that fires an hour after the task's start time, if the user
 * has not checked in. Each alarm is a broadcast to DelayedTaskReminderReceiver keyed by the task
 * id, so scheduling, updating and cancelling all go through the same pending intent.
 * scheduleReminder sets the alarm for a single task. doWork reloads today's tasks, clears each
 * pending reminder and its notification, and sets it again while the task is still unchecked.
 */
package fenbevia.co.in.sensephone.workers;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.FormRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.receivers.DelayedTaskReminderReceiver;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

@SuppressLint("RestrictedApi")
@Keep
public class DelayedTasksReminderWorker extends Worker {
    @Inject
    FormRepository taskDao;
    ExecutorService executor;

    public DelayedTasksReminderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        appSettings = ((ApplicationClass) getApplicationContext()).getPreferences();
        executor = ((ApplicationClass)getApplicationContext()).getExecutor();
    }

    /**
     * Cancels by id alone and passes no task. The match still holds because extras are not part of
     * PendingIntent matching; only the receiver class and the request code derived from the id
     * are.
     */
    public static void cancelReminders(Context applicationContext, List<String> taskIds) {

        for (String taskid : taskIds) {
            cancelReminder(applicationContext, null, taskid);
        }
    }

    /**
     * Static, so it is shared by all instances and overwritten both by the constructor and by
     * scheduleReminder.
     */
    static SensephonePreferences appSettings;
    public static void cancelReminder(Context context, Task task, String taskID) {
        PendingIntent pending = createReminderIntent(context.getApplicationContext(), task, taskID);
        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pending);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes a reminder notification already shown, identified by the task id as tag plus the
        // fixed notification id.
        notificationManager.cancel(taskID, DateFormats.NOTIFICATION_ID);
    }

    public static void scheduleReminder(Context context, Task task) {
        appSettings = ((ApplicationClass) context.getApplicationContext()).getPreferences();
        long now = System.currentTimeMillis();
        // A nonzero check-in time means the task was started, so no reminder is set. Example:
        // startTime 09:00 gives an alarm at 10:00; if it is already past 10:00, nothing happens.
        if (task.timeCheckedIn == 0) {
            long delayedAfter = task.startTime + 60 * 60 * 1000;
            if (delayedAfter > now) {
                scheduleAlarm(context, task, delayedAfter, task.taskID);
            }
        }
    }

    // the request code comes from the task id, so the same task always maps to the same pending intent
    private static PendingIntent createReminderIntent(Context context, Task task, String taskID) {
        int tsk = AppUtils.hashToPositiveInt(taskID);
        Intent alarmIntent = new Intent(context, DelayedTaskReminderReceiver.class);
        if (task != null) {
            alarmIntent.putExtra("taskid", task.taskID);
            alarmIntent.putExtra("title", task.taskDescription);
            alarmIntent.putExtra("timeoftask", task.startTime);
        }
        // From Android 12 a mutability flag is required. FLAG_UPDATE_CURRENT replaces the extras
        // of an existing matching intent with the new ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context, tsk, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getBroadcast(context, tsk, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public static void scheduleAlarm(Context context, Task task, long execTime, String taskID) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = createReminderIntent(context, task, taskID);
        // Without exact-alarm permission no alarm is set and the caller is not told.
        if (AppUtils.canScheduleExactAlarms(context)) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, execTime, alarmIntent);
        }
    }

    /**
     * Ascending by start time; Long.compare avoids the overflow that subtracting two longs could
     * cause.
     */
    private static int compareByStartTime(Task task1, Task task2) {
        return Long.compare(task1.startTime, task2.startTime);
    }

    @NonNull
    @Override
    public Result doWork() {
        String date = DateFormats.DATE_FORMAT.format(System.currentTimeMillis());
        List<Task> tasks = taskDao.getTasksForDate(date);
        Collections.sort(tasks, (o1, o2) -> compareByStartTime(o1, o2));
        long now = System.currentTimeMillis();

        for (Task task : tasks) {
            long delayedAfter = task.startTime + 60 * 60 * 1000;
            // Tasks whose one-hour mark has already passed are left alone. For the rest, the old
            // alarm and notification are cleared first. The alarm is rebuilt only if the task is
            // unchecked and the mark is strictly in the future, so a task whose mark equals now is
            // cancelled but not rescheduled.
            if (delayedAfter>=now) {
                cancelReminder(getApplicationContext(),task,task.taskID);
                if (task.timeCheckedIn==0) {
                    if(delayedAfter>now) {
                        scheduleAlarm(getApplicationContext(), task, delayedAfter, task.taskID);
                    }
                }
            }
        }
        return Result.success(); // worker is complete.
    }
}
