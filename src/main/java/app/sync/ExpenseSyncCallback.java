package app.sync;

import static app.sync.BaseDataRepository.doubleOrZero;
import static app.sync.BaseDataRepository.intOrZero;

import android.util.Log;

import c8.a_2;
import d8.p_2;
import k8.b_2;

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

import xc.l_2;

/**
 * Handles the reply to an expense upload: it stores server changes, removes deleted rows, marks
 * uploaded rows synced and moves the sync time forward.
 */
class ExpenseSyncCallback extends a_2.a_3<SyncExpensesMutation.Data> {

	final ExpenseRepository repository;
	final SyncMutationResult mutationResult;
	final l_2<SyncMutationResult> completionSource;
	final List<ExpenseSummary> allExpensesToBeSynced;
	private final SyncStatus syncStatus;

	ExpenseSyncCallback(ExpenseRepository repository, SyncMutationResult syncMutationResult, l_2<SyncMutationResult> completionSource, List<ExpenseSummary> allExpensesToBeSynced, SyncStatus syncStatus) {
		this.repository = repository;
		this.mutationResult = syncMutationResult;
		this.completionSource = completionSource;
		this.allExpensesToBeSynced = allExpensesToBeSynced;
		this.syncStatus = syncStatus;
	}

	@Override
	public void b(b_2 exception) {
		Log.i("ExpensesDataRepository", "exception -> " + exception.getMessage());
	}

