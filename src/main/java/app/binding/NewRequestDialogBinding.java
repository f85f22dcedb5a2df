/*
 * Binds the new_request_dialog layout to fourteen child views stored in public final fields, and
 * keeps the ConstraintLayout root for getRoot. The three-argument inflate creates the tree and
 * passes the root to bind. bind resolves each id in a fixed sequence and builds the binding only
 * if all fourteen are found. When a lookup returns null the sequence stops, and a
 * NullPointerException names that first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fenbevia.co.in.sensephone.R;

public final class NewRequestDialogBinding {
    /**
     * The root view passed to bind, already cast; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView leaveIcon;
    public final AppCompatTextView leaveTv;
    public final AppCompatImageView deleteBtn;
    /**
     * A plain View, so whatever class the layout uses under empty_view passes the assignment.
     */
    public final View emptyView;
    /**
     * leaveDropDown is an image view, while leaveTypeDropDown is a MaterialCardView; they come
     * from different ids and are not interchangeable.
     */
    public final AppCompatImageView leaveDropDown;
    public final MaterialCardView leaveTypeDropDown;
    public final ConstraintLayout leaveTypeLayout;
    public final AppCompatTextView newReqFromTv;
    /**
     * Despite its Tv suffix this field is an AppCompatEditText, so the view under newReqReasonTv
     * must be an editable text view or bind fails with ClassCastException.
     */
    public final AppCompatEditText newReqReasonTv;
    public final AppCompatTextView newReqToTv;
    public final AppCompatImageView newReqCrossBtn;
    public final AppCompatTextView rejectedReasonTv;
    /**
     * Typed as ConstraintLayout, so bind expects a layout container, not a Button, under
     * sendLeaveRequestBtn.
     */
    public final ConstraintLayout sendLeaveRequestBtn;
    public final AppCompatTextView titleTv;

    /**
     * Private, so only bind constructs instances, and only after every lookup has succeeded.
     */
    private NewRequestDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView leaveIcon,
            @NonNull AppCompatTextView leaveTv,
            @NonNull AppCompatImageView deleteBtn,
            @NonNull View emptyView,
            @NonNull AppCompatImageView leaveDropDown,
            @NonNull MaterialCardView leaveTypeDropDown,
            @NonNull ConstraintLayout leaveTypeLayout,
            @NonNull AppCompatTextView newReqFromTv,
            @NonNull AppCompatEditText newReqReasonTv,
            @NonNull AppCompatTextView newReqToTv,
            @NonNull AppCompatImageView newReqCrossBtn,
            @NonNull AppCompatTextView rejectedReasonTv,
            @NonNull ConstraintLayout sendLeaveRequestBtn,
            @NonNull AppCompatTextView titleTv
    ) {
        this.rootView = rootView;
        this.leaveIcon = leaveIcon;
        this.leaveTv = leaveTv;
        this.deleteBtn = deleteBtn;
        this.emptyView = emptyView;
        this.leaveDropDown = leaveDropDown;
        this.leaveTypeDropDown = leaveTypeDropDown;
        this.leaveTypeLayout = leaveTypeLayout;
        this.newReqFromTv = newReqFromTv;
        this.newReqReasonTv = newReqReasonTv;
        this.newReqToTv = newReqToTv;
        this.newReqCrossBtn = newReqCrossBtn;
        this.rejectedReasonTv = rejectedReasonTv;
        this.sendLeaveRequestBtn = sendLeaveRequestBtn;
        this.titleTv = titleTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received.
        return rootView;
    }

    @NonNull
    public static NewRequestDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False makes inflate return the new root instead of parent; a given parent only provides
        // layout parameters.
        View view = inflater.inflate(R.layout.new_request_dialog, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NewRequestDialogBinding bind(@NonNull View rootView) {
        // id is rewritten before every lookup so the throw below can name the missing view; if
        // LeaveIv, LeaveTv and deleteBtn are found but empty_view is not, the message names
        // empty_view and the ten later ids are not searched.
        int id = R.id.LeaveIv;
        // findChildViewById returns a generic type, so assigning it casts to AppCompatImageView; a
        // view of another class under LeaveIv throws ClassCastException instead of returning null.
        AppCompatImageView leaveIcon = ViewBindings.findChildViewById(rootView, id);
        if (leaveIcon != null) {
            id = R.id.LeaveTv;
            AppCompatTextView leaveTv = ViewBindings.findChildViewById(rootView, id);
            if (leaveTv != null) {
                id = R.id.deleteBtn;
                AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
                if (deleteBtn != null) {
                    id = R.id.empty_view;
                    View emptyView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                        id = R.id.leaveDropDown;
                        AppCompatImageView leaveDropDown = ViewBindings.findChildViewById(rootView, id);
                        if (leaveDropDown != null) {
                            id = R.id.leaveTypeDropDown;
                            MaterialCardView leaveTypeDropDown = ViewBindings.findChildViewById(rootView, id);
                            if (leaveTypeDropDown != null) {
                                id = R.id.leaveTypeLayout;
                                ConstraintLayout leaveTypeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (leaveTypeLayout != null) {
                                    id = R.id.newReqFromTv;
                                    AppCompatTextView newReqFromTv = ViewBindings.findChildViewById(rootView, id);
                                    if (newReqFromTv != null) {
                                        id = R.id.newReqReasonTv;
                                        AppCompatEditText newReqReasonTv = ViewBindings.findChildViewById(rootView, id);
                                        if (newReqReasonTv != null) {
                                            id = R.id.newReqToTv;
                                            AppCompatTextView newReqToTv = ViewBindings.findChildViewById(rootView, id);
                                            if (newReqToTv != null) {
                                                // The resource id is newreqCrossBtn with a lowercase
                                                // r, while the field is newReqCrossBtn; a layout
                                                // edit must keep that exact spelling.
                                                id = R.id.newreqCrossBtn;
                                                AppCompatImageView newReqCrossBtn = ViewBindings.findChildViewById(rootView, id);
                                                if (newReqCrossBtn != null) {
                                                    // Filled from the id rejectedReason, which lacks the
                                                    // Tv suffix the field carries.
                                                    id = R.id.rejectedReason;
                                                    AppCompatTextView rejectedReasonTv = ViewBindings.findChildViewById(rootView, id);
                                                    if (rejectedReasonTv != null) {
                                                        id = R.id.sendLeaveRequestBtn;
                                                        ConstraintLayout sendLeaveRequestBtn = ViewBindings.findChildViewById(rootView, id);
                                                        if (sendLeaveRequestBtn != null) {
                                                            id = R.id.titleTv;
                                                            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleTv != null) {
                                                                // Only reached with all fourteen views present; the
                                                                // root cast throws ClassCastException if the layout
                                                                // root is not a ConstraintLayout.
                                                                return new NewRequestDialogBinding(
                                                                        (ConstraintLayout) rootView,
                                                                        leaveIcon,
                                                                        leaveTv,
                                                                        deleteBtn,
                                                                        emptyView,
                                                                        leaveDropDown,
                                                                        leaveTypeDropDown,
                                                                        leaveTypeLayout,
                                                                        newReqFromTv,
                                                                        newReqReasonTv,
                                                                        newReqToTv,
                                                                        newReqCrossBtn,
                                                                        rejectedReasonTv,
                                                                        sendLeaveRequestBtn,
                                                                        titleTv
                                                                );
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
        // Runs after any null lookup; getResourceName turns the int in id into its
        // package-qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
