/*
 * Static setters hand six dependencies to a LocationUpdatesService by assigning its fields in
 * place. Nothing is validated or started, so a null argument leaves the field null and a repeated
 * call overwrites the earlier reference.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Injection setters for LocationUpdatesService, each named for the field it sets.
 */
public final class LocationUpdatesServiceSetters {

    public static void injectEventLogger(LocationUpdatesService instance, AppEventRepository eventLogger) {
        instance.eventLogger = eventLogger;
    }

    /**
     * The AttendanceRepository is stored under the name attendanceHelper.
     */
    public static void injectAttendanceHelper(LocationUpdatesService instance, AttendanceRepository attendanceHelper) {
        instance.attendanceHelper = attendanceHelper;
    }

    public static void injectSessionInfo(LocationUpdatesService instance, UserSession sessionInfo) {
        instance.sessionInfo = sessionInfo;
    }

    public static void injectLocationDataRepository(LocationUpdatesService instance, LocationDataRepository locationDataRepository) {
        instance.locationDataRepository = locationDataRepository;
    }

    public static void injectPrefs(LocationUpdatesService instance, SensephonePreferences sensephonePreferences) {
        instance.prefs = sensephonePreferences;
    }

    /**
     * A FormRepository backs the field apiTaskProvider.
     */
    public static void injectApiTaskProvider(LocationUpdatesService instance, FormRepository apiTaskProvider) {
        instance.apiTaskProvider = apiTaskProvider;
    }
}
