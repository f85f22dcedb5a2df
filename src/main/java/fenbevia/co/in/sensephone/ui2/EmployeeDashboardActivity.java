/*
 * Builds a month's summary for the signed-in user from three independent sources, each filling its
 * own cards as it returns. loadMonth is the single entry point: onCreate calls it for the current
 * month, the spinner listener calls it when the picked period changes, and onActivityResult calls
 * it after a day's attendance was updated. It starts the presenter's request, answered through
 * showDashboard, then a background read of the local expense store posted back to the UI thread,
 * then a one-time realtime-database read for leaves. The card buttons pass on the lists kept from
 * the last answers.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.base2.BaseActivity;
import app.presenter.EmpDashboardPresenter;
import app.presenter.EmpDashboardView;
import app.util.AppUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.EmpAttendanceRVAdapter;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Holiday;
import network.RemoteDataSource;

/**
 * The older "My dashboard": one month of the user's own record (REST empDashboardData) picked with
 * a month and a year spinner. It counts the days by attendance result, sums the distance, visits,
 * photos and forms, lists the days (a day opens EmpDayAttendanceActivity, whose override request
 * reloads the month), and counts the month's expenses (local store) and leaves (holidays/<ci>/<year>/<user>).
 * The cards open the month's tasks, distance, expenses and leaves.
 */
public class EmployeeDashboardActivity extends BaseActivity implements EmpDashboardView {

    /** Request code of a day's attendance (EmpAttendanceRVAdapter). */
    public static final int DAY_ATTENDANCE_REQUEST = 301;
    /** Result of EmpDayAttendanceActivity after an override request was sent. */
    public static final int RESULT_ATTENDANCE_UPDATED = 302;

    /**
     * The views below are set by ButterKnife.bind in onCreate and nulled by unbind in onDestroy;
     * callbacks that can arrive later check a view for null first.
     */
    TextView tvToolbarText;
    FrameLayout layoutMonthFilter;
    TextView tvExpenseApproved;
    TextView tvExpenseRejected;
    TextView tvExpensePending;
    Spinner spinnerMonth;
    FrameLayout layoutYearFilter;
    Spinner spinnerYear;
    TextView tvApprovedLeaves;
    TextView tvPendingLeaves;
    TextView tvRejectedLeaves;
    TextView tvTotalTraveled;
    TextView tvAttendancePresent;
    TextView tvAttendanceAbsent;
    TextView tvAttendanceHalfDay;
    TextView tvAttendanceWeeklyOff;
    TextView tvAttendanceHoliday;
    TextView tvAttendancePenalty;
    FrameLayout layoutPenalty;
    LinearLayout layoutAttendance;
    LinearLayout layoutExpenses;
    LinearLayout layoutTasks;
    CardView layoutShifts;
    CardView layoutDistance;
    CardView layoutLeaves;
    TextView tvClientsVisit;
    TextView tvPhotosUploaded;
    TextView tvFormsSubmitted;
    TextView tvLoginId;
    TextView tvAppVersion;
    RecyclerView rvShifts;

