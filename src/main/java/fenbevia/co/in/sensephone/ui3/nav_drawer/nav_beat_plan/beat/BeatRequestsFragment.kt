/*
 * Shows the list of beat requests, filters it from a search box, and runs the edit and delete
 * actions that the list adapter calls back into. onCreate injects the session and preferences and
 * reads the starting edit flag. onCreateView builds the adapter, takes the activity-scoped view
 * model and then starts collecting its beat-request flow, so the adapter and view model must exist
 * before the observer is started. Edit and delete each check the network and refresh the approval
 * settings before refreshing the chosen beat. The refreshed result decides whether to navigate to
 * the create screen, confirm a permanent delete, ask for a reason, or mark the beat deleted and
 * sync it. allowEditOnBeat and progressDialog are shared across these asynchronous callbacks.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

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
import androidx.recyclerview.widget.RecyclerView
import listener.BeatOptionMenuListener
import listener.ItemCountListener
import listeners.DeleteBeatListener
import app.binding.BeatRequestsBinding
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.schedule.RequestKind
import app.form.UserSession
import app.util.SensephonePreferences
import app.util.AppUtils
import app.belrara.adapter.BeatListAdapter
import app.belrara.inject.DeleteBeatDialogFragment
import common.DialogUtils
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import belrara.viewmodel.BeatViewModel

/**
 * Acts as the adapter's option-menu listener (edit and delete) and as its item-count listener, so
 * filtering can toggle the empty view.
 */
class BeatRequestsFragment : Fragment(), BeatOptionMenuListener, ItemCountListener {


