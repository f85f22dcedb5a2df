package fenbevia.co.in.sensephone.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.util.AppUtils;

/**
 * The settings refresh of a SettingsRefreshJob that tells the job scheduler the job is finished
 * once the refresh has run, without asking for a reschedule.
 */
class FinishingSyncTask extends SettingsRefreshJob.SettingsSyncTask {
    private final JobService jobService;
    private final JobParameters params;

    FinishingSyncTask(SettingsRefreshJob job, JobService jobService, JobParameters params) {
        job.super(job);
        this.jobService = jobService;
        this.params = params;
    }

    @Override
    protected void onPostExecute(AppUtils.UserValidity result) {
        super.onPostExecute(result);
        jobService.jobFinished(params, false);
    }
}
