/*
 * Shows beat plans (BelraRa) in a RecyclerView, each row holding a status badge, a visit progress
 * bar, an optimize button, an options menu and nested lists of planned and adhoc visits. Data
 * enters through submitBeatPlans and lives in three lists: allBeatPlans holds the last full load,
 * filteredBeatPlans the part passing the status filter, and visibleBeatPlans what is drawn after a
 * text search. Filter and refresh methods move rows between these lists with DiffUtil updates,
 * while the update methods edit a plan in all three lists and redraw its row. User actions go out
 * through the constructor listeners.
 */
package app.belrara.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BelraRaItemBinding
import listeners.ListVisibilityListener
import listeners.BeatPlanSheetListener
import listeners.BeatPlanActionListener
import listeners.VisitActionListener
import listener.ItemCountListener
import app.schedule.TaskStatus
import app.sync.BelraRaRepository
import app.util.AppUtils
import app.util.DateFormats
import app.util.ListDiffCallback
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlin.math.ceil
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Location
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData

/**
 * The listeners receive every user action on a row: options menu picks, expand taps, optimize
 * taps, visit actions (handed on to the nested visit adapters) and item count changes after each
 * list change. When optimizeEnabled is false, the optimize button is hidden on every row.
 */
class BelraRaListAdapter(
    private val activity: FragmentActivity,
    private val optionsMenuListener: BeatPlanActionListener,
    private val expandedStateListener: ListVisibilityListener,
    private val optimizeListener: BeatPlanSheetListener,
    private val visitActionListener: VisitActionListener,
    private val rvListUpdateListener: ItemCountListener,
    private val optimizeEnabled: Boolean
) : RecyclerView.Adapter<BelraRaListAdapter.BelraRaViewHolder>() {

    /**
     * Full result of the last load. It is replaced only when submitBeatPlans runs on an empty list
     * or with reloadPending set, and it is the source for status filtering and
     * refreshAdapterItems.
     */
    private val allBeatPlans = ArrayList<BelraRa>()
    /**
     * Rows the RecyclerView draws. Positions given to onBindViewHolder and notifyItemChanged index
     * into this list, so it changes only together with a DiffUtil dispatch or a notify call.
     */
    private val visibleBeatPlans = ArrayList<BelraRa>()
    /**
     * Subset of allBeatPlans that passes the current status filter, or all of it when there is
     * none. Text search narrows from this list, not from allBeatPlans.
     */
    private val filteredBeatPlans = ArrayList<BelraRa>()
    /**
     * When true, the next submitBeatPlans treats its input as a new full load instead of a search
     * result, and that call clears the flag again.
     */
    private var reloadPending = false
    /**
     * Set only through setStatusFilter, and null means no status filter. It decides whether a load
     * re-runs filterByStatus and what refreshAdapterItems shows.
     */
    private var statusFilter : BeatStatus? = null
    /**
     * Task type names keyed by custom entity ID, kept in insertion order and handed to both visit
     * adapters on each bind.
     */
    private val customEntityNames = LinkedHashMap<String, String>()
    /**
     * Last location passed to setLocation. It stays null until set, and while it is null the visit
     * adapters are not given a location.
     */
    private var location: Location? = null

    /**
     * Each holder owns its two visit adapters for its whole life. A recycled holder reuses them
     * and only resubmits visit data in onBindViewHolder.
     */
    inner class BelraRaViewHolder(val binding: BelraRaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            val visitsAdapter = BelraRaVisitAdapter(
                activity = activity,
                belraRaVisitActionListener = visitActionListener
            )
            val adhocVisitsAdapter = BelraRaVisitAdapter(
                activity = activity,
                belraRaVisitActionListener = visitActionListener
            )
        }

    /**
     * Orders planned visits by ascending sequence. Visits that an optimization did not match get
     * sequence 0 and so come first. Because sortedWith is stable, visits with equal sequences keep
     * their list order.
     */
    private class VisitSequenceComparator : Comparator<BelraRaVisit> {
        override fun compare(left: BelraRaVisit, right: BelraRaVisit): Int {
            return compareValues(left.sequence, right.sequence)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BelraRaViewHolder {
        val binding = BelraRaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BelraRaViewHolder(binding)
    }

    /**
     * Every view and listener is set again on each bind, because a recycled holder still carries
     * whatever the previous plan set.
     */
    override fun onBindViewHolder(holder: BelraRaViewHolder, position: Int) {
        val belraRa = visibleBeatPlans[position]
        val allVisits = ArrayList<BelraRaVisit>(belraRa.belraRaVisits).apply {
            addAll(belraRa.belraRaAdhocVisits)
        }
        // A visit counts toward progress when the repository reports its task as COMPLETED or
        // IN_PROGRESS. A visit with no task falls back to its own status code and counts only when
        // COMPLETED. Planned and adhoc visits are counted together.
        val completedVisits = allVisits.count { visit ->
            val task = visit.task
            if (task != null) {
                val taskStatus = BelraRaRepository.getTaskStatus(task)
                taskStatus == TaskStatus.COMPLETED || taskStatus == TaskStatus.IN_PROGRESS
            } else {
                TaskStatus.fromCode(visit.status) == TaskStatus.COMPLETED
            }
        }
        val totalVisits = allVisits.size
        val binding = holder.binding

        bindStatus(binding, belraRa)
        // The location is pushed only when known. A holder bound earlier keeps the location it was
        // given until it is bound again.
        location?.let {
            holder.visitsAdapter.setLocation(it)
            holder.adhocVisitsAdapter.setLocation(it)
        }

        // A new layout manager is created on each bind and paired with the adapter the holder
        // already owns.
        binding.rvBelraRa.layoutManager =
            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
        binding.rvBelraRa.adapter = holder.visitsAdapter

        binding.rvUnplannedVisits.layoutManager =
            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
        binding.rvUnplannedVisits.adapter = holder.adhocVisitsAdapter

        val visits = belraRa.belraRaVisits
        holder.visitsAdapter.setBelraRa(belraRa)
        holder.visitsAdapter.setTaskTypeNames(customEntityNames)
        // Planned visits are shown by sequence on a sorted copy, and belraRa.belraRaVisits keeps
        // its order. Adhoc visits are shown as given.
        holder.visitsAdapter.submitVisits(
            visits.sortedWith(VisitSequenceComparator())
        )
        holder.adhocVisitsAdapter.setBelraRa(belraRa)
        holder.adhocVisitsAdapter.setTaskTypeNames(customEntityNames)
        holder.adhocVisitsAdapter.submitVisits(
            belraRa.belraRaAdhocVisits
        )
        // The adhoc list and its heading are hidden for plans with no adhoc visits. Both views are
        // set in each branch, so a recycled row never keeps another plan's visibility.
        if (belraRa.belraRaAdhocVisits.isEmpty()) {
            binding.rvUnplannedVisits.visibility = View.GONE
            binding.tvUnplannedVisits.visibility = View.GONE
        } else {
            binding.rvUnplannedVisits.visibility = View.VISIBLE
            binding.tvUnplannedVisits.visibility = View.VISIBLE

        }

        // belraRa.date is compared as a string, so it must be in the same form that
        // PLAN_DATE_FORMAT produces.
        val todayDate = DateFormats.PLAN_DATE_FORMAT.format(System.currentTimeMillis())
        // The optimize area is considered only for today's plan that is not deleted, not rejected
        // and has no visit with a start or end time yet.
        if (belraRa.date == todayDate &&
            belraRa.isDeleted != 1 &&
            belraRa.status != BeatStatus.REJECTED.status &&
            !hasVisitTimes(belraRa)
        ) {
            // A plan already optimized, with both route and distance stored, gets a View Route
            // button that opens the stored result. Otherwise the button asks for a new
            // optimization. applyOptimizationResult sets these fields, so after it runs the row
            // switches to View Route.
            if (belraRa.didEmpOptimized && belraRa.optimizedRoute != null && belraRa.optimizedDistance != null &&
                optimizeEnabled) {
                binding.btnOptimize.visibility = View.VISIBLE
                binding.btnOptimize.text = "View Route"
                binding.btnOptimize.setOnClickListener {
                    optimizeListener.onBelraRaOptimize(belraRa)
                }
            } else if (optimizeEnabled) {
                binding.btnOptimize.visibility = View.VISIBLE
                binding.btnOptimize.setText(R.string.optimize)
                binding.btnOptimize.setOnClickListener {
                    optimizeListener.onBelraRaOptimizeRequest(belraRa)
                }
            } else {
                binding.btnOptimize.visibility = View.GONE
            }
        } else {
            binding.btnOptimize.visibility = View.GONE
        }

        setupBelraraProgress(binding, completedVisits, totalVisits)
        setupOptionsMenu(binding, belraRa, holder)

        // formatDate returns an empty string when parsing fails, so a malformed date shows as
        // blank, the same as a missing one.
        binding.tvDate.text = belraRa.date?.let { formatDate(it) } ?: ""
        binding.beatName.text = belraRa.beat?.beatName ?: ""
        // The expanded flag lives on the BelraRa object. The title click only reports the tap, and
        // the row changes once the owner calls toggleExpanded.
        if (belraRa.isExpanded) {
            binding.clBelraRaDetails.visibility = View.VISIBLE
        } else {
            binding.clBelraRaDetails.visibility = View.GONE
        }
        binding.clBelraRaTitle.setOnClickListener {
            expandedStateListener.onBelraRaExpandToggled(belraRa)
        }
    }

    /**
     * Picks colour, background and label from the status code. PENDING and UNKNOWN share the
     * yellow pending style, APPROVED and NOT_REQUIRED share the green approved style, and REJECTED
     * uses red. For a plan with isDeleted == 1, each label switches to its deletion variant, so
     * pending becomes deletion pending.
     */
    private fun bindStatus(binding: BelraRaItemBinding, belraRa: BelraRa) {
        val beatStatus = BeatStatus.getBeatStatus(belraRa.status)
        val context = binding.root.context
        when (beatStatus) {
            BeatStatus.PENDING -> AppUtils.applyTextStyle(
                binding.statusTv,
                context,
                R.color.yellow_status,
                R.drawable.extra_rounded_corner_yellow_fill,
                selectStringRes(belraRa.isDeleted, R.string.pending, R.string.deletion_pending)
            )

            BeatStatus.UNKNOWN -> AppUtils.applyTextStyle(
                binding.statusTv,
                context,
                R.color.yellow_status,
                R.drawable.extra_rounded_corner_yellow_fill,
                selectStringRes(belraRa.isDeleted, R.string.pending, R.string.deletion_pending)
            )

            BeatStatus.APPROVED,
            BeatStatus.NOT_REQUIRED -> AppUtils.applyTextStyle(
                binding.statusTv,
                context,
                R.color.green,
                R.drawable.extra_rounded_corner_green_fill,
                selectStringRes(belraRa.isDeleted, R.string.approved, R.string.deletion_approved)
            )

            BeatStatus.REJECTED -> AppUtils.applyTextStyle(
                binding.statusTv,
                context,
                R.color.red,
                R.drawable.extra_rounded_corner_red_fill,
                selectStringRes(belraRa.isDeleted, R.string.rejected, R.string.deletion_rejected)
            )
        }
    }

    /**
     * Writes the completed and total counts into the stats text and a rounded-up percentage into
     * the bar. For example, 1 of 3 gives 33.33 and shows 34, and 2 of 3 shows 67. A zero total or
     * zero completed gives 0 without dividing.
     */
    private fun setupBelraraProgress(
        binding: BelraRaItemBinding,
        completedVisits: Int,
        totalVisits: Int
    ) {
        binding.progressStats.text = activity.getString(R.string.beat_plan_progress, completedVisits, totalVisits)
        val progressPercent = if (totalVisits == 0 || completedVisits == 0) {
            0
        } else {
            ceil((completedVisits.toDouble() / totalVisits.toDouble()) * 100).toInt()
        }
        // Resetting to 0 first makes the final assignment a change from 0 whenever progressPercent
        // is non-zero, even if the recycled bar already held that value.
        binding.belraRaProgress.progress = 0
        binding.belraRaProgress.progress = progressPercent
    }

    /**
     * Deleted plans and past plans never show the options icon. An unparsable date also hides it,
     * because every helper below returns false for null. Today's plan shows it only when approved
     * or not required, for adding adhoc visits. A future plan always shows it for edit, plus
     * delete when not rejected, plus add adhoc when approved.
     */
    private fun setupOptionsMenu(
        binding: BelraRaItemBinding,
        belraRa: BelraRa,
        holder: BelraRaViewHolder
    ) {
        if (belraRa.isDeleted == 1) {
            binding.ivOptions.visibility = View.GONE
            return
        }
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val belraRaDate = try {
            LocalDate.parse(belraRa.date, formatter)
        } catch (e: DateTimeParseException) {
            null
        }
        // today is read once per bind and captured by the click listener, so the menu items follow
        // the date of the last bind, not the date of the tap.
        val today = LocalDate.now()
        if (belraRaDate != null && belraRaDate.isBefore(today)) {
            binding.ivOptions.visibility = View.GONE
        } else {
            val showMenu =
                isFutureDate(belraRaDate, today) ||
                    canDeletePlan(belraRa, belraRaDate, today) ||
                    isApprovedAndOnOrAfter(belraRa, belraRaDate, today)
            binding.ivOptions.visibility = if (showMenu) View.VISIBLE else View.GONE
        }
        binding.ivOptions.setOnClickListener {
            // The icon stays disabled from the tap until the popup is dismissed, so repeated taps
            // cannot open a second popup over the first.
            binding.ivOptions.isEnabled = false
            val popupMenu = PopupMenu(holder.itemView.context, binding.ivOptions)
            popupMenu.inflate(R.menu.beat_menu)
            val showAdhoc = isApprovedAndOnOrAfter(belraRa, belraRaDate, today)
            popupMenu.menu.findItem(R.id.action_add_adhoc).isVisible = showAdhoc
            val showEdit = isFutureDate(belraRaDate, today)
            popupMenu.menu.findItem(R.id.action_edit).isVisible = showEdit
            val showDelete = canDeletePlan(belraRa, belraRaDate, today)
            popupMenu.menu.findItem(R.id.action_delete).isVisible = showDelete
            // The same three flags that decide showMenu above are evaluated again here and set the
            // icon visibility at tap time.
            if (!showAdhoc && !showEdit && !showDelete) {
                binding.ivOptions.visibility = View.GONE
            } else {
                binding.ivOptions.visibility = View.VISIBLE
            }
            popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.action_add_adhoc -> {
                        optionsMenuListener.onAddAdhocVisit(belraRa)
                        true
                    }

                    R.id.action_edit -> {
                        optionsMenuListener.onBelraRaEdit(belraRa)
                        true
                    }

                    R.id.action_delete -> {
                        optionsMenuListener.onBelraRaDeleted(belraRa)
                        true
                    }

                    else -> false
                }
            }
            popupMenu.setOnDismissListener {
                binding.ivOptions.isEnabled = true
            }
            popupMenu.show()
        }
    }

    private fun selectStringRes(isDeleted: Int, standard: Int, deleted: Int): Int {
        return if (isDeleted == 1) {
            deleted
        } else {
            standard
        }
    }

    /**
     * True for APPROVED or NOT_REQUIRED plans dated today or later. A null date gives false.
     */
    private fun isApprovedAndOnOrAfter(
        belraRa: BelraRa,
        belraRaDate: LocalDate?,
        today: LocalDate
    ): Boolean {
        return (BeatStatus.getBeatStatus(belraRa.status) == BeatStatus.APPROVED ||
            BeatStatus.getBeatStatus(belraRa.status)==BeatStatus.NOT_REQUIRED) &&
            belraRaDate != null &&
            (belraRaDate.isEqual(today) || belraRaDate.isAfter(today))
    }

    /**
     * True for plans dated after today, excluding today itself, whose status is not REJECTED. A
     * null date gives false.
     */
    private fun canDeletePlan(
        belraRa: BelraRa,
        belraRaDate: LocalDate?,
        today: LocalDate
    ): Boolean {
        return belraRaDate != null &&
            !belraRaDate.isBefore(today) && !belraRaDate.isEqual(today) &&
            belraRa.status != BeatStatus.REJECTED.status
    }

    /**
     * True only for dates strictly after today. Today and null both give false.
     */
    private fun isFutureDate(belraRaDate: LocalDate?, today: LocalDate): Boolean {
        return belraRaDate != null && !belraRaDate.isBefore(today) && !belraRaDate.isEqual(today)
    }

    /**
     * Converts a yyyy-MM-dd string to dd-MM-yyyy for display. On a parse error it logs and returns
     * an empty string.
     */
    private fun formatDate(date: String): String {
        val parser = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.getDefault())
        return try {
            LocalDate.parse(date, parser).format(formatter)
        } catch (exception: DateTimeParseException) {
            Log.e("BelraRaListAdapter", "getFormattedDate: parse error: ${exception.message}")
            ""
        }
    }

    /**
     * Only planned visits are checked. A non-blank start or end time on any one of them counts as
     * the plan having started, which hides the optimize button.
     */
    private fun hasVisitTimes(belraRa: BelraRa): Boolean {
        return belraRa.belraRaVisits.any { visit ->
            !visit.startTime.isNullOrBlank() || !visit.endTime.isNullOrBlank()
        }
    }

    /**
     * This only stores the location. No notify is sent, so rows pick it up on their next bind.
     */
    fun setLocation(location: Location){
        this.location=location
    }

    /**
     * Takes either a full load or a search result, told apart by state. A load happens when
     * allBeatPlans is empty or reloadPending is set: the full and filtered lists are replaced, the
     * status filter is re-applied if one is set, and the flag is cleared. The visible list is
     * replaced by the input when no status filter is set or when the call is not a load. So a
     * first load with a filter shows only filterByStatus's result, while a later search result
     * updates visibleBeatPlans alone.
     */
    fun submitBeatPlans(beatPlans: List<BelraRa>) {
       // Computed before the load branch changes allBeatPlans and reloadPending. Reading them
       // afterwards would make the second clause true after any non-empty load.
       val statusNotExist = statusFilter==null || (allBeatPlans.isNotEmpty() && !reloadPending)
        if (allBeatPlans.isEmpty() || reloadPending) {
            // Expanded flags are copied from the rows on screen before the new objects are stored,
            // so open rows stay open across a reload.
            syncExpandedState(beatPlans)
            allBeatPlans.clear()
            filteredBeatPlans.clear()
            allBeatPlans.addAll(beatPlans)
            filteredBeatPlans.addAll(beatPlans)
            statusFilter?.let {
                filterByStatus(it,"")
            }
            reloadPending = false
            rvListUpdateListener.onItemCountChanged(filteredBeatPlans.size)
        }
        if (statusNotExist) {
            // This runs again here because this branch can run without the load branch, as it does
            // for search results.
            syncExpandedState(beatPlans)
            // The diff is computed from the old visible rows before the list is cleared, then the
            // swap happens and the moves, inserts and removals are dispatched. Clearing first
            // would lose the old rows the diff needs.
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(ListDiffCallback(visibleBeatPlans, beatPlans))
            visibleBeatPlans.clear()
            visibleBeatPlans.addAll(beatPlans)
            diffResult.dispatchUpdatesTo(this)
            rvListUpdateListener.onItemCountChanged(visibleBeatPlans.size)
        }
    }

    /**
     * This copies isExpanded from the shown plans onto incoming plans with the same belraRaID. It
     * compares every pair, so cost grows with both list sizes. Incoming plans with no match keep
     * their own flag.
     */
    private fun syncExpandedState(newData: List<BelraRa>) {
        for (existingBelraRa in visibleBeatPlans) {
            for (newBelraRa in newData) {
                if (newBelraRa.belraRaID == existingBelraRa.belraRaID) {
                    newBelraRa.isExpanded = existingBelraRa.isExpanded
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return visibleBeatPlans.size
    }

    /**
     * Drops any text search. With a status filter set it shows filteredBeatPlans again, and
     * otherwise it resets both the filtered and visible lists to allBeatPlans. It does not re-run
     * filterByStatus, so filteredBeatPlans keeps whatever the last status filtering produced.
     */
    fun refreshAdapterItems() {
        if (statusFilter != null) {
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(ListDiffCallback(visibleBeatPlans, filteredBeatPlans))
            visibleBeatPlans.clear()
            visibleBeatPlans.addAll(filteredBeatPlans)
            diffResult.dispatchUpdatesTo(this)
        } else {
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(ListDiffCallback(visibleBeatPlans, allBeatPlans))
            filteredBeatPlans.clear()
            visibleBeatPlans.clear()
            visibleBeatPlans.addAll(allBeatPlans)
            filteredBeatPlans.addAll(allBeatPlans)
            diffResult.dispatchUpdatesTo(this)
        }
        rvListUpdateListener.onItemCountChanged(visibleBeatPlans.size)
    }

    /**
     * Matches the trimmed, lower-cased query against the beat name, then against each address and
     * name in beat.visitList, stopping at the first hit. Plans with no beat are always left out. A
     * blank query keeps every plan that has a beat, since any string contains the empty string.
     * The search runs over filteredBeatPlans, so results stay within the status filter.
     */
    fun filterBeatPlans(query: String) {
        val normalizedQuery = query.trim().lowercase(Locale.ROOT)
        val filteredList = ArrayList<BelraRa>()
        for (belraRa in filteredBeatPlans) {
            val beat = belraRa.beat
            if (beat != null) {
                val beatNameMatches = beat.beatName.lowercase(Locale.ROOT).contains(normalizedQuery)
                var matchesFilter = beatNameMatches
                if (!matchesFilter) {
                    for (visit in beat.visitList) {
                        val visitAddress =
                            visit.visitAddress?.lowercase(Locale.ROOT)
                        if (visitAddress != null && visitAddress.contains(normalizedQuery)) {
                            matchesFilter = true
                            break
                        }
                        val visitName = visit.visitName?.lowercase(Locale.ROOT)
                        if (visitName != null && visitName.contains(normalizedQuery)) {
                            matchesFilter = true
                            break
                        }
                    }
                }
                if (matchesFilter ) {
                    filteredList.add(belraRa)
                }
            }
        }
        // After a load, submitBeatPlans only replaces the visible list. If allBeatPlans is still
        // empty or a reload is pending, the matches are instead stored as the full data set.
        submitBeatPlans(filteredList)
        rvListUpdateListener.onItemCountChanged(filteredList.size)
    }

    /**
     * Maps each visit ID in the result to its sequence, skipping entries without an ID; a repeated
     * ID keeps its last sequence. Each planned visit of the matching plan takes its sequence by
     * beatVisitID, and a visit absent from the result gets 0. For example, an order with A as 1
     * and B as 2 leaves a third visit C at 0, so C sorts first. The distance, route and optimized
     * flag are set too, then copied to the other two lists.
     */
    fun applyOptimizationResult(belraRaId: String, result: VisitOptimizationResult) {
        val sequenceByVisitId = HashMap<String, Int>()
        result.visitOrder.forEach { order ->
            order.visitID?.let { visitId ->
                sequenceByVisitId[visitId] = order.sequence
            }
        }
        var updatedIndex = -1
        for (i in visibleBeatPlans.indices) {
            val belraRa = visibleBeatPlans[i]
            if (belraRa.belraRaID == belraRaId) {
                belraRa.belraRaVisits.forEach { visit ->
                    visit.sequence = sequenceByVisitId[visit.beatVisitID] ?: 0
                }
                belraRa.didEmpOptimized = true
                belraRa.optimizedDistance = result.totalDistance.toDouble()
                belraRa.optimizedRoute = result.polyline
                updatedIndex = i
            }
        }
        propagateOptimization(belraRaId, result, sequenceByVisitId)
        // updatedIndex holds the last matching position, and with no match nothing is redrawn.
        if (updatedIndex != -1 && updatedIndex < visibleBeatPlans.size) {
            notifyItemChanged(updatedIndex)
        }
    }

    /**
     * Replaces the planned visit that has the same belraRaVisitID in a fresh list, first copying
     * beatVisit and task from the old visit onto the incoming one. Only planned visits are
     * searched. For an adhoc visit or an unknown ID, the visit lists keep the same content and no
     * notify is sent.
     */
    fun updateVisit(belraRaVisit: BelraRaVisit) {
        var updatedIndex = -1
        for (i in visibleBeatPlans.indices) {
            val belraRa = visibleBeatPlans[i]
            if (belraRa.belraRaID == belraRaVisit.belraRaID) {
                val updatedVisits = ArrayList<BelraRaVisit>(belraRa.belraRaVisits.size)
                for (visit in belraRa.belraRaVisits) {
                    if (visit.belraRaVisitID == belraRaVisit.belraRaVisitID) {
                        belraRaVisit.beatVisit = visit.beatVisit
                        belraRaVisit.task = visit.task
                        updatedIndex = i
                        updatedVisits.add(belraRaVisit)
                    } else {
                        updatedVisits.add(visit)
                    }
                }
                belraRa.belraRaVisits = updatedVisits
            }
        }
        propagateVisit(belraRaVisit)
        if (updatedIndex != -1 && updatedIndex < visibleBeatPlans.size) {
            notifyItemChanged(updatedIndex)
        }
    }

    /**
     * Replaces the whole adhoc list of the plan with the matching ID in every list, and every copy
     * is given the same list instance.
     */
    fun updateAdhocVisits(belraRa: BelraRa, adhocVisits: List<BelraRaVisit>) {
        var updatedIndex = -1
        for (i in visibleBeatPlans.indices) {
            val listBelraRa = visibleBeatPlans[i]
            if (listBelraRa.belraRaID == belraRa.belraRaID) {
                listBelraRa.belraRaAdhocVisits = adhocVisits
                updatedIndex = i
            }
        }
        propagateAdhocVisits(belraRa, adhocVisits)
        if (updatedIndex != -1 && updatedIndex < visibleBeatPlans.size) {
            notifyItemChanged(updatedIndex)
        }
    }

    private fun propagateAdhocVisits(belraRa: BelraRa, adhocVisits: List<BelraRaVisit>) {
        for(listBelraRa in allBeatPlans){
            if (listBelraRa.belraRaID == belraRa.belraRaID) {
                listBelraRa.belraRaAdhocVisits = adhocVisits
            }
        }
        for(listBelraRa in filteredBeatPlans){
            if (listBelraRa.belraRaID == belraRa.belraRaID) {
                listBelraRa.belraRaAdhocVisits = adhocVisits
            }
        }
    }

    /**
     * Repeats updateVisit's replacement in allBeatPlans and filteredBeatPlans, so a later filter
     * change or refresh does not bring back the old visit. When these lists hold the same BelraRa
     * objects as the visible list, this just writes equal values again.
     */
    private fun propagateVisit(updatedVisit: BelraRaVisit) {
        for(belraRa in allBeatPlans){
            if (updatedVisit.belraRaID == belraRa.belraRaID) {
                val updatedVisits = ArrayList<BelraRaVisit>(belraRa.belraRaVisits.size)
                for (visit in belraRa.belraRaVisits) {
                    if (visit.belraRaVisitID == updatedVisit.belraRaVisitID) {
                        updatedVisit.beatVisit = visit.beatVisit
                        updatedVisit.task = visit.task
                        updatedVisits.add(updatedVisit)
                    } else {
                        updatedVisits.add(visit)
                    }
                }
                belraRa.belraRaVisits = updatedVisits
            }
        }
        for(belraRa in filteredBeatPlans){
            if (updatedVisit.belraRaID == belraRa.belraRaID) {
                val updatedVisits = ArrayList<BelraRaVisit>(belraRa.belraRaVisits.size)
                for (visit in belraRa.belraRaVisits) {
                    if (visit.belraRaVisitID == updatedVisit.belraRaVisitID) {
                        updatedVisit.beatVisit = visit.beatVisit
                        updatedVisit.task = visit.task
                        updatedVisits.add(updatedVisit)
                    } else {
                        updatedVisits.add(visit)
                    }
                }
                belraRa.belraRaVisits = updatedVisits
            }
        }
    }

    /**
     * Applies the same sequences, flag, distance and route to the matching plan in
     * filteredBeatPlans and allBeatPlans, so the optimized state survives a filter change or
     * refresh.
     */
    private fun propagateOptimization(
        belraRaId: String,
        result: VisitOptimizationResult,
        sequenceByVisitId: HashMap<String, Int>
    ) {
        for (plan in filteredBeatPlans){
            if (plan.belraRaID == belraRaId) {
                plan.belraRaVisits.forEach { visit ->
                    visit.sequence = sequenceByVisitId[visit.beatVisitID] ?: 0
                }
                plan.didEmpOptimized = true
                plan.optimizedDistance = result.totalDistance.toDouble()
                plan.optimizedRoute = result.polyline
            }
        }
        for (plan in allBeatPlans){
            if (plan.belraRaID == belraRaId) {
                plan.belraRaVisits.forEach { visit ->
                    visit.sequence = sequenceByVisitId[visit.beatVisitID] ?: 0
                }
                plan.didEmpOptimized = true
                plan.optimizedDistance = result.totalDistance.toDouble()
                plan.optimizedRoute = result.polyline
            }
        }
    }

    /**
     * Rebuilds filteredBeatPlans from allBeatPlans, and isSelectAll keeps every plan whatever its
     * status. APPROVED and NOT_REQUIRED form one group, so choosing either keeps both. With a
     * blank query the result is shown directly with a diff, and otherwise the text search runs on
     * the new subset. The status is not stored here, since setStatusFilter does that.
     */
    fun filterByStatus(status: BeatStatus, searchQuery: String, isSelectAll: Boolean = false) {
        val filteredList = ArrayList<BelraRa>()
        if (isSelectAll) {
            filteredList.addAll(allBeatPlans)
        } else {
            for (belraRa in allBeatPlans) {
                val beatStatus = BeatStatus.getBeatStatus(belraRa.status)
                if (status == BeatStatus.REJECTED && beatStatus == BeatStatus.REJECTED) {
                    filteredList.add(belraRa)
                    continue
                }
                if ((status == BeatStatus.APPROVED || status == BeatStatus.NOT_REQUIRED) && (beatStatus == BeatStatus.APPROVED || beatStatus==BeatStatus.NOT_REQUIRED)) {
                    filteredList.add(belraRa)
                    continue
                }
                if (status == BeatStatus.PENDING && beatStatus == BeatStatus.PENDING) {
                    filteredList.add(belraRa)
                    continue
                }
                if (status == BeatStatus.UNKNOWN && beatStatus == BeatStatus.UNKNOWN) {
                    filteredList.add(belraRa)
                    continue
                }
            }
        }
        filteredBeatPlans.clear()
        filteredBeatPlans.addAll(filteredList)

        if (searchQuery.isBlank()) {
            val diffResult =  DiffUtil.calculateDiff(ListDiffCallback(visibleBeatPlans, filteredList))
            visibleBeatPlans.clear()
            visibleBeatPlans.addAll(filteredList)
            diffResult.dispatchUpdatesTo(this)
            rvListUpdateListener.onItemCountChanged(visibleBeatPlans.size)
        }
        else{
            filterBeatPlans(searchQuery)
        }
    }

    /**
     * This only records the filter. It takes effect on the next load through submitBeatPlans or on
     * refreshAdapterItems, and filterByStatus must be called to apply it at once.
     */
    fun setStatusFilter(status: BeatStatus?){
       this.statusFilter = status
    }

    /**
     * For a repeated ID the last name given is kept. Rows use the new names on their next bind.
     */
    fun setCustomEntities(customEntityList: List<CustomEntityMetaData>) {
        customEntityNames.clear()
        customEntityNames.putAll(customEntityList.associate { it.customEntityID to it.customEntityName })
    }

    /**
     * Flips the flag on the visible plan with the same ID and redraws that row. syncExpandedState
     * later copies this flag onto incoming data, which is how the state survives new submissions.
     */
    fun toggleExpanded(selectedBelraRa: BelraRa) {
        var updatedIndex = -1
        for (i in visibleBeatPlans.indices) {
            if (visibleBeatPlans[i].belraRaID == selectedBelraRa.belraRaID) {
                visibleBeatPlans[i].isExpanded = !visibleBeatPlans[i].isExpanded
                updatedIndex = i
            }
        }
        if (updatedIndex != -1 && updatedIndex < visibleBeatPlans.size) {
            notifyItemChanged(updatedIndex)
        }
    }

    /**
     * Set before delivering fresh data, so the next submitBeatPlans replaces the full lists
     * instead of acting like a search result.
     */
    fun setReloadPending(reloadPending: Boolean) {
        this.reloadPending = reloadPending
    }
}
