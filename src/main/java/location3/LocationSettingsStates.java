/*
 * Parcelable snapshot of six flags that say whether GPS, network location and BLE are present and
 * whether each is usable. The constructor sets them once, getters read them, and writeToParcel
 * writes each one under its own numeric id.
 */
package location3;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationSettingsStates extends ob.a_2 {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;
    private final boolean gpsPresent;
    private final boolean networkLocationPresent;
    private final boolean blePresent;
    private final boolean bleUsable;
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new d1_2();

    /**
     * Arguments are given in the same order as the parcel ids 1 to 6 used in writeToParcel:
     * gpsUsable, networkLocationUsable, gpsPresent, networkLocationPresent, blePresent, bleUsable.
     */
    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable, boolean gpsPresent, boolean networkLocationPresent, boolean blePresent, boolean bleUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
        this.blePresent = blePresent;
        this.bleUsable = bleUsable;
    }

    public boolean getBleUsable() {
        return this.bleUsable;
    }

    public boolean getGpsPresent() {
        return this.gpsPresent;
    }

    public boolean getNetworkLocationPresent() {
        return this.networkLocationPresent;
    }

    public boolean getGpsUsable() {
        return this.gpsUsable;
    }

    public boolean getBlePresent() {
        return this.blePresent;
    }

    public boolean getNetworkLocationUsable() {
        return this.networkLocationUsable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flags through the getters, with ids 1 to 6 in constructor order; b then
        // closes the header that a opened.
        int start = ob.c_2.a(dest);
        ob.c_2.c(dest, 1, this.getGpsUsable());
        ob.c_2.c(dest, 2, this.getNetworkLocationUsable());
        ob.c_2.c(dest, 3, this.getGpsPresent());
        ob.c_2.c(dest, 4, this.getNetworkLocationPresent());
        ob.c_2.c(dest, 5, this.getBlePresent());
        ob.c_2.c(dest, 6, this.getBleUsable());
        ob.c_2.b(dest, start);
    }
}
