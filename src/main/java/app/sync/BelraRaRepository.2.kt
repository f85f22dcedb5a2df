package app.sync

import android.app.Application
import android.util.Log
import app.telvonex.SyncBeatPlansMutation
import app.schedule.TaskStatus
import app.schedule.VisitType
import com.apollographql.apollo.ApolloCall
import com.google.android.gms.tasks.Task
import com.apollographql.apollo.api.Response
import javax.inject.Inject
import com.apollographql.apollo.exception.ApolloException
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.SyncMutationResult
import fenbevia.co.`in`.sensephone.model.SyncStatus
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class BelraRaRepository(
    application: Application
) : BaseDataRepository(application) {

    @Inject
    lateinit var taskPhotoFormDataRepository: TaskPhotoFormDataRepository

    @Inject
    lateinit var beatRepository: BeatRepository

    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    class BelraRaSyncCallback(
        private val result: SyncMutationResult,
        private val callback: TaskCompletionSource<SyncMutationResult>,
        private val fetchedLocalBeatPlans: List<BelraRa>,
        private val syncStatus: SyncStatus,
        private val belraRaRepository: BelraRaRepository
    ) : ApolloCall.Callback<SyncBeatPlansMutation.Data?>() {

        override fun onFailure(e: ApolloException) {
            Log.d("BelraRaRepository", "onFailure: ${e.message}")
            callback.setException(e)
        }

        override fun onSuccess(response: Response<SyncBeatPlansMutation.Data?>) {
            val errors = response.errors
            if (errors != null) {
                result.success = false
                // Only the first error's message is reported; the rest are dropped and nothing is
                // written locally.
                callback.setException(errors[0].let { Exception(it.message) })
            } else {
                val data = response.data
                result.success = true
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
                        empID = it.employeeID,
                        didOptimized = it.didEmpOptimized == true,
                        optimizedRoute = it.optimizedRoute, opmizedDistance = it.optimizedDistance
                    )
                    it.authorizationInfo?.history?.let { auth ->
                        if (auth.isNotEmpty()) {
                            // Any history entry with action 0 or 1 blocks permanent delete, while
                            // comment, reject reason and admin name come only from the first
                            // entry.
                            val isRejectOrRevoked = auth.any { au -> au.actionPerformed == 0
                                    || au.actionPerformed == 1 }
                            belraRa.allowPermanentDelete = !isRejectOrRevoked
                            belraRa.comment = auth[0].comment
                            belraRa.rejectReason = auth[0].rejectReason
                            belraRa.adminName = auth[0].adminName
                        }
                    }
                    // The second argument is passed as 1 here and to the visit lookup below,
                    // matching what the server fetch of a missing beat also uses.
                    var beat = belraRaRepository.getBeatDao().getBeatByID(it.beatID, 1)
                    if (beat == null) {
                        // A beat missing locally is fetched from the server and awaited on this
                        // thread, so this callback blocks until that fetch finishes or fails.
                        val task: Task<Beat> = belraRaRepository.beatRepository.fetchBeatFromServer(it.beatID, 1, 0L)
                        try {
                            // A failed fetch leaves beat null; visits then fall back to null
                            // names, location 0.0/0.0 and radius 200 rather than aborting the
                            // sync.
                            beat = Tasks.await(task)
                        } catch (e: Exception) {
                            Log.d("BelraRaRepository", "onResponse: exception while getting beat by id from apollo: ${e.message}")
                        }
                    }
                    it.belraRaVisitDetailsList?.forEach { bv ->
                        val task = belraRaRepository.taskPhotoFormDataRepository.getTaskByID(bv.taskID)
                        // A visit whose task is not stored locally is recorded with
                        // TaskStatus.UNKNOWN.
                        val taskStatus = if (task != null) getTaskStatus(task) else TaskStatus.UNKNOWN
                        var visit = belraRaRepository.getVisitDao().getVisitByID(bv.visitID, 1)
                        if (visit == null) {
                            // The local visit table is checked first; only when it has no row is
                            // the visit taken from the beat's own visit list.
                            visit = beat?.visitList?.find { v -> v.beatVisitID == bv.visitID }
                        }
                        belraRaVisits.add(
                            BelraRaVisit(
                                beatVisitID = bv.belraRaVisitID, visitID = bv.visitID,
                                belraRaID = bv.belraRaID, taskName = visit?.visitName,
                                visitLocation = visit?.visitAddress, comments = bv.comment,
                                sequence = bv.sequence, taskType = visit?.taskType,
                                startTime = visit?.startTime, endTime = visit?.endTime,
                                visitType = visit?.visitType ?: 0,
                                visitTypeIndex = VisitType.BeatVisit.code,
                                lat = visit?.lat ?: 0.0, lon = visit?.lon ?: 0.0,
                                radius = visit?.radius ?: 200,
                                clientID = visit?.clientID,
                                taskID = bv.taskID, taskStatus = taskStatus.code,
                                createdTs = System.currentTimeMillis(), lastModifiedTs = System.currentTimeMillis(),
                                beatCompletionStatus = bv.visitCompletionDetails.value
                            )
                        )
                    }
                    it.belraRaAdhocVisitDetailsList?.forEach { adhocVisit ->
                        belraRaAdhocVisits.add(
                            BelraRaVisit(
                                beatVisitID = adhocVisit.visitID, visitID = null,
                                belraRaID = adhocVisit.belraRaID, taskName = adhocVisit.visitName,
                                visitLocation = adhocVisit.visitAddress, comments = null,
                                sequence = adhocVisit.sequence, taskType = adhocVisit.taskType,
                                startTime = adhocVisit.startTime, endTime = adhocVisit.endTime,
                                visitType = BeatVisitType.getVisitType(adhocVisit.visitType),
                                visitTypeIndex = VisitType.AdhocVisit.code,
                                lat = adhocVisit.lat ?: 0.0, lon = adhocVisit.lon ?: 0.0,
                                radius = adhocVisit.radius ?: 200,
                                clientID = adhocVisit.clientID, taskID = adhocVisit.taskID,
                                taskStatus = TaskStatus.UNKNOWN.code, createdTs = adhocVisit.createdTs.toLong(),
                                lastModifiedTs = adhocVisit.lastModifiedTs.toLong(),
                                beatCompletionStatus = adhocVisit.visitCompletionDetails.value
                            )
                        )
                    }
                    belraRa.belraRaVisits = belraRaVisits
                    belraRa.belraRaAdhocVisits = belraRaAdhocVisits
                    // Stale rows are removed before the upsert, so visits dropped by the server do
                    // not survive next to the new list.
                    belraRaRepository.removeUnlinkedVisitsStatic(belraRa, belraRaVisits)
                    belraRaRepository.getBelraRaVisitDao().upsertBelraRaVisits(belraRaVisits)

                    belraRaRepository.removeStaleAdhocVisitsStatic(belraRa, belraRaAdhocVisits)
                    belraRaRepository.getBelraRaVisitDao().upsertBelraRaVisits(belraRaAdhocVisits)

                    // The plan row is written after its visits, once both visit lists are
                    // attached.
                    belraRaRepository.getBelraRaDao().upsertBelraRa(belraRa)
                }

                // Server deletions run after the inserts, so a plan listed in both ends up
                // deleted.
                val deletedBelraRaIDs = data?.syncBeatPlans?.deleted
                deletedBelraRaIDs?.forEach { belraRaID ->
                    belraRaRepository.getBelraRaDao().deleteBelraRaByID(belraRaID)
                    belraRaRepository.getBelraRaVisitDao().deleteBelraRaVisitsByBelraRaID(belraRaID)
                    belraRaRepository.getBelraRaVisitDao().deleteBelraRaVisitsByBelraRaID(belraRaID)
                }

                // Local plans are reconciled only when the response carried data; with null data
                // they stay unsynced and are retried next time.
                if (data != null) {
                    fetchedLocalBeatPlans.forEach { b ->
                        if (!belraRaRepository.isBelraRaEnabled() && b.isDeleted == 1) {
                            for (bv in b.belraRaVisits) {
                                if (bv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskByID(bv.taskID)
                                }
                            }
                            for (bpv in b.belraRaAdhocVisits) {
                                if (bpv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskByID(bpv.taskID)
                                }
                            }
                            belraRaRepository.getBelraRaDao().deleteBelraRaByID(b.belraRaID)
                            belraRaRepository.getBelraRaVisitDao().deleteBelraRaVisitsByBelraRaID(b.belraRaID)
                        } else if (b.status == BeatStatus.PENDING.status && b.allowPermanentDelete && b.isDeleted == 1) {
                            for (bv in b.belraRaVisits) {
                                if (bv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskByID(bv.taskID)
                                }
                            }
                            for (bpv in b.belraRaAdhocVisits) {
                                if (bpv.taskID != null) {
                                    belraRaRepository.taskPhotoFormDataRepository.deleteTaskByID(bpv.taskID)
                                }
                            }
                            belraRaRepository.getBelraRaDao().deleteBelraRaByID(b.belraRaID)
                            belraRaRepository.getBelraRaVisitDao().deleteBelraRaVisitsByBelraRaID(b.belraRaID)
                        } else {
                            // Every other local plan, including deleted ones that may not be
                            // removed, is only marked synced.
                            belraRaRepository.getBelraRaDao().markBelraRaAsSynced(b.belraRaID)
                        }
                    }
                }

                beatPlans?.let {
                    // Counts plans received from the server, not rows actually changed.
                    result.downloadCount += it.size
                }
                syncStatus.syncedAt = System.currentTimeMillis()
                belraRaRepository.updateSyncStatus(syncStatus)
                // The result is completed only after the sync time is stored, so callers see the
                // updated status.
                callback.setResult(result)
            }
        }
    }
}
