package fenbevia.co.in.sensephone.ui2;

import app.sync.SettingsViewModel;

/**
 * Direct setter that injects the SettingsViewModel into SetupActivity.brandApi.
 */
public final class SetupFields {

    public static void setBrandApi(SetupActivity activity, SettingsViewModel brandApi) {
        activity.brandApi = brandApi;
    }
}
