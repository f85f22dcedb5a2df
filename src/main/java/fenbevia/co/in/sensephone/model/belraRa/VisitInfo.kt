/*
 * Pairs visit and task IDs with a visitOptimizationID and sequence position.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

data class VisitInfo(var visitID:String?,var visitOptimizationID:String,var taskID:String?,var sequence:Int): Serializable
