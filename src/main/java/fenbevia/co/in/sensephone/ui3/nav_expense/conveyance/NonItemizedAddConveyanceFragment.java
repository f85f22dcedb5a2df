/*
 * Fills in a travel claim from three inputs: car km, bike km and the public transport amount.
 * Every edit rebuilds the legs through ConveyanceViewModel.buildLegs, using the car and bike rates
 * read from preferences, and shows their sum. On submit the inputs are checked in order, the legs
 * replace the claim's conveyances, and ClaimFormFragment.submit saves the claim with that sum.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

import app.binding.FragmentNonItemizedAddConveyanceBinding;
import app.form.UserSession;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import common.DialogUtils;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.ui3.nav_expense.ClaimFormFragment;

/**
 * Adds a travel claim that is not itemised, or edits one opened from its view ("Conveyance" and
 * "ExpenseSummaryList" arguments): the kilometres by car and by bike, paid at the company's rates
 * ("cr", "br"), and the amount spent on public transport, one leg per mode (1 car, 2 bike, 3 public
 * transport), with the company's expense custom fields ("cExpensesF") and photos as evidence.
 * Submitting stores the claim and syncs it; an edited claim is handed back to its view under
 * "updatedConveyance".
 */
public class NonItemizedAddConveyanceFragment extends ClaimFormFragment {


    @Inject
    CustomFieldsViewModel customFieldsViewModel;
    @Inject
    UserSession userSession;
    @Inject
    FormRepository taskDataRepository;

    private FragmentNonItemizedAddConveyanceBinding binding;
    /**
     * Read again on every onCreateView and 0 when not set; both are passed to buildLegs with the
     * entered values.
     */
    private float carRate;
    private float bikeRate;

    public NonItemizedAddConveyanceFragment() {
        super("Conveyance", "updatedConveyance");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNonItemizedAddConveyanceBinding.inflate(inflater, container, false);
        SensephonePreferences prefs = ((ApplicationClass) requireActivity().getApplication()).getPreferences();
        carRate = prefs.getFloat("cr", 0);
        bikeRate = prefs.getFloat("br", 0);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

        // Type 1 marks a travel claim. This must run before the setup calls below, which read the
        // claim and its evidence.
        if (openClaim(1)) {
            binding.descriptionEt.getEditText().setText(claim.description);
            // Car and bike show the distance claimed, public transport shows the amount claimed;
            // legs of any other mode are not shown.
            for (Conveyance leg : claim.conveyances) {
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
        }
        // For a new claim this is today's date from openClaim.
        binding.dateTv.setText(claim.date);

        // Any edit in one of the three inputs rebuilds the legs and redraws the total, so the
        // shown amount always matches what submit would send.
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

        // Both setup calls come after openClaim, since they use the claim id, its stored values
        // and its evidence.
        setupCustomFields(binding.customFieldsRv, customFieldsViewModel);
        setupEvidence(binding.imgRecyclerview, binding.btEvidence, binding.conveyanceSubmitBtn, userSession.getCompanyId());
        binding.conveyanceSubmitBtn.setOnClickListener(this::onSubmitClicked);
        // Shows the total of a prefilled claim before any edit, and 0 for a new one.
        showTotal();
        return binding.getRoot();
    }

    /** A blank or unreadable field counts as 0. */
    private static double valueOf(TextInputLayout input) {
        try {
            // For example, " 12.5 " reads as 12.5, while "" or "abc" throws NumberFormatException
            // and counts as 0.
            return Double.parseDouble(input.getEditText().getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The legs as entered: one per mode with a non-zero amount. */
    private List<Conveyance> buildLegs() {
        // The claim and both rates go in with the three values; the total and the saved claim both
        // use these legs.
        return viewModel.buildLegs(claim, valueOf(binding.includeConveyanceCategory.carInputLayout),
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

    private void onSubmitClicked(View view) {
        String description = binding.descriptionEt.getEditText().getText().toString().trim();
        List<Conveyance> legs = buildLegs();
        // The checks run in order (description, custom fields, then at least one leg), and only
        // the first failure is reported.
        if (description.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter a description", null);
            return;
        }
        if (!customFieldsFilled()) {
            return;
        }
        if (legs.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please enter the distance or amount travelled", null);
            return;
        }
        // The same sum showTotal displays, so the saved total matches the one on screen.
        double total = 0;
        for (Conveyance leg : legs) {
            total += leg.amountClaimed;
        }
        claim.description = description;
        // The entered legs replace the claim's old conveyances entirely; they are not merged with
        // them.
        claim.conveyances = legs;
        submit(total);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
