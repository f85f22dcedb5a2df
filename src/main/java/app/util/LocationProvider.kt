/*
 * Wraps the fused location provider client in three calls that each return a Play services Task:
 * the current fix, a fresh fix that may not be older than 0 ms, and the last known fix. Each call
 * starts its own request with its own CancellationTokenSource, which is not kept after the call.
 * The missing-permission lint is suppressed on every call, so the permission check is left to the
 * callers.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task

/**
 * One location fix on demand from the fused location provider, at high accuracy. The callers
 * hold the location permission before they ask. Screens may add it to their lifecycle.
 */
class LocationProvider(private val context: Context?) : DefaultLifecycleObserver {

    /**
     * Created on first use, so a provider built with a null context fails only when a location is
     * first asked for, as requireNotNull then throws IllegalArgumentException. All later calls
     * share this one client.
     */
    private val client by lazy { LocationServices.getFusedLocationProviderClient(requireNotNull(context)) }

    /** The current location; a fix the provider got moments ago may be reused. */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(): Task<Location> =
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token)

    /** A new fix, never a cached one. */
    @SuppressLint("MissingPermission")
    fun requestLocation(): Task<Location> =
        client.getCurrentLocation(
            CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMaxUpdateAgeMillis(0)
                .build(),
            CancellationTokenSource().token
        )

    /** The last known fix, or null. */
    @SuppressLint("MissingPermission")
    fun getLastLocation(): Task<Location> = client.lastLocation
}
