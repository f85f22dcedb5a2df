/*
 * Forwards each CustomEntityMetaData list emitted to it, unchanged, to the fragment adapter's
 * setUnassignedTaskTypes; ThirdVisitsObserver connects it to the view model's
 * locationEntitiesFlow.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import kotlinx.coroutines.flow.FlowCollector
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData

class ThirdVisitsCollector(private val fragment: CreateBeatFragment): FlowCollector<List<CustomEntityMetaData>> {

    override suspend fun emit(value: List<CustomEntityMetaData>) {
        submitVisits(value)
    }

    private fun submitVisits(list: List<CustomEntityMetaData>) {
        fragment.beatVisitAdapter.setUnassignedTaskTypes(list)
    }
}
