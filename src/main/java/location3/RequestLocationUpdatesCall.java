/*
 * Remote call that registers for location updates. accept copies settings from the fc.e0_2 request
 * into a d_2.a_2 builder and gathers its client identities into a WorkSource. It then calls y0
 * with the built object, the stored xc.a_2 holder, and a d0_2 that pairs the client with the
 * TaskCompletionSource.
 */
package location3;

import com.google.android.gms.tasks.TaskCompletionSource;
import android.os.SystemClock;
import android.os.WorkSource;

import java.util.Collection;

public final class RequestLocationUpdatesCall implements lb.j_2 {

    public final f_2 client;
    public final fc.e0_2 request;
    public final xc.a_2 resultHolder;

    public RequestLocationUpdatesCall(f_2 client, fc.e0_2 request, xc.a_2 resultHolder) {
        this.client = client;
        this.request = request;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void accept(Object clientObject, Object completionObject) {
        f_2 ClientKey = this.client;
        fc.e0_2 LocationRequestUpdateCall = this.request;
        xc.a_2 ListenerHolder = this.resultHolder;
        fc.d0_2 LocationServices = (fc.d0_2) clientObject;
        TaskCompletionSource completionSource = (TaskCompletionSource) completionObject;
        // The builder is filled from the request's g2, f2, l2 and k2 values before a builds the
        // object passed to y0.
        d_2.a_2 builder = new d_2.a_2();
        builder.d(LocationRequestUpdateCall.g2().j2());
        // Time left until the request expires, or no limit
        long remainingMillis;
        // Example: g2 of 10,000 with elapsedRealtime at 4,000 gives 6,000. A time already past
        // gives a negative value. Long.MAX_VALUE is kept as is rather than having the clock
        // subtracted.
        if (LocationRequestUpdateCall.g2().g2() != Long.MAX_VALUE) {
            remainingMillis = LocationRequestUpdateCall.g2().g2() - SystemClock.elapsedRealtime();
        } else {
            remainingMillis = Long.MAX_VALUE;
        }

        builder.b(remainingMillis);
        builder.c(LocationRequestUpdateCall.f2());
        builder.e(LocationRequestUpdateCall.l2());
        Collection clients = LocationRequestUpdateCall.k2();
        WorkSource workSource = new WorkSource();
        // Each nb.d_2 in k2 adds its d and p values to workSource through ub.q_2.a; an empty
        // collection leaves workSource empty.
        for (nb.d_2 identity : (Collection<nb.d_2>) clients) {
            ub.q_2.a(workSource, identity.d, identity.p);
        }

        builder.f(workSource);
        // d0_2 receives both the client and the completion source, so the outcome of y0 can
        // complete the caller's Task.
        LocationServices.y0(builder.a(), ListenerHolder, new d0_2(ClientKey, completionSource));
    }

}
