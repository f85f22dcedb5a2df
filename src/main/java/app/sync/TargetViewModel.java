/*
 * Exposes the target-achievements fetch as a Task. fetchTargets creates the completion source and
 * posts to the inherited executor a job that enqueues TargetAchievementsQuery on apiClient.
 * TargetCallback then completes the source with the mapped list, or with null on GraphQL errors.
 */
package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import java.util.List;

import fenbevia.co.in.sensephone.model.Target;

import app.telvonex.TargetAchievementsQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TargetViewModel extends BaseDataRepository {
    public TargetViewModel(Application application) {
        super(application);
    }

    private void loadTargets(TaskCompletionSource<List<Target>> source) {
        // The query takes no arguments, so each call requests the same target data.
        apiClient
            .query(new TargetAchievementsQuery())
            .enqueue(new TargetCallback(this, source));
    }

    public Task<List<Target>> fetchTargets() {
        var source = new TaskCompletionSource<List<Target>>();
        executor.execute(
            () -> loadTargets(source)
        );
        return source.getTask();
    }
}
