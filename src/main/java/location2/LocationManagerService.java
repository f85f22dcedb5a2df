/*
 * Client view of the remote location manager service; each method maps to one binder transaction
 * in LocationManagerServiceProxy. Only getLocationAvailability and getLastLocation return a value.
 * All but setMockMode take a callback or a request object.
 */
package location2;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;

import callbacks.MockModeCallback;
import common.LocationAvailability;
import location3.CurrentLocationRequest;
import location3.GeofenceRequest;
import location3.LocationAvailabilityRequest;
import location3.LocationSettingsRequest;

public interface LocationManagerService extends IInterface {
    LocationAvailability getLocationAvailability(LocationAvailabilityRequest request, LocationStatusCallback callback);

    void requestLocationUpdatesWithIntent(GeofenceRequest request, PendingIntent pendingIntent, GeofencerCallback callback);

    /**
     * Takes only the flag; setMockLocationEnabled is the variant that also takes a callback.
     */
    @Deprecated
    void setMockMode(boolean mockMode);

    void registerGeofences(LocationSettingsRequest request, GeofenceCallbackHolder callback, String str);

    void removeGeofences(PendingIntent pendingIntent, GeofencerCallback callback, String str);

    void requestLocationUpdatesWithRequest(LocationRequestUpdate request);

    void getCurrentLocationWithCallback(CurrentLocationRequest request, LocationStatusCallback callback);

    void setMockLocationEnabled(boolean z, MockModeCallback callback);

    void removeLocationUpdatesWithCallback(ServiceRequestData request);

    /**
     * Blocking counterpart to getCurrentLocationWithCallback, which reports through a
     * LocationStatusCallback instead.
     */
    @Deprecated
    Location getLastLocation();
}
