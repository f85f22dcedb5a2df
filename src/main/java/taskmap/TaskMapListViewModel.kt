/*
 * Supports a task map list screen with task data that can be searched and filtered, and keeps that
 * data across configuration changes. Date range, selected filter options and sort order are held
 * in private MutableLiveData and exposed as read-only LiveData, so the screen observes them while
 * only this class's setter and methods write them. searchTasks runs filterTaskData off the main
 * thread. It matches a query against each task's client fields, client category, custom field
 * values and description, and cancels any earlier search so only the latest result reaches its
 * callback. getTasksForDateRange loads each repository task's client and custom field data in
 * parallel, and computeFilterCategories builds and caches the filter menu. customFieldMap is
 * filled once at construction and links custom field inputs to their field definitions for both
 * search and category lookup.
 */
package taskmap

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.sync.ClientDataRepository
import app.sync.FormRepository
import filters.FilterCategoryFactory
import java.text.ParseException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldViewType
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsInput
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsSelectedOptions
import fenbevia.co.`in`.sensephone.model.filter.FilterCategory
import fenbevia.co.`in`.sensephone.model.filter.FilterOption
import app.util.AppUtils
import app.util.DateFormats
import app.util.DateUtils
import app.util.SensephonePreferences
import app.util.TaggedValue

class TaskMapListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lateinit repository used for form titles, clients, custom fields and date-range tasks;
     * reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var taskPhotoFormDataRepository: FormRepository
    /**
     * Field definitions keyed by fieldID, filled in init from customFieldList; when two
     * definitions share an ID the later one in the list is kept. Search reads it to find each
     * input's dataType and options.
     */
    val customFieldMap: HashMap<String, CustomFieldViewType> = HashMap()
    /**
     * The running search coroutine, kept so that a new query or onCleared can cancel it.
     */
    private var searchJob: Job? = null
    private val taskRepository: SensephonePreferences =
        (application as ApplicationClass).preferences
    /**
     * Field definitions read from preferences under "ccf". This may be null, in which case
     * customFieldMap stays empty and clientCategoryMatches always returns false.
     */
    private val customFieldList: List<CustomFieldViewType>? =
        AppUtils.getCustomFieldViewTypes(taskRepository, "ccf")

    /**
     * Cache for computeFilterCategories; once set it holds three categories and is never empty, so
     * later calls return it unchanged and ignore their argument.
     */
    private var filterCategories: List<FilterCategory> = emptyList()

    /**
     * Used for both ends of the initial date range, so the range starts as a zero-length span at
     * construction time.
     */
    private val initTimeMillis = System.currentTimeMillis()
    private val app = application

    /**
     * Assigning a new pair also publishes it to dateRangeLiveData; because that goes through
     * LiveData.value, assignment must happen on the main thread.
     */
    var dateRange = Pair(initTimeMillis, initTimeMillis)
        set(value) {
            field = value // Update internal state
            dateRangeMutable.value = value // Update LiveData
        }
    /**
     * Seeded with the initial pair. The setter above runs only on later assignments, so declaring
     * this after dateRange does not leave it unset when the setter writes to it.
     */
    private val dateRangeMutable = MutableLiveData(dateRange)
    val dateRangeLiveData: LiveData<Pair<Long, Long>> = dateRangeMutable

    val taskFilterCategories: MutableList<FilterCategory> = ArrayList()

    private val filterOptionsMutable = MutableLiveData<List<FilterOption>>()
    val filterOptionsLiveData: LiveData<List<FilterOption>> = filterOptionsMutable

    /**
     * Starts as DESCENDING, which is also the value toggleSortOrder falls back to when the current
     * value is null.
     */
    private val sortOrderMutable = MutableLiveData(DateUtils.SortOrder.DESCENDING)
    val sortOrderLiveData: LiveData<DateUtils.SortOrder> = sortOrderMutable

    private val tag = "TaskMapListViewModel"

    init {
        (app as ApplicationClass).appComponent.inject(this)
        customFieldList?.forEach { customFieldMap[it.fieldID] = it }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any in-flight search and drops the Job reference along with it.
        clearSearchJob()
    }

    /**
     * Computes the categories on the first call; after that the cached list is returned and
     * customTaskList is not read.
     */
    fun getFilterCategories(customTaskList: List<CustomEntityMetaData>): List<FilterCategory> {
        if (filterCategories.isEmpty()) {
            computeFilterCategories(customTaskList)
        }
        return filterCategories
    }

    /**
     * Uses LiveData.value, so this must be called on the main thread; observers receive the list
     * exactly as given.
     */
    fun setFilterOptions(selectedOptions: List<FilterOption>) {
        filterOptionsMutable.value = selectedOptions
    }

    /**
     * Flips between ASCENDING and DESCENDING; a null current value yields DESCENDING, which
     * matches the initial state.
     */
    fun toggleSortOrder() {
        val currentSort = sortOrderLiveData.value
        sortOrderMutable.value = when (currentSort) {
            DateUtils.SortOrder.ASCENDING -> DateUtils.SortOrder.DESCENDING
            DateUtils.SortOrder.DESCENDING -> DateUtils.SortOrder.ASCENDING
            null -> DateUtils.SortOrder.DESCENDING
        }
    }

    fun reset() {}

    /**
     * Starts an asynchronous search. filterTaskData does its work on IO, and onResult is then
     * invoked back on viewModelScope's main dispatcher.
     */
    fun searchTasks(
        query: String,
        timelineInterfaceList: ArrayList<Task>,
        onResult: (ArrayList<Task>) -> Unit
    ) {
        // Cancelling the previous job means that typing "ab" then "abc" quickly delivers only the
        // "abc" result; the cancelled search stops at its next ensureActive check.
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            try {
                val filteredList = filterTaskData(query, timelineInterfaceList)
                onResult(filteredList)
            } catch (e: CancellationException) {
                Log.d(tag, "Search cancelled")
            } catch (e: Exception) {
                // Any other failure still reports an empty list, so the caller always receives a
                // result.
                Log.e(tag, "Error filtering tasks", e)
                onResult(arrayListOf())
            }
        }
    }

    private fun clearSearchJob() {
        searchJob?.cancel()
        searchJob = null
    }


    /**
     * Returns, in their original order, the tasks whose client text, client category, custom field
     * values or task description contain the query. Each match path ends that task's iteration, so
     * a task is added at most once. The first matching custom field input of a task also gets
     * isSearchResult set to true on the caller's own objects.
     */
    private suspend fun filterTaskData(
        query: String,
        timelineInterfaceList: ArrayList<Task>
    ): ArrayList<Task> {
        return withContext(Dispatchers.IO) {
            // Returns the caller's own list instance, not a copy. A query of only spaces passes
            // this check but trims to "", which every string contains, so any task with a non-null
            // searched field then matches.
            if (query.isEmpty()) return@withContext timelineInterfaceList

            val filteredList = ArrayList<Task>()
            // Most text fields are compared against this trimmed, lowercased query. Pincode, phone
            // number and formatted dates use the raw query instead, so "98 " with a trailing space
            // matches a phone number only if the number contains that space.
            val lowercaseQuery = query.lowercase().trim()

            timelineInterfaceList.forEach { timelineInterface ->
                // Check job cancellation
                ensureActive()

                var matchFound = false

                // Check client info
                timelineInterface.clientInfo?.let { taskClient ->
                    when {
                        taskClient.clientName?.lowercase()?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }

                        taskClient.address?.lowercase()?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }

                        taskClient.internalClientID?.lowercase()?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }

                        taskClient.pincode?.contains(query) == true -> { // Matched against the raw query
                            matchFound = true
                        }

                        taskClient.city?.lowercase()?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }

                        taskClient.description?.lowercase()?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }

                        taskClient.email?.lowercase()?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }

                        // cat is checked for null first, so clientCategoryMatches builds its
                        // lookup input only for clients that have a category.
                        taskClient.cat != null && clientCategoryMatches(
                            taskClient,
                            lowercaseQuery
                        ) -> {
                            matchFound = true
                        }

                        taskClient.phoneNumber?.contains(query) == true -> { // Matched against the raw query
                            matchFound = true
                        }

                        taskClient.proprietorName?.lowercase()
                            ?.contains(lowercaseQuery) == true -> {
                            matchFound = true
                        }
                    }

                    // Early exit for client matches
                    if (matchFound) {
                        filteredList.add(timelineInterface)
                        return@forEach
                    }

                    // Check custom fields if still no match
                    val customFieldsList: List<CustomFieldsInput>? =
                        taskClient.customFieldsInputList
                    // Custom fields are reached only when none of the client's own fields matched.
                    if (!customFieldsList.isNullOrEmpty()) {
                        for (customFieldsInput in taskClient.customFieldsInputList) {
                            // The loop stops at the first input that matched, so later inputs of
                            // the same client are not flagged as search results.
                            if (matchFound) break // Exit early if match found

                            val customFieldViewType: CustomFieldViewType? =
                                customFieldMap[customFieldsInput.fieldID]

                            // Check different field types
                            if (customFieldViewType?.dataType != null && customFieldsInput.fieldValue != null) {
                                when (customFieldViewType.dataType) {
                                    "date" -> {
                                        try {
                                            // The stored value is parsed with inputFormat and
                                            // re-rendered with displayFormat, so the raw query is
                                            // matched against the date as it is displayed. A value
                                            // that fails to parse is logged and still goes through
                                            // the plain text checks below.
                                            DateFormats.inputFormat.parse(customFieldsInput.fieldValue)?.let { date ->
                                                val formattedDate =
                                                    DateFormats.displayFormat.format(date)
                                                if (formattedDate.contains(query)) {
                                                    matchFound = true
                                                    customFieldsInput.isSearchResult = true
                                                }
                                            }
                                        } catch (e: ParseException) {
                                            Log.d(tag, "exception in searching from date: ${e.message}")
                                        }
                                    }

                                    "form" -> {
                                        // The field value is used as a key to look up a completed
                                        // form's title, which is then matched case-insensitively;
                                        // a null title means no match here.
                                        val formTitle =
                                            taskPhotoFormDataRepository.getCompletedFormTitle(
                                                customFieldsInput.fieldValue
                                            )
                                        if (formTitle?.lowercase()?.contains(lowercaseQuery) == true) {
                                            matchFound = true
                                            customFieldsInput.isSearchResult = true
                                        }
                                    }
                                }
                            }

                            // Check various field values only if no match yet
                            if (!matchFound) {
                                // Check field values with null-safety
                                customFieldsInput.fieldValue?.let { fieldValue ->
                                    if (fieldValue.lowercase().contains(lowercaseQuery)) {
                                        matchFound = true
                                        customFieldsInput.isSearchResult = true
                                        // return@let leaves only this lambda, so fieldValue2 and
                                        // fieldValue3 are still checked, but they can only set the
                                        // same flag again.
                                        return@let
                                    }
                                }

                                // Add null checks for multiple field values with Java interop
                                customFieldsInput.fieldValue2?.let { fieldValue2 ->
                                    if (fieldValue2.lowercase().contains(lowercaseQuery)) {
                                        matchFound = true
                                        customFieldsInput.isSearchResult = true
                                        return@let
                                    }
                                }

                                customFieldsInput.fieldValue3?.let { fieldValue3 ->
                                    if (fieldValue3.lowercase().contains(lowercaseQuery)) {
                                        matchFound = true
                                        customFieldsInput.isSearchResult = true
                                        return@let
                                    }
                                }

                                // Check selected field values with null and empty checks
                                if (!matchFound) {
                                    // Selected values are matched on their fieldValue2 text; empty
                                    // strings are skipped, and the first hit ends the loop.
                                    customFieldsInput.selectedFieldValues?.let { selectedValues ->
                                        if (selectedValues.isNotEmpty()) {
                                            outer@ for (customFieldsSelectedFieldValues in customFieldsInput.selectedFieldValues) {
                                                customFieldsSelectedFieldValues.fieldValue2?.let { value ->
                                                    if (value.isNotEmpty() && value.lowercase()
                                                            .contains(lowercaseQuery)
                                                    ) {
                                                        matchFound = true
                                                        customFieldsInput.isSearchResult = true
                                                        break@outer
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                                // Check selected options with proper null and empty checks
                                if (!matchFound) {
                                    customFieldsInput.selectedOptions?.let { selectedOptions ->
                                        if (selectedOptions.isNotEmpty() && customFieldViewType?.dataType != null) {
                                            val optionValues =
                                                collectOptionValues(customFieldsInput, customFieldViewType)
                                            outer@ for (optionValue in optionValues) {
                                                if (optionValue.lowercase()
                                                        .contains(lowercaseQuery)
                                                ) {
                                                    matchFound = true
                                                    customFieldsInput.isSearchResult = true
                                                    break@outer
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Adds the task once a custom field has matched and ends its iteration, so
                        // the description check below is skipped for it.
                        if (matchFound) {
                            filteredList.add(timelineInterface)
                            return@forEach
                        }
                    }
                }

                // Check task-specific fields
                timelineInterface.taskDescription?.lowercase()?.let { description ->
                    if (description.contains(lowercaseQuery)) {
                        filteredList.add(timelineInterface)
                    }
                }
            }

            // Either branch gives the caller an empty ArrayList when nothing matched; otherwise
            // the collected matches are returned.
            if (filteredList.isEmpty()) ArrayList() else filteredList
        }
    }

    /**
     * Builds three categories: fixed Status and Assign by lists with every item unselected, and a
     * Task category, marked as the task filter, with one unselected item per custom entity name in
     * customTaskList order. For example, entities named "Visit" and "Audit" give the items
     * ("Visit", false) and ("Audit", false). The result is stored in filterCategories, so the
     * first call fixes the Task items for the lifetime of this ViewModel.
     */
    fun computeFilterCategories(
        customTaskList: List<CustomEntityMetaData>
    ): List<FilterCategory> {
        // This guard also returns the cache to direct callers, not only to those going through
        // getFilterCategories.
        if (filterCategories.isNotEmpty()) return filterCategories

        @Suppress("UNCHECKED_CAST")
        return (listOf(
            FilterCategoryFactory.create(
                title = "Status",
                items = mutableListOf(
                    "Scheduled" to false,
                    "In-progress" to false,
                    "Completed" to false,
                    "On Hold" to false
                )
            ),
            FilterCategoryFactory.create(
                title = "Assign by",
                items = mutableListOf(
                    "Self Assigned" to false,
                    "Admin Assigned" to false,
                    "PJP Assigned" to false
                )
            )
        ) + FilterCategoryFactory.create(
            title = "Task",
            items = customTaskList.map { entity ->
                entity.customEntityName to false
            } as MutableList<Pair<String, Boolean>>,
            isTaskFilter = true
        )).also { filterCategories = it }
    }
    
    /**
     * Turns selected option IDs into display text from the field definition's options, matching on
     * both fieldID and optionID. Only "dropDown" and "checkbox" produce values; any other type
     * gives an empty list. For example, checkbox options A→"Red", B→"Blue" and C→"Green" with
     * selections A and C on the same fieldID yield ["Red", "Green"].
     */
    private fun collectOptionValues(
        customFieldsInput: CustomFieldsInput,
        customFieldViewType: CustomFieldViewType
    ): List<String> {
        val optionValues = mutableListOf<String>()
        for (customFieldsSelectedOptions in customFieldsInput.selectedOptions) {
            when (customFieldViewType.dataType) {
                "dropDown" -> {
                    if (customFieldViewType.fieldID == customFieldsSelectedOptions.fieldID) {
                        customFieldViewType.options.forEach { option ->
                            if (customFieldsSelectedOptions.selectedOption == option.optionID) {
                                optionValues += option.optionValue
                                // For a dropdown, the method returns as soon as one selected
                                // option resolves, so later selections are not read.
                                return optionValues
                            }
                        }
                    }
                    if (customFieldViewType.fieldID == customFieldsSelectedOptions.fieldID) {
                        customFieldViewType.options.forEach { option ->
                            if (customFieldsSelectedOptions.selectedOption == option.optionID) {
                                optionValues += option.optionValue
                            }
                        }
                    }
                }

                "checkbox" -> {
                    if (customFieldViewType.fieldID == customFieldsSelectedOptions.fieldID) {
                        customFieldViewType.options.forEach { option ->
                            if (customFieldsSelectedOptions.selectedOption == option.optionID) {
                                optionValues += option.optionValue
                            }
                        }
                    }
                }
            }
        }
        return optionValues
    }
    
    /**
     * Resolves the client's cat ID through each default field definition named "Category", reusing
     * collectOptionValues so the category's display name, not its ID, is compared with the query.
     * Returns true at the first definition that yields a matching name, and false when
     * customFieldList is null or nothing matches.
     */
    private fun clientCategoryMatches(
        taskClient: Client,
        lowercaseQuery: String
    ): Boolean {
        customFieldList?.forEach { catField ->
            if (catField.isDefault == 1 && catField.fieldName == "Category") {
                // The input built for the client gets a single selected option holding cat, tagged
                // with the client's ID and the definition's fieldID so that collectOptionValues'
                // fieldID check passes. When cat is null, the elvis return makes the whole check
                // false.
                val customFieldsInput = ClientDataRepository.createCustomFieldInput(taskClient, catField).apply {
                    taskClient.cat?.let { selectedCat ->
                        selectedOptions = ArrayList<CustomFieldsSelectedOptions>().apply {
                            val option = CustomFieldsSelectedOptions().apply {
                                fieldID = catField.fieldID
                                id = taskClient.clientID
                                selectedOption = selectedCat
                            }
                            add(option)
                        }
                    } ?: return false
                }

                if (collectOptionValues(customFieldsInput, catField)
                        .any { it.lowercase(Locale.getDefault()).contains(lowercaseQuery) }
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Loads the tasks of the given date range and attaches client info and custom fields to each.
     * @return LiveData of tagged task values
     */
    fun getTasksForDateRange(startDate: String, endDate: String): LiveData<TaggedValue<List<Task>>> {
        // The source LiveData comes from the repository; switchMap reruns the loading block each
        // time the source emits a new task list.
        val rawInput = taskPhotoFormDataRepository.getTasksForDateRangeLD(startDate, endDate)

        return rawInput.switchMap { tasks ->
            liveData(Dispatchers.IO) {
                // EmptyValue is emitted before any loading starts, so observers get a value right
                // away; it is followed by either SimpleValue with the tasks or CodedValue with an
                // error message.
                emit(TaggedValue.EmptyValue())
                try {
                    // coroutineScope waits for every per-task job; if any load throws, the
                    // remaining jobs are cancelled and the exception reaches the catch below.
                    val tasksWithClients = coroutineScope {
                        // Each task gets its own coroutine, inside which client loading and custom
                        // field loading run concurrently on IO. Tasks are mutated in place, and
                        // awaitAll returns them in their original order.
                        tasks.map { task ->
                            async {
                                val clientInfoDeferred = async {
                                    // Client lookup is skipped for a null or empty clientID, which
                                    // leaves clientInfo as it was.
                                    if (!task.clientID.isNullOrEmpty()) {
                                        task.clientInfo = taskPhotoFormDataRepository.getClient(task.clientID)
                                    }
                                }
                                val customFieldsDeferred = async {
                                    task.customFieldsInputList =
                                        taskPhotoFormDataRepository.loadCustomFields(task.taskID)
                                    // applyCustomEntityStage runs after loadCustomFields in the
                                    // same coroutine, so it sees the newly assigned
                                    // customFieldsInputList.
                                    taskPhotoFormDataRepository.applyCustomEntityStage(task)
                                }

                                clientInfoDeferred.await()
                                customFieldsDeferred.await()

                                task
                            }
                        }.awaitAll()
                    }
                    emit(TaggedValue.SimpleValue(tasksWithClients))
                } catch (ex: Exception) {
                    Log.e("TaskViewModel", "Error processing tasks", ex)
                    // A null exception message is reported as "Unknown error".
                    emit(TaggedValue.CodedValue(ex.message ?: "Unknown error"))
                }
            }
        }
    }

}
