/*
 * Forwards periodic location fixes to LocationManager2 as STOP-state updates, but only when enough
 * time has passed since the stored last known location. start(duration) registers high-accuracy
 * fused updates when Play Services is available and GPS provider updates otherwise. Both kinds are
 * spaced duration seconds apart and delivered on the main looper. stop() removes whichever
 * registrations exist, and one shared instance serves the process.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.valnetia.sdk.models.TripCalculator;

import app.error.WrappedCheckedException;
import app.location.LocationManager2;
import app.settings.SdkSettings;

import util.GpsUtils;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

public class PassiveLocator {
    private FusedLocationProviderClient fusedClient;
    private LocationManager gpsManager;

    /**
     * Single shared instance, created on the first getInstance call; later calls ignore their
     * context argument.
     */
    private static PassiveLocator instance;
    private LocationManager2 updateSender;

    private PassiveLocator(Context context) {
        // The application context is kept so the long-lived singleton does not hold an activity or
        // service.
        this.context = context.getApplicationContext();
        this.settings = SdkSettings.getInstance(context);
        this.updateSender = new LocationManager2(context);
    }

    private Context context;

    public static synchronized PassiveLocator getInstance(Context context) {
        if (instance == null) {
            instance = new PassiveLocator(context);
        }
        return instance;
    }

    private SdkSettings settings;

    private void handleLocation(Location location) {

        // A WrappedCheckedException from the settings or the sender is swallowed, so that fix is
        // simply skipped.
        try {
            // Threshold is half the stationary interval, in ms. An interval of 120 s gives 60 000
            // ms, so a fix 45 s after the stored location is dropped and one 70 s after it is
            // forwarded.
            int timeoutThreshold = (this.settings.getStationaryInterval() * 1000) / 2;
            Location last = this.settings.getLastKnownLocation();
            if (location.getTime() - last.getTime() >= timeoutThreshold) {
                this.updateSender.handleLocation(location, TripCalculator.MovementState.STOP);
            }
        } catch (WrappedCheckedException e) {

        }
    }

    private com.google.android.gms.location.LocationCallback fusedCallback =
            new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    for (Location l : locationResult.getLocations()) {
                        // Mock fixes are dropped silently unless settings.isMock() allows them.
                        if ((GpsUtils.isMockLocation(context, l) && settings.isMock()) ||
                                !GpsUtils.isMockLocation(context, l)) {
                            handleLocation(l);
                        }
                    }
                }
            };

    private LocationListener gpsListener =
            new LocationListener() {
                public void onLocationChanged(Location loc) {
                    if ((GpsUtils.isMockLocation(context, loc) && settings.isMock()) ||
                            !GpsUtils.isMockLocation(context, loc)) {
                        handleLocation(loc);
                    }
                }

                public void onProviderDisabled(String provider) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };


    @SuppressLint("MissingPermission")
    private void requestFusedUpdates(int duration) {
        if (GpsUtils.hasLocationPermission(this.context)) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // duration is in seconds; the interval and fastest interval are equal, so updates
            // arrive about duration*1000 ms apart.
            locationRequest.setInterval(duration * 1000L);
            locationRequest.setFastestInterval(duration * 1000L);
            fusedClient = LocationServices.getFusedLocationProviderClient(this.context);
            fusedClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper());
        }
    }

    @SuppressLint("MissingPermission")
    private void requestGpsUpdates(int duration) {

        if (GpsUtils.hasLocationPermission(context)) {
            gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // duration*1000 is the minimum time between GPS updates in ms, with no minimum
            // distance.
            gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, duration * 1000, 0, gpsListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        if (gpsManager != null) {
            this.gpsManager.removeUpdates(gpsListener);
        }
        if (fusedClient != null) {
            this.fusedClient.removeLocationUpdates(fusedCallback);
        }
    }

    /**
     * Uses exactly one source, fused when Play Services is available and GPS otherwise; a missing
     * permission makes the call do nothing.
     */
    public void start(int duration) {
        if (GpsUtils.isPlayServicesAvailable(context)) {
            requestFusedUpdates(duration);
        } else {
            requestGpsUpdates(duration);
        }
    }
}
