/*
 * Drives the grid dashboard in Robolectric against a signed-in stub server and checks which tiles
 * its adapter offers. The first test stores no modules, expects all eleven tiles and clicks the
 * first tile to see which activity starts. The second test stores a module set through
 * AppUtils.storeModules before the activity is built, so the grid can read it when it is created.
 * The prefs opened in setUp write to the same application the activity later reads, and tearDown
 * stops the server that each test started.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Authorisation;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The older grid dashboard (nothing opens it; started directly): its tiles follow the modules the
 * company's plan grants, every tile while none are stored, and "My dashboard" opens the employee
 * dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardMainActivityTest {

    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        // SignedIn.server() gives each test a running server, and tearDown stops it, so no server
        // state carries over to the next test.
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        prefs = new SensephonePreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyTileShowsAndMyDashboardOpensTheEmployeeDashboard() {
        DashboardMainActivity activity = Robolectric.buildActivity(DashboardMainActivity.class).setup().get();
        // An empty list means ScreenCheck reported no problems for the laid-out screen.
        assertEquals(List.of(), ScreenCheck.problems(activity));
        GridView grid = activity.findViewById(R.id.grid_view);
        List<String> tiles = labels(grid.getAdapter());
        assertEquals(11, tiles.size());
        assertEquals(activity.getString(R.string.my_dashboard), tiles.get(0));
        // The third tile joins two strings with " & ", so changing either string or the joiner
        // changes this label.
        assertEquals(activity.getString(R.string.tasks_title) + " & " + activity.getString(R.string.clients), tiles.get(2));

        // A real tile view is built from the adapter because performItemClick hands it to the
        // grid's click listener; position 0 is the first tile.
        View tile = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(tile, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeDashboardActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void storedModulesHideTheTilesThePlanDoesNotGrant() {
        // Only orders is granted and the language menu is turned off; with this set the grid drops
        // from eleven tiles to the six listed below, in that order.
        Authorisation modules = new Authorisation();
        modules.orders = 1;
        modules.languageMenuEnabled = 0;
        AppUtils.storeModules(prefs, modules);

        DashboardMainActivity activity = Robolectric.buildActivity(DashboardMainActivity.class).setup().get();
        List<String> tiles = labels(((GridView) activity.findViewById(R.id.grid_view)).getAdapter());
        assertEquals(List.of(activity.getString(R.string.my_dashboard), activity.getString(R.string.attendance),
                activity.getString(R.string.orders), activity.getString(R.string.phone_setting),
                activity.getString(R.string.refresh_settings), activity.getString(R.string.resync_data)), tiles);
    }

    /**
     * Each adapter item is cast to String, so an adapter whose items are not strings fails here
     * with a ClassCastException.
     */
    private static List<String> labels(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((String) adapter.getItem(i));
        }
        return out;
    }
}
