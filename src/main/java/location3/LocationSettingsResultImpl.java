/*
 * Typed wrapper that passes a LocationSettingsResponse to j_2 and adds nothing else.
 */
package location3;

public class LocationSettingsResultImpl extends com.google.android.gms.common.api.j_2<LocationSettingsResponse> {

    public LocationSettingsResultImpl(LocationSettingsResponse response) {
        super(response);
    }

}
