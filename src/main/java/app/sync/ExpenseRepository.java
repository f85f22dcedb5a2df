/*
 * Keeps the phone's expense claims in the local database and moves them to and from the server.
 * Reads use DAOs from the AppDatabase singleton and attach expense-item and conveyance rows to
 * each summary. Fetches enqueue Apollo queries whose callbacks write the server copy before the
 * returned Task completes. A local save stores the claim as unsynced and, when online, starts
 * syncExpenses. syncExpenses reads the stored sync status, uploads every unsynced claim in one
 * mutation, and leaves ExpenseSyncCallback to apply the server's changes. Most work runs on the
 * inherited executor and reports back through TaskCompletionSource tasks.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.tasks.Task;

import com.apollographql.apollo.api.Input;

import app.field.CustomFieldValue;
import app.field.Conveyance2;
import app.field.Expense2;
import app.field.ExpenseReport;
import app.field.TripleStringParams;

import app.telvonex.GetExpensesByEmployeeIDQuery;
import app.telvonex.GetExpensesBySummaryIdQuery;
import app.telvonex.SyncExpensesMutation;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.dao.ExpenseDao;
import fenbevia.co.in.sensephone.dao.FileUploadDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.FileUpload;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class ExpenseRepository extends BaseDataRepository {

	Application application;
	Gson gson;
	/**
	 * Package-visible; ExpenseFetchCallback, ExpenseSummaryFetchCallback and ExpenseSyncCallback
	 * write through this DAO and customFieldsDao2 directly.
	 */
	ExpenseDao expenseDao;
	final CustomFieldsDao customFieldsDao2;
	private final FileUploadDao fileUploadDao;
	/**
	 * Computed once in the constructor. A later change to the expense, conveyance or advance
	 * settings is not seen by this instance.
	 */
	boolean syncEnabled;

	public ExpenseRepository(Application application) {
		super(application);
		final AppDatabase db = AppDatabase.getInstance(application);
		this.application = application;
		expenseDao = db.expenseDao();
		customFieldsDao2 = db.customFieldsDao();
		fileUploadDao = db.fileUploadDao();
		// serializeNulls makes the evidence, file-upload and route JSON written in
		// prepareAndSaveExpense keep null members as explicit JSON nulls.
		gson = new GsonBuilder().serializeNulls().create();
		syncEnabled = AppUtils.isExpensesEnabled(preferences) || AppUtils.isConveyancesEnabled(preferences) || AppUtils.isAdvancesEnabled(preferences);
	}

	/**
	 * Fills each summary's expenses and conveyances in place, using DAO queries on the calling
	 * thread. It returns an already completed task holding the same list; null or empty input
	 * gives a new empty list instead.
	 */
	private Task<List<ExpenseSummary>> attachExpenseDetails(final List<ExpenseSummary> expensesSummaries) {
		TaskCompletionSource<List<ExpenseSummary>> completionSource = new TaskCompletionSource<>();
		if (expensesSummaries == null || expensesSummaries.size() == 0) {
			completionSource.setResult(new ArrayList<>());
			return completionSource.getTask();
		}
		for (ExpenseSummary expenseSummary : expensesSummaries) {
			expenseSummary.expenses = expenseDao.getAllExpenseDetailsForExpenseID(expenseSummary.id);
			expenseSummary.conveyances = expenseDao.getAllConveyanceDetailsForExpenseID(expenseSummary.id);
		}
		completionSource.setResult(expensesSummaries);
		return completionSource.getTask();
	}

	/**
	 * Reads the dirty uploads on the current thread and completes the source; getDirtyFileUploads
	 * calls it from the executor.
	 */
	private void loadDirtyFileUploads(final TaskCompletionSource<List<FileUpload>> completionSource) {
		var files = fileUploadDao.getAllDirtyFileUploads();
		completionSource.setResult(files);
	}

	/**
	 * LiveData of summaries for a date range and status filter, with detail rows attached. Each
	 * emission from the DAO's LiveData is handed to the executor, details are loaded there, and
	 * the list is published with postValue, which may be called off the main thread.
	 */
	class ExpenseSummaryLiveData extends MediatorLiveData<List<ExpenseSummary>> {
		public ExpenseSummaryLiveData(String from, String to, List<Integer> expenseStatuses) {
			addSource(expenseDao.getExpensesForDateAsLiveData(from, to, expenseStatuses), this::onSummariesFromDb);
		}

		/**
		 * The second argument is the same list as the first and is ignored.
		 */
		private void publishSummaries(List<ExpenseSummary> expensesSummaries, List<ExpenseSummary> ignored) {
			postValue(expensesSummaries);
		}

		private void loadSummaryDetails(List<ExpenseSummary> expensesSummaries) {
			attachExpenseDetails(expensesSummaries).addOnSuccessListener(result -> publishSummaries(expensesSummaries, result));
		}

		private void onSummariesFromDb(List<ExpenseSummary> expensesSummaries) {
			executor.execute(() -> loadSummaryDetails(expensesSummaries));
		}
	}

	private static void deliverList(TaskCompletionSource<List<ExpenseSummary>> completionSource, List<ExpenseSummary> expensesSummaries, Object ignored) {
		completionSource.setResult(expensesSummaries);
	}

	/**
	 * Runs after the server import. A true result makes it read the range back from the database,
	 * so the caller gets stored rows with details, including claims the import skipped. A failed
	 * task passes its exception on. A successful false or null result gets a generic exception.
	 */
	private void onMonthExpensesFetched(List<ExpenseSummary> expensesSummaries, String from, String to, List<Integer> expenseStatuses, TaskCompletionSource<List<ExpenseSummary>> completionSource, Task<Boolean> t) {
		if (t.isSuccessful() && t.getResult() != null && t.getResult()) {
			expensesSummaries.addAll(expenseDao.getExpensesForDate(from, to, expenseStatuses));
			attachExpenseDetails(expensesSummaries).addOnSuccessListener(result -> deliverList(completionSource, expensesSummaries, result));

		} else {
			if (t.getException() != null) {
				completionSource.setException(t.getException());
			} else {
				completionSource.setException(new Exception("Unable to fetch expenses for month from remote server"));
			}
		}
	}

	/**
	 * Offline, the task fails at once and no local rows are returned. Online, the completion
	 * handler runs on the executor, so its DAO reads happen there rather than on the thread that
	 * completed the import task.
	 */
	private void fetchExpensesForMonth(String from, String to, List<Integer> expenseStatuses, List<ExpenseSummary> expensesSummaries, TaskCompletionSource<List<ExpenseSummary>> completionSource) {
		if (AppUtils.isNetworkConnected(context)) {
			fetchExpensesFromServer(from, to, expenseStatuses).addOnCompleteListener(executor, i -> onMonthExpensesFetched(expensesSummaries, from, to, expenseStatuses, completionSource, i));
		} else {
			completionSource.setException(new Exception("Unable to fetch expenses for month from remote server"));
		}
	}

	public Task<List<FileUpload>> getDirtyFileUploads() {
		TaskCompletionSource<List<FileUpload>> completionSource = new TaskCompletionSource<>();
		executor.execute(() -> loadDirtyFileUploads(completionSource));
		return completionSource.getTask();
	}

	/**
	 * Runs its DAO queries on the calling thread; uploadUnsyncedExpenses reaches it on the
	 * executor. A null DAO result becomes an empty list.
	 */
	public List<ExpenseSummary> getUnsyncedExpenses() {
		final List<ExpenseSummary> es = expenseDao.getAllUnSyncedExpenses();
		if (es == null) {
			return new ArrayList<>();
		}
		for (ExpenseSummary expenseSummary : es) {
			expenseSummary.conveyances = expenseDao.getAllConveyanceDetailsForExpenseID(expenseSummary.id);
			expenseSummary.expenses = expenseDao.getAllExpenseDetailsForExpenseID(expenseSummary.id);
		}
		return es;
	}

	public void markFileNonDirty(String fileID) {
		executor.execute(() -> clearDirtyFlag(fileID));
	}

	private void clearDirtyFlag(String fileID) {
		fileUploadDao.markFileNonDirty(fileID);
	}

	/**
	 * Each call builds a new mediator with its own DAO source, so separate callers do not share
	 * emissions.
	 */
	public LiveData<List<ExpenseSummary>> getExpensesForDateLiveData(String from, String to, List<Integer> expenseStatuses) {
		return new ExpenseSummaryLiveData(from, to, expenseStatuses);
	}

	/**
	 * The list passed down stays empty until the server import succeeds and the database is read
	 * back; see onMonthExpensesFetched.
	 */
	public Task<List<ExpenseSummary>> getExpensesForMonth(String from, String to, List<Integer> expenseStatuses) {
		final TaskCompletionSource<List<ExpenseSummary>> completionSource = new TaskCompletionSource<>();
		final List<ExpenseSummary> expensesSummaries = new ArrayList<>();
		executor.execute(() -> fetchExpensesForMonth(from, to, expenseStatuses, expensesSummaries, completionSource));

		return completionSource.getTask();
	}

	/**
	 * Resolves with the server copy after it is written, with the stored copy when
	 * ExpenseSummaryFetchCallback keeps it, or with null when the server returns no claim.
	 */
	public Task<ExpenseSummary> getExpenseSummary(String summaryID) {
		final TaskCompletionSource<ExpenseSummary> completionSource = new TaskCompletionSource<>();
		executor.execute(() -> fetchExpenseSummary(summaryID, completionSource));
		return completionSource.getTask();
	}

	private void fetchExpenseSummary(String expenseSummaryID, final TaskCompletionSource<ExpenseSummary> completionSource) {
		primaryApiClient.query(new GetExpensesBySummaryIdQuery(expenseSummaryID)).enqueue(new ExpenseSummaryFetchCallback(this, completionSource, expenseSummaryID));
	}

	/**
	 * Resolves true once ExpenseFetchCallback has written the server's claims for the range; the
	 * query itself is sent from the executor.
	 */
	public Task<Boolean> fetchExpensesFromServer(String from, String to, List<Integer> expenseStatuses) {
		final TaskCompletionSource<Boolean> completionSource = new TaskCompletionSource<>();
		executor.execute(() -> sendExpensesRequest(expenseStatuses, from, to, completionSource));
		return completionSource.getTask();
	}

	private void sendExpensesRequest(List<Integer> expenseStatuses, String from, String to, final TaskCompletionSource<Boolean> completionSource) {
		// The Input is built with defined set to true, so the status filter is included in the
		// request even when the list is null.
		primaryApiClient.query(new GetExpensesByEmployeeIDQuery(new Input<>(expenseStatuses, true), from, to)).enqueue(new ExpenseFetchCallback(this, completionSource));
	}

	/**
	 * With expenses, conveyances and advances all disabled at construction, a completed task with
	 * defaultMutationResult is returned and nothing is sent.
	 */
	public Task<SyncMutationResult> syncExpenses() {
		if(!syncEnabled) {
			return Tasks.forResult(defaultMutationResult);
		}
		// The upload runs on the executor after the stored sync status for "Expenses" is read. If
		// that lookup fails, getResult in uploadUnsyncedExpenses throws and the returned task
		// fails.
		return getSyncStatus("Expenses").continueWithTask(executor, this::uploadUnsyncedExpenses);
	}

	private Task uploadUnsyncedExpenses(Task<SyncStatus> syncStatusTask) {
		final TaskCompletionSource<SyncMutationResult> completionSource = new TaskCompletionSource<>();
		final SyncStatus syncStatus = syncStatusTask.getResult();
		// Sent as the mutation's lastModified. ExpenseSyncCallback moves it to the current time
		// only after a successful response.
		final long syncedAt = syncStatus.syncedAt;

		final List<ExpenseSummary> allExpensesToBeSynced = getUnsyncedExpenses();
		List<ExpenseReport> expenseReports = new ArrayList<>();
		// Built from the number of claims being uploaded and 0; ExpenseSyncCallback later sets
		// success and adds the downloads.
		final SyncMutationResult syncMutationResult = new SyncMutationResult(allExpensesToBeSynced.size(), 0);

		// With no unsynced claims the loop is skipped, but the mutation below is still sent, with
		// an empty list.
		if (allExpensesToBeSynced.size() > 0) {
			for (ExpenseSummary expenseSummary : allExpensesToBeSynced) {
				List<Conveyance2> conveyances = new ArrayList<>();
				List<Expense2> expenses = new ArrayList<>();
				for (Conveyance conveyance : expenseSummary.conveyances) {
					conveyances.add(Conveyance2.builder().conveyanceID(conveyance.conveyanceID).amountClaimed(conveyance.amountClaimed).mode(conveyance.mode).from(conveyance.fromJson).to(conveyance.toJson).linkedOdoID(conveyance.linkedOdoID).distanceClaimed(conveyance.distanceClaimed).build());
				}
				for (Expense expense : expenseSummary.expenses) {
					expenses.add(Expense2.builder().expenseID(expense.id).amountClaimed(expense.amountClaimed).category(expense.ec).description(expense.desc).build());
				}
				List<CustomFieldValue> customFields2 = new ArrayList<>();
				// Custom fields are read from the database, not from the summary's customFields,
				// so the upload carries what was stored for the claim.
				List<CustomFieldsInput> customFields = customFieldsDao2.getCustomFieldsList(expenseSummary.id);
				if (customFields != null && customFields.size() > 0) {
					for (CustomFieldsInput customFieldsInput : customFields) {
						CustomFieldValue.CustomFieldValueBuilder customFieldValueBuilder = CustomFieldValue.builder();
						customFieldValueBuilder.setFieldId(customFieldsInput.fieldID).setFieldValue(customFieldsInput.fieldValue).setFieldValue2(customFieldsInput.fieldValue2).setFieldValue3(customFieldsInput.fieldValue3);
						List<CustomFieldsSelectedOptions> customFieldsSelectedOptions = customFieldsDao2.getCustomFieldsSelectedOptionsList(customFieldsInput.id, customFieldsInput.fieldID);
						// An empty or missing option list is sent as null rather than as an empty
						// list; selected field values are treated the same way below.
						if (customFieldsSelectedOptions != null && customFieldsSelectedOptions.size() > 0) {
							List<Integer> selectedOptions = new ArrayList<>();
							for (CustomFieldsSelectedOptions customFieldsSelectedOption : customFieldsSelectedOptions) {
								selectedOptions.add(customFieldsSelectedOption.selectedOption);
							}
							customFieldValueBuilder.setSelectedOptions(selectedOptions);
						} else
							customFieldValueBuilder.setSelectedOptions(null);
						List<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValues = customFieldsDao2.getCustomFieldsSelectedFieldValueList(customFieldsInput.id, customFieldsInput.fieldID);
						if (customFieldsSelectedFieldValues != null && customFieldsSelectedFieldValues.size() > 0) {
							List<TripleStringParams> selectedFieldValues = new ArrayList<>();
							for (CustomFieldsSelectedFieldValues customFieldsValue : customFieldsSelectedFieldValues) {
								// Only fieldValue and fieldValue2 are sent; fileExt and
								// customFieldID stay on the phone.
								selectedFieldValues.add(TripleStringParams.builder().setFirstValue(customFieldsValue.fieldValue).setSecondValue(customFieldsValue.fieldValue2).build());
							}
							customFieldValueBuilder.setSelectedFieldValues(selectedFieldValues);
						} else
							customFieldValueBuilder.setSelectedFieldValues(null);
						customFields2.add(customFieldValueBuilder.build());
					}
				}

				expenseReports.add(ExpenseReport.builder().expenseSummaryID(expenseSummary.id).type(expenseSummary.type).description(expenseSummary.description).status(expenseSummary.state).date(expenseSummary.date).createdTs(expenseSummary.createdTs).evidences(expenseSummary.evidencesJson).conveyanceType(expenseSummary.conveyanceType).fileUploads(expenseSummary.fileUploadsJson).lastModifiedTs(expenseSummary.lastModifiedTs).conveyances(conveyances).expenses(expenses).customFieldsComplex(customFields2).deleted(expenseSummary.deleted).newApprovalModel(expenseSummary.newApprovalModel).build());
			}
		}

		final SyncExpensesMutation syncExpensesMutation = SyncExpensesMutation.builder().lastModified(syncedAt).incomingExpenses(expenseReports).build();
		// The callback writes server changes, marks the uploaded rows synced and completes the
		// task. On a transport error the task fails.
		primaryApiClient.mutate(syncExpensesMutation).enqueue(new ExpenseSyncCallback(this, syncMutationResult, completionSource, allExpensesToBeSynced, syncStatus));

		return completionSource.getTask();
	}

	/**
	 * The sync task that prepareAndSaveExpense may start is dropped, so this caller learns the
	 * outcome of neither the save nor the sync.
	 */
	public void saveExpense(ExpenseSummary expensesSummary) { // for local insertion
		executor.execute(() -> prepareAndSaveExpense(expensesSummary));
	}

	/**
	 * Stores the summary as saveExpense does and answers the sync that sends it: the one the save
	 * starts; offline none is sent, and the stored summary waits for a later sync.
	 */
	public Task<SyncMutationResult> saveExpenseAndSync(ExpenseSummary expensesSummary) {
		// Tasks.call yields a task whose result is itself a task; continueWithTask unwraps it. If
		// the save throws, getResult throws too and the returned task fails.
		return Tasks.call(executor, () -> prepareAndSaveExpense(expensesSummary))
				.continueWithTask(saved -> saved.getResult() != null ? saved.getResult() : Tasks.forResult(EMPTY_SYNC_RESULT));
	}

	/**
	 * Serializes evidences and fileUploads to JSON, storing null for a null or empty list, and
	 * marks the claim unsynced. Rows are written in this order: custom fields, expense items,
	 * conveyances, then the summary. Returns the syncExpenses task when online and null when
	 * offline.
	 */
	private Task<SyncMutationResult> prepareAndSaveExpense(ExpenseSummary expensesSummary) {
		if (expensesSummary.evidences == null || expensesSummary.evidences.isEmpty()) {
			expensesSummary.evidencesJson = null;
		} else {
			expensesSummary.evidencesJson = gson.toJson(expensesSummary.evidences);
		}
		if (expensesSummary.fileUploads == null || expensesSummary.fileUploads.isEmpty()) {
			expensesSummary.fileUploadsJson = null;
		} else {
			expensesSummary.fileUploadsJson = gson.toJson(expensesSummary.fileUploads);
		}
		expensesSummary.synced = false;
		saveCustomFields(expensesSummary.id, expensesSummary.customFields);
		runWithRetry(() -> this.saveExpenseDetailsRows(expensesSummary));
		// Route points become fromJson and toJson only for type 1 with conveyanceType 1, and only
		// when present. Other claims keep whatever JSON their conveyances already hold.
		if (expensesSummary.type == 1 && expensesSummary.conveyanceType == 1) {
			if (expensesSummary.conveyances != null && expensesSummary.conveyances.size() > 0) {
				for (Conveyance conveyance : expensesSummary.conveyances) {
					if (conveyance.from != null) {
						conveyance.fromJson = gson.toJson(conveyance.from);
					}
					if (conveyance.to != null) {
						conveyance.toJson = gson.toJson(conveyance.to);
					}
				}
			}
		}
		runWithRetry(() -> saveConveyances(expensesSummary));
		runWithRetry(() -> saveExpenseSummary(expensesSummary));
		if (AppUtils.isNetworkConnected(context))
			return syncExpenses();
		return null;
	}

	private void saveExpenseDetailsRows(ExpenseSummary expensesSummary) {
		expenseDao.replaceExpenseDetails(expensesSummary.expenses, expensesSummary.id);
	}

	private void saveConveyances(ExpenseSummary expensesSummary) {
		expenseDao.replaceConveyanceDetails(expensesSummary.conveyances, expensesSummary.id);
	}


	private void saveExpenseSummary(ExpenseSummary expenseSummary) {
		expenseDao.upsertExpense(expenseSummary);
	}

	/**
	 * Keeps a claim's evidence photos on the phone, marked dirty so the photo upload sends their
	 * files; the claim itself carries them, so they are not synced as photos of their own.
	 */
	public void savePhotos(List<fenbevia.co.in.sensephone.model.Photo> photos) {
		executor.execute(() -> insertPhotos(photos));
	}

	/**
	 * Both flags are set on the caller's own objects before each photo is inserted in its own
	 * call.
	 */
	private void insertPhotos(List<fenbevia.co.in.sensephone.model.Photo> photos) {
		for (fenbevia.co.in.sensephone.model.Photo photo : photos) {
			photo.dirty = true;
			photo.synced = true;
			AppDatabase.getInstance(application).photoDao().insertPhoto(photo);
		}
	}
}
