package fenbevia.co.in.sensephone.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.AppEvent;
import fenbevia.co.in.sensephone.receivers.RandomReAuthReceiver;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;
import fenbevia.co.in.sensephone.ui2.RandomReAuthCamOrFingerprint;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * The random re-authentication notification opens the re-authentication screen; in face
 * mode (aok 3) it opens the selfie camera, whose photo goes to the server's face check, and a
 * recognised face re-authenticates the user; an unrecognised one is refused and the camera takes
 * another try, and a request older than ten minutes has expired.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GPSBlinkCameraActivityTest {

    /**
     * Started afresh in setUp for each test and stopped in tearDown.
     */
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        // These preferences are written before any screen is built, so the screens read face mode
        // and attendance as on from the start.
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 7);
        prefs.putInt2("aok", 3);
        prefs.setAttendanceState(true, app);
        // Camera and location are granted up front, so neither screen stops to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The camera screen binds to the foreground location service, which has no fix yet.
        ForegroundLocationUpdateServiceV2 locationService = Robolectric.buildService(ForegroundLocationUpdateServiceV2.class).get();
        // Robolectric hands this binder to any bindService call for the service's component, so
        // the camera connects to a real service instance that has no location yet.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundLocationUpdateServiceV2.class), locationService.new LocalBinder());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // FileProvider keeps each authority's roots for the process; the next test resolves its own.
        for (Field field : FileProvider.class.getDeclaredFields()) {
            // Only static fields of a Map type are cleared; field.get(null) works because they are
            // static.
            if (Modifier.isStatic(field.getModifiers()) && Map.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        }
    }

    @Test
    public void theNotificationOpensReAuthenticationWhoseSelfieTheServerRecognises() throws Exception {
        // Without this call the server does not recognise the face, as the second test shows.
        server.acceptAnyFace(41);
        RandomReAuthCamOrFingerprint screen = openFromNotification();
        TextView heading = screen.findViewById(R.id.heading);
        // The heading changes once the screen has found the stored request on its background
        // thread, so this wait has to come before the button is pressed.
        DashboardHost.waitUntil(() -> "Please proceed to reauthenticate".equals(heading.getText().toString()));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(screen));

        screen.findViewById(R.id.fingerPrintOrCamButton).performClick();
        // The button starts the camera for a result, which is why the intent is read from the
        // for-result queue.
        ShadowActivity.IntentForResult selfie = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GPSBlinkCameraActivity.class.getName(), selfie.intent.getComponent().getClassName());
        assertEquals(43336, selfie.requestCode);
        // Robolectric does not launch started activities, so the camera is built by hand from the
        // captured intent.
        GPSBlinkCameraActivity camera = Robolectric.buildActivity(GPSBlinkCameraActivity.class, selfie.intent).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(camera));

        CameraStandIn.captureBlink(camera);
        // The upload and the face check run off the main thread, and the camera finishes only
        // after the server has accepted the face.
        DashboardHost.waitUntil(camera::isFinishing);
        List<Map<String, Object>> uploads = server.store().list("facePhoto", r -> true);
        assertEquals(1, uploads.size());
        assertTrue(((Number) uploads.get(0).get("photo.size")).intValue() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // Hands the camera's result back to the screen as the system would; the heading then
        // reports success without any wait.
        shadowOf(screen).receiveResult(selfie.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals("Successfully reauthenticated!", heading.getText().toString());
    }

    @Test
    public void aFaceTheServerDoesNotRecogniseIsNotAcceptedAndTheCameraOpensAgain() throws Exception {
        // acceptAnyFace is not called here, so the server's face check rejects the photo.
        RandomReAuthCamOrFingerprint screen = openFromNotification();
        TextView heading = screen.findViewById(R.id.heading);
        DashboardHost.waitUntil(() -> "Please proceed to reauthenticate".equals(heading.getText().toString()));
        screen.findViewById(R.id.fingerPrintOrCamButton).performClick();
        ShadowActivity.IntentForResult selfie = shadowOf(screen).getNextStartedActivityForResult();
        GPSBlinkCameraActivity camera = Robolectric.buildActivity(GPSBlinkCameraActivity.class, selfie.intent).setup().get();

        CameraStandIn.captureBlink(camera);
        // On a failed check the camera shows resultDialog instead of finishing; the wait polls
        // until the dialog exists and is showing.
        DashboardHost.waitUntil(() -> camera.resultDialog != null && camera.resultDialog.isShowing());
        // The rejected photo was still uploaded, exactly once.
        assertEquals(1, server.store().list("facePhoto", r -> true).size());
        assertEquals("Face not recognised",
                ((TextView) camera.resultDialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(camera.isFinishing());

        // OK goes back to the live camera for another try.
        camera.resultDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardHost.idle();
        // Back on the live camera, the preview is visible and the frozen screenshot is hidden.
        assertEquals(View.VISIBLE, camera.binding.cameraPreview.getVisibility());
        assertEquals(View.GONE, camera.binding.screenshotImage.getVisibility());
        assertFalse(camera.isFinishing());

        // The second try on the same screen goes to the face check too.
        CameraStandIn.captureBlink(camera);
        // A second record in "facePhoto" shows that the retry on the same camera instance reached
        // the server.
        DashboardHost.waitUntil(() -> server.store().list("facePhoto", r -> true).size() == 2);
    }

    @Test
    public void aRequestOlderThanTenMinutesHasExpiredAndTheScreenCloses() throws Exception {
        AppEvent request = new AppEvent();
        // Event 36 is the re-authentication request, the same kind the notification path stores.
        request.eti = 36;
        // Eleven minutes back, 11 × 60,000 = 660,000 ms, is past the ten-minute limit.
        request.ts = System.currentTimeMillis() - 11 * 60_000L;
        // Room refuses queries on the main thread by default, so the insert runs on another thread
        // and get() blocks until the row is stored.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).appEventDao().insertAppEvent(request)).get();

        // Opened with a plain intent rather than from the notification, so the only request the
        // screen can find is the expired one stored above.
        RandomReAuthCamOrFingerprint screen = Robolectric.buildActivity(RandomReAuthCamOrFingerprint.class,
                new Intent(app, RandomReAuthCamOrFingerprint.class)).setup().get();
        TextView heading = screen.findViewById(R.id.heading);
        DashboardHost.waitUntil(() -> "Re-Authentication Session expired!".equals(heading.getText().toString()));
        // An expired request leaves no way to re-authenticate, so the button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fingerPrintOrCamButton).getVisibility());
        // The screen closes after a delay; moving the main looper five seconds ahead lets that
        // delay run out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }

    /** The alarm's notification and the screen its tap opens. */
    private RandomReAuthCamOrFingerprint openFromNotification() {
        // Calling onReceive directly stands in for the alarm firing.
        new RandomReAuthReceiver().onReceive(app, new Intent(app, RandomReAuthReceiver.class));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waiting for this notification id means the read below cannot race the receiver.
        DashboardHost.waitUntil(() -> shadowOf(manager).getNotification(65345450) != null);
        // the request (event 36) is stored on the app's executor, queued just before the
        // notification; the screen looks it up there too, on another of its threads
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> AppDatabase.getInstance(app).appEventDao().getLastReAuthEvent()) != null);
        Notification notification = shadowOf(manager).getNotification(65345450);
        // The notification's content intent is a PendingIntent; the shadow returns the Intent it
        // wraps, which is what a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RandomReAuthCamOrFingerprint.class.getName(), tap.getComponent().getClassName());
        // Building the screen from that intent reproduces a tap on the notification.
        return Robolectric.buildActivity(RandomReAuthCamOrFingerprint.class, tap).setup().get();
    }
}
