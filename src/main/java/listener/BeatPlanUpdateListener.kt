/*
 * Three callbacks from each plan row, each carrying the affected BelraRa, so the host can update
 * its copy of the plans or act on a delete press.
 */
package listener

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

/**
 * Told by the beat-plan form's rows: a plan's date, beat or repeat changed (onBelraRaUpdated), a
 * beat was picked for it (onBelraRaSelected), or its delete button was pressed (onBelraRaChanged).
 */
interface BeatPlanUpdateListener {
    fun onBelraRaUpdated(updatedBelraRa: BelraRa)

    fun onBelraRaSelected(updatedBelraRa: BelraRa)

    fun onBelraRaChanged(belraRa: BelraRa)
}
