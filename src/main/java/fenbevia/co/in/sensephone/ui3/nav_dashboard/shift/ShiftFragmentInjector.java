/*
 * Two static setters copy a session and a preferences object into a ShiftFragment. Each only
 * assigns, so it must run before the fragment reads that field.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.shift;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Assigns dependencies straight to the shift tab's fields, so those fields cannot be private.
 */
public final class ShiftFragmentInjector {

  public static void injectUserSession(ShiftFragment injectee, UserSession injected) {
    injectee.userSession = injected;
  }

  public static void injectPreferences(ShiftFragment injectee, SensephonePreferences injected) {
    injectee.preferences = injected;
  }
}
