/*
 * Applies the server's answer to the sync mutation sent by
 * ExpenseRepository.uploadUnsyncedExpenses and resolves that task with the shared
 * SyncMutationResult. A transport failure fails the task. GraphQL errors resolve it with success
 * false and write nothing locally. Otherwise server deletions are applied first and dropped from
 * the upload list. Each inserted or updated claim is then rebuilt and written over its local rows.
 * The uploaded claims are deleted or marked synced, and the stored sync time moves to now before
 * the task resolves.
 */
package app.sync;

import static app.sync.BaseDataRepository.doubleOrZero;
import static app.sync.BaseDataRepository.intOrZero;

import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import app.telvonex.SyncExpensesMutation;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import com.google.android.gms.tasks.TaskCompletionSource;

class ExpenseSyncCallback extends ApolloCall.Callback<SyncExpensesMutation.Data> {

	final ExpenseRepository repository;
	/**
	 * Built by uploadUnsyncedExpenses; this callback sets success and adds to downloadCount.
	 */
	final SyncMutationResult mutationResult;
	final TaskCompletionSource<SyncMutationResult> completionSource;
	/**
	 * The claims uploaded in this sync. Entries deleted on the server are removed from it before
	 * the final marking pass.
	 */
	final List<ExpenseSummary> allExpensesToBeSynced;
	/**
	 * Its syncedAt is advanced and saved only after an error-free response.
	 */
	private final SyncStatus syncStatus;

	ExpenseSyncCallback(ExpenseRepository repository, SyncMutationResult syncMutationResult, TaskCompletionSource<SyncMutationResult> completionSource, List<ExpenseSummary> allExpensesToBeSynced, SyncStatus syncStatus) {
		this.repository = repository;
		this.mutationResult = syncMutationResult;
		this.completionSource = completionSource;
		this.allExpensesToBeSynced = allExpensesToBeSynced;
		this.syncStatus = syncStatus;
	}

	@Override
	public void onFailure(ApolloException exception) {
		Log.i("ExpensesDataRepository", "exception -> " + exception.getMessage());
		completionSource.setException(exception);
	}

