/*
 * Gives a fragment final, typed references to sixteen child views of its task-list layout plus the
 * ConstraintLayout root, looked up once instead of on each use. inflate creates the tree from the
 * layout resource and hands the root to bind. bind resolves the ids one by one in a fixed order
 * and builds the object only if every lookup succeeds. The first missing id ends the lookups and
 * is thrown as a NullPointerException naming that resource, so the layout and this class must keep
 * the same set of ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentClientCentricTaskBinding {
  /**
   * Private, so the root is reached only through getRoot; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dateRangeText;

  @NonNull
  public final LinearLayout emptyList;

  /**
   * Typed as plain View, so any view class may carry the empty_view id, and callers get only View
   * methods.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout searchDateRangeLayout;

  @NonNull
  public final LinearLayout nextScheduledTaskLayout;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound to progressBar; searchProgressIndicator is a separate indicator bound to
   * searchProgressBar, so showing one does not affect the other.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * The field name differs from its id: this list is bound from R.id.recyclerview.
   */
  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final CircularProgressIndicator searchProgressIndicator;

  @NonNull
  public final SearchView taskSearchView;

  @NonNull
  public final MaterialTextView spinnerDropDownText;

  @NonNull
  public final MaterialCardView spinnerLayout;

  @NonNull
  public final MaterialTextView taskStatusText;

  @NonNull
  public final MaterialCardView taskStatusSpinnerLayout;

  /**
   * Bound from top_layout, which is found among the root's descendants, so it is never the same
   * object as getRoot().
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private FragmentClientCentricTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dateRangeText, @NonNull LinearLayout emptyList,
      @NonNull View emptyView, @NonNull ConstraintLayout searchDateRangeLayout,
      @NonNull LinearLayout nextScheduledTaskLayout, @NonNull MaterialTextView loadingText,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView taskList,
      @NonNull CircularProgressIndicator searchProgressIndicator,
      @NonNull SearchView taskSearchView, @NonNull MaterialTextView spinnerDropDownText,
      @NonNull MaterialCardView spinnerLayout, @NonNull MaterialTextView taskStatusText,
      @NonNull MaterialCardView taskStatusSpinnerLayout, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.dateRangeText = dateRangeText;
    this.emptyList = emptyList;
    this.emptyView = emptyView;
    this.searchDateRangeLayout = searchDateRangeLayout;
    this.nextScheduledTaskLayout = nextScheduledTaskLayout;
    this.loadingText = loadingText;
    this.nestedScrollView = nestedScrollView;
    this.progressIndicator = progressIndicator;
    this.taskList = taskList;
    this.searchProgressIndicator = searchProgressIndicator;
    this.taskSearchView = taskSearchView;
    this.spinnerDropDownText = spinnerDropDownText;
    this.spinnerLayout = spinnerLayout;
    this.taskStatusText = taskStatusText;
    this.taskStatusSpinnerLayout = taskStatusSpinnerLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientCentricTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than the parent; a
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_client_centric_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientCentricTaskBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early
    int id;
    // ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
    // itself, so none of these ids may sit on the root element. For example, if empty_view and
    // top_layout were both missing, the block breaks at the third lookup and the message names
    // empty_view.
    missingId: {
      id = R.id.dateRangeTv;
      // Each local is typed by its declaration, so a view of a non-matching class under one of
      // these ids throws ClassCastException here rather than the missing-view error.
      MaterialTextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_search_date_range;
      ConstraintLayout searchDateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDateRangeLayout == null) {
        break missingId;
      }

      id = R.id.ll_next_scheduled_task;
      LinearLayout nextScheduledTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextScheduledTaskLayout == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      MaterialTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      CircularProgressIndicator searchProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressIndicator == null) {
        break missingId;
      }

      id = R.id.searchViewTask;
      SearchView taskSearchView = ViewBindings.findChildViewById(rootView, id);
      if (taskSearchView == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      MaterialTextView spinnerDropDownText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDownText == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      MaterialCardView spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.taskStatusDropDown;
      MaterialTextView taskStatusText = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusText == null) {
        break missingId;
      }

      id = R.id.taskStatusSpinnerLayout;
      MaterialCardView taskStatusSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is the last check and runs only after all
      // sixteen ids resolved.
      return new FragmentClientCentricTaskBinding((ConstraintLayout) rootView, dateRangeText,
          emptyList, emptyView, searchDateRangeLayout, nextScheduledTaskLayout, loadingText,
          nestedScrollView, progressIndicator, taskList, searchProgressIndicator, taskSearchView,
          spinnerDropDownText, spinnerLayout, taskStatusText, taskStatusSpinnerLayout, topLayout);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // the id without its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