    private lateinit var binding: BeatRequestsBinding
    private lateinit var beatViewModel: BeatViewModel
    private lateinit var beatRequestAdapter: BeatListAdapter
    /**
     * Filled by the injection call in onCreate; its userId is written as the creator on every beat
     * this screen deletes.
     */
    lateinit var immutableVariables: UserSession
    /**
     * Injected in onCreate; read once for the starting value of allowEditOnBeat.
     */
    lateinit var mySharedPreferences: SensephonePreferences
    /**
     * Replaced by a new dialog on every showProgressDialog call, so dismiss only reaches the most
     * recently created one.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Starts from preferences and is overwritten whenever refreshApprovalSettings succeeds with a
     * non-null result. It decides mainOrStaged (true gives 0, false gives 1), the status written
     * on delete (PENDING or NOT_REQUIRED), and whether a delete reason is asked for.
     */
    private var allowEditOnBeat: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ApplicationClass).appComponent.inject(this)
        // Injection must run first, because mySharedPreferences is lateinit and reading it earlier
        // throws.
        allowEditOnBeat = mySharedPreferences.getBoolean("aeob", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =  BeatRequestsBinding.inflate(inflater , container , false )

        // Order matters: setupObservers reads beatViewModel and beatRequestAdapter, which
        // setupAdapterAndSearch assigns.
        setupAdapterAndSearch()
        setupObservers()

        return binding.root
    }

    companion object

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view is destroyed and
            // restarts with a new view.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    beatViewModel.beatRequestsFlow.collect { beats ->

                        // Drop deleted visits from every beat that is not itself deleted
                        val tempBeatList: MutableList<Beat> = ArrayList()
                        // Deleted beats are still passed to the adapter unchanged; only
                        // non-deleted beats lose their deleted visits. For example, a live beat
                        // with three visits, one marked deleted, keeps two visits.
                        for (beat in beats) {
                            if (beat.isDeleted == 0) {
                                val tempVisitList: MutableList<Visit> = ArrayList()
                                for (visit in beat.visitList) {
                                    if (visit.isDeleted == 0)
                                        tempVisitList.add(visit)
                                }
                                // This replaces the list on the emitted Beat object itself, not on
                                // a copy.
                                beat.visitList = ArrayList(tempVisitList)
                            }
                            tempBeatList.add(beat)
                        }

                        beatRequestAdapter.setBeats(tempBeatList)
                        // Uses the unfiltered count; onItemCountChanged reports counts after
                        // search filtering.
                        setEmptyViewVisible(tempBeatList.size)
                    }
                }
            }
        }
    }

    private fun showProgressDialog() {
        // Not cancelable, so the user cannot dismiss it; a completion handler must close it.
        progressDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.dialog_please_wait)
            .setCancelable(false)
            .create()

        progressDialog?.let {
            if (!it.isShowing)
                it.show()
        }

    }

    private fun requestBeatEditStatus(selectedBeat: Beat) {

        // The Task result is read as a triple. If first is true, second is the error text;
        // otherwise the beat may be edited. This flow passes false, and the delete flow passes
        // true.
        beatViewModel.refreshBeat(selectedBeat,false).addOnCompleteListener { task ->
            run {
                progressDialog?.dismiss()
                // The checks run in order: task failure, then null result, then reported error.
                // Only if all three pass does navigation happen.
                if (task.isSuccessful == false) {
                    DialogUtils.showMessage(context, "Unable to check allow beat edit status with error: ${task.exception?.message}")
                }
                else if (task.result == null) {
                    DialogUtils.showMessage(context, "Unable to check allow beat edit status with result: null")
                }
                else if (task.result?.first == true) {
                    DialogUtils.showAlert(context, task.result?.second, "Error")
                }
                else {
                    // The destination receives a true flag under NAVIGATED_FROM_BEAT_REQUEST and
                    // the beat under "Beat", so Beat must be Serializable.
                    val args = Bundle()
                    args.putBoolean("NAVIGATED_FROM_BEAT_REQUEST", true)
                    args.putSerializable("Beat", selectedBeat)

                    // The visits are stored in the activity-scoped view model before navigating,
                    // so they stay available after this fragment leaves the screen.
                    beatViewModel.setVisits(selectedBeat.visitList)
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                        .navigate( R.id.createBeatFragment, args)

                }
            }
        }
    }

    /**
     * Connectivity is checked a second time after the approval refresh. If it is now offline, the
     * dialog opened in requestForEditBeat is dismissed here, because requestBeatEditStatus never
     * runs.
     */
    private fun editBeatIfOnline(selectedBeat: Beat) {
        if (!AppUtils.isNetworkConnected(context)) {
            progressDialog?.dismiss()
            DialogUtils.showMessage(context, getString(R.string.please_check_your_internet))
        } else {
            requestBeatEditStatus(selectedBeat)
        }
    }

    /**
     * Called from both the flow observer and the adapter's count callback.
     */
    private fun setEmptyViewVisible(listSize: Int) {
        if (listSize == 0) {
            binding.rvBeats.visibility = View.GONE
            binding.tvListEmpty.visibility = View.VISIBLE
        } else {
            binding.rvBeats.visibility = View.VISIBLE
            binding.tvListEmpty.visibility = View.GONE
        }
    }

    private fun setupAdapterAndSearch() {
        beatRequestAdapter = BeatListAdapter(
            requireActivity(),
            this,
            RequestKind.BeatRequest,
            this
        )
        // Scoped to the activity, so other fragments in the same activity share this instance and
        // its visits.
        beatViewModel =  ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        beatViewModel.beatViewType = RequestKind.BeatRequest
        binding.rvBeats.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvBeats.adapter = beatRequestAdapter

        binding.searchViewBeatRequest.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                val searchKey = newText?.trim()
                // Trimming makes a whitespace-only query such as "  " count as empty, which
                // restores the full list.
                if (searchKey.isNullOrEmpty()) {
                    beatRequestAdapter.showAll()
                } else {
                    beatRequestAdapter.filter(searchKey)
                }
                return true
            }

            // Filtering already happens on every text change, so submit only consumes the event.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        })
    }

    /**
     * Edit flow: check network, show the wait dialog, refresh approval settings, re-check the
     * network, then refresh the beat and navigate.
     */
    private fun requestForEditBeat(selectedBeat: Beat) {
        if (!AppUtils.isNetworkConnected(context)) {
            DialogUtils.showMessage(context, getString(R.string.please_check_your_internet))
        } else {
            showProgressDialog()

            beatViewModel.refreshApprovalSettings().addOnCompleteListener { t ->
                if (t.isSuccessful && t.result != null) {
                    // If the refresh fails or returns null, the previous value is kept.
                    allowEditOnBeat = t.result as Boolean
                }

                // The progress dialog shown above is dismissed in requestBeatEditStatus once the
                // edit check completes, or in editBeatIfOnline when the network is unavailable.
                editBeatIfOnline(selectedBeat)
            }
        }
    }


    override fun onEditBeat(selectedBeat: Beat) {
        requestForEditBeat(selectedBeat)
    }

    /**
     * Delete flow: check network, refresh approval settings, show the wait dialog, refresh the
     * beat with true, then choose between permanent delete, delete with a reason, or direct
     * delete.
     */
    override fun onDeleteBeat(selectedBeat: Beat) {
        if (!AppUtils.isNetworkConnected(context)) {
            DialogUtils.showMessage(context, getString(R.string.please_check_your_internet))
        } else {
            beatViewModel.refreshApprovalSettings().addOnCompleteListener { t ->
                if (t.isSuccessful && t.result != null) {
                    allowEditOnBeat = t.result as Boolean
                }
                // Here the dialog opens only after the approval refresh, and is dismissed as soon
                // as refreshBeat completes.
                showProgressDialog()

                beatViewModel.refreshBeat(selectedBeat,true).addOnCompleteListener {task ->
                    progressDialog?.dismiss()

                    if (task.isSuccessful == false) {
                        DialogUtils.showMessage(context, "Unable to check allow beat edit status with error: ${task.exception?.message}")
                    }
                    else if (task.result == null) {
                        DialogUtils.showMessage(context, "Unable to check allow beat edit status with result: null")
                    }
                    else if (task.result?.first == true) {
                        DialogUtils.showAlert(context, task.result?.second, "Error")
                    }
                    else {
                        // The beat from the refresh result is the one marked and synced, not the
                        // list item that was passed in.
                        val beat = task.result.third
                        // Permanent delete is offered only when both conditions hold: status
                        // PENDING or REJECTED, and allowPermanentDelete set.
                        if ( (BeatStatus.getBeatStatus(beat.status) === BeatStatus.PENDING ||
                                    BeatStatus.getBeatStatus(beat.status) === BeatStatus.REJECTED)
                            && beat.allowPermanentDelete
                        ) {
                            val msg: String = "The beat will be permanently deleted"
                            DialogUtils.showConfirmDialog(
                                context, msg, "Are you sure?",
                                { dialog, which ->
                                    for (visit in beat.visitList) {
                                        // The same field updates appear in all three delete
                                        // branches, so a change to one branch must be copied to
                                        // the others. For example, with allowEditOnBeat true,
                                        // every visit and the beat get mainOrStaged 0 and the beat
                                        // gets status PENDING.
                                        visit.isDeleted = 1
                                        visit.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                    }
                                    beat.isDeleted = 1
                                    beat.synced = false
                                    beat.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                    beat.createdByEmployeeID = immutableVariables.userId
                                    beat.status = (if (allowEditOnBeat) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status

                                    // The modification time is set just before syncBeat, after all
                                    // other fields are written.
                                    beat.lastModifiedTs = System.currentTimeMillis()

                                    beatViewModel.syncBeat(beat)

                                    dialog.dismiss()
                                },
                                { dialog, which -> dialog.dismiss() }
                            )
                        }
                        else {
                            // A reason is asked for only when edits are allowed. When they are
                            // not, the beat is deleted at once.
                            if (allowEditOnBeat) {

                                val deleteBeatDialog = DeleteBeatDialogFragment()
                                deleteBeatDialog.arguments = bundleOf("Beat" to beat)
                                deleteBeatDialog.setDeleteBeatCallback(object : DeleteBeatListener {
                                    override fun onCancel() {
                                        deleteBeatDialog.closeDialog()
                                    }

                                    override fun deleteWithReason(reason: String) {
                                        for (visit in beat.visitList) {
                                            visit.isDeleted = 1
                                            visit.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                        }
                                        beat.isDeleted = 1
                                        beat.synced = false
                                        // Only this branch stores a comment; the other two leave
                                        // beat.comment as it was.
                                        beat.comment = reason
                                        beat.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                        beat.createdByEmployeeID = immutableVariables.userId
                                        beat.status =
                                            (if (allowEditOnBeat) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED)
                                                .status

                                        beat.lastModifiedTs = System.currentTimeMillis()

                                        beatViewModel.syncBeat(beat)

                                        deleteBeatDialog.closeDialog()
                                    }
                                })
                                // Shown through childFragmentManager, so the dialog belongs to
                                // this fragment.
                                deleteBeatDialog.show(childFragmentManager, "DeleteBeatDialog")
                            } else {
                                for (visit in beat.visitList) {
                                    visit.isDeleted = 1
                                    visit.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                }
                                beat.isDeleted = 1
                                beat.synced = false
                                beat.mainOrStaged = if (allowEditOnBeat) 0 else 1
                                beat.createdByEmployeeID = immutableVariables.userId
                                beat.status =
                                    (if (allowEditOnBeat) BeatStatus.PENDING else BeatStatus.NOT_REQUIRED).status

                                beat.lastModifiedTs = System.currentTimeMillis()

                                beatViewModel.syncBeat(beat)

                                // The success message is shown right after syncBeat is called,
                                // without waiting for any confirmation.
                                AppUtils.showMessageDialog(
                                    activity,
                                    beat.beatName + " deleted successfully", true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter reports the visible count after filtering, so a search with no matches shows the
     * empty text.
     */
    override fun onItemCountChanged(listSize: Int) {
        setEmptyViewVisible(listSize)

    }

    /**
     * The remaining lifecycle overrides only call super and log under the tag
     * "BeatRequestsFragment".
     */
    override fun onDestroyView() {
        super.onDestroyView()

        Log.i("BeatRequestsFragment", "onDestroyView: ")

    }

    override fun onDestroy() {
        super.onDestroy()

        Log.i("BeatRequestsFragment", "onDestroy: ")
    }

    override fun onStart() {
        super.onStart()

        Log.i("BeatRequestsFragment", "onStart: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i("BeatRequestsFragment", "onResume: ")
    }

    override fun onStop() {
        super.onStop()

        Log.i("BeatRequestsFragment", "onStop: ")

    }

    override fun onPause() {
        super.onPause()

        Log.i("BeatRequestsFragment", "onPause: ")
    }
}
