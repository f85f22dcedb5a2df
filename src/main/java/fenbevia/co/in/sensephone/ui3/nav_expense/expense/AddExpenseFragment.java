/*
 * Builds an expense claim from rows of category and amount. AddExpenseAdapter2 holds the rows and
 * calls showTotal whenever they change. On submit the description, custom fields and row amounts
 * are checked in order. Each row is then given an id and linked to the claim, and
 * ClaimFormFragment.submit saves the claim with the adapter's claimed total.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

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
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.ui3.nav_expense.ClaimFormFragment;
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
    /**
     * Holds the rows being edited; the claim's expenses are replaced from it only on submit.
     */
    private AddExpenseAdapter2 expenseAdapter;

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

        // Type 0 marks an expense claim; this sets up the claim and its evidence before the steps
        // below read them.
        if (openClaim(0)) {
            binding.descriptionEt.getEditText().setText(claim.description);
        }
        binding.dateTv.setText(claim.date);

        // The rows come first because the initial total is shown from the adapter they create.
        setupExpenseRows();
        setupCustomFields(binding.customFieldsRv, customFieldsViewModel);
        setupEvidence(binding.imgRecyclerview, binding.btEvidence, binding.expenseSubmitBtn, userSession.getCompanyId());
        // Each tap adds an empty row; the adapter reports the change through showTotal.
        binding.addMoreBtn.setOnClickListener(v -> expenseAdapter.addExpense());
        binding.expenseSubmitBtn.setOnClickListener(this::onSubmitClicked);
        return binding.getRoot();
    }

    /** The rows edit the claim's expenses in place; a new claim starts with one empty row. */
    private void setupExpenseRows() {
        String[] categories = ((ApplicationClass) requireActivity().getApplication()).getPreferences().getEckValues();
        // The company's category list is used when it has entries; otherwise the categories come
        // from the app's built-in array.
        String[] choices = categories != null && categories.length > 0
                ? categories
                : getResources().getStringArray(R.array.expense_array);
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(requireContext(),
                R.layout.support_simple_spinner_dropdown_item, choices);
        // A new list, so adding or removing rows does not change claim.expenses until submit
        // assigns the edited list.
        List<ExpenseItem> rows = new ArrayList<>(claim.expenses);
        expenseAdapter = new AddExpenseAdapter2(requireActivity(), rows, categoryAdapter, this::showTotal,
                categories != null && categories.length > 0 ? categories : null, claim.newApprovalModel);
        binding.expenseRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.expenseRecyclerView.setAdapter(expenseAdapter);
        // A new claim has no expenses, so one empty row is added for the user to fill.
        if (rows.isEmpty()) {
            expenseAdapter.addExpense();
        }
        showTotal();
    }

    private void showTotal() {
        binding.calculatedAmount.setText(AppUtils.getCurrencyPrefix(requireContext())
                + DateFormats.AMOUNT_FORMAT.format(expenseAdapter.computeClaimedTotal()));
    }

    private boolean validate(String description, List<Expense> expenses) {
        // Checks run in order and stop at the first failure, so one message is shown at a time.
        if (description.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter a description", null);
            return false;
        }
        // A required custom field left empty is marked and named, as on the advance form.
        if (!customFieldsFilled()) {
            return false;
        }
        for (Expense expense : expenses) {
            // A row left at 0, or holding a negative amount, stops the submit; every row must
            // claim something.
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
            // Rows created on this form get a random UUID; rows loaded with the claim keep their
            // id, so the save updates them.
            if (expense.id == null) {
                expense.id = UUID.randomUUID().toString();
            }
            // Every row, old or new, is tied to this claim's id before the claim is saved.
            expense.expenseSummaryID = claim.id;
        }
        claim.description = description;
        claim.expenses = expenses;
        // The total is computed again from the rows, so it matches the amount shown on the form.
        submit(expenseAdapter.computeClaimedTotal());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
