package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;

/**
 * Field setter for GPSBlinkCameraActivity's injected session.
 */
public final class GpsBlinkCameraInjector {
  public static void injectCameraState(GPSBlinkCameraActivity instance,
      UserSession cameraState) {
    instance.userSession = cameraState;
  }
}
