/*
 * Gives typed access to the views of the fragment_new_future_task layout, whose root is a
 * ConstraintLayout. The only inflate overload takes a parent and an attach flag and ends in bind,
 * which can also be called directly on an inflated root. bind searches for twenty-three children
 * by ID in a fixed order and aborts with an exception naming the first one not found. It also
 * exposes the root a second time as the layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentNewFutureTaskBinding {
  /**
   * This is the layout's root, returned by getRoot. It is the same object that the layout field
   * holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSchedule;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final RecyclerView cFRecyclerview;

  @NonNull
  public final ShapeableImageView downSort;

  @NonNull
  public final ShapeableImageView emptyImage;

  @NonNull
  public final ConstraintLayout futureTaskDateTimeLayout;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivDateFutureTask;

  @NonNull
  public final ShapeableImageView ivDistance;

  @NonNull
  public final ShapeableImageView ivTimeFutureTask;

  /**
   * This is filled from the root by a cast, not from a child ID, so it cannot be missing once bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final ConstraintLayout layoutSpinnerClient;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerClient;

  @NonNull
  public final TextInputLayout taskDescription;

  @NonNull
  public final MaterialAutoCompleteTextView taskDescriptionEt;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView tvClientName1;

  @NonNull
  public final MaterialTextView tvDateFutureTask;

  @NonNull
  public final MaterialTextView tvTimeFutureTask;

  /**
   * Typed only as View, so the layout may declare this ID with any view class.
   */
  @NonNull
  public final View viewForCalculateHeight;

  @NonNull
  public final MaterialCardView viewIcon;

  private FragmentNewFutureTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSchedule,
      @NonNull ConstraintLayout buttonsLayout, @NonNull RecyclerView cFRecyclerview,
      @NonNull ShapeableImageView downSort, @NonNull ShapeableImageView emptyImage,
      @NonNull ConstraintLayout futureTaskDateTimeLayout, @NonNull ShapeableImageView ivCross,
      @NonNull ShapeableImageView ivDateFutureTask, @NonNull ShapeableImageView ivDistance,
      @NonNull ShapeableImageView ivTimeFutureTask, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout layoutSpinner, @NonNull ConstraintLayout layoutSpinnerClient,
      @NonNull NestedScrollView scrollview, @NonNull Spinner spinnerClient,
      @NonNull TextInputLayout taskDescription,
      @NonNull MaterialAutoCompleteTextView taskDescriptionEt,
      @NonNull MaterialTextView textView6, @NonNull MaterialTextView tvClientName1,
      @NonNull MaterialTextView tvDateFutureTask, @NonNull MaterialTextView tvTimeFutureTask,
      @NonNull View viewForCalculateHeight, @NonNull MaterialCardView viewIcon) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSchedule = btnSchedule;
    this.buttonsLayout = buttonsLayout;
    this.cFRecyclerview = cFRecyclerview;
    this.downSort = downSort;
    this.emptyImage = emptyImage;
    this.futureTaskDateTimeLayout = futureTaskDateTimeLayout;
    this.ivCross = ivCross;
    this.ivDateFutureTask = ivDateFutureTask;
    this.ivDistance = ivDistance;
    this.ivTimeFutureTask = ivTimeFutureTask;
    this.layout = layout;
    this.layoutSpinner = layoutSpinner;
    this.layoutSpinnerClient = layoutSpinnerClient;
    this.scrollview = scrollview;
    this.spinnerClient = spinnerClient;
    this.taskDescription = taskDescription;
    this.taskDescriptionEt = taskDescriptionEt;
    this.textView6 = textView6;
    this.tvClientName1 = tvClientName1;
    this.tvDateFutureTask = tvDateFutureTask;
    this.tvTimeFutureTask = tvTimeFutureTask;
    this.viewForCalculateHeight = viewForCalculateHeight;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here, so callers always pass a parent argument. It may still be
   * null when attachToParent is false.
   */
  @NonNull
  public static FragmentNewFutureTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the fragment's root rather than the
    // parent. The parent only supplies matching layout params, and the optional attach happens by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_new_future_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFutureTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Children are searched in this order, and the first missing one ends the block. If
      // btn_schedule and view_icon are both absent, the exception names btn_schedule, and
      // view_icon is never searched.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      MaterialButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.c_f_recyclerview;
      RecyclerView cFRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cFRecyclerview == null) {
        break missingId;
      }

      id = R.id.down_sort;
      ShapeableImageView downSort = ViewBindings.findChildViewById(rootView, id);
      if (downSort == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ShapeableImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.future_task_date_time_layout;
      ConstraintLayout futureTaskDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (futureTaskDateTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_date_future_task;
      ShapeableImageView ivDateFutureTask = ViewBindings.findChildViewById(rootView, id);
      if (ivDateFutureTask == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ShapeableImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_time_future_task;
      ShapeableImageView ivTimeFutureTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeFutureTask == null) {
        break missingId;
      }

      // This cast replaces a lookup, so it needs no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining children are
      // searched. That means a missing later view is never reported in that case.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_spinner_client;
      ConstraintLayout layoutSpinnerClient = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerClient == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_client;
      Spinner spinnerClient = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClient == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextInputLayout taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike its snake_case neighbours, and the lookup must use
      // that exact resource name.
      id = R.id.taskDescriptionEt;
      MaterialAutoCompleteTextView taskDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionEt == null) {
        break missingId;
      }

      id = R.id.textView6;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_client_name1;
      MaterialTextView tvClientName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName1 == null) {
        break missingId;
      }

      id = R.id.tv_date_future_task;
      MaterialTextView tvDateFutureTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFutureTask == null) {
        break missingId;
      }

      id = R.id.tv_time_future_task;
      MaterialTextView tvTimeFutureTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFutureTask == null) {
        break missingId;
      }

      // Any View subclass is accepted, because the lookup asks only for View.
      id = R.id.view_for_calculate_height;
      View viewForCalculateHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewForCalculateHeight == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and layout end up as the same
      // ConstraintLayout instance.
      return new FragmentNewFutureTaskBinding((ConstraintLayout) rootView, btnCancel, btnSchedule,
          buttonsLayout, cFRecyclerview, downSort, emptyImage, futureTaskDateTimeLayout, ivCross,
          ivDateFutureTask, ivDistance, ivTimeFutureTask, layout, layoutSpinner, layoutSpinnerClient,
          scrollview, spinnerClient, taskDescription, taskDescriptionEt, textView6, tvClientName1,
          tvDateFutureTask, tvTimeFutureTask, viewForCalculateHeight, viewIcon);
    }
    // The id left from the failed step becomes a package:type/name string for the message. For
    // example, a missing spinner_client yields a message ending in id/spinner_client.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
