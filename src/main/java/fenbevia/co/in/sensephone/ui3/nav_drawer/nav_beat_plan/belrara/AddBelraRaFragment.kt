/*
 * Lets the user either create one or more beat plans or edit a single existing one, chosen by
 * whether a BelraRa arrived in the fragment arguments. It gets two activity-scoped view models,
 * feeds their flows into a RecyclerView adapter, and receives edits back from that adapter through
 * the listener interfaces it implements, passing them on to the view model. Save validates the
 * plans, builds visits from each plan's beat (loading a beat asynchronously when none is
 * attached), then saves and navigates up. A fragment result listener applies dates chosen
 * elsewhere to a plan identified by its ID.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentAddBelraRaBinding
import app.belrara.adapter.BelraRaAdapter
import dialog.ChipGroupDialogFragment
import app.form.UserSession
import app.schedule.ScheduleScope
import app.schedule.TaskStatus
import app.schedule.VisitType
import app.ui2.BeatViewUtils
import app.util.AppUtils
import belrara.viewmodel.BelraRaViewModel
import belrara.viewmodel.BeatViewModel
import listener.BeatPlanActionListener
import listener.BeatPlanUpdateListener
import listener.ChipGroupDialogListener
import listener.DatesSelectionListener
import common.DialogUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit
import fenbevia.co.`in`.sensephone.model.belraRa.makeCopy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.UUID

class AddBelraRaFragment : Fragment(),
    BeatPlanUpdateListener,
    BeatPlanActionListener,
    DatesSelectionListener<List<String>> {

    /**
     * Null means create mode. In edit mode, Save is enabled and edits are accepted only when the
     * selected plan's beatID or date differs from this copy.
     */
    private var editBelraRa: BelraRa? = null
    /**
     * In edit mode this picks the persisting call: SingleDay and MultiDay sync the plan, while
     * AllSchedule and MultiDayWholeSchedule update its metadata.
     */
    private var editType: ScheduleScope = ScheduleScope.SingleDay
    /**
     * Set by the app component's inject call in onCreate, which runs before initViews reads userId
     * from it.
     */
    lateinit var immutableVariables: UserSession
    private lateinit var binding: FragmentAddBelraRaBinding
    private lateinit var addBelraRaAdapter: BelraRaAdapter
    private lateinit var belraRaViewModel: BelraRaViewModel
    private lateinit var beatViewModel: BeatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ApplicationClass).appComponent.inject(this)
        val arguments = arguments
        editBelraRa = arguments?.getSerializable("BelraRa") as? BelraRa
        // Keeps the result of makeCopy(false) rather than the argument object. This stays null
        // when the argument is missing or is not a BelraRa.
        editBelraRa = editBelraRa?.makeCopy(false)
        // With no arguments or no such key, code 0 is passed to fromCode.
        editType = ScheduleScope.fromCode(arguments?.getInt("BeatPlaneEditType") ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddBelraRaBinding.inflate(inflater)
        // Must run before the task listener below, since it creates the view models and the
        // adapter that the listener uses.
        initViews()
        // Observers start only after the beat list task finishes, whether it succeeded or failed.
        // The view check drops the callback if the view was destroyed in the meantime.
        beatViewModel.beatListTask.addOnCompleteListener { beatListTask ->
            if (view == null) return@addOnCompleteListener
            if (beatListTask.isSuccessful) {
                // A null result leaves the adapter's beats untouched.
                val beatList = beatListTask.result as List<Beat>?
                beatList?.let { addBelraRaAdapter.updateBeats(it) }
            }
            setObservers()
        }

        setupBackHandler()

        // Bound to viewLifecycleOwner, so the listener goes away with the view. It expects a
        // HashSet of LocalDate under "selected_dates" and the plan ID under "beat_plan_id".
        activity?.supportFragmentManager
            ?.setFragmentResultListener("selected_dates_result", viewLifecycleOwner) { _, data ->
                val dateSet = data.getSerializable("selected_dates") as? HashSet<LocalDate>
                val belraRaID = data.getString("beat_plan_id")
                if (belraRaID == null) {
                    DialogUtils.showErrorDialog(
                        activity,
                        "Beat Plan ID is null",
                        "Unknown Error"
                    )
                    return@setFragmentResultListener
                }

                // One past date rejects the whole set: yesterday plus tomorrow shows the message
                // and updates nothing. Today passes because isBefore is strict.
                dateSet?.forEach {
                    if (it.isBefore(LocalDate.now())) {
                        DialogUtils.showMessage(activity, "Cannot schedule beat plan for past dates")
                        return@setFragmentResultListener
                    }
                }
                // update dates to the beatplans
                if (dateSet != null) {
                    // Dates are turned into strings with BeatViewUtils.formatter before they reach
                    // the view model.
                    belraRaViewModel.updateDatesForBelraRa(
                        belraRaID,
                        dateSet.map { BeatViewUtils.formatter.format(it) }
                    )
                }
                else {
                    DialogUtils.showMessage(
                        context,
                        "No date selected"
                    )
                }

            }

        return binding.root
    }

    /**
     * Collects while the view lifecycle is at least CREATED. Create mode follows the whole plan
     * list, edit mode follows only the selected plan, and both follow the beats flow.
     */
    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                if (editBelraRa == null) {
                    // collect beat plans from the view model
                    launch {
                        belraRaViewModel.beatPlansListFlow.collect {
                            // Plans whose isDeleted is not 0 are hidden. The outer it is the whole
                            // emitted list, so the count deciding showDeleteBtn includes deleted
                            // plans: one live plan plus one deleted plan still shows the button.
                            val beatPlans = it.filter { belraRa ->
                                belraRa.isDeleted == 0
                            }.map { belraRa ->
                                belraRa.showDeleteBtn = it.size > 1
                                belraRa
                            }
                            addBelraRaAdapter.updateBeatPlans(beatPlans)
                        }
                    }
                }
                else {
                    // fetch plan from selectedBelraRaFlow
                    launch {
                        belraRaViewModel.selectedBelraRaFlow.filterNotNull().collect { belraRa ->
                            belraRa.showDeleteBtn = false
                            // In edit mode the adapter holds just this one plan, with its delete
                            // button hidden.
                            addBelraRaAdapter.setBeatPlans(listOf(belraRa))
                        }
                    }
                }
                // collect Beats from beat list flow
                launch {
                    beatViewModel.beatsFlow.collect {
                        // Empty emissions are ignored, which leaves the adapter's current beats,
                        // such as those from beatListTask, in place.
                        if (it.isNotEmpty()) {
                            addBelraRaAdapter.updateBeats(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a back handler bound to viewLifecycleOwner that navigates up in the main nav host.
     */
    private fun setupBackHandler() {

        if (activity != null) {
            val onBackPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Disabling the callback first lets a later back press go to other
                        // handlers instead of this one.
                        isEnabled = false
                        Navigation.findNavController(
                            requireActivity(), R.id.nav_host_fragment_content_main
                        )
                            .navigateUp()
                    }
                }

            requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
    }

    private fun addClickListeners(binding: FragmentAddBelraRaBinding) {
        binding.llAddMore.setOnClickListener {
            // Appends a plan through the view model; the plan list flow then refreshes the
            // adapter.
            belraRaViewModel.addBelraRa()
        }
        binding.btnSave.setOnClickListener {
            // In edit mode, validation uses the view model's selected plan, not the adapter's
            // list.
            val belraRa = belraRaViewModel.selectedBelraRaFlow.value
            if (editBelraRa != null) {
                // first is the error flag and second is the message. Because of the else-if chain,
                // only the first failing check is reported.
                var validationMessage = Pair(false, "")
                if (belraRa?.beatID == null) {
                    validationMessage = validationMessage.copy(true, "Please select a valid beat")
                }
                else if (belraRa.date == null) {
                    validationMessage = validationMessage.copy(true, "Please select date")
                }
                else {
                    // If only the date changed, this is false and the save goes ahead.
                    val noChangesMade =
                        belraRa.date == editBelraRa?.date &&
                        belraRa.beatID == editBelraRa?.beatID

                    if (noChangesMade) {
                        validationMessage = validationMessage.copy(true, "You need to change either beat or date to save changes")
                    }
                }
                if (validationMessage.first) {
                    DialogUtils.showMessage(
                        context,
                        validationMessage.second
                    )
                }
                else {
                    // The plan is marked as syncing before the save is dispatched.
                    belraRa?.let { bp -> belraRaViewModel.markSyncInProgress(listOf(bp)) }
                    // Any other scope dispatches nothing but still shows success and navigates.
                    // The metadata branch is also skipped when belraRaMetaData is null.
                    when(editType) {
                        ScheduleScope.SingleDay,
                            ScheduleScope.MultiDay -> {
                        belraRa?.let { bp -> belraRaViewModel.syncBelraRa(bp) }
                        }
                        ScheduleScope.AllSchedule,
                        ScheduleScope.MultiDayWholeSchedule -> {
                        belraRa?.let { bp ->
                            bp.belraRaMetaData?.let {
                                belraRaViewModel.updateBelraRaMetaData(
                                    it,
                                    bp
                                )
                            }
                        }
                        }
                        else -> {}
                    }

                    // The success message and navigation follow the dispatch straight away,
                    // without waiting for the view model's outcome.
                    AppUtils.showMessageDialog(
                        activity,
                        "Beat plan updated successfully",
                        true
                    )

                    Navigation.findNavController(
                        requireActivity(),
                        R.id.nav_host_fragment_content_main
                    )
                        .navigateUp()


                }
            } else {
                // Create mode validates every plan the adapter holds.
                val beatPlans = addBelraRaAdapter.getBeatPlans()
                if (beatPlans.isEmpty()) {
                    DialogUtils.showMessage(
                        context,
                        "Add one or more beat plans to continue"
                    )
                    return@setOnClickListener
                }

                // The loop checks every plan, and return@checkValidation only ends the current
                // plan's checks. A later plan's error therefore overwrites an earlier one, and the
                // message shown after the loop is the last one recorded.
                var validationError = Pair(false, "")

                beatPlans.forEach checkValidation@{ bp ->
                    if (bp.belraRaMetaData == null) {
                        // non repeating beat plan
                        if (bp.beatID == null) {
                            validationError = validationError.copy(
                                true,
                                "Please select beat to create a new beat plan"
                            )
                        }
                        // For a one-off plan missing both beat and date, the date message replaces
                        // the beat message.
                        if (bp.date == null) {
                            validationError = validationError.copy(
                                true,
                                "Please select date"
                            )
                            return@checkValidation
                        }
                    } else {
                        if (bp.beatID == null) {
                            validationError = validationError.copy(
                                true,
                                "Please select beat to create a new beat plan"
                            )
                        }
                        // For a repeating plan, a missing beat, or any error already recorded for
                        // an earlier plan, shows the message and ends the click at once.
                        if (validationError.first) {
                            DialogUtils.showMessage(
                                context,
                                validationError.second
                            )
                            return@setOnClickListener
                        }
                        bp.belraRaMetaData?.let {
                            // Start date, end date and weekday checks run only when the metadata
                            // has no explicit dates. A plan with a dates list passes without them.
                            val isNullOrEmptyDates = it.dates.isNullOrEmpty()
                            val startDateStr = it.startDate
                            val endDateStr = it.endDate
                            if (isNullOrEmptyDates) {
                                // The plan's own date becomes the start date, which may be null,
                                // before the checks run.
                                bp.date = it.startDate
                                if (startDateStr == null) {
                                    validationError = validationError.copy(
                                        true,
                                        "Please select start date for repeating beat plan"
                                    )
                                    return@checkValidation
                                } else if (endDateStr == null) {
                                    validationError = validationError.copy(
                                        true,
                                        "Please select end date for repeating beat plan"
                                    )
                                    return@checkValidation
                                }
                                val startDate = parseDate(startDateStr)
                                val endDate = parseDate(endDateStr)
                                // Equal start and end dates pass; only a start strictly after the
                                // end is rejected. An unparsable start or end date yields null
                                // and skips this check.
                                if (endDate != null && startDate?.isAfter(endDate) == true) {
                                    validationError = validationError.copy(
                                        true,
                                        "Start Date cannot be greater than End Date"
                                    )
                                    return@checkValidation
                                } else if (isNoneSelected(
                                        listOf(
                                            it.mon,
                                            it.tue,
                                            it.wed,
                                            it.thu,
                                            it.fri,
                                            it.sat,
                                            it.sun
                                        )
                                    )
                                ) {
                                    // Reached when all seven weekday flags are false, for example
                                    // a repeating plan with start and end dates but no days
                                    // ticked.
                                    validationError = validationError.copy(
                                        true,
                                        "Please select one or more repeating days"
                                    )
                                    return@checkValidation
                                }
                            }
                        }
                    }

                }

                if (validationError.first) {
                    DialogUtils.showMessage(
                        context,
                        validationError.second
                    )
                    return@setOnClickListener
                }

                // Reset so the visit-building loop can record beat-load failures of its own.
                validationError = false to ""
                // pendingFetches counts beat loads still in flight. loopDone tells their callbacks
                // whether the loop has already ended.
                var pendingFetches = 0
                var loopDone = false
                beatPlans.forEach { plan ->
                    if (validationError.first) {
                        // After an error, the remaining plans skip visit building; return@forEach
                        // acts like continue.
                        return@forEach
                    }
                    plan.belraRaVisits = listOf() // discard any existing beat plan visits
                    // A plan with neither a beat nor a beatID keeps the empty visit list.
                    plan.beat?.let {
                        plan.belraRaVisits = createVisits(it, plan)
                    } ?: plan.beatID?.let { beatID ->
                        // beat not attached to the plan, load it to build the visits
                        pendingFetches++
                        beatViewModel.fetchBeat(beatID).addOnCompleteListener { beatTask ->
                            pendingFetches--
                            if (!beatTask.isSuccessful) {
                                // Recording the failure keeps both the check after the loop and
                                // any later callback from saving.
                                validationError = true to (
                                    "Getting beat from database failed with exception: " +
                                            beatTask.exception?.message
                                )

                                DialogUtils.showMessage(
                                    context, "Getting beat from database failed with exception: " +
                                            beatTask.exception?.message
                                )

                                return@addOnCompleteListener
                            }
                            if (beatTask.result == null) {
                                validationError =
                                    true to "Getting beat from database failed with result: null"

                                DialogUtils.showMessage(
                                    context, "Getting beat from database failed with result: null"
                                )

                                return@addOnCompleteListener
                            }
                            // Safe to unwrap, since the null result returned above.
                            val linkedBeat = beatTask.result!!
                            plan.belraRaVisits = createVisits(linkedBeat, plan)
                            // Only the callback for the last load finishing after the loop saves,
                            // and only with no recorded error while the fragment is added. With
                            // two loads, the first callback sees 1 pending and waits; the second
                            // sees 0 and saves. If a load completes before loopDone is set, the
                            // check after the loop saves instead.
                            if (loopDone && pendingFetches == 0 && !validationError.first && isAdded) {
                                onBeatPlansCreated(beatPlans)
                            }
                        }
                    }
                }

                // Blocks saving when the visit-building loop has recorded an error by this point,
                // or waits for pending beat loads, the last of which saves the plans.
                loopDone = true
                if (validationError.first || pendingFetches > 0) return@setOnClickListener
                onBeatPlansCreated(beatPlans)
            }
        }
    }

    /**
     * Marks every plan as syncing, saves them all, reports the count and navigates up. Three plans
     * give "3 Beat Plans created successfully"; one gives "1 Beat Plan".
     */
    private fun onBeatPlansCreated(beatPlans: List<BelraRa>) {
        beatPlans.let { bp -> belraRaViewModel.markSyncInProgress(bp) }
        beatPlans.let { belraRaViewModel.saveBeatPlans(it) }

        AppUtils.showMessageDialog(
            activity,
            beatPlans.size.toString() + " Beat " + (if (beatPlans.size == 1) "Plan" else "Plans") + " created successfully",
            true
        )

        Navigation.findNavController(
            requireActivity(),
            R.id.nav_host_fragment_content_main
        ).navigateUp()

    }

    private fun initViews() {
        // Hides the bottom navigation while this screen is shown.
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE)
        // Both view models are scoped to the activity, so other fragments of the same activity get
        // the same instances.
        belraRaViewModel = ViewModelProvider(requireActivity()).get(BelraRaViewModel::class.java)
        beatViewModel = ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        val inEditMode = editBelraRa != null
        // The fragment is passed as all three listener arguments, so the adapter's callbacks land
        // in the overrides below.
        addBelraRaAdapter = BelraRaAdapter(requireActivity(), this, this, inEditMode,
            editType, this)
        addBelraRaAdapter.setUserId(immutableVariables.userId)
        binding.rvAddBelraRa.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvAddBelraRa.adapter = addBelraRaAdapter
        // setup listeners
        addClickListeners(binding)
        if (editBelraRa != null) {
            binding.llAddMore.visibility = View.GONE
            // In edit mode Save starts disabled and is enabled by onBelraRaChecked once the beat
            // or date differs from the original.
            BeatViewUtils.setButtonEnabled(binding.btnSave, false, requireContext())
        } else {
            binding.llAddMore.visibility = View.VISIBLE
            // Create mode starts with one new plan, added through addBelraRa(true).
            belraRaViewModel.addBelraRa(true)
            BeatViewUtils.setButtonEnabled(binding.btnSave, true, requireContext())
        }

    }

    override fun onBelraRaUpdated(updatedBelraRa: BelraRa) {
        belraRaViewModel.replaceBelraRaLocally(updatedBelraRa)
    }

    /**
     * The same callback replaces the plan in edit mode but removes it in create mode.
     */
    override fun onBelraRaChanged(belraRa: BelraRa) {
        if (editBelraRa != null) {
            belraRaViewModel.replaceBelraRaInList(belraRa)
        } else {
            belraRaViewModel.removeBelraRa(belraRa)
        }
    }

    override fun onBelraRaSelected(updatedBelraRa: BelraRa) {
        belraRaViewModel.setSelectedBelraRa(updatedBelraRa)
    }

    /**
     * Shows the given date strings as chips in a dialog on childFragmentManager. Both done and
     * dismiss simply close it.
     */
    override fun onDatesSelected(data: List<String>) {
        val chipGroupDialogFragment = ChipGroupDialogFragment.newInstance(
            data,
            "Selected Dates",
        )
        chipGroupDialogFragment.setDialogListener(object : ChipGroupDialogListener {
            override fun onDone() {
                chipGroupDialogFragment.dismissDialog()
            }

            override fun onDismissed(reason: String) {
                chipGroupDialogFragment.dismissDialog()
            }
        })
        chipGroupDialogFragment.show(
            childFragmentManager,
            "ChipGroupDialogFragment"
        )
    }

    /**
     * In create mode any check enables Save. In edit mode Save is enabled only when the beat or
     * the date differs from the original, so the same beat and date disable it.
     */
    override fun onBelraRaChecked(belraRa: BelraRa) {
        val noChangesMade =
            belraRa.date == editBelraRa?.date &&
                    belraRa.beatID == editBelraRa?.beatID

        if (editBelraRa != null) {
            if (noChangesMade) {
                BeatViewUtils.setButtonEnabled(binding.btnSave, false, requireContext())
            } else {
                BeatViewUtils.setButtonEnabled(binding.btnSave, true, requireContext())
            }
        } else {
            BeatViewUtils.setButtonEnabled(binding.btnSave, true, requireContext())
        }
    }

    companion object {
        /**
         * Parses strictly as yyyy-MM-dd in an English locale. Text in any other layout returns
         * null instead of throwing.
         */
        fun parseDate(date: String): LocalDate? {
            var parsedDate: LocalDate? = null
            try {
                parsedDate = LocalDate.parse(
                    date,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                )
            } catch (e: DateTimeParseException) {
            }
            return parsedDate
        }

        /**
         * Builds one visit for each beat visit whose isDeleted is 0. Each gets a fresh random
         * UUID, the plan's belraRaID, the BeatVisit type code, NOT_STARTED status, and the same
         * timestamp for both time fields. A null beat or visit list gives an empty list. For
         * example, a beat with three visits, one deleted, yields two.
         */
        fun createVisits(beat: Beat?, plan: BelraRa): ArrayList<BelraRaVisit> {
            val updatedTime = System.currentTimeMillis()
            val belraRaVisits = ArrayList<BelraRaVisit>()
            beat?.visitList?.let {
                it.forEach { visit ->
                    if (visit.isDeleted == 0) {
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
                                VisitType.BeatVisit.code,
                                visit.lat,
                                visit.lon,
                                visit.radius,
                                visit.clientID,
                                null,
                                TaskStatus.NOT_STARTED.code,
                                updatedTime,
                                updatedTime
                            )
                        )


                    }
                }
            }
            return belraRaVisits
        }

        /**
         * True only when every flag is false. An empty list also returns true.
         */
        fun isNoneSelected(days: List<Boolean>): Boolean {
            for (day in days) {
                if (day) return false
            }
            return true
        }
    }
}
