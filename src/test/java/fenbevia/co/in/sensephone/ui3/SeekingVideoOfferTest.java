package fenbevia.co.in.sensephone.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * On a dashboard start in India's time zone the server's video offer opens the offer
 * screen with the reward the server names; declining it keeps it from coming back.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SeekingVideoOfferTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences preferences;
    /**
     * Holds the default zone from before the test, restored in tearDown.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // The default time zone is JVM-wide and would carry into later tests, which is why the
        // saved zone must be put back.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        server = SignedIn.server();
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("seekingVideo", 1);
        offer.put("pay", 750);
        // The record is keyed by "manufacturer/model", lowercased with Locale.ROOT so the key does
        // not depend on the default locale; "pay" is the reward the screen shows.
        server.addCompanyRecord("seekingVideo", (Build.MANUFACTURER + "/" + Build.MODEL).toLowerCase(Locale.ROOT), offer);
        app = RuntimeEnvironment.getApplication();
        preferences = ((ApplicationClass) app).getPreferences();
        preferences.putInt2("ci", 1);
        preferences.putString2("currencyCode", "INR");
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    private void startDashboard() {
        ActivityController<NewUnoloDashboardMainActivity> controller = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class);
        // the manifest's theme for the dashboard: its own toolbar is the action bar
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
    }

    /** The offer screen the dashboard opens within the given time, or null. */
    private Intent offerStarted(long millis) {
        // A one-slot holder for the intent that is found; it stays null until an offer start turns
        // up.
        Intent[] found = new Intent[1];
        // The deadline is wall-clock time; each round idles the dashboard, drains the
        // started-activity queue and sleeps 20 ms, so every round takes at least 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (found[0] == null && System.currentTimeMillis() < end) {
            DashboardHost.idle();
            // The whole queue is drained each round, so other screens the dashboard starts are
            // skipped, and if the offer screen is started more than once the last intent is kept.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                // Intents with no component, such as implicit ones, are skipped.
                if (next.getComponent() != null && SeekingVideoActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop then carries on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return found[0];
    }

    @Test
    public void theServersOfferOpensTheOfferScreenWithItsReward() {
        startDashboard();
        // Twenty seconds gives the dashboard's background work time to fetch the offer; a null
        // result fails the assertion.
        Intent offer = offerStarted(20000);
        assertNotNull(offer);

        SeekingVideoActivity screen = Robolectric.buildActivity(SeekingVideoActivity.class, offer).setup().get();
        // The "pay" of 750 with currency code INR renders as "₹750" in the reward text.
        assertEquals("Watch the video and earn ₹750", ((TextView) screen.findViewById(R.id.tv_reward_msg)).getText().toString());
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(screen));

        screen.findViewById(R.id.carCv).performClick();
        Intent watch = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        // The watch card opens the video through a view intent whose host is YouTube's.
        assertEquals("www.youtube.com", watch.getData().getHost());
    }

    @Test
    public void aDeclinedOfferIsNotOfferedAgain() {
        startDashboard();
        SeekingVideoActivity screen = Robolectric.buildActivity(SeekingVideoActivity.class, offerStarted(20000)).setup().get();
        // Declining finishes the screen at once, and the choice has to be kept so that the next
        // dashboard start below sees it.
        screen.findViewById(R.id.bt_not_interested).performClick();
        assertTrue(screen.isFinishing());

        // A new dashboard on the same server and preferences; the offer is still on the server, so
        // only the stored decline can keep it away.
        startDashboard();
        // Three seconds is shorter than the first wait because no start is expected; null means no
        // offer screen was started in that time.
        assertNull(offerStarted(3000));
    }
}
