/*
 * Binds the fragment_beat_plan layout, whose root is a CoordinatorLayout, to seventeen named child
 * views held in public final fields. Either inflate overload creates the tree and passes its root
 * to bind. bind walks the ids in a fixed sequence, nesting each lookup inside the success of the
 * one before, and builds the binding only when all seventeen are present. If any view is absent
 * the walk stops there, so later ids are never examined, and a NullPointerException reports that
 * first missing id. Because the constructor is private, every instance a caller receives has all
 * fields set to non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentBelraRaBinding {
    /**
     * Root of the inflated tree, typed as CoordinatorLayout; bind casts its argument to this type,
     * so a root of any other class throws ClassCastException.
     */
    private final CoordinatorLayout rootView;

    /**
     * dateRangeLayout, emptyViewLayout and searchLayout are nested ConstraintLayouts that are
     * looked up first, so a layout missing cl_date_range is reported before anything else.
     */
    public final ConstraintLayout dateRangeLayout;
    public final ConstraintLayout emptyViewLayout;
    public final ConstraintLayout searchLayout;
    public final MaterialTextView dateRangeTv;
    /**
     * emptyView and emptyViewSpace are typed as plain View, so any view class under empty_view and
     * empty_view_space passes the assignment without a cast failure.
     */
    public final View emptyView;
    public final View emptyViewSpace;
    public final ExtendedFloatingActionButton addBelraRaFab;
    public final FrameLayout filterLayout;
    public final ShapeableImageView calendarIcon;
    public final ShapeableImageView filterIcon;
    /**
     * A FrameLayout container found by id; this binding does not inflate or attach anything into
     * it.
     */
    public final FrameLayout optimizeBottomSheet;
    public final RecyclerView beatPlansRecycler;
    /**
     * The androidx.appcompat SearchView, so a framework android.widget.SearchView under
     * searchViewBelraRa would fail the assignment cast in bind.
     */
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialTextView listEmptyTv;
    public final MaterialTextView pressAddTv;
    public final MaterialTextView statusTv;

    private FragmentBelraRaBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout dateRangeLayout,
            @NonNull ConstraintLayout emptyViewLayout,
            @NonNull ConstraintLayout searchLayout,
            @NonNull MaterialTextView dateRangeTv,
            @NonNull View emptyView,
            @NonNull View emptyViewSpace,
            @NonNull ExtendedFloatingActionButton addBelraRaFab,
            @NonNull FrameLayout filterLayout,
            @NonNull ShapeableImageView calendarIcon,
            @NonNull ShapeableImageView filterIcon,
            @NonNull FrameLayout optimizeBottomSheet,
            @NonNull RecyclerView beatPlansRecycler,
            @NonNull SearchView searchView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull MaterialTextView listEmptyTv,
            @NonNull MaterialTextView pressAddTv,
            @NonNull MaterialTextView statusTv
    ) {
        this.rootView = rootView;
        this.dateRangeLayout = dateRangeLayout;
        this.emptyViewLayout = emptyViewLayout;
        this.searchLayout = searchLayout;
        this.dateRangeTv = dateRangeTv;
        this.emptyView = emptyView;
        this.emptyViewSpace = emptyViewSpace;
        this.addBelraRaFab = addBelraRaFab;
        this.filterLayout = filterLayout;
        this.calendarIcon = calendarIcon;
        this.filterIcon = filterIcon;
        this.optimizeBottomSheet = optimizeBottomSheet;
        this.beatPlansRecycler = beatPlansRecycler;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.listEmptyTv = listEmptyTv;
        this.pressAddTv = pressAddTv;
        this.statusTv = statusTv;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same view object that bind received.
        return rootView;
    }

    @NonNull
    public static FragmentBelraRaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with parent null and attachToParent false; the root is neither attached nor
        // given layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelraRaBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Loads fragment_beat_plan; false keeps inflate returning the new root rather than parent,
        // while a non-null parent still supplies its layout parameters.
        View view = inflater.inflate(R.layout.fragment_beat_plan, parent, false);
        if (attachToParent) {
            // Manual attachment after inflation; with attachToParent true, a null parent here
            // throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentBelraRaBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just attempted, so when the chain breaks the throw
        // below reports that view; if cl_date_range, cl_empty_view and cl_search are found but
        // dateRangeTv is not, the message names dateRangeTv and the remaining thirteen ids are not
        // looked up.
        int id = R.id.cl_date_range;
        // findChildViewById returns a generic type, so each assignment casts the result to the
        // field's class; a view of an incompatible class under the id throws ClassCastException
        // instead of reaching the null check.
        ConstraintLayout dateRangeLayout = ViewBindings.findChildViewById(rootView, id);
        if (dateRangeLayout != null) {
            id = R.id.cl_empty_view;
            ConstraintLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLayout != null) {
                id = R.id.cl_search;
                ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
                if (searchLayout != null) {
                    id = R.id.dateRangeTv;
                    MaterialTextView dateRangeTv = ViewBindings.findChildViewById(rootView, id);
                    if (dateRangeTv != null) {
                        id = R.id.empty_view;
                        View emptyView = ViewBindings.findChildViewById(rootView, id);
                        if (emptyView != null) {
                            id = R.id.empty_view_space;
                            View emptyViewSpace = ViewBindings.findChildViewById(rootView, id);
                            if (emptyViewSpace != null) {
                                id = R.id.fab_add_beat_plan;
                                // Filled from the id fab_add_beat_plan; renaming that id in the
                                // layout requires changing it here too.
                                ExtendedFloatingActionButton addBelraRaFab = ViewBindings.findChildViewById(rootView, id);
                                if (addBelraRaFab != null) {
                                    id = R.id.filter_layout;
                                    FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (filterLayout != null) {
                                        id = R.id.iv_calendar;
                                        ShapeableImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (calendarIcon != null) {
                                            id = R.id.iv_filter;
                                            ShapeableImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (filterIcon != null) {
                                                id = R.id.optimize_bottom_sheet;
                                                FrameLayout optimizeBottomSheet = ViewBindings.findChildViewById(rootView, id);
                                                if (optimizeBottomSheet != null) {
                                                    id = R.id.rv_beat_plans;
                                                    // Only the RecyclerView is stored; this binding sets
                                                    // no adapter or layout manager.
                                                    RecyclerView beatPlansRecycler = ViewBindings.findChildViewById(rootView, id);
                                                    if (beatPlansRecycler != null) {
                                                        id = R.id.searchViewBelraRa;
                                                        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                                                        if (searchView != null) {
                                                            id = R.id.swipe_refresh;
                                                            // Stored as found; no refresh listener is installed
                                                            // here.
                                                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                                                            if (swipeRefresh != null) {
                                                                id = R.id.tv_list_empty;
                                                                MaterialTextView listEmptyTv = ViewBindings.findChildViewById(rootView, id);
                                                                if (listEmptyTv != null) {
                                                                    id = R.id.tv_press_add;
                                                                    MaterialTextView pressAddTv = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pressAddTv != null) {
                                                                        id = R.id.tv_status;
                                                                        // tv_status is the last id checked, so it appears in
                                                                        // the exception message only when every other view
                                                                        // was found.
                                                                        MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (statusTv != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // non-null views; the arguments follow the
                                                                            // constructor's parameter order.
                                                                            return new FragmentBelraRaBinding(
                                                                                    (CoordinatorLayout) rootView,
                                                                                    dateRangeLayout,
                                                                                    emptyViewLayout,
                                                                                    searchLayout,
                                                                                    dateRangeTv,
                                                                                    emptyView,
                                                                                    emptyViewSpace,
                                                                                    addBelraRaFab,
                                                                                    filterLayout,
                                                                                    calendarIcon,
                                                                                    filterIcon,
                                                                                    optimizeBottomSheet,
                                                                                    beatPlansRecycler,
                                                                                    searchView,
                                                                                    swipeRefresh,
                                                                                    listEmptyTv,
                                                                                    pressAddTv,
                                                                                    statusTv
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
                }
            }
        }
        // Thrown for the first missing id only; getResourceName converts the int stored in id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
