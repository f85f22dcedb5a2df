/*
 * Service-side stub that forwards each location the service delivers through X to the app
 * listener, via ListenerHolder. release clears the holder so later deliveries are dropped, and
 * both methods are synchronized so they don't interleave.
 */
package location2;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class LocationListenerStub extends nc.w0_2 {
  private final ListenerHolder listener;

  LocationListenerStub(ListenerHolder listenerHolder) {
    this.listener = listenerHolder;
  }

  @Override
  public final synchronized void X(Location location) {
    this.listener.notifyListener(new LocationNotifier(this, location));
  }

  public final synchronized void release() {
    this.listener.clear();
  }
}
