/*
 * Finishes an advances upload started by uploadUnsyncedAdvances: it stores the advances the server
 * returns, settles the rows that were sent, and records the time of this sync. On success, each
 * returned advance overwrites its local row and children with no local-versus-server check. Sent
 * rows flagged deleted are removed with their custom fields, the other sent rows are marked
 * synced, and the SyncStatus gets a new syncedAt before the task completes with the
 * SyncMutationResult. A response with errors completes the task with success false and changes
 * nothing, so the same rows are sent again on the next upload.
 */
package app.sync;

import android.util.Log;

import com.apollographql.apollo.ApolloCall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

import app.telvonex.SyncAdvancesMutation;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Mutates the result and status objects created by uploadUnsyncedAdvances before completing tcs.
 */
class UploadAdvancesCallback extends ApolloCall.Callback<SyncAdvancesMutation.Data> {
    /**
     * Raw completion source behind the task returned by uploadUnsyncedAdvances; completing it lets
     * the next chained upload start.
     */
    final TaskCompletionSource tcs;
    /**
     * Holds the count of advances sent when constructed; success and downloadCount are set here.
     */
    final SyncMutationResult result;
    final AdvancesDataRepository repository;
    /**
     * The status whose syncedAt was sent as lastModified; only a successful response advances it.
     */
    final SyncStatus syncStatus;

    UploadAdvancesCallback(AdvancesDataRepository repository, SyncMutationResult result, TaskCompletionSource tcs, SyncStatus syncStatus) {
        this.repository = repository;
        this.result = result;
        this.tcs = tcs;
        this.syncStatus = syncStatus;
    }

    /**
     * Logs and fails the task with the transport exception, so callers waiting on it resume.
     */
    @Override
    public void onFailure(ApolloException e) {
        Log.i("AdvancesDataRepository", "exception -> " + e.getMessage());
        tcs.setException(e);
    }

