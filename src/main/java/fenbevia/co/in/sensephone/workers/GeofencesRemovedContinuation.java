/*
 * Holds a worker, a preference store, a meeting and a key, and when the geofence-removing task
 * completes, passes that task with these values to the worker's onGeofencesRemoved and returns its
 * result.
 */
package fenbevia.co.in.sensephone.workers;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * After a meeting's geofences were removed: the meeting and its geofence count are dropped (see
 * {@link GeofenceForMeetingWorker#onGeofencesRemoved}).
 */
class GeofencesRemovedContinuation implements Continuation<Boolean, Void> {
    private final GeofenceForMeetingWorker worker;
    private final PreferenceStore preferenceStore;
    private final Meeting meeting;
    private final String key;

    GeofencesRemovedContinuation(GeofenceForMeetingWorker worker, PreferenceStore preferenceStore, Meeting meeting, String key) {
        this.worker = worker;
        this.preferenceStore = preferenceStore;
        this.meeting = meeting;
        this.key = key;
    }

    @Override
    public Void then(@NonNull Task<Boolean> task) {
        // The task may have failed as well as succeeded, so the worker's method gets the whole
        // task to check.
        return worker.onGeofencesRemoved(preferenceStore, meeting, key, task);
    }
}
