/*
 * Deletes old records from the location, attendance, app event, app state and task stores in one
 * pass. doWork starts all five purge tasks at once, combines them with whenAll and waits up to one
 * minute for the combined task. Completion counts as success; a wait that throws logs the
 * exception message and ends as failure.
 */
package fenbevia.co.in.sensephone.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;

import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.AppEventRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import com.google.android.gms.tasks.Tasks;

import app.util.AppUtils;

public class DataCleanupWorker extends Worker {

    LocationDataRepository locationDao;
    AppStateRepository appStateRepository;
    AppEventRepository exitInfoDao;
    AttendanceRepository attendanceRepository;
    FormRepository taskDao;

    public DataCleanupWorker(
            Context appContext,
            WorkerParameters workerParams) {
        super(appContext, workerParams);

        ((ApplicationClass) getApplicationContext())
                .getAppComponent()
                .injectDataCleanupWorker(this);
    }

    @Override
    public ListenableWorker.Result doWork() {

        // All purges are started before any wait, so they may run at the same time.
        List<Task<?>> taskArrayList = new ArrayList<>();
        //Delete old location data
        taskArrayList.add(locationDao.purgeOldLocations());

        //Delete old attendance log
        taskArrayList.add(attendanceRepository.purgeOldAttendance());

        //Delete old app events
        taskArrayList.add(exitInfoDao.purgeOldEvents());

        //Delete old app states
        taskArrayList.add(appStateRepository.deleteOldStates());

        //Delete old task data
        taskArrayList.add(taskDao.purgeOldData());

        // Wait for all tasks to complete
        Task<Void> allTask = Tasks.whenAll(taskArrayList);
        try {
            // A failed purge makes the combined task fail, which surfaces here as
            // ExecutionException and goes to the catch.
            Tasks.await(allTask, 1L, TimeUnit.MINUTES);
            if(!allTask.isSuccessful()) {
                AppUtils.logMessage("DataCleanupWorker", "Some error while deleting data!", getApplicationContext());
            }
            // Indicate whether the work finished successfully with the Result
            return ListenableWorker.Result.success();
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            // After a timeout the purges are not cancelled; the message is logged and the result
            // is failure.
            AppUtils.logMessage("DataCleanupWorker", e.getMessage(), getApplicationContext());
            return ListenableWorker.Result.failure();
        }
    }
}
