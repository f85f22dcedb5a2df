/*
 * Starts the date-range observation first, then three independent collectors in the receiver
 * scope, all cancelled together with that scope.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import app.schedule.SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The beat-plan screen's data: the plans of the chosen dates (with their visits) into the list,
 * the task types' names onto the visit cards, and the refresh spinner while plans are synced.
 */
internal fun CoroutineScope.collectFlows(fragment: BelraRaFragment) {
    fragment.belraRaViewModel.observeDateRange()
    launch {
        // The reload flag is set before every submit, as DateRangeSelectedHandler also does when a
        // new range is picked.
        fragment.belraRaViewModel.beatPlansFlow.collect { plans ->
            fragment.belraRaListAdapter.setReloadPending(true)
            fragment.belraRaListAdapter.submitBeatPlans(plans)
        }
    }
    launch {
        fragment.beatViewModel.clientEntitiesFlow.collect { taskTypes ->
            fragment.belraRaListAdapter.setCustomEntities(taskTypes)
        }
    }
    launch {
        // The spinner shows only for SYNC_IN_PROGRESS; every other state hides it.
        fragment.belraRaViewModel.syncStateFlow.collect { state ->
            fragment.binding.swipeRefresh.isRefreshing = state == SyncState.SYNC_IN_PROGRESS
        }
    }
}
