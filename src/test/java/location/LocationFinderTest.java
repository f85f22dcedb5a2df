/*
 * Runs LocationFinder with the GPS source and a 20 accuracy threshold against Robolectric's
 * LocationManager, feeding fixes by hand. After each fix the main looper is idled so the finder's
 * listener runs. The test then reads the broadcasts carrying the finder's result action.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.valnetia.sdk.Source;
import com.valnetia.sdk.models.RoamError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import app.settings.SdkSettings;

/** Without Play Services the finder waits on the GPS provider for a fix within the threshold. */
@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

    private Application app;
    private ShadowLocationManager gps;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Setting the tracking source to GPS makes the finder use the LocationManager GPS provider
        // that this test controls.
        SdkSettings.getInstance(app).setTrackingConfigSource(Source.GPS);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider must be enabled, or the finder gets no updates from it.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void coarseFixIsHeldBackAndFineFixIsSent() {
        // 20 is the accuracy threshold that the two fixes below fall on either side of.
        new LocationFinder(app, 20).startLocating();

        // Accuracy 50 is worse than the threshold of 20, so nothing may be broadcast yet.
        gps.simulateLocation(fix(50f, false));
        // Location callbacks are delivered on the main looper and run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results().size());

        // Accuracy 10 is within the threshold of 20, so exactly one result is sent.
        gps.simulateLocation(fix(10f, false));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = results();
        assertEquals(1, sent.size());
        // The sent fix must keep its accuracy and the "gps" provider name, which shows the device
        // fix itself is passed on.
        Location found = sent.get(0).getParcelableExtra("com.valnetia.current.LOCATION");
        assertEquals(10f, found.getAccuracy(), 0f);
        assertEquals("gps", found.getProvider());
    }

    @Test
    public void mockFixEndsTheRunWithAnError() {
        new LocationFinder(app, 20).startLocating();

        // Accuracy 5 is well within the threshold, so the error comes from the mock flag alone.
        gps.simulateLocation(fix(5f, true));
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = results();
        assertEquals(1, sent.size());
        assertNull(sent.get(0).getParcelableExtra("com.valnetia.current.LOCATION"));
        // The error is carried as a serializable RoamError under the "error" extra, and the
        // location extra is absent.
        RoamError error = (RoamError) sent.get(0).getSerializableExtra("error");
        assertEquals("Mock application is in use", error.getMessage());
    }

    private List<Intent> results() {
        List<Intent> all = shadowOf(app).getBroadcastIntents();
        // Keeps only the broadcasts with the finder's result action
        // "com.valnetia.android.RECEIVED".
        all.removeIf(i -> !"com.valnetia.android.RECEIVED".equals(i.getAction()));
        return all;
    }

    /**
     * Builds a fix at a fixed point, stamped with the current time, with the given accuracy and
     * mock flag.
     */
    private static Location fix(float accuracy, boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setMock(mock);
        return location;
    }
}
