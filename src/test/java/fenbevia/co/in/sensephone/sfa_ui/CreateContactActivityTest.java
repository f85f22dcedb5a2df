/*
 * Signs in as company 4522 and employee 31, fills the contact form and saves. It then reads
 * "contacts/4522" from the in-process realtime database to check the one record written. The first
 * test also defines a text custom field under "ccof" and checks the result handed back. The second
 * leaves field definitions out and checks that saving still writes and finishes.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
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
import fenbevia.co.in.sensephone.model.Contact;

/**
 * A contact typed into the contact form and saved is written to the realtime database
 * under "contacts/<ci>/<id>", owned and created by the signed-in employee, and handed back to
 * the screen that opened the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class CreateContactActivityTest {

    /** Signed in to company 4522 as employee 31. */
    @Before
    public void signIn() {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("ci", 4522);
        prefs.putInt2("user", 31);
    }

    @Test
    public void savedContactIsWrittenUnderTheCompany() {
        // One non-default text field, "Designation", under "ccof"; it is left empty, so the save
        // goes through with a blank custom field.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("ccof", "[{\"fieldID\":\"f1\",\"fieldName\":\"Designation\",\"dataType\":\"text\",\"isDefault\":0}]");

        CreateContactActivity activity = Robolectric.buildActivity(CreateContactActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Meera");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Iyer");
        ((EditText) activity.findViewById(R.id.mobile)).setText("9820011223");
        activity.findViewById(R.id.save_button).performClick();
        // Idling lets work that the save queued on the main looper finish before the database is
        // read.
        ShadowLooper.idleMainLooper();

        DataSnapshot contacts = FirebaseDatabase.getInstance().getReference("contacts/4522").get().getResult();
        // There is exactly one child under the company, so the key read next is the one this save
        // created.
        assertEquals(1, ((java.util.Map<?, ?>) contacts.getValue()).size());
        DataSnapshot saved = contacts.getChildren().iterator().next();
        assertEquals("Meera", saved.child("fn").getValue());
        assertEquals("Iyer", saved.child("ln").getValue());
        assertEquals("9820011223", saved.child("m").getValue());
        assertEquals(31L, saved.child("oe").getValue());
        // Both oe and ceid hold 31, the "user" value from signIn.
        assertEquals(31L, saved.child("ceid").getValue());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Contact returned = (Contact) shadowOf(activity).getResultIntent().getSerializableExtra("ContactObject");
        // The handed-back Contact carries the generated database key as its ID, so the caller can
        // refer to the stored record.
        assertEquals(saved.getKey(), returned.getID());
    }

    @Test
    public void contactIsSavedWhenTheCompanyHasNoContactFields() {
        // No "ccof" is set in this test, so the form builds with no contact fields.
        CreateContactActivity activity = Robolectric.buildActivity(CreateContactActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Meera");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Iyer");
        activity.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        DataSnapshot contacts = FirebaseDatabase.getInstance().getReference("contacts/4522").get().getResult();
        // Only a first and last name are typed; the mobile field is left empty and the record is
        // still written.
        assertEquals("Meera", contacts.getChildren().iterator().next().child("fn").getValue());
        assertTrue(activity.isFinishing());
    }
}
