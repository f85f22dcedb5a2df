/*
 * Each card button maps to one method. Most pass the visit with its plan, directions pass only the
 * visit, and calling the client passes the visit with the client id.
 */
package listeners

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

/**
 * The buttons of a visit card in the beat-plan list: open its task, directions to it, cancel it,
 * add a task to it, call its client, delete an ad-hoc visit.
 */
interface VisitActionListener {
    fun onVisitSelected(visit: BelraRaVisit, belraRa: BelraRa)

    fun onLocationRequested(visit: BelraRaVisit)

    fun onVisitCancel(visit: BelraRaVisit, belraRa: BelraRa)

    fun onVisitTaskStart(visit: BelraRaVisit, belraRa: BelraRa)

    fun onClientRequested(visit: BelraRaVisit, clientID: String)

    fun onVisitDelete(visit: BelraRaVisit, belraRa: BelraRa)
}
