package location2;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends ServiceProxyBase implements FusedLocationCallback {
  FusedLocationProviderCallbackProxy(IBinder iBinder) {
    // This descriptor must equal the one LocationSettingsRequest queries, or same-process lookups
    // fall back to this proxy.
    super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
}
