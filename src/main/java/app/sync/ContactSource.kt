/*
 * Builds a visit-optimization request from an open beat's visits or a plan's visits and sends it
 * through primaryApiClient as an Apollo query. It then turns the reply into a result whose visit
 * order is renumbered from zero. optimizeVisits returns a cold callbackFlow, so nothing is built
 * or sent until a collector starts. The asynchronous Apollo callback then pushes its outcome into
 * that flow's channel. The request is assembled on Dispatchers.IO, while the callbacks send from
 * whatever thread Apollo calls them on.
 */
package app.sync

import android.app.Application
import android.location.Location
import android.util.Log
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import app.field.GeoLocation
import app.field.VisitInput
import app.field.VisitItem
import app.field.VisitsOptimizeInput
import app.telvonex.OptimizeVisitsQuery
import app.permission.TaggedValue
import app.schedule.BeatKind
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.belraRa.VisitInfo
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import java.util.UUID

/**
 * Visit optimization publisher.
 *
 * Maps each open-beat visit and each planned-beat visit onto the API's
 * [VisitInput], calls [OptimizeVisitsQuery], and emits the distilled
 * [VisitOptimizationResult] (total duration, distance, polyline, visit order)
 * as a [TaggedValue].
 *
 * Contract: emits [TaggedValue.EmptyValue] first as a loading marker, one
 * [TaggedValue.ValueOnly] on success, or one [TaggedValue.MessageValue]
 * on failure.
 */
class ContactSource(application: Application) : BaseDataRepository(application) {

    companion object {
        /**
         * Log tag for the request timing, failure and error messages below.
         */
        private const val TAG = "OptimizeVisitsRepository"
    }

