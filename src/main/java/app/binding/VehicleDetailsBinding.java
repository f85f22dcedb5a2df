package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Holds typed references to the bike, car and public transport rows of the vehicle details layout.
 * There is no inflate method here, so the caller supplies an already inflated view to bind.
 */
public final class VehicleDetailsBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView bikeAmountReverseText;

  public final MaterialTextView bikeAmountText;

  public final ConstraintLayout bikeContainer;

  public final TextInputLayout bikeInputLayout;

  public final MaterialTextView bikeKmText;

  public final MaterialTextView bikeStatusText;

  public final MaterialTextView carAmountReverseText;

  public final MaterialTextView carAmountText;

  public final ConstraintLayout carContainer;

  public final TextInputLayout carInputLayout;

  public final MaterialTextView carKmText;

  public final MaterialTextView carStatusText;

  /**
   * Holds the same object as rootView; both refer to the layout's root.
   */
  public final ConstraintLayout containerRoot;

  public final Guideline guideline60;

  public final Guideline guideline60Con;

  public final TextInputLayout publicTransportInput;

  public final ConstraintLayout publicTransportContainer;

  public final MaterialTextView publicTransportConveyanceText;

  public final MaterialTextView publicTransportStatusText;

  private VehicleDetailsBinding(ConstraintLayout rootView,
      MaterialTextView bikeAmountReverseText, MaterialTextView bikeAmountText,
      ConstraintLayout bikeContainer, TextInputLayout bikeInputLayout,
      MaterialTextView bikeKmText, MaterialTextView bikeStatusText,
      MaterialTextView carAmountReverseText, MaterialTextView carAmountText,
      ConstraintLayout carContainer, TextInputLayout carInputLayout,
      MaterialTextView carKmText, MaterialTextView carStatusText,
      ConstraintLayout containerRoot, Guideline guideline60,
      Guideline guideline60Con, TextInputLayout publicTransportInput,
      ConstraintLayout publicTransportContainer,
      MaterialTextView publicTransportConveyanceText,
      MaterialTextView publicTransportStatusText) {
    this.rootView = rootView;
    this.bikeAmountReverseText = bikeAmountReverseText;
    this.bikeAmountText = bikeAmountText;
    this.bikeContainer = bikeContainer;
    this.bikeInputLayout = bikeInputLayout;
    this.bikeKmText = bikeKmText;
    this.bikeStatusText = bikeStatusText;
    this.carAmountReverseText = carAmountReverseText;
    this.carAmountText = carAmountText;
    this.carContainer = carContainer;
    this.carInputLayout = carInputLayout;
    this.carKmText = carKmText;
    this.carStatusText = carStatusText;
    this.containerRoot = containerRoot;
    this.guideline60 = guideline60;
    this.guideline60Con = guideline60Con;
    this.publicTransportInput = publicTransportInput;
    this.publicTransportContainer = publicTransportContainer;
    this.publicTransportConveyanceText = publicTransportConveyanceText;
    this.publicTransportStatusText = publicTransportStatusText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Finds the nineteen required children in a fixed order and throws at the first absent one;
   * later ids are never checked once one is missing.
   */
  public static VehicleDetailsBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.bikeAmountReverseTv;
      MaterialTextView bikeAmountReverseText = b6.a_2.a(rootView, id);
      if (bikeAmountReverseText == null) {
        break missingId;
      }

      id = R.ViewIds.bikeAmountTv;
      MaterialTextView bikeAmountText = b6.a_2.a(rootView, id);
      if (bikeAmountText == null) {
        break missingId;
      }

      id = R.ViewIds.bikeCl;
      ConstraintLayout bikeContainer = b6.a_2.a(rootView, id);
      if (bikeContainer == null) {
        break missingId;
      }

      id = R.ViewIds.bikeEt;
      TextInputLayout bikeInputLayout = b6.a_2.a(rootView, id);
      if (bikeInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.bikeKmText;
      MaterialTextView bikeKmText = b6.a_2.a(rootView, id);
      if (bikeKmText == null) {
        break missingId;
      }

      id = R.ViewIds.bikeStatusTv;
      MaterialTextView bikeStatusText = b6.a_2.a(rootView, id);
      if (bikeStatusText == null) {
        break missingId;
      }

      id = R.ViewIds.carAmountReverseTv;
      MaterialTextView carAmountReverseText = b6.a_2.a(rootView, id);
      if (carAmountReverseText == null) {
        break missingId;
      }

      id = R.ViewIds.carAmountTv;
      MaterialTextView carAmountText = b6.a_2.a(rootView, id);
      if (carAmountText == null) {
        break missingId;
      }

      id = R.ViewIds.carCl;
      ConstraintLayout carContainer = b6.a_2.a(rootView, id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.ViewIds.carEt;
      TextInputLayout carInputLayout = b6.a_2.a(rootView, id);
      if (carInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.carKmText;
      MaterialTextView carKmText = b6.a_2.a(rootView, id);
      if (carKmText == null) {
        break missingId;
      }

      id = R.ViewIds.carStatusTv;
      MaterialTextView carStatusText = b6.a_2.a(rootView, id);
      if (carStatusText == null) {
        break missingId;
      }

      // The root stands in for the containerRoot view, so no lookup is made for it. The cast sits
      // in the middle of the lookups, so a root of the wrong type throws ClassCastException before
      // the guideline and public transport children are checked.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      // Guidelines are required like every other child here, even though they are only used for
      // layout.
      id = R.ViewIds.guideline60;
      Guideline guideline60 = b6.a_2.a(rootView, id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.ViewIds.guideline60con;
      Guideline guideline60Con = b6.a_2.a(rootView, id);
      if (guideline60Con == null) {
        break missingId;
      }

      id = R.ViewIds.publicTransport;
      TextInputLayout publicTransportInput = b6.a_2.a(rootView, id);
      if (publicTransportInput == null) {
        break missingId;
      }

      id = R.ViewIds.publicTransportCl;
      ConstraintLayout publicTransportContainer = b6.a_2.a(rootView, id);
      if (publicTransportContainer == null) {
        break missingId;
      }

      id = R.ViewIds.public_transport_conveyance;
      MaterialTextView publicTransportConveyanceText = b6.a_2.a(rootView, id);
      if (publicTransportConveyanceText == null) {
        break missingId;
      }

      id = R.ViewIds.publicTransportStatusTv;
      MaterialTextView publicTransportStatusText = b6.a_2.a(rootView, id);
      if (publicTransportStatusText == null) {
        break missingId;
      }

      return new VehicleDetailsBinding((ConstraintLayout) rootView, bikeAmountReverseText,
          bikeAmountText, bikeContainer, bikeInputLayout, bikeKmText, bikeStatusText,
          carAmountReverseText, carAmountText, carContainer, carInputLayout, carKmText,
          carStatusText, containerRoot, guideline60, guideline60Con, publicTransportInput,
          publicTransportContainer, publicTransportConveyanceText, publicTransportStatusText);
    }
    // The name comes from the id recorded just before the failed lookup, so the message names the
    // first missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
