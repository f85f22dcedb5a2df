/*
 * Checks, as a foreground service, whether the device has entered one of the stored client sites
 * and, if it has, marks attendance in automatically. onCreate loads the site list and builds the
 * location callback. onStartCommand starts the foreground notice and then startLocationCheck,
 * which either stops the service or requests periodic fused updates. Each fix is matched against
 * the sites in the callback: a hit marks attendance in unless it is already marked, a fix inside a
 * site's wider zone keeps waiting, and a fix outside every zone counts toward a retry limit. Every
 * decision that ends the run goes through shutDown, and onDestroy removes the location updates.
 */
package fenbevia.co.in.sensephone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import app.sync.AttendanceRepository;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import com.google.maps.android.SphericalUtil;
import com.google.maps.android.PolyUtil;

import notification.NotificationChannelFactory;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Client;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

public class CirclingHawkService extends Service {

    @Inject
    AttendanceRepository attendanceRepository;
    @Inject
    SensephonePreferences prefs;
    @Inject
    UserSession userSession;

    /**
     * Newest fix from the callback; recordAttendance reads its position, accuracy, speed, bearing
     * and age.
     */
    Location lastLocation = null;

    /**
     * Stays -1 until the first availability report, then holds 1 or 0; the value is stored with
     * the attendance record.
     */
    private int gpsAvailability = -1;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Keeps repeated onStartCommand calls from making a second fused request.
     */
    private boolean locationRequested = false;
    /**
     * Client sites are read once in onCreate, and every fix is matched against this list.
     */
    private List<Client> sites;
    /**
     * Counts fixes that fall outside every zone. It is never reset, so those misses need not be
     * consecutive.
     */
    private int retryCount = 0;
    private int retryLimit;

