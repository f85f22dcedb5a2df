/*
 * Reads a LocationResult2 from a safe-parcel. Only field 1 is kept, as a Status, and other ids are
 * skipped. Without field 1 the status is null. ensureAtEnd checks that reading stopped exactly at
 * the end offset.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Status status = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LocationResult2(status);
  }

  @Override
  public final Object[] newArray(int i) {
    return new LocationResult2[i];
  }
}
