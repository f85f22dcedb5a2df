/*
 * Reads a LocationSettingsRequest from a safe-parcel. Field 1 is the int request id, 2 a nested
 * DeviceOrientationRequestInternal, and 3 and 4 two callback binders. Unknown ids are skipped. The
 * constructor turns the binders into interfaces, and the ids match
 * LocationSettingsRequest.writeToParcel.
 */
package location2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class FusedLocationRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ob.b_2.C(parcel);
    // The request id defaults to 1 when the parcel has no field 1.
    int i = 1;
    DeviceOrientationRequestInternal deviceOrientationRequestInternal = null;
    IBinder iBinder = null;
    IBinder iBinder2 = null;
    while (parcel.dataPosition() < end) {
      int header = ob.b_2.s(parcel);
      int fieldId = ob.b_2.k(header);
      if (fieldId == 1) {
        i = ob.b_2.u(parcel, header);
      } else if (fieldId == 2) {
        deviceOrientationRequestInternal = ob.b_2.d(parcel, header, DeviceOrientationRequestInternal.CREATOR);
      } else if (fieldId == 3) {
        iBinder = ob.b_2.t(parcel, header);
      } else if (fieldId != 4) {
        ob.b_2.B(parcel, header);
      } else {
        iBinder2 = ob.b_2.t(parcel, header);
      }
    }
    ob.b_2.j(parcel, end);
    return new LocationSettingsRequest(i, deviceOrientationRequestInternal, iBinder, iBinder2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new LocationSettingsRequest[i];
  }
}
