/*
 * Binds the item_beat_visit layout, whose root is a MaterialCardView, to typed fields for its
 * buttons, two ConstraintLayout groups, icons and text views. inflate creates the card and hands
 * it to bind, or a caller may call bind on an existing card. bind resolves each child by id in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id not found, and getRoot gives back the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemBeatVisitBinding {
  /**
   * Root card kept private and exposed only by getRoot; bind stores the very view it was passed,
   * cast to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootCardView;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnCancelVisit;

  @NonNull
  public final MaterialButton btnNavigate;

  @NonNull
  public final MaterialButton btnStartTask;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clVisitDetails;

  @NonNull
  public final MaterialTextView entityName;

  @NonNull
  public final ShapeableImageView ivLocation;

  @NonNull
  public final ShapeableImageView ivRemark;

  @NonNull
  public final ShapeableImageView ivTask;

  @NonNull
  public final ShapeableImageView ivTaskTime;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvRemark;

  @NonNull
  public final MaterialTextView tvTaskName;

  @NonNull
  public final MaterialTextView tvTaskTime;

  @NonNull
  public final ShapeableImageView visitStatus;

  /**
   * Private so instances come only from bind, which passes the views in this exact parameter order
   * after each was found non-null.
   */
  private ItemBeatVisitBinding(@NonNull MaterialCardView rootCardView, @NonNull MaterialButton btnCall,
      @NonNull MaterialButton btnCancelVisit, @NonNull MaterialButton btnNavigate,
      @NonNull MaterialButton btnStartTask, @NonNull ConstraintLayout clButtons,
      @NonNull ConstraintLayout clVisitDetails, @NonNull MaterialTextView entityName,
      @NonNull ShapeableImageView ivLocation, @NonNull ShapeableImageView ivRemark,
      @NonNull ShapeableImageView ivTask, @NonNull ShapeableImageView ivTaskTime,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvRemark,
      @NonNull MaterialTextView tvTaskName, @NonNull MaterialTextView tvTaskTime,
      @NonNull ShapeableImageView visitStatus) {
    this.rootCardView = rootCardView;
    this.btnCall = btnCall;
    this.btnCancelVisit = btnCancelVisit;
    this.btnNavigate = btnNavigate;
    this.btnStartTask = btnStartTask;
    this.clButtons = clButtons;
    this.clVisitDetails = clVisitDetails;
    this.entityName = entityName;
    this.ivLocation = ivLocation;
    this.ivRemark = ivRemark;
    this.ivTask = ivTask;
    this.ivTaskTime = ivTaskTime;
    this.tvAddress = tvAddress;
    this.tvRemark = tvRemark;
    this.tvTaskName = tvTaskName;
    this.tvTaskTime = tvTaskTime;
    this.visitStatus = visitStatus;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootCardView;
  }

  /**
   * Inflates without attaching, then adds the card to parent only when attachToParent is true, so
   * parent must be non-null in that case. Passing false with a parent still gives the card layout
   * params generated by that parent, without adding it.
   */
  @NonNull
  public static ItemBeatVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_beat_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the card itself, since the final step casts it to MaterialCardView and throws
   * ClassCastException otherwise; that cast runs only after all sixteen lookups succeed.
   */
  @NonNull
  public static ItemBeatVisitBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Any break leaves this block without reaching the return, and id still holds the id that
    // failed, which the code after the block reports.
    missingId: {
      // findChildViewById returns null for an id with no matching view below the root, and that
      // null is the signal to stop; views found before it are discarded.
      id = R.id.btn_call;
      MaterialButton btnCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel_visit;
      MaterialButton btnCancelVisit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancelVisit == null) {
        break missingId;
      }

      id = R.id.btn_navigate;
      MaterialButton btnNavigate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btn_start_task;
      MaterialButton btnStartTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnStartTask == null) {
        break missingId;
      }

      id = R.id.cl_buttons;
      ConstraintLayout clButtons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cl_visit_details;
      ConstraintLayout clVisitDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clVisitDetails == null) {
        break missingId;
      }

      id = R.id.entity_name;
      MaterialTextView entityName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (entityName == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ShapeableImageView ivRemark = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRemark == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ShapeableImageView ivTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_task_time;
      ShapeableImageView ivTaskTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MaterialTextView tvRemark = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      MaterialTextView tvTaskName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      MaterialTextView tvTaskTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.visit_status;
      ShapeableImageView visitStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (visitStatus == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a root of the
      // wrong type surfaces as ClassCastException rather than the missing-view error.
      return new ItemBeatVisitBinding((MaterialCardView) rootView, btnCall, btnCancelVisit,
          btnNavigate, btnStartTask, clButtons, clVisitDetails, entityName, ivLocation, ivRemark,
          ivTask, ivTaskTime, tvAddress, tvRemark, tvTaskName, tvTaskTime, visitStatus);
    }
    // Looks up the entry name for the failing id; for example, a missing btn_navigate yields a
    // message ending in id/btn_navigate. An id unknown to the resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
