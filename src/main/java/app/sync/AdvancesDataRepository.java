/*
 * Reads, saves and synchronises expense advances by combining the local DAOs with GraphQL calls
 * whose callbacks complete Tasks. Reads attach expense and conveyance detail lists and a derived
 * type to each advance row. fetchAdvance, syncAdvancesForDate and fetchLedger move onto the shared
 * executor and then enqueue a query whose callback completes the returned task. Saving marks the
 * advance unsynced, writes it locally and, when the network is up, calls syncAdvances, which
 * chains uploads so each starts only after the previous one has finished. The upload and download
 * callbacks use advancesDao, customFieldsDao3 and unsyncedAdvances directly, which is why those
 * fields have no access modifier.
 */
package app.sync;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.tasks.Task;

import app.field.AdvanceConveyance;
import app.field.AdvanceExpense;
import app.field.AdvanceSummary;
import app.field.CustomFieldValue;
import app.field.TripleStringParams;

import app.telvonex.GetAdvanceBySummaryQuery;
import app.telvonex.GetAdvanceLedgerQuery;
import app.telvonex.GetAdvancesByEmployeeQuery;
import app.telvonex.SyncAdvancesMutation;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.dao.AdvanceDao;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;
import fenbevia.co.in.sensephone.model.expenses.Ledger;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.util.AppUtils;
import app.util.ExpenseUiHelper;

/**
 * Uses requestDispatcher, executor, context and the retry and sync-status helpers from
 * BaseDataRepository.
 */
public class AdvancesDataRepository extends BaseDataRepository {


    Application application;
    /**
     * Package-private so the callbacks in this package can read and write advance and detail rows
     * through the same DAO.
     */
    AdvanceDao advancesDao;
    /**
     * Custom-field DAO, shared with the callbacks in the same way.
     */
    final CustomFieldsDao customFieldsDao3;
    /**
     * Filled by each upload with the rows sent, and read back by the upload callback to mark or
     * delete those same rows once the server answers; uploads run one after another, so a second
     * upload fills this list only after the first has completed.
     */
    List<Advances> unsyncedAdvances = null;
    /**
     * Tail of the upload chain; it starts as an already completed task so the first syncAdvances
     * call proceeds at once, and each call replaces it with a task that runs after the previous
     * tail.
     */
    private Task<SyncMutationResult> lastAdvancesUpload = Tasks.forResult(null);

    public AdvancesDataRepository(Application application) {
        super(application);
        // Both DAOs come from the same database instance.
        AppDatabase db = AppDatabase.getInstance(application);
        this.application = application;
        advancesDao = db.advanceDao();
        customFieldsDao3 = db.customFieldsDao();
    }

    /**
     * Loads the detail lists for each advance on the calling thread, which is the executor when
     * AdvancesLiveData calls it, and returns a task that is already complete; the task only passes
     * the result to the listener.
     */
    private Task<List<Advances>> attachDetailsToAdvances(List<Advances> advances) {
        TaskCompletionSource<List<Advances>> deTcs = new TaskCompletionSource<>();
        if (advances != null && advances.size() != 0) {
            for (Advances a : advances) {
                a.advanceExpenseDetails = advancesDao.getAllExpenseDetailsForAdvanceID(a.advanceSummaryID);
                a.advanceConveyanceDetails = advancesDao.getAllConveyanceDetailsForAdvanceID(a.advanceSummaryID);
                // Cleared before refilling, so the list holds exactly the current expenses
                // followed by the current conveyances.
                a.advanceInterfaceList.clear();
                a.advanceInterfaceList.addAll(a.advanceExpenseDetails);
                a.advanceInterfaceList.addAll(a.advanceConveyanceDetails);
                // type is derived here rather than read: 1 when at least one conveyance exists,
                // otherwise 0; for example, two expenses and no conveyance give 0.
                if (a.advanceConveyanceDetails.size() > 0) {
                    a.type = 1;
                } else {
                    a.type = 0;
                }
            }
            deTcs.setResult(advances);
        } else {
            // A null or empty input completes with a new empty list, which onDetailsAttached does
            // not use.
            deTcs.setResult(new ArrayList<>());
        }
        return deTcs.getTask();
    }

    /**
     * Enqueues the single-advance query; AdvanceByIdCallback completes tcs.
     */
    private void loadAdvance(String summaryId, TaskCompletionSource<Advances> tcs) {
        GetAdvanceBySummaryQuery query = new GetAdvanceBySummaryQuery(summaryId);
        requestDispatcher.query(query).enqueue(new AdvanceByIdCallback(this, tcs, summaryId));
    }

