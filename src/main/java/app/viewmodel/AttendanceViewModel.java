/*
 * Holds a screen's view of the employee's latest attendance: the repository's live last record for
 * observing, plus a cached record and a marked flag that the screen sets. setLastAttendance stores
 * a record and derives the flag from it. setAttendanceMarked can then change the flag on its own,
 * so the flag and the cached record may disagree.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.sync.AttendanceRepository;
import app.util.AppUtils;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;

/**
 * The last attendance of the employee as a screen sees it: the stored record and whether it is a
 * punch-in. The server's answer may change the flag (auto sign-out) without a new record.
 */
public class AttendanceViewModel extends AndroidViewModel {
    /**
     * Package-private so that AttendanceViewModelInjector can set it. It is null until set, and
     * both LiveData getters dereference it.
     */
    AttendanceRepository attendanceRepository;
    private Attendance lastAttendance;
    private boolean attendanceMarked;

    public AttendanceViewModel(@NonNull Application application) {
        super(application);
        ((ApplicationClass) application).getAppComponent().injectAttendanceViewModel(this);
    }

    public LiveData<Attendance> getLastAttendanceLiveData() {
        return attendanceRepository.getLastAttendanceLive();
    }

    /**
     * Returns the same repository LiveData as getLastAttendanceLiveData.
     */
    public LiveData<Attendance> getAttendanceLive() {
        return attendanceRepository.getLastAttendanceLive();
    }

    /** A punch-in (check-in) as the last record marks attendance; anything else, or none, does not. */
    public void setLastAttendance(Attendance attendance) {
        lastAttendance = attendance;
        // eti is compared with the check-in type's code. A null record, or any other code, leaves
        // the flag false, while the record is still cached.
        attendanceMarked = attendance != null && attendance.eti == AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode();
    }

    public Attendance getAttendance() {
        return lastAttendance;
    }

    public boolean isAttendanceMarked() {
        return attendanceMarked;
    }

    /**
     * Only the flag changes; getAttendance keeps returning the last record given to
     * setLastAttendance.
     */
    public void setAttendanceMarked(boolean marked) {
        attendanceMarked = marked;
    }
}
