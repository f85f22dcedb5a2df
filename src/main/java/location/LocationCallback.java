/*
 * Callback contract that receives either a resolved Location or a RoamError.
 */
package location;

import android.location.Location;

import com.valnetia.sdk.models.RoamError;

public interface LocationCallback {

    void onLocation(Location location);

    void onError(RoamError error);
}
