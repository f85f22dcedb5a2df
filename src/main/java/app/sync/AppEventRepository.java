/*
 * Stores app events locally and uploads them. Deletes and lookups run on the shared executor and
 * report back through Tasks completed there. saveAppEvent queues the insert with retry and, for
 * events with eti 3 while online, starts an immediate single-event upload through AppEventSender
 * via uploadInBatches.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import fenbevia.co.in.sensephone.dao.AppEventDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.AppEvent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AppEventRepository extends BaseDataRepository {

    private final AppEventDao eventDao;
    private final AppEventSender syncManager;

    public AppEventRepository(Application application) {
        super(application);
        eventDao = AppDatabase.getInstance(application).appEventDao();
        syncManager = new AppEventSender(primaryApiClient, executor, eventDao, context);
    }

    /**
     * The cutoff is 7 × 86,400,000 ms = 604,800,000 ms before now; the Task yields the DAO's
     * deleted-row count.
     */
    public Task<Integer> purgeOldEvents() {
        TaskCompletionSource<Integer> task = new TaskCompletionSource<>();
        // Keep the last 7 days
        long cutoff = System.currentTimeMillis() - 604800000L;

        executor.execute(() -> deleteOldEventData(cutoff, task));
        return task.getTask();
    }

    /** Removes every stored app event (at logout), on the executor. */
    public Task<Integer> clearEvents() {
        TaskCompletionSource<Integer> task = new TaskCompletionSource<>();
        // Passing Long.MAX_VALUE as the cutoff reuses the age-based delete for the full wipe.
        executor.execute(() -> deleteOldEventData(Long.MAX_VALUE, task));
        return task.getTask();
    }

    /**
     * Shared by both purge paths; completes the task with the row count the DAO reports.
     */
    private void deleteOldEventData(long cutoff, TaskCompletionSource<Integer> task) {
        int rowsDeleted = eventDao.deleteOldEventData(cutoff);
        task.setResult(rowsDeleted);
    }

    public Task<AppEvent> getLastNetworkChangeEvent() {
        TaskCompletionSource<AppEvent> task = new TaskCompletionSource<>();

        executor.execute(() -> queryLastNetworkChangeEvent(task));
        return task.getTask();
    }

    private void queryLastNetworkChangeEvent(TaskCompletionSource<AppEvent> task) {
        var result = eventDao.getLastEventDataForNetworkChange();
        task.setResult(result);
    }

    public Task<AppEvent> getLastReAuthEvent() {
        TaskCompletionSource<AppEvent> task = new TaskCompletionSource<>();

        executor.execute(() -> queryLastReAuthEvent(task));
        return task.getTask();
    }

    private void queryLastReAuthEvent(TaskCompletionSource<AppEvent> task) {
        var result = eventDao.getLastReAuthEvent();
        task.setResult(result);
    }

    /**
     * Comes straight from the DAO, so observers see the count change as the stored rows change.
     */
    public LiveData<Integer> getUnsyncedAppEventCountLiveData() {
        return eventDao.getAllUnsyncedAppEventLiveCount();
    }

    /**
     * Runs the query on the calling thread, unlike the Task-returning lookups above.
     */
    public List<AppEvent> getUnsyncedAppEvents() {
        return eventDao.getAllUnsyncedEventData();
    }

    public void saveAppEvent(AppEvent event) {
        if (event == null) return;

        executor.execute(() -> insertAppEventInBackground(event));

        // The upload starts from the caller's thread and is not sequenced after the queued insert,
        // so the two may run in either order.
        if (AppUtils.isNetworkConnected(context) && event.eti == 3) {
            // Initialize with capacity of 1
            List<AppEvent> toSync = new ArrayList<>(1);
            toSync.add(event);
            syncAppEvents(toSync);
        }
    }

    private void insertAppEventInBackground(AppEvent event) {
        runWithRetry(() -> insertAppEvent(event));
    }


    private void insertAppEvent(AppEvent event) {
        eventDao.insertAppEvent(event);
    }


    public Task<Integer> syncAppEvents(List<AppEvent> events) {
        return uploadInBatches(events, syncManager, "AppEvent");
    }

}
