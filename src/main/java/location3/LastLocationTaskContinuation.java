package location3;

import android.location.Location;

import com.google.android.gms.tasks.Task;

/**
 * Copies the outcome of one task into another completion source.
 */
public final class LastLocationTaskContinuation implements xc.c_2 {

    public final xc.l_2 completionSource;

    public LastLocationTaskContinuation(xc.l_2 taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        xc.l_2 source = this.completionSource;
        // A successful task passes its Location on, which may be null; a failure is converted
        // before setting the error.
        if (task.u()) {
            source.e((Location) task.q());
        } else {
            Exception exception = task.p();
            source.d(nb.s_2.m(exception));
        }

        return null;
    }
}
