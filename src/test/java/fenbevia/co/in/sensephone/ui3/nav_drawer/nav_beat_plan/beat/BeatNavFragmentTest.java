/*
 * Tests the beat list at beatNavFragment. setUp puts one approved beat, "Market Road", with the
 * visit "Kiran Stores" both in the phone database and on the test server, through beatOnTheServer.
 * Each test opens the screen, waits for the approved page, and works rows by binding them
 * off-screen. It reaches a row's options popup through pickFromRowMenu and follows navigation
 * through current. The outcome is checked either in the server's beat collection or on screen. The
 * static helpers are also used by the other beat tests, so their waits and return values are
 * shared rules.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import stubs.server.AppServer;

/**
 * The beat list (the destination the beat-plan screen opens): the approved beats on the
 * phone are listed, and deleting one from its menu sends it to the server marked deleted.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BeatNavFragmentTest {

    private AppServer server;
    /**
     * setUp fills beat and visit, and the optimization test reuses them, adding two more visits to
     * the same beat.
     */
    private Beat beat;
    private Visit visit;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        preferences.putInt2("beat", 1);
        long now = System.currentTimeMillis();
        beat = new Beat("beat-1", "Market Road", 1, now, now, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true);
        visit = new Visit("bv-1", "beat-1", null, null, "Kiran Stores", 1, "Market Road",
                null, 19.07, 72.87, 200, "c1", null, null, null, 0, now, now, 0, 1);
        // Both upserts run on one worker thread, and get() waits for them, so the phone holds the
        // beat before any screen opens.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).visitDao().upsertVisits(java.util.Collections.singletonList(visit));
            AppDatabase.getInstance(app).beatDao().upsertBeat(beat);
        }).get();
        beatOnTheServer(server, beat, visit);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The beat as the server keeps it, with its visits (the beat screens' sync hides the phone's
     * beats the server does not hold).
     */
    public static void beatOnTheServer(AppServer server, Beat beat, Visit... visits) {
        // Each visit becomes the map shape the server keeps, with visitType fixed to "CLIENT"; the
        // values come from the Visit's getters, so a null field is stored as a null entry.
        java.util.List<Map<String, Object>> serverVisits = new java.util.ArrayList<>();
        for (Visit visit : visits) {
            Map<String, Object> serverVisit = new LinkedHashMap<>();
            serverVisit.put("visitID", visit.getBeatVisitID());
            serverVisit.put("visitType", "CLIENT");
            serverVisit.put("visitName", visit.getVisitName());
            serverVisit.put("visitAddress", visit.getVisitAddress());
            serverVisit.put("lat", visit.getLat());
            serverVisit.put("lon", visit.getLon());
            serverVisit.put("radius", visit.getRadius());
            serverVisit.put("clientID", visit.getClientID());
            serverVisit.put("startTime", visit.getStartTime());
            serverVisit.put("endTime", visit.getEndTime());
            serverVisit.put("taskType", visit.getTaskType());
            serverVisit.put("sequence", visit.getSequence());
            serverVisit.put("createdTs", visit.getCreatedTs());
            serverVisit.put("lastModifiedTs", visit.getLastModifiedTs());
            serverVisit.put("mainOrStaged", visit.getMainOrStaged());
            serverVisits.add(serverVisit);
        }
        Map<String, Object> serverBeat = new LinkedHashMap<>();
        serverBeat.put("beatID", beat.getBeatID());
        serverBeat.put("beatName", beat.getBeatName());
        // Every beat written here starts APPROVED and not deleted; requestOnTheServer changes the
        // status afterwards.
        serverBeat.put("status", "APPROVED");
        serverBeat.put("createdTs", beat.getCreatedTs());
        serverBeat.put("lastModifiedTs", beat.getLastModifiedTs());
        serverBeat.put("isDeleted", 0);
        serverBeat.put("mainOrStaged", beat.getMainOrStaged());
        serverBeat.put("createdByEmpID", beat.getCreatedByEmployeeID());
        serverBeat.put("visitList", serverVisits);
        serverBeat.put(stubs.server.Store.OWNER, 41);
        // The beat is stored under its own id, which the delete, edit and plan tests read back
        // through store().get.
        server.store().put("beat", beat.getBeatID(), serverBeat);
    }

    /**
     * Depth-first search of the view tree for the first ListView, returning null if there is none;
     * the popup's menu list sits somewhere inside its content view.
     */
    private static android.widget.ListView listIn(android.view.View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The approved-beats page of the beat list, once its list shows the stored beat. */
    static RecyclerView approvedList(Fragment beats) {
        // The page tagged "f0" is the approved page; both the page and its view are awaited
        // because neither exists right after the screen opens.
        DashboardHost.waitUntil(() -> beats.getChildFragmentManager().findFragmentByTag("f0") != null
                && beats.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        RecyclerView list = beats.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.rv_beats);
        // The approved page must show exactly one beat, and
        // eachBeatRequestsStatusBadgeReadsOnItsFill also relies on this count, so the staged
        // requests it adds must stay off this page.
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    /** Opens the first row's options menu and picks the item. */
    static void pickFromRowMenu(AppCompatActivity activity, RecyclerView list, int itemId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The row is bound outside the list so its options button exists without a layout pass.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.beat_options).performClick();
        DashboardHost.idle();
        // The options button opens a popup window; the application's shadow returns the latest
        // one, and listIn finds the menu's list inside it.
        android.widget.ListView menu = listIn(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView());
        int position = -1;
        // Scans every menu entry for the wanted id; if several match, the last one wins, and if
        // none does, position stays -1.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) position = i;
        }
        // performItemClick with the entry's view, position and id runs the item's handler as a tap
        // would.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    static Fragment current(AppCompatActivity activity) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The nav host's primary navigation fragment is the screen now shown, which the tests
        // check after each navigation.
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void anApprovedBeatIsListedAndItsDeleteReachesTheServer() {
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        RecyclerView list = approvedList(current(activity));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Market Road", ((TextView) row.itemView.findViewById(R.id.entity_name)).getText().toString());
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        pickFromRowMenu(activity, list, R.id.action_delete);

        // The delete is sent asynchronously, so the wait requires isDeleted to be a number other
        // than 0 before asserting it is exactly 1.
        DashboardHost.waitUntil(() -> server.store().get("beat", "beat-1").get("isDeleted") instanceof Number
                && ((Number) server.store().get("beat", "beat-1").get("isDeleted")).intValue() != 0);
        Map<String, Object> sent = server.store().get("beat", "beat-1");
        assertEquals(1, ((Number) sent.get("isDeleted")).intValue());
    }

    /** The request tab's rows show their status badge in words that read on the badge's fill (at least 4.5:1). */
    @Test
    public void eachBeatRequestsStatusBadgeReadsOnItsFill() {
        // One staged request per status, so each badge style is measured once.
        requestOnTheServer("beat-2", "Hill Road", "PENDING");
        requestOnTheServer("beat-3", "Lake Road", "REJECTED");
        requestOnTheServer("beat-4", "Lane Road", "APPROVED");
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        Fragment beats = current(activity);
        // Waiting for the approved page first ensures the list screen has loaded before the tab is
        // switched.
        approvedList(beats);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.topBar_tabLayout)).getTabAt(1).select();
        DashboardHost.waitUntil(() -> beats.getChildFragmentManager().findFragmentByTag("f1") != null
                && beats.getChildFragmentManager().findFragmentByTag("f1").getView() != null);
        RecyclerView requests = beats.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.rv_beats);
        DashboardHost.waitUntil(() -> requests.getAdapter().getItemCount() == 3);
        // The request list is laid out so its rows exist as children whose badges can be measured.
        DashboardHost.layOut(requests);

        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < requests.getChildCount(); i++) {
            TextView badge = requests.getChildAt(i).findViewById(R.id.statusTv);
            shown.add(badge.getText().toString());
            double contrast = DashboardHost.contrastOnItsFill(badge);
            org.junit.Assert.assertTrue(badge.getText() + ": contrast " + contrast, contrast >= 4.5);
        }
        // The labels are sorted so that row order does not matter, but each expected label must
        // appear exactly once.
        java.util.Collections.sort(shown);
        assertEquals(java.util.List.of("Approved", "Pending", "Rejected"), shown);
    }

    /** A beat the user asked for (the staged copy, mainOrStaged 0) as the server keeps it, with its status. */
    private void requestOnTheServer(String id, String name, String status) {
        long now = System.currentTimeMillis();
        beatOnTheServer(server, new Beat(id, name, 2, now, now, null, null, null, true, 0, 0,
                null, 41, false, false, null, null, true));
        // The status is set on the map that store().get returns, and the test relies on this
        // changing the stored beat.
        server.store().get("beat", id).put("status", status);
    }

    @Test
    public void anApprovedBeatEditedFromTheListIsSentWithItsNewNameAndItsVisit() {
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        // Edit opens CreateBeatFragment with the beat's current name already filled in.
        pickFromRowMenu(activity, approvedList(current(activity)), R.id.action_edit);

        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null);
        android.widget.EditText name = current(activity).requireView().findViewById(R.id.et_beat_name);
        assertEquals("Market Road", name.getText().toString());
        name.setText("Hill Road");
        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        // The wait ends once the stored name differs from the old one; the asserts then check the
        // new name and that the one visit, bv-1, was sent along.
        DashboardHost.waitUntil(() -> !"Market Road".equals(server.store().get("beat", "beat-1").get("beatName")));
        Map<String, Object> sent = server.store().get("beat", "beat-1");
        assertEquals("Hill Road", sent.get("beatName"));
        java.util.List<?> visits = (java.util.List<?>) sent.get("visitList");
        assertEquals(1, visits.size());
        assertEquals("bv-1", ((Map<?, ?>) visits.get(0)).get("visitID"));
    }

    @Test
    public void aBeatCreatedFromTheListWithTwoClientsComesBackFromTheServerAsSynced() throws Exception {
        // The picker's two clients are seeded here, since setUp stores only the beat.
        AddBeatClientNavFragmentTest.twoClientsToPick();
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("noOfBeats", 5);
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        // Waiting for the approved list ensures the list screen has loaded before the create
        // button is tapped.
        approvedList(current(activity));
        activity.findViewById(R.id.btn_create_beat).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null);
        activity.findViewById(R.id.cv_add_clients).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof AddBeatClientNavFragment);
        Fragment picker = current(activity);
        DashboardHost.waitUntil(() -> picker.getChildFragmentManager().findFragmentByTag("f0") != null
                && picker.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        android.view.View listPage = picker.getChildFragmentManager().findFragmentByTag("f0").requireView();
        RecyclerView clients = listPage.findViewById(R.id.rv_clients);
        DashboardHost.waitUntil(() -> clients.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) clients.getAdapter();
        // Both clients are picked, so the create screen must come back with two visits.
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, i);
            row.itemView.performClick();
        }
        // Continue on the list page returns to CreateBeatFragment, and the wait checks that its
        // visit list holds the two picked clients.
        listPage.findViewById(R.id.btn_continue).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null
                && ((RecyclerView) current(activity).requireView().findViewById(R.id.rv_visits)).getAdapter().getItemCount() == 2);
        ((android.widget.EditText) current(activity).requireView().findViewById(R.id.et_beat_name)).setText("Lake Road");
        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        // the server's answer to the sync parses, so the phone marks the new beat synced
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The wait is done when the server holds exactly one beat named Lake Road and the phone's
        // unsynced beat ids, read off the main thread, are empty.
        DashboardHost.waitUntil(() -> server.store().list("beat", r -> "Lake Road".equals(r.get("beatName"))).size() == 1
                && DashboardHost.offMain(() -> db.beatDao().getUnSyncedBeatIDs()).isEmpty());
    }

    @Test
    public void aBeatThatAFuturePlanUsesIsNotDeleted() {
        // A plan for tomorrow names beat-1, so the delete must be refused with a dialog and the
        // server's isDeleted must stay 0.
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("belraRaID", "plan-1");
        plan.put("beatID", "beat-1");
        plan.put("date", java.time.LocalDate.now().plusDays(1).toString());
        server.store().put("beatPlan", "plan-1", plan);
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);

        pickFromRowMenu(activity, approvedList(current(activity)), R.id.action_delete);

        // The refusal is recognised by the dialog's exact message text.
        DashboardHost.waitUntil(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return dialog.isShowing() && message != null && message.getText().toString()
                    .equals("The beat cannot be deleted. There are beat plans linked to this beat in future");
        });
        assertEquals(0, ((Number) server.store().get("beat", "beat-1").get("isDeleted")).intValue());
    }

    @Test
    public void optimizeOrdersTheVisitsNearestFirstAndShowsTheRoutesLength() throws Exception {
        // route optimization on; the beat's visits lie on one meridian, in the order 19.07, 19.10, 19.08
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putInt2("beatOptimization", 1);
        long now = System.currentTimeMillis();
        // far has sequence 1 at 19.10 and near has sequence 2 at 19.08, so a nearest-first order
        // must swap them.
        Visit far = new Visit("bv-2", "beat-1", null, null, "Hill Stores", 1, "Hill Road",
                null, 19.10, 72.87, 200, "c2", null, null, null, 1, now, now, 0, 1);
        Visit near = new Visit("bv-3", "beat-1", null, null, "Lane Bakery", 1, "Lane Road",
                null, 19.08, 72.87, 200, "c3", null, null, null, 2, now, now, 0, 1);
        Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.getInstance(app).visitDao().upsertVisits(java.util.List.of(far, near))).get();
        // The server copy of the beat lists all three visits.
        beatOnTheServer(server, beat, visit, far, near);

        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        pickFromRowMenu(activity, approvedList(current(activity)), R.id.action_edit);
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null);
        Fragment screen = current(activity);
        RecyclerView visits = screen.requireView().findViewById(R.id.rv_visits);
        DashboardHost.waitUntil(() -> visits.getAdapter().getItemCount() == 3);
        // btn_optimize opens OptimizeBottomSheet as a child fragment of the create screen.
        activity.findViewById(R.id.btn_optimize).performClick();

        // the sheet shows the route's length: 0.01 and then 0.02 degrees of latitude
        DashboardHost.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet") != null
                && screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").getView() != null
                && ((TextView) screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").requireView()
                        .findViewById(R.id.tv_optimized_distance)).length() > 0);
        android.view.View sheet = screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").requireView();
        // From Kiran Stores at 19.07, Lane Bakery at 19.08 is 0.01° away and Hill Stores at 19.10
        // is another 0.02°; 0.03° of latitude at about 111.2 km per degree is 3.34 km.
        assertEquals("3.34 km", ((TextView) sheet.findViewById(R.id.tv_optimized_distance)).getText().toString());
        // the sheet is drawn over the floating add button, which would otherwise stand on its text
        org.junit.Assert.assertTrue(screen.requireView().findViewById(R.id.optimize_bottom_sheet).getZ()
                > screen.requireView().findViewById(R.id.fab).getZ());
        // Continue applies the order; the button's label then reads "View route", which the wait
        // below uses as its signal.
        sheet.findViewById(R.id.btn_continue).performClick();

        DashboardHost.waitUntil(() -> "View route".contentEquals(((TextView) activity.findViewById(R.id.btn_optimize)).getText()));
        java.util.List<String> names = new java.util.ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) visits.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created with its own view type, so rows of different layouts still bind
            // correctly.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.entity_name)).getText().toString());
        }
        // Nearest first from Kiran Stores gives Lane Bakery next and Hill Stores last.
        assertEquals(java.util.List.of("Kiran Stores", "Lane Bakery", "Hill Stores"), names);
    }
}
