package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

/**
 * One-shot fixes for a screen from the fused location provider: a fresh high-accuracy fix or the
 * last known one. Screens add it to their lifecycle; callers hold the location permission.
 */
public class LocationProvider implements DefaultLifecycleObserver {
    private final FusedLocationProviderClient client;

    public LocationProvider(Context context) {
        client = LocationServices.getFusedLocationProviderClient(context);
    }

    /** A fresh fix; the task's result is null when none can be had. */
    @SuppressLint("MissingPermission")
    public Task<Location> getCurrentLocation() {
        return client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null);
    }

    /** {@link #getCurrentLocation()}, for screens that ask for "a location". */
    public Task<Location> requestLocation() {
        return getCurrentLocation();
    }

    /** The last known fix, or null. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        return client.getLastLocation();
    }
}
