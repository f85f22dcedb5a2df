/*
 * Static setters that assign each of the four package-private dependency fields of a given
 * SettingsFragment, with no checks. preferences in particular must be set before the fragment's
 * view is created, since populateProfile reads it straight away.
 */
package fenbevia.co.in.sensephone.ui3.nav_settings;

import app.sync.ClientDataRepository;
import app.sync.OrderRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class SettingsFragmentFieldSetter {
    public static void setDataSyncManager(SettingsFragment instance, ClientDataRepository dataSyncManager) {
        instance.dataSyncManager = dataSyncManager;
    }

    public static void setUserSession(SettingsFragment instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void setPreferences(SettingsFragment instance, SensephonePreferences preferences) {
        instance.preferences = preferences;
    }

    public static void setProductSyncManager(SettingsFragment instance, OrderRepository productSyncManager) {
        instance.productSyncManager = productSyncManager;
    }
}
