/*
 * Holds a worker, a preference store, a meeting and a key, and when the geofence-adding task
 * completes, passes that task with these values to the worker's onGeofencesAdded and returns its
 * result.
 */
package fenbevia.co.in.sensephone.workers;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * After a meeting's geofences were added: the meeting and its geofence count are stored (see
 * {@link GeofenceForMeetingWorker#onGeofencesAdded}).
 */
class GeofencesAddedContinuation implements Continuation<Integer, Void> {
    private final GeofenceForMeetingWorker worker;
    private final PreferenceStore preferenceStore;
    private final Meeting meeting;
    private final String key;

    GeofencesAddedContinuation(GeofenceForMeetingWorker worker, PreferenceStore preferenceStore, Meeting meeting, String key) {
        this.worker = worker;
        this.preferenceStore = preferenceStore;
        this.meeting = meeting;
        this.key = key;
    }

    @Override
    public Void then(@NonNull Task<Integer> task) {
        // The task may have failed as well as succeeded, so the worker's method gets the whole
        // task to check.
        return worker.onGeofencesAdded(preferenceStore, meeting, key, task);
    }
}
