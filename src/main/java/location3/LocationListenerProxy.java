/*
 * Proxy for a remote LocationListener3 binder, tagged with the ILocationListener descriptor
 * string.
 */
package location3;

import android.os.IBinder;

public final class LocationListenerProxy extends fc.a_2 implements LocationListener3 {

    LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }

}
