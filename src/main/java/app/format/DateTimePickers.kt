/*
 * Shows Material date-range and 12-hour time pickers tied to a text view, which stays disabled
 * while a dialog is open and is re-enabled when it closes. showDatePicker turns the caller's
 * local-time pair into UTC day bounds for the first selection and can block days before
 * minValidDate. showTimePicker sends the picked hour and minute to one of three checkers, chosen
 * by which of minTime and maxTime are non-null. A valid time is written into the caller's calendar
 * and passed to onTimeSelect. An out-of-range time sets an error, shows a message dialog, then
 * after 300 ms dismisses the picker and opens a new one with the same arguments, repeating until
 * the time is valid or the user cancels.
 */
package app.format

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import fenbevia.co.`in`.sensephone.R
import app.util.AppUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.Instant
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no state: each call builds its own picker, and every value it changes lives in the
 * calendar, text view or callback passed in.
 */
object DateTimePickers {


    /**
     * Used when both bounds are given. The picked time is checked against minTime first, then
     * maxTime, and accepted only if it lies between them, bounds included.
     */
    private fun checkTimeInRange(
        picker: MaterialTimePicker,
        calendar: Calendar,
        textView: MaterialTextView,
        minTime: Calendar,
        maxTime: Calendar,
        fragmentManager: FragmentManager,
        onTimeSelect: (Long?) -> Unit,
        activity: Activity,
        dialogTitle: String?,
    ) {
        val selectedHour = picker.hour
        val selectedMinute = picker.minute
        // The candidate uses the calendar's date with the picked hour and minute; seconds and
        // milliseconds keep the current clock values from getInstance. The bounds are compared as
        // full timestamps, so a bound on a different day than the calendar moves the result: a
        // minTime from the previous day lets any hour pass.
        val tempSelectedCalendar = Calendar.getInstance()
        tempSelectedCalendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            selectedHour,
            selectedMinute
        )
        if (tempSelectedCalendar.timeInMillis < minTime.timeInMillis) {
            // Converts minTime's hour to 12-hour form: 0 becomes 12, 13 to 23 lose 12, and 1 to 12
            // stay as they are. For example, 00:15 shows as "12:15 AM" and 15:05 as "03:05 PM".
            val hoursAM = minTime.get(Calendar.HOUR_OF_DAY) == 0
            val hoursPM = minTime.get(Calendar.HOUR_OF_DAY) > 12
            val hours12Format =
                if (hoursAM) 12 else if (hoursPM) minTime.get(Calendar.HOUR_OF_DAY) - 12 else minTime.get(
                    Calendar.HOUR_OF_DAY
                )
            val ampm = if (minTime.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            val errorMessage =
                "Time must be after ${String.format(Locale.ENGLISH, "%02d:%02d %s", hours12Format, minTime.get(
                    Calendar.MINUTE), ampm)}"
            textView.error =
                errorMessage
            AppUtils.showMessageDialog(activity, errorMessage, true)
            // After 300 ms the rejected picker is dismissed and a new one opens with the same
            // calendar and bounds, so the user picks again. The dismiss listener set up in
            // showTimePicker clears the text view error whenever a picker closes.
            Handler(Looper.getMainLooper()).postDelayed({
                picker.dismiss()
                showTimePicker(
                    textView,
                    fragmentManager,
                    activity,
                    calendar,
                    dialogTitle,
                    minTime,
                    maxTime,
                    onTimeSelect
                )
            }, 300)
        } else if (tempSelectedCalendar.timeInMillis > maxTime.timeInMillis) {
            // Same 12-hour conversion as for minTime, used here for the upper-bound message.
            val hoursAM = maxTime.get(Calendar.HOUR_OF_DAY) == 0
            val hoursPM = maxTime.get(Calendar.HOUR_OF_DAY) > 12
            val hours12Format =
                if (hoursAM) 12 else if (hoursPM) maxTime.get(Calendar.HOUR_OF_DAY) - 12 else maxTime.get(
                    Calendar.HOUR_OF_DAY
                )
            val ampm = if (maxTime.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            val errorMessage =
                "Time must be before ${String.format(Locale.ENGLISH, "%02d:%02d %s", hours12Format, maxTime.get(
                    Calendar.MINUTE), ampm)}"
            textView.error =
                errorMessage
            AppUtils.showMessageDialog(activity, errorMessage, true)
            Handler(Looper.getMainLooper()).postDelayed({
                picker.dismiss()
                showTimePicker(
                    textView,
                    fragmentManager,
                    activity,
                    calendar,
                    dialogTitle,
                    minTime,
                    maxTime,
                    onTimeSelect
                )
            }, 300)
        } else {
            // Accepted: only hour and minute of the caller's calendar object are changed. Its date
            // and seconds stay as they were, and the caller sees the change in its own calendar.
            textView.isEnabled = true
            textView.error = null
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
            calendar.set(Calendar.MINUTE, selectedMinute)
            val selectedTimeInMillis = calendar.timeInMillis
            onTimeSelect(selectedTimeInMillis)
        }
    }

    /**
     * Checks only the upper bound. minTime is null on this path; it is only passed on so that a
     * reopened picker keeps the same bound settings.
     */
    private fun checkBeforeTime(
        picker: MaterialTimePicker,
        calendar: Calendar,
        textView: MaterialTextView,
        maxTime: Calendar,
        fragmentManager: FragmentManager,
        onTimeSelect: (Long?) -> Unit,
        activity: Activity,
        dialogTitle: String?,
        minTime: Calendar?,
    ) {
        val selectedHour = picker.hour
        val selectedMinute = picker.minute
        val tempSelectedCalendar = Calendar.getInstance()
        tempSelectedCalendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            selectedHour,
            selectedMinute
        )
        // The comparison is strictly greater-than, so a time equal to maxTime to the millisecond
        // is accepted.
        if (tempSelectedCalendar.timeInMillis > maxTime.timeInMillis) {
            val hoursAM = maxTime.get(Calendar.HOUR_OF_DAY) == 0
            val hoursPM = maxTime.get(Calendar.HOUR_OF_DAY) > 12
            val hours12Format =
                if (hoursAM) 12 else if (hoursPM) maxTime.get(Calendar.HOUR_OF_DAY) - 12 else maxTime.get(
                    Calendar.HOUR_OF_DAY
                )
            val ampm = if (maxTime.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            val errorMessage =
                "Time must be before ${String.format(Locale.ENGLISH, "%02d:%02d %s", hours12Format, maxTime.get(
                    Calendar.MINUTE), ampm)}"
            textView.error = errorMessage
            AppUtils.showMessageDialog(activity, errorMessage, true)
            // Reopens with minTime still null, so the next confirm comes back to this same check.
            Handler(Looper.getMainLooper()).postDelayed({
                picker.dismiss()
                showTimePicker(
                    textView,
                    fragmentManager,
                    activity,
                    calendar,
                    dialogTitle,
                    minTime,
                    maxTime,
                    onTimeSelect
                )
            }, 300)
        } else {
            // Same accept path as in checkTimeInRange: the calendar is changed and its timestamp
            // is passed to onTimeSelect.
            textView.isEnabled = true
            textView.error = null
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
            calendar.set(Calendar.MINUTE, selectedMinute)
            val selectedTimeInMillis = calendar.timeInMillis
            onTimeSelect(selectedTimeInMillis)
        }
    }


    /**
     * Checks only the lower bound. maxTime is null on this path and is only passed on for the
     * reopened picker.
     */
    private fun checkAfterTime(
        picker: MaterialTimePicker,
        calendar: Calendar,
        textView: MaterialTextView,
        minTime: Calendar,
        fragmentManager: FragmentManager,
        onTimeSelect: (Long?) -> Unit,
        activity: Activity,
        dialogTitle: String?,
        maxTime: Calendar?,
    ) {
        val selectedHour = picker.hour
        val selectedMinute = picker.minute
        val tempSelectedCalendar = Calendar.getInstance()
        tempSelectedCalendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            selectedHour,
            selectedMinute
        )
        // Strictly less-than, so a time exactly at minTime passes.
        if (tempSelectedCalendar.timeInMillis < minTime.timeInMillis) {
            val hoursAM = minTime.get(Calendar.HOUR_OF_DAY) == 0
            val hoursPM = minTime.get(Calendar.HOUR_OF_DAY) > 12
            val hours12Format =
                if (hoursAM) 12 else if (hoursPM) minTime.get(Calendar.HOUR_OF_DAY) - 12 else minTime.get(
                    Calendar.HOUR_OF_DAY
                )
            val ampm = if (minTime.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            val errorMessage =
                "Time must be after ${String.format(Locale.ENGLISH, "%02d:%02d %s", hours12Format, minTime.get(
                    Calendar.MINUTE), ampm)}"
            textView.error = errorMessage
            AppUtils.showMessageDialog(activity, errorMessage, true)
            // Reopens with the same minTime, so the loop goes on until a valid time is chosen or
            // the picker is cancelled.
            Handler(Looper.getMainLooper()).postDelayed({
                picker.dismiss()
                showTimePicker(
                    textView,
                    fragmentManager,
                    activity,
                    calendar,
                    dialogTitle,
                    minTime,
                    maxTime,
                    onTimeSelect
                )
            }, 300)
        } else {
            textView.isEnabled = true
            textView.error = null
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
            calendar.set(Calendar.MINUTE, selectedMinute)
            val selectedTimeInMillis = calendar.timeInMillis
            onTimeSelect(selectedTimeInMillis)
        }
    }


    /**
     * Blocks every day before the one that contains minValidDate.
     */
    private fun addDateValidator(
        materialBuilder: MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>>,
        minValidDate: Long,
    ) {
        val constraints = CalendarConstraints.Builder()
        // Cuts minValidDate back to 00:00 UTC of its UTC day. For example, 10:30 UTC on a day
        // becomes midnight of that day, so that whole day stays selectable under the forward
        // validator, which allows dates from that point onward.
        val selectionStartDateTime =
            Instant.ofEpochMilli(minValidDate)
                .atZone(ZoneOffset.UTC).toLocalDate()
                .atStartOfDay(ZoneOffset.UTC)
                .toInstant().toEpochMilli()
        val dateValidator = DateValidatorPointForward.from(selectionStartDateTime)
        constraints.setValidator(dateValidator)
        materialBuilder.setCalendarConstraints(constraints.build())
    }


    /**
     * Opens a range picker that starts on the given pair. It calls onDateSelected only when the
     * user confirms.
     */
    @JvmStatic
    fun showDatePicker(
        fragmentManager: FragmentManager,
        activity: FragmentActivity?,
        textView: MaterialTextView,
        datePair: Pair<Long, Long>,
        isStartDateSelected: Boolean = false,
        isRangePicker: Boolean = false,
        minValidDate: Long = 0L,
        onDateSelected: (selectedDatePair: Pair<Long?, Long?>) -> Unit,
    ) {
        // With no activity, it returns before disabling the text view, so the view stays as it
        // was.
        if (activity == null) return
        AppUtils.hideKeyboard(activity)

        textView.isEnabled = false

        // The picker works in UTC-midnight milliseconds, and this value is used for any side of
        // the pair that is 0.
        val todayMillis = MaterialDatePicker.todayInUtcMilliseconds()

        // Normalize selected date as start of day in UTC
        var startDateMillis = todayMillis
        // A first value of 0 means no start date, so the start is left at today.
        if (datePair.first != 0L) {
            // The day is read in the device's time zone and rebuilt at UTC midnight, so the picker
            // highlights the same calendar day the user sees. For example, 00:30 in UTC+5:30 is
            // 19:00 of the previous day in UTC, and the raw value would show the day before.
            val localCalendar = Calendar.getInstance().apply { timeInMillis = datePair.first }
            val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(
                    localCalendar.get(Calendar.YEAR),
                    localCalendar.get(Calendar.MONTH),
                    localCalendar.get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0
                )
                set(Calendar.MILLISECOND, 0)
            }
            startDateMillis = utcCalendar.timeInMillis
        }

        var endDateMillis = todayMillis
        // The end date is normalized the same way but set to 23:59:59.999 UTC, so the range covers
        // the whole last day.
        if (datePair.second != 0L) {
            val localCalendar = Calendar.getInstance().apply { timeInMillis = datePair.second }
            val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(
                    localCalendar.get(Calendar.YEAR),
                    localCalendar.get(Calendar.MONTH),
                    localCalendar.get(Calendar.DAY_OF_MONTH),
                    23,
                    59,
                    59
                )
                set(Calendar.MILLISECOND, 999)
            }
            endDateMillis = utcCalendar.timeInMillis
        }

        val builder = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(
                androidx.core.util.Pair.create(
                    startDateMillis, endDateMillis
                )
            )
            .setTheme(R.style.MyMaterialDatePicker)

        // The validator is only added when isStartDateSelected is true; otherwise minValidDate has
        // no effect.
        if (isStartDateSelected) addDateValidator(builder, minValidDate)

        val picker = builder.build()
        picker.show(fragmentManager, "MATERIAL_DATE_PICKER")

        // The selection is passed on as the picker returns it, in UTC-based milliseconds, and not
        // turned back into local time.
        picker.addOnPositiveButtonClickListener { selection ->
            textView.isEnabled = true
            onDateSelected(Pair(selection.first, selection.second))
        }

        picker.addOnCancelListener {
            textView.isEnabled = true
        }

        picker.addOnNegativeButtonClickListener {
            textView.isEnabled = true
        }

        // The dismiss listener re-enables the view on every way the dialog can close, including
        // ones the cancel and negative listeners do not cover.
        picker.addOnDismissListener {
            textView.isEnabled = true
        }
    }


    /**
     * Each call opens a new picker, including the reopen calls from the checkers. It starts from
     * the calendar's minute and checks the confirmed time against whichever bounds are non-null.
     */
    @JvmStatic
    fun showTimePicker(
        textView: MaterialTextView,
        fragmentManager: FragmentManager,
        activity: Activity,
        calendar: Calendar,
        dialogTitle: String?,
        minTime: Calendar?,
        maxTime: Calendar?,
        onTimeSelect: (Long?) -> Unit,
    ) {
        textView.isEnabled = false
        AppUtils.hideKeyboard(activity)
        // Uses the 12-hour clock face, which matches the AM/PM text in the checkers' error
        // messages.
        val timeSelection = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setMinute(calendar.get(Calendar.MINUTE))
        // The hour is preset from the calendar only when a title is given; without a title the
        // picker opens at the builder's default hour.
        if (dialogTitle != null) {
            timeSelection
                .setTitleText(dialogTitle)
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
        }
        val picker = timeSelection.build()
        picker.show(fragmentManager, "timePicker")
        picker.addOnPositiveButtonClickListener {
            // Chooses the check from which bounds are present: none, lower only, upper only, or
            // both. The final branch is reached only when both are non-null, so the non-null
            // assertions there always hold.
            if (minTime == null && maxTime == null) {
                textView.isEnabled = true
                calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
                calendar.set(Calendar.MINUTE, picker.minute)
                val selectedTimeInMillis = calendar.timeInMillis
                onTimeSelect(selectedTimeInMillis)
            } else if (minTime != null && maxTime == null) {
                checkAfterTime(
                    picker,
                    calendar,
                    textView,
                    minTime,
                    fragmentManager,
                    onTimeSelect,
                    activity,
                    dialogTitle,
                    maxTime
                )
            } else if (minTime == null && maxTime != null) {
                checkBeforeTime(
                    picker,
                    calendar,
                    textView,
                    maxTime,
                    fragmentManager,
                    onTimeSelect,
                    activity,
                    dialogTitle,
                    minTime
                )
            } else
                checkTimeInRange(
                    picker,
                    calendar,
                    textView,
                    minTime!!,
                    maxTime!!,
                    fragmentManager,
                    onTimeSelect,
                    activity,
                    dialogTitle
                )
        }
        // Cancel re-enables the view and clears any range error left by a rejected choice.
        picker.addOnCancelListener {
            textView.isEnabled = true
            textView.error = null
            picker.dismiss()
        }
        // Runs on every close, including a confirm and the dismiss done by a checker before it
        // reopens the picker, so the view is re-enabled and the error cleared each time.
        picker.addOnDismissListener {
            textView.isEnabled = true
            textView.error = null
            picker.dismiss()
        }
    }

}
