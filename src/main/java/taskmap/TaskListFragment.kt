/*
 * Shows the tasks for a chosen date range as a vertical list, with a debounced search box,
 * category filters, a toggleable sort order and a manual sync. The first non-null location from
 * the location ViewModel starts the task load, and later date range changes reload only after
 * that. Loaded tasks arrive in onTasksLoaded, which stores them in the adapter and runs
 * applyFilters. Filter, sort and search changes all end in adapter calls, and the adapter reports
 * its item count back to drive the empty state and the count label. onCreateView inflates the
 * binding first, then wires the click listeners, builds the adapter and attaches the observers.
 */
package taskmap

import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskListBinding
import app.customentity.adapter.TaskListAdapter
import app.format.DateTimePickers
import listener.ItemCountListener
import app.util.AppUtils
import app.util.DateFormats
import app.util.DateUtils.SortOrder
import app.util.TaggedValue
import common.DialogUtils
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.filter.FilterOption
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Tasks

/**
 * Fragment for displaying tasks in a list view with search, filter, sort and date range controls.
 */
internal class TaskListFragment : BaseTaskHomeFragment() {

    /**
     * Becomes true on the first non-null location and is never reset, so it survives view
     * recreation; while it is false, date range changes do not load tasks.
     */
    private var locationLoaded = false

    /**
     * Picks the screen for a tapped task from its check-in times.
     */
    private val taskListener = object : TaskListAdapter.TaskSelectListener {
        override fun onTaskSelected(task: Task) {
            // A task checked in but not yet checked out (for example timeCheckedIn 1000,
            // timeCheckedOut 0) resumes through the custom task activity with the result launcher;
            // any other combination opens the details for its taskID.
            if (task.timeCheckedIn != 0L && task.timeCheckedOut == 0L) {
                startCustomTaskActivity(launcher = taskResultLauncher)
            } else {
                openTaskDetails(task.taskID)
            }
        }
    }
    /**
     * The adapter calls this with its displayed item count; the visibility is set here and again
     * in updateTaskCount, which also fills the empty-state text and the count label.
     */
    private val emptyStateListener = object : ItemCountListener {
        override fun onItemCountChanged(count: Int) {
            if (count == 0) {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.emptyList.root.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyList.root.visibility = View.INVISIBLE
                // Returns to the top whenever the displayed list is non-empty, so a new filter or
                // search result starts at its first item.
                binding.recyclerView.scrollToPosition(0)
            }
            updateTaskCount(count)
        }
    }

