/*
 * run must be called from a coroutine. It suspends until startVisitTask returns and only then
 * opens the same visit and plan.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

/**
 * A visit's "Add Task": its task is made and linked to it, then opened as a selected visit's task
 * is (after the attendance check).
 */
internal class StartVisitTaskCoroutine(
    private val visit: BelraRaVisit,
    private val fragment: BelraRaFragment,
    private val plan: BelraRa,
) {
    suspend fun run() {
        fragment.belraRaViewModel.startVisitTask(visit, plan)
        fragment.onVisitSelected(visit, plan)
    }
}
