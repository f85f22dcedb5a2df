/*
 * Receiving side of the LocationCallback Binder interface. v decodes an incoming transaction into
 * a call on onLocationResult or onLocationAvailability, which subclasses implement. asInterface
 * works the other way round and gives a caller a LocationCallback for any IBinder.
 */
package location3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends fc.y_2 implements LocationCallback {

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static LocationCallback asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        // A local object that implements LocationCallback is returned directly; any other binder
        // is wrapped in LocationCallbackProxy.
        return localInterface instanceof LocationCallback ? (LocationCallback) localInterface : new LocationCallbackProxy(binder);
    }

    @Override
    protected final boolean v(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 carries a LocationResult and code 2 a LocationAvailability, and each is read from
        // data with that type's CREATOR.
        switch (code) {
            case 1:
                onLocationResult((LocationResult) fc.y0_2.a(data, LocationResult.CREATOR));
                break;
            case 2:
                onLocationAvailability((LocationAvailability) fc.y0_2.a(data, LocationAvailability.CREATOR));
                break;
            default:
                // Unknown codes return false, which reports the transaction as not handled.
                return false;
        }
        // reply is never written, because neither callback returns a value.
        return true;
    }
}
