/*
 * Handles the response to the single-advance query that AdvancesDataRepository.loadAdvance
 * enqueues, and completes the caller's Task<Advances> with a failure, the existing local row, or a
 * freshly built advance. When the server row exists and the local row is not both at least as
 * recent and reviewed by the same admin, the server row is mapped into an Advances object with its
 * expense, conveyance and custom-field rows. All of these are written through the repository's two
 * DAOs, child rows first and the advance row last. The task completes with null when the response
 * carries no data or no advance for the id.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import app.telvonex.GetAdvanceBySummaryQuery;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One instance serves one query; summaryId is used only for the local lookup, while every row
 * written back is keyed by the advance id the server returns.
 */
class AdvanceByIdCallback extends ApolloCall.Callback<GetAdvanceBySummaryQuery.Data> {
    /**
     * Each return path of onResponse completes this once; a second completion of a
     * TaskCompletionSource throws, which is why every early completion is followed by a return.
     */
    final TaskCompletionSource<Advances> completionSource;
    /**
     * Gives direct access to the package-private advancesDao and customFieldsDao3 fields, which
     * this callback both reads and writes.
     */
    final AdvancesDataRepository repository;
    /**
     * The id that was queried, used only to find the local row to compare against.
     */
    final String summaryId;

    /**
     * Built by AdvancesDataRepository.loadAdvance with the same id it put into the query.
     */
    AdvanceByIdCallback(AdvancesDataRepository repository, TaskCompletionSource<Advances> tcs, String summaryId) {
        this.repository = repository;
        this.completionSource = tcs;
        this.summaryId = summaryId;
    }

    @Override
    public void onFailure(ApolloException e) {
        // A transport failure completes the task with the exception.
        completionSource.setException(e);
    }

