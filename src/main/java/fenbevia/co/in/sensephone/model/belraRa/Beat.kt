/*
 * Holds one beat record with status, timestamps, sync and delete flags and route optimization
 * results, plus a mutable visit list kept outside the constructor.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

data class Beat(
    var beatID:String,
    var beatName : String,
    var status: Int,
    var createdTs:Long,
    var lastModifiedTs:Long,
    var comment:String?,
    var rejectReason:String?,
    var adminName:String?,
    var synced:Boolean,
    var isDeleted:Int,
    var mainOrStaged:Int,
    var createdByAdminID:Int?,
    var createdByEmployeeID:Int?,
    var allowPermanentDelete:Boolean = false,
    var didEmpOptimized:Boolean,
    var optimizedRoute:String?,
    var optimizedDistance:Double?,
    var isVisible:Boolean = true
): Serializable
{
    // Declared in the body, so equals, hashCode, copy and toString ignore it.
    var visitList = ArrayList<Visit>()
}
