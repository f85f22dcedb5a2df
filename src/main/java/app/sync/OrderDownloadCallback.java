/*
 * Copies the orders returned by the date-range query into the local database, then completes the
 * task that OrderRepository.fetchOrders returned. Transport failures, GraphQL errors and missing
 * data fail that task, and an empty order list completes it at once with the raw response data.
 * Each order that is not newer locally has its recipients, items, payments and custom fields
 * deleted and rewritten through the repository's orderDao and customFieldDao, and only then is the
 * order row upserted. An exception while mapping or writing any order fails the task and is
 * logged.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;
import fenbevia.co.in.sensephone.model.TaskClientBase;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.telvonex.GetOrdersByDateRangeQuery;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds the repository only to reach its DAO fields and context. Each path through onResponse or
 * onFailure completes the caller's completion source once.
 */
class OrderDownloadCallback extends ApolloCall.Callback<GetOrdersByDateRangeQuery.Data> {
    /**
     * A raw completion source created by the repository, whose task it has already returned, so
     * completing it here is what wakes whoever waits on fetchOrders.
     */
    final TaskCompletionSource completionSource;
    final OrderRepository orderRepository;
    OrderDownloadCallback(OrderRepository repo, TaskCompletionSource completionSource) {
        this.orderRepository = repo;
        this.completionSource = completionSource;
    }

    /**
     * Network and parsing failures reported by Apollo arrive here. The message is logged under the
     * same tag the repository uses, and the same exception fails the task.
     */
    @Override
    public void onFailure(ApolloException e) {
        AppUtils.logMessage("OrderDataRepository", "Exception in order: " + e.getMessage(), orderRepository.context);
        completionSource.setException(e);
    }

