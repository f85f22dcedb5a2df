/*
 * Stores day plans (BelraRa), their beat and adhoc visits and the repeating schedule metadata
 * locally, expands a schedule into one plan per listed date or selected weekday, and exchanges
 * unsynced rows with the server through Apollo mutations and queries. The plan save paths, other
 * than savePlan with isSync false, end by chaining task sync, then metadata sync, then plan sync,
 * and only when AppUtils.hasLocationPermission allows it. Each sync reads the stored SyncStatus
 * through getServerTime, builds its mutation on the IO-backed executor, and leaves it to a nested
 * callback to write the server's answer back, mark or delete the rows it sent and stamp syncedAt.
 * The belraRaEnabled flag decides whether new plans start PENDING with no tasks or NOT_REQUIRED
 * with tasks saved at once, and whether deleted plans are dropped locally after a sync. Three
 * StateFlows report metadata, plan and visit sync progress, and the date-range Flow rebuilds each
 * plan's relations and tasks on every database emission.
 */
package app.sync

import android.app.Application
import android.util.Log
import app.schedule.SyncState
import app.schedule.TaskStatus
import app.schedule.VisitType
import app.field.Visit2
import app.field.ApprovalStatus
import app.field.BelraRaInput
import app.field.BelraRa2
import app.field.BelraRaVisit2
import app.field.VisitInput
import app.telvonex.GetBelraRaByIdQuery
import app.telvonex.GetBelraRaMetaDataQuery
import app.telvonex.BelraRaQuery
import app.telvonex.SyncBelraRaMetaDataMutation
import app.telvonex.SyncBeatPlansMutation
import app.form.UserSession
import app.ui2.BeatViewUtils
import app.util.AppUtils
import app.util.DateFormats
import model.WeekDay
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.dao.BeatDao
import fenbevia.co.`in`.sensephone.dao.BelraRaDao
import fenbevia.co.`in`.sensephone.dao.BelraRaMetaDataDao
import fenbevia.co.`in`.sensephone.dao.BelraRaVisitDao
import fenbevia.co.`in`.sensephone.dao.VisitDao
import fenbevia.co.`in`.sensephone.db.AppDatabase
import fenbevia.co.`in`.sensephone.model.SyncMutationResult
import fenbevia.co.`in`.sensephone.model.SyncStatus
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityFieldsMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsInput
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.task.CustomTaskListFragmentV2
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.concurrent.Executor

class BelraRaRepository(application: Application) : BaseDataRepository(application) {
    /**
     * This field and the other lateinit fields below are never assigned in this class, so they
     * must be set from outside before any method uses them; reading one that is still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskPhotoFormDataRepository: FormRepository
    /**
     * Dispatchers.IO wrapped as an Executor, so the Tasks continuations and the execute calls here
     * run their DAO work and blocking Tasks.await calls off the main thread.
     */
    private val backgroundExecutor: Executor
    /**
     * Read from preferences at construction and changeable through setBelraRaEnabled. When true,
     * new plans get PENDING status and no tasks; when false, they get NOT_REQUIRED and each visit
     * with a task type gets a task saved immediately.
     */
    private var belraRaEnabled: Boolean = false
    /**
     * Read once at construction. When false, both sync entry points return EMPTY_SYNC_RESULT at
     * once and leave the sync states untouched.
     */
    private var syncEnabled: Boolean = false

    /**
     * Each private MutableStateFlow starts at UNKNOWN and is exposed read-only beside it; the sync
     * methods set SYNC_IN_PROGRESS before they start and CAN_INITIATE_SYNC when their Task
     * completes.
     */
    private val belraRaSyncState = MutableStateFlow(SyncState.UNKNOWN)
    val belraRaSyncStateFlow = belraRaSyncState.asStateFlow()
    private val metaDataSyncState = MutableStateFlow(SyncState.UNKNOWN)
    val metaDataSyncStateFlow = metaDataSyncState.asStateFlow()
    private val visitSyncState = MutableStateFlow(SyncState.UNKNOWN)
    val visitSyncStateFlow = visitSyncState.asStateFlow()

    /**
     * Assigned from the AppDatabase singleton in init; the nested callbacks read and write through
     * these fields directly, as well as through the getters below.
     */
    private val belraRaDao: BelraRaDao
    private val belraRaMetaDataDao: BelraRaMetaDataDao
    private val beatDao: BeatDao
    private val belraRaVisitDao: BelraRaVisitDao
    private val visitDao: VisitDao

    /** The DAOs FetchBeatPlansCallback stores fetched plans, visits and beats through. */
    fun getBelraRaDao(): BelraRaDao = belraRaDao
    /**
     * The beat DAO supplies a plan's beat and its visit list; the callbacks fall back to the
     * server when it has no row.
     */
    fun getBeatDao(): BeatDao = beatDao
    fun getBelraRaVisitDao(): BelraRaVisitDao = belraRaVisitDao
    fun getVisitDao(): VisitDao = visitDao
    /** The metadata DAO SyncMetaDataCallback marks synced and stores the server's metadata through. */
    fun getBelraRaMetaDataDao(): BelraRaMetaDataDao = belraRaMetaDataDao

    /**
     * Supplies the custom entity metadata used to name new tasks and to find their client or site
     * field.
     */
    lateinit var settingsDataRepository: CustomEntityRepository
    lateinit var beatRepository: BeatRepository
    lateinit var contactSource: ContactSource
    lateinit var belraRaVisitStatusUpdateRepository: BelraRaVisitStatusUpdateRepository
    lateinit var immutableVariables: UserSession

    companion object {
        /**
         * Joins a "yyyy-MM-dd" date and an "HH:mm:ss" time and reads the result as UTC, not the
         * device zone. For example, "09:30:00" gives that day's UTC midnight plus 34,200,000 ms.
         */
        fun toEpochMillis(timePart: String, datePart: String): Long {
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
            // Both formatters are strict patterns; a time such as "9:30" or one without seconds
            // fails to parse and takes the catch branch.
            return try {
                val date = LocalDate.parse(datePart, dateFormatter)
                val time = LocalTime.parse(timePart, timeFormatter)
                val dateTime = LocalDateTime.of(date, time)
                dateTime.toInstant(ZoneOffset.UTC).toEpochMilli()
            } catch (e: DateTimeParseException) {
                Log.e("BelraRaRepository", "getTaskStartOrEndTime: " + e.message)
                0L
            }
        }

        @JvmStatic
        fun getTaskStatus(task: Task): TaskStatus {
            val timeCheckedIn = task.timeCheckedIn
            val timeCheckedOut = task.timeCheckedOut

            // Example: in 0, out 0 gives NOT_STARTED; in set, out 0 gives IN_PROGRESS; both set
            // gives COMPLETED.
            return if (timeCheckedIn == 0L && timeCheckedOut == 0L) {
                TaskStatus.NOT_STARTED
            } else if (timeCheckedIn != 0L && timeCheckedOut == 0L) {
                TaskStatus.IN_PROGRESS
            } else if (timeCheckedIn != 0L && timeCheckedOut != 0L) {
                TaskStatus.COMPLETED
            } else {
                // Reached only when the check-out time is set but the check-in time is 0.
                TaskStatus.UNKNOWN
            }
        }
    }

    init {
        // The cast assumes the application object is ApplicationClass; any other Application
        // subclass throws ClassCastException here.
        val application1 = application as ApplicationClass
        application1.appComponent.inject(this)
        val preferences = application1.preferences

        val database = AppDatabase.getInstance(application)

        // This preference only seeds belraRaEnabled; setBelraRaEnabled can change the field later
        // without writing the preference back.
        this.belraRaEnabled = preferences.getBoolean("aeobp", false)
        // syncEnabled comes from a different helper than belraRaEnabled, so the two flags can
        // disagree.
        syncEnabled = AppUtils.isBelraRaEnabled(preferences)
        backgroundExecutor = Dispatchers.IO.asExecutor()

        belraRaDao = database.belraRaDao()
        belraRaMetaDataDao = database.belraRaMetaDataDao()
        beatDao = database.beatDao()
        belraRaVisitDao = database.belraRaVisitDao()
        visitDao = database.visitDao()
    }

    /**
     * Pushes every unsynced metadata row. The returned Task is the chained one, so callers see the
     * mutation's result or failure, and the state is reset when it completes either way.
     */
    fun syncBelraRaMetaData(): com.google.android.gms.tasks.Task<SyncMutationResult> {
        // With sync off, an already-completed Task is returned and no state change happens.
        if (!syncEnabled) return Tasks.forResult(BaseDataRepository.EMPTY_SYNC_RESULT)
        setMetaDataSyncState(SyncState.SYNC_IN_PROGRESS)
        // getServerTime's result is read as a SyncStatus in the continuation; its syncedAt becomes
        // the mutation's lastModified value.
        return getServerTime("BelraRaMetaData")
            .continueWithTask(backgroundExecutor, ::buildMetaDataSyncTask)
            .addOnCompleteListener(::onMetaDataSynced)
    }

