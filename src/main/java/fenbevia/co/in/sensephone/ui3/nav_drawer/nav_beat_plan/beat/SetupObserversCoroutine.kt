/*
 * Starts five concurrent child coroutines in the caller's scope. Four run visit observers built
 * from the fragment, and one collects visit-optimization results. The function returns once they
 * are launched, and the coroutines are cancelled along with the scope.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import app.permission.TaggedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult

internal suspend fun CoroutineScope.setupObserversCoroutine(fragment: CreateBeatFragment) {
    launch { PendingVisitsObserver(fragment).observe() }
    launch { SecondVisitsObserver(fragment).observe() }
    launch { ThirdVisitsObserver(fragment).observe() }
    launch { VisitsObserver(fragment).observe() }
    launch {
        // Store each optimization result and apply it to the beat
        fragment.optimizeVisitViewModel.resultFlow.collect { tagged ->
            if (tagged is TaggedValue.ValueOnly<VisitOptimizationResult>) {
                // Only ValueOnly results with a non-null value reach here. Other variants and null
                // values are skipped, so the previously stored result stays in place.
                tagged.value?.let { result ->
                    fragment.visitOptimizationResult = result
                    fragment.beatViewModel.applyVisitOrder(result)
                }
            }
        }
    }
}
