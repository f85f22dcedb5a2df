/*
 * Collects locationEntitiesFlow into a ThirdVisitsCollector, suspending the calling coroutine
 * while collection continues.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

class ThirdVisitsObserver(private val fragment: CreateBeatFragment) {
    suspend fun observe() {
        fragment.beatViewModel.locationEntitiesFlow.collect(
            ThirdVisitsCollector(fragment)
        )
    }
}
