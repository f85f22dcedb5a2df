/*
 * Sets dashboard item visibility from the current navigation destination id, removes fragments by
 * tag and pairs a button's enabled state with its color. updateBeatVisibility holds no state, so
 * it must run on each destination change.
 */
package app.ui2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import app.binding.NewDashboardMainActivityBinding
import belrara.viewmodel.BeatViewModel
import java.time.format.DateTimeFormatter
import java.util.Locale
import fenbevia.co.`in`.sensephone.R

object BeatViewUtils {

    /**
     * Year-month-day pattern with a fixed English locale, so output ignores the device locale;
     * DateTimeFormatter is immutable, so one shared instance serves all callers.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Updates the visibility of various UI items based on the current fragment.
     */
    @JvmStatic
    fun updateBeatVisibility(
        destinationId: Int,
        beatViewModel: BeatViewModel,
        binding: NewDashboardMainActivityBinding
    ) {
        // Beat navigation destination
        if (destinationId == R.id.beatNavFragment) {
            // Runs on every call with this destination, not only on first arrival.
            beatViewModel.initUnknownStatuses()
            binding.contentMain.content.beatNavItem.visibility = View.VISIBLE
        } else {
            binding.contentMain.content.beatNavItem.visibility = View.GONE
        }

        // Beat plan destination
        if (destinationId == R.id.nav_beat_plan) {
            binding.contentMain.content.belraRaItem.visibility = View.VISIBLE
        } else {
            binding.contentMain.content.belraRaItem.visibility = View.GONE
        }

        // BeatCustomer Fragments
        when (destinationId) {
            // All three add-client destinations show the same item; any other id hides it.
            R.id.addBeatClientFragment,
            R.id.addBeatClientMapFragment,
            R.id.addBeatClientNavFragment -> {
                binding.contentMain.content.addClientItem.visibility = View.VISIBLE
            }
            else -> {
                binding.contentMain.content.addClientItem.visibility = View.GONE
            }
        }

        // If CreateBeatDest Not Active
        if (destinationId != R.id.createBeatFragment) {
            // This method never shows the item, so on createBeatFragment its existing visibility
            // is kept.
            binding.contentMain.content.createBeatItem.visibility = View.GONE
        }

        // If BeatDetailsDest Not Active
        if (destinationId != R.id.beatDetailsFragment) {
            // Same rule: hidden elsewhere, left untouched on beatDetailsFragment.
            binding.contentMain.content.beatDetailsItem.visibility = View.GONE
        }
    }

    /**
     * Finds a fragment by its tag and removes it from the fragment manager.
     */
    fun removeFragmentByTag(tag: String, fragmentManager: FragmentManager) {
        // No fragment with the tag means nothing happens; commit schedules the removal rather than
        // applying it at once.
        fragmentManager.findFragmentByTag(tag)?.let { fragment ->
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Helper to set a button's state (enabled/disabled) and color.
     */
    fun setButtonEnabled(button: MaterialButton, enabled: Boolean, context: Context?) {
        // A null context leaves the button's state and color unchanged.
        context ?: return // Exit if context is null
        if (enabled) {
            button.isEnabled = true
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_marker))
        } else {
            button.isEnabled = false
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_disabled_grey))
        }
    }
}
