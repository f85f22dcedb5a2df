/*
 * Shows an expense ledger for a chosen date range, and the range texts drive everything.
 * updateDuration checks them, shows the inclusive day count and then calls loadLedger, whose
 * asynchronous view-model task ends in onLedgerLoaded. That callback fills the credit, debit and
 * net totals and binds the list or an empty state. Both range pickers write the start and end
 * texts and then rerun updateDuration. onViewCreated sets the currency prefix before
 * setDefaultDateRange starts the first load, for the current month up to today, and the bottom
 * navigation is hidden only while the fragment is resumed.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.ledger;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textview.MaterialTextView;

import app.binding.LedgerBinding;

import app.viewmodel.AdvancesViewModel;

import app.adapter.LedgerAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.expenses.Ledger;

import app.util.AppUtils;
import app.util.DateFormats;

public class LedgerFragment extends Fragment {
    /**
     * Set in onCreateView; every handler here reads views through it, so none of them may run
     * before the view is created.
     */
    private LedgerBinding binding;
    /**
     * Replaced with a fresh adapter on each successful, non-empty load.
     */
    private LedgerAdapter adapter;
    private AdvancesViewModel viewModel;
    /**
     * Prefix put before every shown amount and passed to the adapter; set in onViewCreated before
     * the first load can finish.
     */
    String currencySymbol;

    /**
     * Dismissal also follows a button press, so the end field is re-enabled however the picker
     * closes.
     */
    private void onEndPickerDismissed(DialogInterface dialogInterface) {
        binding.endDateText.setEnabled(true);
    }

    private void onEndPickerNegativeClick(View view) {
        binding.endDateText.setEnabled(true);
    }

    /**
     * Completion handler for loadLedger: it hides the progress indicator in every case, then
     * either binds the result or reuses loadingText to show the error.
     */
    private void onLedgerLoaded(Task<List<Ledger>> task) {
        binding.progressIndicator.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            List<Ledger> items = task.getResult();
            // Totals are filled before the empty check, so an empty or null result still shows
            // zero credit, debit and net.
            computeTotals(items);
            binding.detailsLayout.setVisibility(View.VISIBLE);
            if (items == null || items.size()==0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyList.setVisibility(View.VISIBLE);
                return;
            }
            // A new adapter and layout manager are set on every load, so the list shows only the
            // latest range.
            adapter = new LedgerAdapter(task.getResult(),currencySymbol);
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);
        } else {
            // detailsLayout stays hidden here because loadLedger hid it, so only the message is
            // visible after a failure.
            binding.loadingText.setVisibility(View.VISIBLE);
            if (task.getException() != null) {
                binding.loadingText.setText(task.getException().getMessage());
            } else {
                binding.loadingText.setText("An unknown error occurred.");
            }
        }
    }

    /**
     * The range picker returns both ends in UTC milliseconds, so both texts are replaced;
     * updateDuration then checks them and reloads.
     */
    private void onStartRangeSelected(Pair<Long, Long> selection) {
        binding.startDateText.setEnabled(true);
        binding.startDateText.setText(DateFormats.displayFormat.format(selection.first));
        binding.endDateText.setText(DateFormats.displayFormat.format(selection.second));
        updateDuration();
    }

    private void onStartPickerDismissed(DialogInterface dialogInterface) {
        binding.startDateText.setEnabled(true);
    }

    private void onStartPickerNegativeClick(View view) {
        binding.startDateText.setEnabled(true);
    }

    private void onStartPickerCancelled(DialogInterface dialogInterface) {
        binding.startDateText.setEnabled(true);
    }

    /**
     * Hides the details and shows progress before the request, so old totals are not visible while
     * a new range loads.
     */
    private void loadLedger(String from, String to) {
        binding.detailsLayout.setVisibility(View.GONE);
        binding.progressIndicator.setVisibility(View.VISIBLE);
        binding.loadingText.setVisibility(View.VISIBLE);
        viewModel.getLedger(from, to)
                .addOnCompleteListener(task -> onLedgerLoaded(task));
    }

    /**
     * Defaults to the first of the current month through today; for example, on the 17th the range
     * shows 17 days and the ledger loads for those days.
     */
    private void setDefaultDateRange() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Log.i("LedgerFragment","day of month"+currentDay);

        Calendar startDate = startOfDay(year, month, 1);
        Calendar endDate = startOfDay(year, month, currentDay);
        binding.startDateText.setText(DateFormats.displayFormat.format(startDate.getTime()));
        binding.endDateText.setText(DateFormats.displayFormat.format(endDate.getTime()));
        updateDuration();
    }

    private void showAmount(MaterialTextView textView, double amount) {
        // For example, 12.349 becomes 12.34 and 12.999 becomes 12.99; the result then goes through
        // AppUtils.stripDecimalZeros and gets the currency prefix.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.DOWN); // Truncate instead of round
        textView.setText(currencySymbol + AppUtils.stripDecimalZeros(df.format(amount)));
    }

    /**
     * Sums ADVANCE items as credit and EXPENSE items as debit; items of any other type, and a null
     * list, add nothing.
     */
    private void computeTotals(List<Ledger> items) {
        double credit = 0.0;
        double debit = 0.0;
        if (items != null) {
            for (Ledger item : items) {
                switch (item.type) {
                    case "EXPENSE": {
                        debit += item.amount;
                        break;
                    }
                    case "ADVANCE": {
                        credit += item.amount;
                        break;
                    }
                }
            }
        }
        showAmount(binding.creditText, credit);
        showAmount(binding.debitText, debit);
        // Net payable drops the sign: credit 500 and debit 650 give 150, the same as credit 650
        // and debit 500.
        showAmount(binding.netPayableValue, Math.abs(credit - debit));
    }

    /**
     * Opens a date range picker preselected with the current texts; a field still showing its
     * placeholder, or text that cannot be parsed, falls back to today.
     */
    private void openStartDatePicker() {
        AppUtils.hideKeyboard(requireActivity());
        // Disabled so a second tap cannot open another picker while this one is shown; each picker
        // listener enables it again.
        binding.startDateText.setEnabled(false);
        long startDate;
        long endDate;
        try {
            CharSequence selectedStartDate = binding.startDateText.getText();
            if (selectedStartDate.equals(getResources().getString(R.string.start_date))) {
                // -1 marks the placeholder and is turned into today below.
                startDate = -1;
            } else {
                startDate = DateFormats.displayFormat.parse(selectedStartDate.toString()).getTime();
            }
        } catch (Exception e) {
            startDate = MaterialDatePicker.todayInUtcMilliseconds();
        }
        try {
            CharSequence selectedStartDate = binding.endDateText.getText();
            if (selectedStartDate.equals(getResources().getString(R.string.end_date))) {
                endDate = -1;
            } else {
                endDate = DateFormats.displayFormat.parse(selectedStartDate.toString()).getTime();
            }
        } catch (Exception e) {
            endDate = MaterialDatePicker.todayInUtcMilliseconds();
        }
        long from;
        if (startDate == -1) {
            from = MaterialDatePicker.todayInUtcMilliseconds();
        } else {
            from = startDate;
        }
        long to;
        if (endDate == -1) {
            to = MaterialDatePicker.todayInUtcMilliseconds();
        } else {
            to = endDate;
        }
        MaterialDatePicker<Pair<Long, Long>> materialDatePicker =
                MaterialDatePicker.Builder.dateRangePicker()
                        .setSelection(Pair.create(from, to))
                        .setTheme(R.style.MyMaterialDatePicker)
                        .build();
        materialDatePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        // A positive selection rewrites both ends and reloads through onStartRangeSelected.
        materialDatePicker.addOnPositiveButtonClickListener(selection -> onStartRangeSelected(selection));
        materialDatePicker.addOnDismissListener(dialogInterface -> onStartPickerDismissed(dialogInterface));
        materialDatePicker.addOnNegativeButtonClickListener(view -> onStartPickerNegativeClick(view));
        materialDatePicker.addOnCancelListener(dialogInterface -> onStartPickerCancelled(dialogInterface));
    }


    /**
     * Clears the duration views, then stops if either field still shows its placeholder; otherwise
     * it checks the order, shows the day count and loads the ledger.
     */
    private void updateDuration() {
        binding.emptyViewPrimary.setVisibility(View.GONE);
        binding.emptyViewTertiary.setVisibility(View.GONE);
        binding.dateRangeText.setVisibility(View.GONE);
        if (binding.startDateText.getText().equals(getString(R.string.start_date))) {
            return;
        }
        String startDateString = binding.startDateText.getText().toString();
        if (binding.endDateText.getText().equals(getString(R.string.end_date))) {
            return;
        }
        String endDateString = binding.endDateText.getText().toString();
        Locale locale = Locale.ENGLISH;
        // Both texts must be in dd-MM-yyyy form, since LocalDate.parse throws
        // DateTimeParseException otherwise.
        DateTimeFormatter userInputformatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", locale);
        LocalDate startDate = LocalDate.parse(startDateString, userInputformatter);
        LocalDate endDate = LocalDate.parse(endDateString, userInputformatter);

        DateTimeFormatter newFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale);
        // A start after the end resets the end field to its placeholder and loads nothing, leaving
        // the duration hidden.
        if (startDate.isAfter(endDate)) {
            binding.endDateText.setText(getString(R.string.end_date));
            binding.emptyViewPrimary.setVisibility(View.GONE);
            binding.emptyViewTertiary.setVisibility(View.GONE);
            binding.dateRangeText.setVisibility(View.GONE);
            binding.dateRangeText.setText("0");
        } else {
            binding.emptyViewPrimary.setVisibility(View.VISIBLE);
            binding.emptyViewTertiary.setVisibility(View.VISIBLE);
            binding.dateRangeText.setVisibility(View.VISIBLE);
            // Both ends count: the 1st to the 1st gives 0 + 1 = 1 day, and the 1st to the 10th
            // gives 10 days.
            long duration = ChronoUnit.DAYS.between(startDate, endDate) + 1;
            if (duration == 1) {
                binding.dateRangeText.setText(duration + " day");
            } else {
                binding.dateRangeText.setText(duration + " days");
            }
            String formattedStartDate = newFormatter.format(startDate);
            String formattedEndDate = newFormatter.format(endDate);
            // The view model receives the range as yyyy-MM-dd strings.
            loadLedger(formattedStartDate, formattedEndDate);
        }
    }

    private void setupClickListeners() {
        binding.startDateText.setOnClickListener(view -> onStartDateClick(view));
        binding.endDateText.setOnClickListener(view -> onEndDateClick(view));
    }

    /**
     * Same steps as openStartDatePicker, but it disables and later re-enables the end field
     * instead.
     */
    private void openEndDatePicker() {
        AppUtils.hideKeyboard(requireActivity());
        binding.endDateText.setEnabled(false);
        long startDate;
        long endDate;
        try {
            CharSequence selectedStartDate = binding.startDateText.getText();
            if (selectedStartDate.equals(getResources().getString(R.string.start_date))) {
                startDate = -1;
            } else {
                startDate = DateFormats.displayFormat.parse(selectedStartDate.toString()).getTime();
            }
        } catch (Exception e) {
            startDate = MaterialDatePicker.todayInUtcMilliseconds();
        }
        try {
            CharSequence selectedStartDate = binding.endDateText.getText();
            if (selectedStartDate.equals(getResources().getString(R.string.end_date))) {
                endDate = -1;
            } else {
                endDate = DateFormats.displayFormat.parse(selectedStartDate.toString()).getTime();
            }
        } catch (Exception e) {
            endDate = MaterialDatePicker.todayInUtcMilliseconds();
        }
        long from;
        if (startDate == -1) {
            from = MaterialDatePicker.todayInUtcMilliseconds();
        } else {
            from = startDate;
        }
        long to;
        if (endDate == -1) {
            to = MaterialDatePicker.todayInUtcMilliseconds();
        } else {
            to = endDate;
        }
        MaterialDatePicker<Pair<Long, Long>> materialDatePicker =
                MaterialDatePicker.Builder.dateRangePicker()
                        .setSelection(Pair.create(from, to))
                        .setTheme(R.style.MyMaterialDatePicker)
                        .build();
        materialDatePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        materialDatePicker.addOnPositiveButtonClickListener(selection -> onEndRangeSelected(selection));
        materialDatePicker.addOnDismissListener(dialogInterface -> onEndPickerDismissed(dialogInterface));
        materialDatePicker.addOnNegativeButtonClickListener(view -> onEndPickerNegativeClick(view));
        materialDatePicker.addOnCancelListener(dialogInterface -> onEndPickerCancelled(dialogInterface));
    }

    /**
     * Builds a Calendar for the given date with hour, minute and second set to zero; month is
     * zero-based, as read from Calendar.MONTH.
     */
    private Calendar startOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private void onStartDateClick(View view) {
        openStartDatePicker();
    }

    private void onEndDateClick(View view) {
        openEndDatePicker();
    }

    private void onEndPickerCancelled(DialogInterface dialogInterface) {
        binding.endDateText.setEnabled(true);
    }

    /**
     * Like onStartRangeSelected, but re-enables the end field, since this picker was opened from
     * it.
     */
    private void onEndRangeSelected(Pair<Long, Long> selection) {
        binding.endDateText.setEnabled(true);
        binding.startDateText.setText(DateFormats.displayFormat.format(selection.first));
        binding.endDateText.setText(DateFormats.displayFormat.format(selection.second));
        updateDuration();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LedgerBinding.inflate(inflater, container, false);
        // Scoped to the activity, so the view model is shared with other fragments of that
        // activity and outlives this view.
        viewModel = new ViewModelProvider(requireActivity())
                .get(AdvancesViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the bottom navigation that onResume hides.
        AppUtils.setBottomNavVisibility(requireActivity(), View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);
        AppUtils.setTopBarButtonsVisibility(requireActivity(),
                View.GONE, View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setDefaultDateRange, whose load uses currencySymbol when the result
        // arrives.
        currencySymbol  = AppUtils.getCurrencyPrefix(requireContext());
        setupClickListeners();
        setDefaultDateRange();
    }

}
