/*
 * Drives runtime permission requests for a HomeFragment through one pattern. If the permissions
 * are already held, the fragment's follow-up runs at once. If Android says a rationale is due, the
 * fragment shows it with a holder whose start() sends the request and whose cancel() reports the
 * denial. Otherwise the request goes straight out. Each flow has its own request code from 19 to
 * 24, and onPermissionsResult maps that code back to the fragment method for a grant, a plain
 * denial or a permanent denial. The odometer camera flow keeps its follow-up in the static
 * pendingCallback between the request and the result.
 */
package fenbevia.co.in.sensephone.ui3.nav_home;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.cancel.Cancelable;
import app.cancel.ExecutableTask;
import permissions.dispatcher.PermissionUtils;

final class HomePermissions {
    /**
     * Each flow passes the same array to the held check, the rationale test and the request, so
     * all three agree on what is being asked.
     */
    private static final String[] FINE_LOCATION_PERMISSION =
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] BACKGROUND_LOCATION_PERMISSION =
        new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Fine and coarse location are asked together under code 21. hasSelfPermissions needs both to
     * be held before the request is skipped.
     */
    private static final String[] FINE_COARSE_LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Fine and background location are asked together under code 22.
     */
    private static final String[] FINE_BACKGROUND_LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    /**
     * Holds only CAMERA and is used with code 23, the odometer photo flow that goes through
     * pendingCallback.
     */
    private static final String[] CAMERA_PERMISSION =
        new String[]{Manifest.permission.CAMERA};

    /**
     * Holds the same single CAMERA permission, but under code 24 for the selfie flow. The separate
     * code lets the result switch route each flow to its own follow-up.
     */
    private static final String[] CAMERA_ONLY_PERMISSION =
        new String[]{Manifest.permission.CAMERA};

    /**
     * Follow-up for code 23. requestCamera sets it only when the permission is missing, and any
     * code 23 result clears it. Because it is static, it is shared by every fragment instance. A
     * second requestCamera before the result replaces it, so the result runs the latest one.
     */
    private static ExecutableTask pendingCallback;

    /**
     * Code 20 flow. The map is shown either at once or after a granted result.
     */
    static void requestBackgroundLocation(HomeFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, BACKGROUND_LOCATION_PERMISSION)) {
            fragment.showMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, BACKGROUND_LOCATION_PERMISSION)) {
            fragment.showBackgroundLocationRationale(new BackgroundLocationRationale(fragment));
        } else {
            fragment.requestPermissions(BACKGROUND_LOCATION_PERMISSION, 20);
        }
    }

    /**
     * Code 21 flow. ensureNotificationsAndMap runs when fine and coarse location are both held or
     * both granted.
     */
    static void requestPreciseLocation(HomeFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, FINE_COARSE_LOCATION_PERMISSIONS)) {
            fragment.ensureNotificationsAndMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, FINE_COARSE_LOCATION_PERMISSIONS)) {
            fragment.showPreciseLocationRationale(new PreciseLocationRationale(fragment));
        } else {
            fragment.requestPermissions(FINE_COARSE_LOCATION_PERMISSIONS, 21);
        }
    }

    /**
     * Code 22 flow. notifyAndShowMap runs once fine and background location are both held.
     */
    static void requestFineAndBackgroundLocation(HomeFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, FINE_BACKGROUND_LOCATION_PERMISSIONS)) {
            fragment.notifyAndShowMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, FINE_BACKGROUND_LOCATION_PERMISSIONS)) {
            fragment.showFineAndBackgroundLocationRationale(new FineAndBackgroundLocationRationale(fragment));
        } else {
            fragment.requestPermissions(FINE_BACKGROUND_LOCATION_PERMISSIONS, 22);
        }
    }

    /**
     * Code 19 flow. Once fine location is held, requestMapOrBackground takes the next step.
     */
    static void requestFineLocation(HomeFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, FINE_LOCATION_PERMISSION)) {
            fragment.requestMapOrBackground();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, FINE_LOCATION_PERMISSION)) {
            fragment.showFineLocationRationale(new FineLocationRationale(fragment));
        } else {
            fragment.requestPermissions(FINE_LOCATION_PERMISSION, 19);
        }
    }

    /**
     * On denial, shouldShowRequestPermissionRationale is checked again after the result, which separates a plain
     * denial from one where the user asked not to be asked again.
     */
    static void onPermissionsResult(HomeFragment fragment, int requestCode, int[] grantResults) {
        // verifyPermissions is true only when grantResults is non-empty and every entry is
        // granted, so a request interrupted with empty results counts as a denial. In each case
        // the grant branch calls the same method that the matching request method calls when the
        // permissions are already held.
        switch (requestCode) {
            case 19:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.requestMapOrBackground();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, FINE_LOCATION_PERMISSION)) {
                    fragment.onCameraPermissionRationale();
                } else {
                    fragment.onCameraPermissionNeverAskRetry();
                }
                break;
            case 20:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.showMap();
                } else  if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, BACKGROUND_LOCATION_PERMISSION)) {
                    fragment.onLocationPermissionRationale();
                } else {
                    fragment.onLocationPermissionNeverAsk();
                }
                break;
            case 21:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.ensureNotificationsAndMap();
                } else  if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, FINE_COARSE_LOCATION_PERMISSIONS)) {
                    fragment.onLocationPermissionDenied();
                } else {
                    fragment.onCameraPermissionDeniedAgain();
                }
                break;
            case 22:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.notifyAndShowMap();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, FINE_BACKGROUND_LOCATION_PERMISSIONS)) {
                    fragment.onLocationPermissionRationaleRetry();
                } else {
                    fragment.onLocationPermissionNeverAskRetry();
                }
                break;
            // The null check skips execution when no callback was stored. The reset after the
            // if-block runs on both grant and denial, so a later result cannot rerun an old
            // callback.
            case 23:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.execute();
                    }
                } else   if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSION)) {
                    fragment.onCameraPermissionNeverAsk();
                } else   {
                    fragment.onCameraPermissionDenied();
                }
                pendingCallback = null;
                break;
            case 24:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchSelfieCamera();
                } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_ONLY_PERMISSION)) {
                    fragment.onCameraPermissionNeverAsk();
                }else{
                    fragment.onCameraPermissionDenied();
                }
                break;

            default:
                break;
        }
    }

    /**
     * isStartOdometer reaches loadOdometerReading either directly or through
     * CameraPermissionCallback once the camera is granted.
     */
    static void requestCamera(HomeFragment fragment, boolean isStartOdometer) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSION)) {
            fragment.loadOdometerReading(isStartOdometer);
        } else {
            // The callback is stored before the rationale is shown, so the same object serves both
            // as the dialog holder and as the follow-up that onPermissionsResult runs on a grant.
            pendingCallback = new CameraPermissionCallback(fragment, isStartOdometer);
            if (
                PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSION)
            ) {
                fragment.showCameraRationale(pendingCallback);
            } else {
                fragment.requestPermissions(CAMERA_PERMISSION, 23);
            }
        }
    }

    /**
     * Selfie camera flow under code 24. Unlike requestCamera, it stores no callback, because the
     * result handler calls launchSelfieCamera directly.
     */
    static void requestCameraOnly(HomeFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_ONLY_PERMISSION)) {
            fragment.launchSelfieCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_ONLY_PERMISSION)) {
            fragment.showCameraRationale(new CameraRationale(fragment));
        } else {
            fragment.requestPermissions(CAMERA_ONLY_PERMISSION, 24);
        }
    }

    /**
     * Rationale holder and follow-up for code 23. start() sends the request, execute() loads the
     * odometer reading with the stored flag after a grant, and cancel() reports the denial. The
     * WeakReference keeps the holder from keeping the fragment alive while it sits in static
     * pendingCallback. If the fragment has been collected, each method does nothing.
     */
    private static final class CameraPermissionCallback implements ExecutableTask {
        private final WeakReference<HomeFragment> fragmentRef;

        /**
         * The isStartOdometer value given to requestCamera, passed unchanged to
         * loadOdometerReading.
         */
        private final boolean enabled;

        private CameraPermissionCallback(HomeFragment fragment, boolean enabled) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.enabled = enabled;
        }

        @Override
        public void execute() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.loadOdometerReading(enabled);
        }
        @Override public void start() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(CAMERA_PERMISSION, 23);
        }

        @Override
        public void cancel() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onCameraPermissionDenied();
        }
    }

    /**
     * Rationale holder for code 24. start() repeats the selfie camera request, and cancel()
     * reports a denial just as a denied result does.
     */
    private static final class CameraRationale implements Cancelable {
        private final WeakReference<HomeFragment> fragmentRef;

        private CameraRationale(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override public void start() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(CAMERA_ONLY_PERMISSION, 24);
        }

        @Override public void cancel() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onCameraPermissionDenied();
        }
    }

    /**
     * Rationale holder for code 20. cancel() calls onLocationPermissionRationale, the same call
     * made for a denied code 20 result that still allows asking again.
     */
    private static final class BackgroundLocationRationale implements Cancelable {
        private final WeakReference<HomeFragment> fragmentRef;

        private BackgroundLocationRationale(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override public void start() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(BACKGROUND_LOCATION_PERMISSION, 20);
        }

        @Override public void cancel() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onLocationPermissionRationale();
        }
    }

    /**
     * Rationale holder for code 21. cancel() calls onLocationPermissionDenied, matching the
     * plain-denial branch of code 21.
     */
    private static final class PreciseLocationRationale implements Cancelable {
        private final WeakReference<HomeFragment> fragmentRef;

        private PreciseLocationRationale(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override public void start() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(FINE_COARSE_LOCATION_PERMISSIONS, 21);
        }

        @Override public void cancel() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onLocationPermissionDenied();
        }
    }

    /**
     * Rationale holder for code 22. cancel() calls onLocationPermissionRationaleRetry, matching
     * the plain-denial branch of code 22.
     */
    private static final class FineAndBackgroundLocationRationale implements Cancelable {
        private final WeakReference<HomeFragment> fragmentRef;

        private FineAndBackgroundLocationRationale(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override public void start() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(FINE_BACKGROUND_LOCATION_PERMISSIONS, 22);
        }

        @Override public void cancel() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onLocationPermissionRationaleRetry();
        }
    }

    /**
     * Rationale holder for code 19. cancel() calls onCameraPermissionRationale, matching the
     * plain-denial branch of code 19.
     */
    private static final class FineLocationRationale implements Cancelable {
        private final WeakReference<HomeFragment> fragmentRef;

        private FineLocationRationale(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override public void start() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(FINE_LOCATION_PERMISSION, 19);
        }

        @Override public void cancel() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onCameraPermissionRationale();
        }
    }
}
