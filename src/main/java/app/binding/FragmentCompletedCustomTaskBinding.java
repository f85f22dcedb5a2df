/*
 * Binds the views of the completed custom task fragment layout to typed final fields. inflate
 * builds R.layout.fragment_completed_custom_task and passes its root to bind. bind resolves 24
 * required children by id in a fixed order and throws with the resource name of the first one it
 * cannot find. The root is exposed twice, as the private rootView returned by getRoot and as the
 * public rootLayout field, and both refer to the same ConstraintLayout. Only bind calls the
 * private constructor, so every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentCompletedCustomTaskBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btEditCustomTask;

  @NonNull
  public final MaterialButton btOverrideLocation;

  @NonNull
  public final MaterialButton btStartTask;

  @NonNull
  public final MaterialButton btnReschedule;

  /**
   * Looked up by R.id.buttons_layout, not by an id matching the field name; keep the two in step
   * when editing the layout.
   */
  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final MaterialTextView dateTv;

  @NonNull
  public final MaterialButton followUpTask;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivEdit;

  @NonNull
  public final ShapeableImageView ivHistory;

  @NonNull
  public final ShapeableImageView ivProprietor;

  @NonNull
  public final ShapeableImageView ivTime;

  /**
   * Same object as rootView, not a child; bind gets it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutRescheduleStartTask;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialCardView materialCv;

  @NonNull
  public final MaterialTextView nameTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView statusTv;

  @NonNull
  public final MaterialTextView timeTv;

  @NonNull
  public final MaterialTextView tvProprietor;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final View viewForCalculateHeight;

  @NonNull
  public final MaterialCardView viewIcon;

  /**
   * Argument order must match the call in bind exactly; several parameters share a type, so a
   * swapped pair would still compile and silently bind the wrong views.
   */
  private FragmentCompletedCustomTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btEditCustomTask, @NonNull MaterialButton btOverrideLocation,
      @NonNull MaterialButton btStartTask, @NonNull MaterialButton btnReschedule,
      @NonNull ConstraintLayout layoutButtons, @NonNull MaterialTextView dateTv,
      @NonNull MaterialButton followUpTask, @NonNull ShapeableImageView ivCross,
      @NonNull ShapeableImageView ivEdit, @NonNull ShapeableImageView ivHistory,
      @NonNull ShapeableImageView ivProprietor, @NonNull ShapeableImageView ivTime,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layoutRescheduleStartTask,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialCardView materialCv,
      @NonNull MaterialTextView nameTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView statusTv,
      @NonNull MaterialTextView timeTv, @NonNull MaterialTextView tvProprietor,
      @NonNull MaterialTextView tvTime, @NonNull View viewForCalculateHeight,
      @NonNull MaterialCardView viewIcon) {
    this.rootView = rootView;
    this.btEditCustomTask = btEditCustomTask;
    this.btOverrideLocation = btOverrideLocation;
    this.btStartTask = btStartTask;
    this.btnReschedule = btnReschedule;
    this.layoutButtons = layoutButtons;
    this.dateTv = dateTv;
    this.followUpTask = followUpTask;
    this.ivCross = ivCross;
    this.ivEdit = ivEdit;
    this.ivHistory = ivHistory;
    this.ivProprietor = ivProprietor;
    this.ivTime = ivTime;
    this.rootLayout = rootLayout;
    this.layoutRescheduleStartTask = layoutRescheduleStartTask;
    this.loading = loading;
    this.materialCv = materialCv;
    this.nameTv = nameTv;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.tvProprietor = tvProprietor;
    this.tvTime = tvTime;
    this.viewForCalculateHeight = viewForCalculateHeight;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the add is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_completed_custom_task, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedCustomTaskBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after the block can name it.
    int id;
    // Each lookup that returns null breaks out of this block to the throw; only a full pass
    // reaches the return. findChildViewById searches the children of rootView, never rootView
    // itself.
    missingId: {
      id = R.id.btEditCustomTask;
      // Order matters for errors: the first missing id in this sequence is the one reported, and
      // later ones are never checked.
      MaterialButton btEditCustomTask = ViewBindings.findChildViewById(rootView, id);
      if (btEditCustomTask == null) {
        break missingId;
      }

      id = R.id.bt_override_location;
      MaterialButton btOverrideLocation = ViewBindings.findChildViewById(rootView, id);
      if (btOverrideLocation == null) {
        break missingId;
      }

      id = R.id.bt_start_task;
      MaterialButton btStartTask = ViewBindings.findChildViewById(rootView, id);
      if (btStartTask == null) {
        break missingId;
      }

      id = R.id.btn_reschedule;
      MaterialButton btnReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.date_tv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.followUpTask;
      MaterialButton followUpTask = ViewBindings.findChildViewById(rootView, id);
      if (followUpTask == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ShapeableImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ShapeableImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_proprietor;
      ShapeableImageView ivProprietor = ViewBindings.findChildViewById(rootView, id);
      if (ivProprietor == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ShapeableImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // The root is taken directly, because a child search cannot return the view it starts from.
      // id is not updated here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_reschedule_start_task;
      ConstraintLayout layoutRescheduleStartTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutRescheduleStartTask == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.materialCv;
      MaterialCardView materialCv = ViewBindings.findChildViewById(rootView, id);
      if (materialCv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      MaterialTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Uses the id recyclerView, unlike the recycler_view id that the add-advance and list-task
      // bindings look up; the two are distinct resources.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      MaterialTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_proprietor;
      MaterialTextView tvProprietor = ViewBindings.findChildViewById(rootView, id);
      if (tvProprietor == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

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

      // Casts rootView again for the private root; together with rootLayout from above, both
      // fields hold the same object. Example: for a valid layout, getRoot() == rootLayout.
      return new FragmentCompletedCustomTaskBinding((ConstraintLayout) rootView,
          btEditCustomTask, btOverrideLocation, btStartTask, btnReschedule, layoutButtons, dateTv,
          followUpTask, ivCross, ivEdit, ivHistory, ivProprietor, ivTime, rootLayout,
          layoutRescheduleStartTask, loading, materialCv, nameTv, nestedScrollView, recyclerView,
          statusTv, timeTv, tvProprietor, tvTime, viewForCalculateHeight, viewIcon);
    }
    // Converts the failing id to its full resource name. Example: if iv_history is absent, the
    // lookups stop there and the message names the resource name of R.id.iv_history.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException, so a layout that lacks a required view fails on the first
    // bind rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
