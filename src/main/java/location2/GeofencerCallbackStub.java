/*
 * Receiving side of the geofencer callback: dispatchTransaction decodes each transaction code into
 * one of the three result methods.
 */
package location2;

import android.app.PendingIntent;
import android.os.Parcel;

public abstract class GeofencerCallbackStub extends ParcelableStubBase implements GeofencerCallback {
    public GeofencerCallbackStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel parcel2, int flags) {
        // Each case reads the status int first and then its payload, since parcel values must be
        // read in the order they were written: codes 1 and 2 carry a string array, code 3 a
        // PendingIntent. Other codes return false.
        switch (transactionCode) {
            case 1:
                onAddGeofencesResult(parcel.readInt(), parcel.createStringArray());
                break;
            case 2:
                onRemoveGeofencesByIdsResult(parcel.readInt(), parcel.createStringArray());
                break;
            case 3:
                onRemoveGeofencesByIntentResult(parcel.readInt(), (PendingIntent) ParcelHelper.readParcelable(parcel, PendingIntent.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }
}
