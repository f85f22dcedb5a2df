/*
 * Runs the beat-plan dashboard screen. It lists the plans of a chosen date range from an
 * activity-scoped BelraRaViewModel, narrows them by status and search text, and routes each row
 * action from BelraRaListAdapter back into the listener methods below. Row actions lead to
 * navigation (edit, ad-hoc visits, task screens), confirmation dialogs that soft-delete plans or
 * visits, a child bottom sheet that shows or optimizes a route, the dialer and a maps app.
 * Starting a visit's task first resolves the active task, then passes checkAttendanceBeforeAction,
 * and only then opens the task fragment or CustomTaskActivity. Results come back through fragment
 * result listeners and customTaskLauncher, which rely on the static selectedBelraRa, selectedVisit
 * and selectedTask of BelraRaViewModel being filled before the screen is left.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.schedule.ScheduleScope
import app.schedule.SyncState
import app.schedule.TaskStatus
import app.schedule.VisitType
import app.belrara.adapter.BelraRaListAdapter
import app.belrara.inject.DismissableSheet
import app.ui2.ActivityIntentContract
import app.ui2.BeatViewUtils
import app.form.UserSession
import app.ui.dialogs.PhoneChooserDialog
import belrara.viewmodel.AttendanceViewModel
import belrara.viewmodel.BelraRaViewModel
import belrara.viewmodel.BeatViewModel
import belrara.viewmodel.ClientViewModel
import belrara.viewmodel.FieldRecord
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.DialogUtils
import listeners.BeatPlanActionListener
import listeners.BeatPlanChoiceListener
import listeners.BeatPlanSheetListener
import listener.ItemCountListener
import listeners.ListVisibilityListener
import listeners.VisitActionListener
import app.binding.FragmentBelraRaBinding
import app.sync.BelraRaRepository
import app.util.AppUtils
import app.util.DateFormats
import app.util.LocationProvider
import app.util.SensephonePreferences
import app.viewmodel.CurrentLocationViewModel
import app.viewmodel.HomeViewModel
import bottomsheet.BeatSheetListener
import kotlinx.coroutines.launch
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.function.Consumer
import javax.inject.Inject
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Attendance
import fenbevia.co.`in`.sensephone.model.DialPhoneModel
import fenbevia.co.`in`.sensephone.model.Location
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat.OptimizeVisitsBottomSheetFragment
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.CustomTaskActivity
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.FutureTaskActivity

/**
 * The fragment is its own callback target: it passes itself to BelraRaListAdapter five times in
 * setupViews, to the optimize sheet, to the phone chooser handler and to the helper classes that
 * take the fragment. So every overridden listener method here can be reached from a list row or a
 * sheet, not only from this class.
 */
