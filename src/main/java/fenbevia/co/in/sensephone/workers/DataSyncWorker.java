/*
 * Runs a general data sync as background work and reports progress through WorkManager progress
 * data. The constructor injects dependencies, takes the shared executor and reads the employee id
 * from input data. doWork creates the sync notification channel on Android O and later, then runs
 * a DataSyncer whose progress callback stores the counts and republishes them. The syncer's status
 * becomes success, failure or retry, and its message is the last progress published.
 */
package fenbevia.co.in.sensephone.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import datasync.DataSyncer;

import java.util.concurrent.ExecutorService;

import notification.NotificationChannelFactory;

import fenbevia.co.in.sensephone.base.ApplicationClass;

public class DataSyncWorker extends Worker {

    private Context context;
    ExecutorService executor;
    /**
     * Read from the empID input key; -1 when the work was enqueued without it.
     */
    private final int employeeId;

    /**
     * Twelve entries published under dl, each -1 until the syncer reports; onSyncProgress replaces
     * the whole array.
     */
    int[] downloadCounts = new int[]{
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1
    };
    int totalRecords = 0;
    int syncedCount = 0;

    public DataSyncWorker(
            Context appContext,
            WorkerParameters workerParams) {
        super(appContext, workerParams);
        ((ApplicationClass) getApplicationContext())
                .getAppComponent()
                .injectDataSyncWorker(this);
        this.context = appContext;
        executor = ((ApplicationClass) getApplicationContext()).getExecutor();
        employeeId = getInputData().getInt("empID", -1);

        // Zero progress is published at construction so observers see a value before doWork runs.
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
        // Integer percentage, 0 until a total is known; 45 of 60 synced gives 4500 / 60 = 75.
        int percent = this.totalRecords > 0? ((syncedCount * 100) / this.totalRecords) : 0;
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
        // No network check is made here before syncing.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
            createSyncNotificationChannel();

        publishProgress("Fetching data to sync");

        //Do the actual data synchronization
        DataSyncer syncer = new DataSyncer(
                context,
                executor,
                (total, synced, downloadCounts) -> onSyncProgress(
                        total,
                        synced,
                        downloadCounts)
        );
        // Blocks the worker thread until the whole sync finishes, while progress callbacks arrive
        // through onSyncProgress.
        DataSyncer.SyncResult syncResult = syncer.sync();
        if(syncResult.status == DataSyncer.SyncStatus.Success) {
            return publishAndReturn(syncResult.message, ListenableWorker.Result.success());
        } else if(syncResult.status == DataSyncer.SyncStatus.Failure) {
            return publishAndReturn(syncResult.message, ListenableWorker.Result.failure());
        } else {
            // The remaining status, Retry, asks WorkManager to run the work again.
            return publishAndReturn(syncResult.message, ListenableWorker.Result.retry());
        }
    }
}
