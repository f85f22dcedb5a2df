/*
 * Soft-deletes every plan the repository returns for the given metadata and id, then saves them
 * all in one call that also syncs. Each plan and its visits get one shared timestamp. When sync is
 * off, the tasks of each plan's visits and the visits themselves are deleted locally first. A null
 * id makes the call do nothing.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus

internal class DeleteThisAndFollowingBeatPlans(
    private val id: String?,
    private val viewModel: BelraRaViewModel,
    private val metaData: BelraRaMetaData
) {
    suspend operator fun invoke() {
        if (id == null) return
        val plans =
            viewModel.getBelraRaRepository()
                .getAllBeatPlansByMetaDataID2(metaData, id)

        val currentTime = System.currentTimeMillis()

        val updatedPlans = mutableListOf<BelraRa>()
        plans.forEach { plan ->
            plan.belraRaVisits.forEach {
                it.lastModifiedTs = currentTime
            }
            plan.belraRaAdhocVisits.forEach {
                it.lastModifiedTs = currentTime
            }




            plan.deleted = 1
            plan.status = if (viewModel.isSyncEnabled()) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status

            plan.belraRaVisits.forEach {
                it.lastModifiedTs = currentTime
            }
            plan.belraRaAdhocVisits.forEach {
                it.lastModifiedTs = currentTime
            }


            // Tasks and visits are deleted here only when sync is off; with sync on they are kept
            // and the plan is just marked pending.
            if (!viewModel.isSyncEnabled()) {
                plan.belraRaVisits.forEach { visit ->
                    viewModel.deleteTaskForVisit(visit)
                }
                viewModel.getBelraRaRepository().deleteAllBelraRaVisits(plan.belraRaVisits)
            }
            plan.lastModifiedTs = currentTime
            plan.synced = false
            updatedPlans.add(plan)
        }
        // Saving happens once after the loop, so an empty result saves an empty list.
        viewModel.getBelraRaRepository().savePlansAndSync(updatedPlans)
    }
}
