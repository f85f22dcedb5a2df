package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.clientmap.SyncResult;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import stubs.server.AppServer;

/**
 * Jobs 23 and 26 against the stand-in server: a new client is checked for duplicates, its
 * contact gets a verification code, it is saved and synced up; the shared clients come down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class ClientDataRepositoryTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        server = new AppServer().start();
        server.addUser(41, "9876543210", "Asha");
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", "token-41");
        server.store().put("user", "41", login);
        app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        preferences.putString2("au", server.graphqlUrl());
        preferences.putString2("sss", server.restUrl());
        preferences.putString2("token", "token-41");
        preferences.putInt2("user", 41);
        preferences.putInt2("clientsEnabled", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, Object> companyClient(String id, String name, String phone) {
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("clientID", id);
        client.put("clientName", name);
        client.put("phoneNumber", phone);
        client.put("employeeID", 0);
        client.put("companyID", 5);
        client.put("lat", 18.5);
        client.put("lng", 73.8);
        client.put("timestamp", 1L);
        client.put("siteType", 0);
        client.put("lastModifiedTs", 1L);
        return client;
    }

    /** Waits for the task while the main looper runs its listeners, as on a device. */
    private static <T> T await(Task<T> task) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!task.isComplete() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        if (!task.isSuccessful()) {
            throw new AssertionError("task did not succeed", task.getException());
        }
        return task.getResult();
    }

    /** Room refuses queries on the main thread, as on a device. */
    private static <T> T onWorker(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    @Test
    public void aNewClientIsSavedAndReachesTheServer() throws Exception {
        ClientDataRepository repository = new ClientDataRepository(app);
        Client client = new Client();
        client.clientName = "Lakeview Pharmacy";
        client.phoneNumber = "9000000001";
        client.employeeID = 41;
        client.latitude = 18.52;
        client.longitude = 73.85;

        assertFalse(await(repository.checkDuplicate(client)).isDuped());
        assertTrue(await(repository.saveClientAsync(client, false, true)));
        await(repository.syncUnsyncedClients(null));

        Map<String, Object> stored = server.store().get("client", client.clientID);
        assertEquals("Lakeview Pharmacy", stored.get("clientName"));
        assertEquals(0, (int) onWorker(() -> AppDatabase.getInstance(app).clientDao().getAllUnsyncedClientCount()));
    }

    @Test
    public void theSharedClientsComeDownIntoTheClientList() throws Exception {
        server.addCompanyRecord("client", "c-1", companyClient("c-1", "City Bakery", "9000000002"));
        server.addCompanyRecord("client", "c-2", companyClient("c-2", "Hill Stores", "9000000004"));

        assertTrue(await(new ClientDataRepository(app).downloadClients()));

        List<Client> clients = onWorker(() -> AppDatabase.getInstance(app).clientDao().getAll());
        assertEquals(2, clients.size());
    }

    @Test
    public void maskedFieldsOpenOnlyAsOftenAsTheMaskingLimitAllows() throws Exception {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("clientMaskingLimit", 1);
        server.putSettings(41, settings);
        ClientDataRepository repository = new ClientDataRepository(app);

        assertEquals(SyncResult.UnMasked, await(repository.fetchMaskingLimit()));
        assertEquals(SyncResult.Masked, await(repository.fetchMaskingLimit()));
    }

    @Test
    public void theProductListComesDownWithTheSkuSync() throws Exception {
        new SensephonePreferences(app).putInt2("orders", 1);
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("skuID", "sku-1");
        sku.put("skuName", "Cough syrup 100 ml");
        sku.put("companyID", 5);
        sku.put("category", "Pharma");
        sku.put("listPrice", 85.0);
        sku.put("active", true);
        server.addCompanyRecord("sku", "sku-1", sku);

        await(new OrderRepository(app).syncSkus());

        List<String> ids = onWorker(() -> AppDatabase.getInstance(app).skuDao().getAllSkusID());
        assertEquals(List.of("sku-1"), ids);
    }
}
