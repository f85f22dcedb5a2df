/*
 * Drives a RecyclerView of editable beat plan rows, where each row picks a beat from a dropdown, a
 * date, and optionally a weekly repeat with chosen weekdays and a start and end date. Rows bind
 * BelraRa objects that callers supply through setBeatPlans or updateBeatPlans. User edits change
 * those objects in place and are then reported through createListener and editListener.
 * isScheduleMode and editType decide which controls a row shows and whether the date button opens
 * a date picker or navigates to the multi-date screen. One beats list, which always starts with a
 * placeholder entry, backs every row's dropdown, and updateBeats refreshes it.
 */
package app.belrara.adapter

import android.content.Context
import android.icu.util.Calendar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import listener.BeatPlanActionListener
import listener.DatesSelectionListener
import listener.BeatPlanUpdateListener
import listener.RepeatDayViewListener
import model.WeekDay
import app.binding.ItemAddBelraRaBinding
import app.schedule.ScheduleScope
import app.util.DateFormats
import app.util.ListDiffCallback
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import common.DialogUtils
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData
import java.text.ParseException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.TimeZone
import java.util.UUID

/**
 * The constructor flags are fixed for the adapter's lifetime, so switching between schedule mode
 * and plain editing, or changing the edit scope, needs a new adapter instance.
 */
