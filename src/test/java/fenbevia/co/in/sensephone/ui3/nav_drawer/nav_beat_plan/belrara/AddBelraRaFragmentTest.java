/*
 * Robolectric test of the beat-plan form, driven from the plan screen against a stub server. setUp
 * signs in and stores Market Road through marketRoad, on the phone and on the server, and tearDown
 * stops the server. Other plan tests reuse marketRoadOnThePhone. The test opens the form, picks
 * the beat in a row's dropdown and saves. It then reads the sent plan from the server store and,
 * once the phone has no unsynced plans, reopens the plan screen to check the plan's row.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import stubs.server.AppServer;

/**
 * Scheduling a beat (the beat-plan form the plan screen's add button opens once the
 * company's approval settings are fetched): a beat picked on the form for today is saved as a plan
 * with the beat's visits and sent to the server; after its sync the plans list shows it with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBelraRaFragmentTest {

    /**
     * Stub server for the test; sent plans are read from its store.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        marketRoad(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The beat a plan is scheduled for: "Market Road", with one visit, stored on the phone. */
    static void marketRoadOnThePhone() throws Exception {
        // A null server skips the server copy, so the beat exists only on the phone.
        marketRoad(null);
    }

    /** Market Road on the phone and, given a server, as the server keeps it (the plan screen's sync hides phone beats the server lacks). */
    static void marketRoad(AppServer server) throws Exception {
        long now = System.currentTimeMillis();
        // Beat beat-1 with the single visit bv-1 for client c1, matching the visitID the test
        // expects in the sent plan.
        Beat beat = new Beat("beat-1", "Market Road", 1, now, now, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true);
        Visit visit = new Visit("bv-1", "beat-1", null, null, "Kiran Stores", 1, "Market Road",
                null, 19.07, 72.87, 200, "c1", null, null, null, 0, now, now, 0, 1);
        BelraRaFragmentTest.beatOnThePhone(beat, visit);
        if (server != null) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatNavFragmentTest.beatOnTheServer(server, beat, visit);
        }
    }

    @Test
    public void aBeatScheduledForTodayIsSentAsAPlanWithTheBeatsVisitsAndListsWithThem() {
        // the plan screen's add button, with the company's approval settings as the server keeps them
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        DashboardHost.shown(activity).requireView().findViewById(R.id.fab_add_beat_plan).performClick();
        Fragment form = DashboardHost.awaitShown(activity, AddBelraRaFragment.class);
        RecyclerView plans = form.requireView().findViewById(R.id.rv_add_beat_plan);
        // The form starts with one plan row to fill in.
        DashboardHost.waitUntil(() -> plans.getAdapter().getItemCount() == 1);

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) plans.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        AutoCompleteTextView beats = row.itemView.findViewById(R.id.dropdown_menu);
        // The dropdown lists two entries, and Market Road is the one at position 1.
        DashboardHost.waitUntil(() -> beats.getAdapter().getCount() == 2);
        // No popup is shown, so the item listener is called by hand with a ListView that shares
        // the dropdown's adapter, for item 1 with id 1.
        ListView choices = new ListView(activity);
        choices.setAdapter(beats.getAdapter());
        beats.getOnItemClickListener().onItemClick(choices, beats.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("Market Road", beats.getText().toString());

        // Saving sends the plan to the server, which the store is then polled for.
        form.requireView().findViewById(R.id.btn_save).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("beatPlan", r -> true).isEmpty());
        Map<String, Object> sent = server.store().list("beatPlan", r -> true).get(0);
        assertEquals("beat-1", sent.get("beatID"));
        // The plan's date is today, as LocalDate's yyyy-MM-dd text.
        assertEquals(LocalDate.now().toString(), sent.get("date"));
        List<?> visits = (List<?>) sent.get("belraRaVisitDetailsInputList");
        assertEquals(1, visits.size());
        // The plan's only visit is the beat's visit bv-1.
        assertEquals("bv-1", ((Map<?, ?>) visits.get(0)).get("visitID"));

        // once the plan's sync is done, the plans list shows its row with the beat's visit
        fenbevia.co.in.sensephone.dao.BelraRaDao phonePlans = fenbevia.co.in.sensephone.db.AppDatabase
                .getInstance(activity).belraRaDao();
        // The phone's unsynced plans are queried through offMain until none are left.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(phonePlans::getAllUnSyncedBeatPlans).isEmpty());
        // A freshly opened plan screen must list exactly one plan.
        RecyclerView list = BelraRaFragmentTest.plansListed(DashboardHost.open(R.id.nav_beat_plan), 1);
        DashboardHost.layOut(list);
        // 0 of 1: the plan has the beat's single visit, and it is not done yet.
        assertEquals("0 of 1 visits done", ((TextView) list.getChildAt(0).findViewById(R.id.progress_stats)).getText().toString());
    }
}
