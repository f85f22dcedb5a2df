/*
 * Parcelable carrying a request id, a DeviceOrientationRequestInternal and two callback
 * interfaces. The constructor turns raw binders into interfaces: a null binder gives null, and the
 * provider callback becomes the local object when one is found or a
 * FusedLocationProviderCallbackProxy otherwise. writeToParcel turns them back into binders under
 * ids 1 to 4, which FusedLocationRequestCreator reads. LocationClientImpl.k() builds one with id 2
 * to remove a pending callback.
 */
package location2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationSettingsRequest extends ob.a_2 {
  public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new FusedLocationRequestCreator();
  final nc.r0_2 locationCallback;
  final FusedLocationCallback providerCallback;
  final int requestId;
  final DeviceOrientationRequestInternal request;

  LocationSettingsRequest(int i, DeviceOrientationRequestInternal deviceOrientationRequestInternal, IBinder iBinder, IBinder iBinder2) {
    this.requestId = i;
    this.request = deviceOrientationRequestInternal;
    FusedLocationCallback fusedLocationCallback = null;
    this.locationCallback = iBinder == null ? null : nc.q0_2.A(iBinder);
    if (iBinder2 != null) {
      IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
      // The descriptor must match the one FusedLocationProviderCallbackProxy sends, so
      // same-process objects are found directly.
      fusedLocationCallback = queryLocalInterface instanceof FusedLocationCallback ? (FusedLocationCallback) queryLocalInterface : new FusedLocationProviderCallbackProxy(iBinder2);
    }
    this.providerCallback = fusedLocationCallback;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int start = ob.c_2.a(parcel);
    ob.c_2.m(parcel, 1, this.requestId);
    ob.c_2.s(parcel, 2, this.request, i, false);
    IInterface iInterface = this.locationCallback;
    // A null interface is written as a null binder, which the creator turns back into a null
    // callback.
    IBinder asBinder = iInterface == null ? null : iInterface.asBinder();
    ob.c_2.l(parcel, 3, asBinder, false);
    IInterface iInterface2 = this.providerCallback;
    IBinder asBinder2 = iInterface2 != null ? iInterface2.asBinder() : null;
    ob.c_2.l(parcel, 4, asBinder2, false);
    ob.c_2.b(parcel, start);
  }
}
