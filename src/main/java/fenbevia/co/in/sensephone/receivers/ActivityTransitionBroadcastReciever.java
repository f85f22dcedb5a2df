/*
 * Receives activity-recognition transition broadcasts and stores each event through the injected
 * ActivityTransitionRepository. onReceive first injects its dependencies from the application
 * component. For each event in the result it then builds an ActivityTransition holding the
 * transition type, a readable activity name, the event time in milliseconds and the current
 * elapsed-realtime, uptime and wall-clock times, and saves it. isStationaryActivity is a static
 * check on those readable names.
 */
package fenbevia.co.in.sensephone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

import javax.inject.Inject;

import app.sync.ActivityTransitionRepository;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ActivityTransition;

import app.util.SensephonePreferences;

public class ActivityTransitionBroadcastReciever extends BroadcastReceiver {

    SensephonePreferences sharedPrefs;

    @Inject
    ActivityTransitionRepository transitionStore;

    /**
     * Maps a detected-activity constant to the label stored in ActivityTransition.type. Constants
     * not listed fall back to their number as text, so an unlisted type 9 becomes "9".
     */
    private String toActivityName(ActivityTransitionEvent event) {

        int type = event.getActivityType();
        switch (type) {

            case DetectedActivity.IN_VEHICLE:
                return "IN VEHICLE";
            case DetectedActivity.ON_BICYCLE:
                return "ON BICYCLE";
            case DetectedActivity.ON_FOOT:
                return "ON FOOT";
            case DetectedActivity.RUNNING:
                return "RUNNING";
            case DetectedActivity.STILL:
                return "STILL";
            case DetectedActivity.TILTING:
                return "TILTING";
            case DetectedActivity.UNKNOWN:
                return "UNKNOWN";
            case DetectedActivity.WALKING:
                return "WALKING";
            default:
                return String.valueOf(type);
        }

    }

    /**
     * Expects labels produced by toActivityName. It returns true for STILL, TILTING, ON FOOT,
     * WALKING and RUNNING, and false for IN VEHICLE, ON BICYCLE, UNKNOWN and numeric fallbacks. A
     * null argument throws NullPointerException.
     */
    public static boolean isStationaryActivity(String activityType) {

        return (activityType.equals("STILL") || activityType.equals("TILTING") || activityType.equals("ON FOOT") || activityType.equals("WALKING") || activityType.equals("RUNNING"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ((ApplicationClass) context.getApplicationContext()).getAppComponent().inject(this);

        // Broadcasts that carry no transition result are ignored.
        if (ActivityTransitionResult.hasResult(intent)) {

            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            List<ActivityTransitionEvent> transitionEvents = result.getTransitionEvents();

            for (int i = 0; i < transitionEvents.size(); i++) {
                ActivityTransitionEvent event = transitionEvents.get(i);

                ActivityTransition transition = new ActivityTransition();
                // The transition type is stored as the event reports it.
                transition.tt = event.getTransitionType();
                transition.type = toActivityName(event);
                // elapsedRealTime is the receive time on the same clock as eventElapsedRealTime,
                // so their difference is the delivery delay. For example, an event at
                // 5,000,000,000 ns is stored as 5000 ms.
                transition.elapsedRealTime = SystemClock.elapsedRealtime();
                // nanoseconds to milliseconds
                transition.eventElapsedRealTime = event.getElapsedRealTimeNanos()/1000000L;
                transition.uptime = SystemClock.uptimeMillis();
                transition.timestamp = System.currentTimeMillis();
                transition.synced = true;
                transitionStore.saveTransition(transition);

            }
        }
    }
}
