/*
 * Computes the mean and standard deviation of location accuracy over the last seven days of stored
 * locations, and saves them as one timestamped statistics record. The worker gets its two
 * repositories by injection in the constructor, reads the locations, then writes the record. With
 * no locations, nothing is saved and the worker still succeeds.
 */
package fenbevia.co.in.sensephone.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.LocationDataRepository;
import app.sync.LocationStatisticsRepository;

import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Location;
import fenbevia.co.in.sensephone.model.LocationStatistics;

import app.util.AppUtils;

@SuppressLint("RestrictedApi")
@Keep
public class LocationDataAnalyserWorker extends Worker {
    public static String TAG = "DAW";
    @Inject
    LocationDataRepository locationDao;
    @Inject
    LocationStatisticsRepository statisticsDao;
    Context context;

    public LocationDataAnalyserWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        this.context=context;
    }

    @Override @Keep
    public Result doWork() {
        Log.v(TAG,"doWork()");
        // Seven days in milliseconds, 604,800,000, which still fits in int arithmetic.
        long hrsAgo = System.currentTimeMillis() - 7 * 60 * 60 * 24 * 1000;
        List<Location> allLocations = locationDao.getAllLocationsSince(hrsAgo);
        AppUtils.logMessage(TAG, "Pulling location data from:" + hrsAgo, context);
        if (allLocations == null || allLocations.size() == 0) {
            return Result.success();
        }

        double sum=0;
        double n = allLocations.size();
        for (Location L : allLocations) {
            sum += L.ac;
        }

        double mean = sum / n;
        double sqrSum = 0; // == numerator.

        for (Location L : allLocations) {
            sqrSum += Math.pow(L.ac - mean, 2);
        }

        LocationStatistics statistics = new LocationStatistics(System.currentTimeMillis());
        statistics.meanAccuracy = mean;
        // Population deviation, dividing by n rather than n - 1. Example: accuracies 10 and 20
        // give mean 15, sqrSum 50 and deviation sqrt(25) = 5.
        statistics.stdDevAccuracy = Math.sqrt(sqrSum / (double) allLocations.size());
        statisticsDao.saveLocationStatistics(statistics);
        // The second logged value is the squared-deviation sum, not the stored deviation.
        AppUtils.logMessage(TAG, "Inserting location statistics of:" + mean + "," + sqrSum, context);
        return Result.success(); // worker is complete.
    }
}
