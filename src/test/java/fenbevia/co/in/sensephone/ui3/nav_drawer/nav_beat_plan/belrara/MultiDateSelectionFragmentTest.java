/*
 * Drives the add-plan form through the multi-date calendar and checks the plans the server stores.
 * The test opens the form, picks a beat through the row's dropdown listener, and taps the date
 * field to reach the Compose calendar. It then finds day cells by walking the calendar's semantics
 * tree, clicks them through their OnClick actions, confirms with OK, saves back on the form, and
 * compares the stored dates for "beat-1" with the expected set. The main looper is idled after
 * each click so that recomposition and navigation finish before the next lookup.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * A plan on several dates: tapping a new plan's date on the form opens the multi-date
 * calendar; the dates picked there and confirmed with OK come back to the form, whose save sends
 * the beat's plan on each of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDateSelectionFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and its own store
     * of received records.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        AddBelraRaFragmentTest.marketRoadOnThePhone();
    }

    @After
    public void tearDown() {
        // Runs any main-thread work still queued before the server stops, so that work does not
        // run after the server has gone.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static Fragment current(AppCompatActivity activity) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment of the nav host's child manager is the destination on
        // screen at that moment.
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Builds and binds a fresh holder for position 0 with view type 0 without a layout pass, so
     * rows can be read even though Robolectric lays nothing out here.
     */
    private static RecyclerView.ViewHolder row(AppCompatActivity activity, RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        return row;
    }

    @Test
    public void datesPickedOnTheCalendarAreSentAsPlansOnThoseDates() {
        AppCompatActivity activity = DashboardHost.open(R.id.addBelraRaFragment);
        Fragment form = current(activity);
        RecyclerView plans = form.requireView().findViewById(R.id.rv_add_beat_plan);
        DashboardHost.waitUntil(() -> plans.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder planRow = row(activity, plans);
        AutoCompleteTextView beats = planRow.itemView.findViewById(R.id.dropdown_menu);
        // The dropdown is filled asynchronously; waiting for both entries keeps index 1 valid for
        // the pick below.
        DashboardHost.waitUntil(() -> beats.getAdapter().getCount() == 2);
        // The click listener needs an AdapterView as its parent argument, so a throwaway ListView
        // sharing the dropdown's adapter supplies it along with position 1 and id 1.
        ListView choices = new ListView(activity);
        choices.setAdapter(beats.getAdapter());
        beats.getOnItemClickListener().onItemClick(choices, beats.getAdapter().getView(1, null, choices), 1, 1);

        planRow.itemView.findViewById(R.id.beat_plan_date).performClick();
        // The fragment becomes primary before its view is created, so both conditions are needed
        // before requireView is used.
        DashboardHost.waitUntil(() -> current(activity) instanceof MultiDateSelectionFragment
                && current(activity).getView() != null);
        // The Compose host's first child is the view root that exposes the semantics tree, and
        // idling lets the first composition settle before it is searched.
        ViewRootForTest calendar = (ViewRootForTest) ((ViewGroup) current(activity).requireView().findViewById(R.id.composeView)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Tomorrow and the day after can cross into the next month, which is why tap(LocalDate)
        // works out how many months ahead a date lies.
        LocalDate first = LocalDate.now().plusDays(1);
        LocalDate second = LocalDate.now().plusDays(2);
        tap(calendar, first);
        tap(calendar, second);
        tap(calendar, "OK");
        // OK pops the calendar; the wait checks that the very same form instance is shown again,
        // so the picked dates must have reached it.
        DashboardHost.waitUntil(() -> current(activity) == form);

        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        // The plan's own date (today, the form's default) was already ticked when the calendar opened.
        Set<String> expected = new TreeSet<>(List.of(LocalDate.now().toString(), first.toString(), second.toString()));
        // Waits for at least three beatPlan records, then keeps only those for "beat-1".
        // Collecting into a TreeSet ignores order, and a date sent twice counts once.
        DashboardHost.waitUntil(() -> server.store().list("beatPlan", r -> true).size() >= 3);
        Set<String> sent = server.store().list("beatPlan", r -> true).stream()
                .filter(plan -> "beat-1".equals(plan.get("beatID")))
                .map(plan -> (String) plan.get("date"))
                .collect(Collectors.toCollection(TreeSet::new));
        assertEquals(expected, sent);
    }

    /** A day is found by its number in its own month (earlier months come first in the calendar). */
    private static void tap(ViewRootForTest root, LocalDate date) {
        // Counts whole months from today's month. For example, with today in December and the date
        // in January of the next year: 1 * 12 + 1 - 12 = 1.
        int monthsAhead = (date.getYear() - LocalDate.now().getYear()) * 12 + date.getMonthValue() - LocalDate.now().getMonthValue();
        List<SemanticsNode> days = new ArrayList<>();
        findAll(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), String.valueOf(date.getDayOfMonth()), days);
        // A day number such as "5" appears once per rendered month, in tree order, so the match at
        // index monthsAhead is taken as that month's cell.
        click(days.get(monthsAhead));
    }

    private static void tap(ViewRootForTest root, String label) {
        List<SemanticsNode> found = new ArrayList<>();
        findAll(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), label, found);
        // Fails with a message such as "no OK" when no node carries the label, instead of failing
        // on the get below.
        assertNotNull("no " + label, found.isEmpty() ? null : found.get(0));
        click(found.get(0));
    }

    private static void click(SemanticsNode node) {
        // The text node is usually inside the clickable cell, so the loop climbs parents until it
        // reaches a node that carries an OnClick action.
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        AccessibilityAction<Function0<Boolean>> onClick =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        onClick.getAction().invoke();
        // Idling after the action lets the selection state recompose before the next search reads
        // the tree.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void findAll(SemanticsNode node, String label, List<SemanticsNode> found) {
        // Does a depth-first, pre-order search of the unmerged tree, matching only when the node's
        // first text entry equals the label exactly.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null && !text.isEmpty() && label.equals(text.get(0).getText())) {
            found.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            findAll(child, label, found);
        }
    }
}
