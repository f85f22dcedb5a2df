/*
 * Shows the custom task types the employee may start, and turns the chosen one into a new task or
 * an override of an existing task. Selection flows from the adapter callback into the view model,
 * then through the start button or an automatic start when exactly one type is startable. A fresh
 * location fix, an optional work-area check, the entity fetch and an optional client or site
 * search lead to startTaskOrOverride. That method either rewrites an override task from the
 * arguments or, when no active task exists, builds and inserts a new task in startNewTask. The
 * selected metadata, client, client or site field and mandatory fields live in the view model
 * between these asynchronous steps.
 */
package tasklist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import common.DialogUtils
import app.customentity.adapter.TaskMetaDataAdapter
import app.binding.FragmentCustomTaskListBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemCountListener
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.TaskAudit
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityFieldsMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityOptionsMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntitySectionsMetaData
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsInput
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsSelectedOptions
import fenbevia.co.`in`.sensephone.ui3.NewUnoloDashboardMainActivity
import fenbevia.co.`in`.sensephone.ui3.nav_client.ClientSearchActivityV2
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedTaskFragment
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.TaskBaseFragment
import app.util.AppUtils
import app.util.DateFormats
import app.util.TaggedValue
import java.util.ArrayList
import java.util.Date

/**
 * Works as a TaskBaseFragment for location, attendance and task helpers, and as the
 * ItemCountListener handed to the adapter in setUpRecyclerView.
 */
class CustomTaskListFragment2 : TaskBaseFragment(), ItemCountListener {
    /**
     * Inflated in onCreateView before any other setup step, because each of them reads views from
     * it.
     */
    private lateinit var binding: FragmentCustomTaskListBinding2
    /**
     * Assigned in setUpRecyclerView, which onCreateView runs before observeViewModels and
     * setUpClickListeners, since both use the adapter.
     */
    private lateinit var adapter: TaskMetaDataAdapter
    /**
     * Scoped to this fragment, so the selection and fetched fields survive across the callbacks of
     * one start attempt.
     */
    private val viewModel: TaskListViewModel by viewModels()

    /**
     * Is the selection callback given to TaskMetaDataAdapter; being inner, it reaches the
     * fragment's button and view model.
     */
    inner class MetaDataSelectionListener {

        // Enables the start button first, then records the choice that the click handler and
        // pullFreshListener later read back.
        fun onMetaDataSelected(data: CustomEntityMetaData) {
            setStartButtonEnabled(true)
            viewModel.setSelectedMetaData(data)
        }
    }

    /**
     * Receives the fresh location requested by the start button or the single-item auto start, and
     * gates the entity load on the saved work areas.
     */
    private val pullFreshListener = object : PullFreshListener {
        override fun onLocation(freshLocation: Location) {
            val data = viewModel.getSelectedMetaData()
            // The selection is read again here because the location arrives asynchronously after
            // the request.
            if (data == null) {
                DialogUtils.showToast(context, "Custom task isn't selected, please try again.")
                return
            }
            //Let's log the location info here
            //Check if it is cached
            val currentEventLapsedTime = freshLocation.elapsedRealtimeNanos / 1000000
            // Shows how old the fix is: with elapsedRealtime at 8000 ms and the fix at 5000 ms,
            // the age is 3000 ms; it is only logged, not used to reject the fix.
            val age = SystemClock.elapsedRealtime() - currentEventLapsedTime
            AppUtils.logMessage(
                "CustomTaskListFragmentV3",
                "Location fetched for Task lat: " + freshLocation.latitude + " long: " + freshLocation.longitude
                        + " acc: " + freshLocation.accuracy + " ts: " + freshLocation.time + "CurrentEventLapsedTime: " + currentEventLapsedTime + "SystemElapsedRealtime: " + SystemClock.elapsedRealtime() + "Age: " + age,
                activity
            )
            // When the profile has saved forms the fix must fall inside one of its polylines;
            // without them the entity loads with no area check.
            if (AppUtils.hasSavedForms(getAttendanceViewModel().getUserProfile())) {
                //Let's check if you are within allowed radius
                if (AppUtils.isInAnyPolyline(freshLocation, getAttendanceViewModel().getUserProfile())) {
                    loadSelectedEntity(data)
                } else {
                    AppUtils.showMessageResource(
                        activity,
                        R.string.you_are_outside_your_work_area,
                        false
                    )
                }
            } else {
                //If location check isn't required
                loadSelectedEntity(data)
            }
        }
    }

