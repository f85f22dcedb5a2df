/*
 * Implements the fused location API on top of a LocationServiceClient obtained for each
 * GoogleApiClient. The last-location query is synchronous: it starts one current-location request
 * and blocks the caller on a latch for up to 30 seconds. Requesting and removing updates instead
 * wrap the listener in a task object and return whatever the client gives back for that task.
 */
package location2;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import common.ArgumentChecks;
import location3.CurrentLocationRequest;
import location3.FusedLocationApi;
import location3.FusedLocationServices;
import location3.LocationListener2;

@VisibleForTesting
public final class FusedLocationApiImpl implements FusedLocationApi {
    /**
     * Starts a current-location request with a default CurrentLocationRequest and waits for the
     * callback or the timeout, whichever comes first; any exception thrown along the way makes the
     * method return null.
     */
    @Override
    public final Location getLastLocation(GoogleApiClient googleApiClient) {
        LocationServiceClient serviceClient = FusedLocationServices.getClient(googleApiClient);
        try {
            // The callback gets both the reference and the latch; the reference starts as null and
            // is read only after the wait ends.
            AtomicReference atomicReference = new AtomicReference();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            serviceClient.getCurrentLocation(new CurrentLocationRequest.Builder().build(), new SingleLocationCallback(this, atomicReference, countDownLatch));
            boolean interrupted = false;
            try {
                // The deadline is fixed once, so repeated interrupts cannot stretch the total wait
                // past 30 seconds.
                long nanos = TimeUnit.SECONDS.toNanos(30);
                long nanoTime = System.nanoTime() + nanos;
                // Keep waiting for the full timeout even if interrupted.
                while (true) {
                    try {
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        // Only the time left before the deadline is waited on; if it is zero or
                        // less, the next await returns at once.
                        nanos = nanoTime - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                // The interrupt was swallowed so the wait could go on; setting the flag again lets
                // callers still see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // On timeout this is whatever the callback stored by then, or null if it stored
            // nothing.
            return (Location) atomicReference.get();
        } catch (Exception e2) {
            return null;
        }
    }

    @Override
    public final com.google.android.gms.common.api.g_2<Status> removeLocationUpdates(GoogleApiClient googleApiClient, LocationListener2 listener) {
        return googleApiClient.f(new RemoveUpdatesTask(this, googleApiClient, listener));
    }

    @Override
    public final com.google.android.gms.common.api.g_2<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest request, LocationListener2 listener) {
        // The check requires a Looper on the calling thread and runs before any task is built.
        ArgumentChecks.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
        return googleApiClient.f(new RequestUpdatesTask(this, googleApiClient, request, listener));
    }
}
