/*
 * Shows the user's beats in a searchable list and lets the user edit or delete a beat after checks
 * against the server. onCreateView builds the adapter and an activity-scoped BeatViewModel, wires
 * up search, then collects beatsFlow into the adapter and switches between the list and the empty
 * text. Edit and delete both need a network connection and show a wait dialog that each completion
 * branch later dismisses. Each refreshes the approval setting into allowEditOnBeat, then calls
 * refreshBeat, whose Pair result blocks the action when first is true. Delete also checks
 * syncEntities for linked future beat plans before anything else.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import app.belrara.adapter.BeatListAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import common.DialogUtils
import app.binding.FragmentApprovedBeatBinding
import app.belrara.inject.DeleteBeatDialogFragment
import app.field.FeatureName
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.DeleteBeatListener
import listener.BeatOptionMenuListener
import listener.ItemCountListener
import androidx.navigation.Navigation
import app.schedule.RequestKind
import app.form.UserSession
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import app.util.AppUtils
import app.util.SensephonePreferences
import belrara.viewmodel.BeatViewModel

/**
 * The adapter receives this fragment twice: once as the row menu listener and once as the item
 * count listener.
 */
class ApprovedBeatFragment : Fragment(), BeatOptionMenuListener, ItemCountListener {

    private lateinit var binding: FragmentApprovedBeatBinding
    private lateinit var beatViewModel: BeatViewModel
    private lateinit var beatListAdapter: BeatListAdapter
    /**
     * Holds only the most recent wait dialog, because showProgressDialog replaces it on each call.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Starts from the stored preference. Only a successful, non-null refreshApprovalSettings
     * result overwrites it; after a failed refresh the previous value stays. It picks the delete
     * path and the status written to a deleted beat.
     */
    private var allowEditOnBeat = false

    @Inject
    lateinit var immutableVariables: UserSession

    @Inject
    lateinit var mySharedPreferences: SensephonePreferences

