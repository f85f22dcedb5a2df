/*
 * Shows a row of seven day cells, Monday to Sunday, that the user taps to change day selections;
 * each tap is reported to a RepeatDayViewListener along with a string id. setup must run first: it
 * stores the listener, the id and the WeekDay entries, then binds one click handler per cell and
 * paints the cells. updateWeekDays and reset later refill the shared weekDays list and repaint
 * without rebinding, and the handlers look up their day in that list when tapped. rowDisabled, set
 * by updateWeekDays, switches the paint to a grey palette and makes taps do nothing.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import app.binding.RepeatDayViewBinding
import listener.RepeatDayViewListener
import model.WeekDay
import fenbevia.co.`in`.sensephone.R
import util.WeekDayUtils

class RepeatDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The id passed to the listener on every tap. It is lateinit, so setup, updateWeekDays or
     * setBelraRaID must set it before the first tap.
     */
    private lateinit var belraRaID: String

    /**
     * The view's own list of day states. setup, updateWeekDays and reset clear and refill it, and
     * the click handlers look days up here by class when a cell is tapped.
     */
    private val weekDays: ArrayList<WeekDay> = arrayListOf()

    /**
     * True while the row is drawn with the disabled palette, and every cell handler drops the tap
     * while it is set. Only updateWeekDays sets it true; setup and reset clear it.
     */
    private var rowDisabled = false

    /**
     * Matches by runtime class, so any WeekDay.Tuesday in the list stands for the tapped Tuesday
     * cell. If the list holds several, the first one wins. If it holds none, the object captured
     * when the cell was bound is used instead.
     */
    private fun currentDay(day: WeekDay): WeekDay =
        weekDays.firstOrNull { it.javaClass == day.javaClass } ?: day

    /**
     * Colors and drawables are resolved once, when the view is built, and the same drawable
     * instance is assigned to every cell that takes that state.
     */
    private val textColorSelected = ContextCompat.getColor(context, R.color.white)

    private val textColorDefault = ContextCompat.getColor(context, R.color.text_blue)

    private val textColorDisabled = ContextCompat.getColor(context, R.color.btn_disabled_grey)

    private val backgroundSelected =
        ContextCompat.getDrawable(context, R.drawable.day_view_background_filled)

    /**
     * Used only for selected days in the disabled palette. setDayStyle pairs it with the white
     * selected text color, while unselected disabled days get grey text on backgroundDisabled.
     */
    private val backgroundDisabledSelected =
        ContextCompat.getDrawable(context, R.drawable.day_view_disabled_filled)

    private val backgroundDisabled = ContextCompat.getDrawable(context, R.drawable.day_view_disabled)

    private val backgroundDefault = ContextCompat.getDrawable(context, R.drawable.day_view_background)

    private val binding: RepeatDayViewBinding

    /**
     * Assigned only by setup. Before setup runs, no cell has a click listener, so a tap reaches no
     * handler.
     */
    private lateinit var repeatDayViewListener: RepeatDayViewListener

    init {
        // The layout is inflated with this view as parent and attached at once, so the seven cells
        // are children of this layout from construction on.
        binding = RepeatDayViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The seven per-day handlers run the same three steps in this order: call select on the day,
     * report it, then recolor one cell. The listener therefore receives the day after select has
     * run. The click lambdas pass this row as view and its own binding as binding.
     */
    private fun onMondayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        // Requires setup to have run; both repeatDayViewListener and belraRaID are lateinit and
        // throw UninitializedPropertyAccessException if read before assignment.
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        // Recolors with the enabled palette; taps are ignored while the row is drawn disabled.
        view.updateDayColors(day, binding.monday, binding.tvMon)
    }

    private fun onTuesdayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        // belraRaID is read when the tap happens, so the id from the latest setup, updateWeekDays
        // or setBelraRaID call is the one reported.
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        view.updateDayColors(day, binding.tuesday, binding.tvTue)
    }

    private fun onWednesdayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        view.updateDayColors(day, binding.wednesday, binding.tvWed)
    }

    private fun onThursdayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        view.updateDayColors(day, binding.thursday, binding.tvThurs)
    }

    private fun onFridayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        view.updateDayColors(day, binding.friday, binding.tvFri)
    }

    private fun onSaturdayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        view.updateDayColors(day, binding.saturday, binding.tvSat)
    }

    private fun onSundayClick(
        day: WeekDay,
        view: RepeatDayView,
        binding: RepeatDayViewBinding,
        it: View,
    ) {
        day.select(WeekDayUtils.dayFlag(day))
        view.repeatDayViewListener.onWeekDayClick(view.belraRaID, day)
        view.updateDayColors(day, binding.sunday, binding.tvSun)
    }


    /**
     * Repaints only the cells whose day type appears in list; a cell with no matching entry keeps
     * the styling it had. If a day appears twice, the styling of the later entry is the one left
     * showing.
     */
    private fun applyWeekDays(list: List<WeekDay>, isDisabled: Boolean) {
        for (day in list) {

            // An entry of any other WeekDay type matches no branch and is skipped.
            if (day is WeekDay.Monday) {
                // update monday ui

                setDayStyle(day.isSelected, binding.monday, binding.tvMon, isDisabled)

            } else if (day is WeekDay.Tuesday) {
                // update tuesday ui

                setDayStyle(day.isSelected, binding.tuesday, binding.tvTue, isDisabled)

            } else if (day is WeekDay.Wednesday) {
                // update wednesday ui

                setDayStyle(
                    day.isSelected,
                    binding.wednesday,
                    binding.tvWed,
                    isDisabled
                )

            } else if (day is WeekDay.Thursday) {
                // update thursday ui

                setDayStyle(
                    day.isSelected,
                    binding.thursday,
                    binding.tvThurs,
                    isDisabled
                )

            } else if (day is WeekDay.Friday) {
                // update friday ui

                setDayStyle(
                    day.isSelected,
                    binding.friday,
                    binding.tvFri,
                    isDisabled
                )

            } else if (day is WeekDay.Saturday) {
                // update saturday ui

                setDayStyle(
                    day.isSelected,
                    binding.saturday,
                    binding.tvSat,
                    isDisabled
                )

            } else if (day is WeekDay.Sunday) {
                // update sunday ui

                setDayStyle(
                    day.isSelected,
                    binding.sunday,
                    binding.tvSun,
                    isDisabled
                )
            }
        }
    }

    /**
     * Two-state enabled palette, used when cells are first bound and after each tap. A selected
     * day gets white text on the filled background; any other day gets blue text on the plain
     * background. It never draws the disabled look.
     */
    private fun updateDayColors(day: WeekDay, layout: ConstraintLayout, text: MaterialTextView) {
        if (day.isSelected) {
            text.setTextColor(textColorSelected)
            layout.background = backgroundSelected
        } else {
            text.setTextColor(textColorDefault)
            layout.background = backgroundDefault
        }
    }

    /**
     * Chooses among four styles. With isDisabled true and isSelected false, the cell gets grey
     * text on backgroundDisabled. With both true, it keeps white text but uses
     * backgroundDisabledSelected. With isDisabled false, the result matches updateDayColors.
     */
    private fun setDayStyle(
        isSelected: Boolean,
        dayLayout: ConstraintLayout,
        dayText: MaterialTextView,
        isDisabled: Boolean,
    ) {
        if (isDisabled) {
            if (isSelected) {
                dayText.setTextColor(textColorSelected)
                dayLayout.background = backgroundDisabledSelected
            } else {
                dayText.setTextColor(textColorDisabled)
                dayLayout.background = backgroundDisabled
            }
        } else {
            if (isSelected) {
                dayText.setTextColor(textColorSelected)
                dayLayout.background = backgroundSelected
            } else {
                dayText.setTextColor(textColorDefault)
                dayLayout.background = backgroundDefault
            }
        }
    }

    /**
     * Binds cells by position: the cell at index i gets the click handler for the day type found
     * at weekDays[i], while the initial colors go to that day type's own cell. weekDays needs at
     * least seven entries, or weekDays[index] throws IndexOutOfBoundsException. Each call replaces
     * every cell's previous listener.
     */
    private fun setDayViewClickListeners(binding: RepeatDayViewBinding) {
        val context = binding.root.context
        arrayOf(
            this.binding.monday,
            this.binding.tuesday,
            this.binding.wednesday,
            this.binding.thursday,
            this.binding.friday,
            this.binding.saturday,
            this.binding.sunday
        ).forEachIndexed { index, view ->
            val day = weekDays[index]
            // The first paint uses the enabled palette, since setup always clears rowDisabled
            // before this runs.
            if (day is WeekDay.Monday) {
                updateDayColors(day, binding.monday, binding.tvMon)
                view.setOnClickListener {
                    // The click handler looks up the matching WeekDay in the current list at
                    // click time, so a later updateWeekDays or reset is honoured.
                    if (!rowDisabled) onMondayClick(currentDay(day), this, binding, it)
                }

            } else if (day is WeekDay.Tuesday) {
                updateDayColors(day, binding.tuesday, binding.tvTue)
                view.setOnClickListener {
                    if (!rowDisabled) onTuesdayClick(currentDay(day), this, binding, it)
                }

            } else if (day is WeekDay.Wednesday) {
                updateDayColors(day, binding.wednesday, binding.tvWed)
                view.setOnClickListener {
                    if (!rowDisabled) onWednesdayClick(currentDay(day), this, binding, it)
                }

            } else if (day is WeekDay.Thursday) {
                updateDayColors(day, binding.thursday, binding.tvThurs)
                view.setOnClickListener {
                    if (!rowDisabled) onThursdayClick(currentDay(day), this, binding, it)
                }

            } else if (day is WeekDay.Friday) {
                updateDayColors(day, binding.friday, binding.tvFri)
                view.setOnClickListener {
                    if (!rowDisabled) onFridayClick(currentDay(day), this, binding, it)
                }

            } else if (day is WeekDay.Saturday) {
                updateDayColors(day, binding.saturday, binding.tvSat)
                view.setOnClickListener {
                    if (!rowDisabled) onSaturdayClick(currentDay(day), this, binding, it)
                }

            } else if (day is WeekDay.Sunday) {
                updateDayColors(day, binding.sunday, binding.tvSun)
                view.setOnClickListener {
                    if (!rowDisabled) onSundayClick(currentDay(day), this, binding, it)
                }
            }
        }
    }

    /**
     * Resets to WeekDay.all() and default colors without touching click listeners, which look up
     * the current WeekDay objects at click time.
     */
    fun reset() {
        // The listener and belraRaID are left alone, so taps after reset still go to the receiver
        // and id given earlier.
        rowDisabled = false
        weekDays.clear()
        weekDays.addAll(WeekDay.all())

        // All seven cells are painted unselected and enabled without reading the new list.
        binding.tvMon.setTextColor(textColorDefault)
        binding.monday.background = backgroundDefault

        binding.tvTue.setTextColor(textColorDefault)
        binding.tuesday.background = backgroundDefault


        binding.tvWed.setTextColor(textColorDefault)
        binding.wednesday.background = backgroundDefault


        binding.tvThurs.setTextColor(textColorDefault)
        binding.thursday.background = backgroundDefault

        binding.tvFri.setTextColor(textColorDefault)
        binding.friday.background = backgroundDefault


        binding.tvSat.setTextColor(textColorDefault)
        binding.saturday.background = backgroundDefault


        binding.tvSun.setTextColor(textColorDefault)
        binding.sunday.background = backgroundDefault


    }

    /**
     * The only place the listener is assigned and the click handlers are bound, so it must run
     * before any tap can be reported. Calling it again rebinds all seven cells.
     */
    fun setup(
        repeatDayViewListener: RepeatDayViewListener,
        belraRaID: String,
        weekDays: List<WeekDay>,
    ) {
        this.repeatDayViewListener = repeatDayViewListener
        this.belraRaID = belraRaID
        this.rowDisabled = false
        this.weekDays.clear()
        // The entries are added to this view's own list, so later changes to the caller's list
        // object don't alter weekDays. The WeekDay objects themselves are the caller's, not
        // copies.
        this.weekDays.addAll(weekDays)
        // This runs after the list is filled, because binding reads weekDays by index.
        setDayViewClickListeners(binding)
    }

    /**
     * Refreshes the list and styling only; clicks act on the matching objects of this list, and
     * are ignored while the row is disabled.
     */
    fun updateWeekDays(belraRaID: String, weekDays: List<WeekDay>, isDisabled: Boolean) {
        this.belraRaID = belraRaID
        this.rowDisabled = isDisabled
        this.weekDays.clear()
        this.weekDays.addAll(weekDays)
        // Repaints through setDayStyle, so a disabled row gets the grey palette. The click
        // handlers are not rebound; they find these new objects through currentDay.
        applyWeekDays(this.weekDays, isDisabled)
    }

    /**
     * Later clicks report this id, since handlers read belraRaID at click time rather than
     * capturing it.
     */
    fun setBelraRaID(id: String) {
        this.belraRaID = id
    }
}
