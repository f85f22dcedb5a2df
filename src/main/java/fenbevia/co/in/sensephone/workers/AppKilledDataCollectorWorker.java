/*
 * Records recent abnormal app exits as app events and remembers when it last ran. On Android R and
 * later, doWork reads up to 50 of this app's historical exit reasons. It records each one whose
 * reason is other, signaled or ANR and whose time is not older than the stored last-run time.
 * Every run that returns stores the current time under the same key, so the next run skips exits
 * older than that time.
 */
package fenbevia.co.in.sensephone.workers;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.AppEventRepository;

import java.util.Arrays;
import java.util.List;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class AppKilledDataCollectorWorker extends Worker {

    public static String TAG = "AKW"; //App exit data worker

    Context context;
    SensephonePreferences preferences;
    AppEventRepository exitInfoDao;

    private static final List<Integer> REPORTABLE_EXIT_REASONS = Arrays.asList(
            ApplicationExitInfo.REASON_OTHER,
            ApplicationExitInfo.REASON_SIGNALED,
            ApplicationExitInfo.REASON_ANR)
    ;

    public AppKilledDataCollectorWorker(
            Context _appContext,
            WorkerParameters workerParams) {
        super(_appContext, workerParams);
        ApplicationClass applicationClass = ((ApplicationClass) getApplicationContext());
        applicationClass
                .getAppComponent()
                .injectAppKilledDataCollectorWorker(this);

        this.context = _appContext;
        preferences = ((ApplicationClass) context.getApplicationContext()).getPreferences();
    }

    private ListenableWorker.Result recordRunAndSucceed() {
        // The stored time is the lower bound for the next run's timestamp filter.
        preferences.putLong2("apwrt", System.currentTimeMillis());
        return ListenableWorker.Result.success();
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.v(TAG, "doWork()");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null package name asks for this app's own exits; 0 means any process id, and the
            // list is capped at 50 entries.
            List<ApplicationExitInfo> reasons = activityManager.getHistoricalProcessExitReasons(
                    null,
                    0,
                    50);
            if(reasons == null || reasons.size() == 0) {
                return recordRunAndSucceed();
            }

            // On the first run this reads 0, so every returned exit is considered.
            long lastProcessedEventTime = preferences.getLong("apwrt", 0L);
            for(ApplicationExitInfo reason: reasons) {
                if(reason.getTimestamp() >= lastProcessedEventTime && REPORTABLE_EXIT_REASONS.contains(reason.getReason())) {
                    // Event code 41, with the reason, description, exit status as text and exit
                    // time.
                    AppUtils.recordAppEvent(
                            41,
                            reason.getReason(),
                            reason.getDescription(),
                            String.valueOf(reason.getStatus()),
                            reason.getTimestamp(),
                            exitInfoDao);
                }
            }
        }
        // Below Android R, no exit history is read and only the run time is stored.
        return recordRunAndSucceed();
    }
}