    /**
     * Runs on backgroundExecutor as a continuation. If getServerTime failed, reading result
     * throws, and that exception becomes the failure of the returned Task.
     */
    private fun buildMetaDataSyncTask(syncStatusTask: com.google.android.gms.tasks.Task<*>): com.google.android.gms.tasks.Task<SyncMutationResult> {
        val syncTaskCompletionSource = TaskCompletionSource<SyncMutationResult>()

        val syncStatus = syncStatusTask.result as SyncStatus
        val lastSyncedTime = syncStatus.syncedAt

        // Every unsynced metadata row is sent in one mutation; an empty list still sends a
        // mutation with no items.
        val belraRaMetaDataToSync = belraRaMetaDataDao.getAllUnSyncedBelraRaMetaData()
        // The result starts with the number of rows being sent; the callback fills in the rest
        // when the response arrives.
        val syncResult = SyncMutationResult(belraRaMetaDataToSync.size, 0)

        val inputBelraRaMetaDataList = ArrayList<BelraRaInput>()
        for (belraRaMetaData in belraRaMetaDataToSync) {

            // Dates are sorted as LocalDate values, not as strings, before sending; a string that
            // BeatViewUtils.formatter cannot parse throws here and fails the whole sync Task.
            val sortedDates: List<String>? =
                belraRaMetaData.dates?.map { dateStr ->
                    dateStr to LocalDate.parse(dateStr, BeatViewUtils.formatter)
                }?.sortedBy { it.second }?.map { it.first }

            // A row with no beatID is sent with a freshly generated random ID, so repeated syncs
            // of the same row send different beat IDs.
            val inputBelraRaMetaData = BelraRaInput.builder()
                .belraRaMetaDataID(belraRaMetaData.belraRaMetaDataID)
                .beatID(belraRaMetaData.beatID ?: UUID.randomUUID().toString())
                .startDate(belraRaMetaData.startDate.toString())
                .endDate(belraRaMetaData.endDate.toString())
                .dates(sortedDates)
                .monday(belraRaMetaData.mon)
                .tuesday(belraRaMetaData.tue)
                .wednesday(belraRaMetaData.wed)
                .wednesday(belraRaMetaData.wed)
                .thursday(belraRaMetaData.thu)
                .friday(belraRaMetaData.fri)
                .saturday(belraRaMetaData.sat)
                .sunday(belraRaMetaData.sun)
                .createdTs(belraRaMetaData.createdTs)
                .employeeID(immutableVariables.userId)
                .lastModifiedTs(belraRaMetaData.lastModifiedTs)
                .build()
            inputBelraRaMetaDataList.add(inputBelraRaMetaData)
        }

        // All rows go into a single mutation together with the last sync time.
        val syncBelraRaMetaDataMutation = SyncBelraRaMetaDataMutation.builder()
            .setLastModified(lastSyncedTime)
            .setIncomingBeatPlansMetaData(inputBelraRaMetaDataList)
            .build()

        // enqueue returns at once; the callback completes syncTaskCompletionSource, which is the
        // Task handed back to the chain, and receives the rows sent so it can mark them synced.
        primaryApiClient.mutate(syncBelraRaMetaDataMutation)
            .enqueue(SyncMetaDataCallback(
                syncResult,
                syncTaskCompletionSource,
                belraRaMetaDataToSync,
                syncStatus,
                this
            ))

        // The Task stays pending until the Apollo callback sets a result or exception.
        return syncTaskCompletionSource.task
    }

    /**
     * Runs on any completion, success or failure, so the metadata state always returns to
     * CAN_INITIATE_SYNC.
     */
    private fun onMetaDataSynced(syncStatusTask: com.google.android.gms.tasks.Task<*>) {
        setMetaDataSyncState(SyncState.CAN_INITIATE_SYNC)
    }

    /**
     * Pushes every unsynced plan with its visits in one mutation; same gating, state handling and
     * chaining as syncBelraRaMetaData.
     */
    fun syncBeatPlans(): com.google.android.gms.tasks.Task<SyncMutationResult> {
        if (!syncEnabled) return Tasks.forResult(BaseDataRepository.EMPTY_SYNC_RESULT)
        setBelraRaSyncState(SyncState.SYNC_IN_PROGRESS)
        // getServerTime is keyed by a separate name here, so plan and metadata syncs keep their
        // own SyncStatus and syncedAt.
        return getServerTime("BeatPlans")
            .continueWithTask(backgroundExecutor, ::buildBelraRaSyncTask)
            .addOnCompleteListener(::onBelraRaSynced)
    }

    /**
     * Runs on backgroundExecutor. Before building the payload it can make blocking server calls
     * for pending deleted plans, so it must stay off the main thread.
     */
    private fun buildBelraRaSyncTask(syncStatusTask: com.google.android.gms.tasks.Task<*>): com.google.android.gms.tasks.Task<SyncMutationResult> {
        val syncTaskCompletionSource = TaskCompletionSource<SyncMutationResult>()

        val syncStatus = syncStatusTask.result as SyncStatus
        val lastSyncedTime = syncStatus.syncedAt

        // Each read of this property queries the database again and loads both visit lists for
        // every plan.
        val beatPlansToSync = unSyncedBeatPlans

        var belraRa: BelraRa
        for (i in beatPlansToSync.indices) {
            belraRa = beatPlansToSync[i]

            // Only plans that are pending and deleted are checked with the server; the flag found
            // here is read later by BelraRaSyncCallback to decide whether the plan is removed
            // locally.
            if (belraRa.status == BeatStatus.PENDING.status && belraRa.isDeleted == 1) {
                try {
                    if (AppUtils.hasLocationPermission(context, immutableVariables.isLoggedIn)) {
                        // Blocks this executor thread until the fetch finishes. The fetch callback
                        // also upserts the server copy when it is newer than the stored one.
                        val task = Tasks.await(getBelraRaTask(belraRa.belraRaID))
                        if (task != null) {
                            belraRa.allowPermanentDelete = task.allowPermanentDelete
                        } else {
                            // A null result means the server returned no plan with this ID.
                            belraRa.allowPermanentDelete = true
                        }
                    }
                } catch (e: Exception) {
                    // A failed fetch leaves allowPermanentDelete as loaded, and the plan is still
                    // sent.
                    Log.d("BelraRaRepository", "onResponse: exception while getting beat plan from backend")
                }
            }
        }

        // Built from the number of plans being sent; BelraRaSyncCallback adds the downloaded count
        // and sets success.
        val syncResult = SyncMutationResult(beatPlansToSync.size, 0)

        val inputBeatPlans = ArrayList<BelraRa2>()
        for (belraRa in beatPlansToSync) {

            val adhocInputVisits = ArrayList<Visit2>()
            val planVisits = ArrayList<BelraRaVisit2>()

            // Adhoc visits are sent with their own visit details, since they have no beat visit to
            // refer to.
            for (adhocVisit in belraRa.belraRaAdhocVisits) {
                val beatVisitInput = VisitInput.builder()
                    .visitName(adhocVisit.visitName)
                    .visitAddress(adhocVisit.visitAddress)
                    .visitType(BeatVisitType.getVisitTypeApollo(adhocVisit.beatVisitType))
                    .lat(adhocVisit.lat)
                    .lon(adhocVisit.lon)
                    .radius(adhocVisit.radius)
                    .clientID(adhocVisit.clientID)
                    .startTime(adhocVisit.startTime)
                    .endTime(adhocVisit.endTime)
                    .taskType(adhocVisit.taskType)
                    .build()

                val adhocInputVisit = Visit2.builder()
                    .setVisitID(adhocVisit.belraRaVisitID)
                    .setTaskID(adhocVisit.taskID)
                    .setSequence(adhocVisit.sequence)
                    .setVisitInput(beatVisitInput)
                    .setCreatedTs(adhocVisit.createdTs)
                    .setLastModifiedTs(adhocVisit.lastModifiedTs)
                    .build()
                adhocInputVisits.add(adhocInputVisit)
            }

            // Beat visits are sent as references; a visit with no beatVisitID gets a random ID
            // here.
            for (belraRaVisit in belraRa.belraRaVisits) {
                val belraRaVisitInput = BelraRaVisit2.newBuilder()
                    .belraRaVisitId(belraRaVisit.belraRaVisitID)
                    .belraRaId(belraRaVisit.belraRaID)
                    .taskId(belraRaVisit.taskID)
                    .visitId(belraRaVisit.beatVisitID ?: UUID.randomUUID().toString())
                    .sequence(belraRaVisit.sequence)
                    .comment(belraRaVisit.comment)
                    .build()
                planVisits.add(belraRaVisitInput)
            }

            // A plan with no beatID likewise gets a new random ID on every send.
            val belraRaInputPlan = BelraRa2.builder()
                .setBelraRaID(belraRa.belraRaID)
                .setBeatID(belraRa.beatID ?: UUID.randomUUID().toString())
                .setDate(belraRa.date ?: "")
                .setStatus(BeatStatus.getBeatStatusApollo(belraRa.status))
                .setCreatedTs(belraRa.createdTs)
                .setEmployeeID(belraRa.employeeID)
                .setIsDeleted(belraRa.isDeleted)
                .setOptimizedDistance(belraRa.optimizedDistance)
                .setDidEmpOptimized(belraRa.didEmpOptimized)
                .setOptimizedRoute(belraRa.optimizedRoute)
                .setBelraRaMetaDataID(belraRa.belraRaMetaDataID)
                .setExpectedVisitCount(planVisits.size)
                .setLastModifiedTs(belraRa.lastModifiedTs)
                .setVisitDetails(planVisits)
                .setAdhocVisitDetails(adhocInputVisits)
                .build()
            inputBeatPlans.add(belraRaInputPlan)
        }

        val belraRaSyncMutation = SyncBeatPlansMutation.builder()
            .setLastModified(lastSyncedTime)
            .setIncomingBeatPlans(inputBeatPlans)
            .build()

        // BelraRaSyncCallback receives the same plan objects, including any allowPermanentDelete
        // values set above.
        primaryApiClient.mutate(belraRaSyncMutation)
            .enqueue(BelraRaSyncCallback(
                syncResult,
                syncTaskCompletionSource,
                beatPlansToSync,
                syncStatus,
                this
            ))
        return syncTaskCompletionSource.task
    }

