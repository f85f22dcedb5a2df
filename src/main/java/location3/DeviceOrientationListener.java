/*
 * Empty Binder interface type; it adds no methods to IInterface.
 */
package location3;

import android.os.IInterface;

public interface DeviceOrientationListener extends IInterface {
}
