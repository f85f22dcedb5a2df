/*
 * Client-side binder proxy for the fused-provider callback interface. Each method starts a request
 * parcel carrying the interface token and hands it to transact, which also recycles it.
 */
package location2;

import android.os.IBinder;
import android.os.Parcel;

public final class FusedLocationProviderCallbackProxy extends ServiceProxyBase implements FusedLocationCallback {
  FusedLocationProviderCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  // The transaction codes are the ones FusedLocationCallbackStub dispatches on.
  @Override
  public final void onLocationResult(LocationResult2 result) {
    Parcel request = obtainRequestParcel();
    // writeTypedObject writes a presence marker before the object, so a null result can still be
    // sent.
    request.writeTypedObject(result, 0);
    transact(1, request);
  }

  @Override
  public final void onFlush() {
    transact(2, obtainRequestParcel());
  }
}
