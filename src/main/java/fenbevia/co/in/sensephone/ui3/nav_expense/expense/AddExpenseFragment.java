package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import app.binding.FragmentAddExpenseBinding;
import app.expenses.adapters.AddExpenseAdapter2;
import app.form.UserSession;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import belrara.viewmodel.CustomFieldViewModel;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui3.adapters.CustomFieldRVAdapterV2Small;
import fenbevia.co.in.sensephone.ui3.nav_expense.ClaimFormFragment;
import forms.CompletedForm;
import interfaces.ExpenseItem;

/**
 * Adds an expense claim or edits one opened from its view ("Expense" and "ExpenseSummaryList"
 * arguments): a description, one row per expense with its category and amount, the company's
 * expense custom fields ("cExpensesF") and photos taken with the camera as evidence. Submitting
 * stores the claim locally and syncs it with the server; an edited claim is handed back to its
 * view under "updatedExpense".
 */
public class AddExpenseFragment extends ClaimFormFragment {

    /** Told by the expense rows when an amount or the rows themselves change. */
    public interface ExpenseChangeListener {
        void onTotalChanged();
    }

    @Inject
    CustomFieldsViewModel customFieldsViewModel;
    @Inject
    UserSession userSession;
    @Inject
    FormRepository taskDataRepository;

    private FragmentAddExpenseBinding binding;
    private AddExpenseAdapter2 expenseAdapter;
    private CustomFieldViewModel customFieldViewModel;
    private CustomFieldRVAdapterV2Small customFieldAdapter;

    public AddExpenseFragment() {
        super("Expense", "updatedExpense");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddExpenseBinding.inflate(inflater, container, false);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

        if (openClaim(0)) {
            binding.descriptionEt.getEditText().setText(claim.description);
        }
        binding.dateTv.setText(claim.date);

        setupExpenseRows();
        setupCustomFields();
        setupEvidence(binding.imgRecyclerview, binding.btEvidence, binding.expenseSubmitBtn, userSession.getCompanyId());
        binding.addMoreBtn.setOnClickListener(v -> expenseAdapter.addExpense());
        binding.expenseSubmitBtn.setOnClickListener(this::onSubmitClicked);
        return binding.getRoot();
    }

    /** The rows edit the claim's expenses in place; a new claim starts with one empty row. */
    private void setupExpenseRows() {
        String[] categories = ((ApplicationClass) requireActivity().getApplication()).getPreferences().getEckValues();
        String[] choices = categories != null && categories.length > 0
                ? categories
                : getResources().getStringArray(R.array.expense_array);
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(requireContext(),
                R.layout.support_simple_spinner_dropdown_item, choices);
        List<ExpenseItem> rows = new ArrayList<>(claim.expenses);
        expenseAdapter = new AddExpenseAdapter2(requireActivity(), rows, categoryAdapter, this::showTotal,
                categories != null && categories.length > 0 ? categories : null, claim.newApprovalModel);
        binding.expenseRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.expenseRecyclerView.setAdapter(expenseAdapter);
        if (rows.isEmpty()) {
            expenseAdapter.addExpense();
        }
        showTotal();
    }

    /**
     * The company's expense custom fields with the values stored for the claim, as the advance form
     * shows its own; none configured leaves the list hidden.
     */
    private void setupCustomFields() {
        customFieldViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        customFieldsViewModel.getCustomFields(claim.id).addOnSuccessListener(this::showCustomFields);
    }

    private void showCustomFields(List<CustomFieldsInput> stored) {
        if (binding == null) {
            return;
        }
        claim.customFields = stored;
        List<CustomFieldViewModel> fields = customFieldViewModel.createFields(AppUtils.getCustomFieldViewTypes(
                ((ApplicationClass) requireActivity().getApplication()).getPreferences(), "cExpensesF"),
                null, null, null, null, null, null, claim, false);
        if (fields == null || fields.isEmpty()) {
            return;
        }
        customFieldAdapter = new CustomFieldRVAdapterV2Small(requireActivity(), fields, new FieldCallbacks(),
                getLayoutInflater(), getChildFragmentManager(), customFieldsViewModel);
        binding.customFieldsRv.setAdapter(customFieldAdapter);
        binding.customFieldsRv.setVisibility(View.VISIBLE);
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

    private void showTotal() {
        binding.calculatedAmount.setText(AppUtils.getCurrencyPrefix(requireContext())
                + DateFormats.AMOUNT_FORMAT.format(expenseAdapter.computeClaimedTotal()));
    }

    private boolean validate(String description, List<Expense> expenses) {
        if (description.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter a description", null);
            return false;
        }
        // A required custom field left empty is marked and named, as on the advance form.
        if (customFieldAdapter != null && customFieldViewModel.validate(customFieldAdapter.getItems(), getContext())) {
            AppUtils.hideKeyboard(requireContext());
            customFieldAdapter.setItems(customFieldViewModel.getFields());
            Toast.makeText(requireContext(), customFieldViewModel.getFirstError(), Toast.LENGTH_SHORT).show();
            return false;
        }
        for (Expense expense : expenses) {
            if (expense.amountClaimed <= 0) {
                DialogUtils.showMessage(requireContext(), "Please enter the amount of every expense", null);
                return false;
            }
        }
        return true;
    }

    private void onSubmitClicked(View view) {
        String description = binding.descriptionEt.getEditText().getText().toString().trim();
        List<Expense> expenses = expenseAdapter.getExpenseItems();
        if (!validate(description, expenses)) {
            return;
        }
        for (Expense expense : expenses) {
            if (expense.id == null) {
                expense.id = UUID.randomUUID().toString();
            }
            expense.expenseSummaryID = claim.id;
        }
        claim.description = description;
        claim.expenses = expenses;
        if (customFieldAdapter != null) {
            claim.customFields = customFieldViewModel.buildInputs(customFieldAdapter.getItems(), claim.id);
        }
        submit(expenseAdapter.computeClaimedTotal());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
