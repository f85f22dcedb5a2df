/*
 * Opens the dashboard's ledger from the drawer in two cases. In the first, addEntry stores an
 * advance of 2000 and an expense of 1500.5 in the server's ledger collection. The screen must list
 * both and show credit 2000, debit 1500.5 and net payable 2000 − 1500.5 = 499.5. In the second,
 * the server is stopped after the dashboard is up, so the ledger's load fails; the screen must
 * then hide its progress bar and keep its loading text shown.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The drawer's ledger lists the month's advance credits and expense debits the server
 * holds, with their totals and the net payable.
 */
@RunWith(RobolectricTestRunner.class)
public class LedgerFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        // The "advances" flag is written in setUp, before any activity is built.
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("advances", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDrawersLedgerShowsTheMonthsEntriesFromTheServer() {
        addEntry("L1", "ADVANCE", 2000.0, "Advance for trade fair");
        addEntry("L2", "EXPENSE", 1500.5, "Hotel");

        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_ledger, 0);
        DashboardHost.idle();

        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A whole amount shows without a decimal part, so 2000.0 reads "2000", while 1500.5 keeps
        // its fraction.
        assertEquals("2000", ((TextView) dashboard.findViewById(R.id.creditTv)).getText().toString());
        assertEquals("1500.5", ((TextView) dashboard.findViewById(R.id.debitTv)).getText().toString());
        assertEquals("499.5", ((TextView) dashboard.findViewById(R.id.netPayableTv)).getText().toString());
        assertTrue(ScreenCheck.problems(dashboard).toString(), ScreenCheck.problems(dashboard).isEmpty());
    }

    /** With the server out of reach the ledger stops loading and shows the failure. */
    @Test
    public void theLedgerStopsLoadingWhenTheServerCannotBeReached() {
        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();
        // Stopping the server only now lets the dashboard start normally, so only the ledger's own
        // request meets the stopped server.
        server.stop();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_ledger, 0);
        DashboardHost.idle();

        // awaitShown yields the LedgerFragment once it is shown; requireView throws if the
        // fragment has no view.
        View ledger = DashboardHost.awaitShown(dashboard, LedgerFragment.class).requireView();
        DashboardHost.waitUntil(() -> ledger.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // After loading ends, loadingTv stays visible to carry the failure.
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.loadingTv).getVisibility());
    }

    /** A ledger entry as the server keeps it, approved now. */
    private void addEntry(String id, String type, double amount, String description) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", type);
        // Type EXPENSE gets sub-type EXPENSE, and every other type gets ADVANCE.
        entry.put("subType", "EXPENSE".equals(type) ? "EXPENSE" : "ADVANCE");
        entry.put("summaryID", id);
        entry.put("amount", amount);
        // The final approval time is now, so the entry falls in the current month that the ledger
        // lists.
        entry.put("finalApprovalTimestamp", System.currentTimeMillis());
        entry.put("description", description);
        entry.put("balance", 0.0);
        entry.put("_owner", 41);
        // The entry is keyed in the ledger collection by the same id it carries as summaryID.
        server.store().put("ledger", id, entry);
    }
}
