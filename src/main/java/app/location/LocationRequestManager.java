/*
 * A process-wide wrapper around the Play services GeofencingClient. getInstance creates it once
 * from the application context. send builds one fence at the fix, wraps the receiver action in a
 * broadcast PendingIntent limited to this package, removes the old fence by its fixed id, and then
 * registers the new fence.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Fences the place of the last fix: leaving the circle of the given radius (metres) sends the
 * SDK's geofence broadcast ("dev.roam.sdk.RoamReceiver.GEOFENCE"), which wakes tracking up again.
 * Each new fence replaces the previous one.
 */
public final class LocationRequestManager {

    /**
     * The fixed request id is what lets removeGeofences clear the previous fence before the new
     * one is added.
     */
    private static final String FENCE_ID = "roam_stop_fence";

    private static LocationRequestManager instance;

    private final Context context;
    private final GeofencingClient client;

    private LocationRequestManager(Context context) {
        // Only the application context is kept, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.client = LocationServices.getGeofencingClient(this.context);
    }

    /**
     * synchronized keeps two concurrent first calls from creating two instances. The context
     * passed to later calls is ignored.
     */
    public static synchronized LocationRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationRequestManager(context);
        }
        return instance;
    }

    /**
     * @param radius metres around the fix
     * @param dwellSeconds how long the device must stay inside before it counts as stopped
     */
    @SuppressLint("MissingPermission")
    public void send(Location location, int radius, int dwellSeconds) {
        // The fence reports both an exit and a dwell of loiteringDelay inside the circle. It never
        // expires, so it lasts until the next send replaces it.
        Geofence fence = new Geofence.Builder()
                .setRequestId(FENCE_ID)
                .setCircularRegion(location.getLatitude(), location.getLongitude(), radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(Math.max(dwellSeconds, 1) * 1000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL)
                .build();
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(0)
                .addGeofence(fence)
                .build();
        Intent intent = new Intent("dev.roam.sdk.RoamReceiver.GEOFENCE").setPackage(context.getPackageName());
        // Request code 0 plus FLAG_UPDATE_CURRENT reuse one PendingIntent across calls.
        // FLAG_MUTABLE lets Play services attach the geofencing event to the intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // Both calls return Tasks that are not awaited, so the removal and the addition run
        // asynchronously.
        client.removeGeofences(java.util.Collections.singletonList(FENCE_ID));
        client.addGeofences(request, pendingIntent);
    }
}
