package fenbevia.co.in.sensephone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;

/**
 * Job 19: another app opens a task by deep link; the link reaches StartActivity, which hands the
 * task, the action and the caller's redirectURI on to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws java.io.IOException {
        server = new AppServer().start();
        // the user is signed in, as a login leaves them
        SignedIn.toFirebase();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private StartActivity open(String link) {
        SensephonePreferences prefs = ((ApplicationClass) app).getPreferences();
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("au", server.graphqlUrl());
        prefs.putString2("token", "token-41");
        prefs.putInt2("user", 41);
        prefs.putString2("sl", "en");
        prefs.putInt2("ci", 1);
        prefs.setBackgroundServiceStarted(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(StartActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(StartActivity.class, view).setup().get();
    }

    @Test
    public void aStartTaskLinkOpensTheDashboardWithTheTaskAndTheWayBack() {
        StartActivity start = open("fenbevia.co.in.sensephone://task/start-task"
                + "?custom_task_id=T-7&redirectURI=partnerapp%3A%2F%2Fvisit%2Fdone&redirectOnStart=true");

        Intent dashboard = shadowOf(start).getNextStartedActivity();
        assertEquals(NewUnoloDashboardMainActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getBooleanExtra("start-task", false));
        assertEquals("T-7", dashboard.getStringExtra("custom_task_id"));
        assertEquals("partnerapp://visit/done", dashboard.getStringExtra("redirectURI"));
        assertTrue(dashboard.getBooleanExtra("redirectOnStart", false));
        assertFalse(dashboard.hasExtra("end-task"));
        assertTrue(start.isFinishing());
    }
}
