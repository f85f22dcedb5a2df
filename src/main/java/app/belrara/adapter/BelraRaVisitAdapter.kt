/*
 * Binds a day's list of visits to RecyclerView cards, each with a name, address, task name, time
 * range, status icon, remark and action buttons. The host must call setBelraRa before the first
 * bind, and can supply task-type display names and new visit lists; submitVisits diffs the old
 * list against the new one and dispatches the changes. onBindViewHolder picks a path from the
 * visit type, whether the visit is marked completed, the BelraRa date compared with today, and the
 * linked task's status. Button clicks are handed to the VisitActionListener along with the visit
 * and, for most actions, the current BelraRa.
 */
package app.belrara.adapter

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBeatVisitBinding
import app.schedule.TaskStatus
import app.schedule.VisitType
import app.sync.BelraRaRepository
import app.util.DateFormats
import app.util.ListDiffCallback
import listeners.VisitActionListener
import java.text.ParseException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Location
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus

/**
 * Holds the activity only to resolve drawables. Every click is forwarded to
 * belraRaVisitActionListener instead of being handled here.
 */
class BelraRaVisitAdapter(
    private val activity: FragmentActivity,
    private val belraRaVisitActionListener: VisitActionListener
) : RecyclerView.Adapter<BelraRaVisitAdapter.BelraRaVisitViewHolder>() {

    companion object {
        /**
         * Parses with DateFormats.timestampFormat and re-formats with DateFormats.readableFormat.
         * A ParseException, or a null result from parse, gives "NA", so a card shows "NA" instead
         * of failing on a bad value.
         */
        fun convertToReadableDate(date: String): String {
            return try {
                val formatter = DateFormats.timestampFormat.parse(date)
                formatter?.let {
                    DateFormats.readableFormat.format(it)
                } ?: "NA"
            } catch (e: ParseException) {
                Log.e("BelraRaVisitAdapter", "convertTimeStampToReadableDate: ${e.message}")
                "NA"
            }
        }

        /**
         * A beat visit's stored time ("14:30:00", DateFormats.visitTimeFormat) as its card shows
         * it ("02:30 PM"); the same reading as convertToReadableDate, so an unreadable time is "NA".
         */
        fun formatTime(time: String): String = convertToReadableDate(time)

        /**
         * Passes a null theme, so the drawable is resolved without theme attributes. The result
         * may be null, and setImageDrawable accepts that.
         */
        fun getDrawable(activity: FragmentActivity, id: Int): Drawable? {
            return ResourcesCompat.getDrawable(activity.resources, id, null)
        }
    }

    /**
     * Must be set through setBelraRa before the first bind. onBindViewHolder reads it for every
     * row, and an unset lateinit throws.
     */
    private lateinit var belraRa: BelraRa
    private var location: Location? = null
    /**
     * Backing list, indexed by adapter position. It is only replaced through submitVisits, so it
     * stays in step with the diff updates dispatched there.
     */
    private val visits: ArrayList<BelraRaVisit> = ArrayList<BelraRaVisit>()
    /**
     * Maps a task-type code, or a task's customEntityID, to the name shown in tvTaskName. A code
     * with no entry shows "No Task defined".
     */
    private val taskTypeNames: MutableMap<String, String> = LinkedHashMap<String, String>()

    fun setBelraRa(belraRa: BelraRa) {
        this.belraRa = belraRa
    }

    /**
     * Replaces the whole map, so codes missing from the new map are dropped. Nothing is notified
     * here, so rows already on screen show the new names only when they are next bound.
     */
    fun setTaskTypeNames(customEntityList: Map<String, String>) {
        taskTypeNames.clear()
        taskTypeNames.putAll(customEntityList)
    }

    fun setLocation(location: Location) {
        this.location = location
    }

    /**
     * The diff must be calculated before visits is cleared, because ListDiffCallback compares the
     * old contents with the new ones. Dispatching after the swap makes getItemCount report the new
     * size while RecyclerView applies the inserts and removals. Copying into visits means later
     * changes to the caller's list object do not alter the adapter's rows.
     */
    fun submitVisits(belraRaVisits: List<BelraRaVisit>) {
        val diffResult =
            DiffUtil.calculateDiff(ListDiffCallback<BelraRaVisit>(visits, belraRaVisits))
        visits.clear()
        visits.addAll(belraRaVisits)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BelraRaVisitViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemBeatVisitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BelraRaVisitViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return visits.size
    }

    /**
     * Holders are reused, so most paths set each button and icon to VISIBLE or GONE explicitly
     * rather than relying on the layout defaults. belraRa must already be set, or reading
     * belraRa.status throws.
     */
    override fun onBindViewHolder(
        holder: BelraRaVisitViewHolder,
        position: Int
    ) {
        val visit = visits[position]
        val beatVisit = visit.beatVisit
        val task = visit.task
        // Read once per bind and used only in the beat-visit branch to decide whether the
        // start/cancel controls appear.
        val beatStatus = BeatStatus.getBeatStatus(
            belraRa.status
        )

        val binding = holder.binding

        //Set visit icon when visit completed or cancelled
        visit.isCompleted?.let { completed ->
            if (belraRa.date != DateFormats.dayFormat.format(System.currentTimeMillis())) {
                binding.btnStartTask.visibility = View.GONE
                binding.btnCancelVisit.visibility = View.GONE
                if (completed == 1) {
                    showTickIcon(binding)
                } else {
                    showCrossIconAndRemark(binding, visit)
                }
            } else {
                bindVisitState(binding, visit, task)
            }
        } ?: run {
            bindVisitState(binding, visit, task)
        }

        // Beat visits take their name, address, times and client from beatVisit; any other visit
        // type reads them from the visit itself. A beat visit whose beatVisit is null leaves these
        // views as the reused holder had them.
        if (visit.visitType == VisitType.BeatVisit.code) {
            if (beatVisit != null) {
                val startDate = beatVisit.startTime
                val endDate = beatVisit.endTime
                // A null or blank time shows "NA" without calling the parser. A non-blank value
                // goes through convertToReadableDate, which also yields "NA" on bad input.
                val formattedStartTime =
                    if (startDate == null || startDate.isBlank()
                    ) "NA" else convertToReadableDate(
                        startDate
                    )
                val formattedEndTime =
                    if (endDate == null || endDate.isBlank()
                    ) "NA" else convertToReadableDate(endDate)
                binding.entityName.text = beatVisit.visitName
                binding.tvAddress.text = beatVisit.visitAddress
                // Looks up the first non-blank code in this order: visit.taskType, then
                // beatVisit.taskType, then task.customEntityID. A code that is present but unknown
                // stops the chain. For example, visit.taskType "X" with no "X" key shows "No Task
                // defined" even if beatVisit.taskType is known.
                binding.tvTaskName.text =
                    if (!visit.taskType.isNullOrBlank()
                    ) taskTypeNames[visit.taskType] ?: "No Task defined" else if (!beatVisit.taskType.isNullOrBlank()
                    ) taskTypeNames[beatVisit.taskType] ?: "No Task defined" else if (task != null) taskTypeNames[task.customEntityID] ?: "No Task defined" else "No Task defined" // default value if none of the above conditions are met
                binding.tvTaskTime.text = holder.itemView.context.getString(
                    R.string.start_to_end_time,
                    formattedStartTime,
                    formattedEndTime
                )

                // The call button appears only for a non-blank clientID. The clientId captured in
                // the listener is the value seen at bind time.
                beatVisit.clientID?.let { clientId ->
                    if (clientId.isBlank()) {
                        binding.btnCall.visibility = View.GONE
                    } else {
                        binding.btnCall.visibility = View.VISIBLE
                        binding.btnCall.setOnClickListener { view: View? ->
                            belraRaVisitActionListener.onClientRequested(visit, clientId)
                        }
                    }

                } ?: run {
                    binding.btnCall.visibility = View.GONE
                }

                binding.btnNavigate.setOnClickListener {
                    belraRaVisitActionListener.onLocationRequested(visit)
                }
                val belraRaDate = belraRa.date
                // Start and cancel controls appear only when the beat is APPROVED or NOT_REQUIRED,
                // its date equals today as formatted by DateFormats.dayFormat, and the visit has
                // no comment. A comment marks the visit as cancelled in bindVisitState.
                if ((beatStatus == BeatStatus.APPROVED || beatStatus == BeatStatus.NOT_REQUIRED)
                    && belraRaDate == DateFormats.dayFormat.format(
                        System.currentTimeMillis()
                    ) && visit.comment == null
                ) {
                    //the start visit button is shown only while the task has not started
                    task?.let {
                        // With a task, the cancel button is offered only while BelraRaRepository
                        // reports NOT_STARTED. With no task it is always offered.
                        if (TaskStatus.NOT_STARTED == BelraRaRepository.getTaskStatus(
                                it
                            )
                        ) {
                            showStartVisitButton(binding, visit)
                        } else {
                            binding.btnCancelVisit.visibility = View.GONE
                        }
                    } ?: run {
                        showStartVisitButton(binding, visit)
                    }
                    // There are three cases. A taskID gets a status-based label and opens the
                    // task. A taskType without a taskID hides the button. With neither, an "Add
                    // Task" button calls onVisitTaskStart.
                    if (!visit.taskType.isNullOrBlank() || visit.taskID != null) {
                        if (visit.taskID != null) {
                            bindTaskButtonLabel(binding, task)
                            binding.btnStartTask.setOnClickListener {
                                belraRaVisitActionListener.onVisitSelected(
                                    visit,
                                    belraRa
                                )
                            }
                        } else {
                            binding.btnStartTask.visibility = View.GONE
                        }
                    } else {
                        binding.btnStartTask.visibility = View.VISIBLE
                        binding.btnStartTask.text = "Add Task"
                        binding.btnStartTask.setOnClickListener {
                            belraRaVisitActionListener.onVisitTaskStart(
                                visit,
                                belraRa
                            )
                        }
                    }
                } else {
                    // Any other beat state, a date that is not today, or an existing comment hides
                    // both controls.
                    binding.btnCancelVisit.visibility = View.GONE
                    binding.btnStartTask.visibility = View.GONE
                }
            }

        } else {
            // Non-beat visits take their times straight from the visit, with the same
            // blank-to-"NA" rule as beat visits.
            val startDate = visit.startTime
            val endDate = visit.endTime
            val formattedStartTime =
                if (startDate == null || startDate.isBlank()
                ) "NA" else convertToReadableDate(
                    startDate
                )
            val formattedEndTime =
                if (endDate == null || endDate.isBlank()
                ) "NA" else convertToReadableDate(endDate)
            binding.entityName.text = visit.visitName
            binding.tvAddress.text = visit.visitAddress
            // Only visit.taskType is consulted here. A null or unmapped code shows "No Task
            // defined".
            binding.tvTaskName.text =
                taskTypeNames[visit.taskType] ?: "No Task defined"
            binding.tvTaskTime.text = holder.itemView.context.getString(
                R.string.start_to_end_time,
                formattedStartTime,
                formattedEndTime
            )
            visit.clientID?.let { clientId ->
                if (clientId.isBlank()) {
                    binding.btnCall.visibility = View.GONE
                } else {
                    binding.btnCall.visibility = View.VISIBLE
                    binding.btnCall.setOnClickListener { view: View? ->
                        belraRaVisitActionListener.onClientRequested(visit, clientId)
                    }
                }

            } ?: run {
                binding.btnCall.visibility = View.GONE
            }
            binding.btnNavigate.setOnClickListener {
                belraRaVisitActionListener.onLocationRequested(visit)
            }
            // The BelraRa date is parsed as yyyy-MM-dd to test whether it is in the future. If
            // parsing fails, belraRaDate stays null and only the string comparison with today
            // below can match.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val currentDate = LocalDate.now()
            val belraRaDateString = belraRa.date

            var belraRaDate: LocalDate? = null
            try {
                belraRaDate = LocalDate.parse(belraRaDateString, formatter)
            } catch (e: DateTimeParseException) {
                Log.d("BelraRaVisitAdapter", "onBindViewHolder: exception parsing date ${e.message}")
            }

            // Future dates show a "Delete" button. With a task it is visible only for NOT_STARTED
            // or UNKNOWN. Without a task it is visible only when visit.taskID is also null.
            if (belraRaDate != null && belraRaDate.isAfter(currentDate)) {
                binding.btnCancelVisit.text = "Delete"
                task?.let {
                    when (BelraRaRepository.getTaskStatus(it)) {
                        TaskStatus.NOT_STARTED -> {
                            binding.btnCancelVisit.visibility = View.VISIBLE
                        }

                        TaskStatus.COMPLETED -> {
                            binding.btnCancelVisit.visibility = View.GONE
                        }

                        TaskStatus.IN_PROGRESS -> {
                            binding.btnCancelVisit.visibility = View.GONE
                        }

                        TaskStatus.CANCELLED -> {
                            binding.btnCancelVisit.visibility = View.GONE
                        }

                        TaskStatus.UNKNOWN -> {
                            binding.btnCancelVisit.visibility = View.VISIBLE
                        }
                    }

                } ?: run {
                    if(visit.taskID == null){
                        binding.btnCancelVisit.visibility = View.VISIBLE
                    } else {
                        binding.btnCancelVisit.visibility = View.GONE
                    }
                }
                // The listener is attached even when the button is hidden. It only fires if the
                // button becomes visible.
                binding.btnCancelVisit.setOnClickListener {
                    belraRaVisitActionListener.onVisitDelete(
                        visit,
                        belraRa
                    )
                }
                // Tasks cannot be started for a future date.
                binding.btnStartTask.visibility = View.GONE
            } else if (belraRaDateString == DateFormats.dayFormat.format(System.currentTimeMillis())) {
                binding.btnCancelVisit.text = "Delete"
                //updates the button cancel visit visibility based on task status.
                updateDeleteButton(binding, task, visit)
                binding.btnCancelVisit.setOnClickListener { view ->
                    belraRaVisitActionListener.onVisitDelete(visit, belraRa)
                }
                // Made visible first; bindTaskButtonLabel may then hide it again for CANCELLED or
                // UNKNOWN tasks.
                binding.btnStartTask.visibility = View.VISIBLE
                // No taskID gives "Add Task" and onVisitTaskStart. Otherwise the label follows the
                // task status and a click goes to onVisitSelected.
                if (visit.taskID == null) {
                    binding.btnStartTask.visibility = View.VISIBLE
                    binding.btnStartTask.text = "Add Task"
                    binding.btnStartTask.setOnClickListener { view ->
                        belraRaVisitActionListener.onVisitTaskStart(
                            visit,
                            belraRa
                        )
                    }
                } else {
                    bindTaskButtonLabel(binding, task)
                    binding.btnStartTask.setOnClickListener { view ->
                        belraRaVisitActionListener.onVisitSelected(
                            visit,
                            belraRa
                        )
                    }

                }
            } else {
                // Past dates, and dates that fail to parse and are not today, hide both actions.
                binding.btnCancelVisit.visibility = View.GONE
                binding.btnStartTask.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the label from the task status and hides the button for CANCELLED or UNKNOWN. With a
     * null task it only sets "Start Task" and leaves visibility as the caller or the reused view
     * left it.
     */
    private fun bindTaskButtonLabel(binding: ItemBeatVisitBinding, task: Task?) {
        if (task != null) {
            when (BelraRaRepository.getTaskStatus(task)) {
                TaskStatus.COMPLETED -> {
                    binding.btnStartTask.text = "View Task"
                    binding.btnStartTask.visibility = View.VISIBLE
                }

                TaskStatus.NOT_STARTED -> {
                    binding.btnStartTask.text = "Start Task"
                    binding.btnStartTask.visibility = View.VISIBLE
                }

                TaskStatus.IN_PROGRESS -> {
                    binding.btnStartTask.text = "Task In Progress"
                    binding.btnStartTask.visibility = View.VISIBLE
                }

                TaskStatus.CANCELLED -> {
                    binding.btnStartTask.visibility = View.GONE
                }

                TaskStatus.UNKNOWN -> {
                    binding.btnStartTask.visibility = View.GONE
                }
            }
        } else {
            binding.btnStartTask.text = "Start Task"
        }
    }

    /**
     * Clears and hides the remark, so a reused row does not keep another visit's remark next to
     * the tick.
     */
    private fun showTickIcon(binding: ItemBeatVisitBinding) {
        binding.visitStatus.setImageDrawable(
            getDrawable(
                activity,
                R.drawable.ic_tick
            )
        )
        binding.visitStatus.visibility = View.VISIBLE
        binding.tvRemark.text = ""
        binding.tvRemark.visibility = View.GONE
        binding.ivRemark.visibility = View.GONE
    }

    /**
     * Shows the cross icon. A non-blank comment is shown as "Remark: <comment>"; a null or blank
     * comment hides the remark views.
     */
    private fun showCrossIconAndRemark(binding: ItemBeatVisitBinding, visit: BelraRaVisit) {
        binding.visitStatus.setImageDrawable(
            getDrawable(
                activity,
                R.drawable.beat_cross_icon
            )
        )
        binding.visitStatus.visibility = View.VISIBLE
        if (!visit.comment.isNullOrBlank()) {
            binding.tvRemark.text = String.format("Remark: %s", visit.comment)
            binding.tvRemark.visibility = View.VISIBLE
            binding.ivRemark.visibility = View.VISIBLE
        } else {
            binding.tvRemark.text = ""
            binding.tvRemark.visibility = View.GONE
            binding.ivRemark.visibility = View.GONE
        }
    }

    /**
     * Status comes from BelraRaRepository when a task is linked, otherwise from
     * TaskStatus.fromCode(visit.status). The two sources differ for IN_PROGRESS: a linked task
     * shows the tick, while a visit-status IN_PROGRESS hides the icon. NOT_STARTED and UNKNOWN
     * hide it in both cases.
     */
    private fun bindTaskIcon(
        binding: ItemBeatVisitBinding,
        task: Task?,
        visit: BelraRaVisit
    ) {
        if (task != null) {
            when (BelraRaRepository.getTaskStatus(task)) {
                TaskStatus.NOT_STARTED -> {
                    binding.visitStatus.visibility = View.GONE
                }

                TaskStatus.COMPLETED -> {
                    binding.visitStatus.setImageDrawable(
                        getDrawable(
                            activity,
                            R.drawable.ic_tick
                        )
                    )
                    binding.visitStatus.visibility = View.VISIBLE
                }

                TaskStatus.IN_PROGRESS -> {
                    binding.visitStatus.setImageDrawable(
                        getDrawable(
                            activity,
                            R.drawable.ic_tick
                        )
                    )
                    binding.visitStatus.visibility = View.VISIBLE
                }

                TaskStatus.CANCELLED -> {
                    binding.visitStatus.setImageDrawable(
                        getDrawable(
                            activity,
                            R.drawable.beat_cross_icon
                        )
                    )
                    binding.visitStatus.visibility = View.VISIBLE
                }

                TaskStatus.UNKNOWN -> {
                    binding.visitStatus.visibility = View.GONE
                }
            }
        } else {
            when (TaskStatus.fromCode(visit.status)) {
                TaskStatus.NOT_STARTED -> {
                    binding.visitStatus.visibility = View.GONE
                }

                TaskStatus.COMPLETED -> {
                    binding.visitStatus.setImageDrawable(
                        getDrawable(
                            activity,
                            R.drawable.ic_tick
                        )
                    )
                    binding.visitStatus.visibility = View.VISIBLE
                }

                TaskStatus.IN_PROGRESS -> {
                    binding.visitStatus.visibility = View.GONE
                }

                TaskStatus.CANCELLED -> {
                    binding.visitStatus.setImageDrawable(
                        getDrawable(
                            activity,
                            R.drawable.beat_cross_icon
                        )
                    )
                    binding.visitStatus.visibility = View.VISIBLE
                }

                TaskStatus.UNKNOWN -> {
                    binding.visitStatus.visibility = View.GONE
                }
            }
        }

    }

    /**
     * A beat visit with a non-null comment is drawn as cancelled: buttons hidden, cross icon, and
     * the remark. An empty comment still shows "Remark: ". Any other visit clears the remark and
     * takes its icon from bindTaskIcon.
     */
    private fun bindVisitState(
        binding: ItemBeatVisitBinding,
        visit: BelraRaVisit,
        task: Task?
    ) {
        if (visit.comment != null && visit.visitType == VisitType.BeatVisit.code) {
            binding.btnStartTask.visibility = View.GONE
            binding.btnCancelVisit.visibility = View.GONE
            binding.tvRemark.text =
                String.format("Remark: %s", visit.comment)
            binding.tvRemark.visibility = View.VISIBLE
            binding.ivRemark.visibility = View.VISIBLE
            binding.visitStatus.setImageDrawable(
                getDrawable(
                    activity,
                    R.drawable.beat_cross_icon
                )
            )
            binding.visitStatus.visibility = View.VISIBLE
        } else {
            binding.tvRemark.text = ""
            binding.tvRemark.visibility = View.GONE
            binding.ivRemark.visibility = View.GONE
            bindTaskIcon(binding, task, visit)
        }
    }

    /**
     * With a linked task, delete is offered only for NOT_STARTED. Without one, the visit's own
     * status code allows it for NOT_STARTED or UNKNOWN. This differs from the future-date branch,
     * which also allows delete when a linked task's status is UNKNOWN.
     */
    private fun updateDeleteButton(
        binding: ItemBeatVisitBinding,
        task: Task?,
        visit: BelraRaVisit
    ) {
        task?.let {
            when (BelraRaRepository.getTaskStatus(it)) {
                TaskStatus.NOT_STARTED -> binding.btnCancelVisit.visibility = View.VISIBLE
                TaskStatus.COMPLETED -> binding.btnCancelVisit.visibility = View.GONE
                TaskStatus.IN_PROGRESS -> binding.btnCancelVisit.visibility = View.GONE
                TaskStatus.CANCELLED -> binding.btnCancelVisit.visibility = View.GONE
                TaskStatus.UNKNOWN -> binding.btnCancelVisit.visibility = View.GONE
            }
        } ?: run {
            when (TaskStatus.fromCode(visit.status)) {
                TaskStatus.NOT_STARTED, TaskStatus.UNKNOWN -> binding.btnCancelVisit.visibility = View.VISIBLE
                else -> binding.btnCancelVisit.visibility = View.GONE
            }
        }
    }

    /**
     * Shows btnCancelVisit and routes its click to onVisitCancel with the current belraRa.
     * btnStartTask is not touched here.
     */
    private fun showStartVisitButton(
        binding: ItemBeatVisitBinding,
        visit: BelraRaVisit
    ) {
        binding.btnCancelVisit.visibility = View.VISIBLE
        binding.btnCancelVisit.setOnClickListener { view: View? ->
            belraRaVisitActionListener.onVisitCancel(visit, belraRa)
        }
    }

    /**
     * Keeps the generated binding so each bind reaches the views directly instead of looking them
     * up.
     */
    inner class BelraRaVisitViewHolder(val binding: ItemBeatVisitBinding) :
        RecyclerView.ViewHolder(binding.root)
}
