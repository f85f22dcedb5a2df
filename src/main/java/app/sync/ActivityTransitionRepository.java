/*
 * Stores and reads activity transitions through the DAO from AppDatabase, using the executor and
 * runWithRetry inherited from BaseDataRepository. Saves are fire-and-forget. Reads of recent
 * transitions return a Play services Task completed on the executor. The unsynced count is
 * LiveData supplied by the DAO.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import fenbevia.co.in.sensephone.dao.ActivityTransitionDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.ActivityTransition;

/**
 * Activity-recognition transitions (still, on foot, in vehicle...) kept on the device; the
 * location receiver reads the recent ones to tell movement from a drifting fix.
 */
public class ActivityTransitionRepository extends BaseDataRepository {

    private final ActivityTransitionDao transitionDao;

    public ActivityTransitionRepository(Application application) {
        super(application);
        // The DAO is fetched once from the shared database instance and reused for every call.
        transitionDao = AppDatabase.getInstance(application).activityTransitionDao();
    }

    public void saveTransition(ActivityTransition transition) {
        // The caller gets no result or error from the insert. Any retrying is left to
        // runWithRetry.
        executor.execute(() -> runWithRetry(() -> transitionDao.insertActivityTransition(transition)));
    }

    /**
     * Completes on the executor with the transitions stored after the given time.
     */
    public Task<List<ActivityTransition>> fetchRecentTransitions(long since) {
        TaskCompletionSource<List<ActivityTransition>> task = new TaskCompletionSource<>();
        // The query runs on the executor, so callers read the list through Task listeners instead
        // of a blocking return.
        executor.execute(() -> task.setResult(transitionDao.getRecentData(since)));
        return task.getTask();
    }

    public LiveData<Integer> getUnsyncedCountLiveData() {
        return transitionDao.getUnsyncedLiveDataCount();
    }
}
