/*
 * Builds its view from the fragment arguments that newInstance stores, so the values and title
 * come back when the fragment is recreated. The listener is a plain field and is not restored. The
 * close button only reports "closed"; closing the dialog is left to dismissDialog.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.ChipGroupDialogLayoutBinding
import com.google.android.material.chip.Chip
import listener.ChipGroupDialogListener

/**
 * A dialog listing values (the dates of a multi-day beat plan) as chips under a title; the close
 * button tells the listener the dialog was dismissed.
 */
class ChipGroupDialogFragment : DialogFragment() {

    private var dialogListener: ChipGroupDialogListener? = null

    fun setDialogListener(listener: ChipGroupDialogListener) {
        dialogListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ChipGroupDialogLayoutBinding.inflate(inflater, container, false)
        // Missing arguments yield an empty list and title, which shows the empty-list text and no
        // chips.
        val values = arguments?.getStringArrayList(ARG_VALUES).orEmpty()
        binding.title.text = arguments?.getString(ARG_TITLE).orEmpty()
        binding.tvListEmpty.visibility = if (values.isEmpty()) View.VISIBLE else View.GONE
        values.forEach { value ->
            binding.datesChipGroup.addView(Chip(requireContext()).apply { text = value })
        }
        binding.ivClose.setOnClickListener { dialogListener?.onDismissed("closed") }
        return binding.root
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside touch cancels the dialog, and the listener hears "cancelled"
        // after the framework has handled the cancel.
        dialogListener?.onDismissed("cancelled")
    }

    fun dismissDialog() {
        // Does nothing for a fragment that is not attached. Allowing state loss lets the dismissal
        // run even after the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_VALUES = "values"
        private const val ARG_TITLE = "title"

        fun newInstance(values: List<String>, title: String): ChipGroupDialogFragment =
            ChipGroupDialogFragment().apply {
                // The list is copied into an ArrayList because a Bundle stores string lists only
                // as ArrayList.
                arguments = bundleOf(ARG_VALUES to ArrayList(values), ARG_TITLE to title)
            }
    }
}
