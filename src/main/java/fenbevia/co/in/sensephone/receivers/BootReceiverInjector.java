/*
 * Three static setters write an event repository, a user session and preferences into a
 * BootReceiver. Each call replaces the field's earlier value, and a null argument is stored as it
 * is.
 */
package fenbevia.co.in.sensephone.receivers;

import app.sync.AppEventRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Package-private field setters for BootReceiver, each named for the field it sets.
 */
public final class BootReceiverInjector {
    
    public static void setAppEventRepository(BootReceiver receiver, AppEventRepository appEventRepository) {
        receiver.appEventRepository = appEventRepository;
    }
    
    public static void setUserSession(BootReceiver receiver, UserSession userSession) {
        receiver.userSession = userSession;
    }
    
    public static void setSharedPrefs(BootReceiver receiver, SensephonePreferences sharedPrefs) {
        receiver.sharedPrefs = sharedPrefs;
    }
}
