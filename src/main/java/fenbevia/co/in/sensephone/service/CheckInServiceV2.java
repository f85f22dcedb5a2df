/*
 * Runs a one-shot check-in as a foreground service. It waits for GPS and location permission,
 * watches fused location fixes until one is fresh enough, checks the fix against an optional
 * geofence, and saves a check-in task for the employee named in the start intent. onStartCommand
 * takes one of three paths: it starts updates at once, polls every 500 ms for permission, or
 * registers GpsReceiver to wait for GPS to be turned on. Each path leads to startLocationUpdates,
 * whose 1-second ticker drives checkLocationFreshness and handleLocation. Progress and failure
 * messages replace each other under notification ID 65345448, while success is posted under
 * 65345449 and the service then stops itself.
 */
package fenbevia.co.in.sensephone.service;

import android.Manifest;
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
import android.graphics.Bitmap;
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
import com.google.android.gms.tasks.Task;

import app.sync.CustomEntityRepository;
import app.sync.FormRepository;
import app.sync.LastLocationRepository;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.google.maps.android.PolyUtil;

import notification.NotificationChannelFactory;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

/**
 * Fields are filled by injection in onCreate. lastLocation is written by the location callback and
 * read by the ticker thread through checkLocationFreshness.
 */
public class CheckInServiceV2 extends Service {

    @Inject
    FormRepository taskRepository;
    @Inject
    LastLocationRepository lastLocationRepository;
    @Inject
    SensephonePreferences prefs;
    @Inject
    CustomEntityRepository customEntityRepository;
    @Inject
    UserSession userSession;

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    private GpsReceiver gpsReceiver = null;
    /**
     * Taken from the "empID" extra, or -1 when the extra is absent; it fills every employee field
     * of the saved task.
     */
    private int employeeId;
    /**
     * Newest fused fix from locationCallback. It stays null until the first result arrives, which
     * is what sends checkLocationFreshness to requestLocation after the timeout.
     */
    private Location lastLocation = null;

    /**
     * Single-thread ticker created by startLocationUpdates; finishCheckIn, handleLocation's
     * geofence timeout and checkLocationFreshness's give-up each shut it down.
     */
    private ScheduledThreadPoolExecutor timeoutExecutor;
    /**
     * Single-thread poller for onPollTick, created only while location permission is missing;
     * onPollTick shuts it down once permission is present.
     */
    private ScheduledThreadPoolExecutor pollExecutor;

    /**
     * Elapsed-realtime mark set on every startLocationUpdates call, not when fixes arrive; the 60
     * s give-up window in checkLocationFreshness counts from it.
     */
    private long lastFixTime;
    /**
     * Set when the fused request is made and never cleared, so repeat start calls from onPollTick
     * or GpsReceiver add no second request or ticker.
     */
    private boolean locationRequested = false;
    /**
     * Wall-clock time of the first request, -1 before it; handleLocation measures its 60 s
     * geofence grace period from here.
     */
    private long searchStartTime = -1;


