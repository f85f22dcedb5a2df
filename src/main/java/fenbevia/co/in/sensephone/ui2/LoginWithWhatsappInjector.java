/*
 * Sets LoginWithWhatsappActivity's settingsHelper field from outside the activity by writing a
 * CustomEntityRepository into it directly.
 */
package fenbevia.co.in.sensephone.ui2;

import app.sync.CustomEntityRepository;

public final class LoginWithWhatsappInjector {
    public static void setSettingsHelper(LoginWithWhatsappActivity target, CustomEntityRepository settingsHelper) {
        target.settingsHelper = settingsHelper;
    }
}
