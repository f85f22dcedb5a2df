/*
 * Tests the tracking service as the dashboard starts it: openDashboardAndRunTracking sets up the
 * dashboard activity, finds the LocationUpdatesService start among the recorded starts and runs
 * that service with the same intent. setUp signs in to a per-test stub server, sets company 1,
 * grants location permissions, enables GPS, sends a sticky battery broadcast and starts
 * WorkManager. A single-thread executor writes to the database off the main thread. Each test sets
 * the attendance state, a task under way or a roster, then checks the stored fixes and their
 * upload, the task-end alarm and its notification, or the foreground notification's text.
 */
package fenbevia.co.in.sensephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.receivers.EndAssignedTaskReminderAlarm;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;

/**
 * The dashboard's start runs the tracking service for a logged-in user; while the user is
 * punched in it tracks, and a fix the device reports is stored and sent by the launch's location
 * upload; while punched out it stops without tracking. With a task under way it sets the
 * reminder to end that task at the task's planned end; its notification shows a rostered user's
 * next shift while off duty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class LocationUpdatesServiceTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences prefs;
    private LocationManager locationManager;
    /**
     * One thread for database writes the test makes itself, off the main thread; tearDown shuts it
     * down.
     */
    private ExecutorService dbThread;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the battery state a phone always holds as a sticky broadcast
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        dbThread = Executors.newSingleThreadExecutor();
        // Started here so the location upload can be released later with meetConstraints.
        DashboardHost.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
        dbThread.shutdownNow();
    }

    /** Opens the dashboard and runs the tracking service it starts, with the intent it starts it with. */
    private LocationUpdatesService openDashboardAndRunTracking() {
        // setup takes the activity through create, start and resume; the tracking start is looked
        // for among the starts recorded afterwards.
        Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup();
        DashboardHost.idle();
        // Other services are started too, so recorded starts are skipped until one names
        // LocationUpdatesService.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !LocationUpdatesService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // Fails with a message if the dashboard never started tracking, rather than with a
        // NullPointerException on the next line.
        assertTrue("the dashboard started no tracking service", start != null);
        // Robolectric records the start but does not run it, so the service is built with the
        // captured intent and started here.
        ServiceController<LocationUpdatesService> service =
                Robolectric.buildService(LocationUpdatesService.class, start).create().startCommand(0, 1);
        return service.get();
    }

    private void deviceReports(double lat, double lon) {
        // A GPS fix at 9 m accuracy; the upload test expects 9.0 back from the server.
        Location fix = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, lat, lon, 9f);
        shadowOf(locationManager).simulateLocation(fix);
        DashboardHost.idle();
    }

    private int stored() {
        // Counts all stored rows, synced or not; unsynced counts only rows not yet uploaded.
        return DashboardHost.offMain(() -> AppDatabase.getInstance(app).locationDao().getLocationDataCount());
    }

    private int unsynced() {
        return DashboardHost.offMain(() -> AppDatabase.getInstance(app).locationDao().getAllUnsyncedLocation().size());
    }

    @Test
    public void whilePunchedInTheDashboardsTrackingStoresEachFixAndTheLocationUploadSendsIt() throws Exception {
        prefs.setAttendanceState(true, app);

        openDashboardAndRunTracking();
        // Waits until the service has registered a GPS request before reporting a fix, since a
        // simulated fix only reaches registered listeners.
        DashboardHost.waitUntil(() -> !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        deviceReports(12.9352, 77.6245);
        DashboardHost.waitUntil(() -> stored() == 1);

        // stored fixes go up at once while online, else with the launch's location upload
        DashboardHost.meetConstraints("LocationDataSyncWorker");
        DashboardHost.waitUntil(() -> unsynced() == 0);
        // Only one fix was reported, so the first record is the one to check.
        Map<String, Object> uploaded = server.store().list("location", r -> true).get(0);
        assertEquals(12.9352, ((Number) uploaded.get("lat")).doubleValue(), 1e-6);
        assertEquals(9.0, ((Number) uploaded.get("accuracy")).doubleValue(), 1e-6);
    }

    @Test
    public void whilePunchedOutTheTrackingServiceStopsWithoutTracking() throws Exception {
        prefs.setAttendanceState(false, app);

        LocationUpdatesService service = openDashboardAndRunTracking();
        // Waits for the service to stop itself before checking that it made no request.
        DashboardHost.waitUntil(() -> shadowOf(service).isStoppedBySelf());

        // No GPS request was made, so the fix reported next has no listener.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        deviceReports(12.9352, 77.6245);
        // There is nothing to poll for a row that must not appear, so the test sleeps before
        // asserting that none was written.
        Thread.sleep(300);
        assertEquals(0, stored());
    }

    @Test
    public void trackingRemindsTheUserToEndTheActiveTaskAtItsPlannedEnd() throws Exception {
        prefs.setAttendanceState(true, app);
        // Lets exact alarms be scheduled, so the reminder can be set at the task's end.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Task task = new Task();
        task.taskID = "task-7";
        // Created and checked in 600000 ms (ten minutes) ago and ending 3600000 ms (one hour) from
        // now, so the task is under way with an end in the future.
        task.createdTS = System.currentTimeMillis() - 600000L;
        task.timeCheckedIn = task.createdTS;
        task.endTime = System.currentTimeMillis() + 3600000L;
        // get() waits for the write on dbThread, so the task is stored before the dashboard opens.
        dbThread.submit(() -> AppDatabase.getInstance(app).taskDao().upsert(task)).get();

        openDashboardAndRunTracking();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A one-element array lets the lambda below hand the matching alarm out.
        ShadowAlarmManager.ScheduledAlarm[] reminder = new ShadowAlarmManager.ScheduledAlarm[1];
        DashboardHost.waitUntil(() -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
                // Alarms are told apart by the component of the intent saved in their
                // PendingIntent; the reminder is the alarm aimed at EndAssignedTaskReminderAlarm.
                if (alarm.operation != null && EndAssignedTaskReminderAlarm.class.getName().equals(
                        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                    reminder[0] = alarm;
                }
            }
            return reminder[0] != null;
        });
        // The trigger time must be within 5000 ms of the task's endTime.
        assertEquals(task.endTime, reminder[0].triggerAtTime, 5000);

        // Firing the alarm sends its broadcast; the test then waits for notification 65345436 and
        // checks that its text is the reminder string.
        shadowOf(alarmManager).fireAlarm(reminder[0]);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DashboardHost.waitUntil(() -> shadowOf(notifications).getNotification(65345436) != null);
        Notification shown = shadowOf(notifications).getNotification(65345436);
        assertEquals(app.getString(R.string.reminder_to_end_your_task),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void offDutyTheTrackingNotificationShowsTheNextShiftNotTheEndedOne() {
        prefs.setAttendanceState(true, app);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        // Dates are written with DateFormats.DATE_FORMAT, the format the roster entries use.
        String yesterday = DateFormats.DATE_FORMAT.format(day.getTime());
        // Adding 2 days to yesterday gives tomorrow.
        day.add(Calendar.DATE, 2);
        String tomorrow = DateFormats.DATE_FORMAT.format(day.getTime());
        // A roster with one shift that ended yesterday and one that starts tomorrow; today has
        // none, so the user is off duty although punched in.
        prefs.putString2("roster", "[{\"date\":\"" + yesterday + "\",\"startTime\":\"09:00\",\"endTime\":\"18:00\"},"
                + "{\"date\":\"" + tomorrow + "\",\"startTime\":\"10:00\",\"endTime\":\"19:00\"}]");

        LocationUpdatesService service = openDashboardAndRunTracking();

        // The last notification the service passed to startForeground.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Off duty", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The shift times 10:00 and 19:00 must show as 10:00 AM and 07:00 PM, on a new line after
        // the date.
        assertEquals("Next: " + tomorrow + "\n10:00 AM to 07:00 PM",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
