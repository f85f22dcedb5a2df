/*
 * Drives the check-in service directly, without the notification. setUp starts a signed-in server,
 * turns on the tasks module in preferences and grants location permissions. The first test starts
 * the service with empID 41, simulates a GPS fix and waits until a task record at that latitude
 * reaches the server, then checks that the record carries employee 41. The second test denies fine
 * and background location, reads the notification posted under id 65345448, and expects it to show
 * the loc_perms text.
 */
package fenbevia.co.in.sensephone.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.annotation.Config;

import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * A check-in from the tracking notification's "Check In" action: the service waits for a fresh fix
 * and saves a check-in task for the employee it was started for, which the task sync brings to
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class CheckInServiceV2Test {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // The company uses tasks (a module of the settings), so tasks are synced.
        prefs.putInt2("tasks", 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theActionChecksInAtTheFreshFixAndTheTaskReachesTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The empID extra is the employee the check-in is recorded for; the final assertion reads
        // it back as employeeID 41.
        Intent start = new Intent(app, CheckInServiceV2.class).putExtra("empID", 41);
        // startCommand runs onStartCommand, after which the service waits for a location.
        Robolectric.buildService(CheckInServiceV2.class, start).create().startCommand(0, 1);

        Location fix = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, 28.6139, 77.2090, 5f);
        // simulateLocation delivers the fix to the listeners registered with the shadow location
        // manager.
        shadowOf(manager).simulateLocation(fix);

        // Saving the task and syncing it both happen asynchronously, so the test polls the server
        // store until a task at this latitude appears.
        DashboardHost.waitUntil(() -> !server.store().list("task", CheckInServiceV2Test::atTheFix).isEmpty());
        Map<String, Object> task = server.store().list("task", CheckInServiceV2Test::atTheFix).get(0);
        assertEquals(41, ((Number) task.get("employeeID")).intValue());
    }

    /** Without the location permission the action still shows the message that leads to the app's settings. */
    @Test
    public void withoutTheLocationPermissionTheActionShowsTheWayToTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Coarse location stays granted from setUp; only fine and background location are taken
        // away.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent start = new Intent(app, CheckInServiceV2.class).putExtra("empID", 41);
        Robolectric.buildService(CheckInServiceV2.class, start).create().startCommand(0, 1);

        // The notification is looked up by the fixed id 65345448, and its content text must equal
        // the loc_perms string.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(65345448);
        assertEquals(app.getString(R.string.loc_perms), shadowOf(shown).getContentText());
    }

    private static boolean atTheFix(Map<String, Object> record) {
        // Latitude 28.6139 is the one given to the simulated fix; a record with no numeric lat
        // never matches.
        return record.get("lat") instanceof Number && Math.abs(((Number) record.get("lat")).doubleValue() - 28.6139) < 1e-6;
    }
}