    @Override
    public void onResponse(Response<SyncAdvancesMutation.Data> response) {
        // API errors complete the task with success false rather than failing it; local rows keep
        // synced false and syncedAt is unchanged.
        if (response.getErrors() != null) {
            result.success = false;
            tcs.setResult(result);
            return;
        }
        SyncAdvancesMutation.Data data = response.getData();
        result.success = true;
        // Every returned advance, inserted or updated, is added to downloadCount; for example,
        // three returned rows add 3 to its starting value.
        List<SyncAdvancesMutation.InsertedOrUpdated> insertedOrUpdated = data.getSyncAdvances().getInsertedOrUpdated();
        if (insertedOrUpdated != null) {
            result.downloadCount += insertedOrUpdated.size();
            // No comparison with the local row is made here, unlike the download callbacks; the
            // server copy replaces the local one.
            for (SyncAdvancesMutation.InsertedOrUpdated item : insertedOrUpdated) {
                Advances advances = new Advances();
                advances.synced = true;
                advances.advanceSummaryID = item.getAdvanceSummaryID();
                advances.status = item.getStatus();
                advances.lastModifiedTs = item.getLastModifiedTs();
                advances.createdTs = item.getCreatedTs();
                advances.fromDate = item.getFromDate().toString();
                advances.toDate = item.getToDate().toString();
                advances.description = item.getDescription();
                advances.type = item.getType();
                advances.newApprovalModel = BaseDataRepository.intOrZero(item.getNewApprovalModel());
                // Approval model 1 reads lastApprovedAmount from the authorization info's last
                // full or partial approval; other models read the item's own value.
                if (advances.newApprovalModel == 1)
                    advances.lastApprovedAmount = BaseDataRepository.doubleOrZero(item.getAuthorizationInfo().getLastFullOrPartiallyApprovedAmount());

                else
                    advances.lastApprovedAmount = BaseDataRepository.doubleOrZero(item.getLastApprovedAmount());
                advances.totalRequestedAmount = BaseDataRepository.doubleOrZero(item.getAuthorizationInfo().getTotalRequestedAmount());
                // Only the first history entry is read, for the comment, reject reason, admin name
                // and per-item entries.
                List<SyncAdvancesMutation.History> history = item.getAuthorizationInfo().getHistory();
                if (history != null && history.size() > 0) {
                    // A blank comment or reject reason is not copied; adminName is copied even
                    // when null.
                    if (history.get(0).getComment() != null && !history.get(0).getComment().equals("")) {
                        advances.comment = history.get(0).getComment();
                    }
                    if (history.get(0).getRejectReason() != null && !history.get(0).getRejectReason().equals("")) {
                        advances.rejectReason = history.get(0).getRejectReason();
                    }
                    advances.adminName = history.get(0).getAdminName();
                }
                // Shared by both item loops; when null, approved-like items get no amount from
                // this step.
                SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo lastAuth = item.getAuthorizationInfo().getLastFullOrPartiallyApprovedAuthorizationInfo();

                // Created even when the server sends no expense list, so replaceExpenseDetails
                // then receives an empty list, whereas the download callbacks skip the call in
                // that case.
                List<AdvanceExpenseDetails> expenseDetails = new ArrayList<>();
                if (item.getAdvanceExpenseDetails() != null) {
                    for (SyncAdvancesMutation.AdvanceExpenseDetail edetail : item.getAdvanceExpenseDetails()) {
                        AdvanceExpenseDetails _edetail = new AdvanceExpenseDetails();
                        _edetail.description = edetail.getDescription();
                        _edetail.amountProposed = edetail.getAmountProposed();
                        _edetail.category = edetail.getCategory();
                        _edetail.advanceExpenseID = edetail.getAdvanceExpenseID();
                        _edetail.advanceSummaryID = advances.advanceSummaryID;
                        // An item takes its status and amount from the first entry in the first
                        // history entry's item list whose expense id matches; null entries are
                        // skipped, and unmatched items keep both unset.
                        if (history != null && !history.isEmpty()) {
                            List<SyncAdvancesMutation.ItemAuthorizationInfo> itemAuthorizationInfos = history.get(0).getItemAuthorizationInfo();
                            if (itemAuthorizationInfos != null && !itemAuthorizationInfos.isEmpty()) {
                                for (SyncAdvancesMutation.ItemAuthorizationInfo info : itemAuthorizationInfos) {
                                    if (info == null) continue;
                                    if (Objects.equals(info.getAdvanceExpenseID(), _edetail.advanceExpenseID)) {
                                        _edetail.status   = BaseDataRepository.intOrZero(info.getStatus());
                                        // Approved-like statuses take the amount from the last full or partial approval
                                        if (advances.status != AppUtils.ExpenseStatus.APPROVED.getCode() &&
                                                advances.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && advances.status != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())
                                            _edetail.reimbursementAmount = BaseDataRepository.doubleOrZero(info.getAllottedAmount());
                                        else {
                                            // Example: advance status PARTIALLY_PENDING, current
                                            // entry allotting 0, last approval allotting 1200 for
                                            // the item, stored amount 1200; with no matching item
                                            // in the last approval the amount stays unset.
                                            if (lastAuth != null && lastAuth.getItemAuthorizationInfo() != null) {
                                                for (SyncAdvancesMutation.ItemAuthorizationInfo1 authorizationInfo : lastAuth.getItemAuthorizationInfo()) {
                                                    if (authorizationInfo == null) continue;
                                                    if (Objects.equals(authorizationInfo.getAdvanceExpenseID(), _edetail.advanceExpenseID)) {
                                                        _edetail.reimbursementAmount = BaseDataRepository.doubleOrZero(authorizationInfo.getAllottedAmount());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Ends the search at the first matching entry.
                                        break;
                                    }
                                }
                            }
                        }
                        expenseDetails.add(_edetail);
                    }
                }
                // Also created unconditionally, so a missing conveyance list is replaced by an
                // empty one.
                List<AdvanceConveyanceDetails> conveyanceDetails = new ArrayList<>();
                if (item.getAdvanceConveyanceDetails() != null) {
                    for (SyncAdvancesMutation.AdvanceConveyanceDetail cdetail : item.getAdvanceConveyanceDetails()) {
                        AdvanceConveyanceDetails _cdetail = new AdvanceConveyanceDetails();
                        _cdetail.mode = cdetail.getMode();
                        _cdetail.advanceConveyanceID = cdetail.getAdvanceConveyanceID();
                        _cdetail.advanceSummaryID = advances.advanceSummaryID;
                        _cdetail.description = cdetail.getDescription();
                        _cdetail.amountProposed = cdetail.getAmountProposed();
                        // distanceClaimed is mapped for each conveyance, like the amounts.
                        _cdetail.distanceClaimed = BaseDataRepository.doubleOrZero(cdetail.getDistanceClaimed());
                        if (history != null && !history.isEmpty()) {
                            List<SyncAdvancesMutation.ItemAuthorizationInfo> itemAuthorizationInfos = history.get(0).getItemAuthorizationInfo();
                            if (itemAuthorizationInfos != null && !itemAuthorizationInfos.isEmpty()) {
                                for (SyncAdvancesMutation.ItemAuthorizationInfo info : itemAuthorizationInfos) {
                                    if (info == null) continue;
                                    // Conveyances are matched by conveyance id in the same item
                                    // list used for expenses.
                                    if (Objects.equals(info.getAdvanceConveyanceID(), _cdetail.advanceConveyanceID)) {
                                        _cdetail.status   = BaseDataRepository.intOrZero(info.getStatus());
                                        // Same six approved-like statuses as the expense branch;
                                        // keep both in step with the other callbacks.
                                        if (advances.status != AppUtils.ExpenseStatus.APPROVED.getCode() &&
                                                advances.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && advances.status != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())
                                            _cdetail.reimbursementAmount = BaseDataRepository.doubleOrZero(info.getAllottedAmount());
                                        else {
                                            if (lastAuth != null && lastAuth.getItemAuthorizationInfo() != null) {
                                                for (SyncAdvancesMutation.ItemAuthorizationInfo1 authorizationInfo : lastAuth.getItemAuthorizationInfo()) {
                                                    if (authorizationInfo == null) continue;
                                                    if (Objects.equals(authorizationInfo.getAdvanceConveyanceID(), _cdetail.advanceConveyanceID)) {
                                                        _cdetail.reimbursementAmount = BaseDataRepository.doubleOrZero(authorizationInfo.getAllottedAmount());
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
                }

                // Conveyance rows are replaced before expense rows, and both before the custom
                // fields and the advance row.
                repository.advancesDao.replaceConveyanceDetails(conveyanceDetails, advances.advanceSummaryID);
                repository.advancesDao.replaceExpenseDetails(expenseDetails, advances.advanceSummaryID);

                // deleteAllCustomFields runs for every returned advance before its custom fields
                // are written, even when it has none.
                repository.customFieldsDao3.deleteAllCustomFields(advances.advanceSummaryID);
                List<SyncAdvancesMutation.CustomFieldsComplex> complexList = item.getCustomFieldsComplex();
                if (complexList != null && complexList.size() > 0) {
                    // Stays unassigned when the server sends no custom fields.
                    advances.customFields = new ArrayList<>(complexList.size());
                    List<CustomFieldsInput> inputList = new ArrayList<>();
                    for (SyncAdvancesMutation.CustomFieldsComplex complex : complexList) {
                        CustomFieldsInput cFieldsInput = new CustomFieldsInput();
                        // Rows are keyed by the advance id plus fieldID.
                        cFieldsInput.id = advances.advanceSummaryID;
                        cFieldsInput.fieldID = complex.getFieldID();
                        if (complex.getFieldValue() != null) {
                            cFieldsInput.fieldValue = complex.getFieldValue();
                        }
                        if (complex.getFieldValue2() != null) {
                            cFieldsInput.fieldValue2 = complex.getFieldValue2();
                        }
                        if (complex.getFieldValue3() != null) {
                            cFieldsInput.fieldValue3 = complex.getFieldValue3();
                        }
                        // One option row per selected integer, upserted together for each field.
                        if (complex.getSelectedOptions() != null) {
                            List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
                            for (Integer option : complex.getSelectedOptions()) {
                                CustomFieldsSelectedOptions cfieldOption = new CustomFieldsSelectedOptions();
                                cfieldOption.selectedOption = option;
                                cfieldOption.id = cFieldsInput.id;
                                cfieldOption.fieldID = cFieldsInput.fieldID;
                                selectedOptions.add(cfieldOption);
                            }
                            repository.customFieldsDao3.upsertCustomFieldsOptions(selectedOptions);
                            cFieldsInput.selectedOptions = selectedOptions;
                        }
                        if (complex.getSelectedFieldValues() != null) {
                            List<CustomFieldsSelectedFieldValues> selectedFieldValues = new ArrayList<>();
                            for (SyncAdvancesMutation.SelectedFieldValue value : complex.getSelectedFieldValues()) {
                                // Values with no fieldValue are skipped; the others are stored as
                                // not dirty.
                                if (value.getFieldValue() == null) continue;
                                CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();
                                selectedFieldValue.fieldValue = value.getFieldValue();
                                selectedFieldValue.fieldValue2 = value.getFieldValue2();
                                selectedFieldValue.id = cFieldsInput.id;
                                selectedFieldValue.fieldID = cFieldsInput.fieldID;
                                selectedFieldValue.dirty = false;
                                // A path value carries the custom field id and extension in its file name
                                if (value.getFieldValue().contains("/")) {
                                    // Example: a value ending in "/ab.pdf" gives custom field id
                                    // "ab" and extension "pdf"; with no dot in the last segment,
                                    // the whole segment is both the id and the extension.
                                    int pathIndex = value.getFieldValue().lastIndexOf("/");
                                    String fileNameWithExtension = value.getFieldValue().substring(pathIndex + 1);
                                    // The first dot splits the file name, so report.v2.pdf gives
                                    // id report and extension v2.pdf.
                                    int index = fileNameWithExtension.indexOf(".");
                                    selectedFieldValue.fileExt = fileNameWithExtension.substring(index + 1);
                                    selectedFieldValue.customFieldID = index >= 0 ? fileNameWithExtension.substring(0, index) : fileNameWithExtension;

                                } else {
                                    // Values that are not paths take the field input's
                                    // customFieldID.
                                    selectedFieldValue.customFieldID = cFieldsInput.customFieldID;

                                }
                                selectedFieldValues.add(selectedFieldValue);
                            }
                            repository.customFieldsDao3.upsertCustomFieldsSelectedFieldValuesList(selectedFieldValues);
                            cFieldsInput.selectedFieldValues = selectedFieldValues;
                        }
                        inputList.add(cFieldsInput);
                        // The whole list built so far is upserted on every pass, so earlier fields
                        // are written again each time; the final pass covers all of them.
                        repository.customFieldsDao3.upsertCustomFields(inputList);
                        advances.customFields.add(cFieldsInput);
                    }

                }
                // The advance row is upserted after its child rows.
                repository.advancesDao.upsertAdvance(advances);
            }
        }
        // Runs after the returned rows are stored, so an advance sent as deleted is removed
        // locally even if the server also returned it.
        Iterator<Advances> it = repository.unsyncedAdvances.iterator();
        while (it.hasNext()) {
            Advances advance = it.next();
            // deleted 1 removes the advance row and its custom fields; its detail rows get no
            // separate delete call here.
            if (advance.deleted == 1) {
                repository.advancesDao.deleteAdvance(advance.advanceSummaryID);
                repository.customFieldsDao3.deleteAllCustomFields(advance.advanceSummaryID);
            } else {
                // Other sent rows are flagged synced both in memory and through
                // markAdvancesSynced.
                advance.synced = true;
                repository.advancesDao.markAdvancesSynced(advance.advanceSummaryID);
            }
        }
        // syncedAt takes the device clock at completion, and the next upload sends it as
        // lastModified.
        syncStatus.syncedAt = System.currentTimeMillis();
        repository.updateSyncStatus(syncStatus);
        // Completed only after all the database writes above, so a caller that sees success can
        // read the updated rows.
        tcs.setResult(result);
    }
}
