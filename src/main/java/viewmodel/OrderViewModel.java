/*
 * Keeps the order screen's state in LiveData: the current Order, its Client, a lock flag and four
 * money totals, with the repositories loading orders and clients asynchronously into them. The
 * repositories must be set before loadOrder, loadClient or saveOrder run, since those calls use
 * them directly. updateTotals is the only place the totals are computed, from the adapters on
 * screen; share and download build the same text summary from the current order. Several methods
 * change the held Order in place without setValue, so observers see those edits only at the next
 * setValue.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import app.expense.CustomFieldsAdapter2;
import app.orders.OrderItemAdapter;
import app.orders.OrderPaymentAdapter;
import app.sync.ClientDataRepository;
import app.sync.OrderRepository;
import app.util.AppUtils;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;

/**
 * The order being created or viewed on the order screen: the order, its client and its totals.
 * The order value is the lines' amounts before tax (the order list adds the tax to it); the
 * balance is the value with tax less the payments collected. An order opened read-only is locked.
 */
public class OrderViewModel extends AndroidViewModel {
    /**
     * Both repositories start null; the setters below fill them.
     */
    private OrderRepository orderRepository;
    private ClientDataRepository clientRepository;

    /**
     * Starts with an empty Order rather than null; the null checks below still guard getValue().
     */
    private final MutableLiveData<Order> order = new MutableLiveData<>(new Order());
    private final MutableLiveData<Client> client = new MutableLiveData<>();
    private final MutableLiveData<Boolean> orderLocked = new MutableLiveData<>(false);
    private final MutableLiveData<Double> orderValue = new MutableLiveData<>(0.0);
    private final MutableLiveData<Double> paymentCollected = new MutableLiveData<>(0.0);
    private final MutableLiveData<Double> balance = new MutableLiveData<>(0.0);
    private final MutableLiveData<Double> taxValue = new MutableLiveData<>(0.0);
    /**
     * Held only between setPendingOrder and saveOrder, which clears it.
     */
    private Order pendingOrder;

    public OrderViewModel(@NonNull Application application) {
        super(application);
        ((ApplicationClass) application).getAppComponent().injectOrderViewModel(this);
    }

    public void setOrderRepository(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
    }

    public void setClientRepository(ClientDataRepository clientRepository) {
        this.clientRepository = clientRepository;
    }

    public LiveData<Order> getOrder() {
        return order;
    }

    public LiveData<Client> getClient() {
        return client;
    }

    public LiveData<Boolean> isOrderLocked() {
        return orderLocked;
    }

    /** The order value: the lines' amounts before tax. */
    public LiveData<Double> getOrderValue() {
        return orderValue;
    }

    public LiveData<Double> getPaymentCollected() {
        return paymentCollected;
    }

    /** The balance still due: the order value with its tax less the payments collected. */
    public LiveData<Double> getTax() {
        return balance;
    }

    /** The tax of the lines whose SKU shows its tax rate. */
    public LiveData<Double> getTaxValue() {
        return taxValue;
    }

    /** Loads a saved order with its lines; an order opened read-only is locked. */
    public void loadOrder(String orderID, boolean readOnly) {
        // The lock is set at once, before the load finishes; a failed or empty load leaves the
        // previous order on screen while the new lock already applies.
        orderLocked.setValue(readOnly);
        orderRepository.getOrder(orderID).addOnSuccessListener(loaded -> {
            if (loaded != null) {
                order.setValue(loaded);
            }
        });
    }

    /** Makes the client with this ID the order's client. */
    public void selectClient(String clientID) {
        Order current = order.getValue();
        if (current != null) {
            // Changed in place, so order observers are not notified; only client is, once the load
            // succeeds.
            current.clientID = clientID;
        }
        loadClient(clientID);
    }

    public void loadClient(String clientID) {
        // Only a non-null result replaces the client; a miss keeps the client shown before.
        clientRepository.getClient(clientID).addOnSuccessListener(found -> {
            if (found != null) {
                client.setValue(found);
            }
        });
    }

    /** Starts a new, empty order; the selected client stays. */
    public void resetOrder() {
        // The lock is lifted too, so a read-only order reset this way becomes editable.
        order.setValue(new Order());
        orderLocked.setValue(false);
        orderValue.setValue(0.0);
        paymentCollected.setValue(0.0);
        balance.setValue(0.0);
        taxValue.setValue(0.0);
    }

