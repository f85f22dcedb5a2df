/*
 * Shows a full-width bottom sheet where the user edits filter selections on a copy of the caller's
 * categories, and only on Apply writes the chosen flags back into the caller's own option objects
 * and hands that list to the callback. show() must fill the fields before the sheet is shown, and
 * onCreate closes any instance that lacks them. Once the view exists, sizeBottomSheet sets up the
 * sheet behaviour and height, and the Compose content then drives dragging through that behaviour.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.filter.FilterCategory
import fenbevia.co.`in`.sensephone.model.filter.FilterOption
import theme.AppTheme

class FilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The caller's list; on Apply its options' isSelected flags are changed in place, so the
     * caller sees the result even in objects it kept.
     */
    private lateinit var originalFilters: List<FilterCategory>
    /**
     * Copies of each category and option that FilterScreen edits, so closing without Apply leaves
     * the caller's flags untouched.
     */
    private lateinit var workingFilters: List<FilterCategory>
    private var onApplyFilter: ((List<FilterCategory>) -> Unit)? = null
    /**
     * Set only in sizeBottomSheet; the scroll callback in onCreateView uses it, so that callback
     * relies on onViewCreated having run first.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var bottomSheet: View

    companion object {
        fun show(
            filters: List<FilterCategory>,
            fragmentManager: FragmentManager,
            onApplyFilter: (List<FilterCategory>) -> Unit
        ) {
            FilterBottomSheetFragment().apply {
                originalFilters = filters

                // deep copy for working state
                workingFilters = filters.map { category ->
                    category.copy(
                        options = category.options.map { option -> option.copy() } as MutableList<FilterOption>
                    )
                }

                this.onApplyFilter = onApplyFilter
            }.show(fragmentManager, "FilterBottomSheetFragment")
        }
    }

    private fun sizeBottomSheet() {
        // Called from onViewCreated, when the dialog already holds its sheet container; the !!
        // throws if that view is absent.
        bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)!!
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Dragging starts off, and FilterScreen turns it on or off through onScrollStateChanged,
        // so scrolling a list does not also pull the sheet down.
        behavior.setDraggable(false)
        behavior.setSkipCollapsed(true)
        val screenHeight =
            this@FilterBottomSheetFragment.requireContext()
                .resources.displayMetrics.heightPixels
        val params = bottomSheet.layoutParams
        // Full height for many categories; otherwise the last long option list decides
        val sheetHeightFactor: Double =
            if (workingFilters.size > 15) {
                1.0
            } else {
                var factor = 0.8
                workingFilters.forEach { category ->
                    if (category.options.size > 40) {
                        factor = 1.0
                    } else if (category.options.size > 20) {
                        factor = 0.8
                    }
                }
                factor
            }
        // Example on a 2000 px screen with 10 categories whose lists hold 45 and then 25 options:
        // the 45 sets 1.0, the 25 sets it back to 0.8, giving 1600 px.
        params.height = (screenHeight * sheetHeightFactor).toInt()
        bottomSheet.layoutParams = params
    }

    private fun copyWorkingSelections() {
        // Matches options by index; this holds because workingFilters was built by mapping
        // originalFilters in the same order, as long as the option lists keep their lengths.
        originalFilters.forEachIndexed { index, original ->
            val working = workingFilters[index]
            original.options.forEachIndexed { oIndex, originalOption ->
                originalOption.isSelected =
                    working.options[oIndex].isSelected
            }
        }
    }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Rebuilt by the system after a recreate, the sheet has neither the filters nor the
            // callback that show() gave it, so it closes and the screen's filters stay as they were.
            if (!::workingFilters.isInitialized) dismiss()
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return ComposeView(requireContext()).apply {
                setContent {
                    AppTheme {
                        // On Apply, the flags are copied back before the callback runs, so the
                        // callback receives the updated originals. Close only dismisses, so edits
                        // are dropped.
                        FilterScreen(
                            filters = workingFilters,
                            onFilterApplied = {
                                copyWorkingSelections()
                                onApplyFilter?.invoke(originalFilters)
                                dismiss()
                            },
                            onClose = { dismiss() },
                            onScrollStateChanged = { shouldDrag ->
                                behavior.setDraggable(shouldDrag)
                            }
                        )
                    }
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            sizeBottomSheet()
        }
    }
