/*
 * One static setter for each package-private field of LocationUpdatesBroadcastReceiver, so wiring
 * code outside the receiver can assign its repositories, session and preferences. Each is a plain
 * assignment, so a later call replaces an earlier value and a null argument leaves the field null.
 */
package fenbevia.co.in.sensephone.receivers;

import app.sync.ActivityTransitionRepository;
import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.LocationStatisticsRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class LocationUpdatesReceiverInjector {


    /**
     * The receiver reads this field only in hasRecentMovement, to fetch activity transitions from
     * the last six hours.
     */
    public static void setActivityTransitionDao(
            LocationUpdatesBroadcastReceiver receiver,
            ActivityTransitionRepository activityTransitionDao
    ) {
        receiver.activityTransitionDao = activityTransitionDao;
    }

    public static void setAppEventRepository(
            LocationUpdatesBroadcastReceiver receiver,
            AppEventRepository appEventRepository
    ) {
        receiver.appEventRepository = appEventRepository;
    }

    /**
     * This repository serves the last-attendance lookup, the unsynced-attendance upload and,
     * through storeLocation, every stored fix.
     */
    public static void setAttendanceDao(
            LocationUpdatesBroadcastReceiver receiver,
            AttendanceRepository attendanceDao
    ) {
        receiver.attendanceDao = attendanceDao;
    }

    public static void setUserSession(
            LocationUpdatesBroadcastReceiver receiver,
            UserSession userSession
    ) {
        receiver.userSession = userSession;
    }

    /**
     * processLocationResult passes each stored fix here with zeros and the availability code.
     */
    public static void setLocationRepository(
            LocationUpdatesBroadcastReceiver receiver,
            LastLocationRepository locationRepository
    ) {
        receiver.locationRepository = locationRepository;
    }

    public static void setLocationDataRepository(
            LocationUpdatesBroadcastReceiver receiver,
            LocationDataRepository locationDataRepository
    ) {
        // storeLocation receives it alongside the AttendanceRepository.
        receiver.locationDataRepository = locationDataRepository;
    }

    /**
     * Supplies the statistics that each candidate fix's accuracy is compared against; when it
     * yields null statistics, the fix is accepted.
     */
    public static void setLocationStatisticsDao(
            LocationUpdatesBroadcastReceiver receiver,
            LocationStatisticsRepository locationStatisticsDao
    ) {
        receiver.locationStatisticsDao = locationStatisticsDao;
    }

    public static void setSharedPrefs(
            LocationUpdatesBroadcastReceiver receiver,
            SensephonePreferences sharedPrefs
    ) {
        receiver.sharedPrefs = sharedPrefs;
    }
}
