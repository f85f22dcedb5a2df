/*
 * Reuses the delete dialog's layout as a bottom sheet, retitling it and its button for cancelling
 * a visit. The callback is a plain field set by setOnDismiss. Neither button closes the sheet
 * itself, so whoever receives the callback has to dismiss it.
 */
package app.belrara.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DeleteDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import listeners.CancelReasonCallback

/**
 * The sheet that asks why the visit handed in "BelraRaVisit" is cancelled (skipped). Cancel needs a
 * reason, which goes to the callback; Back tells it the sheet was closed.
 */
class DismissableSheet : BottomSheetDialogFragment() {

    private var callback: CancelReasonCallback? = null

    fun setOnDismiss(callback: CancelReasonCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeleteDialogBinding.inflate(inflater, container, false)
        // A missing visit or visit name leaves the title as "Cancel visit"; a visit named "Morning
        // round" gives "Cancel visit (Morning round)".
        val visit = arguments?.getSerializable("BelraRaVisit") as? BelraRaVisit
        binding.title.text = "Cancel visit" + (visit?.visitName?.let { " ($it)" } ?: "")
        // Only the label changes; the button keeps its delete ID and handler slot.
        binding.btnDelete.text = "Cancel visit"
        binding.btnBack.setOnClickListener { callback?.onDismiss() }
        binding.btnDelete.setOnClickListener {
            // A reason of only spaces trims to empty and is refused.
            val reason = binding.etDeleteReason.text?.toString()?.trim().orEmpty()
            if (reason.isEmpty()) {
                binding.textInputRemark.error = getString(R.string.please_enter_reason)
                return@setOnClickListener
            }
            binding.textInputRemark.error = null
            // The sheet stays open after a confirm.
            callback?.onConfirm(reason)
        }
        return binding.root
    }
}
