/*
 * Turns fused-location broadcasts into stored location records and, when location attendance is
 * on, into automatic attendance check-outs. onReceive injects the fields and hands the
 * LocationResult to the application executor. processLocationResult stores the fixes and uploads
 * pending attendance. It then sends the last fix through a chain of Play services Tasks: an
 * accuracy check against stored statistics, a last-attendance lookup, a site containment test, an
 * optional movement check over recent activity transitions, and finally checkOutAttendance. Each
 * stage continues only from a success listener, so it runs after the earlier task completes.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;

import app.sync.ActivityTransitionRepository;
import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.LocationStatisticsRepository;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

import java.util.List;

import androidx.core.util.Pair;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ActivityTransition;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.LocationStatistics;
import fenbevia.co.in.sensephone.service.CirclingHawkService;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Broadcast receiver that processes batched location updates and drives location-based auto attendance.
 */
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    /**
     * These fields are package-private so that LocationUpdatesReceiverInjector in this package can
     * assign them; onReceive runs the app component's injection before any of them is read.
     */
    AppEventRepository appEventRepository;
    AttendanceRepository attendanceDao;
    UserSession userSession;
    SensephonePreferences sharedPrefs;

    LastLocationRepository locationRepository;
    LocationDataRepository locationDataRepository;
    ActivityTransitionRepository activityTransitionDao;

    LocationStatisticsRepository locationStatisticsDao;

    /**
     * Five minutes in milliseconds (300,000 / 60,000 = 5). evaluateTransitions counts only
     * transitions stamped at or after now minus this value as recent movement.
     */
    private static final long DELTA_COMPARE = 300_000L;
    /**
     * Accuracy in metres that decides whether handleLocation widens the nearest site's radius by
     * 2x or by 2.5x.
     */
    private static final float ACCURACY_THRESHOLD = 250f;

    /**
     * Checks the user out. It stores the fix with the check-out attendance code, calls
     * startLocationUpdates with false, and posts the attendance notification. It then starts
     * CirclingHawkService if getSiteClientsStillWithin finds any site from the same client list.
     */
    private void checkOutAttendance(Location location, Attendance attendance, Context context, List<Client> clientList) {
        // When the last attendance has src 2, check-out goes ahead only if handleLocation set
        // hlbaak on an earlier fix inside a site. A null attendance skips this guard.
        if (null != attendance && attendance.src == 2) {
            AppUtils.logMessage("LUBroadcastReceiver", "Last attendance was marked manually", context);
            boolean hasBeenInAttendanceGeofence = sharedPrefs.getBoolean("hlbaak", false);
            if (!hasBeenInAttendanceGeofence) {
                AppUtils.logMessage("LUBroadcastReceiver", "They have not been inside an auto attendance site, exiting", context);
                return;
            }
        }
        // Clearing the flag means that a later check-out after an src 2 attendance again needs a
        // fresh in-site fix first.
        sharedPrefs.putBoolean2("hlbaak", false);
        AppUtils.logMessage("LUBroadcastReceiver", "[" + location.getLatitude() + "," + location.getLongitude() + "," + location.getAccuracy() + "]Not present at any site!", context);

        sharedPrefs.setAttendanceState(false, context);
        // Converts the fix's elapsed-realtime nanoseconds to milliseconds so age uses the same
        // clock as SystemClock.elapsedRealtime. For example, 5,000,000,000 ns gives 5,000 ms, and
        // with elapsedRealtime at 8,000 the age is 3,000 ms. The value is only logged.
        long currentEventLapsedTime = location.getElapsedRealtimeNanos() / 1000_000;
        long age = SystemClock.elapsedRealtime() - currentEventLapsedTime;
        AppUtils.logMessage("LUBroadcastReceiver", "storing location 2 lat: " + location.getLatitude() + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() + " ts: " + location.getTime() + "CurrentEventLapsedTime: " + currentEventLapsedTime + "SystemElapsedRealtime: " + SystemClock.elapsedRealtime() + "Age: " + age, context);

        AppUtils.storeLocation(location, sharedPrefs, 0, AppUtils.AttendanceType.ATTENDANCE_CHECK_OUT.getCode(), 0, locationDataRepository, attendanceDao, userSession.getUserId());
        AppUtils.startLocationUpdates(context, false, "LUBroadcastReceiver", userSession.isLoggedIn());
        showHawkNotification(context);
        List<Client> clientsStillWithin = AppUtils.getSiteClientsStillWithin(location, clientList);
        if (clientsStillWithin.size() > 0) {
            AppUtils.logMessage("LUBroadcastReceiver", "In hawk zone, starting up HAWK!", context);
            Intent serviceIntent = new Intent(context, CirclingHawkService.class);
            // On Android 14 (UPSIDE_DOWN_CAKE) and above, the service is not started without
            // location permission. From Android 8 (O) it is started with startForegroundService,
            // and before that with startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !AppUtils.hasLocationPermission(context, userSession.isLoggedIn())) {
                AppUtils.logMessage("LUBroadcastReceiver", "Location permissions denied for LUBR to start", context);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        } else
            AppUtils.logMessage("LUBroadcastReceiver", "Not in hawk zone, shutting down", context);
    }

    /**
     * Calls handleLocation only when the last-attendance lookup succeeds. The attendance passed on
     * may be null, and checkOutAttendance checks for that.
     */
    private void fetchLastAttendance(Location location, Context context) {
        attendanceDao.getLastAttendanceTask().addOnSuccessListener(attendance -> {
            handleLocation(location, context, attendance);
        });
    }

    private void showHawkNotification(Context context) {
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.notify(65345440, NotificationFactory.buildAttendanceNotification(context, null, false, System.currentTimeMillis()));
    }

    /**
     * Wraps the transition query in a TaskCompletionSource so that evaluateTransitions can reduce
     * the list to one Boolean. The query starts 6 hours back (6 × 3600 × 1000 = 21,600,000 ms),
     * but only the last five minutes count as movement.
     */
    private Task<Boolean> hasRecentMovement(Context context) {
        TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        long nowMillis = System.currentTimeMillis();
        long searchFrom = nowMillis - 6 * 3600 * 1000L;
        activityTransitionDao.fetchRecentTransitions(searchFrom)
                .addOnSuccessListener(transitions -> {
                    evaluateTransitions(context, nowMillis, task, transitions);
                });
        return task.getTask();
    }

    /**
     * With movement the user is checked out; without it, attendance is left unchanged.
     */
    private void onMovementChecked(Context context, Location location, Attendance attendance, List<Client> clientList, Boolean hasMovement) {
        if (hasMovement) {
            AppUtils.logMessage("LUBroadcastReceiver", "Data indicates movement, proceed with attendance out!", context);
            checkOutAttendance(location, attendance, context, clientList);
        } else {
            AppUtils.logMessage("LUBroadcastReceiver", "Data indicates NO movement, not doing anything!", context);
        }
    }

    /**
     * Decides check-out from one fix. If any site contains the fix, hlbaak is set and nothing else
     * happens. Otherwise the nearest site decides: beyond its widened radius the user is checked
     * out at once, and within it check-out also needs recent movement. If getNearestClient returns
     * null, nothing is done.
     */
    private void handleLocation(Location location, Context context, Attendance lastAttendance) {
        // The site list comes from preferences under the key lbaak, and the same list is passed on
        // to checkOutAttendance.
        List<Client> clientList = AppUtils.getClientList(sharedPrefs, "lbaak");
        List<Client> clientsContainingLocation = AppUtils.getClientsContainingLocation(location, clientList);

        if (clientsContainingLocation.size() > 0) {
            if (clientsContainingLocation.size() == 1) {
                AppUtils.logMessage("LUBroadcastReceiver", "Still present at site:" + clientsContainingLocation.get(0).clientName, context);
            } else {
                AppUtils.logMessage("LUBroadcastReceiver", "Still present at " + clientsContainingLocation.size() + " matching sites", context);
            }
            sharedPrefs.putBoolean2("hlbaak", true);
        } else {
            AppUtils.logMessage("LUBroadcastReceiver", "[" + location.getLatitude() + "," + location.getLongitude() + "," + location.getAccuracy() + "]Not present at any site", context);
            Pair<Client, Float> clientDistance = AppUtils.getNearestClient(clientList, location);
            if (clientDistance != null) {
                Client client = clientDistance.first;
                float distance = clientDistance.second;

                // Less accurate fixes get a wider margin around the site before checking out
                float longerRadius = location.getAccuracy() <= ACCURACY_THRESHOLD ? client.radius * 2f : client.radius * 2.5f;
                AppUtils.logMessage("LUBroadcastReceiver", "Closest site:" + client.clientName + ", distance:" + distance + ", threshold:" + longerRadius, context);
                if (distance < longerRadius) {
                    hasRecentMovement(context)
                            .addOnSuccessListener(hasMovement -> {
                                onMovementChecked(context, location, lastAttendance, clientList, hasMovement);
                            });
                } else {
                    AppUtils.logMessage("LUBroadcastReceiver", "Marking attendance out as distance outside threshold!", context);
                    checkOutAttendance(location, lastAttendance, context, clientList);
                }
            }
        }
    }

    /**
     * Resolves true when there are no transitions, so missing sensor data falls through to
     * check-out. Otherwise it resolves true only if some transition is not stationary and has
     * timestamp ≥ now − 300,000. For example, with now at 1,000,000, a non-stationary transition
     * at 750,000 counts and one at 650,000 does not. The loop never breaks early, so every
     * matching transition is logged.
     */
    private static void evaluateTransitions(Context context, long nowMillis, TaskCompletionSource<Boolean> task, List<ActivityTransition> l) {
        if (l == null || l.isEmpty()) {
            AppUtils.logMessage("LUBroadcastReceiver", "No recent sensor data, cannot finetune!", context);
            task.setResult(true);
        } else {
            long relevantMovementTs = nowMillis - DELTA_COMPARE;
            boolean hasMovement = false;
            for (int i = 0; i < l.size(); i++) {
                ActivityTransition transition = l.get(i);
                if (transition.timestamp >= relevantMovementTs && !ActivityTransitionBroadcastReciever.isStationaryActivity(transition.type)) {
                    AppUtils.logMessage("LUBroadcastReceiver", "[AT]type:" + transition.type + ",tt:" + transition.tt + ",ee:" + transition.eventElapsedRealTime + "ert:" + transition.elapsedRealTime + ",ts:" + transition.timestamp, context);
                    hasMovement = true;
                }
            }
            task.setResult(hasMovement);
        }
    }

    /**
     * Resolves true, meaning usable, when no statistics exist. Otherwise a fix is rejected only if
     * its accuracy exceeds both 30 m and mean + 2 × stdDev. For example, with mean 20 and stdDev
     * 10 the limit is 40: 45 m is rejected, 35 m passes, and 25 m passes because it is under 30.
     */
    private static void checkAccuracyAgainstStats(Context context, TaskCompletionSource<Boolean> task, Location location, LocationStatistics stats) {
        if (stats == null) {
            AppUtils.logMessage("LUBroadcastReceiver", "No statistics, can't make a call....", context);
            task.setResult(true);
        } else {
            double mean = stats.meanAccuracy;
            double std = stats.stdDevAccuracy;
            // Accuracy worse than 30m and beyond mean + 2 standard deviations is treated as unreliable
            boolean hasBadAccuracy = (location.getAccuracy() > 30f && location.getAccuracy() > mean + 2 * std);
            if (hasBadAccuracy) {
                AppUtils.logMessage("LUBroadcastReceiver", "Derived mean:" + mean + ", stdDev:" + std + ", outside normal range", context);
                task.setResult(false);
            } else {
                AppUtils.logMessage("LUBroadcastReceiver", "Derived mean:" + mean + ", stdDev:" + std + ", inside normal range", context);
                task.setResult(true);
            }
        }
    }


    /**
     * Runs as its own executor job. It uploads the whole unsynced list in one call and logs only
     * the first entry; a null or empty list does nothing.
     */
    private void syncUnsyncedAttendance(Context context) {
        List<Attendance> unsyncedAttendanceList = attendanceDao.getUnsyncedAttendanceList();
        if (null != unsyncedAttendanceList && unsyncedAttendanceList.size() > 0) {
            Attendance attendance = unsyncedAttendanceList.get(0);
            AppUtils.logMessage("LUBroadcastReceiver", "Got unsynced attendance size" + unsyncedAttendanceList.size() + "first attendance lat: " + attendance.lat + ", lon: " + attendance.lon + "eti: " + attendance.eti + "ts: " + attendance.ts, context);
            attendanceDao.uploadAttendance(unsyncedAttendanceList);
        }
    }


    /**
     * Wraps the statistics query so that checkAccuracyAgainstStats can resolve the Boolean that
     * onAccuracyChecked receives.
     */
    private Task<Boolean> checkLocationAccuracy(Location location, Context context) {
        TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        locationStatisticsDao.getMostRecentLocationStatistics()
                .addOnSuccessListener(locationStatistics -> {
                    checkAccuracyAgainstStats(context, task, location, locationStatistics);
                });

        return task.getTask();
    }

    /**
     * An unusable fix ends the chain here, so no attendance lookup or check-out happens for it.
     */
    private void onAccuracyChecked(Context context, Location location, Boolean goodAccuracy) {
        if (!goodAccuracy) {
            AppUtils.logMessage("LUBroadcastReceiver", "Location not valid for autoattendance, ignoring", context);
            return;
        }
        fetchLastAttendance(location, context);
    }

    /**
     * Runs on the application executor. When location updates are requested, every fix in the
     * batch is stored, even if the last one is mocked. The attendance chain uses only the last fix
     * and is skipped when that fix is mocked.
     */
    private void processLocationResult(LocationResult result, Context context, Intent intent) {

        boolean isRequestingLocationUpdates = sharedPrefs.isRequestingLocationUpdates();

        AppUtils.logMessage("LUBroadcastReceiver", "[att:" + isRequestingLocationUpdates + "]Got locations size:" + result.getLocations().size(), context);
        for (Location location : result.getLocations()) {
            AppUtils.logMessage("LUBroadcastReceiver", "Got location: lat " + location.getLatitude() + "lon " + location.getLongitude() + "ac " + location.getAccuracy() + "ts" + location.getTime(), context);
        }
        boolean isMockedLocation = result.getLastLocation().isFromMockProvider();
        if (isMockedLocation) {
            AppUtils.logMessage("LUBroadcastReceiver", "Spoofer detected", context);
        }
        LocationAvailability locationAvailability = LocationAvailability.extractLocationAvailability(intent);
        // Availability code stored with each fix: 1 when location is available, 0 when not, and -1
        // when the intent carries no LocationAvailability.
        int locationAvailabilityInt;
        if (null != locationAvailability) {
            locationAvailabilityInt = locationAvailability.isLocationAvailable() ? 1 : 0;
        } else {
            locationAvailabilityInt = -1;
        }

        if (isRequestingLocationUpdates) {
            for (Location location : result.getLocations()) {
                long currentEventLapsedTime = location.getElapsedRealtimeNanos() / 1000_000;
                long age = SystemClock.elapsedRealtime() - currentEventLapsedTime;
                AppUtils.logMessage("LUBroadcastReceiver", "storing location 1 lat: " + location.getLatitude() + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() + " ts: " + location.getTime() + "CurrentEventLapsedTime: " + currentEventLapsedTime + "SystemElapsedRealtime: " + SystemClock.elapsedRealtime() + "Age: " + age, context);

                AppUtils.storeLocation(location, sharedPrefs, 0, 0, locationAvailabilityInt, locationDataRepository, attendanceDao, userSession.getUserId());
                // Each fix also goes to the last-location repository, with zeros and the same
                // availability code.
                locationRepository.updateLocation(location, 0, 0, locationAvailabilityInt);
            }
        }
        // The upload is posted as a separate executor job, so it does not wait for the attendance
        // chain below.
        if (AppUtils.isNetworkConnected(context)) {
            ((ApplicationClass) context.getApplicationContext())
                    .getExecutor()
                    .execute(() -> {
                        syncUnsyncedAttendance(context);
                    });
        }

        // Automatic attendance needs all three conditions: the preference allowing it, active
        // location updates, and a last fix that is not mocked.
        if (sharedPrefs.isLocationAttendanceAllowed() && isRequestingLocationUpdates && !isMockedLocation) {
            Location location = result.getLastLocation();
            AppUtils.logMessage("LUBroadcastReceiver", "Rec loc[" + location.getLatitude() + "," + location.getLongitude() + "," + location.getAccuracy() + "]", context);

            checkLocationAccuracy(location, context)
                    .addOnSuccessListener(goodAccuracy -> {
                        onAccuracyChecked(context, location, goodAccuracy);
                    });
        }
    }

    /**
     * Injection runs first because processLocationResult reads the injected fields. Only the
     * PROCESS_UPDATES action with an extractable LocationResult is processed, and that work runs
     * on the application executor.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((ApplicationClass) context.getApplicationContext()).getAppComponent().injectLocationUpdatesReceiver(this);
        if (intent != null) {
            if ("fenbevia.co.in.sensephone.action.PROCESS_UPDATES".equals(intent.getAction())) {
                LocationResult result = LocationResult.extractResult(intent);
                if (null == result)
                    return;
                ((ApplicationClass) context.getApplicationContext())
                        .getExecutor()
                        .execute(() -> {
                            processLocationResult(result, context, intent);
                        });
            }
        }
    }
}
