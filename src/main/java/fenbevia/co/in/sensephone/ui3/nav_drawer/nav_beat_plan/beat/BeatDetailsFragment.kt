/*
 * Reads the Beat from the arguments once in onCreate. onCreateView then wires a vertical list to a
 * BeatDetailsAdapter and starts observing. The visits are sorted by SequenceComparator up front.
 * Each emission of task types from the activity-scoped BeatViewModel passes the names to the
 * adapter and then resubmits the same sorted list. A missing or differently typed "Beat" argument
 * leaves beat null and shows an empty list.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrara.adapter.BeatDetailsAdapter
import app.binding.FragmentBeatDetailsBinding
import belrara.viewmodel.BeatViewModel
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import kotlinx.coroutines.launch

/**
 * The beat a row of the beat list was tapped for (passed under "Beat"): its visits in sequence
 * order, each with its task type's name and its start and end times.
 */
class BeatDetailsFragment : Fragment() {

    private lateinit var binding: FragmentBeatDetailsBinding
    private lateinit var beatViewModel: BeatViewModel
    private lateinit var beatDetailsAdapter: BeatDetailsAdapter

    /**
     * Set only in onCreate and never changed, so every emission lists the same visits.
     */
    private var beat: Beat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or differently typed argument into null instead of
        // throwing.
        beat = arguments?.getSerializable("Beat") as? Beat
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBeatDetailsBinding.inflate(inflater, container, false)
        // Activity-scoped, so the task types come from the same view model instance the other beat
        // screens use.
        beatViewModel = ViewModelProvider(requireActivity())[BeatViewModel::class.java]
        beatDetailsAdapter = BeatDetailsAdapter(requireActivity())
        binding.rvVisits.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvVisits.adapter = beatDetailsAdapter
        observeTaskTypes()
        return binding.root
    }

    private fun observeTaskTypes() {
        // Sorted once, outside the collector, so every emission reuses one list. A null beat or a
        // null visit list gives an empty list.
        val visits = beat?.visitList?.sortedWith(SequenceComparator()) ?: emptyList()
        viewLifecycleOwner.lifecycleScope.launch {
            // The implicit receiver here is the fragment, so CREATED refers to the fragment's own
            // lifecycle. The enclosing view-lifecycle scope still cancels the work when the view
            // is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The stored task types are read once; the visits are listed when their names are
                // known, since setTaskTypes does not rebind rows already shown.
                beatViewModel.clientEntitiesFlow.collect { taskTypes ->
                    beatDetailsAdapter.setTaskTypes(taskTypes)
                    beatDetailsAdapter.setVisits(visits)
                }
            }
        }
    }
}
