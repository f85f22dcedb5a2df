/*
 * Shows a dialog that collects either a new date (RESCHEDULE) or required remarks (HOLD) for a
 * task and hands them to a listener as a pair. onCreateView sets the labels, title and button
 * style for the type, builds the date-set listener, then wires the clicks. The date picker writes
 * into selectedDate, and the finish button validates it and passes it out together with the
 * remarks text. The type and listener live only in constructor fields, so showDialog is the way to
 * open it with both set.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_task.customTask

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.RescheduleDialogBinding
import app.util.DateFormats
import fenbevia.co.`in`.sensephone.R
import java.util.Calendar

class RescheduleDialogFragment(private val dialogType: DialogType?, private val callBack: OnRescheduleListener?) : DialogFragment() {

    /**
     * Used by the system to rebuild the dialog after a recreate; it then has no type or callback,
     * and onCreate closes it.
     */
    constructor() : this(null, null)

    private lateinit var binding: RescheduleDialogBinding

    private lateinit var datePickerListener: DatePickerDialog.OnDateSetListener
    /**
     * Stays null until the date field is tapped, after which the picker fills it; it is passed out
     * as is, so a HOLD result can carry null.
     */
    private var selectedDate: Calendar? = null
    private var result: Pair<Calendar?, String>? = null
    private var remarks = ""

    private fun createCalendar() = Calendar.getInstance()

    private fun setupViews() {
        if (dialogType == DialogType.RESCHEDULE) {
            binding.dateTv.text = buildRequiredLabel(getString(R.string.date))

            binding.titleTv.text = "Task Reschedule"
            binding.finishBtn.setBackgroundColor(ResourcesCompat.getColor(binding.finishBtn.resources, R.color.button_blue, null))
            binding.finishBtn.text = ContextCompat.getString(binding.finishBtn.context, R.string.reschedule)
            binding.finishBtn.setTextColor(ResourcesCompat.getColor(binding.finishBtn.resources, R.color.white, null))
        } else {
            binding.remarksTitle.text = buildRequiredLabel(getString(R.string.remarks))

            binding.titleTv.text = "Task On-hold"
            binding.finishBtn.setBackgroundColor(ResourcesCompat.getColor(binding.finishBtn.resources, R.color.onHoldYellowBtn, null))
            binding.finishBtn.text = "On-hold"
            binding.finishBtn.setTextColor(ResourcesCompat.getColor(binding.finishBtn.resources, R.color.black, null))
        }

        // Reuses the calendar made when the field was tapped, so only year, month and day change
        // and the time of day stays as it was then; the month arrives zero-based, as
        // Calendar.MONTH expects.
        datePickerListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            if (selectedDate == null) {
                selectedDate = createCalendar()
            }
            selectedDate?.let {  calendar ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                selectedDate = calendar
                binding.dateSelectionTv.text = DateFormats.displayDateFormat.format(calendar.time)
            }

        }
    }

    /**
     * Returns true when the required field for the type is missing and marks that field with an
     * error; only the date is checked for RESCHEDULE, and only the remarks for HOLD.
     */
    private fun validateInput(): Boolean {
        return if (dialogType == DialogType.RESCHEDULE) {
            if (selectedDate == null) {
                binding.dateSelectionTv.error = getString(R.string.required)
                true
            } else false
        } else {
            return if (binding.remarksEditText.text.toString().isEmpty()) {
                binding.remarksEditText.error = getString(R.string.required)
                true
            } else false
        }
    }

    /**
     * For the text "Date" the label becomes "Date *", with grey over indices 0 to 4 and red over 4
     * to 6, which covers the space and the star. With no attached context the plain text is
     * returned without the star.
     */
    private fun buildRequiredLabel(text: String): CharSequence {
        if (context == null) return text
        val mainText = "$text *"
        val spannable: Spannable = SpannableString(mainText)

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.grey60)),
            0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)),
            text.length, mainText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun setupListeners() {
        binding.dateSelectionTv.setOnClickListener {
            activity ?: return@setOnClickListener
            // Seeds the picker with the current day when nothing has been picked yet, and
            // otherwise with the earlier choice.
            if (selectedDate == null) {
                selectedDate = createCalendar()
            }
            val dialog = DatePickerDialog(
                requireActivity(),
                datePickerListener,
                selectedDate!!.get(Calendar.YEAR),
                selectedDate!!.get(Calendar.MONTH),
                selectedDate!!.get(Calendar.DAY_OF_MONTH)
            )
            // Past dates cannot be picked
            dialog.datePicker.minDate = System.currentTimeMillis() - 1000
            dialog.show()
        }
        binding.finishBtn.setOnClickListener {
            // A true result means input is missing, so nothing is sent.
            if (validateInput()) return@setOnClickListener

            remarks = binding.remarksEditText.text.toString()
            result = Pair<Calendar?, String>(selectedDate, remarks)
            // Relies on onCreate having dismissed any instance without a callback; this listener
            // itself does not close the dialog.
            callBack!!.onResult(result!!)
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        binding.crossImage.setOnClickListener {
            dismiss()
        }
    }

    enum class DialogType { HOLD, RESCHEDULE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callBack == null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window's default background so only the inflated layout's own drawing shows
        // around the dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = RescheduleDialogBinding.inflate(layoutInflater, container, false)
        setupViews()
        setupListeners()
        return binding.root
    }

    fun interface OnRescheduleListener {
        /**
         * Receives the chosen calendar, or null if no date was picked, and the remarks text, which
         * may be empty for RESCHEDULE.
         */
        fun onResult(result: Pair<Calendar?, String>)
    }

    companion object {
        @JvmStatic
        fun showDialog(dialogType: DialogType, fragmentManager: FragmentManager, callBack: OnRescheduleListener) {
            // The constructor takes the type and callback directly, so they are not kept in
            // arguments; a dialog rebuilt after a recreate has neither and closes itself.
            RescheduleDialogFragment(dialogType, callBack).show(fragmentManager, "RescheduleFragment")
        }
    }
}
