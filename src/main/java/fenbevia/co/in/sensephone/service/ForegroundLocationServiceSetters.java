package fenbevia.co.in.sensephone.service;

import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;

import app.form.UserSession;

/**
 * Injection setters for ForegroundLocationUpdateServiceV2 fields.
 */
public final class ForegroundLocationServiceSetters {

    public static void injectAttendanceRepository(ForegroundLocationUpdateServiceV2 instance, AttendanceRepository attendanceRepository) {
        instance.attendanceRepository = attendanceRepository;
    }

    public static void injectUserSession(ForegroundLocationUpdateServiceV2 instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    /**
     * The parameter type is LocationDataRepository, not LastLocationRepository, despite the name.
     */
    public static void injectLastLocationRepository(ForegroundLocationUpdateServiceV2 instance, LocationDataRepository lastLocationRepository) {
        instance.lastLocationRepository = lastLocationRepository;
    }
}