    private Unbinder unbinder;
    private EmpDashboardPresenter presenter;
    /**
     * Years offered by the year spinner, newest first; a spinner position indexes this list.
     */
    private final List<Integer> years = new ArrayList<>();
    /** The month shown (0 = January) and its year. */
    private int month, year;
    /**
     * Replaced by a fresh copy on every answer, so the detail screens get the latest month; empty
     * until the first answer.
     */
    private ArrayList<EmpDailySummary> summaries = new ArrayList<>();
    private ArrayList<ExpenseSummary> expenses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_dashboard);
        unbinder = ButterKnife.bind(this);
        AppUtils.setupToolbar(this);
        tvToolbarText.setText(R.string.my_dashboard);
        tvLoginId.setText(String.valueOf(preferences.getUserId()));
        try {
            // Without package info, the version label keeps its layout text.
            tvAppVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH);
        year = now.get(Calendar.YEAR);
        // This year and the two before it.
        for (int y = year; y > year - 3; y--) {
            years.add(y);
        }
        // DateFormatSymbols.getMonths returns thirteen entries, the last one empty for the
        // Gregorian calendar. Only the first twelve are kept, so a spinner position equals a
        // Calendar.MONTH value, with 0 for January.
        List<String> monthNames = new ArrayList<>(Arrays.asList(new DateFormatSymbols(Locale.getDefault()).getMonths()).subList(0, 12));
        spinnerMonth.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, monthNames));
        spinnerYear.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years));
        // Selections are set before the listeners are attached, with no animation; position 0 of
        // the year list is the current year.
        spinnerMonth.setSelection(month, false);
        spinnerYear.setSelection(0, false);
        // Both spinners share one listener type that reads both selections, so changing either one
        // reloads with the other's current value.
        spinnerMonth.setOnItemSelectedListener(new PeriodListener());
        spinnerYear.setOnItemSelectedListener(new PeriodListener());

        rvShifts.setLayoutManager(new LinearLayoutManager(this));
        // Shown only where a company counts penalties.
        layoutPenalty.setVisibility(View.GONE);

        presenter = new EmpDashboardPresenter(new RemoteDataSource(getApplication()));
        presenter.attachView(this);
        loadMonth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the day screen's "override sent" result reloads; backing out or any other result
        // keeps the shown month.
        if (requestCode == DAY_ATTENDANCE_REQUEST && resultCode == RESULT_ATTENDANCE_UPDATED) {
            loadMonth();
        }
    }

    /** Asks for the month's days, from its first millisecond to its last, and counts its expenses and leaves. */
    private void loadMonth() {
        Calendar start = Calendar.getInstance();
        // clear() removes the current time of day and all other fields, so the start is local
        // midnight on the first. Adding one month and subtracting one millisecond gives the
        // month's last millisecond; for December the add rolls into January of the next year.
        start.clear();
        start.set(year, month, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        presenter.loadDashboard(start.getTimeInMillis(), end.getTimeInMillis() - 1);
        // The expense range is passed as text with the month padded to two digits: month index 2
        // gives "-03-01" to "-03-31". Day 31 is the end for every month.
        loadExpenses(String.format(Locale.US, "%d-%02d-01", year, month + 1),
                String.format(Locale.US, "%d-%02d-31", year, month + 1));
        loadLeaves();
    }

    @Override
    public void showDashboard(List<EmpDailySummary> dashboardList) {
        summaries = new ArrayList<>(dashboardList);
        float present = 0, absent = 0, halfDay = 0, weeklyOff = 0, holiday = 0, penalty = 0;
        double distance = 0;
        int visits = 0, photos = 0, forms = 0;
        for (EmpDailySummary day : summaries) {
            // Days are counted by result code: 1 and 6 as present, 2 and 7 as half days. Codes not
            // listed here add to no count, but those days still add to the distance, visits,
            // photos and forms below.
            switch (day.attendanceResultCode) {
                case 0:
                    absent++;
                    break;
                case 1:
                case 6:
                    present++;
                    break;
                case 2:
                case 7:
                    halfDay++;
                    break;
                case 3:
                    weeklyOff++;
                    break;
                case 4:
                    penalty++;
                    break;
                case 10:
                    holiday++;
                    break;
            }
            distance += day.rkDistance;
            visits += count(day.totalClientVisits);
            photos += count(day.totalEvidences);
            forms += count(day.totalForms);
        }
        // The counts are floats, so String.valueOf gives text such as "3.0" before it goes through
        // AppUtils.trimSingleZero.
        tvAttendancePresent.setText(AppUtils.trimSingleZero(String.valueOf(present)));
        tvAttendanceAbsent.setText(AppUtils.trimSingleZero(String.valueOf(absent)));
        tvAttendanceHalfDay.setText(AppUtils.trimSingleZero(String.valueOf(halfDay)));
        tvAttendanceWeeklyOff.setText(AppUtils.trimSingleZero(String.valueOf(weeklyOff)));
        tvAttendanceHoliday.setText(AppUtils.trimSingleZero(String.valueOf(holiday)));
        tvAttendancePenalty.setText(AppUtils.trimSingleZero(String.valueOf(penalty)));
        // The penalty row appears only when the month has at least one penalty day.
        layoutPenalty.setVisibility(penalty > 0 ? View.VISIBLE : View.GONE);
        // Always two decimals with a dot, whatever the device locale: 12.5 becomes "12.50"
        // followed by the km label.
        tvTotalTraveled.setText(String.format(Locale.US, "%.2f", distance) + " " + getString(R.string.km_text));
        tvClientsVisit.setText(String.valueOf(visits));
        tvPhotosUploaded.setText(String.valueOf(photos));
        tvFormsSubmitted.setText(String.valueOf(forms));
        rvShifts.setAdapter(new EmpAttendanceRVAdapter(this, summaries));
    }

    /**
     * Parses a count sent as text; null, or text that is not an integer such as an empty string,
     * counts as 0.
     */
    private static int count(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showError(String message) {
        AppUtils.showMessage(this, message, false);
    }

    /** The month's claims as stored on the phone, counted by state: approved or paid out, rejected, the rest pending. */
    private void loadExpenses(String from, String to) {
        AppDatabase database = AppDatabase.getInstance(getApplicationContext());
        // The database query runs on its own thread, and its result is posted back to the UI
        // thread for showExpenses.
        new Thread(() -> {
            List<ExpenseSummary> found = database.expenseDao().getExpensesForDate(from, to, Arrays.asList(0, 1, 2));
            runOnUiThread(() -> showExpenses(found));
        }).start();
    }

    private void showExpenses(List<ExpenseSummary> found) {
        // The answer may arrive after the screen is finishing or unbound; then nothing is shown or
        // kept.
        if (isFinishing() || tvExpenseApproved == null) return;
        expenses = new ArrayList<>(found);
        int approved = 0, rejected = 0, pending = 0;
        for (ExpenseSummary expense : expenses) {
            // Approved and paid-out claims share one count; any state other than these and
            // rejected is counted as pending.
            if (expense.state == AppUtils.ExpenseStatus.APPROVED.getCode() || expense.state == AppUtils.ExpenseStatus.PAID_OUT.getCode()) {
                approved++;
            } else if (expense.state == AppUtils.ExpenseStatus.REJECTED.getCode()) {
                rejected++;
            } else {
                pending++;
            }
        }
        tvExpenseApproved.setText(String.valueOf(approved));
        tvExpenseRejected.setText(String.valueOf(rejected));
        tvExpensePending.setText(String.valueOf(pending));
    }

    /** The month's leave days (holidays/<ci>/<year>/<user>, keyed by day): 1 approved, 0 rejected, 2 pending. */
    private void loadLeaves() {
        String prefix = String.format(Locale.US, "%d-%02d-", year, month + 1);
        // Leave keys are day strings and compare as text, so the range from prefix "01" to prefix
        // "31" covers every day even of a shorter month. A missing "ci" preference puts -1 into
        // the path.
        FirebaseDatabase.getInstance()
                .getReference("holidays/" + preferences.getInt("ci", -1) + "/" + year + "/" + preferences.getUserId())
                .orderByKey().startAt(prefix + "01").endAt(prefix + "31")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        int approved = 0, rejected = 0, pending = 0;
                        for (DataSnapshot child : snapshot.getChildren()) {
                            Holiday leave = child.getValue(Holiday.class);
                            // A child that cannot be read as a Holiday is skipped; values of
                            // approved other than 0, 1 and 2 are not counted.
                            if (leave == null) continue;
                            if (leave.approved == 1) approved++;
                            else if (leave.approved == 0) rejected++;
                            else if (leave.approved == 2) pending++;
                        }
                        // The counts are computed first but shown only while the views are still
                        // bound.
                        if (tvApprovedLeaves == null) return;
                        tvApprovedLeaves.setText(String.valueOf(approved));
                        tvRejectedLeaves.setText(String.valueOf(rejected));
                        tvPendingLeaves.setText(String.valueOf(pending));
                    }

                    // A cancelled read shows nothing, so the leave counts keep their previous
                    // text.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    /** The list of days shows or hides. */
    void btAttendance() {
        rvShifts.setVisibility(rvShifts.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void btExpenses() {
        Intent intent = new Intent(this, EmpExpensesActivity.class);
        // Passes the claims from the last expense answer, or an empty list before one arrives.
        intent.putExtra("ExpenseMonthList", expenses);
        startActivity(intent);
    }

    void btTasks() {
        Intent intent = new Intent(this, EmpTasksActivity.class);
        intent.putExtra("EmpMonthSummaryList", summaries);
        startActivity(intent);
    }

    void btDistance() {
        Intent intent = new Intent(this, EmpDistanceActivity.class);
        intent.putExtra("EmpMonthSummaryList", summaries);
        startActivity(intent);
    }

    /** HolidayActivity takes the month as 1 to 12. */
    void btLeaves() {
        Intent intent = new Intent(this, HolidayActivity.class);
        intent.putExtra("Month", month + 1);
        // The year goes as text, not as a number.
        intent.putExtra("Year", String.valueOf(year));
        startActivity(intent);
    }

    private class PeriodListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reads both spinners rather than the reported position, because the same listener
            // serves both.
            int pickedMonth = spinnerMonth.getSelectedItemPosition();
            int pickedYear = years.get(spinnerYear.getSelectedItemPosition());
            // A selection that repeats the shown period, such as one a spinner reports when first
            // laid out, returns early so the month is not loaded twice.
            if (pickedMonth == month && pickedYear == year) return;
            month = pickedMonth;
            year = pickedYear;
            loadMonth();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
