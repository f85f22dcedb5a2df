/*
 * Sending side of the location manager binder interface: each method fills a parcel from
 * obtainData in a fixed order and sends it under a fixed transaction code through the
 * ServiceProxyBase helpers. The two methods with a return value use transactForReply, read the
 * answer from the reply and then recycle it; the rest use transactVoid. The write order in each
 * method must match what the service reads, so arguments cannot be reordered on this side alone.
 */
package location2;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import callbacks.MockModeCallback;
import common.LocationAvailability;
import location3.CurrentLocationRequest;
import location3.GeofenceRequest;
import location3.LocationAvailabilityRequest;
import location3.LocationSettingsRequest;

public final class LocationManagerServiceProxy extends ServiceProxyBase implements LocationManagerService {
    LocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final LocationAvailability getLocationAvailability(LocationAvailabilityRequest request, LocationStatusCallback callback) {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeInterface(parcel, callback);
        // The answer arrives as a strong binder and is wrapped as a LocationAvailability
        // interface, not unparcelled.
        Parcel reply = transactForReply(87, parcel);
        LocationAvailability result = LocationAvailability.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it; it must not be used
        // after this.
        reply.recycle();
        return result;
    }

    @Override
    public final void requestLocationUpdatesWithIntent(GeofenceRequest request, PendingIntent pendingIntent, GeofencerCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeInterface(data, callback);
        transactVoid(57, data);
    }

    @Override
    public final void setMockMode(boolean z) {
        Parcel data = obtainData();
        // The flag goes through ParcelHelper.writeBoolean, the same helper setMockLocationEnabled
        // uses.
        ParcelHelper.writeBoolean(data, z);
        transactVoid(12, data);
    }

    @Override
    public final void registerGeofences(LocationSettingsRequest request, GeofenceCallbackHolder callback, String str) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeInterface(data, callback);
        data.writeString(null);
        transactVoid(63, data);
    }

    @Override
    public final void removeGeofences(PendingIntent pendingIntent, GeofencerCallback callback, String str) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeInterface(data, callback);
        // The string is the last value written, after the PendingIntent and the callback binder.
        data.writeString(str);
        transactVoid(2, data);
    }

    @Override
    public final void requestLocationUpdatesWithRequest(LocationRequestUpdate request) {
        Parcel data = obtainData();
        // All request details, callbacks included, travel inside the one parcelable.
        ParcelHelper.writeParcelable(data, request);
        transactVoid(59, data);
    }

    @Override
    public final void getCurrentLocationWithCallback(CurrentLocationRequest request, LocationStatusCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeInterface(data, callback);
        transactVoid(82, data);
    }

    @Override
    public final void setMockLocationEnabled(boolean z, MockModeCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        ParcelHelper.writeInterface(data, callback);
        transactVoid(84, data);
    }

    @Override
    public final void removeLocationUpdatesWithCallback(ServiceRequestData request) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        transactVoid(75, data);
    }

    @Override
    public final Location getLastLocation() {
        // Nothing is written beyond what obtainData supplies; the reply holds one parcelable
        // Location.
        Parcel reply = transactForReply(7, obtainData());
        Location location = (Location) ParcelHelper.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
}
