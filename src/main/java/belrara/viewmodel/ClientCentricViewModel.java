/*
 * Backs the client-centric screen. It serves orders and tasks by date from the injected repository
 * and filters or searches them. It picks the next scheduled task and merges server tasks with any
 * newer local copies. Each filter or search method first cancels the previous future of its own
 * kind, then submits a worker and returns a Task that the worker completes. Busy and loading flags
 * are merged into one MediatorLiveData. The task type filter and its status helper share the
 * filteredTasks field.
 */
package belrara.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.permission.TaggedValue;
import androidx.core.util.Pair;
import app.sync.CustomEntityOptionsHolder;
import app.sync.FormRepository;
import app.sync.OrderRepository;
import app.sync.OrderTaskViewModel;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientCentricData;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFragment;

import app.clienttask.ClientCentricTaskAdapter;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.util.DateFormats;

/**
 * Holds the client-centric screen state and runs the order and task filters and searches on the
 * shared executor, publishing each result through a TaskCompletionSource.
 */
public class ClientCentricViewModel extends AndroidViewModel {

    private final ExecutorService executor;
    /**
     * Read once in the constructor from preferences under the key cof and used right away to build
     * searchLabels.
     */
    public List<CustomFieldViewType> columnTypes;
    SensephonePreferences preferences;
    OrderTaskViewModel repository;
    OrderRepository orderRepository;
    /**
     * Replaced with a new list at the start of each type filter run; that list object is the one
     * published as the result.
     */
    List<Task> filteredTasks;

    /**
     * Both ranges start as (-1, -1); this class only stores them and never reads them.
     */
    public Pair<Long, Long> orderDateRange = Pair.create(-1L, -1L);
    public Pair<Long, Long> taskDateRange = Pair.create(-1L, -1L);
    MutableLiveData<Client> selectedClient;
    MutableLiveData<HashMap<Integer, Integer>> fieldCounts;
    public MediatorLiveData<ClientCentricData> clientCentricData;
    MutableLiveData<Boolean> busyFlag;
    MutableLiveData<Boolean> statusFlag;
    /**
     * True only when busy and loading are both true. If one of the two has no value, the combined
     * flag follows the other alone.
     */
    public MediatorLiveData<Boolean> combinedFlag;
    public LiveData<Boolean> busyLiveData;
    /**
     * One future per search kind, so a new search cancels only the earlier search of that same
     * kind.
     */
    Future<?> customFieldSearchFuture;
    Future<?> taskTypeFilterFuture;
    Future<?> orderSearchFuture;
    Future<?> orderStatusFilterFuture;
    FormRepository localDatabase;

    public LiveData<TaggedValue<List<Order>>> ordersLiveData = new MutableLiveData<>();
    public LiveData<TaggedValue<List<Task>>> tasksLiveData = new MutableLiveData<>();
    public final LiveData<List<String>> searchLabels;

    public ClientCentricViewModel(Application application) {
        super(application);
        ApplicationClass applicationClass = (ApplicationClass) application;
        // Injection must come first because repository is used below to load searchLabels.
        applicationClass.getAppComponent().inject(this);
        selectedClient = new MutableLiveData<>();

        fieldCounts = new MutableLiveData<>();
        statusFlag = new MutableLiveData<>();
        combinedFlag = new MediatorLiveData<>();
        busyFlag = new MutableLiveData<>();
        // busyLiveData is the same object as busyFlag, exposed as a read-only LiveData.
        busyLiveData = busyFlag;
        executor = applicationClass.getExecutor();
        preferences = applicationClass.getPreferences();
        clientCentricData = new MediatorLiveData<>();
        clientCentricData.setValue(new ClientCentricData(0, 0, 0.0));
        filteredTasks = new ArrayList<>();
        // Both flags and the combined flag get false before the sources are added, so the combined
        // value starts as false rather than empty.
        setBusy(false);
        setLoading(false);
        combinedFlag.setValue(false);

        combinedFlag.addSource(busyLiveData, this::updateStatusCombined);
        combinedFlag.addSource(statusFlag, this::updateDateCombined);

        columnTypes = AppUtils.getCustomFieldViewTypes(preferences, "cof");
        // searchLabels is built once from columnTypes here; changing the public columnTypes list
        // later does not reload it.
        searchLabels = repository.loadStatusOptions(columnTypes);
    }

