/*
 * Each menu choice calls one method with the plan the menu was opened for, and the host carries
 * out the action.
 */
package listeners

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

/**
 * The options menu of a beat plan in the plan list: add ad-hoc visits, edit, delete.
 */
interface BeatPlanActionListener {
    fun onAddAdhocVisit(belraRa: BelraRa)

    fun onBelraRaEdit(belraRa: BelraRa)

    fun onBelraRaDeleted(belraRa: BelraRa)
}
