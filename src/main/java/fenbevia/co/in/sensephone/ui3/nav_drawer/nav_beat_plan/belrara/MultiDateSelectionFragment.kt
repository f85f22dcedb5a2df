/*
 * Lets the user pick several dates in a Compose calendar hosted inside a view-binding layout. It
 * starts from preselected date strings passed in the arguments. Saving publishes the chosen dates
 * and the beat plan id as a "selected_dates_result" fragment result on the activity's fragment
 * manager, and back navigation moves up the activity's nav controller. onCreate parses the
 * arguments before onCreateView seeds the calendar state from them.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.belrara.adapter.MultiDateCalendar
import app.binding.MultiDateSelectionFragmentBinding
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import androidx.navigation.Navigation
import fenbevia.co.`in`.sensephone.R
import theme.AppTheme
import app.ui2.BeatViewUtils

class MultiDateSelectionFragment : Fragment() {

    /**
     * Read once to seed the Compose state; later toggles change only that state, never this field.
     */
    private var selectedDates: Set<LocalDate> = LinkedHashSet()
    private lateinit var binding: MultiDateSelectionFragmentBinding
    /**
     * Returned unchanged in the saved result; null when the argument is absent.
     */
    private var belraRaId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receive preselected dates
        val received = arguments?.getSerializable("selected_dates") as? HashSet<String> ?: HashSet()
        // Each string must match BeatViewUtils.formatter or LocalDate.parse throws; duplicates
        // collapse in the set, and missing arguments leave it empty.
        this.selectedDates = received.map { LocalDate.parse(it, BeatViewUtils.formatter) }.toSet()

        // Receive belraRaId, if any
        belraRaId = arguments?.getString("beat_plan_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiDateSelectionFragmentBinding.inflate(layoutInflater, container, false)

        binding.composeView.setContent {
            AppTheme {
                // remember keeps this state across recompositions, so the field is copied in only
                // on first composition.
                val selectedDates = remember { mutableStateOf(this@MultiDateSelectionFragment.selectedDates) }
                val currentMonth = remember { YearMonth.now() }
                val startMonth = remember { currentMonth }
                // The calendar spans the current month plus three more, while selectable dates run
                // from today (UTC) through 89 days later, a 90-day window counting today.
                val endMonth = remember { currentMonth.plusMonths(3) }
                val minDate = LocalDate.now(ZoneOffset.UTC)
                val maxDate = LocalDate.now(ZoneOffset.UTC).plusDays(89)

                MultiDateCalendar(
                    modifier = Modifier.fillMaxSize(),
                    startMonth = startMonth,
                    endMonth = endMonth,
                    minDate = minDate,
                    maxDate = maxDate,
                    selectedDates = selectedDates.value,
                    onDateToggle = { date ->
                        val updated = mutableSetOf<LocalDate>().apply { addAll(selectedDates.value) }
                        if (selectedDates.value.contains(date)) updated.remove(date) else updated.add(date)
                        selectedDates.value = updated
                    },
                    onSave = { dates ->
                        val bundle = Bundle().apply {
                            // The outgoing set holds LocalDate values, wrapped in a HashSet so it
                            // can be put as Serializable.
                            putSerializable("selected_dates", HashSet(dates))
                            putString("beat_plan_id", belraRaId)
                        }
                        activity?.supportFragmentManager?.setFragmentResult("selected_dates_result", bundle)
                    },

                    onNavigateBack = {
                        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                        navController.navigateUp()
                    },

                    onClear = { selectedDates.value = emptySet() }
                )
            }
        }

        return binding.root
    }

    companion object
}
