/*
 * Builds, but does not post, the ongoing notification of the location service. Its title, text,
 * icon and target activity are read from SdkSettings on every call. On Android 8.0 and later the
 * channel is created first, so the notification has a channel to belong to. remove cancels by the
 * fixed id, so it clears the notification only when it was posted under that same id.
 */
package util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.settings.SdkSettings;

/**
 * The location service's foreground notification, from the title, text, icon and activity that
 * the app stored with Roam.setForegroundNotification.
 */
public final class NotificationHelper {

    private static final String CHANNEL_ID = "roam_location";
    private static final int NOTIFICATION_ID = 103;

    private NotificationHelper() {
    }

    public static Notification build(Context context) {
        SdkSettings settings = SdkSettings.getInstance(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again only updates its name, so build can run
            // repeatedly; a null title names the channel "Location", and low importance keeps it
            // silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    settings.getNotificationTitle() == null ? "Location" : settings.getNotificationTitle(),
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(settings.getNotificationTitle())
                .setContentText(settings.getNotificationDescription())
                .setOngoing(true);
        Integer icon = settings.getNotificationIcon();
        // A stored null or 0 icon falls back to the platform's location icon, because a
        // notification needs a small icon.
        builder.setSmallIcon(icon != null && icon != 0 ? icon : android.R.drawable.ic_menu_mylocation);
        try {
            if (settings.getNotificationActivity() != null) {
                // The activity is stored as a class name and resolved by reflection, so a name
                // with no class behind it ends in the catch below.
                Intent intent = new Intent(context, Class.forName(settings.getNotificationActivity()));
                // FLAG_IMMUTABLE is required for pending intents from Android 12 on, and request
                // code 0 means every build reuses one pending intent.
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            }
        } catch (ClassNotFoundException e) {
            // The notification opens nothing.
        }
        return builder.build();
    }

    public static void remove(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
