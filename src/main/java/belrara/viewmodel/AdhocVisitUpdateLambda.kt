package belrara.viewmodel

import app.sync.BelraRaRepository
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

private class AdhocVisitUpdateLambda(
    private val visit: BelraRaVisit,
    private val task: Task,
    private val plan: BelraRa,
    private val z: Boolean,
    private val viewModel: BelraRaViewModel
) {
    suspend operator fun invoke() {
        visit.taskID = task.taskID
        visit.taskType = task.customEntityID
        visit.status = BelraRaRepository.taskStatus(task).code
        visit.task = task
        // Swaps in this visit by belraRaVisitID; if no adhoc visit matches, the list is unchanged
        // and the update is silently not applied to the plan.
        plan.belraRaAdhocVisits = plan.belraRaAdhocVisits
            .map { v -> if (v.belraRaVisitID == visit.belraRaVisitID) visit else v }
        // Only when z is set is the plan marked unsynced, timestamped and persisted; otherwise the
        // change stays in memory.
        if (z) {
            plan.synced = false
            plan.lastModifiedTs = System.currentTimeMillis()
            viewModel.upsertBelraRa(plan, true)
        }
        notifyVisitUpdated(viewModel, visit)
    }
}
