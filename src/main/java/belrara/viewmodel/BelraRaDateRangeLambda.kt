/*
 * Subscribes to the repository's beat-plan flow for each date range, which may be null. Before
 * subscribing, it sets dateRangeSource to an empty list so that list starts with nothing from the
 * earlier range.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// ─── flatMapLatest lambda: dateRange → repository flow ───────────────────────

private class BelraRaDateRangeLambda(private val viewModel: BelraRaViewModel) {
    suspend operator fun FlowCollector<List<BelraRa>>.invoke(dateRange: Pair<Long, Long>?) {
        dateRangeSource(viewModel).value = emptyList()
        emitAll(viewModel.belraRaRepository.getAllBeatPlansWithinDateRangeFlow(dateRange))
    }
}
