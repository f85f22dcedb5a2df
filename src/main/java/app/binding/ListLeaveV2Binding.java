/*
 * Holds typed references to a card whose text views carry a leave type, description, start and end
 * dates, a day count and a status, built from R.layout.list_leave_v2. inflate creates the card and
 * passes it to bind. bind requires ten children in a fixed order and throws on the first one
 * missing. The two guidelines and two empty views are bound as well, so removing any of them from
 * the layout makes bind fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListLeaveV2Binding {
    private final MaterialCardView rootView;

    /**
     * Plain View references for empty_view and empty_view2; they hold no text, yet bind still
     * requires both.
     */
    public final View emptyView;

    public final View emptyView2;

    public final MaterialTextView endingLeaveDate;

    /**
     * Guidelines are bound even though they only position other views, so a layout without
     * guideline1 or guideline2 fails bind.
     */
    public final Guideline guideline1;

    public final Guideline guideline2;

    public final MaterialTextView leaveDescription;

    public final MaterialTextView leaveType;

    public final MaterialTextView startingLeaveDate;

    public final MaterialTextView statusTv;

    public final MaterialTextView totalLeaveDays;

    /**
     * Private; only bind calls it, after confirming that all ten children are non-null.
     */
    private ListLeaveV2Binding(MaterialCardView rootView, View emptyView, View emptyView2, MaterialTextView endingLeaveDate,
                               Guideline guideline1, Guideline guideline2, MaterialTextView leaveDescription,
                               MaterialTextView leaveType, MaterialTextView startingLeaveDate, MaterialTextView statusTv,
                               MaterialTextView totalLeaveDays) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyView2 = emptyView2;
        this.endingLeaveDate = endingLeaveDate;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.leaveDescription = leaveDescription;
        this.leaveType = leaveType;
        this.startingLeaveDate = startingLeaveDate;
        this.statusTv = statusTv;
        this.totalLeaveDays = totalLeaveDays;
    }

    /**
     * As each lookup succeeds, the next id is stored before searching. For example, a missing
     * leaveType leaves id at R.id.leaveType after six successful lookups, and the message names
     * it.
     */
    public static ListLeaveV2Binding bind(View rootView) {
        int id = R.id.empty_view;
        View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView != null) {
            id = R.id.empty_view2;
            View emptyView2 = ViewBindings.findChildViewById(rootView, R.id.empty_view2);
            if (emptyView2 != null) {
                id = R.id.ending_leave_date;
                MaterialTextView endingLeaveDate = ViewBindings.findChildViewById(rootView, R.id.ending_leave_date);
                if (endingLeaveDate != null) {
                    id = R.id.guideline1;
                    Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
                    if (guideline1 != null) {
                        id = R.id.guideline2;
                        Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
                        if (guideline2 != null) {
                            id = R.id.leaveDescription;
                            MaterialTextView leaveDescription = ViewBindings.findChildViewById(rootView, R.id.leaveDescription);
                            if (leaveDescription != null) {
                                id = R.id.leaveType;
                                MaterialTextView leaveType = ViewBindings.findChildViewById(rootView, R.id.leaveType);
                                if (leaveType != null) {
                                    id = R.id.starting_leave_date;
                                    MaterialTextView startingLeaveDate = ViewBindings.findChildViewById(rootView, R.id.starting_leave_date);
                                    if (startingLeaveDate != null) {
                                        id = R.id.statusTv;
                                        MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, R.id.statusTv);
                                        if (statusTv != null) {
                                            id = R.id.total_leave_days;
                                            MaterialTextView totalLeaveDays = ViewBindings.findChildViewById(rootView, R.id.total_leave_days);
                                            if (totalLeaveDays != null) {
                                                // The root is cast to MaterialCardView only at the
                                                // end, so a root of another type throws
                                                // ClassCastException after all ten children were
                                                // found.
                                                return new ListLeaveV2Binding((MaterialCardView) rootView, emptyView, emptyView2, endingLeaveDate,
                                                        guideline1, guideline2, leaveDescription, leaveType, startingLeaveDate, statusTv, totalLeaveDays);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListLeaveV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent gives layout params only; when attachToParent
        // is true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.list_leave_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public MaterialCardView getRoot() {
        return rootView;
    }
}
