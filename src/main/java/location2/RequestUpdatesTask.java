/*
 * Task that registers the stored listener for the stored LocationRequest when run against a
 * service client. The request is wrapped by LocationRequestInternal.create with a null first
 * argument. The listener is passed with the Looper from LooperProvider, and a
 * FusedLocationCallbackProxy wrapping this task takes the result Status.
 */
package location2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import location3.LocationListener2;

final class RequestUpdatesTask extends LocationTask {
    final LocationRequest request;
    final LocationListener2 listener;

    RequestUpdatesTask(FusedLocationApiImpl that, GoogleApiClient googleApiClient, LocationRequest request, LocationListener2 listener) {
        super(googleApiClient);
        this.request = request;
        this.listener = listener;
    }

    /**
     * The client is cast to LocationServiceClient, so any other client type throws
     * ClassCastException.
     */
    @Override
    protected final void q(com.google.android.gms.common.api.a_2.b_2 serviceClient) {
        ((LocationServiceClient) serviceClient).requestLocationUpdates(LocationRequestInternal.create(null, this.request), com.google.android.gms.common.api.internal.e_2.a(this.listener, LooperProvider.getLooper(), LocationListener2.class.getSimpleName()), new FusedLocationCallbackProxy(this));
    }
}
