/*
 * Static setters fill the dependencies of two geofence receivers by direct field assignment. Three
 * of them target LocationBasedAutoAttendanceGeofenceBroadcastReceiver, and setAttendanceStore
 * targets AutoAttendanceGeofenceTransitionBroadcastReceiver.
 */
package fenbevia.co.in.sensephone.receivers;

import app.sync.AppEventRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Setters for the geofence receivers' package-private fields, each named for the field it sets.
 */
public final class GeofenceReceiverInjector {

    public static void setAppEventRepository(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver, AppEventRepository appEventRepository) {
        receiver.appEventRepository = appEventRepository;
    }

    public static void setUserSession(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver, UserSession userSession) {
        receiver.userSession = userSession;
    }

    public static void setSharedPrefs(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver, SensephonePreferences sharedPrefs) {
        receiver.sharedPrefs = sharedPrefs;
    }

    /**
     * Unlike the other setters, this one takes the transition receiver type and a TaskRepository
     * from the db package, not from app.sync, so callers must pass that receiver here.
     */
    public static void setAttendanceStore(AutoAttendanceGeofenceTransitionBroadcastReceiver receiver, fenbevia.co.in.sensephone.db.TaskRepository attendanceStore) {
        receiver.attendanceStore = attendanceStore;
    }
}
