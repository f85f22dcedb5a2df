/*
 * Keeps beats and their visits in the local database and reconciles them with a GraphQL server
 * through Apollo. Local edits go through saveBeatAsync, which upserts visits and then the beat on
 * an IO-backed executor and may start syncBeats. syncBeats reads the stored sync record, uploads
 * every unsynced beat in one mutation, saves the beats the server sends back, and then marks the
 * uploaded rows synced or deletes them. fetchBeatsByIds pulls the user's beats from MAIN and
 * STAGING, saves the newer ones and switches visibility flags on rows the server no longer lists.
 * Upload and download progress are published on two StateFlows, each set to SYNC_IN_PROGRESS at
 * the start and back to CAN_INITIATE_SYNC in the server callbacks, while local reads are offered
 * as Play services Tasks, suspend functions, Flows or LiveData.
 */
package app.sync

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import app.field.BeatKind
import app.field.Beat2
import app.field.EntityType
import app.field.EntityTypeParam
import app.field.Environment2
import app.field.FeatureName
import app.field.VisitInput
import app.field.VisitItem
import app.form.UserSession
import app.telvonex.DoEntitiesHaveDependenciesQuery
import app.telvonex.EntitiesCurrentCountQuery
import app.telvonex.GetApprovalSettingsByFilterQuery
import app.telvonex.GetBeatByIdQuery
import app.telvonex.GetBeatsByEmployeeIDQuery
import app.telvonex.SyncBeatsMutation
import app.schedule.RequestKind
import app.schedule.SyncState
import app.util.AppUtils
import com.apollographql.apollo.ApolloCall
import com.google.android.gms.tasks.Task
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.dao.BeatDao
import fenbevia.co.`in`.sensephone.dao.CustomEntityDao
import fenbevia.co.`in`.sensephone.dao.VisitDao
import fenbevia.co.`in`.sensephone.db.AppDatabase
import fenbevia.co.`in`.sensephone.model.SyncMutationResult
import fenbevia.co.`in`.sensephone.model.SyncStatus
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Repository for beat-related data operations, backed by the local database and synced with the server.
 */
class BeatRepository(application: Application) : BaseDataRepository(application) {

    /**
     * Used only by getCustomTasks; like the other DAOs it is taken from the single AppDatabase
     * instance in init.
     */
    private var customTasksDao: CustomEntityDao
    /**
     * Read once in init from preferences through AppUtils.isBelraRaEnabled; when false, syncBeats
     * returns defaultMutationResult at once and nothing is uploaded. A later preference change is
     * not seen by an existing instance.
     */
    private var syncAllowed: Boolean
    /**
     * Beats and their visits are stored through separate DAOs; a Beat read from beatDao carries no
     * visits until one of the attach or load helpers fills its visitList.
     */
    private var beatDao: BeatDao
    private var visitDao: VisitDao
    /**
     * Upload progress for syncBeats: set to SYNC_IN_PROGRESS before the sync record is read, and
     * back to CAN_INITIATE_SYNC in the mutation's failure and response callbacks.
     */
    private val syncStatusFlow = MutableStateFlow(SyncState.UNKNOWN)
    /**
     * Read-only view for observers; only setSyncStatusValue changes the value, and as a StateFlow
     * it does not emit a value equal to the current one.
     */
    val syncStatusFlowReadOnly: StateFlow<SyncState> = syncStatusFlow.asStateFlow()
    /**
     * Progress of the download in fetchBeatsByIds, kept apart from syncStatusFlow so an upload and
     * a download are reported independently.
     */
    private val syncListenerFlow = MutableStateFlow(SyncState.UNKNOWN)
    val syncListenerFlowReadOnly: StateFlow<SyncState> = syncListenerFlow.asStateFlow()

    /**
     * Filled by appComponent.inject in init; its getUserId decides ownership in the edit check, in
     * the download filters and in the user-scoped request queries.
     */
    @Inject
    lateinit var immutableVariables: UserSession

    /**
     * Property initializers and init blocks run in declaration order, so the flows above already
     * exist here while executor, declared below, does not yet; nothing in this block may use it.
     */
    init {
        (application as ApplicationClass).appComponent.inject(this)
        val database = AppDatabase.getInstance(application)
        customTasksDao = database.customEntityDao()
        beatDao = database.beatDao()
        visitDao = database.visitDao()
        syncAllowed = AppUtils.isBelraRaEnabled(preferences)
    }

    /**
     * Backs every Task-returning local read, saveBeatAsync and the continuation of syncBeats with
     * the Dispatchers.IO pool. Submitted blocks may run in parallel, so two saveBeatAsync calls
     * have no guaranteed order between them.
     */
    private val executor: Executor = Dispatchers.IO.asExecutor()

    companion object

