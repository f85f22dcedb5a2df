/*
 * Keeps sales orders and SKUs in the local database and in step with the GraphQL server. Public
 * methods hand their work to the shared executor and return a Task or LiveData. Saving an order
 * writes its child rows and may start syncOrders, which reads the Order sync status, gathers all
 * unsynced orders with their details, sends them in one mutation and lets OrderUploadCallback
 * merge the reply. SKUs sync the same way through SkuSyncCallback, and fetchOrders pulls a date
 * range through OrderDownloadCallback. The three callbacks write through this class's
 * package-visible DAO fields, so those DAOs are state shared across all four classes.
 */
package app.sync;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.field.CustomFieldValue;
import app.field.EmailInput;
import app.field.LineItem;
import app.field.OrderRequest;
import app.field.Payment;
import app.field.TripleStringParams;

import app.telvonex.GetOrdersByDateRangeQuery;
import app.telvonex.SyncOrdersMutation;
import app.telvonex.SyncSkuMutation;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.dao.ClientDao;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.dao.OrderDao;
import fenbevia.co.in.sensephone.dao.SkuDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;
import fenbevia.co.in.sensephone.model.SKU;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Builds on BaseDataRepository, which supplies preferences, context, executor, primaryApiClient,
 * syncStatusDao and the sync-status helpers used below.
 */
public class OrderRepository extends BaseDataRepository {

    /**
     * Package-visible so the callbacks in this package can write orders, custom fields and SKUs
     * directly.
     */
    final OrderDao orderDao;
    final CustomFieldsDao customFieldDao;
    final SkuDao skuDao;
    /**
     * Read once in the constructor and never reassigned, so a later change to the preference has
     * no effect on this instance.
     */
    private boolean syncEnabled;
    private final ClientDao clientDao;
    /**
     * The date-range source currently feeding ordersLiveData. It is kept so it can be detached
     * when the range changes or is reset.
     */
    private androidx.lifecycle.LiveData<List<Order>> ordersSource = null;
    /**
     * A single long-lived LiveData handed to every caller of getOrdersForDateRange; only the
     * source feeding it is swapped.
     */
    private final MediatorLiveData<List<Order>> ordersLiveData = new MediatorLiveData<>();

    public OrderRepository(Application application) {
        super(application);
        AppDatabase db = AppDatabase.getInstance(application);
        skuDao = db.skuDao();
        orderDao = db.orderDao();
        clientDao = db.clientDao();
        customFieldDao = db.customFieldsDao();
        syncEnabled = AppUtils.isOrdersEnabled(preferences);
    }

    /**
     * Runs on the executor once the SKU sync status has been read. getResult throws if that lookup
     * failed, which fails the continued task. The stored syncedAt is sent as lastModified, and the
     * result starts with both counts at zero.
     */
    private com.google.android.gms.tasks.Task<SyncMutationResult> handleSkuSyncTask(com.google.android.gms.tasks.Task<SyncStatus> statusTask) {
        TaskCompletionSource<SyncMutationResult> taskCompletionSource = new TaskCompletionSource<>();
        SyncStatus syncStatus = statusTask.getResult();
        long last_sync_ts = syncStatus.syncedAt;
        SyncMutationResult result = new SyncMutationResult(0, 0);
        SyncSkuMutation build = SyncSkuMutation.builder().lastModified(last_sync_ts).build();
        primaryApiClient.mutate(build).enqueue(new SkuSyncCallback(this, result, taskCompletionSource, syncStatus));
        return taskCompletionSource.getTask();
    }

