/*
 * Drives the older order list and order screens under Robolectric against a stub server and the
 * realtime database. setUp takes a fresh AppServer from SignedIn.server() and sets the orders
 * preference to 1 before each test, and tearDown stops that server, so no server outlives its
 * test. The first test writes an order into the database before the list starts and checks the
 * bound row. The second clicks from the list to the order screen, answers its two picker screens
 * by hand, and waits until the saved order shows up in the server's store.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.SKU;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The older order screens, started directly: the order list shows the month's orders of the
 * realtime database, and its add button opens the order screen, whose order (a picked client and a
 * line) reaches the server with sync_orders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderOrdersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so tearDown can stop it after every test, failed ones included.
        server = SignedIn.server();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("orders", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListShowsTheMonthsOrders() {
        String today = DateFormats.DATE_FORMAT.format(new Date());
        Order order = new Order();
        order.orderID = "O1";
        order.date = today;
        order.timestamp = System.currentTimeMillis();
        order.value = 100;
        order.taxValue = 18;
        order.client = new Client();
        order.client.clientName = "City Bakery";
        // Written before the list activity is built, so the list's read finds it. The key uses
        // today's date in the same DateFormats.DATE_FORMAT as the order's date field.
        FirebaseDatabase.getInstance().getReference("orders/41/" + today + "/O1").setValue(order);

        Activity list = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        DashboardHost.idle();
        // idle lets pending work, such as the database read, finish before ScreenCheck is asked
        // for problems, and it must report none.
        assertEquals(List.of(), ScreenCheck.problems(list));

        RecyclerView rows = list.findViewById(R.id.rv_orders);
        // A RecyclerView creates its row views only in a layout pass, so without measure and
        // layout getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("City Bakery", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_client_detail)).getText().toString());
        // The shown value is value plus taxValue with two decimals: 100 + 18 gives 118.00.
        assertEquals("118.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_value)).getText().toString());
    }

    @Test
    public void aNewOrderForAPickedClientAndLineReachesTheServer() throws Exception {
        Client client = new Client();
        client.clientID = "C1";
        client.clientName = "City Bakery";
        client.employeeID = 41;
        // The upsert runs on its own thread and get() blocks until it ends, so the client is
        // stored before any screen starts; if the write throws, get rethrows and the test fails.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().upsert(client)).get();

        Activity list = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        list.findViewById(R.id.bt_plus_icon).performClick();
        // Under Robolectric the click only records the started intent. The order screen is then
        // built from that same intent, so it receives whatever extras the list put in.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), opened.getComponent().getClassName());
        NewOrderActivity screen = Robolectric.buildActivity(NewOrderActivity.class, opened).setup().get();

        screen.findViewById(R.id.layout_add_client).performClick();
        ShadowActivity.IntentForResult clientPick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectClientActivity.class.getName(), clientPick.intent.getComponent().getClassName());
        // The select-client screen never runs, so its answer is given by hand: RESULT_OK and the
        // stored client under the client extra.
        shadowOf(screen).receiveResult(clientPick.intent, Activity.RESULT_OK, new Intent().putExtra("client", client));

        screen.findViewById(R.id.items_add_tv).performClick();
        ShadowActivity.IntentForResult linePick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SKUDetailsActivity.class.getName(), linePick.intent.getComponent().getClassName());
        SKU sku = new SKU();
        sku.skuID = "S1";
        sku.productName = "Rusk";
        sku.listPrice = 12.5;
        sku.gst = 18;
        OrderItem line = new OrderItem();
        line.sku = sku;
        line.productDescription = sku.productName;
        line.quantity = 4;
        line.price = sku.listPrice;
        line.amount = 50;
        line.totalTaxAmount = 9;
        // The line comes back the same way, with result code 390 and pos -1. Its totalTaxAmount 9
        // becomes the 9.00 tax figure. Its amount 50, which also equals quantity 4 times price
        // 12.5, is the orderValue the server receives later.
        shadowOf(screen).receiveResult(linePick.intent, 390, new Intent().putExtra("OrderItem", line).putExtra("pos", -1));
        assertEquals("9.00", ((TextView) screen.findViewById(R.id.tv_tax_amount)).getText().toString());

        screen.findViewById(R.id.save_btn).performClick();

        // Saving sends the order in the background, so the test waits until the stub store lists
        // exactly one order before reading it.
        DashboardHost.waitUntil(() -> server.store().list("order", r -> true).size() == 1);
        Map<String, Object> sent = server.store().list("order", r -> true).get(0);
        assertEquals("C1", sent.get("clientID"));
        assertEquals(50.0, ((Number) sent.get("orderValue")).doubleValue(), 0.001);
        // Order lines arrive as a list of maps, and each map carries its SKU's ID as skuID.
        Map<?, ?> sentLine = (Map<?, ?>) ((List<?>) sent.get("orderItems")).get(0);
        assertEquals("S1", sentLine.get("skuID"));
    }
}
