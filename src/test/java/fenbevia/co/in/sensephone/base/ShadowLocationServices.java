/*
 * Replaces the static factories of LocationServices in Robolectric tests, so each fused-location
 * or settings client is a dynamic proxy whose handler reads the application's LocationManager.
 * Update requests are bridged by wrapping each callback or listener in a platform listener
 * registered on GPS. The shared LISTENERS map keeps that wrapper, so a later removeLocationUpdates
 * with the same object can unregister it. The Activity overloads defer to the Context ones, so
 * every client in a test reads the same manager. Two static helpers build what tests inject: a
 * geofence broadcast and a timestamped fix.
 */
package fenbevia.co.in.sensephone.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The location device for tests (`@Config(shadows = ShadowLocationServices.class)`): the fused
 * location client and the settings client of the location library answer from Android's own
 * LocationManager, which Robolectric simulates (`shadowOf(locationManager).setProviderEnabled`,
 * `simulateLocation`). A fix is the GPS provider's last known location; update requests follow
 * the GPS provider, for a callback or a listener alike; the settings check passes while GPS is on
 * and fails with status 6 (resolution required) while it is off.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    /**
     * Maps the object the app passed to its platform wrapper, so removal must pass that same
     * object. It is static, so it is shared by every proxy in the process, and entries leave it
     * only through removeLocationUpdates.
     */
    private static final Map<Object, android.location.LocationListener> LISTENERS = new HashMap<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // The application context's manager is captured once per client; its Robolectric shadow is
        // what tests drive with setProviderEnabled and simulateLocation.
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Dispatch is by method name only, so every overload of a name gets the same
                    // answer whatever its parameters.
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            // Both return an already completed task holding GPS's last known
                            // location, which is null until a location has been simulated. Request
                            // arguments such as priority are ignored.
                            return Tasks.forResult(lastFix(manager));
                        case "requestLocationUpdates":
                            // Scans every argument rather than a fixed position, so overloads that
                            // place the callback or listener differently are handled alike.
                            // Requests, executors and loopers passed in are ignored, and delivery
                            // always goes to the main looper.
                            for (Object arg : args) {
                                if (arg instanceof LocationCallback) {
                                    LocationCallback callback = (LocationCallback) arg;
                                    // Each platform fix is wrapped in a one-element
                                    // LocationResult, so the callback sees exactly one location
                                    // per simulated update.
                                    android.location.LocationListener listener = fix ->
                                            callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
                                    // The wrapper is stored under the app's own object, because
                                    // removeLocationUpdates later receives that object, not the
                                    // wrapper.
                                    LISTENERS.put(callback, listener);
                                    // Zero minimum time and distance, so every simulated GPS
                                    // location is passed on.
                                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
                                } else if (arg instanceof com.google.android.gms.location.LocationListener) {
                                    // The method reference adapts the library listener's
                                    // onLocationChanged to the platform listener interface.
                                    android.location.LocationListener listener = ((com.google.android.gms.location.LocationListener) arg)::onLocationChanged;
                                    LISTENERS.put(arg, listener);
                                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
                                }
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            // Looks up only the first argument. An unknown object, or a
                            // PendingIntent that was never registered here, leaves nothing to
                            // remove, and the task still succeeds.
                            android.location.LocationListener listener = LISTENERS.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        case "hashCode":
                            // Object methods also reach the handler; identity semantics keep the
                            // proxy usable as a map key or in a set.
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient(test device)";
                        default:
                            // Any other method that returns a Task gets a completed one with a
                            // null result, so listeners chained on it still run. Other methods
                            // return null.
                            return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                    }
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        // The cast selects the Context overload; without it, the call would resolve to this method
        // and recurse.
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> {
                    // Ignores the requested settings and reads only whether GPS is enabled at the
                    // moment of the call.
                    if (method.getName().equals("checkLocationSettings")) {
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                        }
                        // Returns a failed task rather than throwing, so failure listeners on the
                        // task receive the ApiException through getException.
                        return Tasks.forException(new ApiException(new Status(6)));
                    }
                    if (method.getName().equals("isGoogleLocationAccuracyEnabled")) {
                        return Tasks.forResult(true);
                    }
                    // Every other method, equals and toString included, returns null; hashCode
                    // gets the identity hash so the proxy can still be hashed.
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
                });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        // Delegates through the Context overload, so Activity callers get the same GPS-driven
        // client.
        return getSettingsClient((Context) activity);
    }

    @SuppressWarnings("MissingPermission")
    private static Location lastFix(LocationManager manager) {
        // Only the GPS provider is read, so a location simulated on another provider never becomes
        // the last fix.
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /**
     * Fills a geofence broadcast as the geofencing client delivers it to a registered pending
     * intent: the transition (Geofence.GEOFENCE_TRANSITION_*), the triggering geofences by request
     * id (parcelled, as GeofencingEvent.fromIntent reads them) and the triggering fix.
     */
    public static Intent geofenceTransition(Intent intent, int transition, Location fix, String... requestIds) {
        // Each geofence is parcelled to bytes, because the list extra holds marshalled parcels,
        // not Geofence objects.
        ArrayList<byte[]> geofences = new ArrayList<>();
        for (String requestId : requestIds) {
            // A 100 m circle centred on the fix, so the triggering location always lies inside it.
            // Its transition type is the same one written to the transition extra.
            Geofence geofence = new Geofence.Builder().setRequestId(requestId)
                    .setCircularRegion(fix.getLatitude(), fix.getLongitude(), 100f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(transition)
                    .build();
            // The pooled parcel is recycled only after marshall has returned its bytes as a
            // separate array.
            Parcel parcel = Parcel.obtain();
            ((Parcelable) geofence).writeToParcel(parcel, 0);
            geofences.add(parcel.marshall());
            parcel.recycle();
        }
        // The extras are written into the caller's intent, and that same intent is returned, so
        // any action, package or component the caller set is kept.
        return intent.putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", fix);
    }

    /** A fix taken just now, as a provider reports it. */
    public static Location freshFix(String provider, double lat, double lng, float accuracy) {
        Location fix = new Location(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        // Wall-clock time and elapsed realtime are both set to now, so an age computed from either
        // clock is near zero.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
