package fenbevia.co.in.sensephone.ui;

import app.sync.CustomEntityRepository;

/**
 * Sets the settings store field on the activity directly.
 */
public final class SelfHostInjector {
    public static void injectSettingsStore(SelfHostActivity activity, CustomEntityRepository settingsStore) {
        activity.settingsHelper = settingsStore;
    }
}