    /**
     * Decides whether an edit or delete of the beat must be refused. The result is (blocked,
     * message, beat): first true means refuse, second is the text to show, and third is always the
     * beat passed in. It compares against the stored row with mainOrStaged 0 and reads the DAO
     * synchronously, so it runs on the executor through completeBeatCheck. Any RequestKind other
     * than BeatList and BeatRequest keeps the default (false, "", beat).
     */
    private fun checkBeatEditAllowed(
        beat: Beat,
        deleteParam: Boolean,
        beatViewType: RequestKind
    ): Triple<Boolean, String, Beat> {
        var check: Triple<Boolean, String, Beat> = Triple(false, "", beat)
        val beatFromDb = beatDao.getBeatByID(beat.beatID, 0)

        // With no stored row there is nothing to conflict with, so the request is allowed.
        if (beatFromDb == null) {
            check = check.copy(first = false, second = "")
        } else if (beatViewType == RequestKind.BeatList) {
            val pendingSameRequester =
                beatFromDb.status == BeatStatus.PENDING.status
            if (pendingSameRequester) {
                // The text says "you" only when createdByEmployeeID is non-null and equals the
                // current user ID; a null creator reads as another employee.
                val awaitingText =
                    "This beat is already awaiting approval, requested by ${
                        if (beatFromDb.createdByEmployeeID == null || beatFromDb.createdByEmployeeID != immutableVariables.getUserId()) "another employee" else "you"
                    }. Please wait for further action"
                check = check.copy(first = pendingSameRequester, second = awaitingText)
            } else {
                check = check.copy(first = pendingSameRequester, second = "")
            }
        } else if (beatViewType == RequestKind.BeatRequest) {
            // A pending, not-deleted row created by someone else, or by no recorded employee, is
            // refused here before the when below, whatever deleteParam is.
            if (beatFromDb.isDeleted==0 && (beatFromDb.createdByEmployeeID == null || beatFromDb.createdByEmployeeID != immutableVariables.getUserId()) && beatFromDb.status == BeatStatus.PENDING.status) {
                return check.copy(
                    first = true,
                    second = "This beat is already awaiting approval requested by another employee. Please wait for further action"
                )
            }
            when {
                // Branches are tried in order and the first match wins: deleteParam true,
                // isDeleted 1 and status REJECTED hits the deletion-request branch, not the plain
                // rejected one. APPROVED is refused for both edits and deletes.
                beatFromDb.status == BeatStatus.APPROVED.status -> {
                    check = check.copy(
                        first = true,
                        second = "Beat modification or deletion cannot be performed on an approved request. Please use the 'Approved Beats' section to raise a new edit or deletion request."
                    )
                }

                // NOT_REQUIRED is refused with the same text as APPROVED.
                beatFromDb.status == BeatStatus.NOT_REQUIRED.status -> {
                    check = check.copy(
                        first = true,
                        second = "Beat modification or deletion cannot be performed on an approved request. Please use the 'Approved Beats' section to raise a new edit or deletion request."
                    )
                }

                // Applies to deletes only: a row already flagged deleted whose request is pending
                // or rejected cannot be deleted again. A pending row of the current user with
                // isDeleted 1 reaches this branch because the early return above needs isDeleted
                // 0.
                deleteParam && beatFromDb.isDeleted ==1 && (beatFromDb.status == BeatStatus.PENDING.status || beatFromDb.status == BeatStatus.REJECTED.status) -> {
                    check = check.copy(
                        first = true,
                        second = "Cannot delete pending or rejected beat deletion request"
                    )
                }

                // A rejected row that is not a deletion request may be edited but not deleted;
                // with deleteParam false it falls to the else branch.
                deleteParam && beatFromDb.status == BeatStatus.REJECTED.status -> {
                    check = check.copy(first = true, second = "Cannot delete rejected beat request")
                }

                else -> {
                    // Reached by, for example, a pending row of the current user with isDeleted 0,
                    // or a rejected row being edited; both are allowed.
                    check = check.copy(first = false, second = "")
                }
            }

        }
        return check
    }

    /**
     * Continuation of syncBeats on the executor. It loads every unsynced beat with its visits and
     * sends them in one SyncBeatsMutation with the stored syncedAt. It then saves the beats the
     * server returns, marks or deletes the uploaded rows and stores a new syncedAt. The returned
     * Task completes only from the Apollo callbacks.
     */
    private fun uploadBeatsTask(lastCompletedTelvoNexTimeTask: Task<*>): Task<SyncMutationResult> {
        val taskCompletionSource = TaskCompletionSource<SyncMutationResult>()
        // The previous task must have succeeded; reading result of a failed Task throws, which
        // fails the continuation before anything is uploaded.
        val syncStatus = lastCompletedTelvoNexTimeTask.result as SyncStatus
        // Captured before the request, so the mutation sends the time of the last successful sync,
        // not of this one.
        val updatedSyncTime = syncStatus.syncedAt
        // This snapshot is used twice: as the upload payload and, after a successful response, as
        // the list of rows to mark synced or delete.
        val beatsToSync = getUnSyncedBeatsWithVisits()
        // Starts with the number of beats being uploaded; downloadCount is raised in onResponse by
        // the size of the server's insertedOrUpdated list.
        val syncMutationResult = SyncMutationResult(beatsToSync.size, 0)
        val beatsListApollo: ArrayList<Beat2> = ArrayList()

        // Convert unsynced beats to GraphQL input
        if (beatsToSync.isNotEmpty()) beatsToSync.forEach { beatDb ->
            val beat = Beat2.builder()
                .setBeatID(beatDb.beatID)
                .setBeatName(beatDb.beatName)
                .setStatus(BeatStatus.getBeatStatusApollo(beatDb.status))
                .setCreatedTs(beatDb.createdTs)
                .setLastModifiedTs(beatDb.lastModifiedTs)
                .setDidEmpOptimized(beatDb.didEmpOptimized)
                .setOptimizedRoute(beatDb.optimizedRoute)
                .setOptimizedDistance(beatDb.optimizedDistance)
                .setIsDeleted(beatDb.isDeleted)
                .setMainOrStaged(beatDb.mainOrStaged)

            // Each visit becomes a VisitInput with name, address, location, type, client, times
            // and taskType, wrapped in a VisitItem that carries its ID, sequence, timestamps,
            // delete flag and mainOrStaged.
            val visitItemList = ArrayList<VisitItem>()

            beatDb.visitList.forEach { visitDB ->
                val visitInput = VisitInput.builder()
                    .visitName(visitDB.visitName)
                    .visitAddress(visitDB.visitAddress)
                    .lat(visitDB.lat)
                    .visitType(BeatVisitType.getVisitTypeApollo(visitDB.visitType))
                    .lon(visitDB.lon)
                    .radius(visitDB.radius)
                    .clientID(visitDB.clientID)
                    .startTime(visitDB.startTime)
                    .endTime(visitDB.endTime)
                    .taskType(visitDB.taskType)
                    .build()

                val visitItem = VisitItem.newBuilder()
                    .visitId(visitDB.beatVisitID)
                    .visitInput(visitInput)
                    .sequence(visitDB.sequence)
                    .createdTs(visitDB.createdTs)
                    .lastModifiedTs(visitDB.lastModifiedTs)
                    .isDeleted(visitDB.isDeleted)
                    .mainOrStaged(visitDB.mainOrStaged)
                    .build()

                visitItemList.add(visitItem)
            }

            // The builder receives its visit list only after every visit is converted; a beat
            // without visits is sent with an empty list.
            beat.setVisitList(visitItemList)
            beatsListApollo.add(beat.build())
        }

        // Built even when no beats are unsynced; the mutation then carries an empty incomingBeats
        // list and its insertedOrUpdated response is still processed below.
        val syncBeatsMutation = SyncBeatsMutation.builder()
            .lastModified(updatedSyncTime)
            .incomingBeats(beatsListApollo)
            .build()

        // Each of the two callbacks below settles taskCompletionSource, with an exception or with
        // syncMutationResult.
        primaryApiClient.mutate(syncBeatsMutation).enqueue(object : ApolloCall.Callback<SyncBeatsMutation.Data>() {
            override fun onFailure(e: ApolloException) {
                Log.d("BeatRepository", "onFailure: ${e.message}")
                // On a transport failure nothing is marked synced and syncedAt is not updated, so
                // the same beats are sent again on the next sync.
                setSyncStatusValue(SyncState.CAN_INITIATE_SYNC)
                taskCompletionSource.setException(e)
            }

            override fun onResponse(apiResponse: Response<SyncBeatsMutation.Data>) {
                val errors = apiResponse.errors
                // GraphQL errors fail the Task with only the first message; as with a transport
                // failure, rows stay unsynced and syncedAt is unchanged.
                if (errors != null) {
                    syncMutationResult.success = false
                    val errorText = errors[0].message
                    taskCompletionSource.setException(Exception(errorText))
                } else {
                    val data = apiResponse.data
                    syncMutationResult.success = true

                    // Process DOWNLOADED events
                    data?.let { programData ->
                        val responseInsertOrUpdated = programData.syncBeats.insertedOrUpdated
                        // A null insertedOrUpdated list skips the download step and leaves
                        // downloadCount as constructed.
                        if (responseInsertOrUpdated != null) {
                            responseInsertOrUpdated.forEach { beatFromServer ->
                                // Skip beats with mainOrStaged 0 that were created by other employees
                                if (beatFromServer.createdByEmpID == immutableVariables.getUserId() || beatFromServer.mainOrStaged != 0) {
                                    // A beat with mainOrStaged 0 and a null createdByEmpID never
                                    // equals the user ID, so it is skipped too; any beat with a
                                    // non-zero mainOrStaged is kept whoever created it.
                                    val visitItemsFromServer =
                                        beatFromServer.visitList
                                    val visitList = ArrayList<Visit>()
                                    // lat, lon and radius pass through AppUtils.doubleOrZero and
                                    // intOrZero, a null isDeleted becomes 0, and every visit is
                                    // tied to the server beat's ID.
                                    visitItemsFromServer.forEach { visitItem ->
                                        visitList.add(
                                            Visit(
                                                beatVisitID = visitItem.visitId,
                                                visitName = visitItem.visitName,
                                                visitType = BeatVisitType.getVisitType(visitItem.visitType),
                                                visitAddress = visitItem.visitAddress,
                                                lat = AppUtils.doubleOrZero(visitItem.lat),
                                                lon = AppUtils.doubleOrZero(visitItem.lon),
                                                radius = AppUtils.intOrZero(visitItem.radius),
                                                clientID = visitItem.clientId,
                                                startTime = visitItem.startTime,
                                                endTime = visitItem.endTime,
                                                taskType = visitItem.taskType,
                                                sequence = visitItem.sequence,
                                                createdTs = visitItem.createdTs.toLong(),
                                                lastModifiedTs = visitItem.lastModifiedTs.toLong(),
                                                isDeleted = (visitItem.isDeleted ?: 0).toInt(),
                                                beatID = beatFromServer.beatId,
                                                mainOrStaged = visitItem.mainOrStaged, belraRaID = null, placeID = null
                                            )
                                        )
                                    }
                                    // Visits are upserted before the beat row that lists them.
                                    visitDao.upsertVisits(visitList)

                                    // Built positionally, so argument order must match Beat's
                                    // primary constructor; the other server paths below build Beat
                                    // with named arguments.
                                    val beatServerDb = Beat(
                                        beatFromServer.beatId,
                                        beatFromServer.beatName,
                                        BeatStatus.getBeatStatus(beatFromServer.status),
                                        beatFromServer.createdTs.toLong(),
                                        beatFromServer.lastModifiedTs.toLong(),
                                        null,
                                        null,
                                        null,
                                        true,
                                        (beatFromServer.isDeleted ?: 0).toInt(),
                                        beatFromServer.mainOrStaged,
                                        beatFromServer.createdByAdminID,
                                        beatFromServer.createdByEmpID,
                                        false,
                                        beatFromServer.didEmpOptimized == true,
                                        beatFromServer.optimizedRoute,
                                        beatFromServer.optimizedDistance,
                                        true
                                    )

                                    val history = beatFromServer.authorizationInfo?.history
                                    // When history has entries, any entry with actionPerformed 0
                                    // or 1 turns allowPermanentDelete off; for example actions [2,
                                    // 2] allow it and [2, 1] do not. Comment, reject reason and
                                    // admin name always come from the first entry.
                                    if (history != null && history.size > 0) {
                                        val hasBlockingAction =
                                            history.any { it.actionPerformed == 0 || it.actionPerformed == 1 }
                                        beatServerDb.allowPermanentDelete = !hasBlockingAction
                                        beatServerDb.comment = history[0].comment
                                        beatServerDb.rejectReason = history[0].rejectReason
                                        beatServerDb.adminName = history[0].adminName
                                        beatServerDb.comment = history[0].comment
                                    }

                                    // The beat object carries the same visits that were upserted
                                    // above.
                                    beatServerDb.visitList = visitList // add visits to beatDb
                                    beatDao.upsertBeat(beatServerDb) // Save beat to database
                                }
                            }
                            // Adds the size of the full server list, so beats passed over by the
                            // ownership filter above are counted as well.
                            syncMutationResult.downloadCount =
                                syncMutationResult.downloadCount + responseInsertOrUpdated.size
                        }
                    }

                    // This runs only after a successful response. The list is the beats read
                    // before upload; a beat whose stored lastModifiedTs changed during the
                    // request is left unsynced so the newer edit is uploaded next time.
                    beatsToSync.forEach { beat ->
                        val currentBeat = beatDao.getBeatByID(beat.beatID, beat.mainOrStaged)
                        // Example: a beat read for upload with lastModifiedTs 1000 and edited to
                        // 1500 during the request is skipped here. The check also sees rows just
                        // overwritten by the download loop above; if the row no longer exists,
                        // currentBeat is null and the beat is still processed.
                        if (currentBeat != null && currentBeat.lastModifiedTs != beat.lastModifiedTs) return@forEach
                        // Permanent removal needs all three: mainOrStaged 0, isDeleted 1 and
                        // allowPermanentDelete, all read from the pre-upload snapshot. Any other
                        // combination is only marked synced.
                        if (beat.mainOrStaged == 0 && beat.allowPermanentDelete && beat.isDeleted == 1) {
                            // If the beat is marked for deletion, remove it from the database
                            beatDao.deleteBeat(beatID = beat.beatID, mainOrStaged = 0)
                            beat.visitList.forEach {
                                visitDao.deleteVisits(it.beatVisitID, 0) // Remove visits associated with the beat
                            }
                        } else {
                            // Mark the beat as synced
                            beatDao.markBeatSynced(beatID = beat.beatID, beat.mainOrStaged)
                        }
                    }

                    // Uses the device clock at response time; the next sync sends this stored
                    // value as lastModified.
                    syncStatus.syncedAt = System.currentTimeMillis()
                    updateSyncStatus(syncStatus)
                    taskCompletionSource.setResult(syncMutationResult)
                }
                // Runs after both the error and the success branch, so the upload state always
                // returns to CAN_INITIATE_SYNC once a response arrives.
                setSyncStatusValue(SyncState.CAN_INITIATE_SYNC)
            }
        })
        return taskCompletionSource.task
    }

    /**
     * Runs on the executor thread from saveBeatAsync. It stores the visits before the beat, each
     * through runWithRetry, and starts an upload only when refreshServerData is true and the
     * device has a network connection. The Task from syncBeats is not awaited here.
     */
    private fun runBeatUpdateTasks(
        refreshServerData: Boolean,
        beat: Beat
    ) {
        runWithRetry { saveBeatVisits(beat) }
        runWithRetry { saveBeat(beat) }
        if (refreshServerData && AppUtils.isNetworkConnected(context)) {
            syncBeats()
        }
    }

    private fun saveBeatVisits(beat: Beat) {
        visitDao.upsertVisits(beat.visitList)
    }

    private fun saveBeat(beat: Beat) {
        beatDao.upsertBeat(beat)
    }

    /**
     * Runs on the executor so the DAO read in checkBeatEditAllowed stays off the caller's thread,
     * then hands the Triple to the waiting Task.
     */
    private fun completeBeatCheck(
        completionSource: TaskCompletionSource<Triple<Boolean, String, Beat>>,
        beat: Beat,
        deleteParam: Boolean,
        beatViewType: RequestKind
    ) {
        val result = checkBeatEditAllowed(beat, deleteParam, beatViewType)
        completionSource.setResult(result)
    }

    /**
     * Fills each approved beat's visits before completing the Task, so callers receive beats with
     * visitList already set.
     */
    private fun completeApprovedBeats(completionSource: TaskCompletionSource<List<Beat>>) {
        val beats = beatDao.getAllApprovedBeatsSync()
        attachVisitsToBeats(beats)
        completionSource.setResult(beats)
    }

    /**
     * Each beat's visits are fetched for that beat's own mainOrStaged value only, so an ID present
     * under both values gets separate visit lists.
     */
    private fun getUnSyncedBeatsWithVisits(): List<Beat> {
        val unSyncedBeats = beatDao.getAllUnSyncedBeats()
        unSyncedBeats.forEach { beat ->
            val visitList = visitDao.getVisitByBeatID(beat.beatID, listOf(beat.mainOrStaged), listOf(0,1))
            // Copied into a new ArrayList, so visitList is a mutable list independent of what the
            // DAO returned.
            beat.visitList = ArrayList(visitList)
        }
        return unSyncedBeats
    }

    /**
     * Reads only the row with mainOrStaged 1; when it is missing, the Task completes with a null
     * result rather than failing.
     */
    private fun completeBeatById(
        beatID: String,
        completionSource: TaskCompletionSource<Beat>
    ) {
        val beat = beatDao.getBeatByID(beatID, 1)
        if (beat != null) {
            attachVisitsToBeat(beat)
            completionSource.setResult(beat)
        } else {
            completionSource.setResult(null)
        }
    }

    /**
     * Task form of getUnSyncedBeatIDs, completed on the executor.
     */
    private fun completeUnSyncedIds(completionSource: TaskCompletionSource<List<String>>) {
        val unSyncedIds = beatDao.getUnSyncedBeatIDs()
        completionSource.setResult(unSyncedIds)
    }

    fun setSyncListenerValue(syncListener: SyncState) {
        syncListenerFlow.value = syncListener
    }

    /**
     * Called from syncBeats and the upload callbacks; assigning the current value again emits
     * nothing new to collectors.
     */
    fun setSyncStatusValue(syncStatus: SyncState) {
        syncStatusFlow.value = syncStatus
    }

    /**
     * Sync unsynced beats to the server.
     */
    fun syncBeats(): Task<SyncMutationResult> {
        // With sync disabled, the Task is already complete with defaultMutationResult and
        // syncStatusFlow is left as it was.
        if (!syncAllowed) return Tasks.forResult(defaultMutationResult)
        // Set before the sync record is read, so observers see progress for the whole chain.
        setSyncStatusValue(SyncState.SYNC_IN_PROGRESS)
        // The stored SyncStatus under the key "BeatsData" feeds uploadBeatsTask, which runs on the
        // executor because it reads the DAOs synchronously.
        return getSyncStatus("BeatsData").continueWithTask(executor) { task ->
            uploadBeatsTask(task)
        }
    }

    /**
     * Save/update a beat.
     */
    fun saveBeatAsync(
        beat: Beat,
        refreshServerData: Boolean = true
    ) {
        // Fire and forget: no Task is returned, so callers cannot wait for the write. The server
        // paths pass refreshServerData false, so saving a downloaded row does not start another
        // upload.
        executor.execute {
            runBeatUpdateTasks(refreshServerData, beat)
        }
    }

    fun checkBeatEditable(
        beat: Beat,
        deleteParam: Boolean,
        beatViewType: RequestKind
    ): Task<Triple<Boolean, String, Beat>> {
        val completionSource = TaskCompletionSource<Triple<Boolean, String, Beat>>()
        // The check reads the DAO, so it runs on the executor and the Task completes from there.
        executor.execute {
            completeBeatCheck(completionSource, beat, deleteParam, beatViewType)
        }
        return completionSource.task
    }

    fun checkEntityDependencies(entityIDs: List<String>, entityType: FeatureName): Task<Boolean> {
        val completionSource = TaskCompletionSource<Boolean>()
        // The Task result is true when the server's doEntitiesHaveDependencies list has at least
        // one entry.
        primaryApiClient.query(DoEntitiesHaveDependenciesQuery(entityIDs, FeatureName.BEAT))
            .enqueue(object : ApolloCall.Callback<DoEntitiesHaveDependenciesQuery.Data>() {
                override fun onFailure(e: ApolloException) {completionSource.setException(e)}

                override fun onResponse(apiResponse: Response<DoEntitiesHaveDependenciesQuery.Data>) {
                    val errors = apiResponse.errors
                    // A non-null errors list fails the Task: with its first message when it has
                    // entries, and with a generic message naming entityType when it is empty. Only
                    // a null errors list reaches the data branch.
                    if (errors != null) if (errors.isNotEmpty()) completionSource.setException(Exception(errors[0].message))
                    else completionSource.setException(Exception("Unknown error while dependency check for ${entityType.value}"))
                    else {
                        val data = apiResponse.data
                        // Null data or a null list counts as size 0, so the result is false.
                        val hasDependencies: Boolean = (data?.doEntitiesHaveDependencies?.size ?: 0) > 0
                        completionSource.setResult(hasDependencies)
                    }
                }
            })
        return completionSource.task
    }

    /**
     * Flow of all beat requests for the current employee.
     */
    fun getAllBeatRequestsFlow(): Flow<List<Beat>> = beatDao.getAllBeatRequestsFlow(immutableVariables.getUserId())
        .transform { beats ->
            loadVisitRequests(beats)
            // The same list is emitted after loadVisitRequests has filled each beat's visitList;
            // flowOn(Dispatchers.IO) moves the upstream query and the DAO reads in transform off
            // the collector's dispatcher.
            emit(beats)
        }
        .flowOn(Dispatchers.IO)

    /**
     * Flow of all approved beats.
     */
    fun getAllBeatsFlow(): Flow<List<Beat>> = beatDao.getAllApprovedBeatListFlow()
        .transform { beats ->
            attachVisitsToBeats(beats)
            // Each emission of approved beats gets its visits through attachVisitsToBeat before it
            // is passed on, on the IO dispatcher set by flowOn.
            emit(beats)
        }
        .flowOn(Dispatchers.IO)

    /**
     * Get all approved beats with visits.
     */
    fun getAllApprovedBeats(): Task<List<Beat>> {
        val completionSource = TaskCompletionSource<List<Beat>>()
        executor.execute {
            completeApprovedBeats(completionSource)
        }
        return completionSource.task
    }

    /**
     * Unlike attachVisitsToBeat, visits here come from getVisitRequestByBeatID, keyed by beatID
     * alone with no mainOrStaged filter.
     */
    private fun loadVisitRequests(beats: List<Beat>) {
        beats.forEach { beat ->
            val beatsByBeatID = visitDao.getVisitRequestByBeatID(beat.beatID)
            beat.visitList = ArrayList(beatsByBeatID)
        }
    }

    private fun attachVisitsToBeats(beats: List<Beat>) {
        beats.forEach { beat -> attachVisitsToBeat(beat) }
    }

    private fun attachVisitsToBeat(beat: Beat) {
        // Matches both the beat's ID and its mainOrStaged value, so visits stored under the other
        // mainOrStaged value are not attached.
        val visitList = visitDao.getVisitByBeatID(beat.beatID, listOf(beat.mainOrStaged), listOf(0,1))
        beat.visitList = ArrayList(visitList)
    }

    /**
     * Requests the current count for a single BeatKind and reads only the first countInfos entry.
     */
    fun fetchEntityCount(entityWithCountTrack: BeatKind) : Task<Int>{
        val completionSource = TaskCompletionSource<Int>()

        primaryApiClient.query(EntitiesCurrentCountQuery(listOf(entityWithCountTrack)))
            .enqueue(object: ApolloCall.Callback<EntitiesCurrentCountQuery.EntitiesCurrentCountData>() {
                override fun onFailure(e: ApolloException) {completionSource.setException(e)}

                override fun onResponse(apiResponse: Response<EntitiesCurrentCountQuery.EntitiesCurrentCountData>) {
                    val errors = apiResponse.errors
                    if (errors != null) {completionSource.setException(Exception(errors[0].message))}
                    else {
                        val data = apiResponse.data
                        val countInfo = data?.countInfos
                        // Null data, a null list or an empty list completes the Task with null
                        // instead of failing; otherwise the first entry's count is returned.
                        if (countInfo?.firstOrNull() == null) completionSource.setResult(null)
                        else
                        {
                            val count = countInfo[0].count
                            completionSource.setResult(count)
                        }
                    }
                }
            })
        return completionSource.task
    }

    /**
     * Queries the approval settings for BEAT and BEAT_PLAN. The map values are each setting's
     * approvalEnabled value, not a number of entities, and two flags derived from them are also
     * saved to preferences.
     */
    fun getEntityCounts(): Task<HashMap<EntityType, Int>> {
        val beatParam = EntityTypeParam.builder().entityType(EntityType.BEAT).build()
        val visitPlanParam = EntityTypeParam.builder().entityType(EntityType.BEAT_PLAN).build()
        val taskCompletionSource = TaskCompletionSource<HashMap<EntityType, Int>>()

        primaryApiClient.query(GetApprovalSettingsByFilterQuery(listOf(beatParam, visitPlanParam)))
            .enqueue(object : ApolloCall.Callback<GetApprovalSettingsByFilterQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    taskCompletionSource.setException(e)
                }
                override fun onResponse(apiResponse: Response<GetApprovalSettingsByFilterQuery.Data>) {
                    val errors = apiResponse.errors
                    if (errors != null) {
                        taskCompletionSource.setException(Exception(errors[0].message))
                    } else {
                        val data = apiResponse.data
                        // A repeated entityType in the settings overwrites the earlier entry.
                        val entityMap: HashMap<EntityType, Int> = hashMapOf()
                        data?.let { queyData ->
                            queyData.approvalSettings?.let { settings ->
                                settings.forEach { setting ->
                                    entityMap[setting.entityType] = setting.approvalEnabled
                                }
                            }
                            // Each flag is true only when its value is exactly 1: BEAT 1 and
                            // BEAT_PLAN 0 saves (true, false), and a type missing from the
                            // response saves false. With null data nothing is saved and an empty
                            // map is returned.
                            AppUtils.saveApprovalSettings(
                                preferences,
                                (entityMap[EntityType.BEAT] != null && entityMap[EntityType.BEAT] == 1),
                                (entityMap[EntityType.BEAT_PLAN] != null && entityMap[EntityType.BEAT_PLAN] == 1)
                            )
                        }
                        taskCompletionSource.setResult(entityMap)
                    }
                }
            })

        return taskCompletionSource.task
    }

    /**
     * Observe count of approved beats.
     */
    fun getApprovedBeatsCount(): LiveData<Int> = beatDao.getApprovedBeatsCount()

    /**
     * Get beat by ID.
     */
    fun getBeatByID2(beatID: String): Task<Beat> {
        val completionSource = TaskCompletionSource<Beat>()
        // Same read as getBeatByIDKtx, exposed as a Task; a missing row gives a null result.
        executor.execute {
            completeBeatById(beatID, completionSource)
        }
        return completionSource.task
    }

    /**
     * Suspend function to get a single beat by ID, with its visits.
     */
    suspend fun getBeatByIDKtx(beatID: String): Beat? = withContext(Dispatchers.IO) {
        // Only the row with mainOrStaged 1 is read, and visits are attached only when it exists.
        val beat = beatDao.getBeatByID(beatID, 1)
        if (beat != null) {
            attachVisitsToBeat(beat)
        }
        beat
    }

    /**
     * Fetches a single beat's details from the server.
     * Saves the beat locally when it is newer and was created by the current employee.
     */
    fun fetchBeatFromServer(beatID: String, mainOrStaged: Int, currentLastModifiedTs: Long): Task<Beat> {
        // The beat is returned whether or not it is saved; the Task fails only on transport or
        // GraphQL errors.
        val completionSource = TaskCompletionSource<Beat>()
        primaryApiClient
            .query(GetBeatByIdQuery(beatID, mainOrStaged))
            .enqueue(object : ApolloCall.Callback<GetBeatByIdQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    completionSource.setException(e)
                }

                override fun onResponse(apiResponse: Response<GetBeatByIdQuery.Data>) {
                    val errors = apiResponse.errors
                    if (errors != null) {
                        completionSource.setException(Exception(errors[0].message))
                        return
                    }

                    val beatData = apiResponse.data?.beat
                    if (beatData == null) {
                        // The server having no such beat is not an error: the Task completes with
                        // null.
                        completionSource.setResult(null)
                        return
                    }

                    // allowPermanentDelete starts false and becomes true only when history exists
                    // and contains no action 0 or 1; synced is true because this copy comes from
                    // the server.
                    val beat = Beat(
                        beatID = beatData.beatID(),
                        beatName = beatData.beatName(),
                        status = BeatStatus.getBeatStatus(beatData.status()),
                        createdTs = beatData.createdTs().toLong(),
                        lastModifiedTs = beatData.lastModifiedTs().toLong(),
                        isDeleted = (beatData.isDeleted() ?: 0).toInt(),
                        mainOrStaged = beatData.mainOrStaged(),
                        createdByAdminID = beatData.createdByAdminID(),
                        createdByEmployeeID = beatData.createdByEmpID(),
                        allowPermanentDelete = false,
                        didEmpOptimized = beatData.didEmpOptimized() == true,
                        optimizedRoute = beatData.optimizedRoute(),
                        optimizedDistance = beatData.optimizedDistance(), comment = null, rejectReason = null, adminName = null, synced = true
                    )

                    val visits = beatData.visitList().mapTo(ArrayList()) {
                        Visit(
                            beatVisitID = it.visitID(),
                            beatID = beatData.beatID(),
                            visitName = it.visitName(),
                            visitType = BeatVisitType.getVisitType(it.visitType()),
                            visitAddress = it.visitAddress(),
                            lat = AppUtils.doubleOrZero(it.lat()),
                            lon = AppUtils.doubleOrZero(it.lon()),
                            radius = AppUtils.intOrZero(it.radius()),
                            clientID = it.clientID(),
                            startTime = it.startTime(),
                            endTime = it.endTime(),
                            taskType = it.taskType(),
                            sequence = it.sequence(),
                            createdTs = it.createdTs().toLong(),
                            lastModifiedTs = it.lastModifiedTs().toLong(),
                            isDeleted = (it.isDeleted() ?: 0).toInt(),
                            mainOrStaged = it.mainOrStaged(), belraRaID = null, placeID = null
                        )
                    }
                    beat.visitList = visits

                    val history = beatData.authorizationInfo()?.history()
                    if (history != null && history.isNotEmpty()) {
                        val hasBlockingAction = history.any { it.actionPerformed() == 0 || it.actionPerformed() == 1 }
                        beat.allowPermanentDelete = !hasBlockingAction
                        beat.comment = history[0].comment()
                        beat.rejectReason = history[0].rejectReason()
                        beat.adminName = history[0].adminName()
                        beat.comment = history[0].comment()
                    }

                    // Example: currentLastModifiedTs 1000 and server 1200 with the current user as
                    // creator saves the beat; server 1000, or any other creator, leaves the local
                    // row untouched. refreshServerData false keeps this save from starting an
                    // upload.
                    if (currentLastModifiedTs < beat.lastModifiedTs && beat.createdByEmployeeID == immutableVariables.getUserId()) {
                        saveBeatAsync(beat, false) // This refreshes the local DB for next time
                    }

                    completionSource.setResult(beat)
                }
            })
        return completionSource.task
    }

    fun getBeatRequestsCount(): LiveData<Int> {
        // Counts the current user's beat requests as LiveData taken straight from the DAO.
        return beatDao.getBeatRequestsCount(immutableVariables.getUserId())
    }

    /**
     * Suspend function to get a single visit by ID.
     */
    suspend fun getBeatVisitByID(visitID: String): Visit? = withContext(Dispatchers.IO) {
        // Looks up the visit under mainOrStaged 1 only.
        visitDao.getVisitByID(visitID, 1)
    }

    /**
     * Fetch all beats of the current employee from the server and reconcile local beat visibility.
     */
    fun fetchBeatsByIds(unSyncedBeatIDs: List<String>): Task<List<Beat>> {
        // unSyncedBeatIDs is never sent to the server; it only keeps local rows from being hidden
        // in the reconciliation below. Every beat of the current user under MAIN and STAGING is
        // requested.
        val completionSource = TaskCompletionSource<List<Beat>>()
        // Download progress goes to syncListenerFlow, and every callback path below resets it.
        setSyncListenerValue(SyncState.SYNC_IN_PROGRESS)

        primaryApiClient
            .query(
                GetBeatsByEmployeeIDQuery(
                    immutableVariables.getUserId().toString(),
                    listOf(Environment2.MAIN, Environment2.STAGING)
                )
            )
            .enqueue(
                object :
                    ApolloCall.Callback<GetBeatsByEmployeeIDQuery.Data>() {
                    override fun onFailure(e: ApolloException) {
                        completionSource.setException(e)
                        setSyncListenerValue(SyncState.CAN_INITIATE_SYNC)
                        return
                    }

                    override fun onResponse(apiResponse: Response<GetBeatsByEmployeeIDQuery.Data>) {
                        val errors = apiResponse.errors
                        if (errors != null) {
                            completionSource.setException(Exception(errors[0].message))
                            setSyncListenerValue(SyncState.CAN_INITIATE_SYNC)
                            return
                        }
                        val beatsList = apiResponse.data?.beats

                        // Keyed by (beatID, mainOrStaged), so the same ID under both values stays
                        // as two entries, and a repeated pair keeps the last one. A null beats
                        // list gives an empty map.
                        val serverBeatsMap = beatsList?.associateBy { Pair(it.beatID, it.mainOrStaged) } ?: emptyMap()

                        val beats = ArrayList<Beat>()
                        // Process beats that exist on the server
                        beatsList?.forEach { beatServer ->
                            val beatDb = beatDao.getBeatByID(beatServer.beatID, beatServer.mainOrStaged)
                            // Each server beat is compared with its stored row under the same
                            // mainOrStaged to decide whether to save it.
                            val beat = Beat(
                                beatID = beatServer.beatID,
                                beatName = beatServer.beatName,
                                status = BeatStatus.getBeatStatus(beatServer.status),
                                createdTs = beatServer.createdTs.toLong(),
                                lastModifiedTs = beatServer.lastModifiedTs.toLong(),
                                isDeleted = (beatServer.isDeleted ?: 0).toInt(),
                                mainOrStaged = beatServer.mainOrStaged,
                                createdByAdminID = beatServer.createdByAdminID,
                                createdByEmployeeID = beatServer.createdByEmpID,
                                allowPermanentDelete = false,
                                didEmpOptimized = beatServer.didEmpOptimized == true,
                                optimizedRoute = beatServer.optimizedRoute,
                                optimizedDistance = beatServer.optimizedDistance, comment = null, rejectReason = null, adminName = null, synced = true
                            )

                            // lat, lon and radius go through the same AppUtils helpers as the
                            // upload path, and a null isDeleted becomes 0.
                            val visits = beatServer.visitList.mapTo(ArrayList()) { visitItem ->
                                Visit(
                                    beatVisitID = visitItem.visitID,
                                    beatID = beatServer.beatID,
                                    visitName = visitItem.visitName,
                                    visitType = BeatVisitType.getVisitType(visitItem.visitType),
                                    visitAddress = visitItem.visitAddress,
                                    lat = AppUtils.doubleOrZero(visitItem.lat),
                                    lon = AppUtils.doubleOrZero(visitItem.lon),
                                    radius = AppUtils.intOrZero(visitItem.radius),
                                    clientID = visitItem.clientID,
                                    startTime = visitItem.startTime,
                                    endTime = visitItem.endTime,
                                    taskType = visitItem.taskType,
                                    sequence = visitItem.sequence,
                                    createdTs = visitItem.createdTs.toLong(),
                                    lastModifiedTs = visitItem.lastModifiedTs.toLong(),
                                    isDeleted = (visitItem.isDeleted ?: 0).toInt(),
                                    mainOrStaged = visitItem.mainOrStaged, belraRaID = null, placeID = null
                                )
                            }
                            beat.visitList = visits

                            beatServer.authorizationInfo?.history?.let { history ->
                                if (history.isNotEmpty() && history.size > 0) {
                                    // Same history rule as the upload path: any action 0 or 1
                                    // blocks permanent delete, and the first entry supplies the
                                    // comment, reject reason and admin name.
                                    val hasBlockingAction = history.any { it.actionPerformed == 0 || it.actionPerformed == 1 }
                                    beat.allowPermanentDelete = !hasBlockingAction
                                    beat.comment = history[0].comment
                                    beat.rejectReason = history[0].rejectReason
                                    beat.adminName = history[0].adminName
                                    beat.comment = history[0].comment
                                }
                            }
                            // Saved only when the stored copy is missing or older. With
                            // mainOrStaged 1 that is enough; with 0 the beat must also be created
                            // by the current user; any other value is never saved. Example: stored
                            // 1000, server 2000, mainOrStaged 0, another creator: not saved, yet
                            // still returned.
                            if (beatDb !=null) {
                                if (beatDb.lastModifiedTs < beat.lastModifiedTs) {
                                    if (beat.mainOrStaged != 1) {
                                        if (beat.createdByEmployeeID == immutableVariables.getUserId() && beat.mainOrStaged == 0) {
                                            saveBeatAsync(beat, false)
                                        }
                                    } else {
                                        saveBeatAsync(beat, false)
                                    }
                                }
                            } else {
                                if (beat.mainOrStaged != 1) {
                                    if (beat.createdByEmployeeID == immutableVariables.getUserId() && beat.mainOrStaged == 0) {
                                        saveBeatAsync(beat, false)
                                    }
                                } else {
                                    saveBeatAsync(beat, false)
                                }
                            }
                            // Every server beat is returned, saved or not. The saves run later on
                            // the executor, so the Task may complete before they are written.
                            beats.add(beat)
                        }

                        // Reconciliation Logic: Check for beats that were deleted from the server
                        val activeLocalBeatIds = beatDao.getAllBeatIDs(1)
                        // IDs from getAllBeatIDs(1) are checked below against server keys with
                        // mainOrStaged 1, and those from getAllBeatIDs(0) against keys with 0.
                        val removedActiveLocalBeatIds = beatDao.getAllBeatIDs(0)
                        val beatIdsToMarkInvisible = ArrayList<String>()
                        // A local ID with no server entry under the same mainOrStaged becomes a
                        // candidate for hiding; if the server returned no beats, every local ID is
                        // a candidate.
                        activeLocalBeatIds.forEach { localBeatId ->
                                if (serverBeatsMap[Pair(localBeatId, 1)] == null) {
                                    beatIdsToMarkInvisible.add(localBeatId)
                                }
                            }

                            val removedBeatIdsToMarkInvisible = ArrayList<String>()
                            removedActiveLocalBeatIds.forEach { localBeatId ->
                                if (serverBeatsMap[Pair(localBeatId, 0)] == null) {
                                    removedBeatIdsToMarkInvisible.add(localBeatId)
                                }
                            }

                        // Candidates still waiting to upload are skipped, so a local beat is not
                        // hidden just because the server has not received it yet. Example: local A
                        // and B under 1, the server returns only A, and B is unsynced: nothing is
                        // hidden.
                        beatIdsToMarkInvisible.forEach {
                            if (!unSyncedBeatIDs.contains(it)) {
                                beatDao.setBeatVisibility(it, 1, 0)
                            }
                        }
                        // Same rule for the mainOrStaged 0 candidates, hidden with
                        // setBeatVisibility(id, 0, 0).
                        removedBeatIdsToMarkInvisible.forEach {
                            if (!unSyncedBeatIDs.contains(it)) {
                                beatDao.setBeatVisibility(it, 0, 0)
                            }
                        }

                        // Runs after the hiding step and sets visibility 1 on every pair the
                        // server returned, so a row hidden by an earlier fetch shows again once
                        // the server lists it.
                        serverBeatsMap.forEach { entry ->
                            val key = entry.key
                            val value = entry.value
                            beatDao.setBeatVisibility(key.first, value.mainOrStaged, 1)
                        }
                        // The result is set before the listener returns to CAN_INITIATE_SYNC.
                        completionSource.setResult(beats)
                        setSyncListenerValue(SyncState.CAN_INITIATE_SYNC)
                    }
                })
        return completionSource.task
    }

    /**
     * Get all custom tasks/entities (suspend function).
     */
    suspend fun getCustomTasks(): List<CustomEntityMetaData> = withContext(Dispatchers.IO) {
        // A null result from the DAO becomes an empty list.
        customTasksDao.getAllCustomEntitiesWithDetails() ?: ArrayList()
    }

    /**
     * Get all unsynced beat IDs (suspend function).
     */
    suspend fun getUnSyncedBeatIDs(): List<String> = withContext(Dispatchers.IO) {
        // Same query as getUnSyncedBeatIDs2, run on the IO dispatcher for coroutine callers.
        beatDao.getUnSyncedBeatIDs()
    }

    fun getUnSyncedBeatIDs2(): Task<List<String>> {
        val completionSource = TaskCompletionSource<List<String>>()
        executor.execute {
            completeUnSyncedIds(completionSource)
        }
        return completionSource.task
    }
}
