/*
 * Turns a day's activity nodes into typed models. The listener handles one database answer, while
 * the static helpers do the conversion, so they also serve snapshots read by other code.
 * toActivities walks the children, and toActivity picks each child's model class from its type
 * code.
 */
package fenbevia.co.in.sensephone.db;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.model.SFATask;

/**
 * Reads one day of CRM activities ("activities/<ci>/<day>") into meetings, calls and tasks by
 * their stored type ("tp") and completes the given source with them (the first answer only).
 */
public class ActivitiesValueListener implements ValueEventListener {

    private final TaskCompletionSource<List<ActivityBase>> source;

    public ActivitiesValueListener(TaskCompletionSource<List<ActivityBase>> source) {
        this.source = source;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // trySetResult ignores every call after the first, so a listener left attached for later
        // changes does not alter the finished task.
        source.trySetResult(toActivities(snapshot));
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read fails the task with the database error as an exception, unless the task
        // has already finished.
        source.trySetException(error.toException());
    }

    /** The activities under a day's node, leaving out those marked deleted ("d" = 1). */
    public static List<ActivityBase> toActivities(DataSnapshot day) {
        List<ActivityBase> activities = new ArrayList<>();
        for (DataSnapshot child : day.getChildren()) {
            ActivityBase activity = toActivity(child);
            // Any deleted value other than 1, including 0, keeps the activity; unknown kinds come
            // back null and are skipped.
            if (activity != null && activity.deleted != 1) {
                activities.add(activity);
            }
        }
        return activities;
    }

    /** One stored activity as its kind's model with its Id set from its key; null for an unknown kind. */
    public static ActivityBase toActivity(DataSnapshot snapshot) {
        Integer code = snapshot.child("tp").getValue(Integer.class);
        // A node with no "tp" is looked up as code 0.
        AppUtils.EntityType type = AppUtils.EntityType.fromCode(code != null ? code : 0);
        if (type == null || !snapshot.exists()) {
            return null;
        }
        ActivityBase activity;
        switch (type) {
            case Call:
                activity = snapshot.getValue(Call.class);
                break;
            case Task:
                activity = snapshot.getValue(SFATask.class);
                break;
            // Every known kind other than Call and Task is read as a Meeting.
            default:
                activity = snapshot.getValue(Meeting.class);
                break;
        }
        if (activity != null) {
            activity.setID(snapshot.getKey());
        }
        return activity;
    }
}
