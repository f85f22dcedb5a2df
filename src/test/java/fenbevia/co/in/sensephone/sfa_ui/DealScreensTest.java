/*
 * Exercises the deal form and the deal view against the Firebase database of the test application.
 * signIn stores company id 4522 and user 31 in preferences, and storedLead writes one lead under
 * "leads/4522/lead-3". The save test fills the form, picks the lead by answering the picker launch
 * itself, saves, and reads "deals/4522" back, expecting exactly one child with the short keys t,
 * dv, lid and oe. The view tests build ViewDealActivity from a Deal extra: one checks the linked
 * lead's name, and the other checks the deal survives recreate().
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;

/**
 * Deals: a deal typed into the deal form with a lead picked is written under
 * "deals/<ci>/<id>", owned by the employee and linked to the lead; a deal's view shows its name,
 * value and the name of its linked lead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class DealScreensTest {

    /**
     * The screens read the company and employee from these preferences; 4522 reappears in the
     * database paths and 31 in the owner check.
     */
    private static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 4522);
        prefs.putInt2("user", 31);
        prefs.putString2("sdf", "[{\"fieldID\":\"f9\",\"fieldName\":\"Region\",\"dataType\":\"text\",\"isDefault\":0}]");
    }

    private static Lead storedLead() {
        Lead lead = new Lead();
        lead.Id = "lead-3";
        lead.firstName = "Kiran";
        lead.lastName = "Shah";
        lead.owningEmployeeID = 31;
        // Writing the lead lets ViewDealActivity resolve linkedLeadID "lead-3" to a name; the
        // returned object is also what the picker result hands back.
        FirebaseDatabase.getInstance().getReference("leads/4522/lead-3").setValue(lead);
        return lead;
    }

    @Test
    public void savedDealIsWrittenWithItsLead() {
        signIn();
        Lead lead = storedLead();
        CreateDealActivity activity = Robolectric.buildActivity(CreateDealActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.deal_name)).setText("Cold room supply");
        ((EditText) activity.findViewById(R.id.deal_value)).setText("250000");
        // Tapping the linked-lead field launches the lead picker; the test checks which activity
        // was asked for and then answers in its place.
        activity.findViewById(R.id.linked_lead).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLeadActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult delivers request code 1242 with the chosen lead under "SelectedLead" to
        // the form's result handling.
        shadowOf(activity).receiveResult(picker, 1242, new Intent().putExtra("SelectedLead", lead));
        activity.findViewById(R.id.save_button).performClick();
        // Idling the main looper lets the save's posted work and database callbacks run before the
        // read.
        ShadowLooper.idleMainLooper();

        // The whole company node is read, so the size check below would also catch a second, stray
        // deal.
        DataSnapshot deals = FirebaseDatabase.getInstance().getReference("deals/4522").get().getResult();
        assertEquals(1, ((java.util.Map<?, ?>) deals.getValue()).size());
        DataSnapshot saved = deals.getChildren().iterator().next();
        assertEquals("Cold room supply", saved.child("t").getValue());
        // The typed "250000" is stored as a number and reads back as a Long; the owner 31 is read
        // back the same way.
        assertEquals(250000L, saved.child("dv").getValue());
        assertEquals("lead-3", saved.child("lid").getValue());
        assertEquals(31L, saved.child("oe").getValue());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void dealViewShowsItsLinkedLead() {
        signIn();
        storedLead();
        Deal deal = new Deal();
        deal.Id = "deal-1";
        deal.name = "Cold room supply";
        deal.dealValue = 250000;
        deal.linkedLeadID = "lead-3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDealActivity.class).putExtra("DealObject", deal);
        // setup() takes the activity through create, start and resume.
        ViewDealActivity activity = Robolectric.buildActivity(ViewDealActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TextView linkedLead = activity.findViewById(R.id.tv_linked_to_lead);
        assertEquals("Kiran Shah", linkedLead.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_linked_to_lead).getVisibility());
        // Only the end of the text is checked, so any prefix shown before the number is allowed.
        assertTrue(((TextView) activity.findViewById(R.id.tv_deal_value)).getText().toString().endsWith("250000"));
    }
    @Test
    public void dealViewStillShowsTheDealAfterARotation() {
        signIn();
        Deal deal = new Deal();
        deal.Id = "deal-2";
        deal.name = "Cold room supply";
        deal.dealValue = 250000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDealActivity.class).putExtra("DealObject", deal);
        org.robolectric.android.controller.ActivityController<ViewDealActivity> controller =
                Robolectric.buildActivity(ViewDealActivity.class, intent).setup();
        // recreate() rebuilds the activity with its saved state, and controller.get() then returns
        // the new instance, which must still show the deal.
        controller.recreate();
        ViewDealActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        // This deal has no linked lead, so only the value row is checked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_deal_value).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_deal_value)).getText().toString().endsWith("250000"));
    }
}
