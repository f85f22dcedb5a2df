/*
 * Gives typed access to the item_create_beat layout, whose root is a MaterialCardView, through one
 * final field per required child. inflate builds the tree without attaching, adds it to the parent
 * on request, and delegates to bind; bind looks up 16 children by id in order and throws on the
 * first absent one, so every field of a returned instance is non-null. Several fields are named
 * differently from their ids, so the lookups in bind are the place to see which id feeds which
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Immutable; the private constructor means instances exist only after bind has resolved every
 * child.
 */
public final class BeatItemBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class; getRoot exposes it.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled from the id cl_beat_details, not from an id with the field's own name.
   */
  @NonNull
  public final ConstraintLayout beatDetailsLayout;

  @NonNull
  public final MaterialTextView clearTaskTime;

  @NonNull
  public final ShapeableImageView copyBtn;

  @NonNull
  public final ShapeableImageView deleteBtn;

  @NonNull
  public final ConstraintLayout deleteBtnLayout;

  @NonNull
  public final ShapeableImageView dragIndicator;

  @NonNull
  public final MaterialTextView entityName;

  @NonNull
  public final ShapeableImageView ivLocation;

  /**
   * Filled from the id ll_drag_indicator and typed LinearLayout, while the other container fields
   * here are ConstraintLayout.
   */
  @NonNull
  public final LinearLayout dragIndicatorLayout;

  /**
   * A MaterialTextView despite the name, so it offers text methods, not spinner adapter methods.
   */
  @NonNull
  public final MaterialTextView spinnerDropDown;

  @NonNull
  public final MaterialTextView taskEndTime;

  @NonNull
  public final MaterialTextView taskStartTime;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvSelectStartEndTime;

  @NonNull
  public final MaterialTextView tvSelectTaskType;

  /**
   * Only copies references; null checks happen in bind before this is called.
   */
  private BeatItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout beatDetailsLayout, @NonNull MaterialTextView clearTaskTime,
      @NonNull ShapeableImageView copyBtn, @NonNull ShapeableImageView deleteBtn,
      @NonNull ConstraintLayout deleteBtnLayout, @NonNull ShapeableImageView dragIndicator,
      @NonNull MaterialTextView entityName, @NonNull ShapeableImageView ivLocation,
      @NonNull LinearLayout dragIndicatorLayout, @NonNull MaterialTextView spinnerDropDown,
      @NonNull MaterialTextView taskEndTime, @NonNull MaterialTextView taskStartTime,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvSelectStartEndTime,
      @NonNull MaterialTextView tvSelectTaskType) {
    this.rootView = rootView;
    this.beatDetailsLayout = beatDetailsLayout;
    this.clearTaskTime = clearTaskTime;
    this.copyBtn = copyBtn;
    this.deleteBtn = deleteBtn;
    this.deleteBtnLayout = deleteBtnLayout;
    this.dragIndicator = dragIndicator;
    this.entityName = entityName;
    this.ivLocation = ivLocation;
    this.dragIndicatorLayout = dragIndicatorLayout;
    this.spinnerDropDown = spinnerDropDown;
    this.taskEndTime = taskEndTime;
    this.taskStartTime = taskStartTime;
    this.tvAddress = tvAddress;
    this.tvError = tvError;
    this.tvSelectStartEndTime = tvSelectStartEndTime;
    this.tvSelectTaskType = tvSelectTaskType;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_create_beat against the parent for layout params but defers attaching; with
    // attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_create_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree at once means a layout missing any listed id fails here rather than
    // later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static BeatItemBinding bind(@NonNull View rootView) {
    // Tracks the id in progress so the error path can name the view that was missing.
    int id;
    // Every null result breaks here to the shared error path; only when all 16 lookups succeed
    // does control reach the return.
    missingId: {
      id = R.id.cl_beat_details;
      ConstraintLayout beatDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatDetailsLayout == null) {
        break missingId;
      }

      id = R.id.clear_task_time;
      MaterialTextView clearTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (clearTaskTime == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      ShapeableImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ShapeableImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtnLayout;
      ConstraintLayout deleteBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnLayout == null) {
        break missingId;
      }

      id = R.id.dragIndicator;
      ShapeableImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.entity_name;
      MaterialTextView entityName = ViewBindings.findChildViewById(rootView, id);
      if (entityName == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // Field and id names diverge here, as with cl_beat_details: the layout id is
      // ll_drag_indicator.
      id = R.id.ll_drag_indicator;
      LinearLayout dragIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      MaterialTextView spinnerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.task_end_time;
      MaterialTextView taskEndTime = ViewBindings.findChildViewById(rootView, id);
      if (taskEndTime == null) {
        break missingId;
      }

      id = R.id.task_start_time;
      MaterialTextView taskStartTime = ViewBindings.findChildViewById(rootView, id);
      if (taskStartTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_select_start_end_time;
      MaterialTextView tvSelectStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStartEndTime == null) {
        break missingId;
      }

      id = R.id.tv_select_task_type;
      MaterialTextView tvSelectTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTaskType == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is anything other than a MaterialCardView.
      return new BeatItemBinding((MaterialCardView) rootView, beatDetailsLayout, clearTaskTime,
          copyBtn, deleteBtn, deleteBtnLayout, dragIndicator, entityName, ivLocation,
          dragIndicatorLayout, spinnerDropDown, taskEndTime, taskStartTime, tvAddress, tvError,
          tvSelectStartEndTime, tvSelectTaskType);
    }
    // Turns the failing id into its full resource name, e.g. a missing tv_error yields text ending
    // in id/tv_error, then throws so bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
