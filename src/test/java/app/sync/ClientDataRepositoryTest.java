/*
 * Runs ClientDataRepository, and in two tests ClientViewModel and OrderRepository, against an
 * AppServer that SignedIn.server() starts for each test. setUp sets the "clientsEnabled"
 * preference to 1 before any repository exists, and tearDown stops the server. Server records are
 * seeded as maps, often built by companyClient, through addCompanyRecord, or read back through
 * store(). Each Task result goes through DashboardHost.await, which runs the main looper until the
 * task completes and fails unless it succeeded. Room reads go through DashboardHost.offMain so
 * they run on another thread.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.clientmap.SyncResult;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import belrara.viewmodel.ClientViewModel;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import stubs.server.AppServer;

/**
 * ClientDataRepository against the stand-in server: a new client is checked for duplicates, its
 * contact gets a verification code, it is saved and synced up; the shared clients come down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class ClientDataRepositoryTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        // Every test starts with this preference at 1, written before the repository under test is
        // constructed.
        preferences.putInt2("clientsEnabled", 1);
    }

    @After
    public void tearDown() {
        // Stopping here keeps one test's server and its store from reaching the next test.
        server.stop();
    }

    /** A company client as the server keeps it; the phone number may be left out (null). */
    public static Map<String, Object> companyClient(String id, String name, String phone) {
        // LinkedHashMap keeps the keys in the order they are put, so each record has the same key
        // layout.
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("clientID", id);
        client.put("clientName", name);
        // A null phone leaves the "phoneNumber" key out of the map entirely instead of mapping it
        // to null.
        if (phone != null) {
            client.put("phoneNumber", phone);
        }
        client.put("employeeID", 0);
        client.put("companyID", 5);
        client.put("lat", 18.5);
        client.put("lng", 73.8);
        client.put("timestamp", 1L);
        client.put("siteType", 0);
        client.put("lastModifiedTs", 1L);
        return client;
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

        // The steps run in order: the duplicate check must report no duplicate, the save's Task
        // must yield true, and only then does syncUnsyncedClients push the unsynced row up.
        assertFalse(DashboardHost.await(repository.checkDuplicate(client)).isDuped());
        assertTrue(DashboardHost.await(repository.saveClientAsync(client, false, true)));
        DashboardHost.await(repository.syncUnsyncedClients(null));

        // The test never sets client.clientID, so the lookup uses whatever id the same Client
        // object holds after the save and the sync.
        Map<String, Object> stored = server.store().get("client", client.clientID);
        assertEquals("Lakeview Pharmacy", stored.get("clientName"));
        // A count of 0 shows the sync left no row waiting. A count of 1 would mean the save stayed
        // local.
        assertEquals(0, (int) DashboardHost.offMain(() -> AppDatabase.getInstance(app).clientDao().getAllUnsyncedClientCount()));
    }

    /** Offline, the client is kept for a later sync and the save still reports its result. */
    @Test
    public void aClientSavedOfflineReportsItsSaveAndWaitsForTheSync() throws Exception {
        // A null active network makes the ConnectivityManager shadow report no connection for the
        // rest of this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Client client = new Client();
        client.clientName = "Lakeview Pharmacy";
        client.employeeID = 41;

        // The client has no phone number or coordinates. The save must still resolve to true while
        // offline.
        assertTrue(DashboardHost.await(new ClientDataRepository(app).saveClientAsync(client, false, true)));

        // Exactly one unsynced row means the offline save was stored locally, waiting for the next
        // sync.
        assertEquals(1, (int) DashboardHost.offMain(() -> AppDatabase.getInstance(app).clientDao().getAllUnsyncedClientCount()));
    }

    @Test
    public void theSharedClientsComeDownIntoTheClientList() throws Exception {
        // The two company records have distinct ids and phones, so the expected count below is 2.
        server.addCompanyRecord("client", "c-1", companyClient("c-1", "City Bakery", "9000000002"));
        server.addCompanyRecord("client", "c-2", companyClient("c-2", "Hill Stores", "9000000004"));

        assertTrue(DashboardHost.await(new ClientDataRepository(app).downloadClients()));

        List<Client> clients = DashboardHost.offMain(() -> AppDatabase.getInstance(app).clientDao().getAll());
        assertEquals(2, clients.size());
    }

    /** A file field whose value's last path segment has no dot comes down with that segment as its id. */
    @Test
    public void aSharedClientsFileWithoutAnExtensionComesDownWithIt() throws Exception {
        // The URL's last path segment, "shopfront", has no dot.
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fieldValue", "https://files.example/5/shopfront");
        file.put("fieldValue2", "Shop front");
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("fieldID", "f-1");
        // The nesting is the record's customFieldsComplex list, then a field holding "fieldID" and
        // a selectedFieldValues list, then one file value.
        field.put("selectedFieldValues", List.of(file));
        Map<String, Object> client = companyClient("c-1", "City Bakery", "9000000002");
        client.put("customFieldsComplex", List.of(field));
        server.addCompanyRecord("client", "c-1", client);

        assertTrue(DashboardHost.await(new ClientDataRepository(app).downloadClients()));

        List<CustomFieldsSelectedFieldValues> stored = DashboardHost.offMain(() -> AppDatabase.getInstance(app).customFieldsDao().getCustomFieldsSelectedFieldValueList("c-1", "f-1"));
        assertEquals(1, stored.size());
        // The stored value's customFieldID is the last path segment of fieldValue, "shopfront".
        assertEquals("shopfront", stored.get(0).customFieldID);
    }

    /** The launch schedules the shared clients' download, which brings them down once online. */
    @Test
    public void theLaunchsWorkBringsTheSharedClientsDown() throws Exception {
        server.addCompanyRecord("client", "c-1", companyClient("c-1", "City Bakery", "9000000002"));
        // The test WorkManager must exist before initOnLaunch, so the launch's work is queued on
        // its single background thread.
        DashboardHost.startWorkManager();

        AppUtils.initOnLaunch(app);
        // This marks the constraints met on the first work queued under the unique name
        // "SharedClientsUpdateWorker", which lets it run.
        DashboardHost.meetConstraints("SharedClientsUpdateWorker");

        // Polls the database for up to 20 seconds until the one seeded client has come down.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> AppDatabase.getInstance(app).clientDao().getAll()).size() == 1);
    }

    /** After one list's custom fields are worked out, another list of as many clients gets its own. */
    @Test
    public void anotherListOfAsManyClientsGetsItsOwnCustomFields() throws Exception {
        // Both inputs share fieldID "f-outlet" but belong to different client ids with different
        // values, so a value carried over from the first list would show.
        CustomFieldsInput bakery = new CustomFieldsInput();
        bakery.id = "c-1";
        bakery.fieldID = "f-outlet";
        bakery.fieldValue = "Retail";
        CustomFieldsInput stores = new CustomFieldsInput();
        stores.id = "c-2";
        stores.fieldID = "f-outlet";
        stores.fieldValue = "Wholesale";
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(bakery, stores));
            return null;
        });
        CustomFieldViewType outlet = new CustomFieldViewType();
        outlet.fieldID = "f-outlet";
        outlet.fieldName = "Outlet type";
        outlet.dataType = "varchar";
        // Map.of gives an immutable map that is not a HashMap. The copy hands loadClients a
        // HashMap.
        HashMap<String, CustomFieldViewType> types = new HashMap<>(Map.of("f-outlet", outlet));
        ClientViewModel clients = new ClientViewModel(app);
        Client first = new Client();
        first.clientID = "c-1";
        Client second = new Client();
        second.clientID = "c-2";

        // The first list, client c-1 ("Retail"), is loaded first. The second list has the same
        // size, one client.
        DashboardHost.await(clients.loadClients(List.of(first), List.of(outlet), types));
        List<Client> listed = DashboardHost.await(clients.loadClients(List.of(second), List.of(outlet), types));

        // The second list must show c-2's "Wholesale", not c-1's "Retail" from the earlier call.
        assertEquals(List.of("Wholesale"), listed.get(0).customFieldsInputList.stream().map(f -> f.fieldValue).collect(Collectors.toList()));
    }

    @Test
    public void maskedFieldsOpenOnlyAsOftenAsTheMaskingLimitAllows() throws Exception {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("clientMaskingLimit", 1);
        // The limit of 1 is stored under employee 41.
        server.putSettings(41, settings);
        ClientDataRepository repository = new ClientDataRepository(app);

        // With a limit of 1, the first fetch on this repository returns UnMasked and the second
        // returns Masked.
        assertEquals(SyncResult.UnMasked, DashboardHost.await(repository.fetchMaskingLimit()));
        assertEquals(SyncResult.Masked, DashboardHost.await(repository.fetchMaskingLimit()));
    }

    @Test
    public void theProductListComesDownWithTheSkuSync() throws Exception {
        // The "orders" preference is set to 1 before the SKU sync runs.
        new SensephonePreferences(app).putInt2("orders", 1);
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("skuID", "sku-1");
        sku.put("skuName", "Cough syrup 100 ml");
        sku.put("companyID", 5);
        sku.put("category", "Pharma");
        sku.put("listPrice", 85.0);
        sku.put("active", true);
        server.addCompanyRecord("sku", "sku-1", sku);

        DashboardHost.await(new OrderRepository(app).syncSkus());

        List<String> ids = DashboardHost.offMain(() -> AppDatabase.getInstance(app).skuDao().getAllSkusID());
        // The one seeded SKU id, and only it, is in the local SKU table.
        assertEquals(List.of("sku-1"), ids);
    }
}
