/*
 * Assigns AttendanceViewModel's package-private dependency fields from outside the class, which
 * works because both classes share a package. Each setter overwrites its field unconditionally,
 * null included.
 */
package belrara.viewmodel;

import app.form.UserSession;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;

/**
 * Setters for the three injected dependencies of AttendanceViewModel.
 */
public final class AttendanceViewModelInjector {
    public static void setUserSession(AttendanceViewModel instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void setAttendanceRepository(AttendanceViewModel instance, AttendanceRepository attendanceRepository) {
        instance.attendanceRepository = attendanceRepository;
    }

    /**
     * The form repository is stored in the field named localDatabase.
     */
    public static void setTaskRepository(AttendanceViewModel instance, FormRepository taskRepository) {
        instance.localDatabase = taskRepository;
    }
}
