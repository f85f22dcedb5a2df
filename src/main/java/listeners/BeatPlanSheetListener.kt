/*
 * Both calls carry the plan; which one fires depends on whether its route is already optimized.
 */
package listeners

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

/**
 * The route button of a beat plan: view the route already optimized, or have it optimized.
 */
interface BeatPlanSheetListener {
    fun onBelraRaOptimize(belraRa: BelraRa)

    fun onBelraRaOptimizeRequest(belraRa: BelraRa)
}
