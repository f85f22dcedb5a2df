/*
 * Tracks when the user lingers near a meeting's location and then leaves, using geofence
 * broadcasts whose request ids start with the meeting id. A dwell loads that day's meetings
 * through ActivityRepository, stamps the matching meeting's geofenceEnterTime and writes it to
 * activities/<ci>/<meeting date>/<meeting id>. An exit does the same lookup, but only a meeting
 * with a recorded enter time gets geofenceExitTime, a write-back and a check-in notification.
 * Lookups are asynchronous, so all writes happen in completion listeners after onReceive returns.
 */
package fenbevia.co.in.sensephone.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity;

public class MeetingGeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created in onReceive after the error check, before any lookup uses it.
     */
    ActivityRepository meetingRepository;

    private Task<Meeting> findMeeting(long date, String ID) {
        // Loads every activity for the given date and scans for the id; if more than one matches,
        // the last one wins. A failed load or no match gives a null result, which both listeners
        // check.
        return meetingRepository.getMeetingsForDate(
                date
        ).continueWith(task -> {
            Meeting meeting = null;
            if (task.isSuccessful()) {
                for(ActivityBase m: task.getResult()) {
                    if(m.getID().equals(ID)) {
                        meeting = (Meeting) m;
                    }
                }
            }
            return meeting;
        });
    }

    private String extractBaseId(String clientId) {
        // Request ids carry the meeting id in their first 36 characters and may carry more after
        // them; only that prefix is used for the lookup.
        return clientId.substring(0, 36);
    }

    private void recordExit(GeofencingEvent geofencingEvent, Context context, String entityName, DatabaseReference firebaseReference, Task<Meeting> task) {
        Meeting meeting = task.getResult();
        // A zero enter time means no dwell was recorded for this meeting, so the exit is ignored:
        // no exit time, no notification and no write.
        if (meeting != null && meeting.geofenceEnterTime != 0) {
            Location location = geofencingEvent.getTriggeringLocation();
            meeting.geofenceExitTime = System.currentTimeMillis();
            showExitNotification(meeting, context, location, entityName);
            // setValue replaces the whole meeting node with this object, including the new exit
            // time.
            firebaseReference.child(meeting.date).child(meeting.getID()).setValue(meeting);
        }
    }

    private void showExitNotification(Meeting meeting, Context context, Location location, String entityName) {
        Intent intent = new Intent(context, CreateMeetingActivity.class);
        intent.putExtra("MeetingObject", meeting);
        intent.putExtra("GeofenceLocation", location);
        intent.putExtra("IsGeofenceNotificaiton", true);
        // These flags start the screen in a fresh task, since it is opened from a notification
        // rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 is shared by every exit notification. FLAG_UPDATE_CURRENT swaps in the
        // latest meeting and location, and FLAG_ONE_SHOT lets the intent be sent once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = new NotificationCompat.Builder(context,
                "in.co.fenbevia.sensephone")
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Click to checkin and complete the meeting"))
                .setContentTitle("You have just left " + entityName+ "'s location")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .build();

        // Id 0 means a later exit notification replaces an earlier one that is still showing.
        mNotifyManager.notify(0,
                note);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceStore p = new PreferenceStore(context);
        // ci selects the database branch; when it is unset, it is -1 and the path becomes
        // activities/-1/.
        int ci = p.getInt("ci", -1);


        DatabaseReference firebaseReference =
                FirebaseDatabase.getInstance().getReference(
                "activities/" + ci + "/"
        );

        // Without a Date extra, meetings are looked up for the date of the current time.
        long date = intent.getLongExtra("Date", System.currentTimeMillis());
        String entityName = intent.getStringExtra("EntityName");

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            return;
        }

        meetingRepository = new ActivityRepository(p);

        int transitionType = geofencingEvent.getGeofenceTransition();
        List<Geofence> clientList = geofencingEvent.getTriggeringGeofences();
        if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            if(clientList != null) for(Geofence client: clientList) {
                String clientValue = client.getRequestId();
                Task<Meeting> task = findMeeting(date, extractBaseId(clientValue));
                task.addOnCompleteListener(t -> recordExit(geofencingEvent, context, entityName, firebaseReference, t));
            }
        } else if (transitionType == Geofence.GEOFENCE_TRANSITION_DWELL) {
            if(clientList != null) for(Geofence client: clientList) {
                String clientValue = client.getRequestId();
                Task<Meeting> task = findMeeting(date, extractBaseId(clientValue));
                task.addOnCompleteListener(t -> {
                    Meeting m = t.getResult();
                    if(m != null) {
                        // Each dwell overwrites the enter time, so the latest dwell before an exit
                        // is the one kept.
                        m.geofenceEnterTime = System.currentTimeMillis();
                        firebaseReference.child(m.date).child(m.getID()).setValue(m);
                    }
                });
            }
        } else {
            // Enter and any other transition are not handled here; they are only logged.
            Log.e("MGBR", "Shouldn't be getting this type of geofence event!");
        }
    }
}
