/*
 * Reports app state from a scheduled job, but only while the stored preferences show location
 * updates are being requested. It passes this job, the preferences and the stateHandler repository
 * to AppUtils.reportAppState. AppStateJobSetter in this package can assign stateHandler.
 */
package fenbevia.co.in.sensephone.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.sync.AppStateRepository;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class AppStateGeneratorJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        ((ApplicationClass)getApplicationContext()).getAppComponent().inject(this);
        SensephonePreferences appSession = ((ApplicationClass)getApplicationContext()).getPreferences();
        //Only report app state if tracking is ON
        if (appSession.isRequestingLocationUpdates())
            AppUtils.reportAppState(this, appSession, stateHandler);
        // False tells the scheduler the work already ran synchronously, so jobFinished is never
        // called for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    //Persistence handlers
    AppStateRepository stateHandler;
}
