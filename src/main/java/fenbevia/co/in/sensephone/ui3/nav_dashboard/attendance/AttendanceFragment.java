/*
 * Shows one month of an employee's attendance as a scrollable calendar with coloured days, plus
 * cards that total attendance counts, distance, client visits, pending tasks, approved expenses
 * and approved holidays for that month. A month change, made by scrolling or through the
 * month-year picker, updates selectedYear and selectedMonth. When getMonthKey's "yyyy-MM" key is
 * not yet in monthlySummaries, loadMonthData asks the presenter for that month's rows and starts
 * the expense and holiday queries. The presenter answers through showDashboard, which groups rows
 * by month key and publishes them to the activity-scoped view model; the LiveData observer
 * onSummariesLoaded caches them, groups dates by status, redraws the calendar and calls
 * updateSummaryUi. Expense totals arrive separately through ConveyanceViewModel LiveData, and the
 * approved holiday count through a Firebase value listener, while the useLeaveV2 preference
 * switches how days are counted, coloured and which leave screen opens.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import databinding.AttendanceBinding;
import app.binding.SingleTextBinding;

import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;

import java.io.Serializable;
import java.text.ParseException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.navigation.Navigation;

import kotlin.Unit;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.presenter.EmpDashboardPresenter;
import app.presenter.EmpDashboardView;

import app.viewmodel.ConveyanceViewModel;
import app.viewmodel.TeamSummaryViewModel;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import dialog.MonthYearPickerDialogFragment;

import network.RemoteDataSource;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Holiday;

/**
 * Implements EmpDashboardView so the presenter can deliver results to showDashboard and showError,
 * and implements OnDateSetListener so the month-year picker reports its choice to onDateSet.
 */
public class AttendanceFragment extends Fragment implements EmpDashboardView, DatePickerDialog.OnDateSetListener {

    /**
     * Created in onCreateView; the expense and holiday callbacks can arrive after the view is
     * gone, so they check this for null before writing to it.
     */
    AttendanceBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so the month map it holds is shared with
     * other fragments of the same activity and is replayed to the observer when the view is
     * recreated.
     */
    private TeamSummaryViewModel attendanceViewModel;
    /**
     * Read from the injected userSession in onCreate and used as the last segment of the Firebase
     * holiday path.
     */
    int employeeId;
    /**
     * selectedMonth is zero-based like Calendar.MONTH (0 is January); getMonthKey and the calendar
     * calls add 1 to it.
     */
    int selectedYear;
    int selectedMonth;
    /**
     * Captured once in setupCalendar as the latest month the picker may choose; onDateSet rejects
     * anything after it.
     */
    int currentYear;
    int currentMonth;
    /**
     * Month names from R.array.months, indexed by the zero-based selectedMonth, so the array needs
     * twelve entries in calendar order.
     */
    String[] monthNames;
    /**
     * Kept so holidayListener can be detached from the previous query before a new range is
     * queried, and again in onStop.
     */
    Query holidaysQuery;
    /**
     * A copy of the latest expense emission, summed by updateExpenseTotal.
     */
    private List<ExpenseSummary> expenseSummaries;
    /**
     * Kept so its observers can be removed before a new date range is observed; otherwise
     * emissions for earlier months would still reach onExpensesLoaded and overwrite the total.
     */
    LiveData<List<ExpenseSummary>> expenseLiveData;
    /**
     * Every row loaded so far, across months; applyV2DayStyle scans it for each bound day and
     * groupDatesByStatus rebuilds the date lists from it.
     */
    private List<EmpDailySummary> dailySummaries;
    /**
     * Rows per "yyyy-MM" key; a key being present is what makes onMonthScrolled and onDateSet skip
     * a new fetch for that month.
     */
    private HashMap<String, List<EmpDailySummary>> monthlySummaries;
    /**
     * These lists hold date strings in the same form as LocalDate.toString ("yyyy-MM-dd"), because
     * applyLegacyDayStyle compares them to calendarDay.getDate().toString().
     */
    private final ArrayList<String> absentDates = new ArrayList<>();
    private final ArrayList<String> presentDates = new ArrayList<>();
    private final ArrayList<String> halfDayDates = new ArrayList<>();
    private final ArrayList<String> leaveDates = new ArrayList<>();
    private final ArrayList<String> pendingDates = new ArrayList<>();
    private final ArrayList<String> weeklyOffDates = new ArrayList<>();
    /**
     * Formats only the full month name in the default locale for the month label; showDashboard
     * declares a local formatter of the same name with a "yyyy-MM" pattern.
     */
    private final DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMMM");
    /**
     * Created in onCreateView and detached in onDestroy; loadSummaries calls it through
     * fetchSummariesFromServer.
     */
    private EmpDashboardPresenter presenter;
    /**
     * Prefix written before every expense amount, taken from AppUtils in onCreate.
     */
    String currencySymbol;
    UserSession userSession;

    SensephonePreferences preferences;
    /**
     * Read from the preference key "ilv2e" (default false); it picks per-row totals or per-code
     * counting in updateSummaryUi, applyV2DayStyle or applyLegacyDayStyle, the leave destination,
     * and whether holidays are fetched.
     */
    boolean useLeaveV2 ;
    /**
     * Activity-scoped source of the expense LiveData observed in loadRangeData.
     */
    ConveyanceViewModel expenseViewModel;

