/*
 * Uploads all locations not yet synced in one batch and checks that every one went through.
 * syncLocations takes a class-wide single-permit semaphore and reads unsynced rows from the
 * injected repository. It starts the repository upload and chains a continuation on the given
 * executor that adds the uploaded count and notifies the progress listener. It then waits up to
 * two minutes and answers Success only when the uploaded count equals the number read, releasing
 * the permit on each return after taking it.
 */
package fenbevia.co.in.sensephone.util.sync;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import app.sync.LocationDataRepository;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import listener.SyncProgressListener;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;

import app.util.AppUtils;

public class LocationDataSyncer {

    /**
     * Static, so every syncer instance in the process shares it, and at most one upload holds it
     * at a time.
     */
    static Semaphore syncLock = new Semaphore(1);
    private final Context context;
    private final ExecutorService executor;
    /**
     * Filled through the application's component in the constructor; syncLocations reads rows and
     * uploads through it.
     */
    LocationDataRepository locationDao;
    /**
     * Volatile because the continuation writes it on the executor thread while syncLocations reads
     * it after the await.
     */
    private volatile int uploadedCount = 0;

    /**
     * One-entry array sent to the listener as its download counts.
     */
    int[] progressData = new int[]{
            0
    };
    private final SyncProgressListener progressListener;

    public LocationDataSyncer(Context _context,
                              ExecutorService _executor,
                              SyncProgressListener _progressHandler) {
        this.context = _context;
        ((ApplicationClass) _context.getApplicationContext())
                .getAppComponent()
                .injectLocationDataSyncer(this);
        this.executor = _executor;
        // Starts at 0, so the completion listener's addition makes the final count equal to the
        // number uploaded; the equality check at the end depends on this starting value.
        this.uploadedCount = 0;
        this.progressListener = _progressHandler;
    }

    /**
     * Releases the permit so the next sync can acquire it.
     */
    private SyncResult releaseLockAndReturn(SyncResult result) {
        LocationDataSyncer.syncLock.release();
        return result;
    }

    private void notifyProgress() {
        if(progressListener != null) {
            // Total is passed as 0, so the worker's percentage stays 0 while the uploaded count
            // and array are still published.
            progressListener.onProgress(0,  this.uploadedCount, this.progressData);
        }
    }

    class SyncCompletionListener implements OnCompleteListener<Integer> {

        @Override
        public void onComplete(Task<Integer> task) {
            // Only a successful upload adds to the count; a failed one is logged and leaves the
            // count unchanged, so the later equality check fails.
            if (task.isSuccessful()) {
                AppUtils.logMessage("LocationDataSyncer", "Able to sync:" + String.valueOf(task.getResult()) + " records", context);
                uploadedCount += task.getResult();
            } else {
                AppUtils.logMessage("LocationDataSyncer", "Finally, failed to push data with task due to reason:" + task.getException().toString(), context);
            }

            notifyProgress();
        }
    }

    public enum SyncStatus2 {
        Success,
        Failure,
        Retry
    }

    public static class SyncResult {
        public SyncStatus2 status;
        public String message;

        public SyncResult(SyncStatus2 status,
                          String message) {
            this.status = status;
            this.message = message;
        }
    }


    public SyncResult syncLocations() {

        if (!AppUtils.isNetworkConnected(context)) {
            return new SyncResult(SyncStatus2.Retry, null);
        }

        // When another sync holds the permit, the else branch returns Success with no message
        // instead of waiting.
        if(LocationDataSyncer.syncLock.availablePermits() == 1) {
            if (!LocationDataSyncer.syncLock.tryAcquire(1)) {
                return new SyncResult(SyncStatus2.Failure, null);
            }

            List<Location> locationsToUpload = locationDao.getUnsyncedLocations();
            int recordsToUpload = locationsToUpload.size();
            AppUtils.logMessage("LocationDataSyncer", "Got :" + recordsToUpload + " records to sync (loc:" + recordsToUpload + ")", context);
            // An empty list releases the permit and reports Success.
            if (recordsToUpload <= 0) {
                return releaseLockAndReturn(new SyncResult(SyncStatus2.Success, "No data to upload"));
            }
            notifyProgress();

            Task<Integer> locationTask = locationDao
                    .syncLocations(locationsToUpload)
                    .continueWith(
                            executor,
                            new Continuation<Integer, Integer>() {
                                @Override
                                public Integer then(Task<Integer> task) {
                                    // Runs the listener inside the continuation, so the count is
                                    // updated before the continuation task completes and the await
                                    // below returns.
                                    new SyncCompletionListener().onComplete(task);
                                    return null;
                                }
                            });

            //Wait until the upload task is complete.
            try {
                // A timeout or interruption lands in the catch below and counts as Failure;
                // waiting stops, but the upload task is not cancelled here.
                Tasks.await(locationTask, 2L, TimeUnit.MINUTES);
                // Example: if 20 rows are read and the repository reports 20 uploaded, the result
                // is Success; a report of 18 gives Failure.
                if (this.uploadedCount == recordsToUpload) {
                    AppUtils.logMessage("LocationDataSyncer","Location data pushed (" + this.uploadedCount + ")", context);
                    return releaseLockAndReturn(new SyncResult(SyncStatus2.Success, "Done uploading location data"));
                } else {
                    AppUtils.logMessage("LocationDataSyncer","Not All location data pushed (" + this.uploadedCount + "/" + recordsToUpload + ")", context);
                    return releaseLockAndReturn(new SyncResult(SyncStatus2.Failure, "Error syncing data"));
                }
            } catch (InterruptedException | ExecutionException | TimeoutException exception) {
                AppUtils.logMessage("LocationDataSyncer","Error syncing location data " + exception.getMessage(), context);
                return releaseLockAndReturn(new SyncResult(SyncStatus2.Failure, "Error syncing data"));
            }
        } else {
            return new SyncResult(SyncStatus2.Success, null);
        }
    }
}
