/*
 * Writes the details screen's package-private preferences field directly, and calling it again
 * replaces the earlier value.
 */
package fenbevia.co.in.sensephone.ui3.nav_pjp;

import app.util.SensephonePreferences;

/**
 * Sets the details screen's preferences, which decide how its visits are listed.
 */
public final class PJPDetailsInjector {

    public static void setPreferences(PJPDetailsActivityV2 activity, SensephonePreferences preferences) {
        activity.preferences = preferences;
    }
}
