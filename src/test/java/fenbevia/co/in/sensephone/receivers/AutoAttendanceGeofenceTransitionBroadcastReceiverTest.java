package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;

/**
 * Job 9, arrival at a site: a tracked user entering the geofence of the base location from the
 * settings is checked in there; the check-in is kept in the local AutoAttendance table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class AutoAttendanceGeofenceTransitionBroadcastReceiverTest {

    @Test
    public void enteringTheBaseLocationChecksTheUserInThere() {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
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
        Intent event = ShadowLocationServices.geofenceTransition(
                new Intent("fenbevia.co.in.sensephone.action.PROCESS_BASE_LOCATION_UPDATE").setPackage(app.getPackageName()),
                Geofence.GEOFENCE_TRANSITION_ENTER, fix, "base-7");
        app.sendBroadcast(event);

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
        assertEquals("1", row[1]);
        assertEquals("41", row[2]);
        assertTrue(row[3], row[3].endsWith(" North depot"));
        assertTrue(Long.parseLong(row[4]) > 0);
        assertEquals("0", row[5]);
    }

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
