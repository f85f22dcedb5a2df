package fenbevia.co.in.sensephone.ui;

import app.sync.CustomEntityRepository;

/**
 * Sets the settings helper field on the activity directly.
 */
public final class SelfHostInjector {
    public static void injectSettingsHelper(SelfHostActivity activity, CustomEntityRepository settingsHelper) {
        activity.settingsHelper = settingsHelper;
    }
}
