/*
 * Shows approved beats and beat requests as two tabs in a pager, using the activity's top-bar tab
 * layout. It also guards the create-beat button with a network check, a beat-count limit and an
 * approval-settings refresh. onCreate reads the beat limit from preferences. onCreateView binds
 * activity-scoped view models, wires the button, builds the pager and tab mediator, may load beats
 * depending on sync state, and listens for a result that picks the tab after a beat is created or
 * edited. Tab titles follow the view model's count streams, and the shared tab layout is hidden on
 * pause and shown on resume.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import app.expense.BeatPagerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import common.DialogUtils
import app.binding.FragmentBeatNavBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.Navigation
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import app.schedule.SyncState
import app.util.AppUtils
import app.util.SensephonePreferences
import belrara.viewmodel.BeatViewModel
import belrara.viewmodel.FieldRecord

class BeatNavFragment : Fragment() {

    private lateinit var binding : FragmentBeatNavBinding

    private var progressDialog: AlertDialog? = null
    private lateinit var beatViewModel: BeatViewModel
    private lateinit var myPagerAdapter: BeatPagerAdapter
    private lateinit var optimizeVisitViewModel : FieldRecord
    private lateinit var preferences : SensephonePreferences
    /**
     * Beat limit, read once in onCreate. The create button refuses when the fetched count is
     * greater than or equal to this, so a value of 0 blocks every create.
     */
    private var maxBeats = 0

    /**
     * Belongs to the activity's top bar, not this fragment's layout. It is looked up in
     * initViewModels and shown or hidden around the fragment's lifecycle.
     */
    private lateinit var tabLayout : TabLayout
    /**
     * Nullable so onDestroyView can detach and drop it. setupViewPager builds a fresh mediator
     * each time the view is created.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ApplicationClass).appComponent.inject(this)
        preferences = (requireActivity().application as ApplicationClass).preferences
        maxBeats = AppUtils.getMaxBeats(preferences)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBeatNavBinding.inflate(inflater, container, false)

        // initViewModels must run first because it assigns beatViewModel and tabLayout. The
        // button, pager, sync check and result listener all use them, and an unset lateinit would
        // throw.
        initViewModels()
        setupCreateBeatButton()
        setupViewPager()
        checkSyncStatus()
        registerResultListener()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("BeatNavFragment", "onDestroy: ")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i("BeatNavFragment", "onDestroyView: ")
        // The tab layout outlives this view, so the mediator is detached here. This unlinks it
        // from the pager that is being destroyed.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

    }

    override fun onPause() {
        super.onPause()
        // The tab layout is shared with the rest of the activity, so it is hidden while this
        // screen is paused. onResume shows it again.
        tabLayout.visibility = View.GONE
        Log.i("BeatNavFragment", "onPause: ")

    }

    override fun onResume() {
        super.onResume()
        Log.i("BeatNavFragment", "onResume: ")
        tabLayout.visibility = View.VISIBLE
        // Closes any wait dialog still showing when the fragment returns to the foreground.
        progressDialog?.dismiss()

        // Reads beatsSyncStatusFlow, not the syncStatusFlow used by checkSyncStatus. Each branch
        // here only logs.
        when (beatViewModel.beatsSyncStatusFlow.value) {
            SyncState.INITIAL -> {
                Log.d("BeatNavFragment", "onResume: INITIAL")
            }
            SyncState.CAN_INITIATE_SYNC -> {
                Log.d("BeatNavFragment", "onResume: CAN_INITIATE_SYNC")
            }
            else -> {

            }
        }

    }

    override fun onStart() {
        super.onStart()
        Log.i("BeatNavFragment", "onStart: ")

    }

    override fun onStop() {
        super.onStop()
        Log.i("BeatNavFragment", "onStop: ")

    }

    private fun showProgressDialog() {
        // Each call builds a new non-cancelable dialog and overwrites the field, so only the
        // newest one can be dismissed through progressDialog.
        progressDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.dialog_please_wait)
            .setCancelable(false)
            .create()

        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    private fun initViewModels() {
        // Both view models come from the activity scope, so the selected tab, counts and selected
        // items are shared with other fragments of the same activity.
        beatViewModel = ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        optimizeVisitViewModel = ViewModelProvider(requireActivity()).get(FieldRecord::class.java)
        tabLayout = requireActivity().findViewById<TabLayout>(R.id.topBar_tabLayout)
        tabLayout.visibility = View.VISIBLE
        // Configures the activity chrome for this screen: the four top-bar buttons, the title and
        // the bottom nav are hidden, and the action button is shown.
        AppUtils.setTopBarButtonsVisibility(activity, View.GONE, View.GONE, View.GONE, View.GONE)
        AppUtils.setToolbarTitleVisibility(activity, View.GONE)
        AppUtils.setActionButtonVisibility(activity, View.VISIBLE)
        AppUtils.setBottomNavVisibility(activity, View.GONE)
    }

    private fun setupViewPager() {
        val fragmentManager = childFragmentManager
        // The fragment arguments are passed to the adapter, or an empty bundle when there are
        // none.
        val bundle = arguments ?: bundleOf()
        val tabFragments = arrayListOf<Fragment>(ApprovedBeatFragment(), BeatRequestsFragment())
        myPagerAdapter =
            BeatPagerAdapter(fragmentManager, bundle, tabFragments, lifecycle)

        binding.viewPagerBeat.apply {
            adapter = myPagerAdapter
            // With swiping off, pages change only through tab taps or setCurrentItem, as in
            // registerResultListener.
            isUserInputEnabled = false // Disable swipe gesture

        }

        tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            binding.viewPagerBeat,
            TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    0 -> {
                        tab.text = "Approved"
                        beatViewModel.setSelectedTab(0)
                    }

                    1 -> {
                        tab.text = "Requested"
                        beatViewModel.setSelectedTab(1)
                    }
                }
            })
        tabLayoutMediator?.attach()

        // Each page change records the tab and reruns checkSyncStatus, which may reload beats.
        binding.viewPagerBeat.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                beatViewModel.setSelectedTab(position)
                checkSyncStatus()
            }
        })

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again when the view is recreated.
        beatViewModel.beatCountFlow.observe(viewLifecycleOwner) { beatCount ->
            updateTabTitle(0, beatCount)
        }

        beatViewModel.pendingCountFlow.observe(viewLifecycleOwner) { pendingCount ->
            updateTabTitle(1, pendingCount)
        }
    }

    private fun updateTabTitle(position: Int, count: Int) {
        val tab = tabLayout.getTabAt(position)
        when (position) {
            // For example, a count of 3 gives "Approved (3)" and a count of 0 gives plain
            // "Approved". If the tab does not exist yet, nothing happens.
            0 -> tab?.setText(if (count == 0) "Approved" else "Approved ($count)")
            1 -> tab?.setText(  if (count == 0) "Requested" else "Requested ($count)")
        }
    }

    private fun setupCreateBeatButton() {
        // The button belongs to the activity. If the fragment is detached, no listener is set.
        val currentActivity = activity ?: return
        currentActivity.findViewById<MaterialButton>(R.id.btn_create_beat)?.setOnClickListener {
            if (!AppUtils.isNetworkConnected(context)) {
                DialogUtils.showMessage(context, getString(R.string.no_internet))
            } else {
                showProgressDialog()
                // Fetches the beat count first. Failure, a null result or reaching the limit each
                // dismiss the wait dialog and show a message. Otherwise the flow goes on to
                // refresh approval settings and then navigates.
                beatViewModel.getBeatSyncCountTask().addOnCompleteListener { task: Task<Int> ->
                    if (!task.isSuccessful) {
                        progressDialog?.dismiss()
                        DialogUtils.showMessage(context, "getting number of beats failed with exception: " + task.exception?.message)
                    } else if (task.result == null) {
                        progressDialog?.dismiss()
                        DialogUtils.showMessage(context, "getting number of beats failed with result: (null)")
                    } else if (task.result >= maxBeats) {
                        progressDialog?.dismiss()
                        DialogUtils.showAlert(context, "You have reached the maximum number of beats (" + maxBeats + ") allowed for your company. To create a new beat contact your admin to increase the limit.", "Error Limit Exceeded")
                    } else {
                        beatViewModel.refreshApprovalSettings().addOnCompleteListener { beatApprovalSettingsTask ->
                            progressDialog?.dismiss()
                            if (beatApprovalSettingsTask.isSuccessful) {
                                beatApprovalSettingsTask.result
                            }
                            // Navigate to Create Beat
                            beatViewModel.setSelectedItems(emptyList())
                            optimizeVisitViewModel.reset()
                            Navigation.findNavController(currentActivity, R.id.nav_host_fragment_content_main)
                                .navigate(R.id.createBeatFragment)

                        }
                    }
                }
            }
        }
    }

    private fun checkSyncStatus() {
        // Loads all beats only in INITIAL or CAN_INITIATE_SYNC. Any other sync state leaves the
        // current data alone.
        when (beatViewModel.syncStatusFlow.value) {
            SyncState.INITIAL -> {
                beatViewModel.loadAllBeats()
            }
            SyncState.CAN_INITIATE_SYNC -> {
                beatViewModel.loadAllBeats()
            }
            else -> {}
        }
    }

    private fun registerResultListener() {
        // Listens on the activity's fragment manager, scoped to this view's lifecycle, so a result
        // sent while the view is gone is held until the view is recreated.
        activity?.supportFragmentManager?.setFragmentResultListener("BeatCreatedOrEdited", viewLifecycleOwner
        ) { requestKey: String, bundle1: Bundle ->
            when (requestKey) {
                "BeatCreatedOrEdited" -> {
                    // If the created flag is false or missing, the page stays as it is. If it is
                    // true, NavToBeatRequests (false when missing) chooses tab 1 when true and tab
                    // 0 otherwise, with no animation.
                    val s = bundle1.getBoolean("BeatCreatedOrEdited", false)
                    if (s) {
                        val navToBeatRequests = bundle1.getBoolean("NavToBeatRequests")
                        if (navToBeatRequests) {
                            binding.viewPagerBeat.setCurrentItem(1, false)
                        } else {
                            binding.viewPagerBeat.setCurrentItem(0, false)
                        }
                    }
                }
            }
        }
    }

    companion object
}
