/*
 * Robolectric tests drive the lead form and the lead view screen through their buttons, then read
 * back from the Firebase realtime database what each screen wrote. Every test calls signIn first,
 * because the screens read the stored "ci" and "user" values while they are set up; the path
 * "leads/4522" and the owner 31 checked later come straight from those two values. Each test
 * builds its activity, clicks, and idles the main looper so posted work runs before it reads
 * anything. Reads call getResult on the task at once, which only succeeds if the read has already
 * completed.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Lead;

/**
 * Leads: a lead typed into the lead form and saved is written under "leads/<ci>/<id>",
 * owned by the employee; a lead converted from its view screen becomes an account and is marked
 * converted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class LeadScreensTest {

    /**
     * Must run before buildActivity, since setup() runs onCreate straight away and the screens
     * read these preferences there.
     */
    private static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // 4522 reappears as the second segment of every path read below, "leads/4522" and
        // "accounts/4522".
        prefs.putInt2("ci", 4522);
        // 31 is the value checked later under "oe" on the saved lead.
        prefs.putInt2("user", 31);
        prefs.putString2("clf", "[{\"fieldID\":\"f1\",\"fieldName\":\"Budget\",\"dataType\":\"text\",\"isDefault\":0}]");
    }

    @Test
    public void savedLeadIsWrittenUnderTheCompany() {
        signIn();
        // setup() drives the activity through create, start and resume, so its views exist when
        // findViewById is called.
        CreateLeadActivity activity = Robolectric.buildActivity(CreateLeadActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Menon");
        ((EditText) activity.findViewById(R.id.company)).setText("Menon Traders");
        ((EditText) activity.findViewById(R.id.mobile)).setText("9820044556");
        activity.findViewById(R.id.save_button).performClick();
        // Runs the work the click queued on the main looper; without it the write and the finish
        // might not have happened when the asserts run.
        ShadowLooper.idleMainLooper();

        DataSnapshot leads = FirebaseDatabase.getInstance().getReference("leads/4522").get().getResult();
        // A map of size 1 proves exactly one child was written, so a save that wrote twice fails
        // here.
        assertEquals(1, ((java.util.Map<?, ?>) leads.getValue()).size());
        // The screen chooses the child's key, so the test takes the only child instead of reading
        // a known id.
        DataSnapshot saved = leads.getChildren().iterator().next();
        assertEquals("Ravi", saved.child("fn").getValue());
        assertEquals("Menon Traders", saved.child("c").getValue());
        assertEquals("9820044556", saved.child("m").getValue());
        // The database returns whole numbers as Long, so the int 31 stored in preferences reads
        // back as 31L.
        assertEquals(31L, saved.child("oe").getValue());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void convertedLeadBecomesAnAccount() {
        signIn();
        Lead lead = new Lead();
        lead.Id = "lead-7";
        lead.firstName = "Asha";
        lead.lastName = "Rao";
        lead.company = "Rao Foods";
        lead.mobile = "9820077881";
        lead.owningEmployeeID = 31;
        // Nothing is stored under "leads" first; the lead reaches the screen only through the
        // "LeadObject" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewLeadActivity.class).putExtra("LeadObject", lead);
        ViewLeadActivity activity = Robolectric.buildActivity(ViewLeadActivity.class, intent).setup().get();
        // The name line joins first and last name with one space: "Asha" and "Rao" give "Asha
        // Rao".
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // Convert first opens a confirmation dialog, and nothing is written until its positive
        // button is clicked on the next line.
        activity.findViewById(R.id.bt_convert).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // "con" = 1 is written under the lead's own Id "lead-7", so that Id must be set before the
        // screen opens.
        assertEquals(1L, FirebaseDatabase.getInstance().getReference("leads/4522/lead-7/con").get().getResult().getValue());
        DataSnapshot accounts = FirebaseDatabase.getInstance().getReference("accounts/4522").get().getResult();
        assertEquals(1, ((java.util.Map<?, ?>) accounts.getValue()).size());
        DataSnapshot account = accounts.getChildren().iterator().next();
        assertEquals("Asha", account.child("fn").getValue());
        assertEquals("Rao Foods", account.child("c").getValue());
        // "lid" on the new account holds the source lead's Id, tying the account back to "lead-7".
        assertEquals("lead-7", account.child("lid").getValue());
        assertTrue(activity.isFinishing());
    }
}
