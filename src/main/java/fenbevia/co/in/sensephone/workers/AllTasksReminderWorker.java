/*
 * Schedules exact alarms ten minutes before each task starts, and cancels them along with any
 * shown notification. Alarms are keyed by a PendingIntent whose request code is a positive hash of
 * the task id, so createReminderPendingIntent builds a matching intent for both scheduling and
 * cancelling. doWork loads today's tasks and sorts them by start time. For each task not checked
 * in whose reminder time has not passed, it cancels the old alarm and sets a new one.
 */
package fenbevia.co.in.sensephone.workers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.FormRepository;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.receivers.BroadcastForTaskReminders;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

public class AllTasksReminderWorker extends Worker {

    public static String TAG="AllTasksReminderWorker";
    FormRepository taskDao;
    public static SensephonePreferences preferences;

    public static void cancelRemindersForTasks(Context context, List<String> taskIds) {
        for (String id : taskIds) {
            // No Task is needed to cancel, because extras are not part of PendingIntent matching;
            // the request code and target receiver are enough.
            cancelReminderForTask(context, null, id);
        }
    }

    public static void cancelReminderForTask(Context context, Task task, String taskID){
        Log.d(TAG, "cancelReminderForTask: cancelling reminder for taskID: " + taskID);
        PendingIntent reminderPendingIntent=createReminderPendingIntent(context.getApplicationContext(), task, taskID);
        AlarmManager alarmManager=(AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderPendingIntent);

        //Kill pending notifications.
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes a shown reminder notification posted with this task id as tag and the shared
        // notification id.
        manager.cancel(taskID, DateFormats.NOTIFICATION_ID);
    }

    public static PendingIntent createReminderPendingIntent(Context context, Task task, String taskID) {
        // The same task id always gives the same request code, which lets a later cancel find this
        // alarm.
        int parsedTaskId = AppUtils.hashToPositiveInt(taskID);
        Intent intent = new Intent(context, BroadcastForTaskReminders.class);
        if(task != null) {
            intent.putExtra("taskid", task.taskID);
            intent.putExtra("title", task.taskDescription);
            intent.putExtra("timeoftask", task.startTime);
        }

        // Android S and later require an explicit mutability flag; FLAG_UPDATE_CURRENT replaces
        // the extras of an existing matching intent.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, parsedTaskId, intent, flag);
    }

    public static void scheduleReminderForTask(Context context, Task task){
        //scheduling ten minutes before
        long alarmTime = task.startTime - 600000L;
        long curTime = System.currentTimeMillis();
        if(alarmTime < curTime) {
            return;
        }

        preferences = ((ApplicationClass)context.getApplicationContext()).getPreferences();
        // An alarm time exactly equal to now passes the check above but is not scheduled here.
        if (alarmTime > curTime) {
            fireReminderAlarm(context, task, task.taskID);
        }
    }

    public static void fireReminderAlarm(Context context, Task task, String taskID){
        PendingIntent reminderPendingIntent=createReminderPendingIntent(context, task, taskID);
        long reminderTime = task.startTime - 600000L;
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without exact-alarm permission, nothing is scheduled and only a log entry is written.
        if (AppUtils.canScheduleExactAlarms(context)) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, reminderPendingIntent);
        }

        else{
            AppUtils.logMessage(TAG,"fireReminderAlarmForTheTask: Reminder permission disabled",context);
        }
    }

    private static int compareByStartTime(Task f, Task s) {
        // Compares using the sign of the long difference, since casting the difference to int
        // could overflow and flip the order.
        long diff = f.startTime - s.startTime;
        if (diff > 0) {
            return 1;
        } else if (diff == 0) {
            return 0;
        }
        return -1;
    }

    public AllTasksReminderWorker(
            Context appContext,
            WorkerParameters workerParams) {
        super(appContext, workerParams);
        ((ApplicationClass) getApplicationContext())
                .getAppComponent()
                .injectAllTasksReminderWorker(this);

        preferences = ((ApplicationClass) getApplicationContext()).getPreferences();
    }

    @Override
    public ListenableWorker.Result doWork() {
        String currentDate = DateFormats.DATE_FORMAT.format(new Date());
        List<Task> allTasks = taskDao.getTasksForDate(currentDate);
        Collections.sort(allTasks, (f, s) -> compareByStartTime(f, s));
        for (Task task : allTasks) {
            long alarmTime = task.startTime - 600000L;
            long curTime = System.currentTimeMillis();
            // Tasks that have a check-in time are skipped, so their reminders are neither
            // cancelled nor replaced.
            if (task.timeCheckedIn == 0 && alarmTime >= curTime) {
                // Cancelling first removes any earlier alarm and shown notification before the new
                // alarm is set.
                cancelReminderForTask(getApplicationContext(), task, task.taskID);
                if(alarmTime > curTime) {
                    fireReminderAlarm(getApplicationContext(), task, task.taskID);
                }
            }
        }
        return ListenableWorker.Result.success();
    }
}
