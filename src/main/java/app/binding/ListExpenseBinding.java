/*
 * Binds the expense list row layout, rooted in a ConstraintLayout, to its five text views and
 * three image views. inflate builds the tree and hands it to bind. bind finds eight children by id
 * in a set order and throws a NullPointerException naming the first id it cannot find. All eight
 * children are required, so a layout that leaves any of them out cannot be bound with this class.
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

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class ListExpenseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountTv;

  /**
   * bikeConveyance, carConveyance and publicTransportConveyance are all AppCompatImageView and all
   * required. A layout lacking one of them fails in bind rather than leaving the field null.
   */
  @NonNull
  public final AppCompatImageView bikeConveyance;

  @NonNull
  public final AppCompatImageView carConveyance;

  @NonNull
  public final MaterialTextView dateTv;

  @NonNull
  public final MaterialTextView expenseDescription;

  @NonNull
  public final AppCompatImageView publicTransportConveyance;

  @NonNull
  public final MaterialTextView reimburseAmount;

  @NonNull
  public final MaterialTextView statusTv;

  /**
   * Every argument but the root is one of two types, so swapped arguments would still type-check.
   * bind must pass them in exactly the declared parameter order.
   */
  private ListExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amountTv, @NonNull AppCompatImageView bikeConveyance,
      @NonNull AppCompatImageView carConveyance, @NonNull MaterialTextView dateTv,
      @NonNull MaterialTextView expenseDescription,
      @NonNull AppCompatImageView publicTransportConveyance,
      @NonNull MaterialTextView reimburseAmount, @NonNull MaterialTextView statusTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.bikeConveyance = bikeConveyance;
    this.carConveyance = carConveyance;
    this.dateTv = dateTv;
    this.expenseDescription = expenseDescription;
    this.publicTransportConveyance = publicTransportConveyance;
    this.reimburseAmount = reimburseAmount;
    this.statusTv = statusTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExpenseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, starting at amountTv and ending at statusTv. With both
    // car_conveyance and statusTv missing, the break happens at car_conveyance and only that id is
    // reported.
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

      id = R.id.expenseDescription;
      MaterialTextView expenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (expenseDescription == null) {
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

      // The root is cast, not searched for, so a root of another type throws a ClassCastException
      // here, even after every child was found.
      return new ListExpenseBinding((ConstraintLayout) rootView, amountTv, bikeConveyance,
          carConveyance, dateTv, expenseDescription, publicTransportConveyance, reimburseAmount,
          statusTv);
    }
    // Converts the numeric id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