    /**
     * Enqueues the per-employee query for the date range; SyncAdvancesForDateCallback stores the
     * returned rows and completes tcs with true.
     */
    private void loadAdvancesForDate(String from, String to, TaskCompletionSource<Boolean> tcs) {
        GetAdvancesByEmployeeQuery query = new GetAdvancesByEmployeeQuery(from, to);
        requestDispatcher.query(query).enqueue(new SyncAdvancesForDateCallback(this, tcs));

    }

    /**
     * Ledger rows are not stored; LedgerCallback only maps them into the task result.
     */
    private void loadLedger(String from, String to, TaskCompletionSource<List<Ledger>> tcs) {
        GetAdvanceLedgerQuery query = new GetAdvanceLedgerQuery(from, to);
        requestDispatcher.query(query).enqueue(new LedgerCallback(this, tcs));

    }

    /**
     * Builds one sync mutation from every unsynced advance with its items and custom fields, and
     * completes the returned task from the callback. If reading unsynced rows throws, the task is
     * returned failed.
     */
    private Task uploadUnsyncedAdvances(Task<SyncStatus> task) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        // getResult rethrows when the sync-status task failed, and inside continueWithTask that
        // makes the upload task fail without anything being sent.
        SyncStatus status = task.getResult();
        long syncedAt = status.syncedAt;
        try {
            // Assigned to the shared field before the mutation is sent, because
            // UploadAdvancesCallback reads this same list to mark or delete the rows.
            unsyncedAdvances = getUnSyncedAdvances();
        } catch (Exception e) {
            Log.e("AdvancesDataRepository", e.getMessage());
            tcs.setException(e);
            return tcs.getTask();
        }
        List<AdvanceSummary> sItems = new ArrayList<>();
        // The result starts with the number of rows being sent; the callback adds the returned
        // rows to downloadCount and sets success.
        SyncMutationResult result = new SyncMutationResult(unsyncedAdvances.size(), 0);
        // With no unsynced rows, the mutation is still sent with an empty list, so the callback
        // still stores whatever the server returns and stamps a new syncedAt.
        if (unsyncedAdvances.size() > 0) {
            for (Advances advance : unsyncedAdvances) {
                List<AdvanceConveyance> conveyanceList = new ArrayList<>();
                List<AdvanceExpense> expenseList = new ArrayList<>();
                // The detail lists come from getUnSyncedAdvances, which loads them for every row.
                for (AdvanceConveyanceDetails conveyance : advance.advanceConveyanceDetails) {

                    conveyanceList.add(AdvanceConveyance.builder()
                            .setAdvanceConveyanceId(conveyance.advanceConveyanceID)
                            .setAmountProposed(conveyance.amountProposed)
                            .setMode(conveyance.mode)
                            .setDistanceClaimed(conveyance.distanceClaimed)
                            .setDescription(conveyance.description)
                            .build());
                }
                for (AdvanceExpenseDetails expense : advance.advanceExpenseDetails) {
                    expenseList.add(AdvanceExpense.builder()
                            .setAdvanceExpenseId(expense.advanceExpenseID)
                            .setAmountProposed(expense.amountProposed)
                            .setCategory(expense.category)
                            .setDescription(expense.description)
                            .build());
                }
                List<CustomFieldValue> customFieldValues = new ArrayList<>();
                // Custom fields are read from the DAO by advance id, not from the Advances object.
                List<CustomFieldsInput> customFields = customFieldsDao3.getCustomFieldsList(advance.advanceSummaryID);
                if (customFields != null && customFields.size() > 0) {
                    for (CustomFieldsInput cfieldsInput : customFields) {
                        CustomFieldValue.CustomFieldValueBuilder customFieldValueBuilder = CustomFieldValue.builder();
                        customFieldValueBuilder.setFieldId(cfieldsInput.fieldID)
                                .setFieldValue(cfieldsInput.fieldValue)
                                .setFieldValue2(cfieldsInput.fieldValue2)
                                .setFieldValue3(cfieldsInput.fieldValue3);
                        // Options and selected values are looked up by the field row's own id and
                        // field id.
                        List<CustomFieldsSelectedOptions> selectedOptions = customFieldsDao3.getCustomFieldsSelectedOptionsList(cfieldsInput.id, cfieldsInput.fieldID);
                        if (selectedOptions != null && selectedOptions.size() > 0) {
                            List<Integer> selectedOptionInput = new ArrayList<>();
                            for (CustomFieldsSelectedOptions option : selectedOptions) {
                                selectedOptionInput.add(option.selectedOption);
                            }
                            customFieldValueBuilder.setSelectedOptions(selectedOptionInput);
                        } else {
                            // An empty option list or value list is sent as null rather than as an
                            // empty list.
                            customFieldValueBuilder.setSelectedOptions(null);
                        }

                        List<CustomFieldsSelectedFieldValues> selectedFieldValues = customFieldsDao3.getCustomFieldsSelectedFieldValueList(cfieldsInput.id, cfieldsInput.fieldID);
                        if (selectedFieldValues != null && selectedFieldValues.size() > 0) {
                            List<TripleStringParams> selectedFieldValueInput = new ArrayList<>();
                            for (CustomFieldsSelectedFieldValues selectedFieldValue : selectedFieldValues) {
                                // Only the first and second values of each triple are set; fileExt
                                // and customFieldID are not sent.
                                TripleStringParams tripleStringParams = TripleStringParams.builder().setFirstValue(selectedFieldValue.fieldValue).setSecondValue(selectedFieldValue.fieldValue2).build();
                                selectedFieldValueInput.add(tripleStringParams);
                            }
                            customFieldValueBuilder.setSelectedFieldValues(selectedFieldValueInput);
                        } else {
                            customFieldValueBuilder.setSelectedFieldValues(null);
                        }
                        CustomFieldValue customFieldValue = customFieldValueBuilder.build();
                        customFieldValues.add(customFieldValue);
                    }
                }


                // Every unsynced advance is sent with its deleted flag, deleted ones included; the
                // callback removes deleted rows locally after a successful response.
                AdvanceSummary sItem = AdvanceSummary.builder()
                        .advanceSummaryId(advance.advanceSummaryID)
                        .type(advance.type)
                        .description(advance.description)
                        .status(advance.status)
                        .fromDate(advance.fromDate)
                        .toDate(advance.toDate)
                        .createdTs(advance.createdTs)
                        .lastModifiedTs(advance.lastModifiedTs)
                        .conveyanceInputs(conveyanceList)
                        .expenseInputs(expenseList)
                        .customFieldsComplex(customFieldValues)
                        .deleted(advance.deleted)
                        .newApprovalModel(advance.newApprovalModel)

                        .build();
                sItems.add(sItem);


            }

        }

