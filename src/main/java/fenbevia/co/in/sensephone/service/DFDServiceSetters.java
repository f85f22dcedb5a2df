package fenbevia.co.in.sensephone.service;

import app.sync.AttendanceRepository;

import app.util.SensephonePreferences;

/**
 * Injection setters for DFDService fields.
 */
public final class DFDServiceSetters {

    /**
     * Despite the method name, this sets attendanceRepository.
     */
    public static void injectPreferencesTracker(DFDService instance, AttendanceRepository locationTracker) {
        instance.attendanceRepository = locationTracker;
    }

    public static void injectPrefs(DFDService instance, SensephonePreferences prefs) {
        instance.prefs = prefs;
    }
}