    /**
     * Must run before observeViewModel, because the observers call taskAdapter as soon as their
     * LiveData has a value.
     */
    private fun setUpRecyclerView() {
        val prefs = (requireActivity().application as ApplicationClass).preferences
        taskAdapter = TaskListAdapter(prefs, taskListener, emptyStateListener, requireActivity(), filterViewModel)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TaskListFragment.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = taskAdapter
        }
    }

    private fun observeViewModel() {
        // Each location update is copied into a Location object that is stored on the ViewModel
        // and given to the adapter, which receives the location through setLocation.
        locationViewModel.getLastLocationLive().observe(viewLifecycleOwner) { location ->
            if (location != null) {
                Location("").apply {
                    latitude = location.lat
                    longitude = location.lon
                }.also {
                    locationViewModel.lastLocation = it
                    taskAdapter.setLocation(it)
                }
                // Only the first location starts task loading; later updates just refresh the
                // stored location.
                if (!locationLoaded) {
                    // Observe tasks for the current date range
                    observeTasksForDateRange()
                    locationLoaded = true
                }
            } else {
                DialogUtils.showMessage(context, "No location found, please close your app and try once again.")
            }
        }

        // Handle filter updates
        filterViewModel.filterOptionsLiveData.observe(viewLifecycleOwner) { options ->
            applyFilters(options!!)
        }

        // EmptyValue and CodedValue leave the filter categories untouched; only SimpleValue
        // rebuilds them.
        taskListViewModel.customTaskLiveData.observe(viewLifecycleOwner) { value: TaggedValue<List<CustomEntityMetaData>> ->
            when (value) {
                is TaggedValue.EmptyValue -> {}
                is TaggedValue.CodedValue -> {}
                is TaggedValue.SimpleValue -> {
                    // A SimpleValue holding null keeps the previous customTaskList, but the
                    // categories and chips are still rebuilt from it.
                    if (value.value != null) {
                        customTaskList = value.value!!
                    }
                    filterViewModel.computeFilterCategories(customTaskList)
                    filterViewModel.taskFilterCategories.clear()
                    filterViewModel.taskFilterCategories.addAll(filterViewModel.getFilterCategories(customTaskList))
                    // Rebuild the filter chips after updating categories
                    addSelectedFilterChips(binding.chipGroup)
                }
            }
        }

        // Cancel any pending jobs
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()

        // Sets the label to the descending state at once; the sort order observer below then
        // overwrites it with the stored value.
        binding.sortTv.also {
            AppUtils.applyDrawables(it, R.drawable.ic_sort_desc, 0, 0, 0)
            it.text = "Desc"
        }
        // Anything other than ASCENDING, including DESCENDING, shows the descending icon and the
        // "Desc" label.
        filterViewModel.sortOrderLiveData.observe(viewLifecycleOwner) {
            binding.sortTv.also { sort ->
                when (it) {
                    SortOrder.ASCENDING -> {
                        AppUtils.applyDrawables(sort, R.drawable.ic_sort_asc, 0, 0, 0)
                        sort.text = "Asc"
                    }
                    else -> {
                        AppUtils.applyDrawables(sort, R.drawable.ic_sort_desc, 0, 0, 0)
                        sort.text = "Desc"
                    }
                }
            }
            // Re-sorts only the items already displayed, without running the filters again.
            taskAdapter.sortDisplayed(it!!)
        }

        // Observe date range changes
        filterViewModel.dateRangeLiveData.observe(viewLifecycleOwner) {
            // When observation starts, LiveData delivers the current range at once; before the
            // first location this is skipped, and the location observer starts the load instead.
            if (locationLoaded) {
                // Only observe tasks after location is loaded
                observeTasksForDateRange()
            }
        }
    }

    private fun updateTaskCount(count: Int) {
        // Any count below 2 takes the singular word: 1 gives "1 Task", 3 gives "3 Tasks", and 0
        // gives "0 Task".
        val word = if (count < 2) " Task" else " Tasks"
        binding.taskCountTv.text = count.toString() + word
        // An empty list also shows a bold black prompt to create a task with the '+' button.
        if (count == 0) {
            binding.recyclerView.visibility = View.INVISIBLE
            binding.emptyList.apply {
                root.visibility = View.VISIBLE
                emptyListTv.text = "No task available"
                context?.let { emptyListTv.setTextColor(ContextCompat.getColor(it, R.color.black)) }
                emptyListTv.typeface = Typeface.DEFAULT_BOLD
                emptyList2Tv.apply {
                    visibility = View.VISIBLE
                    text = "Please press '+' button to create new task"
                }
            }
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyList.root.visibility = View.INVISIBLE
        }
    }

    private fun setUpClickListeners() {
        val scheduleTaskCv = binding.scheduleTaskCv
        val startTaskCv = binding.startTaskCv
        val overlay = binding.fabBackgroundOverlay
        val touchTarget = binding.addTask
        // Passes the FAB menu views to the base fragment before setOnClickListeners wires them.
        setFabViews(scheduleTaskCv, startTaskCv, overlay, touchTarget)
        setOnClickListeners()

        binding.dateTv.setOnClickListener { onDateClick(it) }
        // Tapping the sort card only toggles the order; the sortOrderLiveData observer then
        // updates the label and the adapter.
        binding.sortCv.setOnClickListener { onResetClick(it) }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            private var job: Job? = null

            override fun onQueryTextChange(newText: String?): Boolean {
                job?.cancel() // Cancel any previous search
                // Each keystroke cancels the pending job, so only text left unchanged for 100 ms
                // filters the adapter; typing "a" then "ab" quickly filters once, for "ab".
                job = lifecycleScope.launch {
                    delay(100) // Debounce for 100ms
                    val query = newText?.trim()
                    taskAdapter.filter(query.orEmpty())
                }
                return true
            }

            // Submitting does not filter, since onQueryTextChange has already done so; it only
            // hides the keyboard.
            override fun onQueryTextSubmit(query: String?): Boolean {
                AppUtils.hideKeyboard(context)
                return true
            }

        })

        // Search close listener
        val closeButton = binding.searchView.findViewById<View>(R.id.search_close_btn)
        // The search view's own close button clears the query, hides the keyboard and drops focus,
        // which leads to a filter with an empty query.
        closeButton?.setOnClickListener { v: View ->
            clearSearch(v)
        }

        binding.filterCv.setOnClickListener { v -> expandChips(v) }
        binding.syncCv.setOnClickListener { v -> syncTasks(v) }
        // Add scroll listener to RecyclerView for FAB visibility
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy (scrolling back toward the top) shows the add button and a
                // positive dy hides it; dy of 0 leaves it unchanged.
                if (dy < 0 && !binding.addTask.isShown) {
                    binding.addTask.show()
                } else if (dy > 0 && binding.addTask.isShown) {
                    binding.addTask.hide()
                }
            }
        })
    }

    private fun clearSearch(v: View) {
        // Setting an empty query with submit true fires both onQueryTextChange and
        // onQueryTextSubmit.
        binding.searchView.setQuery("",true)
        AppUtils.hideKeyboard(requireActivity())
        binding.searchView.clearFocus()
    }

    private fun expandChips(v: View) {
        val chipGroup = binding.chipGroup
        showFilterDialog(chipGroup)
    }

    private fun syncTasks(v: View) {
        val isOnline = AppUtils.isNetworkConnected(context)
        if (isOnline) {
            binding.btSyncAnimation.playAnimation()
            // Sends the current range, formatted with apiFormat, to checkOutTask; the animation
            // stops in onSyncComplete whether the sync succeeded or failed.
            baseTaskViewModel.checkOutTask(
                DateFormats.apiFormat.format(filterViewModel.dateRange.first),
                DateFormats.apiFormat.format(filterViewModel.dateRange.second)
            )
                .addOnCompleteListener { onSyncComplete(it) }
        } else {
            // With no connection nothing is sent; only an error message is shown.
            DialogUtils.showMessage(
                context,
                context?.getString(R.string.please_check_your_internet)
            )
        }
    }

    private fun onSyncComplete(result: com.google.android.gms.tasks.Task<*>) {
        binding.btSyncAnimation.cancelAnimation()
    }

    private fun onDateClick(view: View) {
        openDatePicker()
    }

    private fun onResetClick(view: View) {
        filterViewModel.toggleSortOrder()
    }

    private fun pullTasks() {
        // Unlike syncTasks, being offline is skipped silently, and only a failed pull shows an
        // error.
        if (!AppUtils.isNetworkConnected(context)) {
            return
        }
        baseTaskViewModel.checkOutTask(
            DateFormats.apiFormat.format(filterViewModel.dateRange.first),
            DateFormats.apiFormat.format(filterViewModel.dateRange.second)
        ).addOnFailureListener { e ->
            showPullError(e)
        }
    }

    override fun resetDateRange() {
        pullTasks()
    }

    override fun resetTaskListState() {
        // A one-day range shows "Today" when its displayDateFormat text equals today's; otherwise
        // it shows that date, and a longer range shows both ends in dayMonthFormat, such as the
        // first day, " - ", then the last day.
        binding.dateTv.text = buildString {
            val firstTime = filterViewModel.dateRange.first
            val secondTime = filterViewModel.dateRange.second
            if (firstTime == secondTime) {
                if (DateFormats.displayDateFormat.format(firstTime) == DateFormats.displayDateFormat.format(Calendar.getInstance().timeInMillis)) {
                    append("Today")
                } else {
                    append(DateFormats.displayDateFormat.format(firstTime))
                }
            } else {
                append(DateFormats.dayMonthFormat.format(firstTime))
                append(" - ")
                append(DateFormats.dayMonthFormat.format(secondTime))
            }
        }
    }

    override fun onTasksLoaded(tasks: List<Task>?) {
        // Copies the loaded list into a new mutable list, so a null argument becomes an empty
        // list.
        val tasks = mutableListOf<Task>().apply { tasks?.let { addAll(it) } }
        // The task of a link from another app ("custom_task_id") is handed once to the task map,
        // whose sheet opens it on the task screen that starts it or answers the caller (not for
        // today, already finished). A task the loaded list lacks is handed as the phone holds it,
        // or else as the server's task sync brings it.
        arguments?.getString("custom_task_id")?.let { linkedId ->
            requireArguments().remove("custom_task_id")
            // The id is removed from the arguments before they are copied, so it is handled only
            // once and the copy passed to the map lacks it.
            val args = Bundle(requireArguments())
            val dashboard = requireActivity()
            val repo = filterViewModel.taskPhotoFormDataRepository
            // Uses the task from the loaded list if present; otherwise fetches it from the
            // repository, and if that returns null, syncs tasks and fetches it again.
            val found = tasks.firstOrNull { it.taskID == linkedId }?.let { Tasks.forResult(it) } ?: repo.fetchTaskAsync(linkedId)
                .continueWithTask { held -> if (held.result != null) held else repo.syncTasks().continueWithTask { repo.fetchTaskAsync(linkedId) } }
            // The listener is bound to the activity, and a null result after the sync means no
            // navigation takes place.
            found.addOnSuccessListener(dashboard) { linked ->
                if (linked == null) return@addOnSuccessListener
                // The task travels to the task map under the admin-assigned task key, together
                // with the remaining arguments.
                args.putSerializable(CompletedOrAdminAssignedCustomTaskFragment.adminAssignedTaskKey, linked)
                Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main).navigate(R.id.nav_task_map, args)
            }
        }

        // Apply filters to the newly loaded tasks
        val filterOptions = filterViewModel.filterOptionsLiveData.value

        if (!tasks.isNullOrEmpty()) {
            // The first non-empty load goes through updateTasks with the last location and the
            // RecyclerView; later loads only replace the adapter's full task list.
            if (taskAdapter.allTasks.isEmpty()) {
                // First time loading tasks, use updateTasks
                taskAdapter.updateTasks(tasks, locationViewModel.lastLocation, binding.recyclerView)
            } else {
                // Tasks already loaded, just update the all tasks list
                taskAdapter.setAllTasks(tasks)
            }

            // Apply filters to the newly loaded tasks
            applyFilters(filterOptions ?: emptyList())
        } else {
            // An empty load still clears the adapter's list and reruns the filters, so old tasks
            // do not stay on screen.
            updateTaskCount(0)
            taskAdapter.setAllTasks(tasks)
            applyFilters(filterOptions ?: emptyList())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding must exist before resetMapToggle, which registers the task result handler on
        // binding.root.
        binding = TaskListBinding.inflate(inflater, container, false)
        // Hides the activity's import-contacts item in the top bar while this list is shown.
        requireActivity().findViewById<View>(R.id.topBar_import_contacts).visibility = View.GONE
        resetMapToggle()

        setUpClickListeners()
        setUpRecyclerView()
        observeViewModel()

        return binding.root
    }

    /**
     * Cancels outstanding jobs and resets the filter ViewModel, so filters, sort order and date
     * range do not carry over to the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
        filterViewModel.reset()
    }


    private lateinit var binding: TaskListBinding
    private lateinit var taskAdapter: TaskListAdapter

    // Keep track of running jobs
    private val pendingJobs = mutableListOf<Job>()

    /**
     * Applies the selected filters to the task list
     * @param filterOptions List of selected filter [FilterOption] items
     * 1. The add task button is shown
     * 2. Filter count and selected filter chips are updated
     * 3. Tasks are filtered by status, assignment, and custom task options
     * 4. The adapter sorts the result with the current sort order and search query
     */
    private fun applyFilters(filterOptions: List<FilterOption>) {
        binding.addTask.show()
        // The badge shows the number of selected options; the chips are rebuilt from the ViewModel
        // state.
        val filterSize = filterOptions.count()
        updateFilterCount(filterSize, binding.filterCount)
        addSelectedFilterChips(binding.chipGroup)

        // Every path ends here, so the adapter always receives the current sort order (DESCENDING
        // when unset) and the current search text together.
        val updateAdapter: (List<Task>) -> Unit = { filteredTasks ->
            val currentSortOrder = filterViewModel.sortOrderLiveData.value ?: SortOrder.DESCENDING
            taskAdapter.sortAndFilter(
                currentSortOrder,
                filteredTasks,
                binding.searchView.query.toString()
            )
        }

        // With no options selected, all tasks go to the adapter unfiltered and the scroll position
        // is kept.
        if (filterOptions.isEmpty()) {
            updateAdapter(taskAdapter.allTasks)
            return
        }
        val filteredTasks = filterTasks(filterOptions)
        updateAdapter(filteredTasks)
        // After a real filter the list returns to its first item.
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Opens the date picker dialog and stores the selected date range in the ViewModel
     */
    private fun openDatePicker() {
        DateTimePickers.showDatePicker(
            childFragmentManager,
            activity,
            binding.dateTv,
            filterViewModel.dateRange,
        ) {
            // A missing end of the chosen range is stored as -1L.
            filterViewModel.dateRange = Pair(it.first ?: -1L, it.second ?: -1L)
        }
    }

    /**
     * Filters the tasks based on the selected filter options
     * @param filterOptions List of selected filter options
     * @return Filtered list of tasks that match the criteria:
     * - OR logic between filters within the same category
     * - AND logic between different categories
     */
    private fun filterTasks(filterOptions: List<FilterOption>): ArrayList<Task> {
        // Define filter groups and their corresponding value sets
        val statusFilters = setOf("Scheduled", "In-progress", "Completed", "On Hold")
        // Any option name outside these two sets counts as a custom task option and is matched
        // against the task description.
        val assignmentFilters = setOf("Admin Assigned", "Self Assigned", "PJP Assigned")

        // Group filters by category
        val statusOptions = filterOptions.filter { it.name in statusFilters }
        val assignmentOptions = filterOptions.filter { it.name in assignmentFilters }
        // Example: Scheduled, Completed and Self Assigned keep a task only if it is scheduled or
        // completed, and also has adminAssigned equal to 0.
        val customTaskOptions = filterOptions.filter { it.name !in statusFilters + assignmentFilters }

        // Helper functions for filter checks
        fun matchesStatus(task: Task, filterName: String) = when (filterName) {
            "On Hold" -> task.holdOrReschedule == 1
            "Completed" -> task.holdOrReschedule != 1 && task.timeCheckedOut > 0
            "In-progress" -> task.holdOrReschedule != 1 && task.timeCheckedIn > 0 && task.timeCheckedOut == 0L
            "Scheduled" -> task.holdOrReschedule != 1 && task.timeCheckedIn == 0L && task.timeCheckedOut == 0L
            else -> false
        }

        // Maps the assignment names to adminAssigned values 0, 3 and 1; any other value matches
        // none of them.
        fun matchesAssignment(task: Task, filterName: String) = when (filterName) {
            "Self Assigned" -> task.adminAssigned == 0
            "PJP Assigned" -> task.adminAssigned == 3
            "Admin Assigned" -> task.adminAssigned == 1
            else -> false
        }

        // Matches as a case-insensitive substring, so an option "audit" keeps a task described as
        // "Store Audit"; a null description never matches.
        fun matchesDescription(task: Task, filterName: String) = task.taskDescription?.let {
            it.contains(filterName, ignoreCase = true)
        } ?: false

        // Filter tasks using all active filter groups
        return taskAdapter.allTasks.filterTo(ArrayList()) { task ->
            // Check status filters
            val matchesStatusFilters = statusOptions.isEmpty() ||
                statusOptions.any { matchesStatus(task, it.name) }

            // Check assignment filters
            val matchesAssignmentFilters = assignmentOptions.isEmpty() ||
                assignmentOptions.any { matchesAssignment(task, it.name) }

            // Check custom task filters
            val matchesCustomFilters = customTaskOptions.isEmpty() ||
                customTaskOptions.any { matchesDescription(task, it.name) }

            // All active filter groups must match (AND between groups)
            // OR logic within each group
            matchesStatusFilters && matchesAssignmentFilters && matchesCustomFilters
        }
    }

    /**
     * Resets the Map toggle button to show the list view
     */
    private fun resetMapToggle() {
        // Unchecks the list/map switch, if the activity has one, so that it shows the list state.
        activity?.findViewById<SwitchCompat?>(R.id.list_map_btn)?.let { mapBtn ->
            mapBtn.isChecked = false
        }
        registerTaskResult(binding.root)
    }

    private fun showPullError(e: Exception) {
        // Shows a fixed message; the exception's own text is not displayed.
        DialogUtils.showError(context, "Error while pulling back tasks", null)
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): TaskListFragment = TaskListFragment()
    }
}
