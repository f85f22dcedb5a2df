/*
 * Both ends of the selection must be set. If either is null the handler returns before changing
 * the label or the range.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import app.util.DateFormats
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * The date range picked on the beat-plan screen: its plans are loaded and the range is shown
 * ("Today" when it is today alone).
 */
internal class DateRangeSelectedHandler(
    private val fragment: BelraRaFragment,
) : MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: androidx.core.util.Pair<Long, Long>) {
        val start = selection.first ?: return
        val end = selection.second ?: return
        val today = DateFormats.DATE.format(System.currentTimeMillis())
        // The comparison uses formatted DATE strings, so the time of day is ignored. Picking today
        // for both ends shows "Today"; any other range shows RANGE_START - RANGE_END.
        fragment.binding.dateRangeTv.text =
            if (DateFormats.DATE.format(start) == today && DateFormats.DATE.format(end) == today) "Today"
            else "%s - %s".format(DateFormats.RANGE_START.format(start), DateFormats.RANGE_END.format(end))
        // The reload flag is set before the new range reaches the view model.
        fragment.belraRaListAdapter.setReloadPending(true)
        fragment.belraRaViewModel.setDateRange(start, end)
    }
}
