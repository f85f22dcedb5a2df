/*
 * Drives CreateCustomClientActivityV2 under Robolectric against a stub server that setUp starts
 * through SignedIn.server and tearDown stops. Each test first writes the client form definition
 * into preferences under "ccf", and sets "ovfc" for the OTP cases. It then opens the activity with
 * a location extra, drains the main looper, clicks save and drains the looper again. Results come
 * from the activity's shadow (finishing state, result code, and the Client serialized under
 * "ClientObject") or from the messages the server recorded for the contact's number.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import stubs.server.AppServer;

/**
 * The new client's details screen refuses to save while a required field is empty, and a
 * client saved without OTP verification goes back to the caller marked as skipped; with OTP on, the
 * client's contact number gets a code, and the code typed back saves the client as verified.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCustomClientActivityV2Test {

    /**
     * A fresh stub server for every test; the tests ask it for recorded messages, and tearDown
     * stops it.
     */
    private AppServer server;
    /**
     * Wraps the Robolectric application, and the tests rely on the activity reading the values
     * written through it before it is built.
     */
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so every server started in setUp is stopped.
        server.stop();
    }

    /** The company's client form: one default "Name" field, required or not. */
    private void clientFields(boolean nameRequired) {
        // The form is a JSON array with one field, and only isRequired changes: true writes
        // "isRequired":1 and false writes "isRequired":0.
        prefs.putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\",\"dataType\":\"varchar\","
                + "\"isDefault\":1,\"isRequired\":" + (nameRequired ? 1 : 0) + ",\"write\":1,\"sequence\":1,\"active\":1}]");
    }

    private CreateCustomClientActivityV2 openAndSave() {
        // An empty Intent adds no "ClientObject" extra, so the screen opens on a new client.
        return openAndSave(new Intent());
    }

    private CreateCustomClientActivityV2 openAndSave(Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location("gps");
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        // putExtras copies the caller's extras first and ClientLocation is put after them, so any
        // ClientLocation a caller passes is replaced by this one.
        Intent intent = new Intent(app, CreateCustomClientActivityV2.class).putExtras(extras).putExtra("ClientLocation", location);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        CreateCustomClientActivityV2 activity = Robolectric.buildActivity(CreateCustomClientActivityV2.class, intent).setup().get();
        // Idling first runs the work the activity posted while starting, so the click reaches a
        // screen that has finished starting.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save_btn).performClick();
        // Idling again runs whatever the save click posted, so the caller's asserts see its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void clientWithoutOtpIsHandedBackMarkedSkipped() {
        clientFields(false);

        CreateCustomClientActivityV2 activity = openAndSave();

        // The Name field is optional and "ovfc" is not set, so one save is enough to finish the
        // screen.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Client client = (Client) shadowOf(activity).getResultIntent().getSerializableExtra("ClientObject");
        // The returned client carries DateFormats.OTP_SKIPPED, which the last test contrasts with
        // OTP_VERIFIED.
        assertEquals(DateFormats.OTP_SKIPPED, client.otpVerified);
    }

    @Test
    public void emptyRequiredFieldKeepsTheScreenOpen() {
        clientFields(true);

        CreateCustomClientActivityV2 activity = openAndSave();

        // The name is required and left empty, so saving must not finish the screen.
        assertFalse(activity.isFinishing());
        // The toast must begin with the field's name, "Name".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Name"));
        // The screen left open must still pass ScreenCheck with no problems.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
    }

    /** A new client's form shows the stored contact field below the name; the number typed there gets the code. */
    @Test
    public void withOtpOnANewClientsFormShowsItsContactFieldAndTheNumberTypedThereGetsTheCode() {
        // Two fields: the default name at sequence 1 and a "contact" field at sequence 2, which
        // the test expects to be laid out below the name.
        prefs.putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\",\"dataType\":\"varchar\",\"isDefault\":1,"
                + "\"isRequired\":0,\"write\":1,\"sequence\":1,\"active\":1},{\"fieldID\":\"f-owner\",\"fieldName\":\"Owner\","
                + "\"dataType\":\"contact\",\"isDefault\":0,\"isRequired\":0,\"write\":1,\"sequence\":2,\"active\":1}]");
        prefs.putBoolean2("ovfc", true);
        Location location = new Location("gps");
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        // The intent is built here rather than through openAndSave, because the test must type
        // into the form before it clicks save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCustomClientActivityV2.class).putExtra("ClientLocation", location);
        CreateCustomClientActivityV2 activity = Robolectric.buildActivity(CreateCustomClientActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView number = activity.findViewById(R.id.carrierNumberEt);
        // isShown is true only if the view and all its ancestors are visible, so an inflated but
        // hidden field fails.
        assertTrue(number != null && number.isShown());
        ((TextView) activity.findViewById(R.id.contactNameEt)).setText("Ravi");
        number.setText("9000000003");
        // The click is not followed by an idle; instead the test polls the server until a message
        // arrives.
        activity.findViewById(R.id.save_btn).performClick();

        // The expected address is "+91" followed by the number typed into carrierNumberEt.
        DashboardHost.waitUntil(() -> !server.messagesTo("+919000000003").isEmpty());
    }

    @Test
    public void withOtpOnTheContactGetsACodeAndTheCodeTypedBackSavesTheClientVerified() {
        prefs.putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\",\"dataType\":\"varchar\",\"isDefault\":1,"
                + "\"isRequired\":0,\"write\":1,\"sequence\":1,\"active\":1},{\"fieldID\":\"f-owner\",\"fieldName\":\"Owner\","
                + "\"dataType\":\"contact\",\"isDefault\":0,\"isRequired\":0,\"write\":1,\"sequence\":2,\"active\":1}]");
        prefs.putBoolean2("ovfc", true);
        // An existing client, with no location of its own, is handed in so the form opens filled.
        Client client = new Client();
        client.clientID = "c-9";
        client.clientName = "Sri Stores";
        client.createdTS = 1765700000000L;
        // The contact value is a CustomFieldsInput tied to f-owner: fieldValue holds the name,
        // fieldValue2 "91" and fieldValue3 the number, and the address the server is asked about
        // is "+" + fieldValue2 + fieldValue3.
        CustomFieldsInput owner = new CustomFieldsInput();
        owner.id = "c-9";
        owner.fieldID = "f-owner";
        owner.fieldValue = "Ravi";
        owner.fieldValue2 = "91";
        owner.fieldValue3 = "9000000003";
        // List.of is immutable, and copying it into an ArrayList gives the activity a list it can
        // modify.
        client.customFieldsInputList = new ArrayList<>(List.of(owner));

        // The "ClientObject" extra opens the screen on this client before save is clicked.
        CreateCustomClientActivityV2 activity = openAndSave(new Intent().putExtra("ClientObject", client));

        DashboardHost.waitUntil(() -> !server.messagesTo("+919000000003").isEmpty());
        String message = server.messagesTo("+919000000003").get(0);
        // The code is taken as the message's last four characters; for example, a message ending
        // in "4821" gives "4821".
        String code = message.substring(message.length() - 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Typing starts only once the dialog's progress_bar has become GONE.
        DashboardHost.waitUntil(() -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        int[] inputs = {R.id.ed_otp_one, R.id.ed_otp_two, R.id.ed_otp_three, R.id.ed_otp_four};
        // Digit i goes into box i, so "4821" puts "4" in ed_otp_one and "1" in ed_otp_four.
        for (int i = 0; i < 4; i++) {
            ((TextView) dialog.findViewById(inputs[i])).setText(code.substring(i, i + 1));
        }
        dialog.findViewById(R.id.bt_verify_otp).performClick();
        // Runs the work posted by the verify click before the asserts read the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Client saved = (Client) shadowOf(activity).getResultIntent().getSerializableExtra("ClientObject");
        assertEquals(DateFormats.OTP_VERIFIED, saved.otpVerified);
    }
}