	@Override
	public void onResponse(Response<SyncExpensesMutation.Data> response) {
		// Errors resolve the task rather than fail it. Nothing is marked synced and syncedAt is
		// unchanged, so the next sync sends the same claims with the same lastModified.
		if (response.errors() != null) {
			mutationResult.success = false;
			completionSource.setResult(mutationResult);
		} else {
			SyncExpensesMutation.Data data = response.data();
			mutationResult.success = true;
			SyncExpensesMutation.SyncExpensesResult syncExpenses = data.syncExpenses();
			List<SyncExpensesMutation.InsertedOrUpdated> insertedOrUpdated = syncExpenses.insertedOrUpdated();
			// Every deleted ID and every inserted or updated claim adds one to downloadCount: 2
			// deletions and 3 updates add 5.
			List<String> deletedIds = syncExpenses.deletedIds();
			if (deletedIds != null) {
				mutationResult.downloadCount += deletedIds.size();
				for (String expensesSummaryID : deletedIds) {
					// The claim and its custom fields are removed locally and the claim is dropped
					// from the upload list, so the final loop no longer touches it.
					repository.expenseDao.deleteExpensesForId(expensesSummaryID);
					repository.customFieldsDao2.deleteAllCustomFields(expensesSummaryID);
					allExpensesToBeSynced.removeIf(expenseSummary -> expenseSummary.id.equals(expensesSummaryID));
				}
			}
			if (insertedOrUpdated != null) {
				mutationResult.downloadCount += insertedOrUpdated.size();
				for (SyncExpensesMutation.InsertedOrUpdated expenseSummary : insertedOrUpdated) {
					// Server rows are written as a new summary with synced true. They replace any
					// local copy without the staleness check the fetch callbacks apply.
					ExpenseSummary summary = new ExpenseSummary();
					summary.synced = true;
					summary.id = expenseSummary.expenseSummaryID();
					summary.state = expenseSummary.status();
					summary.lastModifiedTs = expenseSummary.lastModifiedTs();
					summary.createdTs = expenseSummary.createdTs();
					summary.date = expenseSummary.date().toString();
					summary.description = expenseSummary.description();
					summary.fileUploadsJson = expenseSummary.fileUploads();
					summary.evidencesJson = expenseSummary.evidences();
					summary.conveyanceType = intOrZero(expenseSummary.conveyanceType());
					summary.type = expenseSummary.type();
					summary.newApprovalModel = intOrZero(expenseSummary.newApprovalModel());
					summary.lastFullOrPartiallyApprovedAmount = doubleOrZero(expenseSummary.authorizationInfo().lastFullOrPartiallyApprovedAmount());
					summary.totalRequestedAmount = doubleOrZero(expenseSummary.authorizationInfo().totalRequestedAmount());
					// Same history rule as the fetch callbacks. Non-blank comment and reject
					// reason come from the newest entry; when that entry's actionPerformed is not
					// 0, the first entry with actionPerformed 1 overwrites comment, reject reason,
					// admin and reimbursement.
					List<SyncExpensesMutation.History> historyList = expenseSummary.authorizationInfo().history();
					if (historyList != null && historyList.size() > 0) {
						if (historyList.get(0).comment() != null && !historyList.get(0).comment().equals(""))
							summary.comment = historyList.get(0).comment();
						if (historyList.get(0).rejectReason() != null && !historyList.get(0).rejectReason().equals(""))
							summary.rejectReason = historyList.get(0).rejectReason();
						summary.lastActionAdminName = historyList.get(0).adminName();
						summary.reimbursementAmount = doubleOrZero(historyList.get(0).reimbursementAmount());
						if (intOrZero(historyList.get(0).actionPerformed()) != 0) {
							for (SyncExpensesMutation.History history : historyList) {
								if (history.actionPerformed() == 1) {
									summary.comment = history.comment();
									summary.rejectReason = history.rejectReason();
									summary.lastActionAdminName = history.adminName();
									summary.reimbursementAmount = doubleOrZero(history.reimbursementAmount());
									break;
								}
							}
						}
					}
					SyncExpensesMutation.PendingAdmin pendingAdmin = expenseSummary.authorizationInfo().pendingAdmin();
					// For status 3 a pending admin's name replaces the one taken from history.
					if (Integer.valueOf(expenseSummary.status()).equals(3) && pendingAdmin != null) {
						summary.lastActionAdminName = pendingAdmin.adminName();
					}
					SyncExpensesMutation.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = expenseSummary.authorizationInfo().lastFullOrPartiallyApprovedAuthorizationInfo();
					// Here the item and conveyance lists are always built, empty when the server
					// sends null, and always handed to the replace calls. The fetch callbacks
					// instead skip a null list.
					List<Expense> expenseDetails = new ArrayList<>();
					if (expenseSummary.expenseExpenseDetails() != null) {
						for (SyncExpensesMutation.ExpenseExpenseDetail expenseDetail : expenseSummary.expenseExpenseDetails()) {
							Expense expense = new Expense();
							expense.desc = expenseDetail.description();
							expense.amountClaimed = expenseDetail.amountClaimed();
							expense.ec = expenseDetail.category();
							expense.id = expenseDetail.expenseID();
							expense.expenseSummaryID = summary.id;
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).itemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (SyncExpensesMutation.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.expenseID(), expense.id)) {
											expense.status = intOrZero(itemAuthorizationInfo.status());
											// Status always comes from the newest history's
											// matching item. In the six listed states, the amount
											// comes from the last full or partial approval's
											// matching item, and stays as constructed when there
											// is none; in other states it comes from the history
											// item.
											if ((summary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || summary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || summary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (summary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo() != null) {
													for (SyncExpensesMutation.ItemAuthorizationInfo1 approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.expenseID(), expense.id)) {
															expense.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.reimbursementAmount());
															break;
														}
													}
												}
											} else
												expense.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.reimbursementAmount());
											break;
										}
									}
								}
							}
							expenseDetails.add(expense);
						}
					}
					List<Conveyance> conveyanceDetails = new ArrayList<>();
					if (expenseSummary.expenseConveyanceDetails() != null) {
						for (SyncExpensesMutation.ExpenseConveyanceDetail conveyanceDetail : expenseSummary.expenseConveyanceDetails()) {
							Conveyance conveyance = new Conveyance();
							conveyance.mode = conveyanceDetail.mode();
							conveyance.conveyanceID = conveyanceDetail.conveyanceID();
							conveyance.linkedOdoID = conveyanceDetail.linkedOdoID();
							conveyance.expenseSummaryID = summary.id;
							conveyance.amountClaimed = conveyanceDetail.amountClaimed();
							conveyance.distanceClaimed = doubleOrZero(conveyanceDetail.distanceClaimed());
							conveyance.fromJson = conveyanceDetail.from();
							conveyance.toJson = conveyanceDetail.to();
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).itemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (SyncExpensesMutation.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.conveyanceID(), conveyance.conveyanceID)) {
											conveyance.status = intOrZero(itemAuthorizationInfo.status());
											if ((summary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || summary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || summary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (summary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo() != null) {
													for (SyncExpensesMutation.ItemAuthorizationInfo1 approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.conveyanceID(), conveyance.conveyanceID)) {
															conveyance.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.reimbursementAmount());
															break;
														}
													}
												}
											} else
												conveyance.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.reimbursementAmount());
											break;
										}
									}
								}
							}
							conveyanceDetails.add(conveyance);
						}
					}
					// Conveyances are replaced before expense items, and both are written before
					// the custom fields and the summary.
					repository.expenseDao.replaceConveyanceDetails(conveyanceDetails, summary.id);
					repository.expenseDao.replaceExpenseDetails(expenseDetails, summary.id);
					// Cleared even when the server sends no custom fields, which leaves the claim
					// with none.
					repository.customFieldsDao2.deleteAllCustomFields(summary.id);
					List<SyncExpensesMutation.CustomFieldsComplex> customFieldsComplexList = expenseSummary.customFieldsComplex();
					if (customFieldsComplexList != null && customFieldsComplexList.size() > 0) {
						summary.customFields = new ArrayList<>(customFieldsComplexList.size());
						List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
						for (SyncExpensesMutation.CustomFieldsComplex customFieldsComplex : customFieldsComplexList) {
							CustomFieldsInput customFieldsInput = new CustomFieldsInput();
							customFieldsInput.id = summary.id;
							customFieldsInput.fieldID = customFieldsComplex.fieldID();
							if (customFieldsComplex.fieldValue() != null)
								customFieldsInput.fieldValue = customFieldsComplex.fieldValue();
							if (customFieldsComplex.fieldValue2() != null)
								customFieldsInput.fieldValue2 = customFieldsComplex.fieldValue2();
							if (customFieldsComplex.fieldValue3() != null)
								customFieldsInput.fieldValue3 = customFieldsComplex.fieldValue3();
							if (customFieldsComplex.selectedOptions() != null) {
								List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
								for (Integer selectedOption : customFieldsComplex.selectedOptions()) {
									CustomFieldsSelectedOptions options = new CustomFieldsSelectedOptions();
									options.selectedOption = selectedOption;
									options.id = customFieldsInput.id;
									options.fieldID = customFieldsInput.fieldID;
									selectedOptions.add(options);
								}
								repository.customFieldsDao2.upsertCustomFieldsOptions(selectedOptions);
								customFieldsInput.selectedOptions = selectedOptions;
							}
							if (customFieldsComplex.selectedFieldValues() != null) {
								List<CustomFieldsSelectedFieldValues> selectedFieldValuesList = new ArrayList<>();
								for (SyncExpensesMutation.SelectedFieldValue selectedFieldValue : customFieldsComplex.selectedFieldValues()) {
									// Entries with a null fieldValue are dropped; the kept ones
									// are stored with dirty false.
									if (selectedFieldValue.fieldValue() != null) {
										CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
										selectedFieldValues.fieldValue = selectedFieldValue.fieldValue();
										selectedFieldValues.fieldValue2 = selectedFieldValue.fieldValue2();
										selectedFieldValues.id = customFieldsInput.id;
										selectedFieldValues.fieldID = customFieldsInput.fieldID;
										selectedFieldValues.dirty = false;
										// A value holding a path such as "a/b/123.jpg" gives
										// customFieldID "123" and fileExt "jpg". Without a dot,
										// indexOf is -1: fileExt and customFieldID both become
										// the whole name.
										if (selectedFieldValue.fieldValue().contains("/")) {
											int i = selectedFieldValue.fieldValue().lastIndexOf("/");
											String string = selectedFieldValue.fieldValue().substring(i + 1);
											int index = string.indexOf(".");
											selectedFieldValues.fileExt = string.substring(index + 1);
											selectedFieldValues.customFieldID = index >= 0 ? string.substring(0, index) : string;
										} else {
											selectedFieldValues.customFieldID = customFieldsInput.customFieldID;
										}
										selectedFieldValuesList.add(selectedFieldValues);
									}
								}
								repository.customFieldsDao2.upsertCustomFieldsSelectedFieldValuesList(selectedFieldValuesList);
								customFieldsInput.selectedFieldValues = selectedFieldValuesList;
							}
							customFieldsInputs.add(customFieldsInput);
							repository.customFieldsDao2.upsertCustomFields(customFieldsInputs);
							summary.customFields.add(customFieldsInput);
						}
					}
					// Each server claim's summary is written after its items, conveyances and
					// custom fields.
					repository.expenseDao.upsertExpense(summary);
				}
			}
			// Each uploaded claim still in the list is finished locally. One flagged deleted is
			// removed along with its custom fields; any other is marked synced both in memory and
			// in the database. This pass runs after the server's rows are written, so a claim the
			// server also returned ends up synced either way.
			for (ExpenseSummary expenseSummary : allExpensesToBeSynced) {
				if(expenseSummary.deleted == 1) {
					repository.expenseDao.deleteExpensesForId(expenseSummary.id);
					repository.customFieldsDao2.deleteAllCustomFields(expenseSummary.id);
				} else {
					expenseSummary.synced = true;
					repository.expenseDao.markExpensesSynced(expenseSummary.id);
				}
			}
			// The new sync time is the phone's clock when this response is handled. The next
			// upload sends it as lastModified.
			syncStatus.syncedAt = System.currentTimeMillis();
			repository.updateSyncStatus(syncStatus);
			// Resolved only after every local write above has been made.
			completionSource.setResult(mutationResult);
		}
	}
}
