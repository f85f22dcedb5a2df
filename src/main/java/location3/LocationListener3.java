/*
 * Binder interface with a single callback that receives each new Location.
 */
package location3;

import android.location.Location;
import android.os.IInterface;

public interface LocationListener3 extends IInterface {
    void onLocationChanged(Location location);
}
