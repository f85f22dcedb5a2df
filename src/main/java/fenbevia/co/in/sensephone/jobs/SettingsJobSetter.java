/*
 * Static helper that assigns the package-private settingsHelper field of a SettingsRefreshJob; the
 * sync task later hands that field to AppUtils.storeSettings.
 */
package fenbevia.co.in.sensephone.jobs;

import app.sync.CustomEntityRepository;

public final class SettingsJobSetter {

    public static void setSettingsHelper(SettingsRefreshJob instance, CustomEntityRepository injectedHelper) {
        instance.settingsHelper = injectedHelper;
    }
}
