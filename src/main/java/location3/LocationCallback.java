/*
 * Binder interface with two callbacks: one receives a LocationResult and the other a
 * LocationAvailability.
 */
package location3;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallback extends IInterface {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);
}
