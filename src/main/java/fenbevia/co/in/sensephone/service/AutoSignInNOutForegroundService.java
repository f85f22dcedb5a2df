/*
 * Runs as a foreground service that obtains one location fix and records an attendance sign-in or
 * sign-out from it. onStartCommand picks one of three paths from the GPS provider state and the
 * location permission: start fused updates at once, poll for the permission every 500 ms, or
 * register ProviderChangeReceiver and wait for GPS. Once updates run, a one-second timer reads
 * lastLocation as written by the callback and sends it through checkRestrictions, then
 * markAttendance and, 1.5 s later, storeLocationAndFinish. Sign-out also closes the active task
 * before finishAttendance posts the result and stops the service. If no fix arrives within 60 s,
 * the fused client's last known location or the repository's stored one is used instead. signIn,
 * lastLocation, locationRequested and the two executors are shared by the main thread, the
 * executor threads and the callbacks.
 */
package fenbevia.co.in.sensephone.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import javax.inject.Inject;

import app.sync.AttendanceRepository;
import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Task;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

import notification.NotificationChannelFactory;

import com.google.maps.android.PolyUtil;

public class AutoSignInNOutForegroundService extends Service {

	/**
	 * Tag passed to every AppUtils.logMessage call here and to AppUtils.startLocationUpdates.
	 */
	private static final String LOG_KEY = "ASIFS";

	@Inject
	SensephonePreferences preferences;

	@Inject
	UserSession sessionInfo;

	@Inject
	AttendanceRepository dataStore;

	@Inject
	LocationDataRepository offlineQueue;

	@Inject
	AppEventRepository errorLogger;

	@Inject
	FormRepository taskRepository;

	@Inject
	LastLocationRepository locationProvider;

	/**
	 * Created in onCreate; startLocationUpdates registers locationCallback on it and onDestroy
	 * removes that callback again.
	 */
	private FusedLocationProviderClient fusedClient;
	/**
	 * Writes lastLocation and locationAvailability; it is only registered once
	 * startLocationUpdates runs.
	 */
	private LocationCallback locationCallback;
	/**
	 * Created by the first startLocationUpdates call; it runs checkLocationTimeout every second
	 * and is shut down when attendance is marked, when no fix exists after 60 s, or when the fix
	 * is still outside the polygon after 60 s.
	 */
	ScheduledThreadPoolExecutor locationCheckExecutor;
	/**
	 * Polls checkPermissionAndStart every 500 ms while the permission is missing;
	 * ProviderChangeReceiver only starts a poller when this is still null.
	 */
	ScheduledThreadPoolExecutor permissionCheckExecutor;

	// STATE VARIABLES START
	private ProviderChangeReceiver providerReceiver = null;
	/**
	 * Newest fix from the callback, null until the first result; the timer thread reads it on each
	 * tick.
	 */
	Location lastLocation = null;
	/**
	 * elapsedRealtime base for the 60 s fallback in checkLocationTimeout; every
	 * startLocationUpdates call resets it, even when the request is already running.
	 */
	long locationRequestStartMillis;
	/**
	 * Direction taken from the start intent: true signs in, false signs out; the later timer and
	 * listener steps read it.
	 */
	boolean signIn;
	/**
	 * Wall-clock time of the first request, -1 before it; checkRestrictions measures its 60 s
	 * grace period from here.
	 */
	private long requestTimeMillis = -1;
	/**
	 * Keeps a second callback and a second timer from being registered when startLocationUpdates
	 * is reached from several paths (start, permission poller, provider receiver).
	 */
	private boolean locationRequested = false;

	// 1 when location is reported available, 0 when not, -1 before the first report
	private int locationAvailability = -1;

