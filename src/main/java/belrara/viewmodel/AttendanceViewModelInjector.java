package belrara.viewmodel;

import app.form.UserSession;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;

/**
 * Sets the injected dependencies on AttendanceViewModel's package-private fields. The constructor
 * triggers this through inject().
 */
public final class AttendanceViewModelInjector {

    public static void injectSyncManager(AttendanceViewModel target, AttendanceRepository attendanceRepository) {
        target.syncManager = attendanceRepository;
    }

    public static void injectAttendanceRepository(AttendanceViewModel target, UserSession userSession) {
        target.attendanceRepository = userSession;
    }

    public static void injectLocalDatabase(AttendanceViewModel target, FormRepository formRepository) {
        target.localDatabase = formRepository;
    }
}
