/*
 * Sets an AttendanceFragment's user session and preferences fields directly, with one static
 * method for each dependency.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class AttendanceFragmentInjector {

  public static void injectUserSession(AttendanceFragment injectee, UserSession injected) {
    injectee.userSession = injected;
  }

  public static void injectPreferences(AttendanceFragment injectee, SensephonePreferences injected) {
    injectee.preferences = injected;
  }
}
