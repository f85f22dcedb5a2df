package app.util;

// A piece of AppUtils (as the tree keeps other split classes in X.N.java files): the task reminders
// that the task sync callback (app/sync/TaskSyncCallback) calls. It names the reminder workers, which
// join the build with ApplicationClass; then it moves into AppUtils.java.

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.List;

import fenbevia.co.in.sensephone.workers.AllTasksReminderWorker;
import fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorker;

public final class AppUtils {
    /** Tasks the server removed: their start reminder and their delayed-check-in reminder go. */
    public static void cancelReminders(Context context, List<String> taskIds) {
        AllTasksReminderWorker.cancelRemindersForTasks(context, taskIds);
        DelayedTasksReminderWorker.cancelReminders(context, taskIds);
    }

    /**
     * After a task sync: today's reminders are set again from the stored tasks, each worker kept
     * once under its class name (a newer sync replaces a run still waiting).
     */
    public static void scheduleReminderWorkers(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniqueWork("AllTasksReminderWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(AllTasksReminderWorker.class));
        workManager.enqueueUniqueWork("DelayedTasksReminderWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(DelayedTasksReminderWorker.class));
    }
}
