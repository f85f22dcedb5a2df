/*
 * Serves client lists: it attaches custom field inputs to clients, filters them by kind, searches
 * them by text on a background executor, and resolves dial phone models for a client or a phone
 * number. Its repositories are set by the injection in the constructor, and most work is handed to
 * the client repository. Filter and search each keep their last submitted Future, so a new request
 * of the same kind cancels the earlier one. Results come back as Play Services tasks that a worker
 * thread completes. Counts and search state are published through LiveData with postValue, so they
 * can be set from any thread.
 */
package belrara.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;

import app.clientmap.SyncResult;
import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DialPhoneModel;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class ClientViewModel extends AndroidViewModel {

    /**
     * States a search can be in; this class only passes them to postSearchState and reads none of
     * them itself.
     */
    public enum SearchState {
        Idle,
        Searching,
        Reset,
        Undefined
    }

    /**
     * Total count written by postCount and read through getCount.
     */
    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    /**
     * Search result count; setCurrentCount writes it together with the plain searchCount field.
     */
    private final MutableLiveData<Integer> countMutable = new MutableLiveData<>();
    /**
     * Holds the latest value handed to postSearchState.
     */
    private final MutableLiveData<SearchState> searchStateLive = new MutableLiveData<>();
    /**
     * ClientViewModelAccessor, in the same package, assigns the four repository and cache fields;
     * the constructor's inject call must leave them set before any method that uses them runs.
     */
    ClientDataRepository clientRepo;
    SensephonePreferences customFieldCache;
    /**
     * Last submitted filter and search jobs; each new request of its kind cancels the stored one
     * first.
     */
    Future<?> filterFuture;
    Future<?> searchFuture;
    /**
     * Taken from the application in the constructor; every background job in this class runs on
     * it.
     */
    ExecutorService executor;
    CustomFieldsViewModel customFieldRepo;
    FormRepository taskRepo;
    /**
     * Copy of the last count given to setCurrentCount that can be read without waiting for the
     * main thread; null until that method is first called.
     */
    public Integer searchCount;

    public ClientViewModel(Application application) {
        super(application);
        ApplicationClass applicationClass = (ApplicationClass) application;
        // Injection runs before anything else, so the repository fields are set before any method
        // can use them.
        applicationClass.getAppComponent().inject(this);
        executor = applicationClass.getExecutor();
    }

    /**
     * Tears down in a fixed order: it clears the repository's custom field cache, cancels the
     * local search and filter jobs and the repository's pending tasks, and only then shuts down
     * the repository pool.
     */
    public void reset() {
        stopSync();
        cancelSearches();
        clearCache();
    }

    public void postCount(Integer total) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread runs, only the last one is delivered.
        countLiveData.postValue(total);
    }

    public androidx.lifecycle.LiveData<Integer> getCount() {
        return countLiveData;
    }

    public void setCurrentCount(Integer count) {
        // Assigned directly so the value is visible at once, while observers see it only after the
        // posted update reaches the main thread.
        searchCount = count;
        countMutable.postValue(count);
    }

    public androidx.lifecycle.MutableLiveData<Integer> getSearchCount() {
        // Returns the mutable holder itself, so callers can also set the value.
        return this.countMutable;

    }

    public void saveClient(Client client) {
        // Not the same as the two-argument saveClient: this only hands the client to the
        // repository's custom field cache.
        clientRepo.cacheCustomFields(client);
    }

    public void clearCache() {
        // Shuts down the repository's pool; reset calls this last.
        clientRepo.shutdownPool();
    }

    public void postSearchState(SearchState state) {
        searchStateLive.postValue(state);
    }

    public void setClientFlag(Client client, boolean isUpdatingLocation) {
        // Makes the same call as saveClient(Client, boolean) and passes the flag through as the
        // repository's second argument.
        clientRepo.saveClient(client, isUpdatingLocation);
    }

    public void cancelSearches() {
        // cancel(true) interrupts a job that is running, but the filter and search loops never
        // check for interruption, so a running job still completes its task. A job cancelled
        // before it starts leaves its task without a result.
        if (searchFuture != null) {
            searchFuture.cancel(true);
        }
        if (filterFuture != null) {
            filterFuture.cancel(true);
        }
        clientRepo.cancelPendingTasks();
    }

    public Task<List<Client>> loadClients(List<Client> databaseClients, List<CustomFieldViewType> customFieldViewTypes, HashMap<String, CustomFieldViewType> customFieldTypeMap) {
        Map<String, List<CustomFieldsInput>> inputs = getCustomFieldsMap();
        // Reuses the cached per-client inputs only when the cache holds exactly one entry per
        // client of this list. Otherwise the inputs are computed again.
        if (inputs.isEmpty() || inputs.size() != databaseClients.size()
                || !databaseClients.stream().allMatch(client -> inputs.containsKey(client.clientID))) {
            return clientRepo.computeCustomFields(databaseClients, customFieldViewTypes,
                    customFieldTypeMap);
        }
        // Cache hit: each client gets its cached input list, which changes the objects in the
        // caller's list, and that same list comes back in a task that is already complete.
        // Example: three clients with three cache entries keyed by their IDs take this path, while
        // a fourth, unrelated entry would force recomputation.
        for (Client c : databaseClients) {
            c.customFieldsInputList = inputs.get(c.clientID);
        }
        return Tasks.forResult(databaseClients);
    }

    public void stopSync() {
        clientRepo.clearCustomFieldCache();
    }

    public Task<Client> getClient(String clientId) {
        return clientRepo.getClientByInternalId(clientId);
    }

    public Map<String, List<CustomFieldsInput>> getCustomFieldsMap() {
        // Returns the repository's own map object, so this class and the repository see the same
        // entries.
        return clientRepo.inputsByClientId;
    }

    public androidx.lifecycle.LiveData<List<Client>> getClients() {
        return clientRepo.getAllClientsLiveData();
    }

    public Task<List<Client>> filterClients(String filterType, List<Client> dbClients) {
        // An "All" filter completes at once with the same list object. "Sites" and "Clients" are
        // filtered on the executor, and any other value gives an empty list.
        TaskCompletionSource<List<Client>> source = new TaskCompletionSource<>();
        Runnable r = () -> filterByType(dbClients, filterType, source);
        // The previous filter job is cancelled even when the new filter is "All".
        Future<?> task = filterFuture;
        if (task != null) {
            task.cancel(true);
        }
        if (Objects.equals(filterType, "All")) {
            source.setResult(dbClients);
        } else {
            filterFuture = executor.submit(r);
        }

        return source.getTask();
    }

    private static void filterByType(List<Client> list, String filterType, TaskCompletionSource<List<Client>> completionSource) {
        List<Client> filteredList = new ArrayList<>();
        for (Client client : list) {
            // The split rests only on employeeID: exactly -2 goes to Sites and any other value to
            // Clients, so each client falls into exactly one of the two.
            if (Objects.equals(filterType, "Sites") && client.employeeID == -2) {
                filteredList.add(client);
            } else if (Objects.equals(filterType, "Clients") && client.employeeID != -2) {
                filteredList.add(client);
            }
        }
        // The input order is kept.
        completionSource.setResult(filteredList);
    }

    public Task<List<Client>> searchClientsAsync(String key, List<Client> dbClients, HashMap<String, CustomFieldViewType> typeMap) {
        // Each call creates a new completion source, and the previous search job is cancelled
        // before the new one is submitted.
        TaskCompletionSource<List<Client>> taskCompletionSource = new TaskCompletionSource<>();
        Runnable r = () -> {
            searchClients(key, dbClients, typeMap, taskCompletionSource);
        };
        Future<?> task = searchFuture;
        if (task != null) {
            task.cancel(true);
        }
        searchFuture = executor.submit(r);
        return taskCompletionSource.getTask();
    }

    /**
     * Same rules as the task search: the first matching field wins, and a custom field match is
     * added once, after the chain. Phone number and proprietor name are also checked when no
     * custom field input matched.
     */
    private void searchClients(String key, List<Client> dbClients, HashMap<String, CustomFieldViewType> typeMap, TaskCompletionSource<List<Client>> taskCompletionSource) {
        // The key is lowercased once for case-insensitive matching, but the date, contact number
        // and phone checks compare against the raw key. Fields are tried in this order: name,
        // address, custom field inputs, then phone and proprietor name.
        String search = key.toLowerCase();
        // Set once an input of the current client matches; cleared at the end of each client.
        boolean isfieldExist = false;
        List<Client> clientList = new ArrayList<>();
        for (Client client : dbClients) {
            if (client.clientName != null && client.clientName.toLowerCase().contains(search.toLowerCase())) {
                clientList.add(client);
            } else if (client.address != null && client.address.toLowerCase().contains(search.toLowerCase())) {
                clientList.add(client);
            } else if (client.customFieldsInputList != null && !client.customFieldsInputList.isEmpty()) {

                outerloop:
                for (CustomFieldsInput input : client.customFieldsInputList) {
                    // An input whose field ID has no known type skips the typed checks but still
                    // reaches the generic text check below.
                    CustomFieldViewType type = typeMap.get(input.fieldID);
                    if (type != null && type.dataType != null) {
                        if (input.fieldValue != null) {
                            if (Objects.equals(type.dataType, "date")) {
                                try {
                                    // A date value is parsed with the storage format and formatted
                                    // again for display, so the key must match the displayed text.
                                    // A value that fails to parse is logged and still gets the
                                    // generic check.
                                    Date date = DateFormats.parseFormat.parse(input.fieldValue);
                                    if (date != null) {
                                        String dateStr = DateFormats.displayFormat.format(date);
                                        if (dateStr.contains(key)) {
                                            input.isSearchResult = true;
                                            isfieldExist = true;
                                            break outerloop;
                                        }
                                    }

                                } catch (ParseException e) {
                                    Log.d("ClientVM", "exception in searching from date: " + e.getMessage());
                                }
                            } else if (Objects.equals(type.dataType, "form")) {

                                    // The stored value is passed to the form repository, and the
                                    // key is matched against the title it returns; a null title
                                    // skips this match.
                                    String formName = taskRepo.getCompletedFormTitle(input.fieldValue);
                                    if (formName != null && formName.toLowerCase().contains(search.toLowerCase())) {
                                        input.isSearchResult = true;
                                        isfieldExist = true;
                                        break outerloop;
                                    }

                            } else if (Objects.equals(type.dataType, "contact")) {
                                if (input.fieldValue.toLowerCase().contains(search.toLowerCase())) {
                                    input.isSearchResult = true;
                                    isfieldExist = true;
                                    break outerloop;
                                }

                                if (input.fieldValue2 != null && input.fieldValue3 != null) {
                                    // Example: fieldValue2 "91" and fieldValue3 "98765" build
                                    // "+91-98765", so the key "91-98" matches.
                                    String fieldValue = "+" + input.fieldValue2 + "-" + input.fieldValue3;
                                    if (fieldValue.contains(key)) {
                                        input.isSearchResult = true;
                                        isfieldExist = true;
                                        break outerloop;
                                    }
                                }

                            }
                        }
                    }
                    // Generic case-insensitive check of the three raw values; isfieldExist is
                    // always false here, because every match leaves the loop at once.
                    if ((!isfieldExist && input.fieldValue != null) && input.fieldValue.toLowerCase().contains(search.toLowerCase()) || (input.fieldValue2 != null && input.fieldValue2.toLowerCase().contains(search.toLowerCase()) || (input.fieldValue3 != null && input.fieldValue3.toLowerCase().contains(search.toLowerCase())))) {
                        input.isSearchResult = true;
                        isfieldExist = true;
                        break outerloop;
                    } else {
                        if (input.selectedFieldValues != null && !input.selectedFieldValues.isEmpty()) {

                            // The inner break leaves only this loop, so the flag check below ends
                            // the outer loop as well.
                            for (CustomFieldsSelectedFieldValues comments : input.selectedFieldValues) {
                                if (comments.fieldValue2 != null && !comments.fieldValue2.isEmpty() &&
                                        comments.fieldValue2.toLowerCase().contains(search.toLowerCase())) {
                                    input.isSearchResult = true;
                                    isfieldExist = true;
                                    break;
                                }
                            }
                            if (isfieldExist) {
                                break outerloop;
                            }
                        }

                        if (input.selectedOptions != null && !input.selectedOptions.isEmpty() && type != null && type.dataType != null) {
                            // Option IDs are first turned into their labels, so the key is matched
                            // against label text, not against IDs.
                            List<String> selectedOptionValues = selectedOptionValues(input, type);
                            for (String temp : selectedOptionValues) {
                                if (temp != null && temp.toLowerCase().contains(search.toLowerCase())) {
                                    input.isSearchResult = true;
                                    isfieldExist = true;
                                    break outerloop;
                                }
                            }

                        }
                    }
                }
                // Phone and proprietor name count only when no input matched, because a matched
                // input adds the client below; this keeps each client in the list at most once.
                if (!isfieldExist && ((client.phoneNumber != null && !(client.phoneNumber.isEmpty()) && client.phoneNumber.contains(key))
                        || (client.proprietorName != null && client.proprietorName.toLowerCase().contains(search.toLowerCase())))) {
                    clientList.add(client);
                }
            } else if (client.phoneNumber != null && !(client.phoneNumber.isEmpty()) && client.phoneNumber.contains(key)) {
                clientList.add(client);
            } else if (client.proprietorName != null && client.proprietorName.toLowerCase().contains(search.toLowerCase())) {
                clientList.add(client);
            }
            // The only place a custom field match is added; a name or address match never sets the
            // flag, so no client is added twice.
            if (isfieldExist) {
                clientList.add(client);
            }
            isfieldExist = false;
        }
        // The result keeps the order of dbClients, and the isSearchResult flags set above stay on
        // the clients' input objects after the search ends.
        taskCompletionSource.setResult(clientList);
    }


    /**
     * Turns selected option IDs into option labels. dataType must not be null, since a switch on a
     * null String throws NullPointerException; searchClients checks this first. A drop-down
     * returns as soon as one selected option maps to a label, and a checkbox collects a label for
     * each of its selected options, e.g. two IDs mapping to "Red" and "Blue" give both. Any other
     * data type gives an empty list.
     */
    public static List<String> selectedOptionValues(CustomFieldsInput input, CustomFieldViewType customFieldViewType) {
        List<String> selectedOptions = new ArrayList<>();
        for (CustomFieldsSelectedOptions options : input.selectedOptions) {
            switch (customFieldViewType.dataType) {
                case "dropDown":
                    if (Objects.equals(customFieldViewType.fieldID, options.fieldID)) {
                        for (CustomFieldOption option : customFieldViewType.options) {
                            if (Objects.equals(options.selectedOption, option.optionID)) {
                                selectedOptions.add(option.optionValue);
                                return selectedOptions;
                            }
                        }
                    }
                // a drop-down without a match falls through to the checkbox lookup
                case "checkbox":
                    if (Objects.equals(customFieldViewType.fieldID, options.fieldID)) {
                        for (CustomFieldOption activityOption : customFieldViewType.options) {
                            if (Objects.equals(options.selectedOption, activityOption.optionID)) {
                                selectedOptions.add(activityOption.optionValue);
                            }
                        }
                    }
            }
        }
        return selectedOptions;
    }

    private void loadCustomFields(Client c, TaskCompletionSource<List<DialPhoneModel>> completionSource) {
        try {
            // Inputs already attached to the client are used as they are. Otherwise the code waits
            // on the repository, which blocks this worker thread; on the main thread Tasks.await
            // would throw.
            List<CustomFieldsInput> inputs =
                    c.customFieldsInputList == null ||
                            c.customFieldsInputList.size() == 0 ?
                            Tasks.await(customFieldRepo.getCustomFields(c.clientID))
                            : c.customFieldsInputList;
            completionSource.setResult(AppUtils.getDialPhoneModels(c, customFieldCache, inputs));
        } catch (ExecutionException | InterruptedException e) {
            // A failed fetch completes the task with the same exception, so the task does not stay
            // pending.
            completionSource.setException(e);
        }
    }

    public Task<List<DialPhoneModel>> getDialPhoneModels(Client c) {
        TaskCompletionSource<List<DialPhoneModel>> completionSource = new TaskCompletionSource<>();
        // Runs on the executor so that the possible blocking wait happens off the calling thread.
        executor.execute(() -> loadCustomFields(c, completionSource));
        return completionSource.getTask();
    }

    private static void forwardClientResult(TaskCompletionSource<List<DialPhoneModel>> completionSource, Task<List<DialPhoneModel>> task) {
        // A failure that carries an exception is passed on; one without an exception, such as a
        // cancelled task, becomes an empty list.
        if (!task.isSuccessful()) {
            if (task.getException() != null) {
                completionSource.setException(task.getException());
            } else {
                completionSource.setResult(new ArrayList<>());
            }
            return;
        }
        completionSource.setResult(task.getResult());
    }

    private void forwardClientFields(TaskCompletionSource<List<DialPhoneModel>> completionSource, Task<Client> task) {
        // A failed lookup and a null client both end in an exception, so every path either
        // completes the caller's task or continues the chain.
        if (!task.isSuccessful()) {
            if (task.getException() != null) {
                completionSource.setException(task.getException());
            } else {
                completionSource.setException(new Exception("Unable to get client from database with exception: (null)"));
            }
            return;
        }

        if (task.getResult() == null) {
            completionSource.setException(new Exception("Unable to get client from database with result: (null)"));
            return;
        }

        // Second stage: the client found goes through getDialPhoneModels, and forwardClientResult
        // passes its outcome on.
        getDialPhoneModels(task.getResult())
                .addOnCompleteListener(modelsTask -> forwardClientResult(completionSource, modelsTask));
    }

    public Task<List<DialPhoneModel>> getDialPhonesByNumber(String phoneNumber) {
        TaskCompletionSource<List<DialPhoneModel>> completionSource = new TaskCompletionSource<>();
        // The chain finds the client by phone number, then forwardClientFields checks it and
        // builds its dial phone models; the returned task completes at the end of that chain.
        clientRepo.getClient(phoneNumber)
                .addOnCompleteListener(task -> this.forwardClientFields(completionSource, task));
        return completionSource.getTask();
    }

    public Task<SyncResult> checkConnection() {
        // With no network connection this returns a task that has already failed with the
        // localized please-check-internet message, and no repository call is made.
        if (!AppUtils.isNetworkConnected(getApplication()))
            return Tasks.forException(
                    new Exception(
                            getApplication().getString(R.string.please_check_your_internet)));
        return clientRepo.fetchMaskingLimit();
    }

    /** Stores the client (a changed location, say) and syncs it; with its custom fields when asked. */
    public void saveClient(Client client, boolean hasCustomFields) {
        clientRepo.saveClient(client, hasCustomFields);
    }
}
