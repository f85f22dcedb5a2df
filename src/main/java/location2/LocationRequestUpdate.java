/*
 * Safe-parcelable bundle for one location-update operation: an optional internal request,
 * PendingIntent and tag, plus up to three callback interfaces. The constructor turns each raw
 * IBinder back into an interface, and writeToParcel turns each interface back into its binder, so
 * instances round-trip through LocationRequestUpdateCreator. The two factories build version-2
 * instances carrying a callback or a listener, each with an optional fused callback.
 */
package location2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import location3.LocationCallback;
import location3.LocationCallbackStub;
import location3.LocationListener3;
import location3.LocationListenerStub;
import safeparcel.SafeParcelableBase;
import safeparcel.SafeParcelWriter;

public final class LocationRequestUpdate extends SafeParcelableBase {
    public static final Parcelable.Creator<LocationRequestUpdate> CREATOR = new LocationRequestUpdateCreator();
    private final int version;
    private final LocationRequestInternal request;
    private final LocationListener3 listener;
    private final PendingIntent pendingIntent;
    private final LocationCallback clientListener;
    private final FusedLocationCallback fusedCallback;
    private final String tag;

    /**
     * A null binder leaves the matching interface null; the listener and client callback are
     * wrapped through their stubs' asInterface.
     */
    LocationRequestUpdate(int version, LocationRequestInternal request, IBinder locationListenerIBinder, IBinder locationCallbackIBinder, PendingIntent pendingIntent, IBinder fusedLocationCallbackIBinder, String str) {
        FusedLocationCallback fusedLocationCallbackProxies = null;
        this.version = version;
        this.request = request;
        this.listener = locationListenerIBinder != null ? LocationListenerStub.asInterface(locationListenerIBinder) : null;
        this.pendingIntent = pendingIntent;
        this.clientListener = locationCallbackIBinder != null ? LocationCallbackStub.asInterface(locationCallbackIBinder) : null;
        if (fusedLocationCallbackIBinder != null) {
            // When the binder lives in this process, queryLocalInterface gives back the local
            // object and it is used directly; otherwise a FusedLocationCallbackBinderProxy is made
            // to forward calls.
            IInterface localInterface = fusedLocationCallbackIBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fusedLocationCallbackProxies = localInterface instanceof FusedLocationCallback ? (FusedLocationCallback) localInterface : new FusedLocationCallbackBinderProxy(fusedLocationCallbackIBinder);
        }
        this.fusedCallback = fusedLocationCallbackProxies;
        this.tag = str;
    }

    public static LocationRequestUpdate fromFusedCallback(LocationCallback locationCallback, FusedLocationCallback fusedLocationProviderCallback) {
        // The callbacks are cast straight to IBinder, so each must itself be a binder object such
        // as a stub; any other implementation throws ClassCastException here.
        return new LocationRequestUpdate(2, null, null, (IBinder) locationCallback, null, fusedLocationProviderCallback == null ? null : (IBinder) fusedLocationProviderCallback, null);
    }

    public static LocationRequestUpdate fromListener(LocationListener3 locationListenerIBinder, FusedLocationCallback fusedLocationCallbackIBinder) {
        // Same casts as fromFusedCallback, with the listener in the listener slot and no client
        // callback.
        return new LocationRequestUpdate(2, null, (IBinder) locationListenerIBinder, null, null, fusedLocationCallbackIBinder == null ? null : (IBinder) fusedLocationCallbackIBinder, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.request, i, false);
        // Each interface is written as its binder; a null interface writes a null binder.
        SafeParcelWriter.writeIBinder(parcel, 3, this.listener == null ? null : this.listener.asBinder(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, i, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.clientListener == null ? null : this.clientListener.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 6, this.fusedCallback != null ? this.fusedCallback.asBinder() : null, false);
        // Id 7 is never written; the tag goes under id 8, which is where the creator reads it.
        SafeParcelWriter.writeString(parcel, 8, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
