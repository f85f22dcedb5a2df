/*
 * Writes location statistics on the executor with retry and reads back the most recent entry as a
 * Task.
 */
package app.sync;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import com.google.android.gms.tasks.Task;

import java.util.List;

import fenbevia.co.in.sensephone.dao.LocationStatisticsDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.LocationStatistics;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LocationStatisticsRepository extends BaseDataRepository {

    private final LocationStatisticsDao locationStatisticsDao;

    public LocationStatisticsRepository(Application application) {
        super(application);
        locationStatisticsDao = AppDatabase.getInstance(application).locationStatisticsDao();
    }

    public void saveLocationStatistics(LocationStatistics data) {
        if (data == null) return;

        executor.execute(() -> insertLocationStatisticsInBackground(data));
    }

    private void insertLocationStatisticsInBackground(LocationStatistics data) {
        runWithRetry(() -> insertLocationStatistics(data));
    }

    /**
     * Constraint violations are swallowed here, so runWithRetry sees a normal return rather than a
     * failure.
     */
    private void insertLocationStatistics(LocationStatistics data) {
        try {
            locationStatisticsDao.insertLocationStatistics(data);
        }
        catch (SQLiteConstraintException e) {
            // Ignore constraint violations
        }
    }

    /**
     * Completes with the first row the DAO returns, or with null when the DAO returns null or an
     * empty list, so callers must handle a null result.
     */
    public Task<LocationStatistics> getMostRecentLocationStatistics() {
        TaskCompletionSource<LocationStatistics> task = new TaskCompletionSource<>();

        executor.execute(() -> queryMostRecentLocationStatistics(task));
        return task.getTask();
    }

    private void queryMostRecentLocationStatistics(TaskCompletionSource<LocationStatistics> task) {
        List<LocationStatistics> results = locationStatisticsDao.getMostRecentLocationStatistics();

        if (results != null && results.size() > 0) {
            task.setResult(results.get(0));
        }
        else {
            task.setResult(null);
        }
    }

}
