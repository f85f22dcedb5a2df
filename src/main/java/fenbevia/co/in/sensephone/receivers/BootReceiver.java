/*
 * On a broadcast, injects its dependencies, records app event 15 with value 1 at the current time,
 * and starts location updates only if preferences show they were being requested. The login state
 * from UserSession is passed along with that start.
 */
package fenbevia.co.in.sensephone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.sync.AppEventRepository;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class BootReceiver extends BroadcastReceiver {


    @Inject
    AppEventRepository appEventRepository;

    @Inject
    SensephonePreferences sharedPrefs;

    @Inject
    UserSession userSession;

    @Override
    public void onReceive(Context context, Intent intent) {

        ((ApplicationClass) context.getApplicationContext()).getAppComponent().inject(this);

        AppUtils.logAppEvent(15, 1, System.currentTimeMillis(), appEventRepository);
        // Reads the saved flag, so the inject call above has to run first.
        if (sharedPrefs.isRequestingLocationUpdates()) {
            AppUtils.startLocationUpdates(context, true, "BootReceiver", userSession.isLoggedIn());
        }
    }
}
