/*
 * Drives the camera permission flow for CameraPermissionActivity with the PermissionsDispatcher
 * utilities. requestCameraAccess checks the current grant, then either reports success, shows a
 * rationale, or asks the system with request code 3. onCameraPermissionResult later sorts the
 * system answer by request code, 0 to 3, into a grant hook, a no-more-prompts path or a plain
 * denial message. The rationale callback holds the activity weakly, so a dialog choice made after
 * the activity is gone does nothing.
 */
package app.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper
{
	/**
	 * cameraPermission and cameraOnlyPermission hold the same single CAMERA entry; code 0 checks
	 * the first array and code 3 checks the second.
	 */
	private static final String[] cameraPermission;
	private static final String[] storagePermission;
	private static final String[] mediaImagesPermission;
	private static final String[] cameraOnlyPermission;

	static
	{
		cameraPermission = new String[]{
				Manifest.permission.CAMERA};

		storagePermission = new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE};

		mediaImagesPermission = new String[]{
				Manifest.permission.READ_MEDIA_IMAGES};


		cameraOnlyPermission = new String[]{
				Manifest.permission.CAMERA};
	}

	/**
	 * A denial is treated as final when shouldShowRequestPermissionRationale is false afterwards,
	 * since the system then stops prompting; while it is still true, a plain denial message is
	 * shown. Example: code 1 denied while a rationale is still allowed goes to
	 * showMediaDeniedDialog.
	 */
	static void onCameraPermissionResult(CameraPermissionActivity activity, int requestCode, int[] grantResults)
	{
		switch (requestCode)
		{
			case 0:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onCameraPermissionGranted();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermission))
				{
					activity.showCameraNeverAskExplanation();
				} else
				{
					activity.showCameraDeniedDialog();
				}
				break;
			case 1:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onStoragePermissionGranted();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermission))
				{
					activity.showCameraPermissionExplanation();
				} else
				{
					activity.showMediaDeniedDialog();
				}

				break;
			case 2:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onMediaImagesGranted();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, mediaImagesPermission))
				{
					activity.showCameraPermissionExplanationAgain();
				} else
				{
					activity.showStorageDeniedDialog();
				}
				break;
			// Code 3 is the code this helper issues itself, both from requestCameraAccess and from
			// the rationale callback.
			case 3:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onCameraAccessRequested();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraOnlyPermission))
				{
					activity.showCameraNeverAskExplanation();
				} else
				{
					activity.showCameraDeniedDialog();
				}
			default:
				break;
		}
	}

	/**
	 * If the permission is already granted, the grant hook runs with no system dialog. If a
	 * rationale is due, the activity's Allow/Deny dialog is shown. Otherwise the system is asked
	 * with code 3, and its answer returns through onCameraPermissionResult.
	 */
	static void requestCameraAccess(CameraPermissionActivity activity)
	{
		if (PermissionUtils.hasSelfPermissions(activity, cameraOnlyPermission))
		{
			activity.onCameraAccessRequested();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraOnlyPermission))
		{
			activity.showCameraRationaleDialog(new CameraRationaleCallback(activity));
		} else
		{
			ActivityCompat.requestPermissions(activity, cameraOnlyPermission, 3);
		}
	}

	/**
	 * If the activity has been collected before the user taps a button, start and cancel both
	 * return without doing anything.
	 */
	private static final class CameraRationaleCallback implements Cancelable
	{
		private final WeakReference<CameraPermissionActivity> activityRef;

		@Override
		public void start()
		{
			CameraPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			ActivityCompat.requestPermissions(activity, cameraOnlyPermission, 3);
		}

		@Override
		public void cancel()
		{
			CameraPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			activity.showCameraDeniedDialog();
		}

		private CameraRationaleCallback(CameraPermissionActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}
	}
}