    /**
     * This handles results from the task overview screen. A rescheduled task is forwarded to the host
     * unchanged, and a cancel is reported as RESULT_OK. In both cases the host finishes unless it
     * is the dashboard activity, which stays open.
     */
    private val taskResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == CompletedOrAdminAssignedTaskFragment.RESULT_CODE_TASK_RESCHEDULED) {
            activity?.setResult(result.resultCode, result.data)
            if (activity !is NewUnoloDashboardMainActivity) {
                activity?.finish()
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            activity?.setResult(Activity.RESULT_OK)
            if (activity !is NewUnoloDashboardMainActivity) {
                activity?.finish()
            }
        }
    }

    /**
     * Fetches the full entity for the chosen type and picks one route: launch the client search,
     * launch the site search, or start directly.
     */
    private fun loadSelectedEntity(data: CustomEntityMetaData) {
        // Clears any client from an earlier attempt so that startTaskOrOverride cannot reuse it
        // for this type.
        viewModel.setSelectedClient(null)
        viewModel.getCustomEntity(data.customEntityID).addOnCompleteListener { entityFetch ->
            val entity = if (entityFetch.isSuccessful) entityFetch.result else null
            if (entityFetch.isSuccessful && entity != null) {
                //Check if we need to check for client/site
                val clientField = findClientField(entity)
                storeStageAndAutoIncrFields(entity)
                // Only the first client or site field found by findClientField is considered, and
                // it is stored for onActivityResult and startTaskOrOverride.
                if (clientField != null) {
                    viewModel.setClientOrSiteField(clientField)
                    val context = activity
                        ?: return@addOnCompleteListener
                    // A client field opens the search only when it is both required and selectable
                    // by the employee; otherwise, unless the site branch applies, the task starts
                    // directly without a client.
                    val isClient = clientField.dataType == "client"
                    if (isClient && clientField.isRequired == 1 && clientField.allowClientSelectionByEmployee == 1) {
                        val intent = Intent(
                            context,
                            ClientSearchActivityV2::class.java
                        )
                        intent.putExtra("LastLocation", locationViewModel.lastLocation)
                        intent.putExtra("Type", "Client")
                        // TaskType is true when client geo validation is off, so a
                        // clientGeoValidation of 0 sends true.
                        intent.putExtra("TaskType", clientField.clientGeoValidation == 0)
                        intent.putExtra(
                            "AllowClientModification",
                            clientField.clientModification == 1
                        )
                        intent.putExtra("isFromBaseTaskActivity", true)
                        intent.putExtra(
                            "can_override_client_location",
                            clientField.canOverrideClientLocation == 1
                        )
                        // Request code 123 is the value onActivityResult matches to handle the
                        // chosen client or site.
                        startActivityForResult(intent, 123)
                    } else if (clientField.dataType == "site" && clientField.isRequired == 1) {
                        val intent = Intent(
                            context,
                            ClientSearchActivityV2::class.java
                        )
                        intent.putExtra("LastLocation", locationViewModel.lastLocation)
                        intent.putExtra("Type", "Site")
                        intent.putExtra("TaskType", clientField.siteGeoValidation == 0)
                        intent.putExtra("isFromBaseTaskActivity", true)
                        startActivityForResult(intent, 123)
                    } else {
                        startTaskOrOverride(data)
                    }
                } else {
                    startTaskOrOverride(data)
                }
            } else {
                // Shown both for a failed fetch and for a successful fetch that returned no
                // entity.
                DialogUtils.showAlert(context, "Please try again", null)
            }
        }
    }

    /**
     * Returns the first field, in section order and then field order, whose type is client or
     * site; with no such field it returns null.
     */
    private fun findClientField(data: CustomEntityMetaData): CustomEntityFieldsMetaData? {
        for (section: CustomEntitySectionsMetaData in data.sections) {
            for (field: CustomEntityFieldsMetaData in section.fields) {
                if (field.dataType == "client") {
                    return field
                }
                if (field.dataType == "site") {
                    return field
                }
            }
        }
        return null
    }

    /**
     * Finds a stage field and an autoIncr field and registers them as mandatory fields for
     * startNewTask to prefill.
     */
    private fun storeStageAndAutoIncrFields(data: CustomEntityMetaData) {
        var stageField: CustomEntityFieldsMetaData? = null
        var autoIncrField: CustomEntityFieldsMetaData? = null
        for (section: CustomEntitySectionsMetaData in data.sections) {
            for (field: CustomEntityFieldsMetaData in section.fields) {
                if (field.dataType == "stage") {
                    stageField = field
                } else if (field.dataType == "autoIncr") {
                    autoIncrField = field
                }
                // The scan stops once both kinds are found; until then a later field of the same
                // kind replaces an earlier one, so stage, stage, autoIncr keeps the second stage.
                if (stageField != null && autoIncrField != null) {
                    break
                }
            }
            if (stageField != null && autoIncrField != null) {
                break
            }
        }
        // Either field may be absent, and then only the one that was found is added.
        stageField?.let { viewModel.addMandatoryField(it) }
        autoIncrField?.let { viewModel.addMandatoryField(it) }
    }

    /**
     * Prepares the screen on creation: the button stays disabled until an item is selected, and
     * the list load starts once the adapter exists.
     */
    private fun initFusedLocationClient() {
        setStartButtonEnabled(false)
        // The navigated_for_future_task key marks the future-task flow, which relabels the button
        // and, on click, opens the future task screen instead of starting now.
        if (arguments != null && requireArguments().containsKey("navigated_for_future_task")) {
            binding.startTaskBtn.text = getString(R.string.add_task)
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = "Custom task"
        setUpRecyclerView()
        viewModel.loadCustomTaskList()
    }

    /**
     * Resolves an address for an overridden client location and passes it to saveClientAddress
     * with the given request code.
     */
    private fun reverseGeocodeLocation(
        requestCode: Int,
        client: Client,
        location: Location?,
        data: CustomEntityMetaData
    ) {
        // Without a location, a placeholder text is saved at once in place of a looked-up address.
        if (location == null) {
            saveClientAddress(client, "Fetching address..(needs internet)", requestCode, data)
            return
        }
        // The lookup runs on the IO dispatcher in the view lifecycle scope, so it is cancelled if
        // the view is destroyed, and the result is saved back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val address = AppUtils.getAddressFromLatLng(
                location.latitude, location.longitude, requireActivity()
            )
            withContext(Dispatchers.Main) {
                saveClientAddress(client, address, requestCode, data)
            }
        }
    }

    /**
     * Wires the start button and the search box; the search box filters the adapter's items.
     */
    private fun setUpClickListeners() {
        binding.startTaskBtn.setOnClickListener { view: View? ->
            val data = viewModel.getSelectedMetaData()
            if (data == null) {
                DialogUtils.showToast(context, "No custom task selected")
                return@setOnClickListener
            }

            val bundle = this.arguments
            // In the future-task flow the chosen id is written into the fragment's own arguments
            // bundle, which is then handed to the future task screen.
            if (bundle != null && bundle.containsKey("navigated_for_future_task")) {
                bundle.putString("custom_entity_id", data.customEntityID)
                startFutureTaskActivity(bundle, taskResultLauncher)
            } else {
                // Otherwise attendance is checked first, and only a positive callback requests the
                // fresh location that pullFreshListener consumes.
                checkAttendanceThenCallback(getString(R.string.start_task)) { goAhead: Boolean ->
                    if (goAhead) {
                        //Let's start fetching location
                        pullFreshLocation(pullFreshListener)
                    }
                }
            }
        }

        // Debounces filtering: each change cancels the pending job, so quickly typing "ab" filters
        // only once, for "ab", after 100 ms.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            private var job: Job? = null
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // The job field belongs to this listener object, so only the latest query
                // survives.
                job?.cancel()
                job = lifecycleScope.launch {
                    delay(100L)
                    // A null, empty or all-blank query resets the filter instead of filtering.
                    val trimmedQuery = newText?.trim()
                    if (!trimmedQuery.isNullOrEmpty())
                        adapter.filterItems(trimmedQuery)
                    else
                        adapter.resetFilter()
                }
                return true
            }
        })
    }

    /**
     * Creates and inserts a new non-admin-assigned task and opens the task screen, provided the
     * employee is on duty, has a last location and passes the prerequisite check.
     */
    private fun startNewTask(
        clientInfo: Client?, data: CustomEntityMetaData, fieldID: String?,
        list: List<CustomEntityFieldsMetaData>
    ) {
        // Off duty, only a toast is shown and no task is built.
        if (getAttendanceViewModel().isOnDuty()) {
            if (locationViewModel.lastLocation == null) {
                AppUtils.showLocationUnavailable(requireActivity())
            } else {
                //Check prerequisites before creating a task
                val prereqMessage = getString(R.string.start_a_task)
                // checkPrerequisites decides with the start-a-task message; a false result leaves
                // without creating anything.
                if (checkPrerequisites(prereqMessage)) {
                    //Let's set min details and start the task overview activity
                    val task = Task()
                    task.adminAssigned = 0
                    task.date = DateFormats.DATE_FORMAT.format(Date())
                    task.employeeID = getAttendanceViewModel().getEmployeeId()
                    task.latitude = locationViewModel.lastLocation.latitude
                    task.longitude = locationViewModel.lastLocation.longitude
                    // One timestamp is shared by check-in, last-modified and created times, so all
                    // three are equal on a new task.
                    val currentTimeStamp = System.currentTimeMillis()
                    task.timeCheckedIn = currentTimeStamp
                    task.lastModifiedByEmpID = getAttendanceViewModel().getEmployeeId()
                    task.lastModifiedTs = currentTimeStamp
                    task.createdByEmpID = getAttendanceViewModel().getEmployeeId()
                    task.createdTS = currentTimeStamp
                    task.customEntityID = data.customEntityID
                    task.taskDescription = data.customEntityName
                    //Add client or site selected in input list
                    if (clientInfo != null) {
                        //Mutable list of all custom inputs
                        val customFieldsInputs: MutableList<CustomFieldsInput?> = ArrayList()
                        // Records the chosen client or site as an input against the field id from
                        // the client or site metadata.
                        val customFieldsInput = CustomFieldsInput()
                        customFieldsInput.id = task.taskID
                        customFieldsInput.fieldValue = clientInfo.clientID
                        customFieldsInput.fieldID = fieldID
                        customFieldsInput.isClientOrSiteAssignedByAdmin = false
                        customFieldsInputs.add(customFieldsInput)
                        // An existing non-empty input list is appended to; a null or empty one is
                        // replaced by the single-item list.
                        if (task.customFieldsInputList != null) {
                            if (task.customFieldsInputList.isNotEmpty()) {
                                task.customFieldsInputList.add(customFieldsInput)
                            } else {
                                task.customFieldsInputList = customFieldsInputs
                            }
                        } else {
                            task.customFieldsInputList = customFieldsInputs
                        }
                        task.clientInfo = clientInfo
                    }
                    //Add stage and auto-incr to input list
                    val mandatoryFields = list.ifEmpty {
                        null
                    }
                    // An empty mandatory list was turned into null above, so this loop runs only
                    // when a stage or autoIncr field was found.
                    if (mandatoryFields != null) {
                        for (field: CustomEntityFieldsMetaData in mandatoryFields) {
                            val customFieldsInput = CustomFieldsInput()
                            //Common id
                            customFieldsInput.id = task.taskID
                            customFieldsInput.fieldID = field.fieldID
                            customFieldsInput.isClientOrSiteAssignedByAdmin = false
                            // For a stage field the first option with considerOption == 1 becomes
                            // both the selected option and the task's stage value; with none, the
                            // input is added without a selection.
                            if (field.dataType == "stage") {
                                //Get the first option that is to be considered
                                val option: CustomEntityOptionsMetaData? =
                                    field.options.firstOrNull { it.considerOption == 1 }
                                if (option != null) {
                                    val selectedOptionData =
                                        CustomFieldsSelectedOptions()
                                    selectedOptionData.id = task.taskID
                                    selectedOptionData.fieldID = field.fieldID
                                    selectedOptionData.selectedOption = option.optionID
                                    customFieldsInput.selectedOptions = mutableListOf(
                                        selectedOptionData
                                    )
                                    task.stageOptionValue = option.optionValue
                                }
                            } else if (field.dataType == "autoIncr") {
                                // An autoIncr field gets the default text from resources.
                                customFieldsInput.fieldValue =
                                    getString(R.string.auto_increment_default_value)
                            }
                            val customFieldsInputList = task.customFieldsInputList ?: ArrayList<CustomFieldsInput>()
                            customFieldsInputList.add(customFieldsInput)
                            task.customFieldsInputList = customFieldsInputList
                        }
                    }
                    // Stays null unless the client lookup below is started, and that decides
                    // whether the direct insert at the end runs.
                    var clientAddTask: com.google.android.gms.tasks.Task<*>? = null
                    // With no fragment arguments, a fresh bundle without a clientID takes the
                    // direct insert below.
                    val localBundle = this.arguments ?: Bundle()
                    // override is reset to 0 here, so a later startTaskOrOverride that reads these
                    // arguments takes the non-override path.
                    localBundle.putParcelable("lastLocation", this.locationViewModel.lastLocation)
                    localBundle.putInt("override", 0)
                    // A clientID argument causes the description argument to replace the entity
                    // name and the client to be looked up before the insert.
                    val clientID = localBundle.getString("clientID")
                    if (clientID != null) {
                        task.taskDescription = localBundle.getString("description")
                        val clientTask = clientViewModel.getClient(clientID)
                        // On a successful lookup the task is inserted and opened even when the
                        // client is missing; in that case only an alert is added and clientID
                        // stays unset.
                        clientAddTask = clientTask.addOnSuccessListener { clientObject ->
                            val client = clientObject as Client?
                            if (client != null) {
                                task.clientID = client.clientID
                            } else {
                                DialogUtils.showAlert(
                                    requireContext(),
                                    "Client doesn't exist, please sync",
                                    null
                                )
                            }
                            // An audit entry built from the task is appended before the insert, so
                            // the saved task carries its own creation entry.
                            val taskHistoryList = task.taskAuditList ?: ArrayList<TaskAudit>()
                            taskHistoryList.add(TaskAudit.toTaskHistory(task))
                            task.taskAuditList = taskHistoryList
                            baseTaskViewModel.insertTask(task)
                            this.startCustomTaskActivity(localBundle, null, this.taskResultLauncher)
                        }
                    }
                    // Covers every case without a clientID argument, including absent arguments.
                    if (clientAddTask == null) {
                        val taskHistoryList = task.taskAuditList ?: ArrayList<TaskAudit>()
                        taskHistoryList.add(TaskAudit.toTaskHistory(task))
                        task.taskAuditList = taskHistoryList
                        baseTaskViewModel.insertTask(task)
                        this.startCustomTaskActivity(localBundle, null, this.taskResultLauncher)
                    }
                }
            }
        } else {
            DialogUtils.showToast(activity, getString(R.string.not_on_duty))
        }
    }

    /**
     * Sends the task either to an override of a task passed in the arguments or to a new-task
     * start, with the client taken from the argument or from the view model.
     */
    private fun startTaskOrOverride(
        data: CustomEntityMetaData,
        selectedClient: Client? = null
    ) {
        // These come from loadSelectedEntity and storeStageAndAutoIncrFields and may be null or
        // empty when the entity has no such fields.
        val clientOrSiteData = viewModel.getClientOrSiteField()
        val stageData = viewModel.getMandatoryFields()
        // When called from saveClientAddress or onActivityResult with no argument, the client
        // stored in the view model is used.
        val client = selectedClient ?: viewModel.getSelectedClient()
        val localBundle = this.arguments
        // override == 1 in the arguments selects the override path; startNewTask writes 0 into the
        // same bundle.
        if (localBundle != null && localBundle.getInt("override", 0) == 1) {
            var overrideTask: Task? = null
            // When both keys are present, the end-travel task wins over override_task.
            if (localBundle.containsKey("navigated_from_end_travel")) {
                overrideTask = localBundle.getSerializable("navigated_from_end_travel") as Task?
            } else if (localBundle.containsKey("override_task")) {
                overrideTask = localBundle.getSerializable("override_task") as Task?
            } else {
                DialogUtils.showAlert(
                    context,
                    "There was no task found to override",
                    null
                )
            }
            // When neither key holds a task, only the alert is shown and nothing else happens.
            if (overrideTask != null) {
                overrideTask.customEntityID = data.customEntityID
                overrideTask.taskDescription = data.customEntityName
                // The client input is attached only when both a client or site field and a client
                // exist, and it is appended or replaces the list by the same rule as in
                // startNewTask.
                if (clientOrSiteData != null && client != null) {
                    //Mutable list of all custom inputs
                    val customFieldsInputs: MutableList<CustomFieldsInput?> = ArrayList()
                    val customFieldsInput =
                        CustomFieldsInput()
                    customFieldsInput.id = overrideTask.taskID
                    customFieldsInput.fieldValue = client.clientID
                    customFieldsInput.fieldID = clientOrSiteData.fieldID
                    customFieldsInput.isClientOrSiteAssignedByAdmin = false
                    customFieldsInputs.add(customFieldsInput)
                    if (overrideTask.customFieldsInputList != null) {
                        if (overrideTask.customFieldsInputList.isNotEmpty()) {
                            overrideTask.customFieldsInputList.add(customFieldsInput)
                        } else overrideTask.customFieldsInputList = customFieldsInputs
                    } else overrideTask.customFieldsInputList = customFieldsInputs
                    overrideTask.clientID = client.clientID
                }
                // Mandatory stage and autoIncr fields are not added on this path; the task goes to
                // overrideTaskLocation with the client changes only.
                overrideTaskLocation(overrideTask)
            }
        } else {
            // Location updates are stopped as soon as the active-task query completes, whatever
            // its result.
            baseTaskViewModel.getTaskFuture().addOnCompleteListener { activeTaskFetch ->
                stopLocationUpdates()
                // A successful query with no active task starts the new task; an existing active
                // task is only logged and blocks the start.
                if (activeTaskFetch.isSuccessful) {
                    if (activeTaskFetch.result == null) {
                        AppUtils.logMessage("CustomTaskListFragmentV3",
                            "No active task found, we're good to go",
                            context
                        )
                        startNewTask(client, data, clientOrSiteData?.fieldID, stageData)
                    } else {
                        AppUtils.logMessage("CustomTaskListFragmentV3",
                            "An active task was found-> " + activeTaskFetch.result!!.taskID,
                            context
                        )
                    }
                } else {
                    // A failed query is treated like no active task, so the start goes ahead.
                    AppUtils.logMessage("CustomTaskListFragmentV3",
                        "An error occurred while fetching active task",
                        context
                    )
                    //If fetching active task fails then also proceed further
                    startNewTask(client, data, clientOrSiteData?.fieldID, stageData)
                }
            }
        }
    }

    /**
     * Stores the looked-up address on the overridden client, marks it modified by this employee,
     * selects it and continues the start.
     */
    private fun saveClientAddress(
        client: Client,
        address: String,
        requestCode: Int,
        data: CustomEntityMetaData
    ) {
        // Only request code 4, the one proceedWithClient passes, triggers the save; any other code
        // does nothing.
        if (requestCode == 4) {
            val ts = System.currentTimeMillis()
            client.address = address
            client.lastModifiedByEmpID = getAttendanceViewModel().getEmployeeId()
            client.lastModifiedTs = ts
            viewModel.setSelectedClient(client)
            clientViewModel.setClientFlag(client, false)
            startTaskOrOverride(data)
        }
    }

    /**
     * Renders the loaded list: empty or coded results show the empty view, and a value is filtered
     * to types the employee may start.
     */
    private fun observeViewModels() {
        val liveData = viewModel.getCustomTaskList()
        liveData.observe(
            viewLifecycleOwner
        ) { listTaggedValue ->
            when (listTaggedValue) {
                is TaggedValue.EmptyValue -> {
                }
                is TaggedValue.SimpleValue -> {
                    // A value that is null or empty shows the empty view with the default text and
                    // leaves the adapter untouched.
                    val list =
                        listTaggedValue.value
                    if (list.isNullOrEmpty()) {
                        binding.emptyList.root.visibility =
                            View.VISIBLE
                        binding.emptyList.emptyListTv.text =
                            getString(R.string.list_is_empty)
                    } else {
                        // The list is shown before filtering, so when no type is startable, an
                        // empty list reaches the adapter and the count callback decides what
                        // shows.
                        binding.emptyList.root.visibility = View.INVISIBLE
                        binding.recyclerView.visibility = View.VISIBLE
                        //Need to filter list first by can employee start tasks 1
                        val temporaryList: MutableList<CustomEntityMetaData> =
                            ArrayList()
                        // Keeps only entries with canEmployeeStartTheTask == 1; with inputs
                        // flagged 1, 0, 1 the adapter receives two items.
                        for (i in list.indices) {
                            val data = list[i]
                            if (data.canEmployeeStartTheTask == 1) {
                                temporaryList.add(data)
                            }
                        }
                        // With exactly one startable type it is auto-selected and started without
                        // a click, either into the future-task flow or by requesting a fresh
                        // location.
                        if (temporaryList.size == 1) {
                            viewModel.setSelectedMetaData(temporaryList[0])
                            //Let's auto-start task if only one assignment is there.
                            val bundle = arguments
                            if (bundle != null && bundle.containsKey("navigated_for_future_task")) {
                                // Unlike the click path, this sends a new bundle holding only the
                                // entity id, not the fragment arguments.
                                val futureTaskBundle = Bundle()
                                val data =
                                    viewModel.getSelectedMetaData()
                                futureTaskBundle.putString("custom_entity_id", data?.customEntityID)
                                startFutureTaskActivity(futureTaskBundle, taskResultLauncher)
                            } else {
                                pullFreshLocation(pullFreshListener)
                            }
                        }
                        // Submitted after any auto start has been requested, so the single item
                        // still appears in the list.
                        adapter.submitItems(temporaryList)
                    }
                }
                is TaggedValue.CodedValue -> {
                    // A coded result shows its tag, or the default empty text when the tag is
                    // null.
                    binding.emptyList.root.visibility = View.VISIBLE
                    binding.emptyList.emptyListTv.text =
                        listTaggedValue.tag ?: getString(R.string.list_is_empty)
                }
            }
        }
    }

    /**
     * Must run before observeViewModels and the search listener, because both call the adapter.
     */
    private fun setUpRecyclerView() {
        // The fragment itself is passed as the adapter's second argument, the item count listener.
        adapter = TaskMetaDataAdapter(MetaDataSelectionListener(), this)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
    }

    /**
     * Colours and enables or disables the start button together, so its look matches its state.
     */
    fun setStartButtonEnabled(enabled: Boolean) {
        // Without an attached context the call does nothing and the button keeps its state.
        val context1 = context ?: return
        if(enabled) {
            binding.startTaskBtn.setBackgroundColor(ContextCompat.getColor(context1, R.color.button_blue))
            binding.startTaskBtn.isEnabled = true
        }
        else{
            binding.startTaskBtn.setBackgroundColor(ContextCompat.getColor(context1, R.color.grey_500))
            binding.startTaskBtn.isEnabled =false
        }
    }

    /**
     * Handles the client or site search started with request code 123 and checks the per-day rule
     * before continuing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the search, even with no data, re-enables the start button.
        if (requestCode == 123) {
            setStartButtonEnabled(true)
            // Null data ends here without a message, and nothing further happens.
            if (data != null) {
                val client = data.getSerializableExtra("Client") as Client?
                if (client == null) {
                    DialogUtils.showAlert(context, "Selected client is null", null)
                    return
                }
                val clientOrSiteSelected =
                    viewModel.getClientOrSiteField()
                if (clientOrSiteSelected == null) {
                    DialogUtils.showToast(
                        context,
                        "Client/Site meta data selected should not be null,please try again"
                    )
                    return
                }
                val customTaskSelected = viewModel.getSelectedMetaData()
                if (customTaskSelected == null) {
                    DialogUtils.showToast(
                        context,
                        "Custom task selected should not be null,please try again"
                    )
                    return
                }
                viewModel.setSelectedClient(client)
                // When the field allows one task per client per day, checkInTask is queried for
                // this client and today's formatted date; a true result blocks the start.
                if (clientOrSiteSelected.oneTaskPerClientPerDay == 1) {
                    val todaysDate = DateFormats.DATE_FORMAT.format(Date())
                    baseTaskViewModel.checkInTask(client.clientID, todaysDate, null)
                        .addOnCompleteListener { checkResult ->
                            if (!checkResult.isSuccessful) {
                                DialogUtils.showWarning(context, checkResult.exception)
                                return@addOnCompleteListener
                            }
                            // An unsuccessful check shows the exception as a warning above and
                            // does not continue.
                            if (checkResult.result) {
                                AppUtils.showMessageDialog(
                                    requireActivity(),
                                    "You can only create one task against each client every day",
                                    false
                                )
                            } else {
                                proceedWithClient(
                                    client,
                                    customTaskSelected,
                                    clientOrSiteSelected
                                )
                            }
                        }
                } else {
                    proceedWithClient(client, customTaskSelected, clientOrSiteSelected)
                }
            }
        }
    }

    /**
     * Decides whether a client's stored location must be compared with the live location before
     * the start continues.
     */
    private fun proceedWithClient(
        client: Client, data: CustomEntityMetaData,
        clientOrSite: CustomEntityFieldsMetaData
    ) {
        // The check applies only when the client can be overridden and the field has client geo
        // validation on; otherwise the start continues directly.
        val clientOverridesNeeded = client.canOverride == 1 && clientOrSite.clientGeoValidation == 1
        //The user may override the client location, so validate the distance between the client location and the live
        //location
        if (clientOverridesNeeded) {
            // The last known location stands in for the live position in both the geofence check
            // and any override.
            val liveLocation = locationViewModel.lastLocation
            val isWithinRadius = AppUtils.isWithinGeofence(
                client.latitude,
                client.longitude,
                liveLocation.latitude,
                liveLocation.longitude,
                getAttendanceViewModel().getUserProfile(),
                client
            )
            // The title shows the "tgr" preference, defaulting to 250. This is the radius used in
            // the dialog text, and it may differ from what isWithinGeofence actually applied.
            val distance = getAttendanceViewModel().getUserProfile().getFloat("tgr", 250f)
            // Outside the geofence the employee must confirm the override; inside it the start
            // goes ahead silently.
            if (!isWithinRadius) {
                val context = activity ?: return
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.client_is_more_than) + " " + distance + " " + getString(R.string.meters_away))
                    .setMessage(R.string.override_client_message).setCancelable(false)
                    .setPositiveButton(R.string.yes) { di: DialogInterface?, i: Int ->
                        //Start overriding client location with live location
                        client.canOverride = 0
                        // The original coordinates are kept in origLat and origLon before the live
                        // ones replace them, and canOverride is set to 0 just above.
                        client.origLat = client.latitude
                        client.origLon = client.longitude
                        client.latitude = liveLocation.latitude
                        client.longitude = liveLocation.longitude
                        // Request code 4 makes saveClientAddress store the address and call
                        // startTaskOrOverride, which then picks up the client it selected.
                        reverseGeocodeLocation(4, client, liveLocation, data)
                        di?.dismiss()
                    }.setNegativeButton(R.string.cancel) { dialog1: DialogInterface?, i: Int ->
                        dialog1?.dismiss()
                        // Cancelling clears the selected client, so no later step reuses it.
                        viewModel.setSelectedClient(null)
                    }.show()
            } else {
                //Proceed without showing message as within range
                startTaskOrOverride(data)
            }
        } else startTaskOrOverride(data)
    }

    /**
     * The order matters: the binding exists before setup, the adapter before the observer, and the
     * observer before the click listeners.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentCustomTaskListBinding2.inflate(inflater)
        activity?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
        // Also starts the list load, whose result the observer registered next renders.
        initFusedLocationClient()
        observeViewModels()
        setUpClickListeners()
        return binding.root
    }

    /**
     * Shows the empty view when the given count is zero and the list otherwise.
     */
    override fun onItemCountChanged(itemCount: Int) {
        if (itemCount == 0) {
            binding.recyclerView.visibility = View.INVISIBLE
            binding.emptyList.root.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyList.root.visibility = View.INVISIBLE
        }
    }

    companion object
}
