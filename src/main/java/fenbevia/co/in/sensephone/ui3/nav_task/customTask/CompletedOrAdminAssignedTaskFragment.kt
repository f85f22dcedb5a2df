/*
 * Shows one task's details and runs the flow that starts or resumes it. loadTask reads the task
 * named in the arguments, binds its date, time and client or address, then loads the custom entity
 * metadata to fill the field list, set button and menu visibility, and watch the last location.
 * Starting goes through an attendance check, an optional work-area check, fetchCustomEntity, an
 * optional client or site search and geofence override, beginTask for a location, and finally
 * startTask, which saves the task and opens the task activity. The steps share state through
 * taskViewModel (task, fieldsMetaData, client, entityMetaData) and locationViewModel.lastLocation,
 * so each step reads what an earlier one stored.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_task.customTask

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import common.DialogUtils
import app.binding.CompletedTaskFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.format.DateFormats
import app.ui.dialogs.TaskRescheduleDialog
import app.customentity.adapter.TaskFieldsAdapter
import app.util.AppUtils
import util.DateUtils
import forms.CompletedForm
import spans.SpannableTextBuilder
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.HostActivity
import fenbevia.co.`in`.sensephone.common.dralaFen.DralaFenActivity
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.LastLocation
import fenbevia.co.`in`.sensephone.model.Order
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.TaskAudit
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityFieldsMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntitySectionsMetaData
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsInput
import fenbevia.co.`in`.sensephone.ui3.NewUnoloDashboardMainActivity
import fenbevia.co.`in`.sensephone.ui3.nav_client.ClientSearchActivityV2
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.text.ParseException

/**
 * Detail screen for a completed or admin-assigned task. The task ID must be in the fragment
 * arguments under ARG_TASK_ID; if it is missing, only a toast is shown and nothing is loaded or
 * bound.
 */
