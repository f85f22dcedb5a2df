/*
 * Binds the list_item_pjp layout to nine typed, public final references: three image views, five
 * text views and a nested ConstraintLayout. inflate creates the layout and passes its root to
 * bind. bind looks each child up by id in a fixed order and constructs the binding only when all
 * are found. The first absent id stops the lookups and throws a NullPointerException naming its
 * resource. Field names differ from several ids, e.g. statusText from statusTv and tasksCount from
 * tv_num_tasks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ListItemPjpBinding {
  /**
   * The item's root, distinct from topLayout, which is a ConstraintLayout found beneath it.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView bikeConveyance;

  public final AppCompatImageView carConveyance;

  public final MaterialTextView pjpDate;

  public final AppCompatImageView publicTransportConveyance;

  public final MaterialTextView reimburseAmount;

  public final MaterialTextView statusText;

  /**
   * A second ConstraintLayout, searched for by id below the root; it is not the root itself.
   */
  public final ConstraintLayout topLayout;

  public final MaterialTextView tasksCount;

  public final MaterialTextView tasks;

  /**
   * Private, so only bind creates instances; the argument order must match bind's call, since most
   * arguments share a type and a swap would still compile.
   */
  private ListItemPjpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bikeConveyance, @NonNull AppCompatImageView carConveyance,
      @NonNull MaterialTextView pjpDate, @NonNull AppCompatImageView publicTransportConveyance,
      @NonNull MaterialTextView reimburseAmount, @NonNull MaterialTextView statusText,
      @NonNull ConstraintLayout topLayout, @NonNull MaterialTextView tasksCount,
      @NonNull MaterialTextView tasks) {
    this.rootView = rootView;
    this.bikeConveyance = bikeConveyance;
    this.carConveyance = carConveyance;
    this.pjpDate = pjpDate;
    this.publicTransportConveyance = publicTransportConveyance;
    this.reimburseAmount = reimburseAmount;
    this.statusText = statusText;
    this.topLayout = topLayout;
    this.tasksCount = tasksCount;
    this.tasks = tasks;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPjpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches through the inflater, so bind
    // always receives the item's own root; attaching by hand needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pjp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPjpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // id is updated before every search, so after a break it names the failing view; e.g. with
    // bike_conveyance and car_conveyance found but pjpDate absent, the exception names pjpDate and
    // the remaining six lookups never run.
    missingId: {
      id = R.id.bike_conveyance; AppCompatImageView bikeConveyance = ViewBindings.findChildViewById(rootView, R.id.bike_conveyance);
      if (bikeConveyance == null) {
        break missingId;
      }
      id = R.id.car_conveyance; AppCompatImageView carConveyance = ViewBindings.findChildViewById(rootView, R.id.car_conveyance);
      if (carConveyance == null) {
        break missingId;
      }
      id = R.id.pjpDate; MaterialTextView pjpDate = ViewBindings.findChildViewById(rootView, R.id.pjpDate);
      if (pjpDate == null) {
        break missingId;
      }
      id = R.id.public_transport_conveyance; AppCompatImageView publicTransportConveyance = ViewBindings.findChildViewById(rootView, R.id.public_transport_conveyance);
      if (publicTransportConveyance == null) {
        break missingId;
      }
      id = R.id.reimburse_amount; MaterialTextView reimburseAmount = ViewBindings.findChildViewById(rootView, R.id.reimburse_amount);
      if (reimburseAmount == null) {
        break missingId;
      }
      id = R.id.statusTv; MaterialTextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusTv);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.topLayout; ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.tv_num_tasks; MaterialTextView tasksCount = ViewBindings.findChildViewById(rootView, R.id.tv_num_tasks);
      if (tasksCount == null) {
        break missingId;
      }
      // tv_tasks and tv_num_tasks are separate ids; tasks and tasksCount each need their own view
      // for binding to succeed.
      id = R.id.tv_tasks; MaterialTextView tasks = ViewBindings.findChildViewById(rootView, R.id.tv_tasks);
      if (tasks == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ListItemPjpBinding((ConstraintLayout) rootView, bikeConveyance, carConveyance,
          pjpDate, publicTransportConveyance, reimburseAmount, statusText, topLayout, tasksCount,
          tasks);
    }
    // The failing id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
