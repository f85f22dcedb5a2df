/*
 * Holds references to the views of the task reschedule dialog layout: nine MaterialTextViews, one
 * MaterialButton, four ShapeableImageViews and three LinearLayouts. inflate builds the layout,
 * adds it to a parent if asked, and passes the root to bind. bind resolves seventeen ids in
 * sequence and constructs the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id. The root must be a LinearLayout, and this is
 * checked only after all ids have been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Every field is final and is set once by the private constructor; bind is its only caller.
 */
public final class TaskRescheduleDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as MaterialTextView, not as a button class. If the layout declared
   * btn_cancel as an unrelated view class, the typed assignment in bind would fail with
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Declared as MaterialTextView, so only TextView methods are available through this field,
   * whatever its id prefix suggests.
   */
  @NonNull
  public final MaterialTextView etDate;

  @NonNull
  public final MaterialTextView etEndTime;

  @NonNull
  public final MaterialTextView etStartTime;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivEmployee;

  @NonNull
  public final ShapeableImageView ivEndTime;

  @NonNull
  public final ShapeableImageView ivStartTime;

  /**
   * This and the other two LinearLayout fields are separate from the root, which is also a
   * LinearLayout but is exposed only through getRoot.
   */
  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutStartTime;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvEndTime;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvRescheduleTask;

  @NonNull
  public final MaterialTextView tvStartTime;

  private TaskRescheduleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialButton btnSave,
      @NonNull MaterialTextView etDate, @NonNull MaterialTextView etEndTime,
      @NonNull MaterialTextView etStartTime, @NonNull ShapeableImageView ivCross,
      @NonNull ShapeableImageView ivEmployee, @NonNull ShapeableImageView ivEndTime,
      @NonNull ShapeableImageView ivStartTime, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutEndTime, @NonNull LinearLayout layoutStartTime,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvEndTime,
      @NonNull MaterialTextView tvError, @NonNull MaterialTextView tvRescheduleTask,
      @NonNull MaterialTextView tvStartTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etDate = etDate;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.ivCross = ivCross;
    this.ivEmployee = ivEmployee;
    this.ivEndTime = ivEndTime;
    this.ivStartTime = ivStartTime;
    this.layoutDate = layoutDate;
    this.layoutEndTime = layoutEndTime;
    this.layoutStartTime = layoutStartTime;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvError = tvError;
    this.tvRescheduleTask = tvRescheduleTask;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRescheduleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_task_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static TaskRescheduleDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup. For example, if tv_error is missing, id stays at that value,
    // and tv_reschedule_task and tv_start_time are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_date;
      MaterialTextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      MaterialTextView etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      MaterialTextView etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_employee;
      ShapeableImageView ivEmployee = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployee == null) {
        break missingId;
      }

      id = R.id.iv_end_time;
      ShapeableImageView ivEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTime == null) {
        break missingId;
      }

      id = R.id.iv_start_time;
      ShapeableImageView ivStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTime == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      LinearLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      LinearLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      MaterialTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_reschedule_task;
      MaterialTextView tvRescheduleTask = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduleTask == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      MaterialTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a LinearLayout but has all the ids fails
      // with ClassCastException instead of the missing-view message.
      return new TaskRescheduleDialogBinding((LinearLayout) rootView, btnCancel, btnSave, etDate,
          etEndTime, etStartTime, ivCross, ivEmployee, ivEndTime, ivStartTime, layoutDate,
          layoutEndTime, layoutStartTime, tvDate, tvEndTime, tvError, tvRescheduleTask,
          tvStartTime);
    }
    // getResourceName maps the failed numeric id to a package:type/entry name, for example one
    // ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning a binding with some of its non-null fields left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
