package fenbevia.co.in.sensephone.receivers;

import app.sync.AppEventRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Package-private field setters for BootReceiver; the field names differ from the parameter names
 * but the assignments are as written.
 */
public final class BootReceiverInjector {
    
    public static void setSessionStore(BootReceiver receiver, AppEventRepository sessionStore) {
        receiver.appEventRepository = sessionStore;
    }
    
    public static void setUserSession(BootReceiver receiver, UserSession userSession) {
        receiver.permissionHelper = userSession;
    }
    
    public static void setSharedPrefs(BootReceiver receiver, SensephonePreferences sharedPrefs) {
        receiver.session = sharedPrefs;
    }
}
