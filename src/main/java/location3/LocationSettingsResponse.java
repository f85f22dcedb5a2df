/*
 * Parcelable result of a settings check: it pairs a Status with LocationSettingsStates. a exposes
 * the Status for the k_2 interface, and writeToParcel writes both values as tagged fields.
 */
package location3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class LocationSettingsResponse extends ob.a_2 implements com.google.android.gms.common.api.k_2 {
    private final Status status;
    private final LocationSettingsStates locationSettingsStates;

    public static final Parcelable.Creator<LocationSettingsResponse> CREATOR = new c1_2();

    public LocationSettingsResponse(Status status, LocationSettingsStates locationSettingsStates) {
        this.status = status;
        this.locationSettingsStates = locationSettingsStates;
    }

    /**
     * Returns the stored Status as the k_2 result status.
     */
    @Override
    public Status a() {
        return this.status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return this.locationSettingsStates;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        int start = ob.c_2.a(dest);
        // Field 1 is the status and field 2 the states; both nested objects are written with the
        // caller's flag.
        ob.c_2.s(dest, 1, this.a(), flag, false);
        ob.c_2.s(dest, 2, this.getLocationSettingsStates(), flag, false);
        ob.c_2.b(dest, start);
    }
}
