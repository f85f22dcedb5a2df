/*
 * Applies an edited plan's beat to every plan the repository returns for the same metadata from
 * that plan's date, rebuilding their visits. Each returned plan is undeleted and given the edited
 * beat and metadata. Its old visits' tasks and visits are deleted, and new visits are built from
 * the beat. A second pass, only when sync is off, attaches and saves a task for each new visit
 * that has a task type, and then all plans are saved together.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.AddBelraRaFragment

internal class EditThisAndFollowingBeatPlans(
    private val plan: BelraRa,
    private val viewModel: BelraRaViewModel,
    private val metaData: BelraRaMetaData
) {
    suspend operator fun invoke() {

        val currentTime = System.currentTimeMillis()
        // A plan without a date ends the call before anything is changed.
        val categoriesStartingFromThatDate = plan.date?.let { date ->
            viewModel.getBelraRaRepository().getAllBeatPlansByMetaDataID2(metaData, date)
        } ?: return
        // The beat is looked up once and shared by every rebuilt plan; it is null when the plan
        // has no beatID.
        val beat =
            plan.beatID?.let { it1 -> viewModel.getBeatRepository().getBeatByIdSuspend(it1) }

        val updatedBeatPlans: MutableList<BelraRa> = mutableListOf()
        categoriesStartingFromThatDate.forEach { plan ->
            plan.beatID = this@EditThisAndFollowingBeatPlans.plan.beatID
            plan.status = if (viewModel.isSyncEnabled()) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status

            plan.beatID = this@EditThisAndFollowingBeatPlans.plan.beatID
            plan.deleted = 0
            plan.lastModifiedTs = currentTime
            plan.belraRaMetaData = metaData
            plan.belraRaVisits.forEach { visit ->
                viewModel.deleteTaskForVisit(visit)
            }
            viewModel.getBelraRaRepository().deleteAllBelraRaVisits(plan.belraRaVisits)
            plan.belraRaVisits = AddBelraRaFragment.buildVisits(beat, plan)
            plan.synced = false
            updatedBeatPlans.add(plan)
        }

        updatedBeatPlans.forEach { plan ->
            plan.belraRaVisits.forEach { visit ->
                if (!visit.taskType.isNullOrBlank() && !viewModel.isSyncEnabled()) {
                    val task = viewModel.attachTaskToVisit(visit, plan, currentTime)
                    visit.taskID = task.taskID
                    visit.task = task
                    viewModel.getTaskPhotoFormDataRepository().saveTask(task, false)
                }
            }
        }
        viewModel.getBelraRaRepository().savePlansAndSync(updatedBeatPlans)
    }
}
