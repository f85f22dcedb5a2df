/*
 * Passes an updated visit to the fragment's list adapter. It launches the update in the fragment's
 * view lifecycle scope, so nothing runs once that scope is cancelled. invoke only delegates to
 * onVisitUpdated, so both entry points do the same thing.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

/**
 * Lets the handler be passed wherever a (BelraRaVisit) -> Unit callback is expected.
 */
internal class VisitUpdateHandler(
    private val fragment: BelraRaFragment,
) : (BelraRaVisit) -> Unit {
    override fun invoke(updatedVisit: BelraRaVisit) {
        onVisitUpdated(updatedVisit)
    }

    fun onVisitUpdated(updatedVisit: BelraRaVisit) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.belraRaListAdapter.updateVisit(updatedVisit)
        }
    }
}
