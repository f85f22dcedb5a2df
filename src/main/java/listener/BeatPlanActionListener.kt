/*
 * A single callback carrying the changed plan, so the host can re-check for unsaved changes after
 * each edit.
 */
package listener

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

/**
 * Told by the beat-plan form's rows when the user changed a plan's date or beat, so the host can
 * check whether there is anything to save.
 */
interface BeatPlanActionListener {
    fun onBelraRaChecked(belraRa: BelraRa)
}
