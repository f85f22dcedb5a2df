/*
 * A Robolectric test of the new-client screen, driven with a fixed GPS fix, its location button
 * and its details dialog. setUp stores the server address, user 41 and "ci" 7. It also grants both
 * location permissions and gives the GPS provider a last known position of 18.5204, 73.8567, all
 * before the activity is built. The test fills mobile and business name in the dialog, confirms,
 * and reads back the Client the screen returns as the "ClientObject" extra.
 */
package fenbevia.co.in.sensephone.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import stubs.server.AppServer;

/**
 * The older new-client screen (nothing opens it; started directly): the client is placed at the
 * phone's position, its details are typed into the dialog, and the client goes back to the caller
 * with them, this user's and company's ids and a 200 m radius.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateClientActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // The screen's place search asks the server (address "sss").
        server = new AppServer().start();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putString2("sss", server.restUrl());
        // 41 and 7 come back on the client as employeeID and companyID.
        prefs.putInt2("user", 41);
        prefs.putInt2("ci", 7);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        // The fix is stamped with the current time, so the last known location the screen reads is
        // a recent one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void tearDown() {
        // Stopped after each test; setUp starts a new server for the next one.
        server.stop();
    }

    @Test
    public void theTypedClientGoesBackAtThePhonesPosition() {
        CreateClientActivity activity = Robolectric.buildActivity(CreateClientActivity.class).setup().get();
        // The location button opens the details dialog, which is then taken as the latest dialog
        // shown.
        activity.findViewById(R.id.btn_locationSelected).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_clietnmobile)).setText("+919876543210");
        ((EditText) dialog.findViewById(R.id.edt_businessName)).setText("Sharma Traders");
        // The result is checked right after this click, with no looper idle in between.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Client client = (Client) shadow.getResultIntent().getSerializableExtra("ClientObject");
        assertEquals("Sharma Traders", client.clientName);
        assertEquals("+919876543210", client.phoneNumber);
        // Latitude must equal the GPS fix to within 1e-6.
        assertEquals(18.5204, client.latitude, 1e-6);
        assertEquals(41, client.employeeID);
        assertEquals(7, client.companyID);
        // The radius must be exactly 200, even though none is typed into the dialog.
        assertEquals(200f, client.radius, 0f);
    }
}
