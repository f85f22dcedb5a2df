/*
 * Reacts to geofence events by starting CirclingHawkService when the device enters a geofence and
 * location updates are not already being requested. An error is logged as app event 31 with its
 * error code, and any transition other than enter is logged as event 31 with value 5. On Android
 * 14 and above the service starts only if location permission is held, and from Android 8 it is
 * started as a foreground service.
 */
package fenbevia.co.in.sensephone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import javax.inject.Inject;

import app.sync.AppEventRepository;

import com.google.android.gms.location.GeofencingEvent;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.service.CirclingHawkService;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class LocationBasedAutoAttendanceGeofenceBroadcastReceiver extends BroadcastReceiver {

    @Inject AppEventRepository appEventRepository;
    @Inject SensephonePreferences sharedPrefs;
    @Inject UserSession userSession;


    @Override
    public void onReceive(Context context, Intent intent) {

        // This first log runs before injection, so it relies only on the context.
        AppUtils.logMessage("AutoAttBR", "Got receive!", context);

        ((ApplicationClass) context.getApplicationContext()).getAppComponent().inject(this);
        // Injection must run before anything is logged through appEventRepository.
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);

        // An error event carries no usable transition, so handling stops here after logging.
        if (event.hasError()) {
            AppUtils.logAppEvent(31, event.getErrorCode(), System.currentTimeMillis(), appEventRepository);
            return;
        }


        int geofenceTransition = event.getGeofenceTransition();

        // 1 = geofence enter transition
        if (geofenceTransition == 1) {
            AppUtils.logMessage("AutoAttBR", "Enter geofence:" + geofenceTransition, context);
            // The location-updates flag serves as the sign that attendance is already marked, so
            // entering the geofence again does not start the service a second time.
            if (sharedPrefs.isRequestingLocationUpdates()) {
                // Attendance has already been marked!!
                AppUtils.logMessage("AutoAttBR", "Attendance already marked in, exiting!", context);
                return;
            }

            // On Android 14, starting a location foreground service without permission fails, so
            // the method returns early instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (!AppUtils.hasLocationPermission(context, userSession.isLoggedIn())) {
                    AppUtils.logMessage("AutoAttBR", "Location permissions denied for LBAAGBR to start", context);
                    return;
                }
            }

            Intent circlingHawkServiceIntent = new Intent(context, CirclingHawkService.class);

            AppUtils.logMessage("AutoAttBR", "Starting up hawk!", context);

            // From Android 8 a plain background startService is refused, so the foreground variant
            // is used there, and the service then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(circlingHawkServiceIntent);
            } else {
                context.startService(circlingHawkServiceIntent);
            }

        } else {
            AppUtils.logMessage("AutoAttBR", "Received other event:" + geofenceTransition, context);
            AppUtils.logAppEvent(31, 5, System.currentTimeMillis(), appEventRepository);
        }

    }
}
