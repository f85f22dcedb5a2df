/*
 * Handles the result of a cancel-reason sheet for one visit of a plan. Dismissing only closes the
 * sheet. Confirming stores the reason and the cancelled status on the visit and refreshes the
 * adapter and the stored visit at once. It then, in a coroutine tied to the fragment's view,
 * deletes the visit's task, marks the plan unsynced, upserts the plan and closes the sheet.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.schedule.TaskStatus
import listeners.CancelReasonCallback
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import app.belrara.inject.DismissableSheet

class CancelReasonListener(
    private val visit: BelraRaVisit,
    private val fragment: BelraRaFragment,
    private val plan: BelraRa,
    private val sheet: DismissableSheet,
) : CancelReasonCallback {
    override fun onDismiss() {
        sheet.dismiss()
    }

    override fun onConfirm(reason: String) {
        visit.comment = reason
        visit.status = TaskStatus.CANCELLED.code
        fragment.belraRaListAdapter.updateVisit(visit)
        fragment.belraRaViewModel.updateBelraRaVisitInDb(visit)
        // Because this runs in the view lifecycle scope, it stops if the view is destroyed. The
        // toast and the dismiss come only after the upsert call returns.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Visits are matched by belraRaVisitID. The match is replaced by the edited visit, and
            // its taskID, if present, is deleted. Other entries pass through unchanged.
            val updatedVisits =
                plan.belraRaVisits.map { currentVisit ->
                    if (currentVisit.belraRaVisitID == visit.belraRaVisitID) {
                        visit.taskID?.let { taskId ->
                            fragment.belraRaViewModel.deleteTaskById(taskId)
                        }
                        visit
                    } else {
                        currentVisit
                    }
                }
            plan.belraRaVisits = updatedVisits
            // Only adhoc visits get a fresh lastModifiedTs here. Entries in belraRaVisits keep
            // theirs.
            plan.belraRaAdhocVisits.forEach { currentVisit ->
                currentVisit.lastModifiedTs = System.currentTimeMillis()
            }
            plan.synced = false
            plan.lastModifiedTs = System.currentTimeMillis()
            fragment.belraRaViewModel.upsertBelraRa(
                plan,
                true,
            )
            Toast.makeText(fragment.context, "Visit cancelled successfully", Toast.LENGTH_SHORT).show()
            sheet.dismiss()
        }
    }
}
