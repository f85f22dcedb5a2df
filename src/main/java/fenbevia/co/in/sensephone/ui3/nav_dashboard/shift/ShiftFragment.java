/*
 * Shows a month calendar of an employee's shifts, rosters and public holidays, with cards for up
 * to four of the most frequent shift labels and a count and list of the month's holidays. Month
 * data is requested through the presenter as a millisecond range; showDashboard, the view
 * callback, groups incoming summaries by yyyy-MM and passes them through the activity-scoped view
 * model, whose observer merges them in handleSummaryMap. Shifts, rosters and holidays are indexed
 * into maps keyed by a yyyy-MM-dd date or a yyyy-MM month, and the day binder reads these maps to
 * draw coloured dots and holiday fills. The year and month fields, set by the scroll listener or
 * the picker, drive getMonthKey, so each per-month lookup follows the month on screen.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.shift;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.BottomLayoutBinding;
import app.binding.ShiftFragmentBinding;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;

import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import android.util.Pair;

import dialog.MonthYearPickerDialogFragment;

import app.expense.ShiftAdapter;

import java.text.ParseException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import kotlin.Unit;

import app.presenter.EmpDashboardPresenter;
import app.presenter.EmpDashboardView;

import network.RemoteDataSource;

import app.form.UserSession;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.EmpShifts;
import fenbevia.co.in.sensephone.model.PublicHoliday;
import fenbevia.co.in.sensephone.model.Roster;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import app.viewmodel.TeamSummaryViewModel;

/**
 * Calendar screen that acts as the presenter's view and as the listener for the month-year picker;
 * all cached maps live only as long as the current view, because onCreateView recreates them.
 */
public class ShiftFragment extends Fragment implements EmpDashboardView, DatePickerDialog.OnDateSetListener {
    /**
     * Application preferences, read in onCreate as the source of public holidays and rosters.
     */
    SensephonePreferences preferences;
    private EmpDashboardPresenter presenter;
    private TeamSummaryViewModel viewModel;
    ShiftFragmentBinding binding;
    /**
     * Every summary merged so far, across months; indexShiftsByDate rescans the whole list on each
     * call, and refreshMonthSummaries checks it so that a month is not appended twice.
     */
    private List<EmpDailySummary> allSummaries;
    /**
     * Month key (yyyy-MM) to that month's summaries; once a key is present, loadMonthIfMissing
     * skips the request and handleSummaryMap skips the merge for that month.
     */
    private HashMap<String, List<EmpDailySummary>> dailySummaryMap;
    /**
     * Month key to one label per expected shift occurrence, so repeated labels are deliberate and
     * become the counts shown on the top-shift cards.
     */
    private HashMap<String, List<String>> shiftNamesByMonth;
    /**
     * Month key to one label per roster, counted together with the shift labels of the same month.
     */
    private HashMap<String, List<String>> rosterNamesByMonth;
    /**
     * yyyy-MM-dd date to the rosters on that day, read by the day binder for dots.
     */
    private HashMap<String, List<Roster>> rostersByDate;
    /**
     * yyyy-MM-dd date to the labelled shifts on that day; indexShiftsByDate skips equal shifts, so
     * rescans add no duplicates.
     */
    private HashMap<String, List<EmpShifts>> shiftsByDate;
    /**
     * Holiday date to its description; a repeated date keeps the last description.
     */
    private HashMap<String, String> holidayByDate;
    private final DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMMM");
    /**
     * Year and zero-based month of the month on screen; getMonthKey and every per-month lookup
     * read these two fields.
     */
    int year;
    int month;
    String[] months;
    int userId;
    private final String tag = ShiftFragment.class.getSimpleName();
    /**
     * Becomes true at the first current-or-future month shown, so holidays and rosters are indexed
     * once per view.
     */
    private boolean initialized = false;
    /**
     * Labels of the top four shifts in card order; bindRosters gives a label that matches one of
     * them dot 0, 1, 2 or 3.
     */
    String firstShiftName;
    String secondShiftName;
    String thirdShiftName;
    String fourthShiftName;
    ShiftAdapter shiftAdapter;
    List<PublicHoliday> publicHolidays;
    List<Roster> rosters;
    /**
     * Filled by the injection call in onCreate.
     */
    @Inject
    UserSession userSession;

