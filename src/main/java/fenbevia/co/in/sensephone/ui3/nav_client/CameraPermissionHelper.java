/*
 * Routes a camera permission request for CreateCustomClientActivityV2 along one of three paths:
 * open the camera at once when already granted, show a rationale whose callback may ask again, or
 * ask the system directly. The system's answer comes back through onRequestPermissionsResult,
 * which the activity has to forward. Both request sites and the result check use request code 16,
 * so changing one without the others means the result is ignored.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class CameraPermissionHelper {
  private static final String[] cameraPermissions = { Manifest.permission.CAMERA };

  static void requestCameraPermission(CreateCustomClientActivityV2 activity) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity,
        cameraPermissions)) {
      // The permission is already granted, launch the camera
      activity.launchCamera();
    } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity,
        cameraPermissions)) {
      // The permission was denied before; explain why it is needed before asking again.
      activity.showCameraPermissionRationale(new CameraPermissionCallback(activity));
    } else {
      ActivityCompat.requestPermissions(activity, cameraPermissions,
          16);
    }
  }

  static void onRequestPermissionsResult(CreateCustomClientActivityV2 activity, int requestCode,
      int[] grantResults) {
    if (requestCode == 16) {
      // Any denied entry in grantResults counts as a denial, and the rationale check then tells
      // the two kinds of denial apart.
      if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
        activity.launchCamera();
      } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity,
          cameraPermissions)) {
        // Permission denied with checking "Do not ask again".
        activity.showCameraPermissionNeverAsk();
      } else {
        // Permission denied without checking "Do not ask again".
        activity.showCameraPermissionDenied();
      }
    }
  }

  private static final class CameraPermissionCallback implements permissions.dispatcher.PermissionRequest {
    /**
     * A weak reference keeps a pending rationale from holding a destroyed activity. Once the
     * activity is gone, proceed and cancel return without doing anything.
     */
    private final WeakReference<CreateCustomClientActivityV2> activityRef;

    private CameraPermissionCallback(CreateCustomClientActivityV2 activity) {
      activityRef = new WeakReference<CreateCustomClientActivityV2>(activity);
    }

    @Override
    public void proceed() {
      CreateCustomClientActivityV2 activity = activityRef.get();
      if (activity == null) return;
      ActivityCompat.requestPermissions(activity, cameraPermissions,
          16);
    }

    @Override
    public void cancel() {
      CreateCustomClientActivityV2 activity = activityRef.get();
      if (activity == null) return;
      // Declining the rationale is handled the same as a normal denial.
      activity.showCameraPermissionDenied();
    }
  }
}
