/*
 * Covers the older expense screens by starting each activity directly in Robolectric and filling
 * its fields. Tests then check the totals on screen and the records that reach the test server's
 * "expense" store. Claims are seeded as ExpenseSummary extras or realtime-database entries, tasks
 * through Room, and travel rates through preferences. layOut forces a layout pass so rows can be
 * read by child index. sent finds the stored records by description, and
 * itemisedFormOverYesterdaysTasks readies the itemised form on a day that has tasks. Records
 * arrive asynchronously, so tests wait for them rather than checking at once.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Task;
import stubs.server.AppServer;

/**
 * The older expense screens, started directly with the extras their callers give (nothing in the
 * app opens the month list): the month list totals each day and opens its claims; the claim list
 * shows the month's claims of the realtime database and opens one; a new expense, a travel claim
 * that is not itemised and an itemised one built from the day's tasks reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderExpenseScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
        // Every test starts with "expenses" and "conveyances" set to 1.
        prefs.putInt2("expenses", 1);
        prefs.putInt2("conveyances", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void monthListTotalsEachDayAndOpensItsClaims() {
        // States -1, 1 and 0 show as pending, approved and rejected. The two claims on the 5th
        // share one day row, so three claims give two rows.
        ArrayList<ExpenseSummary> month = new ArrayList<>();
        month.add(expenseClaim("2026-03-05", -1, 100));
        month.add(expenseClaim("2026-03-05", 1, 40));
        month.add(expenseClaim("2026-03-02", 0, 70));
        Activity list = Robolectric.buildActivity(EmpExpensesActivity.class,
                new Intent(app, EmpExpensesActivity.class).putExtra("ExpenseMonthList", month)).setup().get();

        RecyclerView rows = layOut(list.findViewById(R.id.recyclerview));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Days in ascending order: the 2nd (rejected 70), then the 5th (pending 100, approved 40).
        assertEquals("70.0", text(rows.getChildAt(0), R.id.tv_expenses_rejected));
        assertEquals("100.0", text(rows.getChildAt(1), R.id.tv_expenses_pending));
        assertEquals("40.0", text(rows.getChildAt(1), R.id.tv_expenses_approved));

        // Tapping a day row starts the claim list for that day, passing the row's date string
        // unchanged in "Date".
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ExpenseSummaryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026-03-05", opened.getStringExtra("Date"));
    }

    @Test
    public void claimListShowsTheMonthsClaimsNewestFirstAndOpensOne() {
        ExpenseSummary older = expenseClaim("2026-03-02", -1, 70);
        ExpenseSummary newer = expenseClaim("2026-03-20", 1, 120);
        ExpenseSummary otherMonth = expenseClaim("2026-04-01", -1, 10);
        // Each claim is written under expenseSummary/41/<date>/<id>, including one dated April
        // that must not be listed for March.
        for (ExpenseSummary claim : List.of(older, newer, otherMonth)) {
            FirebaseDatabase.getInstance().getReference("expenseSummary/41/" + claim.date + "/" + claim.id).setValue(claim);
        }
        // The month is passed as the int 3 and the year as the string "2026". That leaves out
        // 2026-04-01, so two rows remain.
        Activity list = Robolectric.buildActivity(ExpenseSummaryActivity.class,
                new Intent(app, ExpenseSummaryActivity.class).putExtra("Month", 3).putExtra("Year", "2026")).setup().get();
        DashboardHost.idle();

        RecyclerView rows = layOut(list.findViewById(R.id.recyclerview));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The newest claim comes first: the 20th's approved 120 is row 0, and the 2nd's 70 is row
        // 1.
        assertEquals("2026-03-20", text(rows.getChildAt(0), R.id.txt_date));
        assertEquals(app.getString(R.string.approved), text(rows.getChildAt(0), R.id.txt_status));
        assertEquals("70", text(rows.getChildAt(1), R.id.txt_amount));

        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ExpenseActivity.class.getName(), opened.getComponent().getClassName());
        // The intent the list started is used to build ExpenseActivity, which must show the tapped
        // claim as pending with a total of 70.0.
        Activity claim = Robolectric.buildActivity(ExpenseActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.pending), ((TextView) claim.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("70.0", ((TextView) claim.findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    @Test
    public void aNewExpenseReachesTheServer() {
        // With no extras, the screen opens as a new, empty expense whose first amount row is
        // filled below.
        Activity form = Robolectric.buildActivity(ExpenseActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edtDescription)).setText("Client lunch");
        RecyclerView rows = layOut(form.findViewById(R.id.expenseRecyclerView));
        ((EditText) rows.getChildAt(0).findViewById(R.id.ed_expense_amount)).setText("350");
        // The total follows the typed amount straight away, so 350 is shown as 350.0.
        assertEquals("350.0", ((TextView) form.findViewById(R.id.txtTotalAmount)).getText().toString());

        form.findViewById(R.id.bt_save).performClick();
        // Saving closes the screen at once, while the record reaches the server later, so the test
        // waits for it below.
        assertTrue(form.isFinishing());

        DashboardHost.waitUntil(() -> !sent("Client lunch").isEmpty());
        String expenses = String.valueOf(sent("Client lunch").get(0).get("expenseExpenseInput"));
        // expenseExpenseInput is checked through its string form, looking for amountClaimed=350 in
        // that text.
        assertTrue(expenses, expenses.contains("amountClaimed=350"));
    }

    @Test
    public void aTravelClaimThatIsNotItemisedReachesTheServerAtTheCompanysRates() {
        // "cr" is 8, so 25 km of car distance makes 200, and adding the public amount of 40 gives
        // 240.00.
        prefs.putFloat2("cr", 8f);
        Activity form = Robolectric.buildActivity(NonItemizedConveyanceActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edtDescription)).setText("Dealer visits");
        ((EditText) form.findViewById(R.id.edtCarDistance)).setText("25");
        ((EditText) form.findViewById(R.id.edtPublicAmount)).setText("40");
        assertEquals("240.00", ((TextView) form.findViewById(R.id.calculatedAmount)).getText().toString());

        form.findViewById(R.id.bt_save).performClick();

        DashboardHost.waitUntil(() -> !sent("Dealer visits").isEmpty());
        String legs = String.valueOf(sent("Dealer visits").get(0).get("expenseConveyanceInput"));
        // The two parts are sent as separate entries: 200.0 with distanceClaimed 25.0 for the car,
        // and 40.0 for the public amount.
        assertTrue(legs, legs.contains("amountClaimed=200.0") && legs.contains("distanceClaimed=25.0"));
        assertTrue(legs, legs.contains("amountClaimed=40.0"));
    }

    @Test
    public void anItemisedTravelClaimTotalsTheLegsBetweenTheDaysTasks() throws Exception {
        // "cr" is 8 and "br" is 4, the values the car and bike legs below are costed with.
        prefs.putFloat2("cr", 8f);
        prefs.putFloat2("br", 4f);
        Activity form = itemisedFormOverYesterdaysTasks(3);
        RecyclerView legs = layOut(form.findViewById(R.id.recyclerview));
        // Three tasks make two legs: 10 km by car at 8, then 5 km by bike at 4.
        ((RadioButton) legs.getChildAt(0).findViewById(R.id.radioBtnCar)).setChecked(true);
        ((EditText) legs.getChildAt(0).findViewById(R.id.edtDistance)).setText("10");
        ((RadioButton) legs.getChildAt(1).findViewById(R.id.radioBtnBike)).setChecked(true);
        ((EditText) legs.getChildAt(1).findViewById(R.id.edtDistance)).setText("5");
        // The total is 80 for the car leg plus 20 for the bike leg, which gives 100.0.
        assertEquals("100.0", ((TextView) form.findViewById(R.id.txtTotalAmount)).getText().toString());

        ((EditText) form.findViewById(R.id.edtDescription)).setText("Beat travel");
        // Saving first asks for confirmation, and only the dialog's positive button sends the
        // claim.
        form.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DashboardHost.waitUntil(() -> !sent("Beat travel").isEmpty());
        String sentLegs = String.valueOf(sent("Beat travel").get(0).get("expenseConveyanceInput"));
        // Each leg is sent with its own amount, 80.0 and 20.0, rather than as one combined total.
        assertTrue(sentLegs, sentLegs.contains("amountClaimed=80.0") && sentLegs.contains("amountClaimed=20.0"));
    }

    @Test
    public void aLegsDistanceTypedFromItsDecimalPointIsTakenOnceItIsANumber() throws Exception {
        prefs.putFloat2("cr", 8f);
        // Two tasks give one leg, costed at "cr" 8 once it is set to car.
        Activity form = itemisedFormOverYesterdaysTasks(2);
        RecyclerView legs = layOut(form.findViewById(R.id.recyclerview));

        // Typing ".5" passes through ".", which is not a number yet.
        ((RadioButton) legs.getChildAt(0).findViewById(R.id.radioBtnCar)).setChecked(true);
        EditText distance = legs.getChildAt(0).findViewById(R.id.edtDistance);
        // The total must not fail on "." alone. It is taken once the text becomes ".5": 0.5 km at
        // 8 is 4.0.
        distance.setText(".");
        distance.setText(".5");
        assertEquals("4.0", ((TextView) form.findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    @Test
    public void aStoredItemisedClaimOpensReadOnlyWithItsTotal() {
        ExpenseSummary claim = new ExpenseSummary();
        // The claim has type 1, conveyanceType 1 and state 1, with two legs of 12.5 and 30.
        claim.type = 1;
        claim.conveyanceType = 1;
        claim.state = 1;
        claim.date = "2026-03-05";
        claim.description = "Beat travel";
        claim.conveyances = new ArrayList<>(List.of(leg(12.5), leg(30)));
        // The screen shows the legs once the server has the claim.
        Map<String, Object> stored = new java.util.LinkedHashMap<>();
        // The server record is stored under the same id as the claim passed in the extra.
        stored.put("expenseSummaryID", claim.id);
        stored.put("type", 1);
        stored.put("conveyanceType", 1);
        stored.put("status", 1);
        stored.put("date", claim.date);
        stored.put("description", claim.description);
        stored.put("createdTs", 1765700000000L);
        stored.put("lastModifiedTs", 1765700000000L);
        stored.put("newApprovalModel", 1);
        stored.put("employeeID", 41);
        stored.put("expenseExpenseDetails", new ArrayList<>());
        stored.put("expenseConveyanceDetails", new ArrayList<>());
        stored.put("authorizationInfo", new java.util.LinkedHashMap<>(Map.of("history", new ArrayList<>())));
        stored.put("_owner", 41);
        server.store().put("expense", claim.id, stored);
        Activity view = Robolectric.buildActivity(ItemizedConveyanceActivity.class,
                new Intent(app, ItemizedConveyanceActivity.class).putExtra("Conveyance", claim)).setup().get();
        RecyclerView legs = view.findViewById(R.id.recyclerview);
        // The legs arrive asynchronously, so the test waits until both are listed before checking
        // anything.
        DashboardHost.waitUntil(() -> legs.getAdapter().getItemCount() == 2);

        // The total is the sum of the legs, 12.5 + 30 = 42.5, and the toolbar shows the claim's
        // date.
        assertEquals("42.5", ((TextView) view.findViewById(R.id.txtTotalAmount)).getText().toString());
        assertEquals("2026-03-05", ((TextView) view.findViewById(R.id.tv_toolbar_text)).getText().toString());
        // A stored claim opens read-only: the save button is INVISIBLE, so it still takes up its
        // space, and the description is disabled.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btnSave).getVisibility());
        assertFalse(view.findViewById(R.id.edtDescription).isEnabled());
    }

    @Test
    public void anItemisedTravelClaimWithNothingToPayIsRefused() {
        // No date is picked, so the form has no legs and its total is zero.
        Activity form = Robolectric.buildActivity(ItemizedConveyanceActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edtDescription)).setText("No legs");

        form.findViewById(R.id.btnSave).performClick();

        android.app.Dialog refusal = ShadowDialog.getLatestDialog();
        // Saving is refused with amount_can_not_zero, and the form stays open.
        assertEquals(app.getString(R.string.amount_can_not_zero),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
    }

    private List<Map<String, Object>> sent(String description) {
        // Returns the records in the server's "expense" store whose description matches exactly;
        // the list is empty until the claim has been sent.
        return server.store().list("expense", r -> description.equals(r.get("description")));
    }

    private static ExpenseSummary expenseClaim(String date, int state, double amount) {
        // Builds a plain expense claim (type 0) holding one Food expense of the given amount; the
        // tests pass state as -1, 0 or 1.
        ExpenseSummary claim = new ExpenseSummary();
        claim.type = 0;
        claim.state = state;
        claim.date = date;
        claim.description = "Claim of " + date;
        Expense expense = new Expense();
        expense.amountClaimed = amount;
        expense.ec = "Food";
        claim.expenses = new ArrayList<>(List.of(expense));
        return claim;
    }

    private static Conveyance leg(double amount) {
        // Builds a leg of mode 3 with empty From and To, carrying only its amount.
        Conveyance leg = new Conveyance();
        leg.mode = 3;
        leg.amountClaimed = amount;
        leg.from = new fenbevia.co.in.sensephone.model.From();
        leg.to = new fenbevia.co.in.sensephone.model.To();
        return leg;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Stores {@code count} tasks checked in and out yesterday, an hour apart, opens the itemised travel form on
     * that day, and waits until it lists the legs between them.
     */
    private Activity itemisedFormOverYesterdaysTasks(int count) throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = DateFormats.DATE_FORMAT.format(yesterday.getTime());
        ExecutorService dbThread = Executors.newSingleThreadExecutor();
        for (int i = 0; i < count; i++) {
            Task task = new Task();
            task.taskID = "T" + i;
            task.date = day;
            task.taskDescription = "Visit " + i;
            // Task i checks in i hours after the current time of day yesterday and checks out 30
            // minutes later. With count 3, tasks T0, T1 and T2 start at +0 h, +1 h and +2 h.
            task.timeCheckedIn = yesterday.getTimeInMillis() + i * 3600000L;
            task.timeCheckedOut = task.timeCheckedIn + 1800000L;
            // Each upsert runs on one background thread, and get() waits for it. This keeps Room
            // off the main thread and stores every task before the form opens.
            dbThread.submit(() -> AppDatabase.getInstance(app).taskDao().upsert(task)).get();
        }
        dbThread.shutdown();

        Activity form = Robolectric.buildActivity(ItemizedConveyanceActivity.class).setup().get();
        // The calendar button opens a date picker. It is set to yesterday and confirmed so the
        // form loads that day's tasks.
        form.findViewById(R.id.bt_calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView legs = form.findViewById(R.id.recyclerview);
        // n tasks make n − 1 legs between consecutive tasks, so 3 tasks give 2 legs. The wait ends
        // once that many rows are listed.
        DashboardHost.waitUntil(() -> legs.getAdapter().getItemCount() == count - 1);
        return form;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Measures the list at exactly 1000 by 4000 pixels and lays it out, so it binds its rows
        // as children before getChildAt is used. 4000 is tall enough for the few rows these tests
        // show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