    private void saveOrderLocally(Order order, boolean synced) {
        // The fresh timestamp lets this local copy win over an older server copy in
        // OrderDownloadCallback's lastModifiedTs comparison.
        order.lastModifiedTs = System.currentTimeMillis();
        order.synced = synced;
        orderDao.deleteOrderPayments(order.orderID);
        // Each child takes the order's ID, so the stored rows link to this order whatever ID the
        // caller left on them. These loops need payments, recipients and items to be non-null.
        for (OrderPayment payment : order.payments) {
            payment.orderID = order.orderID;
        }
        orderDao.insertOrderPayments(order.payments);
        orderDao.deleteOrderRecipients(order.orderID);
        for (OrderRecepient recepient : order.recepients) {
            recepient.orderID = order.orderID;
        }
        orderDao.insertOrderRecipients(order.recepients);
        orderDao.deleteOrderItems(order.orderID);
        for (OrderItem oi : order.orderItems) {
            oi.orderID = order.orderID;
            // skuID is taken from the attached SKU, so every item needs a SKU object by this
            // point.
            oi.skuID = oi.sku.skuID;
            // NaN values are stored as 0, so the upload builder in pushUnsyncedOrders never reads
            // NaN from these three fields.
            if (Double.isNaN(oi.discountAmount)) oi.discountAmount = 0.0;
            if (Double.isNaN(oi.listPrice)) oi.listPrice = 0.0;
            if (Double.isNaN(oi.discountPercentage)) oi.discountPercentage = 0.0;
        }
        orderDao.insertOrderItems(order.orderItems);
        saveCustomFields(order.orderID, order.customFields);
        // The order row is written after its children and custom fields, through the base class's
        // runWithRetry.
        runWithRetry(() -> this.upsertOrder(order));
        // An unsynced save starts an upload only when a network is reported. Otherwise the order
        // waits for the next syncOrders call.
        if (AppUtils.isNetworkConnected(context)) {
            if (!synced) this.syncOrders();
        }
    }

    private void upsertOrder(Order order) {
        orderDao.upsert(order);
    }

    /**
     * Fills in an order's items, payments, recipients, client, each item's SKU and its status from
     * the DAOs. A null order is left alone, so loadOrder can pass null through for an unknown ID.
     */
    private void loadOrderDetails(Order order) {
        if (order == null){
            return;
        }

        order.orderItems = orderDao.getOrderItem(order.orderID);
        order.payments = orderDao.getOrderPayment(order.orderID);
        order.recepients = orderDao.getOrderRecipient(order.orderID);
        if (order.clientID != null) {
            order.client = clientDao.getClient(order.clientID);
        }
        // Items without a skuID keep whatever sku they already had.
        for (OrderItem oi : order.orderItems){
            if(oi.skuID !=null) {
                oi.sku = skuDao.getSKU(oi.skuID);
            }
        }
        List<CustomFieldViewType> customFieldViewTypes = AppUtils.getCustomFieldViewTypes(preferences, "cof");
        applyOrderStatus(order, customFieldViewTypes);
    }

    /**
     * Completes with true once deleteOrder returns.
     */
    private void removeOrder(Order order, TaskCompletionSource<Boolean> taskCompletionSource) {
        orderDao.deleteOrder(order.orderID);
        taskCompletionSource.setResult(true);
    }