    private fun setUpObservers() {
        // Collection is bound to the view lifecycle, so it ends when the view is destroyed and
        // keeps running while the fragment is paused or stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    beatViewModel.beatsFlow.collect { beats ->
                        // Drop deleted visits from each beat before showing it
                        val newList = ArrayList(beats.map { beat ->
                            beat.visitList = ArrayList(beat.visitList.filter { it.isDeleted == 0 })
                            beat
                        })
                        beatListAdapter.setBeats(newList)
                        // Counts the full list here; after a search, the adapter's count comes
                        // back through onItemCountChanged instead.
                        updateEmptyState(newList.size)
                    }
                }
            }
        }
    }

    private fun showProgressDialog() {
        progressDialog = MaterialAlertDialogBuilder(requireContext()).setView(R.layout.dialog_please_wait).setCancelable(false).create()
        // The isShowing check applies to the dialog just created, so it shows on every call.
        if (progressDialog != null && !progressDialog!!.isShowing) progressDialog!!.show()
    }

    private fun updateEmptyState(itemSize: Int) {
        // A count of zero hides the list and shows the empty text; any other count does the
        // reverse.
        if (itemSize == 0) {
            binding.beatsRecyclerView.visibility = View.GONE
            binding.emptyListText.visibility = View.VISIBLE
        } else {
            binding.beatsRecyclerView.visibility = View.VISIBLE
            binding.emptyListText.visibility = View.GONE
        }
    }

    private fun setUpBeatList() {
        binding.beatsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.beatsRecyclerView.adapter = beatListAdapter
        binding.beatSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Trimming makes a query of only spaces count as empty, which restores the full
                // list.
                val searchQuery: String? = query?.trim()
                if (searchQuery.isNullOrEmpty()) beatListAdapter.showAll() else beatListAdapter.filter(searchQuery)
                return true
            }

            // Typing does nothing; the list is filtered or restored only when a query is
            // submitted.
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })
    }

    private fun setUpAdapterAndViewModel() {
        beatListAdapter = BeatListAdapter(requireActivity(), this, RequestKind.BeatList, this)
        // Scoped to the activity, so the visits set before navigating stay available after this
        // fragment leaves.
        beatViewModel = ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        beatViewModel.beatViewType = RequestKind.BeatList
    }

    /**
     * Checks the network, shows the wait dialog, refreshes the approval setting, then goes on to
     * the server check.
     */
    override fun onEditBeat(selectedBeat: Beat) {
        if (!AppUtils.isNetworkConnected(context)) {
            DialogUtils.showMessage(context, getString(R.string.please_check_your_internet))
        } else {
            showProgressDialog()

            beatViewModel.refreshApprovalSettings().addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    allowEditOnBeat = task.result!!
                }
                // Runs whether or not the settings refresh succeeded.
                checkAndEditBeat(selectedBeat)
            }
        }
    }

    private fun checkAndEditBeat(beat: Beat) {
        // Checks the network again because the settings refresh took time. This branch must
        // dismiss the dialog itself, since no task callback follows.
        if (!AppUtils.isNetworkConnected(context)) {
            progressDialog?.dismiss()
            DialogUtils.showMessage(context, getString(R.string.please_check_your_internet))
        } else {
            // A result with first true means the edit is blocked, and second holds the message to
            // show.
            beatViewModel.refreshBeat(beat, false).addOnCompleteListener { task ->
                progressDialog?.dismiss()
                if (!task.isSuccessful) {
                    DialogUtils.showMessage(context, "Unable to check allow beat edit status with error: ${task.exception?.message}")
                } else if (task.result == null) {
                    DialogUtils.showMessage(context, "Unable to check allow beat edit status with result: null")
                } else {
                    if (task.result!!.first) {
                        DialogUtils.showMessage(context, task.result!!.second, "Error")
                    } else {
                        // The flag and the serialized beat travel in the navigation arguments; the
                        // visit list goes through the shared view model.
                        val bundle = Bundle()
                        bundle.putBoolean("NAVIGATED_FROM_BEAT_LIST", true)
                        bundle.putSerializable("Beat", beat)
                        beatViewModel.setVisits(beat.visitList)
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.nav_host_fragment_content_main
                        ).navigate(R.id.createBeatFragment, bundle)
                    }
                }
            }
        }
    }

    /**
     * Asks syncEntities about a single beat id. A true result means future beat plans are linked
     * to the beat, so the delete is refused.
     */
    override fun onDeleteBeat(selectedBeat: Beat) {
        if (!AppUtils.isNetworkConnected(context)) {
            DialogUtils.showMessage(context, getString(R.string.please_check_your_internet))
        } else {
            showProgressDialog()
            val beatId = listOf(selectedBeat.beatID)
            beatViewModel.syncEntities(beatId, FeatureName.BEAT).addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    progressDialog?.dismiss()
                    DialogUtils.showMessage(context, "Dependency check failed with exception: ${task.exception?.message}")
                } else {
                    task.result?.let { result ->
                        if (result) {
                            progressDialog?.dismiss()
                            DialogUtils.showMessage(context, "The beat cannot be deleted. There are beat plans linked to this beat in future")
                        } else {
                            // Refresh approval settings first, then check and delete beat
                            beatViewModel.refreshApprovalSettings().addOnCompleteListener { approvalTask ->
                                if (approvalTask.isSuccessful && approvalTask.result != null) {
                                    allowEditOnBeat = approvalTask.result!!
                                }
                                // Continues to the server check even when the approval refresh
                                // fails; allowEditOnBeat then keeps its last value.
                                checkAndDeleteBeat(selectedBeat)
                            }
                        }
                    } ?: run {
                        progressDialog?.dismiss()
                        DialogUtils.showMessage(context, "Dependency check failed with result: (null)")
                    }
                }
            }
        }
    }

    private fun checkAndDeleteBeat(beat: Beat) {
        // Passes true where the edit path passes false. A first value of true blocks the delete
        // and shows second as an error.
        beatViewModel.refreshBeat(beat, true).addOnCompleteListener { task ->
            progressDialog?.dismiss()
            if (!task.isSuccessful) {
                DialogUtils.showMessage(context, "Unable to check allow beat edit status with error: ${task.exception?.message}")
            } else if (task.result == null) {
                DialogUtils.showMessage(context, "Unable to check allow beat edit status with result: null")
            } else {
                if (task.result!!.first) {
                    DialogUtils.showMessage(context, task.result!!.second, "Error")
                } else {
                    // When allowEditOnBeat is true, the user must give a reason in a dialog first;
                    // otherwise the beat is marked deleted right away without a comment.
                    if (allowEditOnBeat) {
                        val deleteBeatDialogFragment = DeleteBeatDialogFragment()
                        val bundle = bundleOf("Beat" to beat)
                        deleteBeatDialogFragment.arguments = bundle
                        deleteBeatDialogFragment.setDeleteBeatCallback(object : DeleteBeatListener {
                            override fun onCancel() {
                                deleteBeatDialogFragment.dismiss()
                            }

                            override fun deleteWithReason(deleteReason: String) {
                                beat.visitList.forEach { visit ->
                                    visit.isDeleted = 1
                                    // With allowEditOnBeat true this gives 1 xor 1 = 0, otherwise
                                    // 1 xor 0 = 1, so each visit matches the beat's mainOrStaged
                                    // set below.
                                    visit.mainOrStaged = 1 xor if (allowEditOnBeat) 1 else 0
                                }
                                // The status becomes PENDING when allowEditOnBeat is true and
                                // NOT_REQUIRED otherwise.
                                beat.status = (if (allowEditOnBeat) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status
                                beat.isDeleted = 1
                                beat.comment = deleteReason // from dialog input
                                // Marked as not synced before syncBeat receives the changed beat.
                                beat.synced = false
                                beat.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                beat.createdByEmployeeID = immutableVariables.userId
                                beat.lastModifiedTs = System.currentTimeMillis()
                                // Gets the same Beat instance shown in the list, so the changes
                                // above are visible there too.
                                beatViewModel.syncBeat(beat)
                                deleteBeatDialogFragment.dismiss()
                            }
                        })
                        // Using the child fragment manager keeps the dialog attached to this
                        // fragment.
                        deleteBeatDialogFragment.show(childFragmentManager, "DeleteBeatDialog")
                    } else {
                        // Makes the same changes as the dialog path, minus the comment.
                        beat.visitList.forEach { visit ->
                            visit.isDeleted = 1
                            visit.mainOrStaged = 1 xor if (allowEditOnBeat) 1 else 0
                        }
                        beat.status = (if (allowEditOnBeat) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status
                        beat.isDeleted = 1
                        beat.synced = false
                        beat.mainOrStaged = if (allowEditOnBeat) 0 else 1
                        beat.createdByEmployeeID = immutableVariables.userId
                        beat.lastModifiedTs = System.currentTimeMillis()
                        beatViewModel.syncBeat(beat)
                        // The success message appears right after syncBeat is called; it does not
                        // wait on any completion callback.
                        AppUtils.showMessageDialog(activity, beat.beatName + " deleted successfully", true)
                    }
                }
            }
        }
    }

    /**
     * Injection has to happen before mySharedPreferences is read just below, and before any other
     * use of the injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ApplicationClass).appComponent.inject(this)
        // Last stored setting; refreshed again before each edit or delete
        allowEditOnBeat = mySharedPreferences.getBoolean("aeob", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the setup calls below, because all of them use it.
        binding = FragmentApprovedBeatBinding.inflate(inflater, container, false)

        // The adapter and view model must be created before setUpBeatList attaches the adapter and
        // before setUpObservers collects beatsFlow.
        setUpAdapterAndViewModel()
        setUpBeatList()
        setUpObservers()
        return binding.rootView
    }

    /**
     * This and the lifecycle overrides that follow only call super and log the callback name under
     * the fragment's tag.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i("ApprovedBeatFragment", "onDestroy: ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i("ApprovedBeatFragment", "onDestroyView: ")
    }

    override fun onPause() {
        super.onPause()
        Log.i("ApprovedBeatFragment", "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i("ApprovedBeatFragment", "onResume: ")
    }

    override fun onStart() {
        super.onStart()
        Log.i("ApprovedBeatFragment", "onStart: ")
    }

    override fun onStop() {
        super.onStop()
        Log.i("ApprovedBeatFragment", "onStop: ")
    }

    /**
     * Uses the adapter's reported count, for example after a search, to drive the same empty state
     * as the flow collector.
     */
    override fun onItemCountChanged(itemCount: Int) {
        updateEmptyState(itemCount)
    }

    companion object
}
