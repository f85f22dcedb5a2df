/*
 * Receiving end of the location status callback: transaction code 1 is decoded into
 * onLocationStatusResult.
 */
package location2;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends ParcelableStubBase implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel parcel2, int flags) {
        switch (transactionCode) {
            case 1:
                // The Status is read before the Location, so the sender must write them in that
                // order; every other code returns false.
                onLocationStatusResult(
                        (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR),
                        (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR));
                return true;
        }
        return false;
    }
}