    private final String tag="AttendanceFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        employeeId =userSession.getUserId();
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
        useLeaveV2 =preferences.getBoolean("ilv2e", false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view, the month cache and the accumulated row list are rebuilt for every view, so a
        // recreated view starts with an empty cache and loads months again.
        binding = AttendanceBinding.inflate(inflater, container, false);
        attendanceViewModel = new ViewModelProvider(requireActivity()).get(TeamSummaryViewModel.class);
        monthlySummaries = new HashMap<>();
        dailySummaries = new ArrayList<>();
        AppUtils.setTopBarButtonsVisibility(requireActivity(),View.GONE,View.GONE,View.GONE,View.GONE);
        expenseViewModel    = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        setupClickListeners();
        // The observer is registered before the calendar is set up and before any fetch, so any
        // map the shared view model publishes afterwards reaches onSummariesLoaded.
        observeSummaries();
        setupCalendar();
        // The presenter is given this fragment as its view right after creation; its answers come
        // back through showDashboard.
        presenter = new EmpDashboardPresenter(new RemoteDataSource(requireActivity().getApplication()));
        presenter.attachView(this);
        return binding.getRoot();
    }

    private void observeSummaries() {
        // Bound to the view lifecycle owner, so the observer stops with the view rather than with
        // the fragment.
        attendanceViewModel.getSummaryMapLive().observe(getViewLifecycleOwner(), this::onSummariesLoaded);
    }

