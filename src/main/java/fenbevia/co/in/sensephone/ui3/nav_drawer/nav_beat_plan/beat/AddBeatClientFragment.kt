/*
 * A screen where the user picks clients for a beat. Each pick adds or removes a visit in a
 * BeatViewModel shared across the activity, and the screen works the same way whether it is
 * creating a beat or editing one. Two collectors drive the UI. The visits collector updates the
 * continue button and the adapter's selection. The filter collector switches the client list
 * between all clients and filtered clients. Search text goes to the view model, and the filter
 * bottom sheet is hosted in the child fragment manager under one tag. A back press closes the
 * sheet first; otherwise it undoes the visit changes and navigates up.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrara.adapter.ClientAdapter
import app.binding.AddBeatClientFragmentBinding
import app.ui2.BeatViewUtils
import app.util.AppUtils
import listener.ClientSelectionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.DialogUtils
import belrara.viewmodel.BeatViewModel
import belrara.viewmodel.ClientFilterViewModel
import belrara.viewmodel.ClientViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import ui.clientfilter.ClientFilterBottomSheetFragment
import listener.BeatSheetListener

class AddBeatClientFragment : Fragment(), BeatSheetListener {

    private var beat: Beat? = null
    /**
     * Set only in onCreate. It becomes true only when the "Beat" argument exists and casts to
     * Beat.
     */
    private var isEditMode: Boolean = false// true = edit existing beat, false = create new
    private lateinit var binding: AddBeatClientFragmentBinding
    private lateinit var clientSelectedCallback: ClientSelectionListener
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    private lateinit var clientFilterViewModel: ClientFilterViewModel
    private lateinit var clientViewModel: ClientViewModel
    private lateinit var beatViewModel: BeatViewModel

    private lateinit var beatClientListRVAdapter: ClientAdapter

    companion object {
        fun newInstance(bundle: Bundle?): AddBeatClientFragment {
            val fragment = AddBeatClientFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Determine if we're editing or creating
        arguments?.getSerializable("Beat")?.let {
            // A safe cast, so a "Beat" argument of another type gives null and leaves isEditMode
            // false.
            val beat = (it as? Beat)
            this.beat = beat
            // If beat is provided, we're editing; otherwise creating
            isEditMode = beat != null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddBeatClientFragmentBinding.inflate(inflater)

        // setupViews must run first. The observers, back handler and listeners read the lateinit
        // view models, adapter and bottomSheetBehaviour that it assigns, and would throw if it had
        // not run.
        setupViews()
        setupObservers()
        setupBackPressHandler()
        setupFragmentResultListener()
        return binding.root
    }

    private fun setupObservers() {
        // Collect visits and client list flows
        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, the collectors stay active for the whole view lifecycle and are
            // cancelled when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Observe visits
                launch {
                    beatViewModel.visitsFlow.collect { visits ->
                        val activeVisits = visits.filter { it.clientID != null && it.isDeleted == 0 }
                        val hasClients = activeVisits.isNotEmpty()
                        binding.continueButton.text =
                            if (hasClients) getString(R.string.continue_with_num, activeVisits.size.toString()) else "Continue"
                        updateContinueButton(activeVisits)
                        // Keeps the adapter's selection state in step with the visits each time
                        // they change.
                        beatClientListRVAdapter.syncWithVisits(activeVisits)
                    }
                }

                // Observe filtered clients
                launch {
                    // transformLatest cancels the previous inner emitAll whenever the filter set
                    // changes. This way only the source for the current filters feeds the list:
                    // filtered clients when any filter is set, otherwise the view model's full
                    // client flow.
                    clientFilterViewModel.filtersFlow
                        .transformLatest { filters ->
                            if(filters.isEmpty()){
                                binding.filterLayout.tvBadge.visibility = View.GONE
                            } else{
                                binding.filterLayout.tvBadge.visibility = View.VISIBLE
                            }
                            // The badge shows the filter count and is hidden when the count is 0.
                            binding.filterLayout.tvBadge.text = String.format("%d", filters.size)
                            if (filters.isNotEmpty()) {
                                emitAll(clientFilterViewModel.filteredClientsFlow.map { it.values.toList() })
                            } else {
                                emitAll(beatViewModel.getClientsFlow())
                            }

                        }
                        .collect { list ->
                            // Get visits and filter them
                            val visits = beatViewModel.visitsFlow.value
                            // Reads the current visits value as a snapshot instead of collecting
                            // it. This pairs each client list with the latest visits, so selection
                            // marks stay correct after the source switches.
                            val activeVisits = visits.filter { it.clientID != null && it.isDeleted == 0 }
                            updateContinueButton(activeVisits)
                            beatClientListRVAdapter.setClientsWithVisits(list, activeVisits)
                            // An empty list with no filters is treated as still loading, so the
                            // spinner stays. An empty result under active filters hides the
                            // spinner and shows the empty list.
                            when {
                                list.isEmpty() && clientFilterViewModel.filtersFlow.value.isNotEmpty() -> {
                                    setLoading(false)
                                }
                                list.isNotEmpty() -> {
                                    setLoading(false)
                                }
                                else -> {
                                    // Still loading if both are empty
                                }
                            }

                        }
                }
            }
        }
    }

    /**
     * Switches between the progress bar with loading text and the client list. setupViews starts
     * it in the loading state.
     */
    private fun setLoading(isLoad: Boolean) {
        if (isLoad) {
            binding.progressBar.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE
            binding.clientsList.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.loadingText.visibility = View.GONE
            binding.clientsList.visibility = View.VISIBLE
        }
    }

    private fun addClickListeners(binding: AddBeatClientFragmentBinding) {
        // Uses replace with a fixed tag, so repeated taps swap out the sheet content instead of
        // stacking it. Registering this fragment as the sheet listener routes the sheet's expand
        // and collapse callbacks to onSheetExpanded and onSheetCollapsed.
        binding.filterLayout.root.setOnClickListener {
            val bundle = Bundle()
            val filterSheet = ClientFilterBottomSheetFragment.newInstance(bundle)
            filterSheet.setBottomSheetListener(this)

            childFragmentManager.commit {
                setReorderingAllowed(true)
                replace(
                    R.id.client_filter_bottom_sheet,
                    filterSheet,
                    "ClientFilterBottomSheet"
                )
            }
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.continueButton.setOnClickListener {
            // The count comes from the adapter's selected clients, not from the visits. The same
            // size is used in the message and in the result.
            val clients = beatClientListRVAdapter.getSelectedClients().values.toList()

            if (clients.isEmpty()) {
                DialogUtils.showToast(
                    requireContext(),
                    "Please Select one or more clients to continue"
                )
            } else {
                AppUtils.showMessageDialog(
                    requireActivity(),
                    "${clients.size} clients selected successfully",
                    true
                )
                // Return the number of added visits via the Fragment Result API
                activity?.supportFragmentManager?.setFragmentResult(
                    "AddLocationVisitsResult",
                    bundleOf("numAddedVisits" to clients.size)
                )
                // The result is set on the activity's fragment manager before navigating up. A
                // listener on the previous destination gets numAddedVisits once that destination
                // is started again.
                Navigation.findNavController(
                    requireActivity(),
                    R.id.nav_host_fragment_content_main
                ).navigateUp()
            }
        }

        binding.clientSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit passes the raw query without trimming. onQueryTextChange trims it.
                beatViewModel.setSearchQuery(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    val query = newText.trim().toString()

                    beatViewModel.setSearchQuery(query)
                    // Non-blank text filters the adapter's current clients through the view model.
                    // The callback updates the adapter in the view lifecycle scope. Blank text
                    // calls applySelection instead, and null text only clears the stored query.
                    if (!query.isBlank()) {
                        beatViewModel.searchClients(query, beatClientListRVAdapter.getClients()){ filteredList ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                beatClientListRVAdapter.updateClients(filteredList)
                            }
                        }
                    } else {
                        beatClientListRVAdapter.applySelection()
                    }
                } else {
                    beatViewModel.setSearchQuery("")
                }
                return true
            }
        })

    }

    private fun setupViews() {
        setLoading(true)

        // Scoping to requireActivity means every fragment of this activity that asks for these
        // classes gets the same instances. That is how visits and filters are shared beyond this
        // screen.
        clientViewModel = ViewModelProvider(requireActivity()).get(
            ClientViewModel::class.java
        )
        beatViewModel = ViewModelProvider(requireActivity()).get(
            BeatViewModel::class.java
        )
        clientFilterViewModel = ViewModelProvider(requireActivity()).get(
            ClientFilterViewModel::class.java
        )

        clientSelectedCallback = object : ClientSelectionListener {
            override fun onClientDeselected(client: Client) {
                // In edit mode the client's visits are marked deleted rather than removed. The
                // isDeleted == 0 filter in setupObservers then drops them from the active count.
                if (isEditMode) {
                    beatViewModel.markClientVisitsDeleted(client)
                } else {
                    beatViewModel.removeClientVisits(client)
                }
            }

            override fun onClientSelected(client: Client) {
                // The edit-mode flag is passed along so the view model can treat the new visit as
                // part of an existing beat.
                beatViewModel.addClientVisit(client, isEditMode)
            }
        }

        beatClientListRVAdapter = ClientAdapter(requireContext(), clientSelectedCallback)

        //Set up the bottom sheet behaviour
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.clientFilterSheet)
        // Hideable with isFitToContents false lets the sheet use the half-expanded state as well
        // as hidden. Leaving skipCollapsed false keeps the collapsed state in use.
        bottomSheetBehaviour.isHideable = true
        bottomSheetBehaviour.isFitToContents = false
        bottomSheetBehaviour.setSkipCollapsed(false)

        binding.clientsList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )

        binding.clientsList.adapter = beatClientListRVAdapter

        addClickListeners(binding)
    }

    private fun setupBackPressHandler() {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. It starts enabled and intercepts every back press on this screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (bottomSheetBehaviour.state) {
                        // While the sheet is moving, a back press clears the filters, collapses
                        // the sheet and removes its fragment, and the screen stays open.
                        BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                            clientFilterViewModel.clearFilters()
                            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                            BeatViewUtils.removeFragmentByTag(
                                "ClientFilterBottomSheet",
                                childFragmentManager
                            )
                        }

                        // An open sheet is closed the same way: filters cleared, sheet collapsed,
                        // fragment removed.
                        BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            clientFilterViewModel.clearFilters()
                            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                            BeatViewUtils.removeFragmentByTag(
                                "ClientFilterBottomSheet",
                                childFragmentManager
                            )
                        }

                        // With the sheet closed, a back press discards the selections. In edit
                        // mode the visits are reset to the beat's own visitList, or to an empty
                        // list if beat is null. In create mode, visits without a client are
                        // removed. Filters and the search query are cleared before leaving.
                        BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                            if (isEditMode) {
                                // Restore the beat's original visits
                                beatViewModel.setVisits(beat?.visitList ?: emptyList())
                            } else {
                                beatViewModel.removeVisitsWithoutClient()
                            }
                            clientFilterViewModel.clearFilters()
                            beatViewModel.setSearchQuery("")

                            // Leave this screen; later presses pass to the next handler.
                            isEnabled = false
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.nav_host_fragment_content_main
                            ).navigateUp()
                        }

                        else -> {
                        }

                    }
                }
            }
        )
    }

    //enable the continue button if any visit is not deleted
    private fun updateContinueButton(visits: List<Visit>) {
        // The callers already pass only visits with isDeleted == 0, so for them this is the same
        // as "list not empty".
        val enabled = visits.isNotEmpty() && visits.any { it.isDeleted != 1 }
        BeatViewUtils.setButtonEnabled(binding.continueButton, enabled, context)
    }

    private fun setupFragmentResultListener() {
        // When the sheet fragment sets a result under "ClientFilterBottomSheet", the sheet
        // collapses and is removed. Unlike onSheetCollapsed, this keeps the chosen filters, so the
        // filtered list stays in effect.
        childFragmentManager.setFragmentResultListener(
            "ClientFilterBottomSheet",
            viewLifecycleOwner
        ) { _, _ ->
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            BeatViewUtils.removeFragmentByTag(
                "ClientFilterBottomSheet",
                childFragmentManager
            )
        }
    }

    /**
     * Required by BeatSheetListener; visibility changes need no action here.
     */
    override fun onSheetVisibilityChanged(isVisible: Boolean) {
        /*no-op*/
    }

    override fun onSheetExpanded() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // Turns off hiding while expanded. setupViews turned it on, and no code shown here turns
        // it back on.
        bottomSheetBehaviour.isHideable = false
        bottomSheetBehaviour.setSkipCollapsed(false)
    }

    /**
     * Clearing the filters empties filtersFlow. The collector in setupObservers then hides the
     * badge and switches the list back to all clients.
     */
    override fun onSheetCollapsed() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        BeatViewUtils.removeFragmentByTag(
            "ClientFilterBottomSheet",
            childFragmentManager
        )

        clientFilterViewModel.clearFilters()
    }
}
