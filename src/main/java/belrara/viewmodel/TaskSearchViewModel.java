/*
 * Searches a mixed list of scheduled tasks, completed forms and photos by text on a background
 * executor, and exposes task and count LiveData from the repositories. The constructor reads the
 * client custom field types from preferences and indexes them by field ID; both the search and the
 * category match use this list and index. Each search cancels the previous job and returns a Play
 * Services task that the worker completes with the matching items in input order. Task items are
 * matched through their client's fields and custom field inputs, much as ClientViewModel searches
 * clients.
 */
package belrara.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.SimHelper;
import app.sync.FormRepository;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import forms.CompletedForm;

import interfaces.TaskListItem;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSearchViewModel extends AndroidViewModel {
    /**
     * Last submitted search job; cancelSearch cancels it, and so does each new search.
     */
    Future<?> searchFuture;
    ExecutorService executor;

    FormRepository taskRepo;
    CustomEntityRepository countRepo;
    SimHelper siteRepo;
    CustomFieldsViewModel customFieldRepo;
    /**
     * Assigned from the application's preferences in the constructor, after injection, not through
     * TaskSearchViewModelAccessor.
     */
    SensephonePreferences customFieldCache;
    /**
     * Client custom field types, which may be null; customFieldTypeMap indexes them by field ID.
     */
    List<CustomFieldViewType> customFieldTypes;
    HashMap<String, CustomFieldViewType> customFieldTypeMap;


    public TaskSearchViewModel(Application application) {
        super(application);
        ApplicationClass applicationClass = (ApplicationClass) application;
        applicationClass.getAppComponent().inject(this);
        customFieldCache = applicationClass.getPreferences();
        executor = applicationClass.getExecutor();
        // Loaded only once, so field types added to preferences later are not seen by this
        // instance.
        customFieldTypes = AppUtils.getCustomFieldViewTypes(customFieldCache, "ccf");
        customFieldTypeMap = new HashMap<>();
        if (customFieldTypes != null) {
            for (CustomFieldViewType customFieldViewType : customFieldTypes) {
                // With duplicate field IDs, the later type replaces the earlier one.
                customFieldTypeMap.put(customFieldViewType.fieldID, customFieldViewType);
            }
        }
    }

    public void cancelSearch() {
        if (searchFuture != null) {
            searchFuture.cancel(true);
        }
    }

    public com.google.android.gms.tasks.Task<List<TaskListItem>> search(String key, List<TaskListItem> taskList) {
        // Type codes: 0 is a scheduled Task matched through its client, 1 a CompletedForm matched
        // by title, and 2 a Photo matched by description. Items of any other type are never
        // returned.
        TaskCompletionSource<List<TaskListItem>> taskCompletionSource = new TaskCompletionSource<>();
        Runnable r = () -> {
            ArrayList<TaskListItem> taskListItems = new ArrayList<>();
            Client client;
            boolean isfieldExist = false;
            for (Object listObj : taskList) {
                TaskListItem taskInterface = (TaskListItem)listObj;
                if (taskInterface.getTaskType() == 0) {
                    Task task = (Task) taskInterface;
                    client = task.clientInfo;
                    if (client != null) {
                        // Client fields are tried in this order: name, address, internal client
                        // ID, pincode, city, description, email, category, custom fields, phone,
                        // proprietor name. The first hit adds the task and skips the rest.
                        if (client.clientName != null && client.clientName.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.address != null && client.address.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.internalClientID != null && client.internalClientID.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.pincode != null && client.pincode.contains(key)) {
                            taskListItems.add(task);
                        } else if (client.city != null && client.city.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.description != null && client.description.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.email != null && client.email.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.cat != null && matchesCategory(client, key.toLowerCase())) {
                            taskListItems.add(task);
                        } else if (client.customFieldsInputList != null && !client.customFieldsInputList.isEmpty()) {

                            outerloop:
                            for (CustomFieldsInput input : client.customFieldsInputList) {
                                // Follows the same custom field rules as the client search, except
                                // that contact fields get no special number check here.
                                CustomFieldViewType type = customFieldTypeMap.get(input.fieldID);
                                if (type != null && type.dataType != null) {
                                    if (input.fieldValue != null) {
                                        if (Objects.equals(type.dataType, "date")) {
                                            try {
                                                // A date matches through its display form; a parse
                                                // error is logged and the generic check still runs.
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
                                                Log.d("MDAVM", "exception in searching from date: " + e.getMessage());
                                            }
                                        } else if(Objects.equals(type.dataType, "form")){
                                            String formName = taskRepo.getCompletedFormTitle(input.fieldValue);
                                            if(formName != null && formName.toLowerCase().contains(key.toLowerCase())){
                                                input.isSearchResult = true;
                                                isfieldExist = true;
                                                break outerloop;
                                            }
                                        }
                                    }
                                }
                                // Generic check of the three raw values; it is reached only while
                                // isfieldExist is false, since every match leaves the loop.
                                if ((!isfieldExist && input.fieldValue != null ) && input.fieldValue.toLowerCase().contains(key.toLowerCase()) || (input.fieldValue2 != null
                                        && input.fieldValue2.toLowerCase().contains(key.toLowerCase()) || (input.fieldValue3 != null
                                        && input.fieldValue3.toLowerCase().contains(key.toLowerCase())))) {
                                    input.isSearchResult = true;
                                    isfieldExist = true;
                                    break outerloop;
                                } else {
                                    if (input.selectedFieldValues != null && !input.selectedFieldValues.isEmpty()) {
                                        for (CustomFieldsSelectedFieldValues comments : input.selectedFieldValues) {
                                            if (comments.fieldValue2 != null && !(comments.fieldValue2.isEmpty()) &&
                                                    comments.fieldValue2.toLowerCase().contains(key.toLowerCase())) {
                                                input.isSearchResult = true;
                                                isfieldExist = true;
                                                // This exits both loops directly.
                                                break outerloop;
                                            }
                                        }
                                    }

                                    if (input.selectedOptions != null && !input.selectedOptions.isEmpty() && type != null && type.dataType != null) {
                                        List<String> selectedOptionValues = selectedOptionValues(input, type);
                                        for (String temp : selectedOptionValues) {
                                            if (temp != null && temp.toLowerCase().contains(key.toLowerCase())) {
                                                input.isSearchResult = true;
                                                isfieldExist = true;
                                                break outerloop;
                                            }

                                        }
                                    }
                                }
                            }
                            // Phone and proprietor name count only when no input matched, because
                            // a matched input adds the task below.
                            if (!isfieldExist && ((client.phoneNumber != null && !(client.phoneNumber.isEmpty()) && client.phoneNumber.contains(key))
                                    || (client.proprietorName != null && client.proprietorName.toLowerCase().contains(key.toLowerCase())))) {
                                taskListItems.add(task);
                            }
                        } else if (client.phoneNumber != null && !(client.phoneNumber.isEmpty()) && client.phoneNumber.contains(key)) {
                            taskListItems.add(task);
                        } else if (client.proprietorName != null && client.proprietorName.toLowerCase().contains(key.toLowerCase())) {
                            taskListItems.add(task);
                        }
                    } else if (task.taskDescription != null && task.taskDescription.toLowerCase().contains(key.toLowerCase())) {
                        taskListItems.add(task);
                    }
                    // The only place a custom field match is added; the flag is then cleared for
                    // the next item.
                    if (isfieldExist) {
                        taskListItems.add(task);
                    }
                    isfieldExist = false;
                }

                if (taskInterface.getTaskType() == 1) {
                    CompletedForm completedForm = (CompletedForm) taskInterface;
                    if (completedForm.formTitle != null && completedForm.formTitle.toLowerCase().contains(key.toLowerCase())) {
                        taskListItems.add(completedForm);
                    }
                }
                if(taskInterface.getTaskType() == 2){
                    Photo smartPhoto = (Photo)taskInterface;
                    if (smartPhoto.description != null && smartPhoto.description.toLowerCase().contains(key.toLowerCase())){
                        taskListItems.add(smartPhoto);
                    }

                }
            }
            // The result keeps the order of taskList.
            taskCompletionSource.setResult(taskListItems);
        };
        // The earlier job is cancelled before the new one is submitted; if it had not yet started,
        // its task is left without a result.
        cancelSearch();
        searchFuture = executor.submit(r);
        return taskCompletionSource.getTask();
    }


    /**
     * Works the same way as ClientViewModel.selectedOptionValues: dataType must not be null, a
     * drop-down gives the first label found, and a checkbox gives the labels of all its selected
     * options.
     */
    private List<String> selectedOptionValues(CustomFieldsInput input, CustomFieldViewType fieldType) {
        List<String> list = new ArrayList<>();
        for (CustomFieldsSelectedOptions options : input.selectedOptions) {
            switch (fieldType.dataType) {
                case "dropDown":
                    if (Objects.equals(fieldType.fieldID, options.fieldID)) {
                        for (CustomFieldOption option : fieldType.options) {
                            if (Objects.equals(options.selectedOption, option.optionID)) {
                                list.add(option.optionValue);
                                return list;
                            }
                        }
                    }
                // a drop-down without a match falls through to the checkbox lookup
                case "checkbox":
                    if (Objects.equals(fieldType.fieldID, options.fieldID)) {
                        for (CustomFieldOption activityOption : fieldType.options) {
                            if (Objects.equals(options.selectedOption, activityOption.optionID)) {
                                list.add(activityOption.optionValue);
                            }
                        }
                    }
            }
        }
        return list;
    }


    public LiveData<Integer> getTaskCount() {
        // This and the two observe methods pass the repositories' LiveData through unchanged.
        return countRepo.getUncheckedTaskCountLiveData();
    }

    public LiveData<List<Task>> observeTasks(String date) {
        return taskRepo.getTasksForDateLive(date);
    }

    public LiveData<List<TaskListItem>> observeTasksInRange(String startDate, String endDate) {
        return taskRepo.getScheduleForDateRange(startDate, endDate);
    }

    /**
     * Turns the client's category ID into its label through the first default field named
     * "Category", then tests the label against key, which must already be lowercase. A null
     * category gives false, and so does a missing field or a label without key. Example: a
     * category whose option label is "Retail" matches key "ret".
     */
    public boolean matchesCategory(Client client, String key) {
        if (customFieldTypes != null) {
            for (CustomFieldViewType type : customFieldTypes) {
                if (type.isDefault == 1 && Objects.equals(type.fieldName, "Category")) {
                    CustomFieldsInput input = ClientDataRepository.createCustomFieldInput(client, type);
                    if (client.cat != null) {
                        // The input gets a single selected option holding the client's category,
                        // so the shared label lookup can resolve it.
                        input.selectedOptions = new ArrayList<>();
                        CustomFieldsSelectedOptions options = new CustomFieldsSelectedOptions();
                        options.fieldID = type.fieldID;
                        options.id = client.clientID;
                        options.selectedOption = client.cat;
                        input.selectedOptions.add(options);
                        List<String> selectedOptionValues = selectedOptionValues(input, type);
                        for (String temp : selectedOptionValues) {
                            if (temp.toLowerCase().contains(key))
                                return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

}
