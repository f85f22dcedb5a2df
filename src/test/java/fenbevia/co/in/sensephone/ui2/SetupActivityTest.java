/*
 * Runs SetupActivity's wizard page by page with Robolectric and answers each system request
 * itself. Permission results are first granted in the shadow application, then handed to
 * onRequestPermissionsResult. The battery screen's result is delivered through receiveResult after
 * the PowerManager shadow is set. Which pages the wizard shows depends on what is already granted,
 * so each test grants some permissions before starting and its first Next lands on a different
 * step. Every click is followed by idling the main looper, and the brand video settings must
 * arrive from the server before any page is used.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * The setup wizard against the stand-in server: permissions are granted through
 * Robolectric's shadows as the user would grant them in the system dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class SetupActivityTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws IOException {
        // Signs in against the server and stores brand video settings under the lowercased
        // manufacturer/model key of the test device.
        server = SignedIn.server();
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("videoUrl1", "setupVideo1");
        server.addCompanyRecord("brandSettings",
                (Build.MANUFACTURER + "/" + Build.MODEL).toLowerCase(Locale.ROOT), video);

        app = RuntimeEnvironment.getApplication();
        preferences = ((ApplicationClass) app).getPreferences();
        preferences.putInt2("ci", 1);
        // screenshots are optional: the day penalty is above the times setup was assigned
        preferences.putInt2("dayPenalty", 3);
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp.
        server.stop();
    }

    @Test
    public void walksEveryStepToTheDashboardAndMarksTheBackgroundServiceStarted() {
        SetupActivity activity = startWizard();
        // The first page must pass the screen checks with nothing to report.
        assertEquals(List.of(), ScreenCheck.problems(activity));
        clickNext(activity); // first step that applies: location

        clickNext(activity);
        // The request carries fine location as its last permission, and grant then answers it with
        // code 35.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, lastRequestedPermission(activity));
        grant(activity, 35, Manifest.permission.ACCESS_FINE_LOCATION);

        clickNext(activity); // background location: explained first, then asked for
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the explanation dialog is what sends the background location request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, lastRequestedPermission(activity));
        grant(activity, 36, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        clickNext(activity); // battery optimisation: the system screen answers "allowed"
        ShadowActivity.IntentForResult battery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.intent.getAction());
        // The power manager is set to ignoring before RESULT_OK is delivered, so the state the
        // wizard can read matches the answer it gets.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(activity).receiveResult(battery.intent, Activity.RESULT_OK, null);
        idle();

        watchVideo(activity); // from the brand video notice through the player
        clickNext(activity); // screenshots: none picked
        clickNext(activity); // video intro
        // The background service is started only by the last page, not by any of the steps before
        // it.
        assertFalse(preferences.isBackgroundServiceStarted());
        clickNext(activity); // last page

        assertTrue(preferences.isBackgroundServiceStarted());
        // Finishing opens the dashboard activity and closes the wizard.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUnoloDashboardMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenshotPickedInTheScreenshotStepReachesTheServer() throws Exception {
        // With every permission already granted and battery optimisation ignored, the wizard skips
        // those pages.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        SetupActivity activity = startWizard();
        clickNext(activity); // first step that applies: the brand video notice
        watchVideo(activity);

        activity.findViewById(R.id.bt_select_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The chooser answers with a file Uri that points to a real PNG, and the screen uploads it
        // to the server.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(screenshot())));

        // The upload runs in the background, so the test waits for the settingsEvidence record;
        // exactly one is expected, owned by 41 and carrying a photo hash.
        DashboardHost.waitUntil(() -> !server.store().list("settingsEvidence", r -> true).isEmpty());
        List<Map<String, Object>> evidence = server.store().list("settingsEvidence", r -> true);
        assertEquals(1, evidence.size());
        assertEquals(41, evidence.get(0).get("_owner"));
        assertNotNull(evidence.get(0).get("photo.sha"));
    }

    @Test
    public void aFirstBatteryRefusalIsExplainedAndTheSecondMovesOn() {
        // Only the location permissions are granted, so battery optimisation is the first page
        // that applies.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SetupActivity activity = startWizard();
        clickNext(activity); // first step that applies: battery optimisation

        clickNext(activity);
        ShadowActivity.IntentForResult battery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(battery.intent, Activity.RESULT_CANCELED, null);
        idle();
        // This explanation is a platform AlertDialog, unlike the androidx one in the location
        // step, so the cast differs.
        android.app.AlertDialog explanation = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        // After the first refusal the wizard stays on the battery page, child 4 of the flipper.
        assertEquals(4, activity.viewFlipper.getDisplayedChild());

        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        clickNext(activity);
        battery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(battery.intent, Activity.RESULT_CANCELED, null);
        idle();
        // The second refusal moves on to child 5 without asking again.
        assertEquals(5, activity.viewFlipper.getDisplayedChild());
    }

    /** Opens the wizard and waits for the brand video settings to arrive from the server. */
    private SetupActivity startWizard() {
        // setup() takes the activity through create, start and resume.
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        SetupActivity activity = controller.get();
        // The settings load asynchronously and the video pages need them, so nothing is clicked
        // before they are set.
        DashboardHost.waitUntil(() -> activity.brandSettings != null);
        return activity;
    }

    /** From the brand video notice into the player, whose Next comes back after its 8-second ring, and on. */
    private void watchVideo(SetupActivity activity) {
        clickNext(activity);
        // Advances the main looper's clock by the length of the ring, so the player enables Next
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(activity.nextButton.isEnabled());
        clickNext(activity);
    }

    private void clickNext(SetupActivity activity) {
        // Idling after each click lets the page change and any posted work finish before the test
        // looks at the screen.
        activity.nextButton.performClick();
        idle();
    }

    private static String lastRequestedPermission(SetupActivity activity) {
        // Takes the last of the requested permissions, so a request that carries several is
        // compared by its final entry.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        return permissions[permissions.length - 1];
    }

    private void grant(SetupActivity activity, int requestCode, String permission) {
        // The shadow grant comes first so that a permission check inside the callback sees it
        // granted; Robolectric shows no system dialog, so the result is handed over directly.
        shadowOf(app).grantPermissions(permission);
        activity.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    private File screenshot() throws IOException {
        File file = new File(app.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 80 ARGB bitmap compressed to PNG at quality 100 gives the picker a readable
            // image file in the cache directory.
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
