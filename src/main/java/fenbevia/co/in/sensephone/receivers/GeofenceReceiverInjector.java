package fenbevia.co.in.sensephone.receivers;

import app.sync.AppEventRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Setters for the geofence receiver's package-private fields; each parameter is stored under the
 * field name shown, not its own name.
 */
public final class GeofenceReceiverInjector {

    public static void setSessionStore(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver, AppEventRepository sessionStore) {
        receiver.scheduler = sessionStore;
    }

    public static void setUserSession(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver, UserSession userSession) {
        receiver.permissionHelper = userSession;
    }

    public static void setSharedPrefs(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver, SensephonePreferences sharedPrefs) {
        receiver.session = sharedPrefs;
    }

    public static void setAttendanceStore(AutoAttendanceGeofenceTransitionBroadcastReceiver receiver, fenbevia.co.in.sensephone.db.TaskRepository attendanceStore) {
        receiver.attendanceStore = attendanceStore;
    }
}
