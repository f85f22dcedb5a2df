/*
 * Binds the fragment_create_beat layout, rooted at a CoordinatorLayout, into fifteen public view
 * fields: buttons, cards, LinearLayouts, a text input with its layout, a RecyclerView, text views
 * and a FrameLayout. inflate loads the layout without attaching it and passes the root to bind.
 * bind resolves fourteen child ids in a fixed order; the first missing id stops the lookups and
 * becomes a NullPointerException carrying its resource name. coordinatorLayout is not looked up at
 * all: it is the root itself, so getRoot and that field return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentCreateBeatBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final ConstraintLayout clEmptyView;

    /**
     * This field is the root itself, not a child of it. bind assigns it from rootView, so it is
     * the same instance that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MaterialCardView cvAddClients;

    @NonNull
    public final MaterialCardView cvAddLocations;

    @NonNull
    public final TextInputEditText etBeatName;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final LinearLayout llAddClients;

    @NonNull
    public final LinearLayout llAddLocations;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final FrameLayout optimizeBottomSheet;

    @NonNull
    public final RecyclerView rvVisits;

    @NonNull
    public final TextInputLayout textInputBeatName;

    @NonNull
    public final MaterialTextView tvListEmpty;

    @NonNull
    public final MaterialTextView tvPressAdd;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private FragmentCreateBeatBinding(@NonNull CoordinatorLayout rootLayout,
                                      @NonNull MaterialButton btnSave,
                                      @NonNull ConstraintLayout clEmptyView,
                                      @NonNull CoordinatorLayout coordinatorLayout,
                                      @NonNull MaterialCardView cvAddClients,
                                      @NonNull MaterialCardView cvAddLocations,
                                      @NonNull TextInputEditText etBeatName,
                                      @NonNull FloatingActionButton fab,
                                      @NonNull LinearLayout llAddClients,
                                      @NonNull LinearLayout llAddLocations,
                                      @NonNull LinearLayout llSave,
                                      @NonNull FrameLayout optimizeBottomSheet,
                                      @NonNull RecyclerView rvVisits,
                                      @NonNull TextInputLayout textInputBeatName,
                                      @NonNull MaterialTextView tvListEmpty,
                                      @NonNull MaterialTextView tvPressAdd) {
        this.rootLayout = rootLayout;
        this.btnSave = btnSave;
        this.clEmptyView = clEmptyView;
        this.coordinatorLayout = coordinatorLayout;
        this.cvAddClients = cvAddClients;
        this.cvAddLocations = cvAddLocations;
        this.etBeatName = etBeatName;
        this.fab = fab;
        this.llAddClients = llAddClients;
        this.llAddLocations = llAddLocations;
        this.llSave = llSave;
        this.optimizeBottomSheet = optimizeBottomSheet;
        this.rvVisits = rvVisits;
        this.textInputBeatName = textInputBeatName;
        this.tvListEmpty = tvListEmpty;
        this.tvPressAdd = tvPressAdd;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentCreateBeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent set to false. The returned root has no
        // parent and no parent-derived layout params, so whoever uses it has to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateBeatBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater generate matching layout
        // params. If attachToParent is true, parent must be non-null, because addView is called on
        // it directly.
        View root = inflater.inflate(R.layout.fragment_create_beat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root inflated by other means, as long as it is a CoordinatorLayout with all
     * fourteen child ids present somewhere beneath it.
     */
    @NonNull
    public static FragmentCreateBeatBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookups run in alphabetical order of id name, and the first one missing decides the
            // message. With both btn_save and fab absent, only btn_save is reported.
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cl_empty_view;
            ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyView == null) {
                break missingId;
            }

            // Taken from rootView with a cast rather than a lookup, in the middle of the id
            // checks. A root of another type throws ClassCastException here, after btn_save and
            // cl_empty_view have already been found.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.cv_add_clients;
            MaterialCardView cvAddClients = ViewBindings.findChildViewById(rootView, id);
            if (cvAddClients == null) {
                break missingId;
            }

            id = R.id.cv_add_locations;
            MaterialCardView cvAddLocations = ViewBindings.findChildViewById(rootView, id);
            if (cvAddLocations == null) {
                break missingId;
            }

            id = R.id.et_beat_name;
            TextInputEditText etBeatName = ViewBindings.findChildViewById(rootView, id);
            if (etBeatName == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.ll_add_clients;
            LinearLayout llAddClients = ViewBindings.findChildViewById(rootView, id);
            if (llAddClients == null) {
                break missingId;
            }

            id = R.id.ll_add_locations;
            LinearLayout llAddLocations = ViewBindings.findChildViewById(rootView, id);
            if (llAddLocations == null) {
                break missingId;
            }

            id = R.id.ll_save;
            LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = R.id.optimize_bottom_sheet;
            FrameLayout optimizeBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (optimizeBottomSheet == null) {
                break missingId;
            }

            id = R.id.rv_visits;
            RecyclerView rvVisits = ViewBindings.findChildViewById(rootView, id);
            if (rvVisits == null) {
                break missingId;
            }

            id = R.id.text_input_beat_name;
            TextInputLayout textInputBeatName = ViewBindings.findChildViewById(rootView, id);
            if (textInputBeatName == null) {
                break missingId;
            }

            id = R.id.tv_list_empty;
            MaterialTextView tvListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvListEmpty == null) {
                break missingId;
            }

            id = R.id.tv_press_add;
            MaterialTextView tvPressAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvPressAdd == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root, so rootLayout and
            // coordinatorLayout are one object. Several arguments share a type (two
            // MaterialCardViews, three LinearLayouts, two MaterialTextViews), so a swapped pair
            // would still compile; the order must match the constructor exactly.
            return new FragmentCreateBeatBinding((CoordinatorLayout) rootView, btnSave, clEmptyView,
                    coordinatorLayout, cvAddClients, cvAddLocations, etBeatName, fab, llAddClients,
                    llAddLocations, llSave, optimizeBottomSheet, rvVisits, textInputBeatName,
                    tvListEmpty, tvPressAdd);
        }
        // Reached only through a break, with id holding the last id assigned. For example, it is
        // R.id.rv_visits if every earlier view was found and the RecyclerView was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
