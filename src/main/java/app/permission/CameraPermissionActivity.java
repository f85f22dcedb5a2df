/*
 * Base activity that turns camera permission outcomes into calls on three abstract hooks that
 * subclasses implement. requestCameraAccess hands off to CameraPermissionHelper, which either
 * reports access at once, shows the rationale dialog built here, or asks the system. The system's
 * answer comes back through onRequestPermissionsResult, and the helper routes it to a grant method
 * or to one of the denial paths. Some denial paths show a short message, while others open a
 * dialog that leads to this app's system settings page.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.cancel.Cancelable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;

import app.util.AppUtils;

public abstract class CameraPermissionActivity extends AppCompatActivity
{

	/**
	 * Called by CameraPermissionHelper when request code 0 is granted.
	 */
	public void onCameraPermissionGranted()
	{
		onCameraAccessGranted();
	}

	/**
	 * Storage grants (code 1) and media-image grants (code 2) both end in onImageAccessReady, so
	 * subclasses cannot tell them apart.
	 */
	public void onStoragePermissionGranted()
	{
		onImageAccessReady();
	}

	public void onMediaImagesGranted()
	{
		onImageAccessReady();
	}

	/**
	 * Runs both when the camera is already held and when request code 3 is granted, so
	 * onCameraAccessReady is reached in either case.
	 */
	public void onCameraAccessRequested()
	{
		onCameraAccessReady();
	}

	public abstract void onCameraAccessGranted();

	public abstract void onCameraAccessReady();

	public abstract void onImageAccessReady();

	public void requestCameraAccess()
	{
		CameraPermissionHelper.requestCameraAccess(this);
	}

	/**
	 * The camera, storage and media denial messages all show the same camera-denied string through
	 * AppUtils.showMessage.
	 */
	void showCameraDeniedDialog()
	{
		AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
	}

	void showStorageDeniedDialog()
	{
		AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
	}

	void showMediaDeniedDialog()
	{
		AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
	}

	void showCameraNeverAskExplanation()
	{
		AppUtils.showMessage(this, R.string.camera_permission_neverask_explaination, false);
	}

	/**
	 * super runs first, then the helper picks a branch by request code; codes other than 0 to 3 do
	 * nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		CameraPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);
	}

	/**
	 * Reached when storage or media images are denied and no rationale may be shown; both variants
	 * open the settings dialog rather than a plain message.
	 */
	void showCameraPermissionExplanation(){
		showCameraNeverAskDialog();
	}

	void showCameraPermissionExplanationAgain(){
		showCameraNeverAskDialog();
	}

	/**
	 * Allow calls callback.start() and Deny calls callback.cancel(); with the helper's
	 * CameraRationaleCallback, start issues the system request with code 3 and cancel shows the
	 * denied message.
	 */
	void showCameraRationaleDialog(Cancelable callback)
	{
		new MaterialAlertDialogBuilder(this)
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
	 * The dialog is not cancelable, so OK is the only way to close it, and OK opens the app
	 * details settings screen.
	 */
	public void showCameraNeverAskDialog()
	{
		new MaterialAlertDialogBuilder(this)
				.setMessage(R.string.camera_permission_neverask_explaination)
				.setCancelable(false)
				.setPositiveButton(R.string.OK, (dialog, which) -> openAppSettingsFromDialog(dialog, which))
				.show();
	}

	private void openAppSettingsFromDialog(DialogInterface dialog, int which)
	{
		// The package: URI built from this app's package name selects which app's details page
		// opens; FLAG_ACTIVITY_NEW_TASK starts that page in its own task.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}
}
