/*
 * A static, non-instantiable wrapper around the NotificationChannel constructor. Android keeps a
 * user's channel settings under the channel id, so ids must stay the same over time.
 */
package notification;

import android.app.NotificationChannel;

/**
 * Builds the app's notification channels (API 26 and later); callers set description and sound
 * and register them with the NotificationManager.
 */
public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
