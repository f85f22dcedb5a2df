/*
 * Handles a broadcast by reading the last stored location and deciding whether to post a
 * re-authentication notification. onReceive injects the fields and asks LastLocationRepository for
 * the location, and onLastLocation makes the decision. sendReAuthNotification records an app event
 * and posts the notification, but only while location updates are being requested. A failed or
 * empty location lookup still leads to a notification attempt.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.tasks.Task;

import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;

import app.util.AppUtils;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LastLocation;

public class RandomReAuthReceiver extends BroadcastReceiver {

    AppEventRepository appEventRepository;
    LastLocationRepository locationRepository;
    SensephonePreferences sharedPrefs;

    /**
     * When hasSavedForms is true, the notification is limited to positions inside a polyline area
     * read from the preferences; outside one, an app event is recorded instead. With no saved
     * forms, the notification is attempted directly.
     */
    private void onLastLocation(Context context, Task<LastLocation> locationTask) {
        // isSuccessful is tested first, so getResult is never called on a failed task.
        if (locationTask.isSuccessful() && locationTask.getResult() != null) {
            LastLocation lastLocation = locationTask.getResult();
            // Only latitude and longitude are copied, with an empty provider name, because the
            // polyline test receives just this position.
            Location location = new Location("");
            location.setLatitude(lastLocation.lat);
            location.setLongitude(lastLocation.lon);

            if (AppUtils.hasSavedForms(sharedPrefs)) {
                if (AppUtils.isInAnyPolyline(location, sharedPrefs)) {
                    sendReAuthNotification(context);
                } else {
                    AppUtils.logMessage("RANDOM_RE_AUTH", "Last Location is outside work area.", context);
                    AppUtils.recordAppEvent(36, 2, "Outside geofence area", null,
                            System.currentTimeMillis(), appEventRepository);
                }
            } else {
                sendReAuthNotification(context);
            }
        } else {
            AppUtils.logMessage("RANDOM_RE_AUTH","getLastLocation() failed.", context);
            sendReAuthNotification(context);
        }
    }

    private void sendReAuthNotification(Context context) {
        // When location updates are not requested, nothing is recorded or shown, whichever branch
        // called this method.
        if (sharedPrefs.isRequestingLocationUpdates()) {
            AppUtils.recordAppEvent(36, 0, null, null,
                    System.currentTimeMillis(), appEventRepository);

            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.notify(65345450, NotificationFactory.buildReauthNotification(context, sharedPrefs));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ApplicationClass) context.getApplicationContext()).getAppComponent().injectRandomReAuthReceiver(this);

        locationRepository.getLastLocation()
                .addOnCompleteListener(locationTask -> {
                    onLastLocation(context, locationTask);
                });
    }
}
