/*
 * Hands three dependencies to a ForegroundLocationUpdateServiceV2 through static setters, one per
 * field, each a plain assignment with no validation; the target fields must be visible within this
 * package for the setters to reach them.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;

import app.form.UserSession;

public final class ForegroundLocationServiceSetters {

    public static void injectAttendanceRepository(ForegroundLocationUpdateServiceV2 instance, AttendanceRepository attendanceRepository) {
        instance.attendanceRepository = attendanceRepository;
    }

    public static void injectUserSession(ForegroundLocationUpdateServiceV2 instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void injectLocationDataRepository(ForegroundLocationUpdateServiceV2 instance, LocationDataRepository locationDataRepository) {
        instance.locationDataRepository = locationDataRepository;
    }
}
