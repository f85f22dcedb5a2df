/*
 * Robolectric tests of the expense tab's three pages (expense claims, travel claims and advances),
 * each run against a stub server. The helpers claim, addClaim, addConveyanceClaim and addAdvance
 * seed its store with records dated in the current month, which setUp computes. Preferences choose
 * which page the tab shows: setUp turns expenses on, while onlyGranted and the advance helpers
 * switch it off and turn another module on. Forms are reached through openAddForm from the tab's
 * add button, or through a listed item's view and its edit button. What was submitted is read back
 * from server.store(), found by description or by ID. Offline cases clear the shadow network and
 * stop the server, and waitUntil and settle let the app's background work land before each check.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.advances.AdvancesViewFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceViewFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseViewFragment;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The expense tab (nav_expense) shows the month's expense claims from the server with
 * their status totals, and its status filter keeps only the claims in the chosen state.
 * With conveyances on, the tab shows the month's travel claims. With advances on, it shows
 * the month's advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class ExpenseNavFragmentTest {

    /**
     * The stub server of the current test; setUp assigns it, tearDown stops it, and several tests
     * stop it earlier or restart it to cut the app off.
     */
    private AppServer server;
    /**
     * The current month as yyyy-MM, on which every seeded record's dates are built so the tab's
     * month view includes them.
     */
    private String month;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 turns March (2) into 03; %04d and %02d pad the
        // year and month with zeros.
        month = String.format("%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);

        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Expense claims are on by default; onlyGranted and the advance helpers set this back to 0
        // when a test needs another page.
        prefs.putInt2("expenses", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void expenseTabShowsTheMonthsClaimsAndTotalsAndFiltersThemByStatus() {
        // Status -1 is the pending claim and 1 the approved one, as the totals below show: 250
        // under pending and 400 under approved.
        addClaim("E1", -1, 250.0, "Lunch");
        addClaim("E2", 1, 400.0, "Hotel");

        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);

        // The list fills from the server asynchronously, so the test waits until the adapter holds
        // both claims.
        RecyclerView list = listShowing(activity, R.id.expenseRecyclerView, 2);
        // the stored claims come in twice (empty, then the server's two) on the app's pool, and the empty
        // one can land last and clear the totals until the tab's refresh; the totals are read once they show
        TextView pending = activity.findViewById(R.id.pendingTv);
        DashboardHost.waitUntil(() -> !"0".contentEquals(pending.getText()));
        // Amounts show with two decimals: 250 reads 250.00.
        assertEquals("250.00", pending.getText().toString());
        assertEquals("400.00", ((TextView) activity.findViewById(R.id.approvedTv)).getText().toString());
        // The problem list goes into the assertion message, so a failure names what ScreenCheck
        // found.
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());

        // The status filter keeps only the approved claim. Every reload of the list (a late
        // delivery of the stored claims, the tab's refresh 2 s after it opens) resets the filter,
        // so the list is read before the main thread runs again.
        activity.findViewById(R.id.spinnerDropDown).performClick();
        // The spinner opens a PopupMenu. Its click listener is called directly with the item at
        // index 2, whose title the next assertion expects to be the approved label.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        assertEquals(activity.getString(R.string.approved), ((TextView) activity.findViewById(R.id.spinnerDropDown)).getText().toString());
        // Only E2 is approved, so one claim is left, and the list stays visible rather than
        // turning into an empty state.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void conveyanceTabShowsTheMonthsTravelClaimsFromTheServer() {
        // Expenses off and conveyances on, so the tab opens on the travel claims page.
        onlyGranted("conveyances");
        addConveyanceClaim();

        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);

        // The conveyance list, not the expense list, is the one that fills, with the single seeded
        // claim.
        RecyclerView list = listShowing(activity, R.id.conveyanceRecyclerView, 1);
        // The seeded travel claim is pending (-1) at 120, so the whole 120 lands in the pending
        // total.
        assertEquals("120.00", ((TextView) activity.findViewById(R.id.pendingTv)).getText().toString());
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
    }

    @Test
    public void tappingAClaimOpensItsViewWithItsEvidence() {
        Map<String, Object> claim = claim("E2", -1, 400.0, "Hotel");
        // The evidence is stored as JSON text inside the record, not as a nested list, and holds
        // one photo that the view must parse into its list.
        claim.put("evidences", "[{\"photoID\":\"P1\",\"description\":\"Hotel bill\",\"photoURL\":\"41/P1.jpg\"}]");
        server.store().put("expense", "E2", claim);

        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.expenseRecyclerView, 1);
        // Laying out the list first makes its rows exist as children, so getChildAt(0) is the
        // claim's row.
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();

        // shownFragment asserts the dashboard now shows the claim's view before its layout is
        // read.
        View view = shownFragment(activity, ExpenseViewFragment.class).requireView();
        assertEquals("Hotel", ((TextView) view.findViewById(R.id.expenseDescription)).getText().toString());
        assertEquals("400.00", ((TextView) view.findViewById(R.id.claimedAmountText)).getText().toString());
        RecyclerView evidence = view.findViewById(R.id.imgRecyclerView);
        // The one photo in the record gives one evidence row, and the list is visible rather than
        // replaced by its empty state.
        assertEquals(1, evidence.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, evidence.getVisibility());
    }

    /** The view is read-only: a claim's uploaded image shows no delete button. */
    @Test
    public void aClaimsUploadedImageHasNoDeleteButtonInItsView() {
        Map<String, Object> claim = claim("E2", -1, 400.0, "Hotel");
        // A file upload rather than a photo, again as JSON text, with its extension given
        // separately.
        claim.put("fileUploads", "[{\"fileID\":\"F1\",\"description\":\"Hotel bill\",\"fileURL\":\"41/F1.jpg\",\"fileExt\":\".jpg\"}]");
        server.store().put("expense", "E2", claim);
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.expenseRecyclerView, 1);
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();

        RecyclerView evidence = shownFragment(activity, ExpenseViewFragment.class).requireView().findViewById(R.id.imgRecyclerView);
        DashboardHost.layOut(evidence);
        // The evidence list is laid out first so its first row exists; the row's cross button is
        // the delete control, which must stay hidden.
        assertEquals(View.GONE, evidence.getChildAt(0).findViewById(R.id.evidenceCrossBtn).getVisibility());
    }

    @Test
    public void tappingATravelClaimOpensItsViewWithItsLegs() {
        onlyGranted("conveyances");
        addConveyanceClaim();

        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.conveyanceRecyclerView, 1);
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();

        View view = shownFragment(activity, ConveyanceViewFragment.class).requireView();
        assertEquals("Market visit", ((TextView) view.findViewById(R.id.expenseDescription)).getText().toString());
        assertEquals("120.00", ((TextView) view.findViewById(R.id.claimedAmountText)).getText().toString());
        // The seeded claim's one leg has mode 1, distance 12 and 120 claimed, and the view shows
        // that 120 in the car field as well as in the claimed total.
        assertEquals("120.00", ((TextView) view.findViewById(R.id.carTv)).getText().toString());
    }

    @Test
    public void tappingAnAdvanceOpensItsViewFromTheStore() {
        // Only advances granted, so the tab opens on the advance page, whose list is recyclerView.
        onlyGranted("advances");
        addAdvance();

        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.recyclerView, 1);
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();

        View view = shownFragment(activity, AdvancesViewFragment.class).requireView();
        // The view's parent layout stays hidden until the advance is read, so the checks wait for
        // it to become visible.
        DashboardHost.waitUntil(() -> view.findViewById(R.id.parentLayout).getVisibility() == View.VISIBLE);
        assertEquals("Trade fair", ((TextView) view.findViewById(R.id.descriptionTv)).getText().toString());
        // 900 is the amount addAdvance stores by default, shown with two decimals.
        assertEquals("900.00", ((TextView) view.findViewById(R.id.claimedAmountTv)).getText().toString());
    }

    @Test
    public void addingAClaimWithAPhotoFromTheTabSendsItToTheServer() {
        // fillClaim opens the add form from the tab and fills the description and the first row's
        // amount.
        View form = fillClaim("Client lunch", "350");
        // The form's context is cast to reach the dashboard, whose shadow records the camera
        // launch and takes the answer.
        AppCompatActivity activity = (AppCompatActivity) form.getContext();

        // The evidence button opens the camera, whose preview answers with the photo taken.
        form.findViewById(R.id.bt_evidence).performClick();
        // The camera is started for result, so the launch is recorded rather than run; its target
        // is checked before answering.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GPSCameraActivity.class.getName(), camera.getComponent().getClassName());
        Photo photo = new Photo();
        photo.photoID = "P9";
        photo.description = "Bill";
        photo.photoURL = "41/P9.jpg";
        // The answer carries a Photo under "TaskSelfie" with ID P9, which the sent record's
        // evidences must then contain.
        shadowOf(activity).receiveResult(camera, 436, new Intent().putExtra("TaskSelfie", photo));
        form.findViewById(R.id.expenseSubmitBtn).performClick();

        // The test does not know the claim's ID, so the sent record is found by its description.
        DashboardHost.waitUntil(() -> !server.store().list("expense", r -> "Client lunch".equals(r.get("description"))).isEmpty());
        Map<String, Object> sent = server.store().list("expense", r -> "Client lunch".equals(r.get("description"))).get(0);
        assertTrue(String.valueOf(sent.get("evidences")).contains("P9"));
        // The expense rows are nested in the record and print as key=value, so
        // contains("amountClaimed=350") matches 350 and 350.0 alike; the record text is the
        // failure message.
        assertTrue(String.valueOf(sent.get("expenseExpenseInput")), String.valueOf(sent.get("expenseExpenseInput")).contains("amountClaimed=350"));
    }

    /**
     * After Submit the form closes once its sync is answered, and the tab lists the claim at its
     * amount; so again for a second claim, whose sync answers the first with it.
     */
    @Test
    public void aClaimsRequiredCustomFieldIsCheckedAndSentWithIt() {
        // One required Project text field is set up for the company before the form is built, so
        // the form builds it.
        requireProjectField();
        View form = fillClaim("Site visit", "80");
        // The empty field is refused first, then typed and sent; see
        // requiredFieldIsCheckedAndSent.
        requiredFieldIsCheckedAndSent(form, R.id.expenseSubmitBtn, "Site visit");
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        // The form closes onto the tab, which lists the one claim at 80.00, the same amount as the
        // pending total.
        claimsListed(activity, "80.00", "Site visit 80.00");

        // The tab's add button opens a second form from the same dashboard.
        activity.findViewById(R.id.topBar_add_btn).performClick();
        // The second form is filled in place; its rows list is expenseRecyclerView, as in
        // fillClaim.
        View second = formFilled(DashboardHost.awaitShown(activity, AddExpenseFragment.class).requireView(), R.id.expenseRecyclerView, "Depot visit", "45");
        RecyclerView fields = second.findViewById(R.id.customFieldsRv);
        // Custom fields appear after the form is built, so the test waits for their list before
        // laying it out and typing.
        DashboardHost.waitUntil(() -> fields.getVisibility() == View.VISIBLE && fields.getAdapter() != null);
        DashboardHost.layOut(fields);
        // Typed before submitting, so the second claim passes the required check at once.
        projectTyped(fields, "Depot opening");
        second.findViewById(R.id.expenseSubmitBtn).performClick();
        // Pending is now 80 + 45 = 125.00. The rows are compared sorted, so "Depot visit 45.00"
        // comes before "Site visit 80.00".
        claimsListed(activity, "125.00", "Depot visit 45.00", "Site visit 80.00");
    }

    /**
     * Submitted with no connection, the claim is kept on the phone: the form closes onto the tab,
     * which lists it, and the drawer's sync sends it with its custom field once the connection is back.
     */
    @Test
    public void aClaimSubmittedOfflineClosesTheFormAndIsSentWhenTheConnectionReturns() throws Exception {
        // WorkManager is started for this test so the drawer's sync work can run once it is asked
        // for.
        DashboardHost.startWorkManager();
        requireProjectField();
        View form = fillClaim("Toll", "65");
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        RecyclerView fields = form.findViewById(R.id.customFieldsRv);
        DashboardHost.waitUntil(() -> fields.getVisibility() == View.VISIBLE && fields.getAdapter() != null);
        DashboardHost.layOut(fields);
        projectTyped(fields, "Depot opening");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored when the connection returns.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The server's port is kept so the server can restart at the address the app already uses.
        int port = URI.create(server.restUrl()).getPort();
        // No active network and a stopped server: the phone sees itself offline, and the server is
        // out of reach as well.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();
        form.findViewById(R.id.expenseSubmitBtn).performClick();
        // Even offline the form closes, and the tab lists the claim from the phone at 65.00.
        claimsListed(activity, "65.00", "Toll 65.00");

        // The server comes back on the same port, and the saved network is restored, before the
        // sync is asked for.
        server.start(port);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sync, 0);
        // The WorkInfo of the work named syncOneTime; its ID is polled at the end of the test.
        WorkInfo sync = DashboardHost.meetConstraints("syncOneTime");
        DashboardHost.waitUntil(() -> !server.store().list("expense", r -> "Toll".equals(r.get("description"))).isEmpty());
        Map<String, Object> sent = server.store().list("expense", r -> "Toll".equals(r.get("description"))).get(0);
        // The custom field's typed value travels with the claim inside customFieldsComplex.
        assertTrue(String.valueOf(sent.get("customFieldsComplex")), String.valueOf(sent.get("customFieldsComplex")).contains("fieldValue=Depot opening"));
        assertTrue(String.valueOf(sent.get("expenseExpenseInput")), String.valueOf(sent.get("expenseExpenseInput")).contains("amountClaimed=65"));
        // the full sync runs to its end before the next test starts
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> WorkManager.getInstance(activity).getWorkInfoById(sync.getId()).get().getState().isFinished()));
    }

    /**
     * Submitted online while the server cannot be reached, the claim's sync fails: the form stays
     * open with Submit enabled again and says the claim is not synced.
     */
    @Test
    public void aClaimWhoseSyncCannotReachTheServerKeepsTheFormOpenAndSaysSo() {
        View form = fillClaim("Parking", "40");
        // Stopped after the form is filled but with the network left on, so the app tries to sync
        // and fails to reach the server.
        server.stop();
        form.findViewById(R.id.expenseSubmitBtn).performClick();

        // Submit is enabled again once the failed sync returns, which is what the wait looks for.
        DashboardHost.waitUntil(() -> form.findViewById(R.id.expenseSubmitBtn).isEnabled());
        // Every shown dialog is searched, since the latest need not be the alert; only a showing
        // AlertDialog titled "Expense not synced" counts.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && "Expense not synced".equals(((TextView) d.findViewById(R.id.alertTitle)).getText().toString())));
        // Still attached to the window, so the form was not closed.
        assertTrue(form.isAttachedToWindow());
    }

    /** The form closed: the expense page lists the claims (description and amount) and their pending total. */
    private static void claimsListed(AppCompatActivity activity, String pending, String... claims) {
        // Waits for the tab before laying out the nav host, so the list's rows exist as children.
        DashboardHost.awaitShown(activity, ExpenseNavFragment.class);
        DashboardHost.layOut(activity.findViewById(R.id.nav_host_fragment_content_main));
        // Each poll looks the list up again and rebuilds "description amount" for every row shown.
        DashboardHost.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.expenseRecyclerView);
            List<String> listed = new ArrayList<>();
            // The null check lets polling go on while the list is not yet in the layout.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                listed.add(((TextView) row.findViewById(R.id.expenseDescription)).getText() + " " + ((TextView) row.findViewById(R.id.reimburse_amount)).getText());
            }
            // Sorted in natural string order, so callers must pass the expected rows already
            // sorted.
            listed.sort(null);
            // The rows and the pending total must both match in the same poll.
            return listed.equals(Arrays.asList(claims))
                    && pending.equals(((TextView) activity.findViewById(R.id.pendingTv)).getText().toString());
        });
    }

    @Test
    public void aTravelClaimsRequiredCustomFieldIsCheckedAndSentWithIt() {
        requireProjectField();
        // openTravelClaimForm grants only conveyances, so the required field is checked on the
        // travel claim form.
        View form = openTravelClaimForm();
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText("Depot run");
        ((TextInputLayout) form.findViewById(R.id.publicTransport)).getEditText().setText("40");
        // The travel form has its own submit button, passed in so the shared helper can press it.
        requiredFieldIsCheckedAndSent(form, R.id.conveyanceSubmitBtn, "Depot run");
    }

    /** The company's expense custom fields ("cExpensesF", for expense and travel claims): one required text field. */
    private static void requireProjectField() {
        // The field list as JSON: field F8, Project, varchar, writable, active and required, first
        // in sequence.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("cExpensesF",
                "[{\"fieldID\":\"F8\",\"fieldName\":\"Project\",\"dataType\":\"varchar\",\"write\":1,\"active\":1,\"isRequired\":1,\"sequence\":1}]");
    }

    /**
     * On a filled claim form, the required "Project" field left empty stops the claim; typed in,
     * it goes to the server with the claim.
     */
    private void requiredFieldIsCheckedAndSent(View form, int submitId, String description) {
        // The fields list fills after the form is built, so it is awaited and laid out before its
        // row is used.
        RecyclerView fields = form.findViewById(R.id.customFieldsRv);
        DashboardHost.waitUntil(() -> fields.getVisibility() == View.VISIBLE && fields.getAdapter() != null);
        DashboardHost.layOut(fields);

        // Left empty, the field stops the claim.
        form.findViewById(submitId).performClick();
        // The refusal is a toast shown within the click, so it is read at once.
        assertEquals("Project is required", ShadowToast.getTextOfLatestToast());
        // settle gives any send already started time to arrive, so an empty store really means
        // nothing was sent.
        settle();
        assertTrue(server.store().list("expense", r -> description.equals(r.get("description"))).isEmpty());

        // Typed into the same field, so the second submit must pass.
        projectTyped(fields, "Depot opening");
        form.findViewById(submitId).performClick();

        // Found by description, as the test does not know the claim's ID.
        DashboardHost.waitUntil(() -> !server.store().list("expense", r -> description.equals(r.get("description"))).isEmpty());
        Map<String, Object> sent = server.store().list("expense", r -> description.equals(r.get("description"))).get(0);
        assertTrue(String.valueOf(sent.get("customFieldsComplex")), String.valueOf(sent.get("customFieldsComplex")).contains("fieldValue=Depot opening"));
    }

    /** Types the value into the claim form's "Project" field. */
    private static void projectTyped(RecyclerView fields, String value) {
        // The row holds the field the builder made: a frame around its text box.
        ViewGroup row = fields.getChildAt(0).findViewById(R.id.layout_blank);
        ((TextInputLayout) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getEditText().setText(value);
    }

    /** Opens the add-claim form from the expense page and fills in the description and one expense of the amount. */
    private static View fillClaim(String description, String amount) {
        // Opens the add form from the expense page and fills it through formFilled, with its rows
        // in expenseRecyclerView.
        return formFilled(openAddForm(R.id.expenseRecyclerView, AddExpenseFragment.class).requireView(), R.id.expenseRecyclerView, description, amount);
    }

    /** The add form with the description and, in the first row of its rows list, the amount filled in. */
    private static View formFilled(View form, int rowsId, String description, String amount) {
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText(description);
        // Laying out the rows list makes its first row a child, which is where the amount goes.
        RecyclerView rows = form.findViewById(rowsId);
        DashboardHost.layOut(rows);
        ((TextInputLayout) rows.getChildAt(0).findViewById(R.id.amountEt)).getEditText().setText(amount);
        // Returns the same form view, so callers can go on to submit it.
        return form;
    }

    @Test
    public void addingATravelClaimFromTheTabSendsItsLegsAtTheCompanysRates() {
        // cr is set to 8 per unit: 25 by car gives 200, which with 40 by public transport makes
        // the 240.00 shown.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putFloat2("cr", 8f);
        View form = openTravelClaimForm();
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText("Dealer visits");
        ((TextInputLayout) form.findViewById(R.id.carEt)).getEditText().setText("25");
        ((TextInputLayout) form.findViewById(R.id.publicTransport)).getEditText().setText("40");
        // Read before submitting, so the calculated total must follow the fields as they are
        // typed.
        assertEquals("240.00", ((TextView) form.findViewById(R.id.calculatedAmount)).getText().toString());
        form.findViewById(R.id.conveyanceSubmitBtn).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("expense", r -> "Dealer visits".equals(r.get("description"))).isEmpty());
        String legs = String.valueOf(server.store().list("expense", r -> "Dealer visits".equals(r.get("description"))).get(0).get("expenseConveyanceInput"));
        // The car leg goes out at 25 × 8 = 200.0 with distance 25.0, and the public transport leg
        // goes out at 40.0.
        assertTrue(legs, legs.contains("amountClaimed=200.0") && legs.contains("distanceClaimed=25.0"));
        assertTrue(legs, legs.contains("amountClaimed=40.0"));
    }

    /** Opens the add-claim form from the conveyance page (only conveyances granted). */
    private static View openTravelClaimForm() {
        // onlyGranted must run before the tab opens, so the tab shows the conveyance page.
        onlyGranted("conveyances");
        return openAddForm(R.id.conveyanceRecyclerView, NonItemizedAddConveyanceFragment.class).requireView();
    }

    /** Opens the expense tab, waits for the page that lists into pageListId and taps its add button: the form shown. */
    private static Fragment openAddForm(int pageListId, Class<? extends Fragment> formType) {
        // Waits for the page's list adapter, so the page has loaded before the add button is
        // tapped.
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = activity.findViewById(pageListId);
        DashboardHost.waitUntil(() -> list.getAdapter() != null);
        activity.findViewById(R.id.topBar_add_btn).performClick();
        // idle lets the navigation to the form run before shownFragment checks its type.
        DashboardHost.idle();
        return shownFragment(activity, formType);
    }

    @Test
    public void addingAnAdvanceFromTheTabSendsItToTheServer() {
        // Fills an advance for today at 1500, with Travel and Food as the company's categories.
        View form = fillAdvanceForToday("Trade fair travel", "1500");
        form.findViewById(R.id.submitButton).performClick();
        // The form asks before it submits the total.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("advance", r -> "Trade fair travel".equals(r.get("description"))).isEmpty());
        Map<String, Object> sent = server.store().list("advance", r -> "Trade fair travel".equals(r.get("description"))).get(0);
        // The English locale keeps the yyyy-MM-dd pattern in plain digits, so the text compares
        // with the dates sent.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(new java.util.Date());
        assertEquals(today, sent.get("fromDate"));
        // The picker was confirmed on its default selection, so the range starts and ends today.
        assertEquals(today, sent.get("toDate"));
        // The row's proposed amount, read from the record's printed text.
        assertTrue(String.valueOf(sent), String.valueOf(sent).contains("amountProposed=1500"));

        // The form closes and the tab lists the advance, pending; once the company approves it
        // (its status on the server), the tab opened again reads the month from the server and
        // shows it approved.
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        // After the confirmation the form closes onto the tab, which lists the advance as pending.
        DashboardHost.awaitShown(activity, ExpenseNavFragment.class);
        advanceListed(activity, "Trade fair travel", activity.getString(R.string.pending));
        // The answer to its sync parses, so the phone marks it synced.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The advance counts as synced once the database holds no unsynced advance.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.advanceDao().getAllUnSyncedAdvances()).isEmpty());
        // Only status is given, with the ID taken from the sent record; the listing checked next
        // still expects the description, so the stored record keeps its other fields.
        server.store().put("advance", String.valueOf(sent.get("advanceSummaryID")), new LinkedHashMap<>(Map.of("status", 1)));
        // A fresh open of the tab reads the month from the server and so shows the new status.
        advanceListed(DashboardHost.open(R.id.nav_expense), "Trade fair travel", activity.getString(R.string.approved));
    }

    /** The advance page lists one advance, of this description and status. */
    private static void advanceListed(AppCompatActivity activity, String description, String status) {
        // Polls until exactly one row is shown with both the description and the status matching.
        DashboardHost.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Null before the list is in the layout; any count other than one fails the poll.
            if (list == null || list.getChildCount() != 1) {
                return false;
            }
            View row = list.getChildAt(0);
            return description.equals(((TextView) row.findViewById(R.id.description)).getText().toString())
                    && status.equals(((TextView) row.findViewById(R.id.statusTv)).getText().toString());
        });
    }

    @Test
    public void anAdvancesCustomFieldIsSentWithIt() {
        // the company's advance form has one text field
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("cAdvancesF",
                "[{\"fieldID\":\"F7\",\"fieldName\":\"Purpose\",\"dataType\":\"varchar\",\"write\":1,\"active\":1,\"sequence\":1}]");
        View form = fillAdvanceForToday("Trade fair travel", "1500");
        RecyclerView fields = form.findViewById(R.id.customFieldsRv);
        // Laying out the fields list makes its first row a child.
        DashboardHost.layOut(fields);
        // The row holds the field the builder made: a frame around its text box.
        ViewGroup row = fields.getChildAt(0).findViewById(R.id.layout_blank);
        // The field the builder made is a frame around a TextInputLayout, whose edit text takes
        // the value.
        TextInputLayout purpose = (TextInputLayout) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        purpose.getEditText().setText("Booth rent");
        form.findViewById(R.id.submitButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Found by description, as the test does not know the advance's ID.
        DashboardHost.waitUntil(() -> !server.store().list("advance", r -> "Trade fair travel".equals(r.get("description"))).isEmpty());
        Map<String, Object> sent = server.store().list("advance", r -> "Trade fair travel".equals(r.get("description"))).get(0);
        // The typed value travels inside customFieldsComplex.
        assertTrue(String.valueOf(sent.get("customFieldsComplex")), String.valueOf(sent.get("customFieldsComplex")).contains("Booth rent"));
    }

    /** Turning the phone while an option field's picker is open rebuilds the form and closes the picker. */
    @Test
    public void turningThePhoneWithAnAdvancesOptionPickerOpenClosesThePicker() {
        // One dropDown field with two options, which opens a picker rather than taking typed text.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("cAdvancesF",
                "[{\"fieldID\":\"F8\",\"fieldName\":\"Paid by\",\"dataType\":\"dropDown\",\"write\":1,\"active\":1,\"sequence\":1,"
                        + "\"options\":[{\"optionID\":1,\"optionValue\":\"Cash\"},{\"optionID\":2,\"optionValue\":\"Card\"}]}]");
        View form = fillAdvanceForToday("Trade fair travel", "1500");
        RecyclerView fields = form.findViewById(R.id.customFieldsRv);
        DashboardHost.layOut(fields);
        // The field's frame sits in the first row's layout_blank.
        ViewGroup row = fields.getChildAt(0).findViewById(R.id.layout_blank);
        // The field's frame holds its text box and, over it, the view that opens the picker.
        ((ViewGroup) row.getChildAt(0)).getChildAt(1).performClick();
        // idle lets the picker dialog show before it is checked.
        DashboardHost.idle();
        assertTrue("the picker is open", optionPickerShowing());

        ((AppCompatActivity) form.getContext()).recreate();
        // idle runs the rebuild that recreate starts.
        DashboardHost.idle();

        // After the rebuild no picker dialog is left showing.
        assertFalse("the picker is still open", optionPickerShowing());
    }

    /**
     * A showing dialog with a searchView inside counts as the option picker; any other dialog does
     * not.
     */
    private static boolean optionPickerShowing() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.searchView) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anAdvanceOverTheCompanysDailyAllowanceIsRefusedAndNotSent() {
        // One company limit of 1000 with period 0; the 1500 proposed exceeds it by 500.
        new SensephonePreferences(RuntimeEnvironment.getApplication())
                .putString2("expenseCategoriesLimits", "{\"companyLevelLimit\":{\"period\":0,\"limit\":1000.0}}");
        View form = fillAdvanceForToday("Trade fair travel", "1500");
        // Submit is refused before any confirmation dialog appears.
        form.findViewById(R.id.submitButton).performClick();

        // The limit and the excess are shown as doubles: 1000.0 and 500.0.
        assertEquals("You have exceeded your daily allowance of 1000.0 by 500.0", ShadowToast.getTextOfLatestToast());
        // settle lets any send already started arrive before the store is checked empty.
        settle();
        assertTrue(server.store().list("advance", r -> true).isEmpty());
    }

    /** A travel advance's car leg counts against the company's car allowance. */
    @Test
    public void aTravelAdvanceOverTheCarAllowanceIsRefusedAndNotSent() {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // A limit of 100 on Car alone, with period 0. With cr at 8, 25 by car comes to 200, over
        // the car limit.
        prefs.putString2("conveyanceCategoriesLimits", "{\"specificLimits\":[{\"categoryName\":\"Car\",\"period\":0,\"limit\":100.0}]}");
        prefs.putFloat2("cr", 8f);
        // The expense amount is left empty, so only the car leg carries money.
        View form = fillAdvanceForToday("Dealer visits", "");
        RadioButton travel = form.findViewById(R.id.conveyanceRb);
        // The radio is marked pressed before the click, as a touch leaves it.
        travel.setPressed(true);
        travel.performClick();
        // The travel category section appears once travel is chosen, and the car field is used
        // only after it shows.
        DashboardHost.waitUntil(() -> form.findViewById(R.id.include_conveyance_category).getVisibility() == View.VISIBLE);
        ((TextInputLayout) form.findViewById(R.id.carEt)).getEditText().setText("25");
        form.findViewById(R.id.submitButton).performClick();

        String refusal = String.valueOf(ShadowToast.getTextOfLatestToast());
        // Only the wording around the amounts is pinned: the start of the message and the Car
        // category.
        assertTrue(refusal, refusal.startsWith("You have exceeded your daily allowance of") && refusal.contains(" for Car by "));
        settle();
        assertTrue(server.store().list("advance", r -> true).isEmpty());
    }

    /** Back pressed before the advance's view has read it: the advance page is back and the app stays up. */
    @Test
    public void leavingAnAdvanceBeforeItIsReadKeepsTheApp() {
        onlyGranted("advances");
        addAdvance();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.recyclerView, 1);
        DashboardHost.layOut(list);
        // The nav host's child fragment manager holds the tab's screens, so its pending
        // transactions can be run at once.
        FragmentManager screens = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager();

        list.getChildAt(0).performClick();
        // Runs the move to the advance's view at once, so the view exists but has not yet read the
        // advance.
        screens.executePendingTransactions();
        shownFragment(activity, AdvancesViewFragment.class);
        // Back is pressed straight away, before the read can finish.
        activity.getOnBackPressedDispatcher().onBackPressed();
        screens.executePendingTransactions();
        // settle lets the read finish after the view has gone; an exception it raised on the main
        // thread would fail the test.
        settle();
        // The advance's view is no longer the one shown.
        assertFalse(DashboardHost.shown(activity) instanceof AdvancesViewFragment);
    }

    @Test
    public void editingAPendingAdvanceFromItsViewSendsTheChange() {
        // Stores A1: Trade fair, 900, pending.
        addAdvance();
        View form = openStoredAdvanceForEditing();
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText("Trade fair, two days");
        // Only the description changed, so the amount must go out as stored.
        submitAdvanceEdit(form);

        // The edit keeps the advance's ID, so the record is read by A1.
        DashboardHost.waitUntil(() -> "Trade fair, two days".equals(server.store().get("advance", "A1").get("description")));
        // The amount goes out unchanged at 900.
        assertTrue(String.valueOf(server.store().get("advance", "A1")), String.valueOf(server.store().get("advance", "A1")).contains("amountProposed=900"));
    }

    @Test
    public void anAmountOfAThousandOrMoreShownInTheAdvanceFormIsReadWhenTheUserChangesIt() {
        // A stored amount of 1200, four digits.
        addAdvance(1200.0);
        View form = openStoredAdvanceForEditing();
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        DashboardHost.layOut(rows);
        // The row shows the stored 1200; the user turns its 2 into a 5.
        Editable amount = ((TextInputLayout) rows.getChildAt(0).findViewById(R.id.amountEt)).getEditText().getText();
        // Only the first 2 of the shown text is changed, so 1200 becomes 1500 in whatever form the
        // row displays it, and the form must read its own display back.
        int two = amount.toString().indexOf('2');
        amount.replace(two, two + 1, "5");
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText("Trade fair, bigger stand");
        submitAdvanceEdit(form);

        DashboardHost.waitUntil(() -> "Trade fair, bigger stand".equals(server.store().get("advance", "A1").get("description")));
        // The server gets 1500, not the stored 1200.
        assertTrue(String.valueOf(server.store().get("advance", "A1")), String.valueOf(server.store().get("advance", "A1")).contains("amountProposed=1500"));
    }

    /** Opens the stored pending advance from the advance page and its view's edit button, as the user does. */
    private View openStoredAdvanceForEditing() {
        // Travel and Food as the company's categories.
        return openStoredAdvanceForEditing(new String[]{"Travel", "Food"});
    }

    private View openStoredAdvanceForEditing(String[] categories) {
        // Advances on and expenses off, so the tab opens on the advance page.
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("expenses", 0);
        prefs.putInt2("advances", 1);
        // setEckValues sets the company's expense categories from the array; an empty array names
        // none.
        prefs.setEckValues(categories);
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.recyclerView, 1);
        // settle before the tap, so a late reload of the list does not swap the row under it.
        settle();
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();

        // A synced pending advance is checked against the server's copy before the form opens.
        View edit = activity.findViewById(R.id.topBar_edit_btn);
        // The edit button shows only after the server check, so it is awaited.
        DashboardHost.waitUntil(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        // The form counts as open once it shows the stored description, Trade fair, not merely
        // once it is the fragment shown.
        DashboardHost.waitUntil(() -> DashboardHost.shown(activity) instanceof AddAdvanceFragment && DashboardHost.shown(activity).getView() != null
                && "Trade fair".equals(((TextInputLayout) DashboardHost.shown(activity).getView().findViewById(R.id.descriptionEt)).getEditText().getText().toString()));
        return DashboardHost.shown(activity).requireView();
    }

    /** Submits the edited advance: the form checks the server's copy, then asks before it submits. */
    private static void submitAdvanceEdit(View form) {
        // Submitting runs the server check first; the wait holds until the confirmation dialog's
        // positive button is visible.
        form.findViewById(R.id.submitButton).performClick();
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Opens the add-advance form from the advance page and fills it in: today as the range in the
     * date picker, the description and one expense of the amount.
     */
    private View fillAdvanceForToday(String description, String amount) {
        return fillAdvanceForToday(description, amount, new String[]{"Travel", "Food"});
    }

    private View fillAdvanceForToday(String description, String amount, String[] categories) {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("expenses", 0);
        prefs.putInt2("advances", 1);
        // the company's expense categories, as its settings give them
        prefs.setEckValues(categories);
        // Opens the advance page's add form; the page's list is recyclerView.
        Fragment advanceForm = openAddForm(R.id.recyclerView, AddAdvanceFragment.class);
        AppCompatActivity activity = (AppCompatActivity) advanceForm.requireActivity();
        View form = advanceForm.requireView();
        // The start date opens a MaterialDatePicker on the dashboard.
        form.findViewById(R.id.startDateTv).performClick();
        DashboardHost.idle();
        // The picker is found on the dashboard's fragment manager by its tag.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) activity.getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        // Confirming keeps the picker's default selection, today.
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        // The range's day count shows once the month's advances are read.
        TextView days = form.findViewById(R.id.date_range);
        // Polls until the range reads 1 day.
        DashboardHost.waitUntil(() -> "1 day".equals(days.getText().toString()));
        // The advance form's rows list is recycler_view.
        return formFilled(form, R.id.recycler_view, description, amount);
    }

    @Test
    public void editingAPendingClaimFromItsViewSendsTheChangeAndTheViewShowsIt() {
        // Stores E2, pending Hotel at 400.
        addClaim("E2", -1, 400.0, "Hotel");
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, R.id.expenseRecyclerView, 1);
        // settle so a late reload of the list is done before the tap.
        settle();
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();

        // A synced pending claim is checked against the server's copy before the form opens.
        View edit = activity.findViewById(R.id.topBar_edit_btn);
        // Checked at once here, unlike the advance view, where the button is awaited.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // awaitShown waits for the form, which opens after the server check.
        View form = DashboardHost.awaitShown(activity, AddExpenseFragment.class).requireView();
        TextInputLayout description = form.findViewById(R.id.descriptionEt);
        // The form opens with the stored description.
        assertEquals("Hotel", description.getEditText().getText().toString());
        description.getEditText().setText("Hotel, two nights");
        form.findViewById(R.id.expenseSubmitBtn).performClick();

        // The edited description reaches the server's E2.
        DashboardHost.waitUntil(() -> "Hotel, two nights".equals(server.store().get("expense", "E2").get("description")));
        // Then the form closes back onto the claim's view, which must show the new text.
        DashboardHost.waitUntil(() -> {
            Fragment shown = DashboardHost.shown(activity);
            return shown instanceof ExpenseViewFragment && shown.getView() != null
                    && "Hotel, two nights".equals(((TextView) shown.getView().findViewById(R.id.expenseDescription)).getText().toString());
        });
    }

    /**
     * Turning the phone while a claim's edit waits for the server's copy, which an admin has
     * changed since: the claim's view is back and the app stays up.
     */
    @Test
    public void turningThePhoneWhileAClaimsEditIsCheckedKeepsTheApp() {
        addClaim("E2", -1, 400.0, "Hotel");
        AppCompatActivity activity = openFirstClaim(R.id.expenseRecyclerView, ExpenseViewFragment.class);
        // The server's copy is now approved and has a later lastModifiedTs than the seeded record,
        // so it differs from what the view read.
        Map<String, Object> approved = claim("E2", 1, 400.0, "Hotel");
        approved.put("lastModifiedTs", 1765800000000L);
        server.store().put("expense", "E2", approved);

        activity.findViewById(R.id.topBar_edit_btn).performClick();
        // The activity is rebuilt right after the edit tap, while the server check is still
        // outstanding.
        activity.recreate();
        DashboardHost.idle();
        settle();

        // turned() gives the rebuilt dashboard, which must show the claim's view again.
        assertTrue(DashboardHost.shown(turned()) instanceof ExpenseViewFragment);
    }

    /** Turning the phone while a travel claim's edit waits for the server's copy: the claim's view is back and the app stays up. */
    @Test
    public void turningThePhoneWhileATravelClaimsEditIsCheckedKeepsTheApp() {
        onlyGranted("conveyances");
        addConveyanceClaim();
        AppCompatActivity activity = openFirstClaim(R.id.conveyanceRecyclerView, ConveyanceViewFragment.class);

        activity.findViewById(R.id.topBar_edit_btn).performClick();
        activity.recreate();
        DashboardHost.idle();
        settle();

        assertTrue(DashboardHost.shown(turned()) instanceof ConveyanceViewFragment);
    }

    /** The dashboard the phone turned to. */
    private static AppCompatActivity turned() {
        // The resumed activity after the rebuild; the test's earlier reference points to the
        // destroyed one.
        return (AppCompatActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    /** Opens the expense tab and taps the only claim of the list; returns the dashboard showing the claim's view. */
    private static AppCompatActivity openFirstClaim(int listId, Class<? extends Fragment> viewType) {
        // Opens the tab, waits for one item, settles so late reloads are done, then lays out and
        // taps row 0.
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        RecyclerView list = listShowing(activity, listId, 1);
        settle();
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();
        // Asserts the claim's view of the expected type is shown.
        shownFragment(activity, viewType);
        return activity;
    }

    /** Approved on the server after the view read it: tapping edit shows the server's copy, with the bill it now has. */
    @Test
    public void aClaimChangedOnTheServerShowsItsNewEvidenceWhenEditIsTapped() {
        addClaim("E2", -1, 400.0, "Hotel");
        AppCompatActivity activity = openFirstClaim(R.id.expenseRecyclerView, ExpenseViewFragment.class);
        View view = DashboardHost.shown(activity).requireView();
        RecyclerView evidence = view.findViewById(R.id.imgRecyclerView);
        // The view first shows its empty-evidence state, as the seeded claim has no evidence.
        assertEquals(View.VISIBLE, view.findViewById(R.id.evidence_empty_list).getVisibility());

        Map<String, Object> approved = claim("E2", 1, 400.0, "Hotel");
        // The later lastModifiedTs marks the server's copy as changed, and that copy now holds one
        // photo.
        approved.put("lastModifiedTs", 1765800000000L);
        approved.put("evidences", "[{\"photoID\":\"P1\",\"description\":\"Hotel bill\",\"photoURL\":\"41/P1.jpg\"}]");
        server.store().put("expense", "E2", approved);
        activity.findViewById(R.id.topBar_edit_btn).performClick();
        TextView status = view.findViewById(R.id.statusTv);
        // The view shows the server's copy once its status reads approved.
        DashboardHost.waitUntil(() -> activity.getString(R.string.approved).contentEquals(status.getText()));
        DashboardHost.layOut(evidence);

        assertEquals(View.VISIBLE, evidence.getVisibility());
        // One evidence row, with the empty state hidden.
        assertEquals(1, evidence.getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.evidence_empty_list).getVisibility());
    }

    /** Approved on the server after the view read it: tapping edit shows the travel claim's server copy, with the ticket it now has. */
    @Test
    public void aTravelClaimChangedOnTheServerShowsItsNewEvidenceWhenEditIsTapped() {
        onlyGranted("conveyances");
        addConveyanceClaim();
        AppCompatActivity activity = openFirstClaim(R.id.conveyanceRecyclerView, ConveyanceViewFragment.class);
        View view = DashboardHost.shown(activity).requireView();
        RecyclerView evidence = view.findViewById(R.id.imgRecyclerView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.evidence_empty_list).getVisibility());

        // Copied from the stored C1 so its legs are kept; status, timestamp and evidence are
        // changed on the copy.
        Map<String, Object> approved = new LinkedHashMap<>(server.store().get("expense", "C1"));
        approved.put("status", 1);
        approved.put("lastModifiedTs", 1765800000000L);
        approved.put("evidences", "[{\"photoID\":\"P1\",\"description\":\"Bus ticket\",\"photoURL\":\"41/P1.jpg\"}]");
        server.store().put("expense", "C1", approved);
        activity.findViewById(R.id.topBar_edit_btn).performClick();
        TextView status = view.findViewById(R.id.statusTv);
        DashboardHost.waitUntil(() -> activity.getString(R.string.approved).contentEquals(status.getText()));
        DashboardHost.layOut(evidence);

        assertEquals(View.VISIBLE, evidence.getVisibility());
        assertEquals(1, evidence.getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.evidence_empty_list).getVisibility());
    }

    /** A claim of the older approval model, changed on the server while still pending: edit opens its form with the server's copy. */
    @Test
    public void anOlderModelClaimChangedOnTheServerOpensItsFormWithTheServersCopy() {
        Map<String, Object> claim = claim("E2", -1, 400.0, "Hotel");
        // newApprovalModel 0 marks the older approval model.
        claim.put("newApprovalModel", 0);
        server.store().put("expense", "E2", claim);
        AppCompatActivity activity = openFirstClaim(R.id.expenseRecyclerView, ExpenseViewFragment.class);

        // Copied, so the record's other fields stay as stored.
        Map<String, Object> changed = new LinkedHashMap<>(claim);
        changed.put("description", "Hotel, two nights");
        changed.put("lastModifiedTs", 1765800000000L);
        server.store().put("expense", "E2", changed);
        activity.findViewById(R.id.topBar_edit_btn).performClick();

        // The form opens, not the view, and shows the server's description.
        View form = DashboardHost.awaitShown(activity, AddExpenseFragment.class).requireView();
        assertEquals("Hotel, two nights", ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().getText().toString());
    }

    /** A travel claim of the older approval model, changed on the server while still pending: edit opens its form with the server's copy. */
    @Test
    public void anOlderModelTravelClaimChangedOnTheServerOpensItsFormWithTheServersCopy() {
        onlyGranted("conveyances");
        addConveyanceClaim();
        // Only newApprovalModel is given here; the claim is still listed and opened afterwards, so
        // its other stored fields stay.
        server.store().put("expense", "C1", Map.of("newApprovalModel", 0));
        AppCompatActivity activity = openFirstClaim(R.id.conveyanceRecyclerView, ConveyanceViewFragment.class);

        Map<String, Object> changed = new LinkedHashMap<>(server.store().get("expense", "C1"));
        changed.put("description", "Market and depot visit");
        changed.put("lastModifiedTs", 1765800000000L);
        server.store().put("expense", "C1", changed);
        activity.findViewById(R.id.topBar_edit_btn).performClick();

        View form = DashboardHost.awaitShown(activity, NonItemizedAddConveyanceFragment.class).requireView();
        assertEquals("Market and depot visit", ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().getText().toString());
    }

    /** A claim edited offline is not on the server yet: edit, still offline, opens its form again. */
    @Test
    public void aClaimEditedOfflineOpensItsFormAgainWhileStillOffline() {
        addClaim("E2", -1, 400.0, "Hotel");
        AppCompatActivity activity = openFirstClaim(R.id.expenseRecyclerView, ExpenseViewFragment.class);
        // The edit form opens online first.
        activity.findViewById(R.id.topBar_edit_btn).performClick();
        View form = DashboardHost.awaitShown(activity, AddExpenseFragment.class).requireView();

        // Offline only after the form is open.
        goOffline(activity);
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText("Hotel, two nights");
        form.findViewById(R.id.expenseSubmitBtn).performClick();
        // Submitted offline, the edit closes onto the view with the new description.
        DashboardHost.waitUntil(() -> {
            Fragment shown = DashboardHost.shown(activity);
            return shown instanceof ExpenseViewFragment && shown.getView() != null
                    && "Hotel, two nights".equals(((TextView) shown.getView().findViewById(R.id.expenseDescription)).getText().toString());
        });
        // A second edit tap, still offline.
        activity.findViewById(R.id.topBar_edit_btn).performClick();

        View again = DashboardHost.awaitShown(activity, AddExpenseFragment.class).requireView();
        // The form opens again with the offline edit's text.
        assertEquals("Hotel, two nights", ((TextInputLayout) again.findViewById(R.id.descriptionEt)).getEditText().getText().toString());
    }

    /** A travel claim submitted offline is not on the server yet: edit, still offline, opens its form. */
    @Test
    public void aTravelClaimSubmittedOfflineOpensItsFormWhileStillOffline() {
        View form = openTravelClaimForm();
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        // Offline before submitting, so the travel claim exists only on the phone.
        goOffline(activity);
        ((TextInputLayout) form.findViewById(R.id.descriptionEt)).getEditText().setText("Depot run");
        ((TextInputLayout) form.findViewById(R.id.publicTransport)).getEditText().setText("40");
        form.findViewById(R.id.conveyanceSubmitBtn).performClick();
        DashboardHost.awaitShown(activity, ExpenseNavFragment.class);
        // The tab lists the claim from the phone.
        RecyclerView list = listShowing(activity, R.id.conveyanceRecyclerView, 1);
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();
        shownFragment(activity, ConveyanceViewFragment.class);

        activity.findViewById(R.id.topBar_edit_btn).performClick();

        View again = DashboardHost.awaitShown(activity, NonItemizedAddConveyanceFragment.class).requireView();
        assertEquals("Depot run", ((TextInputLayout) again.findViewById(R.id.descriptionEt)).getEditText().getText().toString());
    }

    /** An advance sent offline is not on the server yet: edit, still offline, opens its form. */
    @Test
    public void anAdvanceSubmittedOfflineOpensItsFormWhileStillOffline() {
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("expenseItemApprovalMode", 1);
        View form = fillAdvanceForToday("Depot run", "300");
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        // Offline before submitting, so the advance exists only on the phone.
        goOffline(activity);
        form.findViewById(R.id.submitButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardHost.awaitShown(activity, ExpenseNavFragment.class);
        // The tab lists the advance from the phone.
        RecyclerView list = listShowing(activity, R.id.recyclerView, 1);
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();
        shownFragment(activity, AdvancesViewFragment.class);

        View edit = activity.findViewById(R.id.topBar_edit_btn);
        // The edit button is awaited before the tap.
        DashboardHost.waitUntil(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();

        View again = DashboardHost.awaitShown(activity, AddAdvanceFragment.class).requireView();
        assertEquals("Depot run", ((TextInputLayout) again.findViewById(R.id.descriptionEt)).getEditText().getText().toString());
    }

    /** No connection, and the server out of reach. */
    private void goOffline(AppCompatActivity activity) {
        // Clears the shadow's active network and stops the server, so the phone sees no connection
        // and the server cannot be reached.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();
    }

    /**
     * A partly rejected claim whose approved row stays locked: with its rejected row deleted and a
     * new row added, the new row can be typed in.
     */
    @Test
    public void aRowAddedBesideAnApprovedRowCanBeTypedIn() {
        // Status 5 with one approved row and one rejected row.
        Map<String, Object> claim = claim("E3", 5, 340.0, "Trip");
        Map<String, Object> taxi = new LinkedHashMap<>();
        taxi.put("expenseID", "E3-2");
        taxi.put("amountClaimed", 90.0);
        taxi.put("category", "Travel");
        taxi.put("description", "Taxi");
        ((List<Object>) claim.get("expenseExpenseDetails")).add(taxi);
        // The history entry marks E3-1 approved (1) and E3-2 rejected (0).
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("expenseSummaryID", "E3");
        history.put("actionPerformed", 1);
        history.put("status", 5);
        history.put("timestamp", 1765750000000L);
        history.put("lastModifiedTs", 1765750000000L);
        history.put("itemAuthorizationInfo", new ArrayList<>(List.of(
                new LinkedHashMap<>(Map.of("expenseID", "E3-1", "status", 1)),
                new LinkedHashMap<>(Map.of("expenseID", "E3-2", "status", 0)))));
        ((List<Object>) ((Map<String, Object>) claim.get("authorizationInfo")).get("history")).add(history);
        // Replaces the stored E3 with the full record.
        server.store().put("expense", "E3", claim);
        AppCompatActivity activity = openFirstClaim(R.id.expenseRecyclerView, ExpenseViewFragment.class);
        activity.findViewById(R.id.topBar_edit_btn).performClick();
        View form = DashboardHost.awaitShown(activity, AddExpenseFragment.class).requireView();
        RecyclerView rows = form.findViewById(R.id.expenseRecyclerView);
        // Laid out so the rows are children.
        DashboardHost.layOut(rows);
        // the rejected taxi row comes first, the approved one is locked
        assertFalse(rows.getChildAt(1).findViewById(R.id.amountEt).isEnabled());

        // Deletes row 0, the rejected taxi, confirmed in its dialog.
        rows.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardHost.layOut(rows);
        // A new empty row is added beside the locked one.
        form.findViewById(R.id.addMoreBtn).performClick();
        DashboardHost.layOut(rows);

        // Adapter positions are used rather than child indexes, as after a removal and an
        // insertion the child order need not match the adapter order.
        assertEquals(2, rows.getChildCount());
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amountEt).isEnabled());
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.amountEt).isEnabled());
    }

    /** A company whose settings name no expense categories: an advance's row takes the app's own first category. */
    @Test
    public void anAdvanceIsSentWithTheAppsCategoryWhenTheCompanyNamesNone() {
        // An empty categories array: the company names none.
        View form = fillAdvanceForToday("Stationery", "200", new String[0]);
        form.findViewById(R.id.submitButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("advance", r -> "Stationery".equals(r.get("description"))).isEmpty());
        String sent = String.valueOf(server.store().list("advance", r -> "Stationery".equals(r.get("description"))).get(0));
        assertTrue(sent, sent.contains("amountProposed=200") && sent.contains("category=Food"));
    }

    /** A company whose settings name no expense categories: a stored advance opens for editing with its own category. */
    @Test
    public void anAdvanceOpensForEditingWithItsCategoryWhenTheCompanyNamesNone() {
        addAdvance();
        // No company categories when the stored advance opens.
        View form = openStoredAdvanceForEditing(new String[0]);
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        DashboardHost.layOut(rows);

        // The row's dropdown shows the advance's stored Travel.
        assertEquals("Travel", ((TextView) rows.getChildAt(0).findViewById(R.id.dropdown_menu)).getText().toString());
    }

    /**
     * A partly rejected advance whose approved row stays locked: with its rejected row deleted and
     * a new row added, the new row can be typed in.
     */
    @Test
    public void aRowAddedBesideAnAdvancesApprovedRowCanBeTypedIn() {
        addAdvance();
        // Copied from the stored A1 so its first row is kept.
        Map<String, Object> advance = new LinkedHashMap<>(server.store().get("advance", "A1"));
        // Status 5, with A1-1 approved (1) and A1-2 rejected (0) in the history entry.
        advance.put("status", 5);
        Map<String, Object> meals = new LinkedHashMap<>();
        meals.put("advanceExpenseID", "A1-2");
        meals.put("amountProposed", 300.0);
        meals.put("category", "Food");
        ((List<Object>) advance.get("advanceExpenseDetails")).add(meals);
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("adminName", "Admin");
        history.put("itemAuthorizationInfo", new ArrayList<>(List.of(
                new LinkedHashMap<>(Map.of("advanceExpenseID", "A1-1", "status", 1)),
                new LinkedHashMap<>(Map.of("advanceExpenseID", "A1-2", "status", 0)))));
        ((List<Object>) ((Map<String, Object>) advance.get("authorizationInfo")).get("history")).add(history);
        server.store().put("advance", "A1", advance);
        View form = openStoredAdvanceForEditing();
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        DashboardHost.layOut(rows);
        // Which child holds the approved row is not fixed here. If row 0's amount is editable, the
        // approved row is 1 and the rejected one is 1 − 1 = 0; otherwise the approved row is 0 and
        // the rejected one is 1.
        int approved = rows.getChildAt(0).findViewById(R.id.amountEt).isEnabled() ? 1 : 0;
        assertTrue(rows.getChildAt(1 - approved).findViewById(R.id.amountEt).isEnabled());

        // Deletes the rejected row, confirmed in its dialog.
        rows.getChildAt(1 - approved).findViewById(R.id.deleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardHost.layOut(rows);
        form.findViewById(R.id.addMoreBtn).performClick();
        DashboardHost.layOut(rows);

        assertEquals(2, rows.getChildCount());
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amountEt).isEnabled());
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.amountEt).isEnabled());
    }

    /** A pending claim's row shows its "Pending" badge in words that read on the badge's fill (at least 4.5:1). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachClaimsStatusBadgeReadsOnItsFill() {
        // Native graphics, set on this test alone, lets the badges be drawn so their colours can
        // be measured.
        addClaim("E1", -1, 250.0, "Lunch");
        addClaim("E2", 1, 400.0, "Hotel");
        addClaim("E3", 0, 90.0, "Taxi");
        AppCompatActivity activity = DashboardHost.open(R.id.nav_expense);
        // Three claims: pending, approved and status 0.
        RecyclerView list = listShowing(activity, R.id.expenseRecyclerView, 3);
        DashboardHost.layOut(list);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView badge = list.getChildAt(i).findViewById(R.id.statusTv);
            shown.add(badge.getText().toString());
            // Measured against the badge's own fill; the text and the value go into the failure
            // message.
            double contrast = DashboardHost.contrastOnItsFill(badge);
            assertTrue(badge.getText() + ": contrast " + contrast, contrast >= 4.5);
        }
        // The rows are expected in the seeded order: E1, E2, E3.
        assertEquals(Arrays.asList(activity.getString(R.string.pending), activity.getString(R.string.approved),
                activity.getString(R.string.rejected) + " (0/1)"), shown);
    }

    /**
     * Asserts the dashboard shows a fragment of the given type and returns it.
     */
    private static Fragment shownFragment(AppCompatActivity activity, Class<? extends Fragment> type) {
        Fragment shown = DashboardHost.shown(activity);
        assertTrue(type.isInstance(shown));
        return shown;
    }

    /** A travel claim of this month with one car leg. */
    private void addConveyanceClaim() {
        // One leg: mode 1, distance 12, 120 claimed, with from and to as empty JSON objects.
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("conveyanceID", "C1-1");
        leg.put("amountClaimed", 120.0);
        leg.put("mode", 1);
        leg.put("distanceClaimed", 12.0);
        leg.put("from", "{}");
        leg.put("to", "{}");
        List<Object> legs = new ArrayList<>();
        legs.add(leg);
        Map<String, Object> claim = claim("C1", -1, 120.0, "Market visit");
        // type 1 moves it onto the travel page. Its expense rows are emptied and its legs set.
        claim.put("type", 1);
        claim.put("expenseExpenseDetails", new ArrayList<>());
        claim.put("expenseConveyanceDetails", legs);
        // Stored under C1.
        server.store().put("expense", "C1", claim);
    }

    /** An advance of this month with one expense item. */
    private void addAdvance() {
        addAdvance(900.0);
    }

    /**
     * Stored under A1, with row A1-1 in Travel at the given amount.
     */
    private void addAdvance(double amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("advanceExpenseID", "A1-1");
        item.put("amountProposed", amount);
        item.put("category", "Travel");
        List<Object> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> authorization = new LinkedHashMap<>();
        authorization.put("history", new ArrayList<>());
        authorization.put("totalRequestedAmount", amount);
        Map<String, Object> advance = new LinkedHashMap<>();
        advance.put("advanceSummaryID", "A1");
        // From the 5th to the 6th of the current month, so the tab's month read includes it.
        advance.put("fromDate", month + "-05");
        advance.put("toDate", month + "-06");
        advance.put("description", "Trade fair");
        advance.put("type", 0);
        // Pending, on the new approval model, and owned by 41 like the claims' employeeID.
        advance.put("status", -1);
        advance.put("createdTs", 1765700000000L);
        advance.put("lastModifiedTs", 1765700000000L);
        advance.put("newApprovalModel", 1);
        advance.put("authorizationInfo", authorization);
        advance.put("advanceExpenseDetails", items);
        advance.put("advanceConveyanceDetails", new ArrayList<>());
        advance.put("_owner", 41);
        server.store().put("advance", "A1", advance);
    }

    /** Only the given part of the expense tab granted ("conveyances" or "advances"), as the settings grant it. */
    private static void onlyGranted(String module) {
        // Expenses off and the given module on.
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("expenses", 0);
        prefs.putInt2(module, 1);
    }

    /** The tab's list, once it shows the given number of claims. */
    private static RecyclerView listShowing(AppCompatActivity activity, int listId, int count) {
        // Looked up once; the wait polls the adapter until it holds count items.
        RecyclerView list = activity.findViewById(listId);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static void settle() {
        // Ten rounds of idle and a 50 ms sleep, about half a second in all, let work on other
        // threads post its results to the main thread.
        for (int i = 0; i < 10; i++) {
            DashboardHost.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so it is not lost.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** An expense claim of this month as the server keeps it, with one expense row. */
    private void addClaim(String id, int status, double amount, String description) {
        // Stores the claim's record under its ID.
        server.store().put("expense", id, claim(id, status, amount, description));
    }

    private Map<String, Object> claim(String id, int status, double amount, String description) {
        Map<String, Object> detail = new LinkedHashMap<>();
        // One row, whose ID is the claim's with -1 added, in category Food at the full amount.
        detail.put("expenseID", id + "-1");
        detail.put("amountClaimed", amount);
        detail.put("category", "Food");
        detail.put("description", description);
        List<Object> details = new ArrayList<>();
        details.add(detail);
        Map<String, Object> authorization = new LinkedHashMap<>();
        authorization.put("history", new ArrayList<>());
        // The approved amount equals the claim's amount only for status 1: E2, approved at 400,
        // gives 400, while a pending or rejected claim gives 0.0.
        authorization.put("lastFullOrPartiallyApprovedAmount", status == 1 ? amount : 0.0);
        authorization.put("totalRequestedAmount", amount);
        // A LinkedHashMap, so tests can add or replace fields before storing it.
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("expenseSummaryID", id);
        claim.put("employeeID", 41);
        claim.put("type", 0);
        claim.put("status", status);
        // The 10th of the current month.
        claim.put("date", month + "-10");
        claim.put("description", description);
        claim.put("createdTs", 1765700000000L);
        claim.put("lastModifiedTs", 1765700000000L);
        claim.put("newApprovalModel", 1);
        claim.put("conveyanceType", 0);
        claim.put("expenseExpenseDetails", details);
        claim.put("expenseConveyanceDetails", new ArrayList<>());
        claim.put("authorizationInfo", authorization);
        claim.put("_owner", 41);
        return claim;
    }
}
