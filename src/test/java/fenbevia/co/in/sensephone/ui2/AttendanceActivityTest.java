/*
 * Tests the slide-to-punch attendance screen with Robolectric. Before each test a local app server
 * is started, its URL and the user and company ids are stored in preferences, location and
 * activity permissions are granted, and automatic time is turned on. One test checks the
 * never-marked state and that the slider row appears once a location is set. The other sets a fix,
 * slides punch-in all the way, and waits for the location-update flag, the label change and the
 * stored Attendance row. The After method tears the activity down before stopping the server.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.lib_slider.SlideView;
import fenbevia.co.in.sensephone.model.Attendance;
import screencheck.ScreenCheck;

/**
 * The older slide-to-punch attendance screen, started directly: it shows the stored duty state,
 * and sliding the punch-in button with a fresh fix records the attendance and turns the screen to
 * the punch-out button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared between setup and the assertions; the punch-in test reads its location-update flag.
     */
    private SensephonePreferences prefs;
    private stubs.server.AppServer server;
    /**
     * Kept in a field so stopServer can tear down whichever activity the test built.
     */
    private org.robolectric.android.controller.ActivityController<AttendanceActivity> controller;

    /**
     * Runs before each test, so every test gets a new server and freshly written preference
     * values.
     */
    @Before
    public void loggedIn() throws Exception {
        server = new stubs.server.AppServer().start();
        prefs = new SensephonePreferences(app);
        prefs.putString2("sss", server.restUrl());
        prefs.putInt2("user", 11);
        prefs.putInt2("ci", 7);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @Test
    public void neverMarkedShowsThePunchInSlider() {
        controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        AttendanceActivity screen = controller.get();

        assertEquals(app.getString(R.string.never_marked_attendance_in), text(screen, R.id.status_label));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.attendance_in_slide).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.attendance_out_slide).getVisibility());
        assertEquals(app.getString(R.string.mark_attendance_in),
                ((SlideView) screen.findViewById(R.id.attendance_in_slide)).getTextView().getText().toString());

        // the sliders wait for a location; once one comes they show, and the screen can be used
        View sliders = screen.findViewById(R.id.slider_buttons_layout);
        assertEquals(View.INVISIBLE, sliders.getVisibility());
        // Setting lastLocation directly gives the screen its fix. The sliders then appear
        // asynchronously, so waitUntil polls instead of asserting at once.
        screen.lastLocation = ShadowLocationServices.freshFix("gps", 12.9716, 77.5946, 8f);
        DashboardHost.waitUntil(() -> sliders.getVisibility() == View.VISIBLE);
        assertEquals(java.util.List.of(), ScreenCheck.problems(screen));
    }

    @Test
    public void slidingInWithAFreshFixRecordsTheAttendance() throws Exception {
        controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        AttendanceActivity screen = controller.get();
        Location fix = ShadowLocationServices.freshFix("gps", 12.9716, 77.5946, 8f);
        // The fix must be in place before the slide. Its latitude, 12.9716, is matched against the
        // stored row later with a tolerance of 1e-9.
        screen.lastLocation = fix;

        SlideView punchIn = screen.findViewById(R.id.attendance_in_slide);
        ((SeekBar) punchIn.getChildAt(0)).setProgress(100);
        // Waits until preferences report location updates as requested, the first sign that the
        // punch-in went through.
        DashboardHost.waitUntil(prefs::isRequestingLocationUpdates);

        assertTrue(prefs.isRequestingLocationUpdates());
        assertEquals(app.getString(R.string.attendance_in), text(screen, R.id.status_label));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.attendance_out_slide).getVisibility());
        // Room queries run through DashboardHost.offMain, away from the main thread; polling
        // covers the insert finishing on another thread.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> AppDatabase.getInstance(app).attendanceDao().getLastAttendance()) != null);
        Attendance stored = DashboardHost.offMain(() -> AppDatabase.getInstance(app).attendanceDao().getLastAttendance());
        // eti holds the attendance type code, here the check-in code.
        assertEquals(AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode(), stored.eti);
        assertEquals(12.9716, stored.lat, 1e-9);
    }

    @org.junit.After
    public void stopServer() {
        // pausing stops the screen's location polls, which run on threads of their own
        controller.pause().stop().destroy();
        // Stopped after the activity is destroyed, so no poll is still talking to it.
        server.stop();
    }

    /**
     * Reads the current text of the TextView with that id.
     */
    private static String text(AttendanceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
