/*
 * Writes the create/edit screen's package-private preferences and custom entity repository
 * straight into its fields. It has to live in the screen's package to do that, and each call
 * replaces the field's earlier value.
 */
package fenbevia.co.in.sensephone.ui3.nav_pjp;

import app.sync.CustomEntityRepository;
import app.util.SensephonePreferences;

/**
 * Sets the create/edit screen's package-private fields during its inject step: the preferences
 * and the custom entity metadata it groups by type for the client and site spinners.
 */
public final class CreatePJPInjector {

    public static void setPreferences(CreatePJPActivityV2 activity, SensephonePreferences preferences) {
        activity.preferences = preferences;
    }

    public static void setCustomEntityRepository(CreatePJPActivityV2 activity, CustomEntityRepository repository) {
        activity.customEntityRepository = repository;
    }
}
