package fenbevia.co.in.sensephone.jobs;

import android.app.job.JobParameters;
import android.content.Context;

import app.util.AppUtils;

/**
 * Settings task that also tells the scheduler the job is done once the post-execute work has run.
 */
class FinishingSyncTask extends SettingsRefreshJob.SettingsSyncTask {
    final JobParameters parameters;
    final SettingsRefreshJob job;

    FinishingSyncTask(SettingsRefreshJob job, Context context, JobParameters params) {
        // Qualified super call, because SettingsSyncTask is an inner class and needs an enclosing
        // job instance.
        job.super(context);
        this.job = job;
        this.parameters = params;
    }

    @Override
    protected void onPostExecute(AppUtils.UserValidity result) {
        // Logout handling runs first, then the job is released.
        super.onPostExecute(result);
        // False means no reschedule; a cancelled task never reaches here, and onStopJob handles
        // that case.
        job.jobFinished(parameters, false);
    }
}
