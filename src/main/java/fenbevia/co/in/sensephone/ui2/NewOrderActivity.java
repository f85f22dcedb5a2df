/*
 * Builds a sales order on one screen and saves it, or shows a stored order read only. Click
 * handlers start the client picker and the line editor for a result, or add blank payment and
 * recipient rows straight into their adapters, and onActivityResult puts what comes back in place.
 * The three adapters hold the lines, payments and recipients. The line and payment adapters call
 * the shared Totals object whenever a change moves the sums, so the four total labels stay
 * current. Saving reads everything back out of the adapters into the Order and hands it to the
 * OrderRepository, which the injection in onCreate must set before any save.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base2.BaseActivity;
import app.sync.OrderRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.NewOrderLineItemRVAdapter;
import fenbevia.co.in.sensephone.adapters.NewOrderPaymentRVAdapter;
import fenbevia.co.in.sensephone.adapters.NewOrderRecepientRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;

/**
 * The older order screen. Opened from the order list's add button it makes a new order: a client
 * picked in {@link SelectClientActivity}, lines added and changed in {@link SKUDetailsActivity}
 * (result 390 with the line and its row, -1 for a new one), payments and e-mail recipients. Saving
 * checks the order as the newer order screen does and hands it to the app's order store, which
 * keeps it and syncs it to the server. Opened from a row of the list ("order") it shows that
 * order read only.
 */
public class NewOrderActivity extends BaseActivity {
    /**
     * Request code for the client picker. REQUEST_LINE is both the request code for the line
     * editor and the result code that editor answers with, and onActivityResult checks for it
     * instead of RESULT_OK.
     */
    static final int REQUEST_CLIENT = 380;
    static final int REQUEST_LINE = 390;

    /** What the line and payment rows call when a change alters the order's totals. */
    public interface TotalsRefresher {
        void refreshTotals();
    }

    /**
     * Filled by the injection in onCreate through setOrderRepository; only saveOrder uses it.
     */
    OrderRepository orderRepository;
    /**
     * The order being built, or the order shown; loadOrder swaps in the stored copy when it
     * arrives.
     */
    Order order;
    Client client;
    /**
     * Fixed in onCreate by whether an "order" extra came in. It decides whether the adapters allow
     * edits and whether the add and save controls appear.
     */
    boolean readOnly;
    /**
     * Currency prefix put in front of every total label.
     */
    String currency;
    NewOrderLineItemRVAdapter itemsAdapter;
    NewOrderPaymentRVAdapter paymentsAdapter;
    NewOrderRecepientRVAdapter recipientsAdapter;
    TextView tvClient, tvOrderValue, tvTax, tvPaymentCollected, tvBalance;

    public void setOrderRepository(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
    }

    private class Totals implements TotalsRefresher {
        @Override
        public void refreshTotals() {
            // The sums are read back from the adapters on every call rather than kept as running
            // totals, so one call reflects any row change. The balance is value plus tax minus
            // payments: lines worth 100.00 with 18.00 tax and 50.00 collected show a balance of
            // 68.00. Each label uses two decimals under the device's default locale.
            double value = itemsAdapter.getTotalPrice();
            double tax = itemsAdapter.getTotalTax();
            double collected = paymentsAdapter.getTotalAmount();
            tvOrderValue.setText(currency + String.format("%.2f", value));
            tvTax.setText(currency + String.format("%.2f", tax));
            tvPaymentCollected.setText(currency + String.format("%.2f", collected));
            tvBalance.setText(currency + String.format("%.2f", value + tax - collected));
        }
    }

    /**
     * One instance, shared by the line and payment adapters, loadOrder and onActivityResult.
     */
    private final Totals totals = new Totals();

    /**
     * Gives a list a vertical LinearLayoutManager and its adapter; the callers here ignore the
     * returned list.
     */
    private RecyclerView setupList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Stores the client for saveOrder. A null client clears the field but leaves the label's text
     * as it was, so a later save still asks for a client.
     */
    private void showClient(Client client) {
        this.client = client;
        if (client != null) tvClient.setText(client.clientName);
    }

