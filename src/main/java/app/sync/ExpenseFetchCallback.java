/*
 * Imports the server's answer to the employee expense query into the local database, then
 * completes a Boolean task. ExpenseRepository.sendExpensesRequest enqueues this callback. A
 * transport failure or a response carrying GraphQL errors fails the task. Otherwise each returned
 * claim is compared with its stored summary and is either left alone or rebuilt. A rebuilt claim
 * has its expense items, conveyances and custom fields written through the repository's expenseDao
 * and customFieldsDao2, and its summary written last. The task is set only after every claim is
 * handled, so a caller that reads the database on success sees all the written rows.
 */
package app.sync;

import static app.sync.BaseDataRepository.doubleOrZero;
import static app.sync.BaseDataRepository.intOrZero;

import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import app.telvonex.GetExpensesByEmployeeIDQuery;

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

class ExpenseFetchCallback extends ApolloCall.Callback<GetExpensesByEmployeeIDQuery.Data> {
    private final ExpenseRepository repository;
    /**
     * Set exactly once on every path through onFailure and onResponse; a TaskCompletionSource
     * throws if its result or exception is set a second time.
     */
    private final TaskCompletionSource<Boolean> completionSource;

    ExpenseFetchCallback(ExpenseRepository repository, TaskCompletionSource<Boolean> completionSource) {
        this.repository = repository;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApolloException exception) {
        Log.d("ExpensesDataRepository", "exception -> " + exception.getMessage());
        // A transport error fails the task.
        completionSource.setException(exception);
    }