    /**
     * Groups summaries by the year-month of their yyyy-MM-dd date and posts the map to the view
     * model; a null list still posts an empty map, which handleSummaryMap maps to the month on
     * screen.
     */
    @Override
    public void showDashboard(List<EmpDailySummary> allShifts) {
        HashMap<String, List<EmpDailySummary>> dailySummaryHashMap = new HashMap<>();
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        DateTimeFormatter mf = DateTimeFormatter.ofPattern("yyyy-MM", Locale.getDefault());
        if (allShifts != null) {
            for (int i = 0; i < allShifts.size(); i++) {
                // A summary dated Y-03-15 lands under key Y-03; a date that does not match
                // yyyy-MM-dd makes LocalDate.parse throw.
                String yearMonth = String.valueOf(mf.format(LocalDate.parse(allShifts.get(i).date, dtf)));
                if (dailySummaryHashMap.get(yearMonth) != null) {
                    dailySummaryHashMap.get(yearMonth).add(allShifts.get(i));
                } else {
                    List<EmpDailySummary> list = new ArrayList<>();
                    list.add(allShifts.get(i));
                    dailySummaryHashMap.put(yearMonth, list);
                }
            }
        }
        viewModel.setSummaryMap(dailySummaryHashMap);
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);

        preferences = ((ApplicationClass) requireActivity().getApplicationContext()).getPreferences();
        // Holidays are read once per fragment instance, while rosters are reread for each new
        // view.
        publicHolidays = AppUtils.getPublicHolidays(preferences);
        userId = userSession.getUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShiftFragmentBinding.inflate(inflater, container, false);
        // Scoped to the activity, so the summary map outlives this view and can be shared with
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(this.requireActivity()).get(TeamSummaryViewModel.class);

        // Each new view starts with empty caches, so months are fetched and indexed again after
        // the view is recreated.
        allSummaries = new ArrayList<>();
        dailySummaryMap = new HashMap<>();
        shiftNamesByMonth = new HashMap<>();
        rosterNamesByMonth = new HashMap<>();
        rostersByDate = new HashMap<>();
        shiftsByDate = new HashMap<>();
        holidayByDate = new HashMap<>();
        // Indexing renames the rosters, so each new view indexes them fresh from the preferences.
        rosters = AppUtils.getRosters(preferences);
        // Reset so that the first scroll onto a current or future month indexes holidays and
        // rosters for this view.
        initialized = false;

        presenter = new EmpDashboardPresenter(new RemoteDataSource(this.requireActivity().getApplication()));
        presenter.attachView(this);

        shiftAdapter = new ShiftAdapter();
        binding.publicHolidayRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.publicHolidayRecyclerView.setAdapter(shiftAdapter);

