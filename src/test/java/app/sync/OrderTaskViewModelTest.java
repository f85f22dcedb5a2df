/*
 * Seeds the server with two tasks for different clients, then asks OrderTaskViewModel for client
 * c-7's tasks over a range and watches the LiveData it returns. observe keeps every value the view
 * model emits until one is no longer an EmptyValue. The test then reads the message on that last
 * value. setUp turns the tasks preference on, and the test switches it off before the view model
 * exists.
 */
package app.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.permission.TaggedValue;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * One client's tasks as the client-centric screen asks the server for them (listed through
 * ClientNavFragmentTest): the message it shows when the company has no tasks module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class OrderTaskViewModelTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        // Two tasks for different clients, c-7 and c-8, both for employee 41, so a result for c-7
        // can show whether the other client's task is left out.
        server.store().put("task", "t-1", visit("t-1", "c-7", "2026-12-10", "Stock check"));
        server.store().put("task", "t-2", visit("t-2", "c-8", "2026-12-11", "Another client"));
        app = RuntimeEnvironment.getApplication();
        preferences = new SensephonePreferences(app);
        preferences.putInt2("tasks", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, Object> visit(String id, String clientId, String date, String description) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskID", id);
        task.put("clientID", clientId);
        task.put("employeeID", 41);
        task.put("date", date);
        task.put("timestamp", 1L);
        task.put("taskDescription", description);
        // Store.OWNER is set to the same employee 41 as employeeID.
        task.put(Store.OWNER, 41);
        return task;
    }

    /** The values the screen's observer sees, until one carries a list or a message. */
    private static <T> List<TaggedValue<T>> observe(LiveData<TaggedValue<T>> live) throws InterruptedException {
        List<TaggedValue<T>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        DashboardHost.waitUntil(() -> !seen.isEmpty() && !(seen.get(seen.size() - 1) instanceof TaggedValue.EmptyValue));
        return seen;
    }

    @Test
    public void withoutTheTasksModuleTheScreenIsToldToAskTheAdmin() throws Exception {
        // This overrides the 1 written in setUp and must happen before the view model is built and
        // asked for tasks.
        preferences.putInt2("tasks", 0);

        List<TaggedValue<List<Task>>> seen = observe(new OrderTaskViewModel(app).getTasks("c-7", "2026-12-01", "2026-12-31"));

        // Only the last value is checked, since EmptyValue entries may come before the one
        // carrying the message.
        assertEquals("Tasks module not enabled. Please contact your admin", seen.get(seen.size() - 1).message);
    }
}
