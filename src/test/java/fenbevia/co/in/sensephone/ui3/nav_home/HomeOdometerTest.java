/*
 * Checks that, with the odometer on, a punch-in opens SidCameraX for a result and that the reading
 * entered there reaches the server tied to both its photo and the attendance. setUp grants the
 * location and camera permissions and sets odometerEnabled to 1 before any screen opens. The test
 * feeds the home tab a GPS fix and clicks the switch. It then drives the camera by hand and passes
 * the camera's result back to the dashboard, which stores the reading and the punch.
 */
package fenbevia.co.in.sensephone.ui3.nav_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.ui_ocr.SidCameraX;
import fenbevia.co.in.sensephone.ui_ocr.SidCameraXTest;
import stubs.server.AppServer;

/**
 * The odometer at punch-in: with the odometer on, the home tab's punch-in opens the odometer camera
 * (linked to the attendance); the reading it hands back is stored with its photo and the punch,
 * and reaches the server (insert_odometerReading_batch) with the photo's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class HomeOdometerTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA);
        // Set before the dashboard opens, so the punch-in finds the odometer already on.
        new SensephonePreferences(app).putInt2("odometerEnabled", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theReadingTakenAtPunchInReachesTheServerWithItsPhoto() throws Exception {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_home);
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        HomeFragment home = (HomeFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        Location fix = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, 12.9716, 77.5946, 8f);
        // The fix is delivered straight to the tab's callback, so the punch has a location without
        // a location client.
        new MockLocationCallback(home, fix, new ArrayList<>()).onLocationResult(LocationResult.create(Collections.singletonList(fix)));

        home.binding.attendanceSwitch.performClick();
        // The camera is started later, so the test waits with peek, which leaves the start queued
        // for getNextStartedActivityForResult.
        DashboardHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult odometer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SidCameraX.class.getName(), odometer.intent.getComponent().getClassName());
        SidCameraX camera = Robolectric.buildActivity(SidCameraX.class, odometer.intent).setup().get();
        // A real JPEG is written into the camera's files directory: a 64 by 32 bitmap compressed
        // at quality 90. The capture therefore has a decodable image file to work with.
        File photo = new File(camera.getFilesDir(), "odo_punch_in.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SidCameraXTest.capture(camera, photo);
        // Each of the six digit boxes gets "4", which makes the confirmed reading 444444, the
        // value asserted below.
        for (int id : new int[]{R.id.ed_otp_one, R.id.ed_otp_two, R.id.ed_otp_three, R.id.ed_otp_four, R.id.ed_otp_five, R.id.ed_otp_six}) {
            ((android.widget.EditText) camera.findViewById(id)).setText("4");
        }
        camera.findViewById(R.id.bt_submit_1).performClick();
        // Handing the camera's result to the dashboard is the step that carries on the punch and
        // stores the reading.
        shadowOf(activity).receiveResult(odometer.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // The photo id is read from the same result intent the dashboard received, so the server
        // record can be matched against it.
        String photoID = shadowOf(camera).getResultIntent().getStringExtra("photoID");
        // the punch and the reading go up in uploads of their own, either of which may reach the server first
        DashboardHost.waitUntil(() -> server.store().list("odometerReading", r -> true).size() == 1
                && !server.store().list("attendance", r -> true).isEmpty());
        Map<String, Object> sent = server.store().list("odometerReading", r -> true).get(0);
        assertEquals(photoID, sent.get("photoID"));
        assertEquals(444444.0, ((Number) sent.get("userConfirmedReading")).doubleValue(), 1e-9);
        // The reading must point at the stored punch: its attendanceID equals the id of the first
        // attendance record.
        assertEquals(server.store().list("attendance", r -> true).get(0).get("id"), sent.get("attendanceID"));
    }
}
