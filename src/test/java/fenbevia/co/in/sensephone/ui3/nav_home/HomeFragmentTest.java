package fenbevia.co.in.sensephone.ui3.nav_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import stubs.server.AppServer;

/**
 * Job 8: on the home tab (nav_home) the attendance switch punches the user in at the fresh
 * location: the check-in reaches the server, and the tab turns to on duty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class HomeFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start();
        server.addUser(41, "9876543210", "Asha");
        server.store().put("user", "41", Map.of("token", "tok-41"));
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putString2("au", server.graphqlUrl());
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("token", "tok-41");
        prefs.putInt2("user", 41);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSwitchPunchesInAtTheFreshLocationAndTheCheckInReachesTheServer() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_home);
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        HomeFragment home = (HomeFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();

        // The location device reports a real fix, which the home tab's location callback takes.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        List<Location> recent = new ArrayList<>();
        new MockLocationCallback(home, fix, recent).onLocationResult(LocationResult.create(Collections.singletonList(fix)));

        home.binding.attendanceSwitch.performClick();

        DashboardHost.waitUntil(() -> !server.store().list("attendance", r -> true).isEmpty());
        Map<String, Object> checkIn = server.store().list("attendance", r -> true).get(0);
        assertEquals(8, ((Number) checkIn.get("eventTypeID")).intValue());
        assertEquals(12.9716, ((Number) checkIn.get("lat")).doubleValue(), 1e-6);

        DashboardHost.waitUntil(() -> home.binding.attendanceSwitch.isChecked());
        assertEquals(activity.getString(R.string.currently_on_duty), home.binding.signInTv1.getText().toString());
        assertTrue(home.binding.attendanceSwitch.isChecked());

        // the punch-in turns tracking on (job 40): the state is stored and the tracking service started to track
        assertTrue(new SensephonePreferences(activity).isRequestingLocationUpdates());
        Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!"fenbevia.co.in.sensephone.service.LocationUpdatesService".equals(tracking.getComponent().getClassName())) {
            tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue(tracking.getBooleanExtra("sie", false));
    }
}
