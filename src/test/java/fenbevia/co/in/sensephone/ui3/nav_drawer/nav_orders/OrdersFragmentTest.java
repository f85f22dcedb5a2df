/*
 * Seeds the stub server with one order processed today and checks the order list reached from the
 * drawer. setUp stores the order and grants the orders module, each test opens nav_orders through
 * DashboardHost, and tearDown stops the server. The list's count and its value with tax are read
 * once the adapter holds the order.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import stubs.server.AppServer;

/**
 * The drawer's order item (nav_orders) lists this month's orders from the server, with
 * their count and their value with tax.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplicationClass.class)
public class OrdersFragmentTest {

    /**
     * Started signed in by setUp and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        long now = System.currentTimeMillis();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderID", "O1");
        order.put("clientID", "C1");
        order.put("lat", 12.97);
        order.put("lon", 77.59);
        // Today's date, so the order falls in the current month the list shows.
        order.put("processingDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now)));
        order.put("orderValue", 250.0);
        order.put("taxValue", 45.0);
        order.put("paymentCollected", 0.0);
        order.put("createdTs", now);
        order.put("lastModifiedTs", now);
        // Owner 41 ties the record to the signed-in employee the list is read for.
        order.put("_owner", 41);
        server.store().put("order", "O1", order);

        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Grants the orders module so the drawer item opens the order list.
        prefs.putInt2("orders", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerOrderItemListsThisMonthsOrdersFromTheServer() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_orders);

        RecyclerView list = activity.findViewById(R.id.rv_orders);
        // Orders arrive from the server after opening, so the test waits for the single row.
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.ordersTv)).getText().toString());
        // The value with tax is the order value plus the tax value: 250.0 + 45.0 = 295.00.
        assertEquals("295.00", ((TextView) activity.findViewById(R.id.ordersValueTv)).getText().toString());
        // Layout gives the rows real sizes before the screen check runs.
        DashboardHost.layOut(list);
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
    }
}
