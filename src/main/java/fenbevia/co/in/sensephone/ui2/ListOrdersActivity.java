/*
 * Shows the signed-in user's orders for one month, picked with month and year spinners, read live
 * from the Firebase path "orders/<user id>". onCreate binds the views, sets up the list and
 * installs the spinner listeners. Each spinner change that passes the no-future check goes through
 * loadSelectedMonth to loadOrdersBetween, which swaps in a fresh OrdersListener on a key-range
 * query. OrdersListener flattens the returned date groups into one newest-first list and shows it
 * or the empty view. month, year, ordersQuery and ordersListener are shared state that onPause and
 * onResume detach and re-attach.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.OrderSummaryRVAdapter;
import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Order;

public class ListOrdersActivity extends BaseActivity {

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.bt_plus_icon)
    FrameLayout btAddNewOrder;
    @BindView(R.id.spinner_month)
    Spinner spinnerMonth;
    @BindView(R.id.spinner_year)
    Spinner spinnerYear;


    /**
     * Points at the user's orders node; loadOrdersBetween rebuilds it on every load with the same
     * path.
     */
    DatabaseReference ordersRef;

    /**
     * The listener currently attached to ordersQuery; kept so it can be detached on the next load
     * and on pause.
     */
    private OrdersListener ordersListener;
    Unbinder unbinder;
    OrderSummaryRVAdapter ordersAdapter;

    String userRole;
    int userId;
    /**
     * Selected month, 1-based (1 is the first spinner entry), so it is one more than the spinner
     * position.
     */
    int month;
    /**
     * Selected year as spinner text; it is parsed with Integer.parseInt wherever it is compared or
     * used in a calendar.
     */
    String year;
    Query ordersQuery;


    /**
     * Builds a calendar at midnight on the given day. month is 1-based and date is a day of the
     * month; a non-numeric year makes parseInt throw NumberFormatException.
     */
    private Calendar createCalendar(String year, int month, int date)
    {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so month 2 becomes index 1.
        cal.set(Integer.parseInt(year), month-1, date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        unbinder = ButterKnife.bind(this);
        AppUtils.setupToolbar(this);
        tvToolbarText.setText(R.string.orders);
        btAddNewOrder.setVisibility(View.VISIBLE);

        userRole = AppUtils.getUserRole(this);
        // The signed-in user's id as the login stores it; with none stored the path is
        // "orders/-1".
        userId = new PreferenceStore(this).getInt("user", -1);

        // With no stored id, userId is -1 and the path is "orders/-1".
        ordersRef = FirebaseDatabase.getInstance().getReference("orders/" + userId);

        ordersAdapter = new OrderSummaryRVAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(layoutManager);
        rvOrders.setAdapter(ordersAdapter);

        btAddNewOrder.setOnClickListener(view -> onAddOrderClicked(view));

        // Runs last because its listeners load data into ordersAdapter and rvOrders, which must
        // already be set up.
        setupSpinners();
    }

    private void onAddOrderClicked(View view) {
        openNewOrderScreen();
    }

    private void loadSelectedMonth(){

        // Day 1 is used first so getActualMaximum can report the month's length: month 2 gives 28
        // or 29 depending on the year, and month 4 gives 30.
        Calendar cal = createCalendar(year,month,1);
        int lastDate = cal.getActualMaximum(Calendar.DATE);
        Calendar lastDateCal = createCalendar(year, month, lastDate);
        String startDate = DateFormats.DATE_FORMAT.format(cal.getTime());
        String endDate = DateFormats.DATE_FORMAT.format(lastDateCal.getTime());
        loadOrdersBetween(startDate,endDate);
    }

    private void setupSpinners() {

        final Date date = new Date();
        // The current month and year, captured once, are the upper limit the listeners enforce
        // against future selections.
        final int currentMonth = Integer.parseInt(DateFormats.monthFormat.format(date));
        final String currentYear = DateFormats.yearFormat.format(date);

        month = Integer.parseInt(DateFormats.monthFormat.format(date));
        year = DateFormats.yearFormat.format(date);
        ArrayAdapter<String> monthdataAdapter = new ArrayAdapter<>(ListOrdersActivity.this,
                R.layout.spinner_textview, getResources().getStringArray(R.array.months));
        monthdataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(monthdataAdapter);
        // Position = month - 1, because the months array is indexed from its first entry as month
        // 1.
        spinnerMonth.setSelection(month-1);

        ArrayAdapter<String> yeardataAdapter = new ArrayAdapter<>(ListOrdersActivity.this,
                R.layout.spinner_textview, getResources().getStringArray(R.array.years));
        yeardataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yeardataAdapter);

        List<String> years = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.years)));
        // The years array holds plain year strings, so the current year's text is its own lookup
        // key.
        int ind = years.indexOf(year);
        spinnerYear.setSelection(ind);


        // The Spinner also reports its initial selection to this listener, which triggers the
        // first load. A second load from the year spinner is harmless, because loadOrdersBetween
        // detaches the previous listener.
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                month = position + 1;
                // Any month of a past year is allowed; in the current year only months up to the
                // current one are.
                if (Integer.parseInt(year) != Integer.parseInt(currentYear)) {
                    loadSelectedMonth();
                } else {
                    if (month <= currentMonth) {
                        loadSelectedMonth();
                    } else {
                        AppUtils.showMessage(ListOrdersActivity.this, R.string.can_not_select_future_month, false);
                        // Example: current month 5, user picks position 6, so month is 7. The
                        // message shows, and the selection goes back to position 4. That fires
                        // this listener again with month 5, which loads.
                        spinnerMonth.setSelection(currentMonth-1);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The selected item text is used directly rather than position, because it is
                // parsed as the year number.
                year = spinnerYear.getSelectedItem().toString();

                if(Integer.parseInt(year) < Integer.parseInt(currentYear)) loadSelectedMonth();
                else if (Integer.parseInt(year) == Integer.parseInt(currentYear)) {
                    // Moving to the current year snaps the month back to the current month, so a
                    // later month from a past year cannot remain selected. month is also set here
                    // because setSelection may not fire the month listener when the position is
                    // unchanged.
                    spinnerMonth.setSelection(currentMonth-1);
                    month = currentMonth;
                    loadSelectedMonth();
                }
                else {
                    AppUtils.showMessage(ListOrdersActivity.this, R.string.can_not_select_future_year, false);
                    List<String> years = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.years)));

                    int ind = years.indexOf(currentYear);
                    // Resetting the year spinner fires this listener again with the current year,
                    // which then takes the equal-year branch and loads.
                    spinnerYear.setSelection(ind);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void loadOrdersBetween(String startDate, String endDate){
        // Each call detaches the previous listener, then creates and attaches a new one.
        if (ordersQuery != null && ordersListener != null) ordersQuery.removeEventListener(ordersListener);
        ordersListener = new OrdersListener();
        ordersRef = FirebaseDatabase.getInstance().getReference("orders/" + userId);
        // orderByKey plus startAt/endAt returns the children whose keys fall between the two
        // formatted date strings in Firebase key order, so those keys are expected to be dates in
        // DateFormats.DATE_FORMAT.
        ordersQuery =  ordersRef.orderByKey().startAt(startDate).endAt(endDate);
        ordersQuery.addValueEventListener(ordersListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener was attached to ordersQuery, not ordersRef, so the second line is the one
        // that detaches it. onResume re-attaches it.
        if (ordersListener != null) ordersRef.removeEventListener(ordersListener);
        if (ordersQuery != null && ordersListener != null) ordersQuery.removeEventListener(ordersListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaching the same listener makes Firebase deliver the current data again, so the
        // list is refreshed after returning to the screen.
        if (ordersQuery != null && ordersListener != null) ordersQuery.addValueEventListener(ordersListener);
    }

    /**
     * Receives the whole month's query result on every change and replaces the list contents each
     * time.
     */
    class OrdersListener implements ValueEventListener {

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Shows a fixed numeric prefix followed by Firebase's error message.
            AppUtils.showMessage(ListOrdersActivity.this, "2131821414: " + databaseError.getMessage(), false);
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            final List<Order> orders = new ArrayList<>();
            // The query result has two levels: each child is a date key, and its children are
            // individual orders mapped onto Order.
            for (DataSnapshot datesSnapshot : dataSnapshot.getChildren()) {
                try {
                    for(DataSnapshot orderSnapshot : datesSnapshot.getChildren()){
                        Order order = orderSnapshot.getValue(Order.class);
                        if (order != null) orders.add(order);
                    }
                    // sort orders by timestamp, newest first
                    Collections.sort(orders, new Comparator<Order>() {
                        @Override
                        public int compare(Order order1, Order order2) {
                            // Higher timestamps sort first: compare(5, 9) returns 1, placing 5
                            // after 9. Sorting runs after each date group, so the final list is
                            // newest-first across all groups.
                            if (order1.timestamp < order2.timestamp)
                                return 1;
                            return (order1.timestamp == order2.timestamp ? 0 : -1);
                        }
                    });
                } catch (Exception e) {
                    // A failure in one date group shows a message and moves on; orders already
                    // collected are kept.
                    AppUtils.showMessage(ListOrdersActivity.this, getString(R.string.error)+ e.getMessage(), false);
                }
            }

            if (rvOrders != null) {

                if (orders.size() > 0) {

                    emptyView.setVisibility(View.GONE);
                    rvOrders.setVisibility(View.VISIBLE);
                    // The adapter receives a new list on every data change, not a delta.
                    ordersAdapter.setOrders(orders);

                } else {
                    // The adapter keeps its previous list here; it is only hidden behind the empty
                    // view.
                    rvOrders.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // views are no longer bound
                AppUtils.showMessage(ListOrdersActivity.this, R.string.unexpected_error_please_try_again, true);
                finish();
            }
        }
    }

    /**
     * Opens NewOrderActivity without a result, so new orders reach this list only through the live
     * listener.
     */
    public void openNewOrderScreen() {
        startActivity(new Intent(ListOrdersActivity.this, NewOrderActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields, which is why onDataChange checks rvOrders for null.
        unbinder.unbind();
    }
}
