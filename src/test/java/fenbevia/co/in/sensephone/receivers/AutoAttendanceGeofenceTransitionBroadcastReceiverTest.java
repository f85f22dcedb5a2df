/*
 * Drives the geofence receivers end to end through broadcasts built by ShadowLocationServices. The
 * first test uses only preferences and the local database: it sends a base-location entry and
 * polls the AutoAttendance table off the main thread until a row appears. The second runs the
 * whole chain: a settings refresh stores the site, a site entry starts CirclingHawkService, which
 * the test creates itself, and a simulated GPS fix there leads to a punch-in record on the server.
 */
package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.jobs.SettingsRefreshJob;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.service.CirclingHawkService;
import stubs.server.AppServer;

/**
 * Arrival at a site: a tracked user entering the geofence of the base location from the
 * settings is checked in there; the check-in is kept in the local AutoAttendance table. A user
 * entering one of the settings' auto-attendance sites is punched in at the site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class AutoAttendanceGeofenceTransitionBroadcastReceiverTest {

    @Test
    public void enteringTheBaseLocationChecksTheUserInThere() {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // The user, the location-enabled flag and the base client are set only in preferences; the
        // base is JSON of a Client whose clientID equals the request id sent below.
        prefs.putInt2("user", 41);
        prefs.putBoolean2(SensephonePreferences.LOCATION_ENABLED, true);
        Client base = new Client();
        base.clientID = "base-7";
        base.clientName = "North depot";
        base.address = "2 Mill Road";
        prefs.putString2("baseLocation", new Gson().toJson(base));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0827);
        fix.setLongitude(80.2707);
        // The action plus the app's own package routes the broadcast to the app's receiver for
        // that action.
        Intent event = ShadowLocationServices.geofenceTransition(
                new Intent("fenbevia.co.in.sensephone.action.PROCESS_BASE_LOCATION_UPDATE").setPackage(app.getPackageName()),
                Geofence.GEOFENCE_TRANSITION_ENTER, fix, "base-7");
        app.sendBroadcast(event);

        // Polls the row count, because the row is written by background work after the broadcast
        // returns.
        DashboardHost.waitUntil(() -> checkIns(app) > 0);
        String[] row = DashboardHost.offMain(() -> {
            try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT clientID, type, employeeID, taskDescription, timeCheckedIn, timeCheckedOut FROM AutoAttendance")) {
                cursor.moveToFirst();
                return new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)};
            }
        });
        assertEquals("base-7", row[0]);
        // type is stored as 1, and employeeID comes from the preference user 41.
        assertEquals("1", row[1]);
        assertEquals("41", row[2]);
        // Only the end of the description is fixed: a space followed by the base's clientName.
        assertTrue(row[3], row[3].endsWith(" North depot"));
        assertTrue(Long.parseLong(row[4]) > 0);
        // timeCheckedOut stays 0 after an entry.
        assertEquals("0", row[5]);
    }

    @Test
    public void arrivingAtASiteOfTheSettingsPunchesTheUserInThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = SignedIn.server();
        try {
            // Permissions are granted for the service's update request, and GPS is enabled so the
            // shadow settings check succeeds.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // The company marks attendance on arrival at its depot; the settings refresh stores the site.
            Map<String, Object> depot = new LinkedHashMap<>();
            depot.put("clientID", "site-9");
            depot.put("clientName", "Depot");
            depot.put("latitude", 13.0827);
            depot.put("longitude", 80.2707);
            // A 200 m radius around the depot coordinates.
            depot.put("radius", 200);
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("companyID", 7);
            settings.put("locationBasedAutoAttendance", 1);
            settings.put("siteBasedAutoAttendance", List.of(depot));
            server.putSettings(41, settings);
            // The refresh must finish before the entry is sent, so the site is already stored when
            // the receiver looks it up.
            SettingsRefreshJob job = Robolectric.setupService(SettingsRefreshJob.class);
            job.onStartJob(null);
            DashboardHost.waitUntil(() -> shadowOf(job).getIsJobFinished());

            // The site's geofence reports the entry; its receiver starts the site watch.
            Location atDepot = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, 13.0828, 80.2708, 10f);
            // Sent explicitly to the site receiver class. The fix is 0.0001 degree off in each
            // axis, about 11 m north and 11 m east, roughly 15 m in all, well inside 200 m with 10
            // m accuracy.
            app.sendBroadcast(ShadowLocationServices.geofenceTransition(
                    new Intent(app, LocationBasedAutoAttendanceGeofenceBroadcastReceiver.class),
                    Geofence.GEOFENCE_TRANSITION_ENTER, atDepot, "site-9"));
            // Runs queued main-thread work so the receiver's startService is recorded before it is
            // read.
            DashboardHost.idle();
            Intent watch = shadowOf(app).getNextStartedService();
            assertEquals(CirclingHawkService.class.getName(), watch.getComponent().getClassName());
            // Robolectric records started services without running them, so the recorded intent is
            // used to create and start the service, with flags 0 and start id 1.
            Robolectric.buildService(CirclingHawkService.class, watch).create().startCommand(0, 1);

            // Delivered to every GPS listener, including the wrappers the shadow fused client
            // registered for the service.
            shadowOf(manager).simulateLocation(atDepot);
            // Waits until the server holds any attendance record; the match-all filter then takes
            // the first one.
            DashboardHost.waitUntil(() -> !server.store().list("attendance", r -> true).isEmpty());
            Map<String, Object> punchIn = server.store().list("attendance", r -> true).get(0);
            // Event type 8 is the same punch-in type that SignedIn.punchedIn stores.
            assertEquals(8, ((Number) punchIn.get("eventTypeID")).intValue());
            assertEquals("site-9", punchIn.get("siteID"));
            assertTrue(new SensephonePreferences(app).isRequestingLocationUpdates());
        } finally {
            server.stop();
        }
    }

    /**
     * Counts rows off the main thread, since Room refuses queries on the main thread.
     */
    private static int checkIns(Application app) {
        return DashboardHost.offMain(() -> {
            try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT COUNT(*) FROM AutoAttendance")) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }
}
