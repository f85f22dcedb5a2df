/*
 * Runs TaskMapListViewModel.searchTasks over four in-memory tasks and waits for its callback. The
 * view model is built after the preferences point at a started stub server and hold a token and
 * user, so it is created with a signed-in setup. The check covers which task ids are kept and
 * their order, and that the matching custom field is flagged.
 */
package taskmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import stubs.server.AppServer;

/**
 * The task tab's search finds a task by its client's fields, by a client custom field
 * (which it marks as the hit) or by the task's description, and drops the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMapListViewModelTest {

    private AppServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static Task task(String id, String description, Client client) {
        Task task = new Task();
        task.taskID = id;
        task.taskDescription = description;
        task.clientInfo = client;
        return task;
    }

    @Test
    public void searchMatchesClientFieldsCustomFieldsAndDescriptionOnly() throws java.io.IOException {
        // The server starts inside the test, and tearDown stops it. tearDown would fail with a
        // null server if the test failed before this line.
        server = new AppServer().start();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = ((ApplicationClass) app).getPreferences();
        // The REST and GraphQL URLs of the stub server are stored under "sss" and "au" before the
        // view model is created.
        preferences.putString2("sss", server.restUrl());
        preferences.putString2("au", server.graphqlUrl());
        preferences.putString2("token", "token-41");
        preferences.putInt2("user", 41);
        TaskMapListViewModel viewModel = new TaskMapListViewModel(app);

        Client byName = new Client();
        byName.clientName = "Metro Traders";
        Client byField = new Client();
        byField.clientName = "Sunrise Mart";
        CustomFieldsInput gst = new CustomFieldsInput();
        gst.fieldID = "f-gst";
        gst.fieldValue = "GST-METRO-22";
        // The list is mutable, since the search sets isSearchResult on the field that matched.
        byField.customFieldsInputList = new ArrayList<>(Arrays.asList(gst));
        Client other = new Client();
        other.clientName = "Lakeview Stores";

        ArrayList<Task> tasks = new ArrayList<>(Arrays.asList(
                task("T-1", "Deliver samples", byName),
                task("T-2", "Collect payment", byField),
                task("T-3", "Audit the metro counter", other),
                task("T-4", "Restock shelves", other)));

        AtomicReference<ArrayList<Task>> found = new AtomicReference<>();
        // The query has spaces around it and different case from the data. It still matches "Metro
        // Traders", "GST-METRO-22" and "Audit the metro counter", but not "Restock shelves".
        viewModel.searchTasks(" Metro ", tasks, result -> {
            found.set(result);
            // The callback is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // The result arrives through the callback, possibly on another thread, so the
        // AtomicReference is polled until it is set.
        DashboardHost.waitUntil(() -> found.get() != null);

        ArrayList<String> ids = new ArrayList<>();
        for (Task t : found.get()) ids.add(t.taskID);
        // Matches keep the input order, and T-4, whose client and description both lack the word,
        // is dropped.
        assertEquals(Arrays.asList("T-1", "T-2", "T-3"), ids);
        // Only the custom field that matched is flagged as the hit.
        assertTrue(gst.isSearchResult);
    }
}
