/*
 * Acts on the user's choice of how far an edit to a plan should reach. Both paths pick a
 * ScheduleScope from multiDay and pass on only its ordinal. Editing just this one opens the
 * fragment's editor directly. Editing this and following selects the plan in the view model and
 * navigates to the add screen, with the plan and scope in a bundle.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import android.os.Bundle
import app.schedule.ScheduleScope
import listeners.BeatPlanChoiceListener
import androidx.navigation.Navigation
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

class ScheduleSelectionListener(
    private val multiDay: Boolean,
    private val fragment: BelraRaFragment,
    private val plan: BelraRa,
) : BeatPlanChoiceListener {
    override fun onThisOnly() {
       // For example, multiDay true gives MultiDay and false gives SingleDay.
       val type =  if (multiDay) ScheduleScope.MultiDay else ScheduleScope.SingleDay
        fragment.openBelraRaEditor(
            belraRa = plan,
            scope = type.ordinal,
        )
    }

    override fun onThisAndFollowing() {
        val type =  if (multiDay) ScheduleScope.MultiDayWholeSchedule else ScheduleScope.AllSchedule

        // The bundle keys "BelraRa" and "BeatPlaneEditType" must match what the destination
        // reads, spelling included.
        val navBundle = Bundle()
        navBundle.putSerializable("BelraRa", plan)
        navBundle.putInt("BeatPlaneEditType", type.ordinal)
        // The plan is selected in the view model before navigating.
        fragment.belraRaViewModel.selectBelraRa(plan)

        val navController = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.addBelraRaFragment, navBundle)
    }
}
