/*
 * Drives the task reminder scheduling methods of AllTasksReminderWorker and
 * DelayedTasksReminderWorker, then reads the alarm they set from Robolectric's AlarmManager.
 * fire() plays the alarm by sending its saved intent straight to the named receiver and fetches
 * the notification that receiver posted. This checks both the trigger time and the notification
 * text.
 */
package fenbevia.co.in.sensephone.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.receivers.BroadcastForTaskReminders;
import fenbevia.co.in.sensephone.receivers.DelayedTaskReminderReceiver;

/**
 * A task's start reminder rings ten minutes before it starts, a task not checked in an
 * hour after its start gets a late notice, and a checked-in task gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRemindersTest {

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Exact alarms are allowed, so scheduling does not depend on the exact-alarm permission on
        // newer API levels.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * Every task has id "task-7", which fire() also uses as the notification tag.
     */
    private static Task task(long startTime) {
        Task task = new Task();
        task.taskID = "task-7";
        task.taskDescription = "Visit the warehouse";
        task.startTime = startTime;
        return task;
    }

    /** Fires the alarm's broadcast at the receiver it names and returns the posted notification. */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, int notificationId) {
        // Reads the intent saved in the alarm's PendingIntent instead of waiting for the alarm to
        // go off.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // The receiver is chosen by the intent's component class. Any component other than
        // BroadcastForTaskReminders goes to DelayedTaskReminderReceiver.
        if (intent.getComponent().getClassName().equals(BroadcastForTaskReminders.class.getName())) {
            new BroadcastForTaskReminders().onReceive(app, intent);
        } else {
            new DelayedTaskReminderReceiver().onReceive(app, intent);
        }
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The posted notification is looked up by tag "task-7" and the given id, so a notification
        // posted under another tag or id reads as null.
        return shadowOf(manager).getNotification("task-7", notificationId);
    }

    @Test
    public void upcomingTaskIsRemindedTenMinutesBeforeItsStart() {
        // The task starts an hour from now, so the reminder time, start minus 600000 ms (ten
        // minutes), is still in the future.
        Task task = task(System.currentTimeMillis() + 60 * 60 * 1000L);

        AllTasksReminderWorker.scheduleReminderForTask(app, task);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(task.startTime - 600000L, alarm.triggerAtTime);
        Notification notification = fire(alarm, DateFormats.TASK_REMINDER_NOTIFICATION_ID);
        assertEquals("Visit the warehouse", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("You have an upcoming task at: "));
    }

    @Test
    public void taskNotCheckedInGetsALateNoticeAnHourAfterItsStart() {
        // The task started ten minutes ago, so the late notice is due at start plus 3,600,000 ms,
        // fifty minutes from now.
        Task task = task(System.currentTimeMillis() - 10 * 60 * 1000L);

        DelayedTasksReminderWorker.scheduleReminder(app, task);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(task.startTime + 60 * 60 * 1000L, alarm.triggerAtTime);
        Notification notification = fire(alarm, DateFormats.DELAYED_TASK_NOTIFICATION_ID);
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Task delayed by over 1 hour"));
    }

    @Test
    public void checkedInTaskGetsNoLateNotice() {
        Task task = task(System.currentTimeMillis() - 10 * 60 * 1000L);
        // Setting timeCheckedIn is the only difference from the previous test, and it alone must
        // suppress the alarm.
        task.timeCheckedIn = System.currentTimeMillis();

        DelayedTasksReminderWorker.scheduleReminder(app, task);

        // A null next alarm means scheduleReminder set no alarm at all for the checked-in task.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
