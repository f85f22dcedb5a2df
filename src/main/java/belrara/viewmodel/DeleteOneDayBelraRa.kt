/*
 * Soft-deletes a single plan by setting its deleted flag and status and stamping it and its visits
 * with one shared timestamp. With sync enabled the plan is only marked pending and saved.
 * Otherwise the tasks of its visits and the visits themselves are deleted locally before the plan
 * is saved.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus

internal class DeleteOneDayBelraRa(
    private val plan: BelraRa,
    private val viewModel: BelraRaViewModel
) {
    suspend operator fun invoke() {
        // One timestamp is reused so the plan and every visit carry the same modification time.
        val currentTime = System.currentTimeMillis()
        plan.deleted = 1
        plan.status =
            if (viewModel.isSyncEnabled()) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status

        plan.belraRaVisits.forEach {
            it.lastModifiedTs = currentTime
        }
        plan.belraRaAdhocVisits.forEach {
            it.lastModifiedTs = currentTime
        }
        if (viewModel.isSyncEnabled()) {
            plan.lastModifiedTs = currentTime
            plan.synced = false
            viewModel.getBelraRaRepository().savePlan(plan, true)
        } else {
            plan.belraRaVisits.forEach { visit ->
                viewModel.deleteTaskForVisit(visit)
            }
            viewModel.getBelraRaRepository().deleteAllBelraRaVisits(plan.belraRaVisits)
            plan.lastModifiedTs = currentTime
            plan.synced = false
            viewModel.getBelraRaRepository().savePlan(plan, true)
        }
    }
}
