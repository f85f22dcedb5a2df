/*
 * Shows sync counters and drives a one-off DataSyncWorker run. onCreate observes eight LiveData
 * counts from CountViewModel, builds a work request carrying the employee id and a network
 * constraint, and wires the button to enqueue it as unique work. Progress returns through
 * WorkManager LiveData filtered by the request's tag. onSyncStatusChanged animates the bar, shows
 * per-category download counts while running, and re-enables the button when the work ends.
 * updateVisibility hides rows for features that preferences report as disabled.
 */
package fenbevia.co.in.sensephone.ui2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;

import app.binding.SyncActivityBinding;
import app.binding.ToolbarBinding;

import belrara.viewmodel.CountViewModel;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.workers.DataSyncWorker;

import app.util.AppUtils;
import app.util.SensephonePreferences;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Constraints;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

public class SyncActivity extends AppCompatActivity {
    CountViewModel viewModel;
    SyncActivityBinding binding;
    public SensephonePreferences prefs;

    /**
     * Hides the label, count, download value and divider of each disabled feature; the
     * value-added-services row has no divider to hide. It runs once at the end of onCreate, so
     * later preference changes are not reflected.
     */
    private void updateVisibility() {
        if (!AppUtils.isClientsEnabled(prefs)) {
            binding.tvClientSiteLabel.setVisibility(View.GONE);
            binding.clientCount.setVisibility(View.GONE);
            binding.clientsDl.setVisibility(View.GONE);
            binding.divClentSite.setVisibility(View.GONE);
        }

        if (!AppUtils.isFormsEnabled(prefs)) {
//            FORM META DATA
            binding.tvFormMetaDataLabel.setVisibility(View.GONE);
            binding.formMetadataCount.setVisibility(View.GONE);
            binding.formMetadataDl.setVisibility(View.GONE);
            binding.divFormMetaData.setVisibility(View.GONE);

//            FORM
            binding.tvFormsLabel.setVisibility(View.GONE);
            binding.formCount.setVisibility(View.GONE);
            binding.formDl.setVisibility(View.GONE);
            binding.divForms.setVisibility(View.GONE);
        }

        if (!AppUtils.isTasksEnabled(prefs)) {
            binding.tvTasksLabel.setVisibility(View.GONE);
            binding.taskCount.setVisibility(View.GONE);
            binding.tasksDl.setVisibility(View.GONE);
            binding.divTasks.setVisibility(View.GONE);
        }

        if (!AppUtils.isPhotosEnabled(prefs)) {
            binding.tvPhotosLabel.setVisibility(View.GONE);
            binding.photoCount.setVisibility(View.GONE);
            binding.photosDl.setVisibility(View.GONE);
            binding.divPhotos.setVisibility(View.GONE);
        }


        if (!AppUtils.isValueAddedServicesEnabled(prefs)) {
            binding.tvVasaLabel.setVisibility(View.GONE);
            binding.vasaCount.setVisibility(View.GONE);
            binding.vasaDl.setVisibility(View.GONE);
        }

    }

    /**
     * Each of these setters writes one observed count as text into a single TextView. onCreate
     * pairs them with CountViewModel sources; for example, getClientCount reaches locationCount
     * through this method.
     */
    private void showPendingCount(Integer pendingCount) {
        binding.locationCount.setText(String.valueOf(pendingCount));
    }

    private void showSyncedCount(Integer syncedCount) {
        binding.eventCount.setText(String.valueOf(syncedCount));
    }

    private void showFailedCount(Integer failedCount) {
        binding.attendanceCount.setText(String.valueOf(failedCount));
    }

    private void showSkippedCount(Integer skippedCount) {
        binding.stateCount.setText(String.valueOf(skippedCount));
    }

    private void showUploadedCount(Integer uploadedCount) {
        binding.taskCount.setText(String.valueOf(uploadedCount));
    }

    private void showProgressCount(Integer progressCount) {
        binding.clientCount.setText(String.valueOf(progressCount));
    }

    private void showRetryCount(Integer retryCount) {
        binding.photoCount.setText(String.valueOf(retryCount));
    }

    private void showQueuedCount(Integer queuedCount) {
        binding.activityCount.setText(String.valueOf(queuedCount));
    }

