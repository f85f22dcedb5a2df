/*
 * Runs ClientHistoryPresenter against the AppServer got from SignedIn.server(), seeded with three
 * task records, two for client-7 and one for client-9. The only test swaps the saved token for one
 * the server does not know. It then waits until the view gets either visits or an error, and
 * expects the error text Authentication error with no visits. tearDown stops the server after each
 * test.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Task;
import network.RemoteDataSource;
import stubs.server.AppServer;

/**
 * A client's visit history as the client sheet's history screen loads it (REST
 * getMeetingHistory; the list itself is tested through the history screens): a login the server
 * no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientVisitHistoryTest {

    private AppServer server;
    private Context context;
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        // Each record goes into the store under the kind task, with its taskID as key.
        server.store().put("task", "t-1", visit("t-1", "client-7", "Stock check"));
        server.store().put("task", "t-2", visit("t-2", "client-7", "Payment collected"));
        server.store().put("task", "t-3", visit("t-3", "client-9", "Other client's visit"));

        context = RuntimeEnvironment.getApplication();
        preferences = new SensephonePreferences(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, Object> visit(String id, String clientId, String description) {
        // A LinkedHashMap keeps the fields in the order they are put.
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskID", id);
        task.put("clientID", clientId);
        task.put("taskDescription", description);
        return task;
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsReportedAsAnAuthenticationError() {
        // Replaces the stored token with one the server does not know.
        preferences.putString2("token", "token-of-another-login");
        HistoryView view = new HistoryView();
        ClientHistoryPresenter presenter = new ClientHistoryPresenter(new RemoteDataSource(context));
        presenter.attach(view);

        presenter.fetchClientHistory("client-7");
        // Blocks until either callback has run, so neither assertion reads a field before the
        // presenter answers.
        DashboardHost.waitUntil(() -> view.visits != null || view.error != null);

        assertNull(view.visits);
        assertEquals("Authentication error", view.error);
    }

    /**
     * Keeps only what each callback received; a field stays null until its callback runs.
     */
    private static final class HistoryView implements ClientHistoryView {
        List<Task> visits;
        String error;

        @Override
        public void onClientHistoryLoaded(List<Task> tasks) {
            visits = tasks;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }
    }
}
