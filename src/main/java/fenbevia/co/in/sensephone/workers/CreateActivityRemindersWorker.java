/*
 * Keeps one exact alarm pending for the user's next activity reminder or start time. doWork reads
 * the "user" and "ci" ints from PreferenceStore and opens one Firebase query per day ID under
 * activities/<ci>/<dayID>, filtered on "oe". It blocks until every query's task completes, merges
 * the activities, picks the earliest future start or reminder time and passes it to
 * scheduleIfNextReminder. That method is also reached through scheduleActivityReminder, and it
 * checks the time stored under "nrt" so that a later time never replaces an earlier pending alarm.
 * scheduleAlarm then builds the broadcast for ActivityReminderAlarm.
 */
package fenbevia.co.in.sensephone.workers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import fenbevia.co.in.sensephone.db.ActivitiesValueListener;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.model.SFATask;
import fenbevia.co.in.sensephone.receivers.ActivityReminderAlarm;

public class CreateActivityRemindersWorker extends Worker {

    public CreateActivityRemindersWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds the extras ActivityReminderAlarm receives and sets an exact RTC_WAKEUP alarm at
     * toSchedule, in epoch milliseconds. The PendingIntent always has request code 0 and the same
     * component, and extras do not count toward PendingIntent equality. So each call replaces the
     * alarm set before instead of adding another, which matches the single time kept under "nrt".
     */
    public static void scheduleAlarm(Context context, ActivityBase activity, long toSchedule) {

        Intent intent = new Intent(context, ActivityReminderAlarm.class);
        intent.putExtra("activityID", activity.getID());
        intent.putExtra("title", activity.getLabel());
        intent.putExtra("type", activity.activityType);
        // reminder is in milliseconds and is sent as whole minutes: 900000 becomes 15, and 90000
        // truncates to 1.
        int time = activity.reminder != 0 ? activity.reminder / (60 * 1000) : 0;
        intent.putExtra("time", time);
        // Only the three listed types get an "activityDate" extra; any other type matches no case
        // and the extra is left out.
        switch (AppUtils.EntityType.fromCode(activity.activityType)) {
            case Meeting:
                Meeting m = (Meeting) activity;
                intent.putExtra("activityDate", m.date);
                break;
            case Task:
                SFATask t = (SFATask) activity;
                intent.putExtra("activityDate", t.dueDate);
                break;
            case Call:
                Call c = (Call) activity;
                intent.putExtra("activityDate", c.callDate);
                break;

        }

        // FLAG_UPDATE_CURRENT rewrites the extras of the existing PendingIntent, so the receiver
        // sees the data of the latest activity scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On API 23 and later setExactAndAllowWhileIdle lets the alarm fire during Doze; older
        // versions use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, toSchedule, pendingIntent);
        else
            am.setExact(AlarmManager.RTC_WAKEUP, toSchedule, pendingIntent);

    }

    /**
     * Offers one activity's reminder timestamp, which takes effect only if it is still ahead and
     * earlier than the pending alarm.
     */
    public static void scheduleActivityReminder(Context context, ActivityBase activity) {
        scheduleIfNextReminder(context, activity, activity.getReminderTimestamp());
    }

    /**
     * A stored "nrt" already in the past counts as no pending alarm (Long.MAX_VALUE), so any
     * future time replaces it. Example: now 10:00 and nrt 10:30; a 10:15 reminder is stored and
     * scheduled, while an 11:00 one is ignored.
     */
    private static void scheduleIfNextReminder(Context context, ActivityBase activity, long reminder) {
        if (reminder < System.currentTimeMillis())
            return;

        PreferenceStore preferenceStore = new PreferenceStore(context);
        long nextReminder = preferenceStore.getLong("nrt", Long.MAX_VALUE);
        if (nextReminder < System.currentTimeMillis())
            nextReminder = Long.MAX_VALUE;

        if (reminder < nextReminder) {
            preferenceStore.put("nrt", reminder);
            scheduleAlarm(context, activity, reminder);
        }
    }

    /**
     * Each activity contributes its start time and, when different, its reminder time, so an alarm
     * fires for whichever comes next. After the ascending sort, the first entry later than now is
     * offered and the loop stops. Example: now 9:50, reminder 9:45, start 10:00 gives 10:00. A
     * null or empty list schedules nothing.
     */
    private void scheduleNextReminder(List<ActivityBase> activities) {
        List<Pair<Long, ActivityBase>> list = new ArrayList<>();
        if (activities != null) {
            for (ActivityBase a : activities) {
                long start = a.getStartTimestamp();
                long reminder = a.getReminderTimestamp();
                if (start == reminder) {
                    list.add(new Pair<>(start, a));
                } else {
                    list.add(new Pair<>(start, a));
                    list.add(new Pair<>(reminder, a));
                }
            }
        }

        // Returns the sign of the difference instead of casting it to int, which would lose the
        // high bits of a millisecond gap.
        Collections.sort(list, (o1, o2) -> {
            long diff = o1.first - o2.first;
            return diff > 0 ? 1 : diff == 0 ? 0 : -1;
        });

        long now = System.currentTimeMillis();

        // schedule only the earliest upcoming timestamp
        for (int i = 0; i < list.size(); i++) {
            long timeStamp = list.get(i).first;
            ActivityBase activity = list.get(i).second;


            if (timeStamp > now) {
                scheduleIfNextReminder(this.getApplicationContext(), activity, timeStamp);
                break;
            }
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @NonNull
    @Override
    public Result doWork() {

        Context context = getApplicationContext();
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // Both default to -1 when nothing is stored, and that value is still used in the path and
        // filter below.
        int user = preferenceStore.getInt("user", -1);
        int ci = preferenceStore.getInt("ci", -1);
        List<Task<List<ActivityBase>>> futureList = new ArrayList<>();

        List<Long> dateList = AppUtils.getDayTimestamps(0, 2);

        Map<String, ActivitiesValueListener> listenerList = new HashMap<>();
        // For each day ID a TaskCompletionSource is created, and its task is collected in
        // futureList. A listener holding it is registered on the query and kept in listenerList,
        // so the same instance can be detached afterwards.
        for (Long date : dateList) {
            TaskCompletionSource<List<ActivityBase>> dataSource = new TaskCompletionSource<>();
            futureList.add(dataSource.getTask());
            String dayID = DateFormats.dayIdFormat.format(date);
            ActivitiesValueListener vl = new ActivitiesValueListener(dataSource);
            listenerList.put(dayID, vl);
            FirebaseDatabase.getInstance().getReference("activities/" + ci + "/" + dayID)
                    .orderByChild("oe")
                    .equalTo(user)
                    .addValueEventListener(vl);
        }

        // Tasks.await blocks this worker thread and throws ExecutionException if any task failed,
        // which leads to Result.failure().
        try {
            //wait till all data received
            Tasks.await(Tasks.whenAll(futureList));

            List<ActivityBase> allActivities = new ArrayList<>();
            for (Task<List<ActivityBase>> f : futureList) {
                List<ActivityBase> activities;
                // A task can complete with a null list; such a day adds nothing.
                if ((activities = f.getResult()) != null) {
                    allActivities.addAll(activities);
                }
            }
            scheduleNextReminder(allActivities);

            // addValueEventListener keeps listening after the first snapshot, so each listener is
            // detached by rebuilding the same query and passing the same instance.
            for (String key : listenerList.keySet()) {
                FirebaseDatabase.getInstance().getReference("activities/" + ci + "/" + key)
                        .orderByChild("oe")
                        .equalTo(user)
                        .removeEventListener(listenerList.get(key));
            }

            return Result.success();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return Result.failure();
    }

}
