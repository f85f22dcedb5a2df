/*
 * Task that, when run against a service client, asks it to remove updates for the stored listener.
 * A FusedLocationCallbackProxy wrapping this task sets the task's result from the returned status.
 */
package location2;

import com.google.android.gms.common.api.GoogleApiClient;

import location3.LocationListener2;

final class RemoveUpdatesTask extends LocationTask {
    final LocationListener2 listener;

    RemoveUpdatesTask(FusedLocationApiImpl that, GoogleApiClient googleApiClient, LocationListener2 listener) {
        super(googleApiClient);
        this.listener = listener;
    }

    /**
     * The client is cast to LocationServiceClient, so any other client type throws
     * ClassCastException.
     */
    @Override
    protected final void q(com.google.android.gms.common.api.a_2.b_2 serviceClient) {
        ((LocationServiceClient) serviceClient).removeLocationUpdates(com.google.android.gms.common.api.internal.e_2.c(this.listener, LocationListener2.class.getSimpleName()), new FusedLocationCallbackProxy(this));
    }
}