    private fun onBelraRaSynced(syncStatusTask: com.google.android.gms.tasks.Task<*>) {
        setBelraRaSyncState(SyncState.CAN_INITIATE_SYNC)
    }

    /**
     * Removes the visit's task first, when it has one, then the visit row, both on the IO
     * dispatcher.
     */
    suspend fun deleteBelraRaVisit(visit: BelraRaVisit) {
        withContext(Dispatchers.IO) {
            if (visit.taskID != null)
                taskPhotoFormDataRepository.deleteTaskById(visit.taskID!!)
            belraRaVisitDao.deleteBelraRaVisitByID(visit.belraRaVisitID)
        }
    }

    /**
     * Affects only plans and tasks created after this call; existing rows keep their status.
     */
    fun setBelraRaEnabled(enabled: Boolean) {
        belraRaEnabled = enabled
    }

    private fun upsertBelraRaMetaData(belraRaMetaData: BelraRaMetaData) {
        belraRaMetaDataDao.upsertBelraRaMetaData(belraRaMetaData)
    }

    /**
     * Builds one new plan for a given day from the template plan, with new IDs for the plan and
     * every visit. Tasks are created only when belraRaEnabled is false, and they are saved right
     * here, before the plan itself is saved.
     */
    private fun createPlanForDate(
        belraRaMetaData: BelraRaMetaData,
        sampleBelraRa: BelraRa,
        dtf: DateTimeFormatter,
        fromDate: LocalDate,
        createdTS: Long,
        beat: Beat?
    ): BelraRa {
        // The plan and every visit get fresh random IDs, so expanding the same schedule twice
        // creates separate copies and does not overwrite rows.
        val belraRaID = UUID.randomUUID().toString()

        val belraRa = BelraRa(
            belraRaID,
            belraRaMetaData.belraRaMetaDataID,
            sampleBelraRa.beatID,
            dtf.format(fromDate),
            (if (belraRaEnabled) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status,
            sampleBelraRa.isDeleted,
            false,
            null,
            null,
            null,
            createdTS,
            createdTS,
            immutableVariables.userId,
            false,
            null,
            null
        )

        // Visits are copied from the beat's current visit list, not from the template plan's own
        // visits; with no beat or no visit list the plan has no visits.
        val visits: MutableList<BelraRaVisit> = ArrayList()
        if (beat != null && beat.visitList != null) {
            for (beatVisit in beat.visitList) {
                val belraRaVisitID = UUID.randomUUID().toString()

                val taskType = beatVisit.taskType
                var task: Task? = null
                // A blank or missing task type yields no task, and the visit keeps a null taskID.
                if (taskType != null && !taskType.isBlank() && !belraRaEnabled) {
                    task = Task().apply {
                        this.taskID = UUID.randomUUID().toString()
                        this.belraRaVisitID = belraRaVisitID
                        this.customEntityID = beatVisit.taskType
                        // The task date is the generated day, so start/end times are based on
                        // that date.
                        this.date = dtf.format(fromDate)
                        this.latitude = beatVisit.lat
                        this.longitude = beatVisit.lon
                        this.createdTS = createdTS
                        this.lastModifiedTs = createdTS
                        this.employeeID = immutableVariables.userId
                        this.createdByEmpID = this.employeeID
                        this.lastModifiedByEmpID = this.employeeID
                        this.clientID = beatVisit.clientID
                        this.status = "Pending"
                        this.synced = false
                        // Start and end are derived as UTC epoch millis from this date and the
                        // visit's times; a time that fails to parse is stored as 0.
                        val dateStr = dtf.format(fromDate)
                        val startTime = beatVisit.startTime
                        if (startTime != null && dateStr != null) {
                            this.startTime = toEpochMillis(startTime, dateStr)
                        }
                        val endTime = beatVisit.endTime
                        if (endTime != null && dateStr != null) {
                            this.endTime = toEpochMillis(endTime, dateStr)
                        }
                    }
                }

                // The visit stores the beat visit's times as text, plus the new task's ID, or null
                // when no task was created.
                val belraRaVisit = BelraRaVisit(
                    belraRaVisitID,
                    beatVisit.beatVisitID,
                    belraRa.belraRaID,
                    beatVisit.visitName,
                    beatVisit.visitAddress,
                    null,
                    beatVisit.sequence,
                    beatVisit.taskType,
                    beatVisit.startTime,
                    beatVisit.endTime,
                    beatVisit.visitType,
                    VisitType.BeatVisit.code,
                    beatVisit.lat,
                    beatVisit.lon,
                    beatVisit.radius,
                    beatVisit.clientID,
                    task?.taskID,
                    TaskStatus.NOT_STARTED.code,
                    createdTS,
                    createdTS
                )

                // The task is saved here, before the caller saves the plan. If the plan save
                // fails, the task stays stored without its plan.
                if (task != null) {
                    // This is a synchronous settings lookup, another reason this method must run
                    // off the main thread.
                    val metaDataList: CustomEntityMetaData? = settingsDataRepository.getMetaDataByNameSync(task.customEntityID)
                    if (metaDataList != null) {
                        task.taskDescription = metaDataList.customEntityName
                        // Only when the task type has a client or site field is one field value
                        // prefilled: the client ID, marked as assigned by admin, or the visit
                        // address when there is no client.
                        val fieldsMetaData: CustomEntityFieldsMetaData? = CustomTaskListFragmentV2.getClientOrSiteField(metaDataList)
                        if (fieldsMetaData != null) {
                            val fieldsInputDataValueList = ArrayList<CustomFieldsInput>()
                            val input = CustomFieldsInput().apply {
                                this.id = task.taskID
                                this.fieldID = fieldsMetaData.fieldID
                                if (task.clientID != null) {
                                    this.fieldValue = task.clientID
                                    this.isClientOrSiteAssignedByAdmin = true
                                } else {
                                    this.fieldValue = belraRaVisit.visitAddress
                                }
                            }
                            fieldsInputDataValueList.add(input)
                            task.customFieldsInputList = fieldsInputDataValueList
                        }
                    }
                    // Save the task
                    taskPhotoFormDataRepository.saveTask(task)
                }
                // Every beat visit is added, whether or not it got a task.
                visits.add(belraRaVisit)
            }
        }
        // Only beat visits are attached; the new plan has no adhoc visits.
        belraRa.belraRaVisits = visits
        return belraRa
    }

    /**
     * The parameter is the new state, despite its name; all StateFlow collectors see the change.
     */
    fun setMetaDataSyncState(syncListener: SyncState) {
        metaDataSyncState.value = syncListener
    }

    fun setBelraRaSyncState(syncListener: SyncState) {
        belraRaSyncState.value = syncListener
    }

    fun setVisitSyncState(syncListener: SyncState) {
        visitSyncState.value = syncListener
    }

    /**
     * Writes the visit as given; it is also called for each status-updated visit in the date-range
     * Flow.
     */
    suspend fun updateBelraRaVisit(belraRaVisit: BelraRaVisit) {
        withContext(Dispatchers.IO) {
            belraRaVisitDao.updateBelraRaVisit(belraRaVisit)
        }
    }

    /**
     * Saves on the background executor and then starts the full sync chain.
     */
    fun saveBelraRaAsync(belraRa: BelraRa) {
        backgroundExecutor.execute { savePlan(belraRa, true) }
    }

    /**
     * Saves each plan without syncing and then runs the chain once, on the calling thread, so
     * several plans trigger a single sync.
     */
    fun savePlansAndSync(beatPlans: List<BelraRa>) {
        for (belraRa in beatPlans) {
            savePlan(belraRa, false)
        }

        // The chain runs task sync, then metadata sync, then plan sync. Each continuation ignores
        // the previous Task's result, so a failed step does not stop the next one.
        if (AppUtils.hasLocationPermission(context, immutableVariables.isLoggedIn)) {
            taskPhotoFormDataRepository.syncTasks()
                .continueWithTask { syncBelraRaMetaData() }
                .continueWithTask { syncBeatPlans() }
        }
    }

    /**
     * Visits are written before the plan row. The three writes are separate runDbOperation calls,
     * so an error in one does not undo the others.
     */
    fun savePlan(belraRa: BelraRa, isSync: Boolean) {
        // Beat visits and adhoc visits are upserted as two separate lists.
        runDbOperation { belraRaVisitDao.upsertBelraRaVisits(belraRa.belraRaVisits) }
        runDbOperation { belraRaVisitDao.upsertBelraRaVisits(belraRa.belraRaAdhocVisits) }
        runDbOperation { belraRaDao.upsertBelraRa(belraRa) }

        // With isSync false the plan is only stored; callers that save many plans pass false and
        // sync once afterwards.
        if (isSync && AppUtils.hasLocationPermission(context, immutableVariables.isLoggedIn)) {
            taskPhotoFormDataRepository.syncTasks()
                .continueWithTask { syncBelraRaMetaData() }
                .continueWithTask { syncBeatPlans() }
        }
    }

    /**
     * Hands the whole expansion to the background executor and returns at once.
     */
    fun syncBeatPlansFor(beatPlans: List<BelraRa>) {
        backgroundExecutor.execute { saveBeatPlansInBackground(beatPlans) }
    }

    /**
     * Turns each incoming plan into stored plans: a schedule with listed dates gives one plan per
     * date, a schedule without dates gives one plan per selected weekday in its range, and a plan
     * without metadata is stored as an adhoc plan with its own tasks. Then everything is saved and
     * synced once.
     */
    private fun saveBeatPlansInBackground(beatPlans: List<BelraRa>) {
        val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        val expandedBeatPlans: MutableList<BelraRa> = ArrayList()

        for (belraRa in beatPlans) {
            // The template's status is set from the flag, though for schedule plans only the
            // generated copies are saved.
            belraRa.status = (if (belraRaEnabled) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status

            // One timestamp per template, so all plans and tasks generated from it share the same
            // created and modified times.
            val createdTS = System.currentTimeMillis()
            val belraRaMetaData = belraRa.belraRaMetaData
            if (belraRaMetaData != null) {
                val beat = belraRa.beat

                val dates: List<String>? = belraRaMetaData.dates
                // Listed dates take priority over the weekday flags and the start and end range.
                if (dates != null && dates.isNotEmpty()) {
                    val sortedDatesWithIndices: List<Pair<String, LocalDate>> = dates
                        .map { dateStr ->
                            dateStr to LocalDate.parse(dateStr, BeatViewUtils.formatter)
                        }
                        .sortedBy { it.second }

                    // The list is non-empty here; an empty list takes the weekday path below.
                    val firstDate = sortedDatesWithIndices.first().first
                    val lastDate = sortedDatesWithIndices.last().first

                    // The range is rewritten from the earliest and latest listed date, so the
                    // stored metadata always spans its dates.
                    belraRaMetaData.startDate = firstDate
                    belraRaMetaData.endDate = lastDate

                    // The metadata is stored before any plan that refers to it is created.
                    upsertBelraRaMetaData(belraRaMetaData)
                    for (dateStr in dates) {
                        // Parsing here uses the fixed "yyyy-MM-dd" pattern, while the sort above
                        // uses BeatViewUtils.formatter. Plans are generated in the input
                        // order, not the sorted order.
                        val selectedDate = LocalDate.parse(dateStr, dtf)
                        val belraRaForTheDay =
                            createPlanForDate(belraRaMetaData, belraRa, dtf, selectedDate, createdTS, beat)
                        expandedBeatPlans.add(belraRaForTheDay)
                    }
                } else {
                    // Weekday path: WeekDay.fromMetaData supplies the selected days from the
                    // metadata flags.
                    val selectedDays: List<WeekDay> = WeekDay.fromMetaData(belraRaMetaData)

                    upsertBelraRaMetaData(belraRaMetaData)

                    // A start or end date that is not in "yyyy-MM-dd" form makes LocalDate.parse
                    // throw, and the exception is not caught in this method.
                    val startDate = LocalDate.parse(belraRaMetaData.startDate, dtf)
                    val endDate = LocalDate.parse(belraRaMetaData.endDate, dtf)
                    if (startDate != null && endDate != null) {
                        var fromDate = LocalDate.from(startDate)

                        // Walks every day from start to end inclusive. For example, Monday to the
                        // following Sunday with Monday and Wednesday selected yields 2 plans.
                        while (!fromDate.isAfter(endDate)) {
                            for (selectedDay in selectedDays) {
                                // Day indices are zero-based from Monday
                                if (selectedDay.isSelected && selectedDay.dayIndex == fromDate.getDayOfWeek().value - 1) {
                                    // The day matched when its index equals getDayOfWeek().value -
                                    // 1, so Sunday (value 7) matches index 6.
                                    val belraRaForTheDay = createPlanForDate(
                                        belraRaMetaData,
                                        belraRa,
                                        dtf,
                                        fromDate,
                                        createdTS,
                                        beat
                                    )
                                    expandedBeatPlans.add(belraRaForTheDay)
                                }
                            }
                            // An end date before the start date runs the loop zero times and
                            // creates no plans.
                            fromDate = fromDate.plusDays(1)
                        }
                    }
                }
            } else {
                // Adhoc plan: it keeps its own ID and visits, and tasks are made from those visits
                // rather than from a beat.
                belraRa.status = (if (belraRaEnabled) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status
                // No meta data in plan so it is an adhoc plan
                for (visit in belraRa.belraRaVisits) {
                    val taskType = visit.taskType
                    // As for generated plans, tasks are created only when belraRaEnabled is false
                    // and the visit has a non-blank task type.
                    if (taskType != null && !taskType.isBlank() && !belraRaEnabled) {
                        // Create Adhoc task
                        val adHocTask = Task().apply {
                            this.belraRaVisitID = visit.belraRaVisitID
                            this.taskID = UUID.randomUUID().toString()
                            this.customEntityID = visit.taskType
                            this.date = belraRa.date
                            this.latitude = visit.lat
                            this.longitude = visit.lon
                            this.createdTS = createdTS
                            this.lastModifiedTs = createdTS
                            this.employeeID = immutableVariables.userId
                            this.createdByEmpID = this.employeeID
                            this.lastModifiedByEmpID = this.employeeID
                            this.clientID = visit.clientID
                            this.status = "Pending"
                            this.synced = false
                            val dateStr = belraRa.date
                            val startTime = visit.startTime
                            if (startTime != null && dateStr != null) {
                                this.startTime = toEpochMillis(startTime, dateStr)
                            }
                            val endTime = visit.endTime
                            if (endTime != null && dateStr != null) {
                                this.endTime = toEpochMillis(endTime, dateStr)
                            }
                        }

                        // The task ID is written onto the visit before the plan is saved, so the
                        // stored visit refers to this task.
                        visit.taskID = adHocTask.taskID
                        visit.task = adHocTask
                        // The same client or site field prefill as in createPlanForDate, using
                        // this visit's client ID or address.
                        val metaDataList: CustomEntityMetaData? = settingsDataRepository.getMetaDataByNameSync(adHocTask.customEntityID)
                        if (metaDataList != null) {
                            adHocTask.taskDescription = metaDataList.customEntityName
                            val fieldsMetaData: CustomEntityFieldsMetaData? = CustomTaskListFragmentV2.getClientOrSiteField(metaDataList)
                            if (fieldsMetaData != null) {
                                val fieldsInputDataValueList = ArrayList<CustomFieldsInput>()
                                val input = CustomFieldsInput().apply {
                                    this.id = adHocTask.taskID
                                    this.fieldID = fieldsMetaData.fieldID
                                    if (adHocTask.clientID != null) {
                                        this.fieldValue = adHocTask.clientID
                                        this.isClientOrSiteAssignedByAdmin = true
                                    } else {
                                        this.fieldValue = visit.visitAddress
                                    }
                                }
                                fieldsInputDataValueList.add(input)
                                adHocTask.customFieldsInputList = fieldsInputDataValueList
                            }
                        }
                        // Save the task
                        taskPhotoFormDataRepository.saveTask(adHocTask)
                    }
                }
                // The template itself is saved for adhoc plans; for schedule plans only the
                // generated copies are saved.
                expandedBeatPlans.add(belraRa)
            }
        }

        // All plans are written without syncing, then the chain below runs once for the whole
        // batch.
        for (belraRa in expandedBeatPlans) {
            savePlan(belraRa, false)
        }

        // Sync
        if (AppUtils.hasLocationPermission(context, immutableVariables.isLoggedIn)) {
            taskPhotoFormDataRepository.syncTasks()
                .continueWithTask { syncBelraRaMetaData() }
                .continueWithTask { syncBeatPlans() }
        }
    }

    /**
     * Deletes the visit rows only; their tasks are left in place.
     */
    suspend fun deleteAllBelraRaVisits(visits: List<BelraRaVisit>) {
        withContext(Dispatchers.IO) {
            belraRaVisitDao.deleteBelraRaVisits(visits)
        }
    }

    /**
     * Deletes the stored beat visits of this plan that are missing from the updated list, together
     * with their tasks. For example, stored A, B, C and updated A, C delete B and B's task.
     */
    fun removeUnlinkedVisits(belraRa: BelraRa, updatedBelraRaVisits: ArrayList<BelraRaVisit>) {
        // Unlink the visits with the plan
        val oldBelraRaVisits = belraRaVisitDao.getBelraRaVisitsByBelraRaID(belraRa.belraRaID, VisitType.BeatVisit.code)
        // Matching is by belraRaVisitID only; a contains check per stored visit makes this
        // quadratic in the visit counts.
        val updatedIDs: MutableList<String?> = ArrayList(updatedBelraRaVisits.size)
        for (updatedBelraRaVisit in updatedBelraRaVisits) {
            updatedIDs.add(updatedBelraRaVisit.belraRaVisitID)
        }

        // Collected first and deleted afterwards, so deletion does not change the list being
        // scanned.
        val belraRaVisitsToDelete: MutableList<BelraRaVisit> = ArrayList()
        for (oldBelraRaVisit in oldBelraRaVisits) {
            val visitId = oldBelraRaVisit.belraRaVisitID
            if (!updatedIDs.contains(visitId)) {
                belraRaVisitsToDelete.add(oldBelraRaVisit)
            }
        }

        // The visits kept are not written here; the caller upserts the updated list after this
        // call.
        for (visitGotRemoved in belraRaVisitsToDelete) {
            // Delete Task
            if (visitGotRemoved.taskID != null) {
                taskPhotoFormDataRepository.deleteTaskById(visitGotRemoved.taskID!!)
            }

            // Delete visit
            belraRaVisitDao.deleteBelraRaVisitByID(visitGotRemoved.belraRaVisitID)
        }
    }

    /**
     * Deletes stored adhoc visits that the updated list no longer has. For today's plan, work
     * already started is kept; for any other date, missing visits are deleted outright.
     */
    fun removeStaleAdhocVisits(belraRa: BelraRa, updatedBelraRaVisits: ArrayList<BelraRaVisit>) {
        val oldBelraRaVisits = belraRaVisitDao.getBelraRaVisitsByBelraRaID(belraRa.belraRaID, VisitType.AdhocVisit.code)

        // Compares the plan's date string with today formatted through DateFormats.DATE_FORMAT, so
        // both must use the same format to match.
        val isPlanToday = belraRa.date == DateFormats.DATE_FORMAT.format(
            System.currentTimeMillis()
        )

        // Visits that have a match in the updated list are never touched here; the caller upserts
        // them afterwards.
        for (oldVisit in oldBelraRaVisits) {
            var match: BelraRaVisit? = null
            for (updatedVisit in updatedBelraRaVisits) {
                if (updatedVisit.belraRaVisitID == oldVisit.belraRaVisitID) {
                    match = updatedVisit
                    break
                }
            }

            // Only today's plan can have visits in progress, so only there is each missing visit
            // checked before deletion.
            if (isPlanToday) {
                if (match == null) {
                    if (oldVisit.taskID != null) {
                        val task = taskPhotoFormDataRepository.getTaskByIDNow(oldVisit.taskID!!)
                        if (task != null && task.timeCheckedIn > 0) {
                            // Task already checked in, keep the visit
                            continue
                        }
                    } else {
                        // Without a task, a visit already marked COMPLETED is kept.
                        if (oldVisit.status == TaskStatus.COMPLETED.code) {
                            // No task but visit was already completed
                            continue
                        }
                    }
                    // Reached when the visit has a task that was never checked in, or has no task
                    // and is not completed.
                    taskPhotoFormDataRepository.removeTask(oldVisit.taskID)
                    belraRaVisitDao.deleteBelraRaVisitByID(oldVisit.belraRaVisitID)
                }
            } else {
                // For other dates, unmatched visits are deleted without removing any task.
                if (match == null) {
                    belraRaVisitDao.deleteBelraRaVisitByID(oldVisit.belraRaVisitID)
                }
            }
        }
    }

    /**
     * Single-row lookups on the IO dispatcher; both return null when no row matches.
     */
    suspend fun getBelraRaVisitByID(belraRaVisitID: String): BelraRaVisit? {
        return withContext(Dispatchers.IO) {
            belraRaVisitDao.getBelraRaVisitByID(belraRaVisitID)
        }
    }

    suspend fun getBelraRaVisitByTaskID(taskID: String): BelraRaVisit? {
        return withContext(Dispatchers.IO) {
            belraRaVisitDao.getBelraRaVisitByTaskID(taskID)
        }
    }

    /**
     * Loads the plan's metadata, its beat with the visit list (each beat visit gets its source
     * visit) and, separately, its adhoc visits. Everything is read synchronously, so callers must
     * be off the main thread.
     */
    private fun loadPlanRelations(belraRa: BelraRa) {
        // A plan without metadata (an adhoc plan) keeps belraRaMetaData as loaded.
        val belraRaMetaDataID = belraRa.belraRaMetaDataID
        if (belraRaMetaDataID != null) {
            belraRa.belraRaMetaData = belraRaMetaDataDao.getBelraRaMetaDataByID(belraRaMetaDataID)
        }

        val beatID = belraRa.beatID
        if (beatID != null) {
            // Only the beat is read here, together with visits filtered by the fixed lists passed
            // to the DAO.
            val beat = beatDao.getBeatByID(beatID, 1)
            if (beat != null) {
                beat.visitList = ArrayList()
                // The visit list is replaced with a fresh list, so repeated loads do not
                // accumulate visits.
                beat.visitList.addAll(visitDao.getVisitByBeatID(beat.beatID, listOf(1), listOf(0, 1)))
            }
            belraRa.beat = beat
        }

        // Each beat visit gets its source visit attached when it has a beatVisitID.
        val belraRaVisits = belraRaVisitDao.getBelraRaVisitsByBelraRaID(belraRa.belraRaID, VisitType.BeatVisit.code)
        if (!belraRaVisits.isEmpty()) {
            for (belraRaVisit in belraRaVisits) {
                val beatVisitID = belraRaVisit.beatVisitID
                if (beatVisitID != null) {
                    belraRaVisit.beatVisit = visitDao.getVisitByID(beatVisitID, 1)
                }
            }
        }
        belraRa.belraRaVisits = belraRaVisits
        // Adhoc visits are loaded without source visits, since they have no beat visit.
        belraRa.belraRaAdhocVisits = belraRaVisitDao.getBelraRaVisitsByBelraRaID(belraRa.belraRaID, VisitType.AdhocVisit.code)
    }

    /**
     * Returns a Flow of the plans dated between the two millisecond bounds. A -1 bound in either
     * position means no range, and the result is an empty Flow.
     */
    fun getAllBeatPlansWithinDateRangeFlow(dateRange: Pair<Long, Long>): Flow<List<BelraRa>> {
        // Both bounds must be set; one -1 is enough to return the empty Flow.
        if ((dateRange.first != -1L && dateRange.second != -1L)) {
            val dateFormat = DateFormats.DATE_FORMAT
            val startDate = dateFormat.format(dateRange.first)
            val endDate = dateFormat.format(dateRange.second)
            val today = dateFormat.format(System.currentTimeMillis())

            Log.d("BelraRaRepository", "getAllBeatPlansWithinDateRangeFlow: $startDate :  $endDate")

            // Query flow
            return belraRaDao
                .getBeatPlansWithinDateRangeFlow(startDate, endDate)
                .transformLatest { list ->
                    // Filter out deleted beat-plans
                    val filteredPlans = list.filter { belraRa ->
                        val isPermanentlyDeleted: Boolean = belraRa.isDeleted == 1 &&
                            (belraRa.status == BeatStatus.APPROVED.status ||
                                belraRa.status == BeatStatus.NOT_REQUIRED.status)

                        // Deleted plans are hidden only when approved or not required; deleted
                        // plans that are pending or in another status stay in the list.
                        !isPermanentlyDeleted
                    }

                    // Sort the list by dates
                    val sortedPlans = filteredPlans.sortedWith(
                        compareBy<BelraRa> { it.date }.thenBy { it.lastModifiedTs }
                    )

                    // Every plan is enriched in place on Dispatchers.IO through flowOn.
                    // transformLatest cancels this work when the DAO emits again before it
                    // finishes, so only the newest list is emitted.
                    for (belraRa in sortedPlans) {
                        val planDate = belraRa.date
                        // Synchronous DAO reads; allowed because flowOn moves this block onto the
                        // IO dispatcher.
                        loadPlanRelations(belraRa)

                        // Only today's plans that are approved or not required get their visit
                        // statuses refreshed before being emitted.
                        if ((today == planDate) && (BeatStatus.getBeatStatus(belraRa.status) == BeatStatus.APPROVED ||
                                BeatStatus.getBeatStatus(belraRa.status) == BeatStatus.NOT_REQUIRED)
                        ) {
                            // The result is a pair: first holds the updated beat visits, second
                            // the updated adhoc visits.
                            val response = belraRaVisitStatusUpdateRepository.updateVisitStatusForBelraRa(belraRa)

                            // Merged by belraRaVisitID with the loaded order kept. For example,
                            // loaded A, B with first containing B' gives A, B'.
                            val updatedVisits: MutableList<BelraRaVisit> = ArrayList()
                            for (planVisit in belraRa.belraRaVisits) {
                                var updated = planVisit
                                for (visit in response.first) {
                                    if (visit.belraRaVisitID == planVisit.belraRaVisitID) {
                                        updated = visit
                                        break
                                    }
                                }
                                updatedVisits.add(updated)
                            }

                            belraRa.belraRaVisits = updatedVisits

                            // The adhoc visits are merged the same way using the pair's second
                            // list.
                            val updatedAdhocVisits: MutableList<BelraRaVisit> = ArrayList()
                            for (visit in belraRa.belraRaAdhocVisits) {
                                var updated = visit
                                for (updatedVisit in response.second) {
                                    if (updatedVisit.belraRaVisitID == visit.belraRaVisitID) {
                                        updated = updatedVisit
                                        break
                                    }
                                }
                                updatedAdhocVisits.add(updated)
                            }

                            belraRa.belraRaAdhocVisits = updatedAdhocVisits

                            // Updated visits are also written back, so stored rows match what is
                            // emitted.
                            for (visit in response.first) {
                                updateBelraRaVisit(visit)
                            }

                            for (visit in response.second) {
                                updateBelraRaVisit(visit)
                            }
                        }

                        // Each visit's task is reloaded on every emission; a missing task or
                        // taskID leaves task null.
                        for (visit in belraRa.belraRaVisits) {
                            val taskID = visit.taskID
                            visit.task = if (taskID != null) taskPhotoFormDataRepository.getTaskByIDNow(taskID) else null
                        }

                        for (visit in belraRa.belraRaAdhocVisits) {
                            val taskID = visit.taskID
                            visit.task = if (taskID != null) taskPhotoFormDataRepository.getTaskByIDNow(taskID) else null
                        }
                    }

                    // The same objects the DAO returned are emitted, sorted by date string and
                    // then by oldest lastModifiedTs.
                    emit(sortedPlans)
                }
                .flowOn(Dispatchers.IO)
        }
        return emptyFlow()
    }

    /**
     * Unsynced plans with both visit lists loaded, as needed for the sync payload and for deleting
     * tasks in the callback.
     */
    private val unSyncedBeatPlans: List<BelraRa>
        get() {
            val unSyncedBeatPlans = belraRaDao.getAllUnSyncedBeatPlans()
            for (belraRa in unSyncedBeatPlans) {
                belraRa.belraRaVisits = belraRaVisitDao.getBelraRaVisitsByBelraRaID(belraRa.belraRaID, VisitType.BeatVisit.code)
                belraRa.belraRaAdhocVisits = belraRaVisitDao.getBelraRaVisitsByBelraRaID(belraRa.belraRaID, VisitType.AdhocVisit.code)
            }
            return unSyncedBeatPlans
        }

    /**
     * Synchronous settings lookup moved onto the IO dispatcher for callers in coroutines.
     */
    suspend fun getCustomEntityMetaData(customEntityID: String): CustomEntityMetaData? {
        return withContext(Dispatchers.IO) {
            settingsDataRepository.getMetaDataByNameSync(customEntityID)
        }
    }

    /**
     * Fetches one plan from the server. The Task's result is the rebuilt plan, or null when the
     * response has no plan; GraphQL errors and transport failures fail the Task.
     */
    fun getBelraRaTask(belraRaID: String): com.google.android.gms.tasks.Task<BelraRa> {
        val taskCompletionSource = TaskCompletionSource<BelraRa>()

        // BelraRaFetchCallback also stores the server copy when it is newer than the local row or
        // no local row exists.
        primaryApiClient.query(GetBelraRaByIdQuery(belraRaID))
            .enqueue(
                BelraRaFetchCallback(
                    taskCompletionSource,
                    this,
                    belraRaID
                )
            )
        // Callers on a background thread can block on this with Tasks.await, as
        // buildBelraRaSyncTask does.
        return taskCompletionSource.task
    }

    suspend fun getBelraRaMetaDataByID(id: String): BelraRaMetaData? {
        return withContext(Dispatchers.IO) {
            belraRaMetaDataDao.getBelraRaMetaDataByID(id)
        }
    }

    /**
     * Asks the server for this user's plans between the two dates in all four approval statuses;
     * FetchBeatPlansCallback completes the Task and stores what it receives.
     */
    fun getBeatPlansByDates(startDate: String, endDate: String): com.google.android.gms.tasks.Task<List<BelraRa>> {
        val taskCompletionSource = TaskCompletionSource<List<BelraRa>>()

        // The visit sync state is set to in progress before the query is sent.
        setVisitSyncState(SyncState.SYNC_IN_PROGRESS)

        val query = BelraRaQuery(
            mutableListOf(immutableVariables.userId),
            mutableListOf(ApprovalStatus.APPROVED, ApprovalStatus.REJECTED, ApprovalStatus.NOT_REQUIRED, ApprovalStatus.PENDING),
            startDate,
            endDate
        )

        primaryApiClient.query(query)
            .enqueue(
                FetchBeatPlansCallback(
                    taskCompletionSource,
                    this
                )
            )
        return taskCompletionSource.task
    }

    /**
     * "This and following" for a repeating plan: the metadata is stored, every plan of it dated
     * on or after date is marked deleted, and the plans are saved and synced.
     */
    fun saveBelraRaMetaData(belraRaMetaData: BelraRaMetaData, date: String?) {
        // The metadata is written before the plans are marked, and savePlansAndSync then saves and
        // syncs them together.
        upsertBelraRaMetaData(belraRaMetaData)
        // A null date marks every plan of this metadata as deleted.
        savePlansAndSync(markPlansDeletedFrom(belraRaMetaData, date))
    }

    /**
     * A whole-schedule edit: the metadata's stored plans from the edited plan's date on are marked
     * deleted and the edited plan is expanded again over the updated metadata, then synced.
     */
    fun updateBelraRaMetaData(belraRaMetaData: BelraRaMetaData, updatedBelraRa: BelraRa) {
        // The old plans are saved without syncing; the expansion below runs the sync chain once
        // for old and new plans.
        val oldPlans = markPlansDeletedFrom(belraRaMetaData, updatedBelraRa.date)
        for (plan in oldPlans) {
            savePlan(plan, false)
        }
        // The edited plan is linked to the updated metadata so the expansion takes the schedule
        // path rather than the adhoc one.
        updatedBelraRa.belraRaMetaData = belraRaMetaData
        updatedBelraRa.belraRaMetaDataID = belraRaMetaData.belraRaMetaDataID
        // Called directly, so expansion, settings lookups and DAO writes happen on the calling
        // thread, not on backgroundExecutor.
        saveBeatPlansInBackground(listOf(updatedBelraRa))
    }

    /** The plan stays stored, marked deleted and unsynced, so the deletion reaches the server. */
    fun deleteBelraRa(plan: BelraRa) {
        // Unsynced and with a new modification time, the deleted plan is picked up by the next
        // plan sync.
        plan.isDeleted = 1
        plan.synced = false
        plan.lastModifiedTs = System.currentTimeMillis()
        savePlan(plan, true)
    }

    /**
     * Marks the selected plans deleted and unsynced in memory only; callers must save them for the
     * change to be stored.
     */
    private fun markPlansDeletedFrom(belraRaMetaData: BelraRaMetaData, date: String?): List<BelraRa> {
        // The date test compares strings, so it follows calendar order only when dates use a
        // fixed-width year-first format.
        val plans = belraRaDao.getAllBeatPlansByMetaDataID(belraRaMetaData.belraRaMetaDataID, "")
            .filter { it.belraRaMetaDataID == belraRaMetaData.belraRaMetaDataID }
            .filter { date == null || (it.date != null && it.date!! >= date) }
        // All marked plans share one modification time.
        val now = System.currentTimeMillis()
        for (plan in plans) {
            plan.isDeleted = 1
            plan.synced = false
            plan.lastModifiedTs = now
        }
        return plans
    }

    private suspend fun deleteAdhocVisit(belraRaVisit: BelraRaVisit) {
        belraRaVisit.taskID?.let { taskId ->
            taskPhotoFormDataRepository.deleteTaskById(taskId)
        }
        belraRaVisitDao.deleteBelraRaVisitByID(belraRaVisit.belraRaVisitID)
    }
    
    /**
     * Apollo callback for a single plan fetch. It rebuilds the plan and its visits from the
     * response, completing the beat from local storage or the server, and stores it only when the
     * server copy is newer or the plan is not stored locally.
     */
    internal class BelraRaFetchCallback(
        private val callback: TaskCompletionSource<BelraRa>,
        private val repository: BelraRaRepository,
        private val belraRaId: String
    ) : ApolloCall.Callback<GetBelraRaByIdQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            callback.setException(e)
        }

        /**
         * Runs on Apollo's callback thread and makes synchronous DAO calls and a blocking
         * Tasks.await here.
         */
        override fun onResponse(response: Response<GetBelraRaByIdQuery.Data>) {
            val errors = response.errors()

            // Only the first error's message is passed on; the others are dropped.
            if (errors != null) {
                callback.setException(Exception(errors[0].message()))
                return
            }

            // The local copy is read before anything is written, for the newer-wins check below.
            val roomBelraRa = repository.belraRaDao.getBelraRaByID(belraRaId)
            var belraRa: BelraRa? = null
            response.data()?.let { data ->
                data.belraRa?.let { dataBelraRa ->
                    val visitList: MutableList<BelraRaVisit> = ArrayList()
                    val adhocVisitList: MutableList<BelraRaVisit> = ArrayList()
                    // Status comes from the server, and the modification time decides which copy
                    // wins.
                    belraRa = BelraRa(
                        dataBelraRa.belraRaID,
                        dataBelraRa.belraRaMetaDataID,
                        dataBelraRa.beatID,
                        dataBelraRa.date.toString(),
                        BeatStatus.getBeatStatus(dataBelraRa.status),
                        0,
                        true,
                        null,
                        null,
                        null,
                        createdTs = dataBelraRa.createdTs.toLong(),
                        lastModifiedTs = dataBelraRa.lastModifiedTs.toLong(),
                        employeeID = dataBelraRa.employeeID,
                        didEmpOptimized = dataBelraRa.didEmpOptimized == true,
                        optimizedRoute = dataBelraRa.optimizedRoute,
                        optimizedDistance = dataBelraRa.optimizedDistance
                    )
                    // Comment, reject reason and admin name are copied from the first history
                    // entry only.
                    dataBelraRa.authorizationInfo?.history?.let {
                        if(it.isNotEmpty()) {
                            // Permanent delete is only allowed when no history entry has action 0 or 1
                            belraRa!!.allowPermanentDelete = !(it.any { it.actionPerformed == 0 || it.actionPerformed == 1 })
                            belraRa!!.comment = it[0].comment
                            belraRa!!.rejectReason = it[0].rejectReason
                            belraRa!!.adminName = it[0].adminName
                        }
                    }

                    // A beat missing locally is fetched from the server with a blocking wait; on
                    // failure it stays null and visits fall back to stored visits or defaults.
                    var beat = repository.beatDao.getBeatByID(dataBelraRa.beatID, 1)
                    if(beat == null) {
                        // The beat is fetched only to fill in visit details and is not written by
                        // this callback.
                        val beatTask = repository.beatRepository.fetchBeatFromServer(dataBelraRa.beatID, 1, 0L)
                        try {
                            beat = Tasks.await(beatTask)
                        } catch (e: java.lang.Exception) {
                            Log.d(
                                "BelraRaRepository",
                                "onResponse: exception while getting beat by id from apollo: ${e.message}"
                            )
                        }
                    }

                    // Each server visit is filled in from the local visit or the beat's visit
                    // list, with its status taken from the local task.
                    dataBelraRa.belraRaVisitDetailsList?.let { belraRaVisitDetailsList ->
                        belraRaVisitDetailsList.forEach { visitDetails ->
                            var status = TaskStatus.UNKNOWN
                            // With no local task the status stays UNKNOWN.
                            repository.taskPhotoFormDataRepository.getTaskByIDNow(visitDetails.taskID)
                                ?.let { formEntity ->
                                    status = getTaskStatus(formEntity)
                                }
                            // A stored visit is tried first; the beat's list is only a fallback.
                            var visit = repository.visitDao.getVisitByID(visitDetails.visitID, 1)

                            // Fall back to the visits of the beat when the visit is not stored locally
                            if(visit == null) {
                                visit = beat?.visitList?.find { beatVisit -> beatVisit.beatVisitID == visitDetails.visitID }
                            }

                            // With no source visit, coordinates default to 0.0, the radius to 200
                            // and the beat visit type to 0; both timestamps are set to now.
                            visitList.add(
                                BelraRaVisit(
                                    visitDetails.belraRaVisitID,
                                    visitDetails.visitID,
                                    visitDetails.belraRaID,
                                    visitName = visit?.visitName,
                                    visitAddress = visit?.visitAddress,
                                    comment = visitDetails.comment,
                                    sequence = visitDetails.sequence,
                                    taskType = visit?.taskType,
                                    startTime = visit?.startTime,
                                    endTime = visit?.endTime,
                                    beatVisitType = visit?.visitType ?: 0,
                                    visitType = VisitType.BeatVisit.code,
                                    lat = visit?.lat?.toDouble() ?: 0.0,
                                    lon = visit?.lon?.toDouble() ?: 0.0,
                                    radius = visit?.radius?.toInt() ?: 200,
                                    clientID = visit?.clientID,
                                    taskID = visitDetails.taskID,
                                    status = status.code,
                                    createdTs = System.currentTimeMillis(),
                                    lastModifiedTs = System.currentTimeMillis(),
                                    isCompleted = visitDetails.visitCompletionDetails.isCompleted
                                )
                            )
                        }
                    }
                    // Adhoc visits carry their own details from the server, so no local lookup is
                    // needed; their status starts as UNKNOWN.
                    dataBelraRa.belraRaAdhocVisitDetailsList?.let { belraRaAdhocVisitDetailsList ->
                        belraRaAdhocVisitDetailsList.forEach { adhocVisitDetails ->
                            adhocVisitList.add(
                                BelraRaVisit(
                                    adhocVisitDetails.visitID,
                                    null,
                                    adhocVisitDetails.belraRaID,
                                    visitName = adhocVisitDetails.visitName,
                                    visitAddress = adhocVisitDetails.visitAddress,
                                    comment = null,
                                    sequence = adhocVisitDetails.sequence,
                                    taskType = adhocVisitDetails.taskType,
                                    startTime = adhocVisitDetails.startTime,
                                    endTime = adhocVisitDetails.endTime,
                                    beatVisitType = BeatVisitType.getVisitType(adhocVisitDetails.visitType),
                                    visitType = VisitType.AdhocVisit.code,
                                    lat = adhocVisitDetails.lat?.toDouble() ?: 0.0,
                                    lon = adhocVisitDetails.lon?.toDouble() ?: 0.0,
                                    radius = adhocVisitDetails.radius?.toInt() ?: 200,
                                    clientID = adhocVisitDetails.clientID,
                                    taskID = adhocVisitDetails.taskID,
                                    status = TaskStatus.UNKNOWN.code,
                                    createdTs = adhocVisitDetails.createdTs.toLong(),
                                    lastModifiedTs = adhocVisitDetails.lastModifiedTs.toLong(),
                                    isCompleted = adhocVisitDetails.visitCompletionDetails.isCompleted
                                )
                            )
                        }
                    }

                    // Both lists are attached before storing so the returned plan carries its
                    // visits.
                    belraRa?.belraRaVisits = visitList
                    belraRa?.belraRaAdhocVisits = adhocVisitList

                    // Only overwrite the local copy when the server version is newer
                    roomBelraRa?.let {
                        // Strictly newer wins: with equal timestamps the local copy is kept.
                        if(roomBelraRa.lastModifiedTs < belraRa!!.lastModifiedTs) {
                            repository.belraRaVisitDao.upsertBelraRaVisits(visitList)
                            repository.belraRaVisitDao.upsertBelraRaVisits(adhocVisitList)
                            repository.belraRaDao.upsertBelraRa(belraRa!!)
                        }
                    } ?: run {
                        // A plan not stored locally is always written, visits before the plan row.
                        repository.belraRaVisitDao.upsertBelraRaVisits(visitList)
                        repository.belraRaVisitDao.upsertBelraRaVisits(adhocVisitList)
                        repository.belraRaDao.upsertBelraRa(belraRa!!)
                    }
                    // The rebuilt plan is returned even when the stored copy was newer and nothing
                    // was written.
                    callback.setResult(belraRa)
                    return
                }
            }
            // Reached when the response has no data or no plan.
            callback.setResult(null)
        }
    }

    /**
     * Apollo callback for a metadata list query. It builds entities marked synced, stores each one
     * when it is newer than the local row or not stored yet, and returns every entity it received.
     */
    internal class BelraRaMetaDataFetchCallback(
        private val callback: TaskCompletionSource<List<BelraRaMetaData>>,
        private val repository: BelraRaRepository
    ) : ApolloCall.Callback<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData>() {
        override fun onFailure(e: ApolloException) {
            callback.setException(e)
        }

        override fun onResponse(response: Response<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData>) {
            val errors = response.errors()

            if (errors != null) {
                callback.setException(Exception(errors[0].message()))
                return
            }

            // Missing data or a missing list gives an empty result, not an error.
            val belraRaMetaDataList: MutableList<BelraRaMetaData> = ArrayList()
            response.data()?.let { data ->
                val beatMetaDataList = data.beatMetaDataList
                if (beatMetaDataList != null) {
                    for (metaData in beatMetaDataList) {
                        // One local read per entry, for the newer-wins check.
                        val roomMetaDataEntity = repository.belraRaMetaDataDao.getBelraRaMetaDataByID(metaData.belraRaMetaDataId)
                        val entity = BelraRaMetaData(
                            metaData.belraRaMetaDataId,
                            metaData.beatId,
                            metaData.startDate.toString(),
                            metaData.endDate.toString(),
                            metaData.dates?.map { it.toString() },
                            metaData.isMon,
                            metaData.isTue,
                            metaData.isWed,
                            metaData.isThu,
                            metaData.isFri,
                            metaData.isSat,
                            metaData.isSun,
                            createdTs = metaData.createdTs.toLong(),
                            lastModifiedTs = metaData.lastModifiedTs.toLong(),
                            synced = true,
                            employeeID = repository.immutableVariables.userId

                        )

                        // Strictly newer wins, as in BelraRaFetchCallback; with equal timestamps
                        // the local row is kept.
                        if(roomMetaDataEntity != null) {
                            if(roomMetaDataEntity.lastModifiedTs < entity.lastModifiedTs) {
                                repository.belraRaMetaDataDao.upsertBelraRaMetaData(entity)
                            }
                        } else {
                            repository.belraRaMetaDataDao.upsertBelraRaMetaData(entity)
                        }

                        belraRaMetaDataList.add(
                            entity
                        )
                    }
                }
            }

            // The result includes every server entry, whether or not it replaced the stored row.
            callback.setResult(belraRaMetaDataList)
        }
    }
    /**
     * Orders by the pair's second value, a LocalDate; compareValues sorts null dates before any real
     * date.
     */
    class DateComparator<T> : Comparator<T> {
        /**
         * Both items must be Pairs whose second value is a LocalDate or null; anything else throws
         * ClassCastException.
         */
        override fun compare(o1: T, o2: T): Int {
            val dateLocal1 = (o1 as Pair<*, *>).second as LocalDate?
            val dateLocal2 = (o2 as Pair<*, *>).second as LocalDate?

            return compareValues(dateLocal1, dateLocal2)
        }
    }

    /**
     * Orders BelraRa items by their date strings compared as text.
     */
    internal class BelraRaDateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val date1 = ((o1 as BelraRa).date ?: "")
            val date2 = ((o2 as BelraRa).date ?: "")
            // Text order matches date order only for a fixed-width, year-first date format.
            return date1.compareTo(date2)
        }
    }
    /**
     * When the wrapped comparator finds a tie, the more recently modified BelraRa sorts first;
     * both items must be BelraRa or the cast fails.
     */
    class LastModifiedTieBreakComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val compareResult = comparator.compare(o1, o2)
            return if (compareResult == 0) {
                (o2 as BelraRa).lastModifiedTs.compareTo((o1 as BelraRa).lastModifiedTs)
            } else {
                compareResult
            }
        }
    }

    /**
     * Apollo callback for the plan sync mutation. It stores each plan the server inserted or
     * updated, drops plans the server deleted, then removes or marks synced each local plan that
     * was sent, and finally stamps and stores the new sync time.
     */
    class BelraRaSyncCallback(
        private val result: SyncMutationResult,
        private val callback: TaskCompletionSource<SyncMutationResult>,
        private val fetchedLocalBeatPlans: List<BelraRa>,
        private val syncStatus: SyncStatus,
        private val belraRaRepository: BelraRaRepository
    ) : ApolloCall.Callback<SyncBeatPlansMutation.Data?>() {

        /**
         * A transport failure fails the Task; no rows are marked and syncedAt is not updated.
         */
        override fun onFailure(e: ApolloException) {
            Log.d("BelraRaRepository", "onFailure: ${e.message}")
            callback.setException(e)
        }

        /**
         * Runs on Apollo's callback thread with synchronous DAO calls and possibly blocking beat
         * fetches.
         */
        override fun onResponse(response: Response<SyncBeatPlansMutation.Data?>) {
            val errors = response.errors
            // On GraphQL errors the first message fails the Task and nothing is written or marked.
            if (errors != null) {
                result.success = false
                callback.setException(errors[0].let { Exception(it.message) })
            } else {
                val data = response.data
                result.success = true
                // The server's inserted or updated plans are rebuilt the same way as in
                // BelraRaFetchCallback, but are written without a newer-wins check.
                val beatPlans = data?.syncBeatPlans?.insertedOrUpdated

                beatPlans?.forEach {
                    val belraRaVisits = arrayListOf<BelraRaVisit>()
                    val belraRaAdhocVisits = arrayListOf<BelraRaVisit>()
                    // The five positional values are passed explicitly, not left to their defaults
                    val belraRa = BelraRa(
                        belraRaID = it.belraRaID, belraRaMetaDataID = it.belraRaMetaDataID,
                        beatID = it.beatID, date = it.date.toString(),
                        status = BeatStatus.getBeatStatus(it.status),
                        0, true, null, null, null,
                        createdTs = it.createdTs.toLong(), lastModifiedTs = it.lastModifiedTs.toLong(),
                        employeeID = it.employeeID,
                        didEmpOptimized = it.didEmpOptimized == true,
                        optimizedRoute = it.optimizedRoute, optimizedDistance = it.optimizedDistance
                    )
                    // As in the fetch callback, the first history entry supplies comment, reject
                    // reason and admin name.
                    it.authorizationInfo?.history?.let { auth ->
                        if (auth.isNotEmpty()) {
                            val isRejectOrRevoked = auth.any { au -> au.actionPerformed == 0
                                    || au.actionPerformed == 1 }
                            belraRa.allowPermanentDelete = !isRejectOrRevoked
                            belraRa.comment = auth[0].comment
                            belraRa.rejectReason = auth[0].rejectReason
                            belraRa.adminName = auth[0].adminName
                        }
                    }
                    // A beat missing locally is fetched with a blocking wait; a failure leaves it
                    // null and visits fall back to defaults.
                    var beat = belraRaRepository.beatDao.getBeatByID(it.beatID, 1)
                    if (beat == null) {
                        val task: com.google.android.gms.tasks.Task<Beat> = belraRaRepository.beatRepository.fetchBeatFromServer(it.beatID, 1, 0L)
                        try {
                            beat = Tasks.await(task)
                        } catch (e: Exception) {
                            Log.d("BelraRaRepository", "onResponse: exception while getting beat by id from apollo: ${e.message}")
                        }
                    }
                    // Each visit's status comes from its local task; a missing task gives UNKNOWN.
                    it.belraRaVisitDetailsList?.forEach { bv ->
                        val task = belraRaRepository.taskPhotoFormDataRepository.getTaskByIDNow(bv.taskID)
                        // COMPLETED, IN_PROGRESS or NOT_STARTED here follow getTaskStatus on the
                        // task's check-in and check-out times.
                        val taskStatus = if (task != null) getTaskStatus(task) else TaskStatus.UNKNOWN
                        // As in the fetch callback, a stored visit comes first and the beat's
                        // visit list is the fallback.
                        var visit = belraRaRepository.visitDao.getVisitByID(bv.visitID, 1)
                        if (visit == null) {
                            visit = beat?.visitList?.find { v -> v.beatVisitID == bv.visitID }
                        }
                        belraRaVisits.add(
                            BelraRaVisit(
                                belraRaVisitID = bv.belraRaVisitID, beatVisitID = bv.visitID,
                                belraRaID = bv.belraRaID, visitName = visit?.visitName,
                                visitAddress = visit?.visitAddress, comment = bv.comment,
                                sequence = bv.sequence, taskType = visit?.taskType,
                                startTime = visit?.startTime, endTime = visit?.endTime,
                                beatVisitType = visit?.visitType ?: 0,
                                visitType = VisitType.BeatVisit.code,
                                lat = visit?.lat ?: 0.0, lon = visit?.lon ?: 0.0,
                                radius = visit?.radius ?: 200,
                                clientID = visit?.clientID,
                                taskID = bv.taskID, status = taskStatus.code,
                                createdTs = System.currentTimeMillis(), lastModifiedTs = System.currentTimeMillis(),
                                isCompleted = bv.visitCompletionDetails.isCompleted
                            )
                        )
                    }
                    it.belraRaAdhocVisitDetailsList?.forEach { adhocVisit ->
                        belraRaAdhocVisits.add(
                            BelraRaVisit(
                                belraRaVisitID = adhocVisit.visitID, beatVisitID = null,
                                belraRaID = adhocVisit.belraRaID, visitName = adhocVisit.visitName,
                                visitAddress = adhocVisit.visitAddress, comment = null,
                                sequence = adhocVisit.sequence, taskType = adhocVisit.taskType,
                                startTime = adhocVisit.startTime, endTime = adhocVisit.endTime,
                                beatVisitType = BeatVisitType.getVisitType(adhocVisit.visitType),
                                visitType = VisitType.AdhocVisit.code,
                                lat = adhocVisit.lat ?: 0.0, lon = adhocVisit.lon ?: 0.0,
                                radius = adhocVisit.radius ?: 200,
                                clientID = adhocVisit.clientID, taskID = adhocVisit.taskID,
                                status = TaskStatus.UNKNOWN.code, createdTs = adhocVisit.createdTs.toLong(),
                                lastModifiedTs = adhocVisit.lastModifiedTs.toLong(),
                                isCompleted = adhocVisit.visitCompletionDetails.isCompleted
                            )
                        )
                    }
                    // The rebuilt lists are attached before the cleanup calls, which compare
                    // against them.
                    belraRa.belraRaVisits = belraRaVisits
                    belraRa.belraRaAdhocVisits = belraRaAdhocVisits
                    // Stale beat visits and their tasks are removed before the server's list is
                    // written, so only the server's visits remain for this plan.
                    belraRaRepository.removeUnlinkedVisits(belraRa, belraRaVisits)
                    belraRaRepository.belraRaVisitDao.upsertBelraRaVisits(belraRaVisits)

                    // Adhoc cleanup keeps visits already started today, then the server's adhoc
                    // visits are written.
                    belraRaRepository.removeStaleAdhocVisits(belraRa, belraRaAdhocVisits)
                    belraRaRepository.belraRaVisitDao.upsertBelraRaVisits(belraRaAdhocVisits)

                    // The plan row is written after its visits.
                    belraRaRepository.belraRaDao.upsertBelraRa(belraRa)
                }

                // Plans the server reports as deleted are removed locally along with their visits.
                val deletedBelraRaIDs = data?.syncBeatPlans?.deletedIds
                deletedBelraRaIDs?.forEach { belraRaID ->
                    belraRaRepository.belraRaDao.deleteBelraRaByID(belraRaID)
                    belraRaRepository.belraRaVisitDao.deleteBelraRaVisitsByBelraRaID(belraRaID)
                    belraRaRepository.belraRaVisitDao.deleteBelraRaVisitsByBelraRaID(belraRaID)
                }

                // Runs only when the response has data; local plans that were sent are then either
                // deleted or marked synced.
                if (data != null) {
                    // A deleted plan is removed locally, tasks first, when belraRaEnabled is
                    // false, or when it is pending and allowPermanentDelete was set before
                    // sending; every other plan is just marked synced.
                    fetchedLocalBeatPlans.forEach { b ->
                        if (!belraRaRepository.belraRaEnabled && b.isDeleted == 1) {
                            for (bv in b.belraRaVisits) {
                                if (bv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskById(bv.taskID)
                                }
                            }
                            for (bpv in b.belraRaAdhocVisits) {
                                if (bpv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskById(bpv.taskID)
                                }
                            }
                            belraRaRepository.belraRaDao.deleteBelraRaByID(b.belraRaID)
                            belraRaRepository.belraRaVisitDao.deleteBelraRaVisitsByBelraRaID(b.belraRaID)
                        } else if (b.status == BeatStatus.PENDING.status && b.allowPermanentDelete && b.isDeleted == 1) {
                            for (bv in b.belraRaVisits) {
                                if (bv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskById(bv.taskID)
                                }
                            }
                            for (bpv in b.belraRaAdhocVisits) {
                                if (bpv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskById(bpv.taskID)
                                }
                            }
                            // Same removal as the branch above: tasks first, then the plan and its
                            // visits.
                            belraRaRepository.belraRaDao.deleteBelraRaByID(b.belraRaID)
                            belraRaRepository.belraRaVisitDao.deleteBelraRaVisitsByBelraRaID(b.belraRaID)
                        } else {
                            // Deleted plans that do not meet either condition stay stored, marked
                            // synced.
                            belraRaRepository.belraRaDao.markBelraRaAsSynced(b.belraRaID)
                        }
                    }
                }

                // downloadCount grows by the number of plans the server returned, 0 when it
                // returned none.
                beatPlans?.let {
                    result.downloadCount += it.size
                }
                // The new sync time is stored only after all writes above, so a failed response
                // leaves the previous syncedAt for the next attempt.
                syncStatus.syncedAt = System.currentTimeMillis()
                belraRaRepository.updateSyncStatus(syncStatus)
                // Completing the Task here lets the chained completion listener reset the plan
                // sync state.
                callback.setResult(result)
            }
        }
    }
}
