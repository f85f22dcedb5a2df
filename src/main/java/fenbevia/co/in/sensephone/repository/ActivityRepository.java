/*
 * Reads CRM activities by day: one-shot Tasks for a day's activities, meetings or calls, and
 * LiveData that follows one or more day nodes. The Task paths hand a TaskCompletionSource to
 * ActivitiesValueListener, which completes it. The LiveData paths use DaysLiveData, which attaches
 * one listener per day only while observed and combines the days once all of them have answered.
 */
package fenbevia.co.in.sensephone.repository;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.db.ActivitiesValueListener;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * The company's CRM activities (meetings, calls, tasks) in the realtime database, kept by day:
 * "activities/<ci>/<day>/<id>" with the day as {@link DateFormats#dayIdFormat}. The day lists hold
 * the activities the signed-in employee owns ("oe").
 */
public class ActivityRepository {

    private final DatabaseReference activities;
    private final int userId;

    public ActivityRepository(PreferenceStore preferenceStore) {
        activities = FirebaseDatabase.getInstance().getReference("activities/" + preferenceStore.getInt("ci", -1));
        userId = preferenceStore.getInt("user", -1);
    }

    private Query day(String dayId) {
        return activities.child(dayId).orderByChild("oe").equalTo(userId);
    }

    /** The employee's activities of the day the time falls on, read once. */
    public Task<List<ActivityBase>> getActivities(long date) {
        TaskCompletionSource<List<ActivityBase>> source = new TaskCompletionSource<>();
        // The time is turned into its day id first, so any moment of a day reads the same node;
        // the returned task finishes only when the listener completes source.
        day(DateFormats.dayIdFormat.format(new Date(date))).addListenerForSingleValueEvent(new ActivitiesValueListener(source));
        return source.getTask();
    }

    /** The employee's meetings of the day the time falls on, read once. */
    public Task<List<ActivityBase>> getMeetingsForDate(long date) {
        return getActivities(date).continueWith(task -> {
            List<ActivityBase> meetings = new ArrayList<>();
            // If the day read failed, getResult throws and the returned task fails with that error
            // instead of yielding a list.
            for (ActivityBase activity : task.getResult()) {
                if (activity.getEntityType() == AppUtils.EntityType.Meeting) {
                    meetings.add(activity);
                }
            }
            return meetings;
        });
    }

    /** The employee's calls of today, read once. */
    public Task<List<Call>> getCalls() {
        // Today is the day of the device clock at the moment of the call; only entries whose Java
        // type is Call are kept.
        return getActivities(System.currentTimeMillis()).continueWith(task -> {
            List<Call> calls = new ArrayList<>();
            for (ActivityBase activity : task.getResult()) {
                if (activity instanceof Call) {
                    calls.add((Call) activity);
                }
            }
            return calls;
        });
    }

    /**
     * The activity stored under the day ("yyyy-MM-dd") and id, followed while observed: a list that
     * holds it, or is empty when there is none (the list's element type is the caller's kind).
     */
    public LiveData<List> getActivities(String date, String id) {
        return new DaysLiveData(new String[]{date}) {
            @Override
            Query query(String dayId) {
                // Reads the child by id under the day without the owner filter, so the activity is
                // found whoever owns it.
                return activities.child(dayId).child(id);
            }

            @Override
            List<ActivityBase> read(DataSnapshot snapshot) {
                List<ActivityBase> found = new ArrayList<>();
                ActivityBase activity = ActivitiesValueListener.toActivity(snapshot);
                if (activity != null) {
                    found.add(activity);
                }
                return found;
            }
        };
    }

    /** The employee's activities of the days the times fall on, in the order of the days, followed while observed. */
    public LiveData<List<ActivityBase>> getActivities(List<Long> dates) {
        // Two times on the same day give the same day id, and the listener map keeps one entry per
        // key, so that day is read and listed once. For example, Monday 09:00, Monday 17:00 and
        // Tuesday give two listeners and a list of Monday's activities followed by Tuesday's.
        String[] dayIds = new String[dates.size()];
        for (int i = 0; i < dayIds.length; i++) {
            dayIds[i] = DateFormats.dayIdFormat.format(new Date(dates.get(i)));
        }
        return new DaysLiveData(dayIds);
    }

    /** One value listener a day; the value is the days' activities together once every day has answered. */
    private class DaysLiveData<T extends List> extends LiveData<T> {
        /**
         * Keeps the day ids in insertion order, which fixes the order of the combined list.
         */
        private final Map<String, ValueEventListener> listeners = new LinkedHashMap<>();
        /**
         * Holds the last list read for each day; it survives onInactive, so after re-observing,
         * the first day to answer is published together with the other days' earlier lists.
         */
        private final Map<String, List<ActivityBase>> byDay = new LinkedHashMap<>();

        DaysLiveData(String[] dayIds) {
            for (String dayId : dayIds) {
                listeners.put(dayId, new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        byDay.put(dayId, read(snapshot));
                        publish();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
            }
        }

        Query query(String dayId) {
            return day(dayId);
        }

        List<ActivityBase> read(DataSnapshot snapshot) {
            return ActivitiesValueListener.toActivities(snapshot);
        }

        @SuppressWarnings("unchecked")
        private void publish() {
            // Holds the value back until every day has answered at least once; with no days,
            // publish is never reached and the LiveData never gets a value.
            if (byDay.size() < listeners.size()) {
                return;
            }
            List<ActivityBase> all = new ArrayList<>();
            for (String dayId : listeners.keySet()) {
                all.addAll(byDay.get(dayId));
            }
            // Unchecked because T is bound only to raw List; observers receive an ArrayList of
            // ActivityBase.
            setValue((T) all);
        }

        @Override
        protected void onActive() {
            for (Map.Entry<String, ValueEventListener> entry : listeners.entrySet()) {
                // The same listener instances are added here and removed in onInactive, so no day
                // node is followed while nothing observes.
                query(entry.getKey()).addValueEventListener(entry.getValue());
            }
        }

        @Override
        protected void onInactive() {
            for (Map.Entry<String, ValueEventListener> entry : listeners.entrySet()) {
                query(entry.getKey()).removeEventListener(entry.getValue());
            }
        }
    }
}
