/*
 * Runs the sign-in alarm receiver under Robolectric against a server from SignedIn, which tearDown
 * stops after each test, with fine, coarse and background location granted in setUp. The first
 * test takes the service start the receiver requested, builds and starts that service, feeds the
 * location manager a GPS fix, and then polls the server's attendance store until a record sits at
 * that fix's latitude. The second test denies background location and expects no service start at
 * all. atTheFix picks out records by latitude, so only the record made from this fix is matched.
 */
package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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

import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.service.AutoSignInNOutForegroundService;
import stubs.server.AppServer;

/**
 * The timed auto sign-in alarm starts the automatic attendance service, which punches the
 * user in at a fresh fix; the punch-in reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class AutoSignInAlarmTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSignInAlarmPunchesTheUserInAtAFreshFix() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix fed in below is a GPS fix, so the GPS provider is switched on first.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Clearing first means getNextStartedService returns the receiver's own start and not one
        // left over from app startup.
        shadowOf(app).clearStartedServices();
        new AutoSignInAlarm().onReceive(app, new Intent(app, AutoSignInAlarm.class));
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(AutoSignInNOutForegroundService.class.getName(), start.getComponent().getClassName());
        // The receiver only asks for the service, so the test builds it from that same intent and
        // runs onStartCommand itself to get it waiting for a fix.
        Robolectric.buildService(AutoSignInNOutForegroundService.class, start).create().startCommand(0, 1);

        Location fix = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, 13.0827, 80.2707, 7f);
        shadowOf(manager).simulateLocation(fix);

        // The punch-in reaches the server asynchronously, so the test polls the store rather than
        // checking once.
        DashboardHost.waitUntil(() -> !server.store().list("attendance", AutoSignInAlarmTest::atTheFix).isEmpty());
        Map<String, Object> punchIn = server.store().list("attendance", AutoSignInAlarmTest::atTheFix).get(0);
        assertEquals(8, ((Number) punchIn.get("eventTypeID")).intValue());
    }

    @Test
    public void withoutBackgroundLocationTheSignInAlarmStartsNoServiceThatCannotEnterTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // Only background location is taken away; the fine and coarse grants from setUp stay.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        shadowOf(app).clearStartedServices();
        new AutoSignInAlarm().onReceive(app, new Intent(app, AutoSignInAlarm.class));
        assertNull(shadowOf(app).getNextStartedService());
    }

    private static boolean atTheFix(Map<String, Object> record) {
        // Matches within 1e-6 rather than by exact equality; a record whose lat is missing or not
        // a Number never matches.
        return record.get("lat") instanceof Number && Math.abs(((Number) record.get("lat")).doubleValue() - 13.0827) < 1e-6;
    }
}
