/*
 * Drives LocationFinder against Robolectric's simulated GPS and feeds the broadcasts it sends into
 * a RoamReceiver subclass. The test checks that exactly one location arrives, with its recorded
 * time formatted as a UTC ISO-8601 string, and that the settings count it. The receiver's
 * callbacks only append to the two lists, so the assertions read what it delivered and any errors
 * it raised.
 */
package com.valnetia.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.valnetia.sdk.models.RoamLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import app.settings.SdkSettings;
import location.LocationFinder;

/** The receiver turns the finder's broadcast into a counted, timestamped location for the app. */
@RunWith(RobolectricTestRunner.class)
public class RoamReceiverTest {

    /**
     * Filled by onLocationUpdated; the test expects exactly one entry here.
     */
    private final List<RoamLocation> delivered = new ArrayList<>();
    /**
     * Collects everything passed to onError, and must stay empty for the test to pass.
     */
    private final List<RoamError> errors = new ArrayList<>();

    private final RoamReceiver receiver = new RoamReceiver() {
        @Override
        public void onLocationUpdated(Context context, List<RoamLocation> locations) {
            delivered.addAll(locations);
        }

        @Override
        public void onError(Context context, RoamError error) {
            errors.add(error);
        }
    };

    @Test
    public void foundLocationIsCountedAndDelivered() {
        Application app = RuntimeEnvironment.getApplication();
        // The platform refuses location updates to an app without the fine-location permission, so
        // it is granted before the finder starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SdkSettings settings = SdkSettings.getInstance(app);
        // The tracking source is set to GPS so that it matches the GPS provider that is enabled
        // and fed below.
        settings.setTrackingConfigSource(Source.GPS);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new LocationFinder(app, 20).startLocating();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        fix.setAccuracy(8f);
        fix.setTime(1767607200000L);
        // simulateLocation hands the fix to the listeners registered on the shadow manager. Its
        // time in epoch milliseconds is what the receiver formats into getRecordedAt.
        gps.simulateLocation(fix);
        // Idling the main looper runs the queued listener callbacks, so the finder's broadcast is
        // sent before the intents are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records sent broadcasts instead of delivering them to this receiver
        // instance, so each one is replayed into onReceive by hand.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            receiver.onReceive(app, sent);
        }

        assertEquals(1, delivered.size());
        assertEquals("2026-01-05T10:00:00.000Z", delivered.get(0).getRecordedAt());
        assertEquals(12.97, delivered.get(0).getLocation().getLatitude(), 0.0);
        // The stored count and its start time show that the receiver counted the location, not
        // just passed it on.
        assertEquals(1, settings.getLocationCount());
        assertNotNull(settings.getLocationCountStartedAt());
        assertTrue(errors.isEmpty());
    }
}
