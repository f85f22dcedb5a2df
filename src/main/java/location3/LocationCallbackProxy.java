/*
 * Proxy for a remote LocationCallback binder, tagged with the ILocationCallback descriptor string.
 */
package location3;

import android.os.IBinder;

public final class LocationCallbackProxy extends fc.a_2 implements LocationCallback {

    LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

}
