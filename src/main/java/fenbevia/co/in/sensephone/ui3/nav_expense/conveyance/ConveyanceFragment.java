/*
 * Shows one month of travel claims with four totals: pending, approved, rejected and paid out.
 * loadConveyances picks the month and loadMonth queries ConveyanceViewModel for it. Each new query
 * drops the observer of the one before, so only the latest month's list reaches onSummariesLoaded.
 * The same reload runs after a month is picked, 2 s after each resume, and on a refresh event for
 * the Conveyance tab. The arguments choose the month until the user picks one.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.binding.ConveyanceBinding;
import app.expense.ExpenseSummaryAdapter2;
import app.form.UserSession;
import app.util.AppUtils;
import app.util.DateFormats;
import app.viewmodel.ConveyanceViewModel;
import dialog.MonthYearPickerDialogFragment;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import model.ExpenseTab;

/**
 * The conveyance page of the expense section: one month of conveyance claims (summaries of type
 * 1) with their status totals. Month is 0-based, as in Calendar.
 */
public class ConveyanceFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /** How long after the page resumes it reloads the month, for uploads finished meanwhile. */
    public static final long REFRESH_DELAY_MS = 2000;

    @Inject
    UserSession userInfo;
    private ConveyanceBinding binding;
    private ConveyanceViewModel viewModel;
    private ExpenseSummaryAdapter2 adapter;
    private LiveData<List<ExpenseSummary>> summariesLiveData;
    /**
     * Read once in onCreate and put in front of every total.
     */
    private String currencySymbol;
    private String[] monthNames;
    /**
     * -1 means no month chosen yet; loadConveyances then falls back to the current month.
     */
    private int selectedYear = -1, selectedMonth = -1;
    /**
     * A new handler is created on every resume; onPause removes the delayed reload so it cannot
     * fire while paused.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;

    public static ConveyanceFragment newInstance() {
        return new ConveyanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConveyanceBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        monthNames = getResources().getStringArray(R.array.months);
        // Starts empty; onSummariesLoaded replaces the list once the month loads.
        adapter = new ExpenseSummaryAdapter2(new ArrayList<>(), requireActivity());
        binding.conveyanceRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.conveyanceRecyclerView.setAdapter(adapter);
        binding.calendarLayout.setOnClickListener(this::onMonthPickerClick);
        // The month loads before refresh events are observed, so the first list comes from this
        // load and not from a pending event.
        loadConveyances();
        viewModel.refreshEvents.observe(getViewLifecycleOwner(), this::handleRefreshEvent);
        return binding.getRoot();
    }

    /** Loads the month of the arguments ("ExpenseMonth", "ExpenseYear"), else the chosen or current one. */
    public void loadConveyances() {
        Bundle bundle = getArguments();
        // The arguments win on every call while they are present, so later reloads keep to the
        // argument month; onDateSet clears them so that a picked month is kept.
        if (bundle != null && bundle.getInt("ExpenseYear", -1) != -1) {
            selectedMonth = bundle.getInt("ExpenseMonth", -1);
            selectedYear = bundle.getInt("ExpenseYear", -1);
        }
        if (selectedYear == -1 || selectedMonth == -1) {
            selectedYear = Calendar.getInstance().get(Calendar.YEAR);
            selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
        }
        // monthNames is indexed by the 0-based month, e.g. month 0 shows the first name in
        // R.array.months.
        binding.calendarMonthTv.setText(monthNames[selectedMonth]);
        binding.calendarYearTv.setText(String.valueOf(selectedYear));
        loadMonth(selectedYear, selectedMonth);
    }

    private void loadMonth(int year, int month) {
        Calendar from = Calendar.getInstance();
        // The range covers the whole month. For February in a leap year, from is day 1 and to is
        // day 29, because getActualMaximum is read after from is set to that month.
        from.set(year, month, 1);
        Calendar to = Calendar.getInstance();
        to.set(year, month, from.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (summariesLiveData != null) {
            // Without this, a slow earlier query could still post its list and overwrite the month
            // now selected.
            summariesLiveData.removeObservers(getViewLifecycleOwner());
        }
        summariesLiveData = viewModel.loadSummaries(
                DateFormats.DATE_FORMAT.format(from.getTime()),
                DateFormats.DATE_FORMAT.format(to.getTime()),
                Collections.singletonList(1),
                true);
        summariesLiveData.observe(getViewLifecycleOwner(), this::onSummariesLoaded);
    }

    private void onSummariesLoaded(List<ExpenseSummary> summaries) {
        // A list can arrive after onDestroyView has cleared the binding; there is nothing to draw
        // then.
        if (binding == null) {
            return;
        }
        // A null list is treated as empty: the empty view shows and every total reads 0.
        List<ExpenseSummary> list = summaries == null ? new ArrayList<>() : summaries;
        adapter.updateList(list);
        binding.conveyanceRecyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyList.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        showTotals(list);
    }

    /**
     * Pending covers pending and in-progress claims, rejected the rejected ones (their claimed
     * amounts); approved and paid out add the approved amount, a paid-out claim counting in both.
     */
    private void showTotals(List<ExpenseSummary> summaries) {
        double pending = 0, approved = 0, rejected = 0, paidOut = 0;
        for (ExpenseSummary summary : summaries) {
            // Under the new approval model (1) the last approved amount counts; otherwise the
            // reimbursement amount does. This amount is used only for approved and paid-out
            // claims.
            double amount = summary.newApprovalModel == 1 ? summary.lastFullOrPartiallyApprovedAmount : summary.reimbursementAmount;
            switch (AppUtils.ExpenseStatus.fromCode(summary.state)) {
                case PENDING:
                case APPROVAL_IN_PROGRESS:
                case PARTIALLY_PENDING:
                case PARTIALLY_APPROVAL_IN_PROGRESS:
                    // Pending and rejected totals add up the legs' claimed amounts. For example, a
                    // pending claim with legs of 120 and 80 adds 200, whatever the summary's own
                    // amounts are.
                    pending += claimed(summary);
                    break;
                case REJECTED:
                case PARTIALLY_REJECTED:
                    rejected += claimed(summary);
                    break;
                case APPROVED:
                    approved += amount;
                    break;
                case PAID_OUT:
                    approved += amount;
                    paidOut += amount;
                    // A status not listed above adds to none of the four totals.
                    break;
            }
        }
        binding.pendingTv.setText(currencySymbol + DateFormats.currencyFormat.format(pending));
        binding.approvedTv.setText(currencySymbol + DateFormats.currencyFormat.format(approved));
        binding.rejectedTv.setText(currencySymbol + DateFormats.currencyFormat.format(rejected));
        binding.paidOutTv.setText(currencySymbol + DateFormats.currencyFormat.format(paidOut));
    }

    private static double claimed(ExpenseSummary summary) {
        double total = 0;
        // A claim without legs adds 0.
        if (summary.conveyances != null) {
            for (fenbevia.co.in.sensephone.model.Conveyance conveyance : summary.conveyances) {
                total += conveyance.amountClaimed;
            }
        }
        return total;
    }

    private void onMonthPickerClick(View view) {
        // The picker opens at the month on show; this fragment is its listener, so the choice
        // arrives in onDateSet.
        MonthYearPickerDialogFragment dialogFragment = new MonthYearPickerDialogFragment(selectedMonth, selectedYear, null);
        dialogFragment.setListener(this);
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    /** A month after the current one is refused; the arguments no longer choose the month. */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar now = Calendar.getInstance();
        // With the current month at 2, choosing 3 in the same year, or any month of a later year,
        // is refused and the page keeps its month.
        if (year > now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month > now.get(Calendar.MONTH))) {
            AppUtils.showMessageResource(requireActivity(), R.string.can_not_select_future_month, false);
            return;
        }
        // Otherwise the next reload, on resume or on a refresh event, would switch back to the
        // month in the arguments.
        setArguments(null);
        selectedYear = year;
        selectedMonth = month;
        binding.calendarMonthTv.setText(monthNames[month]);
        binding.calendarYearTv.setText(String.valueOf(year));
        loadMonth(year, month);
    }

    private void handleRefreshEvent(Pair<ExpenseTab, Boolean> event) {
        // Only an active refresh for the Conveyance tab reloads; the refreshing flag is cleared
        // once the reload has started.
        if (Objects.equals(event.second, true) && event.first == ExpenseTab.Conveyance) {
            loadConveyances();
            viewModel.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshRunnable = this::loadConveyances;
        // Each resume schedules one reload 2000 ms later; pausing before then cancels it.
        refreshHandler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late list results see a null binding and are dropped in onSummariesLoaded.
        binding = null;
    }
}
