package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import app.permission.TaggedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each observer runs in its own child coroutine, so one collector suspending never blocks the
 * others; all are cancelled together with this scope.
 */
private suspend fun CoroutineScope.setupObserversCoroutine(fragment: CreateBeatFragment) {
    launch { pendingVisitsObserver(fragment) }
    launch { secondVisitsObserver(fragment) }
    launch { thirdVisitsObserver(fragment) }
    launch { visitsObserver(fragment) }
    launch {
        // Store each optimization result and apply it to the beat
        fragment.optimizeVisitViewModel.resultFlow.collect { tagged ->
            if (tagged is TaggedValue.ValueOnly) {
                // Null results and tagged values other than ValueOnly are skipped, so the last
                // stored result and visit order stay unchanged.
                tagged.value?.let { result ->
                    fragment.visitOptimizationResult = result
                    fragment.beatViewModel.applyVisitOrder(result)
                }
            }
        }
    }
}