class CompletedOrAdminAssignedTaskFragment : TaskBaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     * Async callbacks check isAdded, context or view before they touch it.
     */
    private lateinit var binding: CompletedTaskFragmentBinding

    /**
     * Fragment-scoped view model holding the loaded task, the chosen client or site field
     * metadata, the picked client and the entity metadata, which the async callbacks below hand to
     * one another.
     */
    private val taskViewModel by viewModels<CustomTaskViewModel>()

    /**
     * Passed to TaskRescheduleDialog by the reschedule button; the dialog's chosen date and start
     * and end times go straight to rescheduleTask, which rejects a null date or a zero time.
     */
    private var dateTimeChangeListener = TaskRescheduleDialog.OnRescheduleListener { date, startTime, endTime ->
        rescheduleTask(date, startTime, endTime)
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires; overrideAndStart and startTask launch through
     * it, and every result goes to onActivityResultCallback.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultCallback(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * There are three failure paths, each of which shows a toast and leaves the views empty: no
     * arguments, no ARG_TASK_ID key, or an empty ID; only a non-empty ID reaches loadTask.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            if (!args.containsKey(ARG_TASK_ID)) {
                DialogUtils.showToast(context, "No taskID found via arguments")
                return
            }

            // The "" default also covers a key that is present but holds null, so both cases reach
            // the same emptiness check; for example, arguments holding arg_task_id = "" produce
            // the second toast.
            val taskID = args.getString(ARG_TASK_ID, "")
            if (taskID.isNotEmpty()) {
                loadTask(taskID)
            } else {
                DialogUtils.showToast(context, "taskID was not found while handling args")
            }
        } else {
            DialogUtils.showToast(context, "No task arguments found")
        }
    }

    /**
     * The click listeners are wired before any task loads; each handler reads taskViewModel.task
     * at click time, so it acts on whatever loadTask stored most recently.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CompletedTaskFragmentBinding.inflate(inflater, container, false)
        setupClickListeners()
        return binding.getRoot()
    }

    /**
     * Called after the client search returns. The geofence check runs only when the client still
     * has canOverride 1 and the stored field requires client geo validation; otherwise the client
     * is used as is. The !! relies on onActivityResult having already rejected a null
     * fieldsMetaData.
     */
    private fun handleClientSelected(client: Client) {
        val fieldsMetaData = taskViewModel.fieldsMetaData

        if (client.canOverride == 1 && fieldsMetaData!!.clientGeoValidation == 1) {
            checkClientDistance(client)
        } else {
            proceedWithClient(client)
        }
    }

    /**
     * hasPermission is the allowManualLocation flag computed in setupCustomEntity. Binding the
     * provider to viewLifecycleOwner at STARTED makes the menu appear while the view is started
     * and removes it when the view is destroyed.
     */
    private fun addTaskMenu(task: Task, hasPermission: Boolean) {
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.completed_task_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // Edit is visible in two cases: a task with adminAssigned 0 that was never checked
                // in or out, or a task that is checked in and out, not on hold, and has
                // permission. For example, adminAssigned 1 with both times 0 hides it.
                // onMenuItemSelected repeats the same two tests to pick the screen.
                val showEditOption = (task.adminAssigned == 0
                        && task.timeCheckedIn == 0L
                        && task.timeCheckedOut == 0L)
                        || (task.holdOrReschedule != 1
                        && task.timeCheckedIn != 0L
                        && task.timeCheckedOut != 0L
                        && hasPermission)

                menu.findItem(R.id.action_edit).setVisible(showEditOption)
                menu.findItem(R.id.action_history).setVisible(true)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_edit -> {
                        if (task.adminAssigned == 0
                            && task.timeCheckedIn == 0L
                            && task.timeCheckedOut == 0L
                        ) {
                            // First case: the task ID goes under "futureTask" through
                            // resultLauncher, not activityResultLauncher, so
                            // onActivityResultCallback does not see this result.
                            val bundle = Bundle()
                            bundle.putString("futureTask", task.taskID)
                            startFutureTaskActivity(bundle, resultLauncher)
                        } else if (task.holdOrReschedule != 1
                            && task.timeCheckedIn != 0L
                            && task.timeCheckedOut != 0L
                            && hasPermission
                        ) {
                            // Second case: CustomTaskActivity gets the ID under "completedTask";
                            // it reads taskViewModel.task, which loadTask set from the same result
                            // as the captured task.
                            val intent = Intent(context, CustomTaskActivity::class.java)
                            intent.putExtra(
                                "completedTask",
                                taskViewModel.task.taskID
                            )
                            resultLauncher.launch(intent)
                        } else {
                            DialogUtils.showToast(context, "Should not come at this block.")
                        }
                        true
                    }

                    R.id.action_history -> {
                        // History needs a connection. Returning false reports the item as not
                        // handled and opens nothing.
                        if (!AppUtils.isNetworkConnected(context)) {
                            DialogUtils.showToast(
                                context,
                                getString(R.string.please_check_your_internet)
                            )
                            return false
                        }
                        val intent = Intent(activity, DralaFenActivity::class.java)
                        intent.putExtra("open_task_history_screen", task.taskID)
                        startActivity(intent)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    /**
     * Flattens all sections in order, dropping metaLocation fields, and indexes the saved inputs
     * by field ID, so a later input with a duplicate fieldID replaces an earlier one. A null input
     * list gives an empty map, and the adapter receives the fields with no values.
     */
    private fun populateCustomFields(
        customFields: List<CustomFieldsInput>?,
        sections: List<CustomEntitySectionsMetaData>
    ) {
        val list: MutableList<CustomEntityFieldsMetaData> = ArrayList()
        for (section in sections) {
            val fieldsList: MutableList<CustomEntityFieldsMetaData> = ArrayList()
            for (field in section.fields) {
                if (field.dataType != "metaLocation") {
                    fieldsList.add(field)
                }
            }
            list.addAll(fieldsList)
        }

        val fieldsWithValues = HashMap<String, CustomFieldsInput>()

        if (customFields != null) for (customFieldsInput: CustomFieldsInput in customFields) {
            val fieldID = customFieldsInput.fieldID
            fieldsWithValues[fieldID] = customFieldsInput
        }

        // Falls back to an empty name when the task has no client info.
        val clientName = if (taskViewModel.task.clientInfo?.clientName != null)
            taskViewModel.task.clientInfo!!.clientName
        else
            ""

        // TaskActionListener gives the adapter its handlers for opening a completed form or an
        // order from a row.
        val fieldsAdapter = TaskFieldsAdapter(
            activity,
            clientName,
            taskViewModel.taskRepository,
            taskViewModel.orderRepository,
            TaskActionListener(),
            AppUtils.getCurrencyPrefix(context)
        )

        // A new layout manager and adapter are created on each call, so a repeated call replaces
        // the previous list instead of updating it.
        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.setLayoutManager(lm)
        binding.recyclerView.setAdapter(fieldsAdapter)

        fieldsAdapter.setData(list, fieldsWithValues)
    }

    /**
     * Declared inner so its handlers can reach the fragment's activity and locationViewModel;
     * implements the item-action interface declared in CompletedOrAdminAssignedCustomTaskFragment.
     */
    inner class TaskActionListener : CompletedOrAdminAssignedCustomTaskFragment.ItemActions {
        override fun viewForm(completedForm: CompletedForm?) {
            // buildCompletedFormIntent can return null, in which case the tap does nothing.
            val intent = AppUtils.buildCompletedFormIntent(
                activity, completedForm,
                locationViewModel.lastLocation, false
            )
            if (intent != null) startActivity(intent)
        }

        override fun viewOrder(order: Order?) {
            val intent = Intent(activity, HostActivity::class.java)
            // A null order still starts HostActivity, with a null "orderID" extra.
            intent.putExtra("orderID", order?.orderID)
            intent.putExtra("openReadOnlyOrderScreen", true)
            startActivity(intent)
        }
    }

    /**
     * Picks what to show, in this order: the client name when client info exists; nothing when the
     * task has coordinates 0,0; otherwise the stored task address.
     */
    private fun bindClientInfo(task: Task) {
        if (task.clientInfo != null) {
            binding.proprietorText.setVisibility(View.VISIBLE)
            binding.proprietorText.setText(task.clientInfo!!.clientName)
            // Clients whose employeeID equals SITE_EMPLOYEE_ID get the site icon; all others get
            // the client icon.
            if (task.clientInfo!!.employeeID == SITE_EMPLOYEE_ID) {
                AppUtils.applyDrawables(
                    binding.proprietorText, R.drawable.ic_task_site, 0,
                    0, 0
                )
            } else {
                AppUtils.applyDrawables(
                    binding.proprietorText, R.drawable.ic_task_client, 0,
                    0, 0
                )
            }
        } else if (task.latitude == 0.0 && task.longitude == 0.0) {
            binding.proprietorText.setVisibility(View.GONE)
        } else {
            bindAddress(binding.proprietorText, task.taskAddress)
        }
    }

    private fun bindAddress(view: MaterialTextView, address: String?) {
        // The placeholder text is the same string saveClientAddress stores when there is no
        // location to geocode, so it is treated like an empty address and hidden.
        if (address == null || address == "" || ("Fetching address..(needs internet)" == address)) {
            view.setVisibility(View.GONE)
        } else {
            view.setText(address)
            view.setVisibility(View.VISIBLE)
            AppUtils.applyDrawables(view, R.drawable.ic_task_location, 0, 0, 0)
        }
    }

    /**
     * Builds two texts: the date line, and a time line that starts as a "not started" message
     * chosen by adminAssigned and is replaced whenever usable times exist.
     */
    private fun bindTaskTimes(task: Task) {
        var timeBuilder: SpannableTextBuilder?

        if (task.adminAssigned == 1) {
            timeBuilder = SpannableTextBuilder(context?.getString(R.string.assigned_task_not_started_yet))
        } else {
            timeBuilder = SpannableTextBuilder(context?.getString(R.string.not_yet_started))
        }

        // date
        var dateText: String?
        try {
            // Parses the ISO date and reformats it as day, month and year. If the end date
            // differs, the line becomes "start - end". Any parse failure swaps the whole date line
            // for the not_yet_started string.
            val date = DateFormats.DATE_ISO.parse(task.date)
            dateText = DateFormats.DAY_MONTH_YEAR_COMMA.format(date)
            if (task.endDate != null && task.date != task.endDate) {
                dateText += " - " + DateFormats.DAY_MONTH_YEAR_COMMA
                    .format(DateFormats.DATE_ISO.parse(task.endDate))
            }
        } catch (e: Exception) {
            AppUtils.logMessage("CompletedCustomTaskFrag", "Date parse exception in $task", activity)
            dateText = getString(R.string.not_yet_started)
        }

        //
        // time
        //

        if (task.timeCheckedIn != 0L && task.timeCheckedOut != 0L) {
            // Checked in and out: the line shows the actual check-in and check-out clock times in
            // bold, converted from epoch milliseconds in the device's default zone.
            val checkinTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(task.timeCheckedIn),
                ZoneId.systemDefault()
            )

            val checkoutTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(task.timeCheckedOut),
                ZoneId.systemDefault()
            )

            val checkinFormatted = DateFormats.TIME_12H.format(checkinTime)
            val checkoutFormatted = DateFormats.TIME_12H.format(checkoutTime)
            timeBuilder = SpannableTextBuilder()
                .append(checkinFormatted, StyleSpan(Typeface.BOLD))
                .append(" ")
                .append("-")
                .append(" ")
                .append(checkoutFormatted, StyleSpan(Typeface.BOLD))
        } else if (task.timeCheckedIn == 0L) { //user has not checked in yet

            // Not yet checked in: a start time alone shows one bold time, and a start plus end
            // shows a range. A task checked in but not out matches neither branch and keeps the
            // default message.
            if (task.startTime != 0L && task.endTime == 0L) {
                timeBuilder = SpannableTextBuilder()
                    .append(
                        DateFormats.TIME_12H.format(
                            LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(task.startTime),
                                ZoneId.systemDefault()
                            )
                        ),
                        StyleSpan(Typeface.BOLD)
                    )
            } else if (task.startTime != 0L && task.endTime != 0L) {
                // These two values are only used for the day difference below; the displayed
                // strings are formatted separately from the same milliseconds.
                val startTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(task.startTime),
                    ZoneId.systemDefault()
                )

                val endTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(task.endTime),
                    ZoneId.systemDefault()
                )

                val startTimeFormatted = DateFormats.TIME_12H.format(
                    LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(task.startTime),
                        ZoneId.systemDefault()
                    )
                )

                // When start equals end, a single time is shown without bold styling.
                if (task.startTime == task.endTime) {
                    timeBuilder = SpannableTextBuilder(startTimeFormatted)
                } else {
                    val endTimeFormatted = DateFormats.TIME_12H.format(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(task.endTime),
                            ZoneId.systemDefault()
                        )
                    )

                    timeBuilder = SpannableTextBuilder()
                        .append(startTimeFormatted, StyleSpan(Typeface.BOLD))
                        .append(" ")
                        .append("-")
                        .append(" ")
                        .append(endTimeFormatted, StyleSpan(Typeface.BOLD))
                }

                // DAYS.between counts whole 24-hour periods, not calendar days. For example, 22:00
                // to 01:00 the next day is 3 hours, gives 0 and adds no suffix, while 22:00 to
                // 23:00 the next day gives 1 and appends " +1 Day".
                val daysBetween = ChronoUnit.DAYS.between(startTime, endTime)
                if (daysBetween == 1L) {
                    timeBuilder.append(" +1 Day")
                } else if (daysBetween >= 2) {
                    timeBuilder.append(" +").append(daysBetween.toString()).append(" days")
                }
            }
        }

        binding.dateText.setText(dateText)
        binding.timeText.setText(timeBuilder)
    }

    /**
     * Handles only the client or site search that fetchCustomEntity starts with
     * REQUEST_NEW_CLIENT_ON_START. The result code is not checked; a non-null intent is enough.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_NEW_CLIENT_ON_START && data != null) {
            // The search screen returns the picked Client serialized under the "Client" extra.
            val selectedClient = data.getSerializableExtra("Client") as Client?

            if (selectedClient == null) {
                DialogUtils.showError(context, "Selected client is null", null)
                return
            }

            val clientOrSiteFieldsMetaData = taskViewModel.fieldsMetaData

            if (clientOrSiteFieldsMetaData == null) {
                DialogUtils.showToast(
                    context,
                    "Client/Site meta data selected should not be null,please try again"
                )
                return
            }

            // The client is stored before the once-per-day check, so it stays in the view model
            // even when that check rejects it.
            taskViewModel.client = selectedClient

            // When the field allows one task per client per day, checkInTask is asked, with
            // today's ISO date and this task's ID, whether another task already exists; true shows
            // a message and stops the start flow.
            if (clientOrSiteFieldsMetaData.oneTaskPerClientPerDay == 1) {
                val todayDate = DateUtils.DATE_ISO.format(Date())
                val clientID = selectedClient.clientID
                val taskID = taskViewModel.task.taskID

                baseTaskViewModel.checkInTask(clientID, todayDate, taskID)
                    .addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            DialogUtils.showWarning(context, task.exception)
                            return@addOnCompleteListener
                        }
                        val exists = task.result
                        if (exists) {
                            AppUtils.showMessageDialog(
                                requireActivity(),
                                "You can only create one task against each client every day",
                                false
                            )
                        } else {
                            handleClientSelected(selectedClient)
                        }
                    }
            } else {
                handleClientSelected(selectedClient)
            }
        }
    }

    /**
     * Runs each time the entity metadata loads. It sets the reschedule button, derives the
     * location rules from the fields, installs the menu, sets button visibility from the check-in
     * state and starts observing location.
     */
    private fun setupCustomEntity(task: Task, customEntity: CustomEntityMetaData) {
        updateRescheduleButton(task, customEntity)

        val sections = customEntity.sections

        //<editor-fold desc="Location verification stuff">
        val allFields: MutableList<CustomEntityFieldsMetaData> = ArrayList()

        for (section in sections) {
            allFields.addAll(section.fields)
        }

        // Location defaults: checking is on and the radius is 200 meters. A later client or site
        // field overwrites verifyLocation, so the last such field in section order wins.
        var verifyLocation = true
        var allowManualLocation = false
        var radius = 200

        // Any field with editAfterSubmit 1 turns on manual location. For example, fields [client
        // with clientGeoValidation 0, metaLocation with radius 500] give verifyLocation false and
        // radius 500; a later metaLocation field would again overwrite the radius.
        for (meta in allFields) {
            if (meta.editAfterSubmit == 1) {
                allowManualLocation = true
            }

            val dataType = meta.dataType

            if (dataType == null) {
                continue
            }

            if (dataType == "client") {
                verifyLocation = meta.clientGeoValidation == 1
            } else if (dataType == "site") {
                verifyLocation = meta.siteGeoValidation == 1
            } else if (dataType == "metaLocation") {
                radius = meta.metaLocationGeoValidationRadius
            }
        }

        addTaskMenu(task, allowManualLocation)
        //</editor-fold>

        val timeCheckedIn = task.timeCheckedIn
        // A finished task hides start and override and shows follow-up, except for the entity
        // named "Check-In Task". If it is on hold, start becomes a resume button and follow-up is
        // hidden. Any unfinished task shows start and hides follow-up.
        if (timeCheckedIn != 0L && task.timeCheckedOut != 0L) {
            binding.startTaskButton.setVisibility(View.GONE)
            binding.overrideLocationButton.setVisibility(View.GONE)

            if (customEntity.customEntityName == "Check-In Task") {
                binding.followUpButton.setVisibility(View.GONE)
            } else {
                binding.followUpButton.setVisibility(View.VISIBLE)
            }

            if (task.holdOrReschedule == 1) {
                binding.startTaskButton.setVisibility(View.VISIBLE)
                binding.startTaskButton.setText(R.string.resume_task)
                binding.followUpButton.setVisibility(View.GONE)
            }
        } else {
            binding.followUpButton.setVisibility(View.GONE)
            binding.startTaskButton.setVisibility(View.VISIBLE)
        }

        //
        //location stuff
        //
        locationViewModel.getLastLocationLive().observe(
            viewLifecycleOwner
        ) { location: LastLocation? ->
            if (isAdded && context != null && location != null) {
                // Each emission replaces locationViewModel.lastLocation, which the start flow, the
                // override bundle and the client geofence check all read. The position check
                // reruns only when verifyLocation was true at setup, using the radius captured
                // then.
                val loc = Location("")
                loc.latitude = location.lat
                loc.longitude = location.lon

                locationViewModel.lastLocation = loc

                if (verifyLocation) {
                    updateLocationStatus(radius, allowManualLocation)
                }
            }
        }
    }

    /**
     * Last step before a client is chosen. Three outcomes continue without a search through
     * proceedWithClient(null): no client or site field, a field already holding a value, or a
     * field that is not required. A required client or site field opens ClientSearchActivityV2
     * instead.
     */
    private fun fetchCustomEntity(customEntityID: String?) {
        taskViewModel.loadEntityMetaData(customEntityID)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    DialogUtils.showToast(context, "getCustomEntity() failed. Please try again")
                    return@addOnCompleteListener
                }

                val result = task.result
                if (result == null) {
                    DialogUtils.showToast(context, "result was null. Please try again.")
                    return@addOnCompleteListener
                }

                // Uses the first client or site field in section order.
                val clientOrSiteFieldsMetaData = findClientOrSiteField(result)

                if (clientOrSiteFieldsMetaData == null) {
                    proceedWithClient(null)
                    return@addOnCompleteListener
                }

                // Stored here so onActivityResult, handleClientSelected and proceedWithClient can
                // use it later; its fieldID becomes the ID of the input that startTask adds.
                taskViewModel.fieldsMetaData = clientOrSiteFieldsMetaData

                //<editor-fold desc="Check if task is already linked">
                val fields = taskViewModel.task.customFieldsInputList
                // The task counts as linked when any saved input has this field's ID and a
                // non-blank value.
                var clientOrSiteAlreadyLinked = false
                for (field in fields.orEmpty()) {
                    if (field.fieldID == clientOrSiteFieldsMetaData.fieldID
                        && (field.fieldValue != null)
                        && field.fieldValue.isNotBlank()
                    ) {
                        clientOrSiteAlreadyLinked = true
                        break
                    }
                }

                if (clientOrSiteAlreadyLinked) {
                    proceedWithClient(null)
                    return@addOnCompleteListener
                }
                //</editor-fold>

                // if not required, don't show activity
                if (clientOrSiteFieldsMetaData.isRequired == 0) {
                    proceedWithClient(null)
                    return@addOnCompleteListener
                }

                val dataType = clientOrSiteFieldsMetaData.dataType

                if (dataType == "client") {
                    if (clientOrSiteFieldsMetaData.isRequired == 1) {
                        val intent = Intent(
                            requireActivity(),
                            ClientSearchActivityV2::class.java
                        )
                        // "TaskType" is true when geo validation is off for the field. The client
                        // path also passes modification and location-override flags, which the
                        // site path does not send.
                        intent.putExtra("LastLocation", locationViewModel.lastLocation)
                        intent.putExtra("Type", "Client")
                        intent.putExtra(
                            "TaskType",
                            clientOrSiteFieldsMetaData.clientGeoValidation == 0
                        )
                        intent.putExtra(
                            "AllowClientModification",
                            clientOrSiteFieldsMetaData.clientModification == 1
                        )
                        intent.putExtra(
                            "can_override_client_location",
                            clientOrSiteFieldsMetaData.canOverrideClientLocation == 1
                        )
                        intent.putExtra("isFromBaseTaskActivity", true)
                        // The picked client comes back through onActivityResult under this request
                        // code.
                        startActivityForResult(intent, REQUEST_NEW_CLIENT_ON_START)
                    }
                } else if (dataType == "site") {
                    if (clientOrSiteFieldsMetaData.isRequired == 1) {
                        val intent = Intent(
                            requireActivity(),
                            ClientSearchActivityV2::class.java
                        )
                        intent.putExtra("LastLocation", locationViewModel.lastLocation)
                        intent.putExtra(
                            "Type",
                            "Site"
                        )
                        intent.putExtra(
                            "TaskType",
                            clientOrSiteFieldsMetaData.siteGeoValidation == 0
                        )
                        intent.putExtra(
                            "isFromBaseTaskActivity",
                            true
                        )
                        startActivityForResult(intent, REQUEST_NEW_CLIENT_ON_START)
                    }
                }
            }
    }

    /**
     * When AppUtils.hasSavedForms returns true for the user profile, the last location must lie
     * inside one of the profile's polylines before the flow continues; otherwise the work-area
     * message is shown. Both passing branches fetch the task's entity metadata.
     */
    private fun checkWorkAreaAndStart() {
        if (AppUtils.hasSavedForms(getAttendanceViewModel().getUserProfile())) {
            val isInRegion = AppUtils
                .isInAnyPolyline(locationViewModel.lastLocation, getAttendanceViewModel().getUserProfile())

            if (isInRegion) {
                val customEntityID = taskViewModel.task.customEntityID
                fetchCustomEntity(customEntityID)
            } else {
                AppUtils.showMessageResource(
                    requireActivity(),
                    R.string.you_are_outside_your_work_area,
                    false
                )
            }
        } else {
            val customEntityID = taskViewModel.task.customEntityID
            fetchCustomEntity(customEntityID)
        }
    }

    /**
     * Start, override, reschedule and follow-up handlers. Start and override both go through
     * checkAttendanceThenCallback and continue only when its callback reports true.
     */
    private fun setupClickListeners() {
        binding.startTaskButton.setOnClickListener {
            val task = taskViewModel.task

            // Task is currently on-hold (paused), user wants to resume it
            if (task.holdOrReschedule == 1) {
                // Resuming an on-hold task skips the isTaskActiveToday test and goes straight to
                // the work-area check.
                checkAttendanceThenCallback(getString(R.string.start_a_task)) { isUnoloMarked: Boolean ->
                    if (isUnoloMarked) {
                        checkWorkAreaAndStart()
                    }
                }

                return@setOnClickListener
            }

            // Starting a task that is not on hold requires isTaskActiveToday; the callback also
            // checks that the fragment is still attached before continuing.
            if (!AppUtils.isTaskActiveToday(task!!)) {
                AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false)
            } else {
                checkAttendanceThenCallback(getString(R.string.start_a_task)) { isUnoloMarked ->
                    if (isAdded && context != null) {
                        if (isUnoloMarked) {
                            checkWorkAreaAndStart()
                        }
                    }
                }
            }
        }

        // The override path bypasses checkWorkAreaAndStart and the client selection, and hands the
        // task to overrideAndStart once attendance is confirmed.
        binding.overrideLocationButton.setOnClickListener {
            val task = taskViewModel.task
            checkAttendanceThenCallback(getString(R.string.start_a_task)) { isUnoloMarked: Boolean ->
                if (isUnoloMarked) {
                    overrideAndStart(task)
                }
            }
        }

        // The dialog receives the whole task serialized under "Task"; its choice returns through
        // dateTimeChangeListener.
        binding.rescheduleButton.setOnClickListener { v: View? ->
            val rescheduleDialog = TaskRescheduleDialog()
            rescheduleDialog.setListener(dateTimeChangeListener)
            val args = Bundle()
            args.putSerializable("Task", taskViewModel.task)
            rescheduleDialog.setArguments(args)
            rescheduleDialog.show(childFragmentManager, "CompletedCustomTaskFrag")
        }

        // Follow-up opens FutureTaskActivity with this task's ID under "completedTask", through
        // resultLauncher.
        binding.followUpButton.setOnClickListener {
            val intent = Intent(context, FutureTaskActivity::class.java)
            intent.putExtra("completedTask", taskViewModel.task.taskID)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Sends the last location, the task and override 1 to overrideTaskLocation; startTask sends
     * override 0 through the same launcher, which is how the two start paths differ downstream.
     */
    private fun overrideAndStart(task: Task?) {
        if (!AppUtils.isTaskActiveToday(task!!)) {
            AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false)
        } else {
            AppUtils.logMessage("CompletedCustomTaskFrag", "Override button pressed", context)
            val bundle = Bundle()
            bundle.putParcelable("lastLocation", locationViewModel.lastLocation)
            bundle.putInt("override", 1)
            bundle.putSerializable("override_task", task)

            overrideTaskLocation(task, bundle, activityResultLauncher)
        }
    }

    /**
     * Applies only before check-in and only when both task coordinates are non-zero. For example,
     * latitude 0.0 with longitude 12.3 skips the check. Outside the radius it shows travel, hides
     * start and shows override when canOverrideTask allows it; inside it shows start and hides
     * travel and override.
     */
    private fun updateLocationStatus(radius: Int, allowManualLocation: Boolean) {
        val task = taskViewModel.task
        val location = locationViewModel.lastLocation
        if (task.timeCheckedIn == 0L && task.timeCheckedOut == 0L && task.latitude != 0.0 && task.longitude != 0.0) { // Do location check or not
            // Do location check
            val isInside = AppUtils.isWithinRadiusAt(
                location.latitude,
                location.longitude,
                task.latitude,
                task.longitude,
                task.clientInfo,
                radius
            )

            if (!isInside) {
                AppUtils.logMessage(
                    "CompletedCustomTaskFrag",
                    "Not inside location for task",
                    requireContext()
                )

                binding.travelButton.setVisibility(View.VISIBLE)
                // The listener captures the location from this call; each new location emission
                // re-runs this and replaces it.
                binding.travelButton.setOnClickListener { v: View? ->
                    AppUtils.openDirections(
                        location,
                        task.latitude,
                        task.longitude,
                        activity
                    )
                }

                binding.startTaskButton.setVisibility(View.GONE)
                if (AppUtils.canOverrideTask(task, allowManualLocation)) {
                    AppUtils.logMessage(
                        "CompletedCustomTaskFrag",
                        "Override location allowed",
                        requireContext()
                    )
                    binding.overrideLocationButton.setVisibility(View.VISIBLE)
                } else {
                    AppUtils.logMessage(
                        "CompletedCustomTaskFrag",
                        "Override location not allowed",
                        requireContext()
                    )
                    binding.overrideLocationButton.setVisibility(View.GONE)
                }
            } else {
                AppUtils.logMessage(
                    "CompletedCustomTaskFrag",
                    "Inside location for task",
                    requireContext()
                )

                binding.startTaskButton.setText(R.string.start_task)
                binding.startTaskButton.setVisibility(View.VISIBLE)
                binding.travelButton.setVisibility(View.GONE)
                binding.overrideLocationButton.setVisibility(View.GONE)
            }
        } else { // No location check
            binding.travelButton.setVisibility(View.GONE)
        }
    }

    /**
     * Returns the first field of type client or site across sections in order, or null when none
     * exists.
     */
    private fun findClientOrSiteField(entity: CustomEntityMetaData)
            : CustomEntityFieldsMetaData? {

        for (section in entity.sections) {
            for (field in section.fields) {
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
     * Ignores the result if the fragment is detached. result?.customEntityID == null catches both
     * a null task and a task with no entity; past that check, result is non-null. The task is
     * stored in the view model before refreshTaskViews, because later steps read it from there.
     */
    private fun loadTask(taskID: String?) {
        taskViewModel.loadTaskById(taskID)
            .addOnCompleteListener { task ->
                if (!isAdded || context == null) {
                    return@addOnCompleteListener
                }

                if (!task.isSuccessful) {
                    DialogUtils.showWarning(context, task.exception)
                } else {
                    val result = task.result

                    if (result?.customEntityID == null) {
                        DialogUtils
                            .showErrorDialog(
                                requireContext(),
                                "No custom entityID found",
                                "Error",
                                requireActivity(),
                                R.id.nav_host_fragment_task_bottom_sheet
                            )

                        return@addOnCompleteListener
                    }

                    val actionBar = (activity as? AppCompatActivity)?.supportActionBar
                    actionBar?.title = result.taskDescription
                    taskViewModel.task = result
                    refreshTaskViews(result)
                }
            }
    }

    /**
     * Fetches the task's saved field values, caches them on the task so a later loadEntityMetaData
     * for the same object skips this fetch, then fills the list. On failure it shows an alert and
     * dismisses the progress dialog.
     */
    private fun loadCustomFieldsInputs(task: Task, customEntity: CustomEntityMetaData) {
        taskViewModel
            .fieldRepository
            .getCustomFields(task.taskID)
            .addOnCompleteListener { fieldsTask ->
                if (!isAdded || context == null) return@addOnCompleteListener


                if (!fieldsTask.isSuccessful) {
                    DialogUtils.showAlert(context, "Please try again", null, activity)
                    dismissDialog()
                } else {
                    val fields = fieldsTask.result
                    task.customFieldsInputList = fields

                    //
                    //populate the custom entity
                    //
                    populateCustomEntity(fields, customEntity)
                }
            }
    }

    /**
     * A reschedule result is passed on to the host activity unchanged; a cancelled result is
     * reported to the host as RESULT_OK. In both cases the host finishes unless it is
     * NewUnoloDashboardMainActivity. Any other result code, including RESULT_OK, is ignored.
     */
    private fun onActivityResultCallback(result: ActivityResult) {
        if (result.resultCode == RESULT_CODE_TASK_RESCHEDULED) {
            if (activity != null) {
                activity!!.setResult(result.resultCode, result.data)
            }
            if (!(activity is NewUnoloDashboardMainActivity)) {
                if (activity != null) {
                    activity!!.finish()
                }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            if (activity != null) {
                activity!!.setResult(Activity.RESULT_OK)
            }
            if (!(activity is NewUnoloDashboardMainActivity)) {
                if (activity != null) {
                    activity!!.finish()
                }
            }
        }
    }

    /**
     * Compares the picked client's coordinates with the device's last location through
     * isWithinGeofence. Outside, the user may move the client to the current position. Inside, the
     * flow continues with taskViewModel.client, which onActivityResult set to this same client.
     */
    private fun checkClientDistance(selectedClient: Client?) {
        val taskLocation = locationViewModel.lastLocation
        val isInsideZone =
            AppUtils.isWithinGeofence(
                selectedClient!!.latitude,
                selectedClient.longitude,
                taskLocation.latitude,
                taskLocation.longitude,
                getAttendanceViewModel().getUserProfile(), selectedClient
            )

        // The radius in the title comes from the profile float "tgr", or DEFAULT_RADIUS when the
        // profile has none.
        val geofenceRadius = getAttendanceViewModel().getUserProfile().getFloat("tgr", DEFAULT_RADIUS)

        if (!isInsideZone) {
            // If the fragment is detached, the flow stops without a dialog.
            val parentActivity = activity ?: return

            val localClient = selectedClient

            AlertDialog.Builder(parentActivity)
                .setTitle(getString(R.string.client_is_more_than) + " " + geofenceRadius + " " + getString(R.string.meters_away))
                .setMessage(R.string.override_client_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { dialog: DialogInterface, _: Int ->
                    showDialog("Updating location please wait")
                    // Setting canOverride to 0 means handleClientSelected skips the geofence check
                    // for this client next time; the old coordinates are kept in origLat and
                    // origLon before being replaced.
                    localClient.canOverride = 0
                    localClient.origLat = localClient.latitude
                    localClient.origLon = localClient.longitude
                    localClient.latitude = taskLocation.latitude
                    localClient.longitude = taskLocation.longitude

                    reverseGeocodeLocation(
                        TASK_ACTIVITY,
                        localClient,
                        taskLocation
                    )

                    // The geocoding and save continue after the dialog closes; saveClientAddress
                    // dismisses the "Updating location" progress dialog and continues with
                    // proceedWithClient.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Cancelling clears the picked client and ends the start flow.
                    taskViewModel.client = null
                }
                .show()
        } else {
            proceedWithClient(taskViewModel.client)
        }
    }

    /**
     * A null location stores the placeholder address at once. Otherwise the lookup runs on the IO
     * dispatcher in the view lifecycle scope, so destroying the view cancels it, and the save is
     * switched back to the main thread.
     */
    private fun reverseGeocodeLocation(
        activityType: Int,
        selectedClient: Client?,
        taskLocation: Location?
    ) {
        if (taskLocation == null) {
            saveClientAddress(
                selectedClient,
                "Fetching address..(needs internet)",
                activityType
            )

            return
        }


        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Checked before requireActivity, which throws when the fragment is not attached.
            if (!isAdded) return@launch

            val address = AppUtils.getAddressFromLatLng(
                taskLocation.latitude,
                taskLocation.longitude,
                requireActivity()
            )

            //
            //Once we have address, update the db
            //
            withContext(Dispatchers.Main) {
                saveClientAddress(
                    selectedClient,
                    address,
                    activityType
                )
            }
        }
    }

    /**
     * Acts only for TASK_ACTIVITY, which is the value checkClientDistance passes. It stamps the
     * address and modifier on the client, saves it, closes the progress dialog and continues the
     * start flow with the updated client.
     */
    private fun saveClientAddress(selectedClient: Client?, address: String?, activityType: Int) {
        if (activityType == TASK_ACTIVITY) {
            val now = System.currentTimeMillis()
            selectedClient!!.address = address
            selectedClient.lastModifiedByEmpID = getAttendanceViewModel().getEmployeeId()
            selectedClient.lastModifiedTs = now

            taskViewModel.client = selectedClient

            clientViewModel.saveClient(selectedClient, false)
            dismissDialog()
            proceedWithClient(selectedClient)
        }
    }

    /**
     * Passes the stored field's ID so startTask can link the client to that field; with no stored
     * metadata the ID is null.
     */
    private fun proceedWithClient(client: Client?) {
        val fieldsMetaData = taskViewModel.fieldsMetaData

        if (fieldsMetaData == null) {
            beginTask(client, null)
        } else {
            beginTask(client, fieldsMetaData.fieldID)
        }
    }

    /**
     * Ensures a location exists before startTask, which dereferences lastLocation with !!. If none
     * is cached, it fetches one, converts the lat/lon result into a Location and caches it;
     * failures show the exception message or a generic error.
     */
    private fun beginTask(client: Client?, newFieldID: String?) {
        AppUtils.logMessage("CompletedCustomTaskFrag", "Start Task pressed", context)

        if (locationViewModel.lastLocation == null) {
            AppUtils.logMessage(
                "CompletedCustomTaskFrag",
                "location was null, calling listener",
                context
            )

            locationViewModel
                .fetchLastLocation()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val gpsLoc = task.result
                        val location = Location("foo")
                        location.latitude = gpsLoc!!.lat
                        location.longitude = gpsLoc.lon
                        locationViewModel.lastLocation = location
                        startTask(client, newFieldID)
                    } else {
                        val throwable = task.exception
                        if (throwable != null) {
                            DialogUtils.showError(
                                context, throwable.message,
                                null
                            )
                        } else {
                            DialogUtils.showError(
                                context, "An exception occurred while fetching " +
                        "location.\nPlease try again", null
                            )
                        }
                    }
                }
        } else {
            startTask(client, newFieldID)
        }
    }

    /**
     * Turns the task into a checked-in task: check-in is set to now, checkout, finish point and
     * exit time are cleared, the current position is stored and the hold flag is reset. The client
     * link and an audit entry are added, reminders are cancelled, and the task is saved before the
     * task activity opens.
     */
    private fun startTask(client: Client?, newFieldID: String?) {
        val now = System.currentTimeMillis()
        val task = taskViewModel.task

        // Read before holdOrReschedule is reset to 0 below, so the "resumed" message can still
        // appear after the save.
        val isResuming = task.holdOrReschedule == 1

        task.timeCheckedIn = now
        task.timeCheckedOut = 0

        // Without stage options the end date is dropped. With stage options it is kept unless it
        // cannot be parsed or today comes after it. Today is reduced to midnight by formatting and
        // reparsing; because after is strict, an end date equal to today is kept and yesterday's
        // is cleared.
        if (task.stageOptionMetaData == null) {
            task.endDate = null
        } else if (task.endDate != null) {
            try {
                val endDate = DateUtils.DATE_ISO.parse(task.endDate)
                val strippedToday =
                    DateUtils.DATE_ISO.parse(DateUtils.DATE_ISO.format(Date()))
                if (strippedToday != null && strippedToday.after(endDate)) {
                    task.endDate = null
                }
            } catch (e: ParseException) {
                task.endDate = null
            }
        }

        task.lastModifiedByEmpID = getAttendanceViewModel().getEmployeeId()
        task.lastModifiedTs = now
        task.latitude = locationViewModel.lastLocation!!.latitude
        task.longitude = locationViewModel.lastLocation!!.longitude
        task.finishLat = 0.0
        task.finishLon = 0.0
        task.exitTime = 0
        task.holdOrReschedule = 0

        // The link input uses the task ID as id, the client ID as value and the stored field ID,
        // and is marked as not assigned by an admin.
        if (client != null) {
            val fields: MutableList<CustomFieldsInput> = ArrayList()
            val customFieldsInput = CustomFieldsInput()
            customFieldsInput.id = task.taskID
            customFieldsInput.fieldValue = client.clientID
            customFieldsInput.fieldID = newFieldID
            customFieldsInput.isClientOrSiteAssignedByAdmin = false
            fields.add(customFieldsInput)

            val list = task.customFieldsInputList
            // A null or empty list is replaced by a new one; otherwise the input is appended to
            // the existing list.
            if (list == null || list.isEmpty()) {
                task.customFieldsInputList = fields
            } else {
                task.customFieldsInputList.add(customFieldsInput)
            }
        }

        if (task.taskAuditList == null) {
            task.taskAuditList = ArrayList()
        }
        // Added after all fields are updated, so the audit snapshot reflects the checked-in state.
        task.taskAuditList.add(TaskAudit.toTaskHistory(task))

        AppUtils.cancelTaskReminders(context, task)

        baseTaskViewModel.saveTask(task, true, true)
            .addOnCompleteListener { result ->
                if (result.isSuccessful && result.result != null) {
                    val args = Bundle()
                    args.putParcelable("lastLocation", locationViewModel.lastLocation)
                    args.putInt("override", 0)

                    // The client-selection state is cleared only after a successful save, so the
                    // next start begins from fetchCustomEntity again; a failed save keeps it.
                    taskViewModel.fieldsMetaData = null
                    taskViewModel.client = null
                    taskViewModel.entityMetaData = null
                    startCustomTaskActivity(args, launcher = activityResultLauncher)
                    if (isResuming) {
                        AppUtils.showMessageDialog(activity, "Task is resumed", true)
                    }
                } else {
                    DialogUtils.showToast(
                        context, "An error occurred while starting " +
                "task.\nPlease try again"
                    )
                }
            }
    }

    /**
     * Returns early when detached, because populateCustomFields touches binding and the context.
     */
    private fun populateCustomEntity(inputs: List<CustomFieldsInput>?, metaData: CustomEntityMetaData) {
        if (!isAdded || context == null) {
            return
        }

        val sections: List<CustomEntitySectionsMetaData> = metaData.sections

        populateCustomFields(inputs, sections)
        dismissDialog()
    }

    /**
     * View binding is skipped when detached, but metadata loading always starts; its callback has
     * its own attachment and view check.
     */
    private fun refreshTaskViews(task: Task) {
        if (isAdded && context != null) {
            bindTaskTimes(task)
            bindClientInfo(task)
        }

        loadEntityMetaData(task)
    }

    /**
     * On success the entity is stored, the field list is filled from cached inputs or fetched
     * ones, and the buttons and location rules are set. A failed call or a null entity shows a
     * message, and nothing below is set up.
     */
    private fun loadEntityMetaData(task: Task) {
        taskViewModel.loadEntityMetaData(task.customEntityID)
            .addOnCompleteListener { entityTask ->
                if (!isAdded || context == null || view == null) return@addOnCompleteListener

                if (!entityTask.isSuccessful) {
                    DialogUtils.showWarning(context, entityTask.exception)
                } else {
                    val customEntity = entityTask.result
                    if (customEntity == null) {
                        DialogUtils.showAlert(
                            context,
                            """
                    Entity not found.
                    Please sync or contact your admin.
                    """.trimIndent(),
                            null,
                            activity
                        )
                    } else {
                        taskViewModel.entityMetaData = customEntity

                        //
                        //fetch custom entities for this task
                        //
                        val customFields = task.customFieldsInputList
                        if (customFields == null) {
                            loadCustomFieldsInputs(task, customEntity)
                        } else {
                            populateCustomEntity(customFields, customEntity)
                        }

                        setupCustomEntity(task, customEntity)
                    }
                }
            }
    }

    /**
     * Rejects a null date or a zero start or end time. The task gets the new day as both date and
     * endDate, its check-in state is cleared, it is saved through saveTaskAsSynced, and on success
     * the host receives RESULT_CODE_TASK_RESCHEDULED with the task ID.
     */
    private fun rescheduleTask(date: String?, startTime: Long, endTime: Long) {
        if (date == null || startTime == 0L || endTime == 0L) {
            DialogUtils.showError(context, getString(R.string.please_try_again), null)

            return
        }

        val task = taskViewModel.task
        if (task == null) {
            DialogUtils.showError(
                context,
                getString(R.string.unexpected_error_please_try_again), null
            )
        }

        task!!.timeCheckedOut = 0L
        task.timeCheckedIn = 0L
        task.finishLat = 0.0
        task.finishLon = 0.0
        task.exitTime = 0L
        task.startTime = startTime
        task.endTime = endTime
        task.date = date
        task.endDate = date
        // A value of 2 is not the on-hold value 1, so the start button and edit menu treat the
        // task as not on hold afterwards.
        task.holdOrReschedule = 2
        task.lastModifiedTs = System.currentTimeMillis()

        showDialog("Rescheduling task...")
        baseTaskViewModel.saveTaskAsSynced(task, true, true)
            .addOnCompleteListener { result ->
                dismissDialog()
                if (result.isSuccessful && result.exception == null) { //everything's ok
                    val dialogActivity = activity
                    if (dialogActivity != null) {
                        val intent = Intent()
                        intent.putExtra(ARG_TASK_ID, task.taskID)
                        // The host finishes unless it is NewUnoloDashboardMainActivity, matching
                        // onActivityResultCallback.
                        dialogActivity.setResult(RESULT_CODE_TASK_RESCHEDULED, intent)
                        if (dialogActivity !is NewUnoloDashboardMainActivity) {
                            dialogActivity.finish()
                        }
                    }
                } else {
                    DialogUtils.showWarning(context, result.exception)
                }
            }
    }

    /**
     * Reschedule is shown only when the task has no belraRaVisitID, is not checked out, has
     * adminAssigned 1 or 3, and the entity allows employees to reschedule. For example,
     * adminAssigned 2 hides it.
     */
    private fun updateRescheduleButton(task: Task, entity: CustomEntityMetaData) {
        val savedBelraRaVisitID = task.belraRaVisitID

        if ((savedBelraRaVisitID == null) && task.timeCheckedOut == 0L
            && ((task.adminAssigned == 1)
                    || (task.adminAssigned == 3))
            && (entity.allowRescheduleForEmp == 1)
        ) {
            binding.rescheduleButton.setVisibility(View.VISIBLE)
        } else {
            binding.rescheduleButton.setVisibility(View.GONE)
        }
    }

    /**
     * REQUEST_NEW_CLIENT_ON_START pairs startActivityForResult with onActivityResult.
     * RESULT_CODE_TASK_RESCHEDULED is set on the host by rescheduleTask and checked by
     * onActivityResultCallback. DEFAULT_RADIUS is used only in the geofence dialog title.
     */
    companion object {
        private const val ARG_TASK_ID = "arg_task_id"
        private const val REQUEST_NEW_CLIENT_ON_START = 123
        const val RESULT_CODE_TASK_RESCHEDULED = 889900
        private const val SITE_EMPLOYEE_ID = -2
        private const val TASK_ACTIVITY = 4
        private const val DEFAULT_RADIUS = 250.0f
    }
}
