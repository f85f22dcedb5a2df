/*
 * Shared stateless Continuation that never reads the task and always returns null. Chained with
 * continueWith, even a failed task therefore yields a null result.
 */
package location3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NullResultContinuation implements Continuation {

    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    /**
     * Private so that INSTANCE is the only object.
     */
    private NullResultContinuation() {
    }

    @Override
    public final Object then(Task task) {
        return null;
    }
}