    @Override
    public IBinder onBind(Intent arg0) {
        // The service is started, not bound, so returning null means no client can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationClass app = (ApplicationClass) getApplication();
        // Injection must run before anything reads prefs, userSession or the repositories.
        app.getAppComponent().injectCheckInServiceV2(this);
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        createNotificationChannel6();

        // Only the newest fix of each result batch is kept; all decisions are made on the ticker,
        // not in this callback.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                super.onLocationAvailability(availability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                lastLocation = locationResult.getLastLocation();
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed whether or not they were ever requested. The receiver exists only if
        // the GPS-disabled branch ran, which is why it has a null check.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (gpsReceiver != null)
            unregisterReceiver(gpsReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read before any branch, so a start that happens later through GpsReceiver or the poller
        // still saves the task under this ID.
        employeeId = intent.getIntExtra("empID", -1);

        AppUtils.logMessage("CheckinV2", "onStartCommand()", this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // There are three paths: GPS on with permission, GPS on without permission, and GPS off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
                // On Android 14 and later the location foreground-service type is passed
                // explicitly; older versions use the plain startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceCompat.startForeground(
                            this,
                            65345448,
                            buildNotification(getString(R.string.fetching_location), null),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    );
                } else {
                    startForeground(65345448, buildNotification(getString(R.string.fetching_location), null));
                }

                startLocationUpdates();
            } else {
                PendingIntent appSettingsPendingIntent;
                final String LOCATION_PERMISSIONS_MISSING_NOTIFICATION = getString(R.string.loc_perms);
                Uri packageUri = Uri.fromParts("package", getPackageName(), null);

                final int API_S = Build.VERSION.SDK_INT;

                // The notification action opens this app's system settings page, where the
                // permission can be granted.
                Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(packageUri);
                appSettingsPendingIntent = PendingIntent.getActivity(this, 0,
                        appSettingsIntent, PendingIntent.FLAG_IMMUTABLE);

                // On Android 14+ the location-type foreground start is only tried while permission
                // is held; otherwise the message is posted as a plain notification.
                if (API_S >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
                        ServiceCompat.startForeground(
                                this,
                                65345448,
                                buildNotification(LOCATION_PERMISSIONS_MISSING_NOTIFICATION, appSettingsPendingIntent),
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        );
                    } else {
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).
                                notify(65345448, buildNotification(LOCATION_PERMISSIONS_MISSING_NOTIFICATION, appSettingsPendingIntent));
                        AppUtils.logMessage("CheckinV2", "Location permissions denied for CSV2 to start", CheckInServiceV2.this);
                    }
                } else {
                    startForeground(65345448, buildNotification(LOCATION_PERMISSIONS_MISSING_NOTIFICATION, appSettingsPendingIntent));
                }

                // Permission may be granted later from that settings page; from now on onPollTick
                // checks every 500 ms and starts updates once it is held.
                pollExecutor = new ScheduledThreadPoolExecutor(1);
                pollExecutor.scheduleAtFixedRate(() -> onPollTick(), 0, 500,
                        TimeUnit.MILLISECONDS);
            }
        } else {
            final String GPS_DISABLED_NOTIFICATION = getString(R.string.please_enable_gps);
            final int API_S = Build.VERSION.SDK_INT;

            // The notification action opens the system location settings so GPS can be switched
            // on.
            Intent gpsSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent gpsSettingsPendingIntent;

            gpsSettingsPendingIntent = PendingIntent.getActivity(this, 0, gpsSettingsIntent, PendingIntent.FLAG_IMMUTABLE);

            if (API_S >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
                    ServiceCompat.startForeground(
                            this,
                            65345448,
                            buildNotification(GPS_DISABLED_NOTIFICATION, gpsSettingsPendingIntent),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    );
                } else {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).
                            notify(65345448, buildNotification(GPS_DISABLED_NOTIFICATION, gpsSettingsPendingIntent));
                    AppUtils.logMessage("CheckinV2", "Location permissions denied for CSV2 to start", CheckInServiceV2.this);
                }
            } else {
                startForeground(65345448, buildNotification(GPS_DISABLED_NOTIFICATION, gpsSettingsPendingIntent));
            }

            // The null check keeps a repeated or redelivered start from registering a second
            // receiver; the receiver stays registered until onDestroy.
            if (gpsReceiver == null) {
                gpsReceiver = new GpsReceiver();
                IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
                intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
                registerReceiver(gpsReceiver, intentFilter);
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so empID is read again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Reacts to location provider changes while the service waits for GPS; broadcasts that arrive
     * while GPS is still off change nothing.
     */
    public class GpsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS is on but permission is not held, so control passes to the same 500 ms
                // poller that onStartCommand uses, created only once.
                if (!AppUtils.hasLocationPermission(CheckInServiceV2.this, userSession.isLoggedIn())) {
                    if (pollExecutor == null) {
                        pollExecutor = new ScheduledThreadPoolExecutor(1);
                        pollExecutor.scheduleAtFixedRate(() -> onPollTick(), 0, 500,
                                TimeUnit.MILLISECONDS);
                    }
                    return;
                }
                // Replaces the GPS-disabled message, together with its settings action, with the
                // plain fetching notice under the same ID.
                startLocationUpdates();
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).
                        notify(65345448, buildNotification(getString(R.string.fetching_location), null));
            }
        }

    }

    /**
     * Builds the ongoing progress notification on the channel created in
     * createNotificationChannel6. The action button is added only when an intent is passed, so
     * null gives a notice with no button.
     */
    private Notification buildNotification(String alertString, PendingIntent launchActivityPendingIntent) {
        Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.mipmap.logo);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "in.co.fenbevia.sensephone.ci")
                        .setContentText(alertString)
                        .setContentTitle(getString(R.string.checking_in))
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.notification_icon_1);

        if (launchActivityPendingIntent != null) {
            notificationBuilder.addAction(R.drawable.ic_launch, getString(R.string.launch_activity), launchActivityPendingIntent);

        }
        return notificationBuilder.build();
    }

    /**
     * May be called more than once. Each call resets lastFixTime, but only the first makes the
     * fused request, records searchStartTime and starts the ticker. For example, a first call at
     * 5,000 ms elapsed and a second at 20,000 ms move the give-up point from just past 65,000 ms
     * to just past 80,000 ms.
     */
    public void startLocationUpdates() {
        lastFixTime = SystemClock.elapsedRealtime();
        LocationRequest request = DateFormats.checkInLocationRequest();
        if (!locationRequested) {
            searchStartTime = System.currentTimeMillis();
            locationClient.requestLocationUpdates(request, locationCallback, null);
            locationRequested = true;
            timeoutExecutor = new ScheduledThreadPoolExecutor(1);
            // Runs on its own thread every 1000 ms until the check-in finishes or gives up and
            // shuts the executor down.
            // Shutdown also cancels the pending periodic run.
            timeoutExecutor.scheduleAtFixedRate(() -> checkLocationFreshness(), 0, 1000,
                    TimeUnit.MILLISECONDS);
        }
    }

    // Waits until the location permission is granted, then starts the updates once
    private void onPollTick() {
        // Runs on the poll thread; nothing happens until permission is present and updates have
        // not yet been requested.
        if (AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
            if (!locationRequested) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
                        ServiceCompat.startForeground(
                                this,
                                65345448,
                                buildNotification(getString(R.string.fetching_location), null),
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        );
                    } else {
                        AppUtils.logMessage("CheckinV2", "Location permissions denied for CSV2 to start", CheckInServiceV2.this);
                    }
                } else {
                    startForeground(65345448,
                            buildNotification(getString(R.string.fetching_location), null));
                }

                // startLocationUpdates is posted to the main looper, so the fused request and the
                // ticker are set up from the main thread rather than the poll thread.
                new Handler(Looper.getMainLooper())
                        .post(this::startLocationUpdates);

                // Stops further ticks once the start has been queued.
                pollExecutor.shutdown();
            }
        }
    }

    // Uses a fix younger than 30 s; after 60 s without one, falls back to the last known location
    private void checkLocationFreshness() {
        // Freshness compares the fix's own UTC time with now: a fix stamped 29,999 ms ago is used,
        // and one 30,000 ms old is not.
        if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 30000) {
            handleLocation(lastLocation);
        } else {
            // With lastFixTime at 10,000 ms elapsed, from 70,001 ms a stale fix goes to the geofence check.
            // With no fix at all, the ticker stops and the last known location is asked for once instead.
            if (SystemClock.elapsedRealtime() - lastFixTime > 60000) {
                if (lastLocation == null) {
                    // Stopping the ticker first means requestLocation runs only once; its
                    // listeners then either finish the check-in or report failure.
                    timeoutExecutor.shutdown();
                    requestLocation(this);
                } else {
                    handleLocation(lastLocation);
                }
            }
        }
    }

    /**
     * A null geofence means no area restriction, so any fix checks in. Otherwise the fix must lie
     * inside the decoded polygon. Outside it, the first 60 s after searchStartTime only update the
     * ongoing notification; after that the "not in target country" message is posted, the ticker
     * is stopped and the service ends, leaving the message shown.
     */
    public void handleLocation(Location location) {
        String geofence = prefs.getGeofence();
        if (geofence != null) {
            // The stored string is decoded as an encoded polyline into the polygon's vertices.
            if (AppUtils.isPointInPolygon(location, PolyUtil.decode(geofence)))
                finishCheckIn(location);
            else if ((System.currentTimeMillis() - searchStartTime) > 60000) {
                // This is null only if startLocationUpdates has never run.
                if (timeoutExecutor != null) {
                    timeoutExecutor.shutdown();
                }
                notifyNotInTargetCountry();
                stopForeground(false);
                stopSelf();
            } else
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).
                        notify(
                                65345448,
                                buildNotification(getString(R.string.not_in_target_country), null)
                        );
        } else
            finishCheckIn(location);
    }

    /**
     * A null from getLastLocation falls back to the location saved through lastLocationRepository.
     */
    private void onLocation(android.location.Location location) {
        if (location != null) {
            finishCheckIn(location);
        } else {
            // The stored location is fetched asynchronously, and its listener continues in
            // onLastLocation.
            lastLocationRepository.getLastLocation().
                    addOnCompleteListener(locationTask -> onLastLocation(locationTask));
        }
    }

    private void onLastLocation(Task<LastLocation> task) {
        if (task.isSuccessful()) {
            LastLocation ll = task.getResult();
            if (ll != null) {
                // The saved coordinates are wrapped in a new Location stamped with the current
                // wall-clock and elapsed times, so it reads as a fresh fix.
                Location link = new Location("foo");
                link.setLatitude(ll.lat);
                link.setLongitude(ll.lon);
                link.setAccuracy(ll.ac);
                link.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                link.setTime(System.currentTimeMillis());

                finishCheckIn(link);
            } else {
                // A missing record and a failed read both end the check-in with the failure
                // message.
                notifyLocationFailed();
            }
        } else {
            notifyLocationFailed();
        }
    }

    /**
     * The exception is not inspected; every failure of getLastLocation ends with the same message.
     */
    private void onLocationFailure(Exception e) {
        notifyLocationFailed();
    }

    /**
     * Posts the checking-in notice over the progress one and stops the ticker so no further ticks
     * run. It then completes on the main thread after 1000 ms.
     */
    private void finishCheckIn(Location location) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(65345448, buildNotification(getString(R.string.checking_in), null));

        if (timeoutExecutor != null) {
            timeoutExecutor.shutdown();
        }
        new Handler(getMainLooper()).postDelayed(() -> {
            completeCheckIn(location, manager);
        }, 1000);
    }

    /**
     * Saves the task and announces success under its own ID 65345449 with the current time.
     * stopForeground(true) then removes the progress notification before the service stops.
     */
    private void completeCheckIn(android.location.Location location, NotificationManager manager) {
        saveCheckInTask(location);

        manager.notify(65345449,
                NotificationFactory.buildSimpleNotification(
                        this,
                        getString(R.string.checked_in),
                        getString(R.string.at) + " " + DateFormats.TIME_FORMAT.format(System.currentTimeMillis())));

        stopForeground(true);
        stopSelf();
    }

    /**
     * The check-in is stored as a task 1000 ms long: with nowTs 1,000,000 it checks out at
     * 1,001,000. The date field comes from a separate clock read formatted with DATE_FORMAT.
     */
    private void saveCheckInTask(android.location.Location location) {
        long nowTs = System.currentTimeMillis();
        fenbevia.co.in.sensephone.model.Task task = new fenbevia.co.in.sensephone.model.Task();
        task.employeeID = employeeId;
        task.timeCheckedIn = nowTs;
        task.timeCheckedOut = task.timeCheckedIn + 1000;
        task.latitude = location.getLatitude();
        task.longitude = location.getLongitude();
        task.date = DateFormats.DATE_FORMAT.format(new Date());
        task.taskDescription = getString(R.string.checked_in);
        task.lastModifiedByEmpID = employeeId;
        task.lastModifiedTs = nowTs;
        task.createdByEmpID = employeeId;
        task.createdTS = nowTs;

        // A "cemp" preference of 0, which is the default when unset, saves the task at once. Any
        // other value first looks up custom entity metadata, and the save happens in that lookup's
        // listener.
        if (prefs.getInt("cemp", 0) == 0) {
            taskRepository.saveTaskSynced(task);
        } else {
            customEntityRepository.getCustomEntityMetaData().
                    addOnCompleteListener(metaDataTask -> attachCheckInEntity(task, metaDataTask));
        }
    }

    /**
     * Copies the ID of the first metadata entry whose name equals "Check-In Task". If there is no
     * such entry, the list is empty or null, or the lookup failed, the task keeps its default
     * customEntityID; the task is saved in every case.
     */
    private void attachCheckInEntity(fenbevia.co.in.sensephone.model.Task task, Task<List<CustomEntityMetaData>> metaDataTask) {
        if (metaDataTask.isSuccessful()) {
            List<CustomEntityMetaData> metaDataList = metaDataTask.getResult();
            if (metaDataList != null && !metaDataList.isEmpty()) {
                for (CustomEntityMetaData metaData : metaDataList) {
                    if (metaData.customEntityName.equals("Check-In Task")) {
                        task.customEntityID = metaData.customEntityID;
                        break;
                    }
                }
            }
        } else {
            AppUtils.logMessage("CheckinV2", "writeTask() failed", this);
        }
        taskRepository.saveTaskSynced(task);
    }

    /**
     * Uses a client built from the given context, separate from locationClient, and reports the
     * outcome through onLocation or onLocationFailure.
     */
    private void requestLocation(Context context) {
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
        // The last location is requested only when ACCESS_FINE_LOCATION is granted;
        // otherwise failure is reported at once.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient
                    .getLastLocation()
                    .addOnSuccessListener(location -> onLocation(location))
                    .addOnFailureListener(e -> onLocationFailure(e));
        } else {
            notifyLocationFailed();
        }
    }

    private void notifyLocationFailed() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under the foreground ID, so it replaces the progress notification; the ticker
        // has stopped, so the service ends and leaves the message shown.
        manager.notify(65345448,
                NotificationFactory.buildSimpleNotification(this, getString(R.string.checking_in), getString(R.string.could_not_drive_loacation)));
        stopForeground(false);
        stopSelf();
    }

    /**
     * Only posts the message; handleLocation, its caller, stops the ticker and the service.
     */
    private void notifyNotInTargetCountry() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(65345448,
                NotificationFactory.buildSimpleNotification(this, getString(R.string.checking_in), getString(R.string.not_in_target_country)));

    }

    /**
     * Notification channels exist from Android 8.0 on, and the ID passed here must match the one
     * used in buildNotification.
     */
    private void createNotificationChannel6() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone.ci", "in.co.fenbevia.sensephone.ci", importance);
            channel.setDescription(name.toString());

            // Setting no sound on this high-importance channel means re-posted progress updates
            // make no sound.
            channel.setSound(null, null);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