    public LiveData<TaggedValue<List<Order>>> getOrdersByDate(String from, String to, String timestamp) {
        return repository.getOrders(from, to, timestamp);
    }

    public LiveData<TaggedValue<List<Task>>> getTasksByDate(String fromDay, String toDate, String timestamp) {
        return repository.getTasks(fromDay, toDate, timestamp);
    }

    public void setClient(Client client) {
        selectedClient.setValue(client);
    }

    public void setLoading(boolean b) {
        statusFlag.setValue(b);
    }

    public void setTaskDateRange(long firstDate, long secondDate) {
        taskDateRange = Pair.create(firstDate, secondDate);
    }

    /**
     * This writes the value into orderDateRange.
     */
    public void setOrderDateRangeValue(Pair<Long, Long> dateRange) {
        this.orderDateRange = dateRange;
    }

    public void setOrderDateRange(long firstDate, long secondDate) {
        this.orderDateRange = Pair.create(firstDate, secondDate);
    }

    public void setBusy(boolean b) {
        busyFlag.setValue(b);
    }

    /**
     * Cancelling a future only interrupts its worker. A result that was already set on a
     * TaskCompletionSource is not withdrawn.
     */
    public void cancelAllSearches() {
        cancelTaskSearches();
        cancelOrderSearches();
    }

    public void cancelOrderSearches() {
        if (orderSearchFuture != null)
            orderSearchFuture.cancel(true);

        if (orderStatusFilterFuture != null)
            orderStatusFilterFuture.cancel(true);
    }

    public void cancelTaskSearches() {
        if (customFieldSearchFuture != null)
            customFieldSearchFuture.cancel(true);

        if (taskTypeFilterFuture != null)
            taskTypeFilterFuture.cancel(true);
    }

