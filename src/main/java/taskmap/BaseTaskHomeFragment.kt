/*
 * An abstract base for a task home screen that ties together an add-task FAB menu, a row of filter
 * chips and a task list for a date range. Subclasses must call setFabViews before
 * setOnClickListeners, and registerTaskResult before any click or openTaskDetails uses
 * taskResultLauncher. observeTasksForDateRange reads the range from the activity-scoped
 * TaskMapListViewModel, swaps the observed LiveData and passes loaded lists to onTasksLoaded.
 * Filter choices go from the bottom sheet into filterViewModel.taskFilterCategories, then into
 * chips and setFilterOptions. Closing a chip clears its option and publishes the selection again.
 */
package taskmap

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import common.DialogUtils
import app.util.AppUtils
import app.util.DateFormats
import app.util.TaggedValue
import belrara.viewmodel.TaskSearchViewModel
import kotlinx.coroutines.Job
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.HostActivity
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.filter.FilterCategory
import fenbevia.co.`in`.sensephone.model.filter.FilterOption
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedTaskFragment
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.TaskBaseFragment
import app.filter.FilterBottomSheetFragment
import tasklist.TaskListViewModel
import androidx.navigation.NavController
import androidx.navigation.Navigation
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseTaskHomeFragment : TaskBaseFragment() {

    /**
     * Scoped to this fragment, unlike filterViewModel, which is shared by all fragments of the
     * host activity and so keeps the date range and filters between them.
     */
    val taskListViewModel: TaskListViewModel by viewModels()
    private val taskSearchViewModel: TaskSearchViewModel by viewModels()
    private var fabBackgroundOverlay: View? = null
    private var addTaskFab: FloatingActionButton? = null
    private var startTaskCard: MaterialCardView? = null
    private var scheduleTaskCard: MaterialCardView? = null
    /**
     * The LiveData being observed right now, kept so its observers can be removed before a new
     * date range is observed.
     */
    private var taskListLiveData: LiveData<TaggedValue<List<Task>>>? = null

    val filterViewModel: TaskMapListViewModel by activityViewModels()
    private var loadJob: Job? = null
    /**
     * Subclasses must set this before filtering; showFilterDialog checks it and reloads tasks
     * instead of opening the sheet when it is not yet set.
     */
    lateinit var customTaskList: List<CustomEntityMetaData>
    lateinit var taskResultLauncher: ActivityResultLauncher<Intent>
    private var fabMenuCards: List<MaterialCardView> = emptyList()
    private var navController: NavController? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending load that belongs to the view's lifetime, so it cannot outlive the
        // destroyed view.
        loadJob?.cancel()
        loadJob = null
    }

    abstract fun onTasksLoaded(tasks: List<Task>?)

    abstract fun resetTaskListState()

    /**
     * Shifts the current moment by whole days and keeps the time of day, so -7 at 14:00 gives
     * 14:00 seven days earlier.
     */
    private fun dateDaysFromNow(days: Int): Date {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, days)
        }
        return calendar.time
    }

    private fun addFilterChip(option: FilterOption, chipGroup: ChipGroup) {
        val chip = Chip(context)
        chip.text = option.name
        chip.setChipBackgroundColor(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.grey10,
                    null
                )
            )
        )
        chip.isCloseIconVisible = true
        chip.closeIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
        chip.closeIconTint = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                R.color.grey40,
                null
            )
        )
        chip.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.grey80,
                null
            )
        )
        chip.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
        // Removing the chip view alone would leave the option selected in the view model, so the
        // option is also deselected and the selection is published again.
        chip.setOnCloseIconClickListener {
            chipGroup.removeView(chip)
            deselectFilterOption(option)
        }
        chipGroup.addView(chip)
    }

    fun collapseFabMenu() {
        fabBackgroundOverlay?.animate()
            ?.alpha(0f)
            ?.setDuration(300)
            ?.withEndAction { fabBackgroundOverlay?.visibility = View.GONE }
            ?.start()

        // Each card's start delay grows with its index: card 0 starts at once and card 1 after 50
        // ms. A card turns GONE only when its animation ends.
        fabMenuCards.forEachIndexed { index, card ->
            card.animate()
                .translationY(100f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(300)
                .setStartDelay((index * 50).toLong())
                .withEndAction { card.visibility = View.GONE }
                .start()
        }

        addTaskFab?.animate()
            ?.rotation(0f)
            ?.setDuration(300)
            ?.start()

        // Makes sure the FAB is shown again once the menu is collapsed.
        addTaskFab?.show()
    }

    private fun deselectFilterOption(option: FilterOption) {
        // Categories are rebuilt from customTaskList, and the option is cleared only where both
        // the category id and the option id match. Every option still selected, across all
        // categories, is then sent to the view model.
        val updatedCategories = filterViewModel.getFilterCategories(customTaskList)
        updatedCategories
            .firstOrNull { it.id == option.categoryID }
            ?.options
            ?.firstOrNull { it.id == option.id }
            ?.isSelected = false

        val selectedFilterOptions = updatedCategories
            .flatMap { category ->
                category.options.filter { it.isSelected }
            }
        filterViewModel.setFilterOptions(selectedFilterOptions)
    }

    fun applyFilters(chipGroup: ChipGroup) {
        val selected = addSelectedFilterChips(chipGroup)
        filterViewModel.setFilterOptions(selected)
    }

    abstract fun resetDateRange()

    fun expandFabMenu() {
        // The overlay fades to 30% opacity, not full, so the screen behind stays visible under the
        // open menu.
        fabBackgroundOverlay?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(0.3f).setDuration(300).start()
        }

        // Each card is reset to a 100 px offset at scale 0 before it animates, so every expand
        // starts from the same pose, even after an interrupted collapse.
        fabMenuCards.forEachIndexed { index, card ->
            card.visibility = View.VISIBLE
            card.translationY = 100f
            card.scaleX = 0f
            card.scaleY = 0f
            card.animate()
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setStartDelay((index * 50).toLong())
                .start()
        }

        // The 135° turn marks the open state; collapseFabMenu turns it back to 0.
        addTaskFab?.animate()
            ?.rotation(135f)
            ?.setDuration(300)
            ?.start()
    }

    fun observeTasksForDateRange() {
        var fromDate = filterViewModel.dateRange.first
        var toDate = filterViewModel.dateRange.second
        // -1L marks an unset bound, which is replaced by today's UTC midnight from the date
        // picker.
        if (fromDate == -1L) {
            fromDate = MaterialDatePicker.todayInUtcMilliseconds()
        }
        if (toDate == -1L) {
            toDate = MaterialDatePicker.todayInUtcMilliseconds()
        }
        // If either bound falls outside the allowed window, the subclass resets the date range.
        if (!isWithinRange(Date(fromDate)) || !isWithinRange(Date(toDate))) {
            resetDateRange()
        }
        resetTaskListState()
        // Detaches the previous range's LiveData, so late results for an old range no longer reach
        // onTasksLoaded.
        taskListLiveData?.removeObservers(viewLifecycleOwner)
        val fromDay = DateFormats.QUERY_DATE.format(fromDate)
        val toDay = DateFormats.QUERY_DATE.format(toDate)
        val currentList = filterViewModel.getTasksForDateRange(fromDay, toDay)
        taskListLiveData = currentList
        currentList?.observe(viewLifecycleOwner) {
            // EmptyValue is ignored, SimpleValue passes its list to the subclass, and CodedValue
            // shows its tag as a toast.
            when (it) {
                is TaggedValue.EmptyValue -> {

                }

                is TaggedValue.SimpleValue -> {
                    onTasksLoaded(it.value)
                }

                is TaggedValue.CodedValue -> {
                    DialogUtils.showToast(context, it.tag)
                }
            }
        }
    }

    // True when the date lies between 7 days ago and 30 days from now
    private fun isWithinRange(date: Date): Boolean {
        // Both bounds are exclusive and carry the current time of day. With now at 12:00, a date
        // thirty days ahead at 09:00 passes, but the same day at 13:00 fails.
        val startDate = dateDaysFromNow(-7)
        val endDate = dateDaysFromNow(30)
        return startDate.before(date) && date.before(endDate)
    }

    fun openTaskDetails(taskID: String) {
        val bundle = Bundle()
        // The same task id is stored under two keys for the host activity.
        bundle.putString("open_completed_or_admin_assigned_screen", taskID)
        bundle.putString("arg_task_id", taskID)
        val intent = Intent(activity, HostActivity::class.java)
        intent.putExtras(bundle)
        taskResultLauncher.launch(intent)
    }

    fun registerTaskResult(layout: ViewGroup) {

        // Fragment rules require this registration before the fragment reaches STARTED, so it is a
        // setup call and not something to do on each click.
        taskResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->

            if (result.resultCode != Activity.RESULT_CANCELED) {
                // Any result other than a cancel collapses the FAB menu before it is handled.
                collapseFabMenu()
            }

            when (result.resultCode) {

                171 -> {
                    // Starts the future-task flow again on the same launcher, so its result also
                    // comes back to this callback.
                    startFutureTaskActivity(null, launcher = taskResultLauncher)
                }

                CompletedOrAdminAssignedTaskFragment.RESULT_CODE_TASK_RESCHEDULED -> {
                    val taskId = result.data?.getStringExtra("arg_task_id")
                    // The snackbar needs a task id to reopen, so a missing or empty id only shows
                    // a toast.
                    if (taskId.isNullOrEmpty()) {
                        DialogUtils.showToast(context, "Task id is null")
                        return@registerForActivityResult
                    }
                    val message =
                        result.data?.getStringExtra("snackBarMessage") ?: "View task"
                    // The View action goes through openTaskDetails, and that launch's result comes
                    // back to this same callback.
                    Snackbar.make(layout, message, Snackbar.LENGTH_LONG).setAction("View") {
                        openTaskDetails(taskId)
                    }.show()
                }

                998877 -> {
                    AppUtils.showMessageDialog(activity, "Mark attendance", true)

                    // Inclusive pop removes nav_task and every destination above it. Nothing
                    // happens if navController was not found in onCreateView.
                    navController?.popBackStack(R.id.nav_task, true)
                }
            }
        }
    }

    fun setFabViews(
        scheduleTaskCv: MaterialCardView,
        startTaskCv: MaterialCardView,
        fabBackgroundOverlay: View,
        addTask: FloatingActionButton
    ) {
        // List order sets the stagger: the schedule card animates first and the start card 50 ms
        // later.
        this.fabMenuCards = listOf(scheduleTaskCv, startTaskCv)
        this.fabBackgroundOverlay = fabBackgroundOverlay
        this.addTaskFab = addTask
        this.startTaskCard = startTaskCv
        this.scheduleTaskCard = scheduleTaskCv
    }

    fun updateFilterCount(count: Int, filterCount: MaterialTextView) {
        // A count of zero hides the badge. Otherwise 5 shows as "5" and 150 as "99+". The English
        // locale keeps the digits ASCII.
        if (count == 0) {
            filterCount.visibility = View.GONE
        } else {
            filterCount.visibility = View.VISIBLE
            val formatter = NumberFormat.getInstance(Locale.ENGLISH)
            filterCount.text = if (count > 99) "99+" else formatter.format(count)
        }
    }

    fun showFilterDialog(chipGroup: ChipGroup) {
        if (!this::customTaskList.isInitialized) {
            DialogUtils.showToast(context, "Task list not found, pulling task list again.")
            taskListViewModel.loadTasks()
            return
        }
        val categories = filterViewModel.getFilterCategories(customTaskList)
        // The shared list is changed in place, and applyFilters then rebuilds the chips from it
        // and publishes the selection.
        FilterBottomSheetFragment.show(categories, childFragmentManager) { updatedCategories ->
            filterViewModel.taskFilterCategories.clear()
            filterViewModel.taskFilterCategories.addAll(updatedCategories)
            applyFilters(chipGroup)
        }
    }

    fun addSelectedFilterChips(chipGroup: ChipGroup): List<FilterOption> {
        // Existing chips are cleared first, so calling this again never duplicates chips. Selected
        // options keep their category order.
        chipGroup.removeAllViews()
        val updatedCategories = filterViewModel.taskFilterCategories
        val selectedFilterOptions = updatedCategories
            .flatMap { category ->
                category.options.filter { it.isSelected }
            }

        selectedFilterOptions.forEach { option ->
            addFilterChip(option, chipGroup)
        }
        return selectedFilterOptions
    }

    private fun onFabClick() {
        // Expands only when both cards are GONE. During a collapse animation they are still
        // VISIBLE, so a tap then collapses again.
        if (scheduleTaskCard?.visibility == View.GONE && startTaskCard?.visibility == View.GONE) {
            expandFabMenu()
        } else {
            collapseFabMenu()
        }
    }

    fun setOnClickListeners() {
        addTaskFab?.setOnClickListener {
            this.onFabClick()
        }

        scheduleTaskCard?.setOnClickListener {
            val launchClass = HostActivity::class.java
            val bundle: Bundle = Bundle()
            bundle.putBoolean("open_task_list", true)
            bundle.putBoolean("navigated_for_future_task", true)
            val intent = Intent(activity, launchClass)
            intent.putExtras(bundle)
            taskResultLauncher.launch(intent)
        }

        startTaskCard?.setOnClickListener {
            val toCompleteMessage = getString(R.string.start_a_task)
            // The task list opens only when checkPrerequisites returns true. It receives the
            // launcher and navController for its own navigation.
            val foundAttendace: Boolean =
                checkPrerequisites(toCompleteMessage, taskResultLauncher, navController)
            if (foundAttendace) {
                val launchClass = HostActivity::class.java
                val bundle: Bundle = Bundle()
                bundle.putBoolean("open_task_list", true)
                val intent = Intent(activity, launchClass)
                intent.putExtras(bundle)
                taskResultLauncher.launch(intent)
            }
        }

        fabBackgroundOverlay?.setOnClickListener { view: View? ->
            if (scheduleTaskCard?.visibility == View.VISIBLE && startTaskCard?.visibility == View.VISIBLE) {
                collapseFabMenu()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The date range is reset and tasks are loaded each time the view is created. The nav
        // controller comes from the activity's nav host, and stays null if there is no activity.
        resetDateRange()
        taskListViewModel.loadTasks()
        this.navController = activity?.let { Navigation.findNavController(it, R.id.nav_host_fragment_content_main) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
