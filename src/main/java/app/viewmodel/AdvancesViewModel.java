/*
 * Exposes advance records and ledger data to screens. Lookups run on the application's shared
 * executor, and the other calls go straight to the injected repositories. The constructor must
 * inject the repositories before any method runs, since every call reads them. One-shot reads
 * return a Play Services Task that the executor job completes with the repository's answer.
 * observeAdvances returns the repository's LiveData and can first start a network sync.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.sync.AdvancesDataRepository;
import app.sync.CustomFieldsViewModel;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.expenses.Advances;
import fenbevia.co.in.sensephone.model.expenses.Ledger;

public class AdvancesViewModel extends AndroidViewModel {

    @Inject
    AdvancesDataRepository repository;

    @Inject
    CustomFieldsViewModel customFieldsRepository;

    ExecutorService executor;

    public AdvancesViewModel(@NonNull @NotNull Application application) {
        super(application);
        ApplicationClass app = (ApplicationClass) application;
        // Fills the @Inject fields through the app component; all later calls depend on this
        // having run.
        app.getAppComponent().injectAdvancesViewModel(this);
        executor = ((ApplicationClass) application.getApplicationContext()).getExecutor();
    }

    /**
     * The repository read runs off the calling thread; the returned Task completes when the
     * executor job calls setResult.
     */
    public Task<Advances> getAdvance(String summaryId) {
        TaskCompletionSource<Advances> future = new TaskCompletionSource<>();
        executor.execute(() -> loadAdvance(future, summaryId));
        return future.getTask();
    }

    private void loadAdvance(TaskCompletionSource<Advances> future, String summaryId) {
        future.setResult(repository.getAdvanceBySummaryId(summaryId));
    }

    public Task<List<Advances>> getAdvances(String startDate, String endDate) {
        TaskCompletionSource<List<Advances>> future = new TaskCompletionSource<>();
        executor.execute(() -> loadAdvances(future, startDate, endDate));
        return future.getTask();
    }

    private void loadAdvances(TaskCompletionSource<List<Advances>> future, String startDate, String endDate) {
        future.setResult(repository.getAdvancesForDate(startDate, endDate));
    }

    /**
     * With refresh true a sync is started first; the returned LiveData comes from the repository
     * either way.
     */
    public LiveData<List<Advances>> observeAdvances(String startDate, String endDate, boolean refresh) {
        if (refresh)
            refreshAdvances(startDate, endDate);
        return repository.getAdvancesForDateLiveData(startDate, endDate);
    }

    public void refreshAdvances(String startDate, String endDate) {
        Context context = getApplication().getApplicationContext();
        // When offline, the call returns without syncing and without telling the caller.
        if (!AppUtils.isNetworkConnected(context)) {
            return;
        }
        repository.syncAdvancesForDate(startDate, endDate);
    }

    public Task<List<CustomFieldsInput>> getCustomFields(String module) {
        return customFieldsRepository.getCustomFields(module);
    }

    public Task<List<Ledger>> getLedger(String advancesEntityType, String summaryEntityType) {
        return repository.fetchLedger(advancesEntityType, summaryEntityType);
    }

    public Task<Advances> getLatestAdvance(String summaryId) {
        return repository.fetchAdvance(summaryId);
    }
}
