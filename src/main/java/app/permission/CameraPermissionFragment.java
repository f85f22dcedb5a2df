/*
 * Fragment counterpart of the camera permission base class. It starts camera, storage or
 * media-image requests through PermissionHelper and passes the system results back to it from
 * onRequestPermissionsResult. Each rationale dialog hands the user's choice to a Cancelable, whose
 * start or cancel decides what happens next. Denials end either in a message shown via
 * AppUtils.showMessage or in a dialog that opens the app's settings page. Several public methods
 * only forward to the three abstract hooks that subclasses fill in.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.cancel.Cancelable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;

import app.util.AppUtils;

public abstract class CameraPermissionFragment extends Fragment
{

	public abstract void onCameraRequestNeeded();

	public abstract void onPermissionsReady();

	public abstract void onPermissionPermanentlyDenied();

	public void requestCameraPermission()
	{
		PermissionHelper.requestCamera(this);
	}

	public void requestStoragePermission()
	{
		PermissionHelper.requestCameraRetry(this);
	}


	/**
	 * READ_MEDIA_IMAGES exists from Android 13 (TIRAMISU), so the media-images request is used
	 * there, and older versions fall back to the storage request.
	 */
	public void requestMediaPermissions()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			PermissionHelper.requestMediaImages(this);
		} else
		{
			PermissionHelper.requestStorage(this);
		}
	}

	/**
	 * All three denial messages show the same camera-denied text; requireActivity() throws
	 * IllegalStateException when the fragment is not attached.
	 */
	void showCameraDeniedMessage()
	{
		AppUtils.showMessage(requireActivity(), R.string.camera_permission_denied_explaination, false);
	}

	void showStorageDeniedMessage()
	{
		AppUtils.showMessage(requireActivity(), R.string.camera_permission_denied_explaination, false);
	}

	void showMediaDeniedMessage()
	{
		AppUtils.showMessage(requireActivity(), R.string.camera_permission_denied_explaination, false);
	}

	void showCameraNeverAskMessage()
	{
		AppUtils.showMessage(requireActivity(), R.string.camera_permission_neverask_explaination, false);
	}

	/**
	 * Both retry methods show the settings dialog instead of asking the system again.
	 */
	void retryCameraPermission()
	{
		showCameraNeverAskDialog();
	}

	void retryStoragePermission()
	{
		showCameraNeverAskDialog();
	}

	/**
	 * requireContext() throws if the fragment is detached, whereas showCameraNeverAskDialog checks
	 * getActivity() first. Allow maps to callback.start() and Deny maps to callback.cancel().
	 */
	void showCameraRationale(Cancelable callback)
	{
		new MaterialAlertDialogBuilder(requireContext())

				.setMessage(R.string.camera_permission_rationale)
				.setPositiveButton(R.string.Allow, (dialog, which) -> onCameraRationaleAllowed(callback, dialog, which))
				.setNegativeButton(R.string.Deny, (dialog, which) -> onCameraRationaleDenied(callback, dialog, which))
				.show();
	}

	private static void onCameraRationaleAllowed(Cancelable callback, DialogInterface dialog, int which)
	{
		callback.start();
	}

	private static void onCameraRationaleDenied(Cancelable callback, DialogInterface dialog, int which)
	{
		callback.cancel();
	}

	/**
	 * Uses the same message and Allow/Deny wiring as the camera rationale, through its own
	 * listener methods.
	 */
	void showStorageRationale(Cancelable callback)
	{
		new MaterialAlertDialogBuilder(requireContext())

				.setMessage(R.string.camera_permission_rationale)
				.setPositiveButton(R.string.Allow, (dialog, which) -> onStorageRationaleAllowed(callback, dialog, which))
				.setNegativeButton(R.string.Deny, (dialog, which) -> onStorageRationaleDenied(callback, dialog, which))
				.show();
	}

	private static void onStorageRationaleAllowed(Cancelable callback, DialogInterface dialog, int which)
	{
		callback.start();
	}

	private static void onStorageRationaleDenied(Cancelable callback, DialogInterface dialog, int which)
	{
		callback.cancel();
	}

	/**
	 * Uses the same wiring again for media images; the message is still the camera rationale
	 * string.
	 */
	void showMediaRationale(Cancelable callback)
	{
		new MaterialAlertDialogBuilder(requireContext())

				.setMessage(R.string.camera_permission_rationale)
				.setPositiveButton(R.string.Allow, (dialog, which) -> onMediaRationaleAllowed(callback, dialog, which))
				.setNegativeButton(R.string.Deny, (dialog, which) -> onMediaRationaleDenied(callback, dialog, which))
				.show();
	}

	private static void onMediaRationaleAllowed(Cancelable callback, DialogInterface dialog, int which)
	{
		callback.start();
	}

	private static void onMediaRationaleDenied(Cancelable callback, DialogInterface dialog, int which)
	{
		callback.cancel();
	}


	/**
	 * Only calls the onPermissionsReady hook; no permission request is made here.
	 */
	public void retryPermissionRequest()
	{
		onPermissionsReady();
	}

	/**
	 * Returns without showing anything when the fragment has no activity. Otherwise it shows the
	 * same non-cancelable dialog as the activity version, and OK opens the settings page.
	 */
	public void showCameraNeverAskDialog()
	{
		if (getActivity() == null)
		{
			return;
		}

		new MaterialAlertDialogBuilder(getActivity())

				.setMessage(R.string.camera_permission_neverask_explaination)
				.setCancelable(false)
				.setPositiveButton(R.string.OK, (dialog, which) -> openAppSettingsFromFragment(dialog, which))
				.show();
	}

	/**
	 * Builds the same package: URI and new-task intent as the activity version, but launches it
	 * through the fragment's startActivity.
	 */
	private void openAppSettingsFromFragment(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}

	/**
	 * super runs first, then PermissionHelper receives this fragment, the request code and the
	 * grant results.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * These methods forward to the abstract hooks; both denial retries end in
	 * onPermissionPermanentlyDenied.
	 */
	public void requestCameraPermissionAgain()
	{
		onCameraRequestNeeded();
	}

	public void onCameraDeniedRetry()
	{
		onPermissionPermanentlyDenied();
	}

	public void onMediaDeniedRetry()
	{
		onPermissionPermanentlyDenied();
	}

}
