/*
 * Robolectric tests that drive the order screen end to end against a stub server and the app's
 * Room database. setUp signs in, turns the orders setting on and writes client C1 to the database.
 * Tests reach the order screen through the orders tab's add button and answer its client and SKU
 * pickers with fake activity results. They then read what the save delivered from the server's
 * store. The read-only case instead seeds an order and its line in the database and opens them
 * through OpenTempScreenActivity, while the two SKU-detail cases start SKUDetailsActivityV2
 * directly with a line built by lines().
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;
import fenbevia.co.in.sensephone.model.SKU;
import stubs.server.AppServer;

/**
 * The order list's add button opens the order screen; a client and a SKU line picked
 * there are saved as an order that reaches the server with sync_orders and comes back synced. A
 * task or client screen opens a stored order read only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplicationClass.class)
public class AddOrdersFragmentTest {

    /**
     * The stub server of the current test: setUp assigns it and tearDown stops it, and its store
     * is where the save tests look for the order that was sent.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Sets the orders setting to 1 before any screen is built, so the orders tab is on when
        // the dashboard opens on nav_orders.
        prefs.putInt2("orders", 1);

        // The same client ID C1 that the pickers answer with and the stored order names; the
        // read-only test is given only the ID, so the name it shows must come from this row.
        Client client = new Client();
        client.clientID = "C1";
        client.clientName = "City Bakery";
        client.employeeID = 41;
        // Room rejects queries on the main thread unless told otherwise, so the upsert runs on a
        // one-off executor. get() blocks until it has finished and rethrows any failure, so the
        // row exists before a test opens a screen.
        Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clientDao().upsert(client)).get();
    }

    @After
    public void tearDown() {
        // Stops this test's server; the next test's setUp gets its own from SignedIn.server().
        server.stop();
    }

    @Test
    public void anOrderForAPickedClientAndSkuReachesTheServer() {
        // Opens the dashboard on the orders tab. The add button's click only queues the move to
        // the order screen, and idle() lets it run before the screen's views are looked up.
        AppCompatActivity activity = DashboardHost.open(R.id.nav_orders);
        activity.findViewById(R.id.topBar_add_btn).performClick();
        DashboardHost.idle();

        activity.findViewById(R.id.layout_add_client).performClick();
        // Robolectric records the picker launch instead of starting it. The recorded intent is
        // checked for its target, then answered through receiveResult, which hands the screen a
        // RESULT_OK carrying the picked Client under the "Client" extra.
        ShadowActivity.IntentForResult clientPick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectClientActivityV2.class.getName(), clientPick.intent.getComponent().getClassName());
        Client picked = new Client();
        picked.clientID = "C1";
        picked.clientName = "City Bakery";
        shadowOf(activity).receiveResult(clientPick.intent, Activity.RESULT_OK, new Intent().putExtra("Client", picked));
        // The client's name appearing in tv_add_client shows the result was taken; waitUntil polls
        // because the text need not be set within the result call itself.
        DashboardHost.waitUntil(() -> "City Bakery".equals(
                ((TextView) activity.findViewById(R.id.tv_add_client)).getText().toString()));

        activity.findViewById(R.id.items_add_tv).performClick();
        ShadowActivity.IntentForResult skuPick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectSKUActivityV2.class.getName(), skuPick.intent.getComponent().getClassName());
        // The SKU picker is answered with the one line lines() builds, under "OrderItemList": 4 of
        // S1 at 12.5.
        shadowOf(activity).receiveResult(skuPick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("OrderItemList", lines()));
        DashboardHost.idle();
        // Laying out rv_items creates its rows, so ScreenCheck inspects the screen as shown;
        // comparing with an empty list puts any problems found into the failure message.
        DashboardHost.layOut(activity.findViewById(R.id.rv_items));
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        activity.findViewById(R.id.save_btn).performClick();

        // The save reaches the server off the test thread, so this polls until the store holds
        // exactly one order record, whatever its ID.
        DashboardHost.waitUntil(() -> server.store().list("order", r -> true).size() == 1);
        Map<String, Object> order = server.store().list("order", r -> true).get(0);
        assertEquals("C1", order.get("clientID"));
        // orderValue 50 is the line's amount, 4 × 12.5; taxValue 9 is the line's totalTaxAmount,
        // 18% of 50.
        assertEquals(50.0, ((Number) order.get("orderValue")).doubleValue(), 0.001);
        assertEquals(9.0, ((Number) order.get("taxValue")).doubleValue(), 0.001);
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("orderItems")).get(0);
        assertEquals("S1", line.get("skuID"));
        assertEquals(4.0, ((Number) line.get("quantity")).doubleValue(), 0.001);

        // the server's answer to the sync parses, so the phone marks the order synced: opened from
        // the list, it offers its download
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // offMain runs the DAO query away from the main thread; the poll ends once no order is
        // left unsynced in the database.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.orderDao().getAllUnsyncedOrders()).isEmpty());
        // the order screen has closed onto the list
        DashboardHost.waitUntil(() -> {
            // Looked up again on each poll, since the list view exists only after the order screen
            // has closed back onto the list.
            RecyclerView shown = activity.findViewById(R.id.rv_orders);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = activity.findViewById(R.id.rv_orders);
        DashboardHost.layOut(list);
        // Laying out the list first gives position 0 a view holder; its layout1 row is what opens
        // the stored order.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout1).performClick();
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.topBar_download_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOrderWithoutAClientIsNotSaved() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_orders);
        activity.findViewById(R.id.topBar_add_btn).performClick();
        DashboardHost.idle();
        // No client is picked here, only a SKU line, so the save must stop at the client check.
        activity.findViewById(R.id.items_add_tv).performClick();
        ShadowActivity.IntentForResult skuPick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(skuPick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("OrderItemList", lines()));
        DashboardHost.idle();

        activity.findViewById(R.id.save_btn).performClick();
        DashboardHost.idle();

        // The refusal is an alert dialog; its text sits in the platform's android.R.id.message
        // view.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.please_select_a_client),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The store still being empty after idle shows the refusal came before anything was sent.
        assertEquals(0, server.store().list("order", r -> true).size());
    }

    /** A recipient row left empty is refused in words ("Invalid email", once "Invalid emailnull"); nothing is saved. */
    @Test
    public void anEmptyRecipientIsRefusedInWords() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_orders);
        activity.findViewById(R.id.topBar_add_btn).performClick();
        DashboardHost.idle();
        activity.findViewById(R.id.layout_add_client).performClick();
        ShadowActivity.IntentForResult clientPick = shadowOf(activity).getNextStartedActivityForResult();
        Client picked = new Client();
        picked.clientID = "C1";
        picked.clientName = "City Bakery";
        shadowOf(activity).receiveResult(clientPick.intent, Activity.RESULT_OK, new Intent().putExtra("Client", picked));
        DashboardHost.waitUntil(() -> "City Bakery".equals(
                ((TextView) activity.findViewById(R.id.tv_add_client)).getText().toString()));
        activity.findViewById(R.id.items_add_tv).performClick();
        ShadowActivity.IntentForResult skuPick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(skuPick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("OrderItemList", lines()));
        DashboardHost.idle();

        // The click adds a recipient row and the save follows at once, so the row is still empty
        // when it is checked.
        activity.findViewById(R.id.recipient_add_tv).performClick();
        activity.findViewById(R.id.save_btn).performClick();
        DashboardHost.idle();

        Dialog alert = ShadowDialog.getLatestDialog();
        // Compared with the string resource, so the test follows the resource's wording rather
        // than a fixed text.
        assertEquals(activity.getString(R.string.invalid_email), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, server.store().list("order", r -> true).size());
    }

    @Test
    public void aTaskOpensAStoredOrderReadOnly() throws Exception {
        // A synced order O7 for C1 with value 50 and one line L1 is written straight to the
        // database, since the read-only screen loads by ID rather than from the server.
        Order stored = new Order();
        stored.orderID = "O7";
        stored.clientID = "C1";
        stored.date = stored.processingDate = "2026-12-01";
        stored.value = 50.0;
        stored.synced = true;
        OrderItem line = lines().get(0);
        line.orderID = "O7";
        line.id = "L1";
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Order and line go in through one executor task; get() waits for both inserts before the
        // screen is opened.
        Executors.newSingleThreadExecutor().submit(() -> {
            db.orderDao().insertOrder(stored);
            db.orderDao().insertOrderItems(List.of(line));
        }).get();

        // Only the order and client IDs are passed, so the client's name and the line must be read
        // from the database.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenTempScreenActivity.class)
                .putExtra("openReadOnlyOrderScreen", true).putExtra("orderID", "O7").putExtra("clientID", "C1");
        // setup() takes the activity through create, start and resume, so its screen is built
        // before the checks.
        OpenTempScreenActivity activity = Robolectric.buildActivity(OpenTempScreenActivity.class, open).setup().get();

        RecyclerView items = activity.findViewById(R.id.rv_items);
        // The line arrives after the screen is built, so the test waits until the adapter holds
        // exactly one row.
        DashboardHost.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        assertEquals("City Bakery", ((TextView) activity.findViewById(R.id.tv_add_client)).getText().toString());
        // GONE rather than merely disabled: the read-only screen offers no way to save.
        assertEquals(View.GONE, activity.findViewById(R.id.save_btn).getVisibility());
    }

    /** A percent typed on a line saved at a discount comes off the list price: 12.50 less 10% is 11.25. */
    @Test
    public void aDiscountTypedOnADiscountedLineComesOffTheListPrice() {
        // Turns the idratl preference on before SKUDetailsActivityV2 is built, so the screen
        // starts with it set.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putBoolean2("idratl", true);
        OrderItem line = lines().get(0);
        // The stored line is already discounted, with showDiscAmt 1: 12.5 less 20% gives price
        // 10.0. A new 10% must come off listPrice 12.5, giving 11.25; taken off 10.0 it would give
        // 9.00.
        line.sku.showDiscAmt = 1;
        line.price = 10.0;
        line.discount = 20;
        // ReadOnly false opens the details for editing, with the line passed under "SelectedItem".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SKUDetailsActivityV2.class)
                .putExtra("ReadOnly", false).putExtra("SelectedItem", line).putExtra("pos", 0);
        SKUDetailsActivityV2 details = Robolectric.buildActivity(SKUDetailsActivityV2.class, intent).setup().get();

        ((com.google.android.material.textfield.TextInputLayout) details.findViewById(R.id.discount_et))
                .getEditText().setText("10");

        // Read straight after setText with no idle, so the offer price must follow the discount as
        // it is typed.
        assertEquals("11.25", ((com.google.android.material.textfield.TextInputLayout) details.findViewById(R.id.offerPriceEt))
                .getEditText().getText().toString());
    }

    /** One line as the SKU picker returns it: 4 at 12.50 with 18% tax shown. */
    @Test
    public void aPickedLineOpensItsDetailsWithItsPriceAndQuantity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SKUDetailsActivityV2.class)
                .putExtra("ReadOnly", false).putExtra("SelectedItem", lines().get(0)).putExtra("pos", 0);

        SKUDetailsActivityV2 details = Robolectric.buildActivity(SKUDetailsActivityV2.class, intent).setup().get();

        // The price shows as 12.5, the plain double text rather than two decimals, and the
        // quantity as 4 with no decimal part.
        assertEquals("12.5", ((com.google.android.material.textfield.TextInputLayout) details.findViewById(R.id.offerPriceEt))
                .getEditText().getText().toString());
        assertEquals("4", ((com.google.android.material.textfield.TextInputLayout) details.findViewById(R.id.quantity_et))
                .getEditText().getText().toString());
    }

    /**
     * Builds a fresh one-line list on each call, so a test can change its line without touching
     * another test's.
     */
    private static ArrayList<OrderItem> lines() {
        SKU sku = new SKU();
        sku.skuID = "S1";
        sku.productName = "Rusk";
        sku.listPrice = 12.5;
        sku.gst = 18;
        sku.showGstRate = 1;
        OrderItem item = new OrderItem();
        item.sku = sku;
        item.skuID = sku.skuID;
        item.quantity = 4;
        item.productDescription = sku.productName;
        item.price = item.listPrice = sku.listPrice;
        // 12.5 × 4 = 50, the order value the first test expects on the server.
        item.amount = item.price * item.quantity;
        // Set by hand to 18% of 50 rather than computed, matching gst 18 on the SKU.
        item.totalTaxAmount = 9.0;
        // Copied into an ArrayList because putParcelableArrayListExtra takes one and List.of gives
        // an unmodifiable list.
        return new ArrayList<>(List.of(item));
    }
}
