package app.sync

import android.app.Application
import android.location.Location
import app.schedule.TaskStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject

class BelraRaVisitStatusUpdateRepository(
    application: Application
) : BaseDataRepository(application) {

    @Inject
    lateinit var locationRepository: LocationDataRepository

    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    companion object {
        /**
         * Checks if a target coordinate is within a given radius (in meters) of a center coordinate.
         *
         * @param centerLat Latitude of center point
         * @param centerLng Longitude of center point
         * @param radiusMeters Radius in meters
         * @param pointLat Latitude of the point to check
         * @param pointLng Longitude of the point to check
         * @return True if point is inside radius, false otherwise
         */
        @JvmStatic
        fun isWithinRadius(
            centerLat: Double,
            centerLng: Double,
            radiusMeters: Float,
            pointLat: Double,
            pointLng: Double
        ): Boolean {
            val centerLocation = Location("center").apply {
                latitude = centerLat
                longitude = centerLng
            }
            val targetLocation = Location("point").apply {
                latitude = pointLat
                longitude = pointLng
            }

            // Location.distanceTo returns metres as a Float, so it compares directly with
            // radiusMeters; a point exactly on the radius counts as inside.
            val distance = centerLocation.distanceTo(targetLocation) // in meters
            return distance <= radiusMeters
        }
    }

    /**
     * Updates task status for each visit based on matching location history.
     * Returns pair: Pair(updatedVisits, updatedAdhocVisits)
     */
    suspend fun updateVisitStatusForBelraRa(chunk: BelraRa): Pair<ArrayList<BelraRaVisit>, ArrayList<BelraRaVisit>> {
        // Prepare result containers
        val updatedVisits = arrayListOf<BelraRaVisit>()
        // Visits are changed in place, so these lists hold the same objects as the beat plan, not
        // copies.
        val updatedAdhocVisits = arrayListOf<BelraRaVisit>()

        // The location query runs on the IO dispatcher so a suspend caller on the main thread is
        // not blocked.
        return withContext(Dispatchers.IO) {
            // Fetch today's past locations
            val todayEpoch = LocalDate
                .now(ZoneId.systemDefault())
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant().toEpochMilli()
            // Only fixes since local midnight in the device time zone count, so a visit made
            // yesterday never matches.
            val pastLocations = locationRepository.getAllLocationsSince(todayEpoch)

            // Handle regular visits
            for (visit in chunk.belraRaVisits) {
                // Only visits with no task type and no task ID are checked by location;
                // task-backed visits are left alone.
                if (visit.taskType == null && visit.taskID == null) {
                    // Determine radius
                    val radius = if (visit.radius == 0) 250f else visit.radius.toFloat()
                    // Check any past location matches
                    val matched = pastLocations!!.any { loc ->
                        isWithinRadius(visit.lat, visit.lon, radius, loc.lat, loc.lon)
                    }
                    // One matching fix is enough to mark the visit completed.
                    if (matched) {
                        visit.status = TaskStatus.COMPLETED.code
                        updatedVisits.add(visit)
                    }
                }
            }

            // Handle ad-hoc visits
            for (adhocVisit in chunk.belraRaAdhocVisits) {
                if (adhocVisit.taskType == null && adhocVisit.taskID == null) {
                    // Ad-hoc visits use the same 250 m fallback and single-match rule as regular
                    // visits.
                    val radius = if (adhocVisit.radius ==  0) 250f else adhocVisit.radius.toFloat()
                    val matched = pastLocations!!.any { loc ->
                        isWithinRadius(adhocVisit.lat,adhocVisit.lon,radius,loc.lat, loc.lon)
                    }
                    if (matched) {
                        adhocVisit.status = TaskStatus.COMPLETED.code
                        updatedAdhocVisits.add(adhocVisit)
                    }
                }
            }

            // Return result
            updatedVisits to updatedAdhocVisits
        }
    }
}
