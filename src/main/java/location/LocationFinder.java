package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.valnetia.sdk.Source;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;

import utils.GpsUtils;

import location3.FusedLocationCallback;
import location3.FusedLocationClient;
import location3.FusedLocationServices;

import com.google.android.gms.tasks.OnSuccessListener;

import app.settings.SdkSettings;

/**
 * Finds one location per run and sends it as a broadcast. Last-known, balanced or network fixes
 * are sent at once and do not end the run. A high-accuracy or GPS fix ends the run only when its
 * accuracy is within accuracyThreshold; otherwise the timeout sends the newest fix seen.
 */
public class LocationFinder {
    /**
     * Timeout in milliseconds, 30000. Divided by 30 it gives the 1000 ms update interval of the
     * fused requests.
     */
    private final int DELAY = 30 * 1000;

    private final Context context;
    private final int accuracyThreshold;

    private FusedLocationClient fusedClient;
    private FusedLocationClient highAccuracyClient;
    private LocationManager gpsManager, networkManager;

    /**
     * Newest fix from any provider, kept so the timeout can still send something. Network fixes
     * also land here, so the timeout may send one of them.
     */
    private Location lastLocation = null;
    private Handler timeoutHandler;
    private Runnable timeoutTask;
    private final SdkSettings settings;

    public LocationFinder(Context context, int accuracyThreshold) {
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.accuracyThreshold = accuracyThreshold;
        this.settings = SdkSettings.getInstance(context);
        this.timeoutTask =
                new Runnable() {
                    @Override
                    public void run() {
                        stopUpdates();
                        // A fix at exactly 0.0 latitude or longitude counts as no fix and gives a
                        // timeout error.
                        if (lastLocation != null && lastLocation.getLatitude() != 0.0 && lastLocation.getLongitude() != 0.0) {
                            sendResult(lastLocation, null);
                        } else {
                            sendResult(null, RoamErrors.locationTimeout());
                        }
                    }
                };
    }

    /**
     * Source LAST_KNOWN only reads the cached fix, and no timeout is posted. Source GPS skips the
     * cached and balanced/network requests and waits for high accuracy only. Any other source runs
     * all three, so several broadcasts can go out in one run.
     */
    public void startLocating() {


        if (GpsUtils.isPlayServicesAvailable(context)) {
            if (settings.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                requestLastKnownLocation();
            } else {
                if (!settings.getTrackingConfigSource().equals(Source.GPS)){
                    requestLastKnownLocation();
                    requestBalanced();
                }
                requestHighAccuracy();
            }
        } else {
            // Without Play Services, fall back to the platform LocationManager
            if (settings.getTrackingConfigSource().equals(Source.LAST_KNOWN)) {
                useLastKnown();
            } else {
                if (!settings.getTrackingConfigSource().equals(Source.GPS)) {
                    useLastKnown();
                    requestNetwork();
                }
                requestGps();
            }
        }
    }