        // syncedAt from the stored sync status is sent as lastModified.
        SyncAdvancesMutation mutation = SyncAdvancesMutation.builder().lastModified(syncedAt).incomingAdvances(sItems).build();
        // The callback receives the same status object and result, and updates syncedAt on the
        // status after a successful response.
        requestDispatcher.mutate(mutation).enqueue(new UploadAdvancesCallback(this, result, tcs, status));

        return tcs.getTask();
    }

    private void storeExpenseDetails(Advances advances) {
        advancesDao.replaceExpenseDetails(advances.advanceExpenseDetails, advances.advanceSummaryID);
    }

    private void storeConveyanceDetails(Advances advances) {
        advancesDao.replaceConveyanceDetails(advances.advanceConveyanceDetails, advances.advanceSummaryID);
    }

    private void storeAdvance(Advances advances) {
        advancesDao.upsertAdvance(advances);
    }

    /**
     * synced is set to false before the row is stored, so the next upload picks it up; each write
     * goes through runWithRetry, detail rows before the advance row.
     */
    private void saveAdvanceAndSync(Advances advances) {
        advances.synced = false;
        saveCustomFields(advances.advanceSummaryID, advances.customFields);
        runWithRetry(() -> {
            storeExpenseDetails(advances);
        });
        runWithRetry(() -> {
            storeConveyanceDetails(advances);
        });
        runWithRetry(() -> {
            storeAdvance(advances);
        });
        // Without a network connection the row stays unsynced until a later syncAdvances call.
        if (AppUtils.isNetworkConnected(context)) {
            syncAdvances();
        }
    }

    /**
     * Reads synchronously on the calling thread.
     */
    public Advances getAdvanceBySummaryId(String advanceSummaryId) {
        Advances adv = advancesDao.getAdvanceBySummaryIDFromDB(advanceSummaryId);
        adv.advanceConveyanceDetails = advancesDao.getAllConveyanceDetailsForAdvanceID(adv.advanceSummaryID);
        adv.advanceExpenseDetails = advancesDao.getAllExpenseDetailsForAdvanceID(adv.advanceSummaryID);
        // ExpenseUiHelper.sortAdvances runs only for newApprovalModel 1, and before the interface
        // list is filled.
        if (adv.newApprovalModel == 1) {
            ExpenseUiHelper.sortAdvances(adv);
        }
        // Conveyances are appended before expenses here, the reverse of attachDetailsToAdvances,
        // and the list is appended to without being cleared first.
        adv.advanceInterfaceList.addAll(adv.advanceConveyanceDetails);
        adv.advanceInterfaceList.addAll(adv.advanceExpenseDetails);
        if (adv.advanceConveyanceDetails.size() > 0) {
            adv.type = 1;
        } else {
            adv.type = 0;
        }

        return adv;
    }

    /**
     * Same attachment as getAdvanceBySummaryId but without sorting; a null DAO result is returned
     * as null.
     */
    public List<Advances> getAdvancesForDate(String from, String to) {
        List<Advances> advances = advancesDao.getAdvancesForDateFromDB(from, to);
        if (advances != null && advances.size() > 0) {
            for (Advances a : advances) {
                a.advanceConveyanceDetails = advancesDao.getAllConveyanceDetailsForAdvanceID(a.advanceSummaryID);
                a.advanceExpenseDetails = advancesDao.getAllExpenseDetailsForAdvanceID(a.advanceSummaryID);
                a.advanceInterfaceList.addAll(a.advanceConveyanceDetails);
                a.advanceInterfaceList.addAll(a.advanceExpenseDetails);
                if (a.advanceConveyanceDetails.size() > 0) {
                    a.type = 1;
                } else {
                    a.type = 0;
                }
            }
        }
        return advances;
    }

    /**
     * Each call builds a new mediator with its own DAO source.
     */
    public LiveData<List<Advances>> getAdvancesForDateLiveData(String from, String to) {
        return new AdvancesLiveData(from, to);
    }

    /**
     * Re-attaches the details whenever the DAO's LiveData emits: the DAO reads run on the
     * executor, and the value is set from the task listener.
     */
    class AdvancesLiveData extends MediatorLiveData<List<Advances>> {

        public AdvancesLiveData(String from, String to) {
            super();
            addSource(advancesDao.getAdvancesForDateAsLiveData(from, to), this::onAdvancesLoaded);
        }

        private void attachDetailsAndPost(List<Advances> advances) {
            // addOnSuccessListener without an executor calls back on the main thread, which is
            // where LiveData.setValue has to be called.
            attachDetailsToAdvances(advances).addOnSuccessListener((data) -> {
                onDetailsAttached(advances, data);
            });
        }

        /**
         * Sets the list it was given: data is the same list when the list is non-empty, and for a
         * null or empty emission the emitted value is set, not the task's new empty list.
         */
        private void onDetailsAttached(List<Advances> advances, List<Advances> data) {
            setValue(advances);
        }

        private void onAdvancesLoaded(List<Advances> advances) {
            // Moves the detail reads off the main thread, where MediatorLiveData delivers source
            // changes.
            executor.execute(() -> {
                attachDetailsAndPost(advances);
            });
        }

    }

    /**
     * A null DAO result becomes an empty list, so the upload code can size and iterate it.
     */
    public List<Advances> getUnSyncedAdvances() {
        List<Advances> advances = advancesDao.getAllUnSyncedAdvances();
        if (advances == null) {
            return new ArrayList<>();
        }
        for (Advances adv : advances) {
            adv.advanceConveyanceDetails = advancesDao.getAllConveyanceDetailsForAdvanceID(adv.advanceSummaryID);
            adv.advanceExpenseDetails = advancesDao.getAllExpenseDetailsForAdvanceID(adv.advanceSummaryID);
        }
        return advances;
    }

    public Task<Advances> fetchAdvance(String summaryId) {
        TaskCompletionSource<Advances> tcs = new TaskCompletionSource<>();
        // The query is enqueued from the executor, and the task completes only from the callback.
        executor.execute(() -> {
            loadAdvance(summaryId, tcs);
        });
        return tcs.getTask();
    }

    public Task<Boolean> syncAdvancesForDate(String from, String to) {
        TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        executor.execute(() -> {
            loadAdvancesForDate(from, to, tcs);
        });
        return tcs.getTask();
    }

    public Task<List<Ledger>> fetchLedger(String from, String to) {
        TaskCompletionSource<List<Ledger>> tcs = new TaskCompletionSource<>();
        executor.execute(() -> {
            loadLedger(from, to, tcs);
        });
        return tcs.getTask();
    }

    public Task<SyncMutationResult> syncAdvances() {
        // The lock stops two callers from reading the same tail, so their uploads queue one after
        // another instead of both following the same predecessor.
        synchronized (this) {
            // previous is ignored, so a failed upload does not stop the next one; the next fetches
            // the sync status again and uploads whatever is still unsynced.
            lastAdvancesUpload = lastAdvancesUpload.continueWithTask(executor, previous -> getSyncStatus("AdvancesData"))
                    .continueWithTask(executor, this::uploadUnsyncedAdvances);
            return lastAdvancesUpload;
        }
    }

    public void saveAdvance(Advances advances) {
        // Runs the save and any sync off the caller's thread.
        executor.execute(() -> {
            saveAdvanceAndSync(advances);
        });
    }


}
