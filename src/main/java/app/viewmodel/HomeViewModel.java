/*
 * Backs the home dashboard: the checked-in flag, daily summaries and the attendance status check.
 * loadAttendanceState first uploads any unsynced attendance records on the app executor. Only when
 * every record is accepted does it ask the server for the last attendance state. The callback gets
 * that state's type code and formatted time, or -2 with a retry message when the upload fails, or
 * -1 with a message when the lookup fails. A check-out state also starts a background task sync.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;

import app.common.Pair2;
import app.form.UserSession;
import app.map.MapPresenter;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;

import org.jetbrains.annotations.NotNull;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.EmpDailySummary;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.inject.Inject;

public class HomeViewModel extends AndroidViewModel {
    private final MutableLiveData<List<EmpDailySummary>> summariesLive = new MutableLiveData<>();
    private final MutableLiveData<MapPresenter>
            attendanceLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean>
            loadingLive = new MutableLiveData<>();
    /**
     * Static, so every HomeViewModel instance shares one value for the life of the process; it
     * starts false.
     */
    private static MutableLiveData<Boolean> checkedInLive = new MutableLiveData<>(false);

    /** Whether the last attendance check failed; cleared when a new check starts. */
    private final MutableLiveData<Boolean> attendanceErrorLive = new MutableLiveData<>(false);

    @Inject
    AttendanceRepository attendanceRepository;

    @Inject
    UserSession userSession;

    @Inject
    FormRepository taskDataRepository;

    public HomeViewModel(@NonNull @NotNull Application application) {
        super(application);
        ApplicationClass app = (ApplicationClass) application;
        app.getAppComponent().injectHomeViewModel(this);

    }

    public LiveData<Boolean> getCheckedIn() {
        return checkedInLive;
    }

    public LiveData<List<EmpDailySummary>> getSummaries() {
        return summariesLive;
    }

    /**
     * One-shot read of the last attendance record from the repository, as a Play Services Task.
     */
    public Task<Attendance> fetchAttendance() {
        return attendanceRepository.getLastAttendanceTask();
    }

    /**
     * Passed through from the repository; getAttendance returns the same LiveData.
     */
    public LiveData<Attendance> getAttendanceLive() {
        return attendanceRepository.getLastAttendanceLive();
    }

    /** The last attendance record, as {@link #getAttendanceLive()}. */
    public LiveData<Attendance> getAttendance() {
        return getAttendanceLive();
    }

    /**
     * {@link #loadAttendanceState}: the server's attendance type (or -1/-2 on an error) with its
     * time or message, handed on as a pair the dashboard reads.
     */
    public void checkAttendanceStatus(final Consumer<kotlin.Pair<Integer, String>> callback) {
        // postValue lets the error flag clear from any thread before the new check begins.
        attendanceErrorLive.postValue(false);
        // Re-wraps the Pair2 as a kotlin.Pair holding the same two values.
        loadAttendanceState(state -> callback.accept(new kotlin.Pair<>(state.getFirst(), state.getSecond())));
    }

    /** Marks the last attendance check as failed (no network, or the server could not answer). */
    public void setAttendanceError(boolean error) {
        // Uses setValue, so this must be called on the main thread.
        attendanceErrorLive.setValue(error);
    }

    public void loadAttendanceState(final Consumer<Pair2<Integer, String>> callback) {
        ApplicationClass appClass = (ApplicationClass) getApplication();
        Executor executor = appClass.getExecutor();
        // An exception thrown while this job runs reaches the callback as -1 with its message.
        // Failures reported later through Task listeners take their own branches below.
        CompletableFuture.runAsync(() -> uploadUnsyncedAttendance(callback), executor)
                .exceptionally(e -> {
                    callback.accept(new Pair2<>(-1, e.getMessage()));
                    return null;
                });
    }

    private void uploadUnsyncedAttendance(Consumer<Pair2<Integer, String>> callback) {
        List<Attendance> attendanceList = attendanceRepository.getUnsyncedAttendanceList();
        // With no pending records, the code goes straight to the server lookup.
        if (attendanceList == null || attendanceList.isEmpty()) {
            fetchLastAttendanceState(callback);
            return;
        }
        AppUtils.logMessage("HomeScreenViewModel", "Uploading " + attendanceList.size() + " unsynced attendance records", getApplication());
        attendanceRepository.uploadAttendance(attendanceList)
                .addOnCompleteListener(t -> onAttendanceUploaded(attendanceList, callback, t));
    }

    private void onAttendanceUploaded(
            List<Attendance> attendanceList,
            Consumer<Pair2<Integer, String>> callback,
            Task<Integer> t) {
        // Success needs a non-null count equal to the number of records sent. For example, 3
        // records answered with 2 gives -2, and no lookup follows.
        if (t.isSuccessful()) {
            if (t.getResult() == null) {
                callback.accept(new Pair2<>(-2, "Something went wrong, please try again"));
                AppUtils.logMessage("HomeScreenViewModel", "5: Failed to upload attendance", getApplication());
                return;
            }
            Integer status = t.getResult();
            if (status == attendanceList.size()) {
                AppUtils.logMessage("HomeScreenViewModel", "Attendance uploaded successfully", getApplication());
                fetchLastAttendanceState(callback);
            } else {
                AppUtils.logMessage("HomeScreenViewModel", "4: Failed to upload attendance", getApplication());
                callback.accept(new Pair2<>(-2, "Something went wrong, please try again"));
            }
        } else {
            callback.accept(new Pair2<>(-2, "Something went wrong, please try again"));
            AppUtils.logMessage("HomeScreenViewModel", "6: Failed to upload attendance", getApplication());
        }
    }

    private void fetchLastAttendanceState(final Consumer<Pair2<Integer, String>> callback) {
        attendanceRepository.fetchLastAttendance().addOnCompleteListener(t -> onLastStateLoaded(callback, t));
    }

    private void onLastStateLoaded(Consumer<Pair2<Integer, String>> callback, Task<Pair2<Integer, Long>> t) {
        Pair2<Integer, Long> result = new Pair2<>(-1, 0L);
        if (t.isSuccessful()) {
            if (t.getResult() != null) {
                AppUtils.logMessage("HomeScreenViewModel", "Last attendance state from server: " + t.getResult().getFirst(), getApplication());
                result = t.getResult();
                // The pair's second value is read as epoch milliseconds and formatted with
                // DateFormats.timeFormat.
                callback.accept(new Pair2<>(result.getFirst(), DateFormats.timeFormat.format(new Date(result.getSecond()))));
                // The callback has already been told; closing tasks runs afterwards on the
                // executor, and its outcome is not reported.
                if (result.getFirst() == AppUtils.AttendanceType.ATTENDANCE_CHECK_OUT.getCode()) {
                    ((ApplicationClass) getApplication()).getExecutor().execute(() -> closeTasks(t));
                }
            } else {
                // A successful Task with a null result is reported like a failure, as -1.
                callback.accept(new Pair2<>(-1, "Error getting last attendance state with result: (null)"));
            }
        } else {
            // The exception's message is passed on, or "(null)" when the Task has none.
            callback.accept(new Pair2<>(-1, "Error getting last attendance state from server: " + (t.getException() != null ? t.getException().getMessage() : "(null)")));
        }
    }

    private void closeTasks(Task<Pair2<Integer, Long>> task) {
        userSession.getUserId();
        // The sync happens only after the active-task fetch completes, in closeOpenTasks.
        taskDataRepository.fetchActiveTaskAsync().addOnCompleteListener(t -> closeOpenTasks(task, t));
    }

    private void closeOpenTasks(Task<Pair2<Integer, Long>> task, Task<?> t) {
        // Syncs tasks only when the attendance result is present and the active-task fetch
        // succeeded.
        if (task.getResult() != null && t.isSuccessful()) {
            AppUtils.logMessage("HomeScreenViewModel", "Closing out manually created tasks", getApplication());
            taskDataRepository.syncTasks();
        }
    }

    public void setSummaries(List<EmpDailySummary> summaries) {
        // Uses setValue, so call this from the main thread only.
        summariesLive.setValue(summaries);
    }

    public void setCheckedIn(boolean b) {
        // Changes the shared static flag, so observers of every instance see it; call it on the
        // main thread.
        checkedInLive.setValue(b);
    }
}
