/*
 * Static setters that assign the form repository and preferences to an
 * EndAssignedTaskReminderAlarm; the FormRepository argument goes into the field taskRepository.
 */
package fenbevia.co.in.sensephone.receivers;

import app.sync.FormRepository;

import app.util.SensephonePreferences;

public final class EndTaskAlarmInjector {
    public static void setTaskRepository(EndAssignedTaskReminderAlarm task, FormRepository taskRepository) {
        task.taskRepository = taskRepository;
    }
    public static void setSharedPrefs(EndAssignedTaskReminderAlarm task, SensephonePreferences sharedPrefs) {
        task.sharedPrefs = sharedPrefs;
    }
}
