/*
 * Lists the orders in a chosen date span, newest first, with their count and the summed value plus
 * tax in compact money notation. On view creation it restores any custom span from saved state,
 * and setupDateRange loads either that span or a whole month. Each load asks OrderRepository to
 * fetch from the server when online, then observes the repository's local data for the span, so
 * displayOrders runs on every update. A date-range picker replaces the span. The top-bar add
 * button opens the new-order screen, gated by work-area polylines when saved forms exist, using
 * the last location from an activity-scoped view model.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import app.binding.OrdersBinding;

import app.sync.OrderRepository;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Order;

import app.viewmodel.LastLocationViewModel;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import app.util.AppUtils;

import app.orders.OrderListAdapter;
import app.form.UserSession;

public class OrdersFragment extends Fragment {

    int userId;
    @Inject
    UserSession userSession;
    @Inject
    OrderRepository orderRepository;
    NavController navController;

    OrderListAdapter orderAdapter;
    String currencyPrefix;

    String[] monthNames;
    LastLocationViewModel lastLocationViewModel;
    OrdersBinding binding;
    /**
     * Year and zero-based month of the month being shown; a year of 0 means none has been chosen
     * yet.
     */
    int year, month;
    SensephonePreferences preferences;
    /**
     * Null until the location LiveData delivers a non-null value.
     */
    private Location location;

    /**
     * Local-time bounds of a picked custom range, where 0 means none; the end has already been
     * moved one day past the last picked day.
     */
    private long selectedStartDate = 0;
    private long selectedEndDate = 0;

    /**
     * A saved custom range wins; otherwise the month from arguments is shown, falling back to the
     * current month when the year is 0. Calendar.MONTH is zero-based, so a month of 0 is January.
     */
    private void setupDateRange() {
        if (selectedStartDate > 0 && selectedEndDate > 0) {

            // Despite the names, sYear and eYear hold the day-and-month text, while sDate and
            // eDate hold the year text.
            String sYear = DateFormats.dayMonthFormat.format(selectedStartDate);
            String eYear = DateFormats.dayMonthFormat.format(selectedEndDate);

            String sDate = DateFormats.yearFormat.format(selectedStartDate);
            String eDate = DateFormats.yearFormat.format(selectedEndDate);

            // When both ends share a year, the year is printed once at the end; otherwise each end
            // carries its own year.
            String text = sDate.equals(eDate)
                    ? sYear + " to " + eYear + ", " + eDate
                    : sYear + ", " + sDate + " to " + eYear + ", " + eDate;
            binding.dateTxt.setText(text);

            //here we are using actual mills
            loadRange(selectedStartDate, selectedEndDate);

        } else {

            Bundle arg = getArguments();
            if (arg != null) {
                // getInt returns 0 for a missing key, so absent values leave year at 0 and trigger
                // the current-month fallback below.
                month = arg.getInt("ExpenseMonth");
                year = arg.getInt("ExpenseYear");
            }

            if (year == 0) {
                month = Calendar.getInstance().get(Calendar.MONTH);
                year = Calendar.getInstance().get(Calendar.YEAR);
            }

            monthNames = getResources().getStringArray(R.array.months);
            loadMonth(year, month);
        }
        // The picker listener is attached in both branches.
        binding.datePicker.setOnClickListener(this::showDatePicker);
    }


    /**
     * Sorts in place the list the LiveData delivered. The total adds value and taxValue for each
     * order, so two orders of 100 + 18 and 50 + 9 give 177, shown as "177.00" or "₹177.00"
     * depending on the region.
     */
    private void displayOrders(List<Order> orderList) {
        if (orderList.size() > 0) {
            Collections.sort(orderList, (e1, e2) -> compareByTimestamp(e1, e2));
            binding.empty.setVisibility(View.GONE);
            binding.rvOrders.setVisibility(View.VISIBLE);
            orderAdapter.setOrders(orderList);
            binding.ordersTv.setText(String.valueOf(orderList.size()));
            double totalAmount = 0;
            for (Order order : orderList) {
                totalAmount += order.value + order.taxValue;
            }
            binding.ordersValueTv.setText(formatAmount(totalAmount));

        } else {
            // With no orders the list hides, the empty view shows and both totals read 0.
            binding.rvOrders.setVisibility(View.GONE);
            binding.empty.setVisibility(View.VISIBLE);
            binding.ordersTv.setText("0");
            binding.ordersValueTv.setText("0");
            binding.ordersValueTv.setText(String.valueOf(0));

        }
    }

    private Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * With saved forms, the last location must lie inside a work-area polyline or a message is
     * shown instead of navigating. Without saved forms the new-order screen opens directly.
     */
    private void handleAddOrder() {
        if (AppUtils.hasSavedForms(preferences)) {
            if (AppUtils.isInAnyPolyline(location, preferences)) {
                navController.navigate(R.id.newOrdersFragment);
            } else {
                AppUtils.showMessage(requireActivity(), R.string.you_are_outside_your_work_area, false);
            }
        } else {
            navController.navigate(R.id.newOrdersFragment);
        }
    }

    /**
     * Both day helpers use the device time zone. Calendar.set leaves the milliseconds field at the
     * value getInstance gave it.
     */
    private Calendar endOfDay(int y, int m, int d) {
        Calendar cal = Calendar.getInstance();
        cal.set(y, m, d, 23, 59, 59);
        return cal;
    }

    private Calendar startOfDay(int y, int m, int d) {
        Calendar cal = Calendar.getInstance();
        cal.set(y, m, d, 0, 0, 0);
        return cal;
    }


    /**
     * A null update is ignored, so the previous position is kept.
     */
    private void onLocationChanged(LastLocation lastLocation) {
        if (lastLocation != null) {
            Location location = new Location("");
            location.setLatitude(lastLocation.lat);
            location.setLongitude(lastLocation.lon);
            this.location = location;
        }
    }

    private void onAddClicked(View v) {
        handleAddOrder();
    }

    /**
     * Picker values are UTC midnights, and converting them first keeps the chosen calendar days in
     * local time. Picking a single day gives a start at that local midnight and an end at the next
     * local midnight. The pair is also stored for onSaveInstanceState.
     */
    private void onDateRangeSelected(Pair<Long, Long> selection) {
        if (selection != null) {
            long start = utcDayToLocal(selection.first);
            long end = utcDayToLocal(selection.second);

            String sYear = DateFormats.dayMonthFormat.format(start);
            String eYear = DateFormats.dayMonthFormat.format(end);

            String sDate = DateFormats.yearFormat.format(start);
            String eDate = DateFormats.yearFormat.format(end);

            String text = sDate.equals(eDate)
                    ? sYear + " to " + eYear + ", " + eDate
                    : sYear + ", " + sDate + " to " + eYear + ", " + eDate;
            binding.dateTxt.setText(text);

            // Move the end one day ahead so the whole last day is included
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(end);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            long correctedEnd = cal.getTimeInMillis();

            selectedStartDate = start;
            selectedEndDate = correctedEnd;

            loadRange(start, correctedEnd);

        }
    }


    /**
     * Reads year, month and day in UTC and rebuilds that date at local 00:00:00.000, so a
     * UTC-midnight value does not slip to the previous day in zones west of UTC. Milliseconds are
     * cleared because startOfDay leaves them as they were.
     */
    private long utcDayToLocal(long utcMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = startOfDay(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        local.set(Calendar.MILLISECOND, 0);
        return local.getTimeInMillis();
    }

    /**
     * Opens with the span from the first of this month to today, and the constraints end the
     * calendar at the current month. The positive-button listener sends the chosen pair to
     * onDateRangeSelected.
     */
    private void showDatePicker(View v) {

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setSelection(Pair.create(
                MaterialDatePicker.thisMonthInUtcMilliseconds(),
                MaterialDatePicker.todayInUtcMilliseconds()));
        builder.setTheme(R.style.MyMaterialDatePicker);

        long today = Calendar.getInstance().getTimeInMillis();
        CalendarConstraints constraints = new CalendarConstraints.Builder().setEnd(today).build();

        builder.setCalendarConstraints(constraints);

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        picker.addOnPositiveButtonClickListener(selection -> onDateRangeSelected(selection));
    }


    /**
     * The arguments are swapped inside Long.compare, which orders timestamps descending, newest
     * first.
     */
    private static int compareByTimestamp(Order e1, Order e2) {
        return Long.compare(e2.timestamp, e1.timestamp);
    }

    /**
     * Covers day 1 at 00:00:00 through the month's last day at 23:59:59. getActualMaximum gives 28
     * or 29 for February depending on the year. The label shows a single year, taken from the end.
     */
    private void loadMonth(int year, int month) {

        Calendar start = startOfDay(year, month, 1);
        Calendar end = endOfDay(year, month, start.getActualMaximum(Calendar.DAY_OF_MONTH));

        String sYear = DateFormats.dayMonthFormat.format(start.getTime());
        String eYear = DateFormats.dayMonthFormat.format(end.getTime());
        String eDate = DateFormats.yearFormat.format(end.getTime());

        binding.dateTxt.setText(sYear + " to " + eYear + ", " + eDate);
        loadOrdersForRange(start, end);

    }

    /**
     * The millis come from the picker or from saved state and are used as they are.
     */
    private void loadRange(long startMillis, long endMillis) {

        Calendar start = toCalendar(startMillis);
        Calendar end = toCalendar(endMillis);

        loadOrdersForRange(start, end);

    }

    /**
     * The server fetch runs only when connected, with dates in the server format. The local data
     * is observed in every case, so stored orders still show offline. The observer is bound to the
     * view lifecycle, so it stops when the view is destroyed.
     */
    private void loadOrdersForRange(Calendar start, Calendar end) {
        long startMillis = start.getTimeInMillis();
        long endMillis = end.getTimeInMillis();

        if (AppUtils.isNetworkConnected(requireContext())) {
            String startDate = DateFormats.SERVER_DATE_FORMAT.format(startMillis);
            String endDate = DateFormats.SERVER_DATE_FORMAT.format(endMillis);
            orderRepository.fetchOrders(startDate, endDate);
        }

        orderRepository
                .getOrdersForDateRange(startMillis, endMillis)
                .observe(getViewLifecycleOwner(), this::displayOrders);
    }


    /**
     * config.mcc is 0 when no country code is known, which falls through to the plain compact
     * format.
     */
    public String formatAmount(double amount) {

        Configuration config = requireContext().getResources().getConfiguration();
        int mcc = config.mcc;
        // Indian mobile country codes get lakh/crore notation
        if (mcc == 404 || mcc == 405 || mcc == 406) {
            return formatCompactRupee(amount);
        } else {
            return formatCompact(amount);
        }
    }

    /**
     * Uses the largest of B, M or K that the amount reaches, with two decimals, so 1_234_567 gives
     * "1.23M" and 999 gives "999.00". String.format uses the default locale, so the decimal mark
     * can differ between devices.
     */
    public String formatCompact(double amount) {

        if (amount >= 1_000_000_000) {
            double value = amount / 1_000_000_000.0;
            return String.format("%.2fB", value);

        } else if (amount >= 1_000_000) {

            double value = amount / 1_000_000.0;
            return String.format("%.2fM", value);

        } else if (amount >= 1_000) {
            double value = amount / 1_000.0;
            return String.format("%.2fK", value);

        } else {
            return String.format("%.2f", amount);
        }
    }


    /**
     * Uses crore (10,000,000) and lakh (100,000) steps, so 12_500_000 gives "₹1.25Cr" and 250_000
     * gives "₹2.50L".
     */
    public String formatCompactRupee(double amount) {

        if (amount >= 10_000_000) {
            double value = amount / 10_000_000.0;
            return String.format("₹%.2fCr", value);
        } else if (amount >= 100_000) {
            double value = amount / 100_000.0;
            return String.format("₹%.2fL", value);
        } else if (amount >= 1_000) {
            double value = amount / 1_000.0;
            return String.format("₹%.2fK", value);
        } else {
            return String.format("₹%.2f", amount);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection has to come before the userSession call below. The nav controller and the add
        // button are taken from the activity, not from this view.
        binding = OrdersBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        preferences = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();
        currencyPrefix = AppUtils.getCurrencyPrefix(requireContext());
        userId = userSession.getUserId();
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);

        orderAdapter = new OrderListAdapter(requireActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvOrders.setLayoutManager(linearLayoutManager);
        binding.rvOrders.setAdapter(orderAdapter);

        // Scoped to the activity, so this location view model instance is shared with other
        // fragments in the same activity.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        lastLocationViewModel = provider.get(LastLocationViewModel.class);
        lastLocationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::onLocationChanged);

        View addBtn = requireActivity().findViewById(R.id.topBar_add_btn);
        addBtn.setOnClickListener(this::onAddClicked);

        // Restoring the saved range before setupDateRange lets a recreated screen keep its custom
        // range instead of falling back to the month.
        if (savedInstanceState != null) {
            selectedStartDate = savedInstanceState.getLong("selectedStartDate", 0);
            selectedEndDate = savedInstanceState.getLong("selectedEndDate", 0);
        }
        setupDateRange();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the bottom bar hidden in onResume.
        AppUtils.setBottomNavVisibility(requireActivity(), View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderRepository.resetOrderLiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows only the first top-bar button and hides the bottom bar while this screen is in
        // front.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.VISIBLE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Zeros are written when no custom range is set, which makes the restore fall back to the
        // monthly view.
        outState.putLong("selectedStartDate", selectedStartDate);
        outState.putLong("selectedEndDate", selectedEndDate);
    }
}