    public com.google.android.gms.tasks.Task<List<Order>> searchOrdersByStatus(String status, List<Order> orderList) {
        TaskCompletionSource<List<Order>> tcs = new TaskCompletionSource<>();
        // A future cancelled before it starts never runs its worker, so the Task returned by that
        // earlier call never completes.
        if (orderStatusFilterFuture != null)
            orderStatusFilterFuture.cancel(true);
        orderStatusFilterFuture = executor.submit(() -> filterOrdersByStatus(status, orderList, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<List<Order>> searchOrdersByText(String text, List<Order> listToSearch) {
        TaskCompletionSource<List<Order>> tcs = new TaskCompletionSource<>();

        if (orderSearchFuture != null)
            orderSearchFuture.cancel(true);
        orderSearchFuture = executor.submit(() -> searchOrders(listToSearch, text, tcs));

        return tcs.getTask();
    }

    /**
     * customTaskIdAndNameMap maps custom entity IDs (keys) to the type names used as filter labels
     * (values).
     */
    public com.google.android.gms.tasks.Task<List<Task>> filterTasks(List<Task> taskList, String taskType, String status, HashMap<String, String> customTaskIdAndNameMap) {

        TaskCompletionSource<List<Task>> tcs = new TaskCompletionSource<>();
        if (taskTypeFilterFuture != null) {
            taskTypeFilterFuture.cancel(true);
        }

        taskTypeFilterFuture = executor.submit(() -> filterTasksByTypeAndStatus(taskType, status, tcs, taskList, customTaskIdAndNameMap));

        return tcs.getTask();
    }

    /**
     * holders and listHashMap are both keyed by task ID. listHashMap supplies the field metadata
     * that selects form and date handling, and holders supplies the option labels for selected
     * options.
     */
    public com.google.android.gms.tasks.Task<List<Task>> searchTasksByFields(List<Task> taskList, String searchedText,
                                                HashMap<String, List<CustomEntityOptionsHolder>> holders,
                                                HashMap<String, List<CustomEntityFieldsMetaData>> listHashMap) {
        TaskCompletionSource<List<Task>> tcs = new TaskCompletionSource<>();
        if (customFieldSearchFuture != null)
            customFieldSearchFuture.cancel(true);

        customFieldSearchFuture = executor.submit(() -> searchTasks(taskList, searchedText, listHashMap, holders, tcs));

        return tcs.getTask();
    }

    /**
     * The label All Order Status keeps every order. Any other status keeps orders whose
     * orderStatus equals it exactly, and a null status matches only a null orderStatus. The result
     * is always a new list.
     */
    private static void filterOrdersByStatus(String status, List<Order> orderList, TaskCompletionSource<List<Order>> tcs) {
        List<Order> filteredOrders = new ArrayList<>();
        if (Objects.equals(status, "All Order Status")) {
            filteredOrders.addAll(orderList);
        } else {
            for (Order order : orderList) {
                if (Objects.equals(order.orderStatus, status)) {
                    filteredOrders.add(order);
                }
            }
        }
        tcs.setResult(filteredOrders);
    }

    /**
     * Each order is tested in up to three steps: client name, then any product description, then
     * the formatted total. An order is added at most once. Names and descriptions are lowercased
     * before the contains check. Each order's orderItems must be non-null.
     */
    private static void searchOrders(List<Order> orderList, String text, TaskCompletionSource<List<Order>> tcs) {
        List<Order> listToShow = new ArrayList<>();
        for (Order order : orderList) {
            boolean isFound = true;
            if (order.client != null && order.client.clientName != null && order.client.clientName.toLowerCase().contains(text)) {
                listToShow.add(order);
            } else if (!order.orderItems.isEmpty()) {
                isFound = false;
                for (OrderItem item : order.orderItems) {
                    if (item == null) {
                        continue;
                    }
                    if (item.productDescription != null && item.productDescription.toLowerCase().contains(text)) {
                        isFound = true;
                        break;
                    }
                }
                if (isFound) {
                    listToShow.add(order);
                }
            } else {
                isFound = false;
            }

            // Orders not matched by client or product are matched by their total value.
            if (!isFound && String.format("%.2f", order.value + order.taxValue).contains(text)) {
                listToShow.add(order);
            }
        }
        tcs.setResult(listToShow);
    }

    /**
     * Filters by type first, then by status. All Task Type keeps every type, and Default keeps
     * tasks without a custom entity ID. Any other label is mapped back to a custom entity ID
     * through the name map. If no map value equals the label, nothing matches and an empty list is
     * published.
     */
    private void filterTasksByTypeAndStatus(String taskType, String status, TaskCompletionSource<List<Task>> tcs, List<Task> taskList, HashMap<String, String> customTaskIdAndNameMap) {
        filteredTasks = new ArrayList<>();
        // With both All labels, the incoming list itself is published, not a copy.
        if (Objects.equals(taskType, "All Task Type")) {
            if (Objects.equals(status, "All Task Status")) {
                tcs.setResult(taskList);
            } else {
                for (Task task : taskList) {
                    addTaskIfStatusMatches(status, task);
                }
            }
        } else if (!Objects.equals(taskType, "Default")) {
            // for filtering by simple, custom tasks

            Map.Entry<String, String> pair = null;
            // The first entry whose name equals taskType wins, so a later entry with the same name
            // is never used.
            for (Map.Entry<String, String> entry : customTaskIdAndNameMap.entrySet()) {
                if (Objects.equals(entry.getValue(), taskType)) {
                    pair = entry;
                    break;
                }
            }

            if (pair != null) {
                for (Task task : taskList) {
                    if (task.customEntityID != null && task.customEntityID.equals(pair.getKey())) {
                        addTaskIfStatusMatches(status, task);
                    }
                }
            }
        } else {
            // for filtering by default tasks

            for (Task task : taskList) {
                // An empty string counts as no custom entity, the same as null.
                if (task.customEntityID == null || task.customEntityID.equals("")) {
                    addTaskIfStatusMatches(status, task);
                }
            }
        }

        tcs.setResult(filteredTasks);
    }

    /**
     * Tasks with a custom entity ID match first on client name or description, and otherwise on
     * their custom field inputs. Other tasks match on client name or description only. Every text
     * comparison except the date one lowercases both sides. A matching input gets isSearchResult
     * set on the task object itself, and this method never clears that flag.
     */
    private void searchTasks(List<Task> taskList, String searchedText,
                             HashMap<String, List<CustomEntityFieldsMetaData>> listHashMap,
                             HashMap<String, List<CustomEntityOptionsHolder>> holders,
                             TaskCompletionSource<List<Task>> tcs) {

        List<Task> listToShow = new ArrayList<>();
        for (Task task : taskList) {

            if (task.customEntityID != null && !task.customEntityID.isEmpty()) {
                boolean isFiltered = false;
                boolean isLoop = false;

                if (task.clientInfo != null && task.clientInfo.clientName != null && task.clientInfo.clientName.toLowerCase().contains(searchedText.toLowerCase())) {
                    listToShow.add(task);
                } else if (task.taskDescription != null && task.taskDescription.toLowerCase().contains(searchedText.toLowerCase())) {
                    listToShow.add(task);
                } else {
                    if (task.customFieldsInputList != null) {
                        for (CustomFieldsInput customFieldInput : task.customFieldsInputList) {
                            isLoop = false;
                            // Metadata is looked up by the task's own ID. A task with no entry
                            // skips the form and date checks and goes straight to the plain value
                            // checks.
                            if (listHashMap.get(task.taskID) != null) {
                                for (CustomEntityFieldsMetaData metaData : listHashMap.get(task.taskID)) {
                                    if (Objects.equals(metaData.fieldID, customFieldInput.fieldID)) {
                                        if (customFieldInput.fieldValue != null) {
                                            switch (metaData.dataType) {
                                                case "form":
                                                    // The field value is passed to the repository to get
                                                    // a completed form's title, and the match is made on
                                                    // that title. This database read runs on the
                                                    // executor thread.
                                                    String formName = localDatabase.getCompletedFormTitle(customFieldInput.fieldValue);
                                                    if (formName != null) {
                                                        if (formName.toLowerCase().contains(searchedText.toLowerCase())) {
                                                            customFieldInput.isSearchResult = true;
                                                            isFiltered = true;
                                                            isLoop = true;
                                                        }
                                                    }
                                                    break;
                                                case "date":
                                                    try {
                                                        // The value is parsed with parseFormat and
                                                        // re-rendered with displayFormat, so the search text
                                                        // is compared with the displayed form of the date.
                                                        // An unparsable value is logged and simply not
                                                        // matched.
                                                        Date date = DateFormats.parseFormat.parse(customFieldInput.fieldValue);
                                                        if (date != null) {
                                                            if (DateFormats.displayFormat.format(date).contains(searchedText)) {
                                                                customFieldInput.isSearchResult = true;
                                                                isFiltered = true;
                                                                isLoop = true;
                                                            }
                                                        }

                                                    } catch (ParseException e) {
                                                        Log.d("ClientCentricVM", "exception in searching from date: " + e.getMessage());
                                                    }
                                            }
                                            if (isFiltered) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            isLoop = false;

                            // A form or date match leaves isFiltered true, which skips this
                            // fieldValue check but still tries fieldValue2 and fieldValue3.
                            if (!isFiltered && customFieldInput.fieldValue != null && customFieldInput.fieldValue.toLowerCase().contains(searchedText.toLowerCase())) {
                                isFiltered = true;
                                customFieldInput.isSearchResult = true;
                                isLoop = true;
                            } else {
                                if (customFieldInput.fieldValue2 != null && customFieldInput.fieldValue2.toLowerCase().contains(searchedText.toLowerCase())) {
                                    isFiltered = true;
                                    customFieldInput.isSearchResult = true;
                                    isLoop = true;
                                } else {
                                    if (customFieldInput.fieldValue3 != null && customFieldInput.fieldValue3.toLowerCase().contains(searchedText.toLowerCase())) {
                                        isFiltered = true;
                                        customFieldInput.isSearchResult = true;
                                        isLoop = true;
                                    }
                                }
                            }

                            // A plain value match ends the scan of this task's inputs. A form or
                            // date match alone does not, because isLoop was reset just above.
                            if (isLoop)
                                break;

                            isLoop = false;

                            if (customFieldInput.selectedFieldValues != null) {

                                for (CustomFieldsSelectedFieldValues selectedFieldValues : customFieldInput.selectedFieldValues) {
                                    if (selectedFieldValues.fieldValue2 != null && !selectedFieldValues.fieldValue2.isEmpty()) {
                                        // Like the other checks, this one lowercases
                                        // searchedText.
                                        if (selectedFieldValues.fieldValue2.toLowerCase().contains(searchedText.toLowerCase())) {
                                            customFieldInput.isSearchResult = true;
                                            isFiltered = true;
                                            isLoop = true;
                                            break;
                                        }
                                    }
                                }

                                // When selectedFieldValues is present, an earlier match on this
                                // input also ends the scan here.
                                if (isFiltered)
                                    break;
                            }

                            if (customFieldInput.selectedOptions != null) {
                                // The selected option IDs are turned into display text for each
                                // holder through ClientCentricTaskAdapter, and that text is
                                // matched like the other fields.
                                List<Integer> selectedFieldIDs = new ArrayList<>();
                                for (CustomFieldsSelectedOptions selectedOption : customFieldInput.selectedOptions) {
                                    selectedFieldIDs.add(selectedOption.selectedOption);
                                }
                                if (holders.containsKey(task.taskID)) {
                                    List<CustomEntityOptionsHolder> holdersList = holders.get(task.taskID);
                                    if (holdersList != null) {
                                        for (CustomEntityOptionsHolder holder : holdersList) {
                                            if (holder != null && holder.label != null && holder.options != null) {
                                                String selectedFieldIDsText = ClientCentricTaskAdapter.getOptionDisplayValue(selectedFieldIDs, holder.label, holder.options);
                                                if (selectedFieldIDsText.toLowerCase().contains(searchedText.toLowerCase())) {
                                                    customFieldInput.isSearchResult = true;
                                                    isFiltered = true;
                                                    break;
                                                }
                                            }

                                        }

                                        if (isFiltered)
                                            break;
                                    }
                                }
                            }

                        }
                    }
                }

                // A custom task matched only through its inputs is added here. One matched on name
                // or description was added above and never sets isFiltered, so it is not added
                // twice.
                if (isFiltered)
                    listToShow.add(task);

            } else {
                if ((task.clientInfo != null && task.clientInfo.clientName != null && task.clientInfo.clientName.toLowerCase().contains(searchedText.toLowerCase())) ||
                        (task.taskDescription != null && task.taskDescription.toLowerCase().contains(searchedText.toLowerCase()))) {
                    listToShow.add(task);
                }
            }
        }


        tcs.setResult(listToShow);
    }

    public LiveData<HashMap<String, String>> getCustomFieldMap() {
        return repository.customEntityMapLiveData;
    }

    /**
     * Runs when busy changes. If loading has no value, the combined flag copies busy; otherwise it
     * is busy AND loading. updateDateCombined does the same for changes to loading.
     */
    private void updateStatusCombined(Boolean isBusy) {
        if (statusFlag.getValue() == null) {
            combinedFlag.setValue(isBusy);
        } else {
            combinedFlag.setValue(isBusy && statusFlag.getValue());
        }
    }

    private void updateDateCombined(Boolean isLoading) {
        if (busyLiveData.getValue() == null) {
            combinedFlag.setValue(isLoading);
        } else {
            combinedFlag.setValue(isLoading && busyLiveData.getValue());
        }
    }

    /**
     * Example: tasks [A, B, C] with nextTask B2, which shares B's task ID, gives the sorted rest
     * [A, C] and then [B2, A, C]. With no nextTask, the given list is sorted in place and
     * published, so the caller's own list is reordered.
     */
    private void replaceFirstTask(List<Task> tasks, Task nextTask, TaskCompletionSource<List<Task>> tcs) {
        // No next task, just sort and return.
        if (nextTask == null) {
            sortTasks(tasks);
            tcs.setResult(tasks);
        } else {
            // Remove the existing nextTask.
            ArrayList<Task> tempList = new ArrayList<>();
            for (Task task : tasks) {
                if (!Objects.equals(nextTask.taskID, task.taskID)) {
                    tempList.add(task);
                }
            }

            sortTasks(tempList);
            tempList.add(0, nextTask);
            tcs.setResult(tempList);
        }
    }

    /**
     * Sorts the list in place; the order is whatever the fragment's TaskTimestampComparator
     * defines.
     */
    public static void sortTasks(List<Task> taskList) {
        Collections.sort(taskList, new ClientCentricTaskFragment.TaskTimestampComparator());
    }

    /**
     * Status labels other than the four handled add nothing. The three state labels apply only to
     * task type 0: Completed needs non-zero check-in and check-out times, In-Progress a check-in
     * without a check-out, and Not Started no check-in.
     */
    private void addTaskIfStatusMatches(String status, Task task) {
        switch (status) {
            case "All Task Status":
                filteredTasks.add(task);
                break;
            case "Completed":
                if (task.getTaskType() == 0 && task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
                    filteredTasks.add(task);
                }
                break;
            case "In-Progress":
                if (task.getTaskType() == 0 && task.timeCheckedIn != 0 && task.timeCheckedOut == 0) {
                    filteredTasks.add(task);
                }
                break;
            case "Not Started":
                if (task.getTaskType() == 0 && task.timeCheckedIn == 0) {
                    filteredTasks.add(task);
                }
                break;
        }
    }

    /**
     * Takes the candidate from the list and compares it with its local copy. A newer local copy is
     * returned if it is not yet checked in, and null is returned if it has been. An equal or older
     * copy, a missing copy, or a failed lookup all return the list's candidate. Example: candidate
     * lastModifiedTs 100 and a local copy at 150 with a check-in time set gives null.
     */
    public com.google.android.gms.tasks.Task<Task> findNextTask(List<Task> taskList) {

        TaskCompletionSource<Task> tcs = new TaskCompletionSource<>();
        Task nextTask = findNextScheduledTask(taskList);

        if (nextTask != null) {
            com.google.android.gms.tasks.Task<Task> nextScheduledTask = localDatabase.fetchTaskAsync(nextTask.taskID);
            nextScheduledTask.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Task latestTask = task.getResult();
                    if (latestTask != null) {
                        if (latestTask.lastModifiedTs > nextTask.lastModifiedTs) {
                            // A newer local copy that is already checked in is no longer the next task.
                            if (latestTask.timeCheckedIn == 0) {
                                tcs.setResult(latestTask);
                                return;
                            }

                            tcs.setResult(null);
                            return;
                        } else {
                            tcs.setResult(nextTask);
                            return;
                        }
                    } else {
                        Log.d("ClientCentricVM", "getting task as null from database");
                        tcs.setResult(nextTask);
                        return;
                    }
                } else {
                    Log.d("ClientCentricVM", "Getting scheduled task from local db failed");
                    tcs.setResult(nextTask);
                    return;
                }
            });
        } else {
            tcs.setResult(null);
        }

        return tcs.getTask();
    }

    /**
     * Considers only tasks not yet checked in whose yyyy-MM-dd date is today or later. Returns the
     * earliest date, breaking ties by the earlier startTime; on equal times the first one seen
     * stays. Example: two tasks on the same future day starting at 09:00 and 08:00 yield the 08:00
     * one. A date that does not parse throws.
     */
    private static Task findNextScheduledTask(List<Task> taskList) {
        Task nextTask = null;

        if (taskList.isEmpty()) {
            return null;
        }

        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);

        for (Task task : taskList) {
            if (task.timeCheckedIn != 0) {
                continue;
            }

            LocalDateTime todayDate = LocalDate.now().atStartOfDay();

            LocalDate taskDate = LocalDate.parse(task.date, format);

            if (!taskDate.isBefore(LocalDate.from(todayDate))) {
                if (nextTask != null) {
                    LocalDate currentNextDate = LocalDate.parse(nextTask.date, format);

                    // Is earlier than the existing nextTask?
                    if (taskDate.isBefore(currentNextDate) ||
                            (taskDate.equals(currentNextDate) && new Date(task.startTime).before(new Date(nextTask.startTime)))) {
                        nextTask = task;
                    }
                } else {
                    nextTask = task;
                }
            }
        }

        return nextTask;
    }

    /**
     * Refreshes not-started and in-progress tasks from the local database, keeping whichever copy
     * has the larger lastModifiedTs; a tie keeps the server copy. The merged list then goes to
     * replaceFirstTask so that lastModifiedTask leads. An empty input is published as-is, without
     * sorting and without adding lastModifiedTask.
     */
    public com.google.android.gms.tasks.Task<List<Task>> loadTaskDetails(List<Task> currentTaskList, Task lastModifiedTask) {

        List<com.google.android.gms.tasks.Task<?>> taskFutures = new ArrayList<>();
        // resultList is appended to from completion callbacks, which may run on other threads, so
        // it is a synchronized list.
        List<Task> resultList = Collections.synchronizedList(new ArrayList<>());

        TaskCompletionSource<List<Task>> tcs = new TaskCompletionSource<>();

        if (currentTaskList.isEmpty()) {
            tcs.setResult(currentTaskList);
        } else {
            // The loop runs on the executor, so all per-task lookups are started off the calling
            // thread.
            executor.execute(() -> {

                for (Task task : currentTaskList) {

                    // Tasks that are already checked out are kept as they are.
                    if (!(task.timeCheckedOut == 0 && task.timeCheckedIn == 0 || task.timeCheckedIn != 0 && task.timeCheckedOut == 0)) {
                        resultList.add(task);
                        continue;
                    }

                    com.google.android.gms.tasks.Task<Task> future = localDatabase.fetchTaskAsync(task.taskID);
                    // A task with no local copy is kept as the server sent it.
                    taskFutures.add(
                            future.addOnCompleteListener(localTask -> {
                                // Whichever state of the task has higher timestamp, use that.
                                if (localTask.isSuccessful() && localTask.getResult() != null) {
                                    if (localTask.getResult().lastModifiedTs > task.lastModifiedTs) {
                                        resultList.add(localTask.getResult());
                                    } else {
                                        resultList.add(task);
                                    }
                                } else {
                                    resultList.add(task);
                                }
                            })
                    );
                }

                // Use the merged list only if every local lookup succeeded.
                Tasks.whenAll(taskFutures).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        replaceFirstTask(resultList, lastModifiedTask, tcs);
                    } else {
                        // On failure the original list is used instead, and replaceFirstTask may
                        // sort that caller-owned list in place.
                        replaceFirstTask(currentTaskList, lastModifiedTask, tcs);
                    }
                });

            });
        }

        return tcs.getTask();
    }
}
