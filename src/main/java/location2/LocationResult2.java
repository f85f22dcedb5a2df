/*
 * Result wrapping a single Status, written as safe-parcel field 1 and read back by StatusCreator.
 * SUCCESS_RESULT is a shared instance holding RESULT_SUCCESS.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationResult2 extends AbstractSafeParcelable implements Result {
  public static final LocationResult2 SUCCESS_RESULT = new LocationResult2(Status.RESULT_SUCCESS);
  public static final Parcelable.Creator<LocationResult2> CREATOR = new StatusCreator();
  private final Status status;

  public LocationResult2(Status status) {
    this.status = status;
  }

  @Override
  public final Status getStatus() {
    return this.status;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Field 1 must match the only id StatusCreator keeps, and finishObjectHeader needs the offset
    // from beginObjectHeader.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.status, i, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
