/*
 * Receiving side of the fused location callback: incoming binder transactions reach
 * dispatchTransaction and are decoded into calls on the subclass.
 */
package location2;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends ParcelableStubBase implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel parcel2, int flags) {
        // Code 1 carries one parcelable LocationResult2 and code 2 has no payload; any other code
        // returns false without reading the parcel.
        switch (transactionCode) {
            case 1:
                onLocationResult((LocationResult2) ParcelHelper.readParcelable(parcel, LocationResult2.CREATOR));
                break;
            case 2:
                this.onFlush();
                break;
            default:
                return false;
        }
        return true;
    }
}
