/*
 * Shows the signed-in user's expense summaries for one month, read live from the Firebase path
 * expenseSummary/<user id> and listed newest first. onCreate reads the intent extras and
 * preferences, then wires the list, swipe-to-delete and the two action buttons. initFilters then
 * either fixes the month and year from the intent or builds month and year spinners. Both routes
 * end in reloadSummaries, which turns the month into first-day and last-day keys, and
 * fetchSummaries moves the one ValueEventListener onto a key-range query. The listener refills the
 * single summaries list that the adapter, the swipe helper and the expense screen all receive, and
 * deletes use the dbRef that fetchSummaries sets.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import fenbevia.co.in.sensephone.swipe.SwipeActionListener;
import fenbevia.co.in.sensephone.swipe.PJPSwipeHelper;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ExpenseSummaryRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ExpenseSummary;

import app.base2.BaseActivity;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

public class ExpenseSummaryActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fabConveyance)
    FloatingActionButton fabConveyance;

    @BindView(R.id.fabExpense)
    FloatingActionButton fabExpense;

    @BindView(R.id.fab_menu)
    FloatingActionMenu floatingActionMenu;

    @BindView(R.id.empty_view)
    TextView emptyView;

    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;

    @BindView(R.id.spinner_month)
    Spinner spinnerMonth;

    @BindView(R.id.spinner_year)
    Spinner spinnerYear;

    @BindView(R.id.layout_month_filter)
    FrameLayout layoutMonthFilter;

    @BindView(R.id.layout_year_filter)
    FrameLayout layoutYearFilter;

    /**
     * Only checked for null here: a Date extra hides the menu for adding expenses and conveyance.
     */
    String date;
    /**
     * One-based month, 1 to 12, used to build the query range; -1 from the intent means no month
     * was passed, so the spinners are shown.
     */
    int month;
    /**
     * Held as text but parsed with Integer.parseInt wherever it is compared or turned into a
     * Calendar, so it must hold a number.
     */
    String year;

    private ExpenseSummaryRVAdapter adapter;

    private SensephonePreferences prefs = null;

    /**
     * Assigned once and only changed in place, so the adapter, the swipe helper and this activity
     * keep working on the same instance.
     */
    private List<ExpenseSummary> summaries;

    PJPSwipeHelper swipeHelper;

    /**
     * Null until fetchSummaries first runs, so ExpenseSummaryRemover can only delete after a load
     * has started.
     */
    private DatabaseReference dbRef;

    /**
     * Kept so summaryListener can be detached from the old range before a new query, and again in
     * onDestroy.
     */
    private Query summaryQuery;

    private String userId;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_summary);
        unbinder = ButterKnife.bind(this);

        tvToolbarText.setText(R.string.expense_summary);
        AppUtils.setupBackButton(this);

        date = getIntent().getStringExtra("Date");
        if (date != null) floatingActionMenu.setVisibility(View.GONE);

        // The -1 default is what later makes initFilters show the month and year spinners.
        month = getIntent().getIntExtra("Month", -1);
        year = getIntent().getStringExtra("Year");

        prefs = ((ApplicationClass) getApplicationContext()).getPreferences();
        // A missing user id becomes -1, so the query path would be expenseSummary/-1.
        int userid = prefs.getInt("user", -1);
        userId = String.valueOf(userid);

        summaries = new ArrayList<>();
        adapter = new ExpenseSummaryRVAdapter(summaries, this, new ExpenseSummaryRemover());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // The swipe callback deletes the node in Firebase, then removes the row locally.
        // notifyItemRangeChanged rebinds the rows from the removed position on, so their bound
        // positions match the shortened list.
        swipeHelper = new PJPSwipeHelper(this, summaries, null, null,
                null, new SwipeActionListener() {
            @Override
            public void onAction(int position) {
                ExpenseSummary expenseSummary = summaries.get(position);
                new ExpenseSummaryRemover().deleteSummary(expenseSummary);

                summaries.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // onDraw of a decoration runs on every RecyclerView draw, which lets the swipe helper
        // paint beneath the rows while a swipe is in progress.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeHelper.onDraw(c);
            }
        });

        fabExpense.setOnClickListener(this::openExpense);
        fabConveyance.setOnClickListener(this::openConveyance);

        initFilters(month, year);
    }

    private void openExpense(View view) {
        Intent intent = new Intent(this, ExpenseActivity.class);
        intent.putExtra("ExpenseSummaryList", (Serializable) summaries);
        startActivity(intent);
        floatingActionMenu.close(true);
    }

    private void openConveyance(View view) {
        // Only a stored value of 1 opens the itemized screen; any other value, including a missing
        // one (-1), opens the non-itemized one.
        int conveyanceType = prefs.getInt("ct", -1);
        if (conveyanceType == 1)
            startActivity(new Intent(this, ItemizedConveyanceActivity.class));
        else
            startActivity(new Intent(this, NonItemizedConveyanceActivity.class));
        floatingActionMenu.close(true);
    }


    /**
     * An inner class so it can reach dbRef. It removes the node at <date>/<id> under the user's
     * path, the same two levels the listener reads.
     */
    public class ExpenseSummaryRemover {

        public void deleteSummary(ExpenseSummary summary) {
            dbRef.child(summary.date).child(summary.id).removeValue();
        }
    }

    // Orders summaries by date, newest first.
    private static int compareByDate(ExpenseSummary first, ExpenseSummary second) {
        // res starts at -1 and becomes 1 only when first is older. Equal dates give 0, and a null
        // or unparseable date on either side also gives -1. Example: if first falls on the 5th and
        // second on the 10th, firstDate < secondDate, res becomes 1, and the 10th sorts ahead.
        int res = -1;
        try {
            if (first.date == null || second.date == null) {
                return res;
            }

            DateFormat format = DateFormats.DATE;
            long firstDate = format.parse(first.date).getTime();
            long secondDate = format.parse(second.date).getTime();

            if (firstDate == secondDate) {
                return 0;
            }
            if (firstDate < secondDate) {
                res = 1;
            }
        } catch (ParseException ignored) {
        }
        return res;
    }

    private void initFilters(int monthNum, String yearText) {

        // With no month from the intent, start at the current month and year and let the spinners
        // drive loading. Otherwise the branch below fixes both values and hides the filters.
        if (monthNum == -1) {
            Date d1 = new Date();
            final int currentMonth = Integer.parseInt(DateFormats.MONTH.format(d1));
            final String currentYear = DateFormats.YEAR.format(d1);

            month = Integer.parseInt(DateFormats.MONTH.format(d1));
            year = DateFormats.YEAR.format(d1);

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this,
                    R.layout.spinner_textview, getResources().getStringArray(R.array.months));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerMonth.setAdapter(adapter);
            // The spinner position is month - 1 because onItemSelected maps position p back to
            // month p + 1.
            spinnerMonth.setSelection(month - 1);

            adapter = new ArrayAdapter<>(this,
                    R.layout.spinner_textview, getResources().getStringArray(R.array.years));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerYear.setAdapter(adapter);
            ArrayList<String> yearsList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.years)));
            int indexOfCurrentYear = yearsList.indexOf(year);
            spinnerYear.setSelection(indexOfCurrentYear);

            // A Spinner reports its initial selection through this listener, so on this path the
            // first load happens here and not in initFilters.
            spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0,
                                           View arg1, int arg2, long arg3) {
                    // Any month of a year other than the current one loads. In the current year
                    // only months up to the current one load. Example: if the current month is
                    // March (3) and May is chosen, position 4 gives month 5 > 3, so a message
                    // shows and the selection snaps back to position 2.
                    month = arg2 + 1;
                    if (Integer.parseInt(year) != Integer.parseInt(currentYear)) {
                        reloadSummaries();
                    } else if (month <= currentMonth) {
                        reloadSummaries();
                    } else {
                        AppUtils.showMessageResource(ExpenseSummaryActivity.this,
                                R.string.can_not_select_future_month, false);
                        spinnerMonth.setSelection(currentMonth - 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0,
                                           View arg1, int arg2, long arg3) {
                    // A past year loads as is. For the current year the month is reset first,
                    // because a month kept from a past year could lie in the future. A later year
                    // is refused and the selection goes back to the current year.
                    year = spinnerYear.getSelectedItem().toString();

                    if (Integer.parseInt(year) < Integer.parseInt(currentYear)) {
                        reloadSummaries();
                    } else if (Integer.parseInt(year) == Integer.parseInt(currentYear)) {
                        spinnerMonth.setSelection(currentMonth - 1);
                        month = currentMonth;
                        reloadSummaries();
                    } else {
                        AppUtils.showMessageResource(ExpenseSummaryActivity.this,
                                R.string.can_not_select_future_year, false);
                        ArrayList<String> yearsList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.years)));
                        int indexOfCurrentYear = yearsList.indexOf(currentYear);
                        spinnerYear.setSelection(indexOfCurrentYear);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } else {
            // The month and year come from the intent, so both filters are hidden and the load
            // starts at once.
            layoutMonthFilter.setVisibility(View.GONE);
            layoutYearFilter.setVisibility(View.GONE);
            month = monthNum;
            year = yearText;
            reloadSummaries();
        }
    }

    private void reloadSummaries() {
        // getActualMaximum gives the month's last day, e.g. 30 for April or 29 for February in a
        // leap year. Both ends are formatted with DateFormats.DATE, the format the comparator
        // parses the keys with.
        Calendar start = createCalendar(year, month, 1);
        Calendar end = createCalendar(year, month, start.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateFormat format = DateFormats.DATE;
        fetchSummaries(format.format(start.getTime()),
                format.format(end.getTime()));
    }


    private Calendar createCalendar(String year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; the time fields are zeroed so only the
        // date part matters.
        c.set(Integer.parseInt(year), month - 1, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    private void fetchSummaries(String start, String end) {
        // orderByKey with startAt and endAt takes an inclusive key range, so the day keys must
        // sort as strings in the same order as their dates.
        String path = "expenseSummary/" + userId;
        dbRef = FirebaseDatabase.getInstance().getReference(path);
        // Detaching the old listener first keeps only one range feeding the list when the month or
        // year changes.
        if (summaryQuery != null) summaryQuery.removeEventListener(summaryListener);
        summaryQuery = dbRef.orderByKey().startAt(start).endAt(end);
        summaryQuery.addValueEventListener(summaryListener);
    }

    @Override
    protected void onDestroy() {
        // Detached here so no snapshot arrives after the activity is gone.
        if (summaryQuery != null) summaryQuery.removeEventListener(summaryListener);
        super.onDestroy();
    }

    ValueEventListener summaryListener = new ValueEventListener() {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Each callback delivers the whole range, so the list is rebuilt from scratch rather
            // than patched.
            adapter.clear();

            // Two levels: day keys, then one child per summary under each day, matching the path
            // deleteSummary removes.
            for (DataSnapshot eachDaySummaries : dataSnapshot.getChildren()) {
                for (DataSnapshot childSnapshot : eachDaySummaries.getChildren()) {
                    try {
                        ExpenseSummary item = childSnapshot.getValue(ExpenseSummary.class);
                        if (item != null) {
                            summaries.add(item);
                        }
                    } catch (Exception e) {
                        // A child that fails to convert shows its error message and is skipped;
                        // the rest still load.
                        AppUtils.showMessageDialog(ExpenseSummaryActivity.this, e.getMessage(), false);
                    }
                }
            }

            if (summaries.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The list is sorted newest first before the adapter receives it.
                sortSummaries();
                adapter.replaceItems(summaries);
            }
        }

        @Override
        public void onCancelled(DatabaseError err) {
            String msg = getString(R.string.error_retreiving_data) + err.getMessage();
            AppUtils.showMessageDialog(ExpenseSummaryActivity.this, msg, false);
        }
    };

    private void sortSummaries() {
        Collections.sort(summaries, ExpenseSummaryActivity::compareByDate);
    }
}
