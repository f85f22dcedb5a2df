/*
 * Restarts the location service when this alarm fires, but only for a signed-in user whose
 * preferences mark them active and only when the service is not already running. Otherwise it does
 * nothing.
 */
package fenbevia.co.in.sensephone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

public class ServiceCheckerAlarm extends BroadcastReceiver {

    private PreferenceStore prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = new PreferenceStore(context);
        if(AppUtils.isSignedIn(prefs) == false) return; // no need to start service if not logged in

        else if(AppUtils.isLocationServiceRunning(context) == false && prefs.isActive()) {
            AppUtils.startLocationService(context, true, "SCA");
        }
    }
}
