package app.sync;

import static app.sync.BaseDataRepository.doubleOrZero;
import static app.sync.BaseDataRepository.intOrZero;

import c8.a_2;
import d8.p_2;
import k8.b_2;

import app.telvonex.GetExpensesBySummaryIdQuery;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import xc.l_2;

/**
 * Fetches a single summary. It keeps the local row when that row is at least as new, and otherwise
 * stores and returns the server copy.
 */
class ExpenseSummaryFetchCallback extends a_2.a_3<GetExpensesBySummaryIdQuery.Data> {

	private final ExpenseRepository repository;
	private final l_2<ExpenseSummary> completionSource;
	private final String expenseSummaryId;

	ExpenseSummaryFetchCallback(ExpenseRepository expenseRepository, l_2<ExpenseSummary> completionSource, String expenseSummaryID) {
		this.repository = expenseRepository;
		this.completionSource = completionSource;
		this.expenseSummaryId = expenseSummaryID;
	}

	@Override
	public void b(b_2 exception) {
		// A transport error fails the task with the library exception.
		completionSource.b(exception);
	}

	@Override
	public void f(p_2<GetExpensesBySummaryIdQuery.Data> response) {
		var apiErrors = response.c();
		if (apiErrors != null) {
			// Only the first API error is reported; the employee query reports the last one.
			completionSource.b(new Exception(apiErrors.get(0).a()));
		} else {
			GetExpensesBySummaryIdQuery.Data data = response.b();
			ExpenseSummary expenseSummary = null;
			// Missing data, or a missing expense, completes with null instead of failing.
			if (data != null) {
				GetExpensesBySummaryIdQuery.Expense2 expenses = data.getExpense();
				if (expenses != null) {
					var dbExpenseSummary = repository.expenseDao.getExpenseBySummaryIDFromDB(expenseSummaryId);
					// For a stale server copy, the local row is returned with its details loaded
					// and nothing is written. The check assumes the server history is non-null and
					// non-empty.
					if(dbExpenseSummary != null && dbExpenseSummary.lastActionAdminName != null && dbExpenseSummary.lastModifiedTs >= expenses.getLastModifiedTs() && Objects.equals(dbExpenseSummary.lastActionAdminName, expenses.getAuthorizationInfo().getHistory().get(0).getAdminName())) {
						dbExpenseSummary.expenses = repository.expenseDao.getAllExpenseDetailsForExpenseID(dbExpenseSummary.id);
						dbExpenseSummary.conveyances = repository.expenseDao.getAllConveyanceDetailsForExpenseID(dbExpenseSummary.id);
						completionSource.c(dbExpenseSummary);
						return;
					}
					expenseSummary = new ExpenseSummary();
					expenseSummary.synced = true;
					expenseSummary.id = expenses.getExpenseSummaryID();
					expenseSummary.state = expenses.getStatus();
					expenseSummary.lastModifiedTs = expenses.getLastModifiedTs();
					expenseSummary.createdTs = expenses.getCreatedTs();
					expenseSummary.date = expenses.getDate().toString();
					expenseSummary.description = expenses.getDescription();
					expenseSummary.type = expenses.getType();
					expenseSummary.evidencesJson = expenses.getEvidences();
					expenseSummary.conveyanceType = intOrZero(expenses.getConveyanceType());
					expenseSummary.fileUploadsJson = expenses.getFileUploads();
					expenseSummary.newApprovalModel = intOrZero(expenses.getNewApprovalModel());
					expenseSummary.lastFullOrPartiallyApprovedAmount = doubleOrZero(expenses.getAuthorizationInfo().getLastFullOrPartiallyApprovedAmount());
					expenseSummary.totalRequestedAmount = doubleOrZero(expenses.getAuthorizationInfo().getTotalRequestedAmount());
					List<GetExpensesBySummaryIdQuery.History> historyList = expenses.getAuthorizationInfo().getHistory();
					if (historyList != null && historyList.size() > 0) {
						// Defaults come from the newest entry; empty strings do not replace them.
						if (historyList.get(0).getComment() != null && !historyList.get(0).getComment().equals(""))
							expenseSummary.comment = historyList.get(0).getComment();
						if (historyList.get(0).getRejectReason() != null && !historyList.get(0).getRejectReason().equals(""))
							expenseSummary.rejectReason = historyList.get(0).getRejectReason();
						expenseSummary.lastActionAdminName = historyList.get(0).getAdminName();
						expenseSummary.reimbursementAmount = doubleOrZero(historyList.get(0).getReimbursementAmount());
						// A non-zero newest action lets the first entry with action 1 override the
						// defaults, even with null values.
						if (intOrZero(historyList.get(0).getActionPerformed()) != 0) {
							for (GetExpensesBySummaryIdQuery.History history1 : historyList) {
								if (history1.getActionPerformed() == 1) {
									expenseSummary.comment = history1.getComment();
									expenseSummary.rejectReason = history1.getRejectReason();
									expenseSummary.lastActionAdminName = history1.getAdminName();
									expenseSummary.reimbursementAmount = doubleOrZero(history1.getReimbursementAmount());
									break;
								}
							}
						}
					}
					GetExpensesBySummaryIdQuery.PendingAdmin pendingAdmin = expenses.getAuthorizationInfo().getPendingAdmin();
					// Status 3 shows the pending admin.
					if (Integer.valueOf(expenses.getStatus()).equals(3) && pendingAdmin != null)
						expenseSummary.lastActionAdminName = pendingAdmin.getAdminName();

					GetExpensesBySummaryIdQuery.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = expenses.getAuthorizationInfo().getLastFullOrPartiallyApproved();
					if (expenses.getExpenseExpenseDetails() != null) {
						List<Expense> expenseDetails = new ArrayList<>();
						for (GetExpensesBySummaryIdQuery.ExpenseExpenseDetail expenseDetail : expenses.getExpenseExpenseDetails()) {
							Expense expense1 = new Expense();
							expense1.desc = expenseDetail.getDescription();
							expense1.amountClaimed = expenseDetail.getAmountClaimed();
							expense1.ec = expenseDetail.getCategory();
							expense1.id = expenseDetail.getExpenseID();
							expense1.expenseSummaryID = expenseSummary.id;
							// status and reimbursement amount of this expense from the latest history entry
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).getItemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (GetExpensesBySummaryIdQuery.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.getExpenseID(), expense1.id)) {
											expense1.status = intOrZero(itemAuthorizationInfo.getStatus());
											// In the approved and partial states, the
											// reimbursement is taken from the last full or partial
											// approval.
											if ((expenseSummary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
													for (GetExpensesBySummaryIdQuery.ApprovedItemAuthorizationInfo approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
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
						// Set on the returned object so the caller gets the details without a
						// second query.
						expenseSummary.expenses = expenseDetails;
						repository.expenseDao.replaceExpenseDetails(expenseDetails, expenseSummary.id);
					}
					if (expenses.getExpenseConveyanceDetails() != null) {
						List<Conveyance> conveyanceDetails = new ArrayList<>();
						for (GetExpensesBySummaryIdQuery.ExpenseConveyanceDetail conveyanceDetail : expenses.getExpenseConveyanceDetails()) {
							Conveyance conveyance1 = new Conveyance();
							conveyance1.mode = conveyanceDetail.getMode();
							conveyance1.conveyanceID = conveyanceDetail.getConveyanceID();
							conveyance1.expenseSummaryID = expenseSummary.id;
							conveyance1.amountClaimed = conveyanceDetail.getAmountClaimed();
							conveyance1.linkedOdoID = conveyanceDetail.getLinkedOdoID();
							conveyance1.fromJson = conveyanceDetail.getFrom();
							conveyance1.toJson = conveyanceDetail.getTo();
							conveyance1.distanceClaimed = doubleOrZero(conveyanceDetail.getDistanceClaimed());
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).getItemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (GetExpensesBySummaryIdQuery.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.getConveyanceID(), conveyance1.conveyanceID)) {
											conveyance1.status = intOrZero(itemAuthorizationInfo.getStatus());
											if ((expenseSummary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
													for (GetExpensesBySummaryIdQuery.ApprovedItemAuthorizationInfo approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.getConveyanceID(), conveyance1.conveyanceID)) {
															conveyance1.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.getReimbursementAmount());
															break;
														}
													}
												}
											} else
												conveyance1.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.getReimbursementAmount());
											break;
										}
									}
								}
							}
							conveyanceDetails.add(conveyance1);
						}
						expenseSummary.conveyances = conveyanceDetails;
						repository.expenseDao.replaceConveyanceDetails(conveyanceDetails, expenseSummary.id);
					}
					// Cleared before rewriting, so fields that are gone on the server are dropped
					// locally.
					repository.customFieldsDao2.deleteAllCustomFields(expenseSummary.id);
					List<GetExpensesBySummaryIdQuery.CustomFieldsComplex> customFieldsComplexList = expenses.getCustomFieldsComplex();
					if (customFieldsComplexList != null && customFieldsComplexList.size() > 0) {
						expenseSummary.customFields = new ArrayList<>(customFieldsComplexList.size());
						List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
						for (GetExpensesBySummaryIdQuery.CustomFieldsComplex customFieldsComplex : customFieldsComplexList) {
							CustomFieldsInput customFieldsInput = new CustomFieldsInput();
							customFieldsInput.id = expenseSummary.id;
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
								for (GetExpensesBySummaryIdQuery.SelectedFieldValue selectedFieldValue : customFieldsComplex.getSelectedFieldValues()) {
									if (selectedFieldValue.getFieldValue() != null) {
										CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
										selectedFieldValues.fieldValue = selectedFieldValue.getFieldValue();
										selectedFieldValues.fieldValue2 = selectedFieldValue.getFieldValue2();
										selectedFieldValues.id = customFieldsInput.id;
										selectedFieldValues.fieldID = customFieldsInput.fieldID;
										selectedFieldValues.dirty = false;
										// "d/77.png" gives customFieldID "77" and fileExt "png"; a
										// final segment without a dot throws here.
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
							// Written again for every field, so the earlier fields are upserted
							// more than once.
							repository.customFieldsDao2.upsertCustomFields(customFieldsInputs);
							expenseSummary.customFields.add(customFieldsInput);
						}
					}
					repository.expenseDao.upsertExpense(expenseSummary);
				}
			}
			// Null when the reply held no expense.
			completionSource.c(expenseSummary);
		}
	}
}
