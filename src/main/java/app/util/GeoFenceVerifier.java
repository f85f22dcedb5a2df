/*
 * Picks the location and timestamp recorded when a task is finished, trying three sources in turn
 * so that a missing fix rarely blocks the finish. A supplied current fix is used at once, as a
 * task that has already completed. Otherwise the fused provider's last known fix is fetched
 * asynchronously through LocationProvider. When that gives nothing, the caller's lastLocation is
 * used instead.
 */
package app.util;

import android.content.Context;
import android.location.Location;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Where and when a task is finished, for the active task's screen (which adds it to its
 * lifecycle): the fix given, else the fused provider's last fix, else the place the caller knows
 * (the task's point) at the present time.
 */
public class GeoFenceVerifier implements DefaultLifecycleObserver {
    private final LocationProvider locationProvider;

    public GeoFenceVerifier(Context context) {
        locationProvider = new LocationProvider(context);
    }

    /** The finish point and its time in milliseconds; fails only when no place is known at all. */
    public Task<Pair<Location, Long>> computeFinishLocation(Location lastLocation, fenbevia.co.in.sensephone.model.Task task,
                                                            @Nullable Location currentLocation) {
        if (currentLocation != null) {
            return Tasks.forResult(finishAt(currentLocation));
        }
        return locationProvider.getLastLocation().continueWith(fixTask -> {
            // A failed lookup counts as a null fix, so either case falls through to lastLocation
            // instead of failing the returned task.
            Location fix = fixTask.isSuccessful() ? fixTask.getResult() : null;
            if (fix != null) {
                return finishAt(fix);
            }
            if (lastLocation == null) {
                // Throwing inside continueWith fails the returned task with this exception; the
                // caller sees it as the task's failure.
                throw new IllegalStateException("No location for task " + task.taskID);
            }
            // lastLocation's own time is ignored; the finish is stamped with the moment this
            // fallback is chosen.
            return new Pair<>(lastLocation, System.currentTimeMillis());
        });
    }

    private static Pair<Location, Long> finishAt(Location fix) {
        // A fix whose getTime() is 0 is stamped with the current clock instead; any positive fix
        // time is kept as the finish time.
        return new Pair<>(fix, fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis());
    }
}
