/*
 * Runs the incoming-call window service under Robolectric with leads and deals written to the test
 * app's Firebase database for company 6105 and user 31. ring starts the service with a Number
 * extra and drains the main looper, and windows lists the views the shadow window manager holds.
 * The tests cover a known number written with a country code and spaces, and a second call to the
 * same instance that must leave a single window. They also check that destroying the service
 * removes that window and that an unknown number adds none and the service stops itself.
 */
package fenbevia.co.in.sensephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;

/**
 * The incoming-call window: a ringing number that one of the employee's leads holds (with
 * its country code) shows the lead's name and its linked deal with the value; an unknown number
 * shows no window and the service stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class IncomingCallFloatingWindowServiceTest {

    /**
     * Company 6105 must match the leads/6105 and deals/6105 paths, and user 31 the lead's
     * owningEmployeeID.
     */
    private static void signIn() {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("ci", 6105);
        prefs.putInt2("user", 31);
    }

    /**
     * Reads the shadow window manager's views; each window the service adds stays in this list
     * until it is removed.
     */
    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    /**
     * Returns the controller so a test can send the same service instance a second call or destroy
     * it.
     */
    private static ServiceController<IncomingCallFloatingWindowService> ring(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomingCallFloatingWindowService.class)
                .putExtra("Number", number);
        ServiceController<IncomingCallFloatingWindowService> controller =
                Robolectric.buildService(IncomingCallFloatingWindowService.class, intent).create().startCommand(0, 1);
        // Idling the main looper runs the work posted there, so the window exists, or not, before
        // the test reads windows.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Stores lead-3, Kiran Shah, whose mobile is 9876543210. */
    private static void storeLeadWhoCalls() {
        Lead lead = new Lead();
        lead.firstName = "Kiran";
        lead.lastName = "Shah";
        lead.mobile = "9876543210";
        lead.owningEmployeeID = 31;
        // Key lead-3 is what the deal's linkedLeadID points to.
        FirebaseDatabase.getInstance().getReference("leads/6105/lead-3").setValue(lead);
    }

    @Test
    public void knownCallerShowsLeadAndDeal() {
        signIn();
        storeLeadWhoCalls();
        Deal deal = new Deal();
        deal.name = "Cold room supply";
        deal.dealValue = 250000;
        deal.linkedLeadID = "lead-3";
        FirebaseDatabase.getInstance().getReference("deals/6105/deal-1").setValue(deal);

        // The ringing number has a +91 prefix and spaces, yet must match the stored 9876543210.
        ring("+91 98765 43210");

        List<View> views = windows();
        assertEquals(1, views.size());
        assertEquals("Kiran Shah", ((TextView) views.get(0).findViewById(R.id.tv_name)).getText().toString());
        // The deal line reads name, space, dot, space, Rs and the value: Cold room supply . Rs
        // 250000.
        assertEquals("Cold room supply . Rs 250000", ((TextView) views.get(0).findViewById(R.id.tv_deal)).getText().toString());
    }

    @Test
    public void aSecondCallReplacesTheWindowAndTheStopRemovesIt() {
        signIn();
        storeLeadWhoCalls();
        ServiceController<IncomingCallFloatingWindowService> controller = ring("9876543210");

        // withIntent swaps the intent, and startCommand with start id 2 delivers a second call to
        // the same running instance.
        controller.withIntent(new Intent(RuntimeEnvironment.getApplication(), IncomingCallFloatingWindowService.class)
                .putExtra("Number", "9876543210")).startCommand(0, 2);
        ShadowLooper.idleMainLooper();

        // Still exactly one window: the second call must replace the first window, not add another
        // on top.
        assertEquals(1, windows().size());
        // Destroying the service must remove its window.
        controller.destroy();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void unknownCallerShowsNothing() {
        signIn();
        ServiceController<IncomingCallFloatingWindowService> controller = ring("9000000001");

        assertTrue(windows().isEmpty());
        // isStoppedBySelf is true only if the service called stopSelf itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
