/*
 * Converts a beat-plan query response into BelraRa models with beat and adhoc visit lists, stores
 * them locally, and completes a TaskCompletionSource with the converted list. For each plan it
 * reads the stored row first. It then resolves the beat and each visit from local DAOs, falling
 * back to a blocking server fetch for the beat. Visit lists are written before the plan row. A
 * plan already stored is rewritten only when the server's lastModifiedTs is newer. Both the
 * response and failure paths set the metadata sync state back to CAN_INITIATE_SYNC.
 */
package app.sync

import android.util.Log
import app.telvonex.BelraRaQuery
import app.schedule.SyncState
import app.schedule.TaskStatus
import app.schedule.VisitType
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType

/**
 * The converted plans or an exception go to callback; repository provides the DAOs,
 * sub-repositories and sync-state setter used during conversion.
 */
class FetchBeatPlansCallback(
    private val callback: TaskCompletionSource<List<BelraRa>>,
    private val repository: BelraRaRepository
) : ApolloCall.Callback<BelraRaQuery.Data>() {

    override fun onResponse(apiResponse: Response<BelraRaQuery.Data>) {
        val errors = apiResponse.errors
        if (errors != null) {
            // Only the first GraphQL error's message is carried into the exception, and no plan is
            // converted or stored.
            callback.setException(Exception(errors[0].message))
        } else {
            val beatPlans: MutableList<BelraRa> = ArrayList()
            // A null data or beatPlans field skips the loop, so the task completes with an empty
            // list.
            apiResponse.data?.beatPlans?.forEach { belraRa ->
                val existingBelraRa = repository.getBelraRaDao().getBelraRaByID(belraRa.belraRaID)

                val belraRaVisits: ArrayList<BelraRaVisit> = ArrayList()
                val belraRaAdhocVisits: ArrayList<BelraRaVisit> = ArrayList()

                // Server timestamps are converted with toLong, the row is marked as already
                // synced, and a null didEmpOptimized becomes false.
                val belraRaModel = BelraRa(
                    belraRaID = belraRa.belraRaID,
                    belraRaMetaDataID = belraRa.belraRaMetaDataID,
                    beatID = belraRa.beatID,
                    date = belraRa.date.toString(),
                    status = BeatStatus.getBeatStatus(belraRa.status),
                    isDeleted = 0,
                    synced = true,
                    comment = null,
                    rejectReason = null,
                    adminName = null,
                    createdTs = belraRa.createdTs.toLong(),
                    lastModifiedTs = belraRa.lastModifiedTs.toLong(),
                    employeeID = belraRa.employeeID,
                    didEmpOptimized = belraRa.didEmpOptimized ?: false,
                    optimizedRoute = belraRa.optimizedRoute,
                    optimizedDistance = belraRa.optimizedDistance
                )

                val approvalHistory = belraRa.authorizationInfo?.history

                var beat: Beat? = null
                if(!approvalHistory.isNullOrEmpty()) {
                    // allowPermanentDelete is true only when no history entry has actionPerformed
                    // 0 or 1; for example, actions [2, 3] give true and [2, 1] give false.
                    belraRaModel.allowPermanentDelete = !approvalHistory.any {
                        it.actionPerformed == 0 || it.actionPerformed == 1
                    }
                    // Only the first history entry supplies comment, rejectReason and adminName;
                    // with null or empty history these stay null and allowPermanentDelete is not
                    // assigned here.
                    belraRaModel.comment = approvalHistory[0].comment
                    belraRaModel.rejectReason = approvalHistory[0].rejectReason
                    belraRaModel.adminName = approvalHistory[0].adminName
                }

                // The local beat is preferred; otherwise the calling thread blocks on the server
                // fetch, and any exception is logged and leaves beat null, so visits are then
                // resolved only from the visit DAO.
                beat = repository.getBeatDao().getBeatByID(belraRa.beatID, 1)
                    ?: try {
                        Tasks.await(repository.beatRepository.fetchBeatFromServer(belraRa.beatID, 1, 0))
                    } catch (exception: Exception) {
                        Log.d("BelraRaRepository", "onResponse: exception while getting beat by id from apollo: ${exception.message}")
                        null
                    }

                belraRa.belraRaVisitDetailsList?.forEach { belraRaVisit ->
                    val task = repository.taskPhotoFormDataRepository.getTaskByIDNow(belraRaVisit.taskID)
                    // A task missing locally gives TaskStatus.UNKNOWN, whose code is stored as the
                    // visit status.
                    val taskStatus = if (task != null) {
                        BelraRaRepository.getTaskStatus(task)
                    } else {
                        TaskStatus.UNKNOWN
                    }
                    // The visit DAO wins over the beat's visitList; when neither has the visitID,
                    // name, address, task type and times stay null, lat and lon become 0.0, radius
                    // 200 and beatVisitType 0.
                    val visit = repository.getVisitDao().getVisitByID(belraRaVisit.visitID, 1)
                        ?: beat?.visitList?.find { it.beatVisitID == belraRaVisit.visitID }
                    // Timestamps here are the current device time, unlike adhoc visits, which keep
                    // the server's createdTs and lastModifiedTs.
                    val belraRaVisitModel = BelraRaVisit(
                        belraRaVisitID = belraRaVisit.belraRaVisitID,
                        beatVisitID = belraRaVisit.visitID,
                        belraRaID = belraRaVisit.belraRaID,
                        visitName = visit?.visitName,
                        visitAddress = visit?.visitAddress,
                        comment = belraRaVisit.comment,
                        sequence = belraRaVisit.sequence,
                        taskType = visit?.taskType,
                        startTime = visit?.startTime,
                        endTime = visit?.endTime,
                        beatVisitType = visit?.visitType ?: 0,
                        visitType = VisitType.BeatVisit.code,
                        lat = visit?.lat ?: 0.0,
                        lon = visit?.lon ?: 0.0,
                        radius = visit?.radius ?: 200,
                        clientID = visit?.clientID,
                        taskID = belraRaVisit.taskID,
                        status = taskStatus.code,
                        createdTs = System.currentTimeMillis(),
                        lastModifiedTs = System.currentTimeMillis(),
                        isCompleted = belraRaVisit.visitCompletionDetails.isCompleted
                    )
                    belraRaVisits.add(belraRaVisitModel)
                }

                // Adhoc visits come only from response fields: the response visitID becomes
                // belraRaVisitID, beatVisitID is null, status is always UNKNOWN, and missing
                // coordinates or radius default to 0.0 and 200.
                belraRa.belraRaAdhocVisitDetailsList?.forEach { belraRaAdhocVisit ->
                    val belraRaVisitModel = BelraRaVisit(
                        belraRaVisitID = belraRaAdhocVisit.visitID,
                        beatVisitID = null,
                        belraRaID = belraRaAdhocVisit.belraRaID,
                        visitName = belraRaAdhocVisit.visitName,
                        visitAddress = belraRaAdhocVisit.visitAddress,
                        comment = null,
                        sequence = belraRaAdhocVisit.sequence,
                        taskType = belraRaAdhocVisit.taskType,
                        startTime = belraRaAdhocVisit.startTime,
                        endTime = belraRaAdhocVisit.endTime,
                        beatVisitType = BeatVisitType.getVisitType(belraRaAdhocVisit.visitType),
                        visitType = VisitType.AdhocVisit.code,
                        lat = belraRaAdhocVisit.lat?.toDouble() ?: 0.0,
                        lon = belraRaAdhocVisit.lon?.toDouble() ?: 0.0,
                        radius = belraRaAdhocVisit.radius?.toInt() ?: 200,
                        clientID = belraRaAdhocVisit.clientID,
                        taskID = belraRaAdhocVisit.taskID,
                        status = TaskStatus.UNKNOWN.code,
                        createdTs = belraRaAdhocVisit.createdTs.toLong(),
                        lastModifiedTs = belraRaAdhocVisit.lastModifiedTs.toLong(),
                        isCompleted = belraRaAdhocVisit.visitCompletionDetails.isCompleted
                    )
                    belraRaAdhocVisits.add(belraRaVisitModel)
                }

                belraRaModel.belraRaVisits = belraRaVisits
                belraRaModel.belraRaAdhocVisits = belraRaAdhocVisits
                // Every converted plan enters the returned list, whether or not it is written
                // locally below.
                beatPlans.add(belraRaModel)

                if(existingBelraRa != null) {
                    // Beat Plan is already present, updating beat plan if local beat plan is older than the server beat plan
                    if(existingBelraRa.lastModifiedTs < belraRaModel.lastModifiedTs) {
                        // Equal timestamps skip the write: local 1000 and server 1000 leave the
                        // row untouched, while server 1500 replaces it. Both removals run before
                        // the upserts.
                        repository.removeStaleAdhocVisits(belraRaModel, belraRaAdhocVisits)
                        repository.removeUnlinkedVisits(belraRaModel, belraRaVisits)
                        repository.getBelraRaVisitDao().upsertBelraRaVisits(belraRaVisits)
                        repository.getBelraRaVisitDao().upsertBelraRaVisits(belraRaAdhocVisits)
                        repository.getBelraRaDao().upsertBelraRa(belraRaModel)
                    }
                } else {
                    // Beat Plan is not present, so saving the new beat plan
                    repository.getBelraRaVisitDao().upsertBelraRaVisits(belraRaVisits)
                    repository.getBelraRaVisitDao().upsertBelraRaVisits(belraRaAdhocVisits)
                    repository.getBelraRaDao().upsertBelraRa(belraRaModel)
                }
            }

            // The list handed back is the one created above and holds every plan converted from
            // the response.
            callback.setResult(beatPlans)
        }
        // This runs after both branches, so the state is reset even when GraphQL errors were
        // returned.
        repository.setMetaDataSyncState(SyncState.CAN_INITIATE_SYNC)
    }

    /**
     * Transport-level failures fail the task with Apollo's exception and also reset the sync
     * state.
     */
    override fun onFailure(e: ApolloException) {
        callback.setException(e)
        repository.setMetaDataSyncState(SyncState.CAN_INITIATE_SYNC)
    }
}
