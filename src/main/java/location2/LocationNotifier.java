/*
 * Notifier handed to ListenerHolder.notifyListener. It casts the listener to nc.n_2, passes the
 * captured location to onLocationChanged, and does nothing when delivery fails.
 */
package location2;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class LocationNotifier implements ListenerHolder.Notifier {
  final Location location;

  LocationNotifier(LocationListenerStub locationListenerStub, Location location) {
    this.location = location;
  }

  @Override
  public final void notifyListener(Object obj) {
    ((nc.n_2) obj).onLocationChanged(this.location);
  }

  @Override
  public final void onNotifyListenerFailed() {
  }
}
