/*
 * Client that asks the location service to check whether device settings meet a
 * LocationSettingsRequest, and returns the answer as a Task.
 */
package location3;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class LocationSettingsClient extends com.google.android.gms.common.api.e_2<com.google.android.gms.common.api.a_2.d_2.c_2> {

    public LocationSettingsClient(Activity context) {
        super(context, o_2.a, com.google.android.gms.common.api.a_2.d_2.a, com.google.android.gms.common.api.e_2.a_2.c);
    }

    public Task<LocationSettingsResultImpl> checkLocationSettings(LocationSettingsRequest request) {
        // Builds a call around g1_2 wrapping the request, sets e(2426) on it, and hands it to g;
        // g's Task is returned.
        return this.g(com.google.android.gms.common.api.internal.h_2.a().b(new g1_2(request)).e(2426).a());
    }
}
