/*
 * Holds the state behind a beat-plan screen as StateFlows and turns user actions into repository
 * calls. Setting a date range feeds dateRangeFlow, which the collector started in init maps
 * through the repository into beatPlansSource, marking each plan expanded from expandedBelraRaIds.
 * A separate working list, beatPlansListSource, is edited locally (add, remove, date changes) and
 * handed to saveBeatPlans when saved. Visit and task changes are written through the repositories
 * first and then patched into beatPlansSource by replaceVisitInPlans. Sync work returns Play
 * services Tasks, and static companion fields hold the selected task, visit and plan across
 * instances.
 */
package belrara.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.field.EntityType
import app.schedule.VisitType
import app.sync.BelraRaRepository
import app.sync.ClientDataRepository
import app.schedule.SyncState
import app.util.AppUtils
import app.util.DateFormats
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldViewType
import fenbevia.co.`in`.sensephone.model.SyncMutationResult
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.makeCopy
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsInput
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.task.CustomTaskListFragmentV2
import app.form.UserSession
import app.sync.BeatRepository
import app.sync.FormRepository
import java.util.UUID

class BelraRaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * All five lateinit repositories are filled by appComponent.inject in init; touching one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var belraRaRepository: BelraRaRepository

    @Inject
    lateinit var beatRepository: BeatRepository

    @Inject
    lateinit var clientDataRepository: ClientDataRepository

    /**
     * Supplies the user id stamped on new plans, new metadata and new tasks.
     */
    @Inject
    lateinit var immutableVariables: UserSession

    /**
     * Despite its type name, this is the task source: lookup, sync, delete, upsert and the
     * dynamic-task pull by date range.
     */
    @Inject
    lateinit var taskPhotoFormDataRepository: FormRepository

    /**
     * Read from a boolean preference in init (default false) and replaced by
     * refreshApprovalSettings. It picks PENDING or NOT_REQUIRED for new plans and gates the
     * task-sync flag in markSyncInProgress.
     */
    private var approvalEnabled = false

    /**
     * Task-sync state owned here: UNKNOWN at start, INITIAL after resetUnknownStatuses,
     * SYNC_IN_PROGRESS during triggerSync and CAN_INITIATE_SYNC once that finishes.
     */
    private val syncStateFlowSource: MutableStateFlow<SyncState> = MutableStateFlow(SyncState.UNKNOWN)
    val syncStateFlow = syncStateFlowSource.asStateFlow()

    /**
     * Ids of expanded plans. They are read only when the repository emits a new list, so expanding
     * or collapsing shows up in beatPlansFlow on the next emission, not at once.
     */
    private val expandedBelraRaIds = MutableStateFlow<List<String>>(emptyList())
    private val expandedBelraRaIdsFlow: StateFlow<List<String>> = expandedBelraRaIds.asStateFlow()


    private val application: Application = application

    private val fieldViewTypeSource = MutableStateFlow<CustomFieldViewType?>(null)
    val fieldViewTypeFlow: StateFlow<CustomFieldViewType?> = fieldViewTypeSource

    /**
     * Repository plans for the current date range, with isExpanded set. replaceVisitInPlans and
     * deleteAdhocVisit also patch it.
     */
    private val beatPlansSource: MutableStateFlow<List<BelraRa>> = MutableStateFlow(emptyList())
    val beatPlansFlow: StateFlow<List<BelraRa>> = beatPlansSource

    /**
     * Visit list set by the screen; updateVisitSequence rewrites sequence numbers in it.
     */
    private val belraRaVisitsSource: MutableStateFlow<List<BelraRaVisit>> = MutableStateFlow(emptyList())
    val belraRaVisitsFlow: StateFlow<List<BelraRaVisit>> = belraRaVisitsSource

    /**
     * Selected plan for observers; this is separate from the static companion selectedBelraRa,
     * which updateBelraRaVisitTask reads.
     */
    private val selectedBelraRaSource: MutableStateFlow<BelraRa?> = MutableStateFlow(null)

    val selectedBelraRaFlow: StateFlow<BelraRa?> = selectedBelraRaSource

    /**
     * These three return the repository's own flows; resetUnknownStatuses and markSyncInProgress
     * change them through the repository setters.
     */
    fun getVisitSyncStateFlow(): StateFlow<SyncState> {
        return belraRaRepository.visitSyncStateFlow
    }

    fun getMetaDataSyncStateFlow(): StateFlow<SyncState> {
        return belraRaRepository.metaDataSyncStateFlow
    }

    fun getBelraRaSyncStateFlow(): StateFlow<SyncState> {
        return belraRaRepository.belraRaSyncStateFlow
    }

    /**
     * Working list of plans being edited. Edits run each untouched plan through makeCopy with its
     * showDeleteBtn and isExpanded, and nothing here persists the list.
     */
    private val beatPlansListSource: MutableStateFlow<List<BelraRa>> = MutableStateFlow(emptyList())
    val beatPlansListFlow: StateFlow<List<BelraRa>> = beatPlansListSource


    /**
     * -1 in either slot means no range. The plain field supplies getDateRange and the default
     * arguments of loadBeatPlansInRange; the flow drives observeDateRange.
     */
    private var dateRange: Pair<Long, Long> = Pair(-1L, -1L)
    private val dateRangeFlow: MutableStateFlow<Pair<Long, Long>> = MutableStateFlow(dateRange)

    /**
     * Property initializers and init blocks run in text order, so this block must stay below the
     * flows that observeDateRange reads; moved above them, it would see them uninitialized.
     */
    init {
        (application as ApplicationClass).appComponent.inject(this)
        approvalEnabled = (application as ApplicationClass).preferences.getBoolean("aeobp", false)
        observeDateRange()
    }


    /**
     * null means no status filter; beatStatusFilter exposes this same mutable flow.
     */
    private val beatStatusFilterSource = MutableStateFlow<BeatStatus?>(null)
    val beatStatusFilter = beatStatusFilterSource

    /**
     * resetToNull wins over newFilter: setBeatStatusFilter(BeatStatus.PENDING, true) stores null.
     */
    fun setBeatStatusFilter(newFilter: BeatStatus, resetToNull:Boolean = false) {
        beatStatusFilterSource.value = if (resetToNull) null else newFilter
    }

    fun setFieldViewType(field: CustomFieldViewType) {
        fieldViewTypeSource.value = field
    }

    fun setBeatPlans(plans: List<BelraRa>) {
        beatPlansListSource.value = plans
    }

    fun setBelraRaVisits(visits: List<BelraRaVisit>) {
        belraRaVisitsSource.value = visits
    }

    /**
     * setSelectedBelraRa and selectBelraRa write the same flow; neither touches the static
     * selectedBelraRa.
     */
    fun setSelectedBelraRa(belraRa: BelraRa) {
        selectedBelraRaSource.value = belraRa
    }


    fun getDateRange(): Pair<Long, Long> = dateRange

    fun getTaskById(taskID: String): com.google.android.gms.tasks.Task<Task> =
        taskPhotoFormDataRepository.getTaskByID(taskID)

    companion object {

        @JvmField
        var selectedTask: Task? = null

        @JvmField
        var selectedVisit: BelraRaVisit? = null

        @JvmField
        var selectedBelraRa: BelraRa? = null

        @JvmStatic
        fun storeActiveTask(updatedTask: Task) {
            selectedTask = updatedTask
        }
    }


    fun selectBelraRa(belraRa: BelraRa) {
        selectedBelraRaSource.value = belraRa
    }

    /**
     * Removes every copy of the id, so one collapse undoes repeated expands.
     */
    fun collapseBelraRa(belraRaID: String) {
        expandedBelraRaIds.update { current ->
            current.filter { it != belraRaID }
        }
    }

    /**
     * Appends without a presence check; expanding twice stores the id twice.
     */
    fun expandBelraRa(belraRaID: String) {
        expandedBelraRaIds.update { current ->
            current + belraRaID
        }
    }

    /**
     * Each of the four states moves from UNKNOWN to INITIAL on its own; any other value, such as
     * SYNC_IN_PROGRESS, is left as it is.
     */
    fun resetUnknownStatuses() {
        if (belraRaRepository.belraRaSyncStateFlow.value == SyncState.UNKNOWN) {
            belraRaRepository.setBelraRaSyncState(SyncState.INITIAL)
        }
        if (belraRaRepository.metaDataSyncStateFlow.value == SyncState.UNKNOWN) {
            belraRaRepository.setMetaDataSyncState(SyncState.INITIAL)
        }
        if (belraRaRepository.visitSyncStateFlow.value == SyncState.UNKNOWN) {
            belraRaRepository.setVisitSyncState(SyncState.INITIAL)
        }
        if (syncStateFlowSource.value == SyncState.UNKNOWN) {
            syncStateFlowSource.value = SyncState.INITIAL
        }
    }

    /**
     * With onlyIfEmpty true, a blank plan is added only to an empty list, so repeated calls still
     * leave one starting plan. Otherwise a plan is always appended.
     */
    fun addBelraRa(onlyIfEmpty: Boolean = false) {
        beatPlansListSource.update { current ->
            if (!onlyIfEmpty || current.isEmpty()) {
                val beatPlans = ArrayList<BelraRa>()

                for (belraRa in current) {
                    val belraRaCopy = belraRa.makeCopy(belraRa.showDeleteBtn, belraRa.isExpanded)
                    beatPlans.add(belraRaCopy)
                }

                // One timestamp fills both the created and last-modified slots, so a new plan
                // starts with them equal.
                val currentTS = System.currentTimeMillis()

                val newBelraRa = BelraRa(
                    UUID.randomUUID().toString(),
                    null,
                    null,
                    null,
                    (if (approvalEnabled) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status,
                    0,
                    false,
                    null,
                    null,
                    null,
                    currentTS,
                    currentTS,
                    immutableVariables.getUserId(),
                    false,
                    null,
                    null
                )

                // Builds a new list rather than adding to the old one.
                beatPlans + newBelraRa
            } else current
        }
    }

    /**
     * The map is keyed by beatVisitID, not belraRaVisitID. For example, {"b1" to 3} gives sequence
     * 3 to the visit whose beatVisitID is "b1"; visits missing from the map are kept as they are.
     */
    fun updateVisitSequence(updatedSequenceMap: HashMap<String, Int>) {
        belraRaVisitsSource.update { currentVisits ->
            currentVisits.map { visit ->
                val updatedSequence = updatedSequenceMap[visit.beatVisitID]
                if (updatedSequence != null) {
                    val updated = visit.copy(sequence = updatedSequence)
                    // beatVisit and task are set on the copy by hand so it keeps them whether or
                    // not copy() carries them over.
                    updated.beatVisit = visit.beatVisit
                    updated.task = visit.task
                    updated
                } else visit
            }
        }
    }


    /**
     * The states are flagged before the repository sync starts, so observers see in-progress
     * before any sync result.
     */
    fun saveBeatPlans(beatPlans: List<BelraRa>) {
        markSyncInProgress(beatPlans)
        belraRaRepository.syncBeatPlansFor(beatPlans)
    }

    // Visits with a task type also trigger a task sync, unless approval is required.
    fun markSyncInProgress(beatPlans: List<BelraRa>) {
        // updateDatesForBelraRa sets a metadata id only for plans with more than one date, so this
        // tracks multi-day plans.
        val hasMetaData = beatPlans.any { it.belraRaMetaDataID != null }
        // Only belraRaVisits are checked, not adhoc visits. For example, with approval off and one
        // visit whose taskType is set, the task-sync state goes to SYNC_IN_PROGRESS.
        if (!approvalEnabled && beatPlans.any { plan -> plan.belraRaVisits.any { it.taskType != null } }) {
            syncStateFlowSource.value = SyncState.SYNC_IN_PROGRESS
        }
        if (hasMetaData) {
            belraRaRepository.setMetaDataSyncState(SyncState.SYNC_IN_PROGRESS)
        }
        // The plan sync state is flagged on every call, even for an empty list.
        belraRaRepository.setBelraRaSyncState(SyncState.SYNC_IN_PROGRESS)
    }

    /**
     * Offline, it returns an already completed task with a null result. Online with refresh, it
     * chains task sync, pending plan sync and metadata sync. continueWithTask runs each step after
     * the previous one completes, whether it succeeded or not, and the chain returns the metadata
     * sync's result.
     */
    fun syncIfOnline(withRefresh: Boolean): com.google.android.gms.tasks.Task<SyncMutationResult> {
        return if (AppUtils.isNetworkConnected(application)) {
            if (withRefresh)
                taskPhotoFormDataRepository.syncTasks()
                    .continueWithTask {
                        syncPendingBeatPlans()
                    }
                    .continueWithTask {
                        belraRaRepository.syncBelraRaMetaData()
                    }
            else belraRaRepository.syncBelraRaMetaData()
        } else Tasks.forResult<SyncMutationResult>(null)
    }

    fun syncPendingBeatPlans(): com.google.android.gms.tasks.Task<SyncMutationResult> {
        return belraRaRepository.syncBeatPlans()
    }

    fun triggerSync(): com.google.android.gms.tasks.Task<SyncMutationResult> {
        syncStateFlowSource.value = SyncState.SYNC_IN_PROGRESS
        // addOnCompleteListener fires on success, failure and cancellation alike, so the state
        // always leaves SYNC_IN_PROGRESS. The caller gets the same task.
        return taskPhotoFormDataRepository.syncTasks()
            .addOnCompleteListener { syncStateFlowSource.value = SyncState.CAN_INITIATE_SYNC }
    }

    fun refreshApprovalSettings(): com.google.android.gms.tasks.Task<Boolean> {
        // Wraps the counts lookup so that cancellation and a null map turn into a failed task.
        val result = TaskCompletionSource<Boolean>()
        beatRepository.getEntityCounts()
            .addOnSuccessListener {
                // The result comes from the BEAT_PLAN entry, or the current flag when it is
                // absent. A null map fails the task, and other entity types are ignored.
                it?.entries?.forEach { entry ->
                    when (entry.key) {
                        EntityType.BEAT_PLAN -> {
                            // Only a count of exactly 1 enables approval; 0, 2 or any other value
                            // disables it, and the repository is told either way.
                            approvalEnabled = entry.value == 1
                            belraRaRepository.setBelraRaEnabled(approvalEnabled)
                            result.setResult(approvalEnabled)
                        }
                        else -> {}
                    }
                } ?: result.setException(Exception("refresh approval settings for beat plan: got result null"))
                // trySetResult does nothing once a result or exception is already set, so it
                // matters only when no BEAT_PLAN entry was present.
                result.trySetResult(approvalEnabled)
            }.addOnFailureListener {
                result.setException(it)
            }.addOnCanceledListener {
                // Cancellation is reported as an exception, so callers never see a cancelled task.
                result.setException(Exception("refresh approval for beat plan cancelled"))
            }
        return result.task
    }

    private fun pullDynamicTasksForRange(startDate: String, endDate: String): com.google.android.gms.tasks.Task<Boolean> {
        return taskPhotoFormDataRepository.pullBackDynamicTasksForDateRange(startDate, endDate)
    }

    /**
     * Without arguments it uses the stored range. A bound of 0 or less, including the -1 marker,
     * skips all work and returns an empty list.
     */
    fun loadBeatPlansInRange(startDate: Long = dateRange.first, endDate: Long = dateRange.second): com.google.android.gms.tasks.Task<List<BelraRa>> {
        if (startDate > 0 && endDate > 0) {
            val format = DateFormats.DATE_FORMAT
            val startDateString = format.format(startDate)
            val endDateString = format.format(endDate)
            // whenAllSuccess waits for the dynamic-task pull, the unsynced-beat fetch and a first
            // plan read, and fails if any of them fails. The continuation runs either way and
            // reads the plans again, so the result reflects what the pulls wrote; the first read's
            // result is discarded.
            return Tasks.whenAllSuccess<Any>(
                pullDynamicTasksForRange(startDateString, endDateString),
                beatRepository.getUnSyncedBeatIDs2().continueWithTask { unSyncedBeatIDsTask ->
                    val emptyIDs = ArrayList<String>()
                    // If looking up the unsynced ids fails, or yields null, fetchBeatsByIds still
                    // runs with an empty id list, so this branch does not fail the combined task
                    // on its own.
                    if (unSyncedBeatIDsTask.isSuccessful) {
                        beatRepository.fetchBeatsByIds(unSyncedBeatIDsTask.result ?: emptyIDs)
                    } else {
                        beatRepository.fetchBeatsByIds(emptyIDs)
                    }
                },
                belraRaRepository.getBeatPlansByDates(startDateString, endDateString)
            ).continueWithTask { belraRaRepository.getBeatPlansByDates(startDateString, endDateString) }
        }
        return Tasks.forResult(emptyList())
    }


    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeDateRange() {
        // flatMapLatest cancels the previous range's repository flow when a new range arrives, so
        // only the latest range feeds beatPlansSource. Collection stops when viewModelScope is
        // cleared.
        dateRangeFlow
            .flatMapLatest { range ->
                belraRaRepository.getAllBeatPlansWithinDateRangeFlow(range)
            }
            .onEach { list ->
                val updatedList = list.map {
                    // isExpanded is set on the emitted objects themselves, not on copies.
                    it.isExpanded = expandedBelraRaIdsFlow.value.contains(it.belraRaID)
                    it
                }
                beatPlansSource.value = updatedList
            }
            .launchIn(viewModelScope)
    }

    // An unset range (-1) clears the loaded plans.
    fun setDateRange(startDate: Long, endDate: Long) {
        if (startDate == -1L || endDate == -1L) {
            beatPlansSource.value = emptyList()
        }
        // StateFlow skips a value equal to the current one, so setting the same range again does
        // not restart the repository flow, but loadBeatPlansInRange still runs.
        dateRange = Pair(startDate, endDate)
        dateRangeFlow.value = dateRange
        // The returned task is not kept here; only the repository work it starts matters. With -1
        // it returns at once.
        loadBeatPlansInRange(startDate, endDate)
    }

    /**
     * Matches by belraRaID, so any plan object with that id is removed.
     */
    fun removeBelraRa(toRemove: BelraRa) {
        beatPlansListSource.update { currentBeatPlans ->
            currentBeatPlans.filter { it.belraRaID != toRemove.belraRaID }.map { it.makeCopy(it.showDeleteBtn, it.isExpanded) }
        }
    }

    suspend fun getClient(clientID: String): Client? {
        return withContext(Dispatchers.IO) {
            clientDataRepository.getClientNow(clientID)
        }
    }

    /**
     * Nothing changes unless both the visit linked to the task and the task itself are found. The
     * visit's status becomes the code that getTaskStatus derives from the task, and it is saved
     * before beatPlansSource is patched.
     */
    fun updateBelraRaVisitByTaskId(taskID: String) {
        viewModelScope.launch {
            val visit = belraRaRepository.getBelraRaVisitByTaskID(taskID)
            if (visit != null) {
                val task = getTaskByIdSync(taskID)
                if (task != null) {
                    visit.status = BelraRaRepository.getTaskStatus(task).code
                    visit.task = task
                    belraRaRepository.updateBelraRaVisit(visit)

                    replaceVisitInPlans(visit)

                }
            }
        }
    }


    suspend fun getCustomEntityMetaData(taskFormId: String): CustomEntityMetaData? {
        return belraRaRepository.getCustomEntityMetaData(taskFormId)
    }


    suspend fun getBelraRaMetaData(belraRaID: String): BelraRaMetaData? {
        return belraRaRepository.getBelraRaMetaDataByID(belraRaID)
    }

    /**
     * Moves the repository's direct task read onto the IO dispatcher.
     */
    private suspend fun getTaskByIdSync(taskID: String): Task? {
        return withContext(Dispatchers.IO) {
            taskPhotoFormDataRepository.getTaskByIDNow(taskID)
        }
    }


    /**
     * Saved first, then patched into beatPlansSource, so the screen shows what was written.
     */
    fun updateBelraRaVisitInDb(belraRaVisit: BelraRaVisit) {
        viewModelScope.launch {
            belraRaRepository.updateBelraRaVisit(belraRaVisit)
            replaceVisitInPlans(belraRaVisit)
        }
    }

    /**
     * Calls with isUnLinkedVisit at its default of true.
     */
    fun updateVisitTask(task: Task, belraRaVisit: BelraRaVisit) {
        updateBelraRaVisitTask(task, belraRaVisit)
    }

    fun updateBelraRaVisitTask(task: Task, belraRaVisit: BelraRaVisit, isUnLinkedVisit: Boolean = true) {
        // Reads the static selectedBelraRa, not selectedBelraRaFlow. Nothing happens if none is
        // set or the visit belongs to a different plan.
        val belraRa = selectedBelraRa ?: return
        if (belraRa.belraRaID != belraRaVisit.belraRaID) {
            return
        }
        // Both branches save the visit and patch beatPlansSource; only the target method differs.
        when (VisitType.fromCode(belraRaVisit.visitType)) {
            VisitType.BeatVisit -> {
                completeBeatVisitTask(task, belraRaVisit, belraRa, isUnLinkedVisit)
            }
            VisitType.AdhocVisit -> {
                completeAdhocVisitTask(task, belraRaVisit, belraRa, isUnLinkedVisit)
            }
        }
    }

    /**
     * The callback runs on viewModelScope's main dispatcher, and only when a visit is linked to
     * the task; otherwise nothing is called.
     */
    fun updateVisitAfterTask(completedTask: Task, onBelraRaVisitUpdated: (BelraRaVisit) -> Unit) {
        viewModelScope.launch {
            val belraRaVisit = belraRaRepository.getBelraRaVisitByTaskID(completedTask.taskID)
            if (belraRaVisit != null) {
                onBelraRaVisitUpdated(belraRaVisit)
            }
        }
    }

    private suspend fun deleteTaskForVisit(visit: BelraRaVisit) {
        // A visit without a task id is a no-op.
        if (visit.taskID == null) return
        withContext(Dispatchers.IO) {
            taskPhotoFormDataRepository.deleteTaskById(visit.taskID)
        }
    }

    /**
     * Deletes the visit row, then saves a copy of the plan marked unsynced, with a fresh modified
     * time and without that visit, asking for a sync. upsertBelraRa launches its own coroutine, so
     * that save is not awaited before the list update below.
     */
    fun deleteAdhocVisit(visit: BelraRaVisit, updatedBelraRa: BelraRa) {
        viewModelScope.launch {
            belraRaRepository.deleteBelraRaVisit(visit)

            val updatedBelraRaCopy = updatedBelraRa.makeCopy()
            updatedBelraRaCopy.synced = false
            updatedBelraRaCopy.lastModifiedTs = System.currentTimeMillis()
            updatedBelraRaCopy.belraRaAdhocVisits = updatedBelraRaCopy.belraRaAdhocVisits
                .filter { it.belraRaVisitID != visit.belraRaVisitID }


            upsertBelraRa(updatedBelraRaCopy, true)

            beatPlansSource.update { currentBeatPlans ->
                currentBeatPlans.map { plan ->
                    if (plan.belraRaID == updatedBelraRa.belraRaID) {
                        // Here the plan object in beatPlansSource is changed in place rather than
                        // replaced with a copy.
                        plan.belraRaAdhocVisits = plan.belraRaAdhocVisits
                            .filter { it.belraRaVisitID != visit.belraRaVisitID }

                    }
                    plan
                }
            }

        }
    }

    /**
     * Fire-and-forget: the caller gets no signal when the delete finishes or fails.
     */
    fun deleteTaskById(taskID: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                taskPhotoFormDataRepository.deleteTaskById(taskID)
            }
        }

    }

    /**
     * Runs on IO in viewModelScope; the sync flag goes straight to savePlan.
     */
    fun upsertBelraRa(belraRa: BelraRa, sync: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                belraRaRepository.savePlan(belraRa, sync)
            }
        }
    }

    fun saveBelraRaMetaData(belraRaMetaData: BelraRaMetaData, belraRa: BelraRa) {
        // The date is read before launching, so later changes to the plan do not reach this save.
        val date = belraRa.date
        viewModelScope.launch(Dispatchers.IO) {
            belraRaRepository.saveBelraRaMetaData(belraRaMetaData, date)
        }
    }

    fun updateBelraRaMetaData(belraRaMetaData: BelraRaMetaData, updatedBelraRa: BelraRa) {
        viewModelScope.launch(Dispatchers.IO) {
            belraRaRepository.updateBelraRaMetaData(belraRaMetaData, updatedBelraRa)
        }


    }

    /**
     * The return value is true whenever a plan with belraRaID was found, whatever the number of
     * dates, and false when none matched. It is written inside the update lambda and read after
     * update returns.
     */
    fun updateDatesForBelraRa(belraRaID: String, dates: List<String>): Boolean {

        var isMultiDay = false

        beatPlansListSource.update { currentList ->
            currentList.map { plan ->
                val belraRaCopy = plan.makeCopy(plan.showDeleteBtn, plan.isExpanded)
                if (plan.belraRaID == belraRaID) {
                    isMultiDay = true
                    val currentTS = System.currentTimeMillis()
                    // An empty list clears the date to null; one date sets it and drops any
                    // metadata.
                    if (dates.size <= 1) {
                        belraRaCopy.belraRaMetaData = null
                        belraRaCopy.belraRaMetaDataID = null
                        belraRaCopy.date = dates.firstOrNull()
                    } else {
                        val existingMetaData = plan.belraRaMetaData
                        // Existing metadata is reused only when both its id and its object are
                        // present. Then the new dates are written onto that object taken from the
                        // original plan.
                        val updatedMetaData = if (plan.belraRaMetaDataID != null && existingMetaData != null) {
                            existingMetaData
                        } else {
                            // For example, dates ["d1", "d2"] on a plan without metadata create
                            // metadata with a random id, those dates, equal created and modified
                            // times, and the current user id.
                            val metaData = BelraRaMetaData(
                                UUID.randomUUID().toString(),
                                belraRaID,
                                null,
                                null,
                                dates,
                                false,
                                false,
                                false,
                                false,
                                false,
                                false,
                                false,
                                currentTS,
                                currentTS,
                                false,
                                immutableVariables.getUserId()
                            )
                            belraRaCopy.belraRaMetaDataID = metaData.belraRaMetaDataID
                            belraRaCopy.belraRaMetaData = metaData
                            metaData
                        }
                        updatedMetaData.dates = dates

                        belraRaCopy.belraRaMetaData = updatedMetaData
                    }
                }
                belraRaCopy
            }
        }

        return isMultiDay
    }


    fun syncBelraRa(updatedBelraRa: BelraRa) {
        viewModelScope.launch {
            // Saves with the sync flag false.
            belraRaRepository.savePlan(updatedBelraRa, false)

        }
    }

    fun deleteBelraRa(plan: BelraRa) {
        viewModelScope.launch(Dispatchers.IO) {
            belraRaRepository.deleteBelraRa(plan)
        }
    }

    suspend fun upsertTasks(tasks: List<Task>) {
        // join makes this suspend until the tasks are written, but the work belongs to
        // viewModelScope, so cancelling the caller does not cancel the write.
        viewModelScope.launch(Dispatchers.IO) {
            taskPhotoFormDataRepository.upsertTasks(tasks)
        }.join()
    }

    /**
     * The matching plan is replaced by the given object as it is; every other plan goes through
     * makeCopy. With no match, only the copies are emitted.
     */
    fun replaceBelraRaInList(belraRa: BelraRa) {
        beatPlansListSource.update { currentList ->
            currentList.map {
                if (it.belraRaID == belraRa.belraRaID) {
                    belraRa
                } else it.makeCopy(it.showDeleteBtn, it.isExpanded)
            }
        }
    }

    fun replaceBelraRaLocally(belraRa: BelraRa) {
        replaceBelraRaInList(belraRa)
    }

    // Swaps the updated visit into its plan, keeping the plan's existing beat visit on it.
    private fun replaceVisitInPlans(visit: BelraRaVisit) {
        beatPlansSource.update { current ->
            current.map { belraRa ->
                when (VisitType.fromCode(visit.visitType)) {
                    VisitType.BeatVisit -> {
                        if (belraRa.belraRaID == visit.belraRaID) {
                            belraRa.makeCopy(belraRa.showDeleteBtn, belraRa.isExpanded).apply {
                                belraRaVisits = belraRa.belraRaVisits.map {
                                    if (it.belraRaVisitID == visit.belraRaVisitID) {
                                        // The incoming visit object itself takes the old entry's
                                        // beatVisit before it replaces that entry.
                                        visit.beatVisit = it.beatVisit
                                        visit
                                    } else it
                                }
                            }
                        } else belraRa
                    }
                    VisitType.AdhocVisit -> {
                        if (belraRa.belraRaID == visit.belraRaID) {
                            belraRa.makeCopy(belraRa.showDeleteBtn, belraRa.isExpanded).apply {
                                belraRaAdhocVisits = belraRa.belraRaAdhocVisits.map {
                                    if (it.belraRaVisitID == visit.belraRaVisitID) {
                                        visit.beatVisit = it.beatVisit
                                        visit
                                    } else it
                                }
                            }
                        } else belraRa
                    }
                }
            }
        }
    }

    /**
     * Saves the visit, then patches it into beatPlansSource; completeAdhocVisitTask does the same
     * for adhoc visits.
     */
    fun completeBeatVisitTask(task: Task, belraRaVisit: BelraRaVisit, belraRa: BelraRa, isForUnLinkedVisit: Boolean = true) {
        viewModelScope.launch {
            belraRaRepository.updateBelraRaVisit(belraRaVisit)

            replaceVisitInPlans(belraRaVisit)

        }
    }


    fun completeAdhocVisitTask(task: Task, belraRaVisit: BelraRaVisit, belraRa: BelraRa, isForUnLinkedVisit: Boolean = true) {
        viewModelScope.launch {
            belraRaRepository.updateBelraRaVisit(belraRaVisit)

            replaceVisitInPlans(belraRaVisit)

        }
    }

    /**
     * Builds an unsynced "Pending" task for the visit, typed by the visit's taskType, at its
     * coordinates and client, dated to the plan. Start and end times are set only when both the
     * visit time and the plan date are non-null, converted by toEpochMillis.
     */
    private suspend fun createTaskForBelraRaVisit(updatedBelraRaVisit: BelraRaVisit, updatedBelraRa: BelraRa, currentTS: Long): Task {
        val task = Task().apply {
            taskID = UUID.randomUUID().toString()
            customEntityID = updatedBelraRaVisit.taskType
            belraRaVisitID = updatedBelraRaVisit.belraRaVisitID
            date = updatedBelraRa.date
            latitude = updatedBelraRaVisit.lat
            longitude = updatedBelraRaVisit.lon
            createdTS = currentTS
            lastModifiedTs = currentTS
            employeeID = immutableVariables.getUserId()
            createdByEmpID = immutableVariables.getUserId()
            lastModifiedByEmpID = immutableVariables.getUserId()
            clientID = updatedBelraRaVisit.clientID
            status = "Pending"
            synced = false
            val taskDate = updatedBelraRa.date
            updatedBelraRaVisit.startTime?.let { startTime ->
                taskDate?.let { planDate ->
                    this.startTime = BelraRaRepository.toEpochMillis(startTime, planDate)
                }
            }
            updatedBelraRaVisit.endTime?.let { endTime ->
                taskDate?.let { planDate ->
                    this.endTime = BelraRaRepository.toEpochMillis(endTime, planDate)
                }
            }
        }
        // When the task type has metadata, the description takes its entity name. If a client
        // field is defined, a single field input is added: the client id, marked as assigned by
        // admin, or the visit address when there is no client.
        val customEntityMetaData = belraRaRepository.getCustomEntityMetaData(task.customEntityID)
        if (customEntityMetaData != null) {
            task.taskDescription = customEntityMetaData.customEntityName

            CustomTaskListFragmentV2.getClientFieldMetaData(customEntityMetaData)?.let { customFieldsMetaData ->
                val customFieldsInputList = ArrayList<CustomFieldsInput>().apply {
                    val customFieldsInput = CustomFieldsInput().apply {
                        id = task.taskID
                        fieldID = customFieldsMetaData.fieldID
                        val clientID = task.clientID
                        if (clientID != null) {
                            fieldValue = clientID
                            isClientOrSiteAssignedByAdmin = true
                        } else {
                            fieldValue = updatedBelraRaVisit.visitAddress
                        }
                    }

                    add(customFieldsInput)
                }

                task.customFieldsInputList = customFieldsInputList
            }

        }
        return task
    }

    /**
     * Makes the visit's task (of the visit's task type, at its place and times), stores it, links
     * it to the visit and shows the visit with it.
     */
    suspend fun startVisitTask(visit: BelraRaVisit, plan: BelraRa): Task {
        // The task is stored, with the write awaited, before the visit is linked to it. The visit
        // is then changed in place, saved and patched into beatPlansSource.
        val task = createTaskForBelraRaVisit(visit, plan, System.currentTimeMillis())
        upsertTasks(listOf(task))
        visit.taskID = task.taskID
        visit.task = task
        belraRaRepository.updateBelraRaVisit(visit)
        replaceVisitInPlans(visit)
        return task
    }
}
