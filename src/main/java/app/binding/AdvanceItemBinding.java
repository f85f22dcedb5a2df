/*
 * Wraps the list_advances layout so callers reach its nine named child views through final fields
 * instead of repeated lookups. inflate builds the view tree and hands it to bind, which looks up
 * each required child by id and either constructs the holder or throws naming the first id it
 * could not find. The root must be a ConstraintLayout, since bind casts it, and getRoot returns
 * that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Immutable holder whose references are set once in the private constructor, so instances come
 * only from inflate or bind, which leave every field non-null.
 */
public final class AdvanceItemBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root class rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountTv;

  @NonNull
  public final AppCompatImageView bikeConveyance;

  @NonNull
  public final AppCompatImageView carConveyance;

  @NonNull
  public final MaterialTextView dateTv;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView publicTransportConveyance;

  @NonNull
  public final MaterialTextView reimburseAmount;

  @NonNull
  public final MaterialTextView statusTv;

  @NonNull
  public final ConstraintLayout topLayout;

  private AdvanceItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView amountTv,
      @NonNull AppCompatImageView bikeConveyance, @NonNull AppCompatImageView carConveyance,
      @NonNull MaterialTextView dateTv, @NonNull MaterialTextView description,
      @NonNull AppCompatImageView publicTransportConveyance,
      @NonNull MaterialTextView reimburseAmount, @NonNull MaterialTextView statusTv,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.bikeConveyance = bikeConveyance;
    this.carConveyance = carConveyance;
    this.dateTv = dateTv;
    this.description = description;
    this.publicTransportConveyance = publicTransportConveyance;
    this.reimburseAmount = reimburseAmount;
    this.statusTv = statusTv;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here; attaching happens on the next line, and a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_advances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, which
    // the error message below relies on.
    int id;
    // Each lookup breaks out of this labeled block on null, so the return is reached only when all
    // nine children exist; lookups run in order, so the first missing one is the one reported.
    missingId: {
      id = R.id.amountTv;
      MaterialTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.bike_conveyance;
      AppCompatImageView bikeConveyance = ViewBindings.findChildViewById(rootView, id);
      if (bikeConveyance == null) {
        break missingId;
      }

      id = R.id.car_conveyance;
      AppCompatImageView carConveyance = ViewBindings.findChildViewById(rootView, id);
      if (carConveyance == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.public_transport_conveyance;
      AppCompatImageView publicTransportConveyance = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportConveyance == null) {
        break missingId;
      }

      id = R.id.reimburse_amount;
      MaterialTextView reimburseAmount = ViewBindings.findChildViewById(rootView, id);
      if (reimburseAmount == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdvanceItemBinding((ConstraintLayout) rootView, amountTv, bikeConveyance,
          carConveyance, dateTv, description, publicTransportConveyance, reimburseAmount, statusTv,
          topLayout);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message,
    // e.g. an absent dateTv yields a name ending in id/dateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
