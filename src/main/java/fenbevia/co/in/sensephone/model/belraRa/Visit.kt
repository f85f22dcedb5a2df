/*
 * Holds one stop of a beat: its place, coordinates, radius (200 by default), time window and
 * sequence, and it is Serializable.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

import fenbevia.co.`in`.sensephone.model.Client

data class Visit(
    var beatVisitID: String,
    var beatID: String?,
    var belraRaID: String?,
    var placeID: String?,
    var visitName: String? = null,
    var visitType: Int,
    var visitAddress: String? = null,
    var pinCode: String? = null,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var radius: Int = 200,
    var clientID: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var taskType: String? = null,
    var sequence: Int,
    var createdTs: Long,
    var lastModifiedTs: Long,
    var isDeleted: Int,
    var mainOrStaged: Int
) : Serializable {
    /**
     * Declared in the body, so copy, equals and hashCode ignore it, and copies must set it again.
     */
    var client: Client? = null
}
