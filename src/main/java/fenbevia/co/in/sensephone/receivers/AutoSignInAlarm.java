/*
 * Handles the sign-in alarm in one of two ways, chosen by the location setting in preferences.
 * When location is enabled, only an intent with the sir action posts a reminder notification, and
 * any other action does nothing. Otherwise, if the user ID is valid, it starts the auto-sign
 * service with true, where AutoSignOutAlarm passes false.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

public class AutoSignInAlarm extends BroadcastReceiver {

    SensephonePreferences session;

    @Override
    public void onReceive(Context context, Intent intent) {

        AppUtils.logMessage("SSIA","onReceive()", context);

        session = ((ApplicationClass) context.getApplicationContext()).getPreferences();

        if (session.isLocationEnabled()) {

            if ("fenbevia.co.in.sensephone.sir".equals(intent.getAction())) {

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification = NotificationFactory.buildSignInOutReminderNotification(context, session, false);

                // Uses a fixed ID, so a repeat reminder replaces the earlier one instead of
                // stacking.
                mNotificationManager.notify(65345434, notification);
                return;

            }

        } else {

            if (!AppUtils.isUserIdValid(session)) {
                AppUtils.logMessage("SSIA","Employee ID not valid!", context);
                return;
            }

            AppUtils.startAutoSignService(context, true, "SSIA");
        }

    }
}