    public void requestLastKnownLocation() {

        if (GpsUtils.hasLocationPermission(context)) {
            FusedLocationClient fusedLocationClient =
                    FusedLocationServices.getClient(context);

            fusedLocationClient.getLastLocation()

                    .addOnSuccessListener(
                            new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {


                                    // Null fixes and those at 0.0 on either axis are dropped, so
                                    // no broadcast goes out.
                                    if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                                        // Mock fixes pass only when settings.isMock() is set.
                                        // Otherwise they are dropped without a broadcast.
                                        if ((GpsUtils.isMockLocation(context, location) && settings.isMock()) || !GpsUtils.isMockLocation(context, location)) {
                                            // Speed is zeroed because a cached fix is not a live
                                            // measurement.
                                            location.setSpeed(0);
                                            location.setProvider("last_known");
                                            sendResult(location, null);
                                        } else {
                                            //Do nothing
                                        }
                                    }
                                }
                            });
        }
    }

    /**
     * Every GPS-grade fix replaces lastLocation, so the timeout sends the latest fix even when it
     * is too coarse. Only a fix with accuracy <= accuracyThreshold meters ends the run early.
     */
    private void acceptGpsFix(Location location) {
        location.setSpeed(0);
        location.setProvider("gps");
        lastLocation = location;
        if (location.getAccuracy() <= accuracyThreshold) {
            cancelTimeout();
            stopUpdates();
            sendResult(location, null);
        }
    }



    /**
     * The broadcast is limited to this app's own package. An error wins over a location. With both
     * null, the intent carries neither extra.
     */
    private void sendResult(Location location, RoamError error) {
        try {
            Intent initLocIntent = new Intent();
            initLocIntent.setAction("com.valnetia.android.RECEIVED");
            initLocIntent.setPackage(context.getPackageName());
            initLocIntent.putExtra("packageName", context.getPackageName());
            if (error != null) {
                initLocIntent.putExtra("error", error);
            } else if (location != null) {
                initLocIntent.putExtra("com.valnetia.current.LOCATION", location);
            }
            context.sendBroadcast(initLocIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Ends the run at once: the pending timeout must be cancelled first, or it would fire later
     * and send a second result.
     */
    private void reportError(RoamError error) {
        cancelTimeout();
        stopUpdates();
        sendResult(null, error);
    }

    private final FusedLocationCallback fusedCallback =
            new FusedLocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability availability) {
                    super.onLocationAvailability(availability);
                    // Balanced updates stop quietly when location is switched off; only the
                    // high-accuracy path reports an error.
                    if (!GpsUtils.isLocationEnabled(context)) {
                        fusedClient.removeLocationUpdates(fusedCallback);
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    for (Location l : locationResult.getLocations()) {
                        if ((GpsUtils.isMockLocation(context, l) && settings.isMock()) ||
                                !GpsUtils.isMockLocation(context, l)) {
                            handleNetworkLocation(l);
                        } else {
                            // A mock fix that is not allowed stops balanced updates without
                            // reporting. Later fixes in the same batch are still checked.
                            fusedClient.removeLocationUpdates(fusedCallback);
                        }
                    }
                }
            };

    private final FusedLocationCallback highAccuracyCallback =
            new FusedLocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability availability) {
                    super.onLocationAvailability(availability);
                    if (!GpsUtils.isLocationEnabled(context)) {
                        reportError(RoamErrors.locationServicesError());
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    for (Location l : locationResult.getLocations()) {
                        if ((GpsUtils.isMockLocation(context, l) && settings.isMock()) ||
                                !GpsUtils.isMockLocation(context, l)) {
                            acceptGpsFix(l);
                        } else {
                            // A mock fix that is not allowed ends the whole run with an error.
                            reportError(RoamErrors.mockAppInUse());
                        }
                    }
                }
            };

    /**
     * Accepts a coarse fix: sends it and stops the coarse sources after the first one.
     * High-accuracy or GPS updates and the timeout keep running.
     */
    private void handleNetworkLocation(Location l) {

        l.setSpeed(0);
        l.setProvider("network");
        lastLocation = l;
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }
        if (networkManager != null) {
            networkManager.removeUpdates(networkListener);
        }
        sendResult(l, null);
    }

    /**
     * Nulls the handler so the task can't be reposted. After this, requestHighAccuracy or
     * requestGps would throw a NullPointerException, so an instance serves one run only.
     */
    private void cancelTimeout() {
        if (this.timeoutHandler != null && this.timeoutTask != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutTask);
            timeoutHandler = null;
            timeoutTask = null;
        }
    }

    private void requestHighAccuracy() {

        if (GpsUtils.hasLocationPermission(context)) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(DELAY / 30L);
            locationRequest.setFastestInterval(DELAY / 30L);
            // The timeout is armed before updates start, so a run that never gets a fix still
            // ends.
            timeoutHandler.postDelayed(timeoutTask, DELAY);

            highAccuracyClient =
                    FusedLocationServices.getClient(context);

            highAccuracyClient.requestLocationUpdates(locationRequest, highAccuracyCallback, Looper.getMainLooper());
        } else {
            // Missing permission is reported as a location services error.
            sendResult(null, RoamErrors.locationServicesError());
        }
    }

    private void requestBalanced() {

        if (GpsUtils.hasLocationPermission(context)) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(DELAY / 30L);
            locationRequest.setFastestInterval(DELAY / 30L);

            fusedClient =
                    FusedLocationServices.getClient(context);

            fusedClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper());
        }
    }

    @SuppressLint("MissingPermission")
    private void requestGps() {

        if (GpsUtils.hasLocationPermission(context)) {
            // Armed before registering, as on the fused path.
            timeoutHandler.postDelayed(timeoutTask, DELAY);
            gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 0 ms and 0 m ask for every GPS fix as soon as it arrives.
            gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, Looper.getMainLooper());
        } else {
            sendResult(null, RoamErrors.locationServicesError());
        }
    }

    @SuppressLint("MissingPermission")
    private void useLastKnown() {

        if (GpsUtils.hasLocationPermission(context)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider's cache is read. This local shadows the lastLocation field, so
            // the timeout never sees it.
            Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastLocation != null && lastLocation.getLatitude() != 0.0 && lastLocation.getLongitude() != 0.0) {
                if ((GpsUtils.isMockLocation(context, lastLocation) && settings.isMock()) ||
                        !GpsUtils.isMockLocation(context, lastLocation)) {
                    lastLocation.setSpeed(0);
                    lastLocation.setProvider("last_known");
                    sendResult(lastLocation, null);
                } else {
                    //Do nothing
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void requestNetwork() {


        if (GpsUtils.hasLocationPermission(context)) {

            networkManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener, Looper.getMainLooper());
        }
    }

    /**
     * Stops only the high-accuracy and GPS sources. The coarse sources are stopped by
     * handleNetworkLocation or on provider and mock events.
     */
    private void stopUpdates() {
        if (highAccuracyClient!= null) {
            highAccuracyClient.removeLocationUpdates(highAccuracyCallback);
        }

        if (gpsManager != null) {
            gpsManager.removeUpdates(gpsListener);
        }
    }

    private final android.location.LocationListener networkListener =
            new android.location.LocationListener() {
                public void onLocationChanged(Location loc) {
                    if ((GpsUtils.isMockLocation(context, loc) && settings.isMock()) ||
                            !GpsUtils.isMockLocation(context, loc)) {
                        handleNetworkLocation(loc);
                    } else {
                        // A rejected mock fix stops network updates without reporting.
                        networkManager.removeUpdates(networkListener);
                    }
                }

                public void onProviderDisabled(String provider) {
                    if (!GpsUtils.isLocationEnabled(context)) {
                        networkManager.removeUpdates(networkListener);
                    }
                }

                public void onProviderEnabled(String provider) {
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };

    private final LocationListener gpsListener =
            new LocationListener() {
                public void onLocationChanged(Location loc) {
                    if ((GpsUtils.isMockLocation(context, loc) && settings.isMock()) ||
                            !GpsUtils.isMockLocation(context, loc)) {
                        acceptGpsFix(loc);
                    } else {
                        reportError(RoamErrors.mockAppInUse());
                    }
                }

                public void onProviderDisabled(String provider) {
                    if (!GpsUtils.isLocationEnabled(context)) {
                        reportError(RoamErrors.locationServicesError());
                    }
                }

                public void onProviderEnabled(String provider) {
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };
}
