/*
 * Applies the server's reply to the order sync mutation that OrderRepository.pushUnsyncedOrders
 * sent. A transport failure, or any non-null GraphQL error list, marks every uploaded order
 * unsynced again. The failure path fails the task, while the error path completes it with success
 * set to false. On success, orders the server inserted or updated are rewritten locally with their
 * child rows, deleted IDs are removed, the uploaded orders are marked synced, and the Order sync
 * status is stamped with the current time before the task completes with the counts.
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
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.telvonex.SyncOrdersMutation;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds everything the repository had when it sent the mutation, so the reply can be applied
 * without reading the database first.
 */
class OrderUploadCallback extends ApolloCall.Callback<SyncOrdersMutation.Data> {
    /**
     * The same raw list of Order objects that was uploaded, used here only for their orderIDs.
     */
    final List orders;
    final SyncMutationResult mutationResult;
    final SyncStatus syncStatus;
    final TaskCompletionSource<SyncMutationResult> completionSource;
    final OrderRepository orderRepository;

    OrderUploadCallback(OrderRepository repo, SyncMutationResult result, TaskCompletionSource<SyncMutationResult> completionSource, List orders, SyncStatus status) {
        this.orderRepository = repo;
        this.mutationResult = result;
        this.completionSource = completionSource;
        this.orders = orders;
        this.syncStatus = status;
    }

