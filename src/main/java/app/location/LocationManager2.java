/*
 * Receives fixes and errors from a location tracker and turns them into app broadcasts, stored
 * publish requests and service start or stop decisions. When a caller has supplied a callback,
 * fixes from the tracker raise a usage count and go to that callback. Without one, each fix is
 * reported as a stationary STOP. handleLocation is the main path: it sets the stationary state,
 * batches or broadcasts the fix, updates trip sessions and, when both publisher flags are set,
 * saves a payload keyed by trip id and publishes it if the device is online. Shared state lives in
 * the SdkSettings singleton: the location count and its start time, the batch counters, the last
 * broadcast time and the publish-in-progress flag.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import location.LocationTracker2;
import location.LocationCallback;
import location.PassiveLocator;

import com.valnetia.sdk.NetworkState;
import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.RoamTripManager;
import com.valnetia.sdk.aws.RoamClient;
import com.valnetia.sdk.callback.RoamLocationCallback;
import com.valnetia.sdk.core.event.BootEventReceiver;
import com.valnetia.sdk.api.RequestBuilder;
import com.valnetia.sdk.api.RoamApiClient;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamLocation;
import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.TripCalculator.MovementState;
import com.valnetia.sdk.models.TripSession;
import com.valnetia.sdk.service.RoamLocationService;

import util.DateUtils;
import util.GpsUtils;
import util.NetworkUtils;

import app.error.WrappedCheckedException;
import app.talrevia.LocationStore;
import app.talrevia.Logger;
import app.settings.SdkSettings;
import user.UserInfo;
import publish.PublishCallback;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Each LocationTracker2 created here gets this instance as its listener, so tracker results come
 * back through onLocation and onError.
 */