    /**
     * The network is checked first, so a tap without connectivity shows a message instead of
     * leaving work waiting on its constraint. With KEEP, a tap while work named "syncOneTime" is
     * still pending or running is ignored. The same request object, built once in onCreate, is
     * passed on every click.
     */
    private void startSync(OneTimeWorkRequest oneTimeWorkRequestRead, View view) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            WorkManager
                    .getInstance(SyncActivity.this)
                    .enqueueUniqueWork("syncOneTime",
                            ExistingWorkPolicy.KEEP, oneTimeWorkRequestRead);
        } else {
            AppUtils.showMessageResource(this, R.string.please_check_your_internet, false);
        }
    }

    /**
     * With no WorkInfo for the tag nothing changes; otherwise only the first entry is read.
     * Missing progress keys default to 0, and to null for err_msg. For example, PROGRESS 40 shows
     * the syncing label followed by "40%".
     */
    private void onSyncStatusChanged(List<WorkInfo> workInfos) {

        if (workInfos.size() > 0) {

            Data progress = workInfos.get(0).getProgress();
            int value = progress.getInt("PROGRESS", 0);
            int total = progress.getInt("total_record", 0);
            String errMsg = progress.getString("err_msg");
            animateProgress(binding.progressBar, value);
            binding.progressPercentage.setText(getString(R.string.syncing_data) + " " + value + "%");
            binding.progressMax.setText(String.valueOf(total));
            // While running, err_msg stays as the button text. A finished state replaces it with
            // the sync label.
            binding.button.setText(errMsg);

            // isFinished is true for SUCCEEDED, FAILED and CANCELLED alike, so each of them
            // restores the button.
            if (workInfos.get(0).getState().isFinished()) {
                binding.cardViewProgressbar.setVisibility(View.GONE);
                binding.button.setAlpha(1);
                binding.button.setClickable(true);
                binding.button.setText(R.string.sync);
            } else if (workInfos.get(0).getState() == WorkInfo.State.RUNNING) {
                // The progress card appears only once total_record is positive.
                if (total > 0) {
                    binding.cardViewProgressbar.setVisibility(View.VISIBLE);
                }
                int[] dl = progress.getIntArray("dl");
                showStatusCounts(dl);
                // States such as ENQUEUED or BLOCKED match neither branch, so the button keeps its
                // previous look.
                binding.button.setAlpha(0.5f);
                binding.button.setClickable(false);
            }
        }
    }

    /**
     * Animates the bar's "progress" property from its current value to the target over 500 ms,
     * slowing toward the end.
     */
    private void animateProgress(ProgressBar progressBar, int progressTo) {
        ObjectAnimator animation = ObjectAnimator
                .ofInt(progressBar, "progress", progressBar.getProgress(), progressTo);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * dl indices map as 0 clients, 1 form metadata, 2 tasks, 3 forms, 4 photos, so a non-null
     * array needs at least five entries. A null array resets all six fields to 0, including
     * vasaDl, which the non-null branch never sets.
     */
    private void showStatusCounts(int[] dataCount) {
        if (dataCount != null) {
            binding.formDl.setText(String.valueOf(dataCount[3]));
            binding.clientsDl.setText(String.valueOf(dataCount[0]));
            binding.tasksDl.setText(String.valueOf(dataCount[2]));
            binding.formMetadataDl.setText(String.valueOf(dataCount[1]));
            binding.photosDl.setText(String.valueOf(dataCount[4]));
        } else {
            binding.formDl.setText("0");
            binding.clientsDl.setText("0");
            binding.tasksDl.setText("0");
            binding.formMetadataDl.setText("0");
            binding.photosDl.setText("0");
            binding.vasaDl.setText("0");
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SyncActivityBinding.inflate(getLayoutInflater());

        ToolbarBinding toolbar = binding.toolbarSyncActivity;

        setContentView(binding.getRoot());

        AppUtils.setupToolbar(this);
        toolbar.toolbarText.setText(R.string.resync_data);

        ApplicationClass mApplicationClass = (ApplicationClass) getApplicationContext();
        prefs = mApplicationClass.getPreferences();

        // -1 when no user is stored; that value is passed unchanged as the worker's empID input.
        int empId = prefs.getInt("user", -1);


        viewModel = new ViewModelProvider(this).get(CountViewModel.class);
        viewModel.getClientCount().observe(this, (integer) -> {
            showPendingCount(integer);
        });


        viewModel.getAdvanceCount().observe(this, (integer) -> {
            showSyncedCount(integer);
        });


        viewModel.getTaskCount().observe(this, (integer) -> {
            showFailedCount(integer);
        });


        viewModel.getOrderCount().observe(this, (integer) -> {
            showSkippedCount(integer);
        });


        viewModel.getPendingCount().observe(this, (integer) -> {
            showUploadedCount(integer);
        });


        viewModel.getVisitCount().observe(this, (integer) -> {
            showProgressCount(integer);
        });


        viewModel.getCompletedCount().observe(this, (integer) -> {
            showRetryCount(integer);
        });


        viewModel.getSummaryCount().observe(this, (integer) -> {
            showQueuedCount(integer);
        });

        // The CONNECTED constraint makes enqueued work wait for a network before it runs.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data myData = new Data.Builder()
                .putInt("empID", empId)
                .build();


        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DataSyncWorker.class)
                .setConstraints(constraints)
                .setInputData(myData)
                .addTag("DataSyncWorkerSyncActivity")
                .build();

        binding.button.setOnClickListener((view) -> {
            startSync(oneTimeWorkRequest, view);
        });


        // This tag must match the one added to the request, or progress never reaches this screen.
        LiveData<List<WorkInfo>> statuses = WorkManager.getInstance(getApplicationContext()).getWorkInfosByTagLiveData("DataSyncWorkerSyncActivity");
        statuses.observe(this, (workInfo) -> {
            onSyncStatusChanged(workInfo);
        });
        updateVisibility();

    }

}
