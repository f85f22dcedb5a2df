/*
 * Restarts location updates when they are wanted but the location service is not running, and
 * always reports success.
 */
package fenbevia.co.in.sensephone.workers;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.AppUtils;
import app.util.SensephonePreferences;

@SuppressLint("RestrictedApi")
public class ServiceCheckerWorker extends Worker {
    private final SensephonePreferences prefs;

    public ServiceCheckerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        prefs = new SensephonePreferences(context);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        // All three must hold: the service is down, the saved preference asks for updates, and the
        // stored user id passes its check. The update-frequency flag is passed through unchanged.
        if(!AppUtils.isLocationServiceRunning(getApplicationContext()) && prefs.isRequestingLocationUpdates()
                && AppUtils.isUserIdValid(prefs))
        {
            AppUtils.startLocationUpdates(getApplicationContext(), true, "ServiceCheckerWorker", prefs.isUpdateFrequencySet());
        }
        return Result.success();
    }
}
