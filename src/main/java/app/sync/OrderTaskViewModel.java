/*
 * Backs screens that list a client's orders and tasks. getOrders and getTasks check the module
 * flag and the network, then send a GraphQL query on the executor. Its callback,
 * OrderFetchCallback or TaskFetchCallback, maps the reply and posts it to the LiveData returned to
 * the caller. Order callbacks call back into syncOrders, which fetches today's orders one by one
 * and keeps newer server copies, and into findStatusValue to derive a status. Task callbacks
 * refresh the custom entity name map. Module flags and custom field definitions are read from
 * preferences once, in the constructor.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.telvonex.GetOrdersByClientIdQuery;
import app.telvonex.GetTaskByClientIdQuery;
import app.permission.TaggedValue;
import app.util.AppUtils;
import app.util.DateFormats;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.dao.ClientDao;
import fenbevia.co.in.sensephone.dao.CustomEntityDao;
import fenbevia.co.in.sensephone.dao.SkuDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class OrderTaskViewModel extends BaseDataRepository {
    OrderRepository orderRepository;
    /**
     * clientDao and skuDao are package-visible so the fetch callbacks can look up the client and
     * each item's SKU.
     */
    final ClientDao clientDao;
    CustomEntityDao customEntityDao;
    /**
     * customEntityMap is the writable side, and customEntityMapLiveData exposes the same object to
     * observers as a plain LiveData.
     */
    MutableLiveData<HashMap<String, String>> customEntityMap;
    MutableLiveData<List<String>> statusOptions;
    public androidx.lifecycle.LiveData<HashMap<String, String>> customEntityMapLiveData;
    private final boolean orderModuleEnabled;
    private final boolean taskModuleEnabled;
    /**
     * Task and order custom field definitions, read once. The callbacks use them to look up data
     * types and status values.
     */
    final List<CustomFieldViewType> taskCustomFields;
    final List<CustomFieldViewType> orderCustomFields;
    final SkuDao skuDao;

    /**
     * Method reference target used by loadStatusOptions to turn options into their display values.
     */
    private static String optionValueOf(CustomFieldOption optionDb) { return optionDb.optionValue ;}

    public OrderTaskViewModel(Application application) {
        super(application);
        this.statusOptions = new MutableLiveData<>();
        this.customEntityMap = new MutableLiveData<>();
        this.customEntityMapLiveData = this.customEntityMap;
        ((ApplicationClass) application).getAppComponent().inject(this);
        AppDatabase db = AppDatabase.getInstance(application);
        this.customEntityDao = db.customEntityDao();
        this.orderModuleEnabled = AppUtils.isOrdersEnabled(this.preferences);
        this.taskModuleEnabled = AppUtils.isTasksEnabled(this.preferences);
        this.taskCustomFields = AppUtils.getCustomFieldViewTypes(this.preferences, "ctf");
        this.orderCustomFields = AppUtils.getCustomFieldViewTypes(this.preferences, "cof");
        // Observers start with an empty map until updateCustomEntityMap posts a filled one.
        this.customEntityMap.postValue(new HashMap<>());
        this.clientDao = db.clientDao();
        this.skuDao = db.skuDao();
    }

    public void updateCustomEntityMapAsync(List<Task> tasks) {
        // The DAO lookups run on the executor, and the result arrives through customEntityMap.
        this.executor.execute(() -> updateCustomEntityMap(tasks));
    }

    /**
     * A non-null list limits the map to the entity IDs those tasks reference. Each ID is looked up
     * once, and IDs with no stored metadata are skipped. Null loads every stored entity instead.
     * So an empty list posts an empty map, while null posts the full one.
     */
    private void updateCustomEntityMap(List<Task> tasks) {
        HashMap<String, String> customEntityMap = new HashMap<>();
        if (tasks != null) {
            for (Task task : tasks) {
                if (task.customEntityID != null && !task.customEntityID.isEmpty() && !customEntityMap.containsKey(task.customEntityID)) {
                    CustomEntityMetaData customEntity = this.customEntityDao.getCustomEntityDB(task.customEntityID);
                    if (customEntity != null) {
                        customEntityMap.put(task.customEntityID, customEntity.customEntityName);
                    }
                }
            }
        } else {
            List<CustomEntityMetaData> customEntities = this.customEntityDao.getCustomEntitiesListDB();
            if (customEntities != null) {
                for (CustomEntityMetaData entity : customEntities) {
                    if (entity != null) {
                        customEntityMap.put(entity.customEntityID, entity.customEntityName);
                    }
                }
            }
        }
        this.customEntityMap.postValue(customEntityMap);
    }

    /**
     * Only the first selected option is compared. Status fields are tried in order, and the first
     * option whose optionID equals that option wins: options {1:"Open", 2:"Closed"} with selected
     * option 2 give "Closed". No status field, no match or no selection gives null.
     */
    public String findStatusValue(List<CustomFieldViewType> fieldTypes, List<CustomFieldsSelectedOptions> selectedOptions) {
        if (fieldTypes != null && !fieldTypes.isEmpty()) {
            for (CustomFieldViewType row : fieldTypes) {
                if (row.dataType.equals("status") && selectedOptions != null && !selectedOptions.isEmpty()) {
                    for (CustomFieldOption selectionDB : row.options) {
                        if (selectionDB.optionID.equals(selectedOptions.get(0).selectedOption)) {
                            return selectionDB.optionValue;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Fills the list from the first status field that has options and stops there. With no such
     * field, an empty list is posted. Every call returns the same LiveData, so observers see the
     * result of the latest call.
     */
    public androidx.lifecycle.LiveData<List<String>> loadStatusOptions(List<CustomFieldViewType> list) {
        List<String> spinnerList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            Iterator<CustomFieldViewType> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CustomFieldViewType row = it.next();
                if (row.dataType.equals("status") && row.options != null) {
                    List<String> orderTypeList = row.options.stream().map(OrderTaskViewModel::optionValueOf).collect(Collectors.toList());
                    spinnerList.addAll(orderTypeList);
                    break;
                }
            }
        }
        this.statusOptions.postValue(spinnerList);
        return this.statusOptions;
    }

    /**
     * Orders whose date equals today's date, formatted by DateFormats.DATE_FORMAT, are fetched
     * again from the server one by one. All other orders go straight into the result.
     * allConsolidated is filled by the per-order listeners as fetches finish, so its order does
     * not follow the input, which is why the caller sorts.
     */
    public com.google.android.gms.tasks.Task<List<Order>> syncOrders( List<Order> all, String clientId) {
        TaskCompletionSource<List<Order>> tcs = new TaskCompletionSource<>();
        List<com.google.android.gms.tasks.Task<Order>> serverTasks = new ArrayList<>();
        List<Order> allConsolidated = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Order order = all.get(i);
            if (DateFormats.DATE_FORMAT.format(new Date()).equals(order.date)) {
                serverTasks.add(this.orderRepository.getOrder(order.orderID)
                        .addOnCompleteListener(task -> onOrderFetched(order, clientId, allConsolidated, task)));
            } else {
                allConsolidated.add(order);
            }
        }

        // whenAll over an empty list completes at once, so with no orders from today the result is
        // just the orders passed through. If any fetch fails, the whole original list is returned
        // instead of the consolidated one.
        Tasks.whenAll(serverTasks).addOnCompleteListener(task -> onOrdersSynced(tcs, allConsolidated, all, task));

        return tcs.getTask();
    }

    /**
     * Keeps the local order unless the server copy is newer. With local lastModifiedTs 100 and
     * server 150, the server copy is taken, subject to the client check below, and when that check
     * fails the order is left out entirely. With server 100 the local copy stays. A failed fetch
     * or a null result also keeps the local copy.
     */
    private static void onOrderFetched(Order order, String clientId, List<Order> results, com.google.android.gms.tasks.Task<Order> serverChangesFetched) {
        if (serverChangesFetched.isSuccessful() && serverChangesFetched.getResult() != null) {
            Order serverOrder = serverChangesFetched.getResult();
            boolean orderChangedOnServer = serverOrder.lastModifiedTs > order.lastModifiedTs;
            if (orderChangedOnServer) {
                // A newer server copy is only kept while it still belongs to the requested client
                if (Objects.equals(serverOrder.clientID, clientId)) {
                    results.add(serverOrder);
                }
            } else {
                results.add(order);
            }
        } else {
            results.add(order);
        }
    }

    private static void onOrdersSynced(TaskCompletionSource<List<Order>> tcs, List<Order> results, List<Order> all, com.google.android.gms.tasks.Task<?> whenAll) {
        if (whenAll.isSuccessful()) {
            // Either way the Task succeeds, so callers never see a failed sync, only which list
            // they receive.
            tcs.setResult(results);
        } else {
            tcs.setResult(all);
        }
    }

    public androidx.lifecycle.LiveData<TaggedValue<List<Order>>> getOrders(String clientId, String fromDate, String toDate) {
        MutableLiveData<TaggedValue<List<Order>>> liveData = new MutableLiveData<>();
        // EmptyValue is posted first, but postValue delivers only the latest pending value, so an
        // observer may see just the message posted right after it.
        liveData.postValue(new TaggedValue.EmptyValue<>());
        if (!this.orderModuleEnabled) {
            String message = "Order module not enabled. Please contact your admin";
            liveData.postValue(new TaggedValue.MessageValue<>(null, message));
        } else if (!AppUtils.isNetworkConnected(this.context)) {
            liveData.postValue(new TaggedValue.MessageValue<>(null, this.context.getString(R.string.please_check_your_internet)));
        } else {
            // The query is built and enqueued on the executor, and results come back through
            // OrderFetchCallback.
            this.executor.execute(() -> fetchOrdersFromServer(clientId, fromDate, toDate, liveData));
        }
        return liveData;
    }

    public androidx.lifecycle.LiveData<TaggedValue<List<Task>>> getTasks(String clientId, String fromDate, String toDate) {
        MutableLiveData<TaggedValue<List<Task>>> liveData = new MutableLiveData<>();
        liveData.postValue(new TaggedValue.EmptyValue<>());
        if (!this.taskModuleEnabled) {
            liveData.postValue(new TaggedValue.MessageValue<>(null, "Tasks module not enabled. Please contact your admin"));
        } else if (!AppUtils.isNetworkConnected(this.context)) {
            liveData.postValue(new TaggedValue.MessageValue<>(null, this.context.getString(R.string.please_check_your_internet)));
        } else {
            // Same flow as getOrders, with TaskFetchCallback mapping and posting the reply.
            this.executor.execute(() -> fetchTasksFromServer(clientId, fromDate, toDate, liveData));
        }
        return liveData;
    }

    private void fetchOrdersFromServer(String clientId, String fromDate, String toDate, MutableLiveData<TaggedValue<List<Order>>> liveData) {
        // The callback gets this view model for DAO access and status matching, plus clientId as
        // the fallback client ID.
        this.primaryApiClient.query(new GetOrdersByClientIdQuery(clientId, fromDate, toDate))
                .enqueue(new OrderFetchCallback(this, liveData, clientId));
    }

    private void fetchTasksFromServer(final String clientId, final String fromDate, final String toDate,
                                      final MutableLiveData<TaggedValue<List<Task>>> liveData) {
        this.primaryApiClient.query(new GetTaskByClientIdQuery(clientId, fromDate, toDate))
                .enqueue(new TaskFetchCallback(this, liveData, clientId));
    }
}
