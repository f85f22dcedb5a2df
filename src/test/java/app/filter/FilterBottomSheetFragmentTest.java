/*
 * Opens the filter sheet over a bare activity in Robolectric and drives it by clicking labels
 * found in its Compose semantics tree. Each test ticks "Completed" and then either applies, closes
 * or recreates the activity. It then checks three things: the callback results gathered in
 * applied, the untouched source list in filters, and whether the sheet is still in the fragment
 * manager.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fenbevia.co.in.sensephone.model.filter.FilterCategory;
import fenbevia.co.in.sensephone.model.filter.FilterOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The task filter sheet. Ticks are made on a working copy and reach the task screen's
 * filters only through Apply.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBottomSheetFragmentTest {

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private List<FilterCategory> filters;
    private List<List<FilterCategory>> applied;

    @Before
    public void setUp() {
        // setup() takes the activity to the resumed state, so the fragment manager can commit the
        // sheet straight away.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        // One category with two unticked options; the tests refer to them by index, 0 being "Not
        // started" and 1 being "Completed".
        FilterCategory status = new FilterCategory("status", "Status", new ArrayList<>(Arrays.asList(
                new FilterOption("open", "status", "Not started", false),
                new FilterOption("done", "status", "Completed", false))), false, false);
        filters = Arrays.asList(status);
        applied = new ArrayList<>();
        // Each list handed back through Apply is stored; the lambda returns Unit because the
        // callback is a Kotlin function type.
        FilterBottomSheetFragment.Companion.show(filters, activity.getSupportFragmentManager(), result -> {
            applied.add(result);
            return Unit.INSTANCE;
        });
        // Running the main looper commits the pending transaction and composes the sheet before
        // any click looks for nodes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyHandsTheTickedOptionsBack() {
        click("Completed");
        // Reads the caller's own list, which stays unticked until Apply.
        assertFalse("not applied yet", filters.get(0).getOptions().get(1).isSelected());

        click("Apply");

        assertEquals(1, applied.size());
        assertTrue(applied.get(0).get(0).getOptions().get(1).isSelected());
        assertFalse(applied.get(0).get(0).getOptions().get(0).isSelected());
        // A null lookup shows the sheet dismissed itself after applying.
        assertNull(sheet());
    }

    @Test
    public void closingTheSheetKeepsTheFiltersAsTheyWere() {
        click("Completed");

        click("Close");

        assertTrue(applied.isEmpty());
        assertFalse(filters.get(0).getOptions().get(1).isSelected());
    }

    @Test
    public void turningThePhoneWithTheSheetOpenClosesIt() {
        click("Completed");

        // The activity field must be replaced, because sheet() looks the fragment up through it
        // and the old instance is destroyed.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(sheet());
        assertTrue(applied.isEmpty());
        assertFalse(filters.get(0).getOptions().get(1).isSelected());
    }

    private Fragment sheet() {
        return activity.getSupportFragmentManager().findFragmentByTag("FilterBottomSheetFragment");
    }

    private void click(String label) {
        Fragment sheet = sheet();
        assertNotNull(sheet);
        // Assumes the sheet's root view is a ViewGroup whose first child is the Compose host; the
        // cast fails otherwise.
        ViewRootForTest root = (ViewRootForTest) ((ViewGroup) sheet.requireView()).getChildAt(0);
        // The unmerged tree keeps each text as its own node, even where a clickable parent merges
        // its children's semantics.
        SemanticsNode node = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        assertNotNull("no " + label + " on the sheet", node);
        // Climbs from the labelled node, such as text inside a row, to the nearest ancestor that
        // carries a click action; some ancestor must have one.
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        AccessibilityAction<Function0<Boolean>> onClick =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // Calls the click action directly, then runs the looper so recomposition and any dismissal
        // finish before the asserts.
        onClick.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first node matching the label. A node matches when its
     * first text entry equals the label or its content descriptions contain it, so controls
     * without text can be found too.
     */
    private static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if ((text != null && !text.isEmpty() && label.equals(text.get(0).getText()))
                || (description != null && description.contains(label))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) return found;
        }
        return null;
    }
}
