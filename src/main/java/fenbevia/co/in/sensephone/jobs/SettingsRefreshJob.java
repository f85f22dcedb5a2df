/*
 * Refreshes user settings from the server as a scheduled job. onStartJob checks the network,
 * injects dependencies, loads preferences and requires a logged-in user before starting a
 * FinishingSyncTask. That task fetches settings in the background and stores them through
 * AppUtils.storeSettings, using the outer job's appSession and settingsHelper. If the result is
 * USER_INVALID, it clears the session, and it always reports the job finished without a
 * reschedule. onStopJob cancels the running task.
 */
package fenbevia.co.in.sensephone.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;

import app.sync.CustomEntityRepository;

import app.presenter.SettingsPresenter;
import app.presenter.SettingsView;

import retrofit.RetrofitError;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Settings;

import network.RemoteDataSource;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class SettingsRefreshJob extends JobService {

    public SettingsRefreshJob() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Return false if network is not available
        if (!AppUtils.isNetworkAvailable(this))
            return false;
        ((ApplicationClass)getApplicationContext()).getAppComponent().inject(this);
        //Return false if no user is logged in
        appSession = ((ApplicationClass)getApplicationContext()).getPreferences();
        // A user id of -1 marks no logged-in user, so the job ends here without fetching anything.
        if (appSession.getUserId() == -1)
            return false;
        // The job is passed as outer instance, as Context and as the JobService that
        // FinishingSyncTask later calls jobFinished on.
        syncTask = new FinishingSyncTask(this, this, params);
        syncTask.execute();
        // True keeps the job alive while the task runs; it ends when FinishingSyncTask's
        // onPostExecute calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Cancel the refresh when the job has been stopped before it could finish
        if (syncTask != null)
            syncTask.cancel(true);
        // True asks the scheduler to reschedule the interrupted refresh.
        return true;
    }

    //Persistence handlers
    CustomEntityRepository settingsHelper;

    SensephonePreferences appSession;
    /**
     * Held so onStopJob can cancel it; stays null if onStartJob returned before creating the task.
     */
    SettingsSyncTask syncTask;

    /**
     * Inner task that reads the outer job's appSession and settingsHelper, so those must be set
     * before execute.
     */
    class SettingsSyncTask extends AsyncTask<Void, Boolean, AppUtils.UserValidity> implements SettingsView {
        private SettingsPresenter settingsApi;
        private Context context;

        public SettingsSyncTask(Context context) {
            this.context = context;
            settingsApi = new SettingsPresenter(new RemoteDataSource(context));
            settingsApi.attachView(this);
        }

        @Override
        protected AppUtils.UserValidity doInBackground(Void... params) {
            //Fetch Settings from server in an asynchronous task
            Settings userSettings;
            try {
                userSettings = settingsApi.getSettingsSync2();
            } catch (RetrofitError re) {
                // A network failure yields null, so onPostExecute skips the logout branch and the
                // job is still marked finished.
                return null;
            }
            AppUtils.UserValidity validity = AppUtils.storeSettings(appSession, userSettings, context, settingsHelper);
            appSession.noOp();
            return validity;
        }

        @Override
        protected void onCancelled(AppUtils.UserValidity result) {
            // Cleanup
            settingsApi.detachView();
        }

        @Override
        protected void onPostExecute(AppUtils.UserValidity result) {
            //If settings refresh signals user validity is bad, logout the user
            if (result == AppUtils.UserValidity.USER_INVALID) {
                // Attendance state is switched off first, then clearAll wipes the stored session,
                // which logs the user out.
                appSession.setAttendanceState(false, context);
                appSession.clearAll();
            }
        }

        @Override
        public void showError(String s) {
        }

        @Override
        public void showSettings(Settings settings) {
        }

    }

}
