/*
 * Collects the view model's clientEntitiesFlow into a PendingVisitsCollector, suspending the
 * caller while collection runs.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

class PendingVisitsObserver(private val fragment: CreateBeatFragment) {

    suspend fun observe() {
        fragment.beatViewModel.clientEntitiesFlow.collect(PendingVisitsCollector(fragment))
    }
}
