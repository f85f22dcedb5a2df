/*
 * Holds typed references to one card built from R.layout.item_add_beat_plan. The card holds date
 * texts, a dropdown, a repeat switch with a RepeatDayView, and a delete button. inflate produces
 * the card and passes it to bind, which resolves all sixteen children in a fixed order before the
 * private constructor stores them. Because every field is final and checked for null first, code
 * holding a binding can use any field without null checks. The root is a MaterialCardView,
 * returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.custom_views.RepeatDayView;

public final class ItemAddBelraRaBinding {
    private final MaterialCardView rootView;

    public final MaterialTextView beatEndDate;

    /**
     * Looked up under the beat_plan_date id, so the field name and the layout id differ; changing
     * either means updating the lookup in bind to match.
     */
    public final MaterialTextView belraRaDate;

    public final MaterialTextView beatStartDate;

    public final ConstraintLayout clBeatName;

    public final ConstraintLayout clDateRangeRepeat;

    public final ConstraintLayout clRepeat;

    public final ConstraintLayout clScheduleBeat;

    public final ShapeableImageView deleteBtn;

    /**
     * Container around deleteBtn; both are required, so a layout that drops either one makes bind
     * fail.
     */
    public final ConstraintLayout deleteBtnLayout;

    public final TextInputLayout dropDownLayout;

    public final MaterialAutoCompleteTextView dropdownMenu;

    /**
     * Typed as plain View, so only View methods are available on it, whatever class the layout
     * uses for empty_view.
     */
    public final View emptyView;

    /**
     * A custom view class from the app's beat plan package; the view with id repeat_day_view must
     * be of this type or the assignment from the generic lookup throws ClassCastException.
     */
    public final RepeatDayView repeatDayView;

    public final SwitchMaterial repeatSwitch;

    public final MaterialTextView tvRepeat;

    public final MaterialTextView viewSelectedDatesTv;

    /**
     * Private, so the only way to obtain an instance is through bind, which has confirmed that
     * every argument is non-null.
     */
    private ItemAddBelraRaBinding(MaterialCardView rootView, MaterialTextView beatEndDate, MaterialTextView belraRaDate,
                                   MaterialTextView beatStartDate, ConstraintLayout clBeatName,
                                   ConstraintLayout clDateRangeRepeat, ConstraintLayout clRepeat,
                                   ConstraintLayout clScheduleBeat, ShapeableImageView deleteBtn,
                                   ConstraintLayout deleteBtnLayout, TextInputLayout dropDownLayout,
                                   MaterialAutoCompleteTextView dropdownMenu, View emptyView, RepeatDayView repeatDayView,
                                   SwitchMaterial repeatSwitch, MaterialTextView tvRepeat,
                                   MaterialTextView viewSelectedDatesTv) {
        this.rootView = rootView;
        this.beatEndDate = beatEndDate;
        this.belraRaDate = belraRaDate;
        this.beatStartDate = beatStartDate;
        this.clBeatName = clBeatName;
        this.clDateRangeRepeat = clDateRangeRepeat;
        this.clRepeat = clRepeat;
        this.clScheduleBeat = clScheduleBeat;
        this.deleteBtn = deleteBtn;
        this.deleteBtnLayout = deleteBtnLayout;
        this.dropDownLayout = dropDownLayout;
        this.dropdownMenu = dropdownMenu;
        this.emptyView = emptyView;
        this.repeatDayView = repeatDayView;
        this.repeatSwitch = repeatSwitch;
        this.tvRepeat = tvRepeat;
        this.viewSelectedDatesTv = viewSelectedDatesTv;
    }

    /**
     * Walks the sixteen ids one at a time, saving each in id before its lookup; the first null
     * ends the chain and leaves id pointing at that view. For example, if dropdown_menu is
     * missing, the ten lookups before it succeed, the chain stops, and the exception names
     * dropdown_menu, with no later ids checked.
     */
    public static ItemAddBelraRaBinding bind(View rootView) {
        int id = R.id.beat_end_date;
        MaterialTextView beatEndDate = ViewBindings.findChildViewById(rootView, R.id.beat_end_date);
        if (beatEndDate != null) {
            id = R.id.beat_plan_date;
            MaterialTextView belraRaDate = ViewBindings.findChildViewById(rootView, R.id.beat_plan_date);
            if (belraRaDate != null) {
                id = R.id.beat_start_date;
                MaterialTextView beatStartDate = ViewBindings.findChildViewById(rootView, R.id.beat_start_date);
                if (beatStartDate != null) {
                    id = R.id.cl_beat_name;
                    ConstraintLayout clBeatName = ViewBindings.findChildViewById(rootView, R.id.cl_beat_name);
                    if (clBeatName != null) {
                        id = R.id.cl_date_range_repeat;
                        ConstraintLayout clDateRangeRepeat = ViewBindings.findChildViewById(rootView, R.id.cl_date_range_repeat);
                        if (clDateRangeRepeat != null) {
                            id = R.id.cl_repeat;
                            ConstraintLayout clRepeat = ViewBindings.findChildViewById(rootView, R.id.cl_repeat);
                            if (clRepeat != null) {
                                id = R.id.cl_schedule_beat;
                                ConstraintLayout clScheduleBeat = ViewBindings.findChildViewById(rootView, R.id.cl_schedule_beat);
                                if (clScheduleBeat != null) {
                                    id = R.id.deleteBtn;
                                    ShapeableImageView deleteBtn = ViewBindings.findChildViewById(rootView, R.id.deleteBtn);
                                    if (deleteBtn != null) {
                                        id = R.id.deleteBtnLayout;
                                        ConstraintLayout deleteBtnLayout = ViewBindings.findChildViewById(rootView, R.id.deleteBtnLayout);
                                        if (deleteBtnLayout != null) {
                                            id = R.id.dropDownLayout;
                                            TextInputLayout dropDownLayout = ViewBindings.findChildViewById(rootView, R.id.dropDownLayout);
                                            if (dropDownLayout != null) {
                                                id = R.id.dropdown_menu;
                                                MaterialAutoCompleteTextView dropdownMenu = ViewBindings.findChildViewById(rootView, R.id.dropdown_menu);
                                                if (dropdownMenu != null) {
                                                    id = R.id.empty_view;
                                                    View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
                                                    if (emptyView != null) {
                                                        id = R.id.repeat_day_view;
                                                        RepeatDayView repeatDayView = ViewBindings.findChildViewById(rootView, R.id.repeat_day_view);
                                                        if (repeatDayView != null) {
                                                            id = R.id.repeat_switch;
                                                            SwitchMaterial repeatSwitch = ViewBindings.findChildViewById(rootView, R.id.repeat_switch);
                                                            if (repeatSwitch != null) {
                                                                id = R.id.tv_repeat;
                                                                MaterialTextView tvRepeat = ViewBindings.findChildViewById(rootView, R.id.tv_repeat);
                                                                if (tvRepeat != null) {
                                                                    id = R.id.view_selected_dates_tv;
                                                                    MaterialTextView viewSelectedDatesTv = ViewBindings.findChildViewById(rootView, R.id.view_selected_dates_tv);
                                                                    if (viewSelectedDatesTv != null) {
                                                                        // The root is cast to MaterialCardView only after
                                                                        // all children are found, so a wrong root type shows
                                                                        // up as ClassCastException rather than as a
                                                                        // missing-view message.
                                                                        return new ItemAddBelraRaBinding((MaterialCardView) rootView, beatEndDate, belraRaDate,
                                                                                beatStartDate, clBeatName, clDateRangeRepeat, clRepeat, clScheduleBeat, deleteBtn, deleteBtnLayout,
                                                                                dropDownLayout, dropdownMenu, emptyView, repeatDayView, repeatSwitch, tvRepeat,
                                                                                viewSelectedDatesTv);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; getResourceName resolves the saved id to its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemAddBelraRaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource is item_add_beat_plan, whose name differs from this class's; the
        // parent supplies layout params only, and attaching happens below.
        View root = inflater.inflate(R.layout.item_add_beat_plan, parent, false);
        // When attachToParent is true, parent must not be null, otherwise addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public MaterialCardView getRoot() {
        return rootView;
    }
}
