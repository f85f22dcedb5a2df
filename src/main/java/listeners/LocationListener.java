/*
 * A single callback that receives each Location fix as the service posts it.
 */
package listeners;

import android.location.Location;

/**
 * Told of each location the location service posts while a location screen is resumed
 * (app/permission/LocationPermissionActivity.locationListener).
 */
public interface LocationListener {

    void onLocationUpdate(Location location);
}
