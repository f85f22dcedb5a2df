/*
 * Declares order storage: observing orders for a date range, lookups by order ID, listing unsynced
 * orders, inserting an order and its item, payment and recipient lists, toggling the sync flag,
 * and deleting an order or its child lists by order ID. The one concrete method, upsert, decides
 * between insert and update for the order row alone.
 */
package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;

public abstract class OrderDao {

    public abstract LiveData<List<Order>> getOrderForDateRangeLD(long from, long to);


    public abstract Order getOrder(String orderId);

    public abstract List<Order> getAllUnsyncedOrders();

    public abstract void insertOrder(Order order);

    public abstract void insertOrderItems(List<OrderItem> orderItems);

    public abstract void insertOrderPayments(List<OrderPayment> orderPayments);

    public abstract void insertOrderRecipients(List<OrderRecepient> orderRecepients);


    public abstract void updateOrder(Order order);

    public abstract void markOrderSynced(String orderId);

    public abstract void markOrderUnSynced(String orderId);

    public abstract List<Order> getAll();

    public abstract void deleteOrder(String orderId);


    public abstract int deleteOrderItems(String orderId);


    public abstract int deleteOrderPayments(String orderId);


    public abstract int deleteOrderRecipients(String orderId);

    public abstract List<OrderItem> getOrderItem(String orderID);

    public abstract List<OrderPayment> getOrderPayment(String orderID);


    public abstract List<OrderRecepient> getOrderRecipient(String orderID);

    /**
     * The order's child lists are not written here. Items, payments and recipients go through
     * their own insert and delete methods, each keyed by the order ID.
     */
    public void upsert(Order order) {
        // Existence is decided by orderID. A matching stored order is replaced through
        // updateOrder, and a missing one is added through insertOrder.
        Order orderFromDb = getOrder(order.orderID);
        if (orderFromDb == null) {
            // Insert the order as it does not exist in db
            insertOrder(order);
        } else {
            // Update the existing order
            updateOrder(order);
        }
    }
}
