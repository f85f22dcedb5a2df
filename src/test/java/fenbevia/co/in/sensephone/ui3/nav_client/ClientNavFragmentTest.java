package fenbevia.co.in.sensephone.ui3.nav_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.clientmap.ClientMapFragment;
import app.sync.ClientDataRepository;
import app.util.SensephonePreferences;
import belrara.viewmodel.ClientViewModel;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFragment;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * The dashboard's client tab opens on the map with its sheet; the sheet lists the stored
 * clients, and a tap on one opens that client's details in the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientNavFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("clientsEnabled", 1);
        // The company's client fields (none here), as the settings sync stores them.
        prefs.putString2("ccf", "[]");
        DashboardHost.installMarkerIcons();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The map the maps SDK would hand over once ready: every call on it (and on the markers,
     * settings and camera updates it makes) answers a neutral value; a marker keeps its tag and
     * its position.
     */
    private static Object mapStandIn(Class<?> type, com.google.android.gms.maps.model.LatLng position) {
        Object[] tag = new Object[1];
        return java.lang.reflect.Proxy.newProxyInstance(ClientNavFragmentTest.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Class<?> result = method.getReturnType();
                    if (args != null) {
                        for (Object arg : args) {
                            if (arg instanceof com.google.android.gms.dynamic.IObjectWrapper) tag[0] = arg;
                        }
                    }
                    if (method.getName().equals("asBinder")) return null;
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (result == boolean.class) return false;
                    if (result == int.class) return 0;
                    if (result == long.class) return 0L;
                    if (result == float.class) return 0f;
                    if (result == double.class) return 0d;
                    if (result == com.google.android.gms.dynamic.IObjectWrapper.class) {
                        return tag[0] != null ? tag[0] : com.google.android.gms.dynamic.ObjectWrapper.wrap(method.getName());
                    }
                    if (result == com.google.android.gms.maps.model.LatLng.class) return position;
                    if (result == com.google.android.gms.maps.model.CameraPosition.class) {
                        return com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(position, 12f);
                    }
                    if (result.isInterface()) {
                        com.google.android.gms.maps.model.LatLng at = position;
                        if (args != null && args.length > 0 && args[0] instanceof com.google.android.gms.maps.model.MarkerOptions) {
                            at = ((com.google.android.gms.maps.model.MarkerOptions) args[0]).getPosition();
                        }
                        return mapStandIn(result, at);
                    }
                    return null;
                });
    }

    /** The client map gets its map, as the maps SDK delivers it on a phone with location allowed. */
    private static void deliverMap(AppCompatActivity activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        com.google.android.gms.maps.CameraUpdateFactory.zza((com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
                mapStandIn(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class, new com.google.android.gms.maps.model.LatLng(0, 0)));
        ClientMapFragment map = clientMap(activity);
        map.onMapReady(new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate)
                mapStandIn(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, new com.google.android.gms.maps.model.LatLng(0, 0))));
    }

    /** The client tab's map page (the tab's pager holds it). */
    private static ClientMapFragment clientMap(AppCompatActivity activity) {
        return (ClientMapFragment) DashboardHost.shown(activity).getChildFragmentManager().findFragmentByTag("f0");
    }

    private static Client client(String id, String name, String address) {
        Client client = new Client();
        client.clientID = id;
        client.clientName = name;
        client.address = address;
        client.latitude = 18.52;
        client.longitude = 73.85;
        return client;
    }

    /** The client tab with its map, and two clients that arrive (as a client sync stores them) while it is open. */
    private static AppCompatActivity clientTabWithTwoClientsArriving() throws Exception {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(
                client("c-1", "Lakeview Pharmacy", "12 Lake Road"), client("c-2", "City Bakery", "4 Market Street")))).get();
        return activity;
    }

    @Test
    public void sheetListsTheClientsAndATapOpensTheClientsDetails() throws Exception {
        AppCompatActivity activity = clientTabWithTwoClientsArriving();
        DashboardHost.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Down, the sheet shows its head above the bottom bar: the choices and the whole add button.
        View add = activity.findViewById(R.id.addClientButton);
        android.graphics.Rect shown = new android.graphics.Rect();
        DashboardHost.waitUntil(() -> add.getGlobalVisibleRect(shown) && shown.height() == add.getHeight());
        // Drawn up, as a user pulls the sheet to read the list, the tab shows each view apart.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(activity.findViewById(R.id.nav_host_fragment_client_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        DashboardHost.layOut(list);
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.tv_businessName)).getText().toString());
        }
        assertEquals(new java.util.HashSet<>(Arrays.asList("Lakeview Pharmacy", "City Bakery")), names);

        RecyclerView.ViewHolder row = row(list, 0);
        String name = ((TextView) row.itemView.findViewById(R.id.tv_businessName)).getText().toString();
        row.itemView.performClick();
        DashboardHost.idle();

        NavController sheet = Navigation.findNavController(activity, R.id.nav_host_fragment_client_bottom_sheet);
        assertEquals(R.id.newClientDetailsFragment, sheet.getCurrentDestination().getId());
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Clients stored before the tab opens get their map markers once the map arrives: a tap on one opens its details. */
    @Test
    public void clientsStoredBeforeTheTabOpensOpenTheirDetailsOnATap() throws Exception {
        tapOnAStoredClientOpensItsDetails(true);
    }

    /** A tap on a listed client before the map has arrived (as on a phone without Play services) opens its details. */
    @Test
    public void aTapBeforeTheMapArrivesOpensTheClientsDetails() throws Exception {
        tapOnAStoredClientOpensItsDetails(false);
    }

    /** Lakeview Pharmacy, stored before the tab opens and tapped on the sheet after the map came or before it, shows its details. */
    private void tapOnAStoredClientOpensItsDetails(boolean mapArrived) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(
                client("c-1", "Lakeview Pharmacy", "12 Lake Road")))).get();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 1);
        if (mapArrived) {
            deliverMap(activity);
        }

        row(activity.findViewById(R.id.recyclerview), 0).itemView.performClick();
        DashboardHost.idle();

        NavController sheet = Navigation.findNavController(activity, R.id.nav_host_fragment_client_bottom_sheet);
        assertEquals(R.id.newClientDetailsFragment, sheet.getCurrentDestination().getId());
        assertEquals("Lakeview Pharmacy", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The clients are stored and listed; a tap on Lakeview Pharmacy opens its details. */
    private AppCompatActivity openDetailsOfLakeview() throws Exception {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.getInstance(app).clientDao().upsert(client("c-1", "Lakeview Pharmacy", "12 Lake Road"))).get();
        DashboardHost.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        row(activity.findViewById(R.id.recyclerview), 0).itemView.performClick();
        DashboardHost.idle();
        return activity;
    }

    /** From a client's details, the client's own tasks of this month come from the server. */
    @Test
    public void clientCentricTasksPageListsTheClientsTasksFromTheServer() throws Exception {
        String today = app.util.DateFormats.DATE_FORMAT.format(new java.util.Date());
        server.store().put("task", "t-1", task("t-1", "c-1", today, "Stock check"));
        server.store().put("task", "t-2", task("t-2", "c-9", today, "Another client's visit"));
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("tasks", 1);
        AppCompatActivity activity = openDetailsOfLakeview();

        activity.findViewById(R.id.iv_history).performClick();
        DashboardHost.idle();

        NavController main = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_client_centric, main.getCurrentDestination().getId());
        DashboardHost.waitUntil(() -> taskTitles(activity).contains("Stock check"));
        assertEquals(java.util.Collections.singletonList("Stock check"), taskTitles(activity));
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
    }

    /** Both of the client's tasks of the day are listed, the next one and the other. */
    @Test
    public void clientCentricTasksPageListsEachOfTheClientsTasksOfTheDay() throws Exception {
        String today = app.util.DateFormats.DATE_FORMAT.format(new java.util.Date());
        server.store().put("task", "t-1", task("t-1", "c-1", today, "Shelf photo"));
        server.store().put("task", "t-3", task("t-3", "c-1", today, "Price survey"));
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("tasks", 1);
        AppCompatActivity activity = openDetailsOfLakeview();

        activity.findViewById(R.id.iv_history).performClick();
        DashboardHost.waitUntil(() -> taskTitles(activity).size() == 2);
        assertEquals(new java.util.HashSet<>(Arrays.asList("Shelf photo", "Price survey")), new java.util.HashSet<>(taskTitles(activity)));
    }

    private static Map<String, Object> task(String id, String clientId, String date, String description) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskID", id);
        task.put("clientID", clientId);
        task.put("employeeID", 41);
        task.put("date", date);
        task.put("timestamp", 1L);
        task.put("taskDescription", description);
        task.put(Store.OWNER, 41);
        return task;
    }

    /** The titles on the client-centric task page's rows. */
    private static List<String> taskTitles(AppCompatActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClientCentricTaskFragment && fragment.getView() != null) {
                RecyclerView list = fragment.requireView().findViewById(R.id.recyclerview);
                if (list.getAdapter() == null) continue;
                // The rows read their own adapter position, so they are laid out as the list shows them.
                DashboardHost.layOut(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_main_title)).getText().toString());
                }
            }
        }
        return titles;
    }

    /** The list's row at the position, as the list would bind it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row;
    }

    /**
     * The client's orders: this month's orders of the client come from the server, and a
     * typed word leaves those whose product holds it (the page's search).
     */
    @Test
    public void clientCentricOrdersPageSearchesTheClientsOrdersFromTheServer() throws Exception {
        String today = app.util.DateFormats.DATE_FORMAT.format(new java.util.Date());
        server.store().put("order", "o-1", order("o-1", "c-1", today, "Soap bar"));
        server.store().put("order", "o-2", order("o-2", "c-1", today, "Tea pack"));
        server.store().put("order", "o-3", order("o-3", "c-9", today, "Soap bar"));
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("orders", 1);
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("tasks", 1);
        AppCompatActivity activity = openDetailsOfLakeview();

        activity.findViewById(R.id.iv_history).performClick();
        DashboardHost.idle();
        // The Orders tab of the top bar.
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.topBar_tabLayout)).getTabAt(1).select();
        DashboardHost.waitUntil(() -> productsOnOrdersPage(activity).size() == 2);
        assertEquals(new java.util.HashSet<>(Arrays.asList("Soap bar", "Tea pack")),
                new java.util.HashSet<>(productsOnOrdersPage(activity)));

        ordersPage(activity).requireView().<androidx.appcompat.widget.SearchView>findViewById(R.id.searchViewOrder).setQuery("SOAP", false);
        DashboardHost.waitUntil(() -> productsOnOrdersPage(activity).size() == 1);
        assertEquals(java.util.Collections.singletonList("Soap bar"), productsOnOrdersPage(activity));
    }

    private static Map<String, Object> order(String id, String clientId, String date, String product) {
        long now = System.currentTimeMillis();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("skuID", "sku-" + id);
        item.put("productDescription", product);
        item.put("quantity", 1.0);
        item.put("price", 100.0);
        item.put("amount", 100.0);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderID", id);
        order.put("clientID", clientId);
        order.put("processingDate", date);
        order.put("lat", 18.52);
        order.put("lon", 73.85);
        order.put("orderValue", 100.0);
        order.put("taxValue", 18.0);
        order.put("paymentCollected", 0.0);
        order.put("createdTs", now);
        order.put("lastModifiedTs", now);
        order.put("orderItems", java.util.Collections.singletonList(item));
        order.put(Store.OWNER, 41);
        return order;
    }

    private static Fragment ordersPage(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricOrdersFragment) return fragment;
        }
        return null;
    }

    /** The first product of each order row on the client-centric orders page. */
    private static List<String> productsOnOrdersPage(AppCompatActivity activity) {
        List<String> products = new ArrayList<>();
        Fragment page = ordersPage(activity);
        if (page == null || page.getView() == null) return products;
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        if (list.getAdapter() == null) return products;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            products.add(((TextView) row(list, i).itemView.findViewById(R.id.tv_product_detail)).getText().toString());
        }
        return products;
    }

    /** The sheet's Sites choice lists only sites (employee -2); its Clients choice only clients. */
    @Test
    public void sheetsSitesAndClientsChoicesSplitTheList() throws Exception {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        Client site = client("s-1", "Riverside Depot", "Dock 3");
        site.employeeID = -2;
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(
                client("c-1", "Lakeview Pharmacy", "12 Lake Road"), site))).get();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2);
        View sheet = ((androidx.navigation.fragment.NavHostFragment) clientMap(activity)
                .getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_client_bottom_sheet))
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();

        sheet.findViewById(R.id.rb_sites).performClick();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("Riverside Depot")));

        sheet.findViewById(R.id.rb_clients).performClick();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("Lakeview Pharmacy")));
    }

    /**
     * The choices above the map steer the sheet's list too: Sites, then All, lists every client
     * again (the sheet's mirrored choice once ran the Sites filter it left, whose late result
     * emptied the list All had just filled).
     */
    @Test
    public void mapsAllChoiceAfterSitesListsEveryClientAgain() throws Exception {
        AppCompatActivity activity = clientTabWithTwoClientsArriving();
        Application app = RuntimeEnvironment.getApplication();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2);
        View choices = clientMap(activity).requireView();

        choices.findViewById(R.id.rb_sites).performClick();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).isEmpty());
        choices.findViewById(R.id.rb_all).performClick();

        // Once the app's background work (where the filters run) is done, any filter result lands with the next pass.
        java.util.concurrent.ThreadPoolExecutor work = ((fenbevia.co.in.sensephone.base.ApplicationClass) app).getExecutor();
        DashboardHost.waitUntil(() -> work.getActiveCount() == 0 && work.getQueue().isEmpty() && namesOnSheet(activity).size() == 2);
        DashboardHost.idle();
        assertEquals(2, namesOnSheet(activity).size());
    }

    private static List<String> namesOnSheet(AppCompatActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        if (list == null || list.getAdapter() == null) return names;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.tv_businessName)).getText().toString());
        }
        return names;
    }

    /** Call: with calls allowed, the details' phone button dials the client's one number. */
    @Test
    public void detailsPhoneButtonDialsTheClientsNumber() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        Client client = client("c-1", "Lakeview Pharmacy", "12 Lake Road");
        client.phoneNumber = "9822012345";
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(client))).get();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 1);
        row(activity.findViewById(R.id.recyclerview), 0).itemView.performClick();
        DashboardHost.idle();
        // the dashboard's start asks for its permissions first: the call follows
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }

        activity.findViewById(R.id.iv_phone).performClick();
        DashboardHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        android.content.Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9822012345", call.getDataString());
    }

    /**
     * Visit history: the details' history line lists the client's past visits from the
     * server, and a tap on one opens that visit on the task tab.
     */
    @Test
    public void detailsHistoryListsTheClientsVisitsAndATapOpensOne() throws Exception {
        String today = app.util.DateFormats.DATE_FORMAT.format(new java.util.Date());
        server.store().put("task", "t-1", task("t-1", "c-1", today, "Stock check"));
        server.store().put("task", "t-2", task("t-2", "c-9", today, "Another client's visit"));
        AppCompatActivity activity = openDetailsOfLakeview();

        activity.findViewById(R.id.historyTv).performClick();
        DashboardHost.idle();

        NavController sheet = Navigation.findNavController(activity, R.id.nav_host_fragment_client_bottom_sheet);
        assertEquals(R.id.newClientMeetingHistoryFragment, sheet.getCurrentDestination().getId());
        DashboardHost.waitUntil(() -> !visitRows(activity).isEmpty());
        List<View> visits = visitRows(activity);
        assertEquals(1, visits.size());
        assertEquals("Stock check", ((TextView) visits.get(0).findViewById(R.id.tv_main_title)).getText().toString());

        visits.get(0).performClick();
        DashboardHost.idle();

        NavController main = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_task, main.getCurrentDestination().getId());
        android.os.Bundle opened = main.getCurrentBackStackEntry().getArguments();
        assertEquals("t-1", ((fenbevia.co.in.sensephone.model.Task) opened.getSerializable("Task")).taskID);
        assertEquals("c-1", ((Client) opened.getSerializable("Client")).clientID);
    }

    /** The rows of the client's visit history, laid out as the list shows them. */
    private static List<View> visitRows(AppCompatActivity activity) {
        List<View> rows = new ArrayList<>();
        Fragment host = clientMap(activity).getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_client_bottom_sheet);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (!(page instanceof fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientMeetingHistoryFragmentV2) || page.getView() == null) {
            return rows;
        }
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        if (list.getAdapter() == null) return rows;
        DashboardHost.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Edit from the details: the details' edit button opens the client's form, and a
     * changed name saved there reaches the server.
     */
    @Test
    public void detailsEditSavesTheChangedNameToTheServer() throws Exception {
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\","
                + "\"dataType\":\"varchar\",\"isDefault\":1,\"isRequired\":1,\"write\":1,\"sequence\":1,\"active\":1}]");
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        Client stored = client("c-1", "Lakeview Pharmacy", "12 Lake Road");
        stored.createdTS = 1L;
        stored.employeeID = 41;
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().upsert(stored)).get();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 1);
        row(activity.findViewById(R.id.recyclerview), 0).itemView.performClick();
        DashboardHost.idle();

        activity.findViewById(R.id.bt_edit).performClick();
        DashboardHost.idle();

        NavController main = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.createCustomClientFragment, main.getCurrentDestination().getId());
        android.widget.EditText name = textBox(formPage(activity).requireView().findViewById(R.id.recyclerview), 0);
        assertEquals("Lakeview Pharmacy", name.getText().toString());
        name.setText("Lakeview Chemists");
        activity.findViewById(R.id.topBar_save_btn).performClick();

        DashboardHost.waitUntil(() -> server.store().get("client", "c-1") != null);
        assertEquals("Lakeview Chemists", server.store().get("client", "c-1").get("clientName"));
    }

    /** The edit form keeps a client whose required name was emptied: the form stays and nothing is sent. */
    @Test
    public void detailsEditRefusesAnEmptiedRequiredName() throws Exception {
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\","
                + "\"dataType\":\"varchar\",\"isDefault\":1,\"isRequired\":1,\"write\":1,\"sequence\":1,\"active\":1}]");
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        Client stored = client("c-1", "Lakeview Pharmacy", "12 Lake Road");
        stored.createdTS = 1L;
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().upsert(stored)).get();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 1);
        row(activity.findViewById(R.id.recyclerview), 0).itemView.performClick();
        DashboardHost.idle();
        activity.findViewById(R.id.bt_edit).performClick();
        DashboardHost.idle();

        textBox(formPage(activity).requireView().findViewById(R.id.recyclerview), 0).setText("");
        activity.findViewById(R.id.topBar_save_btn).performClick();
        DashboardHost.idle();

        NavController main = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.createCustomClientFragment, main.getCurrentDestination().getId());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Name"));
        assertNull(server.store().get("client", "c-1"));
    }

    private static Fragment formPage(AppCompatActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The form's text box at the position (from the top), laid out as the list shows it. */
    private static android.widget.EditText textBox(RecyclerView list, int position) {
        DashboardHost.layOut(list);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(list);
        int seen = 0;
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.widget.EditText && seen++ == position) return (android.widget.EditText) view;
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no text box in the form");
    }

    /**
     * Adding a client from the client tab: a long press on the add button takes the user's fix and opens the
     * new client's pin map at it; "Location selected" goes on to the details form with that pin. The
     * client saved there is listed on the tab with its custom fields, also when the custom fields of
     * the list from before the save are worked out only after the new list is shown: that late
     * result put the older list back unannounced, and the list's next layout stopped the app.
     */
    @Test
    @Config(shadows = ShadowLocationServices.class)
    public void addClientOpensThePinAtTheUsersFixThenTheDetailsFormAndListsTheSavedClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\",\"dataType\":\"varchar\","
                + "\"isDefault\":1,\"isRequired\":1,\"write\":1,\"sequence\":1,\"active\":1},{\"fieldID\":\"f-outlet\","
                + "\"fieldName\":\"Outlet type\",\"dataType\":\"varchar\",\"isDefault\":0,\"isRequired\":0,\"write\":1,\"sequence\":2,\"active\":1}]");
        // Lakeview Pharmacy is on the phone with its outlet type, as a client sync stores them.
        CustomFieldsInput outlet = new CustomFieldsInput();
        outlet.id = "c-1";
        outlet.fieldID = "f-outlet";
        outlet.fieldValue = "Retail";
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().upsert(client("c-1", "Lakeview Pharmacy", "12 Lake Road"));
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(outlet));
            return null;
        });
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, ShadowLocationServices.freshFix("gps", 18.53, 73.86, 5f));
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        // The list's custom fields are worked out on the app's background threads and the sheet's field pool.
        ThreadPoolExecutor work = ((ApplicationClass) app).getExecutor();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 1 && work.getActiveCount() == 0
                && work.getQueue().isEmpty() && fieldPool(activity).isQuiescent());

        activity.findViewById(R.id.addClientButton).performLongClick();

        NavController main = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        DashboardHost.waitUntil(() -> main.getCurrentDestination().getId() == R.id.createClientFragment);
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
        activity.findViewById(R.id.btn_locationSelected).performClick();
        DashboardHost.idle();
        assertEquals(R.id.createCustomClientFragment, main.getCurrentDestination().getId());
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
        android.location.Location pin = main.getCurrentBackStackEntry().getArguments().getParcelable("ClientLocation");
        assertEquals(18.53, pin.getLatitude(), 1e-9);
        assertEquals(73.86, pin.getLongitude(), 1e-9);

        RecyclerView form = formPage(activity).requireView().findViewById(R.id.recyclerview);
        textBox(form, 0).setText("City Bakery");
        textBox(form, 1).setText("Wholesale");
        // The app's background threads are held: each waits for a pass, and the work queued meanwhile waits its turn.
        int threads = work.getCorePoolSize();
        HeldThreads held = new HeldThreads(work, threads);
        // Saved where the phone has no connection, so the client stays on the phone for a later sync.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.topBar_save_btn).performClick();
        work.execute(held.hold);
        // Back on the tab before the save is stored, the list from before it is shown and its custom fields queued.
        DashboardHost.awaitShown(activity, ClientNavFragment.class);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("Lakeview Pharmacy")));
        work.execute(held.hold);

        // One thread stores the save and waits again: the list after the save is shown, drawn up.
        held.pass.release();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2 && held.waiting.get() == threads + 1);
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(activity.findViewById(R.id.nav_host_fragment_client_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        DashboardHost.layOut(list);
        // One thread works out the custom fields of the list from before the save; that result comes in now.
        held.pass.release();
        DashboardHost.waitUntil(() -> held.waiting.get() == threads + 2 && fieldPool(activity).isQuiescent());
        DashboardHost.layOut(list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(new java.util.HashSet<>(Arrays.asList("Lakeview Pharmacy", "City Bakery")), new java.util.HashSet<>(namesOnSheet(activity)));
        assertEquals(2, list.getChildCount());
        // The saved client's custom field finds it on the sheet's search, which shows its fields.
        held.pass.release(threads + 2);
        List<String> answers = answersFoundBySearch(activity, "Wholesale", "City Bakery");
        assertTrue(answers.toString(), answers.contains("Wholesale"));
    }

    /** An executor's threads held: each waits for a pass, and the work queued meanwhile waits its turn. */
    private static final class HeldThreads {
        final Semaphore pass = new Semaphore(0);
        final AtomicInteger waiting = new AtomicInteger();
        final Runnable hold = () -> {
            waiting.incrementAndGet();
            pass.acquireUninterruptibly();
        };

        /** Holds the executor's threads, once each of them waits. */
        HeldThreads(java.util.concurrent.Executor work, int threads) {
            for (int i = 0; i < threads; i++) {
                work.execute(hold);
            }
            DashboardHost.waitUntil(() -> waiting.get() == threads);
        }
    }

    /** The pool the sheet's custom fields are worked out on: the client view model's repository's. */
    private static ForkJoinPool fieldPool(AppCompatActivity activity) {
        try {
            java.lang.reflect.Field repository = ClientViewModel.class.getDeclaredField("clientRepo");
            repository.setAccessible(true);
            return ((ClientDataRepository) repository.get(new ViewModelProvider(activity).get(ClientViewModel.class))).pool;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The company's client fields: the name and an outlet type. */
    private static final String OUTLET_FIELDS = "[{\"fieldID\":\"f-name\",\"fieldName\":\"Name\",\"dataType\":\"varchar\","
            + "\"isDefault\":1,\"isRequired\":1,\"write\":1,\"sequence\":1,\"active\":1},{\"fieldID\":\"f-outlet\","
            + "\"fieldName\":\"Outlet type\",\"dataType\":\"varchar\",\"isDefault\":0,\"isRequired\":0,\"write\":1,\"sequence\":2,\"active\":1}]";

    /** The client's outlet type, as a client sync stores it. */
    private static CustomFieldsInput outlet(String clientId, String value) {
        CustomFieldsInput outlet = new CustomFieldsInput();
        outlet.id = clientId;
        outlet.fieldID = "f-outlet";
        outlet.fieldValue = value;
        return outlet;
    }

    /** The company's client fields: the name, an outlet type, an area and a channel. */
    private static final String OUTLET_AREA_CHANNEL_FIELDS = OUTLET_FIELDS.substring(0, OUTLET_FIELDS.length() - 1)
            + ",{\"fieldID\":\"f-area\",\"fieldName\":\"Area\",\"dataType\":\"varchar\",\"isDefault\":0,\"isRequired\":0,"
            + "\"write\":1,\"sequence\":3,\"active\":1},{\"fieldID\":\"f-channel\",\"fieldName\":\"Channel\",\"dataType\":\"varchar\","
            + "\"isDefault\":0,\"isRequired\":0,\"write\":1,\"sequence\":4,\"active\":1}]";

    /**
     * A search shows the client it finds with its three custom fields and the arrow that folds
     * them; a tap on that arrow landing just after the All choice refilled the list, before the
     * list is laid out again, is ignored, and the sheet lists every client.
     */
    @Test
    public void aTapOnTheFieldsArrowAsTheListRefillsIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", OUTLET_AREA_CHANNEL_FIELDS);
        CustomFieldsInput area = outlet("c-1", "Kothrud");
        area.fieldID = "f-area";
        CustomFieldsInput channel = outlet("c-1", "Modern trade");
        channel.fieldID = "f-channel";
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(client("c-1", "Lakeview Pharmacy", "12 Lake Road"),
                    client("c-2", "City Bakery", "4 Market Street")));
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(outlet("c-1", "Retail"), area, channel));
            return null;
        });
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2);
        View sheet = ((androidx.navigation.fragment.NavHostFragment) clientMap(activity).getChildFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_client_bottom_sheet)).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView();
        sheet.findViewById(R.id.rb_clients).performClick();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2);
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.searchViewClient)).setQuery("Retail", false);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("Lakeview Pharmacy")));
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(activity.findViewById(R.id.nav_host_fragment_client_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        DashboardHost.layOut(list);
        View arrow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dropDownIv);
        assertTrue(arrow.isShown());

        sheet.findViewById(R.id.rb_all).performClick();
        arrow.performClick();

        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2);
    }

    /**
     * A search finds City Bakery with its three custom fields, then a wider one finds Lakeview
     * Pharmacy, with one field, above it: a tap on Lakeview Pharmacy's field leaves City Bakery as
     * it was, and City Bakery's arrow then folds its fields. Lakeview Pharmacy's row was City
     * Bakery's before, and its card still passed the tap to the arrow City Bakery had there.
     */
    @Test
    public void aTapOnTheFieldOfAClientWithOneFieldLeavesTheOtherClientsFieldsAsTheyWere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", OUTLET_AREA_CHANNEL_FIELDS);
        CustomFieldsInput area = outlet("c-2", "Kothrud");
        area.fieldID = "f-area";
        CustomFieldsInput channel = outlet("c-2", "Modern trade");
        channel.fieldID = "f-channel";
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(client("c-1", "Lakeview Pharmacy", "12 Lake Road"),
                    client("c-2", "City Bakery", "4 Market Street")));
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(outlet("c-1", "Retail"),
                    outlet("c-2", "Retail"), area, channel));
            return null;
        });
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        ThreadPoolExecutor work = ((ApplicationClass) app).getExecutor();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2 && settled(activity, work));
        androidx.appcompat.widget.SearchView search = activity.findViewById(R.id.searchViewClient);
        search.setQuery("Kothrud", false);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("City Bakery")));
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(activity.findViewById(R.id.nav_host_fragment_client_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        DashboardHost.layOut(list);
        search.setQuery("Retail", false);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(Arrays.asList("Lakeview Pharmacy", "City Bakery")));
        DashboardHost.layOut(list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view_custom_fields).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dropDownIv).performClick();
        DashboardHost.layOut(list);

        // City Bakery's fields as the sheet shows them: the first two, folded.
        RecyclerView fields = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            View field = fields.getChildAt(i);
            if (field.getVisibility() == View.VISIBLE && field.getGlobalVisibleRect(new android.graphics.Rect())) {
                shown.add(((TextView) field.findViewById(R.id.answerTv)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Retail", "Kothrud"), shown);
    }

    /**
     * A client arrives, and a search narrows the list while the custom fields of the longer list
     * are still being worked out; the longer list that then comes with its fields tells the list
     * of the rows it adds, so the list's count of rows and the shown clients agree.
     */
    @Test
    public void theListThatComesWithItsFieldsAfterASearchAnnouncesTheRowsItAdds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", OUTLET_FIELDS);
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(client("c-1", "Lakeview Pharmacy", "12 Lake Road"),
                    client("c-2", "City Bakery", "4 Market Street")));
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(outlet("c-1", "Retail")));
            return null;
        });
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        ThreadPoolExecutor work = ((ApplicationClass) app).getExecutor();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2 && settled(activity, work));
        // The field pool is held, so the fields of the list with the new client wait.
        ForkJoinPool pool = fieldPool(activity);
        HeldThreads heldPool = new HeldThreads(pool, pool.getParallelism());
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().upsert(client("c-3", "Metro Mart", "9 Ring Road"));
            return null;
        });
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 3);
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.searchViewClient)).setQuery("Lakeview", false);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("Lakeview Pharmacy")));
        // The rows the list is told of: reset on a full change, moved by each insert and removal.
        RecyclerView.Adapter<?> adapter = activity.<RecyclerView>findViewById(R.id.recyclerview).getAdapter();
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });

        heldPool.pass.release(pool.getParallelism());
        DashboardHost.waitUntil(() -> settled(activity, work) && namesOnSheet(activity).size() == 3);
        DashboardHost.layOut(activity.findViewById(R.id.recyclerview));

        assertEquals(3, told[0]);
    }

    /** The sheet's search for the word: the one client it finds, and the answers its row's custom fields show. */
    private static List<String> answersFoundBySearch(AppCompatActivity activity, String word, String client) {
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.searchViewClient)).setQuery(word, false);
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList(client)));
        RecyclerView.ViewHolder found = row(activity.findViewById(R.id.recyclerview), 0);
        assertEquals(View.VISIBLE, found.itemView.findViewById(R.id.card_view_custom_fields).getVisibility());
        RecyclerView fields = found.itemView.findViewById(R.id.recycler_view);
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < fields.getAdapter().getItemCount(); i++) {
            answers.add(((TextView) row(fields, i).itemView.findViewById(R.id.answerTv)).getText().toString());
        }
        return answers;
    }

    /** No work of the app's background threads or of the sheet's field pool is left. */
    private static boolean settled(AppCompatActivity activity, ThreadPoolExecutor work) {
        ForkJoinPool pool = fieldPool(activity);
        return work.getActiveCount() == 0 && work.getQueue().isEmpty() && (pool == null || pool.isQuiescent());
    }

    /**
     * Adding clients from the client tab with its Clients choice on: clients added one after another are
     * each listed after their save, with their custom field. The tab that a save leaves kept its
     * map page and sheet (the tab's pager put its pages on the activity), which went on filtering
     * the stored clients in the view model the new tab's sheet shares: a filter of theirs
     * cancelled the shown sheet's, and the list after the save stayed empty.
     */
    @Test
    @Config(shadows = ShadowLocationServices.class)
    public void clientsAddedOneAfterAnotherWithTheClientsChoiceAreListedWithTheirCustomFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", OUTLET_FIELDS);
        Client site = client("s-1", "Riverside Depot", "Dock 3");
        site.employeeID = -2;
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().insertClients(Arrays.asList(client("c-1", "Lakeview Pharmacy", "12 Lake Road"), site));
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(outlet("c-1", "Retail")));
            return null;
        });
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, ShadowLocationServices.freshFix("gps", 18.53, 73.86, 5f));
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        ThreadPoolExecutor work = ((ApplicationClass) app).getExecutor();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 2 && settled(activity, work));
        ((androidx.navigation.fragment.NavHostFragment) clientMap(activity).getChildFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_client_bottom_sheet)).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView().findViewById(R.id.rb_clients).performClick();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).equals(java.util.Collections.singletonList("Lakeview Pharmacy")));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        java.util.Set<String> listed = new java.util.HashSet<>(java.util.Collections.singleton("Lakeview Pharmacy"));
        NavController main = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        String[][] added = {{"City Bakery", "Wholesale"}, {"Metro Mart", "Chain store"}, {"Nova Bakers", "Confectioner"}, {"Orchid Florist", "Nursery"}};
        for (String[] one : added) {
            activity.findViewById(R.id.addClientButton).performLongClick();
            DashboardHost.waitUntil(() -> main.getCurrentDestination().getId() == R.id.createClientFragment);
            activity.findViewById(R.id.btn_locationSelected).performClick();
            DashboardHost.idle();
            RecyclerView form = formPage(activity).requireView().findViewById(R.id.recyclerview);
            textBox(form, 0).setText(one[0]);
            textBox(form, 1).setText(one[1]);
            // The app's background threads are held: each waits for a pass, and the work queued meanwhile waits its turn.
            int threads = work.getCorePoolSize();
            HeldThreads held = new HeldThreads(work, threads);
            activity.findViewById(R.id.topBar_save_btn).performClick();
            work.execute(held.hold);
            DashboardHost.awaitShown(activity, ClientNavFragment.class);
            DashboardHost.waitUntil(() -> work.getQueue().size() > 2);
            // One thread stores the save and waits again: the list after it comes while the work it starts waits its turn.
            held.pass.release();
            DashboardHost.waitUntil(() -> held.waiting.get() == threads + 1);
            for (int i = 0; i < 20; i++) {
                DashboardHost.idle();
            }
            held.pass.release(threads + 1);
            listed.add(one[0]);

            DashboardHost.waitUntil(() -> settled(activity, work) && new java.util.HashSet<>(namesOnSheet(activity)).equals(listed));
            assertEquals(listed.size(), activity.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
            assertEquals(java.util.Collections.singletonList(one[1]), answersFoundBySearch(activity, one[1], one[0]));
        }
    }

    /**
     * Edits from the details: the custom fields of the list from before each save are still
     * being worked out when the save is stored and the list after it starts on its own; each
     * client is then listed with its custom field once. The later start cancelled the earlier
     * one, but a run under way goes on, and both filled the view model's shared field lists, so
     * the clients came back with each field twice.
     */
    @Test
    public void editsSavedWhileTheListBeforeEachSaveLoadsItsFieldsListEachFieldOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", OUTLET_FIELDS);
        List<Client> stored = Arrays.asList(client("c-1", "Lakeview Pharmacy", "12 Lake Road"),
                client("c-2", "City Bakery", "4 Market Street"), client("c-3", "Metro Mart", "9 Ring Road"));
        for (Client one : stored) {
            one.createdTS = 1L;
            one.employeeID = 41;
        }
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).clientDao().insertClients(stored);
            AppDatabase.getInstance(app).customFieldsDao().upsertCustomFields(Arrays.asList(outlet("c-1", "Retail"), outlet("c-2", "Wholesale")));
            return null;
        });
        AppCompatActivity activity = DashboardHost.open(R.id.nav_client);
        deliverMap(activity);
        ThreadPoolExecutor work = ((ApplicationClass) app).getExecutor();
        DashboardHost.waitUntil(() -> namesOnSheet(activity).size() == 3 && settled(activity, work));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        String[][] edits = {{"Lakeview Pharmacy", "Lakeview Chemists", "Chemist"}, {"City Bakery", "City Bakers", "Bakery"},
                {"Lakeview Chemists", "Lakeview Medicals", "Medical store"}, {"City Bakers", "City Cafe", "Cafe"},
                {"Lakeview Medicals", "Lakeview Pharmacy", "Pharmacy"}};
        for (String[] edit : edits) {
            ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.searchViewClient)).setQuery("", false);
            DashboardHost.waitUntil(() -> namesOnSheet(activity).contains(edit[0]));
            row(activity.findViewById(R.id.recyclerview), namesOnSheet(activity).indexOf(edit[0])).itemView.performClick();
            DashboardHost.idle();
            activity.findViewById(R.id.bt_edit).performClick();
            DashboardHost.idle();
            RecyclerView form = formPage(activity).requireView().findViewById(R.id.recyclerview);
            textBox(form, 0).setText(edit[1]);
            textBox(form, 1).setText(edit[2]);
            // The field pool and the app's background threads are held; what is queued meanwhile waits its turn.
            ForkJoinPool pool = fieldPool(activity);
            HeldThreads heldPool = new HeldThreads(pool, pool.getParallelism());
            int threads = work.getCorePoolSize();
            HeldThreads held = new HeldThreads(work, threads);
            activity.findViewById(R.id.topBar_save_btn).performClick();
            // Back on the tab, the list from before the save is shown and its custom fields queued.
            DashboardHost.awaitShown(activity, ClientNavFragment.class);
            DashboardHost.waitUntil(() -> namesOnSheet(activity).contains(edit[0]) && !work.getQueue().isEmpty());
            // As many threads go as there is work queued: the save is stored, and the fields of the list from before it are started.
            int queued = work.getQueue().size();
            held.pass.release(queued);
            // The list after the save is shown, and its fields are started too, beside the earlier ones.
            DashboardHost.waitUntil(() -> namesOnSheet(activity).contains(edit[1]) && work.getQueue().isEmpty()
                    && work.getActiveCount() == threads - queued + 2);
            heldPool.pass.release(pool.getParallelism());
            held.pass.release(threads);
            DashboardHost.waitUntil(() -> settled(activity, work));
            DashboardHost.idle();

            assertEquals(3, activity.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
            assertEquals(java.util.Collections.singletonList(edit[2]), answersFoundBySearch(activity, edit[2], edit[1]));
        }
    }

    @Test
    public void clientSearchOpensWithItsMapAndItsAddButtonOpensTheNewClientForm() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location taskPlace = new android.location.Location("");
        taskPlace.setLatitude(18.52);
        taskPlace.setLongitude(73.85);
        Intent search = new Intent(app, ClientSearchActivityV2.class).putExtra("Type", "Client").putExtra("LastLocation", taskPlace);
        ClientSearchActivityV2 screen = Robolectric.buildActivity(ClientSearchActivityV2.class, search).setup().get();

        assertTrue(screen.findViewById(R.id.addNewClientButton).isShown());
        screen.findViewById(R.id.addNewClientButton).performClick();
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateClientActivityV2.class.getName(), create.getComponent().getClassName());
        CreateClientActivityV2 form = Robolectric.buildActivity(CreateClientActivityV2.class, create).setup().get();

        assertFalse(form.isFinishing());
    }

    /** Location not allowed: the new client's map still takes the pin, and its button opens the details form. */
    @Test
    public void newClientsMapWithoutLocationAllowedStillOpensTheDetailsForm() {
        Application app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putString2("ccf", OUTLET_FIELDS);
        Intent create = new Intent(app, CreateClientActivityV2.class).putExtra("lat", 18.52).putExtra("lon", 73.85);
        CreateClientActivityV2 form = Robolectric.buildActivity(CreateClientActivityV2.class, create).setup().get();
        com.google.android.gms.maps.CameraUpdateFactory.zza((com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
                mapStandIn(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class, new com.google.android.gms.maps.model.LatLng(0, 0)));
        form.onMapReady(new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate)
                mapStandIn(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, new com.google.android.gms.maps.model.LatLng(0, 0))));

        form.findViewById(R.id.btn_locationSelected).performClick();

        Intent details = shadowOf(form).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(CreateCustomClientActivityV2.class.getName(), details.getComponent().getClassName());
    }
    /** A place picked in the place search moves the new client's pin there and opens the details form with it. */
    @Test
    public void placePickedInTheSearchMovesThePinAndOpensTheDetailsForm() {
        Application app = RuntimeEnvironment.getApplication();
        server.addPlace("pl-1", "Lakeview Pharmacy", "MG Road, Pune", 18.53, 73.84);
        Intent create = new Intent(app, CreateClientActivityV2.class).putExtra("lat", 18.52).putExtra("lon", 73.85);
        CreateClientActivityV2 form = Robolectric.buildActivity(CreateClientActivityV2.class, create).setup().get();
        com.google.android.gms.maps.CameraUpdateFactory.zza((com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
                mapStandIn(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class, new com.google.android.gms.maps.model.LatLng(0, 0)));
        form.onMapReady(new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate)
                mapStandIn(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, new com.google.android.gms.maps.model.LatLng(0, 0))));

        form.findViewById(R.id.search_view).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(fenbevia.co.in.sensephone.ui2.PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        fenbevia.co.in.sensephone.model.Place place = new fenbevia.co.in.sensephone.model.Place();
        place.place_id = "pl-1";
        place.description = "Lakeview Pharmacy, MG Road, Pune";
        shadowOf(form).receiveResult(search, 179, new Intent().putExtra("Place", place));
        DashboardHost.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent details = shadowOf(form).getNextStartedActivity();
        assertEquals(CreateCustomClientActivityV2.class.getName(), details.getComponent().getClassName());
        android.location.Location at = details.getParcelableExtra("ClientLocation");
        assertEquals(18.53, at.getLatitude(), 1e-9);
        assertEquals(73.84, at.getLongitude(), 1e-9);
        assertEquals("Lakeview Pharmacy", ((fenbevia.co.in.sensephone.model.PlaceResult) details.getSerializableExtra("pickedPlace")).name);
    }
}
