package app.belrara.adapter

import android.content.DialogInterface
import android.icu.util.Calendar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BeatItemBinding
import app.util.DateFormats
import app.util.ListDiffCallback
import listener.VisitUpdateListener
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import common.DialogUtils
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import java.text.ParseException
import java.util.Collections
import java.util.Date

class BeatVisitAdapter(
    private val activity: FragmentActivity, private val visitUpdateListener: VisitUpdateListener
) : RecyclerView.Adapter<BeatVisitAdapter.BeatVisitViewHolder>() {
    /**
     * Linked maps keep the order the task types were given in, and the popup lists them in that
     * order.
     */
    private val taskTypes = linkedMapOf<String, String>()
    private val employeeTaskTypes = linkedMapOf<String, String>()
    private val unassignedTaskTypes = linkedMapOf<String, String>()
    private val visits = mutableListOf<Visit>()


    /**
     * Utility object responsible for displaying and managing the task type popup menu.
     *
     * This object encapsulates:
     * - Displaying a popup menu of available task types
     * - Updating the UI text of a selected task type
     * - Propagating the selected option back to the associated Visit model
     * - Notifying external listeners about the update
     */
    companion object TaskTypeMenu {
        /**
         * No time error state.
         *
         * This constant is used to indicate that no time validation
         * error occurred during the selection process.
         */
        const val HIDDEN_STATE = 0b1000

        /**
         * Date-time validation error state.
         *
         * This constant represents an error condition where the
         * selected end time is before the start time.
         */
        const val DATE_TIME_ERROR_STATE = 0b0000

        /**
         * Displays a popup menu with task type options.
         *
         * @param activity Current activity context.
         * @param anchorView The view to which the popup menu will be anchored.
         * @param menuItems A map of task type IDs to their display names.
         * @param titleTextView The TextView that represents the selected task type.
         * @param visit The current Visit object being edited.
         * @param visitUpdateListener Callback for updating visit details.
         */
        fun showTaskTypeMenu(
            activity: FragmentActivity,
            anchorView: View,
            menuItems: Map<String, String>,
            titleTextView: MaterialTextView,
            visit: Visit,
            visitUpdateListener: VisitUpdateListener
        ) {
            // This returns before the title is disabled, so an empty map never leaves the view
            // disabled.
            if (menuItems.isEmpty()) {
                DialogUtils.showMessage(
                    activity,
                    "No custom task available for selected visit type"
                )
                return
            }
            // The title stays disabled while the popup is open so a second tap cannot open another
            // menu. Both the selection handler and the dismiss handler turn it back on.
            titleTextView.isEnabled = false
            val wrapper = ContextThemeWrapper(
                activity,
                R.style.Widget_MaterialComponents_PopupMenu
            )
            PopupMenu(wrapper, anchorView).apply {
                // This is added before the task type names, so it is always the first item in the
                // menu.
                menu.add("Select Task Type")
                menuItems.values.forEach {
                    menu.add(it)
                }
                setOnMenuItemClickListener { item ->
                    onTaskTypeSelected(
                        titleTextView, menuItems, visit, visitUpdateListener, item
                    )
                }
                setOnDismissListener {
                    onMenuDismissed(titleTextView, it)
                }
                show()
            }
        }

        /**
         * Handles the selection of a task type from the popup menu.
         *
         * - Updates the TextView with the selected task type name.
         * - Sets the corresponding task type ID in the Visit object.
         * - Invokes the update callback for further processing.
         *
         * @param titleTextView The TextView showing the selected task type.
         * @param menuItems A map of task type IDs to their display names.
         * @param visit The Visit object being updated.
         * @param visitUpdateListener Callback for updating visit details.
         * @param menuItem The selected menu item.
         * @return `true` to indicate the event has been handled.
         */
        private fun onTaskTypeSelected(
            titleTextView: MaterialTextView,
            menuItems: Map<String, String>,
            visit: Visit,
            visitUpdateListener: VisitUpdateListener,
            menuItem: MenuItem
        ): Boolean {
            titleTextView.text = menuItem.toString()
            titleTextView.isEnabled = true
            // The first menu entry, "Select Task Type", has no key in menuItems, so choosing it
            // sets taskType to null. If two IDs share a display name, the first matching entry's
            // key is used.
            visit.taskType =
                menuItems.entries.find { it.value == menuItem.toString() }?.key
            visitUpdateListener.onVisitUpdated(visit)
            return true
        }

        /**
         * Handles the dismissal of the popup menu.
         *
         * - Ensures the UI element remains enabled for user interaction.
         *
         * @param titleTextView The associated TextView.
         * @param menu The PopupMenu instance.
         */
        private fun onMenuDismissed(
            titleTextView: MaterialTextView, menu: PopupMenu
        ) {
            titleTextView.isEnabled = true
        }
    }

    /**
     * Applies the given start and end times to the [Visit] model.
     *
     * The time values are formatted and stored in the visit object.
     *
     * @param visit Visit instance being updated.
     * @param start Start time of the visit.
     * @param end End time of the visit.
     */
    private fun applyVisitTimes(
        visit: Visit, start: Date, end: Date
    ) {
        val format = DateFormats.visitTimeFormat
        visit.startTime = format.format(start)
        visit.endTime = format.format(end)
    }

    /**
     * Updates the visual state of time-related views in the ViewHolder
     * based on the provided [state].
     *
     * The method switches between available UI states such as:
     * - [HIDDEN_STATE]: Hides the error label and shows a normal highlighted background.
     * - [DATE_TIME_ERROR_STATE]: Displays the error label and applies an error background.
     * - Default: Hides the error label and shows a normal highlighted background.
     *
     * @param binding ViewHolder instance whose UI elements will be updated.
     * @param state The desired UI state representation.
     */
    private fun updateTimeViews(binding: BeatItemBinding, state: Int) {
        // HIDDEN_STATE and the default branch look the same, so any state other than
        // DATE_TIME_ERROR_STATE clears the error.
        when (state) {
            HIDDEN_STATE -> {
                binding.tvError.visibility = View.GONE
                binding.taskEndTime.background =
                    AppCompatResources.getDrawable(activity, R.drawable.rounded_corner_grey_stroke)
            }

            DATE_TIME_ERROR_STATE -> {
                binding.tvError.visibility = View.VISIBLE
                binding.taskEndTime.background =
                    AppCompatResources.getDrawable(activity, R.drawable.round_corner_red)
            }

            else -> {
                binding.tvError.visibility = View.GONE
                binding.taskEndTime.background =
                    AppCompatResources.getDrawable(activity, R.drawable.rounded_corner_grey_stroke)
            }
        }
    }

    /**
     * RecyclerView ViewHolder representing a single [Visit] item in the
     * beat visit list.
     *
     * This inner class binds the data from the [Visit] model to the
     * corresponding UI elements defined in the layout using view binding.
     */
    inner class BeatVisitViewHolder(
        val binding: BeatItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates the view for each visit item. Called when RecyclerView needs a new [BeatVisitViewHolder].
     *
     * @param parent The RecyclerView parent.
     * @param viewType The view type of the new View (not used here since single type).
     * @return A new [BeatVisitViewHolder] containing inflated view for beat item.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BeatVisitViewHolder {
        val binding = BeatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeatVisitViewHolder(binding)
    }

    /**
     * Updates RecyclerView adapter with a new list of task types.
     * This list is used in the Spinner for assigning tasks.
     *
     * - Clears the current list of task types.
     * - Converts the input list into a map where each element's key is the [CustomEntityMetaData.customEntityID],
     *   and its value is the corresponding [CustomEntityMetaData.customEntityName].
     * - Ensures duplicate keys are automatically replaced by the latest value.
     *
     * Example usage:
     * `adapter.setTaskTypes(customEntityList)`
     *
     * @param customEntityList A list of [CustomEntityMetaData] objects representing task types.
     */
    fun setTaskTypes(customEntityList: List<CustomEntityMetaData>) {
        taskTypes.clear()
        val pairs = customEntityList.map {
            it.customEntityID to it.customEntityName
        }
        // If an ID appears twice, the later name replaces the earlier one, but the entry keeps the
        // position of its first appearance.
        taskTypes.putAll(pairs)
    }

    /**
     * Updates RecyclerView adapter with a new list of task types specifically for employees.
     * This list is used in the Spinner for assigning tasks when the selected client has an employeeID of -2.
     *
     * - Clears the current list of employee task types.
     * - Converts the input list into a map where each element's key is the [CustomEntityMetaData.customEntityID],
     *   and its value is the corresponding [CustomEntityMetaData.customEntityName].
     * - Ensures duplicate keys are automatically replaced by the latest value.
     *
     * Example usage:
     * `adapter.setEmployeeTaskTypes(customEntityList)`
     *
     * @param customEntityList A list of [CustomEntityMetaData] objects representing task types for employees.
     */
    fun setEmployeeTaskTypes(customEntityList: List<CustomEntityMetaData>) {
        employeeTaskTypes.clear()
        val pairs = customEntityList.map {
            it.customEntityID to it.customEntityName
        }
        employeeTaskTypes.putAll(pairs)
    }

    /**
     * Updates the task types used for visits that have no client assigned.
     *
     * @param customEntityList A list of [CustomEntityMetaData] objects representing task types.
     */
    fun setUnassignedTaskTypes(customEntityList: List<CustomEntityMetaData>) {
        unassignedTaskTypes.clear()
        val pairs = customEntityList.map {
            it.customEntityID to it.customEntityName
        }
        unassignedTaskTypes.putAll(pairs)
    }

    /**
     * Updates list of visits displayed in the RecyclerView.
     * This method should be called from the main thread.
     *
     * @param newList The new list of visits to display.
     */
    fun updateVisits(newList: List<Visit>) {
        val oldList = visits
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(oldList, newList))
        visits.clear()
        visits.addAll(newList)
        // The backing list already holds the new contents when the updates are sent, so the
        // RecyclerView's follow-up bind calls read the new visits.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns the number of items in the visit list.
     *
     * @return The size of visits list.
     */
    override fun getItemCount(): Int = visits.size

    /**
     * Swaps two items in the adapter, preserving the correct order of visits.
     *
     * @param fromPosition The starting position of the item being moved.
     * @param toPosition The target position where the item should be placed.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // The sequences are swapped before the list is swapped, so each visit carries the index it
        // is about to occupy. For example, moving 2 to 3 gives the visit at 2 sequence 3 and the
        // visit at 3 sequence 2.
        visits[fromPosition].sequence = toPosition
        visits[toPosition].sequence = fromPosition
        Collections.swap(visits, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Binds the data from a [Visit] object to the UI elements of the ViewHolder.
     *
     * This method is invoked by the RecyclerView each time it needs to render
     * or update the item displayed at the given position. It ensures that:
     *
     * - Time strings are updated safely.
     * - All UI events are attached to the corresponding ViewHolder elements.
     * - The correct selected task type is displayed in the spinner.
     *
     * @param holder ViewHolder instance that should be updated.
     * @param position Position of the item within the data set.
     */
    override fun onBindViewHolder(
        holder: BeatVisitViewHolder, position: Int
    ) {
        // These two calendars are created fresh on every bind and are captured by the click
        // listeners below. Setting the start time through a picker also changes the end calendar
        // that the end time listener reads.
        val visit = visits[position]
        val currentTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()

        // Seconds and milliseconds are dropped since only hours and minutes are picked
        currentTime.apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        endTime.apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        holder.binding.apply {
            deleteBtnLayout.visibility = View.VISIBLE

            // Start and End time Configuration of Visit Card
            val startTimeString = visit.startTime
            val endTimeString = visit.endTime
            // The raw string is shown first and is replaced only if it parses. On a parse error
            // the placeholder text is shown, and currentTime keeps the instant it was created at,
            // with seconds and milliseconds cleared.
            if (startTimeString.isNullOrBlank().not()) {
                taskStartTime.text = startTimeString
                try {
                    DateFormats.visitTimeFormat.parse(startTimeString)?.also {
                        taskStartTime.text = DateFormats.displayTimeFormat.format(it)
                    }
                } catch (e: ParseException) {
                    taskStartTime.text = "Start Time"
                    null
                }?.also {
                    // The picker reads only the hour and minute of this value, so the date part of
                    // the parsed time does not matter there.
                    currentTime.timeInMillis = it.time
                }
            } else {
                taskStartTime.text = "Start Time"
                currentTime.timeInMillis = System.currentTimeMillis()
            }
            // This follows the same fallback rules as the start time: raw text first, then
            // formatted text, and the placeholder on a parse error.
            if (endTimeString.isNullOrBlank().not()) {
                taskEndTime.text = endTimeString
                try {
                    DateFormats.visitTimeFormat.parse(endTimeString)?.also {
                        taskEndTime.text = DateFormats.displayTimeFormat.format(it)
                    }
                } catch (e: ParseException) {
                    taskEndTime.text = "End Time"
                    null
                }?.also {
                    endTime.timeInMillis = it.time
                }
            } else {
                taskEndTime.text = "End Time"
                // With no stored end time, the default is 30 minutes from now: 30 * 60 * 1000 =
                // 1,800,000 ms.
                endTime.timeInMillis = System.currentTimeMillis() + 30 * 60 * 1000
            }
            tvAddress.text = visit.visitAddress
            entityName.text = visit.visitName

            // Spinner Configuration of Visit Card
            if (visit.clientID == null) {
                spinnerDropDown.text = unassignedTaskTypes[visit.taskType]
                    ?: "Select Task Type"
            } else {
                if (visit.client != null) {
                    // A client whose employeeID is -2 uses the employee task types. Any other
                    // client uses the regular task types.
                    if (visit.client?.employeeID == -2) {
                        spinnerDropDown.text = employeeTaskTypes[visit.taskType]
                            ?: "Select Task Type"
                    } else {
                        spinnerDropDown.text = taskTypes[visit.taskType]
                            ?: "Select Task Type"
                    }
                } else {
                    // The clientID is set but the client is not loaded, so it is unknown which
                    // list applies. The maps are searched in a fixed order: regular, then
                    // employee, then unassigned.
                    spinnerDropDown.text = taskTypes[visit.taskType]
                        ?: employeeTaskTypes[visit.taskType]
                        ?: unassignedTaskTypes[visit.taskType]
                        ?: "Select Task Type"
                }
            }
            taskStartTime.setOnClickListener { startView ->
                onStartTimeClick(
                    holder.binding, currentTime, this@BeatVisitAdapter, endTime,
                    visit, holder, startView
                )
            }
            taskEndTime.setOnClickListener { endView ->
                onEndTimeClick(
                    holder.binding, endTime, this@BeatVisitAdapter, visit,
                    currentTime, holder, endView
                )
            }
            spinnerDropDown.setOnClickListener { taskTypeView ->
                onTaskTypeClick(
                    visit, this@BeatVisitAdapter, holder.binding, taskTypeView
                )
            }
            deleteBtnLayout.setOnClickListener { visitView ->
                onVisitSelected(this@BeatVisitAdapter, visit, visitView)
            }
            clearTaskTime.setOnClickListener { clearView ->
                onClearTimesClick(holder.binding, visit, this@BeatVisitAdapter, clearView)
            }
            copyBtn.setOnClickListener { detailsView ->
                onDetailsClick(this@BeatVisitAdapter, visit, detailsView)
            }
        }
    }

    /**
     * Handles the end time selection event of a task.
     *
     * This method:
     * - Disables the end time view during the time selection flow.
     * - Launches a time picker dialog for selecting the end time.
     * - Updates the UI and model with the selected end time.
     * - Applies time validation to ensure [startTime] is before [endTime].
     *
     * @param binding The view binding of the [BeatItemBinding].
     * @param endTime The [Calendar] instance storing the current end time.
     * @param adapter The [BeatVisitAdapter] instance managing the visit list.
     * @param visit The [Visit] object whose end time is being configured.
     * @param startTime The [Calendar] instance storing the corresponding start time.
     * @param holder The [BeatVisitViewHolder] currently displaying the visit item.
     * @param view The view that triggered the click event (end time field).
     */
    private fun onEndTimeClick(
        binding: BeatItemBinding,
        endTime: Calendar,
        adapter: BeatVisitAdapter,
        visit: Visit,
        startTime: Calendar,
        holder: BeatVisitViewHolder,
        view: View
    ) {

        // This is re-enabled only by the dismiss listener. Confirming the picker also dismisses
        // it, so the field is turned back on either way.
        binding.taskEndTime.isEnabled = false
        val endTimePicker =
            MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText("Select End Time")
                .setHour(endTime.get(Calendar.HOUR_OF_DAY))
                .setMinute(endTime.get(Calendar.MINUTE)).build()
        // The start and end pickers show under the same tag. The field is disabled until the
        // dialog is dismissed so that repeated taps do not open more pickers.
        endTimePicker.show(adapter.activity.supportFragmentManager, "BeatVisitAdapter")
        endTimePicker.addOnPositiveButtonClickListener {
            onEndTimeSet(endTime, endTimePicker, binding, visit, startTime, adapter, holder, it)
        }
        endTimePicker.addOnDismissListener {
            onEndTimeDismiss(binding, it)
        }
    }

    /**
     * Handles the user confirmation of the end time selection.
     *
     * This method:
     * - Updates the binding UI to reflect the selected end time.
     * - Updates the associated [Visit] model.
     * - Validates [startTime] is before [endTime]; otherwise, sets an error state.
     * - Applies changes to the adapter and triggers a visit update callback.
     *
     * @param endTime The [Calendar] instance representing the selected end time.
     * @param endTimePicker The time picker instance containing the selected hour and minute.
     * @param binding The view binding of the [BeatItemBinding].
     * @param visit The [Visit] object being updated with the new end time.
     * @param startTime The [Calendar] instance representing the corresponding start time.
     * @param adapter The [BeatVisitAdapter] managing the visit list.
     * @param holder The [BeatVisitViewHolder] currently displaying the view.
     * @param onPositive The view that triggered the positive button event.
     */
    private fun onEndTimeSet(
        endTime: Calendar,
        endTimePicker: MaterialTimePicker,
        binding: BeatItemBinding,
        visit: Visit,
        startTime: Calendar,
        adapter: BeatVisitAdapter,
        holder: BeatVisitViewHolder,
        onPositive: View
    ) {
        // Only the hour and minute are replaced. The date stays whatever the calendar held before,
        // which can be the day after the start if a start near midnight rolled it over.
        endTime.set(Calendar.HOUR_OF_DAY, endTimePicker.hour)
        endTime.set(Calendar.MINUTE, endTimePicker.minute)
        binding.taskEndTime.text = DateFormats.displayTimeFormat.format(endTime.time)
        visit.endTime = binding.taskEndTime.text.toString()
        // The comparison is strict, so an end time equal to the start time shows the error state.
        // Only the label and background change; the chosen end time is still saved below.
        if (startTime.before(endTime)) {
            adapter.updateTimeViews(holder.binding, HIDDEN_STATE)
        } else {
            adapter.updateTimeViews(holder.binding, DATE_TIME_ERROR_STATE)
        }
        // This runs after the display-format string was put into visit.endTime a few lines up, so
        // the model ends up holding both times in visitTimeFormat. Moving this call above that
        // assignment would leave the display format stored instead.
        adapter.applyVisitTimes(visit, startTime.time, endTime.time)
        adapter.visitUpdateListener.onVisitUpdated(visit)
    }

    /**
     * Handles cancellation or dismissal of the end time picker.
     *
     * Re-enables the end time view so the user can retry selection.
     *
     * @param binding The view binding of the [BeatItemBinding].
     * @param it The [DialogInterface] representing the dismissed dialog.
     */
    private fun onEndTimeDismiss(
        binding: BeatItemBinding,
        it: DialogInterface?
    ) {
        binding.taskEndTime.isEnabled = true
    }

    /**
     * Handles opening of task type selection popup.
     *
     * Determines the appropriate task list based on the visit's client type:
     * - If clientID is null, uses [unassignedTaskTypes].
     * - If client's employeeID is -2, uses [employeeTaskTypes].
     * - Otherwise falls back to [taskTypes].
     *
     * @param visit The [Visit] object whose task type is being configured.
     * @param adapter The [BeatVisitAdapter] managing the visit list.
     * @param binding The view binding of the [BeatItemBinding].
     * @param it The clicked TextView that triggers the menu.
     */
    private fun onTaskTypeClick(
        visit: Visit,
        adapter: BeatVisitAdapter,
        binding: BeatItemBinding,
        it: View
    ) {
        // This is the same selection as in onBindViewHolder, except that when the client is not
        // loaded the popup falls back to taskTypes alone, not to all three lists.
        if (visit.clientID == null) {
            TaskTypeMenu.showTaskTypeMenu(
                adapter.activity,
                binding.spinnerDropDown,
                adapter.unassignedTaskTypes,
                binding.spinnerDropDown,
                visit,
                adapter.visitUpdateListener
            )
            return
        }
        if (visit.client != null) {
            if (visit.client?.employeeID == -2) {
                TaskTypeMenu.showTaskTypeMenu(
                    adapter.activity,
                    binding.spinnerDropDown,
                    adapter.employeeTaskTypes,
                    binding.spinnerDropDown,
                    visit,
                    adapter.visitUpdateListener
                )
                return
            }
        }
        TaskTypeMenu.showTaskTypeMenu(
            adapter.activity,
            binding.spinnerDropDown,
            adapter.taskTypes,
            binding.spinnerDropDown,
            visit,
            adapter.visitUpdateListener
        )
    }

    /**
     * Notifies the listener when the delete button of a visit card is clicked.
     *
     * @param visit The visit whose card was clicked.
     */
    private fun onVisitSelected(
        adapter: BeatVisitAdapter,
        visit: Visit,
        view: View
    ) {
        adapter.visitUpdateListener.onDeleteVisit(visit)
    }

    /**
     * Clears the selected start and end time of the given visit.
     *
     * - Resets the displayed time values.
     * - Clears stored time values (sets to `null`).
     * - Triggers the visit update callback.
     *
     * @param binding The ViewHolder binding associated with the visit.
     * @param visit The Visit whose times are cleared.
     */
    private fun onClearTimesClick(
        binding: BeatItemBinding, visit: Visit, adapter: BeatVisitAdapter, view: View
    ) {
        binding.taskStartTime.text = "Start Time"
        binding.taskEndTime.text = "End Time"
        // Only the visit and the texts are reset. The calendars captured at bind time keep their
        // last values, so the next picker opens at the previously chosen time until the item is
        // bound again.
        visit.startTime = null
        visit.endTime = null

        adapter.visitUpdateListener.onVisitUpdated(visit)
    }

    /**
     * Triggers the copy callback for the selected visit.
     *
     * @param visit The Visit whose copy button was clicked.
     */
    private fun onDetailsClick(
        adapter: BeatVisitAdapter, visit: Visit, view: View
    ) {
        adapter.visitUpdateListener.onCopyVisit(visit)
    }

    /**
     * Handles the start time selection event of a task.
     *
     * This method:
     * - Disables the start time view during the time selection flow.
     * - Launches a time picker dialog for selecting the start time.
     * - Updates the UI and model with the selected start time.
     *
     * @param binding The view binding of the [BeatItemBinding].
     * @param startTime The [Calendar] instance storing the current start time.
     * @param adapter The [BeatVisitAdapter] instance managing the visit list.
     * @param visit The [Visit] object whose start time is being configured.
     * @param endTime The [Calendar] instance storing the corresponding end time.
     * @param holder The [BeatVisitViewHolder] currently displaying the visit item.
     * @param view The view that triggered the click event (start time field).
     */
    private fun onStartTimeClick(
        binding: BeatItemBinding,
        startTime: Calendar,
        adapter: BeatVisitAdapter,
        endTime: Calendar,
        visit: Visit,
        holder: BeatVisitViewHolder,
        view: View
    ) {
        binding.taskStartTime.isEnabled = false
        val startTimePicker =
            MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText("Select Start Time")
                .setHour(
                    startTime.get(Calendar.HOUR_OF_DAY)
                ).setMinute(startTime.get(Calendar.MINUTE)).build()

        startTimePicker.show(adapter.activity.supportFragmentManager, "BeatVisitAdapter")
        startTimePicker.addOnPositiveButtonClickListener {
            onStartTimeSet(startTime, startTimePicker, binding, endTime, adapter, visit, holder, it)
        }
        startTimePicker.addOnDismissListener { dialogInterface ->
            onStartTimeDismiss(binding, dialogInterface)
        }
    }

    /**
     * Handles the user confirmation of the start time selection.
     *
     * This method:
     * - Updates the binding UI to reflect the selected start time.
     * - Updates the associated [Visit] model with the new start time.
     * - Sets the corresponding [endTime] value, ensuring that the end time is always after start time.
     * - Applies changes and triggers visit update callback.
     *
     * @param startTime The [Calendar] instance representing the selected start time.
     * @param startTimePicker The time picker instance containing the selected hour and minute.
     * @param binding The view binding of the [BeatItemBinding].
     * @param endTime The [Calendar] instance storing the corresponding end time.
     * @param adapter The [BeatVisitAdapter] managing the visit list.
     * @param visit The [Visit] object being updated with the new start time.
     * @param holder The [BeatVisitViewHolder] currently displaying the view.
     * @param onPositive The view that triggered the positive button event.
     */
    private fun onStartTimeSet(
        startTime: Calendar,
        startTimePicker: MaterialTimePicker,
        binding: BeatItemBinding,
        endTime: Calendar,
        adapter: BeatVisitAdapter,
        visit: Visit,
        holder: BeatVisitViewHolder,
        onPositive: View
    ) {
        startTime.set(Calendar.HOUR_OF_DAY, startTimePicker.hour)
        startTime.set(Calendar.MINUTE, startTimePicker.minute)
        binding.taskStartTime.text = DateFormats.displayTimeFormat.format(startTime.time)
        // The end time is always reset to start plus 30 minutes, so any end time picked earlier is
        // dropped. Calendar.add rolls the date forward, so a start of 11:45 PM gives an end of
        // 12:15 AM on the next day, and that end still compares as after the start.
        endTime.time = startTime.time
        endTime.add(Calendar.MINUTE, 30)
        binding.taskEndTime.text = DateFormats.displayTimeFormat.format(endTime.time)
        adapter.applyVisitTimes(
            visit, startTime.time, endTime.time
        )
        // The new end is always 30 minutes after the start, so any earlier error state is cleared.
        adapter.updateTimeViews(holder.binding, HIDDEN_STATE)
        adapter.visitUpdateListener.onVisitUpdated(visit)
    }

    /**
     * Handles cancellation or dismissal of the start time picker.
     *
     * Re-enables the start time view so the user can retry selection.
     *
     * @param binding The view binding of the [BeatItemBinding].
     * @param dialogInterface The [DialogInterface] representing the dismissed dialog.
     */
    private fun onStartTimeDismiss(
        binding: BeatItemBinding,
        dialogInterface: DialogInterface?
    ) {
        binding.taskStartTime.isEnabled = true
    }
}
