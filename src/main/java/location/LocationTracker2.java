/*
 * Obtains location fixes for a caller-supplied callback, from either the Google Play fused
 * provider or the platform LocationManager, and ends each request with an onLocation or onError
 * call. Both listeners pass fixes through a mock check into processLocation, which applies the
 * accuracy threshold. Once a fix is delivered or an error is raised, it cancels the pending
 * timeout and removes both update registrations. A main-looper timer started alongside the updates
 * covers the case where no good fix arrives. SdkSettings supplies the tracking config, which can
 * force the source, replace the threshold and timeout, and keep the best inaccurate fix so far in
 * settings.
 */
package location;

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
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;

import app.settings.SdkSettings;

import util.GpsUtils;

import java.util.Date;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

import org.json.JSONObject;

import com.google.gson.JsonObject;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationTracker2 {
    private LocationCallback callback;
    /**
     * Accuracy threshold in metres, the unit of Location.getAccuracy; a fix is good when its
     * accuracy value is at or below it. processLocation overwrites it from the tracking config
     * when one is set.
     */
    private int minAccuracy;
    private Context context;
    private FusedLocationProviderClient fusedClient;
    private LocationManager locationManager;
    /**
     * Most recent fix seen by processLocation, with its speed already zeroed; the timeout task
     * falls back to it.
     */
    private Location lastLocation = null;

    /**
     * Runs timeoutTask on the main looper; updates are also requested on the main looper, so
     * update callbacks and the timer share the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SdkSettings settings;
    public LocationTracker2(Context context, LocationCallback callback, int accuracy) {
        this.context = context;
        this.callback = callback;
        this.minAccuracy = accuracy;
        this.settings = SdkSettings.getInstance(context);
    }

    // With a tracking config, inaccurate fixes are stored until the configured timeout,
    // after which the most accurate stored fix is delivered (or the request is discarded).
    private void processLocation(Location location) {
        // Speed is reported as 0 for every fix handled here, including the one kept in
        // lastLocation.
        location.setSpeed(0);
        lastLocation = location;
        try {
            if (settings.isTrackingConfig()) {
                minAccuracy = settings.getTrackingConfigAccuracy();
                // Example: with a config accuracy of 50, a fix of 30 is delivered at once, while a
                // fix of 80 falls to the storing branch below.
                if (location.getAccuracy() <= minAccuracy) {
                    cancelTimeout();
                    stopUpdates();
                    callback.onLocation(location);
                } else {
                    // Times are compared in the same unit as Date.getTime(). For example, a start
                    // 4000 ms ago with a timeout of 5000 is still inside the window. A timer is
                    // posted with a tracking config for the configured timeout, and the deadline is
                    // also checked whenever another inaccurate fix arrives.
                    if (new Date().getTime() - settings.getUpdateLocationStartTime() <= settings.getTrackingConfigTimeout()) {
                        // The first inaccurate fix in the window is stored as JSON, with its
                        // accuracy kept as text; later fixes replace it only if strictly more
                        // accurate, so a stored 80.0 is replaced by 60 but not by another 80.
                        if (settings.getUpdateLocationMinAccuracyLocation() == null) {
                            Log.e("TAG", "UpdateTest4: " + location.getAccuracy());
                            JsonObject locationJson = RequestBuilder.toLocationMap(location);
                            settings.setUpdateLocationMinAccuracyLocation(locationJson.toString());
                            settings.setUpdateLocationAccuracy(String.valueOf(location.getAccuracy()));
                        } else if (location.getAccuracy() < Double.valueOf(settings.getUpdateLocationAccuracy())) {
                            JsonObject locationJson = RequestBuilder.toLocationMap(location);
                            settings.setUpdateLocationMinAccuracyLocation(locationJson.toString());
                            settings.setUpdateLocationAccuracy(String.valueOf(location.getAccuracy()));
                        }
                    } else {
                        // Past the deadline, unless discarding is configured, the best stored fix
                        // is delivered, falling back to the current fix when nothing was stored in
                        // the window.
                        if (new Date().getTime() - settings.getUpdateLocationStartTime() > settings.getTrackingConfigTimeout()) {
                            if (!settings.isTrackingLocationDiscard()) {
                                if (settings.getUpdateLocationMinAccuracyLocation() == null) {
                                    settings.setUpdateLocationMinAccuracyLocation(RequestBuilder.toLocationMap(location).toString());
                                }
                                JSONObject object = new JSONObject(settings.getUpdateLocationMinAccuracyLocation());
                                // Rebuilds a Location from the stored JSON; the provider passed
                                // here is replaced by the stored provider field a few lines on.
                                Location bestLocation = new Location("ALL");
                                bestLocation.setAccuracy(Float.parseFloat(String.valueOf(object.get("accuracy"))));
                                bestLocation.setAltitude((Double) object.get("altitude"));
                                bestLocation.setLongitude((Double) object.get("longitude"));
                                bestLocation.setLatitude((Double) object.get("latitude"));
                                bestLocation.setBearing(Float.parseFloat(String.valueOf(object.get("bearing"))));
                                bestLocation.setSpeed(Float.parseFloat(String.valueOf(object.get("speed"))));
                                bestLocation.setProvider((String) object.get("provider"));
                                bestLocation.setTime((long) object.get("time"));
                                cancelTimeout();
                                stopUpdates();
                                callback.onLocation(bestLocation);

                            } else {
                                // Discard mode reports an accuracy error instead of delivering any
                                // inaccurate fix.
                                callback.onError(RoamErrors.accuracyOutOfRange());
                                cancelTimeout();
                                stopUpdates();
                            }
                        }
                    }
                }

            } else {
                // Without a tracking config, inaccurate fixes are ignored and updates continue, so
                // only the timeout ends the request in that case.
                if (location.getAccuracy() <= minAccuracy) {
                    cancelTimeout();
                    stopUpdates();
                } else {
                    return;
                }
                callback.onLocation(location);
            }
        } catch (Exception e) {
            // Any exception in the steps above, such as a JSON field of an unexpected type, is
            // logged and dropped, so no callback fires for that fix.
            Log.e("TAG", "UpdateLocationCallbackException: " + e.getMessage());
        }
    }

    /**
     * Common error exit: the timer and updates are stopped before the callback so that no further
     * fix or timeout follows the error.
     */
    private void reportError(RoamError error) {
        cancelTimeout();
        stopUpdates();
        callback.onError(error);
    }

    /**
     * Removes the pending timeout so it cannot fire after a result was delivered; does nothing
     * when either the handler or the task is already null.
     */
    private void cancelTimeout() {
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
    }
    private final com.google.android.gms.location.LocationCallback fusedCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // Reports an error only when GpsUtils says location is switched off, not on every loss
            // of availability.
            if (!GpsUtils.isLocationEnabled(context)) {
                reportError(RoamErrors.locationServicesError());
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                // && binds before ||, so a non-mock fix is always accepted and a mock fix only
                // when settings allow mocks; each fix in a batch is handled in order.
                if (GpsUtils.isMockLocation(context, location) && settings.isMock() || !GpsUtils.isMockLocation(context, location)) {
                    processLocation(location);
                } else {
                    reportError(RoamErrors.mockAppInUse());
                }
            }
        }
    };

    /**
     * Requests fused updates every 1000 ms at the priority matching the requested accuracy, arming
     * the timeout before registering; without permission it reports an error and starts nothing.
     */
    private void requestFusedUpdates(RoamTrackingMode.DesiredAccuracy accuracy) {
        if (GpsUtils.hasLocationPermission(context)) {
            LocationRequest request = new LocationRequest();
            switch (accuracy) {
                case HIGH:
                    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    break;
                case MEDIUM:
                    request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    break;
                case LOW:
                    request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                    break;
            }

            request.setInterval(1000);
            request.setFastestInterval(1000);
            // With a tracking config, the timer uses the configured timeout instead of 30000 ms,
            // and processLocation decides what is delivered at the deadline.
            handler.postDelayed(timeoutTask, settings.isTrackingConfig() ? settings.getTrackingConfigTimeout() : 30000);
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
            fusedClient.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper());
        } else callback.onError(RoamErrors.locationServicesError());
    }
    /**
     * Platform counterpart of fusedCallback, applying the same mock rule.
     */
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (GpsUtils.isMockLocation(context, location) && settings.isMock() || !GpsUtils.isMockLocation(context, location)) {
                processLocation(location);
            } else {
                reportError(RoamErrors.mockAppInUse());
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
            // Errors only when GpsUtils.isLocationEnabled reports false, not on every provider
            // that is disabled.
            if (!GpsUtils.isLocationEnabled(context)) reportError(RoamErrors.locationServicesError());
        }
    };

    //TIMEOUT 30 seconds, or the tracking config timeout
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // With a tracking config and at least one fix seen, the outcome is left to
            // processLocation instead of the plain fallback below.
            if (settings.isTrackingConfig() && lastLocation != null) {
                processLocation(lastLocation);
                return;
            }
            stopUpdates();
            // A fix at exactly 0.0 latitude or longitude counts as no fix; for example, no fix at
            // all after 30000 ms gives locationTimeout.
            if (lastLocation != null && lastLocation.getLatitude() != 0.0 && lastLocation.getLongitude() != 0.0) {
                callback.onLocation(lastLocation);
            } else {
                callback.onError(RoamErrors.locationTimeout());
            }
        }
    };


    /**
     * One-shot read of the GPS provider's cached fix, used when Play services are unavailable; no
     * updates or timer are started.
     */
    private void useLastKnownLocation() {
        if (GpsUtils.hasLocationPermission(context)) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A null fix, or one with a zero coordinate, counts as missing and gives dataNotFound.
            if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                if (GpsUtils.isMockLocation(context, location) && settings.isMock() || !GpsUtils.isMockLocation(context, location)) {
                    location.setSpeed(0);
                    stopUpdates();
                    callback.onLocation(location);
                } else {
                    reportError(RoamErrors.mockAppInUse());
                }
            } else {
                reportError(RoamErrors.dataNotFound());
            }
        } else callback.onError(RoamErrors.locationServicesError());
    }

    /**
     * Maps accuracy to a platform provider: MEDIUM to network, LOW to passive, and HIGH or
     * anything else to GPS.
     */
    private void requestPlatformUpdates(RoamTrackingMode.DesiredAccuracy accuracy) {
        if (GpsUtils.hasLocationPermission(context)) {
            String provider;
            switch (accuracy) {
                case MEDIUM:
                    provider = LocationManager.NETWORK_PROVIDER;
                    break;
                case LOW:
                    provider = LocationManager.PASSIVE_PROVIDER;
                    break;
                case HIGH:
                default:
                    provider = LocationManager.GPS_PROVIDER;
            }
            handler.postDelayed(timeoutTask, settings.isTrackingConfig() ? settings.getTrackingConfigTimeout() : 30000);
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A minimum time of 0 and a minimum distance of 0 ask for every update the provider
            // produces.
            locationManager.requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
        } else callback.onError(RoamErrors.locationServicesError());
    }
    /**
     * Removes whichever registrations exist; null clients are skipped, so it can run before any
     * updates were requested.
     */
    private void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }

        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }
    }

    /**
     * Asynchronous one-shot read of the fused provider's last fix; the same zero-coordinate and
     * mock rules apply, and a failed task also reports dataNotFound.
     */
    public void requestLastLocation() {
        if (GpsUtils.hasLocationPermission(context)) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
            fusedClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                        if (GpsUtils.isMockLocation(context, location) && settings.isMock() || !GpsUtils.isMockLocation(context, location)) {
                            location.setSpeed(0);
                            stopUpdates();
                            callback.onLocation(location);
                        } else {
                            reportError(RoamErrors.mockAppInUse());
                        }
                    } else {
                        reportError(RoamErrors.dataNotFound());
                    }
                }
            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    reportError(RoamErrors.dataNotFound());
                                }
                            });
        } else callback.onError(RoamErrors.locationServicesError());
    }

    /**
     * Play services availability chooses between fused and platform updates, but a tracking config
     * with a source other than ALL overrides that choice: LAST_KNOWN reads a cached fix and GPS
     * forces platform GPS at HIGH. Under a tracking config, any other source value starts nothing.
     */
    public void startTracking(RoamTrackingMode.DesiredAccuracy accuracy) {
        if (GpsUtils.isPlayServicesAvailable(context)) {
            if (settings.isTrackingConfig() && !settings.getTrackingConfigSource().equals(Source.ALL)) {
                if (settings.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                    requestLastLocation();
                } else if (settings.getTrackingConfigSource().equals(Source.GPS)) {
                    requestPlatformUpdates(RoamTrackingMode.DesiredAccuracy.HIGH);
                }
            }else {
                requestFusedUpdates(accuracy);
            }
        } else {
            if (settings.isTrackingConfig() && !settings.getTrackingConfigSource().equals(Source.ALL)) {
                if (settings.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                    useLastKnownLocation();
                } else if (settings.getTrackingConfigSource().equals(Source.GPS)) {
                    requestPlatformUpdates(RoamTrackingMode.DesiredAccuracy.HIGH);
                }
            } else {
                requestPlatformUpdates(accuracy);
            }
        }
    }

}
