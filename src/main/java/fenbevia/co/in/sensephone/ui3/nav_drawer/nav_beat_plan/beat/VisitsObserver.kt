/*
 * Collects visitsFlow with collectLatest, so a newer list cancels any unfinished VisitListUpdater
 * run for the older one.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import kotlinx.coroutines.flow.collectLatest

class VisitsObserver(private val fragment: CreateBeatFragment) {

    suspend fun observe() {
        fragment.beatViewModel.visitsFlow.collectLatest { VisitListUpdater(fragment).emit(it) }
    }
}
