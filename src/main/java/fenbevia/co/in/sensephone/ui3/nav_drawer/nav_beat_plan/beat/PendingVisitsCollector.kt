/*
 * Receives each CustomEntityMetaData list emitted by a flow and passes it unchanged to the
 * fragment adapter's setTaskTypes; PendingVisitsObserver attaches it to clientEntitiesFlow.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import kotlinx.coroutines.flow.FlowCollector
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData

class PendingVisitsCollector(private val fragment: CreateBeatFragment): FlowCollector<List<CustomEntityMetaData>> {

    override suspend fun emit(value: List<CustomEntityMetaData>) {
        submitVisits(value)
    }

    private fun submitVisits(list: List<CustomEntityMetaData>) {
        fragment.beatVisitAdapter.setTaskTypes(list)
    }
}
