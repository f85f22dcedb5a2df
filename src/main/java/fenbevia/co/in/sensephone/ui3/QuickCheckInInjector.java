package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;
import app.sync.LocationDataRepository;

/**
 * Assigns QuickCheckInActivity's injected fields. They are set by injection in onCreate, before
 * the attendance observer can use them.
 */
public final class QuickCheckInInjector {
    public static void injectAttendanceSession(QuickCheckInActivity instance,
                                               UserSession attendanceSession) {
        instance.locationHelper = attendanceSession;
    }

    public static void injectAttendanceRepository(QuickCheckInActivity instance,
                                                  LocationDataRepository attendanceRepository) {
        instance.checkInStore = attendanceRepository;
    }
}
