/*
 * Lists an employee's leave requests from the Firebase Realtime Database as date ranges, adds a
 * request over a picked range of days, and deletes a request on swipe. onCreate picks the database
 * node from the stored company and user ids and an optional Month/Year intent filter, then
 * attaches holidayListener. That listener collects each day's Holiday into holidays and rebuilds
 * holidayRanges, grouped by rangeID, for the adapter. The add dialog shares calendar, fromDate and
 * toDate with the two date-picker callbacks, and submitHoliday checks that state against holidays
 * before writing one child per day. Swipe removal, holiday writes and the listener all use the
 * same dbReference, and onDestroy detaches the listener from holidaysQuery.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.HolidaysRVAdapter;
import fenbevia.co.in.sensephone.swipe.PJPSwipeHelper;
import fenbevia.co.in.sensephone.swipe.SwipeActionListener;
import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Holiday;
import fenbevia.co.in.sensephone.model.HolidayRange;

public class HolidayActivity extends BaseActivity {

    @BindView(R.id.fab_menu)
    FloatingActionButton fabMenu;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private HolidaysRVAdapter adapter;
    private Unbinder unbinder;
   
    /**
     * Positions reported by its action listener are used as indexes into holidayRanges, which is
     * also passed to its constructor.
     */
    PJPSwipeHelper swipeHelper;

    PreferenceStore prefs;

    DatabaseReference dbReference;
    // The view that holidayListener is added to, so it can be removed at destroy
    Query holidaysQuery;
    /**
     * holidays holds every day received from the listener, and holidayRanges is rebuilt from it on
     * each added child; holidayRanges is the list that is shown and swiped.
     */
    private List<HolidayRange> holidayRanges;
    private List<Holiday> holidays;
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    /**
     * Both are read from the preference keys ci and user, default to -1, and are used as path
     * segments of the holidays node.
     */
    int userId, companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        unbinder = ButterKnife.bind(this);
        tvToolbarText.setText(R.string.leaves);
        AppUtils.setupToolbar(this);
        // Month defaults to 0 when the extra is absent, and a present Year switches the screen to
        // a month-filtered view without the add button.
        int month = getIntent().getIntExtra("Month", 0);
        String year = getIntent().getStringExtra("Year");
        prefs = new PreferenceStore(this);
        holidays = new ArrayList<>();
        holidayRanges = new ArrayList<>();
        companyId = prefs.getInt("ci", -1);
        userId = prefs.getInt("user", -1);
        if (year != null) {
            dbReference = FirebaseDatabase.getInstance()
                    .getReference("holidays/" + companyId + "/" + year + "/" + userId);
            // A one-digit month is padded with a 0, so Month 3 bounds the string keys from
            // year-03-01 to year-03-31, and Month 11 from year-11-01 to year-11-31. Year must
            // parse as an integer, or Integer.parseInt throws NumberFormatException.
            if (String.valueOf(month).length() == 1)
                holidaysQuery = dbReference.orderByKey().startAt(Integer.parseInt(year) + "-0" + month + "-01").endAt(Integer.parseInt(year) + "-0" + month + "-31");
            else
                holidaysQuery = dbReference.orderByKey().startAt(Integer.parseInt(year) + "-" + month + "-01").endAt(Integer.parseInt(year) + "-" + month + "-31");
            holidaysQuery.addChildEventListener(holidayListener);
            // With the button hidden, new requests can be made only from the unfiltered
            // current-year view.
            fabMenu.setVisibility(View.GONE);
        } else {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            dbReference = FirebaseDatabase.getInstance()
                    .getReference("holidays/" + companyId + "/" + currentYear + "/" + userId);
            // Pointing holidaysQuery at the reference itself lets onDestroy remove the listener
            // the same way in both branches.
            holidaysQuery = dbReference;
            dbReference.addChildEventListener(holidayListener);
        }

        // calendar is shared by both pickers: each picker opens at its value, and each date
        // callback moves it to the picked day.
        calendar = Calendar.getInstance();
        adapter = new HolidaysRVAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);



        swipeHelper = new PJPSwipeHelper(this, null, null, holidayRanges, null, new SwipeActionListener() {
            @Override
            public void onAction(int position) {
                // A single-day range is one child keyed by its date. A longer range is deleted day
                // by day from startDate to endDate inclusive, in 24-hour steps, so a three-day
                // range removes three keys.
                HolidayRange h = holidayRanges.get(position);
                if(h.startDate.equals(h.endDate)){
                    dbReference.child(h.startDate).removeValue();
                }
                else{
                    Date from,to;
                    try {
                        from = DateFormats.dateFormat.parse(h.startDate);
                        to = DateFormats.dateFormat.parse(h.endDate);
                        // These reuse the startMillis and endMillis fields that submitHoliday also
                        // walks.
                        startMillis = from.getTime();
                        endMillis = to.getTime();
                        // remove every day of the range
                        while (startMillis <= endMillis) {
                            String date = DateFormats.dateFormat.format(startMillis);
                            dbReference.child(date).removeValue();
                            startMillis += 24 * 60 * 60 * 1000;
                        }
                    } catch (ParseException e) {
                        // If either date fails to parse, nothing is removed from the database, but
                        // the row is still dropped below.
                        e.printStackTrace();
                    }
                }
                // The row is removed from the local list and the adapter directly, because the
                // listener's onChildRemoved does nothing with the database removal.
                holidayRanges.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinding from position onward refreshes the rows that shifted up by one.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }
        });

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeHelper);
        itemTouchhelper.attachToRecyclerView(recyclerview);

        // This lets the swipe helper draw under the rows on every list redraw.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeHelper.onDraw(c);
            }
        });


        fabMenu.setOnClickListener(this::onFabClick);
    }

    /**
     * Builds and shows the add dialog and binds its labels to the pickers and to submit. The date
     * listeners are reassigned for each dialog because they capture this dialog's two labels.
     */
    private void showAddHolidayDialog() {
        LinearLayout l;
        final Dialog addHoliday = new Dialog(HolidayActivity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LayoutInflater layoutInflaterHoliday = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        l = (LinearLayout) layoutInflaterHoliday.inflate(R.layout.dialog_holiday, null);
        addHoliday.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addHoliday.setContentView(l);
        addHoliday.setCancelable(true);
        TextView tvFromDate = l.findViewById(R.id.bt_from_date);
        TextView tvToDate = l.findViewById(R.id.bt_to_date);
        EditText edReason = l.findViewById(R.id.ed_reason);
        Button submit = l.findViewById(R.id.bt_submit);
        fromDateLabel = "";
        toDateLabel = "";
        addHoliday.show();

        tvFromDate.setOnClickListener(this::showFromDatePicker);

        tvToDate.setOnClickListener(this::showToDatePicker);
        fromDateListener = (view, year, monthOfYear, dayOfMonth) ->
                onFromDateSet(tvFromDate, tvToDate, view, year, monthOfYear, dayOfMonth);

        toDateListener = (view, year, monthOfYear, dayOfMonth) -> onToDateSet(tvToDate, view, year,
                monthOfYear, dayOfMonth);


        submit.setOnClickListener(v -> {
            submitHoliday(edReason, addHoliday, v);
        });
    }

    Calendar calendar;
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;
    String fromDateLabel = "", toDateLabel = "";
    Date fromDate, toDate;

    /**
     * The minimum date is one second before now, so days before today can't be picked.
     */
    private void showFromDatePicker(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(HolidayActivity.this,
                fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void showToDatePicker(View view) {
        // The to-date picker opens only once a from-date has been accepted, because onToDateSet
        // compares against fromDate.
        if (fromDate != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(HolidayActivity.this,
                    toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        } else {
            AppUtils.showMessage(HolidayActivity.this, R.string.please_select_from_date, false);
        }
    }

    private void onFromDateSet(TextView tvFromDate, TextView tvToDate, DatePicker view, int year, int monthOfYear,
                               int dayOfMonth) {
        // The label is day-month-year without padding, with the zero-based picker month raised by
        // one: the 5th of month index 2 shows as 5-3-year.
        final String newDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Only year, month and day are set, so fromDate keeps calendar's time of day from when
        // calendar was created.
        fromDate = calendar.getTime();
        // Both times are divided by 1,440,000 ms (24 * 60 * 60 * 1000 / 60 in integer arithmetic)
        // before they are compared.
        long currentDate = System.currentTimeMillis() / (24 * 60 * 60 * 1000/60);
        long fromMilliSecs = fromDate.getTime()/ (24 * 60 * 60 * 1000/60);
        // Only a from-date that is not before now, or is today, is accepted; a rejected pick is
        // cleared, with its label, so it has to be picked again.
        if (currentDate <= fromMilliSecs || DateUtils.isToday(fromDate.getTime())) {
            tvFromDate.setText(newDate);
            // the to-date has to be picked again
            toDate = null;
            tvToDate.setText("");
        } else {
            fromDate = null;
            tvFromDate.setText("");
            AppUtils.showMessage(HolidayActivity.this, R.string.date_should_be_greater_than_system_date, false);
        }
    }

    private void onToDateSet(TextView tvToDate, DatePicker view, int year, int monthOfYear,
                             int dayOfMonth) {
        final String newDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        toDate = calendar.getTime();
        // The same 1,440,000 ms unit is used as in onFromDateSet. An equal or later to-date is
        // accepted, so a one-day range has both dates on the same day. fromDate is non-null here
        // because showToDatePicker opens only when one is set.
        long fromMilliSecs = fromDate.getTime()/ (24 * 60 * 60 * 1000/60);;
        long toMilliSecs = toDate.getTime()/ (24 * 60 * 60 * 1000/60);;
        // A rejected to-date is cleared, with its label, so it has to be picked again.
        if (fromMilliSecs <= toMilliSecs)
            tvToDate.setText(newDate);
        else {
            toDate = null;
            tvToDate.setText("");
            AppUtils.showMessage(HolidayActivity.this, R.string.date_sould_be_greater_than_from_date, false);
        }
    }

    long startMillis,endMillis;

    /**
     * The checks run in order: from-date, to-date, then a non-blank reason. Each failure shows a
     * message and leaves the dialog open.
     */
    private void submitHoliday(EditText edReason, Dialog addHoliday, View v) {
        Holiday holiday;
        if (fromDate != null) {
            if (toDate != null) {
                if (!edReason.getText().toString().trim().equals("")) {
                    endMillis = toDate.getTime();
                    startMillis = fromDate.getTime();

                    holiday = new Holiday();
                    // The reason is stored as typed, even though the blank check trims it.
                    holiday.reason = edReason.getText().toString();
                    // One random rangeID ties every day of this request together, and
                    // holidayListener later uses it to group those days back into one range.
                    holiday.rangeID = UUID.randomUUID().toString();
                    // New requests start with approved 2; only the value 0 is handled specially
                    // elsewhere in this file.
                    holiday.approved = 2;
                    boolean alreadyTaken = false;
                    // refuse the range if any day of it is already taken and not rejected
                    while (!alreadyTaken && startMillis <= endMillis) {
                        // Each day of the range, formatted the same way as the database keys, is
                        // compared with every known day. A match whose approved is not 0 stops the
                        // scan and shows one alert. A match with approved 0 doesn't block, and the
                        // later write to that same key replaces it.
                        for (int i = 0; i < holidays.size(); i++) {
                            if (holidays.get(i).date.equals(DateFormats.dateFormat.format(startMillis))) {
                                if (holidays.get(i).approved != 0) {
                                    alreadyTaken = true;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setTitle(R.string.invalid_date_selected)
                                            .setMessage(R.string.already_taken_holiday_msg)
                                            .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                    // Once alreadyTaken is set, the while loop stops anyway, and
                                    // the break leaves the inner scan.
                                    endMillis = startMillis + 1;
                                    break;
                                }
                            }
                        }
                        // Steps are exactly 24 hours from the from-date's time of day, and the
                        // to-date has the same time of day, so a range from the 10th to the 12th
                        // runs three times.
                        startMillis += 24 * 60 * 60 * 1000;
                    }
                    if(!alreadyTaken) {
                        // The walk restarts from the real bounds because the check above moved
                        // startMillis.
                        startMillis = fromDate.getTime();
                        endMillis = toDate.getTime();
                        while (startMillis <= endMillis) {
                            // The same Holiday object is reused, and only its date changes before
                            // each write under that date key.
                            holiday.date = DateFormats.dateFormat.format(startMillis);
                            dbReference.child(holiday.date).setValue(holiday);
                            startMillis += 24 * 60 * 60 * 1000;
                        }
                        // The dialog closes only after the write loop runs; on a conflict it stays
                        // open.
                        addHoliday.cancel();
                    }
                } else
                    AppUtils.showMessage(HolidayActivity.this, R.string.can_not_request_for_leave_without_reason, false);
            } else
                AppUtils.showMessage(HolidayActivity.this, R.string.please_select_date_range, false);
        } else
            AppUtils.showMessage(HolidayActivity.this, R.string.please_select_date_range, false);
    }

    private void onFabClick(View view) {
        showAddHolidayDialog();
    }

    /**
     * Every range is rebuilt from all days seen so far on each added child, so an initial load of
     * n children rebuilds the ranges n times.
     */
    ChildEventListener holidayListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            // The list is cleared first because every range is recomputed from holidays below.
            holidayRanges.clear();
            Holiday holiday = dataSnapshot.getValue(Holiday.class);
            holidays.add(holiday);
            // group the holidays of one request into a range
            HashMap<String, List<Holiday>> rangesHashMap = new HashMap<>();
            for(int i=0; i<holidays.size(); i++){

                String rangeID = holidays.get(i).rangeID;
                if(rangesHashMap.get(rangeID) != null){
                    List<Holiday> holidayList = rangesHashMap.get(rangeID);
                    holidayList.add(holidays.get(i));
                }
                else {
                    List<Holiday> holidayList = new ArrayList<>();
                    holidayList.add(holidays.get(i));
                    rangesHashMap.put(rangeID, holidayList);
                }
            }
            // Each range comes from its date-sorted group: the first and last dates, the reason
            // and approved value of the earliest day, and the number of days. For example, days
            // 10, 11 and 12 under rangeID A plus day 20 under B give A from 10 to 12 with 3 days
            // and B from 20 to 20 with 1 day. The order of the ranges follows HashMap iteration,
            // not date.
            Set<String> rangeIDs = rangesHashMap.keySet();
            for (String rangeID:rangeIDs){
                List<Holiday> currentRangeHolidays = rangesHashMap.get(rangeID);
                currentRangeHolidays = sortByDate(currentRangeHolidays);
                HolidayRange range = new HolidayRange();
                range.startDate = currentRangeHolidays.get(0).date;
                range.endDate = currentRangeHolidays.get(currentRangeHolidays.size()-1).date;
                range.reason = currentRangeHolidays.get(0).reason;
                range.approved = currentRangeHolidays.get(0).approved;
                range.totalDays = currentRangeHolidays.size();
                // rejectReason is copied only when the earliest day's approved value is 0.
                if(range.approved == 0){
                    range.rejectReason = currentRangeHolidays.get(0).rejectReason;
                }
                holidayRanges.add(range);
                // Each call passes the adapter the same list, which grows by one range per
                // iteration.
                adapter.setRanges(holidayRanges);
            }
        }

        // Moves, changes and removals are ignored, so a changed or removed day leaves holidays and
        // the shown ranges as they were.
        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    /**
     * Sorts the given list in place by parsed date and returns that same list. An entry with a
     * null date compares as equal to anything, and a parse failure makes the comparator return -4,
     * which counts as less-than.
     */
    private List<Holiday> sortByDate(List<Holiday> holidays) {
        Collections.sort(holidays, (o1, o2) -> {
            if(o1.date != null && o2.date != null){
                long date1, date2;
                try {
                    date1 = DateFormats.dateFormat.parse(o1.date).getTime();
                    date2 = DateFormats.dateFormat.parse(o2.date).getTime();
                    if(date1 < date2)
                        return -1;
                    else if(date1 == date2)
                        return 0;
                    else
                        return 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return -4;
                }
            } else
                return 0;
        });
        return holidays;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the same object the listener was added to in either branch of onCreate, and it
        // is detached before unbind clears the bound views.
        holidaysQuery.removeEventListener(holidayListener);
        unbinder.unbind();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
