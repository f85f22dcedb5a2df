/*
 * Holds typed references to the views of the fragment_beat_plan_task_details layout, so callers
 * reach them without repeated id lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds every required child by id and builds the instance through the
 * private constructor. Each view field is final and set once, so a binding always reflects the one
 * tree it was bound to, and a second inflate or bind yields a new, independent instance. If any
 * required child is absent, bind throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class BelraRaTaskDetailsBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton btEditCustomTask;

  @NonNull
  public final MaterialButton btOverrideLocation;

  @NonNull
  public final MaterialButton btStartTask;

  @NonNull
  public final MaterialButton btnReschedule;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final MaterialButton followUpTask;

  @NonNull
  public final ShapeableImageView ivLocation;

  @NonNull
  public final ShapeableImageView ivProprietor;

  @NonNull
  public final ShapeableImageView ivTime;

  @NonNull
  public final ConstraintLayout layoutRescheduleStartTask;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvLocation;

  @NonNull
  public final MaterialTextView tvProprietor;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Private, so instances come only from bind, which passes only views it actually found; the
   * constructor just stores the references.
   */
  private BelraRaTaskDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton btEditCustomTask, @NonNull MaterialButton btOverrideLocation,
      @NonNull MaterialButton btStartTask, @NonNull MaterialButton btnReschedule,
      @NonNull ConstraintLayout buttonsLayout, @NonNull MaterialButton followUpTask,
      @NonNull ShapeableImageView ivLocation, @NonNull ShapeableImageView ivProprietor,
      @NonNull ShapeableImageView ivTime, @NonNull ConstraintLayout layoutRescheduleStartTask,
      @NonNull CircularProgressIndicator loading, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvLocation, @NonNull MaterialTextView tvProprietor,
      @NonNull MaterialTextView tvTime) {
    this.rootLayout = rootLayout;
    this.btEditCustomTask = btEditCustomTask;
    this.btOverrideLocation = btOverrideLocation;
    this.btStartTask = btStartTask;
    this.btnReschedule = btnReschedule;
    this.buttonsLayout = buttonsLayout;
    this.followUpTask = followUpTask;
    this.ivLocation = ivLocation;
    this.ivProprietor = ivProprietor;
    this.ivTime = ivTime;
    this.layoutRescheduleStartTask = layoutRescheduleStartTask;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.tvLocation = tvLocation;
    this.tvProprietor = tvProprietor;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BelraRaTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent's type while still returning the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_beat_plan_task_details, parent, false);
    // Attaching here, after inflation, keeps the return value the new root; parent is used
    // directly, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen required children in a fixed order and returns a binding holding all of
   * them, or throws on the first one that is absent, without trying the lookups after it.
   */
  @NonNull
  public static BelraRaTaskDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message then reports.
    int id;
    // ViewBindings.findChildViewById looks up a child view by id; the first missing one leaves the block
    missingId: {
      id = R.id.btEditCustomTask;
      MaterialButton btEditCustomTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btEditCustomTask == null) {
        break missingId;
      }

      id = R.id.bt_override_location;
      MaterialButton btOverrideLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btOverrideLocation == null) {
        break missingId;
      }

      id = R.id.bt_start_task;
      MaterialButton btStartTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btStartTask == null) {
        break missingId;
      }

      id = R.id.btn_reschedule;
      MaterialButton btnReschedule = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.followUpTask;
      MaterialButton followUpTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (followUpTask == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_proprietor;
      ShapeableImageView ivProprietor = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivProprietor == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ShapeableImageView ivTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.layout_reschedule_start_task;
      ConstraintLayout layoutRescheduleStartTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutRescheduleStartTask == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      MaterialTextView tvLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_proprietor;
      MaterialTextView tvProprietor = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProprietor == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new BelraRaTaskDetailsBinding((ConstraintLayout) rootView, btEditCustomTask,
          btOverrideLocation, btStartTask, btnReschedule, buttonsLayout, followUpTask, ivLocation,
          ivProprietor, ivTime, layoutRescheduleStartTask, loading, recyclerView, tvLocation,
          tvProprietor, tvTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // tv_time gives a name ending in id/tv_time rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the exact view that is missing, which ties the failure to the layout that
    // lacks it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
