/*
 * Saves device locations locally and uploads new ones through LocationSyncRepository via
 * uploadInBatches. Reads are offered both as blocking calls and as Tasks completed on the
 * executor. saveLocation cleans a single fix and passes it to saveLocations, which runs
 * saveLocationsNow with retry on the executor. That method upserts each row and decides whether to
 * upload the non-duplicates now or leave them stored.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import fenbevia.co.in.sensephone.dao.LocationDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Location;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LocationDataRepository extends BaseDataRepository {

    public static String TAG = "LocationDataRepository";

    private final LocationDao locationDao;
    private final LocationSyncRepository syncManager;

    /**
     * Read once from preferences in the constructor; a positive value stops saves whose first
     * location has src 0 from uploading on the spot.
     */
    private int batchLimit;

    public LocationDataRepository(Application application) {
        super(application);
        locationDao = AppDatabase.getInstance(application).locationDao();
        syncManager = new LocationSyncRepository(primaryApiClient, executor, locationDao, context);
        batchLimit = AppUtils.getLocationSyncFrequency(preferences);
    }

    /**
     * The cutoff is 604,800,000 ms (7 days) before now; the Task yields the number of rows
     * deleted.
     */
    public Task<Integer> purgeOldLocations() {
        TaskCompletionSource<Integer> task = new TaskCompletionSource<>();
        // Keep the last 7 days
        long cutoff = System.currentTimeMillis() - 604800000L;

        executor.execute(() -> deleteOldLocations(cutoff, task));
        return task.getTask();
    }

    private void deleteOldLocations(long cutoff, TaskCompletionSource<Integer> task) {
        int rowsDeleted = locationDao.deleteOldLocations(cutoff);
        task.setResult(rowsDeleted);
    }

    /**
     * Blocking variant: the query runs on the calling thread, while getLocationsSince runs the
     * same query on the executor.
     */
    public List<Location> getAllLocationsSince(long timestamp) {
        return locationDao.getAllLocationsSince(timestamp);
    }

    public Task<List<Location>> getLocationsSince(long timestamp) {
        TaskCompletionSource<List<Location>> task = new TaskCompletionSource<>();

        executor.execute(() -> queryLocationsSince(task, timestamp));
        return task.getTask();
    }

    private void queryLocationsSince(TaskCompletionSource<List<Location>> task, long timestamp) {
        List<Location> locations = locationDao.getAllLocationsSince(timestamp);
        task.setResult(locations);
    }

    public Task<Location> fetchLatestLocation() {
        TaskCompletionSource<Location> task = new TaskCompletionSource<>();

        executor.execute(() -> queryLatestLocation(task));
        return task.getTask();
    }

    private void queryLatestLocation(TaskCompletionSource<Location> task) {
        Location latestLocation = locationDao.getLatestLocation();
        task.setResult(latestLocation);
    }

    public LiveData<Location> getLatestLocationLiveData() {
        return locationDao.getLatestLocationLD();
    }

    public LiveData<Integer> getUnsyncedLocationCountLiveData() {
        return locationDao.getAllUnsyncedLocationLiveCount();
    }

    public List<Location> getUnsyncedLocations() {
        return locationDao.getAllUnsyncedLocation();
    }

    /**
     * A null list is ignored. Otherwise the save happens later on the executor, and the caller
     * gets no completion signal.
     */
    public void saveLocations(List<Location> locations) {
        if (locations == null) return;

        executor.execute(() -> saveLocationsInBackground(locations));
    }

    public void saveLocation(Location location) {
        // A NaN speed or bearing is replaced by 0 before saving.
        if (Float.isNaN(location.spd)) {
            location.spd = 0F;
        }
        if (Float.isNaN(location.br)) {
            location.br = 0F;
        }

        List<Location> toSave = new ArrayList<>(1);
        toSave.add(location);
        saveLocations(toSave);
    }


    private void saveLocationsInBackground(List<Location> locations) {
        runWithRetry(() -> saveLocationsNow(locations));
    }

    /**
     * Example: three locations with one duplicate, online, and the first has src 1, so two are
     * uploaded. If the first has src 0 and batchLimit is 5, the same two are stored and not
     * uploaded. Only the first location's src is checked. If every location was a duplicate,
     * syncLocations is still called, with an empty list.
     */
    private void saveLocationsNow(List<Location> locations) {
        List<Location> toSync = new ArrayList<>();

        for (Location location : locations) {
            if (locationDao.upsertLocation(location)) {
                // Duplicate row was found
                AppUtils.logMessage(TAG,"Found duplicate location: lat: "+location.lat+" long: "+location.lon+
                        " acc: "+location.ac+" ts: "+location.ts, context);
                continue;
            }
            else {
                toSync.add(location);
            }
        }

        // When offline, or when the first location has src 0 and a batch limit is set, the new
        // rows stay saved and nothing is synced in this pass.
        if (!toSync.isEmpty() && (!AppUtils.isNetworkConnected(context) || (locations.get(0).src == 0 && batchLimit > 0)))
            return;

        // Reached after every location was processed; the new rows are uploaded in batches.
        syncLocations(toSync);
    }

    public Task<Integer> syncLocations(List<Location> locations) {
        return uploadInBatches(locations, syncManager, "Location");
    }
}
