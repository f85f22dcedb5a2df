/*
 * Keeps attendance records in the local database and exchanges them with the server through the
 * inherited API client and executor. Blocking DAO reads and deletes run on the executor, and
 * callers get a Play services Task that is completed from that worker thread through a
 * TaskCompletionSource. The LiveData getters return the DAO's observable values directly. Saving
 * queues a local insert and, when the device is online, also uploads the same record through
 * uploadInBatches with a sync helper built from the same client, executor, DAO and context. Server
 * lookups of the last attendance are finished by LastAttendanceCallback, which can write a record
 * back through saveAttendanceInBackground.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.common.Pair2;

import fenbevia.co.in.sensephone.dao.AttendanceDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Attendance;

import app.telvonex.GetLastAttendanceQuery;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AttendanceRepository extends BaseDataRepository {

    private final AttendanceDao attendanceDao;
    /**
     * Upload helper handed to uploadInBatches; it shares this repository's client, executor, DAO
     * and context.
     */
    private final AttendanceRepository2 syncer;

    public AttendanceRepository(Application application) {
        super(application);
        this.attendanceDao = AppDatabase.getInstance(application).attendanceDao();
        // Must come after the DAO assignment, because the helper receives attendanceDao and would
        // otherwise get null.
        syncer = new AttendanceRepository2(this.primaryApiClient, this.executor, this.attendanceDao, this.context);
    }

    /**
     * Runs on the executor thread and resolves the task with the value the DAO delete returns.
     */
    private void deleteOldAttendance(long limit, TaskCompletionSource completionSource) {
        completionSource.setResult(attendanceDao.deleteOldAttendance(limit));
    }

    private void getLastAttendance(TaskCompletionSource completionSource) {
        completionSource.setResult(attendanceDao.getLastAttendance());
    }

    /**
     * Does not resolve the source itself; LastAttendanceCallback completes or fails it when the
     * server replies.
     */
    private void fetchLastAttendanceFromServer(TaskCompletionSource taskCompletionSource) {
        primaryApiClient.query(new GetLastAttendanceQuery())
                .enqueue(new LastAttendanceCallback(this, taskCompletionSource));
    }

    private void getUnsyncedAttendance(TaskCompletionSource taskCompletionSource) {
        taskCompletionSource.setResult(attendanceDao.getAllUnsyncedAttendance());
    }

    private void insertAttendanceRecord(Attendance attendance) {
        attendanceDao.insertAttendance(attendance);
    }

    /**
     * Hands the insert to the inherited runWithRetry instead of calling the DAO directly; it is
     * called from an executor task.
     */
    private void scheduleInsertAttendance(Attendance attendance) {
        runWithRetry(() -> {
            insertAttendanceRecord(attendance);
        });
    }

    /**
     * Does the same DAO insert as insertAttendanceRecord; it is the path used by
     * saveAttendanceInBackground.
     */
    private void insertAttendanceRecordNow(Attendance attendance) {
        attendanceDao.insertAttendance(attendance);
    }

    private void scheduleInsertAttendanceNow(Attendance attendance) {
        runWithRetry(() -> {
            insertAttendanceRecordNow(attendance);
        });
    }

    /**
     * All attendance data older than 30 days will be deleted
     */
    public Task<Integer> purgeOldAttendance() {
        TaskCompletionSource completionSource = new TaskCompletionSource();
        // The cutoff is 30 days in milliseconds (30 × 86,400,000 = 2,592,000,000) before now,
        // taken on the calling thread. A call at 3,000,000,000 ms gives a cutoff of 408,000,000.
        long oldDate = System.currentTimeMillis() - 2592000000L;
        executor.execute(() -> {
            deleteOldAttendance(oldDate, completionSource);
        });
        return completionSource.getTask();
    }

    public Task<Attendance> getLastAttendanceTask() {
        TaskCompletionSource completionSource = new TaskCompletionSource();
        executor.execute(() -> {
            getLastAttendance(completionSource);
        });
        return completionSource.getTask();
    }

    /**
     * Needs no executor, because the DAO returns an observable value that updates as rows change.
     */
    public LiveData<Attendance> getLastAttendanceLive() {
        return attendanceDao.getLastAttendanceLD();
    }

    public Task<Pair2<Integer, Long>> fetchLastAttendance() {
        TaskCompletionSource<Pair2<Integer, Long>> completionSource = new TaskCompletionSource();
        executor.execute(() -> {
            fetchLastAttendanceFromServer(completionSource);
        });
        return completionSource.getTask();
    }

    /**
     * Synchronous: the DAO query runs on, and blocks, the calling thread.
     */
    public List<Attendance> getUnsyncedAttendanceList() {
        return attendanceDao.getAllUnsyncedAttendance();
    }

    public Task<List<Attendance>> getUnsyncedAttendanceTask() {
        TaskCompletionSource<List<Attendance>> completionSource = new TaskCompletionSource();
        executor.execute(() -> {
            getUnsyncedAttendance(completionSource);
        });
        return completionSource.getTask();
    }

    public LiveData<Integer> getUnsyncedAttendanceCountLive() {
        return attendanceDao.getAllUnsyncedAttendanceLiveCount();
    }

    /**
     * A null record is ignored, with nothing logged, stored or uploaded.
     */
    public void saveAttendance(Attendance attendance, String logPrefix) {
        if (attendance == null)
            return;

        if (context != null) {
            AppUtils.logMessage(logPrefix, "inserting attendance", context);

        }
        // NaN in spd or br is replaced with 0 before the record is stored or uploaded, so neither
        // copy carries NaN.
        if (Float.isNaN(attendance.spd)) {
            attendance.spd = 0.0f;
        }
        if (Float.isNaN(attendance.br)) {
            attendance.br = 0.0f;
        }

        // The insert is only queued; the upload below does not wait for it, so the two can run in
        // either order.
        executor.execute(() -> {
            scheduleInsertAttendance(attendance);
        });

        // When offline the record is only stored locally and is not uploaded here.
        if (!AppUtils.isNetworkConnected(context)) {
            return;
        }

        List<Attendance> list = new ArrayList<>(1);
        list.add(attendance);
        uploadAttendance(list);
    }

    /**
     * Unlike saveAttendance, there is no null check, no NaN cleanup and no upload; the record is
     * only inserted locally.
     */
    public void saveAttendanceInBackground(Attendance attendance, String logPrefix) {
        if (context != null) {
            AppUtils.logMessage(logPrefix, "inserting attendance", context);
        }
        executor.execute(() -> {
            scheduleInsertAttendanceNow(attendance);
        });
    }

    /**
     * Hands the list to the inherited batching upload with this repository's sync helper and the
     * label "Attendance".
     */
    public Task<Integer> uploadAttendance(List<Attendance> list) {
        return uploadInBatches(list, syncer, "Attendance");
    }
}
