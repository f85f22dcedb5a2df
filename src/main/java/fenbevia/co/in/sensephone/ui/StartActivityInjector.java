/*
 * Assigns the settings store and the location repository directly onto StartActivity's
 * package-visible fields; showSettings later passes settingsStore to AppUtils.storeSettings.
 */
package fenbevia.co.in.sensephone.ui;

import app.sync.CustomEntityRepository;
import app.sync.LocationDataRepository;

public final class StartActivityInjector {
    public static void injectSettingsStore(StartActivity activity, CustomEntityRepository settingsStore) {
        activity.settingsStore = settingsStore;
    }

    public static void injectLocationDataRepository(StartActivity activity, LocationDataRepository locationDataRepository) {
        activity.locationDataRepository = locationDataRepository;
    }
}
