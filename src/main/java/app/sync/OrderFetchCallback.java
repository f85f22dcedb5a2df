/*
 * Handles the GraphQL reply for a client's orders. Each server order becomes a local Order with
 * its recipients, items, payments and custom fields, and the result is published to a LiveData.
 * After mapping, the list goes to OrderTaskViewModel.syncOrders, which may swap today's orders for
 * newer server copies. Only when that Task completes are the orders sorted and posted. Transport
 * failures and GraphQL errors are posted as a message value instead of a list, and the view
 * model's DAOs and custom field definitions are only read.
 */
package app.sync;

import androidx.lifecycle.MutableLiveData;

import app.telvonex.GetOrdersByClientIdQuery;
import app.permission.TaggedValue;

import com.apollographql.apollo.ApolloCall;

import com.google.android.gms.tasks.Task;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

/**
 * Holds the view model, used for DAO lookups and status matching, and the LiveData that results
 * are posted to. It also keeps the requested client ID, which becomes the fallback client ID for
 * syncOrders.
 */
class OrderFetchCallback extends ApolloCall.Callback<GetOrdersByClientIdQuery.Data> {
    final OrderTaskViewModel viewModel;
    final MutableLiveData<TaggedValue<List<Order>>> liveData;
    final String clientId;

    OrderFetchCallback(OrderTaskViewModel viewModel, MutableLiveData<TaggedValue<List<Order>>> liveData, String clientId) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.clientId = clientId;
    }

    // Newest orders first
    private static int compareByTimestamp(Order l, Order r) {
        return Long.compare(r.timestamp, l.timestamp);
    }

    /**
     * Uses the synced list when the sync Task succeeded with a non-null result, and otherwise the
     * freshly mapped list, so a failed sync still shows the server data. The chosen list is sorted
     * in place and then posted. postValue lets this run on any thread.
     */
    private static void deliverSortedOrders(List<Order> orders, MutableLiveData<TaggedValue<List<Order>>> liveData, Task<List<Order>> task) {
        List<Order> finalResult = orders;
        if (task.isSuccessful() && task.getResult() != null) {
            finalResult = task.getResult();
        }
        Collections.sort(finalResult, (x, y) -> compareByTimestamp(x, y));
        liveData.postValue(new TaggedValue.ValueOnly<>(finalResult, null));
    }

    @Override
    public void onFailure(ApolloException e) {
        // A transport failure posts only the exception message, with no list.
        liveData.postValue(new TaggedValue.MessageValue<>(null, e.getMessage()));
    }

    @Override
    public void onResponse(Response<GetOrdersByClientIdQuery.Data> response) {
        List<Error> errors = response.errors();
        if (errors != null && !errors.isEmpty()) {
            // Only the last GraphQL error's message is shown. Nothing from the payload is mapped,
            // even if data came along with the errors.
            liveData.postValue(new TaggedValue.MessageValue<>(null, errors.get(errors.size() - 1).message()));
            return;
        }
        GetOrdersByClientIdQuery.Data data = response.data();
        // With no data or no orders list, nothing is posted here, so observers keep the value
        // already in the LiveData.
        List<GetOrdersByClientIdQuery.Order2> dtoOrders = data != null ? data.getOrders() : null;
        if (dtoOrders != null) {
            // The local client is read once and attached to every mapped order. It is null when
            // the DAO has no such client, which the fallback before syncOrders handles.
            Client client = viewModel.clientDao.getClient(clientId);
            List<Order> orders = new ArrayList<>();
            for (GetOrdersByClientIdQuery.Order2 dtoServices : dtoOrders) {
                Order orderDb = new Order();
                orderDb.orderID = dtoServices.getOrderID();
                orderDb.clientID = dtoServices.getClientID();
                orderDb.taskID = dtoServices.getTaskID();
                orderDb.lat = (float) dtoServices.getLat();
                orderDb.lon = (float) dtoServices.getLon();
                // createdTs feeds both timestamp, which the newest-first sort uses, and createdTS.
                orderDb.timestamp = dtoServices.getCreatedTs();
                orderDb.createdTS = dtoServices.getCreatedTs();
                // date holds the processing date in toString form. syncOrders compares it with
                // today's date formatted by DateFormats.DATE_FORMAT to decide which orders to
                // fetch again, so an order is refetched only when the two texts match exactly.
                orderDb.date = dtoServices.getProcessingDate().toString();
                orderDb.lastModifiedTs = dtoServices.getLastModifiedTs();
                orderDb.value = (float) dtoServices.getOrderValue();
                orderDb.taxValue = BaseDataRepository.doubleOrZero(dtoServices.getTaxValue());
                orderDb.paymentCollected = (float) BaseDataRepository.doubleOrZero(dtoServices.getPaymentCollected());
                // Orders built from the server reply are marked as synced.
                orderDb.synced = true;
                // The recipient, item and payment lists are always created, so an order with none
                // of them ends up with empty lists rather than null.
                orderDb.recepients = new ArrayList<>();
                if (dtoServices.getRecipients() != null && !dtoServices.getRecipients().isEmpty()) {
                    for (GetOrdersByClientIdQuery.Recipient mRecipient : dtoServices.getRecipients()) {
                        OrderRecepient orderRecepient = new OrderRecepient();
                        orderRecepient.email = mRecipient.getEmail();
                        orderRecepient.orderID = dtoServices.getOrderID();
                        orderDb.recepients.add(orderRecepient);
                    }
                }
                orderDb.orderItems = new ArrayList<>();
                if (dtoServices.getOrderItems() != null && !dtoServices.getOrderItems().isEmpty()) {
                    for (GetOrdersByClientIdQuery.OrderItem2 mOrderItem : dtoServices.getOrderItems()) {
                        OrderItem orderItem = new OrderItem();
                        orderItem.orderID = dtoServices.getOrderID();
                        orderItem.skuID = mOrderItem.getSkuID();
                        // Each item makes its own local SKU lookup, so an order with many items
                        // makes that many DAO calls.
                        orderItem.sku = viewModel.skuDao. getSKU(mOrderItem.getSkuID());
                        orderItem.productDescription = mOrderItem.getProductDescription();
                        orderItem.quantity = mOrderItem.getQuantity();
                        orderItem.price = mOrderItem.getPrice();
                        orderItem.discount = BaseDataRepository.doubleOrZero(mOrderItem.getDiscAmt());
                        orderItem.amount = mOrderItem.getAmount();
                        orderItem.totalTaxAmount = BaseDataRepository.doubleOrZero(mOrderItem.getTotalTaxAmount());
                        orderDb.orderItems.add(orderItem);
                    }
                }
                orderDb.payments = new ArrayList<>();
                if (dtoServices.getPayments() != null && !dtoServices.getPayments().isEmpty()) {
                    for (GetOrdersByClientIdQuery.Payment mOrderPayments : dtoServices.getPayments()) {
                        OrderPayment orderPayment = new OrderPayment();
                        orderPayment.orderID = dtoServices.getOrderID();
                        orderPayment.amount = mOrderPayments.getAmount();
                        orderPayment.paymentType = mOrderPayments.getPaymentType();
                        orderPayment.orderPaymentID = mOrderPayments.getOrderPaymentID();
                        orderDb.payments.add(orderPayment);
                    }
                }
                List<GetOrdersByClientIdQuery.CustomFieldsComplex> customFieldsComplexList = dtoServices.getCustomFieldsComplex();
                // customFields is always a fresh list. Every value row below is tied to the order
                // by setting its id to the order ID.
                orderDb.customFields = new ArrayList<>();
                if (customFieldsComplexList != null && !customFieldsComplexList.isEmpty()) {
                    for (GetOrdersByClientIdQuery.CustomFieldsComplex customField : customFieldsComplexList) {
                        CustomFieldsInput customFieldsInput = new CustomFieldsInput();
                        customFieldsInput.id = dtoServices.getOrderID();
                        customFieldsInput.fieldID = customField.getFieldID();
                        // Value fields are copied only when the server sent them; otherwise they
                        // keep the defaults of a new CustomFieldsInput.
                        if (customField.getFieldValue() != null) {
                            customFieldsInput.fieldValue = customField.getFieldValue();
                        }
                        if (customField.getFieldValue2() != null) {
                            customFieldsInput.fieldValue2 = customField.getFieldValue2();
                        }
                        if (customField.getFieldValue3() != null) {
                            customFieldsInput.fieldValue3 = customField.getFieldValue3();
                        }
                        // Each selected option becomes its own row that carries the order ID and
                        // field ID, so the rows can be stored apart from their parent field.
                        if (customField.getSelectedOptions() != null) {
                            customFieldsInput.selectedOptions = new ArrayList<>();
                            for (Integer mSelectedOptions : customField.getSelectedOptions()) {
                                CustomFieldsSelectedOptions customFields = new CustomFieldsSelectedOptions();
                                customFields.selectedOption = mSelectedOptions;
                                customFields.id = customFieldsInput.id;
                                customFields.fieldID = customFieldsInput.fieldID;
                                customFieldsInput.selectedOptions.add(customFields);
                            }
                        }
                        if (customField.getSelectedFieldValues() != null) {
                            customFieldsInput.selectedFieldValues = new ArrayList<>();
                            for (GetOrdersByClientIdQuery.SelectedFieldValue customValue : customField.getSelectedFieldValues()) {
                                // Selected values with a null fieldValue are dropped.
                                if (customValue.getFieldValue() != null) {
                                    CustomFieldsSelectedFieldValues fieldValue = new CustomFieldsSelectedFieldValues();
                                    fieldValue.fieldValue = customValue.getFieldValue();
                                    fieldValue.fieldValue2 = customValue.getFieldValue2();
                                    fieldValue.id = customFieldsInput.id;
                                    fieldValue.fieldID = customFieldsInput.fieldID;
                                    fieldValue.dirty = false;
                                    // A value that contains a slash is read as a file path and
                                    // split at the first dot of its last segment: "docs/r1.tar.gz"
                                    // gives customFieldID "r1" and fileExt "tar.gz". A value with
                                    // no slash takes the parent's customFieldID instead.
                                    if (customValue.getFieldValue().contains("/")) {
                                        int idx = customValue.getFieldValue().lastIndexOf("/");
                                        String fileName = customValue.getFieldValue().substring(idx + 1);
                                        int dotIdx = fileName.indexOf(".");
                                        fieldValue.fileExt = fileName.substring(dotIdx + 1);
                                        fieldValue.customFieldID = dotIdx >= 0 ? fileName.substring(0, dotIdx) : fileName;
                                    } else {
                                        fieldValue.customFieldID = customFieldsInput.customFieldID;
                                    }
                                    customFieldsInput.selectedFieldValues.add(fieldValue);
                                }
                            }
                        }
                        orderDb.customFields.add(customFieldsInput);
                    }
                }
                // The first custom field whose first selected option matches an option of a status
                // field in the order field definitions sets orderStatus. If no field matches,
                // orderStatus is left as it is.
                for (CustomFieldsInput custom : orderDb.customFields) {
                    String orderStatusVal = viewModel.findStatusValue(viewModel.orderCustomFields, custom.selectedOptions);
                    if (orderStatusVal != null) {
                        orderDb.orderStatus = orderStatusVal;
                        break;
                    }
                }
                orderDb.client = client;
                orders.add(orderDb);
            }
            // A missing local client falls back to the requested ID; the server-side client check in
            // syncOrders compares against this ID.
            com.google.android.gms.tasks.Task<List<Order>> serverChangesFetched = viewModel.syncOrders( orders, client != null ? client.clientID : clientId);
            // deliverSortedOrders runs whether the sync succeeded or failed, so the LiveData
            // receives a list once the Task returned by syncOrders completes.
            serverChangesFetched.addOnCompleteListener(task -> deliverSortedOrders(orders, liveData, task));
        }
    }
}
