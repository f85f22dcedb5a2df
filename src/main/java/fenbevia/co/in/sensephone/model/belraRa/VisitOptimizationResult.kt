/*
 * Holds one route result for an entity: total duration and distance, a polyline string and an
 * ordered visit list, serializable as a whole.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

data class VisitOptimizationResult(
    var entityID: String?,
    var entityType: Int,
    var totalDuration: Int,
    var totalDistance: Int,
    var polyline: String,
    var visitOrder: List<VisitInfo> = emptyList()
) : Serializable