    /** Recomputes the totals from the lines and payments on screen. */
    public void updateTotals(OrderItemAdapter items, OrderPaymentAdapter payments) {
        // Tax and value are taken as the adapters give them; only the collected amount and the
        // balance are rounded. Example: value 100.0, tax 18.0 and payments 50.0 give a balance of
        // 68.0.
        double tax = items.getTotalGst();
        double value = items.getTotal();
        double collected = round(payments.getTotalAmount());
        taxValue.setValue(tax);
        orderValue.setValue(value);
        paymentCollected.setValue(collected);
        balance.setValue(round(value + tax - collected));
    }

    /** Puts the custom field values on screen into the order, as the inputs that are saved with it. */
    public void saveCustomField(CustomFieldViewModel field, CustomFieldsAdapter2 adapter) {
        Order current = order.getValue();
        if (current != null) {
            // Replaces any earlier custom fields wholesale, keyed by the order's current orderID;
            // with no current order nothing is stored.
            current.customFields = field.buildInputs(adapter.getFields(), current.orderID);
        }
    }

    /** The order as last filled in, before the OTP check saves it. */
    public void setPendingOrder(Order pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    /**
     * Saves the order as not yet synced, which starts the order sync. The order becomes the
     * screen's order, whether the screen closes after the save or stays.
     */
    public void saveOrder(Order saved, boolean finishOnSave) {
        orderRepository.saveOrder(saved, false);
        // The pending copy is dropped once saved, and the saved object itself becomes the screen's
        // order.
        pendingOrder = null;
        order.setValue(saved);
    }

    /** Shares the order's summary (date, lines, totals) as text. */
    public void share(Context context, String date, String orderID) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "Order " + orderID);
        send.putExtra(Intent.EXTRA_TEXT, summary(context, date, orderID));
        Intent chooser = Intent.createChooser(send, "Share order");
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the application.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Saves the order's summary as a text file in the app's downloads folder. */
    public void download(Context context, String date, String orderID) {
        // getExternalFilesDir returns null when shared storage is not available; the app's
        // internal files folder is used then.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        // A second save for the same date and order ID overwrites the earlier file, since
        // FileWriter truncates it.
        File file = new File(folder, "Order_" + date + "_" + orderID + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(summary(context, date, orderID));
            Toast.makeText(context, "Order saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Failures opening or writing the file end here and show the exception's message.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String summary(Context context, String date, String orderID) {
        // The header is always built; lines and money appear only when the held order's ID matches
        // orderID, so a mismatched ID gives just the order and date lines.
        String currency = AppUtils.getCurrencyPrefix(context);
        Order current = order.getValue();
        StringBuilder text = new StringBuilder("Order ").append(orderID).append('\n').append("Date: ").append(date).append('\n');
        if (current != null && orderID.equals(current.orderID)) {
            if (current.client != null) {
                text.append("Client: ").append(current.client.clientName).append('\n');
            }
            if (current.orderItems != null) {
                for (OrderItem item : current.orderItems) {
                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // locale, and %.2f always prints two places, e.g. a price of 12.5 prints
                    // 12.50.
                    text.append(item.productDescription).append(" x ").append(AppUtils.trimTrailingZeros(String.valueOf(item.quantity)))
                            .append(" @ ").append(currency).append(String.format(Locale.ENGLISH, "%.2f", item.price)).append('\n');
                }
            }
            // Tax and value come from the fields stored on the order, not from the LiveData totals
            // that updateTotals keeps.
            text.append("Tax: ").append(currency).append(String.format(Locale.ENGLISH, "%.2f", current.taxValue)).append('\n');
            text.append("Order value: ").append(currency).append(String.format(Locale.ENGLISH, "%.2f", current.value)).append('\n');
            // Payments are summed here, unrounded, from the order itself and not from
            // paymentCollected; with no payment list the amount prints as 0.00.
            double collected = 0;
            if (current.payments != null) {
                for (OrderPayment payment : current.payments) {
                    collected += payment.amount;
                }
            }
            text.append("Payment collected: ").append(currency).append(String.format(Locale.ENGLISH, "%.2f", collected)).append('\n');
        }
        return text.toString();
    }

    private static double round(double value) {
        // new BigDecimal(double) takes the double's exact binary value, which HALF_UP then rounds
        // to two places; e.g. 10.125, exact in binary, becomes 10.13.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