    /**
     * The checks run in a fixed order: GraphQL errors win even when partial data came back, then
     * missing data, then an empty list. No database work starts until all three have passed.
     */
    @Override
    public void onResponse(Response<GetOrdersByDateRangeQuery.Data> r) {
        GetOrdersByDateRangeQuery.Data result = r.data();
        List<Error> errors = r.errors();

        // A non-empty error list fails the task with the errors folded into its message. A null or
        // empty list falls through to the data checks.
        if (errors != null && !errors.isEmpty()) {
            completionSource.setException(new Exception("GraphQL errors: " + errors.toString()));
            return;
        }

        if (result == null) {
            completionSource.setException(new Exception("Response data is null"));
            return;
        }

        List<GetOrdersByDateRangeQuery.Order2> orders = result.getOrdersByDateRange2();
        // Null and empty both mean there is nothing to merge. The task still succeeds with the
        // response data, so callers can tell "no orders" apart from a failed call.
        if (orders == null || orders.isEmpty()) {
            completionSource.setResult(result);
            return;
        }

        // The try wraps the whole loop, so an exception thrown while mapping or writing any order
        // becomes a failed task instead of escaping into the Apollo callback.
        try {
            for (GetOrdersByDateRangeQuery.Order2 order : orders) {
                // Keep the local copy when it was modified after the server copy.
                TaskClientBase existingOrder = orderRepository.orderDao.getOrder(order.getOrderID());
                // Equal timestamps do not count as newer, so the server copy overwrites the local
                // one; an order with no local row is always written. Example: local 500 against
                // server 400 skips the order, while 400 against 400 rewrites it.
                if (existingOrder != null && existingOrder.lastModifiedTs > order.getLastModifiedTs()) {
                    continue;
                }

                // A fresh entity is built instead of updating the existing one, so any field not
                // assigned below keeps the value a new Order holds when it is upserted.
                Order mappedOrder = new Order();
                mappedOrder.orderID = order.getOrderID();
                mappedOrder.clientID = order.getClientID();
                mappedOrder.taskID = order.getTaskID();
                // Coordinates are cast to float, so any precision the query values carry beyond
                // float is dropped before storage.
                mappedOrder.lat = (float) order.getLat();
                mappedOrder.lon = (float) order.getLon();
                // The server's creation time fills both timestamp and createdTS.
                mappedOrder.timestamp = order.getCreatedTs();
                mappedOrder.createdTS = order.getCreatedTs();
                mappedOrder.date = order.getProcessingDate().toString();
                mappedOrder.lastModifiedTs = order.getLastModifiedTs();

                List<OrderRecepient> recepientList = new ArrayList<>();
                // Child rows are deleted before the null check, so an order that now has no
                // recipients ends up with none stored. Items, payments and custom fields follow
                // the same delete-then-insert pattern.
                orderRepository.orderDao.deleteOrderRecipients(mappedOrder.orderID);
                List<GetOrdersByDateRangeQuery.Recipient> recipients = order.getRecipients();
                if (recipients != null && !recipients.isEmpty()) {
                    for (GetOrdersByDateRangeQuery.Recipient rec : recipients) {
                        OrderRecepient orderRecepient = new OrderRecepient();
                        orderRecepient.email = rec.getEmail();
                        orderRecepient.orderID = order.getOrderID();
                        recepientList.add(orderRecepient);
                    }
                    orderRepository.orderDao.insertOrderRecipients(recepientList);
                }
                // The list is attached even when empty, so code reading mappedOrder sees an empty
                // list rather than null.
                mappedOrder.recepients = recepientList;

                List<OrderItem> orderItemList = new ArrayList<>();
                orderRepository.orderDao.deleteOrderItems(mappedOrder.orderID);
                List<GetOrdersByDateRangeQuery.OrderItem2> orderItems = order.getOrderItems();
                if (orderItems != null && !orderItems.isEmpty()) {
                    for (GetOrdersByDateRangeQuery.OrderItem2 item : orderItems) {
                        OrderItem orderItem = new OrderItem();
                        orderItem.orderID = order.getOrderID();
                        orderItem.skuID = item.getSkuID();
                        orderItem.productDescription = item.getProductDescription();
                        orderItem.quantity = item.getQuantity();
                        orderItem.price = item.getPrice();
                        // Discount and tax amount pass through doubleOrZero before landing in
                        // their fields, while price and amount are copied as they come.
                        orderItem.discount = BaseDataRepository.doubleOrZero(item.getDiscAmt());
                        orderItem.amount = item.getAmount();
                        orderItem.totalTaxAmount = BaseDataRepository.doubleOrZero(item.getTotalTaxAmount());
                        orderItemList.add(orderItem);
                    }
                    orderRepository.orderDao.insertOrderItems(orderItemList);
                }
                mappedOrder.orderItems = orderItemList;

                List<OrderPayment> orderPaymentList = new ArrayList<>();
                orderRepository.orderDao.deleteOrderPayments(mappedOrder.orderID);
                List<GetOrdersByDateRangeQuery.Payment> payments = order.getPayments();
                if (payments != null && !payments.isEmpty()) {
                    for (GetOrdersByDateRangeQuery.Payment pay : payments) {
                        OrderPayment orderPayment = new OrderPayment();
                        orderPayment.orderID = order.getOrderID();
                        orderPayment.amount = pay.getAmount();
                        orderPayment.paymentType = pay.getPaymentType();
                        orderPayment.orderPaymentID = pay.getOrderPaymentID();
                        orderPaymentList.add(orderPayment);
                    }
                    orderRepository.orderDao.insertOrderPayments(orderPaymentList);
                }
                mappedOrder.payments = orderPaymentList;

                mappedOrder.value = (float) order.getOrderValue();
                mappedOrder.taxValue = BaseDataRepository.doubleOrZero(order.getTaxValue());
                mappedOrder.paymentCollected = (float) BaseDataRepository.doubleOrZero(order.getPaymentCollected());
                // The row is marked synced because it mirrors the server's copy rather than a
                // pending local change.
                mappedOrder.synced = true;

                // Custom field rows for this order ID are cleared first, so fields the server no
                // longer sends do not survive locally.
                orderRepository.customFieldDao.deleteAllCustomFields(mappedOrder.orderID);
                List<GetOrdersByDateRangeQuery.CustomFieldsComplex> customFields = order.getCustomFieldsComplex();
                if (customFields != null && !customFields.isEmpty()) {
                    // customFields is assigned only when the server sends some, unlike the three
                    // child lists above, which are always set.
                    mappedOrder.customFields = new ArrayList<>(customFields.size());
                    List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
                    for (GetOrdersByDateRangeQuery.CustomFieldsComplex cf : customFields) {
                        CustomFieldsInput cfi = new CustomFieldsInput();
                        cfi.id = mappedOrder.orderID;
                        cfi.fieldID = cf.getFieldID();
                        cfi.fieldValue = cf.getFieldValue();
                        cfi.fieldValue2 = cf.getFieldValue2();
                        cfi.fieldValue3 = cf.getFieldValue3();
                        if (cf.getFieldValue() != null) {
                            cfi.fieldValue = cf.getFieldValue();
                        }
                        // Each selected option ID becomes its own row carrying the order ID and
                        // field ID. It is kept both on the input object and stored through the
                        // DAO.
                        if (cf.getSelectedOptions() != null) {
                            cfi.selectedOptions = new ArrayList<>();
                            List<CustomFieldsSelectedOptions> selectedOptionsList = new ArrayList<>();
                            for (Integer optionID : cf.getSelectedOptions()) {
                                CustomFieldsSelectedOptions option = new CustomFieldsSelectedOptions();
                                option.selectedOption = optionID;
                                option.id = cfi.id;
                                option.fieldID = cfi.fieldID;
                                selectedOptionsList.add(option);
                                cfi.selectedOptions.add(option);
                            }
                            orderRepository.customFieldDao.upsertCustomFieldsOptions(selectedOptionsList);
                        }
                        if (cf.getSelectedFieldValues() != null) {
                            cfi.selectedFieldValues = new ArrayList<>();
                            for (GetOrdersByDateRangeQuery.SelectedFieldValue sfv : cf.getSelectedFieldValues()) {
                                CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();
                                selectedFieldValue.id = cfi.id;
                                selectedFieldValue.fieldValue = sfv.getFieldValue();
                                selectedFieldValue.fieldValue2 = sfv.getFieldValue2();
                                selectedFieldValue.fieldID = cfi.fieldID;
                                selectedFieldValue.dirty = false;
                                // For path values, the file name holds the custom field id and the extension.
                                if (sfv.getFieldValue().contains("/")) {
                                    // Example: "dir/abc.jpg" gives fileName "abc.jpg", with the
                                    // period at index 3, so fileExt is "jpg" and customFieldID is
                                    // "abc". With no period, indexOfPeriod is -1, so both fileExt
                                    // and customFieldID become the whole file name.
                                    int indexOfSlash = sfv.getFieldValue().lastIndexOf("/");
                                    String fileName = sfv.getFieldValue().substring(indexOfSlash + 1);
                                    int indexOfPeriod = fileName.indexOf(".");
                                    selectedFieldValue.fileExt = fileName.substring(indexOfPeriod + 1);
                                    selectedFieldValue.customFieldID = indexOfPeriod >= 0 ? fileName.substring(0, indexOfPeriod) : fileName;
                                } else {
                                    // Values without a slash copy customFieldID from the input
                                    // object built above.
                                    selectedFieldValue.customFieldID = cfi.customFieldID;
                                }
                                cfi.selectedFieldValues.add(selectedFieldValue);
                            }
                            orderRepository.customFieldDao.upsertCustomFieldsSelectedFieldValuesList(cfi.selectedFieldValues);
                        }
                        customFieldsInputs.add(cfi);
                        // The list passed here grows by one entry per field, so each pass sends
                        // every input gathered so far for this order, and the last pass carries
                        // the complete set.
                        orderRepository.customFieldDao.upsertCustomFields(customFieldsInputs);
                        mappedOrder.customFields.add(cfi);
                    }
                }
                // The order row is written after all of its child rows, so it is only reached once
                // every child write for this order has returned without throwing.
                orderRepository.orderDao.upsert(mappedOrder);
            }
            // Resolves with the raw query data, not the mapped orders, so orders skipped as
            // locally newer are still part of the result.
            completionSource.setResult(result);
        } catch (Exception ex) {
            completionSource.setException(ex);
            AppUtils.logMessage("OrderDataRepository", "Exception in order processing: " + ex.getMessage(), orderRepository.context);
        }
    }
}
