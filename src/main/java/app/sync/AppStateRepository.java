/*
 * Keeps the app-state DAO behind the inherited executor. Saves go through runWithRetry, while
 * cleanup and upload return Play services Tasks and the unsynced count is LiveData. The
 * AppStateSyncTask built in the constructor is what uploadInBatches uses to send the states.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import fenbevia.co.in.sensephone.dao.AppStateDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.AppState;

/**
 * The periodic app-state snapshots (battery, uptime, foreground services): stored locally, uploaded
 * in batches by AppStateSyncTask, and purged after a week, like the app events.
 */
public class AppStateRepository extends BaseDataRepository {

    private final AppStateDao appStateDao;
    private final AppStateSyncTask syncManager;

    public AppStateRepository(Application application) {
        super(application);
        appStateDao = AppDatabase.getInstance(application).appStateDao();
        // The sync task shares this repository's client, executor, DAO and context.
        syncManager = new AppStateSyncTask(primaryApiClient, executor, appStateDao, context);
    }

    public Task<Integer> deleteOldStates() {
        TaskCompletionSource<Integer> task = new TaskCompletionSource<>();
        // Keep the last 7 days
        long cutoff = System.currentTimeMillis() - 604800000L;

        // The cutoff is fixed when deleteOldStates is called, not when the executor runs.
        // 604800000 ms is 7 × 86,400,000, and the Task yields the DAO's delete count.
        executor.execute(() -> task.setResult(appStateDao.deleteOldAppState(cutoff)));
        return task.getTask();
    }

    public LiveData<Integer> getUnsyncedCountLiveData() {
        return appStateDao.getAllUnsyncedAppStateLiveCount();
    }

    /**
     * Unlike the other reads here, the DAO query runs synchronously on the caller's thread.
     */
    public List<AppState> getUnsyncedAppStates() {
        return appStateDao.getAllUnsyncedAppState();
    }

    public void saveAppState(AppState appState) {
        // A null snapshot is dropped without reaching the DAO or the executor.
        if (appState == null) return;

        executor.execute(() -> runWithRetry(() -> appStateDao.insertAppState(appState)));
    }

    public Task<Integer> syncAppStates(List<AppState> appStates) {
        // Batching, the sync task and the "AppState" tag are all handled by the inherited
        // uploadInBatches.
        return uploadInBatches(appStates, syncManager, "AppState");
    }
}
