/*
 * Runs one location upload as background work and reports progress through WorkManager progress
 * data. doWork fails at once without network and creates the sync notification channel on Android
 * O and later. It then builds a LocationDataSyncer whose progress callback feeds onSyncProgress,
 * which stores the counts and republishes them. The syncer's status is mapped to success, failure
 * or retry, and the syncer's message is published as the last progress update before returning.
 */
package fenbevia.co.in.sensephone.util.sync;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.ExecutorService;

import notification.NotificationChannelFactory;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;

public class LocationDataSyncWorker extends Worker {

    /**
     * Shared executor from the application, passed to the syncer to run its upload continuation.
     */
    ExecutorService executor;

    /**
     * One-entry array published under the dl key; it holds -1 until the syncer reports counts.
     */
    int[] downloadCounts = new int[]{
            -1,
    };

    int totalRecords = 0;
    int syncedCount = 0;
    Context appContext;

    public LocationDataSyncWorker(
            Context _appContext,
            WorkerParameters workerParams) {
        super(_appContext, workerParams);
        this.appContext = _appContext;
        executor = ((ApplicationClass) getApplicationContext()).getExecutor();
        // Zero progress is published at construction so observers see a value before doWork
        // starts.
        setProgressAsync(new Data.Builder()
                .putInt("PROGRESS", 0)
                .build());
    }

    //Sync notification helper methods
    private void createSyncNotificationChannel() {
        NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(
                "in.co.fenbevia.sensephone.sync",
                "in.co.fenbevia.sensephone.sync",
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("Fieldmate");
        notificationChannel.setSound(null, null);
        NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void onSyncProgress(int total,
                                int synced,
                                int[] downloadCounts) {
        this.syncedCount = synced;
        this.totalRecords = total;
        this.downloadCounts = downloadCounts;

        publishProgress(null);
    }

    private void publishProgress(String message) {
        // Integer percentage, 0 when no total is known; for example, 3 of 8 synced gives 300 / 8 =
        // 37.
        int percent = this.totalRecords > 0? ((syncedCount * 100) / this.totalRecords) : 0;
        // A null message is published as the generic syncing text under err_msg, alongside the
        // percent, total and counts.
        setProgressAsync(
                new Data.Builder()
                        .putInt("PROGRESS", percent)
                        .putInt("total_record", this.totalRecords)
                        .putIntArray("dl", this.downloadCounts)
                        .putString("err_msg", (message == null)? "Syncing data" : message)
                        .build()
        );
    }

    private ListenableWorker.Result publishAndReturn(String message, ListenableWorker.Result on) {
        publishProgress(message);
        return on;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Indicate whether the work finished successfully with the Result
        if (!AppUtils.isNetworkConnected(appContext)) {
            // The syncer's own check answers Retry, but a missing network here ends the work as a
            // failure.
            return ListenableWorker.Result.failure();
        }

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
            createSyncNotificationChannel();

        publishProgress("Fetching data to sync");

        //Do the actual data synchronization
        LocationDataSyncer syncer = new LocationDataSyncer(
                appContext,
                executor,
                (total, synced, downloadCounts) -> onSyncProgress(
                        total,
                        synced,
                        downloadCounts)
        );
        // Blocks this worker thread until the syncer returns its result.
        LocationDataSyncer.SyncResult syncResult = syncer.syncLocations();
        if(syncResult.status == LocationDataSyncer.SyncStatus2.Success) {
            return publishAndReturn(syncResult.message, ListenableWorker.Result.success());
        } else if(syncResult.status == LocationDataSyncer.SyncStatus2.Failure) {
            return publishAndReturn(syncResult.message, ListenableWorker.Result.failure());
        } else {
            // The remaining status, Retry, asks WorkManager to run the work again.
            return publishAndReturn(syncResult.message, ListenableWorker.Result.retry());
        }
    }
}
