/*
 * Sets the session and preferences fields of an AttendanceDayScreenFragment directly, with one
 * static setter per field.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class AttendanceDayScreenInjector {

  public static void injectSession(AttendanceDayScreenFragment injectee, UserSession injected) {
    injectee.session = injected;
  }

  public static void injectPreferences(AttendanceDayScreenFragment injectee, SensephonePreferences injected) {
    injectee.preferences = injected;
  }
}
