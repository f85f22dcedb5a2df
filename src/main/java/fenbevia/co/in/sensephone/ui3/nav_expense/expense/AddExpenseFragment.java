package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;

import java.io.Serializable;
import java.time.LocalDate;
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
import app.viewmodel.ConveyanceViewModel;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.ui3.nav_expense.EvidencePhotos;
import interfaces.ExpenseItem;
import fenbevia.co.in.sensephone.model.SyncMutationResult;

/**
 * Adds an expense claim or edits one opened from its view ("Expense" and "ExpenseSummaryList"
 * arguments): a description, one row per expense with its category and amount, and photos taken
 * with the camera as evidence. Submitting stores the claim locally and syncs it with the server;
 * an edited claim is handed back to its view under "updatedExpense".
 */
public class AddExpenseFragment extends Fragment {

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
    private ConveyanceViewModel viewModel;
    private AddExpenseAdapter2 expenseAdapter;
    private EvidencePhotos evidencePhotos;
    private ExpenseSummary expenseSummary;
    private List<ExpenseSummary> expenseSummaries;
    private final List<ExpenseItem> evidence = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddExpenseBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

        if (getArguments() != null && getArguments().containsKey("Expense")) {
            expenseSummary = (ExpenseSummary) getArguments().getSerializable("Expense");
            expenseSummaries = (List<ExpenseSummary>) getArguments().getSerializable("ExpenseSummaryList");
            evidence.addAll(viewModel.getExpenseItems(expenseSummary));
            binding.descriptionEt.getEditText().setText(expenseSummary.description);
        } else {
            expenseSummary = new ExpenseSummary();
            expenseSummary.type = 0;
            expenseSummary.state = -1;
            expenseSummary.date = LocalDate.now().toString();
            expenseSummary.expenses = new ArrayList<>();
            expenseSummary.conveyances = new ArrayList<>();
        }
        binding.dateTv.setText(expenseSummary.date);

        setupExpenseRows();
        setupEvidence();
        binding.addMoreBtn.setOnClickListener(v -> expenseAdapter.addExpense());
        binding.btEvidence.setOnClickListener(this::onEvidenceClicked);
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
        List<ExpenseItem> rows = new ArrayList<>(expenseSummary.expenses);
        expenseAdapter = new AddExpenseAdapter2(requireActivity(), rows, categoryAdapter, this::showTotal,
                categories != null && categories.length > 0 ? categories : null, expenseSummary.newApprovalModel);
        binding.expenseRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.expenseRecyclerView.setAdapter(expenseAdapter);
        if (rows.isEmpty()) {
            expenseAdapter.addExpense();
        }
        showTotal();
    }

    private void setupEvidence() {
        evidencePhotos = new EvidencePhotos(this, binding.imgRecyclerview, evidence, binding.expenseSubmitBtn,
                userSession.getCompanyId());
    }

    private void showTotal() {
        binding.calculatedAmount.setText(AppUtils.getCurrencyPrefix(requireContext())
                + DateFormats.AMOUNT_FORMAT.format(expenseAdapter.computeClaimedTotal()));
    }

    private void onEvidenceClicked(View view) {
        evidencePhotos.takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        evidencePhotos.onActivityResult(requestCode, data);
    }

    private boolean validate(String description, List<Expense> expenses) {
        if (description.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter a description", null);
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
        long now = System.currentTimeMillis();
        for (Expense expense : expenses) {
            if (expense.id == null) {
                expense.id = UUID.randomUUID().toString();
            }
            expense.expenseSummaryID = expenseSummary.id;
        }
        expenseSummary.description = description;
        expenseSummary.expenses = expenses;
        expenseSummary.evidences = evidencePhotos.photos();
        expenseSummary.totalRequestedAmount = expenseAdapter.computeClaimedTotal();
        if (expenseSummary.createdTs == 0) {
            expenseSummary.createdTs = now;
        }
        expenseSummary.lastModifiedTs = now;
        binding.expenseSubmitBtn.setEnabled(false);
        viewModel.saveExpense(expenseSummary);
        viewModel.syncExpenses().addOnCompleteListener(this::onSynced);
    }

    /**
     * A failed sync leaves the claim stored and unsynced, so the next sync sends it; the user is
     * told and stays on the form.
     */
    private void onSynced(Task<SyncMutationResult> task) {
        if (binding == null || getActivity() == null) {
            return;
        }
        binding.expenseSubmitBtn.setEnabled(true);
        if (!task.isSuccessful()) {
            String message = task.getException() != null ? task.getException().getMessage() : getString(R.string.unexpected_error);
            DialogUtils.showMessage(requireContext(), message, "Expense not synced");
            return;
        }
        if (expenseSummaries != null) {
            List<ExpenseSummary> updated = new ArrayList<>();
            for (ExpenseSummary summary : expenseSummaries) {
                updated.add(summary.id.equals(expenseSummary.id) ? expenseSummary : summary);
            }
            Bundle result = new Bundle();
            result.putSerializable("Expense", expenseSummary);
            result.putSerializable("ExpenseSummaryList", (Serializable) updated);
            requireActivity().getSupportFragmentManager().setFragmentResult("updatedExpense", result);
        }
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
