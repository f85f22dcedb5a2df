/*
 * Runs the shared part of the expense and travel claim forms: the claim itself, its evidence
 * photos, its custom fields and the submit step. A subclass first calls openClaim, which sets
 * viewModel, claim and the evidence list. Only then can it call setupCustomFields and
 * setupEvidence, because both read that state. submit writes the field values and photos into the
 * claim, saves and syncs it through ConveyanceViewModel, and waits for onSynced. onSynced either
 * reports a failure or returns the edited claim and leaves the form.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.sync.CustomFieldsViewModel;
import app.util.AppUtils;
import app.viewmodel.ConveyanceViewModel;
import belrara.viewmodel.CustomFieldViewModel;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui3.adapters.CustomFieldRVAdapterV2Small;
import forms.CompletedForm;
import interfaces.ExpenseItem;

/**
 * What the expense tab's claim forms (expense and travel) share: the claim they add, or edit when
 * opened from its view (the claim and the view's "ExpenseSummaryList" as arguments), its evidence
 * photos, the company's expense custom fields ("cExpensesF"), and submitting it: the claim is stored
 * and synced, and an edited claim is handed back to its view.
 */
public abstract class ClaimFormFragment extends Fragment {

    /**
     * Scoped to the activity, so the form works on the same ConveyanceViewModel instance as the
     * other pages of that activity; openClaim sets it, and submit needs it.
     */
    protected ConveyanceViewModel viewModel;
    /** The claim on the form. */
    protected ExpenseSummary claim;
    /**
     * Present only when the claim was opened for editing; for a new claim it stays null, and
     * onSynced then just navigates up without posting a result.
     */
    private List<ExpenseSummary> expenseSummaries;
    /**
     * openClaim fills this list with the claim's stored items, and EvidencePhotos hands the same
     * list to its adapter, so openClaim must run before setupEvidence.
     */
    private final List<ExpenseItem> evidence = new ArrayList<>();
    private EvidencePhotos evidencePhotos;
    private MaterialButton submitButton;
    private RecyclerView customFieldsRv;
    private CustomFieldsViewModel customFieldsViewModel;
    private CustomFieldViewModel customFieldViewModel;
    /**
     * Stays null while no custom fields are configured; customFieldsFilled then passes and submit
     * leaves claim.customFields as showCustomFields stored them.
     */
    private CustomFieldRVAdapterV2Small customFieldAdapter;
    /**
     * Besides keying the argument and the result, it also forms the failure dialog title, e.g.
     * "Expense not synced".
     */
    private final String claimKey;
    private final String resultKey;

    /** The argument the claim comes under ("Expense"), and the result it goes back under. */
    protected ClaimFormFragment(String claimKey, String resultKey) {
        this.claimKey = claimKey;
        this.resultKey = resultKey;
    }

    /**
     * The claim given as an argument with its evidence (true), or else a new pending claim of the
     * type (0 expense, 1 travel) for today.
     */
    protected boolean openClaim(int type) {
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        if (getArguments() != null && getArguments().containsKey(claimKey)) {
            claim = (ExpenseSummary) getArguments().getSerializable(claimKey);
            expenseSummaries = (List<ExpenseSummary>) getArguments().getSerializable("ExpenseSummaryList");
            // An edited claim starts with the evidence items already stored for it, so they show
            // in the row next to any new photo.
            evidence.addAll(viewModel.getExpenseItems(claim));
            return true;
        }
        claim = new ExpenseSummary();
        claim.type = type;
        claim.state = -1;
        // LocalDate.toString gives ISO form, e.g. 2-digit month and day, which the subclasses show
        // as it is in their date field.
        claim.date = LocalDate.now().toString();
        // Both lists start empty, so the subclasses can copy or iterate them without a null check.
        claim.expenses = new ArrayList<>();
        claim.conveyances = new ArrayList<>();
        return false;
    }

    /** The evidence row of the form; its evidence button opens the camera. */
    protected void setupEvidence(RecyclerView row, View evidenceButton, MaterialButton submitButton, int companyId) {
        this.submitButton = submitButton;
        evidencePhotos = new EvidencePhotos(this, row, evidence, submitButton, companyId);
        evidenceButton.setOnClickListener(v -> evidencePhotos.takePhoto());
    }

    /**
     * The company's expense custom fields with the values stored for the claim, as the advance form
     * shows its own; none configured leaves the list hidden.
     */
    protected void setupCustomFields(RecyclerView list, CustomFieldsViewModel customFieldsViewModel) {
        this.customFieldsRv = list;
        this.customFieldsViewModel = customFieldsViewModel;
        customFieldViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        // The stored values arrive asynchronously, and the list fills only when the lookup for
        // this claim id succeeds; on failure the list stays hidden.
        customFieldsViewModel.getCustomFields(claim.id).addOnSuccessListener(this::showCustomFields);
    }