class BelraRaAdapter(
    private val activity: FragmentActivity,
    private val createListener: BeatPlanUpdateListener,
    private val editListener: BeatPlanActionListener,
    private val isScheduleMode: Boolean,
    private val editType: ScheduleScope,
    private val chipGroupDialog: DatesSelectionListener<List<String>>
) : RecyclerView.Adapter<BelraRaAdapter.BelraRaViewHolder>() {

    /**
     * Holds the plan objects bound to rows, in row order. getBeatPlans hands out this same list,
     * so callers read the edits the rows make to its elements.
     */
    private val beatPlans = mutableListOf<BelraRa>()
    /**
     * Index 0 is always the placeholder from createDefaultBeat. onBeatSelected treats dropdown
     * position 0 as clearing the beat, so the real beats start at index 1.
     */
    private val beats = mutableListOf<Beat>().apply { add(createDefaultBeat()) }
    /**
     * Only copied into metadata that is newly created when repeat is switched on. Changing it
     * later leaves existing metadata untouched.
     */
    private var repeatInterval: Int = 0
    /**
     * One spinner adapter per row position, created lazily and reused when that position is bound
     * again, so updateBeats can push new beats into every cached adapter.
     */
    private val dropdownAdapters = mutableMapOf<Int, BeatSpinnerAdapter>()

    companion object {

        // Allows dates from today up to 89 days ahead
        private fun buildCalendarConstraints(): CalendarConstraints {
            // DateValidatorPointForward.now() lets the picker accept today and later days.
            val todayConstraint = DateValidatorPointForward.now()
            // The upper bound is now plus 89 days in milliseconds, 89 × 86,400,000 = 7,689,600,000
            // ms. Combined with the lower bound, the picker allows a window that starts today and
            // ends 89 days ahead.
            val maxConstraint = DateValidatorPointBackward.before(System.currentTimeMillis() + 89 * 24 * 60 * 60 * 1000L)
            val composite = CompositeDateValidator.allOf(listOf(todayConstraint, maxConstraint))
            return CalendarConstraints.Builder().setValidator(composite).build()
        }

        // Reads a stored date string with the storage format, after setting that formatter's zone
        // to UTC so the text maps to UTC midnight. Returns null when the text cannot be parsed,
        // and callers fall back to another value in that case.
        fun parseDateToMillis(date: String): Long? = try {
            DateFormats.storageFormat.apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)?.time
        } catch (e: ParseException) {
            null
        }

        // Parses a display-style dd-MM-yyyy string and returns UTC midnight in epoch milliseconds,
        // moved forward by the given number of weeks. With weeks 1, the 5th of a month becomes the
        // 12th. A weeks value of 0 or less leaves the date unshifted. Blank text and unparseable
        // text both give null.
        fun parseDateWithWeeks(date: String, weeks: Long = 0): Long? = try {
            if (date.trim().isNotEmpty()) {
                val localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                if (weeks > 0) {
                    localDate.plusWeeks(weeks).atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()
                } else {
                    localDate.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()
                }
            } else null
        } catch (e: DateTimeParseException) {
            null
        }

        fun isPastDate(timestampMillis: Long): Boolean {
            // The timestamp is read as a UTC calendar day and compared with today's date in the
            // device zone, so any time today still counts as not past.
            val today = LocalDate.now(ZoneId.systemDefault())
            val compareDate = Instant.ofEpochMilli(timestampMillis).atZone(ZoneId.of("UTC")).toLocalDate()
            return compareDate.isBefore(today)
        }

        // Plain negation of the day's selection flag.
        fun isDayUnselected(day: WeekDay): Boolean = !day.isSelected
    }

    /**
     * Builds the placeholder that shows "Select Beat" in the dropdown. It is rebuilt each time
     * updateBeats refills the list, so index 0 always holds a fresh placeholder.
     */
    private fun createDefaultBeat(): Beat = Beat(
        "Select Beat", "Select Beat", 0, 0L, 0L, null, null, null, true, 0, 1, null, null, false, false,
        null, null
    )

    /**
     * Greys out and locks the single-date button. It also hides the multi-day label, so callers
     * that need the summary must call showMultiDaySummary afterwards, as the MultiDayWholeSchedule
     * branch does.
     */
    private fun disableDateButton(binding: ItemAddBelraRaBinding) {
        binding.belraRaDate.apply {
            isEnabled = false
            alpha = 0.5f
        }
        hideMultiDayLabel(binding)
    }

    /**
     * Restores the date button without touching the multi-day label. Label visibility is left to
     * the caller.
     */
    private fun enableDateButton(binding: ItemAddBelraRaBinding) {
        binding.belraRaDate.apply {
            isEnabled = true
            alpha = 1.0f
        }
    }

    /**
     * The beats list passed in is the adapter's shared mutable list at creation time. Later
     * refreshes reach cached adapters only through updateDropdownBeats.
     */
    private fun getDropdownAdapter(context: Context, position: Int): BeatSpinnerAdapter {
        return dropdownAdapters.getOrPut(position) {
            BeatSpinnerAdapter(
                context,
                R.layout.item_dropdown,
                beats
            )
        }
    }

    private fun hideMultiDayLabel(binding: ItemAddBelraRaBinding) {
        binding.viewSelectedDatesTv.visibility = android.view.View.GONE
    }

    private fun updateDropdownBeats(adapter: BeatSpinnerAdapter, newBeats: List<Beat>) {
        adapter.setBeats(newBeats)
    }

    /**
     * Replaces the date text with a fixed multi-day label and makes the "view dates" link open the
     * dates dialog. The dates list is captured when the row binds, so the dialog shows the dates
     * from that bind.
     */
    private fun showMultiDaySummary(binding: ItemAddBelraRaBinding, dates: List<String>) {
        binding.belraRaDate.text = activity.getString(R.string.multiday_selected)
        binding.viewSelectedDatesTv.isVisible = true
        binding.viewSelectedDatesTv.setOnClickListener { onMultiDayClick(this, dates, it) }
    }

    private fun onMultiDayClick(adapter: BelraRaAdapter, dates: List<String>, view: View) {
        adapter.chipGroupDialog.onDatesSelected(dates)
    }

    /**
     * In schedule mode this opens a date picker limited to the next 89 days and preselects the
     * stored date, or defaultDate when there is none or it fails to parse. Outside schedule mode
     * it navigates to the multi-date selection screen and passes the plan id and the dates already
     * chosen.
     */
    private fun onDateClick(
        planData: BelraRa,
        defaultDate: Long,
        binding: ItemAddBelraRaBinding,
        view: View
    ) {
        if (isScheduleMode) {
            val currentDate = Calendar.getInstance()
            val calendarConstraints = buildCalendarConstraints()
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.MyMaterialDatePicker)
                .setTitleText("Select Date")
                .setCalendarConstraints(calendarConstraints)
                .apply {
                    setSelection(planData.date?.let { savedDateString -> parseDateToMillis(savedDateString) } ?: defaultDate)
                }.build()
            // The past-date check repeats the picker's own limit. A selection earlier than today
            // only shows a message and leaves the plan unchanged.
            datePicker.addOnPositiveButtonClickListener { selection ->
                if (isPastDate(selection)) {
                    DialogUtils.showMessage(activity, "Cannot schedule beat plan for past dates")
                } else {
                    // The picker's UTC midnight selection goes into a Calendar, and the same
                    // instant is written as the stored string and as the displayed text. Both
                    // listeners are then told about the change.
                    currentDate.timeInMillis = selection
                    planData.date = DateFormats.storageFormat.format(currentDate.time)
                    binding.belraRaDate.text = DateFormats.displayFormat.format(currentDate.time)
                    createListener.onBelraRaUpdated(planData)
                    editListener.onBelraRaChecked(planData)
                }
            }
            datePicker.show(activity.supportFragmentManager, "AddBelraRaAdapter")
        } else {
            // Prefers the metadata's multi-date list, then the single stored date wrapped in a
            // set, and finally an empty set, so the next screen always receives a HashSet.
            val selectedDates =
                planData.belraRaMetaData?.dates?.toHashSet() ?: planData.date?.let { hashSetOf(it) } ?: hashSetOf()
            androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(
                R.id.multiDateSelectionFragment, bundleOf(
                    "beat_plan_id" to planData.belraRaID,
                    "selected_dates" to selectedDates,
                ))
        }
    }

    /**
     * The placeholder at position 0, or a null item, clears both beatID and beat on the plan. A
     * real beat sets both fields and shows its name. Schedule mode then reports a selection plus a
     * check through both listeners, while plain editing reports only an update.
     */
    private fun onBeatSelected(
        binding: ItemAddBelraRaBinding,
        planData: BelraRa,
        adapter: BelraRaAdapter,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val selectedBeat = parent.getItemAtPosition(position) as Beat?
        if (position == 0) {
            binding.dropdownMenu.setText("Select Beat")
            planData.beatID = null
            planData.beat = null
        } else {
            selectedBeat?.also {
                binding.dropdownMenu.setText(it.beatName)
                planData.beatID = it.beatID
                planData.beat = it
            } ?: run {
                binding.dropdownMenu.setText("Select Beat")
                planData.beatID = null
                planData.beat = null
            }

        }
        if (adapter.isScheduleMode) {
            adapter.createListener.onBelraRaSelected(planData)
            adapter.editListener.onBelraRaChecked(planData)
        } else {
            adapter.createListener.onBelraRaUpdated(planData)
        }
    }

    /**
     * Switching repeat on locks the single date to defaultDate and shows the range and weekday
     * controls. Switching it off drops the metadata entirely and resets the range labels to their
     * string resources.
     */
    private fun onRepeatToggled(
        planData: BelraRa, binding: ItemAddBelraRaBinding, adapter: BelraRaAdapter,
        defaultDate: Long, buttonView: CompoundButton, isChecked: Boolean
    ) {
        val meta = planData.belraRaMetaData
        if (isChecked) {
            binding.clDateRangeRepeat.isVisible = true
            adapter.disableDateButton(binding)
            binding.belraRaDate.text = DateFormats.displayFormat.format(defaultDate)
            planData.date = DateFormats.storageFormat.format(defaultDate)
            // New metadata is made only when there is none or the existing one is a multi-date set
            // (dates not null). Repeat metadata that already exists keeps its weekdays and range.
            if (meta == null || meta.dates != null) {
                // Gets a random UUID as its id, carries the current beatID, starts with every
                // weekday flag false, and uses the adapter's current repeatInterval.
                val newMeta = BelraRaMetaData(
                    UUID.randomUUID().toString(),
                    planData.beatID,
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    defaultDate,
                    defaultDate,
                    false,
                    adapter.repeatInterval
                )
                // The metadata id is copied onto the plan next to the object itself, so both stay
                // consistent before the listener reads the plan.
                planData.belraRaMetaData = newMeta
                planData.belraRaMetaDataID = newMeta.belraRaMetaDataID
                adapter.createListener.onBelraRaUpdated(planData)
                // Each weekday tap writes that day's selected flag onto the metadata instance
                // created above and reports the plan again. The tap changes only that one flag.
                binding.repeatDayView.setup(
                    object : RepeatDayViewListener {
                        override fun onWeekDayClick(belraRaID: String, day: WeekDay) {
                            when (day) {
                                is WeekDay.Monday -> newMeta.mon = day.isSelected
                                is WeekDay.Tuesday -> newMeta.tue = day.isSelected
                                is WeekDay.Wednesday -> newMeta.wed = day.isSelected
                                is WeekDay.Thursday -> newMeta.thu = day.isSelected
                                is WeekDay.Friday -> newMeta.fri = day.isSelected
                                is WeekDay.Saturday -> newMeta.sat = day.isSelected
                                is WeekDay.Sunday -> newMeta.sun = day.isSelected
                            }
                            planData.belraRaMetaData = newMeta
                            adapter.createListener.onBelraRaUpdated(planData)
                        }
                    }, planData.belraRaID, WeekDay.fromMetaData(newMeta))
            }
        } else {
            binding.clDateRangeRepeat.isVisible = false
            adapter.enableDateButton(binding)
            binding.repeatDayView.reset()
            binding.beatStartDate.setText(R.string.beat_start_date)
            binding.beatEndDate.setText(R.string.beat_end_date)
            planData.belraRaMetaData = null
            planData.belraRaMetaDataID = null
            adapter.createListener.onBelraRaUpdated(planData)
        }
    }

    /**
     * Applies the row's state in this order: date button lock, delete button, date text,
     * mode-specific controls, then the beat dropdown. Later steps can override earlier ones; the
     * MultiDayWholeSchedule branch re-disables the date button and reshows the summary, for
     * example.
     */
    private fun bindBelraRa(binding: ItemAddBelraRaBinding, planData: BelraRa, position: Int) {
        val dates = planData.belraRaMetaData?.dates
        // Repeat metadata is metadata with no date list. It locks the single date, except in the
        // SingleDay and MultiDay scopes, where the date stays editable.
        if (planData.belraRaMetaData != null && dates == null && editType != ScheduleScope.SingleDay && editType != ScheduleScope.MultiDay) {
            disableDateButton(binding)
        } else {
            enableDateButton(binding)
        }
        if (planData.showDeleteBtn) {
            binding.deleteBtnLayout.visibility = View.VISIBLE
        } else {
            binding.deleteBtnLayout.visibility = View.GONE
        }
        val date = planData.date
        // The current time is taken once per bind and shared by every fallback and picker in this
        // row, so all of them default to the moment of binding, not the moment of the click.
        val defaultDate = System.currentTimeMillis()
        // The multi-day summary appears only in schedule mode with the whole-schedule scope and a
        // date list present. Otherwise the stored date is shown, or, when none is stored, today is
        // both shown and written into the plan.
        dates?.takeIf { isScheduleMode && editType == ScheduleScope.MultiDayWholeSchedule }
            ?.let { showMultiDaySummary(binding, it) } ?: run {
            date?.let {
                hideMultiDayLabel(binding)
                binding.belraRaDate.text = DateFormats.displayFormat.format(parseDateToMillis(it))
            } ?: run {
                hideMultiDayLabel(binding)
                binding.belraRaDate.text = DateFormats.displayFormat.format(defaultDate)
                planData.date = DateFormats.storageFormat.format(defaultDate)
            }
        }
        binding.belraRaDate.setOnClickListener {
            onDateClick(
                planData,
                defaultDate,
                binding,
                it
            )
        }

        // In schedule mode the delete button is always hidden, and editType chooses how much of
        // the row can be edited.
        if (isScheduleMode) {
            binding.deleteBtn.visibility = View.GONE
            when (editType) {
                ScheduleScope.AllSchedule -> {
                    binding.emptyView.isVisible = false
                    binding.clRepeat.isVisible = true
                    // The listener is cleared before the switch state changes. A recycled row
                    // would otherwise still carry the previous plan's handler and fire it when
                    // isChecked is set.
                    binding.repeatSwitch.setOnCheckedChangeListener(null)
                    // In the all-schedule scope the repeat switch only displays whether metadata
                    // exists; it cannot be toggled here.
                    binding.repeatSwitch.isEnabled = false
                    val meta = planData.belraRaMetaData
                    if (meta != null) {
                        binding.repeatSwitch.setOnCheckedChangeListener(null)
                        binding.repeatSwitch.isChecked = true
                        binding.clDateRangeRepeat.isVisible = true
                        disableDateButton(binding)
                        meta.startDate?.let {
                            binding.beatStartDate.text = DateFormats.displayFormat.format(parseDateToMillis(it))
                        }
                        meta.endDate?.let {
                            binding.beatEndDate.text = DateFormats.displayFormat.format(parseDateToMillis(it))
                        }

                        // Passing true to updateWeekDays, after the switch is already locked,
                        // points to a display of the weekdays that cannot be edited in this scope.
                        binding.repeatDayView.updateWeekDays(
                            planData.belraRaID,
                            WeekDay.fromMetaData(meta),
                            true
                        )
                    } else {
                        binding.repeatSwitch.setOnCheckedChangeListener(null)
                        binding.repeatSwitch.isChecked = false
                        binding.clDateRangeRepeat.isVisible = false
                        enableDateButton(binding)
                    }
                }

                ScheduleScope.SingleDay, ScheduleScope.MultiDay -> {
                    binding.emptyView.isVisible = true
                    binding.clRepeat.isVisible = false
                    enableDateButton(binding)
                }

                ScheduleScope.MultiDayWholeSchedule -> {
                    binding.emptyView.isVisible = true
                    binding.clRepeat.isVisible = false
                    disableDateButton(binding)
                    showMultiDaySummary(
                        binding, dates = planData.belraRaMetaData?.dates ?: emptyList()
                    )
                }
                else -> {}
            }
        } else {
            val meta = planData.belraRaMetaData
            // Outside schedule mode, metadata without a date list is treated as an active repeat.
            // The switch is shown on, the date stays locked, and weekday taps update this same
            // metadata object.
            if (meta != null && meta.dates == null) {
                binding.clDateRangeRepeat.isVisible = true
                hideMultiDayLabel(binding)
                disableDateButton(binding)
                binding.repeatSwitch.setOnCheckedChangeListener(null)
                binding.repeatSwitch.isChecked = true
                binding.repeatDayView.setup(
                    object : RepeatDayViewListener {
                        override fun onWeekDayClick(belraRaID: String, day: WeekDay) {
                            when (day) {
                                is WeekDay.Monday -> meta.mon = day.isSelected
                                is WeekDay.Tuesday -> meta.tue = day.isSelected
                                is WeekDay.Wednesday -> meta.wed = day.isSelected
                                is WeekDay.Thursday -> meta.thu = day.isSelected
                                is WeekDay.Friday -> meta.fri = day.isSelected
                                is WeekDay.Saturday -> meta.sat = day.isSelected
                                is WeekDay.Sunday -> meta.sun = day.isSelected
                            }
                            planData.belraRaMetaData = meta
                            createListener.onBelraRaUpdated(planData)
                        }
                    }, planData.belraRaID, WeekDay.fromMetaData(meta))
            } else {
                // A multi-date plan shows its summary. A single-date plan hides the label.
                if (dates != null) {
                    showMultiDaySummary(binding, dates)
                } else {
                    hideMultiDayLabel(binding)
                }
                binding.clDateRangeRepeat.isVisible = false
                enableDateButton(binding)
                binding.repeatSwitch.setOnCheckedChangeListener(null)
                binding.repeatSwitch.isChecked = false
            }
            // The real toggle handler is attached only after isChecked has been set above, so
            // binding never triggers onRepeatToggled by itself.
            binding.repeatSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onRepeatToggled(
                    planData,
                    binding,
                    this,
                    defaultDate,
                    buttonView,
                    isChecked
                )
            }

            // startDate and endDate are read once here and captured by both pickers' click
            // handlers. Each picker validates against the value from the last bind, not one set
            // later through the other picker.
            val startDate = planData.belraRaMetaData?.startDate
            startDate?.also {
                binding.beatStartDate.text = DateFormats.displayFormat.format(parseDateToMillis(it))
            }
            val endDate = planData.belraRaMetaData?.endDate
            binding.beatStartDate.setOnClickListener {
                onStartDateClick(
                    binding,
                    planData,
                    defaultDate,
                    this,
                    endDate
                )
            }

            if (endDate != null) {
                binding.beatEndDate.text = DateFormats.displayFormat.format(parseDateToMillis(endDate))
            }
            binding.beatEndDate.setOnClickListener {
                showEndDatePicker(
                    binding,
                    endDate,
                    defaultDate,
                    this,
                    startDate,
                    planData
                )
            }

            binding.deleteBtnLayout.setOnClickListener {
                onDeleteClick(
                    this,
                    planData
                )
            }
        }

        // The dropdown adapter is cached by row position, so a plan that moves to another position
        // gets that position's adapter.
        val adapterInstance = getDropdownAdapter(binding.root.context, position)
        binding.dropdownMenu.setAdapter(adapterInstance)
        binding.dropdownMenu.setOnItemClickListener { parent, view, pos, id ->
            onBeatSelected(
                binding, planData, this, parent, view, pos, id
            )
        }
        // The shown name comes from the shared beats list by id. A beat id not in the current
        // list, or a null id, shows the placeholder text.
        val savedBeat = beats.find { it.beatID == planData.beatID }
        if (savedBeat != null) {
            binding.dropdownMenu.setText(savedBeat.beatName)
        } else {
            binding.dropdownMenu.setText("Select Beat")
        }
    }

    /**
     * The start button is disabled while its picker is open, which keeps repeated taps from
     * stacking dialogs. The dismiss listener turns it back on.
     */
    private fun onStartDateClick(
        binding: ItemAddBelraRaBinding,
        planData: BelraRa,
        defaultDate: Long,
        adapter: BelraRaAdapter,
        endDate: String?
    ) {
        binding.beatStartDate.isEnabled = false
        val calendarConstraints = buildCalendarConstraints()
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.MyMaterialDatePicker)
            .setTitleText("Select Start Date")
            .apply {
                // The initial selection is the saved start date, then the single date shown on the
                // date button read as dd-MM-yyyy, then the bind-time default.
                val selection = planData.belraRaMetaData?.startDate?.let { parseDateToMillis(it) }
                    ?: parseDateWithWeeks(binding.belraRaDate.text.toString(), 0) ?: defaultDate
                setSelection(selection)
            }
        val datePicker = builder.setCalendarConstraints(calendarConstraints).build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            val cal = Calendar.getInstance()
            val endTime = Calendar.getInstance()
            cal.timeInMillis = selection
            // When an end date was known at bind time, the start is saved only if its instant is
            // before the end. An end date that fails to parse compares against the bind-time
            // default instead.
            if (endDate != null) {
                endTime.timeInMillis = parseDateToMillis(endDate) ?: defaultDate
                when {
                    cal.before(endTime) -> {
                        binding.beatStartDate.text = DateFormats.displayFormat.format(cal.time)
                        planData.belraRaMetaData?.startDate = DateFormats.storageFormat.format(cal.time)
                        adapter.createListener.onBelraRaUpdated(planData)
                    }
                    cal == endTime -> DialogUtils.showMessage(adapter.activity, "Start Date and End Date cannot be same for repeating beat plan")
                    cal.after(endTime) -> DialogUtils.showMessage(adapter.activity, "Start Date should be less than the End Date")
                }
            } else if (planData.belraRaMetaData != null) {
                planData.belraRaMetaData?.startDate = DateFormats.storageFormat.format(cal.time)
                adapter.createListener.onBelraRaUpdated(planData)
                binding.beatStartDate.text = DateFormats.displayFormat.format(cal.time)
            }

        }
        datePicker.addOnDismissListener { binding.beatStartDate.isEnabled = true }
        datePicker.show(adapter.activity.supportFragmentManager, "AddBelraRaAdapter")
    }

    /**
     * The end button is disabled while its picker is open, and the dismiss listener re-enables it.
     */
    private fun showEndDatePicker(
        binding: ItemAddBelraRaBinding,
        endDate: String?,
        defaultDate: Long,
        adapter: BelraRaAdapter,
        startDate: String?,
        planData: BelraRa
    ) {
        binding.beatEndDate.isEnabled = false
        val calendarConstraints = buildCalendarConstraints()
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.MyMaterialDatePicker)
            .setTitleText("Select End Date")
            .apply {
                // The initial selection is the saved end date, then one week after the start text
                // via parseDateWithWeeks, then the bind-time default.
                val end = endDate?.let { parseDateToMillis(it) }
                val initialSelection = when {
                    end != null -> end
                    binding.beatStartDate.text != "Start Date" ->
                        parseDateWithWeeks(binding.beatStartDate.text.toString(), 1) ?: defaultDate
                    else -> defaultDate
                }
                setSelection(initialSelection)
            }
        val datePicker = builder.setCalendarConstraints(calendarConstraints).build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            val startTime = Calendar.getInstance()
            val endTimeTest = Calendar.getInstance()
            endTimeTest.timeInMillis = selection
            // When a start date was known at bind time, an end after it writes both the start and
            // end back into the metadata before reporting, and equal or earlier ends only show a
            // message.
            if (startDate != null) {
                startTime.timeInMillis = parseDateToMillis(startDate) ?: defaultDate
                when {
                    endTimeTest.after(startTime) -> {
                        planData.belraRaMetaData?.startDate = DateFormats.storageFormat.format(startTime.time)
                        planData.belraRaMetaData?.endDate = DateFormats.storageFormat.format(endTimeTest.time)
                        adapter.createListener.onBelraRaUpdated(planData)
                        binding.beatEndDate.text = DateFormats.displayFormat.format(endTimeTest.time)

                    }
                    startTime == endTimeTest -> DialogUtils.showMessage(
                        adapter.activity,
                        "Start Date and End Date cannot be same for repeating beat plan"
                    )
                    endTimeTest.before(startTime) -> DialogUtils.showMessage(
                        adapter.activity,
                        "End Date should be greater than the Start Date"
                    )
                }
            } else {
                // Without a known start date, the end is stored only when metadata exists, but the
                // end text is updated in every case.
                if (planData.belraRaMetaData != null) {
                    planData.belraRaMetaData?.endDate = DateFormats.storageFormat.format(endTimeTest.time)
                    adapter.createListener.onBelraRaUpdated(planData)
                }
                binding.beatEndDate.text = DateFormats.displayFormat.format(endTimeTest.time)
            }

        }
        datePicker.addOnPositiveButtonClickListener { selection ->
            binding.beatEndDate.isEnabled = true
        }
        datePicker.addOnDismissListener { binding.beatEndDate.isEnabled = true }
        datePicker.show(adapter.activity.supportFragmentManager, "AddBelraRaAdapter")
    }

    /**
     * Deletion is reported to the listener only; the row stays until a new list arrives through
     * setBeatPlans or updateBeatPlans.
     */
    private fun onDeleteClick(adapter: BelraRaAdapter, planData: BelraRa) {
        adapter.createListener.onBelraRaChanged(planData)
    }

    /**
     * Returns the live backing list, so later setBeatPlans or updateBeatPlans calls change what an
     * earlier caller holds.
     */
    fun getBeatPlans(): List<BelraRa> = beatPlans

    override fun onBindViewHolder(holder: BelraRaViewHolder, position: Int) {
        val planData = beatPlans[position]
        bindBelraRa(holder.binding, planData, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BelraRaViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemAddBelraRaBinding.inflate(layoutInflater, parent, false)
        return BelraRaViewHolder(binding)
    }

    /**
     * Keeps the placeholder first on every refresh, so dropdown position 0 still means "no beat".
     */
    fun updateBeats(newBeats: List<Beat>) {
        beats.clear()
        beats.add(createDefaultBeat())
        beats.addAll(newBeats)
        // Cached dropdown adapters receive a copy of the shared beats list, so the placeholder
        // stays at index 0 for them too.
        dropdownAdapters.forEach { (_, adapter) -> updateDropdownBeats(adapter, beats.toList()) }
    }

    fun setRepeatInterval(interval: Int) {
        repeatInterval = interval
    }

    /**
     * Reports removal of every old row, then insertion of every new one, so every row is rebuilt
     * even when plans are unchanged.
     */
    fun setBeatPlans(belraRaList: List<BelraRa>) {
        val oldSize = beatPlans.size
        beatPlans.clear()
        notifyItemRangeRemoved(0, oldSize)
        beatPlans.addAll(belraRaList)
        notifyItemRangeInserted(0, beatPlans.size)
    }

    fun updateBeatPlans(belraRaList: List<BelraRa>) {
        // The diff is computed while beatPlans still holds the old items. The callback gets this
        // same mutable list, so clearing it first would leave nothing to compare against.
        val callback = ListDiffCallback(this.beatPlans, belraRaList)
        val diffResult = DiffUtil.calculateDiff(callback)

        beatPlans.clear()
        beatPlans.addAll(belraRaList)

        // Dispatching after the list swap lets the resulting bind calls read the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = beatPlans.size

    /** The signed-in employee the plans are made for. */
    private var userId: Int = -1

    /**
     * Stores the id passed in.
     */
    fun setUserId(userId: Int) {
        this.userId = userId
    }
    /**
     * Holds the inflated row binding so bindBelraRa can reach every view of the row without
     * lookups.
     */
    inner class BelraRaViewHolder(val binding: ItemAddBelraRaBinding) :
        RecyclerView.ViewHolder(binding.root)
}
