/*
 * Resets a beat plan. Its status becomes pending or not required, and its deleted flag and
 * metadata are cleared. Its visits and their tasks are deleted, then rebuilt from the plan's beat.
 * Each rebuilt visit with a task type gets a new task saved through the task repository, unless
 * the plan is pending. The plan is then marked unsynced and saved.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.AddBelraRaFragment

private class OneDayBelraRaUpdateLambda(
    private val plan: BelraRa,
    private val viewModel: BelraRaViewModel
) {
    suspend operator fun invoke() {
        // The single timestamp b sets lastModifiedTs and is passed to every new task.
        val b = System.currentTimeMillis()
        plan.status = (if (viewModel.isPendingBelraRa()) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status
        plan.deleted = 0
        plan.lastModifiedTs = b
        plan.belraRaMetaData = null
        plan.belraRaMetaDataID = null
        plan.belraRaVisits.forEach { viewModel.deleteTaskForVisit(it) }
        viewModel.belraRaRepository.deleteAllBelraRaVisits(plan.belraRaVisits)
        val beat = plan.beatID?.let { viewModel.beatRepository.getBeatByIdSuspend(it) }
        plan.belraRaVisits = AddBelraRaFragment.Companion.buildVisits(beat, plan)
        plan.belraRaVisits.forEach { visit ->
            val beatType = visit.taskType
            if (beatType == null || beatType.isBlank()) return@forEach
            if (viewModel.isPendingBelraRa()) return@forEach
            val task = viewModel.upsertVisitTask(visit, plan, b)
            visit.taskID = task.taskID
            visit.task = task
            viewModel.taskPhotoFormDataRepository.upsertTask(task, false)
        }
        plan.synced = false
        viewModel.belraRaRepository.saveBelraRaAsync(plan)
    }
}