public final class LocationManager2
        implements LocationCallback {

    // Private members
    private Context context;
    private Logger logger;
    private LocationStore locationStore;
    private SdkSettings settings;
    private RoamLocationCallback locationCallback;
    /**
     * Static, so registerReceivers and unregisterReceivers on any instance see the same
     * registration; the null check keeps the receiver from being registered twice.
     */
    private static BootEventReceiver bootReceiver;

    /**
     * Looks up the logger, store and settings singletons once. The callback stays null until one
     * of the request methods sets it, so until then fixes take the STOP reporting path.
     */
    public LocationManager2(Context context) {
        this.context = context;
        this.logger = Logger.getInstance(context);
        this.locationStore = LocationStore.getInstance(context);
        this.settings = SdkSettings.getInstance(context);
    }

    @Override
    public void onError(RoamError roamError) {
        // Errors go to the registered callback if there is one, otherwise out as an error
        // broadcast; a broadcast failure is swallowed because this tracker callback has no caller
        // to report to.
        try {
            if (locationCallback != null) {
                locationCallback.onFailure(roamError);
            } else {
                broadcastResult(null, null, roamError, null);
            }
        } catch (WrappedCheckedException e) {
            // Do nothing.
        }
    }

    @Override
    public void onLocation(Location location) {
        try {
            if (locationCallback != null) {
                // Only the first counted fix stamps the start time that the hourly flush measures
                // from; later fixes leave it alone.
                if (settings.getLocationCountStartedAt() == null) {
                    settings.setLocationCountStartedAt(DateUtils.getCurrentDate());
                }
                settings.setLocationCount(settings.getLocationCount() + 1);
                // The count is raised before this check, so even the first fix makes the count
                // positive and eligible for the hourly send.
                flushExpiredCache();
                locationCallback.location(location);
            } else {
                // With no callback set, the fix is treated as a stationary report rather than
                // passed on.
                reportStopLocation(location);
            }
        } catch (WrappedCheckedException e) {
            // Do nothing.
        }
    }

    public void checkGpsState() throws WrappedCheckedException {
        // Nothing is checked until a user id is stored. The gpsCheck flag makes the disabled
        // branch run once per switch-off: it clears the stored fix and sends one report without a
        // location, and it can run again only after an enabled check resets the flag.
        if (TextUtils.isEmpty(settings.getUserId())) {
            return;
        }
        if (GpsUtils.isGpsEnabled(context)) {
            logger.log("GPS: enabled");
            settings.setGpsCheck(false);
        } else if (!settings.isGpsCheck()) {
            logger.log("GPS: disabled");
            settings.setGpsCheck(true);
            settings.clearLocationFix();
            reportWithoutLocation();
        }
    }

    public void flushCache() {
        // Sends the count whenever at least one fix has been counted, without the one-hour wait
        // applied by flushExpiredCache.
        if (settings.getLocationCount() > 0) {
            RoamApiClient.getInstance(context).updateLocationCount();
        }
    }

    public void onNetworkChanged() throws WrappedCheckedException {
        logger.log("Network: " + NetworkUtils.getNetworkStatus(context));
        if (TextUtils.isEmpty(settings.getUserId())) {
            return;
        }
        // Reconnects and drains pending work when online, or when offline tracking is off. The
        // service is stopped only in the remaining case: offline with offline tracking on.
        if (NetworkUtils.getNetworkStatus(context) ||
                settings.isOfflineTracking() == false) {
            if (TextUtils.isEmpty(settings.getUserId()) == false) {
                RoamClient.getInstance(context).connect();
            }
            flushIdleCache();
            publishPending();
            refreshService();
        } else {
            stopLocationService();
        }
    }

    public void onTripStarted() {
        try {
            Logger.getInstance(context).log("LocationManager: Trip tracking started");
            // Trip tracking is recorded in settings before the check, so it is marked on even when
            // SDK tracking already runs and no new tracking is started.
            settings.startTripTracking();
            if (settings.isSdkTracking()) {
                return;
            }
            RoamTripManager.getInstance(context).startTracking(RoamTrackingMode.ACTIVE);
        } catch (Exception e) {
            // Do nothing.
        }
    }

    public void onTripStopped() {
        try {
            Logger.getInstance(context).log("LocationManager: Trip tracking stopped");
            // Stops tracking only if trip tracking was recorded as on; the setting itself is left
            // unchanged here.
            if (settings.isTripTracking() == false) {
                return;
            }
            RoamTripManager.getInstance(context).stopTracking();
        } catch (Exception e) {
            // Do nothing.
        }
    }

    public void onTripChanged(Location location,
                              String tripId,
                              String durationAboveSpeedThreshold,
                              RoamTrackingMode.TripEvent event) {
        try {
            logger.log("LocationManager: Trip " + event.toString());
            // Every trip event is reported as STOP; the event value only appears in the log line
            // above.
            MovementState movementState = MovementState.STOP;
            broadcastResult(location,
                    movementState.toString(),
                    null,
                    null);
            // Only the publisher flag is checked here, not the pub-sub flag that handleLocation
            // also requires.
            if (settings.isLocationPublisher() == false) {
                flushIdleCache();
                return;
            }
            UserInfo.refresh(context);
            boolean online = NetworkUtils.getNetworkStatus(context);
            JSONObject requestObject = RequestBuilder.buildLocationPayload(
                    context,
                    settings,
                    tripId,
                    movementState,
                    location,
                    settings.getAppState(),
                    online,
                    durationAboveSpeedThreshold,
                    "manual");
            // An empty payload is neither stored nor published.
            if (requestObject.length() <= 0) {
                return;
            }
            // The request is saved before any publish attempt, so when offline it waits in the
            // store for a later publishPending, such as the one in onNetworkChanged.
            locationStore.saveRequest(tripId, requestObject);
            if (online) {
                publishPending();
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }

    public void requestAccuracyUpdates(RoamTrackingMode.DesiredAccuracy accuracy,
                                       int delayMillis,
                                       RoamLocationCallback callback) throws WrappedCheckedException {
        try {
            // Each call replaces the stored callback and creates a new tracker that reports to
            // this instance; trackers from earlier calls are not stopped here.
            this.locationCallback = callback;
            LocationTracker2 locator = new LocationTracker2(context, this, delayMillis);
            locator.startTracking(accuracy);
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void requestFallbackUpdates(RoamTrackingMode.DesiredAccuracy accuracy,
                                       int delayMillis,
                                       RoamLocationCallback callback) throws WrappedCheckedException {
        try {
            // Performs the same steps as requestAccuracyUpdates: replace the callback, then start
            // a new tracker with the given accuracy.
            this.locationCallback = callback;
            LocationTracker2 locator = new LocationTracker2(context, this, delayMillis);
            locator.startTracking(accuracy);
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void startLocationUpdates(int delayMillis,
                                     final RoamLocationCallback callback) throws WrappedCheckedException {
        try {
            // Asks a new tracker for its last known fix instead of starting continuous tracking;
            // the result arrives through onLocation or onError.
            this.locationCallback = callback;
            LocationTracker2 locator = new LocationTracker2(context, this, delayMillis);
            locator.requestLastLocation();
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void handleLocation(Location location,
                               MovementState state) throws WrappedCheckedException {
        try {
            // STOP marks the device stationary and starts the passive locator only when a positive
            // stationary interval is set. Any other state clears the flag and stops the passive
            // locator.
            if (state.equals(MovementState.STOP)) {
                if (settings.getStationaryInterval() > 0) {
                    settings.setStationary(true);
                    PassiveLocator.getInstance(context)
                            .start(settings.getStationaryInterval());
                }
            } else {
                settings.setStationary(false);
                PassiveLocator.getInstance(context)
                        .stop();
            }
            // The fix is saved to settings before batching and trip updates run, so it is kept
            // even if a later step throws.
            settings.saveLocation(location);
            processBatch(location, state);
            String tripId = TripCalculator.getSdkId();
            // The fix time, formatted as a date string, fills the durationAboveSpeedThreshold slot
            // for both the trip update and the payload.
            String durationAboveSpeedThreshold = DateUtils.formatDate(location.getTime());
            TripSession.updateAllTrips(context, tripId,
                    location, state,
                    durationAboveSpeedThreshold,
                    settings,
                    null);
            // Publishing needs both flags. Without them only the idle hourly count flush is tried,
            // and no request is stored.
            if (!settings.isLocationPublisher() || !settings.isAwsPubSub()) {
                flushIdleCache();
                return;
            }
            UserInfo.refresh(context);
            boolean online = NetworkUtils.getNetworkStatus(context);
            JSONObject requestObject = RequestBuilder.buildLocationPayload(context, settings,
                    tripId,
                    state,
                    location,
                    settings.getAppState(),
                    online,
                    durationAboveSpeedThreshold,
                    TripCalculator.modeName(settings.getType()));
            if (requestObject.length() <= 0) {
                return;
            }
            locationStore.saveRequest(tripId, requestObject);
            if (online) {
                publishPending();
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void registerReceivers() throws WrappedCheckedException {
        try {
            // Registers for provider changes and the geofence action only while no receiver is
            // held.
            if (bootReceiver == null) {
                bootReceiver = new BootEventReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                intentFilter.addAction("dev.roam.sdk.RoamReceiver.GEOFENCE");
                context.registerReceiver(bootReceiver, intentFilter);
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void unregisterReceivers() throws WrappedCheckedException {
        try {
            if (bootReceiver != null) {
                context.unregisterReceiver(bootReceiver);
                // Resetting the field lets a later registerReceivers register a fresh receiver.
                bootReceiver = null;
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void publishPending() {
        try {
            // Returns early unless both publisher flags are on, the same pair handleLocation
            // checks before storing requests.
            if (!settings.isLocationPublisher() || !settings.isAwsPubSub()) {
                return;
            }
            // The updating flag keeps a second publish from starting while one is in flight. It is
            // set before the call and cleared in both callbacks, and also when the call itself
            // throws.
            if (settings.isMqttUpdating()) {
                return;
            }
            settings.setMqttUpdating(true);
            RoamClient.getInstance(context).publish(new PublishCallback() {
                @Override
                public void onSuccess(String response) {
                    settings.setMqttUpdating(false);
                    String message = "LocationManager: " + response;
                    logger.log(message);
                }

                @Override
                public void onFailure(RoamError error) {
                    settings.setMqttUpdating(false);
                    String message = "LocationManager: " + error.getMessage();
                    logger.log(message);
                }
            });
        } catch (Exception eBoss) {
            settings.setMqttUpdating(false);
        }
    }

    public void broadcastResult(Location location,
                                String activity,
                                RoamError error,
                                List<RoamLocation> arrayList) throws WrappedCheckedException {
        try {
            // Each intent carries one payload. An error takes precedence, then a location together
            // with an activity label, and otherwise the batch list. For example, processBatch
            // passes a null location with a state label, so its call lands in the batch branch.
            Intent localIntent = new Intent();
            localIntent.setAction("com.valnetia.android.RECEIVED");
            // Setting the package limits delivery to receivers inside this app's own package.
            localIntent.setPackage(context.getPackageName());
            localIntent.putExtra("packageName", context.getPackageName());
            if (error != null) {
                localIntent.putExtra("error", error);
            } else if (location != null && activity != null) {
                localIntent.putExtra("location", location);
                localIntent.putExtra("activity", activity);
            } else {
                Bundle b = new Bundle();
                // The cast needs the list to be an ArrayList or null; any other List type throws
                // here and is rethrown wrapped.
                ArrayList<RoamLocation> batchLocation = (ArrayList<RoamLocation>) arrayList;
                b.putParcelableArrayList("batch_location", batchLocation);
                localIntent.putExtras(b);
            }
            context.sendBroadcast(localIntent);
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    void startLocationService() throws WrappedCheckedException {
        try {
            // Starts the service only when SDK tracking and AWS tracking are both on.
            if (settings.isSdkTracking() == false) {
                return;
            }

            if (settings.isAwsTracking() == false) {
                return;
            }

            Intent intent = new Intent(context, RoamLocationService.class);
            context.startService(intent);
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void refreshService() throws WrappedCheckedException {
        try {
            if (settings.isSdkTracking() == false) {
                return;
            }

            if (settings.isAwsTracking() == false) {
                return;
            }
            // The service runs only while the app tracking state matches the settings.
            boolean isActive = TripCalculator.matchesAppState(settings.getAppTrackingState(), settings);

            // Stops when the tracking state does not match, or when offline with offline tracking
            // enabled; otherwise startLocationService runs and repeats the two flag checks.
            if ((isActive == false)
                    || ((NetworkUtils.getNetworkStatus(context) == false) &&
                    (settings.isOfflineTracking()))) {
                stopLocationService();
            } else {
                startLocationService();
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void stopLocationService() throws WrappedCheckedException {
        try {
            // Stopping also halts the passive locator and clears the stored fix, the same clearing
            // checkGpsState does when GPS turns off.
            PassiveLocator.getInstance(context).stop();
            Intent intent = new Intent(context, RoamLocationService.class);
            context.stopService(intent);
            settings.clearLocationFix();
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    private void reportStopLocation(Location location) throws WrappedCheckedException {
        try {
            // Broadcasts the fix as STOP first, so the app is told even when publishing is off.
            MovementState state = MovementState.STOP;
            broadcastResult(location, state.toString(), null, null);
            if ((settings.isLocationPublisher() == false) ||
                    (settings.isAwsPubSub() == false)) {
                flushIdleCache();
                return;
            }
            UserInfo.refresh(context);
            boolean online = NetworkUtils.getNetworkStatus(context);
            String tripId = TripCalculator.getSdkId();
            // Uses the fixed app state string F, no duration and the manual source; unlike
            // onTripChanged, the payload is saved without a length check.
            JSONObject requestObject = RequestBuilder.buildLocationPayload(context,
                    settings,
                    tripId,
                    state,
                    location,
                    "F",
                    online,
                    null,
                    "manual");
            locationStore.saveRequest(tripId, requestObject);
            // The current metadata flag is cleared only after the request has been saved.
            if (settings.isCurrentMetadataStatus()) {
                settings.setCurrentMetadataStatus(false);
            }
            if (online) {
                publishPending();
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    /**
     * Called from checkGpsState when GPS turns off; the offline payload is built without a fix,
     * under the current SDK trip id.
     */
    private void reportWithoutLocation() throws WrappedCheckedException {
        try {
            if ((settings.isLocationPublisher() == false) ||
                    (settings.isAwsPubSub() == false)) {
                flushIdleCache();
                return;
            }
            UserInfo.refresh(context);
            boolean online = NetworkUtils.getNetworkStatus(context);
            String tripId = TripCalculator.getSdkId();
            JSONObject requestObject = RequestBuilder.buildOfflineLocationPayload(context,
                    settings,
                    tripId,
                    online);
            locationStore.saveRequest(tripId, requestObject);
            if (online) {
                publishPending();
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

    public void flushExpiredCache() {
        // Exceptions from reading the start time or sending the count are swallowed, so onLocation
        // still passes the fix to its callback.
        try {
            if (settings.getLocationCount() <= 0) {
                return;
            }
            // For example, with counting started at 0 ms, a fix at 3,599,999 ms sends nothing,
            // while one at 3,600,000 ms sends the count.
            long startMillis = DateUtils.toMillis(settings.getLocationCountStartedAt());
            // Sends the count once an hour has passed since counting started.
            if (System.currentTimeMillis() >= startMillis + 3600000L) {
                RoamApiClient.getInstance(context).updateLocationCount();
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }

    public void flushIdleCache() {
        // Applies the same hourly rule as flushExpiredCache but returns at once when the publisher
        // flag is on, so it acts only when locations are not being published.
        if (settings.isLocationPublisher()) {
            return;
        }
        if (settings.getLocationCount() > 0) {
            try {
                long startMillis = DateUtils.toMillis(settings.getLocationCountStartedAt());
                if (System.currentTimeMillis() >= startMillis + 3600000L) {
                    RoamApiClient.getInstance(context).updateLocationCount();
                }
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    /** Stores a fix in the batch store, to be sent with the next batch. */
    private void storeForBatch(Location location, MovementState state) {
        // Both date slots take the current date rather than the fix time, and the network status
        // is read live at insert time.
        LocationStore.getInstance(context)
                .insertLocation(settings.getUserId(), DateUtils.getCurrentDate(),
                        state.toString(),
                        null, NetworkUtils.getNetworkStatus(context),
                        settings.getBatteryPercentage(),
                        DateUtils.getCurrentDate(), RequestBuilder.toLocationMap(location),
                        RequestBuilder.buildBatchInfo(settings));
    }

    /**
     * Either adds the fix to the stored batch or broadcasts the stored batch. When batching does
     * not apply, it broadcasts the single fix.
     */
    private void processBatch(Location location,
                              MovementState state) throws WrappedCheckedException {
        try {
            // The network label is computed once; insertions below read the status again.
            String n = NetworkUtils.getNetworkStatus(context) ? "ONLINE" : "OFFLINE";
            // Batching applies only when it is enabled, the stored update type is compared against
            // this label or is BOTH, and the batch count is positive.
            if (settings.isBatchEnable() && ((settings.getBatchUpdateType().toString() == n) ||
                    settings.getBatchUpdateType().equals(NetworkState.BOTH))
                    && settings.getBatchLocCount() > 0) {
                // The store is read before the new fix is added, so every size test below excludes
                // it.
                List<RoamLocation> locs = LocationStore.getInstance(context).getLocations();
                // Flush the stored batch when the count is reached, or when the time interval is
                // positive and has elapsed. Both paths need more than one stored location. For
                // example, with a count of 5 and 5 stored, the batch is broadcast and the store
                // then holds only the new fix.
                if (((locs.size() >= settings.getBatchLocCount()) && (locs.size() > 1)) ||
                        (((new Date().getTime() - settings.getBroadcastTime()) >=
                                settings.getBatchTimeInterval()) &&
                                (settings.getBatchTimeInterval() > 0)) &&
                                (locs.size() > 1)) {
                    LocationStore.getInstance(context).clearLocations();
                    broadcastResult(null, state.toString(), null, locs);
                    settings.setBroadcastTime(new Date().getTime());
                    // The fix that closed the batch starts the next one.
                    storeForBatch(location, state);
                } else if ((locs.size() >= settings.getBatchLocCount()) &&
                        (settings.getBatchTimeInterval() == 0)) {
                    LocationStore.getInstance(context).clearLocations();
                    broadcastResult(null, state.toString(), null, locs);
                    settings.setBroadcastTime(new Date().getTime());
                    // The fix that closed the batch starts the next one.
                    storeForBatch(location, state);
                } else if ((locs.size() == 1) &&
                        (settings.getBatchTimeInterval()
                                < (new Date().getTime() - settings.getBroadcastTime()))
                        && (settings.getBatchTimeInterval() > 0)) {
                    JsonObject roamLoc = RequestBuilder.toLocationMap(location);
                    JsonObject payload = RequestBuilder.buildBatchInfo(settings);
                    LocationStore.getInstance(context)
                            .insertLocation(settings.getUserId(), DateUtils.getCurrentDate(),
                                    state.toString(),
                                    null, NetworkUtils.getNetworkStatus(context),
                                    settings.getBatteryPercentage(),
                                    DateUtils.getCurrentDate(), roamLoc, payload);
                    List<RoamLocation> locations = LocationStore.getInstance(context).getLocations();
                    // The store is cleared once read, so the broadcast list holds both the stored
                    // and the new entry, and the next batch starts empty.
                    LocationStore.getInstance(context).clearLocations();
                    broadcastResult(null, state.toString(), null, locations);
                    settings.setBroadcastTime(new Date().getTime());
                } else {
                    JsonObject roamLoc = RequestBuilder.toLocationMap(location);
                    JsonObject payload = RequestBuilder.buildBatchInfo(settings);
                    LocationStore.getInstance(context)
                            .insertLocation(settings.getUserId(), DateUtils.getCurrentDate(),
                                    state.toString(),
                                    null, NetworkUtils.getNetworkStatus(context),
                                    settings.getBatteryPercentage(),
                                    DateUtils.getCurrentDate(), roamLoc, payload);
                }
            } else {
                // With batching off, the batch settings are reset to OFFLINE, one location and no
                // interval before the fix is broadcast alone. If batching is on but the type or
                // count test fails, the fix is broadcast without touching the store.
                if (!settings.isBatchEnable()) {
                    settings.setBatchUpdateType(NetworkState.OFFLINE);
                    settings.setBatchLocCount(1);
                    settings.setBatchTimeInterval(0L);
                }
                broadcastResult(location, state.toString(), null, null);
            }
        } catch (Exception e) {
            throw new WrappedCheckedException(e);
        }
    }

}
