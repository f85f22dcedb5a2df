/*
 * Shows one month's advance requests in a list, with four status totals and a status filter. The
 * month comes from fragment arguments or the current date, and the user can change it through a
 * month-year picker. Each change swaps the observed LiveData from AdvancesViewModel for a query
 * from the month's first day to its last. Each emission refreshes the list, the totals and the
 * list the filter works on. An activity-scoped ConveyanceViewModel delivers expense events, and
 * resuming or an Advance-tab event schedules one delayed reload on the main thread, which onPause
 * cancels.
 */
package expenses.advance.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.binding.AdvanceBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import event.ClientDistance;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragment;

import app.viewmodel.AdvancesViewModel;
import app.viewmodel.ConveyanceViewModel;

import app.util.AppUtils;
import app.util.DateFormats;

import app.expenses.adapters.AdvanceListAdapter;

import dialog.MonthYearPickerDialogFragment;

import model.ExpenseTab;

public class AdvanceFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "AdvanceFragment";
    AdvanceBinding binding;
    AdvancesViewModel advanceViewModel;
    AdvanceListAdapter adapter;
    String[] monthNames;
    /**
     * Zero-based month (as in Calendar.MONTH) and the year of the shown period; -1 in both means
     * none has been chosen yet.
     */
    int year, month;
    /**
     * The current month's query result, kept so its observers can be removed before the next month
     * is observed.
     */
    LiveData<List<Advances>> advancesLiveData;
    ConveyanceViewModel sharedViewModel;
    List<Advances> advancesList;
    String currencySymbol;
    /**
     * Hold the last posted reload so onPause and the next startAutoRefresh can cancel it.
     */
    Handler handler;
    Runnable refreshRunnable;

    public AdvanceFragment() {
        // The -1 sentinel is replaced by the current month in loadSelectedMonth unless the
        // arguments supply one.
        year = -1;
        month = -1;
    }

    public static AdvanceFragment newInstance() {
        return new AdvanceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AdvanceBinding.inflate(inflater, container, false);
        // Scoped to this fragment, while sharedViewModel is scoped to the activity and so is
        // shared with any fragment of the same activity that requests it.
        advanceViewModel = new ViewModelProvider(this).get(AdvancesViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
        return binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // The picker reports year, month and day as i, i1 and i2, and the day is ignored; picking
        // the month already shown does nothing, so no reload or loader is triggered.
        if (month != i1 || year != i) {
            // Load advances for the newly selected month and year and observe the results
            loadAdvances(i, i1, true);
            month = i1;
            year = i;
            // The month is zero-based, so it indexes monthNames directly.
            binding.calendarMonthTv.setText(monthNames[month]);
            binding.calendarYearTv.setText(String.valueOf(year));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; any later use of binding would throw, which is why the posted
        // reload is removed in onPause, which runs before this.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize components
        setupRecyclerView();
        // false means the first load does not force the loader, unlike the timed reload.
        loadSelectedMonth(false);
        // Tied to the view lifecycle, so events stop arriving after onDestroyView.
        sharedViewModel.expenseEvents.observe(getViewLifecycleOwner(), this::onExpenseEvent);
        setupClickListeners();
    }
    private void loadAdvances(int year, int month, boolean forceShowLoader) {
        // Remove previous observer from the same owner, if it exists
        if (advancesLiveData != null) {
            // Without this, the previous month's LiveData would keep calling onAdvancesLoaded and
            // could overwrite the new month's list.
            advancesLiveData.removeObservers(getViewLifecycleOwner());
            Log.i(TAG, "observer removed");
        }

        // Create start and end calendar for the selected month
        Calendar startCalendar = createCalendar(year, month, 1);
        // For example, month 3 (April) gives 30, so the query spans day 1 to day 30, both at
        // midnight.
        int maxDays = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar endCalendar = createCalendar(year, month, maxDays);

        // Observe new advances data
        advancesLiveData = advanceViewModel.observeAdvances(
                DateFormats.QUERY_DATE.format(startCalendar.getTime()),
                DateFormats.QUERY_DATE.format(endCalendar.getTime()),
                forceShowLoader
        );

        // Add observer for updates
        advancesLiveData.observe(getViewLifecycleOwner(), this::onAdvancesLoaded);
    }


    private void onAdvancesLoaded(List<Advances> advances) {
        advancesList = advances; // Set all advances data
        // Rebound on each emission so the filter menu always works on the latest list.
        binding.spinnerDropDown.setOnClickListener(
                view -> onFilterClicked(advances, view)
        );
        if (advances != null && advances.size() > 0) {
            // Each new non-empty list resets the filter to All, because the adapter receives the
            // unfiltered list.
            binding.spinnerDropDown.setText(getString(R.string.all));
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);
            adapter.setAdvances(advances);
            updateTotals(advances);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
            // On an empty or null list, the adapter keeps its old items but is hidden.
            resetTotals();
        }
    }


    private void updateTotals(List<Advances> advances) {
        // Pending and rejected totals add each detail's amountProposed for open or rejected
        // advances, while approved and paid-out totals use lastApprovedAmount. For example, an
        // APPROVAL_IN_PROGRESS advance with conveyance details of 100 and 50, lastApprovedAmount
        // 200 and newApprovalModel 0 adds 350 to pending.
        double pendingTotal = 0, rejectedTotal = 0, paidOutTotal = 0, approvedTotal = 0;

        for (Advances advance : advances) {
            double currentAmount = advance.lastApprovedAmount;

            if (advance.advanceConveyanceDetails != null) {
                // Only pending, in-progress, rejected and their partial forms add proposed
                // amounts; of these, REJECTED and PARTIALLY_REJECTED go to rejected and the rest
                // go to pending.
                if (advance.status == AppUtils.ExpenseStatus.PENDING.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.REJECTED.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {

                    // Iterate through each conveyance detail and add amountProposed
                    for (AdvanceConveyanceDetails conveyanceDetail : advance.advanceConveyanceDetails) {
                        if (advance.status == AppUtils.ExpenseStatus.PENDING.getCode() ||
                                advance.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() ||
                                advance.status == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() ||
                                advance.status == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                            pendingTotal += conveyanceDetail.amountProposed;
                        } else {
                            rejectedTotal += conveyanceDetail.amountProposed;
                        }
                    }
                }
            }

            if (advance.advanceExpenseDetails != null) {
                // The same split as for conveyance details, applied to expense details.
                if (advance.status == AppUtils.ExpenseStatus.PENDING.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.REJECTED.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() ||
                        advance.status == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {

                    // Iterate through each advance expense detail and add amountProposed
                    for (AdvanceExpenseDetails expenseDetail : advance.advanceExpenseDetails) {
                        if (advance.status == AppUtils.ExpenseStatus.PENDING.getCode() ||
                                advance.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() ||
                                advance.status == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() ||
                                advance.status == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                            pendingTotal += expenseDetail.amountProposed;
                        } else {
                            rejectedTotal += expenseDetail.amountProposed;
                        }
                    }
                }
            }

            // Calculate totals based on status
            switch (AppUtils.ExpenseStatus.fromCode(advance.status)) {
                // There is no break, so a paid-out advance of 500 adds 500 to paidOut and then,
                // falling into APPROVED, 500 to approved.
                case PAID_OUT:
                    paidOutTotal += currentAmount;
                    // Paid-out advances also count towards the approved total
                case APPROVED:
                    approvedTotal += currentAmount;
                    break;
                case APPROVAL_IN_PROGRESS:
                    // Only when the flag is 0 does lastApprovedAmount add to pending, on top of
                    // the proposed amounts already summed above.
                    if (advance.newApprovalModel == 0) {  // Condition for newApprovalModel
                        pendingTotal += currentAmount;
                    }
                    break;
            }
        }

        setAmountText(binding.pendingTv, pendingTotal);
        setAmountText(binding.rejectedTv, rejectedTotal);
        setAmountText(binding.paidOutTv, paidOutTotal);
        setAmountText(binding.approvedTv, approvedTotal);
    }

    private void setAmountText(MaterialTextView textView, double amount) {
        // Format the amount to two decimal places with rounding down
        DecimalFormat df = new DecimalFormat("#0.00");
        // DOWN truncates, so 12.349 shows as 12.34 rather than 12.35.
        df.setRoundingMode(java.math.RoundingMode.DOWN);

        // Prepend the currency symbol to the formatted amount
        String formattedAmount = currencySymbol + AppUtils.stripDecimalZeros(df.format(amount));

        // Set the formatted amount to the TextView
        textView.setText(formattedAmount);
    }

    private void setupRecyclerView() {
        // This must run before the first load, because onAdvancesLoaded writes to adapter.
        adapter = new AdvanceListAdapter(requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }


    private void loadSelectedMonth(boolean forceShowLoader) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When arguments are present they override month and year on every call, timed reloads
            // included.
            month = arguments.getInt("ExpenseMonth", -1);
            year = arguments.getInt("ExpenseYear", -1);
        }

        // The current date is used only when both values are still -1.
        if (year == -1 && month == -1) {
            year = Calendar.getInstance().get(Calendar.YEAR);
            month = Calendar.getInstance().get(Calendar.MONTH);
        }

        // Assumes an entry for each zero-based month index.
        monthNames = getResources().getStringArray(R.array.months);
        binding.calendarMonthTv.setText(monthNames[month]);
        binding.calendarYearTv.setText(String.valueOf(year));

        loadAdvances(year, month, forceShowLoader);
    }


    private void showFilterMenu(View view, int menuRes, List<Advances> advances) {
        // Disabled while the popup is open so a second tap cannot open another one; a dismissal or
        // a selection enables it again.
        binding.spinnerDropDown.setEnabled(false);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(requireContext(), R.style.MyCustomPopUpStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());

        // Set click listeners for menu items and menu dismiss
        popupMenu.setOnMenuItemClickListener(menuItem -> onFilterItemSelected(advances, menuItem));
        popupMenu.setOnDismissListener(menu -> onFilterMenuDismissed(menu));

        popupMenu.show();
    }

    private boolean onFilterItemSelected(List<Advances> advances,MenuItem menuItem) {
        // The item's text form becomes the spinner text, which filterAdvances then matches against
        // the status strings.
        filterByStatus(String.valueOf(menuItem), advances);
        // Returning true marks the click as handled.
        return true;
    }

    private void onFilterMenuDismissed(PopupMenu menu) {
        binding.spinnerDropDown.setEnabled(true);
    }

    private void filterByStatus(String selectedStatus, List<Advances> advances) {
        binding.spinnerDropDown.setText(String.valueOf(selectedStatus));
        filterAdvances(advances);
        binding.spinnerDropDown.setEnabled(true);
    }

    private void resetTotals() {
        // A plain 0, without the currency symbol or the decimals that setAmountText adds.
        binding.pendingTv.setText("0");
        binding.approvedTv.setText("0");
        binding.rejectedTv.setText("0");
        binding.paidOutTv.setText("0");
    }

    private void setupClickListeners() {
       binding.calendarLayout.setOnClickListener(this::openMonthYearPicker);
    }

    private void startAutoRefresh() {
        // A reload posted by an earlier call is removed first, so onPause only has to remove the
        // latest one.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        // A new main-thread Handler is made on each call; the runnable reloads once after
        // REFRESH_DELAY_MS, and nothing here posts it again.
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = this::reloadCurrentMonth;
        handler.postDelayed(refreshRunnable, ConveyanceFragment.REFRESH_DELAY_MS);
    }

    private void filterAdvances(List<Advances> advances) {
        // The spinner text selects the filter: Pending also takes APPROVAL_IN_PROGRESS, while the
        // partial statuses match no filter but All.
        List<Advances> filteredList = new ArrayList<>();

        // Check if advances list is not null and has items
        if (null != advances && advances.size() > 0) {
            for (Advances advance : advances) {

                // Handle Pending statuses
                if (binding.spinnerDropDown.getText().equals(getString(R.string.pending))) {
                    if (advance.status == AppUtils.ExpenseStatus.PENDING.getCode() || advance.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode()) {
                        filteredList.add(advance);
                    }
                }
                // Handle Rejected status
                else if (binding.spinnerDropDown.getText().equals(getString(R.string.rejected)) && advance.status == AppUtils.ExpenseStatus.REJECTED.getCode()) {
                    filteredList.add(advance);
                }
                // Handle Approved status
                else if (binding.spinnerDropDown.getText().equals(getString(R.string.approved)) && advance.status == AppUtils.ExpenseStatus.APPROVED.getCode()) {
                    filteredList.add(advance);
                }
                // Handle Paid Out status
                else if (binding.spinnerDropDown.getText().equals(getString(R.string.paidout)) && advance.status == AppUtils.ExpenseStatus.PAID_OUT.getCode()) {
                    filteredList.add(advance);
                }
                // Include all items if "All" is selected
                else if (binding.spinnerDropDown.getText().equals(getString(R.string.all))) {
                    filteredList.add(advance);
                }
            }
        }

        // Update the adapter with the filtered list
        if(filteredList.size() > 0) {
            adapter.setAdvances(filteredList);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);
        }else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
        }

    }
    private Calendar createCalendar(int year, int month, int day) {
        // Calendar.set takes a zero-based month, and hour, minute and second are cleared; the
        // result is formatted with DateFormats.QUERY_DATE for the query.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private void openMonthYearPicker(View view) {
        // Create a new MonthYearPickerDialogFragment with initial values
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment(month, year, 1);

        // Set the listener for when a date is selected
        fragment.setOnDateSetListener(AdvanceFragment.this);

        // Show the MonthYearPickerDialogFragment
        fragment.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    private void reloadCurrentMonth() {
        // Passing true forces the loader, so timed reloads show progress, unlike the first load.
        loadSelectedMonth(true);
    }

    private void onExpenseEvent(ClientDistance clientDistance) {
        // Objects.equals treats a null success as a failure.
        if (Objects.equals(clientDistance.success, Boolean.TRUE)) {
            try {
                // A data value that is null or not an ExpenseTab throws here and is logged by the
                // catch below; only the Advance tab schedules a reload.
                switch ((ExpenseTab) clientDistance.data) {
                    case Advance:
                        startAutoRefresh();
                        break;
                }
            } catch (Exception e) {
                AppUtils.logMessage("AdvanceFragment", "exception refreshing expenses list " + e.getMessage(), requireContext());
            }
            // Runs for every successful event, whatever the tab and whether or not an exception
            // was caught.
            sharedViewModel.setRefreshing(false);
        }
    }
    private void onFilterClicked(List<Advances> advances, View filterView) {
        // Receives the list bound in onAdvancesLoaded, so the filter works on that emission's
        // data.
        showFilterMenu(filterView, R.menu.expense_popup_menu, advances);
    }

}
