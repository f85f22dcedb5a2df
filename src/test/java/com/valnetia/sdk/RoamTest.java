/*
 * Tests drive the Roam SDK's trip calls, LocationManager2's batching and LocationTracker's timed
 * search under Robolectric. setUp clears each listed singleton's static "instance" field by
 * reflection so that no SDK state carries over between tests. It then starts an AppServer that
 * accepts the publish key "pk-field", grants location permissions, enables the GPS and network
 * providers, marks the active network as having internet, and stores user id "41". Trip tests call
 * Roam.initialize with the server's restUrl for both URLs, then wait until an OAuth token is
 * stored before making trip calls. Callbacks record into lists or Result's volatile fields, which
 * DashboardHost.waitUntil polls while it runs the main looper for up to 20 seconds. Batch tests
 * read the "batch_location" extras back from the broadcasts the application sent.
 */
package com.valnetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnetia.sdk.callback.RoamBatchReceiverCallback;
import com.valnetia.sdk.callback.RoamStartTripCallback;
import com.valnetia.sdk.callback.RoamSyncTripCallback;
import com.valnetia.sdk.callback.RoamTripCallback;
import com.valnetia.sdk.callback.RoamTripSummaryCallback;
import com.valnetia.sdk.models.BatchReceiverConfig;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamLocation;
import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.createtrip.RoamCreateTrip;
import com.valnetia.sdk.models.tripsummary.RoamTripSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.location.LocationManager2;
import app.settings.SdkSettings;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import stubs.server.AppServer;