    /**
     * The picked client comes back in onActivityResult with RESULT_OK, as the Serializable
     * "client" extra.
     */
    private void pickClient(View v) {
        startActivityForResult(new Intent(this, SelectClientActivity.class), REQUEST_CLIENT);
    }

    private void addLine(View v) {
        // A pos of -1 marks a new line. The editor sends the pos back, and onActivityResult
        // appends the line whenever pos falls outside the list.
        startActivityForResult(new Intent(this, SKUDetailsActivity.class).putExtra("pos", -1), REQUEST_LINE);
    }

    private void addPayment(View v) {
        // Adds a row straight into the adapter; nothing is read from it until saveOrder.
        paymentsAdapter.addPayment();
    }

    private void addRecipient(View v) {
        // A new recipient row is only checked at save, where every address must pass isValidEmail.
        recipientsAdapter.addRecipient();
    }

    private void saveOrder(View v) {
        // Checks run in this order: client, each line's quantity, each recipient's e-mail, then
        // the total price. The first failure shows its message and returns before the order is
        // touched. An empty recipient list passes, and an order whose lines sum to 0 is stopped by
        // the last check.
        if (client == null) {
            DialogUtils.showAlertDialog(this, getString(R.string.please_select_a_client), null);
            return;
        }
        List<OrderItem> items = itemsAdapter.getItems();
        for (OrderItem item : items) {
            if (item.quantity == 0) {
                AppUtils.showMessage(this, R.string.price_and_quantity_can_not_same, false);
                return;
            }
        }
        for (OrderRecepient recipient : recipientsAdapter.getRecipients()) {
            if (!AppUtils.isValidEmail(recipient.email)) {
                // A null address is reported with the bare invalid e-mail text, without the colon
                // suffix.
                AppUtils.showMessageDialog(this, getString(R.string.invalid_email) + (recipient.email == null ? "" : ": " + recipient.email), false);
                return;
            }
        }
        double value = itemsAdapter.getTotalPrice();
        if (value == 0) {
            AppUtils.showMessage(this, R.string.order_value_can_not_zero, false);
            return;
        }

        // -1 when no "user" is stored; it is written into the order as its creator.
        int employeeId = preferences.getInt("user", -1);
        order.createdTS = System.currentTimeMillis();
        order.createdByEmpID = employeeId;
        order.timestamp = System.currentTimeMillis();
        // Both date and processingDate get the same string, today's date in
        // DateFormats.DATE_FORMAT.
        order.date = order.processingDate = DateFormats.DATE_FORMAT.format(new Date());
        order.client = client;
        order.clientID = client.clientID;
        // The lists come from the adapters as they stand at save time, the same lists the checks
        // above walked.
        order.orderItems = items;
        order.payments = paymentsAdapter.getPayments();
        order.recepients = recipientsAdapter.getRecipients();
        order.value = value;
        order.taxValue = itemsAdapter.getTotalTax();
        order.paymentCollected = (float) paymentsAdapter.getTotalAmount();
        // No OTP step runs on this screen, so the order is marked with the OTP_SKIPPED value.
        order.otpVerified = DateFormats.OTP_SKIPPED;
        // The screen closes right after this call returns.
        orderRepository.saveOrder(order, false);
        AppUtils.showMessage(this, "Order created successfully", false);
        finish();
    }

