/*
 * Builds the app's notifications and posts or cancels three status alerts. The build methods
 * return a Notification for the caller to post. The reminder, re-auth and sign-in/out ones open an
 * activity through a PendingIntent, while the simple and attendance ones have no tap action. The
 * show methods post the GPS, battery saver and permission alerts under fixed ids that the matching
 * cancel methods reuse, so each show and cancel pair must keep the same id.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui2.RandomReAuthCamOrFingerprint;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

public class NotificationFactory {
    /**
     * Resolved once when the class loads; the task reminder, re-auth and sign-in/out notifications
     * use it.
     */
    public static final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    /**
     * Uses the id that showGpsNotification posts with; cancelling an id with nothing posted does
     * nothing.
     */
    public static void cancelGpsNotification(NotificationManager notificationManager) {
        notificationManager.cancel(65345442);
    }

    public static void cancelPermissionNotification(NotificationManager notificationManager) {
        notificationManager.cancel(65345445);
    }

    public static void cancelBatteryNotification(NotificationManager notificationManager) {
        notificationManager.cancel(65345443);
    }

    public static Notification buildTaskReminderNotification(Context context, SensephonePreferences sharedPreferences) {

        Intent endAllTaskIntent = new Intent(context, NewUnoloDashboardMainActivity.class);
        endAllTaskIntent.putExtra("navToTask", "Tasks");
        // CLEAR_TASK together with NEW_TASK clears any existing task of the dashboard before
        // starting it, so back does not return to earlier screens.
        endAllTaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This intent has request code 0 and the same dashboard component as the sign-in/out and
        // permission intents, and extras and intent flags are not part of Android's PendingIntent
        // match, so all three count as one PendingIntent. FLAG_UPDATE_CURRENT then overwrites the
        // stored extras with this call's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                endAllTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String from = null;
        String msg = null;
        // When a name is stored under "an", the title becomes the message_from string, a space and
        // that name; otherwise it uses the your-manager string.
        from = sharedPreferences.getString("an", null);
        if (from != null)
            msg = context.getString(R.string.message_from) + " " + from;
        else msg = context.getString(R.string.message_from_your_manager);
        // On Android 8 and later a notification shows only if its channel id has been created.
        // setOnlyAlertOnce stops a repost under the same id from sounding again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.reminders")
                .setContentIntent(pendingIntent)
                .setContentText(context.getString(R.string.reminder_to_end_your_task))
                .setContentTitle(msg)
                .setSound(defaultSoundUri)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true);

        return builder.build();
    }

    /**
     * A plain notification on the default channel with no tap action, timestamped with the current
     * time.
     */
    public static Notification buildSimpleNotification(Context context, String from, String msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone")
                .setContentText(msg)
                .setContentTitle(from)
                .setOngoing(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Same as buildSimpleNotification except for the auto-attendance channel, whose sound and
     * importance users can change apart from the others.
     */
    public static Notification buildAutoAttendanceNotification(Context context, String from, String msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.autoattedance")
                .setContentText(msg)
                .setContentTitle(from)
                .setOngoing(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Formats the text and title, then delegates to buildAutoAttendanceNotification. Marking in
     * gives "Attendance in <time>" with the title "<auto_attendance> - <from>". Marking out gives
     * "Attendance out <time>" and drops from from the title.
     */
    public static Notification buildAttendanceNotification(Context context, String from, boolean attendanceIn, long time) {

        String msg;
        String source;
        if(attendanceIn) {
            msg = "Attendance in " + DateFormats.dateFormat.format(time);
            source = context.getString(R.string.auto_attendance) + " - " + from;
        }else {
            msg = "Attendance out " + DateFormats.dateFormat.format(time);
            source = context.getString(R.string.auto_attendance);
        }
        return buildAutoAttendanceNotification(context, source, msg);
    }

    public static Notification buildReauthNotification(Context context, SensephonePreferences sp) {
        // Tapping opens RandomReAuthCamOrFingerprint. Unlike the dashboard intents, this one
        // carries no extras and no CLEAR_TASK.
        Intent intent = new Intent(context, RandomReAuthCamOrFingerprint.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String from = null;
        String msg = null;
        from = "Please reauthenticate";
        // The deadline is now plus 10 × 60 × 1000 = 600000 ms, that is ten minutes ahead,
        // formatted with DateFormats.dateFormat.
        msg = from + " by " + DateFormats.dateFormat.format((System.currentTimeMillis() + 10 * 60 * 1000));
        // setOngoing stops the user from swiping this notification away, while auto-cancel still
        // removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.reminders")
                .setContentIntent(pendingIntent)
                .setContentText(context.getString(R.string.reauthenticate))
                .setContentTitle(msg)
                .setSound(defaultSoundUri)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true)
                .setOngoing(true);
        return builder.build();
    }


    /**
     * signIn picks which boolean extra the dashboard gets, "signIn" or "signOut", and picks the
     * reminder text. The title is set only when a name is stored under "an" and
     * AppUtils.isShowName allows it; otherwise msg stays null and the notification has no title.
     */
    public static Notification buildSignInOutReminderNotification(Context context, SensephonePreferences sharedPreferences, boolean signIn) {

        Intent signInOutIntent = new Intent(context, NewUnoloDashboardMainActivity.class);
        signInOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        signInOutIntent.putExtra(signIn ? "signIn" : "signOut", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, signInOutIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String from = null;
        String msg = null;
        from = sharedPreferences.getString("an", null);
        boolean showName = AppUtils.isShowName(sharedPreferences);
        if (from != null && showName)
            msg = context.getString(R.string.message_from) + " " + from;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.remindersinout")
                .setContentIntent(pendingIntent)
                .setContentText(context.getString(signIn ? R.string.reminder_to_sign_out : R.string.reminder_to_sign_in))
                .setContentTitle(msg)
                .setSound(defaultSoundUri)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true);

        return builder.build();
    }

    /**
     * Tapping opens the system location settings. Posting again under the same id replaces the
     * shown alert rather than adding a second one. There is no auto-cancel, so a tap leaves it in
     * place until cancelGpsNotification or a swipe removes it.
     */
    public static void showGpsNotification(NotificationManager notificationManager, Context ctx) {

        PendingIntent pendingIntent = PendingIntent.getActivity(
                ctx, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                PendingIntent.FLAG_IMMUTABLE
        );

        notificationManager.notify(
                65345442,
                new NotificationCompat.Builder(ctx, "in.co.fenbevia.sensephone")
                        .setContentText(ctx.getString(R.string.click_to_enable_gps))
                        .setContentTitle(ctx.getString(R.string.gps_offline))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.getApplicationContext().getResources(), R.mipmap.logo))
                        .setSmallIcon(R.drawable.notification_icon_1)
                        .setContentIntent(pendingIntent)
                        .build()
        );
    }

    /**
     * Same pattern as the GPS alert, opening the battery saver settings under its own id.
     */
    public static void showBatterySaverNotification(NotificationManager notificationManager, Context ctx) {
        PendingIntent pendingIntent = PendingIntent.getActivity(
                ctx, 0, new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
                PendingIntent.FLAG_IMMUTABLE
        );

        notificationManager.notify(
                65345443,
                new NotificationCompat.Builder(ctx, "in.co.fenbevia.sensephone")
                        .setContentText(ctx.getString(R.string.click_to_disable_battery_saving_mode))
                        .setContentTitle(ctx.getString(R.string.battery_saving_mode))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.getApplicationContext().getResources(), R.mipmap.logo))
                        .setSmallIcon(R.drawable.notification_icon_1)
                        .setContentIntent(pendingIntent)
                        .build());
    }


    /**
     * Opens the dashboard in a fresh task. This call has FLAG_IMMUTABLE but no
     * FLAG_UPDATE_CURRENT, so a PendingIntent already held for the same component and request code
     * 0 is reused with its stored extras.
     */
    public static void showPermissionNotification(NotificationManager notificationManager, Context ctx, SensephonePreferences myPreferences) {
        Intent signInOutIntent = new Intent(ctx, NewUnoloDashboardMainActivity.class);
        signInOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                ctx,
                0,
                signInOutIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        notificationManager.notify(
                65345445,
                new NotificationCompat.Builder(ctx, "in.co.fenbevia.sensephone")
                        .setContentText(ctx.getString(R.string.click_to_grant_permissions))
                        .setContentTitle(ctx.getString(R.string.location_permission_denied))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.getApplicationContext().getResources(), R.mipmap.logo))
                        .setSmallIcon(R.drawable.notification_icon_1)
                        .setContentIntent(pendingIntent)
                        .build());
    }
}
