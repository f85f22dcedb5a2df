/*
 * Turns a reminder broadcast for a meeting, call or task into a notification. The intent carries
 * the activity id, date, title, minutes remaining and an entity type code. The type picks the
 * message wording and which create screen the notification opens, and the id and date are passed
 * on to that screen. After posting the notification, the receiver enqueues a one-time
 * CreateActivityRemindersWorker run.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;
import fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity;
import fenbevia.co.in.sensephone.sfa_ui.CreateSfaTaskActivity;
import fenbevia.co.in.sensephone.workers.CreateActivityRemindersWorker;

public class ActivityReminderAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("activityID");
        String date = intent.getStringExtra("activityDate");
        String title = intent.getStringExtra("title");

        // A missing time extra counts as 0 and reads "now". A value of 15 reads "in 15 min",
        // giving "Meeting X is starting in 15 min".
        int time = intent.getIntExtra("time", 0);
        String timeText;
        if(time == 0) {
            timeText = "now";
        } else {
            timeText = "in " + time + " min";
        }
        AppUtils.EntityType type = AppUtils.EntityType.fromCode(intent.getIntExtra("type", -1));
        // A type code that fromCode cannot map ends the receiver before any notification is built.
        if(type == null) return;

        Intent startAppIntent = null;
        String message = null;
        switch(type) {
            case Meeting:
                message = "Meeting " + title + " is starting " + timeText;
                startAppIntent = new Intent(context, CreateMeetingActivity.class);
                break;
            case Call:
                message = "Call " + title + " is starting " + timeText;
                startAppIntent = new Intent(context, CreateCallActivity.class);
                break;
            case Task:
                // Tasks are worded as due rather than starting, matching SFATask, where start and
                // due are the same moment.
                message = "Task " + title + " is due " + timeText;
                startAppIntent = new Intent(context, CreateSfaTaskActivity.class);
                break;
        }
        startAppIntent.putExtra("activityID", id);
        startAppIntent.putExtra("activityDate", date);
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one PendingIntent,
        // and its id and date extras are replaced by the latest reminder.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone.reminders")
                .setContentIntent(pendingIntent)
                .setContentText(message)
                .setSound(AppUtils.notificationSoundUri)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(true)
                .build();

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed notification id makes each new reminder replace the one already shown instead
        // of stacking. With setOnlyAlertOnce, a reminder that replaces one still on screen does
        // not sound again.
        mNotificationManager.notify(65345436, notification);

        // Also enqueue the reminders work.
        WorkRequest reminderWork = new OneTimeWorkRequest.Builder(CreateActivityRemindersWorker.class).build();
        // This work is queued on every reminder of every type, with no constraints set on the
        // request.
        WorkManager.getInstance(context).enqueue(reminderWork);

    }
}