        // The observer is registered before setupCalendar issues the first month request.
        setupListeners();
        observeSummaryMap();
        setupCalendar();
        return binding.getRoot();
    }

    private void showMonthYearPicker(View v) {
        // The dialog opens on the month and year currently shown.
        MonthYearPickerDialogFragment dialogFragment = new MonthYearPickerDialogFragment(month, year, null);
        dialogFragment.setOnDateSetListener(this);
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker month is zero-based like the field, so months[month] gives its name and
        // YearMonth needs month + 1.
        this.month = month;
        this.year = year;
        binding.calendarMonthText.setText(months[month]);
        binding.calendarYearText.setText(String.valueOf(year));
        binding.exOneCalendar.scrollToMonth(YearMonth.of(this.year, this.month + 1));
    }

    /**
     * Merges one batch of month summaries: flattens and date-sorts them, records shift labels for
     * the month once, then caches the batch, reindexes shift dots and redraws, unless the month
     * was already cached.
     */
    private void handleSummaryMap(HashMap<String, List<EmpDailySummary>> summaryHashMap) {
        List<EmpDailySummary> summaryList = new ArrayList<>();
        for (String key : summaryHashMap.keySet()) {
            // sortByDate sorts in place, so the lists inside the received map come out sorted as
            // well.
            List<EmpDailySummary> sortedShifts = sortByDate(summaryHashMap.get(key));
            summaryList.addAll(sortedShifts);
        }
        // the last key of the map is taken as the month being handled
        String monthYear = "";
        for (String yearMonth : summaryHashMap.keySet()) {
            monthYear = yearMonth;
        }
        // An empty map leaves the key empty, so the month on screen is used, and the checks below
        // then find nothing to merge.
        if (monthYear.equals("")) {
            monthYear = getMonthKey();
        }

        // Labels are gathered only the first time a month arrives; a later delivery of the same
        // month adds no counts.
        if (!shiftNamesByMonth.containsKey(monthYear)) {
            for (EmpDailySummary empDailySummary : summaryList) {
                for (EmpShifts shift : empDailySummary.expectedShifts) {
                    if (shift.name != null) {
                        String shiftName = shift.name;
                        // A label gets its time range once: Morning with start s and end e becomes
                        // Morning, a line break, then s - e; a name that already holds a line
                        // break and the start time is kept as it is.
                        if (!shiftName.contains("\n" + DateFormats.TIME_FORMAT.format(shift.start))) {
                            shiftName = shiftName + "\n" + DateFormats.TIME_FORMAT.format(shift.start) + " - " + DateFormats.TIME_FORMAT.format(shift.end);
                        }
                        if (shiftNamesByMonth.containsKey(monthYear) && shiftNamesByMonth.get(monthYear) != null) {
                            shiftNamesByMonth.get(monthYear).add(shiftName);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(shiftName);
                            shiftNamesByMonth.put(monthYear, list);
                        }
                    }
                }
            }
        }

        // Only a month not yet cached, and present with at least one summary in this batch, is
        // merged.
        if (!dailySummaryMap.containsKey(monthYear)) {
            if (summaryHashMap.get(monthYear) != null && summaryHashMap.containsKey(monthYear)) {
                if (summaryHashMap.get(monthYear).size() > 0) {
                    // Summaries are added before indexing, because indexShiftsByDate reads
                    // allSummaries.
                    allSummaries.addAll(summaryList);
                    indexShiftsByDate();
                    if (dailySummaryMap.get(monthYear) != null) {
                        if (dailySummaryMap.get(monthYear) != summaryList)
                            dailySummaryMap.get(monthYear).addAll(summaryList);
                    } else if (dailySummaryMap.get(monthYear) != summaryList) {
                        dailySummaryMap.put(monthYear, summaryList);
                    }
                    // Also adds the summaries of the month on screen if that differs from the
                    // batch month and they are not yet in allSummaries.
                    refreshMonthSummaries();
                    binding.exOneCalendar.notifyCalendarChanged();
                }
            }
        }
    }

    /**
     * Scroll callback for the calendar; it returns Unit because the listener is a Kotlin function
     * type. It updates the header and month state, loads past months on demand and triggers
     * holiday and roster indexing once.
     */
    private Unit onMonthScrolled(CalendarMonth calendarMonth) {
        binding.calendarYearText.setText(String.valueOf(calendarMonth.getYearMonth().getYear()));
        binding.calendarMonthText.setText(monthFormatter.format(calendarMonth.getYearMonth()));
        // CalendarMonth months are 1-based and the field is zero-based, so June (6) is stored as
        // 5.
        month = calendarMonth.getMonth() - 1;
        year = calendarMonth.getYear();
        Calendar calendar = Calendar.getInstance();
        // With the current month at index 2, scrolling to index 1 of the same year, or any month
        // of an earlier year, counts as past.
        boolean pastMonth = year < calendar.get(Calendar.YEAR)
                || (year == calendar.get(Calendar.YEAR) && month < calendar.get(Calendar.MONTH));
        if (pastMonth) {
            loadMonthIfMissing(calendarMonth);
        } else {
            // Months after the current one do not request data here; the first current-or-future
            // month shown loads its data only when it is the current month, and then indexes
            // holidays and rosters.
            if (!initialized) {
                initialized = true;
                if (Integer.valueOf(month).equals(calendar.get(Calendar.MONTH))) {
                    loadMonthIfMissing(calendarMonth);
                }
                processHolidaysAndRosters();
            }
        }
        // Runs on every scroll, so the cards and holiday count always follow the month just shown.
        updateTopShifts();
        return Unit.INSTANCE;
    }

    /**
     * Without a network connection the request is dropped silently; an exception raised while
     * issuing it shows a generic error message.
     */
    public void loadDashboardIfOnline(long start, long end) {
        if (!AppUtils.isNetworkConnected(getContext()))
            return;
        try {
            requestDashboard(start, end);
        } catch (Exception e) {
            AppUtils.showMessageResource(this.requireActivity(), R.string.unexpected_error_please_try_again, true);
        }
    }

    private void loadMonthRange(int year, int month) {
        // Month is zero-based; getActualMaximum gives the month's last day, such as 29 for
        // February in a leap year.
        Calendar from = createCalendar(year, month, 1);
        Calendar to = createCalendar(year, month, from.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Both bounds are midnight at the start of a day: the first and the last day of the month.
        loadDashboardIfOnline(from.getTimeInMillis(), to.getTimeInMillis());
    }

    /**
     * Installs the binder that draws each day cell: the day number, grey text for days outside the
     * month, shift and roster dots, and a filled background for holidays.
     */
    private void setupDayBinder() {
        binding.exOneCalendar.setDayBinder(new DayBinder<DayViewHolder>() {
            // Turns on the dots of rosters whose label matches one of the four top-shift labels;
            // labels outside the top four get no dot.
            private void bindRosters(List<Roster> rosters, BottomLayoutBinding binding, DayViewHolder container) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                if (!rosters.isEmpty()) {
                    for (int i = 0; i < rosters.size(); i++) {
                        if (rosters.get(i).name != null) {
                            if (rosters.get(i).name.equals(firstShiftName)) { //first shift
                                container.setSelected(0, true);
                            } else if (rosters.get(i).name.equals(secondShiftName)) { //second shift
                                container.setSelected(1, true);
                            } else if (rosters.get(i).name.equals(thirdShiftName)) { //third shift
                                container.setSelected(2, true);
                            } else if (rosters.get(i).name.equals(fourthShiftName)) { //fourth shift
                                container.setSelected(3, true);
                            }
                        }
                    }
                    // bind has emptied bottomLayout, so the visible dots are re-added in dot
                    // order; with none selected the layout stays empty.
                    List<View> visibleViews = container.getVisibleViews();
                    if (visibleViews.isEmpty()) {
                        binding.bottomLayout.removeAllViews();
                    } else {
                        visibleViews.forEach(view -> bringToFront(binding, view));
                    }
                }
            }

            @Override
            public void bind(DayViewHolder container, CalendarDay day) {
                BottomLayoutBinding binding = container.binding;
                binding.exOneDayText.setText(String.valueOf(day.getDate().getDayOfMonth()));
                container.day = day;
                binding.exOneDayText.setBackground(null);
                container.clearSelections();
                // The dot views stay in the holder's array and only return to the layout through
                // bringToFront in bindRosters.
                binding.bottomLayout.removeAllViews();
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    binding.exOneDayText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                } else {
                    binding.exOneDayText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_200));
                    binding.exOneDayText.setBackground(null);
                }
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    // Lookups use LocalDate.toString(), the ISO yyyy-MM-dd form, so only keys in
                    // that form match.
                    if (shiftsByDate.containsKey(day.getDate().toString())) {
                        List<EmpShifts> shifts = shiftsByDate.get(day.getDate().toString());
                        if (shifts != null) {
                            // Shifts are wrapped as rosters carrying only a name and a date, so
                            // shifts and rosters are matched by the same bindRosters code.
                            List<Roster> shiftList = new ArrayList<>();
                            for (EmpShifts empShift : shifts) {
                                Roster roster = new Roster();
                                roster.setName(empShift.name);
                                roster.date = empShift.getDate();
                                shiftList.add(roster);
                            }
                            bindRosters(shiftList, binding, container);
                        }
                    }

                    /**
                     * Setting Roster Dots
                     */
                    if (rostersByDate.containsKey(day.getDate().toString())) {
                        List<Roster> rosters = rostersByDate.get(day.getDate().toString());
                        if (rosters != null) {
                            // Runs after the shift pass, so dots from shifts and rosters add up on
                            // the same day.
                            bindRosters(rosters, binding, container);
                        }
                    }

                    /**
                     * Setting Holiday
                     */
                    if (holidayByDate.containsKey(day.getDate().toString())) {
                        // A holiday replaces any dots with a yellow filled circle and white text.
                        container.clearSelections();
                        binding.bottomLayout.removeAllViews();
                        binding.exOneDayText.setBackgroundResource(R.drawable.ic_calendar_fill_yellow);
                        binding.exOneDayText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                    }
                }
            }

            @Override
            public DayViewHolder create(View view) {
                return new DayViewHolder(view);
            }
        });
    }

    /**
     * Counts shift and roster labels of the month on screen and fills the cards with the most
     * frequent first; with no labels all cards and the holiday list are hidden.
     */
    private void updateTopShifts() {
        List<String> list = new ArrayList<>();
        if (shiftNamesByMonth.get(getMonthKey()) != null) {
            list.addAll(shiftNamesByMonth.get(getMonthKey()));
        }
        if (rosterNamesByMonth.get(getMonthKey()) != null)
            list.addAll(rosterNamesByMonth.get(getMonthKey()));
        if (!list.isEmpty()) {
            // Labels A, B, A give A=2 and B=1; sorting ascending gives B, A, and reversing gives
            // A, B, so A fills the first card with count 2. Ties come from HashMap iteration and
            // have no fixed order.
            HashMap<String, Integer> hm = new HashMap<>();
            for (String name : list)
                hm.merge(name, 1, Integer::sum);

            //sort hashmap
            HashMap<String, Integer> sortedHm = sortMapByValue(hm);

            List<String> shiftNames = new ArrayList<>();
            shiftNames.addAll(sortedHm.keySet());
            Collections.reverse(shiftNames);

            if (shiftNames.size() > 0) {
                showTopShifts(shiftNames, sortedHm);
            }
        } else {
            // updateHolidayCount below can show the holiday list again if the month has holidays.
            binding.dayShiftLayoutCard.setVisibility(View.GONE);
            binding.nightShiftLayoutCard.setVisibility(View.GONE);
            binding.thirdShiftLayoutCard.setVisibility(View.GONE);
            binding.fourthShiftLayoutCard.setVisibility(View.GONE);
            binding.publicHolidayBottomLayout.setVisibility(View.GONE);
        }
        updateHolidayCount();
    }

    /**
     * Sets the header to today's month, requests its data, then sets up the calendar from 100
     * months back to December of the current year and scrolls to today.
     */
    private void setupCalendar() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        months = getResources().getStringArray(R.array.months);
        binding.calendarMonthText.setText(months[month]);
        binding.calendarYearText.setText(String.valueOf(year));

        // The data request is issued before the calendar is set up, so the current month can
        // arrive before the first scroll.
        loadMonthRange(year, month);

        YearMonth currentMonth = YearMonth.of(year, Month.DECEMBER);
        YearMonth startMonth = YearMonth.now().minusMonths(100);

        // The first weekday follows the device locale, for example Monday or Sunday.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        binding.exOneCalendar.setup(startMonth, currentMonth, firstDayOfWeek);
        binding.exOneCalendar.scrollToMonth(YearMonth.now());

        // The listener is set after scrolling, yet onMonthScrolled still needs to run for the
        // current month for the one-time indexing to happen.
        binding.exOneCalendar.setMonthScrollListener(calendarMonth -> onMonthScrolled(calendarMonth));
        setupDayBinder();
    }

    /**
     * Sorts the given list in place and returns the same list.
     */
    private List<EmpDailySummary> sortByDate(List<EmpDailySummary> summaryList) {
        Collections.sort(summaryList, (e1, e2) -> compareByDate(e1, e2));
        return summaryList;
    }

    /**
     * Orders summaries by the time parsed from their date string; a summary with a null date
     * compares as equal to any other.
     */
    private static int compareByDate(EmpDailySummary e1, EmpDailySummary e2) {
        try {
            if (e1.date != null && e2.date != null) {
                final long d1 = DateFormats.dateFormat.parse(e1.date).getTime();
                final long d2 = DateFormats.dateFormat.parse(e2.date).getTime();
                return Long.compare(d1, d2);
            } else return 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -4;
    }

    /**
     * Appends the cached summaries of the month on screen when allSummaries lacks any of them,
     * then reindexes and redraws; containsAll relies on EmpDailySummary equality.
     */
    private void refreshMonthSummaries() {
        String yearMonth = getMonthKey();
        List<EmpDailySummary> summaries = dailySummaryMap.get(yearMonth);
        if(summaries != null && !allSummaries.containsAll(summaries))
        {
            allSummaries.addAll(summaries);
            indexShiftsByDate();
            binding.exOneCalendar.notifyCalendarChanged();
        }

    }

    /**
     * Needs the month fields already updated by onMonthScrolled, since getMonthKey reads them; the
     * CalendarMonth month is 1-based, so 1 is subtracted for Calendar.
     */
    private void loadMonthIfMissing(CalendarMonth calendarMonth) {
        String yearMonth = getMonthKey();
        if (!dailySummaryMap.containsKey(yearMonth)) {
            loadMonthRange(calendarMonth.getYear(), calendarMonth.getMonth() - 1);
        }
        // Runs even when a request was just issued, so a month already cached is shown at once.
        refreshMonthSummaries();
    }

    /**
     * Indexes holidays by date and rosters by date and month, then recounts the labels of the
     * month on screen and redraws; unlike updateTopShifts it leaves the cards as they are when
     * there are no labels.
     */
    private void processHolidaysAndRosters() {
        if (publicHolidays != null && !publicHolidays.isEmpty()) {
            for (PublicHoliday ph : publicHolidays) {
                // Holiday dates are used as map keys unchanged, so only yyyy-MM-dd strings match
                // the day binder and updateHolidayCount.
                holidayByDate.put(ph.date, ph.description);
            }
        }
        if (rosters != null) {
            final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
            for (Roster roster : rosters) {
                // A roster without a name is labelled Default before its times are appended.
                if (roster.name == null) roster.name = "Default";
                String name = buildRosterName(roster);
                // A roster whose start or end time is missing or cannot be parsed gets no label
                // and is left out of both indexes.
                if (name != null) {
                    roster.name = name;
                    // roster.date must be yyyy-MM-dd; the month key built from it is yyyy-MM, the
                    // same form as getMonthKey.
                    LocalDate shiftDate = LocalDate.parse(roster.date, dtf);
                    String yearMonth = shiftDate.format(DateTimeFormatter.ofPattern("MM"));
                    String yearMonth2 = shiftDate.format(DateTimeFormatter.ofPattern("yyyy"));
                    String monthYearDate = yearMonth2 + "-" + yearMonth;

                    // The date key comes from roster.getDate() through DateFormats.dateFormat, not
                    // from roster.date.
                    String date = DateFormats.dateFormat.format(roster.getDate());
                    if (rostersByDate.containsKey(date)) {
                        if (!rostersByDate.get(date).contains(roster)) {
                            rostersByDate.get(date).add(roster);
                        }
                    } else {
                        List<Roster> list = new ArrayList<>();
                        list.add(roster);
                        rostersByDate.put(date, list);
                    }

                    // One label is added per roster, so several rosters with the same label raise
                    // its count.
                    if (rosterNamesByMonth.containsKey(monthYearDate) && rosterNamesByMonth.get(monthYearDate) != null) {
                        rosterNamesByMonth.get(monthYearDate).add(name);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(name);
                        rosterNamesByMonth.put(monthYearDate, list);
                    }
                }
            }

            // Same counting and ranking as updateTopShifts, run here because the roster labels
            // have just changed.
            HashMap<String, Integer> hm = new HashMap<>();
            List<String> list = new ArrayList<>();
            if (shiftNamesByMonth.get(getMonthKey()) != null) {
                list.addAll(shiftNamesByMonth.get(getMonthKey()));
            }
            if (rosterNamesByMonth.get(getMonthKey()) != null) {
                list.addAll(rosterNamesByMonth.get(getMonthKey()));
            }
            for (String name : list) {
                Integer count = hm.get(name);
                if (count == null) {
                    hm.put(name, 1);
                } else {
                    hm.put(name, ++count);
                }
            }

            //sort hashmap
            HashMap<String, Integer> sortedHm = sortMapByValue(hm);

            List<String> shiftNames = new ArrayList<>();
            shiftNames.addAll(sortedHm.keySet());
            Collections.reverse(shiftNames);

            if (shiftNames.size() > 0) {
                showTopShifts(shiftNames, sortedHm);
            }
            updateHolidayCount();
            binding.exOneCalendar.notifyCalendarChanged();
        } else AppUtils.showMessageDialog(getActivity(), "rosterList is null", false);
    }

    private void setupListeners() {
        // Tapping the month header opens the month-year picker.
        binding.calendarLayout.setOnClickListener(v -> showMonthYearPicker(v));
    }

    /**
     * Labels every named shift in allSummaries, indexes each under its date, then recounts labels
     * for the month on screen and updates the cards and holiday count.
     */
    private void indexShiftsByDate() {
        for (int i = 0; i < allSummaries.size(); i++) {
            for (EmpShifts shift : allSummaries.get(i).expectedShifts) {
                {
                    // Shifts without a name are skipped here, as they are in handleSummaryMap.
                    if (shift.name == null) continue;
                    String s = shift.name;
                    // The line-break check keeps a rescan from adding the time range twice, since
                    // the label is written back into the shift object.
                    if (!s.contains("\n" + DateFormats.TIME_FORMAT.format(shift.start))) {
                        s = s + "\n" + DateFormats.TIME_FORMAT.format(shift.start) + " - " + DateFormats.TIME_FORMAT.format(shift.end);
                    }
                    shift.name = s;
                    // The date key comes from shift.getDate(); contains relies on EmpShifts
                    // equality to skip a shift indexed on an earlier pass.
                    if (shiftsByDate.containsKey(shift.getDate())) {
                        if (!shiftsByDate.get(shift.getDate()).contains(shift)) {
                            shiftsByDate.get(shift.getDate()).add(shift);
                        }
                    } else {
                        ArrayList<EmpShifts> list = new ArrayList<>();
                        list.add(shift);
                        shiftsByDate.put(shift.getDate(), list);
                    }
                }
            }
        }

        // Same ranking as updateTopShifts, except that the holiday list is not hidden when there
        // are no labels.
        HashMap<String, Integer> hm = new HashMap<>();
        List<String> list = new ArrayList<>();
        if (shiftNamesByMonth.get(getMonthKey()) != null) {
            list.addAll(shiftNamesByMonth.get(getMonthKey()));
        }
        if (rosterNamesByMonth.get(getMonthKey()) != null)
            list.addAll(rosterNamesByMonth.get(getMonthKey()));
        if (list.size() > 0) {
            for (String name : list) {
                Integer count = hm.get(name);
                if (count == null) {
                    hm.put(name, 1);
                } else {
                    hm.put(name, ++count);
                }
            }

            //sort hashmap
            HashMap<String, Integer> sortedHm = sortMapByValue(hm);

            List<String> shiftNames = new ArrayList<>();
            shiftNames.addAll(sortedHm.keySet());
            Collections.reverse(shiftNames);

            if (shiftNames.size() > 0) {
                showTopShifts(shiftNames, sortedHm);
            }
        } else {
            binding.dayShiftLayoutCard.setVisibility(View.GONE);
            binding.nightShiftLayoutCard.setVisibility(View.GONE);
            binding.thirdShiftLayoutCard.setVisibility(View.GONE);
            binding.fourthShiftLayoutCard.setVisibility(View.GONE);
        }
        updateHolidayCount();
    }

    /**
     * Builds a roster label as the name, a line break and start - end in DateFormats.TIME_FORMAT,
     * the same form as shift labels, so a roster and a shift with the same name and hours share
     * one label and one count; returns null when either time is missing or cannot be parsed.
     */
    private String buildRosterName(Roster roster) {
        try {

            if (roster.startTime != null && roster.endTime != null) {
                final Date startTime = DateFormats.timeFormat.parse(roster.startTime);
                final Date endTime = DateFormats.timeFormat.parse(roster.endTime);
                if (startTime != null && endTime != null)
                    return roster.name + "\n" + DateFormats.TIME_FORMAT.format(startTime) + " - " + DateFormats.TIME_FORMAT.format(endTime);
            }
        } catch (ParseException e) {
            // unparsable times leave the roster without a name
        }
        return null;
    }

    /**
     * Hides every card, then shows one card per name in ranked order up to four, with each count
     * taken from hm; callers pass at least one name.
     */
    private void showTopShifts(List<String> shiftNames, HashMap<String, Integer> hm) {
        binding.dayShiftLayoutCard.setVisibility(View.GONE);
        binding.nightShiftLayoutCard.setVisibility(View.GONE);
        binding.thirdShiftLayoutCard.setVisibility(View.GONE);
        binding.fourthShiftLayoutCard.setVisibility(View.GONE);
        binding.publicHolidayBottomLayout.setVisibility(View.GONE);
        // Sizes 1 to 3 fill that many cards; the default branch fills all four cards and ignores
        // any names beyond the fourth.
        switch (shiftNames.size()) {
            case 1:
                binding.dayShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.dayShiftText2.setText(shiftNames.get(0));
                binding.dayShiftText.setText(hm.get(shiftNames.get(0)).toString());
                firstShiftName = shiftNames.get(0);
                break;
            case 2:
                binding.dayShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.dayShiftText2.setText(shiftNames.get(0));
                binding.dayShiftText.setText(hm.get(shiftNames.get(0)).toString());

                binding.nightShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.nightShiftText2.setText(shiftNames.get(1));
                binding.nightShiftText.setText(hm.get(shiftNames.get(1)).toString());
                firstShiftName = shiftNames.get(0);
                secondShiftName = shiftNames.get(1);
                break;
            case 3:
                binding.dayShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.dayShiftText2.setText(shiftNames.get(0));
                binding.dayShiftText.setText(hm.get(shiftNames.get(0)).toString());

                binding.nightShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.nightShiftText2.setText(shiftNames.get(1));
                binding.nightShiftText.setText(hm.get(shiftNames.get(1)).toString());

                binding.thirdShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.thirdShiftText2.setText(shiftNames.get(2));
                binding.thirdShiftText.setText(hm.get(shiftNames.get(2)).toString());
                firstShiftName = shiftNames.get(0);
                secondShiftName = shiftNames.get(1);
                thirdShiftName = shiftNames.get(2);
                break;
            default:
                binding.dayShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.dayShiftText2.setText(shiftNames.get(0));
                binding.dayShiftText.setText(hm.get(shiftNames.get(0)).toString());

                binding.nightShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.nightShiftText2.setText(shiftNames.get(1));
                binding.nightShiftText.setText(hm.get(shiftNames.get(1)).toString());

                binding.thirdShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.thirdShiftText2.setText(shiftNames.get(2));
                binding.thirdShiftText.setText(hm.get(shiftNames.get(2)).toString());

                binding.fourthShiftLayoutCard.setVisibility(View.VISIBLE);
                binding.fourthShiftText2.setText(shiftNames.get(3));
                binding.fourthShiftText.setText(hm.get(shiftNames.get(3)).toString());
                firstShiftName = shiftNames.get(0);
                secondShiftName = shiftNames.get(1);
                thirdShiftName = shiftNames.get(2);
                fourthShiftName = shiftNames.get(3);
        }
        // Redraws days so their dots follow the new first to fourth labels.
        binding.exOneCalendar.notifyCalendarChanged();
    }

    /**
     * Resets the holiday count to zero and hides the list, then counts holidays whose year and
     * month match the month on screen and fills the list with their date and description pairs, in
     * HashMap order.
     */
    private void updateHolidayCount() {
        binding.publicHolidayBottomLayout.setVisibility(View.GONE);
        binding.publicHolidayTv.setText("0");
        if (!holidayByDate.isEmpty()) {
            int holidayCount = 0;
            List<Pair<String, String>> date_name = new ArrayList<>();
            for (String date : holidayByDate.keySet()) {
                String[] holidayYearMonthDateArray = date.split("-");
                // A key Y-03-15 splits into Y, 03 and 15, giving Y-03, which must equal
                // getMonthKey; the two-digit month in the key is needed for a match.
                String yearMonth = holidayYearMonthDateArray[0] + "-" + holidayYearMonthDateArray[1];
                if (getMonthKey().equals(yearMonth)) {
                    holidayCount += 1;
                    date_name.add(new Pair<>(date, holidayByDate.get(date)));
                }
            }
            if (holidayCount > 0) {
                binding.publicHolidayTv.setText(String.valueOf(holidayCount));
                binding.publicHolidayLayoutCard.setVisibility(View.VISIBLE);
                binding.publicHolidayBottomLayout.setVisibility(View.VISIBLE);
                shiftAdapter.setItems(date_name);
            } else {
                binding.publicHolidayBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Month is zero-based as Calendar expects; hour, minute and second are set to zero, while
     * milliseconds keep the current time's value.
     */
    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private void requestDashboard(long from, long to) {
        presenter.loadDashboard(from, to);
    }

    /**
     * Zero-pads the 1-based month: month 8 in year Y gives Y-09 and month 9 gives Y-10, matching
     * the yyyy-MM keys of the maps.
     */
    public String getMonthKey() {
        if (month + 1 > 9)
            return year + "-" + (month + 1);
        else return year + "-0" + (month + 1);
    }

    /**
     * Removing and re-adding a view moves it to the end of the LinearLayout; a view not yet in the
     * layout is simply added.
     */
    private void bringToFront(BottomLayoutBinding binding, View it) {
        binding.bottomLayout.removeView(it);
        binding.bottomLayout.addView(it);
    }

    private void observeSummaryMap() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and the current
        // map is delivered again to a new view.
        viewModel.getSummaryMapLive().observe(getViewLifecycleOwner(), summaryHashMap -> handleSummaryMap(summaryHashMap));
    }

    /**
     * Returns the entries ordered by ascending count in a LinkedHashMap so that the order is kept;
     * callers reverse the keys to rank the most frequent first.
     */
    public HashMap<String, Integer> sortMapByValue(HashMap<String, Integer> hm) {
        // Create a list from elements of HashMap
        final List<Map.Entry<String, Integer>> list = new LinkedList<>(hm.entrySet());
        // Sort the list by value
        Collections.sort(list, Map.Entry.comparingByValue());
        // put data from sorted list to hashmap
        HashMap<String, Integer> temp = new LinkedHashMap<>();
        for (final Map.Entry<String, Integer> entry : list) {
            temp.put(entry.getKey(), entry.getValue());
        }
        return temp;
    }

    /**
     * Holds one day cell and its four coloured dots; a dot's visibility follows its flag in
     * selected.
     */
    static class DayViewHolder extends ViewContainer {
        BottomLayoutBinding binding;
        CalendarDay day;
        /**
         * One colour per top-shift slot, so the array length fixes the number of dots and the size
         * of selected.
         */
        private static final int[] colors = {
                Color.parseColor("#00D4F5"),
                Color.parseColor("#3E63F6"),
                Color.parseColor("#ED6EF8"),
                Color.parseColor("#A0B6F5")
        };

        private final View[] dots = new View[colors.length];
        boolean[] selected = new boolean[colors.length];

        public DayViewHolder(View view) {
            super(view);
            Log.i("uni", " " + BottomLayoutBinding.bind(view));
            Log.i("uni", " " + BottomLayoutBinding.bind(view).exOneDayText);
            // The dots are created once per holder and then reused for each day bound to it.
            binding = BottomLayoutBinding.bind(view);
            setupDots(binding, view.getContext());
        }

        /**
         * Adds four 6dp oval dots, each with an 8dp left margin and the last also with an 8dp
         * right margin, all hidden at first.
         */
        private void setupDots(BottomLayoutBinding binding, Context context) {
            if (context == null) return;
            for (int index = 0; index < colors.length; index++) {
                View dot = new View(context);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(6, context), AppUtils.dpToPx(6, context));
                final Pair<Integer, Integer> margins;
                if (index == colors.length - 1) {
                    margins = Pair.create(AppUtils.dpToPx(8, context), AppUtils.dpToPx(8, context));
                } else {
                    margins = Pair.create(AppUtils.dpToPx(8, context), 0);
                }
                params.setMargins((int) margins.first, 0, (int) margins.second, 0);
                dot.setLayoutParams(params);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(colors[index]);
                dot.setBackground(gradientDrawable);
                dot.setVisibility(View.GONE);

                dots[index] = dot;
                binding.bottomLayout.addView(dot);
            }
        }

        /**
         * Returns the visible dots in index order, so dots are re-added in slot order.
         */
        public List<View> getVisibleViews() {
            return Arrays.stream(dots).filter(DayViewHolder::isVisible).collect(Collectors.toList());
        }

        private static boolean isVisible(View v) {
            return v.getVisibility() == View.VISIBLE;
        }

        /**
         * Sets one flag and reapplies all flags; the index must be in 0 to 3.
         */
        public void setSelected(int index, boolean selected) {
            this.selected[index] = selected;
            applyVisibility(this.selected);
        }

        public void clearSelections() {
            Arrays.fill(selected, false);
            applyVisibility(selected);
        }

        /**
         * Shows each dot whose flag is set and hides the others.
         */
        public void applyVisibility(boolean[] selected) {
            for (int index = 0; index < dots.length; index++) {
                dots[index].setVisibility(selected[index] ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
