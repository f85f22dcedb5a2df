/*
 * Robolectric tests that sign in against a local AppServer, open the dashboard's settings screen
 * through its help button, and check what its entries do. The client resync should start
 * ForceClientsResyncService and fill the database, and it should be refused while an unsynced
 * client edit exists. The chosen language should be saved, the version text shown, and the
 * products refresh dialog should end with a result. setUp seeds one server client and the
 * preferences before any activity exists, and tearDown stops the server. Two tests leave the
 * screen, by back press or recreate, while a request is still in flight and check that the
 * dashboard goes on.
 */
package fenbevia.co.in.sensephone.ui3.nav_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.permission.LocaleHelper;
import app.sync.ClientDataRepositoryTest;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.service.ForceClientsResyncService;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;

/**
 * The dashboard's help card opens the settings screen, whose client resync starts the
 * resync service that downloads the clients from the server again.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SettingsFragmentTest {

    /**
     * Comes from SignedIn.server() for each test; records are added before the dashboard is built
     * so its first requests already see them.
     */
    private AppServer server;
    private Application app;
    /**
     * Taken from the ApplicationClass itself, so the values written here are the ones the screens
     * read.
     */
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        // Exactly one client record on the server; the resync test counts on this one to see "1
        // clients" and a database count of 1.
        server.addCompanyRecord("client", "c-1", ClientDataRepositoryTest.companyClient("c-1", "City Bakery", null));
        app = RuntimeEnvironment.getApplication();
        preferences = ((ApplicationClass) app).getPreferences();
        // Written before any activity is built so the dashboard reads them as it is created; the
        // "si" value is what the first test expects in the employee id field, wrapped as "( E-41
        // )".
        preferences.putInt2("ci", 1);
        preferences.putString2("en", "Asha");
        preferences.putString2("si", "E-41");
        preferences.putInt2("clientsEnabled", 1);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets its own server, so each one is stopped once the test ends.
        server.stop();
    }

    /**
     * Builds and resumes the dashboard, clicks its help button, and takes the primary navigation
     * fragment of the nav host; the cast throws ClassCastException if help leads anywhere but the
     * settings screen.
     */
    private SettingsFragment openSettingsFromDashboard() {
        ActivityController<NewUnoloDashboardMainActivity> controller = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class);
        // the manifest's theme for the dashboard: its own toolbar is the action bar
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // setup() drives create, start and resume only after the theme is set, since a theme must
        // be in place before the layout is inflated.
        NewUnoloDashboardMainActivity dashboard = controller.setup().get();
        // Lets work posted during startup run, so the help button's click lands on a settled
        // screen.
        DashboardHost.idle();
        dashboard.findViewById(R.id.help).performClick();
        DashboardHost.idle();
        // Navigation destinations live in the NavHostFragment's child fragment manager, not the
        // activity's, so the shown screen is looked up there.
        NavHostFragment host = (NavHostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (SettingsFragment) shown;
    }

    @Test
    public void resyncFromTheSettingsScreenDownloadsTheClientsAgain() throws Exception {
        SettingsFragment settings = openSettingsFromDashboard();
        // The screen must both show the employee id and pass ScreenCheck with an empty list of
        // problems.
        assertEquals("( E-41 )", ((TextView) settings.requireView().findViewById(R.id.empID)).getText().toString());
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(settings.requireActivity()));

        // Robolectric records a started service instead of running it, so the intent is captured
        // and the service is then built by hand.
        settings.requireView().findViewById(R.id.nav_clients).performClick();
        Intent resync = waitForStartedService(ForceClientsResyncService.class);

        // Runs onCreate and then onStartCommand with flags 0 and start id 1, using the intent the
        // settings screen sent.
        Robolectric.buildService(ForceClientsResyncService.class, resync).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until a notification under id 65345452 is posted, then checks its content text.
        DashboardHost.waitUntil(() -> shadowOf(manager).getNotification(65345452) != null);
        assertEquals("Successfully synced 1 clients",
                shadowOf(shadowOf(manager).getNotification(65345452)).getContentText().toString());
        // One row in the database matches the single client record put on the server in setUp.
        assertEquals(1, clientCount());
    }

    /** Back pressed before the resync's delete has answered: the answer finds the screen gone and the app stays up. */
    @Test
    public void leavingTheSettingsScreenWhileTheResyncDeletesKeepsTheApp() throws Exception {
        SettingsFragment settings = openSettingsFromDashboard();
        // Read before leaving the screen, since requireActivity() throws once the fragment is
        // detached.
        AppCompatActivity dashboard = (AppCompatActivity) settings.requireActivity();

        // Back is pressed right after the click, before the resync's delete can answer.
        settings.requireView().findViewById(R.id.nav_clients).performClick();
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        // Runs the pending pop now, so the fragment is already detached when the answer arrives.
        dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().executePendingTransactions();
        assertFalse(settings.isAdded());
        // Ten rounds of 50 ms sleep and idle give the background answer time to arrive and its
        // callback time to run on the main looper; an exception there fails the test.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            DashboardHost.idle();
        }
        // After the pop the dashboard shows another destination, not a new settings screen.
        assertFalse(DashboardHost.shown(dashboard) instanceof SettingsFragment);
    }

    @Test
    public void theVersionShowsAsTheAppNamesIt() {
        // The version name is set in the shadow package manager before the dashboard is built, so
        // the fragment reads "2.10" as it creates its view and shows "Version: 2.10".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.10";
        SettingsFragment settings = openSettingsFromDashboard();
        assertEquals("Version: 2.10", ((TextView) settings.requireView().findViewById(R.id.version_number)).getText().toString());
    }

    /** The dashboard starts services of its own; this waits for the one of the given class. */
    private Intent waitForStartedService(Class<?> type) {
        // A one-element array, because a lambda can only capture effectively final locals and the
        // match has to be written from inside it.
        Intent[] found = new Intent[1];
        DashboardHost.waitUntil(() -> {
            // getNextStartedService removes each intent it returns, so the loop drains the whole
            // queue and keeps the last match; for example with A, the resync and B queued, it
            // reads all three, keeps the resync and returns true.
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private int clientCount() {
        // Room refuses database queries on the main thread by default, so the count is taken
        // through DashboardHost.offMain.
        return DashboardHost.offMain(() -> AppDatabase.getInstance(app).clientDao().getAll().size());
    }

    @Test
    public void resyncWaitsWhileAClientEditIsNotSynced() throws Exception {
        // A local client with only a name and no server record; the test expects it to count as an
        // edit that is not yet synced.
        Client edited = new Client();
        edited.clientName = "Corner Shop";
        // The upsert runs on another thread and get() blocks until it is written, so the edit
        // exists before the dashboard opens.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().upsert(edited)).get();

        openSettingsFromDashboard().requireView().findViewById(R.id.nav_clients).performClick();
        // Polls until the latest dialog has a message view whose text is "Please sync first".
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "Please sync first".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));

        // The count stays at the one local edit, so the server's client was not downloaded in its
        // place.
        assertEquals(1, clientCount());
        // Drains every started service and fails if any of them was the resync service.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            assertNotEquals(ForceClientsResyncService.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theLanguageChosenFromSettingsIsKept() {
        SettingsFragment settings = openSettingsFromDashboard();
        // The language picker's list and continue button are found through the activity, not the
        // fragment's view.
        settings.requireView().findViewById(R.id.nav_language).performClick();
        DashboardHost.idle();
        ListView list = settings.requireActivity().findViewById(R.id.list_language);
        // The position of "Hindi" is looked up in the English names array, so the test follows the
        // array's order; indexOf gives -1 if the name is missing.
        int hindi = Arrays.asList(app.getResources().getStringArray(R.array.languages_name_english)).indexOf("Hindi");
        shadowOf(list).performItemClick(hindi);
        settings.requireActivity().findViewById(R.id.bt_continue).performClick();

        // Both the "sl" preference and LocaleHelper's saved language must hold "hi".
        assertEquals("hi", preferences.getString("sl", null));
        assertEquals("hi", LocaleHelper.getSavedLanguage(app));
    }

    /** The text of the refresh dialog's message once its progress bar is gone, which it is with a result. */
    private static String refreshResult() {
        // The assignment inside the condition keeps the latest dialog, and the loop waits until
        // its progress bar exists and is GONE before reading contentTv1.
        Dialog[] dialog = new Dialog[1];
        DashboardHost.waitUntil(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && dialog[0].findViewById(R.id.progress_bar) != null
                && dialog[0].findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return ((TextView) dialog[0].findViewById(R.id.contentTv1)).getText().toString();
    }

    @Test
    public void refreshingTheProductsFromSettingsSaysSo() {
        // Set before the dashboard is opened, as in each products test.
        preferences.putInt2("orders", 1);
        // A LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("skuID", "sku-1");
        sku.put("skuName", "Cough syrup 100 ml");
        sku.put("companyID", 5);
        sku.put("category", "Pharma");
        sku.put("listPrice", 85.0);
        sku.put("active", true);
        // Added under "sku" with id "sku-1"; the refresh is expected to end with the success text.
        server.addCompanyRecord("sku", "sku-1", sku);

        openSettingsFromDashboard().requireView().findViewById(R.id.nav_products).performClick();

        assertEquals("Products synced successfully", refreshResult());
    }

    /** The phone turned while the products refresh: the answer finds the old screen gone and the app stays up. */
    @Test
    public void turningThePhoneWhileTheProductsRefreshKeepsTheApp() throws Exception {
        preferences.putInt2("orders", 1);
        SettingsFragment settings = openSettingsFromDashboard();

        settings.requireView().findViewById(R.id.nav_products).performClick();
        // The activity is rebuilt while the refresh is still in flight; the old fragment detaches,
        // which the wait below confirms.
        settings.requireActivity().recreate();
        DashboardHost.waitUntil(() -> !settings.isAdded());
        // Gives the refresh's answer time to reach the gone screen, as in the back-press test.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            DashboardHost.idle();
        }
        // The rebuilt dashboard is a new instance, found as the activity in the RESUMED stage.
        AppCompatActivity turned = (AppCompatActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        // The settings screen is restored in the rebuilt dashboard.
        assertTrue(DashboardHost.shown(turned) instanceof SettingsFragment);
    }

    @Test
    public void aProductRefreshTheServerDoesNotAnswerShowsTheError() {
        preferences.putInt2("orders", 1);
        SettingsFragment settings = openSettingsFromDashboard();
        // The server stops only after the dashboard has opened, so just the refresh request fails.
        server.stop();

        settings.requireView().findViewById(R.id.nav_products).performClick();

        String message = refreshResult();
        // The result must be neither the success text nor empty; its exact wording is not pinned
        // down.
        assertNotEquals("Products synced successfully", message);
        assertNotEquals("", message);
    }
}
