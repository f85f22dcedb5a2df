/*
 * Shows a list of tasks as timeline rows and keeps three lists in step: allTasks holds what
 * updateTasks or setAllTasks last received, filteredTasks holds the sorted base set, and
 * displayedTasks holds what the rows show. updateTasks, sortAndFilter, sortDisplayed and filter
 * all end by diffing displayedTasks against a new list and dispatching the result, so rows move
 * instead of being rebound wholesale. Each bind fills status, dates and times, the client or
 * address line and a location indicator. The location stored by setLocation or updateTasks decides
 * whether the nearby animation plays. Tapping a row reports the task to TaskSelectListener, and
 * tapping a client name navigates to the client screen.
 */
package app.customentity.adapter

import android.app.Activity
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListTaskTimelineBinding
import app.util.DateFormats
import app.util.AppUtils
import app.util.SensephonePreferences
import app.util.DateUtils.SortOrder
import listener.ItemCountListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Comparator
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.Task
import taskmap.TaskMapListViewModel
import spans.SpannableTextBuilder

class TaskListAdapter(
    myPreferences: SensephonePreferences,
    taskInterface: TaskSelectListener,
    rvListUpdateListener: ItemCountListener,
    activity: Activity,
    mapListViewModel: TaskMapListViewModel
) : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {
    private val preferences = myPreferences
    private val taskListener: TaskSelectListener = taskInterface
    private val listUpdateListener = rvListUpdateListener

    private val activity = activity
    private val mapListViewModel = mapListViewModel
    /**
     * Not sorted here. updateTasks and setAllTasks store the incoming list as received, and
     * updateTasks reports its size to the count listener.
     */
    val allTasks = mutableListOf<Task>() // Full list
    /**
     * Despite the comment, this is the sorted base list before any search query is applied. filter
     * with an empty query restores displayedTasks from it.
     */
    private var filteredTasks = mutableListOf<Task>() // Full list
    /**
     * This is the list the adapter reports and binds from. Every change goes through a DiffUtil
     * pass against its current contents.
     */
    private var displayedTasks = mutableListOf<Task>() // Temp list
    /**
     * Bind reads this for the radius check, and a click on the directions icon reads it again at
     * that moment. It changes only through setLocation or updateTasks.
     */
    private var location: Location = Location("foo")
    private val TAG = "CustomTaskAdapter"
    private val ascendingComparator = AscendingTimestampComparator()
    private val descendingComparator = DescendingTimestampComparator()

    interface TaskSelectListener {
        // Custom callback function
        fun onTaskSelected(task: Task)
    }

    inner class TaskViewHolder(val binding: ListTaskTimelineBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = displayedTasks.size

    /**
     * Ending pending animations here keeps a detached list from finishing animations on views it
     * no longer shows.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.itemAnimator?.endAnimations()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = ListTaskTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    /**
     * The click listener captures the task bound at this moment, so a recycled holder reports its
     * new task after each rebind.
     */
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = displayedTasks[position]

        with(holder.binding) {
            bindStage(task,stageTv)
            bindClientOrAddress(task,addressTv)
            setAssignmentText(task,adminAssignedTv)

            // A null description falls back to the default task title in bold.
            task.taskDescription?.let {
                titleTv.text = it
            } ?: run { titleTv.text = SpannableTextBuilder(activity.getString(R.string.task_text),
                StyleSpan(Typeface.BOLD)) }

                bindLocationIndicator(task,redirectToMap,lottieAnim)
                bindTimeInfo(task,holder.binding)

            holder.itemView.setOnClickListener { taskListener.onTaskSelected(task) }
        }
    }

    /**
     * Only a null stage hides the view. An empty string still shows an empty, visible label.
     */
    private fun bindStage(task: Task, view: MaterialTextView) {
        task.stageOptionValue?.let {
            view.visibility = View.VISIBLE
            view.text = it

        } ?: run {
            view.visibility = View.GONE
        }
    }

    /**
     * Resets the view model's state first. It then pops the back stack up to and including
     * nav_task, so the client screen replaces the task screen instead of stacking on top of it.
     */
    private fun navigateToClient(client: Client){
        mapListViewModel.reset()
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_task, true).build()
        val bundle = Bundle().apply {
            putBoolean("navFromTask",true)
            putSerializable("SelectedClient", client)
        }

        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
            .navigate(R.id.nav_client, bundle, navOptions)
    }

    private fun bindClientOrAddress(task: Task, view: MaterialTextView) {
        // Both branches set a click listener so that a recycled view never keeps the navigation
        // handler of an earlier client row.
        if(task.clientInfo != null) {
            //show client name
            view.visibility = View.VISIBLE
            view.setOnClickListener { navigateToClient(task.clientInfo) }
            view.text = task.clientInfo.clientName

            // An employeeID of -2 selects the site icon, and any other value selects the client
            // icon.
            if (task.clientInfo.employeeID == -2)
                AppUtils.applyDrawables(view, R.drawable.ic_task_site, 0, 0, 0)
            else
                AppUtils.applyDrawables(view, R.drawable.ic_task_client, 0, 0, 0)


        } else {
            view.setOnClickListener {  }
            // Handle Task without client
            if(task.latitude == 0.0 && task.longitude == 0.0){
                view.visibility = View.GONE
            } else {
                bindAddress(view,task.taskAddress)
            }
        }
    }

    private fun bindAddress(view: MaterialTextView, address: String?) {
        // A null address, an empty one or the exact placeholder text all hide the line, so that
        // text is never shown as an address.
        if(address == null || address == "" || "Fetching address..(needs internet)" == address){
            view.visibility = View.GONE
        } else {
            //bind address
            view.text = address
            view.visibility = View.VISIBLE
            AppUtils.applyDrawables(view, R.drawable.ic_task_location, 0, 0, 0)

        }
    }

    private fun bindLocationIndicator(task: Task, imageView: ShapeableImageView, lottieView: LottieAnimationView){
        // The indicator needs both coordinates to be nonzero and no check-in yet. Once the task is
        // checked in, both views are hidden.
        if(task.timeCheckedIn == 0L && task.latitude != 0.0 && task.longitude!= 0.0){
            imageView.visibility = View.VISIBLE
            imageView.setOnClickListener {
                AppUtils.openDirections(location, task.latitude, task.longitude, activity)
            }

            // When the check returns true, the animation replaces the static icon. With the stored
            // location far away, the plain directions icon stays.
            if(AppUtils.isWithinRadiusAt(location.latitude,location.longitude,task.latitude,task.longitude,task.clientInfo,200)){
                imageView.visibility = View.GONE
                lottieView.visibility = View.VISIBLE
                lottieView.playAnimation()
            } else {
                lottieView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
            }

        } else {
            imageView.visibility = View.GONE
            lottieView.visibility = View.GONE
        }
    }

    private fun setAssignmentText(task: Task, view: MaterialTextView) {
        // Any value other than 1 or 3, including 0 or 2, shows as self assigned.
        val text = when(task.adminAssigned){
            1 -> "Admin Assigned"
            3 -> "PJP Assigned"
            else -> "Self Assigned"
        }
        view.text = text
    }

    private fun bindTimeInfo(task: Task,binding: ListTaskTimelineBinding) {
        //Logic for date, time and status display

        val resultStartDate = try {
            val startDate = DateFormats.FORMATTER_YYYY_MM_DD.parse(task.date)
            var resultString = DateFormats.FORMATTER_DISPLAY_DATE.format(startDate)

            task.endDate?.let {
                if(task.date != task.endDate) {
                    val endDate = DateFormats.FORMATTER_YYYY_MM_DD.parse(task.endDate)
                    resultString += " - " + DateFormats.FORMATTER_DISPLAY_DATE.format(endDate)
                }
            }
            resultString
        } catch (ex: Exception) {
            AppUtils.logMessage(TAG, "Date parse exception in $task", activity)

            activity.getString(R.string.not_yet_started)
        }

        var resultTime = SpannableTextBuilder(activity.getString(R.string.not_yet_started))

        // The branch order sets the status. Checked-out tasks count as complete, or on hold when
        // they have a non-empty stage and holdOrReschedule is 1. Tasks not checked in are
        // scheduled, and the rest are in progress.
        when{
            task.timeCheckedOut != 0L -> {
                //complete
                if(task.stageOptionValue.isNullOrEmpty() || task.holdOrReschedule != 1) {
                    AppUtils.applyTextStyle(
                        binding.statusTv,
                        activity,
                        R.color.darkGreen,
                        R.drawable.round_corner_green_fill,
                        R.string.completed
                    )
                } else {
                    AppUtils.applyTextStyle(
                        binding.statusTv,
                        activity,
                        R.color.onHoldYellow,
                        R.drawable.round_corner_yellow_fill,
                        R.string.on_hold
                    )
                }
                // Finished tasks never show the directions icon, even if bindLocationIndicator
                // made it visible earlier in the same bind.
                binding.redirectToMap.visibility = View.GONE

                val checkInInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(task.timeCheckedIn), ZoneId.systemDefault())
                val checkOutInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(task.timeCheckedOut), ZoneId.systemDefault())

                val checkInTime = DateFormats.FORMATTER_TIME12.format(checkInInstant)
                val checkOutTime = DateFormats.FORMATTER_TIME12.format(checkOutInstant)

                resultTime = SpannableTextBuilder()
                    .append(checkInTime, StyleSpan(Typeface.BOLD))
                    .append(" ")
                    .append("-")
                    .append(" ")
                    .append(checkOutTime, StyleSpan(Typeface.BOLD))
            }

            task.timeCheckedIn == 0L -> {
                //incomplete
                AppUtils.applyTextStyle(binding.statusTv, activity, R.color.grey60, R.drawable.round_corner_grey_fill, R.string.scheduled)

                // With no startTime, resultTime keeps the not-yet-started text. A start with no
                // end shows only the start.
                if(task.startTime != 0L && task.endTime == 0L) {

                    val startInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(task.startTime), ZoneId.systemDefault())
                    val startTime = DateFormats.FORMATTER_TIME12.format(startInstant)

                    resultTime = SpannableTextBuilder().append(startTime, StyleSpan(Typeface.BOLD))

                } else if(task.startTime != 0L && task.endTime != 0L) {
                    val startInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(task.startTime), ZoneId.systemDefault())
                    val endInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(task.endTime), ZoneId.systemDefault())

                    val startTime = DateFormats.FORMATTER_TIME12.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(task.startTime), ZoneId.systemDefault()))
                    val endTime = DateFormats.FORMATTER_TIME12.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(task.endTime), ZoneId.systemDefault()))

                    // Equal start and end times show one plain time, not a "t - t" range.
                    resultTime = if (task.startTime == task.endTime)
                        SpannableTextBuilder(startTime)
                    else
                        SpannableTextBuilder()
                            .append(startTime, StyleSpan(Typeface.BOLD))
                            .append(" ")
                            .append("-")
                            .append(" ")
                            .append(endTime, StyleSpan(Typeface.BOLD))

                    // ChronoUnit.DAYS counts whole 24-hour spans, not calendar days. For example,
                    // 21:00 to 02:00 the next day is 0 and adds no suffix, while Monday 10:00 to
                    // Wednesday 11:00 is 2 and appends " +2 days".
                    val days = ChronoUnit.DAYS.between(startInstant,endInstant)
                    if (days == 1L)
                        resultTime.append(" +1 Day")
                    else if (days >= 2L)
                        resultTime.append(" +").append(days.toString()).append(" days")
                }
            }

            else -> {
                AppUtils.applyTextStyle(
                    binding.statusTv,
                    activity,
                    R.color.button_blue,
                    R.drawable.round_corner_sky_blue_fill,
                    R.string.in_progress
                )

                resultTime = SpannableTextBuilder(activity.getString(R.string.started_at))
                    .append(" ").append(
                    DateFormats.FORMATTER_TIME12.format(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(task.timeCheckedIn),
                            ZoneId.systemDefault()
                        )
                    ), StyleSpan(Typeface.BOLD)
                )
            }
        }

        binding.dateTv.text = resultStartDate
        binding.timeTv.text = resultTime
    }

    /**
     * An empty query restores the full sorted set. A non-empty one is trimmed and lowercased, and
     * the view model searches a copy of filteredTasks, so its later changes do not affect the
     * search.
     */
    fun filter(query: String) {
        if (query.isEmpty()) {
            submitFilteredList(filteredTasks.toCollection(ArrayList()))
        } else {
            val filteredText = query.trim().lowercase()
            // Results go in with shouldUpdateMainList false, so filteredTasks keeps the unsearched
            // base set and clearing the query can restore it.
            mapListViewModel.searchTasks(filteredText, ArrayList(filteredTasks)) { suggestions ->
                submitFilteredList(suggestions,false)
            }
        }
    }

    /**
     * Ends running animations and detaches the animator, so replacing the whole list does not
     * animate every row. The animator is restored after the update.
     */
    fun updateTasks(newList: List<Task>, newLocation: Location, recyclerView: RecyclerView){
        recyclerView.itemAnimator?.endAnimations()

        runWithoutItemAnimations(recyclerView) {
            location = newLocation
            val working = ArrayList(newList)

            if (working.isNotEmpty()) {
                // In-place sort — no new list allocated
                working.sortWith(descendingComparator)
            }

            // The diff has to be computed here, before displayedTasks is cleared, because the
            // callback holds a reference to that live list, not a copy.
            val diffCallback = DiffCallback(displayedTasks, working)  // use ArrayList, not toMutableList()
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            allTasks.clear()
            allTasks.addAll(newList)

            filteredTasks.clear()
            filteredTasks.addAll(working)

            displayedTasks.clear()
            displayedTasks.addAll(working)

            diffResult.dispatchUpdatesTo(this@TaskListAdapter)
            // Reports the size of the incoming list, while submitFilteredList reports the
            // displayed size.
            listUpdateListener.onItemCountChanged(allTasks.size)
        }
    }

    /**
     * Only replaces allTasks. The visible rows and the count listener stay unchanged until another
     * call submits a list.
     */
    fun setAllTasks(newList: List<Task>) {
        allTasks.clear()
        allTasks.addAll(newList)
    }

    /**
     * Sorts the given list into filteredTasks, then applies the query on top of it. The order of
     * these steps lets the search results inherit the new order.
     */
    fun sortAndFilter(sortOrder: SortOrder, taskList: List<Task>, query: String){
        val allTask = when (sortOrder) {
            SortOrder.ASCENDING ->
                // For ascending order, use getAscTimestamp
                taskList.sortedWith(ascendingComparator)

            SortOrder.DESCENDING ->
                // For descending order, use timestamp
                taskList.sortedWith(descendingComparator)
        }

        filteredTasks.clear()
        filteredTasks.addAll(allTask)

        filter(query)
    }

    fun sortDisplayed(sortOrder: SortOrder) {
        // An empty list returns early, so filteredTasks is not re-sorted either.
        if (displayedTasks.isEmpty()) return


        // sortedWith builds a new list from displayedTasks before submitFilteredList clears it, so
        // the sorted rows survive that clear.
        val sortedList = when (sortOrder) {
            SortOrder.ASCENDING  -> displayedTasks.sortedWith(ascendingComparator)
            SortOrder.DESCENDING -> displayedTasks.sortedWith(descendingComparator)
        }

        // filteredTasks is sorted in place to the same order, so clearing a search later keeps the
        // chosen order.
        when (sortOrder) {
            SortOrder.ASCENDING  -> filteredTasks.sortWith(ascendingComparator)
            SortOrder.DESCENDING -> filteredTasks.sortWith(descendingComparator)
        }

        // DiffUtil animates items to their new positions — no notifyDataSetChanged
        submitFilteredList(ArrayList(sortedList), false)
    }

    /**
     * Orders by ascTimestamp, smallest first. This field differs from the one the descending
     * comparator reads.
     */
    class AscendingTimestampComparator : Comparator<Task> {
        override fun compare(o1: Task, o2: Task): Int {
            return o1.ascTimestamp.compareTo(o2.ascTimestamp)
        }

    }
    /**
     * Compares o2 to o1 on timestamp, so a larger timestamp comes first. For example, 200 sorts
     * before 100.
     */
    class DescendingTimestampComparator : Comparator<Task> {
        override fun compare(o1: Task, o2: Task): Int {
            return o2.timestamp.compareTo(o1.timestamp)
        }
    }

    /**
     * The diff is taken against displayedTasks before it is replaced. With the default flag, the
     * submitted list also becomes the base that an empty query restores.
     */
    fun submitFilteredList(myFilteredList: ArrayList<Task>, shouldUpdateMainList: Boolean = true) {
        val diffCallback = DiffCallback(displayedTasks, myFilteredList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Always update filteredTasks when query changes or sort happens
        if (shouldUpdateMainList) {
            filteredTasks.clear()
            filteredTasks.addAll(myFilteredList)
        }

        // Always update displayedTasks (what user sees)
        displayedTasks.clear()
        displayedTasks.addAll(myFilteredList)

        diffResult.dispatchUpdatesTo(this)
        listUpdateListener.onItemCountChanged(displayedTasks.size)
    }

    fun setLocation(foo: Location) {
        location = foo
    }

    /**
     * The animator is put back in finally and through post, so it is restored even if the block
     * throws. Posting also keeps the animator off the layout pass that the dispatched update
     * triggers.
     */
    private fun runWithoutItemAnimations(recyclerView: RecyclerView, block: () -> Unit) {
        val originalAnimator = recyclerView.itemAnimator
        try {
            originalAnimator?.endAnimations()
            recyclerView.itemAnimator = null
            block()
        } finally {
            recyclerView.post { recyclerView.itemAnimator = originalAnimator }
        }
    }

    private inner class DiffCallback(
        private val oldList: List<Task>,
        private val newList: List<Task>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Row identity is the taskID alone, so a task whose fields changed is updated in place,
         * not removed and reinserted.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos].taskID == newList[newPos].taskID

        /**
         * Contents are compared with equals on the whole Task. Any difference there rebinds the
         * row.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val old = oldList[oldPos]
            val new = newList[newPos]

            return old==new
        }

    }
}
