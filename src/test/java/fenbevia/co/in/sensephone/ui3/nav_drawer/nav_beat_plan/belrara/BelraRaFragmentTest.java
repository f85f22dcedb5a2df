/*
 * Robolectric tests of the beat-plan screen against a stub server, plus shared fixtures that other
 * plan tests reuse. setUp signs in, stores beat-1 with visit-1 on the phone through
 * beatOnThePhone, and puts today's plan-1 of that beat on the server through
 * todaysPlanOnTheServer; tearDown stops the server. The tests bind rows by hand with row and pick
 * menu items through pickFromFirstPlansMenu and dates through pickDates. They poll the server
 * store or the phone database until each sync lands. The two deletion tests share
 * deleteTomorrowsPlanFromItsMenuAndLoadItsDayAgain and differ only in the approval setting.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
import stubs.server.Store;

/**
 * Beat plans from the drawer's beat-plan destination: today's plan comes from the server and its visit
 * shows; skipping (cancelling) the visit with a reason sends the plan back with the reason on it; an
 * ad-hoc visit added to it stays after its sync; a future plan deleted from its menu stays gone, or,
 * with the company's approval on, stays marked "Deletion pending".
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BelraRaFragmentTest {

    /**
     * Stub server for the test; plans are seeded in its store and read back from it.
     */
    private AppServer server;
    /**
     * Today's date as ISO text, fixed when the test instance is built and used as plan-1's date.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        // Beat-1 "North route" with visit-1 for client-7, the client the dial test stores.
        beatOnThePhone(new Beat("beat-1", "North route", 1, 1L, 1L, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true),
                new Visit("visit-1", "beat-1", null, null, "Lakeview Pharmacy", 1, "MG Road", null,
                        18.52, 73.85, 150, "client-7", null, null, null, 1, 1L, 1L, 0, 1));
        // A null taskID leaves the planned visit without a task.
        todaysPlanOnTheServer(server, today, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Today's approved plan of beat-1 on the server, with its visit visit-1 (and that visit's task, if any) not yet done. */
    public static void todaysPlanOnTheServer(AppServer server, String today, String taskID) {
        // Mutable maps are used because tests later read these records back, change fields and put
        // them again.
        Map<String, Object> planned = new LinkedHashMap<>();
        planned.put("belraRaVisitID", "plan-visit-1");
        planned.put("belraRaID", "plan-1");
        planned.put("visitID", "visit-1");
        planned.put("sequence", 1);
        if (taskID != null) {
            planned.put("taskID", taskID);
        }
        // isCompleted 0 means the planned visit is not yet done.
        planned.put("visitCompletionDetails", Map.of("isCompleted", 0));
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("belraRaID", "plan-1");
        plan.put("employeeID", 41);
        plan.put("beatID", "beat-1");
        plan.put("date", today);
        // APPROVED, with one expected visit to match the single entry in belraRaVisitDetailsList
        // and an empty ad-hoc list.
        plan.put("status", "APPROVED");
        plan.put("belraRaVisitDetailsList", List.of(planned));
        plan.put("belraRaAdhocVisitDetailsList", List.of());
        plan.put("expectedVisitCount", 1);
        plan.put("didEmpOptimized", false);
        plan.put("createdTs", 10L);
        plan.put("lastModifiedTs", 20L);
        // Store.OWNER is 41, the same value as employeeID.
        plan.put(Store.OWNER, 41);
        // Stored under the id plan-1; later tests read, overwrite and copy this record.
        server.store().put("beatPlan", "plan-1", plan);
    }

    /** Beats granted and the location allowed, with the beat and its visit stored on the phone. */
    public static void beatOnThePhone(Beat beat, Visit visit) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine and background location permissions on the application's shadow before any
        // screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        new SensephonePreferences(app).putInt2("beat", 1);
        // Database writes run on a background executor, and get() waits for them, so the rows
        // exist before the test goes on.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).beatDao().upsertBeat(beat);
            AppDatabase.getInstance(app).visitDao().upsertVisits(Collections.singletonList(visit));
        }).get();
    }

    /**
     * Makes a holder of the row's own view type, binds position into it and returns it, so tests
     * can find and click child views without laying the list out.
     */
    private static RecyclerView.ViewHolder row(AppCompatActivity activity, RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        return row;
    }

    /** The plans list of the beat-plan screen the dashboard shows, once it lists this many plans. */
    static RecyclerView plansListed(AppCompatActivity activity, int count) {
        // DashboardHost.shown gives the fragment on screen; its plans list is polled until it
        // holds count plans.
        RecyclerView plans = DashboardHost.shown(activity).requireView().findViewById(R.id.rv_beat_plans);
        DashboardHost.waitUntil(() -> plans.getAdapter().getItemCount() == count);
        return plans;
    }

    @Test
    public void todaysVisitShowsAndSkippingItSendsThePlanWithTheReason() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment screen = DashboardHost.shown(activity);
        RecyclerView plans = plansListed(activity, 1);

        // Each plan row holds a nested list of its visits.
        RecyclerView visits = row(activity, plans, 0).itemView.findViewById(R.id.rv_beat_plan);
        DashboardHost.waitUntil(() -> visits.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder visit = row(activity, visits, 0);
        assertEquals("Lakeview Pharmacy", ((TextView) visit.itemView.findViewById(R.id.entity_name)).getText().toString());
        // once the sync is done its spinner closes; Robolectric plays no view animation, and the
        // end of the spinner's closing one hides it, as a disabled refresh layout does at once
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = screen.requireView().findViewById(R.id.swipe_refresh);
        DashboardHost.waitUntil(() -> !refresh.isRefreshing());
        refresh.setEnabled(false);
        refresh.setEnabled(true);
        // ScreenCheck.problems must find nothing on the settled screen; an empty list is a pass.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        // The visit's cancel button opens the sheet tagged OptimizeBottomSheet, which here asks
        // for a reason.
        visit.itemView.findViewById(R.id.btn_cancel_visit).performClick();
        DashboardHost.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet") != null
                && screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").getView() != null);
        android.view.View sheet = screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").requireView();
        ((EditText) sheet.findViewById(R.id.et_delete_reason)).setText("Shop closed");
        sheet.findViewById(R.id.btn_delete).performClick();

        // Polls plan-1 on the server until the first entry of its belraRaVisitDetailsInputList
        // carries the reason as comment. The null check covers the time before the plan is sent
        // back.
        DashboardHost.waitUntil(() -> {
            List<?> sent = (List<?>) server.store().get("beatPlan", "plan-1").get("belraRaVisitDetailsInputList");
            return sent != null && "Shop closed".equals(((Map<?, ?>) sent.get(0)).get("comment"));
        });
    }

    @Test
    @org.robolectric.annotation.Config(shadows = fenbevia.co.in.sensephone.base.ShadowLocationServices.class)
    public void anOptimizedPlansRouteShowsInItsSheetOverTheAddButton() {
        // Sets beatOptimization before the screen opens.
        new app.util.SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("beatOptimization", 1);
        // the phone's fix, from which the route is drawn
        android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // Feeds a GPS fix at 18.52, 73.85 to the LocationManager shadow, built by
        // ShadowLocationServices.freshFix.
        shadowOf(manager).simulateLocation(fenbevia.co.in.sensephone.base.ShadowLocationServices.freshFix(
                android.location.LocationManager.GPS_PROVIDER, 18.52, 73.85, 5f));
        // Marks plan-1 on the server optimized, with an encoded route and a distance of 12500.0,
        // before the screen loads it.
        Map<String, Object> plan = server.store().get("beatPlan", "plan-1");
        plan.put("didEmpOptimized", true);
        plan.put("optimizedRoute", "_p~iF~ps|U_ulLnnqC");
        plan.put("optimizedDistance", 12500.0);
        server.store().put("beatPlan", "plan-1", plan);
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment screen = DashboardHost.shown(activity);
        RecyclerView plans = plansListed(activity, 1);

        // Each plan row has its own optimize button, which opens the sheet for that plan.
        row(activity, plans, 0).itemView.findViewById(R.id.btn_optimize).performClick();
        DashboardHost.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet") != null
                && screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").getView() != null);

        // the sheet is drawn over the floating add button, which would otherwise stand on its text
        android.view.View sheet = screen.requireView().findViewById(R.id.optimize_bottom_sheet);
        // A larger Z draws on top, so the sheet's Z must exceed the add button's.
        android.view.View add = screen.requireView().findViewById(R.id.fab_add_beat_plan);
        org.junit.Assert.assertTrue(sheet.getZ() > add.getZ());
        // the sheet shows the route the plan holds, with Continue enabled
        assertEquals("Optimized route", ((TextView) sheet.findViewById(R.id.tv_optimize)).getText().toString());
        // 12500.0 reads as 12.50 km, which is the value divided by 1000 to two decimals.
        assertEquals("12.50 km", ((TextView) sheet.findViewById(R.id.tv_optimized_distance)).getText().toString());
        org.junit.Assert.assertTrue(sheet.findViewById(R.id.btn_continue).isEnabled());
    }

    @Test
    public void theVisitsCallButtonDialsItsClientsNumber() throws Exception {
        // the visit's client as the client sync stores it: the server's clientID, the company's own code, synced
        fenbevia.co.in.sensephone.model.Client client = new fenbevia.co.in.sensephone.model.Client();
        // clientID matches the visit's client-7, which is how the visit finds this client's phone
        // number.
        client.clientID = "client-7";
        client.internalClientID = "LP-0007";
        client.clientName = "Lakeview Pharmacy";
        client.phoneNumber = "9876501234";
        client.synced = true;
        Application app = RuntimeEnvironment.getApplication();
        // Written on a background thread and waited for before the screen opens.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().upsert(client)).get();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        RecyclerView plans = plansListed(activity, 1);
        RecyclerView visits = row(activity, plans, 0).itemView.findViewById(R.id.rv_beat_plan);
        DashboardHost.waitUntil(() -> visits.getAdapter().getItemCount() == 1);

        row(activity, visits, 0).itemView.findViewById(R.id.btn_call).performClick();

        // The dial intent is picked out of what the activity started by its ACTION_DIAL action.
        android.content.Intent dial = DashboardHost.nextStarted(activity,
                started -> android.content.Intent.ACTION_DIAL.equals(started.getAction()));
        // The number goes in a tel: URI; ACTION_DIAL opens the dialer with it rather than placing
        // the call.
        assertEquals("tel:9876501234", dial.getDataString());
    }

    /** Confirms the plan screen's date range picker; with a date given, typed as its start and end first. */
    private static void pickDates(AppCompatActivity activity, Fragment screen, LocalDate date) {
        // Opens the date range picker.
        screen.requireView().findViewById(R.id.cl_date_range).performClick();
        // The picker is a dialog fragment that the activity's manager holds under the tag
        // BelraRaFragment; its dialog is needed to reach its views.
        DashboardHost.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BelraRaFragment") != null);
        android.app.Dialog picker = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BelraRaFragment")).requireDialog();
        if (date != null) {
            // The header toggle switches the picker from the calendar to text input, which shows
            // the start and end fields.
            picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
            DashboardHost.idle();
            // The same day goes in both fields, typed as MM/dd/yyyy to fit the fields' format in
            // the test's locale.
            String typed = date.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            for (int field : new int[]{com.google.android.material.R.id.mtrl_picker_text_input_range_start, com.google.android.material.R.id.mtrl_picker_text_input_range_end}) {
                ((com.google.android.material.textfield.TextInputLayout) picker.findViewById(field)).getEditText().setText(typed);
            }
        }
        // Confirming applies the range, whether typed or left as it was, and the screen loads that
        // range's plans.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        DashboardHost.idle();
    }

    @Test
    public void aFuturePlanDeletedFromItsMenuStaysGoneWhenItsDayIsLoadedAgain() throws Exception {
        // Only one row is expected: the South route plan made since, with the deleted plan gone.
        assertEquals(1, deleteTomorrowsPlanFromItsMenuAndLoadItsDayAgain(false).getChildCount());
    }

    @Test
    public void withApprovalOnAFuturePlanDeletedFromItsMenuShowsDeletionPendingWhenItsDayIsLoadedAgain() throws Exception {
        RecyclerView plans = deleteTomorrowsPlanFromItsMenuAndLoadItsDayAgain(true);
        // With approval on, the deleted plan stays listed next to the South route plan.
        assertEquals(2, plans.getChildCount());
        // Row order is not relied on; the North route row is the deleted plan-1.
        android.view.View deleted = "North route".equals(((TextView) plans.getChildAt(0).findViewById(R.id.beat_name)).getText().toString())
                ? plans.getChildAt(0) : plans.getChildAt(1);
        assertEquals("Deletion pending", ((TextView) deleted.findViewById(R.id.statusTv)).getText().toString());
    }

    /** Opens the first listed plan's options menu and picks its item at the position, which reads the label. */
    private static void pickFromFirstPlansMenu(RecyclerView plans, int position, String label) {
        // Laying the list out makes getChildAt(0) return a real row.
        DashboardHost.layOut(plans);
        plans.getChildAt(0).findViewById(R.id.iv_options).performClick();
        // The row menu is a popup window whose content is a ListView, read from the application's
        // latest popup.
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Checking the label first makes the test fail if the menu's items move.
        assertEquals(label, String.valueOf(menu.getAdapter().getItem(position)));
        menu.performItemClick(null, position, position);
    }

    /**
     * Tomorrow's plan deleted from its row menu, with the company's beat-plan approval on or off, then the
     * day loaded again with another plan of that day made on the server since; answers the plans list.
     */
    private RecyclerView deleteTomorrowsPlanFromItsMenuAndLoadItsDayAgain(boolean approval) throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Reuses the fixture with tomorrow's date, which overwrites plan-1 on the server.
        todaysPlanOnTheServer(server, tomorrow.toString(), null);
        // The company's BEAT_PLAN approval setting, with approvalEnabled 1 or 0 from the flag.
        server.addCompanyRecord("approvalSetting", "BEAT_PLAN", new LinkedHashMap<>(Map.of("entityType", "BEAT_PLAN", "approvalEnabled", approval ? 1 : 0)));
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment screen = DashboardHost.shown(activity);
        // Moves the screen's range to tomorrow so plan-1 is listed.
        pickDates(activity, screen, tomorrow);
        RecyclerView plans = plansListed(activity, 1);
        // Position 2 of the row menu is Delete.
        pickFromFirstPlansMenu(plans, 2, "Delete");
        // the menu's Delete fetched the company's approval settings; confirmed once the screen holds them
        java.lang.reflect.Field held = BelraRaFragment.class.getDeclaredField("isAeobpEnabled");
        held.setAccessible(true);
        DashboardHost.waitUntil(() -> {
            try {
                return held.getBoolean(screen) == approval;
            } catch (IllegalAccessException e) {
                // A failed reflective read fails the test instead of being polled again.
                throw new IllegalStateException(e);
            }
        });
        DashboardHost.idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // its deletion synced: the plan gone from the phone, or kept there marked deleted
        DashboardHost.waitUntil(() -> {
            // A null result means the plan was removed from the phone; otherwise it must be marked
            // deleted (1) and synced. && binds tighter than ||, so both of those must hold
            // together.
            fenbevia.co.in.sensephone.model.belraRa.BelraRa kept = DashboardHost.offMain(() -> AppDatabase.getInstance(activity).belraRaDao().getBelraRaByID("plan-1"));
            return kept == null || kept.isDeleted() == 1 && kept.getSynced();
        });

        // the day's plans loaded again, with another plan of that day made on the server since
        beatOnThePhone(new Beat("beat-2", "South route", 1, 1L, 1L, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true), new Visit("visit-2", "beat-2", null, null, "Hill Stores", 1, "Hill Road", null,
                18.5, 73.8, 150, "client-8", null, null, null, 1, 1L, 1L, 0, 1));
        // Copies plan-1 as plan-2 for beat-2. Every field whose name contains VisitDetails or
        // "eleted" is dropped, so visit lists and fields named deleted or Deleted are not carried
        // over.
        Map<String, Object> other = new LinkedHashMap<>(server.store().get("beatPlan", "plan-1"));
        other.keySet().removeIf(field -> field.contains("VisitDetails") || field.contains("eleted"));
        other.put("belraRaID", "plan-2");
        other.put("beatID", "beat-2");
        server.store().put("beatPlan", "plan-2", other);
        // Confirming without typing reloads the range already picked.
        pickDates(activity, screen, null);
        // Lays the list out on each poll, since getChildCount only counts rows that are laid out,
        // until a South route row appears.
        DashboardHost.waitUntil(() -> {
            DashboardHost.layOut(plans);
            for (int i = 0; i < plans.getChildCount(); i++) {
                if ("South route".equals(((TextView) plans.getChildAt(i).findViewById(R.id.beat_name)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        return plans;
    }

    @Test
    public void anAdHocVisitAddedToTodaysPlanStaysOnItsRowAfterItsSync() throws Exception {
        // Stores the two clients that the picker lists.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddBeatClientNavFragmentTest.twoClientsToPick();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        RecyclerView plans = plansListed(activity, 1);
        // Position 0 of the plan's row menu is "Add an ad hoc visit", which opens the beat screen.
        pickFromFirstPlansMenu(plans, 0, "Add an ad hoc visit");

        // the beat screen's client picker, one client picked
        DashboardHost.awaitShown(activity, fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.CreateBeatFragment.class);
        activity.findViewById(R.id.cv_add_clients).performClick();
        Fragment picker = DashboardHost.awaitShown(activity, fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddBeatClientNavFragment.class);
        DashboardHost.waitUntil(() -> picker.getChildFragmentManager().findFragmentByTag("f0") != null
                && picker.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        android.view.View listPage = picker.getChildFragmentManager().findFragmentByTag("f0").requireView();
        RecyclerView clients = listPage.findViewById(R.id.rv_clients);
        DashboardHost.waitUntil(() -> clients.getAdapter().getItemCount() == 2);
        // Only the first client is picked, giving one ad-hoc visit.
        row(activity, clients, 0).itemView.performClick();
        listPage.findViewById(R.id.btn_continue).performClick();
        android.view.View beatScreen = DashboardHost.awaitShown(activity,
                fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.CreateBeatFragment.class).requireView();
        RecyclerView added = beatScreen.findViewById(R.id.rv_visits);
        DashboardHost.waitUntil(() -> added.getAdapter() != null && added.getAdapter().getItemCount() == 1);
        // Saving on the beat screen adds the visit to plan-1 and starts its sync.
        beatScreen.findViewById(R.id.btn_save).performClick();

        // once the plan with its ad-hoc visit is synced, its row on the plans list shows both visits
        DashboardHost.waitUntil(() -> server.store().get("beatPlan", "plan-1").get("belraRaAdhocVisitDetailsInputList") instanceof List
                && !((List<?>) server.store().get("beatPlan", "plan-1").get("belraRaAdhocVisitDetailsInputList")).isEmpty()
                && DashboardHost.offMain(AppDatabase.getInstance(activity).belraRaDao()::getAllUnSyncedBeatPlans).isEmpty());
        // A freshly opened plan screen must still list exactly one plan.
        RecyclerView list = plansListed(DashboardHost.open(R.id.nav_beat_plan), 1);
        DashboardHost.layOut(list);
        // 0 of 2: the planned visit plus the ad-hoc one, neither done.
        assertEquals("0 of 2 visits done", ((TextView) list.getChildAt(0).findViewById(R.id.progress_stats)).getText().toString());
    }
}