    /**
     * Runs the keep-or-replace decision and, when replacing, the full mapping and storage; every
     * DAO call here runs synchronously inside the callback.
     */
    @Override
    public void onResponse(Response<GetAdvanceBySummaryQuery.Data> response) {
        // A non-null error list takes precedence over any data in the response: the task fails
        // with the message of the list's last error, and nothing is read or stored.
        List<Error> apiErrors = response.getErrors();

        if (apiErrors != null) {
            completionSource.setException(new Exception(apiErrors.get(apiErrors.size() - 1).getMessage()));
            return;
        }
        // Stays null when the response has no data or no advance for the id, and null then becomes
        // the task's result at the end.
        Advances advances = null;
        GetAdvanceBySummaryQuery.Data data = response.getData();
        if (data != null) {
            GetAdvanceBySummaryQuery.AdvanceBySummary advanceBySummaryID = data.getAdvanceBySummaryID();
            if (advanceBySummaryID != null) {
                // The local row is read before anything is written, so the comparison sees the
                // state as it was before this response.
                Advances dbAdvance = repository.advancesDao.getAdvanceBySummaryIDFromDB(summaryId);

                // The local copy is returned when it is at least as recent and was reviewed by the same admin
                if (dbAdvance != null) {
                    // A local row without an admin name is always replaced. The comparison reads
                    // the first history entry of the server row; with no history the row is replaced.
                    if (dbAdvance.adminName != null && dbAdvance.lastModifiedTs >= advanceBySummaryID.getLastModifiedTs()) {
                        // Example: a local row with lastModifiedTs 200 and admin A, against a
                        // server lastModifiedTs of 150 whose first history entry is by A, keeps
                        // the local row; a server value of 250, or a first entry by B, falls
                        // through to the rebuild.
                        List<GetAdvanceBySummaryQuery.History> serverHistory = advanceBySummaryID.getAuthorizationInfo().getHistory();
                        if (serverHistory != null && !serverHistory.isEmpty() && Objects.equals(dbAdvance.adminName, serverHistory.get(0).getAdminName())) {
                            // The DAO row carries no child lists, so both detail lists are loaded
                            // before the local copy is handed back.
                            dbAdvance.advanceExpenseDetails = repository.advancesDao.getAllExpenseDetailsForAdvanceID(dbAdvance.advanceSummaryID);
                            dbAdvance.advanceConveyanceDetails = repository.advancesDao.getAllConveyanceDetailsForAdvanceID(dbAdvance.advanceSummaryID);
                            completionSource.setResult(dbAdvance);
                            return;
                        }
                    }
                }
                // From here the server row replaces the local one; the new object is marked synced
                // because it mirrors what the server holds.
                advances = new Advances();
                advances.synced = true;
                advances.advanceSummaryID = advanceBySummaryID.getAdvanceSummaryID();
                advances.status = advanceBySummaryID.getStatus();
                advances.lastModifiedTs = advanceBySummaryID.getLastModifiedTs();
                advances.createdTs = advanceBySummaryID.getCreatedTs();
                // fromDate and toDate are stored as the text of the server's date values.
                advances.fromDate = advanceBySummaryID.getFromDate().toString();
                advances.toDate = advanceBySummaryID.getToDate().toString();
                advances.description = advanceBySummaryID.getDescription();
                advances.type = advanceBySummaryID.getType();
                // newApprovalModel decides which server field supplies lastApprovedAmount: 1 reads
                // the authorization info's last full or partial approved amount, and any other
                // value reads the advance's own lastApprovedAmount.
                advances.newApprovalModel = BaseDataRepository.intOrZero(advanceBySummaryID.getNewApprovalModel());
                if (advances.newApprovalModel == 1)
                    advances.lastApprovedAmount = BaseDataRepository.doubleOrZero(advanceBySummaryID.getAuthorizationInfo().getLastFullOrPartiallyApprovedAmount());

                else
                    advances.lastApprovedAmount = BaseDataRepository.doubleOrZero(advanceBySummaryID.getLastApprovedAmount());
                // totalRequestedAmount comes from the authorization info under both approval
                // models.
                advances.totalRequestedAmount = BaseDataRepository.doubleOrZero(advanceBySummaryID.getAuthorizationInfo().getTotalRequestedAmount());
                // Only the first history entry is read, here and in the item loops below; it
                // supplies the comment, reject reason, admin name and per-item authorization
                // entries.
                List<GetAdvanceBySummaryQuery.History> history = advanceBySummaryID.getAuthorizationInfo().getHistory();
                if (history != null && history.size() > 0) {
                    // Comment and reject reason are copied only when non-null and non-empty;
                    // adminName is copied even when null, and a null admin name makes the next
                    // comparison replace this row.
                    if (history.get(0).getComment() != null && !history.get(0).getComment().equals("")) {
                        advances.comment = history.get(0).getComment();
                    }
                    if (history.get(0).getRejectReason() != null && !history.get(0).getRejectReason().equals("")) {
                        advances.rejectReason = history.get(0).getRejectReason();
                    }
                    advances.adminName = history.get(0).getAdminName();
                }
                // Read once per advance and used by both item loops for approved-like statuses;
                // when it is null, those items get no reimbursement amount from this step.
                GetAdvanceBySummaryQuery.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = advanceBySummaryID.getAuthorizationInfo().getLastFullOrPartiallyApprovedAuthorizationInfo();

                // A null expense list leaves the stored expense rows untouched and
                // advanceExpenseDetails unassigned; an empty list passes an empty set to
                // replaceExpenseDetails.
                if (advanceBySummaryID.getAdvanceExpenseDetails() != null) {
                    List<AdvanceExpenseDetails> expenseDetails = new ArrayList<>();
                    for (GetAdvanceBySummaryQuery.AdvanceExpenseDetail edetail : advanceBySummaryID.getAdvanceExpenseDetails()) {
                        AdvanceExpenseDetails _edetail = new AdvanceExpenseDetails();
                        _edetail.description = edetail.getDescription();
                        _edetail.amountProposed = edetail.getAmountProposed();
                        _edetail.category = edetail.getCategory();
                        _edetail.advanceExpenseID = edetail.getAdvanceExpenseID();
                        // Items are keyed by the server's advance id, the same key that
                        // replaceExpenseDetails receives.
                        _edetail.advanceSummaryID = advances.advanceSummaryID;
                        if (history != null && !history.isEmpty()) {
                            // Each item is matched to the first entry in the first history entry's
                            // item list that has the same expense id; null entries are skipped,
                            // and an item with no match keeps its status and reimbursement amount
                            // unset.
                            List<GetAdvanceBySummaryQuery.ItemAuthorizationInfo> itemAuthorizationInfos = history.get(0).getItemAuthorizationInfo();
                            if (itemAuthorizationInfos != null && !itemAuthorizationInfos.isEmpty()) {
                                for (GetAdvanceBySummaryQuery.ItemAuthorizationInfo info : itemAuthorizationInfos) {
                                    if (info == null) continue;
                                    if (Objects.equals(info.getAdvanceExpenseID(), _edetail.advanceExpenseID)) {
                                        // The matched entry's status is stored on the item even
                                        // when the amount comes from the last approval instead.
                                        _edetail.status   = BaseDataRepository.intOrZero(info.getStatus());
                                        // Outside the six approved-like advance statuses, the
                                        // amount is the current entry's allotted amount; inside
                                        // them, it is the allotted amount of the matching item in
                                        // the last full or partial approval. For example, with
                                        // advance status PAID_OUT, a current entry allotting 0 and
                                        // a last approval allotting 500 for the item, the item
                                        // stores 500.
                                        if (advances.status != AppUtils.ExpenseStatus.APPROVED.getCode() &&
                                                advances.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && advances.status != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())
                                            _edetail.reimbursementAmount = BaseDataRepository.doubleOrZero(info.getAllottedAmount());
                                        else {
                                            if (lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
                                                // Searches the last approval's item list by expense
                                                // id and stops at the first match; with no match the
                                                // amount stays unset.
                                                for (GetAdvanceBySummaryQuery.ItemAuthorizationInfo1 itemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
                                                    if (itemAuthorizationInfo == null) continue;
                                                    if (Objects.equals(itemAuthorizationInfo.getAdvanceExpenseID(), _edetail.advanceExpenseID)) {
                                                        _edetail.reimbursementAmount = BaseDataRepository.doubleOrZero(itemAuthorizationInfo.getAllottedAmount());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Stops at the first matching history item, so a duplicate
                                        // id later in the list cannot overwrite the values.
                                        break;
                                    }
                                }
                            }
                        }
                        expenseDetails.add(_edetail);

                    }
                    advances.advanceExpenseDetails = expenseDetails;
                    // Stored before the custom fields and the advance row; the same list is kept
                    // on the returned object, so the caller sees the items that were written.
                    repository.advancesDao.replaceExpenseDetails(expenseDetails, advances.advanceSummaryID);
                }

                // Conveyance items follow the same rules as expense items, matched by conveyance
                // id instead of expense id, and also carry distanceClaimed.
                if (advanceBySummaryID.getAdvanceConveyanceDetails() != null) {
                    List<AdvanceConveyanceDetails> conveyanceDetails = new ArrayList<>();
                    for (GetAdvanceBySummaryQuery.AdvanceConveyanceDetail cdetail : advanceBySummaryID.getAdvanceConveyanceDetails()) {
                        AdvanceConveyanceDetails _cdetail = new AdvanceConveyanceDetails();
                        _cdetail.mode = cdetail.getMode();
                        _cdetail.advanceConveyanceID = cdetail.getAdvanceConveyanceID();
                        _cdetail.advanceSummaryID = advances.advanceSummaryID;
                        _cdetail.description = cdetail.getDescription();
                        _cdetail.amountProposed = cdetail.getAmountProposed();
                        _cdetail.distanceClaimed = BaseDataRepository.doubleOrZero(cdetail.getDistanceClaimed());
                        if (history != null && !history.isEmpty()) {
                            List<GetAdvanceBySummaryQuery.ItemAuthorizationInfo> itemAuthorizationInfos = history.get(0).getItemAuthorizationInfo();
                            if (itemAuthorizationInfos != null && !itemAuthorizationInfos.isEmpty()) {
                                for (GetAdvanceBySummaryQuery.ItemAuthorizationInfo info : itemAuthorizationInfos) {
                                    if (info == null) continue;
                                    // The conveyance id is looked up in the same item list that
                                    // expense items use, since that one list holds entries for
                                    // both kinds.
                                    if (Objects.equals(info.getAdvanceConveyanceID(), _cdetail.advanceConveyanceID)) {
                                        _cdetail.status   = BaseDataRepository.intOrZero(info.getStatus());
                                        // This is the same approved-like status test as in the
                                        // expense branch; the two copies need to change together
                                        // when a status is added.
                                        if (advances.status != AppUtils.ExpenseStatus.APPROVED.getCode() &&
                                                advances.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && advances.status != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() && advances.status != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())
                                            _cdetail.reimbursementAmount = BaseDataRepository.doubleOrZero(info.getAllottedAmount());
                                        else {
                                            if (lastFullOrPartiallyApprovedAuthorizationInfo != null && lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo() != null) {
                                                for (GetAdvanceBySummaryQuery.ItemAuthorizationInfo1 itemAuthorizationInfo : lastFullOrPartiallyApprovedAuthorizationInfo.getItemAuthorizationInfo()) {
                                                    if (itemAuthorizationInfo == null) continue;
                                                    if (Objects.equals(itemAuthorizationInfo.getAdvanceConveyanceID(), _cdetail.advanceConveyanceID)) {
                                                        _cdetail.reimbursementAmount = BaseDataRepository.doubleOrZero(itemAuthorizationInfo.getAllottedAmount());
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
                    advances.advanceConveyanceDetails = conveyanceDetails;
                    // Written before the custom fields and the advance row, like the expense list.
                    repository.advancesDao.replaceConveyanceDetails(conveyanceDetails, advances.advanceSummaryID);
                }

                // deleteAllCustomFields runs before any custom-field write, even when the server
                // sends no custom fields, so the rows written below are the only ones this
                // response adds.
                repository.customFieldsDao3.deleteAllCustomFields(advances.advanceSummaryID);
                List<GetAdvanceBySummaryQuery.CustomFieldsComplex> complexList = advanceBySummaryID.getCustomFieldsComplex();
                if (complexList != null && complexList.size() > 0) {
                    // Sized to the server list, with each built input appended in server order;
                    // when the server sends none, customFields stays unassigned.
                    advances.customFields = new ArrayList<>(complexList.size());
                    List<CustomFieldsInput> inputList = new ArrayList<>();
                    for (GetAdvanceBySummaryQuery.CustomFieldsComplex complex : complexList) {
                        CustomFieldsInput cFieldsInput = new CustomFieldsInput();
                        // Every custom-field row, option row and selected value is keyed by the
                        // advance id plus the field id.
                        cFieldsInput.id = advances.advanceSummaryID;
                        cFieldsInput.fieldID = complex.getFieldID();
                        // Field values are copied only when present, so a null from the server
                        // leaves the new input as constructed.
                        if (complex.getFieldValue() != null) {
                            cFieldsInput.fieldValue = complex.getFieldValue();
                        }
                        if (complex.getFieldValue2() != null) {
                            cFieldsInput.fieldValue2 = complex.getFieldValue2();
                        }
                        if (complex.getFieldValue3() != null) {
                            cFieldsInput.fieldValue3 = complex.getFieldValue3();
                        }
                        // Each selected option becomes its own row carrying the advance and field
                        // ids; the rows are upserted together, and an empty option list writes
                        // none.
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
                        // Selected values without a fieldValue are dropped; the rest are stored as
                        // not dirty because they came from the server.
                        if (complex.getSelectedFieldValues() != null) {
                            List<CustomFieldsSelectedFieldValues> selectedFieldValues = new ArrayList<>();
                            for (GetAdvanceBySummaryQuery.SelectedFieldValue value : complex.getSelectedFieldValues()) {
                                if (value.getFieldValue() == null) continue;
                                CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();
                                selectedFieldValue.fieldValue = value.getFieldValue();
                                selectedFieldValue.fieldValue2 = value.getFieldValue2();
                                selectedFieldValue.id = cFieldsInput.id;
                                selectedFieldValue.fieldID = cFieldsInput.fieldID;
                                selectedFieldValue.dirty = false;
                                // Only values containing a slash are parsed as file paths; other
                                // values take the customFieldID held by the field input.
                                if (value.getFieldValue().contains("/")) {
                                    // Example: a value ending in "/ab.pdf" gives custom field id
                                    // "ab" and extension "pdf"; a last segment without a dot is
                                    // taken whole as both the id and the extension.
                                    int pathIndex = value.getFieldValue().lastIndexOf("/");
                                    String fileNameWithExtension = value.getFieldValue().substring(pathIndex + 1);
                                    // The first dot splits the name, so a file named x.tar.gz
                                    // gives id x and extension tar.gz.
                                    int index = fileNameWithExtension.indexOf(".");
                                    selectedFieldValue.fileExt = fileNameWithExtension.substring(index + 1);
                                    selectedFieldValue.customFieldID = index >= 0 ? fileNameWithExtension.substring(0, index) : fileNameWithExtension;

                                } else {
                                    selectedFieldValue.customFieldID = cFieldsInput.customFieldID;

                                }
                                selectedFieldValues.add(selectedFieldValue);
                            }
                            // The selected values of this field are upserted before the field row
                            // itself.
                            repository.customFieldsDao3.upsertCustomFieldsSelectedFieldValuesList(selectedFieldValues);
                            cFieldsInput.selectedFieldValues = selectedFieldValues;
                        }
                        inputList.add(cFieldsInput);
                        // The input list grows by one each pass and is upserted whole every time;
                        // after three fields the first has been upserted three times and the last
                        // once, and the final call covers every field.
                        repository.customFieldsDao3.upsertCustomFields(inputList);
                        advances.customFields.add(cFieldsInput);
                    }

                }
                // The advance row is upserted last, after all its child rows, and only on the
                // replace path; the keep-local path writes nothing.
                repository.advancesDao.upsertAdvance(advances);
            }
        }
        // Completes with null when the data or the server advance is missing; otherwise it
        // completes with the mapped advance that was just stored.
        completionSource.setResult(advances);
    }
}
