package app.util;

// A piece of AppUtils (as the tree keeps other split classes in X.N.java files): the scheduling of
// the background workers, which the launch hook calls. It names the workers, which join the build
// with ApplicationClass (DataCleanupWorker also with TaskDataRepository); then it moves into
// AppUtils.java, after AppUtils.2.java.

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import fenbevia.co.in.sensephone.util.sync.LocationDataSyncWorker;
import fenbevia.co.in.sensephone.workers.AppKilledDataCollectorWorker;
import fenbevia.co.in.sensephone.workers.AppSettingStatusWorker;
import fenbevia.co.in.sensephone.workers.DataCleanupWorker;
import fenbevia.co.in.sensephone.workers.LocationDataAnalyserWorker;
import fenbevia.co.in.sensephone.workers.ServiceCheckerWorker;

public final class AppUtils {
    /** At the dashboard's start: the background work of tracking, sync and compliance. */
    public static void initOnLaunch(Context context) {
        scheduleBackgroundWorkers(context);
    }

    /**
     * The background work of tracking, sync and compliance, each kept once under its class name
     * when already scheduled: the location upload and the tracking watchdog every 15 minutes (the
     * shortest period WorkManager allows), and once a day the settings-status report, the
     * app-exit reasons, the accuracy statistics, the purge of old rows and the debug-log upload.
     */
    public static void scheduleBackgroundWorkers(Context context) {
        Constraints online = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniquePeriodicWork("LocationDataSyncWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LocationDataSyncWorker.class, 15, TimeUnit.MINUTES).setConstraints(online).build());
        workManager.enqueueUniquePeriodicWork("ServiceCheckerWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(ServiceCheckerWorker.class, 15, TimeUnit.MINUTES).build());
        workManager.enqueueUniquePeriodicWork("AppSettingStatusWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(AppSettingStatusWorker.class, 1, TimeUnit.DAYS).setConstraints(online).build());
        workManager.enqueueUniquePeriodicWork("AppKilledDataCollectorWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(AppKilledDataCollectorWorker.class, 1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork("LocationDataAnalyserWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LocationDataAnalyserWorker.class, 1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork("DataCleanupWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(DataCleanupWorker.class, 1, TimeUnit.DAYS).build());
        scheduleDebugFileUpload(context);
    }
}