    /**
     * An order that came through a Parcel holds only its own values: its lines, payments,
     * recipients and client are read again from where the order list found it,
     * orders/&lt;user&gt;/&lt;date&gt;/&lt;orderID&gt;.
     */
    private void loadOrder(Order shown) {
        // The path uses the same "user" preference as saveOrder, plus the shown order's date and
        // orderID. A single-value listener reads it once and does not keep watching.
        FirebaseDatabase.getInstance().getReference("orders/" + preferences.getInt("user", -1) + "/" + shown.date + "/" + shown.orderID)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        Order stored = snapshot.getValue(Order.class);
                        // A missing node leaves the screen as it was filled from the Parcel.
                        if (stored == null) return;
                        // The stored copy replaces the field, and null lists become empty ones
                        // before they reach the adapters.
                        order = stored;
                        itemsAdapter.setItems(stored.orderItems != null ? stored.orderItems : new ArrayList<>());
                        paymentsAdapter.setPayments(stored.payments != null ? stored.payments : new ArrayList<>());
                        recipientsAdapter.setRecipients(stored.recepients != null ? stored.recepients : new ArrayList<>());
                        showClient(stored.client);
                        totals.refreshTotals();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // The database's message is appended directly after the error text.
                        AppUtils.showMessage(NewOrderActivity.this, getString(R.string.error) + error.getMessage(), false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker or editor that returns no Intent is ignored, whatever its codes.
        if (data == null) return;
        if (requestCode == REQUEST_CLIENT && resultCode == RESULT_OK) {
            showClient((Client) data.getSerializableExtra("client"));
        } else if (requestCode == REQUEST_LINE && resultCode == REQUEST_LINE) {
            OrderItem item = data.getParcelableExtra("OrderItem");
            int pos = data.getIntExtra("pos", -1);
            // A result without an "OrderItem" changes nothing.
            if (item == null) return;
            if (pos >= 0 && pos < itemsAdapter.getItemCount()) {
                itemsAdapter.updateItem(pos, item);
            } else {
                itemsAdapter.addItem(item);
            }
            totals.refreshTotals();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injection below fills orderRepository, which saveOrder needs.
        setContentView(R.layout.activity_new_order);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        currency = AppUtils.getCurrencyPrefix(this);
        tvClient = findViewById(R.id.tv_add_client);
        tvOrderValue = findViewById(R.id.tv_orderValue);
        tvTax = findViewById(R.id.tv_tax_amount);
        tvPaymentCollected = findViewById(R.id.tv_paymentCollected);
        tvBalance = findViewById(R.id.tv_orderBalanceValue);

        // An "order" extra means a row of the list was opened, so the screen is read only and
        // shows that order. Without the extra, a fresh Order is built.
        Order shown = (Order) getIntent().getParcelableExtra("order");
        readOnly = shown != null;
        order = readOnly ? shown : new Order();
        ((TextView) findViewById(R.id.tv_toolbar_text)).setText(R.string.orders);

        // The line and payment adapters get the shared totals so their edits refresh the labels.
        // Recipients never affect the totals, so their adapter gets none.
        itemsAdapter = new NewOrderLineItemRVAdapter(this, readOnly, order.orderItems, totals);
        paymentsAdapter = new NewOrderPaymentRVAdapter(this, readOnly, order.payments, totals);
        recipientsAdapter = new NewOrderRecepientRVAdapter(readOnly, order.recepients);
        setupList(R.id.rv_items, itemsAdapter);
        setupList(R.id.rv_payments, paymentsAdapter);
        setupList(R.id.rv_recepient, recipientsAdapter);
        showClient(order.client);
        // Shows the starting totals before any row changes.
        totals.refreshTotals();
        // A parcelled order carries no lines, so a null line list is the sign to fetch the full
        // order from the database.
        if (readOnly && order.orderItems == null) loadOrder(order);

        Button save = findViewById(R.id.save_btn);
        // Read only hides every add control and the save button, and the client row gets no click
        // listener, so nothing can change.
        if (readOnly) {
            save.setVisibility(View.GONE);
            findViewById(R.id.items_add_tv).setVisibility(View.GONE);
            findViewById(R.id.payments_add_tv).setVisibility(View.GONE);
            findViewById(R.id.recipient_add_tv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_add_client).setOnClickListener(this::pickClient);
            findViewById(R.id.items_add_tv).setOnClickListener(this::addLine);
            findViewById(R.id.payments_add_tv).setOnClickListener(this::addPayment);
            findViewById(R.id.recipient_add_tv).setOnClickListener(this::addRecipient);
            save.setOnClickListener(this::saveOrder);
        }
    }
}
