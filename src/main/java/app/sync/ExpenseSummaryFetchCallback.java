/*
 * Imports one claim fetched by summary ID and resolves a Task with it.
 * ExpenseRepository.fetchExpenseSummary enqueues this callback with the requested ID. A transport
 * failure or any GraphQL error fails the task, and a missing claim resolves it with null. When the
 * stored row is not superseded by the server copy, that row is returned with its details read from
 * the database. Otherwise the server copy is rebuilt, written through expenseDao and
 * customFieldsDao2, and returned. The mapping matches the list import, but here the built items
 * and conveyances are also kept on the returned summary.
 */
package app.sync;

import static app.sync.BaseDataRepository.doubleOrZero;
import static app.sync.BaseDataRepository.intOrZero;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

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

import com.google.android.gms.tasks.TaskCompletionSource;

class ExpenseSummaryFetchCallback extends ApolloCall.Callback<GetExpensesBySummaryIdQuery.Data> {

	private final ExpenseRepository repository;
	private final TaskCompletionSource<ExpenseSummary> completionSource;
	/**
	 * Used only to look up the stored row; the rebuilt summary takes its ID from the response.
	 */
	private final String expenseSummaryId;

	ExpenseSummaryFetchCallback(ExpenseRepository expenseRepository, TaskCompletionSource<ExpenseSummary> completionSource, String expenseSummaryID) {
		this.repository = expenseRepository;
		this.completionSource = completionSource;
		this.expenseSummaryId = expenseSummaryID;
	}

	@Override
	public void onFailure(ApolloException exception) {
		completionSource.setException(exception);
	}

