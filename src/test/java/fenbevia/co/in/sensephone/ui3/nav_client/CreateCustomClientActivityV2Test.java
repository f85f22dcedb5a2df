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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Client;
import stubs.server.AppServer;

/**
 * Job 23: the new client's details screen refuses to save while a required field is empty, and a
 * client saved without OTP verification goes back to the caller marked as skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCustomClientActivityV2Test {

    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The company's client form: one default "Name" field, required or not. */
    private void clientFields(boolean nameRequired) {
        prefs.putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\",\"dataType\":\"varchar\","
                + "\"isDefault\":1,\"isRequired\":" + (nameRequired ? 1 : 0) + ",\"write\":1,\"sequence\":1,\"active\":1}]");
    }

    private CreateCustomClientActivityV2 openAndSave() {
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location("gps");
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        Intent intent = new Intent(app, CreateCustomClientActivityV2.class).putExtra("ClientLocation", location);
        CreateCustomClientActivityV2 activity = Robolectric.buildActivity(CreateCustomClientActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void clientWithoutOtpIsHandedBackMarkedSkipped() {
        clientFields(false);

        CreateCustomClientActivityV2 activity = openAndSave();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Client client = (Client) shadowOf(activity).getResultIntent().getSerializableExtra("ClientObject");
        assertEquals(DateFormats.OTP_SKIPPED, client.otpVerified);
    }

    @Test
    public void emptyRequiredFieldKeepsTheScreenOpen() {
        clientFields(true);

        CreateCustomClientActivityV2 activity = openAndSave();

        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Name"));
    }
}
