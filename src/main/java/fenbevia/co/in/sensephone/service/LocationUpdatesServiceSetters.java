package fenbevia.co.in.sensephone.service;

import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Injection setters for LocationUpdatesService; several method names differ from the fields they
 * set.
 */
public final class LocationUpdatesServiceSetters {

    /**
     * Despite the name, this sets eventLogger from an AppEventRepository.
     */
    public static void injectPreferences(LocationUpdatesService instance, AppEventRepository eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectAttendanceHelper(LocationUpdatesService instance, AttendanceRepository attendanceHelper) {
        instance.attendanceHelper = attendanceHelper;
    }

    public static void injectSessionInfo(LocationUpdatesService instance, UserSession sessionInfo) {
        instance.sessionInfo = sessionInfo;
    }

    /**
     * Sets eventLog from a LocationDataRepository.
     */
    public static void injectEventLog(LocationUpdatesService instance, LocationDataRepository eventLogger) {
        instance.eventLog = eventLogger;
    }

    public static void injectPrefs(LocationUpdatesService instance, SensephonePreferences sensephonePreferences) {
        instance.prefs = sensephonePreferences;
    }

    public static void injectApiTaskProvider(LocationUpdatesService instance, FormRepository apiTaskProvider) {
        instance.apiTaskProvider = apiTaskProvider;
    }
}
