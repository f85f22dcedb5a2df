package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;
import app.sync.AppEventRepository;

/**
 * Field setters for GPSSelfieCameraActivity's injected dependencies. Each one only assigns.
 */
public final class GpsSelfieCameraInjector {
  public static void injectX(GPSSelfieCameraActivity instance, AppEventRepository x) {
    instance.eventLogger = x;
  }

  public static void injectY(GPSSelfieCameraActivity instance, UserSession y) {
    instance.permissionState = y;
  }
}
