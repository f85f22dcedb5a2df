/*
 * Runs the location permission requests for LocationPermissionActivity using four fixed permission
 * sets, each with its own request code: 26 for background, 27 for fine, 28 for fine plus coarse
 * and 29 for fine plus background. Each request method first checks for an existing grant, then
 * for a rationale, and only then asks the system. onRequestPermissionsResult routes the answer for
 * the same code to a grant hook, to a settings dialog when the system will no longer prompt, or to
 * a denial dialog. The rationale callbacks hold the activity weakly and reissue the request with
 * the matching code.
 */
package app.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper
{
	private static final String[] fineAndBackgroundPermissions;
	private static final String[] backgroundPermission;
	private static final String[] finePermission;
	private static final String[] fineAndCoarsePermissions;

	static
	{
		finePermission = new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION};

		backgroundPermission = new String[]{
				Manifest.permission.ACCESS_BACKGROUND_LOCATION};


		fineAndCoarsePermissions = new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION};

		fineAndBackgroundPermissions = new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_BACKGROUND_LOCATION};
	}

	/**
	 * When background location is already held, onBackgroundGranted is called directly and no
	 * system call is made.
	 */
	static void requestBackgroundPermission(LocationPermissionActivity activity)
	{
		if (PermissionUtils.hasSelfPermissions(activity, backgroundPermission))
		{
			activity.onBackgroundGranted();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, backgroundPermission))
		{
			activity.showBackgroundRationale(new BackgroundLocationCallback(activity));
		} else
		{
			ActivityCompat.requestPermissions(activity, backgroundPermission, 26);
		}
	}

	/**
	 * hasSelfPermissions requires every entry in the array, so a user holding only coarse location
	 * is asked again with code 28.
	 */
	static void requestFineAndCoarsePermissions(LocationPermissionActivity activity)
	{
		if (PermissionUtils.hasSelfPermissions(activity, fineAndCoarsePermissions))
		{
			activity.onCoarseGrantedCheckBackground();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, fineAndCoarsePermissions))
		{
			activity.showCoarseRationale(new CoarseLocationCallback(activity));
		} else
		{
			ActivityCompat.requestPermissions(activity, fineAndCoarsePermissions, 28);
		}
	}

	/**
	 * requestLocationPermission calls this on Android 10 when the user is logged in; success leads
	 * to onFineBackgroundGranted.
	 */
	static void requestFineAndBackgroundPermissions(LocationPermissionActivity activity)
	{
		if (PermissionUtils.hasSelfPermissions(activity, fineAndBackgroundPermissions))
		{
			activity.onFineBackgroundGranted();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, fineAndBackgroundPermissions))
		{
			activity.showFineBackgroundRationale(new FineAndBackgroundCallback(activity));
		} else
		{
			ActivityCompat.requestPermissions(activity, fineAndBackgroundPermissions, 29);
		}
	}

	/**
	 * Success leads to onFineGrantedCheckBackground, which may go on to offer background location.
	 */
	static void requestFinePermission(LocationPermissionActivity activity)
	{
		if (PermissionUtils.hasSelfPermissions(activity, finePermission))
		{
			activity.onFineGrantedCheckBackground();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, finePermission))
		{
			activity.showFineRationale(new FineLocationCallback(activity));
		} else
		{
			ActivityCompat.requestPermissions(activity, finePermission, 27);
		}
	}

	/**
	 * verifyPermissions requires every result to be granted, so a partial grant of a
	 * two-permission request is handled as a denial. Example: code 28 with fine denied and coarse
	 * granted, while a rationale is still allowed, ends in showCoarseDeniedDialog, whose OK asks
	 * again.
	 */
	static void onRequestPermissionsResult(LocationPermissionActivity activity, int requestCode, int[] grantResults)
	{
		switch (requestCode)
		{
			case 26:
				// When shouldShowRequestPermissionRationale is false after a denial, the system will not prompt
				// again, so the user is sent to the settings dialog instead of being asked once
				// more.
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onBackgroundGranted();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, backgroundPermission))
				{
					activity.showBackgroundSettingsDialog();
				} else
				{
					activity.showBackgroundDeniedDialog();
				}
				break;
			case 27:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onFineGrantedCheckBackground();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, finePermission))
				{
					activity.showFineSettingsDialog();
				} else
				{
					activity.showFineDeniedDialog();
				}
				break;
			case 28:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onCoarseGrantedCheckBackground();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
						fineAndCoarsePermissions))
				{
					activity.showCoarseSettingsDialog();
				} else
				{
					activity.showCoarseDeniedDialog();
				}
				break;
			case 29:
				if (PermissionUtils.verifyPermissions(grantResults))
				{
					activity.onFineBackgroundGranted();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
						fineAndBackgroundPermissions))
				{
					activity.showFineBackgroundSettingsDialog();
				} else
				{
					activity.showFineBackgroundDeniedDialog();
				}
				break;
			// Any other request code does nothing.
			default:
				break;
		}
	}

	/**
	 * The four callbacks differ only in their permission array, request code and denial hook.
	 * start reissues the system request, cancel shows the denial dialog, and both do nothing once
	 * the activity has been collected.
	 */
	private static final class BackgroundLocationCallback implements Cancelable
	{
		private final WeakReference<LocationPermissionActivity> activityRef;

		@Override
		public void start()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			ActivityCompat
					.requestPermissions(activity, backgroundPermission, 26);
		}

		@Override
		public void cancel()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			activity.showBackgroundDeniedDialog();
		}

		private BackgroundLocationCallback(LocationPermissionActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}
	}

	/**
	 * Matches requestFineAndCoarsePermissions: code 28, with showCoarseDeniedDialog on cancel.
	 */
	private static final class CoarseLocationCallback implements Cancelable
	{
		private final WeakReference<LocationPermissionActivity> activityRef;

		@Override
		public void start()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			ActivityCompat
					.requestPermissions(activity, fineAndCoarsePermissions, 28);
		}

		@Override
		public void cancel()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			activity.showCoarseDeniedDialog();
		}

		private CoarseLocationCallback(LocationPermissionActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}
	}

	/**
	 * Matches requestFineAndBackgroundPermissions: code 29, with showFineBackgroundDeniedDialog on
	 * cancel.
	 */
	private static final class FineAndBackgroundCallback implements Cancelable
	{
		private final WeakReference<LocationPermissionActivity> activityRef;

		@Override
		public void start()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			ActivityCompat
					.requestPermissions(activity, fineAndBackgroundPermissions, 29);
		}

		@Override
		public void cancel()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			activity.showFineBackgroundDeniedDialog();
		}

		private FineAndBackgroundCallback(LocationPermissionActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}
	}

	/**
	 * Matches requestFinePermission: code 27, with showFineDeniedDialog on cancel.
	 */
	private static final class FineLocationCallback implements Cancelable
	{
		private final WeakReference<LocationPermissionActivity> activityRef;

		@Override
		public void start()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			ActivityCompat
					.requestPermissions(activity, finePermission, 27);
		}

		@Override
		public void cancel()
		{
			LocationPermissionActivity activity = activityRef.get();
			if (activity == null)
				return;

			activity.showFineDeniedDialog();
		}

		private FineLocationCallback(LocationPermissionActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}
	}
}
