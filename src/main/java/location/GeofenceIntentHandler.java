/*
 * One process-wide instance turns each geofencing broadcast into tracking state. handleIntent
 * parses the event and acts on two transitions only. An exit clears the stationary flag, sets the
 * exit flag, hands the triggering fix to a new LocationManager2 as MOVING, and refreshes the
 * service. A dwell sets stationary and clears the exit flag. Any other transition, such as an
 * enter, changes nothing.
 */
package location;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import app.location.LocationManager2;
import app.settings.SdkSettings;

/**
 * Handles the SDK's geofence broadcast: leaving the fence around the last stop means the device
 * moves again, so the fix that left it is handled as moving and tracking resumes; staying inside
 * marks the device stationary.
 */
public final class GeofenceIntentHandler {

    private static GeofenceIntentHandler instance;

    private final Context context;

    private GeofenceIntentHandler(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two first calls create only one instance; later calls ignore their context.
     */
    public static synchronized GeofenceIntentHandler getInstance(Context context) {
        if (instance == null) {
            instance = new GeofenceIntentHandler(context);
        }
        return instance;
    }

    public void handleIntent(Intent intent) throws Exception {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event, or one reporting an error, returns before any setting is touched.
        if (event == null || event.hasError()) {
            return;
        }
        SdkSettings settings = SdkSettings.getInstance(context);
        LocationManager2 locationManager = new LocationManager2(context);
        if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {
            settings.setStationary(false);
            settings.setGeofenceExit(true);
            // The event may carry no fix; then the flags are still set and the service is still
            // refreshed.
            if (event.getTriggeringLocation() != null) {
                locationManager.handleLocation(event.getTriggeringLocation(), com.valnetia.sdk.models.TripCalculator.MovementState.MOVING);
            }
            locationManager.refreshService();
        } else if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_DWELL) {
            settings.setStationary(true);
            settings.setGeofenceExit(false);
        }
    }
}
