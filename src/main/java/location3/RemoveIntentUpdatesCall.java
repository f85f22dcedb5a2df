/*
 * Remote call that, given the connected fc.d0_2 and a TaskCompletionSource, calls q0 to remove
 * updates for the stored PendingIntent. The source is passed wrapped in i0_2.
 */
package location3;

import com.google.android.gms.tasks.TaskCompletionSource;
import android.app.PendingIntent;

public final class RemoveIntentUpdatesCall implements lb.j_2 {

    public final PendingIntent pendingIntent;

    public RemoveIntentUpdatesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object completion) {
        PendingIntent pendingIntent = this.pendingIntent;
        // accept's arguments must be an fc.d0_2 and a TaskCompletionSource, or these casts throw
        // ClassCastException.
        fc.d0_2 locataionService = (fc.d0_2) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        locataionService.q0(pendingIntent, new i0_2(taskCompletionSource));
    }

}
