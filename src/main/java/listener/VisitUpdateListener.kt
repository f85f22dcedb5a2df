/*
 * Three callbacks, each handed the affected Visit, through which a visit card's edit, delete and
 * copy actions reach the host.
 */
package listener

import fenbevia.co.`in`.sensephone.model.belraRa.Visit

/**
 * Told by a beat's visit list when the user changes a visit on its card (task type or times),
 * deletes it, or copies it; the host keeps the beat's visits in step.
 */
interface VisitUpdateListener {
    fun onVisitUpdated(visit: Visit)

    fun onDeleteVisit(visit: Visit)

    fun onCopyVisit(visit: Visit)
}