@SuppressLint("MissingPermission")
class BelraRaFragment : Fragment(), VisitActionListener, BeatPlanActionListener,
    ListVisibilityListener, ItemCountListener, BeatPlanSheetListener,
    BeatSheetListener {

    /**
     * Assigned in onCreateView before any setup runs, so every helper that touches views must run
     * after inflation and not from onCreate.
     */
    lateinit var binding: FragmentBelraRaBinding
    /**
     * Fetched from the activity's ViewModelProvider in setupViews, so the add and edit screens
     * this fragment navigates to share the same instance and its date range, filters and plan
     * list.
     */
    lateinit var belraRaViewModel: BelraRaViewModel
    lateinit var beatViewModel: BeatViewModel
    private lateinit var locationViewModel: CurrentLocationViewModel
    private lateinit var clientsViewModel: ClientViewModel
    /**
     * Despite its type name, it is used only through reset(), called each time the optimize sheet
     * opens or closes so an earlier optimization run does not carry over.
     */
    private lateinit var optimizeVisitsViewModel: FieldRecord
    /**
     * Used only for getTaskFuture, which yields the currently active task, and syncAttendance,
     * which asks the server for the attendance state in checkAttendanceBeforeAction.
     */
    private lateinit var taskViewModel: AttendanceViewModel
    /**
     * Created in setupViews and added as an observer of the fragment's lifecycle, not the view's.
     * It is asked for the last known location only when currentLocation is still null.
     */
    private lateinit var pullFreshLocation: LocationProvider
    private lateinit var homeScreenViewModel: HomeViewModel

    private lateinit var mySharedPreferences: SensephonePreferences

    /**
     * Seeded from the "aeobp" preference in onCreate and overwritten whenever
     * refreshApprovalSettings succeeds. The delete paths read it to pick PENDING or NOT_REQUIRED
     * as the new plan status.
     */
    private var isAeobpEnabled = false
    /**
     * Assigned in setupViews. onResume, the back callback and the optimize handlers all read its
     * state, so setupViews must have run before any of them.
     */
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    /**
     * Filled by the location LiveData observer or, when that has not delivered yet, by a one-off
     * last-location lookup. openDirections and showOptimizeBottomSheet read it.
     */
    private var currentLocation: Location? = null
    /**
     * Latest value from HomeViewModel.attendanceLive. It is passed to AppUtils.isWithinShift when
     * the auto session out check runs.
     */
    private var attendance: Attendance? = null
    /**
     * Found in the activity's layout, not this fragment's binding, so it is null when the activity
     * has no such view and the click setup is skipped.
     */
    private var viewBeatsButton: MaterialButton? = null
    lateinit var belraRaListAdapter: BelraRaListAdapter

    /**
     * Kept so showChangeOrDeleteDialog can refuse to build a second choice dialog while one is
     * still showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Created in setupBottomSheetCallback each time the optimize sheet opens and removed in
     * closeOptimizeBottomSheet. The field is not cleared afterwards, so removal simply repeats on
     * a later close.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Shown while approval settings refresh before opening the add screen, and dismissed in that
     * callback and again in onResume.
     */
    private var pleaseWaitDialog: AlertDialog? = null
    /**
     * Read once in onCreate and handed to the adapter's constructor, so a preference change takes
     * effect only when the view is rebuilt.
     */
    private var isAdhocAllowed = false
    private  var searchQuery:String? = null // it is locally stored on rotation
    /**
     * The gate for starting a visit task. The attendance observer sets it, and the server check in
     * checkAttendanceBeforeAction can overwrite it.
     */
    private var attendanceMarked = false
    /**
     * Zero until the first server check. Because any real clock value minus zero exceeds fifteen
     * minutes, the first gated action outside shift hours always asks the server.
     */
    private var lastAttendanceCheckTime: Long = 0

    /**
     * Filled by appComponent.inject in onCreate, so it cannot be read before onCreate has run.
     */
    @Inject
    lateinit var immutableVariables: UserSession


    /**
     * Injection and preference reads happen here rather than in onCreateView because they belong
     * to the fragment instance and survive view recreation on back navigation.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ApplicationClass).appComponent.inject(this)
        mySharedPreferences = ((requireActivity().application as ApplicationClass).preferences)
        isAeobpEnabled = mySharedPreferences.getBoolean("aeobp", false)
        isAdhocAllowed = AppUtils.isBeatOptimizationEnabled(mySharedPreferences)

    }

    /**
     * The call order matters. setupViews fetches the view models and builds the adapter and bottom
     * sheet behaviour. observeViewModels then uses locationViewModel and the adapter. The back
     * callback reads bottomSheetBehaviour. The sync chain starts last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBelraRaBinding.inflate(inflater)
        setupViews(savedInstanceState)
        observeViewModels()
        registerFragmentResultListeners()
        registerBackPressedCallback()
        syncOnViewCreated()
        return binding.root
    }


    /**
     * The FAB is hidden while the optimize sheet is expanded, so returning from another screen
     * does not show it over the sheet. A please-wait dialog left from the add flow is dismissed,
     * and the list is reloaded for the current range.
     */
    override fun onResume() {
        super.onResume()
        binding.addBelraRaFab.visibility =
            if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) View.GONE
            else View.VISIBLE
        pleaseWaitDialog?.dismiss()
        refreshBeatPlans()
    }

    /**
     * The key "SearchViewQuery" is the one setupViews reads back. A null query is stored as null,
     * and the restore branch then falls back to the field.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SearchViewQuery",searchQuery)
    }

    /**
     * Draggable and hideable always change together, so the sheet can never be swiped away while
     * dragging is locked, or the reverse.
     */
    override fun setBottomSheetExpandable(enable: Boolean) {
        if (enable) {
            bottomSheetBehaviour.isDraggable = true
            bottomSheetBehaviour.isHideable = true
        } else {
            bottomSheetBehaviour.isDraggable = false
            bottomSheetBehaviour.isHideable = false
        }
    }

    /**
     * Dates are compared as DateFormats.DATE strings, so time of day is ignored. For example, a
     * range of today to today with 0 items shows the empty view and the add hint. Yesterday to
     * today with 0 items shows the empty view without the hint. Any count above 0 shows the list.
     * When either bound is 0 or negative, such as the -1 pair set on back press, the list is shown
     * whatever the count.
     */
    override fun onItemCountChanged(itemCount: Int) {
        val today = DateFormats.DATE.format(System.currentTimeMillis())
        val dates = belraRaViewModel.getDateRange()
        if (dates.first > 0 && dates.second > 0) {
            val startDate = DateFormats.DATE.format(dates.first)
            val endDate = DateFormats.DATE.format(dates.second)
            if (itemCount > 0) {
                binding.beatPlansRecycler.visibility = View.VISIBLE
                binding.emptyViewLayout.visibility = View.GONE
                binding.pressAddTv.visibility = View.GONE
            } else {
                binding.emptyViewLayout.visibility = View.VISIBLE
                binding.beatPlansRecycler.visibility = View.GONE
                if (startDate == today && endDate == today)
                    binding.pressAddTv.visibility = View.VISIBLE
                else binding.pressAddTv.visibility = View.GONE
            }
        } else {
            binding.beatPlansRecycler.visibility = View.VISIBLE
            binding.emptyViewLayout.visibility = View.GONE
            binding.pressAddTv.visibility = View.GONE
        }
    }

    /**
     * The picker opens on the view model's current range. Choosing a range is handled by
     * DateRangeSelectedHandler, which receives this fragment. The binding parameter shadows the
     * field but refers to the same inflated views.
     */
    private fun showDateRangePicker(binding: FragmentBelraRaBinding) {
        // Get current date range from ViewModel
        val currentDateRange = belraRaViewModel.getDateRange()

        // Disable the layout while picker is showing
        binding.dateRangeLayout.isEnabled = false

        // The date layout stays disabled until the dismiss listener below runs, so a fast double
        // tap cannot stack two pickers.
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setTheme(R.style.MyMaterialDatePicker)
            .setSelection(androidx.core.util.Pair(currentDateRange.first, currentDateRange.second))
            .build()

        // Handle positive confirmation
        datePicker.addOnPositiveButtonClickListener(DateRangeSelectedHandler(this@BelraRaFragment))
        // Handle dialog dismissal
        datePicker.addOnDismissListener {
            binding.dateRangeLayout.isEnabled = true
        }
        // Show the picker
        datePicker.show(
            requireActivity().supportFragmentManager,
            "BelraRaFragment"
        )
    }

    /**
     * Both branches do the same work. addOnCompleteListener fires on failure as well as success,
     * so the metadata sync is attempted even when the plan sync fails. Any other state, such as a
     * sync already in progress, starts nothing.
     */
    private fun syncOnViewCreated() {
        // A sync starts only from INITIAL or CAN_INITIATE_SYNC. The metadata sync is chained after
        // it, so the ordering is sync, then metadata, then visits in syncBelraRa.
        when (belraRaViewModel.syncStateFlow.value) {
            SyncState.CAN_INITIATE_SYNC -> {
                belraRaViewModel.triggerSync().addOnCompleteListener {
                    syncBelraRaMetaData()
                }
            }

            SyncState.INITIAL -> {
                belraRaViewModel.triggerSync().addOnCompleteListener {
                    syncBelraRaMetaData()
                }
            }

            else -> {}
        }
    }

    /**
     * Called from both optimize entry points just before the sheet is shown. The FAB is hidden at
     * once because the sheet's first state change only arrives after the child fragment is
     * committed.
     */
    private fun setupBottomSheetCallback() {
        binding.addBelraRaFab.visibility = View.GONE

        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The mapping shows the FAB only when the sheet is HIDDEN or COLLAPSED. EXPANDED,
                // HALF_EXPANDED, DRAGGING and SETTLING all hide it, so the FAB never overlaps a
                // sheet that is open or moving.
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.addBelraRaFab.visibility = View.VISIBLE
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.addBelraRaFab.visibility = View.GONE
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> binding.addBelraRaFab.visibility =
                        View.VISIBLE

                    BottomSheetBehavior.STATE_DRAGGING -> binding.addBelraRaFab.visibility =
                        View.GONE

                    BottomSheetBehavior.STATE_SETTLING -> binding.addBelraRaFab.visibility =
                        View.GONE

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        binding.addBelraRaFab.visibility = View.GONE
                    }

                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

        bottomSheetBehaviour.addBottomSheetCallback(bottomSheetCallback!!)
    }

    /**
     * The collector runs while the view lifecycle is at least CREATED and is cancelled when the
     * view is destroyed. collectFlows receives the fragment, so it can reach the binding and
     * adapter. Both LiveData observers are also bound to viewLifecycleOwner.
     */
    private fun observeViewModels() {
        // Collect flows
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this@BelraRaFragment)
            }
        }

        // Single current location observer
        locationViewModel.currentLocation.observe(viewLifecycleOwner) { location ->
            location?.let {
                currentLocation = location
                belraRaListAdapter.setLocation(location)
            }
        }

        // attendanceMarked becomes true only for a non-null attendance whose eti equals 8. Null or
        // any other value makes it false.
        homeScreenViewModel.attendanceLive.observe(viewLifecycleOwner){
            attendance =it
            attendanceMarked = (it != null && it.eti == 8)
        }
    }


    /**
     * Does nothing when the sheet was never opened, because no callback was created.
     */
    private fun removeBottomSheetCallback() {
        bottomSheetCallback?.let {
            bottomSheetBehaviour.removeBottomSheetCallback(it)
        }
    }

    /**
     * Checks if attendance is marked before performing an action
     * @param action Description of the action being attempted
     * @param onComplete Callback with true if action should proceed, false otherwise
     */
    private fun checkAttendanceBeforeAction(action: String, onComplete: Consumer<Boolean>) {
        // First check if attendance is marked

        if (!attendanceMarked) {
            // Attendance not marked, show dialog to go to home screen
            MaterialAlertDialogBuilder(requireContext(),R.style.MyMaterialAlertDialog)
                .setCancelable(false)
                .setTitle(R.string.attendance_not_marked)
                .setMessage(getString(R.string.you_need_to_mark_attendance_to) + " $action")
                .setPositiveButton(getString(R.string.launch_activity)) { dialog, _ ->

                    navigateHome(dialog)
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            // onComplete receives false right after the dialog is shown, without waiting for the
            // user. The dialog only offers a way home; it never lets the action continue.
            onComplete.accept(false)
            return
        }

        // Check if Auto Session Out is enabled
        else if (AppUtils.isNewAsoEnabled(mySharedPreferences)) {
            // Auto session out checks apply only when AppUtils.isNewAsoEnabled says so. Otherwise
            // control drops to the final accept(true).
            val currentTime = System.currentTimeMillis()
            // Verify if our cached ASO state isn't too old (15 minutes)
            val fifteenMinutesMs = 15 * 60 * 1000
            // The window is 15 * 60 * 1000 = 900000 ms. If the last server check was 600000 ms
            // ago, no check runs and the action proceeds. At 900001 ms or more the shift test
            // below is consulted again.
            val shouldCheckServerState = (currentTime - lastAttendanceCheckTime) > fifteenMinutesMs

            // Inside shift hours no server call is made and lastAttendanceCheckTime is left
            // unchanged, so the next action repeats the shift test instead of waiting out the
            // fifteen minutes.
            if (shouldCheckServerState) {
                // Check if current time is within shift hours
                val withinShift = AppUtils.isWithinShift(context, mySharedPreferences, attendance)
                // Only outside shift hours does the code need the server's view, because an
                // automatic session out may have ended attendance without this screen's observer
                // having seen it.
                if (!withinShift) {
                    // We need fresh data if we're outside shift hours
                    if (AppUtils.isNetworkConnected(requireContext())) {

                        // Show progress dialog while checking
                        val progressDialog = ProgressDialog(requireContext()).apply {
                            // The dialog cannot be cancelled, so the user waits for the server
                            // answer before anything else can start.
                            setMessage("Checking attendance status...")
                            setCancelable(false)
                            show()
                        }

                        // Update our last check time
                        lastAttendanceCheckTime = currentTime

                        // Call server API to get current attendance state
                        AppUtils.logMessage("BelraRaFragment","Checking attendance status from Server", requireContext())
                        // A first value of 8 marks attendance, 9 clears it, and any other value
                        // keeps the previous flag. The whole body, including onComplete, runs only
                        // while the fragment is still attached with a context.
                        taskViewModel.syncAttendance { pair ->
                            if (isAdded && context != null) {
                                // Check if attendance is still valid on the server
                                if (pair.first == 8) {
                                    attendanceMarked = true
                                } else if (pair.first == 9) {
                                    attendanceMarked = false
                                }
                                progressDialog.dismiss()
                                // The message appends pair.second from the server reply on a new
                                // line after the fixed text.
                                if (!attendanceMarked) {
                                    // Server confirms attendance is no longer valid (e.g., auto-out occurred)
                                    MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                                        .setCancelable(false)
                                        .setTitle(R.string.auto_attendance_out)
                                        .setMessage(getString(R.string.auto_out_at_task_punch_back) + "\n" + pair.second)
                                        .setPositiveButton(getString(R.string.launch_activity)) { dialog, _ ->
                                            navigateHome(dialog)
                                        }
                                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .create()
                                        .show()
                                }
                                // The caller receives the flag as it stands after the server
                                // reply, so a value other than 8 or 9 passes on whatever the
                                // observer had set.
                                onComplete.accept(attendanceMarked)
                            }
                        }
                        // The server result arrives asynchronously. Returning here keeps the
                        // method from reaching the unconditional accept(true) at the end.
                        return
                    } else {
                        // Offline and outside shift hours, the action is refused, because
                        // attendance cannot be confirmed.
                        DialogUtils.showAlert(
                            requireContext(),
                            getString(R.string.internet_connection_aso), null
                        )
                        onComplete.accept(false)
                        return
                    }
                }
            }
        }
        // If we reach here, attendance is marked and ASO is not blocking
        onComplete.accept(true)
    }

    // Helper function to handle navigation to home
    private fun navigateHome(dialog: DialogInterface) {
        // popBackStack with inclusive false leaves the home destination on the stack and removes
        // everything above it, including this screen.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_home
            ,false
        )
        dialog.dismiss()
    }
    /**
     * Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed and
     * registered again with the next view.
     */
    private fun registerBackPressedCallback() {
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback disables itself only when leaving, so with the sheet expanded
                    // the sheet closes and a second back press comes here again and pops the
                    // fragment.
                    if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                        closeOptimizeBottomSheet()
                    } else {
                        isEnabled = false
                        // Resetting to -1,-1 makes setupViews treat the next visit as a fresh
                        // entry that starts on today's date instead of the last chosen range.
                        belraRaViewModel.setDateRange(-1,-1)
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                            .popBackStack()
                    }
                }
            })
    }

    /**
     * All view models come from the activity, so their state outlives this view and is shared with
     * the screens opened from here. The adapter must exist before the date-range block below,
     * which may call setReloadPending on it.
     */
    private fun setupViews(savedInstanceState: Bundle?) {
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE)
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE)
        belraRaViewModel = ViewModelProvider(requireActivity()).get(BelraRaViewModel::class.java)
        beatViewModel = ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        locationViewModel =
            ViewModelProvider(requireActivity()).get(CurrentLocationViewModel::class.java)
        clientsViewModel = ViewModelProvider(requireActivity()).get(ClientViewModel::class.java)
        optimizeVisitsViewModel = ViewModelProvider(requireActivity()).get(FieldRecord::class.java)
        taskViewModel = ViewModelProvider(requireActivity()).get(AttendanceViewModel::class.java)
        homeScreenViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        belraRaListAdapter = BelraRaListAdapter(
            requireActivity(),
            this,
            this,
            this,
            this,
            this,
            isAdhocAllowed
        )
        pullFreshLocation = LocationProvider(requireContext())
        // LocationProvider follows the fragment's lifecycle, so it keeps running across view
        // recreation while the fragment sits on the back stack.
        lifecycle.addObserver(pullFreshLocation)
        // Seconds are zeroed but milliseconds are kept. The start and end written below are the
        // same instant, and only the DATE string form is compared afterwards.
        val selectedDate = truncateSeconds(System.currentTimeMillis())

        val startDateLong = belraRaViewModel.getDateRange().first
        val endDateLong = belraRaViewModel.getDateRange().second
        // -1 is the value for no range. For example, a range whose both ends format to today shows
        // "Today". Any other pair shows the RANGE_START and RANGE_END forms joined by a dash.
        if (startDateLong != -1L && endDateLong != -1L) {
            val today = DateFormats.DATE.format(selectedDate)
            if (DateFormats.DATE.format(startDateLong) == today && DateFormats.DATE.format(endDateLong) == today)
                binding.dateRangeTv.text = "Today"
            else binding.dateRangeTv.text =
                "%s - %s".format(DateFormats.RANGE_START.format(startDateLong), DateFormats.RANGE_END.format(endDateLong))
        } else {
            binding.dateRangeTv.text = "Today"
            // On a first entry the range is set to today for both ends and the adapter is told a
            // reload is pending before the first data arrives.
            belraRaViewModel.setDateRange(selectedDate, selectedDate)
            belraRaListAdapter.setReloadPending(true)
        }
        // The filter layout stays disabled until the popup's dismiss listener runs, so repeated
        // taps cannot open several menus.
        binding.filterLayout.setOnClickListener {
            // disable filter layout click
            binding.filterLayout.isEnabled = false
            // Create the PopupMenu
            val popupMenu = PopupMenu(requireActivity(), binding.filterLayout)
            // Inflate the PopupMenu's menu
            popupMenu.inflate(R.menu.beat_plan_status_menu)
            // Set the listener for menu item clicks
            popupMenu.setOnMenuItemClickListener { menuItem ->
                val query = binding.searchView.query.trim().toString()
                when (menuItem.itemId) {
                    // The current search text is passed with each status choice, so the status
                    // filter and search narrow the list together. "All" clears the view model
                    // filter with UNKNOWN and the extra true flag, and calls the adapter with
                    // APPROVED and true.
                    R.id.all -> {
                        // reset data
                        belraRaViewModel.setBeatStatusFilter(BeatStatus.UNKNOWN, true)
                        binding.statusTv.visibility = View.GONE // hide text view
                        belraRaListAdapter.filterByStatus(BeatStatus.APPROVED, query, true)
                    }

                    R.id.approved -> {
                        val status = BeatStatus.APPROVED
                        belraRaViewModel.setBeatStatusFilter(status)
                        // show selected status in text view
                        binding.statusTv.visibility = View.VISIBLE // show text view
                        binding.statusTv.setBackgroundResource(R.drawable.circle_green_background)
                        binding.statusTv.text = "A" // show status as 'A' for approved
                        belraRaListAdapter.filterByStatus(status, query)
                    }

                    R.id.pending -> {
                        val status = BeatStatus.PENDING
                        belraRaViewModel.setBeatStatusFilter(status)
                        // show selected status in text view
                        binding.statusTv.visibility = View.VISIBLE // show text view
                        binding.statusTv.setBackgroundResource(R.drawable.circle_grey_background)
                        binding.statusTv.text = "P" // show status as 'P' for pending
                        belraRaListAdapter.filterByStatus(status, query)
                    }

                    R.id.rejected -> {
                        val status = BeatStatus.REJECTED
                        belraRaViewModel.setBeatStatusFilter(status)
                        // show selected status in text view
                        binding.statusTv.visibility = View.VISIBLE // show text view
                        binding.statusTv.setBackgroundResource(R.drawable.circle_red_background)
                        binding.statusTv.text = "R" // show status as "R" for rejected
                        belraRaListAdapter.filterByStatus(status, query)
                    }
                }
                // Returning true marks the menu click as handled for every item, including ids not
                // listed in the when.
                true
            }
            // Show the popup menu
            popupMenu.show()
            // add listener to dismiss popup menu
            popupMenu.setOnDismissListener {
                binding.filterLayout.isEnabled = true
            }
        }

        // Hideable must be true before the state is set to HIDDEN. The sheet starts hidden and is
        // shown only through the optimize handlers.
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.optimizeBottomSheet)
        bottomSheetBehaviour.isHideable = true
        bottomSheetBehaviour.isFitToContents = true
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN // Initially hidden
        setupSearchAndClicks(binding)
        binding.beatPlansRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The current snapshot of allEntitiesFlow is cast to List<BelraRa>, and the cast is
        // unchecked.
        belraRaListAdapter.submitBeatPlans(belraRaViewModel.beatPlansFlow.value as List<BelraRa>)
        binding.beatPlansRecycler.adapter = belraRaListAdapter
        // ScrollVisibilityListener receives the binding so it can change views as the list
        // scrolls.
        binding.beatPlansRecycler.addOnScrollListener(ScrollVisibilityListener(binding))
        (binding.beatPlansRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Restoring has two sources. A saved non-empty query expands the search and hides the date
        // bar. Without a saved state, for example when coming back from the back stack with the
        // same fragment instance, a non-empty searchQuery field does the same. Otherwise search is
        // collapsed and the date bar shown.
        savedInstanceState?.getString("SearchViewQuery")?.let {
            if (it.isNotEmpty()) {
                binding.searchView.isIconified = false
                binding.dateRangeLayout.visibility = View.GONE
            }else if (!searchQuery.isNullOrEmpty()){
                binding.searchView.isIconified = false
                binding.dateRangeLayout.visibility = View.GONE
            }
            else {
                binding.searchView.isIconified = true
                binding.dateRangeLayout.visibility = View.VISIBLE
            }
        }?: run {
            if (!searchQuery.isNullOrEmpty()){
                binding.searchView.isIconified = false
                binding.dateRangeLayout.visibility = View.GONE
            }
            else {
                binding.searchView.isIconified = true
                binding.dateRangeLayout.visibility = View.VISIBLE
            }
        }

        // Pull to refresh reuses refreshBeatPlans, which is what turns the spinner off in its
        // completion callbacks.
        binding.swipeRefresh.setOnRefreshListener{
            refreshBeatPlans()
        }
        // The button lives in the activity, so its click listener is set again each time this view
        // is built and always navigates from this screen.
        viewBeatsButton = activity?.findViewById<MaterialButton>(R.id.btn_view_beats)
        AppUtils.setViewBeatsVisibility(activity, View.VISIBLE)

        viewBeatsButton?.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                .navigate(R.id.beatNavFragment)
        }
    }

    private fun setupSearchAndClicks(binding: FragmentBelraRaBinding) {
        binding.dateRangeLayout.setOnClickListener {
            showDateRangePicker(binding)
        }
        // When online, the approval flag is refreshed before the add screen opens, and a failed or
        // null result keeps the previous flag. When offline, the add screen opens at once with the
        // cached flag.
        binding.addBelraRaFab.setOnClickListener {
            if (AppUtils.isNetworkConnected(context)) {
                showPleaseWaitDialog()
                // Get current approval settings before adding
                belraRaViewModel.refreshApprovalSettings().addOnCompleteListener { approvalSettingsTask ->
                    pleaseWaitDialog?.dismiss()
                    if (approvalSettingsTask.isSuccessful && approvalSettingsTask.result != null) {
                        isAeobpEnabled = approvalSettingsTask.result
                    }
                    openAddBelraRa()
                }
            } else {
                openAddBelraRa()
            }
        }
        // Submit and text change follow the same rule. Non-blank text hides the date bar and
        // filters by that text, and blank text collapses the search and restores the full list.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query
                if (!query.isNullOrBlank()) {
                    binding.dateRangeLayout.visibility = View.GONE
                    belraRaListAdapter.filterBeatPlans(query)
                } else {
                    resetSearch(binding)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText
                if (!newText.isNullOrBlank()) {
                    binding.dateRangeLayout.visibility = View.GONE
                    belraRaListAdapter.filterBeatPlans(newText)
                } else {
                    resetSearch(binding)
                }
                return true
            }
        })
        // The background swap between a stroked and a filled shape is the only visual difference
        // between open and closed search.
        binding.searchView.setOnSearchClickListener {
            binding.searchView.setBackgroundResource(R.drawable.round_corner_grey_stroke_12dp)
        }
        // Returning false lets SearchView carry on with its own close handling after the
        // background is reset.
        binding.searchView.setOnCloseListener {
            binding.searchView.setBackgroundResource(R.drawable.circular_grey_fill)
            false
        }
    }

    /**
     * Collapsing the SearchView and showing the date bar undoes what a non-blank query did.
     * refreshAdapterItems then rebuilds the visible rows without a search filter.
     */
    private fun resetSearch(binding: FragmentBelraRaBinding) {
        binding.searchView.isIconified = true
        binding.dateRangeLayout.visibility = View.VISIBLE
        belraRaListAdapter.refreshAdapterItems()
    }

    /**
     * The shared plan list is emptied before navigating. When the user comes back, onResume calls
     * refreshBeatPlans to load the range again.
     */
    private fun openAddBelraRa() {
        belraRaViewModel.setBeatPlans(emptyList())
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
            .navigate(R.id.addBelraRaFragment)
    }

    /**
     * The selections are stored statically so that onTaskForVisitResult and customTaskLauncher can
     * find them after leaving the screen. A visit with a task object branches on its status, and a
     * visit with only a taskID loads the active task first. A visit with neither does nothing.
     */
    override fun onVisitSelected(visit: BelraRaVisit, belraRa: BelraRa) {
        BelraRaViewModel.selectedBelraRa = belraRa
        BelraRaViewModel.selectedVisit = visit

        val currentTask = visit.task
        val taskID = visit.taskID
        if (currentTask != null) {
            BelraRaViewModel.selectedTask = currentTask
            // Task exists - handle based on status
            when (BelraRaRepository.getTaskStatus(currentTask)) {
                // A completed task opens directly in the task fragment, with no attendance or
                // active-task check, since nothing new is being started.
                TaskStatus.COMPLETED -> {
                    // Allow viewing completed task details
                    val bundle = Bundle().apply {
                        putString("completedTask", currentTask.taskID)
                    }
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                        .navigate(R.id.belraRaTaskFragment, bundle)
                }
                else -> {
                    // Task is not completed - check if visit can be started
                    taskViewModel.getTaskFuture().addOnCompleteListener { activeTaskTask ->
                        onActiveTaskLoaded(currentTask, visit, activeTaskTask)
                    }
                }
            }
        } else if (taskID != null) {
            // Task might not exist locally yet, fetch it
            taskViewModel.getTaskFuture().addOnCompleteListener { activeTaskTask ->
                onLocationForTaskWithId(taskID, visit, activeTaskTask)
            }
        }
    }

    /**
     * A failed lookup shows an alert and stops before the attendance check. A successful lookup
     * may still yield a null active task, which launchVisitTask treats as nothing running.
     */
    private fun onActiveTaskLoaded(
        task: fenbevia.co.`in`.sensephone.model.Task,
        visit: BelraRaVisit,
        activeTaskTask: Task<fenbevia.co.`in`.sensephone.model.Task>
    ) {
        if (!activeTaskTask.isSuccessful) {
            DialogUtils.showAlert(
                context,
                "Unable to get active task from db with exception: " + activeTaskTask.exception?.message,
                "Unexpected error"
            )
            return
        }
        val activeTask = activeTaskTask.result
        val action = getString(R.string.start_a_task)
        checkAttendanceBeforeAction(action) { canProceed ->
            launchVisitTask(activeTask, task, visit, canProceed)
        }
    }

    /**
     * A null canProceed counts as false, and nothing happens after detachment. With no active task
     * the visit's own task opens in the task fragment. An active task without customEntityID only
     * gets a message. An active custom task with the visit's taskID relaunches CustomTaskActivity.
     * Any other active task prompts to go to it instead.
     */
    private fun launchVisitTask(
        activeTask: fenbevia.co.`in`.sensephone.model.Task?,
        task: fenbevia.co.`in`.sensephone.model.Task,
        visit: BelraRaVisit,
        canProceed: Boolean?
    ) {
        if (isAdded && context != null && canProceed != null && canProceed) {
            if (activeTask == null) {
                // No active task - open the task linked to the visit
                val bundle = Bundle().apply {
                    putString("completedTask", task.taskID)
                }
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigate(R.id.belraRaTaskFragment, bundle)
            } else {
                if (activeTask.customEntityID.isNullOrEmpty()) {
                    DialogUtils.showMessage(context, "Default task already active. Complete the task by navigating to task flow")
                } else {
                    // The comparison uses visit.taskID, not task.taskID, so it matches the id
                    // stored on the visit row.
                    if (activeTask.taskID == visit.taskID) {
                        val bundle = Bundle()
                        BelraRaViewModel.selectedTask = activeTask
                        bundle.putString("completedTask", activeTask.taskID)
                        bundle.putBoolean("NavFromBelraRaDashboard", true)
                        customTaskLauncher.launch(bundle)
                    } else {
                        // Another task is already active
                        MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                            .setTitle(R.string.cannot_start_tavel_task)
                            .setMessage(R.string.task_active_finish_travel)
                            .setPositiveButton(R.string.go_to_task) { dialog, _ ->
                                BelraRaViewModel.selectedTask = activeTask
                                val bundle = Bundle().apply {
                                    putString("completedTask", activeTask.taskID)
                                    putBoolean("NavFromBelraRaDashboard", true)
                                }
                                customTaskLauncher.launch(bundle)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Unlike onActiveTaskLoaded, a failed active-task lookup here returns silently without any
     * message.
     */
    private fun onLocationForTaskWithId(
        taskId: String,
        visit: BelraRaVisit,
        activeTaskTask: Task<fenbevia.co.`in`.sensephone.model.Task>
    ) {
        if (!activeTaskTask.isSuccessful) {
            return
        }
        val activeTask = activeTaskTask.result
        val action = getString(R.string.start_a_task)
        checkAttendanceBeforeAction(action) { canProceed ->
            launchTaskFromId(activeTask, taskId, visit, canProceed)
        }
    }

    /**
     * Same decisions as launchVisitTask, except that with no active task the task is not yet in
     * memory and is loaded from the local database by taskId before opening.
     */
    private fun launchTaskFromId(activeTask: fenbevia.co.`in`.sensephone.model.Task?, taskId: String, visit: BelraRaVisit, canProceed: Boolean?) {
        if (isAdded && context != null && canProceed!=null && canProceed) {
            if (activeTask == null) {
                // No active task - fetch task from local db
                belraRaViewModel.getTaskById(taskId)
                    .addOnCompleteListener { task ->
                        onTaskLinkedToVisit(visit, task)
                    }
            } else {
                if (activeTask.customEntityID.isNullOrEmpty()) {
                    DialogUtils.showMessage(context, "Default task already active. Complete the task by navigating to task flow")
                } else {
                    if (activeTask.taskID == visit.taskID) {
                        BelraRaViewModel.selectedTask = activeTask
                        val bundle = Bundle().apply {
                            putString("completedTask", activeTask.taskID)
                            putBoolean("NavFromBelraRaDashboard", true)
                        }
                        customTaskLauncher.launch(bundle)
                    } else {
                        // Another task is already active
                        MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                            .setTitle(R.string.cannot_start_tavel_task)
                            .setMessage(R.string.task_active_finish_travel)
                            .setPositiveButton(R.string.go_to_task) { dialog, _ ->
                                // Navigate to the active task
                                BelraRaViewModel.selectedTask = activeTask
                                val bundle = Bundle().apply {
                                    putString("completedTask", activeTask.taskID)
                                    putBoolean("NavFromBelraRaDashboard", true)
                                }
                                customTaskLauncher.launch(bundle)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * A failed load and a null result each end with a message. On success the loaded task is
     * written onto the visit object in memory, so a later tap takes the task-present branch of
     * onVisitSelected.
     */
    private fun onTaskLinkedToVisit(visit: BelraRaVisit, task: Task<fenbevia.co.`in`.sensephone.model.Task>) {
        if (!task.isSuccessful) {
            DialogUtils.showMessage(context, "Unable to get task linked to beat plan visit with exception: " + task.exception?.message)
            return
        }

        if (task.result == null) {
            DialogUtils.showMessage(context, "Unable to get task linked to beat plan visit with result : null")
            return
        } else {
            val taskToStart = task.result
            // Update the beat plan visit with the task
            taskToStart?.let {
                visit.taskID = it.taskID
                visit.task = it
                val bundle = Bundle().apply {
                    BelraRaViewModel.selectedTask = it
                    putString("completedTask", it.taskID)
                }
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigate(R.id.belraRaTaskFragment, bundle)
            }
        }
    }

    /**
     * When currentLocation is still null, one last-location lookup is tried. If it fails or
     * returns null, nothing is shown and the maps app does not open.
     */
    override fun onLocationRequested(visit: BelraRaVisit) {
        if (currentLocation == null) {
            pullFreshLocation.getLastLocation().addOnCompleteListener { lastLocationTask ->
                if (lastLocationTask.isSuccessful && lastLocationTask.result != null) {
                    val location = lastLocationTask.result
                    // Only the fields copied here reach openDirections. Later LiveData updates
                    // replace this value.
                    currentLocation = Location().apply {
                        lat = location.latitude
                        lon = location.longitude
                        ac = location.accuracy
                    }
                    openDirections(visit)
                }
            }
        } else {
            openDirections(visit)
        }
    }

    /**
     * This is the view-route entry. Unlike onBelraRaOptimizeRequest, it has no 50-visit limit and
     * no network check. An expanded sheet blocks a second open, and plans with fixed visit times
     * are refused.
     */
    override fun onBelraRaOptimize(belraRa: BelraRa) {
        if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            return
        }
        if (hasFixedVisitTimes(belraRa)) {
            DialogUtils.showMessage(context, "This beat plan cannot be optimized because one or more visits have fixed start and end times. These visits must occur at their scheduled times, so we cannot rearrange their order to optimize travel distance or time.")
            return
        }
        setupBottomSheetCallback()
        optimizeVisitsViewModel.reset()
        // The plan's visits are set in the view model before the route sheet opens, so the sheet
        // works on this plan's list.
        belraRaViewModel.setBelraRaVisits(belraRa.belraRaVisits)
        openBelraRaRoute(false, belraRa)
    }

    /**
     * Checks run in order: the plan must be dated today, then not PENDING or UNKNOWN, then not
     * REJECTED. Any other status, for example APPROVED, reaches the reason sheet.
     * CancelReasonListener receives the visit, the fragment, the plan and the sheet itself.
     */
    override fun onVisitCancel(visit: BelraRaVisit, belraRa: BelraRa) {
        val beatStatus = BeatStatus.getBeatStatus(belraRa.status)
        // Cancelling applies only to today's plan. The date string is compared in DateFormats.DATE
        // form, so belraRa.date must use that same format.
        if (belraRa.date != DateFormats.DATE.format(System.currentTimeMillis())) {
            DialogUtils.showMessage(context, "Cannot cancel visit for future or past date beat plans")
            return
        }
        if (beatStatus == BeatStatus.PENDING || beatStatus == BeatStatus.UNKNOWN) {
            DialogUtils.showMessage(context, "Cannot cancel visit for beat plan not yet approved")
            return
        }
        if (beatStatus == BeatStatus.REJECTED) {
            DialogUtils.showMessage(context, "Cannot cancel visit for rejected beat plan")
            return
        }

        val dismissableSheet = DismissableSheet()
        dismissableSheet.setOnDismiss(CancelReasonListener(visit,this,belraRa,dismissableSheet))
        dismissableSheet.arguments = bundleOf("BelraRaVisit" to visit)
        dismissableSheet.show(childFragmentManager, "OptimizeBottomSheet")
    }

    /**
     * Checks run in order: no expanded sheet, at most 50 visits, no fixed times, network present.
     * For example, 51 visits gives the limit message and 50 passes. The plan's visits are already
     * set in the view model before these checks run.
     */
    override fun onBelraRaOptimizeRequest(belraRa: BelraRa) {
        if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            return
        }
        belraRaViewModel.setBelraRaVisits(belraRa.belraRaVisits)
        if (belraRa.belraRaVisits.size > 50) {
            DialogUtils.showMessage(context, "Cannot optimize more than 50 visits")
            return
        }
        if (hasFixedVisitTimes(belraRa)) {
            DialogUtils.showMessage(context, "This beat plan cannot be optimized because one or more visits have fixed start and end times. These visits must occur at their scheduled times, so we cannot rearrange their order to optimize travel distance or time.")
            return
        }
        // Optimizing needs the network, whereas viewing the route in onBelraRaOptimize does not
        // check connectivity.
        if (!AppUtils.isNetworkConnected(context)) {
            DialogUtils.showMessage(context, getString(R.string.no_internet))
            return
        }

        setupBottomSheetCallback()
        optimizeVisitsViewModel.reset()
        openBelraRaRoute(true, belraRa)
    }

    /**
     * The approval refresh runs in the background and only updates isAeobpEnabled; the editing
     * decision below does not wait for it.
     */
    override fun onBelraRaEdit(belraRa: BelraRa) {
        // Get current approval settings before editing
        belraRaViewModel.refreshApprovalSettings().addOnCompleteListener { approvalSettingsTask ->
            if (approvalSettingsTask.isSuccessful && approvalSettingsTask.result != null) {
                isAeobpEnabled = approvalSettingsTask.result
            }
        }

       // Plans dated today cannot be edited. A plan without a metadata id opens as a single-day
       // edit. A plan with one uses the attached metadata or loads it from the local database in a
       // coroutine, and an alert is shown if neither exists.
       if (belraRa.date != DateFormats.DATE.format(System.currentTimeMillis())) {
           val repeatId = belraRa.belraRaMetaDataID
           repeatId?.let {
               belraRa.belraRaMetaData?.let {metaData ->
                   editRepeatingPlan(metaData, belraRa)
               }?:run {
                   viewLifecycleOwner.lifecycleScope.launch {
                       belraRaViewModel.getBelraRaMetaData(repeatId)?.let { metaData ->
                           editRepeatingPlan(metaData,belraRa)
                       }?:run {
                           DialogUtils.showAlert(context,"Unable to get repeating metadata from local db", "Unexpected Error")
                       }
                   }
               }
           } ?: run {
               openBelraRaEditor(belraRa, ScheduleScope.SingleDay.ordinal)
           }
       } else {
           DialogUtils.showMessage(context, "The beat plan for today's date cannot be edited")
       }
    }


    /**
     * The adapter toggles first. belraRa.isExpanded is read afterwards, and the view model is told
     * to collapse or expand according to whatever value it holds at that point.
     */
    override fun onBelraRaExpandToggled(belraRa: BelraRa) {
        belraRaListAdapter.toggleExpanded(belraRa)
        if (!belraRa.isExpanded) {
            belraRaViewModel.collapseBelraRa(belraRa.belraRaID)
        } else {
            belraRaViewModel.expandBelraRa(belraRa.belraRaID)
        }
    }

    /**
     * The date must match yyyy-MM-dd. A malformed date yields a message that includes the parse
     * error. Otherwise the date is compared with LocalDate.now() in the device's default zone.
     */
    override fun onAddAdhocVisit(belraRa: BelraRa) {
        val dateStr = belraRa.date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        var parsedDate: LocalDate? = null
        var parseErrorMessage = ""

        try {
            parsedDate = LocalDate.parse(dateStr, formatter)
        } catch (e: DateTimeParseException) {
            parseErrorMessage = e.message.toString()
        }

        // The plan's date is compared against today's date.
        val currentDate = LocalDate.now()

        // For example, a plan dated yesterday fails the not-before test and gets the final
        // message. A plan dated today or later opens createBeatFragment.
        when {
            parsedDate == null -> {
                DialogUtils.showMessage(context, "Unable to parse date with exception: $parseErrorMessage")
            }
            // Today's and future plans are allowed. Past plans reach the message in the else
            // branch.
            !parsedDate.isBefore(currentDate) -> {
                // The shared visit list is cleared before the create screen opens, so it starts
                // empty. onAdhocVisitsAdded clears it again when results come back.
                beatViewModel.setVisits(emptyList())
                BelraRaViewModel.selectedBelraRa = belraRa

                val bundle = Bundle().apply {
                    putBoolean("NavFromBelraRaDashboard", true)
                    putSerializable("BelraRa", belraRa)
                }

                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigate(R.id.createBeatFragment, bundle)
            }
            else -> {
                DialogUtils.showMessage(context, "Adhoc visits can only be added to today's and future beat plans")
            }
        }
    }

    /**
     * StartVisitTaskCoroutine receives the visit, the fragment and the plan. It runs in the view's
     * lifecycle scope, so it is cancelled if the view is destroyed first.
     */
    override fun onVisitTaskStart(visit: BelraRaVisit,belraRa: BelraRa) {
        viewLifecycleOwner.lifecycleScope.launch {
            StartVisitTaskCoroutine(
                visit,
                this@BelraRaFragment,
                belraRa
            ).run()
        }
    }

    /**
     * Only the state changes here; draggable and hideable stay as they were.
     */
    override fun collapseBottomSheet() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * A failed lookup and a null result each end with a message. A non-empty list either dials
     * directly or opens the chooser, and an empty list gets the no-number message.
     */
    override fun onClientRequested(visit: BelraRaVisit, clientID: String) {
        // get client phone numbers from local db
        clientsViewModel.getDialPhonesByNumber(clientID).addOnCompleteListener { clientTask ->
            if (!clientTask.isSuccessful) {
                DialogUtils.showMessage(requireContext(), "Exception: " + clientTask.exception?.message)
                return@addOnCompleteListener
            }
            if (clientTask.result == null) {
                DialogUtils.showMessage(requireContext(), resources.getString(R.string.no_number_define))
                return@addOnCompleteListener
            }
            // The visit carries the client's clientID, by which the client's phone numbers are
            // looked up. One number dials directly, and several open the chooser.
            val phoneNumbers = clientTask.result
            if (!phoneNumbers.isNullOrEmpty()) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is involved. Two or more numbers go to
                // PhoneChooserDialog, which reports through PhoneNumberSelectedHandler.
                if (phoneNumbers.size == 1) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + phoneNumbers[0].contactNumber)
                    startActivity(intent)
                } else {
                    val phoneChooserDialog = PhoneChooserDialog()
                    phoneChooserDialog.setOnNumberSelectedListener(PhoneNumberSelectedHandler(this))
                    val bundle = Bundle()
                    // The cast requires the returned list to be Serializable at runtime for it to
                    // fit in the arguments bundle.
                    bundle.putSerializable("PhoneNumbers", phoneNumbers as Serializable)
                    bundle.putInt("CallType", PhoneChooserDialog.CallType.Phone.value)
                    phoneChooserDialog.arguments = bundle
                    phoneChooserDialog.show(childFragmentManager, "BelraRaFragment")
                }
            } else {
                DialogUtils.showMessage(activity, "No contact number found for selected client")
            }
        }
    }

    /**
     * Checks run in order. REJECTED with isDeleted 0 is refused, then any isDeleted 1 is refused,
     * then a plan dated today is refused. For example, a REJECTED plan with isDeleted 1 passes the
     * first test and gets the already-sent message. The approval refresh above runs in parallel
     * and is not awaited.
     */
    override fun onBelraRaDeleted(belraRa: BelraRa) {
        // Get current approval settings before deleting
        belraRaViewModel.refreshApprovalSettings().addOnCompleteListener { approvalSettingsTask ->
            if (approvalSettingsTask.isSuccessful && approvalSettingsTask.result != null) {
                isAeobpEnabled = approvalSettingsTask.result
            }
        }
        if (belraRa.status == BeatStatus.REJECTED.status && belraRa.isDeleted == 0) {
            DialogUtils.showMessage(context, "Cannot delete already rejected beat plan")
            return
        }

        if (belraRa.isDeleted == 1) {
            DialogUtils.showMessage(context, "The beat plan is already sent for deletion")
            return
        }
        if (belraRa.date != DateFormats.DATE.format(System.currentTimeMillis())) {
            // With a metadata id, the repeat choice comes from confirmDeleteBelraRa, using
            // attached or database-loaded metadata. Without one, a plain confirmation leads to the
            // same soft delete.
            val repeatId = belraRa.belraRaMetaDataID
            repeatId?.let {
                belraRa.belraRaMetaData?.let {metaData ->
                    confirmDeleteBelraRa(metaData,belraRa)
                }?:run {
                    viewLifecycleOwner.lifecycleScope.launch {
                        belraRaViewModel.getBelraRaMetaData(repeatId)?.let { metaData ->
                            confirmDeleteBelraRa(metaData,belraRa)
                        }?:run {
                            DialogUtils.showAlert(context,"Unable to get repeating metadata from local db", "Unexpected Error")
                        }
                    }
                }
            }?: run {
                DialogUtils.showConfirmDialog(context, "The beat plan will be deleted", "Are you sure?", { dialog, _ ->
                    deleteBelraRaConfirmed(belraRa, dialog)
                }, { dialog, _ ->
                    dialog.dismiss()
                })
            }

        } else {
            DialogUtils.showMessage(context, "The beat plan for today's date cannot be deleted")
        }
    }

    /**
     * Hideable and draggable are turned off so the sheet cannot be swiped away while open.
     * setBottomSheetExpandable can turn them back on.
     */
    override fun expandBottomSheet() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehaviour.isHideable = false
        bottomSheetBehaviour.isDraggable =
            false  // Prevent closing on swipe down or touch
    }

    /**
     * A zero timestamp is read as not set. A task with check-in set and check-out zero is in
     * progress. Both set means completed. Every other combination, including no task at all, goes
     * on to the confirmation dialog.
     */
    override fun onVisitDelete(visit: BelraRaVisit, belraRa: BelraRa) {
        val task = visit.task

        task?.let {
            when {
                // Task has started but not completed
                it.timeCheckedIn != 0L && it.timeCheckedOut == 0L -> {
                    DialogUtils.showMessage(context, "Already started ad-hoc visit cannot be deleted")
                }
                // Task has been completed
                it.timeCheckedIn != 0L && it.timeCheckedOut != 0L -> {
                    DialogUtils.showMessage(context, "Completed ad-hoc visit cannot be deleted")
                }
                // Task exists but hasn't started
                else -> {
                    confirmDeleteVisit(visit, belraRa)
                }
            }
        } ?: run {
            // Task doesn't exist, proceed with deletion
            confirmDeleteVisit(visit, belraRa)
        }
    }

    /**
     * The dialog names the visit, and deleteAdhocVisit runs only from the positive button.
     */
    private fun confirmDeleteVisit(visit: BelraRaVisit, belraRa: BelraRa) {
        DialogUtils.showConfirmDialog(context,
            "Visit ${visit.visitName} will be deleted permanently",
            "Are you sure?", { dialog, _ ->
            belraRaViewModel.deleteAdhocVisit(visit, belraRa)
            dialog.dismiss()
        }, { dialog, _ ->
            dialog.dismiss()
        })
    }

    // A visit has fixed times when any of its visits has a start or end time
    private fun hasFixedVisitTimes(belraRa: BelraRa): Boolean {
        // Either field being non-empty on any single visit is enough. An empty visit list returns
        // false.
        return belraRa.belraRaVisits.any { visit ->
            !visit.startTime.isNullOrEmpty() || !visit.endTime.isNullOrEmpty()
        }
    }

    /**
     * Beat visits use the coordinates of their beatVisit, and ad-hoc visits use their own lat and
     * lon. A beat visit without beatVisit, or any other visit type, opens nothing. The maps URL is
     * opened with ACTION_VIEW.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun openDirections(visit: BelraRaVisit) {
        val visitType = VisitType.fromCode(visit.visitType)


        when (visitType) {
            VisitType.BeatVisit -> {
                val beat = visit.beatVisit
                beat?.let {
                    // onLocationRequested sets currentLocation before calling this method. If the
                    // location is still null, the start coordinates are interpolated as the text
                    // null.
                    val directionsIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://maps.google.com/maps?saddr=${currentLocation?.lat}," +
                                    "${currentLocation?.lon}&daddr=${beat.lat},${beat.lon}"
                        )
                    )
                    activity?.startActivity(directionsIntent)
                }
            }

            VisitType.AdhocVisit -> {
                val directionsIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://maps.google.com/maps?saddr=${currentLocation?.lat}," +
                                "${currentLocation?.lon}&daddr=${visit.lat},${visit.lon}"
                    )
                )
                activity?.startActivity(directionsIntent)
            }
            else ->{}
        }
    }



    /**
     * Exactly one of "Optimize Route" or "View Route" is put in the bundle, alongside the plan and
     * a navigation flag. The bottom sheet is opened only once a current location is known.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun openBelraRaRoute(optimize: Boolean, belraRa: BelraRa) {
        val bundle = Bundle().apply {
            if (optimize) {
                putBoolean("Optimize Route", true)
            } else {
                putBoolean("View Route", true)
            }
            putBoolean("NavFromBelraRaDashboard", true)
            putSerializable("BelraRa", belraRa)
        }

        // In the fallback only lat and lon are copied. A failed lookup or a null location gives a
        // message, and no sheet is shown.
        if (currentLocation == null) {
            pullFreshLocation.getLastLocation().addOnCompleteListener { lastLocationTask ->
                if (!lastLocationTask.isSuccessful) {
                    DialogUtils.showMessage(context, "Unable to get current location with exception: " + lastLocationTask.exception?.message)
                    return@addOnCompleteListener
                }
                val location = lastLocationTask.result
                if (location != null) {
                    currentLocation = Location().apply {
                        lat = location.latitude
                        lon = location.longitude
                    }
                    showOptimizeBottomSheet(bundle)
                } else {
                    // Failed to get current location
                    DialogUtils.showMessage(context, "Unable to get current location with result (null)")
                }
            }
        }
        else {
            showOptimizeBottomSheet(bundle)
        }
    }

    /**
     * The app location is turned into an android.location.Location so it can travel as a
     * Parcelable under "Location". replace() puts the sheet into the optimize_bottom_sheet
     * container under the tag that closeOptimizeBottomSheet later removes.
     */
    private fun showOptimizeBottomSheet(bundle: Bundle) {
        currentLocation?.let { location ->

            val androidLocation = android.location.Location("").apply {
                latitude = location.lat
                longitude = location.lon
            }
            bundle.putParcelable("Location", androidLocation)
        }

        val belraRaTransaction = childFragmentManager.beginTransaction()
        belraRaTransaction.setReorderingAllowed(true)

        val bottomSheetFragment = OptimizeVisitsBottomSheetFragment.newInstance(bundle).apply {
            setBottomSheetListener(this@BelraRaFragment) // Set the listener
        }
        belraRaTransaction.replace(
            R.id.optimize_bottom_sheet,
            bottomSheetFragment,
            "OptimizeBottomSheet"
        ).commit()
    }

    /**
     * The sheet is collapsed rather than hidden. The callback is removed after the state change,
     * and the FAB is set visible directly, so it shows whatever the callback did.
     */
    private fun closeOptimizeBottomSheet() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        BeatViewUtils.removeFragmentByTag("OptimizeBottomSheet", childFragmentManager)
        removeBottomSheetCallback()
        binding.addBelraRaFab.visibility = View.VISIBLE
        optimizeVisitsViewModel.reset()
    }

    /**
     * selectedOption starts at 0, so pressing the positive button without touching the list
     * applies the first option, which is this plan only. A dialog that is already showing blocks a
     * new one.
     */
    private fun showChangeOrDeleteDialog(isDelete: Boolean,choiceListener: BeatPlanChoiceListener) {
        val repeatOptions = if (isDelete) arrayOf(
            "Delete only this plan", "Delete this and following beat plans"
        )
        else
            arrayOf(
                "Change only this plan", "Change this and following beat plans"
            )

        val positiveMessage = if (isDelete) "Delete" else "Apply"
        var selectedOption = 0

        if (alertDialog?.isShowing != true) {
            alertDialog = MaterialAlertDialogBuilder(requireContext(),if (isDelete) R.style.MyAlertDialogDelete else R.style.MyAlertDialogUpdate)
                .setTitle(null).setSingleChoiceItems(repeatOptions, selectedOption) { _, which ->
                    selectedOption = which
                }.setPositiveButton(positiveMessage) { dialog, _ ->
                    when (selectedOption) {
                        0 -> {
                            // Handle applying to this beat plan only
                            choiceListener.onThisOnly()
                        }

                        1 -> {
                            // Handle applying to this and following beat plans
                            choiceListener.onThisAndFollowing()
                        }
                    }
                    dialog.dismiss()
                }.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }
    /**
     * A task counts as belonging to the visit when either its belraRaVisitID or its taskID matches
     * the visit. Then it is completed by visit type, and other types do nothing. Otherwise
     * updateVisitAfterTask runs with the callback.
     */
    private fun updateVisitTask(visit: BelraRaVisit, task: fenbevia.co.`in`.sensephone.model.Task, belraRa: BelraRa, onVisitUpdated: (BelraRaVisit) -> Unit) {
        if(task.belraRaVisitID == visit.belraRaVisitID || task.taskID == visit.taskID)
            when(VisitType.fromCode(visit.visitType)){
                VisitType.BeatVisit -> {
                    belraRaViewModel.completeBeatVisitTask(task,visit,belraRa)
                }

                VisitType.AdhocVisit -> {
                    belraRaViewModel.completeAdhocVisitTask(task,visit,belraRa)
                }
                else -> {}
            }
        else
        belraRaViewModel.updateVisitAfterTask(task,onVisitUpdated)
    }

    /**
     * The scope is passed as the ordinal of a ScheduleScope value under the key
     * "BeatPlaneEditType". The plan is selected in the shared view model before navigating, so the
     * editor reads the same plan.
     */
    fun openBelraRaEditor(belraRa: BelraRa, scope: Int) {
        val bundle = Bundle().apply {
            putSerializable("BelraRa", belraRa)
            putInt("BeatPlaneEditType", scope)
        }
        belraRaViewModel.selectBelraRa(belraRa)
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(
            R.id.addBelraRaFragment, bundle
        )
    }

    /**
     * A new dialog is built on every call and replaces the field. A freshly created dialog is not
     * showing, so the show call always runs.
     */
    private fun showPleaseWaitDialog() {
        pleaseWaitDialog = MaterialAlertDialogBuilder(requireContext()).setView(R.layout.dialog_please_wait)
            .setCancelable(false).create()
        if (pleaseWaitDialog?.isShowing == false) pleaseWaitDialog?.show()
    }


    /**
     * Null and empty both count as having no repeat dates.
     */
    private fun hasRepeatDates(metaData: BelraRaMetaData): Boolean {
        return !metaData.dates.isNullOrEmpty()
    }

    /**
     * Metadata whose start and end dates are equal is one day, so it edits directly. Otherwise the
     * change-scope dialog opens, and ScheduleSelectionListener receives the repeat-dates flag, the
     * fragment and the plan.
     */
    private fun editRepeatingPlan(metaData: BelraRaMetaData, belraRa: BelraRa) {
       val repeatDates = hasRepeatDates(metaData)
        if (metaData.startDate == metaData.endDate) {
            openBelraRaEditor(belraRa, ScheduleScope.SingleDay.ordinal)
        } else {
            showChangeOrDeleteDialog(false,ScheduleSelectionListener(repeatDates,this,belraRa))
        }
    }

    /**
     * This is a soft delete: status, isDeleted = 1, synced = false and a new timestamp. The status
     * is PENDING when isAeobpEnabled is true and NOT_REQUIRED otherwise. copy carries only
     * constructor properties, so visits, ad-hoc visits, beat, metadata and the expanded flag are
     * put back by hand.
     */
    private fun deleteBelraRaConfirmed(belraRa: BelraRa, dialog: DialogInterface) {
        val status = if (isAeobpEnabled) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status
        val updatedPlan = belraRa.copy(
            status = status,
            isDeleted = 1,
            synced = false,
            lastModifiedTs = System.currentTimeMillis()
        )
        updatedPlan.apply {
            belraRaVisits = belraRa.belraRaVisits
            belraRaAdhocVisits = belraRa.belraRaAdhocVisits
            beat = belraRa.beat
            belraRaMetaData = belraRa.belraRaMetaData
            isExpanded = belraRa.isExpanded
        }
        belraRaViewModel.upsertBelraRa(updatedPlan, true)
        dialog.dismiss()
    }

    /**
     * Any other state skips syncPendingBeatPlans and also syncBelraRa, because the visit sync is
     * started only from these completion callbacks.
     */
    private fun syncBelraRaMetaData() {
        // The metadata sync is gated on photoSyncStateFlow, not syncStatusFlow. Both branches lead
        // to syncBelraRa once the pending-plan sync completes.
        when (belraRaViewModel.getMetaDataSyncStateFlow().value) {
            SyncState.CAN_INITIATE_SYNC -> {
                Log.d("BelraRaFragment", "onResume: syncBelraRaMetaData CAN_INITIATE_SYNC")
                belraRaViewModel.syncPendingBeatPlans().addOnCompleteListener { onMetaDataSynced() }
            }
            SyncState.INITIAL -> {
                Log.d("BelraRaFragment", "onResume: syncBelraRaMetaData INITIAL")
                belraRaViewModel.syncPendingBeatPlans().addOnCompleteListener { onMetaDataSyncedRetry() }
            }
            else -> {}
        }
    }
    private fun syncBelraRa() {
        // The visit sync runs only from INITIAL or CAN_INITIATE_SYNC, so a sync already in
        // progress is not doubled.
        when (belraRaViewModel.getVisitSyncStateFlow().value) {
            SyncState.CAN_INITIATE_SYNC -> {
                Log.d("BelraRaFragment", "onResume: syncBelraRa CAN_INITIATE_SYNC")
                belraRaViewModel.syncIfOnline(false)
            }
            SyncState.INITIAL -> {
                Log.d("BelraRaFragment", "onResume: syncBelraRa INITIAL")
                belraRaViewModel.syncIfOnline(false)
            }
            else -> {}
        }
    }

    /**
     * While visits are syncing, the method returns early. Otherwise INITIAL and CAN_INITIATE_SYNC
     * reload the chosen range and stop the refresh spinner on completion. SYNC_IN_PROGRESS only
     * stops the spinner, and other states do nothing.
     */
    private fun refreshBeatPlans() {
        if (belraRaViewModel.getVisitSyncStateFlow().value == SyncState.SYNC_IN_PROGRESS) {
            return
        }
        when (belraRaViewModel.syncStateFlow.value) {
            SyncState.INITIAL -> {
                belraRaViewModel.loadBeatPlansInRange().addOnCompleteListener {
                    onRefreshCompleteRetry()
                }
            }
            SyncState.CAN_INITIATE_SYNC -> {
                belraRaViewModel.loadBeatPlansInRange().addOnCompleteListener {
                    onRefreshComplete()
                }
            }
            SyncState.SYNC_IN_PROGRESS -> {
                // Do nothing, already syncing
                binding.swipeRefresh.isRefreshing = false
            }
            else -> {}
        }

    }

    private fun onRefreshComplete() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onRefreshCompleteRetry() {
        binding.swipeRefresh.isRefreshing = false
    }
    /**
     * Called when the metadata sync has finished
     */
    private fun onMetaDataSynced() {
        syncBelraRa()
    }
    /**
     * Called when the metadata sync has finished
     */
    private fun onMetaDataSyncedRetry() {
        syncBelraRa()
    }

    /**
     * Metadata whose start and end dates differ is recurring and gets the two-choice dialog.
     * Otherwise a plain confirmation leads to deleteBelraRaConfirmed.
     */
    private fun confirmDeleteBelraRa(metaData: BelraRaMetaData,belraRa: BelraRa) {
        if (metaData.startDate != metaData.endDate) {
            // recurring beat plan
            showChangeOrDeleteDialog(true,object : BeatPlanChoiceListener {
                // Builds the same soft-deleted copy as deleteBelraRaConfirmed, but hands it to
                // saveBelraRaMetaData together with the metadata instead of upserting only this
                // plan.
                override fun onThisAndFollowing() {
                    // Handle applying to this and following beat plans
                    val status = if (isAeobpEnabled) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status
                    val updatedBelraRa =
                        belraRa.copy(
                            status = status,
                            isDeleted = 1,
                            synced = false,
                            lastModifiedTs = System.currentTimeMillis()
                        )
                    updatedBelraRa.apply {
                        belraRaVisits = belraRa.belraRaVisits
                        belraRaAdhocVisits = belraRa.belraRaAdhocVisits
                        beat = belraRa.beat
                        belraRaMetaData = belraRa.belraRaMetaData
                        isExpanded = belraRa.isExpanded
                    }
                    // The metadata passed in is used, whether it was attached to the plan or
                    // loaded from the local db.
                    belraRaViewModel.saveBelraRaMetaData(metaData,updatedBelraRa)
                }

                // Only this date's plan is marked deleted through upsertBelraRa. The metadata is
                // left untouched.
                override fun onThisOnly() {
                    // Handle applying to this beat plan only
                    val status = if (isAeobpEnabled) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status
                    val updatedBelraRa =
                        belraRa.copy(
                            status = status,
                            isDeleted = 1,
                            synced = false,
                            lastModifiedTs = System.currentTimeMillis()
                        )
                    updatedBelraRa.apply {
                        belraRaVisits = belraRa.belraRaVisits
                        belraRaAdhocVisits = belraRa.belraRaAdhocVisits
                        beat = belraRa.beat
                        belraRaMetaData = belraRa.belraRaMetaData
                        isExpanded = belraRa.isExpanded
                    }
                    belraRaViewModel.upsertBelraRa(updatedBelraRa, true)
                }
            })
        } else {
            DialogUtils.showConfirmDialog(context, "The beat plan will be deleted", "Are you sure?", { dialog, _ ->
                deleteBelraRaConfirmed(belraRa, dialog)
            }, { dialog, _ ->
                dialog.dismiss()
            })
        }
    }

    /**
     * OptimizeResult comes from the sheet hosted in this fragment's child manager. The task and
     * ad-hoc keys come through the activity's manager. Every listener is bound to
     * viewLifecycleOwner, so it is re-registered with each new view.
     */
    private fun registerFragmentResultListeners() {

        // Register for child fragment manager results
        childFragmentManager.setFragmentResultListener(
            "OptimizeResult", viewLifecycleOwner){ requestKey, bundle ->
            onOptimizeResult(requestKey, bundle)
        }

        // Register for activity fragment manager results
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "CustomTaskListFragmentResult",
            viewLifecycleOwner){ requestKey, bundle ->
            bundle.getBoolean("No Task Selected")
        }

       activity?.supportFragmentManager?.setFragmentResultListener(
            "TaskForBelraRaVisitResult", viewLifecycleOwner){ requestKey, bundle ->
                       onTaskForVisitResult(requestKey, bundle)
        }

        activity?.supportFragmentManager?.setFragmentResultListener(
            "AddAdhocVisitsRequest", viewLifecycleOwner){ requestKey, bundle ->
            onAdhocVisitsAdded(requestKey, bundle)
        }
    }

    /**
     * The sheet is closed in every case. When the flag is true but the result is missing, nothing
     * is applied and no success message is shown. A missing plan skips the adapter update but
     * still shows the message.
     */
    private fun onOptimizeResult(requestKey: String, bundle: Bundle) {
        // Retrieve the result from the bundle
        val optimizationSuccessful =
            bundle.getBoolean("OptimizationSuccessful", false)
        if (optimizationSuccessful) {
            // Retrieve the visit optimization result
            val visitOptimizationResult =
                bundle.getSerializable("VisitOptimizationResult") as? VisitOptimizationResult
            visitOptimizationResult?.let {
                // Get the current beat plan
                val belraRa =
                    bundle.getSerializable("BelraRa") as? BelraRa

                belraRa?.let { plan ->
                    // Update the adapter with the optimized visits
                    belraRaListAdapter.applyOptimizationResult(plan.belraRaID, it)
                }
                AppUtils.showMessage(activity, "Beat Plan optimized successfully", true)
            }
        }

        // Close the bottom sheet
        closeOptimizeBottomSheet()
    }

    /**
     * Uses the static selections made before leaving the screen, not the bundle, and does nothing
     * if any of them is null. The visit gets the task's id and custom entity id, and is then
     * completed by type with false as the last argument.
     */
    private fun onTaskForVisitResult(requestKey: String, bundle: Bundle) {
        val belraRaVisit = BelraRaViewModel.selectedVisit
        val belraRa = BelraRaViewModel.selectedBelraRa
        val wasTaskAddedToVisit =
            bundle.getBoolean("AddTaskToBelraRaVisit", false)
        val completedTaskId =  bundle.getString("completedTask")
        val task = BelraRaViewModel.selectedTask
        if (belraRa != null && belraRaVisit != null && task != null) {
                belraRaVisit.taskID = task.taskID
                belraRaVisit.taskType = task.customEntityID

                // update the beat plan visit here
                when (VisitType.fromCode(belraRaVisit.visitType)) {
                    VisitType.BeatVisit -> {
                        belraRaViewModel.completeBeatVisitTask(task, belraRaVisit, belraRa,false)
                    }

                    VisitType.AdhocVisit -> {
                        belraRaViewModel.completeAdhocVisitTask(
                            task,
                            belraRaVisit,
                            belraRa,false
                        )
                    }
                    else -> {}
                }
        }
    }
    /**
     * The cast is unchecked, so the element type of the list is not verified.
     * ScheduleSyncCoroutine runs in the fragment's own lifecycleScope, not the view's. The shared
     * visit list is cleared whether or not anything was added.
     */
    private fun onAdhocVisitsAdded(requestKey: String, bundle: Bundle) {
        // Retrieve selected visits from the result
        val selectedVisits =
            bundle.getSerializable("AddedAdhocVisits") as? List<Visit>
        val belraRa = BelraRaViewModel.selectedBelraRa

        if (belraRa != null && selectedVisits != null) {
            lifecycleScope.launch {
                ScheduleSyncCoroutine(
                    selectedVisits,
                    belraRa,
                    this@BelraRaFragment
                ).run()
            }
        } else {
            AppUtils.logMessage("BelraRaFragment","selected beat plan or added adhoc visit list is null", context)
        }
        beatViewModel.setVisits(emptyList())
    }
    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as registerForActivityResult requires. A result without "completedTask" is ignored.
     * If any static selection is missing, the visit is updated by task id alone.
     */
    private val customTaskLauncher =
        registerForActivityResult(ActivityIntentContract(CustomTaskActivity::class.java)) { result ->
            val completedTaskId = result.getString("completedTask")
            if (completedTaskId != null) {
                val belraRaVisit = BelraRaViewModel.selectedVisit
                val belraRa = BelraRaViewModel.selectedBelraRa
                val task = BelraRaViewModel.selectedTask
                if (belraRaVisit == null || belraRa == null || task == null){
                    belraRaViewModel.updateBelraRaVisitByTaskId(completedTaskId)
                }
                else{
                    updateVisitTask(belraRaVisit,task, belraRa, VisitUpdateHandler(this@BelraRaFragment))
                }
            }
        }

    private val futureTaskLauncher =  registerForActivityResult(ActivityIntentContract(FutureTaskActivity::class.java)) { result ->
    }

    companion object {
        /**
         * Every input visit becomes a new BelraRaVisit with a random UUID, this plan's id, the
         * ad-hoc type code, NOT_STARTED status, and one shared timestamp for both time fields. An
         * empty input gives an empty list.
         */
        fun createAdhocBelraRaVisits(adhocVisits: List<Visit>, plan: BelraRa): ArrayList<BelraRaVisit> {
            val currentTimeMillis = System.currentTimeMillis()
            val belraRaVisits = ArrayList<BelraRaVisit>()
            for (visit in adhocVisits) {
                belraRaVisits.add(
                    BelraRaVisit(
                        UUID.randomUUID().toString(),
                        visit.beatVisitID,
                        plan.belraRaID,
                        visit.visitName,
                        visit.visitAddress,
                        null,
                        visit.sequence,
                        visit.taskType,
                        visit.startTime,
                        visit.endTime,
                        visit.visitType,
                        VisitType.AdhocVisit.code,
                        visit.lat,
                        visit.lon,
                        visit.radius,
                        visit.clientID,
                        null,
                        TaskStatus.NOT_STARTED.code,
                        currentTimeMillis,
                        currentTimeMillis
                    )
                )
            }
            return belraRaVisits
        }

        // Returns the given time with its seconds set to zero
        fun truncateSeconds(timeMillis: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            // Only SECOND is cleared, so milliseconds survive. For example, 12:34:56.789 becomes
            // 12:34:00.789.
            calendar.set(Calendar.SECOND, 0)
            return calendar.timeInMillis
        }
    }
}