    private void showMonthYearPicker(View view) {
        // Opens the picker at the current selection; setListener(this) routes the chosen date to
        // onDateSet.
        MonthYearPickerDialogFragment pickerDialog = new MonthYearPickerDialogFragment(selectedMonth, selectedYear, null);
        pickerDialog.setListener(this);
        pickerDialog.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    private void navigateToDistanceTravelled(View view) {
        // Same key rule as getMonthKey: selectedMonth 8 gives month part "09", selectedMonth 9
        // gives "10".
        String monthKey = (selectedMonth + 1 > 9) ? selectedYear + "-" + (selectedMonth + 1) : selectedYear + "-0" + (selectedMonth + 1);

        // Only a month whose rows are cached opens the distance list; before they load, a tap does
        // nothing.
        if (monthlySummaries.get(monthKey) != null) {
            Bundle bundle = new Bundle();
            List<EmpDailySummary> dailySummaryList = monthlySummaries.get(monthKey);
            // Passes the whole month map as well as the selected month's rows; both go through
            // Bundle serialization.
            bundle.putSerializable("EmpHashMap", monthlySummaries);
            bundle.putSerializable("EmpMonthSummaryList", (Serializable) dailySummaryList);
            Navigation.findNavController(view).navigate(R.id.listDistanceTravelledFragment, bundle);
        }
    }

    private void navigateToExpense(View view) {
        Bundle bundle = new Bundle();
        // ExpenseMonth is passed zero-based, exactly as selectedMonth is stored.
        bundle.putInt("ExpenseMonth", selectedMonth);
        bundle.putInt("ExpenseYear", selectedYear);
        // This screen is popped before navigating, so the expense screen replaces it on the back
        // stack instead of sitting above it.
        Navigation.findNavController(view).popBackStack();
        Navigation.findNavController(view).navigate(R.id.nav_expense, bundle);
    }

    private void navigateToLeave(View view) {
        Bundle bundle = new Bundle();
        // Only the year is passed to the leave screen.
        bundle.putInt("LeaveYear", selectedYear);
        Navigation.findNavController(view).popBackStack();

        // useLeaveV2 chooses between the two leave destinations; the pop above applies to both.
        if (useLeaveV2){
            Navigation.findNavController(view).navigate(R.id.nav_leavev2, bundle);
        }else{
            Navigation.findNavController(view).navigate(R.id.nav_leave, bundle);
        }

    }

    private void navigateToTasks(View view) {

        String monthKey = (selectedMonth + 1 > 9) ? selectedYear + "-" + (selectedMonth + 1) : selectedYear + "-0" + (selectedMonth + 1);

        // As with distance, tasks open only for a month whose rows are already cached.
        if (monthlySummaries.get(monthKey) != null) {
            Bundle bundle = new Bundle();
            List<EmpDailySummary> dailySummaryList = monthlySummaries.get(monthKey);
            bundle.putSerializable("EmpMonthSummaryList", (Serializable) dailySummaryList);
            Navigation.findNavController(view).navigate(R.id.listTaskFragment, bundle);

        }


    }


    /**
     * Each month's list is sorted in place, which reorders the lists held by the view model map,
     * and all lists are concatenated into mergedList in the map's key iteration order.
     */
    private void onSummariesLoaded(HashMap<String, List<EmpDailySummary>> hashMap) {
        List<EmpDailySummary> mergedList = new ArrayList<>();
        for (String monthKey : hashMap.keySet()) {
            List<EmpDailySummary> value = hashMap.get(monthKey);
            if (value != null) {
                List<EmpDailySummary> sortedList = sortByDate(value);
                mergedList.addAll(sortedList);
            }
        }

        // Selected Month List
        String selectedMonthKey = getMonthKey();
        // Work is done only when the selected month is not cached yet and the emission holds a
        // list for it; an emission for another month, for example one answering a month that was
        // scrolled past, is ignored.
        if (!monthlySummaries.containsKey(selectedMonthKey) && hashMap.get(selectedMonthKey) != null) {
            if (hashMap.containsKey(selectedMonthKey)) {
                if (hashMap.get(selectedMonthKey).size() > 0) {
                    // New rows are appended to the accumulated list before regrouping, because
                    // groupDatesByStatus reads dailySummaries.
                    dailySummaries.addAll(mergedList);
                    groupDatesByStatus();
                    if (monthlySummaries.get(selectedMonthKey) != null) {
                        if (monthlySummaries.get(selectedMonthKey) != mergedList) {
                            monthlySummaries.get(selectedMonthKey).addAll(mergedList);
                        }
                    } else {
                        if (monthlySummaries.get(selectedMonthKey) != mergedList) {
                            monthlySummaries.put(selectedMonthKey, mergedList);
                        }
                    }
                    // Rebinds every visible day so the new date lists and rows are drawn, then
                    // recounts the cards for the selected month.
                    binding.calendarView.notifyCalendarChanged();
                    updateSummaryUi();
                }
            }
        }
    }


    /**
     * Copies the emission into a new list and recomputes the total shown on the expense card.
     */
    private void onExpensesLoaded(List<ExpenseSummary> expenseSummaries){
        this.expenseSummaries = new ArrayList<>();
        this.expenseSummaries.addAll(expenseSummaries);
        updateExpenseTotal() ;
    }

    /**
     * Returns kotlin Unit because the calendar's scroll listener is a Kotlin function type.
     */
    private Unit onMonthScrolled(CalendarMonth calendarMonth) {
        binding.yearText.setText(String.valueOf(calendarMonth.getYearMonth().getYear()));
        binding.monthText.setText(monthFormatter.format(calendarMonth.getYearMonth()));
        // CalendarMonth months are one-based, so scrolling to March (3) stores selectedMonth 2 and
        // getMonthKey gives "-03".
        selectedMonth = calendarMonth.getMonth()-1;
        selectedYear = calendarMonth.getYear();
        // Every card is reset to zero first, so a month with no data does not keep showing the
        // previous month's figures.
        binding.expenseAmountText.setText(currencySymbol + " " + 0.0);
        binding.distanceText.setText(R.string.zero_km);
        binding.clientVisitsText.setText("0");
        binding.approvedCountText.setText("0");
        binding.presentText.setText("0");
        binding.absentText.setText("0");
        binding.halfDayText.setText("0");
        binding.onLeaveText.setText("0");
        binding.holidayText.setText("0");
        binding.weeklyOffText.setText("0");

        String monthKey = getMonthKey();
        // Only an uncached month is fetched; a cached one is filled straight away by
        // updateSummaryUi below.
        if (!monthlySummaries.containsKey(monthKey)) {
            loadMonthData(calendarMonth.getYear(), calendarMonth.getMonth()-1);
        }
        updateSummaryUi();
        return Unit.INSTANCE;
    }

    /**
     * Dates are parsed with DateFormats.DATE_FORMAT. A null date on either side counts as equal. A
     * parse failure returns -4, which sorts first before second.
     */
    private static int compareByDate(EmpDailySummary first, EmpDailySummary second) {
        try {
            if (first.date != null && second.date != null) {
                // Both dates are parsed to epoch milliseconds on every comparison and compared as
                // longs.
                return Long.compare(DateFormats.DATE_FORMAT.parse(first.date).getTime(), DateFormats.DATE_FORMAT.parse(second.date).getTime());
            } else {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -4;
        }
    }

    /**
     * Month is zero-based; the last day comes from getActualMaximum, so month index 1 in a leap
     * year ends on day 29.
     */
    private void loadMonthData(int year, int month) {
        // Get the first and last day of the month
        Calendar calendar = getCalendarForDay(year,month,1);
        Calendar lastDayOfMonth = getCalendarForDay(year, month,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        long startOfMonth = calendar.getTimeInMillis();
        // Both bounds are at 00:00:00, so the end timestamp is the start of the last day, not its
        // end.
        long endOfMonth = lastDayOfMonth.getTimeInMillis();
        // Fetch Daily Summary
        loadSummaries(startOfMonth, endOfMonth);
        // Expenses and holidays use the same first and last day as the summary fetch.
        loadRangeData(calendar.getTime(), lastDayOfMonth.getTime());
    }

    private void loadRangeData(Date startDate, Date endDate) {
        // With both expenses and conveyances off the card is hidden and no expense query is made.
        if (!AppUtils.isExpensesEnabled(preferences) && !AppUtils.isConveyancesEnabled(preferences)) {
            binding.expenseCard.setVisibility(View.GONE);
        } else {
            // Observers of the previous range are removed first so only the newest range drives
            // the total.
            if (expenseLiveData != null)
                expenseLiveData.removeObservers(getViewLifecycleOwner());
            // Dates are formatted with DateFormats.DATE_FORMAT and passed together with the fixed
            // list 0, 1 and the flag true.
            expenseLiveData = expenseViewModel.getExpenseSummaries(DateFormats.DATE_FORMAT.format(startDate.getTime()), DateFormats.DATE_FORMAT.format(endDate.getTime()), Arrays.asList(0, 1),true);
            expenseLiveData.observe(getViewLifecycleOwner(), this::onExpensesLoaded);
        }

        // Holidays are queried only when leaves are enabled and useLeaveV2 is off; with useLeaveV2
        // on, updateSummaryUi writes the on-leave total into approvedCountText instead.
        if (AppUtils.isLeavesEnabled(preferences)) {
            if (!useLeaveV2) {
                fetchHolidays(DateFormats.DATE_FORMAT.format(startDate.getTime()), DateFormats.DATE_FORMAT.format(endDate.getTime()));

            }
        } else {
            binding.leaveCard.setVisibility(View.GONE);
        }
    }

    /**
     * Each bound day first gets its background cleared and its base colour set, then, for days of
     * the shown month only, the status style chosen by useLeaveV2.
     */
    private void setupDayBinder() {
        binding.calendarView.setDayBinder(new DayBinder<DayViewHolder>() {
            @Override
            public DayViewHolder create(View view) {
                return new DayViewHolder(view);
            }

            @Override
            public void bind(DayViewHolder container, CalendarDay calendarDay) {
                TextView textView = container.textView;

                // Day containers are reused between days, so the previous day's background must be
                // cleared before a new style is applied.
                textView.setBackground(null);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                textView.setText(String.valueOf(calendarDay.getDate().getDayOfMonth()));
                container.day = calendarDay;
                if (calendarDay.getOwner() == DayOwner.THIS_MONTH) {
                    // isBefore makes today grey like future days; past days of the month are black
                    // and days of adjacent months are light grey.
                    if (calendarDay.getDate().isBefore(LocalDate.now())) {
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_text_t));
                    }
                } else {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_200));
                }
                // Status backgrounds are drawn only on days owned by the shown month, never on
                // spill-over days of the neighbouring months.
                if (calendarDay.getOwner() == DayOwner.THIS_MONTH) {
                    if (useLeaveV2) {
                        applyV2DayStyle(calendarDay,textView);
                    }else {
                        applyLegacyDayStyle(calendarDay,textView);
                    }
                }
            }
        });

