/*
 * Client factory for the location API: whatever options are passed, it builds an fc.d0_2 named
 * locationServices from the given context, looper, settings and callbacks.
 */
package location3;

import android.content.Context;
import android.os.Looper;

final class LocationClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    /**
     * options must be castable to c_2, or the cast below throws ClassCastException.
     */
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, nb.e_2 settings, Object options,
            lb.d_2 callbacks, lb.i_2 failureListener) {
        final com.google.android.gms.common.api.a_2.d_2.c_2 apiOptions = (com.google.android.gms.common.api.a_2.d_2.c_2) options;
        return new fc.d0_2(context, looper, settings, callbacks, failureListener, "locationServices");
    }
}
