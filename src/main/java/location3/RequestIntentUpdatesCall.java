/*
 * Remote call that, given the connected fc.d0_2 and a TaskCompletionSource, calls t0 with the
 * stored fc.e0_2 request and PendingIntent. The source is passed wrapped in i0_2.
 */
package location3;

import com.google.android.gms.tasks.TaskCompletionSource;
import android.app.PendingIntent;

public final class RequestIntentUpdatesCall implements lb.j_2 {

    public final fc.e0_2 request;
    public final PendingIntent pendingIntent;

    public RequestIntentUpdatesCall(fc.e0_2 request, PendingIntent pendingIntent) {
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object clientObject, Object completionObject) {
        fc.e0_2 LocationRequestUpdateCall = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        // clientObject must be an fc.d0_2 and completionObject a TaskCompletionSource, or these
        // casts throw ClassCastException.
        fc.d0_2 LocationServices = (fc.d0_2) clientObject;
        TaskCompletionSource completionSource = (TaskCompletionSource) completionObject;
        LocationServices.t0(LocationRequestUpdateCall, pendingIntent, new i0_2(completionSource));
    }

}
