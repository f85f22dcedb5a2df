/*
 * Uploads every attendance record the repository reports as unsynced, running as a foreground
 * service that shows its status in a notification. onStartCommand loads the unsynced list, and
 * startSync either uploads at once or polls connectivity every 10 seconds for up to an hour.
 * beginSync starts a task chain in which syncData2 and onUploadComplete retry a failed upload
 * every 10 seconds until 5 minutes after the sync began. checkerStartTime and syncStartTime are
 * the clocks for these two limits, and onSyncComplete posts the final text and stops the service.
 */
package fenbevia.co.in.sensephone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.sync.AttendanceRepository;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;

import app.util.AppUtils;
import app.util.SensephonePreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

// Attempts to upload all unsynced attendance data
public class DFDService extends Service {


    /**
     * Filled in by the app component in onCreate; every fetch and upload goes through it.
     */
    @Inject
    AttendanceRepository attendanceRepository;

    @Inject
    SensephonePreferences prefs;

    /**
     * Wall-clock ms when the connectivity poller started, -1 until startSync first finds no
     * network; checkConnectionAndSync gives up once the gap passes 3600000 ms, one hour.
     */
    private long checkerStartTime = -1;
    /**
     * Set once by beginSync and not reset by retries, so onUploadComplete stops retrying 300000 ms
     * (5 minutes) after the first upload began, not after the latest attempt.
     */
    private long syncStartTime = -1;
    /**
     * Single-thread poller created by startSync; any previous one is shut down before a new wait
     * begins.
     */
    ScheduledThreadPoolExecutor syncExecutor;