    @Override
    public void onFailure(ApolloException e) {
        // Re-marking leaves these orders flagged unsynced, so a later syncOrders sends them again.
        for (Order order : (List<Order>) orders) {
            orderRepository.orderDao.markOrderUnSynced(order.orderID);
        }
        AppUtils.logMessage("OrderDataRepository", "Order mutation onFailure error: " + e.getMessage(), orderRepository.context);
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<SyncOrdersMutation.Data> r) {
        SyncOrdersMutation.Data result = r.data();
        List<Error> errors = r.errors();

        // Any non-null error list counts as a failure. The task still succeeds, with success
        // false, so callers must check the flag rather than rely on failure listeners.
        if (errors != null) {
            mutationResult.success = false;
            completionSource.setResult(mutationResult);
            for (Order order : (List<Order>) this.orders) {
                orderRepository.orderDao.markOrderUnSynced(order.orderID);
            }
            // Only the first error's message is logged.
            AppUtils.logMessage("OrderDataRepository", "Order mutation error: " + errors.get(0).message(), orderRepository.context);
            return;
        }

        mutationResult.success = true;
        AppUtils.logMessage("OrderDataRepository", "Order mutation success", orderRepository.context);
        // Orders are merged with the same delete-then-insert steps as OrderDownloadCallback, but
        // with no lastModifiedTs check, so the server copy always replaces the local row.
        List<SyncOrdersMutation.InsertedOrUpdated> insertedOrUpdatedOrders = result.syncOrders().insertedOrUpdated();
        if (insertedOrUpdatedOrders != null && insertedOrUpdatedOrders.size() > 0) {
            AppUtils.logMessage("OrderDataRepository", "Got order data : " + insertedOrUpdatedOrders.size(), orderRepository.context);
            // downloadCount counts server changes applied: inserted or updated orders here and
            // deleted IDs below. Example: 3 updated and 2 deleted give 5.
            mutationResult.downloadCount += insertedOrUpdatedOrders.size();
            for (SyncOrdersMutation.InsertedOrUpdated ookk : insertedOrUpdatedOrders) {
                Order order = new Order();
                order.orderID = ookk.orderID();
                order.clientID = ookk.clientID();
                order.taskID = ookk.taskID();
                order.lat = (float) ookk.lat();
                order.lon = (float) ookk.lon();
                order.timestamp = ookk.createdTs();
                order.createdTS = ookk.createdTs();
                order.date = ookk.processingDate().toString();
                order.lastModifiedTs = ookk.lastModifiedTs();

                List<OrderRecepient> recepientList = new ArrayList<>();
                // Recipients are cleared even when the server sends none, so the local order ends
                // with exactly the server's set. Items and payments below are handled the same
                // way.
                orderRepository.orderDao.deleteOrderRecipients(order.orderID);
                if (ookk.recipients() != null && ookk.recipients().size() > 0) {
                    for (SyncOrdersMutation.Recipient rec : ookk.recipients()) {
                        OrderRecepient orderRecepient = new OrderRecepient();
                        orderRecepient.email = rec.email();
                        orderRecepient.orderID = ookk.orderID();
                        recepientList.add(orderRecepient);
                    }
                    orderRepository.orderDao.insertOrderRecipients(recepientList);
                }
                order.recepients = recepientList;

                List<OrderItem> orderItemList = new ArrayList<>();
                orderRepository.orderDao.deleteOrderItems(order.orderID);
                if (ookk.orderItems() != null && ookk.orderItems().size() > 0) {
                    for (SyncOrdersMutation.OrderItem item : ookk.orderItems()) {
                        OrderItem orderItem = new OrderItem();
                        orderItem.orderID = ookk.orderID();
                        orderItem.skuID = item.skuID();
                        orderItem.productDescription = item.productDescription();
                        orderItem.quantity = item.quantity();
                        orderItem.price = item.price();
                        orderItem.discount = BaseDataRepository.doubleOrZero(item.discAmt());
                        orderItem.amount = item.amount();
                        orderItem.totalTaxAmount = BaseDataRepository.doubleOrZero(item.totalTaxAmount());
                        orderItemList.add(orderItem);
                    }
                    orderRepository.orderDao.insertOrderItems(orderItemList);
                }
                order.orderItems = orderItemList;

                List<OrderPayment> orderPaymentList = new ArrayList<>();
                orderRepository.orderDao.deleteOrderPayments(order.orderID);
                if (ookk.payments() != null && ookk.payments().size() > 0) {
                    for (SyncOrdersMutation.Payment payment : ookk.payments()) {
                        OrderPayment orderPayment = new OrderPayment();
                        orderPayment.orderID = ookk.orderID();
                        orderPayment.amount = payment.amount();
                        orderPayment.paymentType = payment.paymentType();
                        orderPayment.orderPaymentID = payment.orderPaymentID();
                        orderPaymentList.add(orderPayment);
                    }
                    orderRepository.orderDao.insertOrderPayments(orderPaymentList);
                }
                order.payments = orderPaymentList;

                // Order value is cast to float, while tax and collected payment go through
                // doubleOrZero first.
                order.value = (float) ookk.orderValue();
                order.taxValue = BaseDataRepository.doubleOrZero(ookk.taxValue());
                order.paymentCollected = (float) BaseDataRepository.doubleOrZero(ookk.paymentCollected());
                order.synced = true;

                // Custom field rows for this order ID are cleared before the server's fields are
                // written.
                orderRepository.customFieldDao.deleteAllCustomFields(order.orderID);
                List<SyncOrdersMutation.CustomFieldsComplex> customFields = ookk.customFieldsComplex();
                if (customFields != null && customFields.size() > 0) {
                    // customFields is only assigned when the server sends some.
                    order.customFields = new ArrayList<>(customFields.size());
                    List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
                    for (SyncOrdersMutation.CustomFieldsComplex cf : customFields) {
                        CustomFieldsInput cfi = new CustomFieldsInput();
                        cfi.id = order.orderID;
                        cfi.fieldID = cf.fieldID();
                        cfi.fieldValue = cf.fieldValue();
                        cfi.fieldValue2 = cf.fieldValue2();
                        cfi.fieldValue3 = cf.fieldValue3();
                        if (cf.fieldValue() != null) {
                            cfi.fieldValue = cf.fieldValue();
                        }
                        if (cf.selectedOptions() != null) {
                            cfi.selectedOptions = new ArrayList<>();
                            List<CustomFieldsSelectedOptions> selectedOptionsList = new ArrayList<>();
                            for (Integer optionID : cf.selectedOptions()) {
                                CustomFieldsSelectedOptions option = new CustomFieldsSelectedOptions();
                                option.selectedOption = optionID;
                                option.id = cfi.id;
                                option.fieldID = cfi.fieldID;
                                selectedOptionsList.add(option);
                                cfi.selectedOptions.add(option);
                            }
                            orderRepository.customFieldDao.upsertCustomFieldsOptions(selectedOptionsList);
                        }
                        if (cf.selectedFieldValues() != null) {
                            cfi.selectedFieldValues = new ArrayList<>();
                            for (SyncOrdersMutation.SelectedFieldValue sfv : cf.selectedFieldValues()) {
                                CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();
                                selectedFieldValue.id = cfi.id;
                                selectedFieldValue.fieldValue = sfv.fieldValue();
                                selectedFieldValue.fieldValue2 = sfv.fieldValue2();
                                selectedFieldValue.fieldID = cfi.fieldID;
                                selectedFieldValue.dirty = false;
                                // For path values, the file name holds the custom field id and the extension.
                                if (sfv.fieldValue().contains("/")) {
                                    // Example: "dir/abc.jpg" gives fileName "abc.jpg", so fileExt
                                    // is "jpg" and customFieldID is "abc". Without a period,
                                    // indexOfPeriod is -1, so both become the whole file name.
                                    int indexOfSlash = sfv.fieldValue().lastIndexOf("/");
                                    String fileName = sfv.fieldValue().substring(indexOfSlash + 1);
                                    int indexOfPeriod = fileName.indexOf(".");
                                    selectedFieldValue.fileExt = fileName.substring(indexOfPeriod + 1);
                                    selectedFieldValue.customFieldID = indexOfPeriod >= 0 ? fileName.substring(0, indexOfPeriod) : fileName;
                                } else {
                                    selectedFieldValue.customFieldID = cfi.customFieldID;
                                }
                                cfi.selectedFieldValues.add(selectedFieldValue);
                            }
                            orderRepository.customFieldDao.upsertCustomFieldsSelectedFieldValuesList(cfi.selectedFieldValues);
                        }
                        customFieldsInputs.add(cfi);
                        // The list passed here grows by one entry per field, so each pass sends
                        // every input gathered so far and the last pass carries the full set.
                        orderRepository.customFieldDao.upsertCustomFields(customFieldsInputs);
                        order.customFields.add(cfi);
                    }
                }
                // The order row is upserted after its child rows and custom fields.
                orderRepository.orderDao.upsert(order);
            }
        }

        // Each deleted ID has its order row and the custom fields keyed by it removed.
        List<String> deletedOrderIDs = result.syncOrders().deletedIds();
        if (deletedOrderIDs != null && deletedOrderIDs.size() > 0) {
            AppUtils.logMessage("OrderDataRepository", "Got orders to delete : " + deletedOrderIDs.size(), orderRepository.context);
            for (String orderID : deletedOrderIDs) {
                orderRepository.orderDao.deleteOrder(orderID);
                orderRepository.customFieldDao.deleteAllCustomFields(orderID);
            }
            mutationResult.downloadCount += deletedOrderIDs.size();
        }

        // Uploaded orders are flagged synced, in memory and in the database, only after the
        // server's changes have been merged.
        for (Order order : (List<Order>) this.orders) {
            order.synced = true;
            orderRepository.orderDao.markOrderSynced(order.orderID);
        }

        // The device clock at completion becomes syncedAt, which pushUnsyncedOrders sends as
        // lastModified on the next order sync.
        syncStatus.syncedAt = System.currentTimeMillis();
        orderRepository.updateSyncStatus(syncStatus);
        completionSource.setResult(mutationResult);
    }
}
