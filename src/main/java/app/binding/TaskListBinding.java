/*
 * Gives the task list screen one object holding its root CoordinatorLayout and twenty-one child
 * references, one of which is itself a nested binding. inflate creates the layout and passes its
 * root to bind. bind looks up each id in a fixed order, wraps the empty_list view in an
 * EmptyListBinding, and calls the private constructor once every lookup has succeeded. The first
 * id that cannot be found stops bind and is reported through a NullPointerException carrying its
 * resource name. The root type is checked only at the very end, when the constructor is called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Every public field is final and non-null once bind returns, and bind is the only code that calls
 * the private constructor.
 */
public final class TaskListBinding {
  /**
   * The root here is a CoordinatorLayout, unlike the ConstraintLayout roots of the client, leave
   * and odometer bindings in this package.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addTask;

  @NonNull
  public final LottieAnimationView btSyncAnimation;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipHv;

  @NonNull
  public final MaterialTextView dateTv;

  /**
   * This field holds a binding object rather than a view; the children of the empty_list view are
   * reached through it.
   */
  @NonNull
  public final EmptyListBinding emptyList;

  /**
   * Looked up as a plain View, so this field offers only the methods of View.
   */
  @NonNull
  public final View fabBackgroundOverlay;

  @NonNull
  public final MaterialTextView filterCount;

  @NonNull
  public final MaterialCardView filterCv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView scheduleTaskCv;

  @NonNull
  public final MaterialCardView searchCv;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View sortChipDivider;

  @NonNull
  public final MaterialCardView sortCv;

  @NonNull
  public final MaterialTextView sortTv;

  @NonNull
  public final MaterialCardView startTaskCv;

  @NonNull
  public final MaterialCardView syncCv;

  @NonNull
  public final MaterialCardView taskCountCv;

  @NonNull
  public final MaterialTextView taskCountTv;

  @NonNull
  public final ConstraintLayout topLayout;

  private TaskListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addTask, @NonNull LottieAnimationView btSyncAnimation,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView chipHv,
      @NonNull MaterialTextView dateTv, @NonNull EmptyListBinding emptyList,
      @NonNull View fabBackgroundOverlay, @NonNull MaterialTextView filterCount,
      @NonNull MaterialCardView filterCv, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView scheduleTaskCv, @NonNull MaterialCardView searchCv,
      @NonNull SearchView searchView, @NonNull View sortChipDivider,
      @NonNull MaterialCardView sortCv, @NonNull MaterialTextView sortTv,
      @NonNull MaterialCardView startTaskCv, @NonNull MaterialCardView syncCv,
      @NonNull MaterialCardView taskCountCv, @NonNull MaterialTextView taskCountTv,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addTask = addTask;
    this.btSyncAnimation = btSyncAnimation;
    this.chipGroup = chipGroup;
    this.chipHv = chipHv;
    this.dateTv = dateTv;
    this.emptyList = emptyList;
    this.fabBackgroundOverlay = fabBackgroundOverlay;
    this.filterCount = filterCount;
    this.filterCv = filterCv;
    this.recyclerView = recyclerView;
    this.scheduleTaskCv = scheduleTaskCv;
    this.searchCv = searchCv;
    this.searchView = searchView;
    this.sortChipDivider = sortChipDivider;
    this.sortCv = sortCv;
    this.sortTv = sortTv;
    this.startTaskCv = startTaskCv;
    this.syncCv = syncCv;
    this.taskCountCv = taskCountCv;
    this.taskCountTv = taskCountTv;
    this.topLayout = topLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the root stays added to the parent.
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout. The cast comes only in the final return, so all id
   * checks run first, and a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static TaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id at the failing one. For example, with
    // chipHv and sortTv both absent, id holds chipHv's id and sortTv is never checked.
    missingId: {
      id = R.id.addTask;
      FloatingActionButton addTask = ViewBindings.findChildViewById(rootView, id);
      if (addTask == null) {
        break missingId;
      }

      id = R.id.btSyncAnimation;
      LottieAnimationView btSyncAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btSyncAnimation == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipHv;
      HorizontalScrollView chipHv = ViewBindings.findChildViewById(rootView, id);
      if (chipHv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.empty_list;
      // Fetched as a plain View, because it serves as the root handed to EmptyListBinding.bind on
      // the next step rather than being stored directly.
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception thrown by the nested bind
      // surfaces before fabBackgroundOverlay and the later ids are checked, and that exception
      // carries the nested binding's message, not this method's.
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      id = R.id.fabBackgroundOverlay;
      View fabBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fabBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.filterCount;
      MaterialTextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filterCv;
      MaterialCardView filterCv = ViewBindings.findChildViewById(rootView, id);
      if (filterCv == null) {
        break missingId;
      }

      // This id is recyclerView in camel case, unlike the lowercase recyclerview id that the
      // client bottom sheet uses.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scheduleTaskCv;
      MaterialCardView scheduleTaskCv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTaskCv == null) {
        break missingId;
      }

      id = R.id.searchCv;
      MaterialCardView searchCv = ViewBindings.findChildViewById(rootView, id);
      if (searchCv == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sortChipDivider;
      View sortChipDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortChipDivider == null) {
        break missingId;
      }

      id = R.id.sortCv;
      MaterialCardView sortCv = ViewBindings.findChildViewById(rootView, id);
      if (sortCv == null) {
        break missingId;
      }

      id = R.id.sortTv;
      MaterialTextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.startTaskCv;
      MaterialCardView startTaskCv = ViewBindings.findChildViewById(rootView, id);
      if (startTaskCv == null) {
        break missingId;
      }

      id = R.id.syncCv;
      MaterialCardView syncCv = ViewBindings.findChildViewById(rootView, id);
      if (syncCv == null) {
        break missingId;
      }

      id = R.id.taskCountCv;
      MaterialCardView taskCountCv = ViewBindings.findChildViewById(rootView, id);
      if (taskCountCv == null) {
        break missingId;
      }

      id = R.id.taskCountTv;
      MaterialTextView taskCountTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCountTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // binding_emptyList is passed instead of the raw view, which is why the field's type differs
      // from the type that was looked up. The arguments must follow the constructor's parameter
      // order.
      return new TaskListBinding((CoordinatorLayout) rootView, addTask, btSyncAnimation, chipGroup,
          chipHv, dateTv, binding_emptyList, fabBackgroundOverlay, filterCount, filterCv,
          recyclerView, scheduleTaskCv, searchCv, searchView, sortChipDivider, sortCv, sortTv,
          startTaskCv, syncCv, taskCountCv, taskCountTv, topLayout);
    }
    // Names the first id that was not found, for example with a string ending in id/sortTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
