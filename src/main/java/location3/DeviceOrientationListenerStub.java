/*
 * Binder stub for DeviceOrientationListener: asInterface turns an IBinder into a listener,
 * returning the object itself when the binder lives in this process and wrapping it otherwise.
 */
package location3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class DeviceOrientationListenerStub extends fc.y_2 implements DeviceOrientationListener {

    /**
     * A same-process object that implements the interface is returned as is; any other binder is
     * wrapped in p0_2.
     */
    public static DeviceOrientationListener asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        return localInterface instanceof DeviceOrientationListener ? (DeviceOrientationListener) localInterface : new p0_2(binder);
    }

    @Override
    protected final boolean v(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}
