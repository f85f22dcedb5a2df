/*
 * Rebuilds a DeviceOrientationRequestInternal from a safe-parcel by reading field headers until
 * the end offset returned by the header check. Field 1 gives the request, 2 the client list and 3
 * the tag, and unknown ids are skipped. Missing fields keep the class defaults, and the tag stays
 * null.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class DeviceOrientationRequestInternalCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ob.b_2.C(parcel);
    nc.m1_2 deviceOrientationRequest = DeviceOrientationRequestInternal.DEFAULT_REQUEST;
    List list = DeviceOrientationRequestInternal.EMPTY_CLIENTS;
    String str = null;
    while (parcel.dataPosition() < end) {
      int header = ob.b_2.s(parcel);
      int fieldId = ob.b_2.k(header);
      if (fieldId == 1) {
        deviceOrientationRequest = ob.b_2.d(parcel, header, nc.m1_2.CREATOR);
      } else if (fieldId == 2) {
        list = ob.b_2.i(parcel, header, nb.d_2.CREATOR);
      } else if (fieldId != 3) {
        ob.b_2.B(parcel, header);
      } else {
        str = ob.b_2.e(parcel, header);
      }
    }
    ob.b_2.j(parcel, end);
    return new DeviceOrientationRequestInternal(deviceOrientationRequest, list, str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new DeviceOrientationRequestInternal[i];
  }
}
