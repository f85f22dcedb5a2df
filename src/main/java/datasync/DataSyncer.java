/*
 * Runs one complete sync on the calling thread, uploads first and then downloads, blocking on each
 * repository task in turn. The constructor hands this object to the app component's
 * injectDataSyncer, which fills the repository fields; those fields are null until then. sync
 * counts the queued rows, then awaits four uploads and nine two-way entity syncs one after
 * another. Each await records its outcome in the shared counters and the failed flag, reports
 * progress, and lets the next step run even when it failed. A process-wide semaphore keeps two
 * syncs from overlapping.
 */
package datasync;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.sync.AdvancesDataRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.ExpenseRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;
import app.sync.OrderRepository;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AppEvent;
import fenbevia.co.in.sensephone.model.AppState;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Location;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import listener.SyncProgressListener;

/**
 * The full sync of the drawer's "Sync" (DataSyncWorker): first the rows the tracking queued
 * (attendance, locations, app events, app states) are uploaded, then each entity is synced both
 * ways with the server. Progress goes to the listener as records to upload, records uploaded and
 * the download count of each entity, at the indexes SyncActivity shows: 0 clients, 1 form
 * metadata, 2 tasks, 3 forms, 4 photos, then 5 expenses, 6 advances, 7 orders, 8 SKUs.
 */
public class DataSyncer {

    /**
     * Shared by every syncer in the process, so one full sync runs at a time.
     */
    static Semaphore syncLock = new Semaphore(1);

    private final Context context;
    private final ExecutorService executor;
    private final SyncProgressListener progressListener;

    /**
     * Package-private, non-final and unset here, so the injector can assign them after
     * construction.
     */
    LocationDataRepository locationRepository;
    AppEventRepository appEventRepository;
    AppStateRepository appStateRepository;
    AttendanceRepository attendanceRepository;
    ClientDataRepository clientRepository;
    FormRepository formRepository;
    ExpenseRepository expenseRepository;
    AdvancesDataRepository advancesRepository;
    OrderRepository orderRepository;

    /**
     * The number of queued rows found at the start. Together with syncedRecords it gives the
     * upload progress the listener receives, for example 40 of 120.
     */
    private int totalRecords = 0;
    private int syncedRecords = 0;
    /**
     * -1 means no count yet. An index keeps -1 until its sync returns, and also when that sync
     * fails; only indexes 0 to 8 are ever written, so the rest stay -1.
     */
    private final int[] downloadCounts = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Set by any failed await and never cleared on this instance, so one failure makes the final
     * result Failure.
     */
    private boolean failed = false;

    /**
     * sync returns Retry only when there is no connection, and Failure once any step has failed.
     */
    public enum SyncStatus {
        Success,
        Failure,
        Retry
    }

    public static class SyncResult {
        public SyncStatus status;
        public String message;

        public SyncResult(SyncStatus status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    public DataSyncer(Context context, ExecutorService executor, SyncProgressListener progressListener) {
        this.context = context;
        this.executor = executor;
        this.progressListener = progressListener;
        ((ApplicationClass) context.getApplicationContext())
                .getAppComponent()
                .injectDataSyncer(this);
    }

    private void notifyProgress() {
        // A null listener is allowed; progress is then not reported.
        if (progressListener != null) {
            progressListener.onProgress(totalRecords, syncedRecords, downloadCounts);
        }
    }

    /**
     * Waits for one upload of queued rows; a failure is logged and marks the whole sync failed.
     */
    private void awaitUpload(String entity, Task<Integer> upload) {
        try {
            // Tasks.await blocks for up to two minutes and throws IllegalStateException on the
            // main thread, so sync has to run on a worker; a timeout counts as a failure like any
            // other exception.
            Integer uploaded = Tasks.await(upload, 2L, TimeUnit.MINUTES);
            // A null count adds nothing: with 120 rows queued and uploads returning 50, 40, null
            // and 20, syncedRecords ends at 110.
            syncedRecords += (uploaded != null) ? uploaded : 0;
        } catch (Exception e) {
            failed = true;
            AppUtils.logMessage("DataSyncer", "Error uploading " + entity + ": " + e.getMessage(), context);
        }
        // Progress is reported after success and failure alike, so the listener sees every step.
        notifyProgress();
    }

    /**
     * Waits for one two-way entity sync and records what it downloaded at its index.
     */
    private void awaitSync(int index, String entity, Task<SyncMutationResult> sync) {
        try {
            SyncMutationResult result = Tasks.await(sync, 2L, TimeUnit.MINUTES);
            // A null result records 0, which stays distinct from the -1 left after a failure.
            downloadCounts[index] = (result != null) ? result.downloadCount : 0;
        } catch (Exception e) {
            failed = true;
            AppUtils.logMessage("DataSyncer", "Error syncing " + entity + ": " + e.getMessage(), context);
        }
        notifyProgress();
    }

    public SyncResult sync() {
        // Checked before the lock is taken, so an offline call never holds up another sync.
        if (!AppUtils.isNetworkConnected(context)) {
            return new SyncResult(SyncStatus.Retry, "No internet connection");
        }
        // tryAcquire does not wait: a second caller gets Success with a message instead of
        // starting a second sync.
        if (!syncLock.tryAcquire()) {
            return new SyncResult(SyncStatus.Success, "Sync already running");
        }
        try {
            List<Attendance> attendance = attendanceRepository.getUnsyncedAttendanceList();
            List<Location> locations = locationRepository.getUnsyncedLocations();
            List<AppEvent> events = appEventRepository.getUnsyncedAppEvents();
            List<AppState> states = appStateRepository.getUnsyncedAppStates();
            // The counts are taken before any upload starts, so rows queued later are left for the
            // next sync.
            totalRecords = attendance.size() + locations.size() + events.size() + states.size();
            AppUtils.logMessage("DataSyncer", "Got :" + totalRecords + " records to sync", context);
            notifyProgress();

            // The uploads run in this order, each awaited before the next begins, and all of them
            // finish before the entity syncs start.
            awaitUpload("attendance", attendanceRepository.uploadAttendance(attendance));
            awaitUpload("locations", locationRepository.syncLocations(locations));
            awaitUpload("app events", appEventRepository.syncAppEvents(events));
            awaitUpload("app states", appStateRepository.syncAppStates(states));

            // The index passed with each sync must match the slot SyncActivity reads for that
            // entity.
            awaitSync(0, "clients", clientRepository.syncUnsyncedClients(null));
            awaitSync(1, "form metadata", formRepository.syncFormMetaData());
            awaitSync(2, "tasks", formRepository.syncTasks());
            awaitSync(3, "forms", formRepository.syncCompletedForms());
            awaitSync(4, "photos", formRepository.syncPhotos());
            awaitSync(5, "expenses", expenseRepository.syncExpenses());
            awaitSync(6, "advances", advancesRepository.syncAdvances());
            awaitSync(7, "orders", orderRepository.syncOrders());
            awaitSync(8, "skus", orderRepository.syncSkus());

            // Every step has run by this point whatever failed, so one result covers the whole
            // sync.
            if (failed) {
                return new SyncResult(SyncStatus.Failure, "Error syncing data");
            }
            return new SyncResult(SyncStatus.Success, "Sync complete");
        } finally {
            // Released in finally, so an exception, for example while reading the queues, never
            // leaves the lock held and every later sync skipped.
            syncLock.release();
        }
    }
}
