/*
 * Receives each emitted list of visits and updates the fragment's screen from it. Deleted visits
 * are dropped unless the beat itself is deleted. The screen then either shows the empty view or
 * enables saving and sends the list, sorted by sequence, to the adapter.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import app.ui2.BeatViewUtils

class VisitListUpdater(private val fragment: CreateBeatFragment) : FlowCollector<List<Visit>> {

    override suspend fun emit(value: List<Visit>) {
        val beat = fragment.beat
        // A deleted beat shows all its visits; otherwise deleted visits are hidden.
        val visitList = if (beat != null && beat.isDeleted == 1) value else value.filter { it.isDeleted==0 }
        with(fragment.binding) {
            // An empty result disables btnSave, for example when a beat that is not deleted has
            // three visits that all have isDeleted 1.
            if (visitList.isEmpty()) {
                BeatViewUtils.setButtonEnabled(btnSave, false, fragment.requireContext())
                rvVisits.visibility = View.GONE
                clEmptyView.visibility = View.VISIBLE
            } else {
                BeatViewUtils.setButtonEnabled(btnSave, true, fragment.requireContext())
                rvVisits.visibility = View.VISIBLE
                clEmptyView.visibility = View.GONE
                val sortedList = visitList.sortedWith(SequenceComparator())
                fragment.beatVisitAdapter.updateVisits(sortedList)
            }
        }
    }
}