    @Override
    public void onResponse(Response<GetExpensesByEmployeeIDQuery.Data> response) {
        // GraphQL errors take priority over any data in the same response: nothing is written, and
        // the task fails with the message of the last error. For errors [A, B] the exception
        // carries B's message.
        List<Error> apiErrors = response.errors();
        if (apiErrors != null) {
            completionSource.setException(new Exception(apiErrors.get(apiErrors.size() - 1).message()));
        } else {
            GetExpensesByEmployeeIDQuery.Data data = response.data();
            List<GetExpensesByEmployeeIDQuery.Expense2> expensesList = data.getExpenses();

            // A null expense list writes nothing but still completes the task with true, the same
            // result a full import gives.
            if (expensesList != null) {
                for (GetExpensesByEmployeeIDQuery.Expense2 expenses : expensesList) {
                    // The stored row is read before anything for this ID is written, so the skip
                    // test below compares the server copy with what the phone had.
                    ExpenseSummary expenseSummary = repository.expenseDao.getExpenseBySummaryIDFromDB(expenses.getExpenseSummaryID());
                    // A local row is skipped when it is not older than the server copy and has the
                    // same admin as the newest history entry. A null or empty history never
                    // skips the row.
                    if(expenseSummary != null && expenseSummary.lastActionAdminName != null && expenseSummary.lastModifiedTs >= expenses.getLastModifiedTs() && expenses.getAuthorizationInfo().getHistory() != null && !expenses.getAuthorizationInfo().getHistory().isEmpty() && Objects.equals(expenseSummary.lastActionAdminName, expenses.getAuthorizationInfo().getHistory().get(0).getAdminName())) {
                        continue;
                    }
                    // A new object is filled instead of the stored one. Any field not set below
                    // therefore reaches upsertExpense with the value a fresh ExpenseSummary has,
                    // not the stored value. synced is true because this row comes from the server.
                    expenseSummary = new ExpenseSummary();
                    expenseSummary.synced = true;
                    expenseSummary.id = expenses.getExpenseSummaryID();
                    expenseSummary.state = expenses.getStatus();
                    expenseSummary.lastModifiedTs = expenses.getLastModifiedTs();
                    expenseSummary.createdTs = expenses.getCreatedTs();
                    // The date is stored as the toString() text of whatever type the query
                    // returns, so its format follows that type.
                    expenseSummary.date = expenses.getDate().toString();
                    expenseSummary.description = expenses.getDescription();
                    expenseSummary.type = expenses.getType();
                    expenseSummary.evidencesJson = expenses.getEvidences();
					expenseSummary.conveyanceType = intOrZero(expenses.getConveyanceType());
                    expenseSummary.fileUploadsJson = expenses.getFileUploads();
                    expenseSummary.newApprovalModel = intOrZero(expenses.getNewApprovalModel());
                    expenseSummary.lastFullOrPartiallyApprovedAmount = doubleOrZero(expenses.getAuthorizationInfo().getLastFullOrPartiallyApprovedAmount());
					expenseSummary.totalRequestedAmount = doubleOrZero(expenses.getAuthorizationInfo().getTotalRequestedAmount());
                    // The first (newest) history entry supplies comment and reject reason only
                    // when they are non-blank, and always supplies admin and reimbursement. If
                    // that entry's actionPerformed is not 0, the first entry in the list with
                    // actionPerformed 1 overwrites all four fields, blanks included. Entries [(2,
                    // "ok"), (1, no comment)] end with comment null.
                    List<GetExpensesByEmployeeIDQuery.History> historyList = expenses.getAuthorizationInfo().getHistory();
                    if (historyList != null && historyList.size() > 0) {
                        if (historyList.get(0).getComment() != null && !historyList.get(0).getComment().equals(""))
                            expenseSummary.comment = historyList.get(0).getComment();
                        if (historyList.get(0).getRejectReason() != null && !historyList.get(0).getRejectReason().equals(""))
                            expenseSummary.rejectReason = historyList.get(0).getRejectReason();
                        expenseSummary.lastActionAdminName = historyList.get(0).getAdminName();
						expenseSummary.reimbursementAmount = doubleOrZero(historyList.get(0).getReimbursementAmount());
						if (intOrZero(historyList.get(0).getActionPerformed()) != 0) {
							for (GetExpensesByEmployeeIDQuery.History history : historyList) {
								if (intOrZero(history.getActionPerformed()) == 1) {
									expenseSummary.comment = history.getComment();
									expenseSummary.rejectReason = history.getRejectReason();
									expenseSummary.lastActionAdminName = history.getAdminName();
									expenseSummary.reimbursementAmount = doubleOrZero(history.getReimbursementAmount());
									break;
								}
							}
						}
                    }
                    // This runs after the history step, so for status 3 a pending admin's name
                    // wins over either name taken from history.
                    GetExpensesByEmployeeIDQuery.PendingAdmin pendingAdmin = expenses.getAuthorizationInfo().getPendingAdmin();
                    if (Integer.valueOf(expenses.getStatus()).equals(3) && pendingAdmin != null) {
                        expenseSummary.lastActionAdminName = pendingAdmin.getAdminName();
                    }
					// Read once per claim and used by both the expense-item and conveyance loops
					// below.
					GetExpensesByEmployeeIDQuery.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = expenses.getAuthorizationInfo().getLastFullOrPartiallyApprovedAuthorizationInfo();
					// A null detail list skips replaceExpenseDetails, so the stored item rows for
					// this claim are not touched. An empty list is still passed to it.
					if (expenses.getExpenseExpenseDetails() != null) {
						List<Expense> expenseDetails = new ArrayList<>();
						for (GetExpensesByEmployeeIDQuery.ExpenseExpenseDetail expenseDetail : expenses.getExpenseExpenseDetails()) {
							Expense expense = new Expense();
							expense.desc = expenseDetail.getDescription();
							expense.amountClaimed = expenseDetail.getAmountClaimed();
							expense.ec = expenseDetail.getCategory();
							expense.id = expenseDetail.getExpenseID();
							expense.expenseSummaryID = expenseSummary.id;
							// Each item takes its status from the first entry in the newest
							// history's item list whose expenseID matches. Its amount depends on
							// the summary state. In the six states listed below, the amount comes
							// from the matching item of the last full or partial approval;
							// otherwise it comes from the history item. Example: history item e1
							// with 80 and approval item e1 with 100 give 100 when the state is
							// APPROVED and 80 in any unlisted state.
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).getItemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (GetExpensesByEmployeeIDQuery.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.getExpenseID(), expense.id)) {
											expense.status = intOrZero(itemAuthorizationInfo.getStatus());
											if ((expenseSummary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												// In a listed state with no matching approval item,
												// or no approval info at all, reimbursementAmount
												// keeps the value a new Expense has.
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
													for (GetExpensesByEmployeeIDQuery.ItemAuthorizationInfo1 approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.getExpenseID(), expense.id)) {
															expense.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.getReimbursementAmount());
															break;
														}
													}
												}
											} else
												expense.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.getReimbursementAmount());
											// Only the first history item for this expense is
											// used.
											break;
										}
									}
								}
							}
							expenseDetails.add(expense);
						}
						// Items are written under the summary's ID before the summary itself is
						// upserted.
						repository.expenseDao.replaceExpenseDetails(expenseDetails, expenseSummary.id);
					}
					// Conveyances follow the same status and amount rules as expense items,
					// matched on conveyanceID instead of expenseID. A null list again leaves the
					// stored conveyance rows untouched.
					if (expenses.getExpenseConveyanceDetails() != null) {
						List<Conveyance> conveyanceDetails = new ArrayList<>();
						for (GetExpensesByEmployeeIDQuery.ExpenseConveyanceDetail conveyanceDetail : expenses.getExpenseConveyanceDetails()) {
							Conveyance conveyance = new Conveyance();
							conveyance.mode = conveyanceDetail.getMode();
							conveyance.conveyanceID = conveyanceDetail.getConveyanceID();
							conveyance.expenseSummaryID = expenseSummary.id;
							conveyance.amountClaimed = conveyanceDetail.getAmountClaimed();
							conveyance.linkedOdoID = conveyanceDetail.getLinkedOdoID();
							conveyance.fromJson = conveyanceDetail.getFrom();
							conveyance.toJson = conveyanceDetail.getTo();
							conveyance.distanceClaimed = doubleOrZero(conveyanceDetail.getDistanceClaimed());
							if (historyList != null && !historyList.isEmpty()) {
								var statuses = historyList.get(0).getItemAuthorizationInfo();
								if (statuses != null && !statuses.isEmpty()) {
									for (GetExpensesByEmployeeIDQuery.ItemAuthorizationInfo itemAuthorizationInfo : statuses) {
										if (itemAuthorizationInfo != null && Objects.equals(itemAuthorizationInfo.getConveyanceID(), conveyance.conveyanceID)) {
											conveyance.status = intOrZero(itemAuthorizationInfo.getStatus());
											if ((expenseSummary.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PAID_OUT.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())
													|| (expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || expenseSummary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()))
											{
												if(lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
													for (GetExpensesByEmployeeIDQuery.ItemAuthorizationInfo1 approvedItemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
														if (approvedItemAuthorizationInfo != null && Objects.equals(approvedItemAuthorizationInfo.getConveyanceID(), conveyance.conveyanceID)) {
															conveyance.reimbursementAmount = doubleOrZero(approvedItemAuthorizationInfo.getReimbursementAmount());
															break;
														}
													}
												}
											} else
												conveyance.reimbursementAmount = doubleOrZero(itemAuthorizationInfo.getReimbursementAmount());
											break;
										}
									}
								}
							}
							conveyanceDetails.add(conveyance);
						}
						repository.expenseDao.replaceConveyanceDetails(conveyanceDetails, expenseSummary.id);
					}
					// Custom fields are cleared before being rebuilt, so fields removed on the
					// server do not remain. The clear runs even when the server sends none, which
					// leaves the claim with no custom fields.
					repository.customFieldsDao2.deleteAllCustomFields(expenseSummary.id);
                    List<GetExpensesByEmployeeIDQuery.CustomFieldsComplex> customFieldsComplexList = expenses.getCustomFieldsComplex();
                    if (customFieldsComplexList != null && customFieldsComplexList.size() > 0) {
                        // customFields is set only when the server sends at least one field;
                        // otherwise it keeps the value a new summary has.
                        expenseSummary.customFields = new ArrayList<>(customFieldsComplexList.size());
                        List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
                        for (GetExpensesByEmployeeIDQuery.CustomFieldsComplex customFieldsComplex : customFieldsComplexList) {
                            CustomFieldsInput customFieldsInput = new CustomFieldsInput();
                            customFieldsInput.id = expenseSummary.id;
                            customFieldsInput.fieldID = customFieldsComplex.getFieldID();
                            if (customFieldsComplex.getFieldValue() != null)
                                customFieldsInput.fieldValue = customFieldsComplex.getFieldValue();
                            if (customFieldsComplex.getFieldValue2() != null)
                                customFieldsInput.fieldValue2 = customFieldsComplex.getFieldValue2();
                            if (customFieldsComplex.getFieldValue3() != null)
                                customFieldsInput.fieldValue3 = customFieldsComplex.getFieldValue3();
                            // Each selected option becomes its own row keyed by claim ID and
                            // fieldID, upserted before the field row it belongs to.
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
                                for (GetExpensesByEmployeeIDQuery.SelectedFieldValue selectedFieldValue : customFieldsComplex.getSelectedFieldValues()) {
                                    // Entries with a null fieldValue are dropped entirely. The
                                    // kept ones are stored with dirty false.
                                    if(selectedFieldValue.getFieldValue() != null) {
                                        CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
                                        selectedFieldValues.fieldValue = selectedFieldValue.getFieldValue();
                                        selectedFieldValues.fieldValue2 = selectedFieldValue.getFieldValue2();
                                        selectedFieldValues.id = customFieldsInput.id;
                                        selectedFieldValues.fieldID = customFieldsInput.fieldID;
                                        selectedFieldValues.dirty = false;
                                        // From "x/123.pdf" this gives customFieldID "123" and
                                        // fileExt "pdf"; a final segment without a dot is used
                                        // whole as both customFieldID and fileExt.
                                        if(selectedFieldValue.getFieldValue().contains("/")) {
                                            int i = selectedFieldValue.getFieldValue().lastIndexOf("/");
                                            String string = selectedFieldValue.getFieldValue().substring(i + 1);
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
                    // Written last, after the claim's items, conveyances and custom fields.
                    repository.expenseDao.upsertExpense(expenseSummary);
                }
            }
            // Reached after the whole list, including when every claim was skipped.
            completionSource.setResult(true);
        }
    }
}
