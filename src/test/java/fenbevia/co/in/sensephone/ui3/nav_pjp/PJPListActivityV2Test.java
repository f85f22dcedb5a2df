/*
 * Drives the journey-plan screens under Robolectric, from the dashboard drawer through the plans
 * list, the new-plan form, the plan's details and its edit form. Each test first seeds plans,
 * clients or settings into the server's store and the phone's database, then opens the screens by
 * clicking. Each started screen is built by hand from the intent its caller launched. Results go
 * back through closedInto, which waits for the started screen to finish and hands its result code
 * and intent to the caller. The list's counters are awaited with waitUntil rather than read at
 * once, because they change only after background work.
 */
package fenbevia.co.in.sensephone.ui3.nav_pjp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sync.CustomEntityRepository;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * Journey plans against the stand-in server: the drawer's journey-plan item opens this month's plans
 * with their approval counts, and a plan's row opens its details with its clients.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PJPListActivityV2Test {

    /**
     * Obtained fresh in setUp for every test and stopped in tearDown; tests put plans, clients and
     * owner settings into its store and read the store back after a delete.
     */
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
        // Both keys are written before any activity is built, so every screen in every test sees
        // them on its first read.
        SensephonePreferences preferences = ((ApplicationClass) app).getPreferences();
        preferences.putInt2("ci", 1);
        preferences.putInt2("tasksPJP", 1);
    }

    @After
    public void tearDown() {
        // Runs after every test, including one whose assertion failed, so no server from one test
        // outlives it.
        server.stop();
    }

    @Test
    public void theDrawerOpensThisMonthsPlansWithTheirCountsAndARowOpensItsDetails() {
        // One visit to client c1, so the plan's details list one client and the empty view stays
        // hidden.
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("clientID", "c1");
        visit.put("clientName", "Kiran Stores");
        Map<String, Object> pjp = new LinkedHashMap<>();
        pjp.put("pjpID", "p1");
        pjp.put("status", "APPROVED");
        // Today's date places the plan inside the current month that the list shows.
        pjp.put("date", LocalDate.now().toString());
        pjp.put("createdTs", System.currentTimeMillis());
        pjp.put("lastModifiedTs", System.currentTimeMillis());
        pjp.put("visits", List.of(visit));
        // The owner 41 is the same id the task-type test uses for the server's settings.
        pjp.put(Store.OWNER, 41);
        server.store().put("pjp", "p1", pjp);

        NewUnoloDashboardMainActivity dashboard =
                Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        // Lets the dashboard's pending work finish before its drawer item is fired.
        DashboardHost.idle();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_pjp, 0);
        // Robolectric records the started intent instead of launching it, so the list is built
        // from this intent next.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PJPListActivityV2.class.getName(), opened.getComponent().getClassName());

        PJPListActivityV2 list = Robolectric.buildActivity(PJPListActivityV2.class, opened).setup().get();
        // One APPROVED plan gives a total of 1, approved 1 and pending 0.
        DashboardHost.waitUntil(() -> "1".equals(list.binding.totalTv.getText().toString()));
        assertEquals("1", list.binding.approvedTv.getText().toString());
        assertEquals("0", list.binding.pendingTv.getText().toString());
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(list));

        RecyclerView rows = list.binding.recyclerview;
        // The RecyclerView creates no row views until it is measured and laid out, so
        // getChildCount would be 0 without these two calls.
        rows.measure(1080, 1600);
        rows.layout(0, 0, 1080, 1600);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // Clicking the row starts the details screen; its intent carries the plan that the details
        // screen is built from.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PJPDetailsActivityV2.class.getName(), details.getComponent().getClassName());
        PJPDetailsActivityV2 shown = Robolectric.buildActivity(PJPDetailsActivityV2.class, details).setup().get();
        TextView status = shown.findViewById(R.id.tv_status);
        // The APPROVED status is shown with the app's own approved string rather than the raw
        // value.
        assertEquals(app.getString(R.string.approved), status.getText().toString());
        // the toolbar keeps the title the screen gives it (not the app's name)
        assertEquals(app.getString(R.string.pjp_details), shown.binding.toolbar.getTitle().toString());
        // The empty view is hidden because the plan has one visit.
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.empty_list).getVisibility());
    }

    /** A plan saved on the new-plan form with a client visit is listed when the form closes. */
    @Test
    public void aPlanSavedOnTheFormIsListed() throws Exception {
        // The client must exist on both sides: the form's picker reads the phone's database, and
        // the saved plan refers to c1.
        kiranStoresOnTheServerAndThePhone();
        // No plan is stored yet, so the list opens with a total of 0.
        PJPListActivityV2 list = listFromTheDrawer("0");

        list.binding.topBarAddBtn.performClick();
        Intent create = DashboardHost.nextStarted(list, CreatePJPActivityV2.class);
        CreatePJPActivityV2 form = withKiranStoresPicked(create);
        form.binding.saveBtn.performClick();
        // The form's result reaches the list the way it would on a device, prompting the list to
        // show the saved plan.
        closedInto(list, create, form);

        // The wait also ends on the parse-failure toast, so a failed save is reported by the next
        // assertion at once instead of the wait running on.
        DashboardHost.waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("Failed to parse http response")
                || "1".equals(list.binding.totalTv.getText().toString()));
        assertEquals(false, org.robolectric.shadows.ShadowToast.showedToast("Failed to parse http response"));
        assertEquals("1", list.binding.totalTv.getText().toString());
        // A newly saved plan is counted as pending, not approved.
        assertEquals("1", list.binding.pendingTv.getText().toString());
        DashboardHost.layOut(list.binding.recyclerview);
        android.view.View row = list.binding.recyclerview.getChildAt(0);
        assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.pjpDate)).getText().toString());
        // The row's task count is the plan's single visit.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_num_tasks)).getText().toString());
        screencheck.ScreenCheck.shot(list, "pjp-list-after-save");
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(list));
    }

    /** On the new-plan form turned with the phone before a client is picked, a picked client's plan is saved and listed. */
    @Test
    public void aPlanPickedAfterTheFormTurnedWithThePhoneIsListed() throws Exception {
        kiranStoresOnTheServerAndThePhone();
        PJPListActivityV2 list = listFromTheDrawer("0");

        list.binding.topBarAddBtn.performClick();
        Intent create = DashboardHost.nextStarted(list, CreatePJPActivityV2.class);
        // recreate() rebuilds the form as a rotation would, before any client is picked; the pick
        // and the save must still work on the new instance.
        CreatePJPActivityV2 form = withKiranStoresPicked(Robolectric.buildActivity(CreatePJPActivityV2.class, create).setup().recreate().get());
        form.binding.saveBtn.performClick();
        closedInto(list, create, form);

        DashboardHost.waitUntil(() -> "1".equals(list.binding.totalTv.getText().toString()));
    }

    /**
     * With custom task types on (phase 2, from the server's settings), the task type chosen for a visit
     * on the new-plan form shows on the plan's details opened from the list after the save.
     */
    @Test
    public void theTaskTypeChosenForAVisitShowsOnThePlansDetails() throws Exception {
        Map<String, Object> outlet = Map.of("fieldID", "f1", "fieldName", "Outlet", "dataType", "client");
        Map<String, Object> audit = Map.of("customEntityID", "ce1", "customEntityName", "Store audit",
                "sections", List.of(Map.of("customEntitySectionID", "s1", "fields", List.of(outlet))));
        // Settings for owner 41: migration phase 2 and one custom entity, ce1, whose only section
        // holds a client-type field.
        server.putSettings(41, new LinkedHashMap<>(Map.of("customEntityMigrationPhase", 2, "customEntities", List.of(audit))));
        kiranStoresOnTheServerAndThePhone();
        // onStartJob returning true means the job keeps working in the background, so the test
        // then polls for its effects.
        assertEquals(true, Robolectric.setupService(fenbevia.co.in.sensephone.jobs.SettingsRefreshJob.class).onStartJob(null));
        CustomEntityRepository entities = new CustomEntityRepository(app);
        // The form reads task types from the phone, so both the stored value 2 and ce1's metadata
        // must be present before the form opens; the lookup runs off the main thread.
        DashboardHost.waitUntil(() -> ((ApplicationClass) app).getPreferences().getInt("cemp", 0) == 2
                && DashboardHost.offMain(() -> entities.getMetaDataByNameSync("ce1")) != null);
        PJPListActivityV2 list = listFromTheDrawer("0");

        list.binding.topBarAddBtn.performClick();
        Intent create = DashboardHost.nextStarted(list, CreatePJPActivityV2.class);
        CreatePJPActivityV2 form = withKiranStoresPicked(create);
        // The visit's task-type drop-down comes once the form has read the task types.
        DashboardHost.waitUntil(() -> {
            // Laid out again on each poll, since the row and its drop-down may appear only after
            // the adapter updates.
            DashboardHost.layOut(form.binding.recyclerview);
            android.view.View row = form.binding.recyclerview.getChildAt(0);
            return row != null && row.findViewById(R.id.dropDownLayout).getVisibility() == android.view.View.VISIBLE;
        });
        android.view.View visit = form.binding.recyclerview.getChildAt(0);
        // The end icon of the text input opens the task-type popup; Robolectric keeps the latest
        // ListPopupWindow for the test to reach.
        visit.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        android.widget.ListView types = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        DashboardHost.layOut(types);
        // ce1 is the only custom entity, so position 0 is its name.
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertEquals("Store audit", ((TextView) visit.findViewById(R.id.dropdown_menu)).getText().toString());
        form.binding.saveBtn.performClick();
        closedInto(list, create, form);

        DashboardHost.waitUntil(() -> "1".equals(list.binding.totalTv.getText().toString()));
        DashboardHost.layOut(list.binding.recyclerview);
        list.binding.recyclerview.getChildAt(0).performClick();
        // The details screen is built from the intent the row click started.
        PJPDetailsActivityV2 details = Robolectric.buildActivity(PJPDetailsActivityV2.class,
                DashboardHost.nextStarted(list, PJPDetailsActivityV2.class)).setup().get();
        DashboardHost.layOut(details.binding.recyclerview);
        // The visit's chosen entity name is shown on the details row, not hidden.
        TextView type = details.binding.recyclerview.getChildAt(0).findViewById(R.id.taskTypeName);
        assertEquals("Store audit", type.getText().toString());
        assertEquals(android.view.View.VISIBLE, type.getVisibility());
        screencheck.ScreenCheck.shot(details, "pjp-details-task-type");
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(details));
    }

    /** A stored plan deleted from its edit form (details, Edit, Delete, OK) is gone from the server and the list. */
    @Test
    public void aPlanDeletedOnItsEditFormLeavesTheList() throws Exception {
        // A PENDING plan with one visit, so the list opens with a total of 1.
        Map<String, Object> pjp = new LinkedHashMap<>(Map.of("pjpID", "p1", "status", "PENDING",
                "date", LocalDate.now().toString(), "visits", List.of(Map.of("clientID", "c1", "clientName", "Kiran Stores"))));
        pjp.put("createdTs", System.currentTimeMillis());
        pjp.put("lastModifiedTs", System.currentTimeMillis());
        pjp.put(Store.OWNER, 41);
        server.store().put("pjp", "p1", pjp);
        PJPListActivityV2 list = listFromTheDrawer("1");
        DashboardHost.layOut(list.binding.recyclerview);
        list.binding.recyclerview.getChildAt(0).performClick();
        Intent opened = DashboardHost.nextStarted(list, PJPDetailsActivityV2.class);
        PJPDetailsActivityV2 details = Robolectric.buildActivity(PJPDetailsActivityV2.class, opened).setup().get();

        details.binding.topBarEditBtn.performClick();
        Intent edit = DashboardHost.nextStarted(details, CreatePJPActivityV2.class);
        CreatePJPActivityV2 form = Robolectric.buildActivity(CreatePJPActivityV2.class, edit).setup().get();
        // Delete asks first; the positive button of the latest dialog confirms it.
        form.binding.topBarDeleteBtn.performClick();
        androidx.appcompat.app.AlertDialog confirm =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The form's result goes to details, which must then finish on its own; its own result
        // then goes on to the list.
        closedInto(details, edit, form);
        assertEquals(true, details.isFinishing());
        closedInto(list, opened, details);

        // The delete must reach the server's store, not just the screen.
        assertEquals(null, server.store().get("pjp", "p1"));
        DashboardHost.waitUntil(() -> "0".equals(list.binding.totalTv.getText().toString()));
        // With no plans left, the list shows its empty view.
        assertEquals(android.view.View.VISIBLE, list.binding.emptyList.getVisibility());
    }

    @Test
    public void theAddButtonOpensTheNewPlanForm() throws Exception {
        // Three clients with their names as ids, so the picker's expected count is 3.
        java.util.List<fenbevia.co.in.sensephone.model.Client> stored = new java.util.ArrayList<>();
        for (String name : new String[]{"Asha Traders", "Bala Stores", "City Bakery"}) {
            fenbevia.co.in.sensephone.model.Client client = new fenbevia.co.in.sensephone.model.Client();
            client.clientID = name;
            client.clientName = name;
            stored.add(client);
        }
        // The insert runs on a worker thread, and get() blocks until it is done, so the list and
        // form see all three clients.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                fenbevia.co.in.sensephone.db.AppDatabase.getInstance(app).clientDao().insertClients(stored)).get();
        // Built without an intent here, not through the drawer, since only the add button is under
        // test.
        PJPListActivityV2 list = Robolectric.buildActivity(PJPListActivityV2.class).setup().get();
        list.binding.topBarAddBtn.performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(CreatePJPActivityV2.class.getName(), create.getComponent().getClassName());

        CreatePJPActivityV2 form = Robolectric.buildActivity(CreatePJPActivityV2.class, create).setup().get();

        assertEquals(false, form.isFinishing());
        assertEquals(app.getString(R.string.add_visits), form.binding.toolbar.getTitle().toString());
        // its client picker offers every stored client (all, clients or sites: all is chosen)
        RecyclerView clients = form.findViewById(R.id.rv_clients);
        // Every stored client is offered, because the picker starts on "all" rather than clients
        // or sites.
        DashboardHost.waitUntil(() -> clients.getAdapter() != null && clients.getAdapter().getItemCount() == 3);
    }

    /** Kiran Stores (c1) as the server keeps it and as the client sync stored it on the phone. */
    private void kiranStoresOnTheServerAndThePhone() throws Exception {
        // The server's copy of client c1, keyed by its id.
        server.store().put("client", "c1", new LinkedHashMap<>(Map.of("clientID", "c1", "clientName", "Kiran Stores")));
        fenbevia.co.in.sensephone.model.Client onPhone = new fenbevia.co.in.sensephone.model.Client();
        onPhone.clientID = "c1";
        onPhone.clientName = "Kiran Stores";
        // offMain runs the database insert away from the main thread and returns once it has run.
        DashboardHost.offMain(() -> {
            fenbevia.co.in.sensephone.db.AppDatabase.getInstance(app).clientDao().insertClients(List.of(onPhone));
            return null;
        });
    }

    /** The plans list opened from the dashboard's drawer, once its total reads as given. */
    private static PJPListActivityV2 listFromTheDrawer(String total) {
        // The dashboard opens the list through its drawer item, as a user would.
        NewUnoloDashboardMainActivity dashboard =
                Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pjp, 0);
        PJPListActivityV2 list = Robolectric.buildActivity(PJPListActivityV2.class,
                DashboardHost.nextStarted(dashboard, PJPListActivityV2.class)).setup().get();
        // Waits until the loaded total equals the given text, so callers start from a settled
        // list.
        DashboardHost.waitUntil(() -> total.equals(list.binding.totalTv.getText().toString()));
        return list;
    }

    /** The new-plan form the add button started, with its one offered client (Kiran Stores) picked and confirmed. */
    private static CreatePJPActivityV2 withKiranStoresPicked(Intent create) {
        // Builds the form from the intent first, then picks through the other overload.
        return withKiranStoresPicked(Robolectric.buildActivity(CreatePJPActivityV2.class, create).setup().get());
    }

    /** The new-plan form, with its one offered client (Kiran Stores) picked and confirmed. */
    private static CreatePJPActivityV2 withKiranStoresPicked(CreatePJPActivityV2 form) {
        RecyclerView clients = form.findViewById(R.id.rv_clients);
        // Waits for exactly one offered client; any other count keeps the wait from succeeding.
        DashboardHost.waitUntil(() -> clients.getAdapter() != null && clients.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(clients);
        // Clicking the first row selects the one offered client.
        clients.getChildAt(0).performClick();
        // The fragment's own save button confirms the pick; it is separate from the form's
        // saveBtn, which saves the plan.
        form.getSupportFragmentManager().findFragmentByTag("CreatePJPFragment").requireView()
                .findViewById(R.id.save_btn).performClick();
        return form;
    }

    /** Once the started screen closes, its answer handed to the screen that started it. */
    private static void closedInto(android.app.Activity caller, Intent started, android.app.Activity closing) {
        // The result is only final once the screen is finishing; reading it earlier could hand
        // over no result.
        DashboardHost.waitUntil(closing::isFinishing);
        // The caller receives the closing screen's result code and data against the intent it
        // started, just as if the system had delivered them.
        shadowOf(caller).receiveResult(started, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
    }
}
