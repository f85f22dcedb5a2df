/*
 * A static setter that writes a UserSession into the camera activity's package-visible field for
 * the injection code.
 */
package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;

public final class GpsBlinkCameraInjector {
  public static void injectUserSession(GPSBlinkCameraActivity instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }
}