    /**
     * The cast throws ClassCastException if the Application is not an ApplicationClass.
     */
    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    /**
     * Optimize the visit order for the given beat or beat plan.
     *
     * @param navToOptimizeType whether [visits] belong to an open beat
     *   ([BeatKind.Beat]) or a planned beat ([BeatKind.BelraRa]); for other
     *   kinds no visits are sent.
     * @param plan the beat plan when optimizing a planned beat; its id is
     *   carried through to the result.
     * @param visits the visits to optimize (used for [BeatKind.Beat]).
     * @param location the starting location, or `null`.
     */
    fun optimizeVisits(
        navToOptimizeType: BeatKind,
        plan: BelraRa?,
        visits: List<Visit>,
        location: Location?
    ): Flow<TaggedValue<VisitOptimizationResult>> {
        // Captured when optimizeVisits is called, not when the flow is collected, so the logged
        // duration also includes any delay before collection.
        val startTime = System.currentTimeMillis()

        return callbackFlow<TaggedValue<VisitOptimizationResult>> {
            // trySend does not suspend, so the loading marker goes out before any mapping or
            // network work.
            trySend(TaggedValue.EmptyValue())

            val visitsList = ArrayList<VisitItem>()
            // Any kind other than Beat or BelraRa still sends the query, with an empty visit
            // list.
            when (navToOptimizeType) {
                // Open-beat visits keep their own beatVisitID and also carry mainOrStaged; the
                // plan argument is not read in this branch.
                BeatKind.Beat -> visits.forEach { visit ->
                    val input = VisitInput.builder()
                        .visitName(visit.visitName)
                        .visitAddress(visit.visitAddress)
                        .lat(visit.lat)
                        .lon(visit.lon)
                        .radius(visit.radius)
                        .clientID(visit.clientID)
                        .startTime(visit.startTime)
                        .endTime(visit.endTime)
                        .visitType(BeatVisitType.getVisitTypeApollo(visit.visitType))
                        .taskType(visit.taskType)
                        .build()

                    val visitItem = VisitItem.newBuilder()
                        .visitId(visit.beatVisitID)
                        .visitInput(input)
                        .createdTs(visit.createdTs)
                        .sequence(visit.sequence)
                        .mainOrStaged(visit.mainOrStaged)
                        .lastModifiedTs(visit.lastModifiedTs)
                        .build()

                    visitsList.add(visitItem)
                }

                // The visits parameter is ignored here; if plan or its belraRaVisits is null, the
                // list stays empty and an empty request is still sent.
                BeatKind.BelraRa -> plan?.belraRaVisits?.forEach { visit ->
                    val input = VisitInput.builder()
                        .visitName(visit.visitName)
                        .visitAddress(visit.visitAddress)
                        .lat(visit.lat)
                        .lon(visit.lon)
                        .radius(visit.radius)
                        .clientID(visit.clientID)
                        .startTime(visit.startTime)
                        .endTime(visit.endTime)
                        .visitType(BeatVisitType.getVisitTypeApollo(visit.beatVisitType))
                        .taskType(visit.taskType)
                        .build()

                    // A missing beatVisitID is replaced by a fresh random UUID, so the same plan
                    // visit gets a different id on each call; mainOrStaged is not set for plan
                    // visits.
                    val visitItem = VisitItem.newBuilder()
                        .visitId(visit.beatVisitID ?: UUID.randomUUID().toString())
                        .visitInput(input)
                        .sequence(visit.sequence)
                        .createdTs(visit.createdTs)
                        .lastModifiedTs(visit.lastModifiedTs)
                        .build()

                    visitsList.add(visitItem)
                }

                else -> {}
            }

            // Only the builder is kept here; it is built below, and a null location leaves
            // startLocation null.
            val startLocation = location?.let {
                GeoLocation.newBuilder()
                    .latitude(it.latitude)
                    .longitude(it.longitude)
            }

            // The end location is always sent as null, so only the start point is given.
            val visitsChain = VisitsOptimizeInput.newBuilder()
                .startLocation(startLocation?.build())
                .endLocation(null)
                .visitList(visitsList)

            // enqueue returns at once; the result arrives later in one of the two callbacks, and
            // awaitClose keeps the producer alive until then.
            primaryApiClient.query(OptimizeVisitsQuery(visitsChain.build()))
                .enqueue(object : ApolloCall.Callback<OptimizeVisitsQuery.Data>() {
                    // Covers network and parsing failures; the message value is null and the text
                    // is the exception message, which may itself be null.
                    override fun onFailure(e: ApolloException) {
                        Log.e(TAG, "onFailure: " + e.message)
                        e.printStackTrace()
                        trySend(TaggedValue.MessageValue(null, e.message))
                    }

                    override fun onResponse(response: Response<OptimizeVisitsQuery.Data>) {
                        // Logs the milliseconds elapsed since optimizeVisits was called.
                        Log.d(TAG, "onResponse: " + (System.currentTimeMillis() - startTime))

                        // When GraphQL errors are present, only the first error's message is
                        // forwarded and any data in the response is ignored.
                        if (response.errors != null) {
                            trySend(TaggedValue.MessageValue(null, response.errors!![0].message))
                        } else {
                            // A null data or optimizeVisits falls back to 0 for duration and
                            // distance and "" for the polyline.
                            val data = response.data?.optimizeVisits
                            // A single id per response, shared by every VisitInfo built below.
                            val optimizationId = UUID.randomUUID().toString()

                            // The second argument is 1 when a plan was passed and 0 otherwise; for
                            // an open beat the plan id is null.
                            val result = VisitOptimizationResult(
                                plan?.belraRaID,
                                if (plan != null) 1 else 0,
                                AppUtils.intOrZero(data?.totalDuration),
                                AppUtils.intOrZero(data?.totalDistance),
                                data?.polyline ?: ""
                            )

                            val visitOrderList = ArrayList<VisitInfo>()
                            // Null-id entries are dropped before indexing, so the index counts
                            // only kept entries, e.g. [A, null, B] gives A index 0 and B index 1.
                            data?.visitOrder
                                ?.filter { it.visitId != null }
                                ?.mapIndexedTo(visitOrderList) { idx, it ->
                                    VisitInfo(it.visitId, optimizationId, it.taskId, idx)
                                }

                            // Set after construction; stays an empty list when data or visitOrder
                            // is null.
                            result.visitOrder = visitOrderList

                            trySend(TaggedValue.ValueOnly(result, null))
                        }
                    }
                })

            // Runs when the collector cancels or the channel closes, and cancels the producer
            // scope; the Apollo call itself is not cancelled here.
            awaitClose { cancel() }
        }.flowOn(Dispatchers.IO)
    }
}
