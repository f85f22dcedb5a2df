/*
 * Provides one static setter per dependency of AutoSignInNOutForegroundService, each writing its
 * argument straight into a field of the given instance, so those fields must be reachable from
 * this package. No setter checks for null or for an earlier value, so a null argument leaves the
 * field null and the last call wins.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class AutoSignInNOutServiceSetters {

    public static void injectErrorLogger(AutoSignInNOutForegroundService instance, AppEventRepository errorLogger) {
        instance.errorLogger = errorLogger;
    }

    /**
     * The AttendanceRepository is kept in a field named dataStore.
     */
    public static void injectDataStore(AutoSignInNOutForegroundService instance, AttendanceRepository repo) {
        instance.dataStore = repo;
    }

    public static void injectSessionInfo(AutoSignInNOutForegroundService instance, UserSession userSession) {
        instance.sessionInfo = userSession;
    }

    public static void injectLocationProvider(AutoSignInNOutForegroundService instance, LastLocationRepository lastLocationRepository) {
        instance.locationProvider = lastLocationRepository;
    }

    /**
     * The LocationDataRepository argument, named signInPhotoQueueDAO here, is kept as
     * offlineQueue.
     */
    public static void injectOfflineQueue(AutoSignInNOutForegroundService instance, LocationDataRepository signInPhotoQueueDAO) {
        instance.offlineQueue = signInPhotoQueueDAO;
    }

    public static void injectPreferences(AutoSignInNOutForegroundService instance, SensephonePreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectTaskRepository(AutoSignInNOutForegroundService instance, FormRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }
}
