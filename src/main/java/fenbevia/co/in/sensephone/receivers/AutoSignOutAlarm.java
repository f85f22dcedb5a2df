/*
 * Serves two kinds of alarm, told apart by whether the intent has an action. With an action, only
 * the sor action posts a reminder notification. Without an action, it starts the auto-sign service
 * with false, either when there is no date extra or when that extra equals today's date in
 * DateFormats.DATE_FORMAT. A date from another day is only logged.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.NotificationFactory;
import app.util.SensephonePreferences;

public class AutoSignOutAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AppUtils.logMessage("SSOA","onReceive()", context);

        SensephonePreferences session = ((ApplicationClass) context.getApplicationContext()).getPreferences();

        //Reminder alarm
        if (intent.getAction()!=null) {
            if ("fenbevia.co.in.sensephone.sor".equals(intent.getAction())) {

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification = NotificationFactory.buildSignInOutReminderNotification(context, session, true);

                // Uses a fixed ID, so a new reminder replaces the previous one.
                mNotificationManager.notify(65345435, notification);
                return;

            }
        } else {

            //SIGN OUT Alarm

            String date = intent.getStringExtra("date");
            if (date == null) {
                AppUtils.startAutoSignService(context, false, "SSOA");
                return;
            }

            // Compares formatted strings, so an alarm carrying yesterday's formatted date does
            // nothing today. The extra must be written in the same format or it never matches.
            String currDate = DateFormats.DATE_FORMAT.format(System.currentTimeMillis());
            if (currDate.equals(date)) {
                AppUtils.startAutoSignService(context, false, "SSOA");
            } else {
                AppUtils.logMessage("SSOA", "Date to run for:" + date + " does not match current date", context);
            }

        }
    }
}
