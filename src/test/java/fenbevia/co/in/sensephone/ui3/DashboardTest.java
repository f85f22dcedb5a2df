package fenbevia.co.in.sensephone.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.ui3.nav_home.HomeFragment;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * The dashboard for a signed-in user against the stand-in server: its tabs and drawer
 * follow the modules the settings grant, the version and licence check it runs on resume, the app
 * version it records, and the drawer's sync.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws IOException {
        // Every assertion about the server in these tests goes through this instance.
        server = SignedIn.server();

        app = RuntimeEnvironment.getApplication();
        // Writes go through the application's own preferences object, so the values set here
        // before open() are the ones the dashboard reads.
        preferences = ((ApplicationClass) app).getPreferences();
        // The "en" and "si" values come back in the drawer header in the first test, and the sync
        // test waits for "ci" to change from this 1.
        preferences.putInt2("ci", 1);
        preferences.putString2("en", "Asha");
        preferences.putString2("si", "E41");
        // the modules the settings granted: tasks, leaves and advances only
        preferences.putInt2("tasks", 1);
        // Modules left unset, such as clients and orders, stay hidden in the tests below.
        preferences.putInt2("leaves", 1);
        preferences.putInt2("advances", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new dashboard through setup() and then lets its queued background work
     * settle, so assertions made after it see the results of the first load.
     */
    private NewUnoloDashboardMainActivity open() {
        NewUnoloDashboardMainActivity dashboard =
                Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();
        return dashboard;
    }

    /**
     * The dialog the version check's answer shows. The exact-alarm dialog, shown on resume while
     * exact alarms are not granted, comes first; the answer's dialog comes over it.
     */
    private MaterialDialog versionCheckDialog() {
        String alarm = app.getString(R.string.alarm_permission_diabled);
        // The wait ends only once the latest dialog is a MaterialDialog whose title differs from
        // the alarm text; the alarm dialog, or a dialog of another type, keeps it waiting.
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && !alarm.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensOnTheHomeTabWithTheTabsAndDrawerItemsTheSettingsGrantAndTheDrawerOpensThem() {
        NewUnoloDashboardMainActivity dashboard = open();

        NavHostFragment navHost = (NavHostFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_home, navHost.getNavController().getCurrentDestination().getId());
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        assertEquals(java.util.List.of(), ScreenCheck.problems(dashboard));

        Menu tabs = ((BottomNavigationView) dashboard.findViewById(R.id.bottom_nav)).getMenu();
        assertTrue(tabs.findItem(R.id.nav_home).isVisible());
        assertTrue(tabs.findItem(R.id.nav_task).isVisible());
        // Clients are not among the granted modules, so their tab is hidden while the home and
        // task tabs show.
        assertFalse(tabs.findItem(R.id.nav_client).isVisible());
        // the only expense module granted names the tab
        assertEquals("Advance", tabs.findItem(R.id.nav_expense).getTitle().toString());

        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_leave).isVisible());
        // Leaves are granted and orders are not, so the drawer shows one and hides the other, the
        // same way the tabs do.
        assertFalse(drawer.getMenu().findItem(R.id.nav_orders).isVisible());
        assertEquals("Asha", ((TextView) drawer.getHeaderView(0).findViewById(R.id.emp_name)).getText().toString());
        // The "si" value is shown in brackets with a space on each side: "( E41 )".
        assertEquals("( E41 )", ((TextView) drawer.getHeaderView(0).findViewById(R.id.emp_id)).getText().toString());
        assertFalse(dashboard.isFinishing());

        // Performing the drawer action navigates the nav host, and idle() lets the navigation
        // finish before the destination is read.
        drawer.getMenu().performIdentifierAction(R.id.nav_leave, 0);
        DashboardHost.idle();
        assertEquals(R.id.nav_leave, navHost.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aFinishedSetupTakesTheSetupButtonOffTheTopBar() {
        // A stored setup date is the only change from setUp, so it alone accounts for the setup
        // button being GONE.
        preferences.putString2("setupDate", "2026-12-01");

        NewUnoloDashboardMainActivity dashboard = open();

        assertEquals(android.view.View.GONE, dashboard.findViewById(R.id.btn_setup).getVisibility());
    }

    @Test
    public void aVersionCheckTheServerAnswersWithAnAuthErrorLogsTheUserOut() {
        // A token that does not match the server's login makes the version check come back with an
        // auth error.
        preferences.putString2("token", "token-of-another-login");

        NewUnoloDashboardMainActivity dashboard = open();

        // Logging out finishes the dashboard asynchronously, so the test waits for isFinishing
        // before reading the toast and the preferences.
        DashboardHost.waitUntil(dashboard::isFinishing);
        assertEquals("You have been logged out", ShadowToast.getTextOfLatestToast());
        // Logging out clears the stored token and resets the user id to -1.
        assertNull(preferences.getString("token", null));
        assertEquals(-1, preferences.getUserId());
    }

    @Test
    public void aRequiredVersionAboveTheAppsOwnBlocksTheDashboardUntilTheUserUpdates() {
        // 99 is well above the 1.0 app version the server records in the version test below, so
        // the check answers with the unsupported-version dialog.
        server.setMinVersion(99f);

        NewUnoloDashboardMainActivity dashboard = open();

        MaterialDialog dialog = versionCheckDialog();
        assertEquals(app.getString(R.string.this_version_is_no_longer_supported), dialog.getTitleView().getText().toString());

        // The positive button sends the user to the store and closes the dashboard, so there is no
        // way onto it without updating.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        DashboardHost.waitUntil(dashboard::isFinishing);
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link's "id" query parameter is the app's package name.
        assertEquals("fenbevia.co.in.sensephone", store.getData().getQueryParameter("id"));
    }

    @Test
    public void anEndedLicenceBlocksTheDashboard() {
        // With the minimum at 1, which is not above the app's 1.0, the version passes and the
        // answer's dialog is the licence-ended one instead.
        server.setMinVersion(1f);

        NewUnoloDashboardMainActivity dashboard = open();

        MaterialDialog dialog = versionCheckDialog();
        assertEquals(app.getString(R.string.software_license_ended_msg), dialog.getTitleView().getText().toString());

        // Confirming the licence dialog finishes the dashboard; there is no way past it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        DashboardHost.waitUntil(dashboard::isFinishing);
    }

    @Test
    public void theDashboardSendsTheAppsVersionToTheServer() throws Exception {
        open();

        // The upload is asynchronous, so the wait polls the server's "appVersion" records under
        // key "41" until one appears.
        DashboardHost.waitUntil(() -> server.store().get("appVersion", "41") != null);
        // The stored version is read as any Number and compared as a double with zero tolerance,
        // so an integer 1 or a 1.0 both pass.
        assertEquals(1.0, ((Number) server.store().get("appVersion", "41").get("appVersion")).doubleValue(), 0);
    }

    @Test
    public void theDrawersSyncItemReloadsTheSettingsTheServerHolds() {
        // The server's settings under key 41 differ from the seeded preferences: companyID is 7
        // against the seeded "ci" of 1, and an adminName is added.
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("companyID", 7);
        settings.put("adminName", "Ravi");
        server.putSettings(41, settings);
        NewUnoloDashboardMainActivity dashboard = open();

        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_sync, 0);

        // Sync runs in the background; once "ci" has gone from 1 to 7 the server's companyID is
        // stored, and "an" is expected to hold the adminName by then.
        DashboardHost.waitUntil(() -> preferences.getInt("ci", -1) == 7);
        assertEquals("Ravi", preferences.getString("an", null));
    }

    @Test
    public void withNotificationsMandatoryAndOffTheDashboardIsBlockedAndCancelClosesIt() {
        preferences.putInt2("isNotificationMandatory", 1);
        // Notifications switched off in the shadow manager, together with the mandatory flag,
        // bring up the blocking dialog.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        NewUnoloDashboardMainActivity dashboard = open();

        // The notification dialog is already the latest one when open() returns, so no wait is
        // needed here.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.notification_diabled), dialog.getTitleView().getText().toString());
        // The negative button, cancel, closes the whole dashboard rather than only dismissing the
        // dialog.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        DashboardHost.waitUntil(dashboard::isFinishing);
    }
}
