/*
 * Two static setters put an AttendanceRepository and a SensephonePreferences into a DFDService by
 * direct field assignment; a later call replaces the earlier value.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.AttendanceRepository;

import app.util.SensephonePreferences;

public final class DFDServiceSetters {

    public static void injectAttendanceRepository(DFDService instance, AttendanceRepository attendanceRepository) {
        instance.attendanceRepository = attendanceRepository;
    }

    public static void injectPrefs(DFDService instance, SensephonePreferences prefs) {
        instance.prefs = prefs;
    }
}
