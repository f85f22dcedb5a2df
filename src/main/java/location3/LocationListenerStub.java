/*
 * Receiving side of the LocationListener3 Binder interface. v turns transaction code 1 into an
 * onLocationChanged call for the subclass. asInterface gives callers a LocationListener3 for any
 * IBinder, local or remote.
 */
package location3;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LocationListenerStub extends fc.y_2 implements LocationListener3 {

    public LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public static LocationListener3 asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        // An in-process LocationListener3 is used directly; anything else is wrapped in
        // LocationListenerProxy.
        return localInterface instanceof LocationListener3 ? (LocationListener3) localInterface : new LocationListenerProxy(binder);
    }

    @Override
    protected final boolean v(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled, and its Location is read with Location.CREATOR; every other code
        // returns false.
        if (code == 1) {
            onLocationChanged((Location) fc.y0_2.a(data, Location.CREATOR));
            return true;
        } else {
            return false;
        }
    }
}
