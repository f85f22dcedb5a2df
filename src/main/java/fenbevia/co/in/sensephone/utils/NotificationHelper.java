/*
 * Registers the two low-importance notification channels the app's services post to.
 * refreshChannels only repeats createChannels, so both run the same path, and either may be called
 * as often as needed.
 */
package fenbevia.co.in.sensephone.utils;

import android.app.NotificationManager;
import android.os.Build;

import notification.NotificationChannelFactory;

/** The notification channels the tracking and sync services post to (Android 8 and later). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void createChannels(NotificationManager manager) {
        // Channels exist only from API 26 (O). Below that, or with no manager, the call does
        // nothing, so callers need no version check of their own.
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        manager.createNotificationChannel(NotificationChannelFactory.createChannel(
                "in.co.fenbevia.sensephone", "in.co.fenbevia.sensephone", NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(NotificationChannelFactory.createChannel(
                "in.co.fenbevia.sensephone.asi", "in.co.fenbevia.sensephone.asi", NotificationManager.IMPORTANCE_LOW));
    }

    /** Creates the channels a user or an update removed again; existing ones stay as they are. */
    public static void refreshChannels(NotificationManager manager) {
        createChannels(manager);
    }
}
