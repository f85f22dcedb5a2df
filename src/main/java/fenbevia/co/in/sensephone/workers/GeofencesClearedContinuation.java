/*
 * Adapts the static onGeofencesCleared to a Task continuation. It holds only the preference store,
 * since clearing concerns every meeting rather than one, and forwards the finished task unchanged
 * for that method to inspect.
 */
package fenbevia.co.in.sensephone.workers;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * After every meeting geofence was removed: the stored meetings and counts go (see
 * {@link GeofenceForMeetingWorker#onGeofencesCleared}).
 */
class GeofencesClearedContinuation implements Continuation<Void, Void> {
    private final PreferenceStore preferenceStore;

    GeofencesClearedContinuation(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    @Override
    public Void then(@NonNull Task<Void> task) {
        return GeofenceForMeetingWorker.onGeofencesCleared(preferenceStore, task);
    }
}
