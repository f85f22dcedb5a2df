/*
 * Base activity that keeps location permissions, device location settings and a bound location
 * service in step across its lifecycle. onCreate injects dependencies and checks location
 * settings. onStart binds ForegroundLocationUpdateServiceV2 and, when permission is missing, shows
 * a prompt whose OK starts requestLocationPermission. LocationPermissionHelper then chooses the
 * permissions by Android version and login state, and calls back into the hook methods below for
 * grant, rationale, denial and settings outcomes. Location fixes reach locationListener through
 * EventBus, which the activity is registered with only between onResume and onPause.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.cancel.Cancelable;
import app.base2.BaseActivity;
import app.form.UserSession;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import listeners.LocationListener;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;

public abstract class LocationPermissionActivity extends BaseActivity
{
	/**
	 * settings feeds the location request in checkLocationSettings, and
	 * permissionState.isLoggedIn() gates background location. Both are read from onCreate and
	 * onStart onward, so they must be set by then.
	 */
	public SensephonePreferences settings;
	public UserSession permissionState;
	/**
	 * May be null; in that case onNewLocation drops incoming locations.
	 */
	public LocationListener locationListener;

	/**
	 * Holds a usable service only once onServiceConnected has set serviceBound; getLastLocation
	 * checks that flag before using it.
	 */
	ForegroundLocationUpdateServiceV2 locationService;
	private boolean serviceBound = false;

	private void onLocationPromptConfirmed(DialogInterface dialog, int which)
	{
		requestLocationPermission();
	}

	private void onBackgroundPromptConfirmed(DialogInterface dialog, int which)
	{
		LocationPermissionHelper.requestBackgroundPermission(this);
	}


	private void onLocationDeniedConfirmed(DialogInterface dialog, int which)
	{
		requestLocationPermission();
	}

	/**
	 * Opens this app's settings page with request code 7321 and dismisses the dialog itself,
	 * because showSettingsDialog builds it with autoDismiss(false).
	 */
	private void openAppSettings(MaterialDialog dialog, DialogAction which)
	{
		Intent i = new Intent();
		i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.setData(Uri.fromParts("package", getPackageName(), null));

		startActivityForResult(i, 7321);
		dialog.dismiss();
	}

	/**
	 * getResult returns normally when the current settings already meet the request. Only
	 * RESOLUTION_REQUIRED starts the system fix-up dialog, with request code 235; other status
	 * codes and launch exceptions are ignored.
	 */
	private void resolveLocationSettingsTask(@NonNull Task<?> task)
	{
		try
		{
			task.getResult(ApiException.class);
		} catch (ApiException apiException)
		{
			// Location settings are off but can be fixed by asking the user
			if (apiException.getStatusCode() == LocationSettingsStatusCodes
					.RESOLUTION_REQUIRED)
			{
				try
				{
					ResolvableApiException resolvableApiException = (ResolvableApiException) apiException;
					resolvableApiException.startResolutionForResult(LocationPermissionActivity.this, 235);

				} catch (IntentSender.SendIntentException | ClassCastException ignored)
				{
				}
			}
		}
	}


	/**
	 * Builds the request from settings through DateFormats.createLocationRequest and asks the Play
	 * services settings client whether the device can meet it. The answer arrives asynchronously
	 * in resolveLocationSettingsTask.
	 */
	public void checkLocationSettings()
	{
		LocationRequest locationRequest = DateFormats.createLocationRequest(settings);

		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
		LocationServices.getSettingsClient(LocationPermissionActivity.this)
				.checkLocationSettings(builder.build())
				.addOnCompleteListener(
						this::resolveLocationSettingsTask);
	}

	/**
	 * Returns null while serviceBound is false, for example before onServiceConnected has run.
	 */
	public Location getLastLocation()
	{
		if (serviceBound)
		{
			return locationService.getLastLocation();
		}

		return null;
	}

	/* What to do once the permissions have been resolved */
	void onBackgroundGranted()
	{
	}

	/**
	 * Background location is offered only above Android 10 (Q) and only to logged-in users; on Q
	 * itself it is requested together with fine location in requestLocationPermission.
	 */
	void onFineGrantedCheckBackground()
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q  && permissionState.isLoggedIn())
		{
			showBackgroundLocationDialog();
		}
	}

	void onCoarseGrantedCheckBackground()
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && permissionState.isLoggedIn())
		{
			showBackgroundLocationDialog();
		}
	}

	void onFineBackgroundGranted()
	{
	}


	/* What to do if permissions are denied but a rationale can still be shown */
	void showBackgroundDeniedDialog()
	{
		// All four denial hooks share one dialog whose OK calls requestLocationPermission, so even
		// a background denial restarts the flow from fine/coarse location.
		showLocationDeniedDialog();
	}

	void showFineBackgroundDeniedDialog()
	{
		showLocationDeniedDialog();
	}

	void showFineDeniedDialog()
	{
		showLocationDeniedDialog();
	}

	void showCoarseDeniedDialog()
	{
		showLocationDeniedDialog();
	}

	/* What to do if permissions are denied and no rationale can be shown */
	void showBackgroundSettingsDialog()
	{
		// All four settings hooks share showSettingsDialog, which is used once the system will no
		// longer prompt.
		showSettingsDialog();
	}

	void showFineBackgroundSettingsDialog()
	{
		showSettingsDialog();
	}

	void showFineSettingsDialog()
	{
		showSettingsDialog();
	}

	void showCoarseSettingsDialog()
	{
		showSettingsDialog();
	}

	/* What to do when a rationale should be shown first */
	void showBackgroundRationale(Cancelable callback)
	{
		// Every rationale hook calls start at once without an extra dialog, and start issues the
		// matching system request.
		callback.start();
	}

	void showFineBackgroundRationale(Cancelable callback)
	{
		callback.start();
	}

	void showFineRationale(Cancelable callback)
	{
		callback.start();
	}

	void showCoarseRationale(Cancelable callback)
	{
		callback.start();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Injection has to come before checkLocationSettings, which reads settings.
		super.onCreate(savedInstanceState);
		ApplicationClass appInstance = (ApplicationClass) getApplicationContext();
		appInstance.getAppComponent().inject(this);
		checkLocationSettings();
	}

	/**
	 * Runs on the main thread for each Location posted to the default EventBus, including the
	 * cached fix posted when the service connects.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewLocation(Location location)
	{
		if (locationListener != null)
		{
			locationListener.onLocationUpdate(location);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// This is paired with the registration in onResume; a location posted while the activity
		// is paused is not delivered here.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		EventBus.getDefault().register(this);

	}

	@Override
	protected void onStart()
	{
		// BIND_AUTO_CREATE creates the service if it is not running, and the bind here is paired
		// with the unbind in onStop. The login state is passed to AppUtils.hasLocationPermission
		// for the permission check.
		super.onStart();
		Intent intent = new Intent(this, ForegroundLocationUpdateServiceV2.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		if (!AppUtils.hasLocationPermission(this, permissionState.isLoggedIn()))
		{
			showLocationPermissionDialog();
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		unbindService(serviceConnection);
	}

	/**
	 * On connect, the service is stored and its last fix is re-posted, so the subscriber receives
	 * a location right away; serviceBound is set after that post.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection()
	{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			ForegroundLocationUpdateServiceV2.LocalBinder binder = (ForegroundLocationUpdateServiceV2.LocalBinder) service;
			locationService = binder.getService();
			if (locationService.getLastLocation() != null)
			{
				EventBus.getDefault().post(locationService.getLastLocation());
			}
			serviceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			// Android calls this when the service's process is lost, not when unbindService is
			// called.
			serviceBound = false;
		}
	};

	/**
	 * The dialog is not cancelable, so OK, which calls requestLocationPermission, is the only way
	 * to close it.
	 */
	public void showLocationPermissionDialog()
	{
		new AlertDialog.Builder(LocationPermissionActivity.this)
				.setMessage(R.string.loc_perms)
				.setCancelable(false)
				.setPositiveButton(R.string.OK, this::onLocationPromptConfirmed)
				.show();
	}

	public void showSettingsDialog()
	{
		// autoDismiss(false) keeps the dialog up after the button is tapped; openAppSettings
		// dismisses it.
		new MaterialDialog.Builder(this).cancelable(false).canceledOnTouchOutside(false).autoDismiss(false)
				.title(R.string.permission_denied)
				.content(R.string.location_permission_manual_instruction)
				.positiveText(getString(R.string.launch_activity))
				.onPositive(this::openAppSettings)
				.show();
	}

	public void showLocationDeniedDialog()
	{
		new AlertDialog.Builder(LocationPermissionActivity.this)
				.setMessage(R.string.location_permission_denied_explaination)
				.setCancelable(false)
				.setPositiveButton(R.string.OK, this::onLocationDeniedConfirmed)
				.show();
	}


	public void showBackgroundLocationDialog()
	{
		// Proceed hands off to LocationPermissionHelper.requestBackgroundPermission, which uses
		// request code 26.
		AlertDialog dialog = new AlertDialog.Builder(LocationPermissionActivity.this)
				.setTitle(R.string.bgLocationTitleAndroid11)
				.setMessage(R.string.bgLocationMessage1Android11)
				.setPositiveButton(R.string.proceed, this::onBackgroundPromptConfirmed)
				.setCancelable(false).create();
		dialog.show();
	}

	/**
	 * On Android 11 (R) and above, fine and coarse are requested together and background is asked
	 * later in its own step. On Android 10 (Q), fine and background go in one request when the
	 * user is logged in. Older versions request fine location only. Example: a logged-in user on Q
	 * gets request code 29.
	 */
	public void requestLocationPermission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			LocationPermissionHelper.requestFineAndCoarsePermissions(this);
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
		{
			if (permissionState.isLoggedIn())
			{
				LocationPermissionHelper.requestFineAndBackgroundPermissions(this);
			} else
			{
				LocationPermissionHelper.requestFinePermission(this);
			}
		} else
		{
			LocationPermissionHelper.requestFinePermission(this);
		}
	}
}
