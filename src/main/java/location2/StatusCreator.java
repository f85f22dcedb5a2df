package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Builds a LocationResult2. The status stays null when the parcel has no field 1.
 */
public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ob.b_2.C(parcel);
    Status status = null;
    while (parcel.dataPosition() < end) {
      int header = ob.b_2.s(parcel);
      if (ob.b_2.k(header) != 1) {
        ob.b_2.B(parcel, header);
      } else {
        status = ob.b_2.d(parcel, header, Status.CREATOR);
      }
    }
    ob.b_2.j(parcel, end);
    return new LocationResult2(status);
  }

  @Override
  public final Object[] newArray(int i) {
    return new LocationResult2[i];
  }
}
