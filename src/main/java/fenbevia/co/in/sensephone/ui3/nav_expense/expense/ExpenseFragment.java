/*
 * A fragment that shows one month of expense summaries in a list, with status totals and a status
 * filter. onCreateView builds the view binding, takes the ConveyanceViewModel from the activity,
 * installs an empty adapter and calls loadExpenses, which picks a month and passes it to
 * loadMonth. loadMonth observes the view model's LiveData for that month. Each emission reaches
 * onSummariesLoaded, which stores the list, sorts it newest first, hands it to the adapter and
 * recomputes the totals. The popup menu narrows the shown rows by status. The month picker reports
 * back through onDateSet, and resume timers or view-model refresh events call loadExpenses again.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import android.app.DatePickerDialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FragmentExpenseBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import androidx.core.util.Pair;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragment;

import app.viewmodel.ConveyanceViewModel;

import app.form.UserSession;

import app.expense.ExpenseSummaryAdapter;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import dialog.MonthYearPickerDialogFragment;

import model.ExpenseTab;

public class ExpenseFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    private FragmentExpenseBinding binding;
    ExpenseSummaryAdapter adapter;
    LiveData<List<ExpenseSummary>> summariesLiveData;
    String[] monthNames;
    @Inject
    SensephonePreferences preferences;
    String currencySymbol;
    private List<ExpenseSummary> summaries;
    ConveyanceViewModel viewModel;
    /**
     * Both start at -1, meaning no month is chosen yet. selectedMonth is zero-based, as in
     * Calendar.MONTH, and also indexes monthNames.
     */
    int selectedYear = -1, selectedMonth = -1;
    @Inject
    UserSession userInfo;
    String tag = "ExpenseFragment";
    Handler refreshHandler;
    Runnable refreshRunnable;
    public static ExpenseFragment newInstance() {
        return new ExpenseFragment();
    }


    /**
     * Builds a range from day 1 to the month's actual last day, so month 1 (February) in a leap
     * year ends on day 29. Both ends are formatted with DateFormats.DATE_FORMAT before they reach
     * the view model.
     */
    private void loadMonth(int year, int month) {

        Calendar fromCal = getCalendar(year, month, 1);
        Calendar toCal = getCalendar(year, month, fromCal.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Detaches the previous month's LiveData first; otherwise a late emission for the old
        // month would still reach onSummariesLoaded and overwrite the new month's list.
        if (summariesLiveData != null)
            summariesLiveData.removeObservers(getViewLifecycleOwner());

        summariesLiveData = viewModel.loadSummaries(
                DateFormats.DATE_FORMAT.format(fromCal.getTime()),
                DateFormats.DATE_FORMAT.format(toCal.getTime()),
                Collections.singletonList(0),
                true
        );

        summariesLiveData.observe(
                getViewLifecycleOwner(),
                this::onSummariesLoaded
        );
    }

    /**
     * Sorts newest first: l2 is compared to l1, so later dates come before earlier ones. A null or
     * unparseable date counts as the earliest possible date, so such entries are placed last.
     */
    private static int compareByDate(ExpenseSummary e1, ExpenseSummary e2) {
        long l1 = dateMillis(e1);
        long l2 = dateMillis(e2);

        return Long.compare(l2, l1);
    }

    /**
     * Returns epoch milliseconds of the summary date parsed with the shared DATE_FORMAT.
     * Long.MIN_VALUE is the fallback that compareByDate relies on.
     */
    private static long dateMillis(ExpenseSummary e) {
        if (e.date == null) {
            return Long.MIN_VALUE;
        }
        try {
            DateFormat sdf = DateFormats.DATE_FORMAT;
            return sdf.parse(e.date).getTime();
        } catch (ParseException ex) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Pending and rejected come from summing each expense's amountClaimed, and only when the
     * expenses list is non-null. Approved and paid out instead use one amount per summary, which
     * is lastFullOrPartiallyApprovedAmount when newApprovalModel is 1 and reimbursementAmount
     * otherwise. Callers reach this only with a non-empty summaries list.
     */
    private void updateTotals() {
        double pendingAmt = 0;
        double approvedAmt = 0;
        double rejectedAmt = 0;
        double paidOut = 0;


        for (ExpenseSummary summary : summaries) {

            double amount;

            if (summary.newApprovalModel == 1) {
                amount = summary.lastFullOrPartiallyApprovedAmount;
            } else {
                amount = summary.reimbursementAmount;
            }

            // The six states here split into pending-like ones, which feed pendingAmt, and
            // REJECTED or PARTIALLY_REJECTED, which fall to the else branch and feed rejectedAmt.
            if (summary.expenses != null && (summary.state == AppUtils.ExpenseStatus.PENDING.getCode() || summary.state == AppUtils.ExpenseStatus.REJECTED.getCode() || summary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode())) {
                for (Expense exp : summary.expenses) {
                    if (summary.state == AppUtils.ExpenseStatus.PENDING.getCode() || summary.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode() || summary.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                        pendingAmt += exp.amountClaimed;
                    } else {
                        rejectedAmt += exp.amountClaimed;
                    }

                }
            }

            // A PAID_OUT summary counts toward both approved and paid out. For example, APPROVED
            // with amount 100 plus PAID_OUT with 50 gives approved 150 and paid out 50.
            switch (AppUtils.ExpenseStatus.fromCode(summary.state)) {
                case APPROVED: {
                    approvedAmt += amount;
                    Log.d("checkTAg approvedAmt", String.valueOf(approvedAmt));
                    break;
                }
                case PAID_OUT: {
                    approvedAmt += amount;
                    paidOut += amount;
                    break;
                }
                default:
                    break;
            }
        }

        showTotals(pendingAmt, approvedAmt, rejectedAmt, paidOut);
    }

    /**
     * Each total is shown as the currency symbol from onCreate followed by the value in
     * DateFormats.currencyFormat.
     */
    private void showTotals(double pendingAmt, double approvedAmt, double rejectedAmt, double paidOutAmt) {
        binding.approvedTv.setText(currencySymbol + DateFormats.currencyFormat.format(approvedAmt));
        binding.pendingTv.setText(currencySymbol + DateFormats.currencyFormat.format(pendingAmt));
        binding.rejectedTv.setText(currencySymbol + DateFormats.currencyFormat.format(rejectedAmt));
        binding.paidOutTv.setText(currencySymbol + DateFormats.currencyFormat.format(paidOutAmt));

    }

    /**
     * The adapter starts with the empty list that onCreateView creates. Later loads replace its
     * rows through setExpenses, not by building a new adapter.
     */
    private void setupRecyclerView() {
        adapter = new ExpenseSummaryAdapter(summaries, requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.expenseRecyclerView.setLayoutManager(layoutManager);
        binding.expenseRecyclerView.setAdapter(adapter);
    }


    /**
     * Matches the dropdown's current text against the localized status labels. The Pending filter
     * keeps only PENDING and APPROVAL_IN_PROGRESS, not the partial states that updateTotals counts
     * as pending. The All label keeps every summary. When nothing matches, the adapter keeps its
     * old rows but the list is hidden behind the empty view.
     */
    private void filterSummaries(List<ExpenseSummary> summary) {
        List<ExpenseSummary> summaryList = new ArrayList<>();
        if (summary.size() != 0) {

            for (ExpenseSummary exp : summary) {
                if (binding.spinnerDropDown.getText().equals(getString(R.string.pending)) && (exp.state == AppUtils.ExpenseStatus.PENDING.getCode() || exp.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode())) {


                    summaryList.add(exp);


                } else if (binding.spinnerDropDown.getText().equals(getString(R.string.rejected)) && exp.state == AppUtils.ExpenseStatus.REJECTED.getCode()) {

                    summaryList.add(exp);


                } else if (binding.spinnerDropDown.getText().equals(getString(R.string.approved)) && exp.state == AppUtils.ExpenseStatus.APPROVED.getCode()) {

                    summaryList.add(exp);


                } else if (binding.spinnerDropDown.getText().equals(getString(R.string.paidout)) && exp.state == AppUtils.ExpenseStatus.PAID_OUT.getCode()) {

                    summaryList.add(exp);

                } else if (binding.spinnerDropDown.getText().equals(getString(R.string.all))) {
                    summaryList.add(exp);
                }
                Log.i(tag, "comment  -> " + exp.comment);
                Log.i(tag, "reject  -> " + exp.rejectReason);
            }
        }
        if (summaryList.size() > 0) {
            adapter.setExpenses(summaryList);
            binding.expenseRecyclerView.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);

        } else {
            binding.expenseRecyclerView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables the dropdown while the menu is open so repeated taps cannot stack popups. The
     * dismiss listener or onStatusSelected enables it again. The ContextThemeWrapper applies the
     * custom popup style to the menu.
     */
    private void showStatusMenu(View view, int menuRes) {
        binding.spinnerDropDown.setEnabled(false);

        Context wrapper = new ContextThemeWrapper(requireContext(), R.style.MyCustomPopUpStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onStatusSelected);
        popupMenu.setOnDismissListener(this::onMenuDismissed);

        popupMenu.show();
    }

    private void onMenuDismissed(PopupMenu dismissedMenu) {
        binding.spinnerDropDown.setEnabled(true);
    }

    private void sortSummaries() {
        Collections.sort(summaries, ExpenseFragment::compareByDate);
    }

    /**
     * Subtracts the argument from the current calendar year and returns null when the result is
     * zero or below. onMonthPickerClick passes a year, so a selection two years back yields 2 and
     * a selection of the current year yields null.
     */
    public static Integer yearsAgo(int years) {
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int currYear = now.get(Calendar.YEAR) - years;
        return currYear <= 0 ? null : currYear;
    }

    /**
     * Resets the totals to a bare "0" without the currency prefix that showTotals adds.
     */
    private void clearTotals() {
        binding.pendingTv.setText("0");
        binding.approvedTv.setText("0");
        binding.rejectedTv.setText("0");
        binding.paidOutTv.setText("0");
    }

    private void setupClickListeners() {
        binding.calendarLayout.setOnClickListener(this::onMonthPickerClick);
        binding.spinnerDropDown.setOnClickListener(this::onStatusClick);
    }

    /**
     * Posts one delayed reload on the main looper, and onPause removes it. A new handler and
     * runnable are created on every resume, replacing the ones that onPause cancelled.
     */
    private void scheduleRefresh() {

        refreshHandler = new Handler(Looper.getMainLooper());
        refreshRunnable = this::loadExpenses;

        refreshHandler.postDelayed(refreshRunnable, ConveyanceFragment.REFRESH_DELAY_MS);
    }

    /**
     * The month is zero-based as Calendar expects. Hours, minutes and seconds are zeroed so that
     * only the day matters.
     */
    private Calendar getCalendar(int year, int month, int date) {
        Calendar fromCal = Calendar.getInstance();
        fromCal.set(year, month, date);
        fromCal.set(Calendar.HOUR_OF_DAY, 0);
        fromCal.set(Calendar.MINUTE, 0);
        fromCal.set(Calendar.SECOND, 0);
        return fromCal;
    }

    /**
     * The dialog gets the current selection and reports a chosen month back through this
     * fragment's onDateSet.
     */
    private void onMonthPickerClick(View view) {
        MonthYearPickerDialogFragment dialogFragment = new MonthYearPickerDialogFragment(selectedMonth, selectedYear, yearsAgo(selectedYear));

        dialogFragment.setListener(this);
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    private void onStatusClick(View view) {
        showStatusMenu(view, R.menu.expense_popup_menu);
    }

    /**
     * Acts only when the event's flag is true, and reloads only for the Expense tab. Any
     * exception, including one from a null tab in the switch, is logged instead of thrown. The
     * refreshing flag is cleared after every true event, whichever tab it names.
     */
    private void handleRefreshEvent(Pair<ExpenseTab, Boolean> event) {
        if (Objects.equals(event.second, true)) {
            try {

                switch (event.first) {
                    case Expense: {
                        loadExpenses();
                    }
                }
            } catch (Exception ignored) {


                AppUtils.logMessage(tag, "exception refreshing expenses list " + ignored.getMessage(), requireContext());
            }
            viewModel.setRefreshing(false);
        }
    }


    private void onStatusLabelClick(View view) {
        showStatusMenu(view, R.menu.expense_popup_menu);
    }

    /**
     * Each non-empty load resets the filter label to All so the label matches the full list given
     * to the adapter. On an empty or null result the totals are zeroed and the label keeps its
     * previous text.
     */
    private void onSummariesLoaded(List<ExpenseSummary> expenseSummaries) {
        this.summaries = expenseSummaries;

        binding.spinnerDropDown.setOnClickListener(this::onStatusLabelClick);
        if (summaries == null || summaries.isEmpty()) {
            binding.expenseRecyclerView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
            clearTotals();
            return;
        }
        binding.spinnerDropDown.setText(getString(R.string.all));
        binding.expenseRecyclerView.setVisibility(View.VISIBLE);
        binding.emptyList.setVisibility(View.GONE);
        // Collections.sort reorders in place the very list that the LiveData emitted.
        sortSummaries();
        adapter.setExpenses(summaries);
        updateTotals();


    }

    /**
     * The menu item's string form is written to the label, and filterSummaries then compares that
     * label against the status strings. Returning true marks the click as handled.
     */
    private boolean onStatusSelected(MenuItem menuItem) {
        binding.spinnerDropDown.setText(String.valueOf(menuItem));
        filterSummaries(summaries);
        binding.spinnerDropDown.setEnabled(true);
        return true;
    }


    /**
     * Arguments, when present, overwrite the selection on every call, so each timed or event
     * refresh returns to the argument month. Only when both fields are still -1 does it fall back
     * to the current month.
     */
    public void loadExpenses() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedMonth = bundle.getInt("ExpenseMonth", -1);
            selectedYear = bundle.getInt("ExpenseYear", -1);

        }
        if (selectedYear == -1 && selectedMonth == -1) {
            selectedYear = Calendar.getInstance().get(Calendar.YEAR);
            selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
        }
        monthNames = getResources().getStringArray(R.array.months);
        binding.calendarMonthTv.setText(monthNames[selectedMonth]);
        binding.calendarYearTv.setText(String.valueOf(selectedYear));
        loadMonth(selectedYear, selectedMonth);
    }

    /**
     * Injection fills the fields first, and then preferences is replaced with the application's
     * own instance. currencySymbol is read once here, so showTotals uses that value for the
     * fragment's whole life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        preferences = ((ApplicationClass) requireActivity().getApplication()).getPreferences();
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentExpenseBinding.inflate(inflater, container, false);


        // Scoping to the activity gives this fragment the same view model instance as any other
        // fragment that requests it from that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        // summaries must be non-null before setupRecyclerView hands it to the adapter.
        // loadExpenses needs both binding and viewModel, so the order matters.
        summaries = new ArrayList<>();

        setupRecyclerView();
        loadExpenses();
        setupClickListeners();
        Log.i("stating", "onCreate expense");

        viewModel.refreshEvents.observe(getViewLifecycleOwner(), this::handleRefreshEvent);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        Log.i("stating", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a reload that has not run yet so it cannot fire while the fragment is paused.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }

    }

    /**
     * Choosing the month that is already selected does nothing. Any other year loads directly.
     * Within the current year, monthFormat's value minus one is compared with the zero-based
     * month, so a formatted month of 5 rejects indexes above 4 and restores the previous labels.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        if ((selectedMonth == monthOfYear) && (selectedYear == year)) {
            return;
        }
        final Date date = new Date();
        if (year != Integer.parseInt(DateFormats.yearFormat.format(date))) {
            loadMonth(year, monthOfYear);
            selectedMonth = monthOfYear;
            selectedYear = year;

            binding.calendarMonthTv.setText(monthNames[monthOfYear]);
            binding.calendarYearTv.setText(String.valueOf(year));


        } else {
            if (monthOfYear > Integer.parseInt(DateFormats.monthFormat.format(date)) - 1) {
                AppUtils.showMessageResource(requireActivity(), R.string.can_not_select_future_month, false);
                binding.calendarMonthTv.setText(monthNames[selectedMonth]);
                binding.calendarYearTv.setText(String.valueOf(selectedYear));


            } else {
                loadMonth(year, monthOfYear);
                selectedMonth = monthOfYear;
                selectedYear = year;

                binding.calendarMonthTv.setText(monthNames[monthOfYear]);
                binding.calendarYearTv.setText(String.valueOf(year));

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Writes the selection only when both parts are set, under the same keys that loadExpenses
     * reads from the arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedMonth != -1 && selectedYear != -1) {
            outState.putInt("ExpenseMonth", selectedMonth);
            outState.putInt("ExpenseYear", selectedYear);
        }

    }
}