	public AutoSignInNOutForegroundService() { }

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; binding is not supported.
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		AppUtils.logMessage(LOG_KEY, "onCreate()", AutoSignInNOutForegroundService.this);
		ApplicationClass appComponentCreator = (ApplicationClass) getApplication();
		// Injection has to happen before onStartCommand reads preferences and sessionInfo.
		appComponentCreator.getAppComponent().inject(AutoSignInNOutForegroundService.this);
		fusedClient = LocationServices.getFusedLocationProviderClient(this);
		// The channel must exist before buildNotification is used on API 26+, so it is created
		// before any start path.
		createNotificationChannel2();

		locationCallback = new LocationCallback() {

			@Override
			public void onLocationAvailability(LocationAvailability locationAvailability) {

				super.onLocationAvailability(locationAvailability);
				// Kept as 1 or 0 and passed on to AppUtils.storeLocation with the attendance
				// record.
				AutoSignInNOutForegroundService.this.locationAvailability = locationAvailability.isLocationAvailable() ? 1 : 0;
			}

			@Override
			public void onLocationResult(LocationResult locationResult) {

				super.onLocationResult(locationResult);

				// Only the newest fix of the batch is kept; nothing acts on it here, because
				// checkLocationTimeout polls this field.
				lastLocation = locationResult.getLastLocation();
			}
		};
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		AppUtils.logMessage(LOG_KEY, "OnDestroy", AutoSignInNOutForegroundService.this);
		if (fusedClient != null) {
			// Stops the callback from writing lastLocation after the service is gone.
			fusedClient.removeLocationUpdates(locationCallback);
		}
		if (providerReceiver != null) {
			// The receiver is only registered in the GPS-disabled path, hence the null check.
			unregisterReceiver(providerReceiver);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A missing extra reads as false, which means sign-out.
		signIn = intent.getBooleanExtra("sie", false);
		AppUtils.logMessage(LOG_KEY, "onStartCommand()", AutoSignInNOutForegroundService.this);

		if (signIn) {

			// For sign-in, the preference reporting active location updates is treated as already
			// signed in; the service stops without going to the foreground. stopSelf(startId) only
			// stops it if this is the latest start.
			if (preferences.isRequestingLocationUpdates()) {
				AppUtils.logMessage(LOG_KEY, "already signed in, Shutting down service", AutoSignInNOutForegroundService.this);
				stopSelf(startId);
				return START_NOT_STICKY;
			}
		}

		final Intent notificationIntent;
		PendingIntent pendingIntent;
		// Check that GPS is enabled
		final LocationManager manager = (LocationManager) AutoSignInNOutForegroundService.this.getSystemService(Context.LOCATION_SERVICE);
		// Three paths: GPS on with permission, GPS on without permission, and GPS off.
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
				AppUtils.logMessage(LOG_KEY, "Location permission check done", AutoSignInNOutForegroundService.this);
				// Start foreground service
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					// API 34+ needs the location foreground type passed explicitly. Every path
					// uses the same notification id, so later notify calls with that id replace
					// this text.
					ServiceCompat.startForeground(
							this, 65345438, buildNotification(getString(R.string.fetching_location), null),
							android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
				}
				else {
					startForeground(65345438,
							buildNotification(getString(R.string.fetching_location), null));
				}
				startLocationUpdates();
			}
			else {
				AppUtils.logMessage(LOG_KEY, "Location permission denied", AutoSignInNOutForegroundService.this);
				// Start foreground service
				final Uri appSettings = Uri.fromParts("package", getPackageName(), null);
				// The notification action opens this app's settings page so the user can grant the
				// permission.
				notificationIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(appSettings);
				pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

				// Start with location service type
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					// Inside the no-permission branch the check is repeated; on API 34+ the
					// service is then only logged and not put in the foreground.
					if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
						ServiceCompat.startForeground(
								this, 65345438, buildNotification(getString(R.string.loc_perms), pendingIntent),
								ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
					}
					else {
						AppUtils.logMessage(LOG_KEY, "Location permissions denied for ASIOFS to start", AutoSignInNOutForegroundService.this);
					}
				}
				else {
					startForeground(65345438,
							buildNotification(getString(R.string.loc_perms), pendingIntent));
				}
				// Polling starts immediately; checkPermissionAndStart shuts it down once it sees
				// the permission.
				permissionCheckExecutor = new ScheduledThreadPoolExecutor(1);
				permissionCheckExecutor.scheduleAtFixedRate(this::checkPermissionAndStart, 0, 500, TimeUnit.MILLISECONDS);
			}
		}
		else {

			// Show notification to enable GPS
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
					PendingIntent.FLAG_IMMUTABLE);

			// Start with location service type
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				// A failure to enter the foreground is recorded as an app event instead of ending
				// onStartCommand with an exception.
				try {
					if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
						ServiceCompat.startForeground(
								this, 65345438, buildNotification(getString(R.string.please_enable_gps), pendingIntent),
								android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
					}
					else {
						AppUtils.logMessage(LOG_KEY, "Location permissions denied for ASIOFS to start", AutoSignInNOutForegroundService.this);
					}
				}
				catch (Exception e) {
					AppUtils.recordAppEvent(
							42, sessionInfo.getUserId(), "ASIOFS", e.getMessage(),
							System.currentTimeMillis(), errorLogger);
				}
			}
			else {
				startForeground(65345438, buildNotification(getString(R.string.please_enable_gps), pendingIntent));
			}

			// Listen for the GPS provider being enabled.
			if (providerReceiver == null) {

				// Registered once; onDestroy unregisters it.
				providerReceiver = new ProviderChangeReceiver();
				IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
				intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
				registerReceiver(providerReceiver, intentFilter);
			}
		}

		// If the process is killed, the system restarts the service with the same intent, so the
		// sign-in flag is kept.
		return START_REDELIVER_INTENT;
	}

	public void startLocationUpdates() {

		// Restarts the 60 s fallback window on every call.
		locationRequestStartMillis = SystemClock.elapsedRealtime();
		LocationRequest locationRequest = DateFormats.createLocationRequest();

		if (!locationRequested) {
			requestTimeMillis = System.currentTimeMillis();
			// With no Looper given, the callbacks use the calling thread's Looper; the callers
			// reach this on the main thread.
			fusedClient.requestLocationUpdates(locationRequest, locationCallback, null);
			locationRequested = true;
			locationCheckExecutor = new ScheduledThreadPoolExecutor(1);
			// First check runs at once, then every 1000 ms.
			locationCheckExecutor.scheduleAtFixedRate(this::checkLocationTimeout, 0, 1000, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Runs on the poller thread every 500 ms.
	 */
	private void checkPermissionAndStart() {

		if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
			AppUtils.logMessage(LOG_KEY, "Location permission granted", AutoSignInNOutForegroundService.this);
			// If updates were already started, for example by ProviderChangeReceiver, no second
			// foreground start or request is made.
			if (!locationRequested) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
						ServiceCompat.startForeground(
								this, 65345438, buildNotification(getString(R.string.fetching_location), null),
								android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
					}
					else {
						AppUtils.logMessage(LOG_KEY, "Location permissions denied for ASIOFS to start", AutoSignInNOutForegroundService.this);
					}
				}
				else {
					startForeground(65345438, buildNotification(getString(R.string.fetching_location), null));
				}
				final Handler permissionHandler = new Handler(Looper.getMainLooper());
				// Posted to the main looper so the update request, which is given no Looper, is
				// made from the main thread rather than this pool thread.
				permissionHandler.post(this::startLocationUpdates);
				// Polling ends after the first successful start.
				permissionCheckExecutor.shutdown();
			}
		}
	}

	/**
	 * Runs every second. A fix stamped 10 s ago is fresh and is checked at once. A fix 45 s old
	 * that is still the newest 70 s after the request is checked anyway. No fix at 61 s stops the
	 * timer and falls back to a one-shot request.
	 */
	private void checkLocationTimeout() {

		// Freshness compares wall-clock now with the fix's own timestamp: under 30 000 ms counts
		// as fresh.
		if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 30 * 1000) {
			AppUtils.logMessage(LOG_KEY, "Get Fresh Location", AutoSignInNOutForegroundService.this);
			checkRestrictions(lastLocation);
		}
		else if (SystemClock.elapsedRealtime() - locationRequestStartMillis > 60 * 1000) {
			if (lastLocation == null) {
				AppUtils.logMessage(LOG_KEY, "Location NULL, After 60 Sec", AutoSignInNOutForegroundService.this);
				// Shut down before the one-shot request so later ticks don't repeat it.
				locationCheckExecutor.shutdown();
				requestLocation(AutoSignInNOutForegroundService.this, signIn);
			}
			else {
				AppUtils.logMessage(LOG_KEY, "Get Location But not fresh, after 60sec", AutoSignInNOutForegroundService.this);
				// A stale fix goes through the area check too.
				checkRestrictions(lastLocation);
			}
		}
	}

	/**
	 * One-shot fallback. A non-null last known fix marks attendance, null moves on to the stored
	 * repository location, and a failure or missing fine permission ends the service with the
	 * failure notification.
	 */
	@SuppressLint("MissingPermission")
	private void requestLocation(Context context, boolean signingIn) {

		FusedLocationProviderClient fusedLocUtil = LocationServices.getFusedLocationProviderClient(context);
		// Only fine location is checked here, not AppUtils.hasLocationPermission.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			fusedLocUtil.getLastLocation()
					.addOnSuccessListener(location -> onLocation(signingIn, location))
					.addOnFailureListener(e -> onLocationError(e));
		}
		else {
			notifyLocationFailure();
		}
	}

	/**
	 * Updates the ongoing notification, stops the timer, then saves the result 1.5 s later on the
	 * main thread.
	 */
	private void markAttendance(final Location location, boolean signingIn) {

		final String notificationMessage;
		if (signingIn) {
			notificationMessage = getString(R.string.marking_attendance_in);
		}
		else {
			notificationMessage = getString(R.string.marking_attendance_out);
		}

		final int userId = sessionInfo.getUserId();
		final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Same id as the foreground notification, so this replaces its text.
		manager.notify(65345438, buildNotification(notificationMessage, null));

		// Stopping the timer keeps later ticks from calling checkRestrictions and marking
		// attendance a second time.
		if (locationCheckExecutor != null) {
			AppUtils.logMessage(LOG_KEY, "LocationCheckExec shutdown", AutoSignInNOutForegroundService.this);
			locationCheckExecutor.shutdown();
		}

		final Handler handler = new Handler(getMainLooper());
		// userId is read now and handed to the delayed step.
		handler.postDelayed(() -> storeLocationAndFinish(signingIn, location, userId, manager), 1500);
	}

	/**
	 * Saves the attendance state and restarts ongoing location polling through AppUtils, then
	 * stores this fix with the check-in or check-out code and the last availability value.
	 */
	private void storeLocationAndFinish(boolean signing, Location location, int userId, NotificationManager manager) {

		// store signed in or out state
		preferences.setAttendanceState(signing, AutoSignInNOutForegroundService.this);

		// start location polling.
		AppUtils.startLocationUpdates(
				AutoSignInNOutForegroundService.this, signing, LOG_KEY, sessionInfo.isLoggedIn());
		if (signing) {

			AppUtils.logMessage(
					LOG_KEY, "storing location with signing in lat: " + location.getLatitude()
							 + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() + " ts: " +
							 location.getTime(), AutoSignInNOutForegroundService.this);

			// store the attendance location
			AppUtils.storeLocation(
					location, preferences, 0, AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode(),
					locationAvailability, offlineQueue, dataStore, userId);
			// Sign-in has no task to close, so it finishes at once.
			finishAttendance(null, userId, manager, signing);
		}
		else {

			AppUtils.logMessage(
					LOG_KEY, "storing location with signing out lat: " + location.getLatitude() + " long: " +
										location.getLongitude() + " acc: " + location.getAccuracy() + " ts: " +
										location.getTime(), AutoSignInNOutForegroundService.this);

			// store the attendance location
			AppUtils.storeLocation(
					location, preferences, 0,
					AppUtils.AttendanceType.ATTENDANCE_CHECK_OUT.getCode(), locationAvailability, offlineQueue,
					dataStore, userId);
			// Sign-out looks up the active task asynchronously; onTaskResult then finishes, with
			// or without a task.
			taskRepository.fetchActiveTaskAsync()
					.addOnCompleteListener(task -> onTaskResult(userId, manager, signing, task));
		}
	}

	/**
	 * Closes the given task if there is one, posts the result and stops the service.
	 */
	private void finishAttendance(Task activeTask, int userId, NotificationManager manager, boolean signing) {
		
		
		if (activeTask != null) {
			AppUtils.logMessage(LOG_KEY, "Shutting down active task", AutoSignInNOutForegroundService.this);
			AppUtils.markTaskCheckedOut(activeTask, userId, taskRepository);
		}
		String message;
		if (signing) {
			message = getString(R.string.auto_attendance_in);
		}
		else {
			message = getString(R.string.auto_attendance_out);
		}
		// Appends a space, the "at" string and the current time formatted with
		// DateFormats.TIME_FORMAT.
		final String appMessage = " " + getString(R.string.at) + DateFormats.TIME_FORMAT.format(System.currentTimeMillis());
		// Uses a different id from the foreground notification, so this result stays visible after
		// stopForeground removes that one.
		manager.notify(
				65345440,
				NotificationFactory.buildSimpleNotification(this, message, appMessage));
		AppUtils.logMessage(LOG_KEY, "Shutting down service", AutoSignInNOutForegroundService.this);
		// true removes the ongoing notification as the service leaves the foreground.
		stopForeground(true);
		stopSelf();
	}

	private Notification buildNotification(String runningMessage, PendingIntent pendingIntent) {

		// Channel id matches the one created in createNotificationChannel2; ongoing, so the user
		// cannot swipe it away.
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "in.co.fenbevia.sensephone.asi")
				.setContentText(runningMessage)
				.setContentTitle(getString(R.string.auto_attendance))
				.setOngoing(true)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.logo))
				.setSmallIcon(R.drawable.notification_icon_1);
		// The action button appears only when a settings intent is supplied.
		if (pendingIntent != null) {
			builder.addAction(R.drawable.ic_launch, getString(R.string.launch_activity), pendingIntent);
		}
		return builder.build();
	}

	private void notifyLocationFailure() {

		final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Separate id, so this alert outlives the removed foreground notification.
		manager.notify(
				65345440,
				NotificationFactory.buildSimpleNotification(
						this, getString(R.string.auto_attendance_out), getString(R.string.could_not_drive_loacation)));
		// The timeout check has stopped, so nothing would use a later fix; the service ends.
		stopForeground(true);
		stopSelf();
	}

	private void createNotificationChannel2() {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// High importance, but the sound is cleared below so frequent text updates stay
			// silent.
			int importance = NotificationManager.IMPORTANCE_HIGH;
			CharSequence name = getString(R.string.app_name);
			NotificationChannel channel = NotificationChannelFactory.createChannel(
					"in.co.fenbevia.sensephone.asi", "in.co.fenbevia.sensephone.asi", importance);

			channel.setDescription(name.toString());
			// Register the channel with the system
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			// Set before createNotificationChannel because a channel's sound can't be changed by
			// the app once the channel exists.
			channel.setSound(null, null);
			notificationManager.createNotificationChannel(channel);
		}
	}

	public void checkRestrictions(Location location) {

		// An encoded polyline of the allowed area; null means no area restriction.
		String lrpkValue = preferences.getLrpkValue();
		if (lrpkValue != null) {
			// The string is decoded on every call, that is on each timer tick that reaches here.
			if (AppUtils.isPointInPolygon(location, PolyUtil.decode(lrpkValue))) {
				AppUtils.logMessage(LOG_KEY, "Inside Vertex", AutoSignInNOutForegroundService.this);
				markAttendance(location, signIn);
			}
			else {
				final String notLocatedMessage = getString(R.string.not_in_target_country);
				// Outside the polygon: during the first 60 s after the request only the ongoing
				// notification is updated, since later fixes may still land inside; after that a
				// separate alert is posted, the timeout check is stopped and the service ends.
				if (System.currentTimeMillis() - requestTimeMillis > 60 * 1000) {
					// Ends the timer so no later tick repeats this alert.
					locationCheckExecutor.shutdown();
					notifyNotInTargetCountry();
					// Removes the ongoing notification; the separate alert stays.
					stopForeground(true);
					stopSelf();
				}
				else {
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
							65345438, buildNotification(notLocatedMessage, null));
				}
			}
		}
		else {
			// Without an area, any fix is accepted.
			AppUtils.logMessage(LOG_KEY, "no restrictions set, mark attendance In/Out now", AutoSignInNOutForegroundService.this);
			markAttendance(location, signIn);
		}
	}

	/**
	 * Posted with the result id, so it remains after the service stops.
	 */
	private void notifyNotInTargetCountry() {
		// show notification country not in list.
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
				65345440, NotificationFactory.buildSimpleNotification(
						this, getString(R.string.auto_attendance_out), getString(R.string.not_in_target_country)));

	}

	// Listener Functions
	private void onTaskResult(
			int userId, NotificationManager manager, boolean signingIn,
			com.google.android.gms.tasks.Task<Task> task) {

		// A failed lookup is passed on as null, so sign-out still finishes without closing a task.
		finishAttendance(task.isSuccessful() ? task.getResult() : null, userId, manager, signingIn);
	}

	private void onLocation(final boolean signingIn, final Location location) {

		// Null means the fused client had no cached fix.
		if (location != null) {
			markAttendance(location, signingIn);
		}
		else {
			// Last resort: the location saved in LastLocationRepository.
			locationProvider.getLastLocation()
					.addOnCompleteListener(task -> onLastLocation(signingIn, task));
		}
	}

	private void onLocationError(Exception ex) {
		notifyLocationFailure();
	}

	/**
	 * Succeeds only if the repository returned a stored record; otherwise the failure notification
	 * ends the service.
	 */
	private void onLastLocation(boolean signingIn, com.google.android.gms.tasks.Task<LastLocation> task) {

		if (task.isSuccessful()) {

			LastLocation lastLocation = task.getResult();
			if (lastLocation != null) {

				// Built from the stored coordinates and accuracy.
				Location location = new Location("foo");
				location.setLatitude(lastLocation.lat);
				location.setLongitude(lastLocation.lon);
				location.setAccuracy(lastLocation.ac);
				// Both timestamps are set to now, so the rebuilt fix carries the current time, not
				// the time it was saved.
				location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
				location.setTime(System.currentTimeMillis());
				markAttendance(location, signingIn);
			}
			else {
				notifyLocationFailure();
			}
		}
		else {
			notifyLocationFailure();
		}
	}

	/**
	 * Reacts to provider-change broadcasts while the service waits for GPS. If GPS is on and
	 * permission is present, it starts updates and restores the fetching text; locationRequested
	 * prevents a duplicate request. If GPS is on without permission, it starts one permission
	 * poller. If GPS is still off, it does nothing.
	 */
	public class ProviderChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					&& AppUtils.hasLocationPermission(AutoSignInNOutForegroundService.this, sessionInfo.isLoggedIn())) {
				// Also resets the 60 s fallback window, even if updates are already running.
				startLocationUpdates();
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				notificationManager.notify(
						65345438,
						buildNotification(getString(R.string.fetching_location), null));
			}
			else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && permissionCheckExecutor == null) {
				// Same 500 ms polling as the permission-denied start path.
				permissionCheckExecutor = new ScheduledThreadPoolExecutor(1);
				permissionCheckExecutor.scheduleAtFixedRate(
						AutoSignInNOutForegroundService.this::checkPermissionAndStart, 0, 500, TimeUnit.MILLISECONDS);
			}
		}
	}
}
