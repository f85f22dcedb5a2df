/*
 * Bridges an asynchronous status callback to a thread waiting on the latch. The location is stored
 * only on success, and the latch always counts down, so the waiter also wakes after failures.
 */
package location2;

import android.location.Location;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class LocationResultCallback extends LocationStatusCallbackStub {
  final AtomicReference locationRef;
  final CountDownLatch latch;

  LocationResultCallback(FusedLocationApiImpl fusedLocationApiImpl, AtomicReference atomicReference, CountDownLatch countDownLatch) {
    this.locationRef = atomicReference;
    this.latch = countDownLatch;
  }

  @Override
  public final void onLocationStatusResult(Status status, Location location) {
    if (status.isSuccess()) {
      this.locationRef.set(location);
    }
    this.latch.countDown();
  }
}
