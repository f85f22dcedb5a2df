/*
 * Links a regular visit to its task by copying the task ID, custom entity ID, status code and task
 * object. It then puts the visit back into the plan's visit list. When z is true, the plan is
 * marked unsynced, timestamped and upserted.
 */
package belrara.viewmodel

import app.sync.BelraRaRepository
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

private class BelraRaVisitSaveLambda(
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
        // Replaces the matching visit by belraRaVisitID; an unmatched ID leaves belraRaVisits
        // unchanged.
        plan.belraRaVisits = plan.belraRaVisits.map { v -> if (v.belraRaVisitID == visit.belraRaVisitID) visit else v }
        if (z) {
            plan.synced = false
            plan.lastModifiedTs = System.currentTimeMillis()
            viewModel.upsertBelraRa(plan, true)
        }
        // Listeners are told about the visit even when z is false and the plan was not saved.
        notifyVisitUpdated(viewModel, visit)
    }
}