	@Override
	public void onResponse(Response<GetExpensesBySummaryIdQuery.Data> response) {
		// Unlike the list import, the first error's message is used: errors [A, B] fail the task
		// with A's message.
		var apiErrors = response.errors();
		if (apiErrors != null) {
			completionSource.setException(new Exception(apiErrors.get(0).message()));
		} else {
			GetExpensesBySummaryIdQuery.Data data = response.data();
			// Stays null when data or the expense is missing, so the task then resolves with null
			// instead of failing.
			ExpenseSummary expenseSummary = null;
			if (data != null) {
				GetExpensesBySummaryIdQuery.Expense2 expenses = data.getExpense();
				if (expenses != null) {
					var dbExpenseSummary = repository.expenseDao.getExpenseBySummaryIDFromDB(expenseSummaryId);
					// For a stale server copy, the local row is returned with its details loaded
					// and nothing is written. An empty or missing server history never matches.
					if(dbExpenseSummary != null && dbExpenseSummary.lastActionAdminName != null && dbExpenseSummary.lastModifiedTs >= expenses.lastModifiedTs() && expenses.authorizationInfo().history() != null && !expenses.authorizationInfo().history().isEmpty() && Objects.equals(dbExpenseSummary.lastActionAdminName, expenses.authorizationInfo().history().get(0).adminName())) {
						// Items and conveyances are loaded so the returned row carries details as
						// a rebuilt one would. The return keeps the task from being set a second
						// time below.
						dbExpenseSummary.expenses = repository.expenseDao.getAllExpenseDetailsForExpenseID(dbExpenseSummary.id);
						dbExpenseSummary.conveyances = repository.expenseDao.getAllConveyanceDetailsForExpenseID(dbExpenseSummary.id);
						completionSource.setResult(dbExpenseSummary);
						return;
					}
					// A new object is filled, so any field not set here reaches upsertExpense with
					// a fresh summary's value rather than the stored one.
					expenseSummary = new ExpenseSummary();
					expenseSummary.synced = true;
					expenseSummary.id = expenses.expenseSummaryID();
					expenseSummary.state = expenses.status();
					expenseSummary.lastModifiedTs = expenses.lastModifiedTs();
					expenseSummary.createdTs = expenses.createdTs();
					expenseSummary.date = expenses.date().toString();
					expenseSummary.description = expenses.description();
					expenseSummary.type = expenses.type();
					expenseSummary.evidencesJson = expenses.evidences();
					expenseSummary.conveyanceType = intOrZero(expenses.conveyanceType());
					expenseSummary.fileUploadsJson = expenses.fileUploads();
					expenseSummary.newApprovalModel = intOrZero(expenses.newApprovalModel());
					expenseSummary.lastFullOrPartiallyApprovedAmount = doubleOrZero(expenses.authorizationInfo().lastFullOrPartiallyApprovedAmount());
					expenseSummary.totalRequestedAmount = doubleOrZero(expenses.authorizationInfo().totalRequestedAmount());
					// The newest entry supplies comment and reject reason only when non-blank.
					// When its actionPerformed is not 0, the first entry with actionPerformed 1
					// overwrites comment, reject reason, admin and reimbursement, blank values
					// included. Entries [(2, "late receipt"), (1, "")] leave comment as "".
					List<GetExpensesBySummaryIdQuery.History> historyList = expenses.authorizationInfo().history();
					if (historyList != null && historyList.size() > 0) {
						if (historyList.get(0).comment() != null && !historyList.get(0).comment().equals(""))
							expenseSummary.comment = historyList.get(0).comment();
						if (historyList.get(0).rejectReason() != null && !historyList.get(0).rejectReason().equals(""))
							expenseSummary.rejectReason = historyList.get(0).rejectReason();
						expenseSummary.lastActionAdminName = historyList.get(0).adminName();
						expenseSummary.reimbursementAmount = doubleOrZero(historyList.get(0).reimbursementAmount());
						if (intOrZero(historyList.get(0).actionPerformed()) != 0) {
							for (GetExpensesBySummaryIdQuery.History history : historyList) {
								if (intOrZero(history.actionPerformed()) == 1) {
									expenseSummary.comment = history.comment();
									expenseSummary.rejectReason = history.rejectReason();
									expenseSummary.lastActionAdminName = history.adminName();
									expenseSummary.reimbursementAmount = doubleOrZero(history.reimbursementAmount());
									break;
								}
							}
						}
					}
					GetExpensesBySummaryIdQuery.PendingAdmin pendingAdmin = expenses.authorizationInfo().pendingAdmin();
					// This comes after the history step, so for status 3 a pending admin's name
					// replaces either name taken from history.
					if (Integer.valueOf(expenses.status()).equals(3) && pendingAdmin != null)
						expenseSummary.lastActionAdminName = pendingAdmin.adminName();

					// Shared by the expense-item and conveyance loops for this claim.
					GetExpensesBySummaryIdQuery.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = expenses.authorizationInfo().lastFullOrPartiallyApprovedAuthorizationInfo();
					if (expenses.expenseExpenseDetails() != null) {
						List<Expense> expenseDetails = new ArrayList<>();
						for (GetExpensesBySummaryIdQuery.ExpenseExpenseDetail expenseDetail : expenses.expenseExpenseDetails()) {
							Expense expense = new Expense();
							expense.desc = expenseDetail.description();
							expense.amountClaimed = expenseDetail.amountClaimed();
							expense.ec = expenseDetail.category();
							expense.id = expenseDetail.expenseID();
							expense.expenseSummaryID = expenseSummary.id;
							// status and reimbursement amount of this expense from the latest history entry
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).itemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (GetExpensesBySummaryIdQuery.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.expenseID(), expense.id)) {
											expense.status = intOrZero(itemAuthorizationInfo.status());
											// In the six states listed here, the amount comes
											// instead from the last full or partial approval's
											// item with the same expenseID. For example, history
											// 50 and approval 70 in PAID_OUT give 70. In PAID_OUT
											// with no matching approval item, the amount keeps a
											// new Expense's value. In any unlisted state the
											// amount is 50.
											if ((expenseSummary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo() != null) {
													for (GetExpensesBySummaryIdQuery.ItemAuthorizationInfo1 approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.expenseID(), expense.id)) {
															expense.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.reimbursementAmount());
															break;
														}
													}
												}
											} else
												expense.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.reimbursementAmount());
											// Stops at the first history item for this expense.
											break;
										}
									}
								}
							}
							expenseDetails.add(expense);
						}
						// Kept on the returned summary as well as written. When the server sends
						// no list, this field is left unset and the stored item rows are not
						// touched.
						expenseSummary.expenses = expenseDetails;
						repository.expenseDao.replaceExpenseDetails(expenseDetails, expenseSummary.id);
					}
					// Conveyances use the same rules, matched on conveyanceID, and are likewise
					// both attached and written.
					if (expenses.expenseConveyanceDetails() != null) {
						List<Conveyance> conveyanceDetails = new ArrayList<>();
						for (GetExpensesBySummaryIdQuery.ExpenseConveyanceDetail conveyanceDetail : expenses.expenseConveyanceDetails()) {
							Conveyance conveyance = new Conveyance();
							conveyance.mode = conveyanceDetail.mode();
							conveyance.conveyanceID = conveyanceDetail.conveyanceID();
							conveyance.expenseSummaryID = expenseSummary.id;
							conveyance.amountClaimed = conveyanceDetail.amountClaimed();
							conveyance.linkedOdoID = conveyanceDetail.linkedOdoID();
							conveyance.fromJson = conveyanceDetail.from();
							conveyance.toJson = conveyanceDetail.to();
							conveyance.distanceClaimed = doubleOrZero(conveyanceDetail.distanceClaimed());
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).itemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (GetExpensesBySummaryIdQuery.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.conveyanceID(), conveyance.conveyanceID)) {
											conveyance.status = intOrZero(itemAuthorizationInfo.status());
											if ((expenseSummary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo() != null) {
													for (GetExpensesBySummaryIdQuery.ItemAuthorizationInfo1 approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo()) {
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
						expenseSummary.conveyances = conveyanceDetails;
						repository.expenseDao.replaceConveyanceDetails(conveyanceDetails, expenseSummary.id);
					}
					// Cleared before rebuilding so the stored custom fields match the server's
					// set, which may be empty.
					repository.customFieldsDao2.deleteAllCustomFields(expenseSummary.id);
					List<GetExpensesBySummaryIdQuery.CustomFieldsComplex> customFieldsComplexList = expenses.customFieldsComplex();
					if (customFieldsComplexList != null && customFieldsComplexList.size() > 0) {
						expenseSummary.customFields = new ArrayList<>(customFieldsComplexList.size());
						List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
						for (GetExpensesBySummaryIdQuery.CustomFieldsComplex customFieldsComplex : customFieldsComplexList) {
							CustomFieldsInput customFieldsInput = new CustomFieldsInput();
							customFieldsInput.id = expenseSummary.id;
							customFieldsInput.fieldID = customFieldsComplex.fieldID();
							if (customFieldsComplex.fieldValue() != null)
								customFieldsInput.fieldValue = customFieldsComplex.fieldValue();
							if (customFieldsComplex.fieldValue2() != null)
								customFieldsInput.fieldValue2 = customFieldsComplex.fieldValue2();
							if (customFieldsComplex.fieldValue3() != null)
								customFieldsInput.fieldValue3 = customFieldsComplex.fieldValue3();
							// Each option becomes a row keyed by claim ID and fieldID, upserted
							// before the field row.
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
								for (GetExpensesBySummaryIdQuery.SelectedFieldValue selectedFieldValue : customFieldsComplex.selectedFieldValues()) {
									// Entries with a null fieldValue are dropped; the kept ones
									// are stored with dirty false.
									if (selectedFieldValue.fieldValue() != null) {
										CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
										selectedFieldValues.fieldValue = selectedFieldValue.fieldValue();
										selectedFieldValues.fieldValue2 = selectedFieldValue.fieldValue2();
										selectedFieldValues.id = customFieldsInput.id;
										selectedFieldValues.fieldID = customFieldsInput.fieldID;
										selectedFieldValues.dirty = false;
										// "d/77.png" gives customFieldID "77" and fileExt "png"; a
										// final segment without a dot becomes both.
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
							expenseSummary.customFields.add(customFieldsInput);
						}
					}
					// Written last; this same object, with items, conveyances and custom fields
					// attached, resolves the task.
					repository.expenseDao.upsertExpense(expenseSummary);
				}
			}
			// Resolves with null when data or the expense was missing.
			completionSource.setResult(expenseSummary);
		}
	}
}
