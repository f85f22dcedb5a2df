/*
 * Continuation that copies a finished Task's outcome into a TaskCompletionSource: a Location on
 * success, the task's exception on failure. The source's own task then mirrors the first task.
 */
package location3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.TaskCompletionSource;
import android.location.Location;

import com.google.android.gms.tasks.Task;

public final class LastLocationTaskContinuation implements Continuation {

    public final TaskCompletionSource completionSource;

    public LastLocationTaskContinuation(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            // trySetResult and trySetException do nothing if the source is already complete, so a
            // late second outcome does not throw.
            this.completionSource.trySetResult((Location) task.getResult());
        } else {
            // checkNotNull throws if a task that did not succeed carries no exception, rather than
            // completing the source.
            this.completionSource.trySetException(com.google.android.gms.common.internal.Preconditions.checkNotNull(task.getException()));
        }

        // The continuation's own result is null; callers read the outcome from completionSource's
        // task.
        return null;
    }
}
