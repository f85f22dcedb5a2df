/*
 * Turns platform and Play Services location fixes into onLocation and onError calls on a single
 * callback, through three separate flows. Interval or distance tracking (startLocationUpdates,
 * stopped by stopLocationUpdates) feeds each fix through a mock check into handleLocation, which
 * may open an accuracy session. That session (startUpdates, stopped by stopFusedUpdates) polls
 * once a second until a fix meets the stored accuracy or the stored timeout passes. A one-shot
 * window (startTimedUpdates) listens for three seconds and reports the newest fix it saw. Stored
 * settings choose the source, desired accuracy, mock policy and session state, and every listener
 * and the timeout handler run on the main looper, the thread where lastLocation is read and
 * written.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.Source;
import com.valnetia.sdk.api.RequestBuilder;
import com.valnetia.sdk.models.RoamErrors;

import app.settings.SdkSettings;

import util.GpsUtils;

import java.util.Date;
import java.util.List;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

import org.json.JSONObject;

import com.google.gson.JsonObject;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationTracker {
    private Context context;
    private LocationCallback callback;
    private SdkSettings preferences;
    /**
     * Used by requestProviderLocationUpdates and useLastKnownLocation for interval tracking;
     * stopLocationUpdates removes locationListener from it but keeps the reference.
     */
    private LocationManager gpsManager;
    /**
     * Set only while an accuracy session uses a platform provider; stopFusedUpdates nulls it, and
     * handleLocation reads a non-null value here or in locationClient as a session already
     * running.
     */
    private LocationManager providerManager;
    /**
     * Fused client for interval tracking and last-location lookups; each request replaces it with
     * a client fetched from LocationServices.
     */
    private FusedLocationProviderClient trackingClient;
    /**
     * Fused client of the three-second window, removed by stopTimedUpdates.
     */
    private FusedLocationProviderClient timedClient;
    /**
     * Platform manager of the three-second window when Play Services are unavailable.
     */
    private LocationManager gpsTimedManager;
    /**
     * Posts the three-second timeout on the main looper, the same looper every listener here is
     * registered on, so lastLocation is only touched from that one thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Most recent fix seen by any flow: handleLocation and the timed listeners write it, and
     * timeoutRunnable delivers and clears it.
     */
    private Location lastLocation = null;

    /**
     * Receives interval tracking results from requestTimedFusedUpdates. A batch may hold several
     * fixes and each is checked on its own, so one batch can produce both errors and locations.
     */
    private com.google.android.gms.location.LocationCallback locationCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // Availability changes are only passed on to GpsUtils.checkGpsStatus; the availability
            // value itself is not inspected.
            GpsUtils.checkGpsStatus(context);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> list = locationResult.getLocations();
            for (Location location : list) {
                // A mock fix is handled like a real one only when the settings allow mocks;
                // otherwise it becomes a mockAppInUse error and never reaches handleLocation or
                // lastLocation.
                if (GpsUtils.isMockLocation(context, location)) {
                    if (preferences.isMock()) {
                        handleLocation(location);
                    } else {
                        callback.onError(RoamErrors.mockAppInUse());
                    }
                } else {
                    handleLocation(location);
                }
            }
        }
    };

    /**
     * Platform counterpart of locationCallback, registered by requestProviderLocationUpdates; the
     * same mock rule applies to each fix.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (GpsUtils.isMockLocation(context, location)) {
                if (preferences.isMock()) {
                    handleLocation(location);

                } else {
                    callback.onError(RoamErrors.mockAppInUse());
                }
            } else {
                handleLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only a disabled provider triggers a GPS status check; status and enable events are
            // ignored.
            GpsUtils.checkGpsStatus(context);
        }
    };

    /**
     * Only stores references and loads the settings singleton; no updates start until one of the
     * start methods is called.
     */
    public LocationTracker(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
        this.preferences = SdkSettings.getInstance(context);
    }

    /**
     * Applies the tracking-config accuracy rules to one fix. Without tracking config, or when the
     * update interval in seconds is zero or shorter than the config timeout in milliseconds, the
     * fix goes straight to the callback. For example, an interval of 10 gives 10 * 1000 = 10000,
     * which covers a 8000 ms timeout, so the accuracy rules apply. A malformed stored JSON is
     * reported as dataNotFound; any other exception is only logged.
     */
    private void handleLocation(Location location) {
        // Stored before any check, so a fix that is later held back as a candidate can still be
        // delivered by the timed window's timeout.
        lastLocation = location;
        try {
            if (preferences.isTrackingConfig()) {
                if (preferences.getUpdateInterval() > 0 && (preferences.getUpdateInterval() * 1000) >= preferences.getTrackingConfigTimeout()) {
                    final int trackingConfigAccuracy = preferences.getTrackingConfigAccuracy();
                    // Accuracy is a radius in meters, so smaller is better: with a limit of 20, a
                    // fix of 12.5 is delivered at once and ends the session.
                    if (location.getAccuracy() <= trackingConfigAccuracy) {
                        // location accuracy reached successfully
                        callback.onLocation(location);
                        // Stopping and clearing after delivery means the next fix that misses the
                        // limit starts a fresh session instead of joining this one.
                        stopFusedUpdates();
                        preferences.clearTrackingAccuracy();
                    } else {
                        // location not reached
                        if (providerManager != null || locationClient != null) {
                            long currentTime = new Date().getTime();
                            // Example: with a start time of 1000000 and a timeout of 8000, a fix
                            // at 1006000 gives 6000 and is kept as a candidate; a fix at 1009000
                            // gives 9000 and ends the session.
                            if (currentTime - preferences.getTrackingStartTime() <= preferences.getTrackingConfigTimeout()) {
                                // check is current location has better accuracy from previous (if same then will take old one)
                                if (preferences.getTrackingMinAccuracyLocation() == null) {
                                    JsonObject locationJson = RequestBuilder.toLocationMap(location);
                                    preferences.setTrackingMinAccuracyLocation(locationJson.toString());
                                    preferences.setTrackingAccuracy(String.valueOf(location.getAccuracy()));
                                } else if (location.getAccuracy() < Double.valueOf(preferences.getTrackingAccuracy())) {
                                    JsonObject locationJson = RequestBuilder.toLocationMap(location);
                                    preferences.setTrackingMinAccuracyLocation(locationJson.toString());
                                    preferences.setTrackingAccuracy(String.valueOf(location.getAccuracy()));
                                }
                            } else {
                                // global tracking timeout reached
                                if (currentTime - preferences.getTrackingStartTime() > preferences.getTrackingConfigTimeout()) {
                                    // Stopping first also nulls the session clients, so the next
                                    // tracking fix that misses the limit opens a new session.
                                    stopFusedUpdates();
                                    // With the discard flag set, a timed-out session reports
                                    // accuracyOutOfRange instead of its best candidate.
                                    if (!preferences.isTrackingLocationDiscard()) {
                                        // Rebuilds the best stored fix from the JSON keys written
                                        // by RequestBuilder.toLocationMap. A key that is missing
                                        // or has a different type throws and is reported as
                                        // dataNotFound; clearTrackingAccuracy still runs.
                                        try {
                                        JSONObject minLocationObject = new JSONObject(preferences.getTrackingMinAccuracyLocation());
                                        // The provider name given here is replaced by the stored
                                        // one a few lines below.
                                        Location minLocation = new Location("ALL");
                                        // Accuracy, bearing and speed go through String.valueOf
                                        // before parsing, so they are read whether the JSON holds
                                        // them as integers or decimals.
                                        minLocation.setAccuracy(Float.parseFloat(String.valueOf(minLocationObject.get("accuracy")).toString()));
                                        minLocation.setAltitude((double) minLocationObject.get("altitude"));
                                        minLocation.setLongitude((double) minLocationObject.get("longitude"));
                                        minLocation.setLatitude((double) minLocationObject.get("latitude"));
                                        minLocation.setBearing(Float.parseFloat(String.valueOf(minLocationObject.get("bearing")).toString()));
                                        minLocation.setSpeed(Float.parseFloat(String.valueOf(minLocationObject.get("speed")).toString()));
                                        minLocation.setProvider((String) minLocationObject.get("provider"));
                                        minLocation.setTime((long) minLocationObject.get("time"));
                                        callback.onLocation(minLocation);
                                        } catch (Exception e) {
                                            Log.e("TAG", "locationCallbackException: " + e.getMessage());
                                            callback.onError(RoamErrors.dataNotFound());
                                        }
                                    } else {
                                        callback.onError(RoamErrors.accuracyOutOfRange());
                                    }
                                    // Runs after either outcome, including a parse failure, so the
                                    // stored candidate never carries into the next session.
                                    preferences.clearTrackingAccuracy();
                                }
                            }
                        } else {
                            // No session is running: the start time is stamped and updates begin
                            // at the stored desired accuracy; this fix itself is not delivered,
                            // though it stays in lastLocation.
                            preferences.setTrackingStartTime(new Date().getTime());
                            startUpdates(RoamTrackingMode.DesiredAccuracy.toEnum(preferences.getDesiredAccuracy()));
                        }
                    }
                } else {
                    callback.onLocation(location);
                }
            } else {
                callback.onLocation(location);
            }
        } catch (Exception e) {
            // Any other failure, such as a stored accuracy string that Double.valueOf cannot
            // parse, is only logged and nothing reaches the callback for this fix.
            Log.e("TAG", "locationCallbackException: " + e.getMessage());
        }
    }


    /**
     * One-shot fused lookup of the cached last fix. A null result or a failed task gives
     * dataNotFound, and so does a fix with latitude or longitude exactly 0.0, even when the other
     * coordinate is set.
     */
    public void requestLastLocation() {
        if (GpsUtils.isLocationEnabled(context)) {
            // Replaces trackingClient, the same field that stopLocationUpdates removes
            // locationCallback from.
            trackingClient = LocationServices.getFusedLocationProviderClient(context);
            trackingClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                        if (GpsUtils.isMockLocation(context, location)) {
                            if (preferences.isMock()) {
                                callback.onLocation(location);
                            } else {
                                callback.onError(RoamErrors.mockAppInUse());
                            }
                        } else {
                            callback.onLocation(location);
                        }
                    } else {
                        callback.onError(RoamErrors.dataNotFound());
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    callback.onError(RoamErrors.dataNotFound());
                }
            });
        } else {
            // With location services off, the error is reported at once and no client is created.
            callback.onError(RoamErrors.locationServicesError());
        }
    }

    /**
     * Interval is in seconds and wins over distance: any positive interval ignores distance, while
     * zero or less tracks by distance in meters and skips the source check. With Play Services and
     * no config or source ALL, fused updates run; LAST_KNOWN gives one cached fix; GPS falls
     * through to the platform GPS provider; any other source starts nothing. Without Play Services
     * the rules match, except that no config or ALL uses the platform provider and LAST_KNOWN
     * reads the platform GPS cache.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates(int interval, int distance) {
        boolean isGpsPlayServicesEnabled = GpsUtils.isPlayServicesAvailable(context);
        if (interval > 0) {
            if (isGpsPlayServicesEnabled) {
                if (!preferences.isTrackingConfig() || preferences.getTrackingConfigSource().equals(Source.ALL)) {
                    requestTimedFusedUpdates(interval, distance);
                    return;
                } else {
                    if (preferences.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                        requestLastLocation();
                        return;
                    } else if (!preferences.getTrackingConfigSource().equals(Source.GPS)) {
                        return;
                    }
                }
            } else {
                // Empty branch: with no config or source ALL, control falls through to the
                // platform provider call at the end.
                if (!preferences.isTrackingConfig() || preferences.getTrackingConfigSource().equals(Source.ALL)) {
                } else {
                    if (preferences.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                        useLastKnownLocation();
                        return;
                    } else if (!preferences.getTrackingConfigSource().equals(Source.GPS)) {
                        return;
                    }
                }
            }
        } else {
            if (isGpsPlayServicesEnabled) {
                requestTimedFusedUpdates(interval, distance);
                return;
            }
        }
        // Reached for a GPS source with or without Play Services, for no config or ALL without
        // Play Services, and for distance tracking without Play Services.
        requestProviderLocationUpdates(interval, distance);
    }

    /**
     * Starts the source of an accuracy session, as handleLocation does with the stored desired
     * accuracy. Branches match startLocationUpdates, except that a GPS source forces HIGH, which
     * requestProviderUpdates maps to the GPS provider, and no interval applies.
     */
    @SuppressLint("MissingPermission")
    public void startUpdates(RoamTrackingMode.DesiredAccuracy desiredAccuracy) {
        if (GpsUtils.isPlayServicesAvailable(context)) {
            if (!preferences.isTrackingConfig() || preferences.getTrackingConfigSource().equals(Source.ALL)) {
                requestFusedUpdates(desiredAccuracy);
                return;
            } else {
                if (preferences.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                    // LAST_KNOWN answers with one cached fix straight to the callback; neither
                    // session field is set, so handleLocation tries to start a session again on
                    // its next missed fix.
                    requestLastLocation();
                    return;
                } else if (!preferences.getTrackingConfigSource().equals(Source.GPS)) {
                    return;
                } else {
                    desiredAccuracy = RoamTrackingMode.DesiredAccuracy.HIGH;
                }
            }
        } else {
            if (!preferences.isTrackingConfig() || preferences.getTrackingConfigSource().equals(Source.ALL)) {
            } else {
                if (preferences.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                    useLastKnownLocation();
                    return;
                } else if (!preferences.getTrackingConfigSource().equals(Source.GPS)) {
                    return;
                } else {
                    desiredAccuracy = RoamTrackingMode.DesiredAccuracy.HIGH;
                }
            }
        }
        requestProviderUpdates(desiredAccuracy);
    }

    /**
     * Results go to highAccuracyCallback, and locationClient is kept so stopFusedUpdates can
     * remove that callback and handleLocation can see the session is active.
     */
    @SuppressLint("MissingPermission")
    private void requestFusedUpdates(RoamTrackingMode.DesiredAccuracy desiredAccuracy) {
        if (GpsUtils.isLocationEnabled(context)) {
            // Creating location request object
            LocationRequest mLocationRequest = LocationRequest.create();
            // Setting priority of Location request from the desired accuracy
            switch (desiredAccuracy) {
                case HIGH:
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    break;
                case MEDIUM:
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    break;
                case LOW:
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                    break;
            }
            // A fixed one-second interval lets the session gather candidates quickly inside its
            // timeout, whatever interval tracking uses.
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationClient.requestLocationUpdates(mLocationRequest, highAccuracyCallback, Looper.getMainLooper());
        } else {
            // Reported as an error here, while the interval variant below stays silent in the same
            // case.
            callback.onError(RoamErrors.locationServicesError());
        }
    }

    @SuppressLint("MissingPermission")
    private void requestTimedFusedUpdates(int interval, int distance) {
        if (GpsUtils.isLocationEnabled(context)) {
            // Creating location request object
            LocationRequest mLocationRequest = LocationRequest.create();
            // Setting priority of Location request from the desired accuracy
            switch (RoamTrackingMode.DesiredAccuracy.toEnum(preferences.getDesiredAccuracy())) {
                case HIGH:
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    break;
                case MEDIUM:
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    break;
                case LOW:
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                    break;
            }
            if (interval > 0) {
                // interval is given in seconds
                mLocationRequest.setInterval(interval * 1000L);
                mLocationRequest.setFastestInterval(interval * 1000L);
            } else {
                // With no interval, updates come as fast as available but only after the device
                // moves at least distance meters, e.g. 50 for 50 m.
                mLocationRequest.setInterval(0);
                mLocationRequest.setFastestInterval(0);
                mLocationRequest.setSmallestDisplacement(distance);
            }
            trackingClient = LocationServices.getFusedLocationProviderClient(context);
            trackingClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    @SuppressLint("MissingPermission")
    private void requestProviderUpdates(RoamTrackingMode.DesiredAccuracy desiredAccuracy) {
        // Desired accuracy picks the platform provider: MEDIUM uses network, LOW the passive
        // provider, and HIGH or any other value GPS.
        if (GpsUtils.isLocationEnabled(context)) {
            String provider;
            switch (desiredAccuracy) {
                case MEDIUM:
                    provider = LocationManager.NETWORK_PROVIDER;
                    break;
                case LOW:
                    provider = LocationManager.PASSIVE_PROVIDER;
                    break;
                default:
                    provider = LocationManager.GPS_PROVIDER;
                    break;
            }

            providerManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Zero minimum time and distance ask for every fix the provider produces;
            // handleLocation decides when to stop.
            providerManager.requestLocationUpdates(provider, 0,
                    0, providerLocationListener,
                    Looper.getMainLooper());
        } else {
            callback.onError(RoamErrors.locationServicesError());
        }
    }

    /**
     * Stops interval tracking only; the accuracy session and the timed window have their own stop
     * methods. References are kept, so a repeat call removes the same listeners again.
     */
    public void stopLocationUpdates() {
        if (gpsManager != null) {
            gpsManager.removeUpdates(locationListener);
        }
        if (trackingClient != null) {
            trackingClient.removeLocationUpdates(locationCallback);
        }

    }

    /**
     * Ends an accuracy session. Nulling both fields matters because handleLocation treats a
     * non-null field as a running session.
     */
    public void stopFusedUpdates() {
        if (providerManager != null) {
            providerManager.removeUpdates(providerLocationListener);
            providerManager = null;
        }
        if (locationClient != null) {
            locationClient.removeLocationUpdates(highAccuracyCallback);
            locationClient = null;
        }
    }


    /**
     * A tracking config with source GPS forces the GPS provider; otherwise the desired accuracy
     * picks it as in requestProviderUpdates. Nothing happens when location services are off.
     */
    public void requestProviderLocationUpdates(int interval, int distance) {
        if (GpsUtils.isLocationEnabled(context)) {
            String provider;
            if (preferences.isTrackingConfig() && preferences.getTrackingConfigSource().equals(Source.GPS)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                switch (RoamTrackingMode.DesiredAccuracy.toEnum(preferences.getDesiredAccuracy())) {
                    case MEDIUM:
                        provider = LocationManager.NETWORK_PROVIDER;
                        break;
                    case LOW:
                        provider = LocationManager.PASSIVE_PROVIDER;
                        break;
                    default:
                        provider = LocationManager.GPS_PROVIDER;
                        break;
                }
            }
            gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (interval > 0) {
                // Seconds become milliseconds in int arithmetic with no minimum distance, e.g. 15
                // gives 15000 ms.
                gpsManager.requestLocationUpdates(provider, interval * 1000,
                        0, locationListener,
                        Looper.getMainLooper());
            } else {
                // No minimum time, with distance as the minimum movement in meters between fixes.
                gpsManager.requestLocationUpdates(provider, 0,
                        distance, locationListener,
                        Looper.getMainLooper());
            }
        }
    }

    /**
     * Platform fallback for LAST_KNOWN: reads only the GPS provider cache and applies the same
     * zero-coordinate and mock rules as requestLastLocation. It stores the manager in gpsManager,
     * so stopLocationUpdates later removes locationListener from it.
     */
    private void useLastKnownLocation() {
        if (GpsUtils.isLocationEnabled(context)) {
            gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = LocationManager.GPS_PROVIDER;
            Location mLastLocation = gpsManager.getLastKnownLocation(provider);
            if (mLastLocation != null && mLastLocation.getLatitude() != 0.0 && mLastLocation.getLongitude() != 0.0) {
                if (GpsUtils.isMockLocation(context, mLastLocation)) {
                    if (preferences.isMock()) {
                        callback.onLocation(mLastLocation);
                    } else {
                        callback.onError(RoamErrors.mockAppInUse());
                    }
                } else {
                    callback.onLocation(mLastLocation);
                }
            } else {
                callback.onError(RoamErrors.dataNotFound());
            }
        } else {
            callback.onError(RoamErrors.locationServicesError());
        }
    }

    @SuppressLint("MissingPermission")
    private void requestTimedUpdates() {
        if (GpsUtils.isLocationEnabled(context)) {
            // Creating location request object
            LocationRequest mLocationRequest = LocationRequest.create();
            // Setting priority of Location request to high accuracy
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            // This will listen to updates for only 3 seconds with the help of handler.
            handler.postDelayed(timeoutRunnable, 3 * 1000);
            timedClient = LocationServices.getFusedLocationProviderClient(context);
            timedClient.requestLocationUpdates(mLocationRequest, timedCallback, Looper.getMainLooper());
        }
    }

    @SuppressLint("MissingPermission")
    public void startTimedUpdates() {
        if (GpsUtils.isPlayServicesAvailable(context)) {
            requestTimedUpdates();
        } else {
            requestGpsTimedUpdates();
        }
    }

    /**
     * Called by timeoutRunnable; it does not cancel a pending timeout, so calling it directly
     * still lets the runnable deliver lastLocation later.
     */
    public void stopTimedUpdates() {
        if (gpsTimedManager != null) {
            gpsTimedManager.removeUpdates(gpsLocationListener);
        }
        if (timedClient != null) {
            timedClient.removeLocationUpdates(timedCallback);
        }
    }

    /**
     * Fused client of an accuracy session, set by requestFusedUpdates and nulled by
     * stopFusedUpdates.
     */
    private FusedLocationProviderClient locationClient;

    /**
     * Window listener: each fix only updates lastLocation, and a disallowed mock fix is dropped
     * without an error, unlike the tracking callbacks.
     */
    private com.google.android.gms.location.LocationCallback timedCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> list = locationResult.getLocations();
            for (Location location : list) {
                if (GpsUtils.isMockLocation(context, location)) {
                    if (preferences.isMock()) {
                        updateLastLocation(location);
                    }
                } else {
                    updateLastLocation(location);
                }
            }
        }
    };

    /**
     * Later fixes overwrite earlier ones, so the window reports the newest fix, not the most
     * accurate.
     */
    private void updateLastLocation(Location location) {
        lastLocation = location;
    }

    /**
     * Runs on the main looper after 3 seconds. If no usable fix was seen, no callback fires at
     * all. lastLocation is shared with handleLocation, so a fix from other tracking can be
     * delivered here; once delivered it is dropped, so a later window without a fix does not
     * deliver it again.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Both timed sources stop first, so no fix lands after the result is chosen.
            stopTimedUpdates();
            // Same zero-coordinate rule as the last-location lookups: a fix with longitude 0.0 is
            // never reported.
            if (lastLocation != null && lastLocation.getLatitude() != 0.0 && lastLocation.getLongitude() != 0.0) {
                callback.onLocation(lastLocation);
            }
            lastLocation = null;
        }
    };

    /**
     * Platform counterpart of timedCallback for devices without Play Services, registered only on
     * the GPS provider.
     */
    private LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (GpsUtils.isMockLocation(context, location)) {
                if (preferences.isMock()) {
                    updateLastLocation(location);
                }
            } else {
                updateLastLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Same window as requestTimedUpdates on the platform GPS provider with no minimum time or
     * distance; with location services off, not even the timeout is posted.
     */
    @SuppressLint("MissingPermission")
    private void requestGpsTimedUpdates() {
        if (GpsUtils.isLocationEnabled(context)) {
            // This will listen to updates for only 3 seconds with the help of handler.
            handler.postDelayed(timeoutRunnable, 3 * 1000);
            gpsTimedManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            gpsTimedManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsLocationListener, Looper.getMainLooper());
        }
    }

    /**
     * Accuracy session callback with the same mock and availability handling as locationCallback;
     * each fix goes to handleLocation, which removes this callback once the session ends.
     */
    private com.google.android.gms.location.LocationCallback highAccuracyCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            GpsUtils.checkGpsStatus(context);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> list = locationResult.getLocations();
            for (Location location : list) {
                if (GpsUtils.isMockLocation(context, location)) {
                    if (preferences.isMock()) {
                        handleLocation(location);
                    } else {
                        callback.onError(RoamErrors.mockAppInUse());
                    }
                } else {
                    handleLocation(location);
                }
            }
        }
    };

    /**
     * Platform counterpart of highAccuracyCallback, registered by requestProviderUpdates and
     * removed by stopFusedUpdates.
     */
    private LocationListener providerLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (GpsUtils.isMockLocation(context, location)) {
                if (preferences.isMock()) {
                    handleLocation(location);
                } else {
                    callback.onError(RoamErrors.mockAppInUse());
                }
            } else {
                handleLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            // As in locationListener, only a disabled provider triggers the GPS status check.
            GpsUtils.checkGpsStatus(context);
        }
    };

}
