/*
 * Exercises the older journey-plan screens under Robolectric, feeding plans either into the
 * realtime database or into launch intents. signIn stores the user number the screens read, and
 * each test writes under pjp/<that user>/<date> with its own user, so one test's plans never show
 * up in another's. plan builds a PJP of a given state with one task per client name. The
 * assertions tie states to what is shown: 1 reads as approved, 2 as pending, a swiped approved
 * plan is stored as 3, and a plan of state 0 is passed in as the rejected one.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.PJP;
import fenbevia.co.in.sensephone.model.Task;

/**
 * The older journey plan, started directly: the plan list shows the user's plans of the realtime
 * database, a plan's details show the clients of its tasks, and a plan made for a date (a client
 * picked in the sheet) is written as a pending plan under pjp/&lt;user&gt;/&lt;date&gt;.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPjpTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The signed-in user, whose plans the screens read. */
    private void signIn(int user) {
        new SensephonePreferences(app).putInt2("user", user);
    }

    /**
     * Each name serves as both clientID and clientName, every task is dated 2026-12-20, and ts is
     * fixed at 1000, so plans differ only in state and clients.
     */
    private static PJP plan(int state, String... clientNames) {
        PJP pjp = new PJP();
        pjp.state = state;
        pjp.ts = 1000;
        pjp.tasks = new ArrayList<>();
        for (String name : clientNames) {
            Task task = new Task();
            task.date = "2026-12-20";
            task.clientInfo = new Client();
            task.clientInfo.clientID = name;
            task.clientInfo.clientName = name;
            pjp.tasks.add(task);
        }
        return pjp;
    }

    @Test
    public void theListShowsThePlans() {
        signIn(41);
        // The day's plans are stored as a list, so a single plan sits at child 0 under the date
        // key.
        FirebaseDatabase.getInstance().getReference("pjp/41/2026-12-20")
                .setValue(List.of(plan(1, "Kiran Stores", "City Bakery")));

        Activity list = Robolectric.buildActivity(PJPListActivity.class).setup().get();
        DashboardHost.idle();

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        // tv_tasks counts the plan's tasks, so two client names give 2.
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_tasks)).getText().toString());
        assertEquals(app.getString(R.string.approved),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aSwipedApprovedPlanIsStoredDoneUnderItsDateAndLeavesTheList() {
        signIn(43);
        FirebaseDatabase.getInstance().getReference("pjp/43/2026-12-20").setValue(List.of(plan(1, "Kiran Stores")));
        PJPListActivity list = Robolectric.buildActivity(PJPListActivity.class).setup().get();
        DashboardHost.idle();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);

        // The swipe callback is called directly on the screen's swipeDecoration, with the row's
        // view holder and LEFT, instead of driving a touch gesture. The holder exists only after
        // the layout pass above.
        list.swipeDecoration.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        DashboardHost.idle();

        // Reading the whole user node checks that the plan was written back under its own date and
        // that no other date key was added.
        DataSnapshot stored = FirebaseDatabase.getInstance().getReference("pjp/43").get().getResult();
        List<String> dates = new ArrayList<>();
        for (DataSnapshot date : stored.getChildren()) dates.add(date.getKey());
        assertEquals(List.of("2026-12-20"), dates);
        // The first child under the date is the swiped plan, now in state 3, and the adapter has
        // dropped it, going from 1 row to 0.
        assertEquals(3, stored.child("2026-12-20").getChildren().iterator().next().getValue(PJP.class).state);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void thePlansDetailsShowItsClients() {
        PJP pjp = plan(2, "Kiran Stores");
        pjp.date = "2026-12-20";
        // The cast selects the Serializable overload of putExtra for the list.
        Intent open = new Intent(app, PJPDetailsActivity.class).putExtra("PJP", pjp)
                .putExtra("PJPList", (Serializable) new ArrayList<>(List.of(pjp)));
        Activity details = Robolectric.buildActivity(PJPDetailsActivity.class, open).setup().get();

        assertEquals(app.getString(R.string.pending), ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView clients = details.findViewById(R.id.recyclerview);
        clients.measure(0, 0);
        clients.layout(0, 0, 1000, 2000);
        // getChildCount counts laid-out rows, so a plan with one task gives one row, which names
        // its client.
        assertEquals(1, clients.getChildCount());
        assertEquals("Kiran Stores", ((TextView) clients.getChildAt(0).findViewById(R.id.tv_businessName)).getText().toString());
    }

    @Test
    public void aPlanForAPickedClientIsWrittenPending() throws Exception {
        signIn(42);
        Client client = new Client();
        client.clientID = "C1";
        client.clientName = "City Bakery";
        client.employeeID = 42;
        // employeeID matches the signed-in user 42, and the client is stored before the screen
        // starts. The final assertion shows this client is what the picker's first row adds.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().upsert(client)).get();
        // The existing plan of state 0 goes in through PJPList, opened for a different date,
        // 2026-12-21, to check that it is written back along with the new plan.
        PJP rejected = plan(0, "Kiran Stores");

        Intent open = new Intent(app, CreatePJPActivity.class).putExtra("Date", "2026-12-21")
                .putExtra("PJPList", (Serializable) new ArrayList<>(List.of(rejected)));
        CreatePJPActivity screen = Robolectric.buildActivity(CreatePJPActivity.class, open).setup().get();
        DashboardHost.idle();
        // the half-open sheet shows the picker's search, its done button and the clients
        assertEquals(List.of(), screencheck.ScreenCheck.problems(screen));
        assertEquals(app.getString(R.string.add_visits), screen.binding.toolbar.getTitle().toString());

        // The client picker is a fragment found by its tag, and its rows also need a layout pass
        // before getChildAt works.
        Fragment picker = screen.getSupportFragmentManager().findFragmentByTag("CreatePJPFragment");
        RecyclerView clients = picker.getView().findViewById(R.id.rv_clients);
        clients.measure(0, 0);
        clients.layout(0, 0, 1000, 2000);
        clients.getChildAt(0).findViewById(R.id.layout_item).performClick();
        // Picking a client and pressing the picker's done button must fill the screen's own list,
        // which turns visible. Only then is the screen's save pressed.
        picker.getView().findViewById(R.id.save_btn).performClick();
        assertEquals(View.VISIBLE, screen.binding.recyclerview.getVisibility());
        screen.binding.saveBtn.performClick();
        DashboardHost.idle();

        assertTrue(screen.isFinishing());
        DataSnapshot stored = FirebaseDatabase.getInstance().getReference("pjp/42/2026-12-21").get().getResult();
        List<PJP> plans = new ArrayList<>();
        for (DataSnapshot child : stored.getChildren()) plans.add(child.getValue(PJP.class));
        // Both plans land under the Date extra, in order. The passed-in plan keeps state 0 even
        // though its tasks are dated 2026-12-20. The new plan is pending, state 2, with the picked
        // client as its task.
        assertEquals(2, plans.size());
        assertEquals(0, plans.get(0).state);
        assertEquals(2, plans.get(1).state);
        assertEquals("City Bakery", plans.get(1).tasks.get(0).clientInfo.clientName);
    }
}