    /**
     * Passing true removes the foreground notification as the service stops.
     */
    private void shutDown() {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationClass app = (ApplicationClass) getApplication();
        // Injection must run before userSession and prefs are read below.
        app.getAppComponent().injectCirclingHawkService(this);
        this.retryLimit = userSession.getUserId();
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        createChannel();
        loadSites();
        createLocationCallback();
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Low-importance channel; its ID is the one onStartCommand passes to
            // buildNotification.
            NotificationChannel channel = NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone.chs", "in.co.fenbevia.sensephone.chs", importance);
            channel.setDescription(name.toString());

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void loadSites() {
        // Read once at creation, so only a newly created service sees sites saved after that.
        sites = AppUtils.getClientList(prefs, "lbaak");
    }

    /**
     * Unlike the check-in notice, this notification is not ongoing. The channel is passed in and
     * has to exist already.
     */
    private Notification buildNotification(String alertString, PendingIntent launchActivityPendingIntent, String channel) {
        Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.mipmap.logo);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channel)
                        .setContentText(alertString)
                        .setContentTitle(getString(R.string.auto_attendance))
                        .setOngoing(false)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.notification_icon_1);

        if (launchActivityPendingIntent != null) {
            notificationBuilder.addAction(R.drawable.ic_launch, getString(R.string.launch_activity), launchActivityPendingIntent);

        }
        return notificationBuilder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUtils.logMessage("Hawk", "onStartCommand", this);

        // On Android 14 and later the location-type foreground start is made only with permission;
        // without it the service stops at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
                AppUtils.logMessage("Hawk", "No loc perms granted, stopping service", CirclingHawkService.this);
                stopSelf();
                return START_REDELIVER_INTENT;
            }
            ServiceCompat.startForeground(
                    this,
                    65345439,
                    buildNotification("Close to site", null, "in.co.fenbevia.sensephone.chs"),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            );
        } else {
            startForeground(65345439,
                    buildNotification("Close to site", null, "in.co.fenbevia.sensephone.chs"));
        }

        startLocationCheck();

        return START_REDELIVER_INTENT;
    }

    private void createLocationCallback() {
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                super.onLocationAvailability(availability);
                // Keeps the latest availability report for recordAttendance.
                gpsAvailability = availability.isLocationAvailable() ? 1 : 0;
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                lastLocation = locationResult.getLastLocation();
                AppUtils.logMessage("Hawk", "Got a location :" + lastLocation.getLatitude() + "," +
                        lastLocation.getLongitude() + "," +
                        lastLocation.getAccuracy(), CirclingHawkService.this);

                // Attendance counts as not yet marked in whenever prefs report that no location
                // updates are being requested.
                boolean attendanceStateOut = !prefs.isRequestingLocationUpdates();
                List<Client> clientsToMarkInto = AppUtils.getClientsContainingLocation(lastLocation, sites);
                if (clientsToMarkInto.size() > 0) {
                    Client clientToMarkInto = null;
                    if (clientsToMarkInto.size() == 1) {
                        clientToMarkInto = clientsToMarkInto.get(0);
                        AppUtils.logMessage("Hawk", "Present at 1 site:" + clientToMarkInto.clientName, CirclingHawkService.this);
                    } else {
                        // Several sites overlap the location: pick the one with the smallest area
                        double smallestSiteArea = Double.MAX_VALUE;
                        for (Client site : clientsToMarkInto) {
                            List<LatLng> points = PolyUtil.decode(site.polyline);
                            // computeArea gives the polygon's area in square metres; because the
                            // comparison is a strict less-than, the earlier site wins a tie.
                            double size = SphericalUtil.computeArea(points);
                            if (size < smallestSiteArea) {
                                clientToMarkInto = site;
                                smallestSiteArea = size;
                            }
                        }
                        AppUtils.logMessage("Hawk", "Present at multiple sites, smallest site is:" + clientToMarkInto.clientName, CirclingHawkService.this);
                    }
                    if (attendanceStateOut) {
                        markAttendanceIn(clientToMarkInto);
                    } else {
                        AppUtils.logMessage("Hawk", "Attendance already marked in, nothing to do", CirclingHawkService.this);
                        shutDown();
                    }
                } else {
                    // A fix outside every site may still lie inside a site's wider zone; in that
                    // case the service keeps waiting without using up a retry.
                    boolean wellAboveHawkArea = AppUtils.getSiteClientsStillWithin(lastLocation, sites).size() > 0;

                    if (wellAboveHawkArea) {
                        AppUtils.logMessage("Hawk", "In hawk zone but not within site", CirclingHawkService.this);
                    } else if (retryCount > 2) {
                        AppUtils.logMessage("Hawk", "Not in hawk zone and exhaused retry count, shutting down", CirclingHawkService.this);
                        shutDown();
                    } else {
                        retryCount++;
                        Log.v("Hawk", "Not in hawk zone but have not exhausted retry count (" + retryCount + "), carrying on");
                        AppUtils.logMessage("Hawk", "Not in hawk zone but have not exhausted retry count (" + retryCount + "), carrying on", CirclingHawkService.this);
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.logMessage("Hawk", "onDestroy()", this);
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The order is: notify the user, save the record, hand over to AppUtils.startLocationUpdates,
     * then stop this service.
     */
    private void markAttendanceIn(Client site) {
        AppUtils.logMessage("Hawk", "Attendance not marked in, marking...", this);

        long now = System.currentTimeMillis();

        showAttendanceNotification(site.clientName, now);
        recordAttendance(lastLocation, site);

        AppUtils.startLocationUpdates(this, true, "Hawk", userSession.isLoggedIn());

        shutDown();
    }

    private void recordAttendance(Location location, Client siteToMarkInto) {
        // The attendance state is stored as in before the record is built and saved.
        prefs.setAttendanceState(true, this);
        // The eighth argument is the fix's age in ms. For example, an elapsed time of 500,000 ms
        // minus fix nanos of 495,000,000,000 / 1,000,000 gives 5,000 ms.
        Attendance attendance = new Attendance(
                location.getLatitude(),
                location.getLongitude(),
                System.currentTimeMillis(),
                location.getAccuracy(),
                AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode(),
                location.getSpeed(),
                location.getBearing(),
                SystemClock.elapsedRealtime() - location.getElapsedRealtimeNanos() / 1000000,
                0,
                gpsAvailability,
                null,
                null,
                siteToMarkInto.clientID,
                siteToMarkInto.clientName,
                TimeZone.getDefault().getID()
        );
        AppUtils.copyElapsedRealtime(attendance, location);

        attendanceRepository.saveAttendance(attendance, "Hawk");
    }

    private void showAttendanceNotification(String siteName, long now) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under 65345440, apart from the foreground ID, so shutDown removing the foreground
        // notice leaves this one shown.
        manager
                .notify(
                        65345440,
                        NotificationFactory.buildAttendanceNotification(this, siteName, true, now));
    }

    public void requestLocationUpdates() {
        // The request is built with an interval argument of 60,000 ms.
        LocationRequest request = DateFormats.periodicLocationRequest(60 * 1_000);
        if (!locationRequested) {
            locationClient.requestLocationUpdates(request, locationCallback, null);
            locationRequested = true;
        }
    }

    /**
     * Called from every onStartCommand; the guard in requestLocationUpdates keeps repeat calls
     * from adding a second request.
     */
    public void startLocationCheck() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off or no permission nothing is requested; a log line is written and the service stops.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AppUtils.logMessage("Hawk", "gps disabled!", this);
            shutDown();
        } else {
            if (!AppUtils.hasLocationPermission(this, userSession.isLoggedIn())) {
                AppUtils.logMessage("Hawk", "no loc perms!", this);
                shutDown();
            } else
                requestLocationUpdates();
        }
    }
}
