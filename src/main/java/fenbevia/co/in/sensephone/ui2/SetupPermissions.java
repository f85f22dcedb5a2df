/*
 * Runs the runtime-permission requests of SetupActivity: fine location, fine plus coarse,
 * background location alone, fine plus background, external-storage read, media images, a second
 * external-storage read path, and camera with media images. Each request method calls the matching
 * granted callback at once if every permission in its set is held. Otherwise it shows a rationale
 * with a retry callback when the platform wants one, or asks the system under its own request code
 * from 35 to 42. onPermissionResult maps each code back to its set and splits the answer into
 * granted, a settings prompt when the system will not ask again, or a plain denial.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import java.lang.ref.WeakReference;
import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

final class SetupPermissions {

    /**
     * Each array is the exact set passed to hasSelfPermissions, the rationale check and the system
     * request for one code, and onPermissionResult must check the same array for that code.
     */
    private static final String[] fineLocationPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Checked alone under code 36, without fine location, unlike the combined set below used by
     * code 38.
     */
    private static final String[] backgroundLocationPermission = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    private static final String[] fineAndCoarseLocationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Combined set for code 38; hasSelfPermissions passes only when both fine and background are
     * granted.
     */
    private static final String[] fineAndBackgroundLocationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    private static final String[] readStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] readMediaImagesPermission = {Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Holds the same entry as readStoragePermission. Code 41 uses it and calls
     * onLegacyStorageGranted on success, while on denial it shares the storage-read settings and
     * denied callbacks with code 39.
     */
    private static final String[] legacyReadStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Used only by requestCameraAndMedia under code 42.
     */
    private static final String[] cameraAndMediaPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Code 35. onFineLocationGranted can run both from here and from onPermissionResult, so that
     * callback must work from either entry point.
     */
    static void requestFineLocation(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, fineLocationPermission)) {
            activity.onFineLocationGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, fineLocationPermission)) {
            activity.showFineLocationRationale(new FineLocationCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, fineLocationPermission, 35);
    }

    static void requestCoarseLocation(SetupActivity activity) {
        // Both fine and coarse must already be held to skip the request; holding only one still
        // asks for the pair under code 37.
        if (PermissionUtils.hasSelfPermissions(activity, fineAndCoarseLocationPermissions)) {
            activity.onCoarseLocationGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, fineAndCoarseLocationPermissions)) {
            activity.showCoarseLocationRationale(new LocationCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, fineAndCoarseLocationPermissions, 37);
    }

    /**
     * Code 36; fine location is not checked here.
     */
    static void requestBackgroundOnly(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, backgroundLocationPermission)) {
            activity.onBackgroundLocationGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, backgroundLocationPermission)) {
            activity.showBackgroundLocationRationale(new BackgroundOnlyCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, backgroundLocationPermission, 36);
    }

    /**
     * Code 38; a rationale due for either of the two permissions is enough to show
     * showFineAndBackgroundRationale instead of requesting.
     */
    static void requestFullLocation(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, fineAndBackgroundLocationPermissions)) {
            activity.onFineAndBackgroundGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, fineAndBackgroundLocationPermissions)) {
            activity.showFineAndBackgroundRationale(new BackgroundLocationCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, fineAndBackgroundLocationPermissions, 38);
    }

    static void requestStorageRead(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, readStoragePermission)) {
            activity.onStorageReadGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, readStoragePermission)) {
            activity.showStorageReadRationale(new StorageReadCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, readStoragePermission, 39);
    }

    /**
     * Code 40 checks READ_MEDIA_IMAGES alone, separately from the external-storage read under 39.
     */
    static void requestMediaRead(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, readMediaImagesPermission)) {
            activity.onMediaReadGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, readMediaImagesPermission)) {
            activity.showMediaReadRationale(new MediaReadCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, readMediaImagesPermission, 40);
    }

    /**
     * Code 41 reuses showStorageReadRationale, the dialog code 39 shows, but hands it a
     * LegacyStorageCallback so a retry re-asks under 41.
     */
    static void requestLegacyStorage(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, legacyReadStoragePermission)) {
            activity.onLegacyStorageGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, legacyReadStoragePermission)) {
            activity.showStorageReadRationale(new LegacyStorageCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, legacyReadStoragePermission, 41);
    }

    /**
     * Code 42 has no rationale step and goes straight to the system request whenever anything is
     * missing.
     */
    static void requestCameraAndMedia(SetupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraAndMediaPermissions)) {
            activity.onCameraAndMediaGranted();
            return;
        }

        ActivityCompat.requestPermissions(activity, cameraAndMediaPermissions, 42);
    }

    static void onPermissionResult(SetupActivity activity, int requestCode, int[] grantResults) {
        // Each case maps its code back to the set used in the request. Example: the user refuses
        // fine location and the system will no longer show the prompt, so code 35 arrives with a
        // denied result. verifyPermissions fails, the rationale check over fineLocationPermission
        // returns false, and showFineLocationSettings runs. Codes outside 35 to 42 match no case
        // and do nothing.
        switch (requestCode) {
            case 35:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onFineLocationGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, fineLocationPermission)) {
                    activity.showFineLocationSettings();
                } else {
                    activity.onFineLocationDenied();
                }
                return;

            case 36:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onBackgroundLocationGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, backgroundLocationPermission)) {
                    activity.showBackgroundLocationSettings();
                } else {
                    // A rationale is still due, so the user can be asked again later; only the
                    // denied callback runs.
                    activity.onBackgroundLocationDenied();
                }
                return;

            case 37:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCoarseLocationGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, fineAndCoarseLocationPermissions)) {
                    activity.showCoarseLocationSettings();
                } else {
                    activity.onCoarseLocationDenied();
                }
                return;

            case 38:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onFineAndBackgroundGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, fineAndBackgroundLocationPermissions)) {
                    activity.showFineAndBackgroundSettings();
                } else {
                    activity.onFineAndBackgroundDenied();
                }
                return;

            case 39:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStorageReadGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, readStoragePermission)) {
                    activity.showStorageReadSettings();
                } else {
                    activity.onStorageReadDenied();
                }
                return;

            case 40:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onMediaReadGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, readMediaImagesPermission)) {
                    activity.showMediaReadSettings();
                } else {
                    activity.onMediaReadDenied();
                }
                return;

            case 41:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onLegacyStorageGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, legacyReadStoragePermission)) {
                    // Code 41 falls back to the storage-read settings and denied callbacks shared
                    // with code 39; only the grant callback differs.
                    activity.showStorageReadSettings();
                } else {
                    activity.onStorageReadDenied();
                }
                return;

            case 42:
                // For code 42 only a grant is acted on; a denial leaves the activity uncalled.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCameraAndMediaGranted();
                }
                break;
        }
    }

    /**
     * Retry callback for the fine location rationale. start repeats the code 35 request and cancel
     * reports denial, each only while the activity is still reachable.
     */
    private static final class FineLocationCallback implements Cancelable {

        /**
         * Weak so a rationale dialog holding this callback does not keep a finished activity
         * reachable. get returns null after collection, and both methods then return early.
         */
        private final WeakReference<SetupActivity> activityRef;

        private FineLocationCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, fineLocationPermission, 35);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onFineLocationDenied();
        }
    }

    /**
     * Background-only counterpart under code 36; cancel reports onBackgroundLocationDenied.
     */
    private static final class BackgroundOnlyCallback implements Cancelable {

        private final WeakReference<SetupActivity> activityRef;

        private BackgroundOnlyCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, backgroundLocationPermission, 36);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onBackgroundLocationDenied();
        }
    }

    /**
     * Paired with showCoarseLocationRationale; start re-requests the fine-plus-coarse pair under
     * 37.
     */
    private static final class LocationCallback implements Cancelable {

        private final WeakReference<SetupActivity> activityRef;

        private LocationCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, fineAndCoarseLocationPermissions, 37);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCoarseLocationDenied();
        }
    }

    /**
     * Retry for the fine-plus-background pair under code 38.
     */
    private static final class BackgroundLocationCallback implements Cancelable {

        private final WeakReference<SetupActivity> activityRef;

        private BackgroundLocationCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, fineAndBackgroundLocationPermissions, 38);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onFineAndBackgroundDenied();
        }
    }

    /**
     * Retry for code 39; cancel reports onStorageReadDenied.
     */
    private static final class StorageReadCallback implements Cancelable {

        private final WeakReference<SetupActivity> activityRef;

        private StorageReadCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, readStoragePermission, 39);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onStorageReadDenied();
        }
    }

    /**
     * Shares onStorageReadDenied on cancel with StorageReadCallback but retries under 41, so a
     * grant ends in onLegacyStorageGranted.
     */
    private static final class LegacyStorageCallback implements Cancelable {

        private final WeakReference<SetupActivity> activityRef;

        private LegacyStorageCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, legacyReadStoragePermission, 41);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onStorageReadDenied();
        }
    }

    /**
     * Retry for code 40; cancel calls onMediaReadDenied.
     */
    private static final class MediaReadCallback implements Cancelable {

        private final WeakReference<SetupActivity> activityRef;

        private MediaReadCallback(SetupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, readMediaImagesPermission, 40);
        }

        @Override
        public void cancel() {
            SetupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaReadDenied();
        }
    }
}
