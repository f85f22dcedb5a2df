/*
 * Queues a single run of the data sync worker through WorkManager, for one employee, that waits
 * for a network connection. The constructor keeps the application context, so the request does not
 * hold the caller's screen. It also keeps the employee id, which start passes to the worker as
 * "empID".
 */
package fenbevia.co.in.sensephone.utils;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.ExecutorService;

import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.workers.DataSyncWorker;

/**
 * Uploads what the employee recorded (attendance, photos, tasks) once online: one run of the
 * data sync, the same one the sync screen starts; while one waits, it serves.
 */
public class SyncTask {
    private final Context context;
    private final int employeeId;

    public SyncTask(Context context, TaskRepository repository, ExecutorService executor, int employeeId, Runnable listener) {
        this.context = context.getApplicationContext();
        this.employeeId = employeeId;
    }

    public void start() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DataSyncWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(new Data.Builder().putInt("empID", employeeId).build())
                .build();
        // The work is unique under "syncOneTime" with KEEP, so a start while that work is still
        // queued or running is dropped. Pressing sync twice while offline gives one upload once
        // connected.
        WorkManager.getInstance(context).enqueueUniqueWork("syncOneTime", ExistingWorkPolicy.KEEP, request);
    }
}
