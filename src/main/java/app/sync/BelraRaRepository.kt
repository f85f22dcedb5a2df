package app.sync

import android.util.Log
import app.schedule.TaskStatus
import app.schedule.VisitType
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import ll.q_2
import java.time.LocalDate
import java.util.Comparator
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType
import app.telvonex.GetBelraRaByIdQuery
import app.telvonex.GetBelraRaMetaDataQuery
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class BelraRaRepository {

    companion object {
        /**
         * Maps a task's timestamps to a status: a started task that is cancelled or reported is
         * COMPLETED, one never started and never finished is PENDING.
         */
        fun getTaskStatus(format: Task): TaskStatus {
            // A task counts as finished once either the cancelled or the reported timestamp is
            // positive; a zero or negative value means unset.
            val cancelledOrReported = format.taskCancelledTs.toLong() > 0L || format.taskReportedTs.toLong() > 0L
            return when {
                // Started takes effect only while the task is not also cancelled or reported, so a
                // task with all three timestamps set is COMPLETED.
                format.taskStartedTs.toLong() > 0L && !cancelledOrReported -> TaskStatus.STARTED
                cancelledOrReported -> TaskStatus.COMPLETED
                else -> TaskStatus.PENDING
            }
        }
    }

    /**
     * Removes the linked task first, when there is one, and then the visit row; a visit without a
     * taskID only loses its row.
     */
    private suspend fun deleteAdhocVisit(belraRaVisit: BelraRaVisit) {
        belraRaVisit.taskID?.let { taskId ->
            taskPhotoFormDataRepository.deleteTaskByID(taskId)
        }
        getBelraRaVisitDao().deleteBelraRaVisitByID(belraRaVisit.belraRaVisitID)
    }
    
    internal class BelraRaFetchCallback(
        private val callback: TaskCompletionSource<BelraRa?>,
        private val repository: BelraRaRepository,
        private val belraRaId: String
    ) : ApolloCall.Callback<GetBelraRaByIdQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            callback.setException(e)
        }

        override fun onResponse(response: Response<GetBelraRaByIdQuery.Data>) {
            val errors = response.errors()

            if (errors != null) {
                // Only the first error's message is passed on; any later errors in the list are
                // dropped.
                callback.setException(Exception(errors[0].message()))
                return
            }

            // Read before the response is parsed so the server timestamp can be compared with the
            // stored plan.
            val roomBelraRa = repository.getBelraRaDao().getBelraRaByID(belraRaId)
            var belraRa: BelraRa? = null
            response.data()?.let { data ->
                data.belraRa()?.let { dataBelraRa ->
                    val visitList: MutableList<BelraRaVisit> = ArrayList()
                    val adhocVisitList: MutableList<BelraRaVisit> = ArrayList()
                    belraRa = BelraRa(
                        dataBelraRa.belraRaID(),
                        dataBelraRa.belraRaMetaDataID(),
                        dataBelraRa.beatID(),
                        dataBelraRa.date().toString(),
                        BeatStatus.getBeatStatus(dataBelraRa.status()),
                        0,
                        true,
                        null,
                        null,
                        null,
                        createdTs = dataBelraRa.createdTs().toLong(),
                        lastModifiedTs = dataBelraRa.lastModifiedTs().toLong(),
                        employeeID = dataBelraRa.employeeID(),
                        didEmpOptimized = dataBelraRa.didEmpOptimized() == true,
                        optimizedRoute = dataBelraRa.optimizedRoute(),
                        optimizedDistance = dataBelraRa.optimizedDistance()
                    )
                    dataBelraRa.authorizationInfo()?.history()?.let {
                        if(it.isNotEmpty()) {
                            // Permanent delete is only allowed when no history entry has action 0 or 1
                            belraRa!!.allowPermanentDelete = !(it.any { it.actionPerformed() == 0 || it.actionPerformed() == 1 })
                            // Comment, reject reason and admin name are taken from the first
                            // history entry only.
                            belraRa!!.comment = it[0].comment()
                            belraRa!!.rejectReason = it[0].rejectReason()
                            belraRa!!.adminName = it[0].adminName()
                        }
                    }

                    // The beat is read locally first and fetched remotely only when missing; a
                    // failed fetch is logged and beat stays null, so visits fall back to empty
                    // fields.
                    var beat = repository.getBeatDao().getBeatByID(dataBelraRa.beatID(), 1)
                    if(beat == null) {
                        val beatTask = repository.beatRepository.getBeatByID(dataBelraRa.beatID(), 1, 0L)
                        try {
                            beat = Tasks.await(beatTask)
                        } catch (e: java.lang.Exception) {
                            Log.d(
                                "BelraRaRepository",
                                "onResponse: exception while getting beat by id from apollo: ${e.message}"
                            )
                        }
                    }

                    dataBelraRa.belraRaVisitDetailsList()?.let { belraRaVisitDetailsList ->
                        belraRaVisitDetailsList.forEach { data1 ->
                            var status = TaskStatus.UNKNOWN
                            // Status stays UNKNOWN when no local task exists for this taskID.
                            repository.taskPhotoFormDataRepository.getTaskByID(data1.taskID())
                                ?.let { formEntity ->
                                    status = getTaskStatus(formEntity)
                                }
                            // Visit details come from the local visit, then from the beat's visit
                            // list; when neither has it, name and address stay null, the
                            // coordinates are 0.0 and the radius is 200.
                            var visit = repository.getVisitDao().getVisitByID(data1.visitID(), 1)

                            // Fall back to the visits of the beat when the visit is not stored locally
                            if(visit == null) {
                                visit = beat?.visitList?.find { beatVisit -> beatVisit.beatVisitID == data1.visitID() }
                            }

                            visitList.add(
                                BelraRaVisit(
                                    data1.belraRaVisitID(),
                                    data1.visitID(),
                                    data1.belraRaID(),
                                    visitName = visit?.visitName,
                                    visitAddress = visit?.visitAddress,
                                    comment = data1.comment(),
                                    sequence = data1.sequence(),
                                    taskType = visit?.taskType,
                                    startTime = visit?.startTime,
                                    endTime = visit?.endTime,
                                    visitType = visit?.visitType ?: 0,
                                    source = VisitType.BeatVisit.code,
                                    lat = visit?.lat?.toDouble() ?: 0.0,
                                    lng = visit?.lon?.toDouble() ?: 0.0,
                                    radius = visit?.radius?.toInt() ?: 200,
                                    clientID = visit?.clientID,
                                    taskID = data1.taskID(),
                                    taskStatus = status.code,
                                    produceTs = System.currentTimeMillis(),
                                    lastModifiedTs = System.currentTimeMillis(),
                                    visitCompletionDetails = data1.visitCompletionDetails().value()
                                )
                            )
                        }
                    }
                    // Adhoc visits carry their own details from the server, use visitID as their
                    // row ID with no separate visit ID, and always start with UNKNOWN task status.
                    dataBelraRa.belraRaAdhocVisitDetailsList()?.let { belraRaAdhocVisitDetailsList ->
                        belraRaAdhocVisitDetailsList.forEach { data1 ->
                            adhocVisitList.add(
                                BelraRaVisit(
                                    data1.visitID(),
                                    null,
                                    data1.belraRaID(),
                                    visitName = data1.visitName(),
                                    visitAddress = data1.visitAddress(),
                                    comment = null,
                                    sequence = data1.sequence(),
                                    taskType = data1.taskType(),
                                    startTime = data1.startTime(),
                                    endTime = data1.endTime(),
                                    visitType = BeatVisitType.getVisitType(data1.visitType()),
                                    source = VisitType.AdhocVisit.code,
                                    lat = data1.lat()?.toDouble() ?: 0.0,
                                    lng = data1.lon()?.toDouble() ?: 0.0,
                                    radius = data1.radius()?.toInt() ?: 200,
                                    clientID = data1.clientID(),
                                    taskID = data1.taskID(),
                                    taskStatus = TaskStatus.UNKNOWN.code,
                                    produceTs = data1.createdTs().toLong(),
                                    lastModifiedTs = data1.lastModifiedTs().toLong(),
                                    visitCompletionDetails = data1.visitCompletionDetails().value()
                                )
                            )
                        }
                    }

                    // Visits are attached to the plan before it is stored so the upserted plan and
                    // callback result hold both lists.
                    belraRa?.belraRaVisits = visitList
                    belraRa?.belraRaAdhocVisits = adhocVisitList

                    // Only overwrite the local copy when the server version is newer
                    roomBelraRa?.let {
                        // Overwrites only when the stored copy is strictly older; on equal
                        // timestamps the local copy and its visits stay as they are, yet the
                        // server version is still passed to the callback.
                        if(roomBelraRa.lastModifiedTs < belraRa!!.lastModifiedTs) {
                            repository.getBelraRaVisitDao().upsertBelraRaVisits(visitList)
                            repository.getBelraRaVisitDao().upsertBelraRaVisits(adhocVisitList)
                            repository.getBelraRaDao().upsertBelraRa(belraRa!!)
                        }
                    } ?: run {
                        repository.getBelraRaVisitDao().upsertBelraRaVisits(visitList)
                        repository.getBelraRaVisitDao().upsertBelraRaVisits(adhocVisitList)
                        repository.getBelraRaDao().upsertBelraRa(belraRa!!)
                    }
                    // The callback always receives the server-built plan, even when the local copy
                    // was kept because it was as new or newer.
                    callback.setResult(belraRa)
                    return
                }
            }
            // Reached when the response has no data or no beat plan; callers get null, not an
            // error.
            callback.setResult(null)
        }
    }

    internal class BelraRaMetaDataFetchCallback(
        private val callback: TaskCompletionSource<List<BelraRaMetaData>>,
        private val repository: BelraRaRepository
    ) : ApolloCall.Callback<GetBelraRaMetaDataQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            callback.setException(e)
        }

        override fun onResponse(response: Response<GetBelraRaMetaDataQuery.Data>) {
            val errors = response.errors()

            if (errors != null) {
                callback.setException(Exception(errors[0].message()))
                return
            }

            val belraRaMetaDataList: MutableList<BelraRaMetaData> = ArrayList()
            response.data()?.let { data ->
                val beatMetaDataList = data.beatMetaDataList()
                if (beatMetaDataList != null) {
                    for (metaData in beatMetaDataList) {
                        // The stored row is read per entry so each one is kept unless the server
                        // copy is strictly newer.
                        val roomMetaDataEntity = repository.getBelraRaMetaDataDao().getBelraRaMetaDataByID(metaData.belraRaMetaDataID())
                        val entity = BelraRaMetaData(
                            metaData.belraRaMetaDataID(),
                            metaData.typename(),
                            metaData.startDate().toString(),
                            metaData.employeeId().toString(),
                            metaData.dates()?.map { it.toString() },
                            metaData.isMon,
                            metaData.isTue,
                            metaData.isWed,
                            metaData.isThu,
                            metaData.isFri,
                            metaData.isSat,
                            metaData.isSun,
                            createdTs = metaData.createdTs().toLong(),
                            lastModifiedTs = metaData.lastModifiedTs().toLong(),
                            isActive = true,
                            belraRaType = repository.immutableVariables.getBelraRaType()

                        )

                        if(roomMetaDataEntity != null) {
                            // Equal timestamps keep the stored row, but the server-built entity is
                            // still added to the result list.
                            if(roomMetaDataEntity.lastModifiedTs < entity.lastModifiedTs) {
                                repository.getBelraRaMetaDataDao().upsertBelraRaMetaData(entity)
                            }
                        } else {
                            repository.getBelraRaMetaDataDao().upsertBelraRaMetaData(entity)
                        }

                        belraRaMetaDataList.add(
                            entity
                        )
                    }
                }
            }

            // An empty list is returned when the response has no data or no metadata list.
            callback.setResult(belraRaMetaDataList)
        }
    }
    /**
     * Orders by the LocalDate returned by e(); compareValues sorts null dates before any real
     * date.
     */
    class DateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val dateLocal1 = (o1 as q_2<*, *>).e() as LocalDate?
            val dateLocal2 = (o2 as q_2<*, *>).e() as LocalDate?

            return compareValues(dateLocal1, dateLocal2)
        }
    }

    /**
     * Compares the date strings as text; this is chronological only when all dates share one
     * zero-padded year-month-day format. A null date sorts as empty text, before all others.
     */
    internal class BelraRaDateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val date1 = ((o1 as BelraRa).date ?: "")
            val date2 = ((o2 as BelraRa).date ?: "")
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
}
