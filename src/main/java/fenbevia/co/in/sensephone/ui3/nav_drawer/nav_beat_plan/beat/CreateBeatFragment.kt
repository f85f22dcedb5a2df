/*
 * Drives a screen that builds a list of visits in one of three modes: a new beat, edits to an
 * existing beat passed in the arguments, or ad-hoc visits for a BelraRa when opened from its
 * dashboard. onCreate reads preferences and arguments to fix the mode. onCreateView builds views
 * and listeners through setupViews, then sets the toolbar title and the optimize and save buttons
 * for that mode. Visit edits flow through the activity-scoped BeatViewModel. The fragment itself
 * keeps the last route optimization result and an isRouteCurrent flag, which any reorder or delete
 * clears. Saving validates the visits, then either returns them as a fragment result or creates or
 * updates a Beat, syncs it and pops the back stack.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import app.belrara.adapter.BeatVisitAdapter
import app.belrara.adapter.ItemDragListener
import app.belrara.adapter.RvItemDragCallback
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BeatSheetListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import common.DialogUtils
import app.binding.FragmentCreateBeatBinding
import app.belrara.inject.DeleteBeatDialogFragment
import app.schedule.RequestKind
import javax.inject.Inject
import kotlinx.coroutines.launch
import listener.VisitUpdateListener
import app.form.UserSession
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import app.ui2.BeatViewUtils
import app.util.AppUtils
import app.util.DateFormats
import app.util.SensephonePreferences
import belrara.viewmodel.BeatViewModel
import belrara.viewmodel.FieldRecord
import java.text.ParseException
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Acts as the visit row listener, the drag listener for the visit list and the listener for the
 * optimize bottom sheet, so those components call back into this fragment.
 */
