/*
 * Reloads all client data through the repository while a data-sync foreground notification shows
 * progress. onStartCommand goes foreground with a "Fetching data" notification, then startResync
 * observes the clients LiveData and starts syncClients with a ProgressListener. The listener
 * stores the total in progress, and each LiveData emission redraws the bar as the stored client
 * count out of that total. When the sync task completes, onResyncComplete posts a separate result
 * notification, may set the icmdV2 flag, and then removes the foreground notification, stops this
 * start and drops the observer.
 */
package fenbevia.co.in.sensephone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.lifecycle.LifecycleService;

import com.google.android.gms.tasks.Task;

import java.util.List;

import javax.inject.Inject;

import app.sync.ClientDataRepository;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.ui.StartActivity;

import app.util.NotificationFactory;
import app.util.SensephonePreferences;

// Forces a resync of all client data, showing progress in a foreground notification
public class ForceClientsResyncService extends LifecycleService {

    @Inject
    ClientDataRepository clientRepository;

    @Inject
    SensephonePreferences prefs;

    // Receives the total client count from the repository and updates the notification
    public class ProgressListener {
        /**
         * Used only as the target of ServiceCompat.startForeground; the progress field that
         * onProgress writes belongs to the outer service.
         */
        ForceClientsResyncService service;

        public ProgressListener(ForceClientsResyncService service) {
            this.service = service;
        }

        /**
         * Called by the repository with the total count. It writes the outer progress field, which
         * showProgressNotification later uses as the bar maximum, and redraws with count 0, so a
         * total of 0 reads "Data fetched".
         */
        public void onProgress(int value) {
            progress = value;
            Notification notification = buildProgressNotification(
                    ForceClientsResyncService.this, 0, progress);
            // API 34+ needs the foreground service type passed explicitly, while older versions
            // use the plain call; calling startForeground again with the same id updates the
            // notification already shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(service, 65345451,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(65345451,
                        notification);
            }
        }
    }

    /**
     * Total client count reported by the repository, 0 until onProgress runs; it is also the
     * number shown in the success notification.
     */
    int progress = 0;

    public ForceClientsResyncService() {


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Lets LifecycleService dispatch its lifecycle event before the bind is declined.
        super.onBind(intent);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        createNotificationChannel4();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // Drops the observer in case the service is destroyed before onResyncComplete has run.
        clientRepository.getAllClientsLiveData().removeObservers(this);
    }


    private void createNotificationChannel4() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = getString(R.string.app_name);
            String description = name.toString();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // This channel id must match the one buildProgressNotification posts to.
            NotificationChannel channel = new NotificationChannel("in.co.fenbevia.sensephone", "in.co.fenbevia.sensephone", importance);
            channel.setDescription(description);
            // Clearing the sound keeps progress updates silent.
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * max picks the text: -1 means no total is known yet ("Fetching data"), 0 gives "Data
     * fetched", and anything else gives "Processing (count/max)" plus the clients string. Example:
     * count 40 and max 120 give "Processing (40/120)" and a bar one third full.
     */
    public Notification buildProgressNotification(Context context, int count, int max) {
        Intent launchIntent = new Intent(context, StartActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+; tapping the notification opens
        // StartActivity.
        PendingIntent launchPendingIntent = PendingIntent
                .getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);

        String contentText;
        if (max == -1) {
            contentText = "Fetching data";
        } else if (max == 0) {
            contentText = "Data fetched";
        } else {
            contentText = "Processing (" + count + "/" + max + ") " + getString(R.string.clients);
        }
        Notification notification = new NotificationCompat.Builder
                (context, "in.co.fenbevia.sensephone")
                .setContentIntent(launchPendingIntent)
                .setContentText(contentText)
                .setContentTitle("Syncing clients")
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(false)
                .setProgress(max, count, false)
                .setWhen(System.currentTimeMillis())
                .build();
        return notification;
    }

    private void startResync(int startId, boolean doClientMigration) {
        // The observer is registered before the sync starts so each write to the stored clients
        // redraws the bar; it is tied to this service's lifecycle.
        clientRepository.getAllClientsLiveData().observe(this, this::showProgressNotification);
        // startId and the migration flag are carried into the completion callback so that only
        // this start request is stopped.
        clientRepository.syncClients(new ForceClientsResyncService.ProgressListener(this))
                .addOnCompleteListener(t -> onResyncComplete(doClientMigration, startId, t));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // LifecycleService needs this super call to emit its start event.
        super.onStartCommand(intent, flags, startId);
        // Goes foreground before any work starts, with max -1 so the text reads "Fetching data".
        Notification notification = buildProgressNotification(
                this, 0, -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceCompat.startForeground(this, 65345451,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(65345451,
                    notification);
        }
        // The migration flag defaults to false when the extra is missing; START_REDELIVER_INTENT
        // brings the same intent and extra back after a restart.
        startResync(startId, intent.getBooleanExtra("doClientMigration", false));
        return START_REDELIVER_INTENT;
    }

    /**
     * The number of stored clients is the bar position and progress is the maximum. Example: 40
     * stored with progress 120 shows (40/120); while progress is still 0 the text reads "Data
     * fetched". A null or empty list leaves the current notification as it is.
     */
    private void showProgressNotification(List clients) {
        if (clients != null && clients.size() > 0) {
            Notification notification = buildProgressNotification(
                    this, clients.size(), progress);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(this, 65345451,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(65345451,
                        notification);
            }
        }
    }

    /**
     * isPreV2 carries the doClientMigration extra; the icmdV2 flag is written only after a
     * successful sync, so a failed run leaves it unchanged.
     */
    private void onResyncComplete(boolean isPreV2, int startId, Task<?> task) {
        if (!task.isSuccessful()) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The result uses a different id from the foreground notification, so it stays visible
            // after stopForeground(true) removes the progress one.
            manager.notify(65345452,
                    NotificationFactory.buildSimpleNotification(this,
                            "Syncing client data",
                            "Error syncing client data"));
        } else {
            if (isPreV2) {
                prefs.putBoolean2("icmdV2", true);
            }
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The count shown is progress, the total from onProgress, not the number of stored
            // clients.
            manager.notify(65345452,
                    NotificationFactory.buildSimpleNotification(this,
                            "Syncing client data",
                            "Successfully synced " + progress + " clients"));
        }
        stopForeground(true);
        stopSelf(startId);
        // Removing the observer here stops late LiveData emissions from calling startForeground
        // again after the service has stopped.
        clientRepository.getAllClientsLiveData().removeObservers(this);
    }
}
