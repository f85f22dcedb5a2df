package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.binding.FragmentNonItemizedAddConveyanceBinding;
import app.form.UserSession;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import app.viewmodel.ConveyanceViewModel;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.ui3.nav_expense.EvidencePhotos;
import interfaces.ExpenseItem;

/**
 * Adds a travel claim that is not itemised, or edits one opened from its view ("Conveyance" and
 * "ExpenseSummaryList" arguments): the kilometres by car and by bike, paid at the company's rates
 * ("cr", "br"), and the amount spent on public transport, one leg per mode (1 car, 2 bike, 3 public
 * transport), with photos as evidence. Submitting stores the claim and syncs it; an edited claim is
 * handed back to its view under "updatedConveyance".
 */
public class NonItemizedAddConveyanceFragment extends Fragment {


    @Inject
    CustomFieldsViewModel customFieldsViewModel;
    @Inject
    UserSession dataSource;
    @Inject
    FormRepository taskDataRepository;

    private FragmentNonItemizedAddConveyanceBinding binding;
    private ConveyanceViewModel viewModel;
    private EvidencePhotos evidencePhotos;
    private ExpenseSummary conveyance;
    private List<ExpenseSummary> expenseSummaries;
    private final List<ExpenseItem> evidence = new ArrayList<>();
    private float carRate;
    private float bikeRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNonItemizedAddConveyanceBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        SensephonePreferences prefs = ((ApplicationClass) requireActivity().getApplication()).getPreferences();
        carRate = prefs.getFloat("cr", 0);
        bikeRate = prefs.getFloat("br", 0);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

        if (getArguments() != null && getArguments().containsKey("Conveyance")) {
            conveyance = (ExpenseSummary) getArguments().getSerializable("Conveyance");
            expenseSummaries = (List<ExpenseSummary>) getArguments().getSerializable("ExpenseSummaryList");
            evidence.addAll(viewModel.getExpenseItems(conveyance));
            binding.descriptionEt.getEditText().setText(conveyance.description);
            for (Conveyance leg : conveyance.conveyances) {
                switch (leg.mode) {
                    case 1:
                        binding.includeConveyanceCategory.carInputLayout.getEditText().setText(String.valueOf(leg.distanceClaimed));
                        break;
                    case 2:
                        binding.includeConveyanceCategory.bikeInputLayout.getEditText().setText(String.valueOf(leg.distanceClaimed));
                        break;
                    case 3:
                        binding.includeConveyanceCategory.publicTransportInput.getEditText().setText(String.valueOf(leg.amountClaimed));
                        break;
                }
            }
        } else {
            conveyance = new ExpenseSummary();
            conveyance.type = 1;
            conveyance.conveyanceType = 0;
            conveyance.state = -1;
            conveyance.date = LocalDate.now().toString();
            conveyance.expenses = new ArrayList<>();
            conveyance.conveyances = new ArrayList<>();
        }
        binding.dateTv.setText(conveyance.date);

        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        };
        binding.includeConveyanceCategory.carInputLayout.getEditText().addTextChangedListener(totalWatcher);
        binding.includeConveyanceCategory.bikeInputLayout.getEditText().addTextChangedListener(totalWatcher);
        binding.includeConveyanceCategory.publicTransportInput.getEditText().addTextChangedListener(totalWatcher);

        evidencePhotos = new EvidencePhotos(this, binding.imgRecyclerview, evidence, binding.conveyanceSubmitBtn,
                dataSource.getCompanyId());
        binding.btEvidence.setOnClickListener(this::onEvidenceClicked);
        binding.conveyanceSubmitBtn.setOnClickListener(this::onSubmitClicked);
        showTotal();
        return binding.getRoot();
    }

    /** A blank or unreadable field counts as 0. */
    private static double valueOf(TextInputLayout input) {
        try {
            return Double.parseDouble(input.getEditText().getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The legs as entered: one per mode with a non-zero amount. */
    private List<Conveyance> buildLegs() {
        return viewModel.buildLegs(conveyance, valueOf(binding.includeConveyanceCategory.carInputLayout),
                valueOf(binding.includeConveyanceCategory.bikeInputLayout),
                valueOf(binding.includeConveyanceCategory.publicTransportInput), carRate, bikeRate);
    }

    private void showTotal() {
        double total = 0;
        for (Conveyance leg : buildLegs()) {
            total += leg.amountClaimed;
        }
        binding.calculatedAmount.setText(AppUtils.getCurrencyPrefix(requireContext()) + DateFormats.AMOUNT_FORMAT.format(total));
    }

    private void onEvidenceClicked(View view) {
        evidencePhotos.takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        evidencePhotos.onActivityResult(requestCode, data);
    }

    private void onSubmitClicked(View view) {
        String description = binding.descriptionEt.getEditText().getText().toString().trim();
        List<Conveyance> legs = buildLegs();
        if (description.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter a description", null);
            return;
        }
        if (legs.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter the distance or amount travelled", null);
            return;
        }
        double total = 0;
        for (Conveyance leg : legs) {
            total += leg.amountClaimed;
        }
        long now = System.currentTimeMillis();
        conveyance.description = description;
        conveyance.conveyances = legs;
        conveyance.evidences = evidencePhotos.photos();
        conveyance.totalRequestedAmount = total;
        if (conveyance.createdTs == 0) {
            conveyance.createdTs = now;
        }
        conveyance.lastModifiedTs = now;
        binding.conveyanceSubmitBtn.setEnabled(false);
        viewModel.saveExpense(conveyance);
        viewModel.syncExpenses().addOnCompleteListener(this::onSynced);
    }

    /** A failed sync leaves the claim stored and unsynced for the next sync; the user stays on the form. */
    private void onSynced(Task<SyncMutationResult> task) {
        if (binding == null || getActivity() == null) {
            return;
        }
        binding.conveyanceSubmitBtn.setEnabled(true);
        if (!task.isSuccessful()) {
            String message = task.getException() != null ? task.getException().getMessage() : getString(R.string.unexpected_error);
            DialogUtils.showMessage(requireContext(), message, "Conveyance not synced");
            return;
        }
        if (expenseSummaries != null) {
            List<ExpenseSummary> updated = new ArrayList<>();
            for (ExpenseSummary summary : expenseSummaries) {
                updated.add(summary.id.equals(conveyance.id) ? conveyance : summary);
            }
            Bundle result = new Bundle();
            result.putSerializable("Conveyance", conveyance);
            result.putSerializable("ExpenseSummaryList", (Serializable) updated);
            requireActivity().getSupportFragmentManager().setFragmentResult("updatedConveyance", result);
        }
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