class CreateBeatFragment : Fragment(), VisitUpdateListener, ItemDragListener,
    BeatSheetListener {


    /**
     * Assigned in onCreateView before setupViews runs, so every view access below depends on that
     * order.
     */
    lateinit var binding: FragmentCreateBeatBinding
    /**
     * Both view models come from the activity's ViewModelProvider, so their state is shared with
     * the add-client and add-location screens this fragment navigates to.
     */
    lateinit var beatViewModel: BeatViewModel
    lateinit var optimizeVisitViewModel: FieldRecord


    lateinit var beatVisitAdapter: BeatVisitAdapter

    /**
     * Non-null only in edit mode; set from the "Beat" argument in onCreate and mutated in place on
     * save.
     */
    var beat: Beat? = null
    private var belraRa: BelraRa? = null
    /**
     * True when the arguments carry NavFromBelraRaDashboard. This hides the beat name field and
     * the optimize button, skips the network and name checks, and returns visits as a fragment
     * result instead of syncing a beat.
     */
    private var navFromBelraRaDashboard = false
    private lateinit var beatViewType: RequestKind

    private lateinit var mySharedPreferences:SensephonePreferences

    /**
     * The route last returned by the optimize sheet. It is cleared whenever the visit order or
     * membership changes, and on save it is copied onto the beat.
     */
    var visitOptimizationResult: VisitOptimizationResult? = null
    /**
     * Stays true until a delete, a drag or an added-location result marks the saved or optimized
     * route as outdated. The save path reads it to decide whether to store, clear or keep the
     * beat's route.
     */
    private var isRouteCurrent: Boolean = true

    /**
     * Read from the "aeob" preference. When true, new beats start PENDING with mainOrStaged 0 and
     * allowPermanentDelete, and the save path navigates to beat requests.
     */
    var aeobEnabled = false

    private lateinit var rvItemDragCallback: RvItemDragCallback
    /**
     * The default of 10 applies only until onCreate replaces it with the value from
     * AppUtils.getNoOfVisitsInBeat.
     */
    private var maxVisitsPerBeat: Int = 10
    private var optimizeEnabled: Boolean = false
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    /**
     * Looked up from the activity layout, not this fragment's binding, so it can be null; every
     * use goes through a safe call.
     */
    private var optimizeButton: MaterialButton? = null


    /**
     * Filled by appComponent.inject in onCreate; createBeat and updateBeat read userId from it, so
     * it must not be used before onCreate.
     */
    @Inject
     lateinit var immutableVariables: UserSession

    private lateinit var rvDragHelper: ItemTouchHelper
    private var topBarDeleteButton: AppCompatImageButton? = null






    override fun onCopyVisit(visit: Visit) {
        beatViewModel.duplicateVisit(visit)
    }

    /**
     * Asks for confirmation first; nothing changes if the dialog is dismissed.
     */
    override fun onDeleteVisit(visit: Visit) {

        DialogUtils.showConfirmDialog(context,
            "Visit (" + visit.visitName + ") will be deleted",
            "Are you sure?",
            { _: DialogInterface?, _: Int ->
                val currentBeat = beat
                // A visit whose ID is already in the beat's stored list is only flagged as
                // deleted, so the deletion can reach the saved beat through updateBeat. A visit
                // added in this session has no stored copy and is simply removed.
                if (currentBeat != null && currentBeat.visitList.any { it.beatVisitID == visit.beatVisitID }) {
                    beatViewModel.markVisitDeleted(visit)
                } else {
                    beatViewModel.removeVisit(visit)
                }
                // Any change to the visit set makes an earlier optimized route stale, so the
                // button goes back to the optimize label.
                visitOptimizationResult = null
                isRouteCurrent = false
                optimizeButton?.setText(R.string.optimize_txt)

            },
            { dialog: DialogInterface, _: Int -> dialog.dismiss() })

    }

    override fun collapseBottomSheet() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }
    /**
     * While the sheet is expanded it can be neither dragged nor hidden, so only a collapse call or
     * the back handler closes it.
     */
    override fun expandBottomSheet() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehaviour.isHideable = false
        bottomSheetBehaviour.isDraggable = false
    }
    override fun setBottomSheetExpandable(isExpandable: Boolean) {
        if (isExpandable) {
            bottomSheetBehaviour.isDraggable = true
            bottomSheetBehaviour.isHideable = true

        } else {
            bottomSheetBehaviour.isDraggable = false
            bottomSheetBehaviour.isHideable = false
        }
    }

    /**
     * Fired during a drag. Reordering invalidates the optimized route in the same way a delete
     * does.
     */
    override fun onItemMoved(fromIndex: Int, toIndex: Int) {

        beatVisitAdapter.moveItem(fromIndex, toIndex)
        visitOptimizationResult = null
        isRouteCurrent = false
        optimizeButton?.setText(R.string.optimize_txt)

    }

    /**
     * Cards shrink and drop by 100px with a 50ms stagger per index, then become GONE when their
     * animation ends. The FAB rotates back to 0° to show the closed state.
     */
    private fun collapseFabOptions(cardViews: List<MaterialCardView>) {
        cardViews.forEachIndexed { index, cardView ->
            cardView.animate().translationY(100f).scaleX(0f).scaleY(0f).setDuration(300)
                .setStartDelay((index * 50).toLong()).withEndAction { cardView.visibility = View.GONE }.start()
        }
        binding.fab.animate().rotation(0f).setDuration(300).start()
    }

    /**
     * Each card is reset to the collapsed pose before animating, so a card that never finished
     * collapsing still grows from zero. For example, the second card starts 50ms after the first.
     * The FAB turns to 135° to show the open state.
     */
    private fun expandFabOptions(cardViews: List<MaterialCardView>) {
        cardViews.forEachIndexed { index, cardView ->
            cardView.visibility = View.VISIBLE
            cardView.translationY = 100f
            cardView.scaleX = 0f
            cardView.scaleY = 0f
            cardView.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(300)
                .setStartDelay((index * 50).toLong()).start()
        }
        binding.fab.animate().rotation(135f).setDuration(300).start()
    }

    private fun addClickListeners(binding: FragmentCreateBeatBinding) {

        val cardViews = listOf(binding.cvAddLocations, binding.cvAddClients)

        binding.fab.setOnClickListener {
            // The menu is treated as closed only when both cards are GONE; if either is still
            // showing, a tap collapses both.
            if (binding.cvAddClients.isGone && binding.cvAddLocations.isGone) {
                expandFabOptions(cardViews)
            } else {
                collapseFabOptions(cardViews)
            }
        }

        // Tapping the background closes the menu only when both cards are visible.
        binding.coordinatorLayout.setOnClickListener {
            if (binding.cvAddClients.isVisible && binding.cvAddLocations.isVisible) {
                collapseFabOptions(cardViews)
            }
        }

        optimizeButton?.let { optBtn ->
            optBtn.setOnClickListener {

                val visits = beatViewModel.sortedVisits


                // The checks run in order and stop at the first failure. Fewer than 2 visits, more
                // than 50, any visit with a start or end time, or a sheet already expanded each
                // leave the sheet unopened.
                if(visits.isEmpty() || visits.size == 1){
                    DialogUtils.showToast(optBtn.context,"Please add more than 1 visit to optimize beat")
                }else if (visits.size > 50){
                    DialogUtils.showToast(optBtn.context,"Cannot optimize more than 50 visits")
                }else if(hasFixedTimeVisits(visits)){
                    DialogUtils.showToast(optBtn.context,"This beat cannot be optimized because one or more visits have fixed start and end times. These visits must occur at their scheduled times, so we cannot rearrange their order to optimize travel distance or time.")
                }else if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                    return@setOnClickListener
                }else{

                    // Clears the shared optimization view model so the new sheet does not start
                    // from a previous run's state.
                    optimizeVisitViewModel.reset()

                    val bundle = Bundle()
                    // With the "Optimize" label the sheet is asked to compute a route. Any other
                    // label means a result exists, and it is passed in so the sheet only displays
                    // it.
                    if (optimizeButton?.text == "Optimize") {
                        bundle.putBoolean("Optimize Route", true)
                    } else {
                        bundle.putBoolean("View Route", true)
                        bundle.putSerializable(
                            "VisitOptimizationResult",
                            this@CreateBeatFragment.visitOptimizationResult
                        )
                    }

                    bundle.putBoolean("NavFromCreateBeat", true)

                    // The sheet is added into this fragment's own container with the tag
                    // "OptimizeBottomSheet", which is the tag the back handler and the
                    // OptimizeResult listener later remove by.
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    beat?.let { bundle.putSerializable("Beat", it) }

                    val optimizeVisitsBottomSheetFragment =
                        OptimizeVisitsBottomSheetFragment.newInstance(bundle)
                    optimizeVisitsBottomSheetFragment.setBottomSheetListener(this@CreateBeatFragment)


                    transaction.add(
                        R.id.optimize_bottom_sheet,
                        optimizeVisitsBottomSheetFragment,
                        "OptimizeBottomSheet"
                    )
                    transaction.commit()

                }



            }
        }

        // The delete listener is attached only in edit mode; with no beat the top-bar delete
        // button keeps whatever listener it had.
        beat?.let { beatObj ->

            topBarDeleteButton?.setOnClickListener {
                // Refreshes the beat before allowing deletion. A failed task or a null result
                // stops with a toast. A result whose first value is true blocks deletion and shows
                // its second value as the error text.
                beatViewModel.refreshBeat(beatObj,true).addOnCompleteListener{
                    if(!it.isSuccessful){
                        DialogUtils.showToast(context,"Unable to check allow beat edit status with error: " + it.exception?.message)
                        return@addOnCompleteListener
                    }
                    if(it.result == null){
                        DialogUtils.showToast(context,"Unable to check allow beat edit status with result: null")
                        return@addOnCompleteListener
                    }
                    val result = it.result
                    if(result.first){
                        DialogUtils.showAlert(context,result.second,"Error")
                        return@addOnCompleteListener
                    }

                    val deleteBeatDialogFragment = DeleteBeatDialogFragment()
                    val bundle = bundleOf(
                        "Beat" to beatObj
                    )
                    deleteBeatDialogFragment.arguments = bundle
                    deleteBeatDialogFragment.setDeleteBeatCallback(DeleteBeatCallback(beatObj,this,deleteBeatDialogFragment))

                    deleteBeatDialogFragment.show(childFragmentManager, "DeleteBeatDialog")
                }


            }
        }




        binding.cvAddClients.setOnClickListener {

            // Sets viewMode to 0 on the shared view model before leaving; the client screen can
            // read it from there.
            beatViewModel.viewMode = 0
            val bundle = Bundle()
            when {
                navFromBelraRaDashboard -> {
                    bundle.putSerializable("BelraRa", belraRa)
                    bundle.putBoolean("NavFromBelraRaDashboard", true)
                }
                else -> {
                    // In create mode beat is null, so the "Beat" key is stored with a null value.
                    bundle.putSerializable("Beat", beat)

                }
            }
            requireActivity().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.addBeatClientNavFragment, bundle)
            collapseFabOptions(cardViews)
        }

        binding.cvAddLocations.setOnClickListener {

            val bundle = Bundle()
            when {
                navFromBelraRaDashboard -> {
                    bundle.putSerializable("BelraRa", belraRa)
                    bundle.putBoolean("NavFromBelraRaDashboard", true)
                }
                else -> {
                    bundle.putSerializable("Beat", beat)
                }
            }
            requireActivity().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.addLocationMapFragment, bundle)

            collapseFabOptions(cardViews)
        }

        binding.btnSave.setOnClickListener {

            // Ad-hoc visits are only handed back to the dashboard, so the network check applies
            // only to beat create and edit.
            if (!AppUtils.isNetworkConnected(context) && !navFromBelraRaDashboard) {
                DialogUtils.showToast(context, getString(R.string.no_internet))
                return@setOnClickListener
            }

            val sortedVisits = beatViewModel.sortedVisits
            // Trims the text; with no text the safe call yields the string "null", which is not
            // empty and passes the name check.
            val beatName = binding.etBeatName.text?.trim().toString()

            if (beatName.isEmpty() && !navFromBelraRaDashboard) {
                DialogUtils.showToast(context, "Please enter a valid beat name")
                return@setOnClickListener
            }

            if (sortedVisits.isEmpty()) {
                DialogUtils.showToast(context,"Please add one or more visits to continue")
                return@setOnClickListener
            }

            if (sortedVisits.size > this.maxVisitsPerBeat) {
                DialogUtils.showAlert(context, "You cannot add more than ${this.maxVisitsPerBeat} in beat", "Visit Limit Exceeded")
                return@setOnClickListener
            }

            var checkForErrors: Pair<Boolean, String> = Pair(false, "")

            // Checks each visit's time window. If exactly one of start and end is set, that is an
            // error. If both are non-blank they are parsed with visitTimeFormat, and the start
            // must be strictly before the end: for example, 10:00 to 09:30 fails, and 10:00 to
            // 10:00 fails as equal. Visits with neither time set pass.
            sortedVisits.forEach { visit ->
                val from = visit.startTime
                val to = visit.endTime
                if ((from == null || to == null) && (from != null || to != null)) {
                    checkForErrors = checkForErrors.copy(second = "Invalid start or end time for ${visit.visitName}", first = true)

                }else if (from != null && !from.isBlank() && to != null && !to.isBlank()){
                    try {
                        val timeFormat = DateFormats.visitTimeFormat
                        val fromDate = timeFormat.parse(from)
                        val toDate = timeFormat.parse(to)
                        // A null parse result skips this visit rather than flagging it.
                        if(fromDate == null || toDate == null) return@forEach
                        if (fromDate.after(toDate)) {
                            checkForErrors = checkForErrors.copy(
                                second = "End Time must be after Start Time for ${visit.visitName}",
                                first = true
                            )
                        } else if (fromDate == toDate) {
                            checkForErrors = checkForErrors.copy(
                                second = "Start Time and End Time cannot be same for ${visit.visitName}",
                                first = true
                            )
                        }

                    } catch (e: ParseException) {
                        checkForErrors = checkForErrors.copy(
                            second = "Error parsing date: $from , $to with error ${e.message}",
                            first = true
                        )
                    }
                }
                if (checkForErrors.first) return@forEach
            }

            // Only one message is shown, even if several visits had errors.
            if(checkForErrors.first) {
                DialogUtils.showToast(context,checkForErrors.second)
                return@setOnClickListener
            }

            if (navFromBelraRaDashboard) {

                // Stamps every visit with the BelraRa's ID, or with null if no BelraRa was passed,
                // before handing the list back.
                sortedVisits.onEach { it.belraRaID = belraRa?.belraRaID }

                // Returned on the activity's fragment manager under "AddAdhocVisitsRequest", so a
                // listener registered there by the dashboard screen receives the list.
                activity?.supportFragmentManager?.setFragmentResult(
                    "AddAdhocVisitsRequest",
                    bundleOf(
                        "AddAdhocVisitsRequest" to true,
                        "AddedAdhocVisits" to sortedVisits
                    )
                )

                AppUtils.showMessageDialog(
                    activity,
                    "${sortedVisits.size} ad-hoc visits added successfully",
                    true
                )

                // Pops up to and including this screen, returning to whatever opened it.
                requireActivity().findNavController(R.id.nav_host_fragment_content_main)
                    .popBackStack(R.id.createBeatFragment, true)

            } else {
                val isExistingBeat = this.beat != null
                // For an existing beat the route fields follow isRouteCurrent. A current result is
                // stored. A stale route is cleared. When the route is current but no result was
                // produced here, the beat's stored route is kept as is.
                val beat = this.beat?.also {
                    it.beatName = beatName
                    updateBeat(sortedVisits, it)
                    val result = visitOptimizationResult
                    if (result != null && isRouteCurrent) {
                        it.optimizedDistance = result.totalDistance.toDouble()
                        it.optimizedRoute = result.polyline
                        it.didEmpOptimized = true
                    } else if (!isRouteCurrent) {
                        it.optimizedDistance = null
                        it.optimizedRoute = null
                        it.didEmpOptimized = false
                    }
                } ?: createBeat(sortedVisits, beatName).also {
                    if(this.aeobEnabled){
                        it.allowPermanentDelete = true
                    }
                    visitOptimizationResult?.entityID = it.beatID
                    it.optimizedDistance = visitOptimizationResult?.totalDistance?.toDouble()
                    it.optimizedRoute = visitOptimizationResult?.polyline
                    it.didEmpOptimized = visitOptimizationResult != null
                }

                // Overwrites the status for both new and edited beats, including the status
                // createBeat set.
                beat.status = if(this.aeobEnabled) BeatStatus.PENDING.status else BeatStatus.NOT_REQUIRED.status

                beatViewModel.syncBeat(beat)

                // The message depends on whether a beat was passed in, not on anything syncBeat
                // reports.
                val message = if(isExistingBeat){
                    "${beat.beatName} updated successfully"
                }else{
                    "${beat.beatName} created successfully"
                }

                // Without an activity the fragment results and navigation below are skipped,
                // although syncBeat has already been called.
                if (activity != null) {
                    AppUtils.showMessageDialog(activity, message, true)
                }else{
                    return@setOnClickListener
                }

                // Beats that still need approval are listed under beat requests
                val otherKey = if (isExistingBeat) {
                    if(beat.mainOrStaged == 1 && !this.aeobEnabled){
                        "NavToApprovedBeats"
                    }else{
                        "NavToBeatRequests"
                    }
                }else{
                    if (this.aeobEnabled) {
                        "NavToBeatRequests"
                    }else{
                        "NavToApprovedBeats"
                    }
                }

                // Tells the beat list host that a beat changed and which tab to show, using the
                // key chosen above alongside "BeatCreatedOrEdited".
                activity?.supportFragmentManager?.setFragmentResult(
                    "BeatCreatedOrEdited",
                    bundleOf(
                        "BeatCreatedOrEdited" to true, otherKey to true
                    )
                )

                // Pops back to beatNavFragment but keeps it on the stack, so the list screen
                // receives the result set just before.
                requireActivity().findNavController(R.id.nav_host_fragment_content_main)
                    .popBackStack(R.id.beatNavFragment, false)

            }
        }
    }

    /**
     * Assigns one new beat ID and a new visit ID to every visit, with shared created and modified
     * timestamps. Sequence numbers follow the order from VisitStartTimeComparator. The visit
     * objects are mutated in place, so the caller's list sees these values.
     */
    private fun createBeat(visits: List<Visit>, beatName: CharSequence): Beat {
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        val now = System.currentTimeMillis()
        val beatID = UUID.randomUUID().toString()
        // sortedWith returns a new list of the same visit objects. The sort therefore only sets
        // sequence, and the beat's visitList below keeps the caller's order.
        visits.sortedWith(VisitStartTimeComparator(formatter)).forEachIndexed { index, visit ->
            visit.beatID = beatID
            val visitID = UUID.randomUUID().toString()
            visit.beatVisitID = visitID
            visit.createdTs = now
            visit.lastModifiedTs = now
            visit.sequence = index
            visit.isDeleted = 0
            // mainOrStaged is 1 when aeobEnabled is off and 0 when it is on; the beat itself gets
            // the same value.
            visit.mainOrStaged = if(!this.aeobEnabled) 1 else 0
        }

        return Beat(
            beatID,
            beatName.toString(),
            if (aeobEnabled) BeatStatus.PENDING.status else BeatStatus.APPROVED.status,
            now,
            now,
            null,
            null,
            null,
            false,
            0,
            if(!this.aeobEnabled) 1 else 0,
            null,
            this.immutableVariables.userId,
            false,
            false,
            null,
            null
        ).also { it.visitList = ArrayList(visits) }
    }

    /**
     * Merges the edited list into existingBeat.visitList by beatVisitID and mutates the beat in
     * place. Visits flagged deleted in the edit are flagged deleted on the stored copy. New visits
     * that are flagged deleted are dropped.
     */
    private fun updateBeat(visits: List<Visit>, existingBeat: Beat) {
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        val currentTime = System.currentTimeMillis()

        // Matching visits are updated or marked deleted; unmatched, non-deleted visits are appended
        visits.sortedWith(VisitStartTimeOrderComparator(formatter)).forEachIndexed { index, visit ->

            existingBeat.visitList.firstOrNull { it.beatVisitID == visit.beatVisitID }?.apply {
                if (visit.isDeleted != 0) {
                    this.isDeleted = 1
                    this.mainOrStaged = if(!aeobEnabled) 1 else 0
                } else {
                    this.sequence = index
                    this.visitName = visit.visitName
                    this.visitType = visit.visitType
                    this.placeID = visit.placeID
                    this.visitAddress = visit.visitAddress
                    this.pinCode = visit.pinCode
                    this.lat = visit.lat
                    this.lon = visit.lon
                    this.radius = visit.radius
                    this.clientID = visit.clientID
                    this.startTime = visit.startTime
                    this.endTime = visit.endTime
                    this.taskType = visit.taskType
                    this.lastModifiedTs = currentTime
                    this.isDeleted = 0
                    this.mainOrStaged = if(!aeobEnabled) 1 else 0
                }
            } ?: run {
                // A new visit gets a fresh beatVisitID and is then appended, so later saves match
                // it by that ID.
                if (visit.isDeleted == 0) {
                    visit.apply {
                        this.beatID = existingBeat.beatID
                        this.beatVisitID = UUID.randomUUID().toString()
                        this.sequence = index
                        this.lastModifiedTs = currentTime
                        this.createdTs = currentTime
                        this.mainOrStaged = if(!aeobEnabled) 1 else 0
                    }
                    existingBeat.visitList.add(visit)
                }
            }
        }

        // Marks the beat as unsynced and records the current user as its creator, replacing any
        // earlier creator ID.
        existingBeat.lastModifiedTs = currentTime
        existingBeat.createdByEmployeeID = this@CreateBeatFragment.immutableVariables.userId
        existingBeat.synced = false
        existingBeat.mainOrStaged = if(!aeobEnabled) 1 else 0
    }

    private fun registerBackPressHandler(){
        // Tied to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback turns itself off only when leaving the screen, so a press that
                    // closes the sheet keeps it active for later presses.
                    if(bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED){
                        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                        BeatViewUtils.removeFragmentByTag("OptimizeBottomSheet", childFragmentManager)
                    }else {
                        isEnabled = false
                        // Restores the view model's visits to the beat's stored list, or to an
                        // empty list in create mode, so edits from this visit are not left in the
                        // shared view model.
                        val visits = beat?.visitList ?: listOf()
                        beatViewModel.setVisits(visits)
                        requireActivity().findNavController(R.id.nav_host_fragment_content_main).navigateUp()
                    }
                }
            }
        )
    }
    /**
     * Must run after binding is inflated and after onCreate has set the mode fields, because it
     * reads beatViewType, navFromBelraRaDashboard and beat.
     */
    private fun setupViews(){
        // All four visibility arguments are View.GONE.
        AppUtils.setTopBarButtonsVisibility(activity, View.GONE, View.GONE, View.GONE, View.GONE)
        optimizeButton = activity?.findViewById(R.id.btn_optimize)
        topBarDeleteButton = activity?.findViewById(R.id.topBar_delete_btn)
        beatViewModel = ViewModelProvider(requireActivity())[BeatViewModel::class.java]
        optimizeVisitViewModel = ViewModelProvider(requireActivity())[FieldRecord::class.java]
        beatViewModel.beatViewType = this.beatViewType
        beatVisitAdapter = BeatVisitAdapter(requireActivity(),this)
        // The drag callback gets both this listener and the RecyclerView, and rvDragHelper
        // attaches it to the list below.
        rvItemDragCallback = RvItemDragCallback(this,binding.rvVisits)
        rvDragHelper = ItemTouchHelper(rvItemDragCallback)
        if (navFromBelraRaDashboard) {
            binding.textInputBeatName.visibility = View.GONE
            AppUtils.setOptimizeButtonVisibility(activity,View.GONE)
        } else {
            binding.textInputBeatName.visibility = View.VISIBLE
        }
        binding.rvVisits.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvVisits.adapter = beatVisitAdapter
        rvDragHelper.attachToRecyclerView(binding.rvVisits)

        binding.etBeatName.setText(beat?.beatName ?: "")
        // Runs before bottomSheetBehaviour is assigned below. This works only because the
        // listeners that use it run on later clicks.
        this.addClickListeners(binding)

        // The sheet starts hidden and is shown only when the optimize click adds the sheet
        // fragment into it.
        this.bottomSheetBehaviour = BottomSheetBehavior.from<View>(binding.optimizeBottomSheet).apply{
            this.isHideable = true
            this.isFitToContents = true
            this.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Registered on the child fragment manager, where the optimize sheet lives. Success stores
        // the result, switches the button to the view-route label and marks the route current.
        // Either way the sheet is collapsed and its fragment removed.
        childFragmentManager.setFragmentResultListener("OptimizeResult", viewLifecycleOwner) { _, bundle ->
            val optimizationSuccessful = bundle.getBoolean("OptimizationSuccessful", false)
            if(optimizationSuccessful){
                visitOptimizationResult = bundle.getSerializable("VisitOptimizationResult") as? VisitOptimizationResult
                optimizeButton?.text = resources.getString(R.string.view_route)
                isRouteCurrent = true
            }else{
                optimizeButton?.text = resources.getString(R.string.optimize)
            }
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            BeatViewUtils.removeFragmentByTag("OptimizeBottomSheet", childFragmentManager)
        }

        activity?.supportFragmentManager?.setFragmentResultListener("AddLocationVisitsResult",viewLifecycleOwner) { _, bundle ->
            val numOfAddedVisits = bundle.getInt("numAddedVisits")
            if(numOfAddedVisits > 0){
                optimizeButton?.text = resources.getString(R.string.optimize)
            }else{
                optimizeButton?.text = resources.getString(R.string.view_route)
            }
            if(beat == null){
                visitOptimizationResult = null
                return@setFragmentResultListener
            }
            isRouteCurrent = false
        }
        // After locations are added, the button asks for a new optimization. With no additions it
        // offers the view-route label only if a result or a stored route exists. In create mode
        // the unsaved result is dropped. In edit mode the route is marked stale for the save path.
        activity?.supportFragmentManager?.setFragmentResultListener("AddLocationVisitsResult",viewLifecycleOwner) { _, bundle ->
            val numOfAddedVisits = bundle.getInt("numAddedVisits")
            if(numOfAddedVisits > 0){
                optimizeButton?.text = resources.getString(R.string.optimize)
            }else if(visitOptimizationResult != null || (beat?.optimizedDistance != null && beat?.optimizedRoute != null)){
                optimizeButton?.text = resources.getString(R.string.view_route)
            }else{
                optimizeButton?.text = resources.getString(R.string.optimize)
            }
            if(beat == null){
                visitOptimizationResult = null
                return@setFragmentResultListener
            }
            isRouteCurrent = false
        }
    }

    private fun observeViewModel(){
        // Runs setupObserversCoroutine each time the view lifecycle reaches CREATED, and cancels
        // it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.CREATED
            ) {
                setupObserversCoroutine(this@CreateBeatFragment)
            }
        }
    }

    /**
     * Returns true as soon as any visit has a non-empty start or end time. For example, one visit
     * with only an end time is enough to block optimization. An empty list returns false.
     */
    private fun hasFixedTimeVisits(visits:List<Visit>):Boolean{
        var hasFixedTimes = false
        if(visits.isEmpty()) return hasFixedTimes
        for(visit in visits){
            if((!visit.startTime.isNullOrEmpty() || !visit.endTime.isNullOrEmpty())){
                hasFixedTimes = true
                break
            }
        }
        return hasFixedTimes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this.activity?.application as ApplicationClass).appComponent.inject(this)
        this.mySharedPreferences = (this.activity?.application as ApplicationClass).preferences
        aeobEnabled = mySharedPreferences.getBoolean("aeob", false)
        maxVisitsPerBeat = AppUtils.getNoOfVisitsInBeat(this.mySharedPreferences)
        // BeatRequest is chosen only when the request flag is set and the list flag is not; every
        // other case falls back to BeatList.
        beatViewType =  if(arguments?.getBoolean("NAVIGATED_FROM_BEAT_LIST") == true){
            RequestKind.BeatList
        }else if(arguments?.getBoolean("NAVIGATED_FROM_BEAT_REQUEST") == true){
            RequestKind.BeatRequest
        }else{
            RequestKind.BeatList
        }

        // The Beat and BelraRa arguments are read with safe casts, so a missing or wrongly typed
        // argument leaves the field null.
        navFromBelraRaDashboard = arguments?.getBoolean("NavFromBelraRaDashboard", false) ?: false
        beat = arguments?.getSerializable("Beat") as? Beat
        belraRa = arguments?.getSerializable("BelraRa") as? BelraRa
        optimizeEnabled = AppUtils.isBeatOptimizationEnabled(mySharedPreferences)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View?{

        binding = FragmentCreateBeatBinding.inflate(inflater)
        setupViews()
        // The toolbar belongs to the activity, so the title set here stays after this fragment
        // leaves unless another screen resets it.
        val toolbar: Toolbar? = activity?.findViewById<MaterialToolbar>(R.id.toolbarNewUnolo)

        // Set UI based on context
        if (navFromBelraRaDashboard) {
            toolbar?.title = "Add Ad-hoc Visits"
            optimizeButton?.visibility = View.GONE
            BeatViewUtils.setButtonEnabled(binding.btnSave,false,requireContext())
        } else if (beat != null) {
            toolbar?.title = "Edit Beat "

            if (!optimizeEnabled) {
                optimizeButton?.visibility = View.GONE
            } else {
                if(beat?.optimizedDistance != null && beat?.optimizedRoute != null){
                    optimizeButton?.visibility = View.VISIBLE
                    optimizeButton?.setText(R.string.view_route)
                }else{
                    if(beat?.createdByAdminID == null){
                        optimizeButton?.visibility = View.VISIBLE
                    }else{
                        optimizeButton?.visibility = View.GONE
                    }
                    optimizeButton?.setText(R.string.optimize)
                }
            }
            BeatViewUtils.setButtonEnabled(binding.btnSave,true,requireContext())

        } else {
            toolbar?.title = "Create Beat "

            if (!optimizeEnabled) {
                AppUtils.setOptimizeButtonVisibility(activity, View.GONE)
            } else {
                // When optimization is enabled, create mode shows the view-route label only for a
                // current result, which is normally absent at first creation.
                if (visitOptimizationResult != null && isRouteCurrent) {
                    optimizeButton?.setText(R.string.view_route)
                } else {
                    optimizeButton?.setText(R.string.optimize)
                }
                AppUtils.setOptimizeButtonVisibility(activity, View.VISIBLE)
            }
            // In create and ad-hoc modes save starts disabled.
            BeatViewUtils.setButtonEnabled(binding.btnSave,false,requireContext())
        }
        observeViewModel()
        registerBackPressHandler()
        return binding.root

    }

    /**
     * Called with the drag's range, so the view model can record the new visit order.
     */
    override fun onItemRangeChanged(fromIndex: Int, toIndex: Int) {

        beatViewModel.swapVisitSequence(fromIndex, toIndex)
    }

    override fun onVisitUpdated(visit: Visit) {
        beatViewModel.replaceVisit(visit)
    }

    override fun onStop() {
        super.onStop()
        // Stops any auto-scroll the drag callback started, so it does not keep running while the
        // fragment is stopped.
        rvItemDragCallback.stopAutoScroll()
    }

    companion object

}
