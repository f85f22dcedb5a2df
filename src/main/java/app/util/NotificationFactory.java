package app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import java.util.Date;

import fenbevia.co.in.sensephone.R;

/**
 * The notifications of background tracking: attendance marked by the tracking, short results of
 * a check-in or sign-in/out, the warnings that GPS or battery saving stop the tracking, and the
 * sign-in/out, task-end and re-auth reminders. The channels are the ones LocationUpdatesService
 * creates.
 */
public final class NotificationFactory {

    /** The sound of the reminder channels. */
    public static Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    private static final String ONGOING_CHANNEL = "in.co.fenbevia.sensephone";
    private static final String ATTENDANCE_CHANNEL = "in.co.fenbevia.sensephone.autoattedance";
    private static final int GPS_NOTIFICATION_ID = 65345443;
    private static final int BATTERY_NOTIFICATION_ID = 65345444;

    private NotificationFactory() {
    }

    public static Notification buildSimpleNotification(Context context, String title, String text) {
        return new NotificationCompat.Builder(context, ATTENDANCE_CHANNEL)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Attendance the tracking marked in (at the named site) or out, stamped with its time.
     */
    public static Notification buildAttendanceNotification(Context context, String siteName, boolean markedIn, long time) {
        String text = context.getString(markedIn ? R.string.auto_attendance_in : R.string.auto_attendance_out);
        if (siteName != null) {
            text = text + " " + siteName;
        }
        return new NotificationCompat.Builder(context, ATTENDANCE_CHANNEL)
                .setContentTitle(context.getString(R.string.auto_attendance))
                .setContentText(text + ", " + DateFormats.messageTimeFormat.format(new Date(time)))
                .setWhen(time)
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true)
                .build();
    }

    /** Location is off: the notification opens the location settings. */
    public static void showGpsNotification(NotificationManager manager, Context context) {
        manager.notify(GPS_NOTIFICATION_ID, buildSettingsNotification(context, R.string.gps_disabled,
                R.string.click_to_enable_gps, Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void cancelGpsNotification(NotificationManager manager) {
        manager.cancel(GPS_NOTIFICATION_ID);
    }

    /** Battery saving is on: the notification opens the battery saver settings. */
    public static void showBatterySaverNotification(NotificationManager manager, Context context) {
        manager.notify(BATTERY_NOTIFICATION_ID, buildSettingsNotification(context, R.string.battery_saving_mode,
                R.string.click_to_disable_battery_saving_mode, Settings.ACTION_BATTERY_SAVER_SETTINGS));
    }

    public static void cancelBatteryNotification(NotificationManager manager) {
        manager.cancel(BATTERY_NOTIFICATION_ID);
    }

    private static Notification buildSettingsNotification(Context context, int title, int text, String settingsAction) {
        Intent settings = new Intent(settingsAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent open = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, ONGOING_CHANNEL)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
    }

    /**
     * The reminder to sign in (or, with signOut, to sign out) at the roster's time; it opens the
     * app.
     */
    public static Notification buildSignInOutReminderNotification(Context context, SensephonePreferences preferences, boolean signOut) {
        return buildAppNotification(context, "in.co.fenbevia.sensephone.remindersinout",
                context.getString(signOut ? R.string.reminder_to_sign_out : R.string.reminder_to_sign_in));
    }

    /** The reminder to end the task still running; it opens the app. */
    public static Notification buildTaskReminderNotification(Context context, SensephonePreferences preferences) {
        return buildAppNotification(context, "in.co.fenbevia.sensephone.reminders",
                context.getString(R.string.reminder_to_end_your_task));
    }

    /** The random request to confirm presence again, on the custom-sound channel; it opens the app. */
    public static Notification buildReAuthNotification(Context context, SensephonePreferences preferences) {
        return buildAppNotification(context, "in.co.fenbevia.sensephone.csa",
                context.getString(R.string.reauthenticate));
    }

    private static Notification buildAppNotification(Context context, String channel, String title) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.notification_icon_1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
