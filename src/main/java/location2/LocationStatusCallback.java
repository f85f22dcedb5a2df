/*
 * Callback that gets a Status and a Location together in one call.
 */
package location2;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface {
    void onLocationStatusResult(Status status, Location location);
}
