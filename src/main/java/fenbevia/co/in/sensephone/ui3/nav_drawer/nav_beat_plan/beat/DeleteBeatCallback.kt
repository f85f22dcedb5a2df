/*
 * Acts on the delete-beat dialog: confirming marks the beat and each of its visits as deleted,
 * then passes the beat to the view model's syncBeat; cancelling only closes the dialog.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import app.belrara.inject.DeleteBeatDialogFragment
import listeners.DeleteBeatListener
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus

class DeleteBeatCallback(private val beat: Beat, private val fragment: CreateBeatFragment, private val dialog: DeleteBeatDialogFragment) : DeleteBeatListener {

    override fun deleteWithReason(reason: String) {
        for (visit in beat.visitList) {
            visit.isDeleted = 1
            // With aeobEnabled true, the visits and the beat get mainOrStaged 0 and status
            // PENDING; with it false, they get 1 and NOT_REQUIRED.
            visit.mainOrStaged = if (fragment.aeobEnabled) 0 else 1
        }
        beat.isDeleted = 1
        beat.synced = false
        beat.mainOrStaged = if (fragment.aeobEnabled) 0 else 1
        beat.createdByEmployeeID = fragment.immutableVariables.userId
        beat.status = (if (fragment.aeobEnabled) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status
        fragment.beatViewModel.syncBeat(beat)
    }

    override fun onCancel() {
        dialog.closeDialog()
    }
}
