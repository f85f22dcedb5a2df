/*
 * Asks DirectionsPresenter for a route against the AppServer got from SignedIn.server(), using a
 * token the server refuses. It checks that the error callback carries the message Authentication
 * error together with the destination and the task of that request. tearDown stops the server
 * after each test.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.Task;
import network.RemoteDataSource;
import stubs.server.AppServer;

/**
 * The client tab's directions: the client map asks the server for routes to a client (directionsLookup2;
 * the routes are tested through MapDashboardActivityTest); a refused token is reported with the
 * request it belonged to.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectionsPresenterTest {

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

    /**
     * Builds a fresh presenter and view per lookup, requests a route from (18.52, 73.85) to
     * (18.60, 73.90) with the flag true, and waits until the view has directions or an error.
     */
    private View lookUp(Task task) {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View();
        DirectionsPresenter presenter = new DirectionsPresenter(new RemoteDataSource(app));
        presenter.attach(view);
        presenter.fetchDirections(18.52, 73.85, 18.60, 73.90, task, true);
        DashboardHost.waitUntil(() -> view.directions != null || view.error != null);
        return view;
    }

    @Test
    public void aRefusedTokenIsAnAuthenticationErrorForThatRequest() {
        prefs.putString2("token", "stale");
        Task task = new Task();

        View view = lookUp(task);

        assertEquals("Authentication error", view.error);
        // A zero delta demands exactly the 18.60 passed in, so the destination is handed back
        // unchanged.
        assertEquals(18.60, view.destLat, 0.0);
        // The same instance is expected, not an equal copy.
        assertSame(task, view.task);
    }

    /**
     * Records both callbacks: directions and handleError are set only on success, error and
     * destLat only on failure, and task by either.
     */
    private static final class View implements DirectionsView {
        DirectionsResponse directions;
        Boolean handleError;
        String error;
        double destLat;
        Task task;

        @Override
        public void onDirectionsLoaded(DirectionsResponse directions, Task task, Boolean handleError) {
            this.directions = directions;
            this.task = task;
            this.handleError = handleError;
        }

        @Override
        public void onDirectionsError(String error, double sourceLat, double sourceLon, double destLat, double destLon, Task task) {
            this.error = error;
            this.destLat = destLat;
            this.task = task;
        }
    }
}
