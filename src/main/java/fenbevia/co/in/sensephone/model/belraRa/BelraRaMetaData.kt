/*
 * Schedule settings for one belraRa entry: start and end dates, an optional explicit date list, a
 * flag for each weekday, timestamps, a sync flag and an employee ID.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

/**
 * Only dates has a default (null), so every other field must be passed when constructing it.
 */
data class BelraRaMetaData(
        var belraRaMetaDataID: String,
        var beatID: String?,
        var startDate: String?,
        var endDate: String?,
        var dates: List<String>? = null,
        var mon: Boolean,
        var tue: Boolean,
        var wed: Boolean,
        var thu: Boolean,
        var fri: Boolean,
        var sat: Boolean,
        var sun: Boolean,
        var createdTs: Long,
        var lastModifiedTs: Long,
        var synced: Boolean,
        var employeeID: Int
) : Serializable
