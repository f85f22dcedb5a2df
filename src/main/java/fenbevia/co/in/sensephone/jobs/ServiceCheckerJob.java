/*
 * Restarts the app's service when a scheduled job runs. The job does nothing if the service is
 * already running. Otherwise it starts the service only when the stored settings enable it and
 * AppUtils.shouldStartService agrees. All work finishes inside onStartJob.
 */
package fenbevia.co.in.sensephone.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

public class ServiceCheckerJob extends JobService {

    private PreferenceStore settings;

    @Override
    public boolean onStartJob(JobParameters params) {
        // The settings are re-read on every run, so a setting changed since the last run takes
        // effect on the next one.
        settings = new PreferenceStore(ServiceCheckerJob.this);
        if (!AppUtils.isServiceRunning(ServiceCheckerJob.this)) {
            if (settings.isServiceEnabled() && AppUtils.shouldStartService(settings)) {
                AppUtils.startService(ServiceCheckerJob.this,true, "ServiceCheckerJob");
            }
        }
        // Returning false tells the job scheduler the work is already complete, so no jobFinished
        // call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }
}
