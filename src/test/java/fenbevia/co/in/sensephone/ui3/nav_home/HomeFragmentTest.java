/*
 * Checks the home tab's attendance switch under Robolectric against an in-process AppServer. Each
 * test signs in through SignedIn.server(), opens the dashboard on nav_home and feeds the
 * HomeFragment a GPS fix through homeAtFreshFix. It then clicks the switch and reads the server's
 * "attendance" records and the tab's views. The selfie test builds GPSSelfieCameraActivity and
 * PreviewPhotoActivity by hand and passes each result back to its caller in order. The sites test
 * refreshes the settings before the dashboard opens, so the tab reads the restriction when it
 * starts.
 */
package fenbevia.co.in.sensephone.ui3.nav_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.jobs.SettingsRefreshJob;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;
import fenbevia.co.in.sensephone.ui2.PreviewPhotoActivity;
import fenbevia.co.in.sensephone.ui3.CameraStandIn;
import fenbevia.co.in.sensephone.ui3.GPSSelfieCameraActivity;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * On the home tab (nav_home) the attendance switch punches the user in at the fresh
 * location: the check-in reaches the server, and the tab turns to on duty. Where the company asks
 * for a selfie (aok 2), the punch goes through the selfie camera and its preview, and carries the
 * uploaded selfie; where the settings name attendance sites, a punch elsewhere is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplicationClass.class)
public class HomeFragmentTest {

