/*
 * One stop within a belraRa entry, linked by belraRaID and ordered by sequence, with display text,
 * optional timing and task fields, and a location with radius.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

import fenbevia.co.`in`.sensephone.model.Task

/**
 * When omitted, lat and lon default to 0.0 and radius to 200.
 */
data class BelraRaVisit(
        var belraRaVisitID: String,
        var beatVisitID: String?,
        var belraRaID: String,
        var visitName: String?,
        var visitAddress: String?,
        var comment: String?,
        var sequence: Int,
        var taskType: String? = null,
        var startTime: String? = null,
        var endTime: String? = null,
        var beatVisitType: Int,
        var visitType: Int,
        var lat: Double = 0.0,
        var lon: Double = 0.0,
        var radius: Int = 200,
        var clientID: String? = null,
        var taskID: String?,
        var status: Int,
        var createdTs: Long,
        var lastModifiedTs: Long,
        var isCompleted: Int? = null
) : Serializable {
        /**
         * Declared in the body, so this and task are left out of equals, hashCode, toString and
         * copy.
         */
        var beatVisit: Visit? = null

        /**
         * Java serialization still writes both body fields, so it fails unless their types are
         * serializable.
         */
        var task: Task? = null
}