        Log.i("uni", "height 2 " + binding.calendarView.getLayoutParams().height);
        Log.i("uni", "width 2 " + binding.calendarView.getLayoutParams().width);
    }

    /***
     * Function to fetch holidays between two keys
     * @param start  start date
     * @param end end date
     */
    private void fetchHolidays(String start, String end) {
        String loginId = userSession.getLoginId();
        String holiday = selectedYear + "/" + employeeId;
        String column = "holidays" + "/" + loginId + "/" + holiday;
        // Detaching first keeps a single live query, so only the newest range updates the approved
        // count.
        if (holidaysQuery != null) {
            holidaysQuery.removeEventListener(holidayListener);
        }
        holidaysQuery = FirebaseDatabase.getInstance().getReference(column).orderByKey().startAt(start).endAt(end);
        holidaysQuery.addValueEventListener(holidayListener);
    }


    /**
     * Selection starts at today's month, and currentYear and currentMonth record it as the upper
     * limit for onDateSet before the first-of-month shift below.
     */
    private void setupCalendar() {
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        monthNames = getResources().getStringArray(R.array.months);
        binding.monthText.setText(monthNames[selectedMonth]);
        binding.yearText.setText(String.valueOf(selectedYear));
        currentYear = selectedYear;
        currentMonth = selectedMonth;

        // This local YearMonth shadows the currentMonth field; the shift below moves only the
        // local value and selectedMonth, and the field keeps today's month.
        YearMonth currentMonth = YearMonth.now();
        // On the first day of a month the previous month is shown
        if (LocalDate.now().getDayOfMonth() == 1) {
            currentMonth = currentMonth.minus(Period.ofMonths(1));
            calendar.add(Calendar.MONTH, -1);
            selectedMonth = calendar.get(Calendar.MONTH);
            monthNames = getResources().getStringArray(R.array.months);
            binding.monthText.setText(monthNames[selectedMonth]);
            binding.yearText.setText(String.valueOf(selectedYear));
        }
        // The calendar spans the 100 months before the end month through the end month, 101 months
        // in all, so later months cannot be scrolled to.
        YearMonth firstMonth = currentMonth.minusMonths(100);
        // The week start follows the default locale, for example Monday in many European locales
        // and Sunday in the United States.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        binding.calendarView.setup(firstMonth, currentMonth, firstDayOfWeek);
        binding.calendarView.scrollToMonth(currentMonth);
        // The scroll listener is attached after the initial scroll, and the day binder is
        // installed last.
        binding.calendarView.setMonthScrollListener(this::onMonthScrolled);
        setupDayBinder();
    }

    /***
     * Function to showing error and reset the month & year
     */
    private void showFutureMonthError() {
        // Called from onDateSet when the chosen month is later than the limit; the labels are
        // rewritten with the unchanged selection.
        AppUtils.showMessageResource(requireActivity(), R.string.can_not_select_future_month, false);
        binding.monthText.setText(monthNames[selectedMonth]);
        binding.yearText.setText(String.valueOf(selectedYear));
    }

    /**
     * Function to sort daily summary list based on date
     * @param list  list of daily summary
     * @return sorted by date
     */

    private List<EmpDailySummary> sortByDate(List<EmpDailySummary> list) {
        // Collections.sort works on the given list itself, so the caller's list is reordered and
        // the same instance is returned.
        Collections.sort(list, (first, second) -> compareByDate(first, second));
        return list;
    }

    /**
     * Function to update dashboard calendar ui
     */
    private void updateSummaryUi() {
        float totalPresent = 0.0f;
        float totalAbsent = 0.0f;
        float totalOnLeave = 0.0f;
        float totalHoliday = 0.0f;
        float totalWeeklyOff = 0.0f;
        int totalHalfDay = 0;
        int totalDayPending = 0;
        float totalRkDistance = 0.0f;
        float totalOdoDistance = 0.0f;
        int totalClientVisit = 0;
        int totalPendingTask = 0;
        boolean hasOdometerReading = false;

        String monthKey = getMonthKey();

        List<EmpDailySummary> empDailySummaries = monthlySummaries.get(monthKey);

        Calendar calendar = getCalendarForDay(selectedYear,selectedMonth,1);
        // Get the last day of the month
        Calendar lastDayOfMonth = getCalendarForDay(selectedYear, selectedMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        loadRangeData(calendar.getTime(), lastDayOfMonth.getTime());
        if (empDailySummaries != null) {
            // containsAll relies on EmpDailySummary equality; rows are appended and regrouped only
            // when at least one of them is not already in dailySummaries.
            if (!dailySummaries.containsAll(empDailySummaries)) {
                dailySummaries.addAll(empDailySummaries);
                groupDatesByStatus();
                binding.calendarView.notifyCalendarChanged();
            }

            for (int j = 0; j < empDailySummaries.size(); j++) {
                EmpDailySummary empDailySummary = empDailySummaries.get(j);
                // Route distance is always summed; a single row with an odometer value switches
                // the card to the odometer total below.
                totalRkDistance += empDailySummary.rkDistance;
                if (empDailySummary.odoDistance != null) {
                    hasOdometerReading = true;
                    totalOdoDistance += empDailySummary.odoDistance;
                }
                if (!useLeaveV2) {

                    // Each row adds one day to exactly one counter by its code, so rows with codes
                    // 1, 6, 2 and 0 give present 2, half day 1 and absent 1; codes not listed,
                    // such as 4, are counted nowhere.
                    switch (empDailySummary.attendanceResultCode) {
                        case 0:
                            totalAbsent += 1;
                            break;
                        case 1:
                        case 6:
                            totalPresent += 1;
                            break;
                        case 2:
                        case 7:
                            totalHalfDay += 1;
                            break;
                        case 3:
                            totalWeeklyOff += 1;
                            break;
                        case 5:
                        case 8:
                        case 9:
                            totalOnLeave += 1;
                            break;
                        case 10:
                            totalHoliday += 1;
                            break;
                        case 11:
                            totalDayPending += 1;
                            break;

                    }
                } else {
                    // Here each row carries its own totals, including fractional days, which are
                    // summed as floats.
                    totalPresent += empDailySummary.totalDaysPresent;
                    totalAbsent += empDailySummary.totalDaysAbsent;
                    totalOnLeave += empDailySummary.totalDaysOnLeave;
                    totalHoliday += empDailySummary.totalHolidays;
                    totalWeeklyOff += empDailySummary.totalWeeklyOff;
                    totalDayPending += empDailySummary.totalDaysPendingApproval ;
                }
                // Any unparsable field, null included, shows a dialog and skips the rest of that
                // row's parses, so a bad client-visit value also drops that row's pending tasks;
                // the loop then goes on to the next row.
                try {
                    totalClientVisit += Integer.parseInt(empDailySummary.totalClientVisits);
                    totalPendingTask += Integer.parseInt(empDailySummary.totalPendingTasks);
                    Integer.parseInt(empDailySummary.totalEvidences);
                    Integer.parseInt(empDailySummary.totalForms);
                } catch (NumberFormatException e) {
                    AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
                }

            }
            if (!hasOdometerReading) {
                // Route distance is shown with two decimals in the default locale, so 3.5 appears
                // as "3.50 Km".
                binding.distanceText.setText(new StringBuilder().append(String.format("%.2f", totalRkDistance)).append(" Km"));
                binding.distanceLabel.setText(getString(R.string.distance_travelled));
                binding.distanceIcon.setImageResource(R.drawable.ic_dashboard_distance_travelled);
            } else {
                // Odometer distance is appended as a raw float, so 120 appears as "120.0 Km"; this
                // also makes the distance card visible even when setupClickListeners hid it.
                binding.distanceText.setText(new StringBuilder().append(totalOdoDistance).append(" Km"));
                binding.distanceLabel.setText(R.string.odometer_distance);
                binding.distanceIcon.setImageResource(R.drawable.ic_odometer);
                binding.distanceCard.setVisibility(View.VISIBLE);

            }


            binding.clientVisitsText.setText(String.valueOf(totalClientVisit));
            binding.pendingTasksText.setText(String.valueOf(totalPendingTask));
            binding.presentText.setText(AppUtils.formatDecimal(String.valueOf(totalPresent)));
            binding.absentText.setText(AppUtils.formatDecimal(String.valueOf(totalAbsent)));
            binding.onLeaveText.setText(AppUtils.formatDecimal(String.valueOf(totalOnLeave)));
            binding.holidayText.setText(AppUtils.formatDecimal(String.valueOf(totalHoliday)));
            binding.weeklyOffText.setText(AppUtils.formatDecimal(String.valueOf(totalWeeklyOff)));
            // With useLeaveV2 on, the half-day slot is relabelled and shows the pending count, and
            // approvedCountText shows the on-leave total; otherwise the slot shows half days.
            if(useLeaveV2){
                binding.halfDayText.setText(String.valueOf(totalDayPending));
                binding.pendingIndicator.setVisibility(View.VISIBLE);
                binding.halfDayIndicator.setVisibility(View.INVISIBLE);
                binding.halfDayLabel.setText(getString(R.string.pending));
                binding.approvedCountText.setText(String.valueOf(totalOnLeave));
            }else {
                binding.halfDayText.setText(String.valueOf(totalHalfDay));
                binding.pendingIndicator.setVisibility(View.INVISIBLE);
                binding.halfDayIndicator.setVisibility(View.VISIBLE);
                binding.halfDayLabel.setText("Half \nDay");
            }

        }
    }
    /**
     * Updates the total expense amount displayed by summing the approved amounts of approved or
     * paid-out expenses.
     */
    private void updateExpenseTotal() {
        // Only approved and paid-out rows are summed. Rows with newApprovalModel 0 add
        // reimbursementAmount, and all other rows add lastFullOrPartiallyApprovedAmount. An empty
        // list shows 0.
        double sum = 0;
        for(int i=0;i<expenseSummaries.size();i++){
            ExpenseSummary expenseSummary = expenseSummaries.get(i);
            if(expenseSummary.state==AppUtils.ExpenseStatus.APPROVED.getCode()||expenseSummary.state==AppUtils.ExpenseStatus.PAID_OUT.getCode()){
                // Example: an approved row with newApprovalModel 0 and reimbursementAmount 100
                // plus a paid-out row with newApprovalModel 1 and
                // lastFullOrPartiallyApprovedAmount 50 give 150.
                sum = sum +(expenseSummary.newApprovalModel==0?expenseSummary.reimbursementAmount:expenseSummary.lastFullOrPartiallyApprovedAmount);
            }
        }
        // The sum is computed first; nothing is written when the view is already gone.
        if (binding == null) return;
        binding.expenseAmountText.setText(currencySymbol+" "+ DateFormats.AMOUNT_FORMAT.format(sum));

    }

    /**
     * Each card is shown and made clickable only when its feature is enabled; loadRangeData can
     * hide the expense and leave cards again for each range.
     */
    private void setupClickListeners() {
        binding.monthSelector.setOnClickListener(this::showMonthYearPicker);


        // The distance card also needs the "sd" preference, which defaults to true.
        if (AppUtils.isDistanceCalculationEnabled(preferences) && preferences.getBoolean("sd", true)) {
            binding.distanceCard.setVisibility(View.VISIBLE);
            binding.distanceCard.setOnClickListener(this::navigateToDistanceTravelled);
        } else {
            binding.distanceCard.setVisibility(View.GONE);
        }

        if (!AppUtils.isExpensesEnabled(preferences) && !AppUtils.isConveyancesEnabled(preferences)) {
            binding.expenseCard.setVisibility(View.GONE);
        } else {
            binding.expenseCard.setVisibility(View.VISIBLE);
            binding.expenseCard.setOnClickListener(this::navigateToExpense);
        }
        if (AppUtils.isLeavesEnabled(preferences)) {
            binding.leaveCard.setVisibility(View.VISIBLE);
            binding.leaveCard.setOnClickListener(this::navigateToLeave);
        } else {
            binding.leaveCard.setVisibility(View.GONE);

        }

        if (AppUtils.isTasksEnabled(preferences)) {
            binding.tasksCard.setVisibility(View.VISIBLE);
            binding.tasksCard.setOnClickListener(this::navigateToTasks);
        } else {
            binding.tasksCard.setVisibility(View.GONE);
        }

    }

    /**
     * The lists are checked in a fixed order and each match overwrites the previous style, so a
     * date found in both present and half-day lists ends with the half-day style.
     */
    private void applyLegacyDayStyle(CalendarDay calendarDay, TextView textView) {
        for (String leave : leaveDates)
            if (leave.equals(calendarDay.getDate().toString())) {
                textView.setBackgroundResource(R.drawable.ic_calendar_fill_leave_colour);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
        for (String pending : pendingDates)
            if (pending.equals(calendarDay.getDate().toString())) {
                textView.setBackgroundResource(R.drawable.ic_calendar_fill_yellow);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
        for (String weekly : weeklyOffDates)
            if (weekly.equals(calendarDay.getDate().toString())) {
                textView.setBackgroundResource(R.drawable.ic_calendar_fill_grey);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            }
        for (String absent : absentDates)
            if (absent.equals(calendarDay.getDate().toString())) {
                textView.setBackgroundResource(R.drawable.ic_calendar_fill_absent_colour);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
        for (String present : presentDates)
            if (present.equals(calendarDay.getDate().toString())) {
                textView.setBackgroundResource(R.drawable.ic_calendar_fill_green);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
        for (String halfDay : halfDayDates) {
            if (halfDay.equals(calendarDay.getDate().toString())) {
                textView.setBackgroundResource(R.drawable.ic_calendar_half_fill_red);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            }
        }
    }

    /**
     * Scans all accumulated rows for each bound day; attendanceResultCode selects the group,
     * attendanceResultCode2 selects the split drawable, and any second code not listed in a group
     * falls back to the black fill.
     */
    private void applyV2DayStyle(CalendarDay calendarDay, TextView textView) {
        for (EmpDailySummary summary : dailySummaries) {
            // An attendanceResultCode2 of -1 keeps the plain style of attendanceResultCode
            switch (summary.attendanceResultCode) {
                // Only rows whose date string equals the day's "yyyy-MM-dd" form change it; if
                // several rows share that date, the last one in the list decides.
                case 0:
                    if (summary.attendanceResultCode2 == 0 || summary.attendanceResultCode2 == -1) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_absent_colour);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 5) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_absent_leave);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 1) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_absent_present);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 3) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_absent_weekly_off);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_black);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    }
                    break;
                // Codes 1 and 6 share the present styles, mirroring how updateSummaryUi counts
                // them together.
                case 1:
                case 6:
                    if (summary.attendanceResultCode2 == 1 || summary.attendanceResultCode2 == -1
                            || summary.attendanceResultCode2 == 6) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_green);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 0) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_present_absent);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 5) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_present_leave);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 3) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_present_weekly_off);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_black);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    }
                    break;


                // Weekly-off split styles keep black text, like the plain grey weekly-off fill.
                case 3:
                    if (summary.attendanceResultCode2 == 3 || summary.attendanceResultCode2 == -1) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_grey);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else if (summary.attendanceResultCode2 == 0) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_weekly_off_absent);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else if (summary.attendanceResultCode2 == 1) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_weekly_off_present);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else if (summary.attendanceResultCode2 == 5) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_weekly_off_leave);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_black);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    }
                    break;
                // Codes 5, 8 and 9 share the leave styles, matching the on-leave counter in
                // updateSummaryUi.
                case 5:
                case 8:
                case 9:
                    if (summary.attendanceResultCode2 == 5 || summary.attendanceResultCode2 == -1) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_leave_colour);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

                        }
                    } else if (summary.attendanceResultCode2 == 0) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_leave_absent);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    } else if (summary.attendanceResultCode2 == 1) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_leave_present);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

                        }
                    } else if (summary.attendanceResultCode2 == 3) {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_leave_present);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                        }
                    } else {
                        if (summary.date.equals(calendarDay.getDate().toString())) {
                            textView.setBackgroundResource(R.drawable.ic_calendar_fill_black);
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        }
                    }
                    break;
                // Codes 10 and 11 ignore attendanceResultCode2 and always get the single yellow or
                // pending fill; codes 2 and 7 have no case here and stay unstyled.
                case 10:
                    if (summary.date.equals(calendarDay.getDate().toString())) {
                        textView.setBackgroundResource(R.drawable.ic_calendar_fill_yellow);
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

                    }
                    break;
                case 11:
                    if (summary.date.equals(calendarDay.getDate().toString())) {
                        textView.setBackgroundResource(R.drawable.ic_calendar_fill_pending_attendance);
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

                    }
                    break;

            }

        }
    }

    /**
     * Appends each row's date to the list for its code by scanning all of dailySummaries; the
     * lists are not cleared here, so dates from earlier calls are added again.
     */
    private void groupDatesByStatus() {
        for (int k = 0; k < dailySummaries.size(); k++) {
            EmpDailySummary summary = dailySummaries.get(k);
            switch (summary.attendanceResultCode) {
                case 10:                // Holiday pending
                    // Code 10 rows feed the yellow fill in applyLegacyDayStyle; code 11 is not
                    // grouped, so that path draws no style for it.
                    pendingDates.add(summary.date);
                    break;
                case 5:
                case 8:
                case 9:                    // Leave
                    leaveDates.add(summary.date);
                    break;
                case 2:              // Half day
                case 7:
                    halfDayDates.add(summary.date);
                    break;
                case 1:                 // Present
                case 6:
                    presentDates.add(summary.date);
                    break;
                case 3:             // Weekly off
                    weeklyOffDates.add(summary.date);
                    break;
                case 0:               // Absent
                    absentDates.add(summary.date);
                    break;

            }
        }
    }

    /**
     * Month is zero-based and the time is set to 00:00:00 in the default time zone, so (year, 0,
     * 1) gives the first of January at midnight.
     */
    private Calendar getCalendarForDay(int year, int month,int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }


    /**
     * Created with the fragment, so the same instance can be added and removed across queries in
     * fetchHolidays and onStop.
     */
    ValueEventListener holidayListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled or denied read only shows a message; the approved count keeps its
            // previous text.
            AppUtils.showMessageResource(requireActivity(), R.string.unable_to_pull_data_due_to_firebase_error, false);
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            List<Holiday> holidayList = new ArrayList<>();
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                // Children that deserialize to null are skipped rather than counted.
                Holiday holiday = child.getValue(Holiday.class);
                if (holiday != null) {
                    holidayList.add(holiday);
                }
            }
            int approvedCount = 0;
            // Iterate through the holidays and count the approved ones
            for (int h = 0; h < holidayList.size(); h++) {
                Holiday holidays = holidayList.get(h);
                // Only approved equal to 1 counts, so children with approved 1, 0 and 1 show "2".
                if (holidays.approved == 1) {
                    approvedCount++;
                }
            }
            // Firebase can call back after the view is destroyed, so the count is written only
            // while the binding exists.
            if (binding==null){
                return;
            }
            binding.approvedCountText.setText(String.valueOf(approvedCount));


        }
    };

    /***
     * Function to fetch summaries for a time range
     */
    private void fetchSummariesFromServer(long startTimestamp, long endTimestamp) {
        // Results come back asynchronously through showDashboard, or through showError.
        presenter.loadDashboard(startTimestamp, endTimestamp);
    }

    public void loadSummaries(long startTimestamp, long endTimestamp) {
        // Offline, nothing is requested and no message is shown, so the cards stay at the zeros
        // written by onMonthScrolled.
        if (!AppUtils.isNetworkConnected(getContext())) {
           return;
        }
        try {
            fetchSummariesFromServer(startTimestamp, endTimestamp);
        } catch (Exception e) {
            // Only exceptions thrown while starting the request are caught here; failures reported
            // later go to showError.
            AppUtils.showMessageResource(requireActivity(), R.string.unexpected_error_please_try_again, true);
        }
    }

    @Override
    public void showDashboard(List<EmpDailySummary> list) {
        HashMap<String, List<EmpDailySummary>> dailySummaryHashMap = new HashMap<>();
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("yyyy-MM", Locale.getDefault());
        // A null list still publishes an empty map, and onSummariesLoaded then finds no list for
        // the selected month and changes nothing.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A date that does not match "yyyy-MM-dd" makes LocalDate.parse throw, which ends
                // the grouping.
                LocalDate localDate = LocalDate.parse(list.get(i).date, dateFormatter);
                String yearMonth = String.valueOf(monthFormatter.format(localDate));
                if (dailySummaryHashMap.get(yearMonth) != null) {
                    dailySummaryHashMap.get(yearMonth).add(list.get(i));
                } else {
                    List<EmpDailySummary> empDailySummaries = new ArrayList<>();
                    empDailySummaries.add(list.get(i));
                    dailySummaryHashMap.put(yearMonth, empDailySummaries);
                }
            }
        }
        // Publishing through the shared view model, rather than updating the view directly, is
        // what routes the data to onSummariesLoaded.
        attendanceViewModel.setSummaryMap(dailySummaryHashMap);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (year > currentYear) {
            showFutureMonthError();
            return;
        }
        if (year == currentYear && month > currentMonth) {
            showFutureMonthError();
            return;
        }
        selectedMonth = month;
        selectedYear = year;
        binding.monthText.setText(monthNames[selectedMonth]);
        binding.yearText.setText(String.valueOf(selectedYear));
        // The calendar is scrolled to the chosen month, with 1 added to the month for YearMonth.
        binding.calendarView.scrollToMonth(YearMonth.of(selectedYear, selectedMonth + 1));
        String monthKey = getMonthKey();
        // Only an uncached month triggers a new fetch.
        if (!monthlySummaries.containsKey(monthKey)) {
            loadMonthData(selectedYear, selectedMonth);
        }
    }

    /***
     * Function to generate month key with month & year
     * @return  key
     */
    public String getMonthKey() {
        // Zero-pads one-digit months: selectedMonth 2 gives "-03" and selectedMonth 11 gives
        // "-12".
        return (selectedMonth + 1 > 9) ? selectedYear + "-" + (selectedMonth + 1) : selectedYear + "-0" + (selectedMonth + 1);
    }


    /**
     * Inner class so clicks can use the fragment's view model and navigation; day is assigned on
     * each bind, so it always refers to the day currently shown.
     */
    class DayViewHolder extends ViewContainer {
        CalendarDay day;
        TextView textView;

        public DayViewHolder(View view) {
            super(view);

            textView = SingleTextBinding.bind(view).text;
            // One click listener is attached per container when it is created, and it reads
            // whichever day was bound last.
            view.setOnClickListener(v -> {
                onDayClicked(view, v);
            });


        }
        private void onDayClicked(View view, View v) {
            // Only past days of the shown month open the day screen; today, future days and
            // spill-over days ignore taps.
            if (day != null && day.getOwner() == DayOwner.THIS_MONTH && day.getDate().isBefore(LocalDate.now())) {
                // The day is stored in the shared view model and also passed in the bundle for the
                // day screen.
                attendanceViewModel.setTeamSummary(day);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CalendarDay", day);
                Navigation.findNavController(view).navigate(R.id.attendanceDayScreenFragment, bundle);
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter, created in onCreateView, stops delivering to this fragment here.
        presenter.detachView();
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i("stating", "onResume attendance");
        // The bottom navigation is shown again each time this screen resumes.
        AppUtils.setBottomNavVisibility(requireActivity(),View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops Firebase updates while the fragment is stopped; nothing re-adds the listener on
        // start, so holiday counts resume only when fetchHolidays runs again.
        if (holidaysQuery != null) {
            holidaysQuery.removeEventListener(holidayListener);
        }

    }


}