/**
 * The trip SDK as its callers use it: initialized with its key and the stand-in server, a trip
 * started on the device's fix, ended on a later fix, summarised and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class RoamTest {

    private AppServer server;
    private Application app;
    private ShadowLocationManager gps;

    @Before
    public void setUp() throws Exception {
        // The SDK's singletons live for the process; each test starts them afresh on its own app.
        for (String name : new String[]{"app.settings.SdkSettings", "com.valnetia.sdk.RoamTripManager",
                "com.valnetia.sdk.api.RoamApiClient", "app.talrevia.TalreViaDatabase", "app.talrevia.TripEventStore",
                "app.talrevia.LocationStore", "app.talrevia.Logger", "com.valnetia.sdk.aws.RoamClient"}) {
            // getDeclaredField throws if any listed class lacks a field named "instance".
            // set(null, null) works here because the field is static, and it clears it.
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Each test gets a fresh server, which tearDown stops.
        server = new AppServer().start();
        // This key must match the one passed to Roam.initialize in the tests.
        server.tracking().addPublishKey("pk-field");
        app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location permissions are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The device is online.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities carry only NET_CAPABILITY_INTERNET and are attached to the current
        // active network.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The SDK user, as createUser stores it.
        SdkSettings.getInstance(app).setUserId("41");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineTripIsSummarisedAndUploaded() {
        // The start fix is dated 60 000 ms before now.
        gps.simulateLocation(fix(12.9716, 77.5946, 60_000));
        Roam.initialize(app, "pk-field", server.restUrl(), server.restUrl());
        // Trip calls wait until initialize has stored an OAuth token, or fail after 20 seconds.
        DashboardHost.waitUntil(() -> SdkSettings.getInstance(app).getOauth() != null);

        Result started = new Result();
        // The trip id is empty and both lists are empty. Result receives the created trip and the
        // outcome.
        Roam.startTrip("", Collections.emptyList(), Collections.emptyList(), true, "Beat visit",
                RoamTrackingMode.ACTIVE, started);
        // The wait ends on either outcome, so a failure shows in the assertion below instead of as
        // a timeout.
        DashboardHost.waitUntil(() -> started.message != null || started.error != null);
        assertEquals("Success", started.message);
        // Result's trip field is set by onCreateTripSuccess.
        String tripId = started.trip.getId();

        // About 1 km further north.
        gps.simulateLocation(fix(12.9806, 77.5946, 0));
        Result stopped = new Result();
        Roam.stopTrip(tripId, null, false, stopped);
        DashboardHost.waitUntil(() -> stopped.message != null || stopped.error != null);
        assertEquals("Success", stopped.message);

        List<RoamTripSummary> summary = new ArrayList<>();
        Roam.getTripSummary(tripId, new RoamTripSummaryCallback() {
            @Override
            public void onSuccess(RoamTripSummary roamTripSummary) {
                summary.add(roamTripSummary);
            }

            @Override
            public void onFailure(RoamError roamError) {
                // A failure throws inside the callback, so the list stays empty and the wait below
                // fails.
                throw new AssertionError(roamError.getMessage());
            }
        });
        DashboardHost.waitUntil(() -> !summary.isEmpty());
        // The distance must fall between 970 and 1030 m.
        assertEquals(1000, summary.get(0).getDistance_covered(), 30);

        List<String> synced = new ArrayList<>();
        Roam.syncTrip(tripId, new RoamSyncTripCallback() {
            @Override
            public void onSuccess(String status) {
                synced.add(status);
            }

            @Override
            public void onFailure(RoamError roamError) {
                // A failure is recorded as text so the equality check below prints its message.
                synced.add("failed: " + roamError.getMessage());
            }
        });
        DashboardHost.waitUntil(() -> !synced.isEmpty());
        assertEquals("Trip synced successfully", synced.get(0));

        JsonObject trip = server.tracking().syncedTrip(tripId);
        assertNotNull(trip);
        assertEquals("41", trip.get("user_id").getAsString());
        List<String> events = new ArrayList<>();
        for (com.google.gson.JsonElement e : trip.getAsJsonArray("events")) {
            String type = e.getAsJsonObject().get("event_type").getAsString();
            // This keeps the text after the last colon, so "x:created" becomes "created". With no
            // colon, −1 + 1 = 0 keeps the whole string.
            events.add(type.substring(type.lastIndexOf(':') + 1));
        }
        assertEquals(List.of("created", "started", "ended"), events);
        JsonArray route = trip.getAsJsonArray("route");
        // The route has two points, and the second is the stop fix at 12.9806.
        assertEquals(2, route.size());
        assertEquals(12.9806, route.get(1).getAsJsonObject().get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void expiredTokenIsRenewedAndTheTripStartSentAgain() {
        gps.simulateLocation(fix(12.9716, 77.5946, 0));
        Roam.initialize(app, "pk-field", server.restUrl(), server.restUrl());
        DashboardHost.waitUntil(() -> SdkSettings.getInstance(app).getOauth() != null);
        String firstToken = SdkSettings.getInstance(app).getOauth();
        // Tokens are expired only after the first token is read, so the trip start below meets an
        // expired token.
        server.tracking().expireTokens();

        List<String> result = new ArrayList<>();
        // This three-argument form passes its own trip id, "trip-7", and a description.
        Roam.startTrip("trip-7", "Beat visit", new RoamTripCallback() {
            @Override
            public void onSuccess(String message) {
                result.add(message);
            }

            @Override
            public void onFailure(RoamError roamError) {
                result.add("failed: " + roamError.getMessage());
            }
        });
        DashboardHost.waitUntil(() -> !result.isEmpty());

        assertEquals("Trip updated", result.get(0));
        // A different stored token shows the token was renewed.
        assertNotEquals(firstToken, SdkSettings.getInstance(app).getOauth());
        List<JsonObject> sent = server.tracking().tripEvents();
        // Exactly one trip event reached the server, carrying the id, start flag and description
        // below.
        assertEquals(1, sent.size());
        assertEquals("trip-7", sent.get(0).get("trip_id").getAsString());
        assertTrue(sent.get(0).get("start").getAsBoolean());
        assertEquals("Beat visit", sent.get(0).get("description").getAsString());
    }

    @Test
    public void fixStoredBeforeTheBatchWindowIsSentWithTheNextOne() throws Exception {
        // No fix is simulated and no token is awaited. These tests call LocationManager2 directly.
        Roam.initialize(app, "pk-field", server.restUrl(), server.restUrl());
        // Batches of 5 fixes or 60 seconds, online or offline.
        batchOnlineAndOffline(5, 60);
        // Each moving fix reaches the manager as RoamLocationService passes it on.
        LocationManager2 locations = new LocationManager2(app);
        // The first fix comes before the 60-second window has passed.
        locations.handleLocation(fix(12.9716, 77.5946, 0), TripCalculator.MovementState.MOVING);
        // The 60 seconds pass before the next fix.
        SdkSettings.getInstance(app).setBroadcastTime(System.currentTimeMillis() - 61_000);
        locations.handleLocation(fix(12.9806, 77.5946, 0), TripCalculator.MovementState.MOVING);

        // Both latitudes are broadcast, in order: the earlier fix and the later one.
        assertEquals(List.of(12.9716, 12.9806), batchedLatitudes());
    }

    @Test
    public void fixThatClosesABatchIsSentWithTheNextOne() throws Exception {
        Roam.initialize(app, "pk-field", server.restUrl(), server.restUrl());
        // Batches of 2 fixes; the 60 seconds don't pass.
        batchOnlineAndOffline(2, 60);
        LocationManager2 locations = new LocationManager2(app);
        // Five fixes are handled in order. The expected broadcasts hold the first four and not
        // 12.5.
        for (double lat : new double[] {12.1, 12.2, 12.3, 12.4, 12.5}) {
            locations.handleLocation(fix(lat, 77.5946, 0), TripCalculator.MovementState.MOVING);
        }

        assertEquals(List.of(12.1, 12.2, 12.3, 12.4), batchedLatitudes());
    }

    /**
     * The timed search RoamLocationService starts after an inaccurate fix: the first 3-second
     * window hands over the fix it got; a later window that gets none hands over nothing, not
     * the first window's fix again.
     */
    @Test
    public void timedSearchWithoutAFixDoesNotHandOverAnEarlierOne() {
        List<Location> found = new ArrayList<>();
        location.LocationTracker tracker = new location.LocationTracker(app, new location.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                found.add(location);
            }

            @Override
            public void onError(RoamError error) {
            }
        });
        // idleFor(3 s) advances the main looper through one 3-second window of the timed search.
        tracker.startTimedUpdates();
        gps.simulateLocation(fix(12.9716, 77.5946, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The first window hands over the one fix it got.
        assertEquals(1, found.size());

        // The second window starts with no new fix simulated, so the count must stay at 1.
        tracker.startTimedUpdates();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        assertEquals(1, found.size());
    }

    /** Sets batches of the given count or seconds, online or offline. */
    private static void batchOnlineAndOffline(int count, int seconds) {
        // NetworkState.BOTH applies the same count and seconds whether the device is online or
        // offline.
        Roam.setBatchReceiverConfig(NetworkState.BOTH, count, seconds, new RoamBatchReceiverCallback() {
            @Override
            public void onSuccess(List<BatchReceiverConfig> configs) {
            }

            @Override
            public void onFailure(RoamError roamError) {
                throw new AssertionError(roamError.getMessage());
            }
        });
    }

    /** The latitudes of every fix sent in a batch broadcast, in order. */
    private List<Double> batchedLatitudes() {
        List<Double> sent = new ArrayList<>();
        // Every broadcast the app sent is scanned. Intents without the "batch_location" extra are
        // skipped.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            ArrayList<RoamLocation> batch = intent.getParcelableArrayListExtra("batch_location");
            if (batch != null) {
                for (RoamLocation l : batch) {
                    sent.add(l.getLocation().getLatitude());
                }
            }
        }
        return sent;
    }

    /**
     * Builds a GPS fix with 8 m accuracy, timed ageMillis before now.
     */
    private static Location fix(double lat, double lng, long ageMillis) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(8f);
        l.setTime(System.currentTimeMillis() - ageMillis);
        return l;
    }

    /**
     * Collects the three outcomes of a trip start. The fields are volatile because callbacks may
     * set them on another thread while the test thread polls them.
     */
    private static final class Result implements RoamStartTripCallback {
        volatile RoamCreateTrip trip;
        volatile String message;
        volatile RoamError error;

        @Override
        public void onCreateTripSuccess(RoamCreateTrip createTrip) {
            trip = createTrip;
        }

        @Override
        public void onSuccess(String message) {
            this.message = message;
        }

        @Override
        public void onFailure(RoamError roamError) {
            error = roamError;
        }
    }
}
