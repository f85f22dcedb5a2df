/*
 * Loads the stored visit for a task, attaches the task and its beat visit, and passes the visit to
 * onVisit. If the visit's plan is in the view model's current beat-plan list, it then completes
 * the task as a beat or adhoc visit, depending on the visit's type.
 */
package belrara.viewmodel

import app.schedule.VisitType
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

private class BelraRaVisitUpdateLambda(
    private val task: Task,
    private val viewModel: BelraRaViewModel,
    private val onVisit: (BelraRaVisit?) -> Unit
) {
    suspend operator fun invoke() {
        // A task without belraRaVisitID is matched by its taskID instead; either lookup returning
        // null ends the update.
        val visit = (if (task.belraRaVisitID == null) viewModel
            .belraRaRepository.getBelraRaVisitByTaskID(task.taskID)
        else
            viewModel.belraRaRepository.getBelraRaVisitByID(task.belraRaVisitID)) ?: return
        // A visit with no beatVisitID ends the update here, so onVisit is never called for it.
        val beatVisitID = visit.beatVisitID ?: return
        val beatVisit = viewModel.beatRepository.getBeatVisitByIdSuspend(beatVisitID)
        val plan = viewModel.getBeatPlansFlow().value
            .firstOrNull { it.belraRaID == visit.belraRaID }
        visit.task = task
        visit.beatVisit = beatVisit
        onVisit(visit)
        // Other visit types, and plans missing from the current list, still reach onVisit but are
        // not completed.
        if (plan != null) when (VisitType.FACTORY.lookup(visit.visitType)) {
            VisitType.BeatVisit -> {
                viewModel.completeBeatVisitTask(task, visit, plan, false)
            }
            VisitType.AdhocVisit -> viewModel.completeAdhocVisitTask(task, visit, plan, false)
            else -> {}
        }
    }
}