	@Override
	public void f(p_2<SyncExpensesMutation.Data> response) {
		// With any API error nothing is written locally and the sync time is not advanced, so the
		// same rows are sent again on the next sync.
		if (response.c() != null) {
			mutationResult.success = false;
			completionSource.c(mutationResult);
		} else {
			SyncExpensesMutation.Data data = response.b();
			mutationResult.success = true;
			SyncExpensesMutation.SyncExpenses syncExpenses = data.getSyncExpenses();
			List<SyncExpensesMutation.InsertedOrUpdated> insertedOrUpdated = syncExpenses.getInsertedOrUpdated();
			List<String> deletedIds = syncExpenses.getDeletedIds();
			// Server deletions are also dropped from the uploaded list, so the synced marking
			// below does not touch rows that are gone.
			if (deletedIds != null) {
				mutationResult.downloadCount += deletedIds.size();
				for (String expensesSummaryID : deletedIds) {
					repository.expenseDao.deleteExpensesForId(expensesSummaryID);
					repository.customFieldsDao2.deleteAllCustomFields(expensesSummaryID);
					allExpensesToBeSynced.removeIf(expenseSummary -> expenseSummary.id.equals(expensesSummaryID));
				}
			}
			// Each returned summary replaces the local copy; its detail and custom-field rows are
			// rewritten from the reply.
			if (insertedOrUpdated != null) {
				mutationResult.downloadCount += insertedOrUpdated.size();
				for (SyncExpensesMutation.InsertedOrUpdated expenseSummary : insertedOrUpdated) {
					ExpenseSummary expense2 = new ExpenseSummary();
					expense2.synced = true;
					expense2.id = expenseSummary.getExpenseSummaryID();
					expense2.state = expenseSummary.getStatus();
					expense2.lastModifiedTs = expenseSummary.getLastModifiedTs();
					expense2.createdTs = expenseSummary.getCreatedTs();
					expense2.date = expenseSummary.getDate().toString();
					expense2.description = expenseSummary.getDescription();
					expense2.fileUploadsJson = expenseSummary.getFileUploads();
					expense2.evidencesJson = expenseSummary.getEvidences();
					expense2.conveyanceType = intOrZero(expenseSummary.getConveyanceType());
					expense2.type = expenseSummary.getType();
					expense2.newApprovalModel = intOrZero(expenseSummary.getNewApprovalModel());
					// These getAuthorizationInfo calls assume it is non-null; a reply without it
					// throws here.
					expense2.lastFullOrPartiallyApprovedAmount = doubleOrZero(expenseSummary.getAuthorizationInfo().getLastFullOrPartiallyApprovedAmount());
					expense2.totalRequestedAmount = doubleOrZero(expenseSummary.getAuthorizationInfo().getTotalRequestedAmount());
					List<SyncExpensesMutation.History> historyList = expenseSummary.getAuthorizationInfo().getHistory();
					if (historyList != null && historyList.size() > 0) {
						// The newest history entry gives the defaults; an empty comment or reject
						// reason keeps the earlier value, which is null on a new object.
						if (historyList.get(0).getComment() != null && !historyList.get(0).getComment().equals(""))
							expense2.comment = historyList.get(0).getComment();
						if (historyList.get(0).getRejectReason() != null && !historyList.get(0).getRejectReason().equals(""))
							expense2.rejectReason = historyList.get(0).getRejectReason();
						expense2.lastActionAdminName = historyList.get(0).getAdminName();
						expense2.reimbursementAmount = doubleOrZero(historyList.get(0).getReimbursementAmount());
						// When the newest entry's action is not 0, the first entry with action 1
						// overrides all four values, even with null or empty ones.
						if (intOrZero(historyList.get(0).getActionPerformed()) != 0) {
							for (SyncExpensesMutation.History history : historyList) {
								if (history.getActionPerformed() == 1) {
									expense2.comment = history.getComment();
									expense2.rejectReason = history.getRejectReason();
									expense2.lastActionAdminName = history.getAdminName();
									expense2.reimbursementAmount = doubleOrZero(history.getReimbursementAmount());
									break;
								}
							}
						}
					}
					SyncExpensesMutation.PendingAdmin pendingAdmin = expenseSummary.getAuthorizationInfo().getPendingAdmin();
					// For status 3 the admin shown is the pending admin, not the last actor.
					if (Integer.valueOf(expenseSummary.getStatus()).equals(3) && pendingAdmin != null) {
						expense2.lastActionAdminName = pendingAdmin.getAdminName();
					}
					SyncExpensesMutation.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = expenseSummary.getAuthorizationInfo().getLastFullOrPartiallyApproved();
					List<Expense> expenseDetails = new ArrayList<>();
					if (expenseSummary.getExpenseExpenseDetails() != null) {
						for (SyncExpensesMutation.ExpenseExpenseDetail expenseDetail : expenseSummary.getExpenseExpenseDetails()) {
							Expense expense1 = new Expense();
							expense1.desc = expenseDetail.getDescription();
							expense1.amountClaimed = expenseDetail.getAmountClaimed();
							expense1.ec = expenseDetail.getCategory();
							expense1.id = expenseDetail.getExpenseID();
							expense1.expenseSummaryID = expense2.id;
							// Item status comes from the newest history entry. For the listed
							// approved and partial states the reimbursement comes from the last
							// full or partial approval; in other states it comes from the entry
							// itself. No match leaves the defaults.
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).getItemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (SyncExpensesMutation.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.getExpenseID(), expense1.id)) {
											expense1.status = intOrZero(itemAuthorizationInfo.getStatus());
											if ((expense2.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expense2.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expense2.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expense2.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expense2.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expense2.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
													for (SyncExpensesMutation.LastApprovedItemAuthorizationInfo approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.getExpenseID(), expense1.id)) {
															expense1.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.getReimbursementAmount());
															break;
														}
													}
												}
											} else
												expense1.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.getReimbursementAmount());
											break;
										}
									}
								}
							}
							expenseDetails.add(expense1);
						}
					}
					List<Conveyance> conveyanceDetails = new ArrayList<>();
					if (expenseSummary.getExpenseConveyanceDetails() != null) {
						for (SyncExpensesMutation.ExpenseConveyanceDetail conveyanceDetail : expenseSummary.getExpenseConveyanceDetails()) {
							Conveyance conveyance1 = new Conveyance();
							conveyance1.mode = conveyanceDetail.getMode();
							conveyance1.conveyanceID = conveyanceDetail.getConveyanceID();
							conveyance1.linkedOdoID = conveyanceDetail.getLinkedOdoID();
							conveyance1.expenseSummaryID = expense2.id;
							conveyance1.amountClaimed = conveyanceDetail.getAmountClaimed();
							conveyance1.distanceClaimed = doubleOrZero(conveyanceDetail.getDistanceClaimed());
							conveyance1.fromJson = conveyanceDetail.getFrom();
							conveyance1.toJson = conveyanceDetail.getTo();
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).getItemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (SyncExpensesMutation.ItemAuthorizationInfo itemAuthorizationInfo1 : statuses) {
										if (itemAuthorizationInfo1 != null && Objects.equals(itemAuthorizationInfo1.getConveyanceID(), conveyance1.conveyanceID)) {
											conveyance1.status = intOrZero(itemAuthorizationInfo1.getStatus());
											if ((expense2.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expense2.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expense2.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expense2.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expense2.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expense2.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
													for (SyncExpensesMutation.LastApprovedItemAuthorizationInfo itemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
														if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.getConveyanceID(), conveyance1.conveyanceID)) {
															conveyance1.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.getReimbursementAmount());
															break;
														}
													}
												}
											} else
												conveyance1.reimbursementAmount = doubleOrZero(itemAuthorizationInfo1.getReimbursementAmount());
											break;
										}
									}
								}
							}
							conveyanceDetails.add(conveyance1);
						}
					}
					// Detail rows are always replaced, so a reply with no details clears the local
					// rows.
					repository.expenseDao.replaceConveyanceDetails(conveyanceDetails, expense2.id);
					repository.expenseDao.replaceExpenseDetails(expenseDetails, expense2.id);
					// Old custom fields are removed first, so fields left out of the reply do not
					// stay stored.
					repository.customFieldsDao2.deleteAllCustomFields(expense2.id);
					List<SyncExpensesMutation.CustomFieldsComplex> customFieldsComplexList = expenseSummary.getCustomFieldsComplex();
					if (customFieldsComplexList != null && customFieldsComplexList.size() > 0) {
						expense2.customFields = new ArrayList<>(customFieldsComplexList.size());
						List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
						for (SyncExpensesMutation.CustomFieldsComplex customFieldsComplex : customFieldsComplexList) {
							CustomFieldsInput customFieldsInput = new CustomFieldsInput();
							customFieldsInput.id = expense2.id;
							customFieldsInput.fieldID = customFieldsComplex.getFieldID();
							if (customFieldsComplex.getFieldValue() != null)
								customFieldsInput.fieldValue = customFieldsComplex.getFieldValue();
							if (customFieldsComplex.getFieldValue2() != null)
								customFieldsInput.fieldValue2 = customFieldsComplex.getFieldValue2();
							if (customFieldsComplex.getFieldValue3() != null)
								customFieldsInput.fieldValue3 = customFieldsComplex.getFieldValue3();
							if (customFieldsComplex.getSelectedOptions() != null) {
								List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
								for (Integer selectedOption : customFieldsComplex.getSelectedOptions()) {
									CustomFieldsSelectedOptions options = new CustomFieldsSelectedOptions();
									options.selectedOption = selectedOption;
									options.id = customFieldsInput.id;
									options.fieldID = customFieldsInput.fieldID;
									selectedOptions.add(options);
								}
								repository.customFieldsDao2.upsertCustomFieldsOptions(selectedOptions);
								customFieldsInput.selectedOptions = selectedOptions;
							}
							if (customFieldsComplex.getSelectedFieldValues() != null) {
								List<CustomFieldsSelectedFieldValues> selectedFieldValuesList = new ArrayList<>();
								for (SyncExpensesMutation.SelectedFieldValue selectedFieldValue : customFieldsComplex.getSelectedFieldValues()) {
									if (selectedFieldValue.getFieldValue() != null) {
										CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
										selectedFieldValues.fieldValue = selectedFieldValue.getFieldValue();
										selectedFieldValues.fieldValue2 = selectedFieldValue.getFieldValue2();
										selectedFieldValues.id = customFieldsInput.id;
										selectedFieldValues.fieldID = customFieldsInput.fieldID;
										selectedFieldValues.dirty = false;
										// A value holding a path such as "a/b/123.jpg" gives
										// customFieldID "123" and fileExt "jpg". Without a dot,
										// indexOf is -1: fileExt becomes the whole name and
										// substring(0, -1) throws.
										if (selectedFieldValue.getFieldValue().contains("/")) {
											int i = selectedFieldValue.getFieldValue().lastIndexOf("/");
											String string = selectedFieldValue.getFieldValue().substring(i + 1);
											int index = string.indexOf(".");
											selectedFieldValues.fileExt = string.substring(index + 1);
											selectedFieldValues.customFieldID = string.substring(0, index);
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
							// The list grows with each field and is written again on every pass,
							// so the earlier entries are upserted again too.
							repository.customFieldsDao2.upsertCustomFields(customFieldsInputs);
							expense2.customFields.add(customFieldsInput);
						}
					}
					repository.expenseDao.upsertExpense(expense2);
				}
			}
			// Every row that was uploaded is now settled: the ones flagged deleted are removed
			// locally, the others are marked synced.
			for (ExpenseSummary expenseSummary : allExpensesToBeSynced) {
				if(expenseSummary.deleted == 1) {
					repository.expenseDao.deleteExpensesForId(expenseSummary.id);
					repository.customFieldsDao2.deleteAllCustomFields(expenseSummary.id);
				} else {
					expenseSummary.synced = true;
					repository.expenseDao.markExpensesSynced(expenseSummary.id);
				}
			}
			// Device time, not a server time, is stored as the next syncedAt.
			syncStatus.syncedAt = System.currentTimeMillis();
			repository.updateSyncStatus(syncStatus);
			completionSource.c(mutationResult);
		}
	}
}