    public DFDService() {


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; binding is not offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        // The channel has to exist on API 26+ before buildNotification posts to its id.
        createNotificationChannel3();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    private void createNotificationChannel3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = getString(R.string.app_name);
            String description = name.toString();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // This channel id must match the one given to NotificationCompat.Builder in
            // buildNotification.
            NotificationChannel channel = new NotificationChannel("in.co.fenbevia.sensephone.asi", "in.co.fenbevia.sensephone.asi", importance);
            channel.setDescription(description);
            // Clearing the sound keeps each status change silent.
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds the ongoing status notification. Every caller passes it to startForeground with one
     * fixed id, so each new text replaces the previous one rather than stacking.
     */
    private Notification buildNotification(String contextText, PendingIntent launchActivityIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "in.co.fenbevia.sensephone.asi")
                .setContentText(contextText)
                .setContentTitle(getString(R.string.auto_attendance))
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setLargeIcon(BitmapFactory.decodeResource(this.getApplicationContext().getResources(),
                        R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1);
        if (launchActivityIntent != null) {
            builder.addAction(R.drawable.ic_launch, getString(R.string.launch_activity), launchActivityIntent);
        }
        return builder.build();
    }

    private void closeAndShutdown2() {
        Log.v("DFD", "closeAndShutdown()");
        // Unlike the stopSelf(startId) in startSync, stopSelf() ends the service even if newer
        // start requests have arrived.
        stopForeground(true);
        stopSelf();
    }

    private void checkConnectionAndSync(List<Attendance> attendance) {
        Log.v("DFD", "Checking to see if internet is on");
        // Runs every 10 seconds on the executor thread. When the network is back it starts the
        // upload and shuts the poller down so no further scheduled run can start a second upload.
        if (AppUtils.isNetworkConnected(this)) {
            Log.v("DFD", "It's on now, shutting down....");
            beginSync(attendance);
            syncExecutor.shutdown();
        } else if (System.currentTimeMillis() - checkerStartTime > 3600000) {
            Log.v("DFD", "I'm giving up now!");
            syncExecutor.shutdown();
            closeAndShutdown2();
        }
    }

    private void startSync(int startId, List<Attendance> attendance) {
        if (attendance != null && attendance.size() > 0) {
            Log.v("DFD", "There is unsynced attendance!");
            // Goes foreground before any waiting so the service keeps running while it polls or
            // uploads.
            startForeground(65345438, buildNotification("Syncing data", null));
            if (!AppUtils.isNetworkConnected(this)) {
                startForeground(65345438, buildNotification("Waiting for internet", null));
                Log.v("DFD", "Internet is not on, starting checker!");
                // Each new wait restarts the one-hour limit.
                checkerStartTime = System.currentTimeMillis();
                if (syncExecutor != null) {
                    syncExecutor.shutdown();
                }
                syncExecutor = new ScheduledThreadPoolExecutor(1);
                // The first check runs immediately (0 delay), then every 10 seconds; the lambda
                // holds this call's list for the whole wait.
                syncExecutor.scheduleAtFixedRate(() -> checkConnectionAndSync(attendance), 0L, 10L, TimeUnit.SECONDS);
            } else {
                Log.v("DFD", "Internet is on, proceed to sync!");
                beginSync(attendance);
            }
        } else {
            // A null or empty list means nothing to upload; stopSelf(startId) ends the service
            // only if no newer start request came in after this one.
            AppUtils.logMessage("DFD", "nothing to sync, exiting", this);
            Log.v("DFD", "nothing to sync, exiting");
            stopSelf(startId);
        }
    }

    /**
     * Completes a delay task with no value; used as the Handler callback in delayTask.
     */
    private static void resolveEmpty(TaskCompletionSource<Void> source) {
        source.setResult(null);
    }

    private void onSyncComplete(Task<Boolean> t) {
        // Every outcome ends the service: true shows success, false means the 5-minute retry
        // window ran out, and a task that failed outright shows the same failure text.
        if (t.isSuccessful()) {
            if (t.getResult()) {
                Log.v("DFD", "Sync task successful!");
                startForeground(65345438, buildNotification("Sync complete", null));
            } else {
                Log.v("DFD", "Sync task NOT successful!");
                startForeground(65345438, buildNotification("Unable to finish sync ", null));
            }
            closeAndShutdown2();
        } else {
            startForeground(65345438, buildNotification("Unable to finish sync ", null));
            closeAndShutdown2();
        }
    }

    private Task<Boolean> queueRetry(List<Attendance> attendance, Task<Void> delay) {
        Log.v("DFD", "Queuing retry!");
        // Runs once the 10-second delay has completed, starting another full upload of the same
        // list and so another pass through onUploadComplete.
        return syncData2(attendance);
    }

    private Task<Boolean> onUploadComplete(List<Attendance> attendance, Task<Integer> t) {
        // Heart of the retry loop: success resolves to true, a failure within 5 minutes of
        // syncStartTime waits 10 seconds and uploads again, and a later failure resolves to false.
        // Example: a failure at 290 s schedules a retry near 300 s; if that attempt fails after
        // 300 s have passed, the chain ends with false.
        if (t.isSuccessful()) {
            Log.v("DFD", "Upload task successful, I'm done!");
            return Tasks.forResult(true);
        } else {
            Log.v("DFD", "Upload task NOT successful!");
            if (System.currentTimeMillis() - syncStartTime > 300000) {
                Log.v("DFD", "It's been more than 5 minutes, I give up!");
                return Tasks.forResult(false);
            } else {
                Log.v("DFD", "It's been LESS than 5 minutes, keep trying after 10 seconds!");
                return delayTask(10000)
                        .continueWithTask(delay -> queueRetry(attendance, delay));
            }
        }
    }

    // Returns a task that completes after the given delay
    private Task<Void> delayTask(long millis) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // A Handler built with no arguments uses the calling thread's Looper, so the delayed
        // completion is posted to that thread's queue.
        Handler handler = new Handler();
        handler.postDelayed(
                () -> resolveEmpty(source),
                millis);
        return source.getTask();
    }

    private void beginSync(List<Attendance> attendance) {
        startForeground(65345438, buildNotification("Syncing data", null));
        // Starts the 5-minute retry clock for this sync.
        syncStartTime = System.currentTimeMillis();
        // onSyncComplete gets the final Boolean only after all retries in the chain have finished.
        syncData2(attendance)
                .addOnCompleteListener(t -> onSyncComplete(t));
    }

    private Task<Boolean> syncData2(List<Attendance> attendance) {
        Log.v("DFD", "syncData()");
        // The upload task is checked only for success; its Integer result is not read.
        return attendanceRepository.uploadAttendance(attendance)
                .continueWithTask(t -> onUploadComplete(attendance, t));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("DFD", "onStartCommand()");
        AppUtils.logMessage("DFD", "onStartCommand()", this);
        // startSync runs only when the lookup succeeds; no failure listener is attached here.
        attendanceRepository.getUnsyncedAttendanceTask()
                .addOnSuccessListener(attendance -> startSync(startId, attendance));

        // START_REDELIVER_INTENT has the system restart a killed service with the same intent, so
        // the unsynced list is loaded again.
        return START_REDELIVER_INTENT;
    }
}
