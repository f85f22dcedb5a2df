/*
 * Builds its view from DeleteDialogBinding and reads the beat from the arguments only to title the
 * dialog. The listener is a plain field set through setDeleteBeatCallback, so a recreated fragment
 * starts without one; until it is set, Delete still checks the reason and closes the dialog, and
 * Back does nothing.
 */
package app.belrara.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DeleteDialogBinding
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import listeners.DeleteBeatListener

/**
 * Asks why the beat handed in the "Beat" argument is deleted. Delete needs a reason; the reason goes
 * to the listener and the dialog closes. Back tells the listener the user cancelled.
 */
class DeleteBeatDialogFragment : DialogFragment() {

    private var deleteBeatListener: DeleteBeatListener? = null

    fun setDeleteBeatCallback(listener: DeleteBeatListener) {
        deleteBeatListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeleteDialogBinding.inflate(inflater, container, false)
        // A missing argument, or one of another type, gives null and the generic title.
        val beat = arguments?.getSerializable("Beat") as? Beat
        binding.title.text = if (beat != null) "Delete ${beat.beatName}?" else "Delete beat?"
        // Back only tells the listener; the dialog does not close itself here.
        binding.btnBack.setOnClickListener { deleteBeatListener?.onCancel() }
        binding.btnDelete.setOnClickListener {
            // Trimming makes a reason of only spaces count as empty.
            val reason = binding.etDeleteReason.text?.toString()?.trim().orEmpty()
            if (reason.isEmpty()) {
                // The error shows under the field and the dialog stays open.
                binding.textInputRemark.error = getString(R.string.please_enter_reason)
                return@setOnClickListener
            }
            // Clears the error left by an earlier empty attempt.
            binding.textInputRemark.error = null
            deleteBeatListener?.deleteWithReason(reason)
            closeDialog()
        }
        return binding.root
    }

    fun closeDialog() {
        // The isAdded check skips a fragment that is already gone, and the state-loss variant
        // still dismisses after the activity has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }
}
