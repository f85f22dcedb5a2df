package app.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fenbevia.co.`in`.sensephone.model.DialPhoneModel

/**
 * Lists a client's numbers ("PhoneNumbers") to pick one to call ("CallType"); the picked number
 * goes to the listener.
 */
class PhoneChooserDialog : DialogFragment() {

    enum class CallType(val value: Int) {
        Phone(0),
        WhatsApp(1)
    }

    fun interface OnNumberSelectedListener {
        fun onNumberSelected(number: DialPhoneModel, callType: Int)
    }

    private var listener: OnNumberSelectedListener? = null

    fun setOnNumberSelectedListener(listener: OnNumberSelectedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val numbers = (arguments?.getSerializable("PhoneNumbers") as? List<DialPhoneModel>).orEmpty()
        val callType = arguments?.getInt("CallType") ?: CallType.Phone.value
        val labels = numbers.map { number ->
            listOfNotNull(number.contactName, number.contactNumber).joinToString(": ")
        }.toTypedArray()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle("Select a number")
            .setItems(labels) { dialog, which ->
                listener?.onNumberSelected(numbers[which], callType)
                dialog.dismiss()
            }
            .create()
    }
}
