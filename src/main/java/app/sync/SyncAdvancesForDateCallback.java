/*
 * Stores the advances that the per-employee query returns for a date range, and completes the
 * Boolean task from syncAdvancesForDate with true once every returned advance has been handled.
 * Each server advance is compared with its local row and skipped when the local copy is at least
 * as recent and was reviewed by the same admin. Otherwise it is mapped, with its expense,
 * conveyance and custom-field rows, and written through the repository DAOs, children before the
 * advance row. The caller gets only the flag, so the new rows reach readers through the DAO, for
 * example through the repository's LiveData.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import app.telvonex.GetAdvancesByEmployeeQuery;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Unlike AdvanceByIdCallback, it handles a list and never returns a local copy; skipped rows are
 * left as stored.
 */
class SyncAdvancesForDateCallback extends ApolloCall.Callback<GetAdvancesByEmployeeQuery.Data> {
    /**
     * Completed with true after the loop, or with an exception when the response has errors.
     */
    final TaskCompletionSource<Boolean> completionSource;
    final AdvancesDataRepository repository;

    SyncAdvancesForDateCallback(AdvancesDataRepository repository, TaskCompletionSource<Boolean> tcs) {
        this.repository = repository;
        this.completionSource = tcs;
    }

    /**
     * Fails the task with the transport exception.
     */
    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    /**
     * All DAO writes run synchronously inside this callback, one advance at a time.
     */
    @Override
    public void onResponse(Response<GetAdvancesByEmployeeQuery.Data> response) {
        List<Error> apiErrors = response.getErrors();

        // Any error fails the task with the last error's message and stores nothing, even when
        // data is present.
        if (apiErrors != null) {
            completionSource.setException(new Exception(apiErrors.get(apiErrors.size() - 1).getMessage()));
            return;
        }

        GetAdvancesByEmployeeQuery.Data data = response.getData();

        List<GetAdvancesByEmployeeQuery.Get_advances_by_employeeID> getAdvancesByEmployeeID = data.getAdvancesByEmployeeID();
        // A null list completes with true without touching the database.
        if (getAdvancesByEmployeeID != null) {
            for (GetAdvancesByEmployeeQuery.Get_advances_by_employeeID item : getAdvancesByEmployeeID) {
                // Looked up per item by the server's advance id.
                Advances dbAdvance = repository.advancesDao.getAdvanceBySummaryIDFromDB(item.advanceSummaryID());
                // The local copy is kept when it is at least as recent and was reviewed by the same admin
                if (dbAdvance != null) {
                    // Example: a local row with lastModifiedTs 300 and admin A, against a server
                    // value of 280 whose first history entry is by A, skips the item; a local row
                    // with no admin name never passes this test.
                    if (dbAdvance.adminName != null && dbAdvance.lastModifiedTs >= item.lastModifiedTs()) {
                        // Only the admin of the first history entry is compared.
                        if (Objects.equals(dbAdvance.adminName, item.authorizationInfo().history().get(0).adminName())) {
                            continue;
                        }
                    }
                }
                // Server rows that reach this point are stored as synced.
                Advances advances = new Advances();
                advances.synced = true;
                advances.advanceSummaryID = item.advanceSummaryID();
                advances.status = item.status();
                advances.lastModifiedTs = item.lastModifiedTs();
                advances.createdTs = item.createdTs();
                // Dates are stored as the text of the server's date values.
                advances.fromDate = item.fromDate().toString();
                advances.toDate = item.toDate().toString();
                advances.description = item.description();
                advances.type = item.type();
                advances.newApprovalModel = BaseDataRepository.intOrZero(item.newApprovalModel());

                // newApprovalModel 1 reads lastApprovedAmount from the authorization info's last
                // full or partial approval; any other value reads the advance's own field.
                if (advances.newApprovalModel == 1)
                    advances.lastApprovedAmount = BaseDataRepository.doubleOrZero(item.authorizationInfo().lastFullOrPartiallyApprovedAmount());
                else
                    advances.lastApprovedAmount = BaseDataRepository.doubleOrZero(item.lastApprovedAmount());
                // totalRequestedAmount is taken from the authorization info under both models.
                advances.totalRequestedAmount = BaseDataRepository.doubleOrZero(item.authorizationInfo().totalRequestedAmount());
                // The first history entry supplies the comment, reject reason, admin name and
                // per-item authorization entries.
                List<GetAdvancesByEmployeeQuery.History> history = item.authorizationInfo().history();
                if (history != null && history.size() > 0) {
                    // Comment and reject reason are copied only when non-empty; adminName is
                    // copied even when null, and a null admin name means the next sync will not
                    // keep this local row.
                    if (history.get(0).comment() != null && !history.get(0).comment().equals("")) {
                        advances.comment = history.get(0).comment();
                    }
                    if (history.get(0).rejectReason() != null && !history.get(0).rejectReason().equals("")) {
                        advances.rejectReason = history.get(0).rejectReason();
                    }
                    advances.adminName = history.get(0).adminName();
                }
                // May be null, in which case items of approved-like advances get no reimbursement
                // amount from this step.
                GetAdvancesByEmployeeQuery.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = item.authorizationInfo().lastFullOrPartiallyApprovedAuthorizationInfo();

                // A null expense list leaves the stored expense rows untouched; the built list is
                // persisted but not attached to the Advances object, which is only upserted.
                if (item.advanceExpenseDetails() != null) {
                    List<AdvanceExpenseDetails> expenseDetails = new ArrayList<>();
                    for (GetAdvancesByEmployeeQuery.AdvanceExpenseDetail edetail : item.advanceExpenseDetails()) {
                        AdvanceExpenseDetails _edetail = new AdvanceExpenseDetails();
                        _edetail.description = edetail.description();
                        _edetail.amountProposed = edetail.amountProposed();
                        _edetail.category = edetail.category();
                        _edetail.advanceExpenseID = edetail.advanceExpenseID();
                        // Items are keyed by the server's advance id.
                        _edetail.advanceSummaryID = advances.advanceSummaryID;
                        if (history != null && !history.isEmpty()) {
                            // The item takes its status and amount from the first entry in the
                            // first history entry's item list with the same expense id; null
                            // entries are skipped.
                            List<GetAdvancesByEmployeeQuery.ItemAuthorizationInfo> itemAuthorizationInfos = history.get(0).itemAuthorizationInfo();
                            if (itemAuthorizationInfos != null && !itemAuthorizationInfos.isEmpty()) {
                                for (GetAdvancesByEmployeeQuery.ItemAuthorizationInfo info : itemAuthorizationInfos) {
                                    if (info == null) continue;
                                    if (Objects.equals(info.advanceExpenseID(), _edetail.advanceExpenseID)) {
                                        _edetail.status   = BaseDataRepository.intOrZero(info.status());
                                        // Outside the six approved-like advance statuses, the
                                        // amount is the current entry's allotted amount; inside
                                        // them, it is the amount approved for the same item in the
                                        // last full or partial approval. Example: advance
                                        // APPROVED, current entry allotting 0, last approval
                                        // allotting 800 for the item, stored amount 800.
                                        if (advances.status != AppUtils.ExpenseStatus.APPROVED.getCode() &&
                                                advances.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && advances.status != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())
                                            _edetail.reimbursementAmount = BaseDataRepository.doubleOrZero(info.allottedAmount());
                                        else {
                                            if (lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo() != null) {
                                                // Stops at the first matching item in the last
                                                // approval; with no match the amount stays unset.
                                                for (GetAdvancesByEmployeeQuery.ItemAuthorizationInfo1 itemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo()) {
                                                    if (itemAuthorizationInfo == null) continue;
                                                    if (Objects.equals(itemAuthorizationInfo.advanceExpenseID(), _edetail.advanceExpenseID)) {
                                                        _edetail.reimbursementAmount = BaseDataRepository.doubleOrZero(itemAuthorizationInfo.allottedAmount());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // A duplicate expense id in the item list is ignored after
                                        // the first match.
                                        break;
                                    }
                                }
                            }
                        }
                        expenseDetails.add(_edetail);

                    }
                    // Expense rows are written before the conveyance, custom-field and advance
                    // rows.
                    repository.advancesDao.replaceExpenseDetails(expenseDetails, advances.advanceSummaryID);
                }

                // Conveyance items follow the same rules, matched by conveyance id in the same
                // item list, and also carry distanceClaimed.
                if (item.advanceConveyanceDetails() != null) {
                    List<AdvanceConveyanceDetails> conveyanceDetails = new ArrayList<>();
                    for (GetAdvancesByEmployeeQuery.AdvanceConveyanceDetail cdetail : item.advanceConveyanceDetails()) {
                        AdvanceConveyanceDetails _cdetail = new AdvanceConveyanceDetails();
                        _cdetail.mode = cdetail.mode();
                        _cdetail.advanceConveyanceID = cdetail.advanceConveyanceID();
                        _cdetail.advanceSummaryID = advances.advanceSummaryID;
                        _cdetail.description = cdetail.description();
                        _cdetail.amountProposed = cdetail.amountProposed();
                        _cdetail.distanceClaimed = BaseDataRepository.doubleOrZero(cdetail.distanceClaimed());
                        if (history != null && !history.isEmpty()) {
                            List<GetAdvancesByEmployeeQuery.ItemAuthorizationInfo> itemAuthorizationInfos = history.get(0).itemAuthorizationInfo();
                            if (itemAuthorizationInfos != null && !itemAuthorizationInfos.isEmpty()) {
                                for (GetAdvancesByEmployeeQuery.ItemAuthorizationInfo info : itemAuthorizationInfos) {
                                    if (info == null) continue;
                                    if (Objects.equals(info.advanceConveyanceID(), _cdetail.advanceConveyanceID)) {
                                        _cdetail.status   = BaseDataRepository.intOrZero(info.status());
                                        // This status list has to match the expense branch above
                                        // and the same tests in the other two callbacks.
                                        if (advances.status != AppUtils.ExpenseStatus.APPROVED.getCode() &&
                                                advances.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && advances.status != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())
                                            _cdetail.reimbursementAmount = BaseDataRepository.doubleOrZero(info.allottedAmount());
                                        else {
                                            if (lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo() != null) {
                                                for (GetAdvancesByEmployeeQuery.ItemAuthorizationInfo1 itemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo()) {
                                                    if (itemAuthorizationInfo == null) continue;
                                                    if (Objects.equals(itemAuthorizationInfo.advanceConveyanceID(), _cdetail.advanceConveyanceID)) {
                                                        _cdetail.reimbursementAmount = BaseDataRepository.doubleOrZero(itemAuthorizationInfo.allottedAmount());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        conveyanceDetails.add(_cdetail);
                    }
                    // Persisted like the expense rows; a null server list leaves the stored
                    // conveyances as they were.
                    repository.advancesDao.replaceConveyanceDetails(conveyanceDetails, advances.advanceSummaryID);
                }

                // deleteAllCustomFields runs for every advance that is not skipped, including ones
                // with no server custom fields, before any custom-field write.
                repository.customFieldsDao3.deleteAllCustomFields(advances.advanceSummaryID);
                List<GetAdvancesByEmployeeQuery.CustomFieldsComplex> complexList = item.customFieldsComplex();
                if (complexList != null && complexList.size() > 0) {
                    // Filled in server order; stays unassigned when the server sends no custom
                    // fields.
                    advances.customFields = new ArrayList<>(complexList.size());
                    List<CustomFieldsInput> inputList = new ArrayList<>();
                    for (GetAdvancesByEmployeeQuery.CustomFieldsComplex complex : complexList) {
                        CustomFieldsInput cFieldsInput = new CustomFieldsInput();
                        // All custom-field rows for this advance share its id and are told apart
                        // by fieldID.
                        cFieldsInput.id = advances.advanceSummaryID;
                        cFieldsInput.fieldID = complex.fieldID();
                        if (complex.fieldValue() != null) {
                            cFieldsInput.fieldValue = complex.fieldValue();
                        }
                        if (complex.fieldValue2() != null) {
                            cFieldsInput.fieldValue2 = complex.fieldValue2();
                        }
                        if (complex.fieldValue3() != null) {
                            cFieldsInput.fieldValue3 = complex.fieldValue3();
                        }
                        // One option row per selected integer, upserted together for each field.
                        if (complex.selectedOptions() != null) {
                            List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
                            for (Integer option : complex.selectedOptions()) {
                                CustomFieldsSelectedOptions cfieldOption = new CustomFieldsSelectedOptions();
                                cfieldOption.selectedOption = option;
                                cfieldOption.id = cFieldsInput.id;
                                cfieldOption.fieldID = cFieldsInput.fieldID;
                                selectedOptions.add(cfieldOption);
                            }
                            repository.customFieldsDao3.upsertCustomFieldsOptions(selectedOptions);
                            cFieldsInput.selectedOptions = selectedOptions;
                        }
                        if (complex.selectedFieldValues() != null) {
                            List<CustomFieldsSelectedFieldValues> selectedFieldValues = new ArrayList<>();
                            for (GetAdvancesByEmployeeQuery.SelectedFieldValue value : complex.selectedFieldValues()) {
                                // Values without a fieldValue are dropped; the kept ones are
                                // marked not dirty because they mirror the server.
                                if (value.fieldValue() == null) continue;
                                CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();
                                selectedFieldValue.fieldValue = value.fieldValue();
                                selectedFieldValue.fieldValue2 = value.fieldValue2();
                                selectedFieldValue.id = cFieldsInput.id;
                                selectedFieldValue.fieldID = cFieldsInput.fieldID;
                                selectedFieldValue.dirty = false;
                                // A slash marks a file path whose last segment gives fileExt and
                                // customFieldID; other values take the field input's
                                // customFieldID.
                                if (value.fieldValue().contains("/")) {
                                    // Example: a value ending in "/ab.pdf" gives custom field id
                                    // "ab" and extension "pdf"; a last segment without a dot is
                                    // used whole as both the id and the extension.
                                    int pathIndex = value.fieldValue().lastIndexOf("/");
                                    String fileNameWithExtension = value.fieldValue().substring(pathIndex + 1);
                                    // The first dot splits the name, so a file named r.tar.gz
                                    // gives id r and extension tar.gz.
                                    int index = fileNameWithExtension.indexOf(".");
                                    selectedFieldValue.fileExt = fileNameWithExtension.substring(index + 1);
                                    selectedFieldValue.customFieldID = index < 0 ? fileNameWithExtension : fileNameWithExtension.substring(0, index);

                                } else {
                                    selectedFieldValue.customFieldID = cFieldsInput.customFieldID;

                                }
                                selectedFieldValues.add(selectedFieldValue);
                            }
                            repository.customFieldsDao3.upsertCustomFieldsSelectedFieldValuesList(selectedFieldValues);
                            cFieldsInput.selectedFieldValues = selectedFieldValues;
                        }
                        inputList.add(cFieldsInput);
                        // The growing list is upserted on each pass, so with two fields the first
                        // is written twice and the second once.
                        repository.customFieldsDao3.upsertCustomFields(inputList);
                        advances.customFields.add(cFieldsInput);
                    }

                }
                // The advance row is written last, after its child rows.
                repository.advancesDao.upsertAdvance(advances);
            }
        }
        // Reached for every response without errors, including one where every item was skipped.
        completionSource.setResult(true);
    }
}