    /**
     * Copies a finished task's outcome onto the target. A failed task with no exception, as with
     * cancellation, sets nothing.
     */
    private static void forwardSyncResult(TaskCompletionSource<SyncMutationResult> taskCompletionSource, com.google.android.gms.tasks.Task<SyncMutationResult> task) {
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            if (exception != null) taskCompletionSource.setException(exception);
        }
    }

    /**
     * Resets the SKU sync status, deletes the stored SKUs, clears custom fields for the IDs skuDao
     * still reports, then runs syncSkus and forwards its outcome.
     */
    private void resetAndSyncSkus(TaskCompletionSource<SyncMutationResult> taskCompletionSource) {
        syncStatusDao.resetSyncStatusForEntity("SKU");
        skuDao.deleteAllDangerous();

        if(skuDao.getAllSkusID() != null && skuDao.getAllSkusID().size() > 0){
            for(String skuID: skuDao.getAllSkusID()){
                customFieldDao.deleteAllCustomFields(skuID);
            }
        }

        // Completing through forwardSyncResult lets the caller of resetSkus see the sync's counts
        // or its error.
        syncSkus().addOnCompleteListener(task -> forwardSyncResult(taskCompletionSource, task));
    }

    /**
     * Resolves with the SKU list itself; attachCustomFields has already set the fields on those
     * same SKU objects.
     */
    private static void completeWithList(TaskCompletionSource<List<SKU>> taskCompletionSource, List list, List<SKU> customFieldValues) {
        taskCompletionSource.setResult(list);
    }

    /**
     * Chains two executor jobs: loading the active SKUs, then attaching their custom fields. Only
     * a success listener is added, so the returned task completes only when attaching succeeds.
     */
    private void loadActiveSkus(TaskCompletionSource<List<SKU>> taskCompletionSource) {
        List<SKU> allSkus = skuDao.getAllActiveSkus();
        attachSkuCustomFields(allSkus).addOnSuccessListener(fields -> completeWithList(taskCompletionSource, allSkus, fields));
    }

    /**
     * Changes each SKU in place, loading its fields by skuID and each field's selected options by
     * the field's id and fieldID, then completes with the same list.
     */
    private void attachCustomFields(List list, TaskCompletionSource<List<SKU>> taskCompletionSource) {
        for (SKU sku : (List<SKU>) list) {
            List<CustomFieldsInput> fields = customFieldDao.getCustomFieldsList(sku.skuID);
            for (CustomFieldsInput cfi : fields) {
                cfi.selectedOptions = customFieldDao.getCustomFieldsSelectedOptionsList(cfi.id, cfi.fieldID);
            }
            sku.customFields = fields;
        }
        taskCompletionSource.setResult(list);
    }

    /**
     * Resolves with null when getOrder finds no order, because loadOrderDetails skips a null
     * order.
     */
    private void loadOrder(String orderID, TaskCompletionSource<Order> taskCompletionSource) {
        Order order = orderDao.getOrder(orderID);
        loadOrderDetails(order);
        taskCompletionSource.setResult(order);
    }

    private static void notifyOrders(MutableLiveData liveData, List list) {
        liveData.postValue(list);
    }

    /**
     * Runs on the executor so the detail queries stay off the main thread, then hands the list
     * back through a main-thread Handler.
     */
    private void loadOrdersAndPost(List list, MutableLiveData liveData) {
        for (Order order : (List<Order>) list) {
            loadOrderDetails(order);
        }
        new Handler(Looper.getMainLooper()).post(() -> notifyOrders(liveData, list));
    }

    /**
     * Each emission from the DAO gets a new MutableLiveData that stays empty until the background
     * load posts to it; switchMap in loadOrdersForDateRange swaps to it.
     */
    private androidx.lifecycle.LiveData loadOrdersAsync(List list) {
        MutableLiveData liveData = new MutableLiveData<>();
        executor.execute(() -> loadOrdersAndPost(list, liveData));
        return liveData;
    }

    /**
     * Only enqueues the query; OrderDownloadCallback stores the orders and completes the task.
     */
    private void fetchOrderPage(String startDate, String endDate, TaskCompletionSource<GetOrdersByDateRangeQuery.Data> taskCompletionSource) {
        primaryApiClient.query(new GetOrdersByDateRangeQuery(startDate, endDate)).enqueue(new OrderDownloadCallback(this, taskCompletionSource));
    }

    /**
     * Flags each ID as unsynced, then starts a sync that uploads them together with any other
     * pending orders.
     */
    private void markUnsyncedAndSync(List<String> unSyncedOrderIds) {
        for (String orderId : unSyncedOrderIds) {
            orderDao.markOrderUnSynced(orderId);
        }
        syncOrders();
    }

    /**
     * When sync is disabled, returns an already finished task holding the default result.
     * Otherwise it reads the Order sync status and continues on the executor with
     * pushUnsyncedOrders.
     */
    public com.google.android.gms.tasks.Task<SyncMutationResult> syncOrders() {
        if (!syncEnabled) return Tasks.forResult(BaseDataRepository.defaultMutationResult);
        return getSyncStatus("Order").continueWithTask(executor, this::pushUnsyncedOrders);
    }

    private com.google.android.gms.tasks.Task<SyncMutationResult> pushUnsyncedOrders(com.google.android.gms.tasks.Task<SyncStatus> task) {
        TaskCompletionSource<SyncMutationResult> taskCompletionSource = new TaskCompletionSource<>();
        // getResult rethrows if the status lookup failed, which fails the continued task before
        // any order is read.
        SyncStatus syncStatus = task.getResult();
        // syncedAt, which OrderUploadCallback sets after each successful order sync, is sent as
        // lastModified in the mutation.
        long processingDateStart = syncStatus.syncedAt;
        List<Order> unsyncedOrders;

        try {
            unsyncedOrders = orderDao.getAllUnsyncedOrders();
            for (Order order : unsyncedOrders) {
                // Details must be loaded here because the mapping below reads recipients, items
                // and payments from each order.
                loadOrderDetails(order);
            }
        } catch (Exception e) {
            // If reading the local orders fails, the returned task fails and no upload is sent.
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }

        // The upload count is the number of unsynced orders, which may be zero. An empty list is
        // still sent, and the callback merges the reply's inserted and deleted orders all the
        // same.
        SyncMutationResult result = new SyncMutationResult(unsyncedOrders.size(), 0);
        List<OrderRequest> unsyncedOrderList = new ArrayList<>();

        for (Order order : unsyncedOrders) {
            List<EmailInput> recipientList = new ArrayList<>();
            List<OrderRecepient> orderRecepients = order.recepients;
            if (orderRecepients != null && orderRecepients.size() > 0) {
                for (OrderRecepient currentRecipient : order.recepients) {
                    EmailInput emailInput = EmailInput.newBuilder().setEmail(currentRecipient.email).build();
                    recipientList.add(emailInput);
                }
            }

            List<LineItem> lineItemList = new ArrayList<>();
            List<OrderItem> orderItems = order.orderItems;
            if (orderItems != null && orderItems.size() > 0) {
                for (OrderItem currentItem : order.orderItems) {
                    // discount goes out as discAmt, alongside the separate listPrice,
                    // discountAmount and discountPercentage that saveOrderLocally cleared of NaN.
                    LineItem lineItem = LineItem.builder()
                            .skuId(currentItem.skuID)
                            .productDescription(currentItem.productDescription)
                            .quantity(currentItem.quantity)
                            .price(currentItem.price)
                            .discAmt(currentItem.discount)
                            .amount(currentItem.amount)
                            .listPrice(currentItem.listPrice)
                            .discountAmount(currentItem.discountAmount)
                            .discountPercentage(currentItem.discountPercentage)
                            .totalTaxAmount(currentItem.totalTaxAmount)
                            .build();
                    lineItemList.add(lineItem);
                }
            }

            List<Payment> paymentList = new ArrayList<>();
            List<OrderPayment> orderPayments = order.payments;
            if (orderPayments != null && orderPayments.size() > 0) {
                for (OrderPayment payment : order.payments) {
                    Payment paymentInput = Payment.builder()
                            .amount(payment.amount)
                            .paymentType(payment.paymentType)
                            .orderPaymentId(payment.orderPaymentID)
                            .build();
                    paymentList.add(paymentInput);
                }
            }

            List<CustomFieldValue> customFieldList = new ArrayList<>();
            // Custom fields are read back from the DAO rather than from order.customFields, so
            // only what has been stored goes out.
            List<CustomFieldsInput> customFieldsInputs = customFieldDao.getCustomFieldsList(order.orderID);
            if (customFieldsInputs != null && customFieldsInputs.size() > 0) {
                for (CustomFieldsInput cfi : customFieldsInputs) {
                    CustomFieldValue.CustomFieldValueBuilder fieldBuilder = CustomFieldValue.builder();
                    fieldBuilder.setFieldId(cfi.fieldID).setFieldValue(cfi.fieldValue).setFieldValue2(cfi.fieldValue2).setFieldValue3(cfi.fieldValue3);

                    // An empty or null option list is sent as null, not as an empty list; the
                    // selected field values below follow the same rule.
                    List<CustomFieldsSelectedOptions> options = customFieldDao.getCustomFieldsSelectedOptionsList(cfi.id, cfi.fieldID);
                    if (options != null && options.size() > 0) {
                        List<Integer> selectedOptionList = new ArrayList<>();
                        for (CustomFieldsSelectedOptions option : options) {
                            selectedOptionList.add(option.selectedOption);
                        }
                        fieldBuilder.setSelectedOptions(selectedOptionList);
                    } else {
                        fieldBuilder.setSelectedOptions(null);
                    }

                    List<CustomFieldsSelectedFieldValues> fieldValues = customFieldDao.getCustomFieldsSelectedFieldValueList(cfi.id, cfi.fieldID);
                    if (fieldValues != null && fieldValues.size() > 0) {
                        List<TripleStringParams> tripleStringList = new ArrayList<>();
                        for (CustomFieldsSelectedFieldValues currentFieldValue : fieldValues) {
                            // Only the first and second values are set on each TripleStringParams.
                            TripleStringParams tripleParams = TripleStringParams.builder()
                                    .setFirstValue(currentFieldValue.fieldValue)
                                    .setSecondValue(currentFieldValue.fieldValue2)
                                    .build();
                            tripleStringList.add(tripleParams);
                        }
                        fieldBuilder.setSelectedFieldValues(tripleStringList);
                    } else {
                        fieldBuilder.setSelectedFieldValues(null);
                    }

                    customFieldList.add(fieldBuilder.build());
                }
            }

            OrderRequest orderRequest = OrderRequest.builder()
                    .setOrderID(order.orderID)
                    .setTaskID(order.taskID)
                    .setClientID(order.clientID)
                    .setLat(order.lat)
                    .setLon(order.lon)
                    .setOrderValue(order.value)
                    .setRecipients(recipientList)
                    .setOrderItems(lineItemList)
                    .setPayments(paymentList)
                    .setTaxValue(Double.valueOf(order.taxValue))
                    .setPaymentCollected(Double.valueOf(order.paymentCollected))
                    .setCreatedTs(Long.valueOf(order.createdTS))
                    .setLastModifiedTs(Long.valueOf(order.lastModifiedTs))
                    .setOtpVerified(Integer.valueOf(order.otpVerified))
                    .setCustomFieldsComplex(customFieldList)
                    .build();
            unsyncedOrderList.add(orderRequest);
        }

        AppUtils.logMessage("OrderDataRepository", "UnSynced order size : " + unsyncedOrderList.size(), context);

        SyncOrdersMutation mutation = SyncOrdersMutation.builder()
                .lastModified(processingDateStart)
                .outgoingOrders(unsyncedOrderList)
                .build();

        // The callback gets the same order objects so it can mark them synced or unsynced, and the
        // status object so it can advance syncedAt on success.
        primaryApiClient.mutate(mutation).enqueue(new OrderUploadCallback(this, result, taskCompletionSource, unsyncedOrders, syncStatus));
        return taskCompletionSource.getTask();
    }

    /**
     * Returns at once. The flagging and the sync it starts both run on the executor.
     */
    public void markOrdersUnsynced(List<String> orderIDs) {
        executor.execute(() -> this.markUnsyncedAndSync(orderIDs));
    }

    public com.google.android.gms.tasks.Task<SyncMutationResult> syncSkus() {
        if (!syncEnabled) return Tasks.forResult(BaseDataRepository.defaultMutationResult);
        return getSyncStatus("SKU").continueWithTask(executor, this::handleSkuSyncTask);
    }

    /**
     * Returns at once. The write and any sync it starts happen on the executor, with no task to
     * wait on.
     */
    public void saveOrder(Order order, boolean synced) {
        executor.execute(() -> this.saveOrderLocally(order, synced));
    }

    public com.google.android.gms.tasks.Task<Boolean> deleteOrderAsync(Order order) {
        TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource<>();
        executor.execute(() -> this.removeOrder(order, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    /**
     * Runs the reset on the executor and returns a task that completes with the forwarded sync
     * result.
     */
    public com.google.android.gms.tasks.Task<SyncMutationResult> resetSkus() {
        TaskCompletionSource<SyncMutationResult> taskCompletionSource = new TaskCompletionSource<>();
        executor.execute(() -> this.resetAndSyncSkus(taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public com.google.android.gms.tasks.Task<List<SKU>> getActiveSkus() {
        TaskCompletionSource<List<SKU>> taskCompletionSource = new TaskCompletionSource<>();
        executor.execute(() -> this.loadActiveSkus(taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    /**
     * Also called by loadActiveSkus from an executor thread, which queues a second job on the same
     * executor.
     */
    public com.google.android.gms.tasks.Task<List<SKU>> attachSkuCustomFields(List<SKU> skuList) {
        TaskCompletionSource<List<SKU>> taskCompletionSource = new TaskCompletionSource<>();
        executor.execute(() -> this.attachCustomFields(skuList, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    // Sets the order status from the first selected option of a "status" custom field.
    public void applyOrderStatus(Order order, List<CustomFieldViewType> customFieldViewTypes) {
        // With no view types, the order's status is left unchanged.
        if (customFieldViewTypes == null || customFieldViewTypes.size() == 0) return;

        for (CustomFieldViewType cfvt : customFieldViewTypes) {
            // The first status field whose first stored selection matches one of its option IDs
            // sets orderStatus, and the method returns without checking later fields.
            if (cfvt.dataType.equals("status")) {
                List<CustomFieldsSelectedOptions> selectedOptions = customFieldDao.getCustomFieldsSelectedOptionsList(order.orderID, cfvt.fieldID);
                if (selectedOptions != null && selectedOptions.size() > 0) {
                    for (CustomFieldOption option : cfvt.options) {
                        // Only the first stored selection is compared, using equals on the
                        // option's ID.
                        if (option.optionID.equals(selectedOptions.get(0).selectedOption)) {
                            order.orderStatus = option.optionValue;
                            return;
                        }
                    }
                }
            }
        }
    }

    public com.google.android.gms.tasks.Task<Order> getOrder(String id) {
        TaskCompletionSource<Order> taskCompletionSource = new TaskCompletionSource<>();
        executor.execute(() -> this.loadOrder(id, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    /**
     * Detaching the previous source first stops an old range from posting into the shared
     * LiveData. Example: calling with range A and then range B leaves only B's query feeding
     * observers.
     */
    public androidx.lifecycle.LiveData<List<Order>> getOrdersForDateRange(long from, long to) {
        if (ordersSource != null) ordersLiveData.removeSource(ordersSource);
        ordersSource = loadOrdersForDateRange(from, to);
        // The source's lists are posted straight through to the shared LiveData.
        ordersLiveData.addSource(ordersSource, (Observer<List>) ordersLiveData::postValue);
        return ordersLiveData;
    }

    /**
     * Each change in the DAO's date-range query reloads every order's details in the background
     * before it is emitted.
     */
    public androidx.lifecycle.LiveData<List<Order>> loadOrdersForDateRange(long from, long to) {
        androidx.lifecycle.LiveData<List<Order>> source = orderDao.getOrderForDateRangeLD(from, to);
        return Transformations.switchMap(source, orderList -> loadOrdersAsync(orderList));
    }

    /**
     * Posts an empty list so observers clear, then detaches the source; a later
     * getOrdersForDateRange attaches a new one.
     */
    public void resetOrderLiveData() {
        ordersLiveData.postValue(new ArrayList<>());
        if (ordersSource != null) ordersLiveData.removeSource(ordersSource);
        ordersSource = null;
    }

    /**
     * The query is only enqueued on the executor; the task completes from OrderDownloadCallback.
     */
    public com.google.android.gms.tasks.Task<GetOrdersByDateRangeQuery.Data> fetchOrders(String startDate, String endDate) {
        TaskCompletionSource<GetOrdersByDateRangeQuery.Data> taskCompletionSource = new TaskCompletionSource<>();
        executor.execute(() -> this.fetchOrderPage(startDate, endDate, taskCompletionSource));
        return taskCompletionSource.getTask();
    }
}
