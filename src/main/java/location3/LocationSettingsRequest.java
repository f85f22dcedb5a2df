/*
 * Parcelable request that lists LocationRequests plus two flags. The nested Builder collects the
 * requests, and writeToParcel writes them as tagged fields.
 */
package location3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest extends ob.a_2 {
    private final List locationRequests;
    private final boolean alwaysShow;
    private final boolean needBle;

    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new b1_2();

    /**
     * The list is stored as given, not copied. build passes the Builder's own ArrayList, so adding
     * to that Builder after build changes this request's list too.
     */
    LocationSettingsRequest(List locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = locationRequests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        int start = ob.c_2.a(dest);
        // Field ids: 1 is the list (wrapped as unmodifiable while it is written), 2 is alwaysShow
        // and 3 is needBle.
        ob.c_2.y(dest, 1, Collections.unmodifiableList(this.locationRequests), false);
        ob.c_2.c(dest, 2, this.alwaysShow);
        ob.c_2.c(dest, 3, this.needBle);
        // b closes the header that a opened at start, so the reader can find where this object
        // ends.
        ob.c_2.b(dest, start);
    }

    /**
     * Collects LocationRequests; build hands the collected list and both flags to the
     * package-private constructor.
     */
    public static final class Builder {

        private final ArrayList requests;
        /**
         * No Builder method changes these, so build always passes false for both flags.
         */
        private boolean alwaysShow = false;
        private boolean needBle = false;

        public Builder() {
            this.requests = new ArrayList();
        }

        public Builder addLocationRequest(LocationRequest request) {
            // Null requests are dropped silently, so the list never holds null.
            if (request != null) {
                this.requests.add(request);
            }

            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(this.requests, this.alwaysShow, this.needBle);
        }
    }
}
