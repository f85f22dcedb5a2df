/*
 * Base for location API tasks built on a GoogleApiClient; its e override returns the given Status
 * itself as the result object.
 */
package location2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import location3.LocationApiTask;

abstract class LocationTask extends LocationApiTask {
    public LocationTask(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final com.google.android.gms.common.api.k_2 e(Status status) {
        return status;
    }
}
