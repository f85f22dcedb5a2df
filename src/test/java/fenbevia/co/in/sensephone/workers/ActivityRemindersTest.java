/*
 * Writes three activities for tomorrow into FirebaseDatabase under activities/4522/<day>/<id>. One
 * belongs to employee 7, and two belong to user 31, matching the "ci" and "user" preferences. The
 * test runs CreateActivityRemindersWorker.doWork on a single-thread executor. It reads the next
 * alarm from ShadowAlarmManager and hands that alarm's intent to ActivityReminderAlarm.onReceive,
 * then checks the notification and the form it opens.
 */
package fenbevia.co.in.sensephone.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.model.SFATask;
import fenbevia.co.in.sensephone.receivers.ActivityReminderAlarm;
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;

/**
 * Reminders: the reminders worker reads the employee's activities of the coming days and
 * sets one alarm, for the earliest coming start or reminder (another employee's activity does not
 * count); the alarm's receiver tells the user and opens the activity's form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class ActivityRemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void store(String day, String id, ActivityBase activity, int owner) {
        activity.owningEmployeeID = owner;
        // The owner is set before the write, so the stored record carries it; the path's 4522
        // matches the "ci" preference set in the test.
        FirebaseDatabase.getInstance().getReference("activities/4522/" + day + "/" + id).setValue(activity);
    }

    @Test
    public void earliestComingReminderIsSetAndNotifies() throws Exception {
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 4522);
        prefs.putInt2("user", 31);
        // Exact alarms are allowed before the worker runs.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The day string comes from DATE_FORMAT, the same format parsed back when the expected
        // trigger time is computed.
        String day = DateFormats.DATE_FORMAT.format(tomorrow.getTime());

        Meeting othersMeeting = new Meeting();
        othersMeeting.title = "Someone else's visit";
        othersMeeting.date = day;
        othersMeeting.startTime = "0900";
        othersMeeting.activityType = 0;
        // Owned by employee 7, not user 31, so its 09:00 start sets no alarm despite being the
        // earliest.
        store(day, "meeting-1", othersMeeting, 7);
        Call call = new Call();
        call.title = "Price follow-up";
        call.callDate = day;
        call.callStartTime = "04:00 PM";
        // A reminder of 10 minutes, in milliseconds.
        call.reminder = 10 * 60_000;
        call.activityType = 1;
        store(day, "call-1", call, 31);
        SFATask task = new SFATask();
        task.title = "Send quotation";
        task.dueDate = day;
        task.dueTime = "1700";
        task.activityType = 2;
        // The task's 17:00 due time has no reminder and is later than the call's 15:50 reminder.
        store(day, "task-1", task, 31);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        CreateActivityRemindersWorker worker = TestWorkerBuilder.from(app, CreateActivityRemindersWorker.class, executor).build();
        // doWork runs on the executor's thread, not the main thread; its future is polled and then
        // must hold success.
        Future<ListenableWorker.Result> result = executor.submit(worker::doWork);
        DashboardHost.waitUntil(result::isDone);
        assertEquals(ListenableWorker.Result.success(), result.get());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        long callStart = DateFormats.DATE_FORMAT.parse(day).getTime() + 16 * 3_600_000L;
        // Midnight of the day plus 16 h gives 16:00, the call's 04:00 PM start; minus 600000 ms
        // the alarm is due at 15:50, the earliest of the user's times.
        assertEquals(callStart - 10 * 60_000L, alarm.triggerAtTime);
        // The alarm's pending intent names the call by its activityID.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("call-1", fired.getStringExtra("activityID"));

        // WorkManager is started before the receiver runs.
        DashboardHost.startWorkManager();
        new ActivityReminderAlarm().onReceive(app, fired);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(65345436);
        // The text joins the activity type, the title and the minutes left from the reminder.
        assertEquals("Call Price follow-up is starting in 10 min", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification opens CreateCallActivity for the same call and day.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CreateCallActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("call-1", opens.getStringExtra("activityID"));
        assertEquals(day, opens.getStringExtra("activityDate"));
    }
}
