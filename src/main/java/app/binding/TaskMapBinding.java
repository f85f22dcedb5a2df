/*
 * Gives typed access to the fragment_task_map layout: search, filter, sync, task-count and two
 * task cards, a horizontally scrolling chip group, a date text, and an add-task floating button
 * with a background overlay. Either inflate variant creates the tree and passes it to bind. bind
 * resolves sixteen child views by ID, in a fixed order, under the ConstraintLayout root. It builds
 * the holder only if each view is found, and the first absent ID in that order becomes the message
 * of a NullPointerException.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * All views are fixed at construction and the constructor is private; only bind calls it, so
 * inflate and bind are the only ways to get an instance.
 */
public final class TaskMapBinding {

  /**
   * rootView from bind; getRoot returns it, and it is the only view held here that is not found by
   * ID.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FloatingActionButton addTask;

  /**
   * Bound from btSyncAnimation; the field name differs from the ID, and a missing view is reported
   * under the ID.
   */
  @NonNull
  public final LottieAnimationView syncAnimation;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final MaterialTextView dateText;

  /**
   * Declared as a plain View, so any view class under fabBackgroundOverlay satisfies the lookup.
   */
  @NonNull
  public final View fabBackgroundOverlay;

  @NonNull
  public final MaterialTextView filterCountText;

  @NonNull
  public final MaterialCardView filterCard;

  @NonNull
  public final MaterialCardView scheduleTaskCard;

  @NonNull
  public final MaterialCardView searchCard;

  /**
   * This is the androidx.appcompat SearchView, not the platform one. A framework SearchView under
   * the searchView ID would fail the cast at its assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialCardView startTaskCard;

  @NonNull
  public final MaterialCardView syncCard;

  @NonNull
  public final MaterialCardView taskCountCard;

  @NonNull
  public final MaterialTextView taskCountText;

  @NonNull
  public final ConstraintLayout topLayout;

  private TaskMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addTask, @NonNull LottieAnimationView syncAnimation,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView chipScroll,
      @NonNull MaterialTextView dateText, @NonNull View fabBackgroundOverlay,
      @NonNull MaterialTextView filterCountText, @NonNull MaterialCardView filterCard,
      @NonNull MaterialCardView scheduleTaskCard, @NonNull MaterialCardView searchCard,
      @NonNull SearchView searchView, @NonNull MaterialCardView startTaskCard,
      @NonNull MaterialCardView syncCard, @NonNull MaterialCardView taskCountCard,
      @NonNull MaterialTextView taskCountText, @NonNull ConstraintLayout topLayout) {
    this.root = rootView;
    this.addTask = addTask;
    this.syncAnimation = syncAnimation;
    this.chipGroup = chipGroup;
    this.chipScroll = chipScroll;
    this.dateText = dateText;
    this.fabBackgroundOverlay = fabBackgroundOverlay;
    this.filterCountText = filterCountText;
    this.filterCard = filterCard;
    this.scheduleTaskCard = scheduleTaskCard;
    this.searchCard = searchCard;
    this.searchView = searchView;
    this.startTaskCard = startTaskCard;
    this.syncCard = syncCard;
    this.taskCountCard = taskCountCard;
    this.taskCountText = taskCountText;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted, then adds the root with addView; parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_task_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TaskMapBinding.bind(root);
  }

  /**
   * Any failed lookup breaks out of the labeled block, skipping the constructor call, and falls
   * through to the throw with id still naming that lookup.
   */
  @NonNull
  public static TaskMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addTask;
      FloatingActionButton addTask = ViewBindings.findChildViewById(rootView, id);
      if (addTask == null) {
        break missingId;
      }

      id = R.id.btSyncAnimation;
      LottieAnimationView syncAnimation = ViewBindings.findChildViewById(rootView, id);
      if (syncAnimation == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The chip group and its HorizontalScrollView are checked separately and both must exist.
      // chipGroup is checked first, so it is the one reported if both are missing.
      id = R.id.chipHv;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fabBackgroundOverlay;
      View fabBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fabBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.filterCount;
      MaterialTextView filterCountText = ViewBindings.findChildViewById(rootView, id);
      if (filterCountText == null) {
        break missingId;
      }

      id = R.id.filterCv;
      MaterialCardView filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.scheduleTaskCv;
      MaterialCardView scheduleTaskCard = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTaskCard == null) {
        break missingId;
      }

      id = R.id.searchCv;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.startTaskCv;
      MaterialCardView startTaskCard = ViewBindings.findChildViewById(rootView, id);
      if (startTaskCard == null) {
        break missingId;
      }

      id = R.id.syncCv;
      MaterialCardView syncCard = ViewBindings.findChildViewById(rootView, id);
      if (syncCard == null) {
        break missingId;
      }

      id = R.id.taskCountCv;
      MaterialCardView taskCountCard = ViewBindings.findChildViewById(rootView, id);
      if (taskCountCard == null) {
        break missingId;
      }

      id = R.id.taskCountTv;
      MaterialTextView taskCountText = ViewBindings.findChildViewById(rootView, id);
      if (taskCountText == null) {
        break missingId;
      }

      // topLayout is a child ConstraintLayout found by ID, unlike the root, which is taken from
      // rootView directly.
      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Because rootView is cast after all sixteen lookups, a root that is not a ConstraintLayout
      // passes every check and then fails with ClassCastException.
      return new TaskMapBinding((ConstraintLayout) rootView, addTask, syncAnimation, chipGroup,
          chipScroll, dateText, fabBackgroundOverlay, filterCountText, filterCard,
          scheduleTaskCard, searchCard, searchView, startTaskCard, syncCard, taskCountCard,
          taskCountText, topLayout);
    }
    // If only taskCountTv is missing, the fourteen earlier lookups succeed, topLayout is never
    // searched, and the message ends in id/taskCountTv. getResourceName throws NotFoundException
    // if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
