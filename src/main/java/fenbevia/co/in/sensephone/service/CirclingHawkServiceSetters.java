/*
 * Assigns the attendance repository, user session and preferences of a CirclingHawkService through
 * three static setters that write its fields directly, without null checks.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.AttendanceRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class CirclingHawkServiceSetters {

    public static void injectAttendanceRepository(CirclingHawkService instance, AttendanceRepository attendanceRepository) {
        instance.attendanceRepository = attendanceRepository;
    }

    public static void injectUserSession(CirclingHawkService instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    /**
     * The argument named sharedPreferences is stored as prefs.
     */
    public static void injectPreferences(CirclingHawkService instance, SensephonePreferences sharedPreferences) {
        instance.prefs = sharedPreferences;
    }
}
