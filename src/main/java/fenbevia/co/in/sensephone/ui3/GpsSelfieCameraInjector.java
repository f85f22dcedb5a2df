/*
 * Static setters that hand the selfie camera activity its event logger and a UserSession, which is
 * stored in its permissionState field; each simply overwrites the field, so the last call wins.
 */
package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;
import app.sync.AppEventRepository;

public final class GpsSelfieCameraInjector {
  public static void injectEventLogger(GPSSelfieCameraActivity instance, AppEventRepository eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectPermissionState(GPSSelfieCameraActivity instance, UserSession permissionState) {
    instance.permissionState = permissionState;
  }
}
