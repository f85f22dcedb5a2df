/*
 * Binds the fragment_task layout, whose root is a CoordinatorLayout, to eleven public view fields.
 * These are date cards and text views, filter containers with a spinner, two search-related views
 * and a FragmentContainerView. inflate inflates the layout and passes the root to bind. bind finds
 * ten descendants by id in order, throwing on the first one missing. The eleventh field,
 * coordinatorLayout, is the root itself, taken by cast. The constructor is private, so each
 * instance carries all fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class TaskFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView endDateCv;

  /**
   * The same object as the private rootView; both are filled from one cast in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final MaterialCardView layoutTaskFilter;

  /**
   * Holds the container view only. Which fragment, if any, lives in it is decided outside this
   * class.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentTaskBottomSheet;

  /**
   * Typed as plain View while searchViewMap is a SearchView, so this id may hold any widget and
   * callers must cast before using search methods.
   */
  @NonNull
  public final View searchView;

  @NonNull
  public final SearchView searchViewMap;

  @NonNull
  public final Spinner spinnerTaskFilter;

  @NonNull
  public final MaterialCardView startDateCv;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvDate2;

  private TaskFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView endDateCv, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout layoutFilter, @NonNull MaterialCardView layoutTaskFilter,
      @NonNull FragmentContainerView navHostFragmentTaskBottomSheet, @NonNull View searchView,
      @NonNull SearchView searchViewMap, @NonNull Spinner spinnerTaskFilter,
      @NonNull MaterialCardView startDateCv, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvDate2) {
    this.rootView = rootView;
    this.endDateCv = endDateCv;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutFilter = layoutFilter;
    this.layoutTaskFilter = layoutTaskFilter;
    this.navHostFragmentTaskBottomSheet = navHostFragmentTaskBottomSheet;
    this.searchView = searchView;
    this.searchViewMap = searchViewMap;
    this.spinnerTaskFilter = spinnerTaskFilter;
    this.startDateCv = startDateCv;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the new root, not parent; it is
    // attached afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Ten lookups run in the order listed; the first null breaks out with id still holding that
    // view's id. For example, a missing layout_filter is reported even if tvDate2 is also missing.
    missingId: {
      id = R.id.endDateCv;
      MaterialCardView endDateCv = ViewBindings.findChildViewById(rootView, id);
      if (endDateCv == null) {
        break missingId;
      }

      // The root is cast, not looked up, because ViewBindings.findChildViewById searches only
      // below the root. This step has no null check, and a root of another type throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_task_filter;
      MaterialCardView layoutTaskFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskFilter == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_task_bottom_sheet;
      FragmentContainerView navHostFragmentTaskBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentTaskBottomSheet == null) {
        break missingId;
      }

      id = R.id.searchView;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewMap;
      SearchView searchViewMap = ViewBindings.findChildViewById(rootView, id);
      if (searchViewMap == null) {
        break missingId;
      }

      id = R.id.spinner_task_filter;
      Spinner spinnerTaskFilter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaskFilter == null) {
        break missingId;
      }

      id = R.id.startDateCv;
      MaterialCardView startDateCv = ViewBindings.findChildViewById(rootView, id);
      if (startDateCv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      MaterialTextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      // rootView and coordinatorLayout are passed as the same object; rootView is cast again here,
      // so both fields point to one view.
      return new TaskFragmentBinding((CoordinatorLayout) rootView, endDateCv, coordinatorLayout,
          layoutFilter, layoutTaskFilter, navHostFragmentTaskBottomSheet, searchView, searchViewMap,
          spinnerTaskFilter, startDateCv, tvDate, tvDate2);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
