/*
 * Syncs attendance with the server and exposes the task operations the attendance screen needs.
 * syncAttendance moves the work onto the application executor. Any locally stored records not yet
 * synced are uploaded first. The last server state is then fetched and reported to the caller's
 * consumer as a (code, text) pair, but only when every record was accepted. If that last state is
 * a check-out, the active local task is also fetched and the form repository is asked to sync
 * tasks. The task methods delegate to the injected form repository, and the current task is held
 * only in memory.
 */
package belrara.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.form.UserSession;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;

import app.util.AppUtils;
import app.util.DateFormats;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import app.common.Pair2;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Task;

public class AttendanceViewModel extends AndroidViewModel {
    /**
     * These three fields are package-private so AttendanceViewModelInjector can assign them. Every
     * method uses them without a null check, so they must be set before any call.
     */
    UserSession userSession;
    AttendanceRepository attendanceRepository;
    FormRepository localDatabase;
    /**
     * Held only in memory by this view model; nothing here loads it from the repository or writes
     * it back.
     */
    private Task currentTask;

    public AttendanceViewModel(Application application) {
        // Injection runs right after super, so the dependency fields are filled before any public
        // method can run.
        super(application);
        ((ApplicationClass) application).getAppComponent().inject(this);
    }

    /**
     * Reports the server's last attendance state. On success with a result, the pair is
     * (attendance type code, timestamp formatted with TIMESTAMP_FORMAT). A null result or a failed
     * fetch both report -1 with an error text. The consumer is called from the task's completion
     * listener.
     */
    private void notifyLastAttendance(Consumer<Pair2<Integer, String>> onAttendanceResult) {
        attendanceRepository.fetchLastAttendance().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                if (task.getResult() != null) {
                    AppUtils.logMessage("ATVM", "Last attendance state from server: " + task.getResult().getFirst(), getApplication());
                    // getSecond() is used as epoch milliseconds and wrapped in a Date only for
                    // formatting. The consumer is told first, and the check-out follow-up is then
                    // handed to the executor so this listener does not wait on the local task
                    // fetch.
                    onAttendanceResult.accept(new Pair2<>(task.getResult().getFirst(), DateFormats.TIMESTAMP_FORMAT.format(new Date(task.getResult().getSecond()))));

                    // attendance state check from server
                    if (task.getResult().getFirst() == AppUtils.AttendanceType.ATTENDANCE_CHECK_OUT.getCode()) {
                        ((ApplicationClass) getApplication()).getExecutor().execute(() -> checkOutIfNeeded(task));
                    }
                } else {
                    onAttendanceResult.accept(new Pair2<>(-1, "Error getting last attendance state with result: (null)"));
                }
            } else {
                // Falls back to the text (null) when the failed task carries no exception.
                String reason = "(null)";
                if (task.getException() != null) {
                    reason = task.getException().getMessage();
                }

                onAttendanceResult.accept(new Pair2<>(-1, "Error getting last attendance state from server: " + reason));
            }
        });
    }


    /**
     * A null or empty list skips straight to the server fetch. Otherwise the upload counts as a
     * success only when the returned count equals the list size. For example, 3 records with a
     * reported count of 2 gives -2 and no fetch. A null count and a failed upload also give -2.
     */
    private void uploadUnsyncedAttendance(Consumer<Pair2<Integer, String>> onAttendanceResult) {
        List<fenbevia.co.in.sensephone.model.Attendance> unsyncedAtd = attendanceRepository.getUnsyncedAttendanceList();
        if (unsyncedAtd == null || unsyncedAtd.isEmpty()) {
            // Check from server to know the last fetched states.
            notifyLastAttendance(onAttendanceResult);
        } else {
            AppUtils.logMessage("ATVM", "Uploading " + unsyncedAtd.size() + " unsynced attendance records", getApplication());

            // sync attendance
            attendanceRepository.uploadAttendance(unsyncedAtd).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    if (task.getResult() != null) {
                        if (task.getResult() == unsyncedAtd.size()) {
                            AppUtils.logMessage("ATVM", "Attendance uploaded successfully", getApplication());
                            // Fetching only after a full upload means the reported state already
                            // reflects the records just sent.
                            notifyLastAttendance(onAttendanceResult);
                        } else {
                            AppUtils.logMessage("ATVM", "7: Failed to upload attendance", getApplication());
                            onAttendanceResult.accept(new Pair2<>(-2, "Something went wrong"));
                        }
                    } else {
                        onAttendanceResult.accept(new Pair2<>(-2, "Something went wrong"));
                        AppUtils.logMessage("ATVM", "8: Failed to upload attendance", getApplication());
                    }
                } else {
                    onAttendanceResult.accept(new Pair2<>(-2, "Something went wrong"));
                    AppUtils.logMessage("ATVM", "9: Failed to upload attendance", getApplication());
                }
            });
        }
    }

    /**
     * Syncs tasks only when the attendance result was non-null and the active-task fetch
     * succeeded; the fetched active task itself is not inspected.
     */
    private void closeManualTasks(com.google.android.gms.tasks.Task<?> attendanceTask, com.google.android.gms.tasks.Task<Task> activeTask) {
        if (attendanceTask.getResult() != null) {
            if (activeTask.isSuccessful()) {
                AppUtils.logMessage("ATVM", "Closing out manually created tasks", getApplication());
                localDatabase.syncTasks();
            }
        }
    }

    // Runs after the server reports a check-out as the last attendance state.
    private void checkOutIfNeeded(com.google.android.gms.tasks.Task<?> attendanceTask) {
        userSession.getUserId();
        // The fetch is asynchronous. closeManualTasks runs from its completion listener whether
        // the fetch succeeded or failed, and it checks success itself.
        com.google.android.gms.tasks.Task<Task> simpleTask = localDatabase.fetchActiveTaskAsync();
        simpleTask.addOnCompleteListener(task -> closeManualTasks(attendanceTask, task));
    }

    /**
     * Turns an exception that escapes the executor-run upload step into a -1 result carrying the
     * exception's message. Returning null satisfies the Void type that exceptionally expects.
     */
    private static Void reportUploadError(Consumer<Pair2<Integer, String>> done, Throwable throwable) {
        done.accept(new Pair2<>(-1, throwable.getMessage()));
        return null;
    }

    public void syncAttendance(Consumer<Pair2<Integer, String>> onAttendanceResult) {
        // Only exceptions thrown synchronously inside uploadUnsyncedAttendance reach
        // exceptionally; failures of the repository tasks are reported by their own listeners. The
        // consumer can therefore be called from the executor thread here, and from task listeners
        // elsewhere.
        CompletableFuture.runAsync(() -> uploadUnsyncedAttendance(onAttendanceResult), ((ApplicationClass) getApplication()).getExecutor())
                .exceptionally(throwable -> reportUploadError(onAttendanceResult, throwable));

    }

    /**
     * Starts a new repository fetch on every call, whereas getCurrentTaskLiveData returns an
     * observable from the repository.
     */
    public com.google.android.gms.tasks.Task<Task> getTaskFuture() {
        return localDatabase.fetchActiveTaskAsync();
    }

    public LiveData<Task> getCurrentTaskLiveData() {
        return localDatabase.getActiveTaskLiveData();
    }

    public Task getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
    }

    /**
     * Completes with the repository's answer on whether the client is linked on the given date; no
     * logic is added here.
     */
    public com.google.android.gms.tasks.Task<Boolean> checkInTask(String customerID, String clientId, String joiningDate) {
        return localDatabase.isClientLinkedOnDate(customerID, clientId, joiningDate);
    }

    public com.google.android.gms.tasks.Task<Boolean> checkOutTask(String customerID, String taskId) {
        return localDatabase.checkTaskAccess(customerID, taskId);
    }

    /**
     * Saves the task through the local repository.
     *
     * @param task             The task to be saved.
     * @param isCheckIn        Is check in?
     * @param updateTimeRemove passed on to the repository
     */
    public com.google.android.gms.tasks.Task<Boolean> saveTask(Task task, boolean isCheckIn, boolean updateTimeRemove) {
        return localDatabase.saveTask(task, isCheckIn, updateTimeRemove);
    }

    /** Stores a task just started here, to be synced upstream. */
    public com.google.android.gms.tasks.Task<Boolean> insertTask(Task task) {
        // Passes true for both flags, so the task is saved as a check-in with updateTimeRemove
        // set.
        return localDatabase.saveTask(task, true, true);
    }

    /**
     * Delegates to the repository's saveTaskSynced and returns nothing, so a caller cannot wait on
     * or observe the outcome.
     */
    public void deleteTask(Task task) {
        localDatabase.saveTaskSynced(task);
    }

    public com.google.android.gms.tasks.Task<Boolean> saveTaskAsSynced(Task task, boolean isCheckIn, boolean updateTimeRemove) {
       return localDatabase.saveTask(task, true, true);
    }

}