    /**
     * Each test gets its own server from setUp, and tearDown stops it, so no test sees another's
     * records.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before any screen opens, so the dashboard and the tab find
        // location access already given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // FileProvider keeps each authority's roots for the process; the next test resolves its own.
        for (Field field : FileProvider.class.getDeclaredFields()) {
            // Only static fields holding a Map are cleared, and field.get(null) reads a static
            // field, which is why no instance is passed. Clearing keeps the same map object the
            // class already holds.
            if (Modifier.isStatic(field.getModifiers()) && Map.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        }
    }

    @Test
    public void theSwitchPunchesInAtTheFreshLocationAndTheCheckInReachesTheServer() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_home);
        // The fix at 12.9716, 77.5946 is the location the punch must carry, and the "lat"
        // assertion below checks it.
        HomeFragment home = homeAtFreshFix(activity);
        // the dashboard's start starts the tracking service too (not tracking yet): the punch-in's start follows
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }

        // The click runs the punch-in on the delivered fix. Its upload happens later, so the test
        // polls the server instead of asserting at once.
        home.binding.attendanceSwitch.performClick();

        // The predicate r -> true lists every attendance record, so the wait ends as soon as the
        // first check-in is stored.
        DashboardHost.waitUntil(() -> !server.store().list("attendance", r -> true).isEmpty());
        Map<String, Object> checkIn = server.store().list("attendance", r -> true).get(0);
        // The check-in must carry event type 8 and the fix's latitude to within 1e-6.
        assertEquals(8, ((Number) checkIn.get("eventTypeID")).intValue());
        assertEquals(12.9716, ((Number) checkIn.get("lat")).doubleValue(), 1e-6);

        // The switch and the status text can change after the record lands, so the test waits for
        // the switch before it reads signInTv1.
        DashboardHost.waitUntil(() -> home.binding.attendanceSwitch.isChecked());
        assertEquals(activity.getString(R.string.currently_on_duty), home.binding.signInTv1.getText().toString());
        assertTrue(home.binding.attendanceSwitch.isChecked());
        // Any problem ScreenCheck reports on the on-duty screen fails the test, and the list
        // itself shows in the failure message.
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));

        // the punch-in turns tracking on: the state is stored and the tracking service started to track
        assertTrue(new SensephonePreferences(activity).isRequestingLocationUpdates());
        Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may start between the punch and the tracking start. Intents are therefore
        // popped until the one for LocationUpdatesService, matched by class name.
        while (!"fenbevia.co.in.sensephone.service.LocationUpdatesService".equals(tracking.getComponent().getClassName())) {
            tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // getBooleanExtra falls back to false, so a start without a true "sie" extra fails.
        assertTrue(tracking.getBooleanExtra("sie", false));
    }

    @Test
    public void withSelfiesOnThePunchGoesThroughTheSelfieCameraAndCarriesTheUploadedSelfie() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The setting is stored before the dashboard opens, so the tab already has it when the
        // switch is clicked. The camera permission is granted for the same reason.
        new SensephonePreferences(app).putInt2("aok", 2);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera screen binds to the foreground location service, which has no fix yet.
        ForegroundLocationUpdateServiceV2 locationService = Robolectric.buildService(ForegroundLocationUpdateServiceV2.class).get();
        // Any bind to ForegroundLocationUpdateServiceV2 now receives this instance's LocalBinder.
        // The camera's bind therefore succeeds in-process without the service being started.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundLocationUpdateServiceV2.class), locationService.new LocalBinder());
        AppCompatActivity activity = DashboardHost.open(R.id.nav_home);
        HomeFragment home = homeAtFreshFix(activity);

        home.binding.attendanceSwitch.performClick();
        // The click uploads nothing yet. It starts the selfie camera for a result, and the test
        // builds that camera itself from the same intent.
        ShadowActivity.IntentForResult selfie = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GPSSelfieCameraActivity.class.getName(), selfie.intent.getComponent().getClassName());
        GPSSelfieCameraActivity camera = Robolectric.buildActivity(GPSSelfieCameraActivity.class, selfie.intent).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(camera));
        CameraStandIn.captureSelfie(camera);
        // The camera starts the preview later, so peek waits without removing it, and get then
        // takes it.
        DashboardHost.waitUntil(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.intent.getComponent().getClassName());
        PreviewPhotoActivity previewActivity = Robolectric.buildActivity(PreviewPhotoActivity.class, preview.intent).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(previewActivity));
        // btnSave ends the preview. Activities built separately by Robolectric are not linked, so
        // the test hands each result back by hand with receiveResult.
        previewActivity.findViewById(R.id.btnSave).performClick();
        DashboardHost.waitUntil(previewActivity::isFinishing);
        shadowOf(camera).receiveResult(preview.intent, shadowOf(previewActivity).getResultCode(), shadowOf(previewActivity).getResultIntent());
        // The preview's result makes the camera finish. The camera's own result then goes to the
        // dashboard, and that is what sends the punch.
        assertTrue(camera.isFinishing());
        shadowOf(activity).receiveResult(selfie.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        DashboardHost.waitUntil(() -> !server.store().list("attendance", r -> true).isEmpty());
        Map<String, Object> checkIn = server.store().list("attendance", r -> true).get(0);
        assertEquals(8, ((Number) checkIn.get("eventTypeID")).intValue());
        // The punch carries the selfie's path (company/user/photo id), and that photo was uploaded.
        String photoUrl = String.valueOf(checkIn.get("photoURL"));
        // The regex accepts a number (possibly negative), then 41, then a file name ending in
        // .jpg. For example, "-5/41/ab12.jpg" passes, and on failure the message shows the actual
        // URL.
        assertTrue(photoUrl, photoUrl.matches("-?\\d+/41/[^/]+\\.jpg"));
        // With "-5/41/ab12.jpg", the text after the last '/' is "ab12.jpg". Cutting at length
        // minus 4 drops ".jpg" and leaves "ab12", the key looked up under "photoFile".
        String photoId = photoUrl.substring(photoUrl.lastIndexOf('/') + 1, photoUrl.length() - 4);
        assertNotNull(server.store().get("photoFile", photoId));
    }

    @Test
    public void theAttendanceSitesOfTheSettingsKeepThePunchInToThem() {
        // The company allows punching in only at its office, far from the user's fix.
        Map<String, Object> office = new LinkedHashMap<>();
        office.put("clientID", "office-1");
        office.put("clientName", "Office");
        office.put("latitude", 13.0827);
        office.put("longitude", 80.2707);
        // The fix at 12.9716, 77.5946 is far from this point, well beyond any reading of radius
        // 200.
        office.put("radius", 200);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("companyID", 7);
        settings.put("attendanceRestrictionSites", List.of(office));
        // Settings put on the server reach the phone only through SettingsRefreshJob. The job is
        // run and awaited before the dashboard opens, so the tab starts with the sites in place.
        server.putSettings(41, settings);
        SettingsRefreshJob job = Robolectric.setupService(SettingsRefreshJob.class);
        // The job is started with null JobParameters. Completion is read from the shadow's
        // finished flag, not from the return value.
        job.onStartJob(null);
        DashboardHost.waitUntil(() -> shadowOf(job).getIsJobFinished());

        AppCompatActivity activity = DashboardHost.open(R.id.nav_home);
        HomeFragment home = homeAtFreshFix(activity);
        home.binding.attendanceSwitch.performClick();
        // idle runs the pending main-thread work, so the refusal dialog exists before it is read.
        DashboardHost.idle();

        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.you_are_outside_your_work_area),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // A refused punch leaves the switch off and stores no attendance record.
        assertFalse(home.binding.attendanceSwitch.isChecked());
        assertTrue(server.store().list("attendance", r -> true).isEmpty());
    }

    /** The home tab, whose location callback has taken a real fix from the location device. */
    private static HomeFragment homeAtFreshFix(AppCompatActivity activity) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // DashboardHost.open showed the home tab, so it is the nav host's primary navigation
        // fragment.
        HomeFragment home = (HomeFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        Location fix = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, 12.9716, 77.5946, 8f);
        List<Location> recent = new ArrayList<>();
        // Calling onLocationResult directly hands the fix to the tab as a one-entry result, with
        // no location client running. The recent list starts empty and is not read again.
        new MockLocationCallback(home, fix, recent).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        return home;
    }
}
