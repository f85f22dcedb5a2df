/*
 * Opens OdoReadingSummaryActivity with an OdoReadingV2 extra holding punch-in and punch-out
 * readings. It checks the shown fields and the total, which is the out reading minus the in
 * reading. Submitting a positive total finishes the screen with result code 4361 and the corrected
 * reading under "punchOutReading". A negative total shows a toast and leaves the screen open.
 * setUp starts its own AppServer and writes its REST and GraphQL URLs and a user id into
 * preferences before any screen is built.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.model.OdoReadingV2;
import stubs.server.AppServer;

/**
 * The odometer reading's summary (nothing in the build opens it; started with the extras its
 * callers give): the punch-in and punch-out readings and the kilometres between them, which the
 * user may correct before the reading goes back (result 4361).
 */
@RunWith(RobolectricTestRunner.class)
public class OdoReadingSummaryActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // A bare AppServer, not SignedIn.server(); only the three preferences below are set for
        // it.
        server = new AppServer().start();
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("au", server.graphqlUrl());
        prefs.putInt2("user", 41);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only the two readings and the in-photo id are filled; the screen is idled after setup so its
     * fields hold their values before the tests read them.
     */
    private static OdoReadingSummaryActivity open(int in, int out) {
        OdoReadingV2 reading = new OdoReadingV2();
        reading.inReading = in;
        reading.outReading = out;
        reading.inPhotoID = "odo-in";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OdoReadingSummaryActivity.class);
        intent.putExtra("OdoReading", reading);
        OdoReadingSummaryActivity screen = Robolectric.buildActivity(OdoReadingSummaryActivity.class, intent).setup().get();
        DashboardHost.idle();
        return screen;
    }

    private static String text(OdoReadingSummaryActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theReadingsAreShownAndACorrectedReadingGoesBack() {
        OdoReadingSummaryActivity screen = open(10000, 10250);

        assertEquals("10000", text(screen, R.id.ed_punch_in_reading));
        assertEquals("10250", text(screen, R.id.ed_punch_out_reading));
        // The total is the out reading minus the in reading, followed by " Km": 10250 - 10000
        // shows "250 Km".
        assertEquals("250 Km", text(screen, R.id.tv_total_km));

        ((EditText) screen.findViewById(R.id.ed_punch_out_reading)).setText("10300");
        // Editing the out reading recomputes the total at once: 10300 - 10000 shows "300 Km".
        assertEquals("300 Km", text(screen, R.id.tv_total_km));
        screen.findViewById(R.id.bt_submit_1).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(4361, shadowOf(screen).getResultCode());
        // The returned reading carries the edited out reading and the recomputed total as a float.
        OdoReadingV2 sent = (OdoReadingV2) shadowOf(screen).getResultIntent().getSerializableExtra("punchOutReading");
        assertEquals(10300, sent.outReading);
        assertEquals(300f, sent.totalKm, 0f);
    }

    @Test
    public void aPunchOutBelowThePunchInIsRefused() {
        // 9900 - 10000 gives a total of -100, which submit refuses with a toast and without
        // finishing.
        OdoReadingSummaryActivity screen = open(10000, 9900);

        screen.findViewById(R.id.bt_submit_1).performClick();

        assertFalse(screen.isFinishing());
        assertEquals("Total km should be more than 0 Km", ShadowToast.getTextOfLatestToast());
    }
}
