/*
 * Keeps the device's last known location in the table behind LastLocationDao. updateLocation
 * converts an Android Location into a LastLocation, adding its age and the caller's three
 * counters. It then upserts the row on the shared executor under the locked-database retry. Reads
 * are offered either as a Task or as LiveData from the DAO.
 */
package app.sync;

import android.app.Application;
import android.location.Location;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;

import fenbevia.co.in.sensephone.dao.LastLocationDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.LastLocation;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.util.AppUtils;

public class LastLocationRepository extends BaseDataRepository {
    private final LastLocationDao lastLocationDao;

    public LastLocationRepository(Application application) {
        super(application);
        lastLocationDao = AppDatabase.getInstance(application).lastLocationDao();
    }

    private void fetchLastLocation(TaskCompletionSource<LastLocation> tcs) {
        LastLocation location = lastLocationDao.getLastLocation();
        tcs.setResult(location);
    }

    public Task<LastLocation> getLastLocation() {
        TaskCompletionSource<LastLocation> tcs = new TaskCompletionSource<>();
        executor.execute(() -> fetchLastLocation(tcs));
        return tcs.getTask();
    }

    public LiveData<LastLocation> getLastLocationLiveData() {
        return lastLocationDao.getLastLocationLD();
    }

    private void saveLastLocationAsync(LastLocation location) {
        runWithRetry(() -> insertLastLocation(location));
    }

    private void insertLastLocation(LastLocation location) {
        AppUtils.logMessage("LastLocationDataRepository", "Last Location Updated: " +
                "lat " + location.lat + " lon: " + location.lon, context);
        lastLocationDao.upsertLastLocation(location);
    }

    public void updateLocation(Location location, int lc, int ac, int at) {
        // A null location is ignored and nothing is written.
        if (location == null) return;
        // Both times use the elapsed-realtime clock, so the age ignores wall-clock changes: a fix
        // taken at 1,000,000 ms since boot and read at 1,004,500 ms gives an age of 4,500 ms.
        long elapsedRealUptimeMs = location.getElapsedRealtimeNanos() / 1000000;
        long locationAgeMs = SystemClock.elapsedRealtime() - elapsedRealUptimeMs;
        LastLocation ll = new LastLocation(
                location.getLatitude(),
                location.getLongitude(),
                location.getTime(),
                location.getAccuracy(),
                ac,
                location.getSpeed(),
                location.getBearing(),
                locationAgeMs,
                lc,
                at
        );
        // store zero instead of NaN speed and bearing
        if (Float.isNaN(ll.spd)) ll.spd = 0f;
        if (Float.isNaN(ll.br)) ll.br = 0f;
        // The row is built and its NaN values replaced on the caller's thread; only the logging
        // and the write move to the executor.
        executor.execute(() -> saveLastLocationAsync(ll));
    }
}