    private void showCustomFields(List<CustomFieldsInput> stored) {
        // The lookup may finish after the view is gone; building an adapter then would need a view
        // that no longer exists.
        if (getView() == null) {
            return;
        }
        // The stored values go onto the claim before createFields, which receives the claim so the
        // fields can open with those values.
        claim.customFields = stored;
        List<CustomFieldViewModel> fields = customFieldViewModel.createFields(AppUtils.getCustomFieldViewTypes(
                ((ApplicationClass) requireActivity().getApplication()).getPreferences(), "cExpensesF"),
                null, null, null, null, null, null, claim, false);
        if (fields == null || fields.isEmpty()) {
            return;
        }
        customFieldAdapter = new CustomFieldRVAdapterV2Small(requireActivity(), fields, new FieldCallbacks(),
                getLayoutInflater(), getChildFragmentManager(), customFieldsViewModel);
        customFieldsRv.setAdapter(customFieldAdapter);
        customFieldsRv.setVisibility(View.VISIBLE);
    }

    /**
     * The claim's fields are typed or picked in place; the form has no camera, file, form or
     * contact step of its own for a field.
     */
    private static class FieldCallbacks implements CustomFieldsBridgeClass {
        @Override public void launchDynamicFormActivity() { }
        @Override public void updateUI() { }
        @Override public void captureImage(CustomFieldViewModel field) { }
        @Override public void selectFilePhoto(CustomFieldViewModel field) { }
        @Override public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues value) { }
        @Override public void setFormCfvm(CustomFieldViewModel field) { }
        @Override public void setEmployeeCfvm(CustomFieldViewModel field) { }
        @Override public void editOrShowForm(CompletedForm completedForm) { }
        @Override public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> values) { }
        @Override public void deleteItem(CustomFieldsSelectedFieldValues value) { }
        @Override public void deleteFormResponse(String formResponseID) { }
        @Override public void importContact(CustomFieldViewModel field) { }
    }

    /** False, with the first missing field named, when a required custom field is left empty; as on the advance form. */
    protected boolean customFieldsFilled() {
        // A true result from validate is taken as a failed check: the adapter is reloaded with the
        // fields as validate left them, so their errors show, and the first error is shown as a
        // toast.
        if (customFieldAdapter != null && customFieldViewModel.validate(customFieldAdapter.getItems(), getContext())) {
            AppUtils.hideKeyboard(requireContext());
            customFieldAdapter.setItems(customFieldViewModel.getFields());
            Toast.makeText(requireContext(), customFieldViewModel.getFirstError(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; EvidencePhotos ignores any request code other than its own
        // camera code.
        evidencePhotos.onActivityResult(requestCode, data);
    }

    /**
     * Stores the claim with its evidence photos, custom fields and the total, and syncs it;
     * submitting is off meanwhile.
     */
    protected void submit(double total) {
        if (customFieldAdapter != null) {
            // The values are read from the rows only at submit time, so edits made after the list
            // loaded are kept with the claim.
            claim.customFields = customFieldViewModel.buildInputs(customFieldAdapter.getItems(), claim.id);
        }
        // Disabled so a second tap cannot save the claim twice while saveClaim is running;
        // onSynced enables it again when the view is still there.
        submitButton.setEnabled(false);
        viewModel.saveClaim(claim, evidencePhotos.photos(), total).addOnCompleteListener(this::onSynced);
    }

    /**
     * A failed sync leaves the claim stored and unsynced, so the next sync sends it; the user is
     * told and stays on the form.
     */
    private void onSynced(Task<SyncMutationResult> task) {
        // The save may finish after the user left the form; there is then no view or activity to
        // update.
        if (getView() == null || getActivity() == null) {
            return;
        }
        submitButton.setEnabled(true);
        if (!task.isSuccessful()) {
            String message = task.getException() != null ? task.getException().getMessage() : getString(R.string.unexpected_error);
            DialogUtils.showMessage(requireContext(), message, claimKey + " not synced");
            return;
        }
        if (expenseSummaries != null) {
            // The view's list is rebuilt with the edited claim in place of the entry with the same
            // id. For example, in [A, B, C] with B edited, the list becomes [A, B', C] in the same
            // order.
            List<ExpenseSummary> updated = new ArrayList<>();
            for (ExpenseSummary summary : expenseSummaries) {
                updated.add(summary.id.equals(claim.id) ? claim : summary);
            }
            Bundle result = new Bundle();
            result.putSerializable(claimKey, claim);
            result.putSerializable("ExpenseSummaryList", (Serializable) updated);
            // Posted on the activity's fragment manager, so the view's listener for resultKey gets
            // it after navigateUp.
            requireActivity().getSupportFragmentManager().setFragmentResult(resultKey, result);
        }
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
    }
}
