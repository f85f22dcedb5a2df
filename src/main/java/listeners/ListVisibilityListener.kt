/*
 * One callback that hands over the plan whose visit list was just toggled.
 */
package listeners

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

/**
 * Told when a beat plan's visit list is opened or closed (its flag already flipped).
 */
interface ListVisibilityListener {
    fun onBelraRaExpandToggled(belraRa: BelraRa)
}
