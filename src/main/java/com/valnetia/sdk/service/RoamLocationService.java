/*
 * Runs as a sticky Android service that gets fixes from a LocationTracker through the
 * LocationCallback methods, filters them, and hands accepted ones to a LocationManager2 publisher
 * and to LocationRequestManager. onCreate builds these collaborators and starts updates with an
 * initial distance filter. It may also enter the foreground, registers a provider-change receiver
 * and a RoamReceiver, and may start a stationary timer; onDestroy undoes these steps. Each fix
 * goes from onLocation to processLocation, then either down the custom-mode path or into
 * updateDistanceFilter, which restarts the tracker when the filter derived from recent speeds
 * changes. State shared across fixes lives in distanceFilter, gpsLost, recentSpeeds and the
 * SdkSettings preferences.
 */
package com.valnetia.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.text.TextUtils;

import location.LocationCallback;
import location.LocationTracker;
import location.PassiveLocator;

import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.aws.RoamClient;
import com.valnetia.sdk.api.ResultNotifier;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.TripCalculator;

import app.error.WrappedCheckedException;
import app.talrevia.Logger;
import app.settings.SdkSettings;
import app.location.LocationManager2;
import app.location.LocationRequestManager;

import util.BroadcastRegistrar;
import util.GpsUtils;
import util.NotificationHelper;
import util.ProviderStateReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RoamLocationService extends Service implements LocationCallback {

    /**
     * Static, so it is shared by every instance of the service in the process. onCreate resets it
     * to true, and handleCustomLocation clears it after the first fix it sends while GPS is
     * enabled.
     */
    private static boolean firstLocation = true;
    private Logger logger;
    private BroadcastRegistrar receiverRegistrar;
    private RoamReceiver receiver;
    private LocationManager2 locationPublisher;
    private LocationTracker locationTracker;
    private ProviderStateReceiver providerStateReceiver;
    /**
     * Passed to TripCalculator.getSmoothedInterval on every moving fix; that call may read or
     * change it, and nothing here ever clears it.
     */
    private List<Integer> recentSpeeds = new ArrayList<>();

    /**
     * Zero until initDistanceFilter or updateDistanceFilter sets it. It is used when restarting
     * updates and in the log line written for each fix.
     */
    private int distanceFilter = 0;
    /**
     * Set by the first inaccurate fix and cleared by processLocation, so only the first inaccurate
     * fix in a row switches the tracker to timed updates.
     */
    private boolean gpsLost = false;
    private Timer timer;
    private SdkSettings preferences;
    private Context context;

    /**
     * Clears the stationary flag, then checks every stationary-interval seconds whether the last
     * known location is older than that interval while the flag is set; if so, it starts the
     * passive locator with that interval. Only onCreate calls it, and only with a positive
     * stationary interval and a zero update interval.
     */
    private void startTimer() {

        preferences.setStationary(false);

        try {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {

                    // Example: with a stationary interval of 60, the check passes once the last
                    // known fix is more than 60000 ms old and isStationary is true. Because
                    // startTimer cleared the flag, this branch can't run until the flag is set
                    // true again.
                    if (RoamLocationService.this.preferences.getStationaryInterval() > 0 && new Date().getTime() - RoamLocationService.this.preferences.getLastKnownLocation().getTime() > RoamLocationService.this.preferences.getStationaryInterval() * 1000L && RoamLocationService.this.preferences.isStationary()) {

                        PassiveLocator.getInstance(RoamLocationService.this.context).start(RoamLocationService.this.preferences.getStationaryInterval());
                        Logger.getInstance(context).log("TimerInside: " + (new Date().getTime() - RoamLocationService.this.preferences.getLastKnownLocation().getTime()) + " > " + (RoamLocationService.this.preferences.getStationaryInterval() * 1000L));
                    } else {
                        Logger.getInstance(context).log("TimerOutside: " + (new Date().getTime() - RoamLocationService.this.preferences.getLastKnownLocation().getTime()) + " > " + (RoamLocationService.this.preferences.getStationaryInterval() * 1000L));
                    }
                }
            };

            // The first run is immediate (delay 0); after that, the period is the interval in
            // milliseconds. Any exception while scheduling is only printed, leaving the timer
            // without a task.
            timer.schedule(timerTask, 0, (1000L * preferences.getStationaryInterval()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the location tracker when the distance filter computed from recent speeds changes,
     * stops passive updates and publishes the location as moving
     */
    private void updateDistanceFilter(Location newLocation, int speed) throws WrappedCheckedException {
        try {
            // The new filter comes from the settings, the recent-speed history, this fix and its
            // km/h speed.
            int improvedDistanceFilter = TripCalculator.getSmoothedInterval(preferences, recentSpeeds, newLocation, speed);

            // The tracker restarts only when the value differs in either direction; an equal value
            // keeps the running request.
            if (distanceFilter < improvedDistanceFilter || distanceFilter > improvedDistanceFilter) {

                if (locationTracker != null) {
                    locationTracker.stopLocationUpdates();
                }
                distanceFilter = improvedDistanceFilter;
                logger.log("Distance filter updated:  " + distanceFilter);
                // An interval of 0 leaves the spacing of updates to the distance filter alone.
                locationTracker.startLocationUpdates(0, distanceFilter);

            }

            // A moving fix ends any passive updates that the stationary timer may have started.
            PassiveLocator.getInstance(this).stop();

            locationPublisher.handleLocation(newLocation, TripCalculator.MovementState.MOVING);

        } catch (Exception ex) {
            // Any failure, including one from the publisher, reaches the caller as a
            // WrappedCheckedException.
            throw new WrappedCheckedException(ex);
        }

    }

    /**
     * Keeps the receiver in a field so that unregisterProviderReceiver removes the same instance.
     */
    private void registerProviderReceiver() {

        providerStateReceiver = new ProviderStateReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(providerStateReceiver, filter);
    }

    /**
     * With the accuracy engine off, every fix passes. With it on, a fix is rejected when it is
     * more than 10 seconds old, has a negative accuracy, or has an accuracy radius larger than the
     * mode value from TripCalculator. Example: a 6-second-old fix with accuracy 25 passes if that
     * value is 30 and fails if it is 20.
     */
    private boolean isLocationAccurate(Location newLocation) {
        if (preferences.isAccuracyEngine()) {


            if ((new Date().getTime() - newLocation.getTime()) > 10000) {
                return false;
            } else if (newLocation.getAccuracy() < 0) {
                return false;
            } else if (newLocation.getAccuracy() > TripCalculator.getIntervalForMode(preferences)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Seeds the last speed with 1, which keeps the zero-speed check in onLocation from dropping
     * the first still fix. It then starts updates either on the configured time interval with the
     * current filter (still 0 at creation) or, when no interval is set, on a distance filter
     * computed for speed 0.
     */
    private void initDistanceFilter() {

        preferences.setLastLocationSpeed(1);

        if (preferences.getUpdateInterval() > 0) {
            locationTracker.startLocationUpdates(preferences.getUpdateInterval(), distanceFilter);
        } else {

            distanceFilter = TripCalculator.getDistanceFilterForSpeed(preferences, 0L);
            locationTracker.startLocationUpdates(0, distanceFilter);
        }
    }

    /**
     * Acts only while the geofence-exit flag is on, and onCreate sets it. A fix whose speed rounds
     * to 0 is ignored unless it is the first one. Otherwise, with GPS on, a request is sent with
     * the stop duration (30 when that is 0) and firstLocation is cleared. The fix is then
     * published as moving even when GPS is off, after the error is logged. Any exception drops the
     * fix silently.
     */
    private void handleCustomLocation(Location newLocation) {

        if (preferences.isGeofenceExit()) {

            if (Math.round(newLocation.getSpeed()) == 0 && !firstLocation) {

            } else {
                try {

                    if (GpsUtils.isGpsEnabled(this)) {
                        final int interval = preferences.getStopDuration() == 0 ? 30 : preferences.getStopDuration();
                        LocationRequestManager.getInstance(this).send(newLocation, 100, interval);
                        firstLocation = false;
                    } else {
                        ResultNotifier.logError(RoamErrors.playServicesError());
                    }

                    locationPublisher.handleLocation(newLocation, TripCalculator.MovementState.MOVING);
                } catch (Exception e) {
                }
            }
        }
    }


    private void unregisterProviderReceiver() {

        if (providerStateReceiver != null) {
            unregisterReceiver(providerStateReceiver);
        }
    }

    /**
     * Order matters: settings, publisher and tracker must exist before initDistanceFilter starts
     * updates, and context must be set before the client connect and the service start use it. Any
     * exception silently skips the remaining steps, such as registering the receivers.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        try {

            logger = Logger.getInstance(this);
            logger.log("RoamLocationService:  onCreate");

            preferences = SdkSettings.getInstance(this);
            locationPublisher = new LocationManager2(this);
            locationTracker = new LocationTracker(this, this);
            receiverRegistrar = new BroadcastRegistrar(this);
            receiver = new RoamReceiver();
            context = getBaseContext();


            initDistanceFilter();

            // Enables the path in handleCustomLocation and resets firstLocation, so the next
            // custom fix is sent even at speed 0.
            preferences.setGeofenceExit(true);
            firstLocation = true;

            // The client connects only when a user id is stored.
            if (!TextUtils.isEmpty(preferences.getUserId())) {
                RoamClient.getInstance(context).connect();
            }

            // Before entering the foreground, it starts the app service whose class name is stored
            // in settings; a bad name is logged as dataNotFound and does not block
            // startForeground, which uses notification id 103.
            if (GpsUtils.isForegroundServiceSupported() && preferences.isNotificationEnable()) {
                try {

                    Intent serviceIntent = new Intent(context, Class.forName(preferences.getAppService()));

                    context.startService(serviceIntent);
                } catch (Exception e) {
                    ResultNotifier.logError(RoamErrors.dataNotFound());
                }

                startForeground(103, NotificationHelper.build(this));

                logger.log("RoamSdk foreground service: enabled");
            }


            registerProviderReceiver();

            receiverRegistrar.register(receiver);

            // The stationary timer runs only for distance-based tracking with a positive
            // stationary interval.
            if (preferences.getStationaryInterval() > 0 && preferences.getUpdateInterval() == 0) {
                startTimer();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The provider receiver is removed before the try block, so a failure further down doesn't
        // skip it.
        unregisterProviderReceiver();

        try {
            logger.log("RoamLocationService:  onDestroy");

            if (receiverRegistrar != null) {
                receiverRegistrar.unregister();
            }
            // Nulling the tracker and the timer means a second pass doesn't stop them again.
            if (locationTracker != null) {
                locationTracker.stopLocationUpdates();
                locationTracker.stopFusedUpdates();
                locationTracker = null;
                NotificationHelper.remove(this);
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            PassiveLocator.getInstance(context).stop();

        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }


    @Override
    public void onError(RoamError error) {
        try {
            // Only the error slot of the broadcast is filled; a wrapped failure while broadcasting
            // is dropped.
            locationPublisher.broadcastResult(null, null, error, null);
        } catch (WrappedCheckedException e) {
        }
    }

    /**
     * A fix counts as empty only when both latitude and longitude are exactly 0; a point on the
     * equator or on the prime meridian alone still passes.
     */
    private boolean hasCoordinates(Location location) {
        return location.getLatitude() != 0 ||
                location.getLongitude() != 0;
    }

    /**
     * Converts the speed to km/h, stores it as the last speed, and clears gpsLost. Custom mode
     * with no update interval goes through handleCustomLocation, and custom mode with an interval
     * publishes directly. Every other mode sends a request paced from the current filter and
     * speed, then updates the filter.
     */
    private void processLocation(Location newLocation) throws WrappedCheckedException {

        preferences.setLastLocationSpeed((int) TripCalculator.toKmh(newLocation.getSpeed()));

        gpsLost = false;

        int speed = (int) TripCalculator.toKmh(newLocation.getSpeed());

        // Overwrites the speed on this Location object, so later getSpeed calls on it return the
        // truncated km/h value.
        newLocation.setSpeed(speed);

        logger.log("Location " + newLocation.getLatitude() + "--" + newLocation.getLongitude() + "--" + distanceFilter + "--" + speed);

        if (preferences.getType() == RoamTrackingMode.Mode.CUSTOM.value()) {

            if (preferences.getUpdateInterval() == 0) {
                handleCustomLocation(newLocation);
            } else {
                locationPublisher.handleLocation(newLocation, TripCalculator.MovementState.MOVING);
            }
        } else {
            if (GpsUtils.isGpsEnabled(this)) {
                LocationRequestManager.getInstance(this).send(newLocation, 500, TripCalculator.calculatePace(distanceFilter, speed));
            } else {
                ResultNotifier.logError(RoamErrors.playServicesError());
            }
            updateDistanceFilter(newLocation, speed);
        }
    }

    @Override
    public void onLocation(final Location newLocation) {
        try {

            if (!hasCoordinates(newLocation)) {
                return;
            }

            if (isLocationAccurate(newLocation)) {
                // Example: previous speed 0, a current speed that truncates to 0 km/h, and both
                // intervals 0, so the fix is dropped; with a stationary interval of 60, the same
                // fix goes on.
                if (preferences.getLastLocationSpeed() == 0 &&
                        (int) TripCalculator.toKmh(newLocation.getSpeed()) == 0 && preferences.getStationaryInterval() == 0 && preferences.getUpdateInterval() == 0) {
                    return;
                }
            } else if (!gpsLost) {
                // first inaccurate fix: switch to timed updates and drop it
                gpsLost = true;
                locationTracker.startTimedUpdates();
                return;
            } else {
                // Unlike the accurate branch, this compares the raw Location speed, not the
                // truncated km/h value.
                if (preferences.getLastLocationSpeed() == 0 && newLocation.getSpeed() == 0) {
                    return;
                }
            }

            processLocation(newLocation);
        } catch (Exception ex) {

        }
    }
}
