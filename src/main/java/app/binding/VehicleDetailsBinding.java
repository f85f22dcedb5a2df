/*
 * Holds typed references to nineteen public view fields of a layout whose root is a
 * ConstraintLayout. There is no inflate here: the caller passes an already inflated view to bind.
 * bind looks up eighteen children by id in a fixed order, takes the root itself as containerRoot,
 * and builds the holder or throws naming the first id it could not find. The fields fall into
 * groups prefixed bike, car and publicTransport, each with a container, an input layout and text
 * views, plus two Guidelines.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class VehicleDetailsBinding {
  /**
   * Root of the view passed to bind, also exposed as containerRoot; getRootView returns it.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bikeAmountReverseTv, the first id bind checks.
   */
  public final MaterialTextView bikeAmountReverseText;

  public final MaterialTextView bikeAmountText;

  public final ConstraintLayout bikeContainer;

  /**
   * Bound from R.id.bikeEt, whose view must be a TextInputLayout; the cast inside the lookup fails
   * for any other type.
   */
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
   * Same object as rootView, assigned by cast in bind rather than by lookup.
   */
  public final ConstraintLayout containerRoot;

  public final Guideline guideline60;

  public final Guideline guideline60Con;

  /**
   * Bound from R.id.publicTransport. Unlike bikeInputLayout and carInputLayout, its id has no Et
   * suffix, so search the layout by that exact id.
   */
  public final TextInputLayout publicTransportInput;

  public final ConstraintLayout publicTransportContainer;

  public final MaterialTextView publicTransportConveyanceText;

  public final MaterialTextView publicTransportStatusText;

  /**
   * Private, so instances come only from bind, which passes twenty non-null arguments in the field
   * order declared above.
   */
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
   * Takes a view that already exists. Passing the root of another layout fails at the first absent
   * id, which is bikeAmountReverseTv if that id is not among the root's descendants.
   */
  public static VehicleDetailsBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bikeAmountReverseTv;
      MaterialTextView bikeAmountReverseText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bikeAmountReverseText == null) {
        break missingId;
      }

      id = R.id.bikeAmountTv;
      MaterialTextView bikeAmountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bikeAmountText == null) {
        break missingId;
      }

      id = R.id.bikeCl;
      ConstraintLayout bikeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bikeContainer == null) {
        break missingId;
      }

      id = R.id.bikeEt;
      TextInputLayout bikeInputLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bikeInputLayout == null) {
        break missingId;
      }

      id = R.id.bikeKmText;
      MaterialTextView bikeKmText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bikeKmText == null) {
        break missingId;
      }

      id = R.id.bikeStatusTv;
      MaterialTextView bikeStatusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bikeStatusText == null) {
        break missingId;
      }

      id = R.id.carAmountReverseTv;
      MaterialTextView carAmountReverseText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carAmountReverseText == null) {
        break missingId;
      }

      id = R.id.carAmountTv;
      MaterialTextView carAmountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carAmountText == null) {
        break missingId;
      }

      id = R.id.carCl;
      ConstraintLayout carContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.id.carEt;
      TextInputLayout carInputLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carInputLayout == null) {
        break missingId;
      }

      id = R.id.carKmText;
      MaterialTextView carKmText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carKmText == null) {
        break missingId;
      }

      id = R.id.carStatusTv;
      MaterialTextView carStatusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carStatusText == null) {
        break missingId;
      }

      // The root is cast midway, after the twelve bike and car lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here without reaching the guideline lookups.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      // Both guidelines are required like any other child; a missing guideline60con aborts bind
      // even if every text view is present.
      id = R.id.guideline60;
      Guideline guideline60 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.guideline60con;
      Guideline guideline60Con = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline60Con == null) {
        break missingId;
      }

      id = R.id.publicTransport;
      TextInputLayout publicTransportInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (publicTransportInput == null) {
        break missingId;
      }

      id = R.id.publicTransportCl;
      ConstraintLayout publicTransportContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (publicTransportContainer == null) {
        break missingId;
      }

      // This id uses underscores, unlike the camel-case ids around it, and must match the layout
      // exactly.
      id = R.id.public_transport_conveyance;
      MaterialTextView publicTransportConveyanceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (publicTransportConveyanceText == null) {
        break missingId;
      }

      id = R.id.publicTransportStatusTv;
      MaterialTextView publicTransportStatusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (publicTransportStatusText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The argument order must follow the
      // constructor's parameter list, since many neighbours share a type and a swap would still
      // compile.
      return new VehicleDetailsBinding((ConstraintLayout) rootView, bikeAmountReverseText,
          bikeAmountText, bikeContainer, bikeInputLayout, bikeKmText, bikeStatusText,
          carAmountReverseText, carAmountText, carContainer, carInputLayout, carKmText,
          carStatusText, containerRoot, guideline60, guideline60Con, publicTransportInput,
          publicTransportContainer, publicTransportConveyanceText, publicTransportStatusText);
    }
    // For example, if only publicTransportStatusTv is absent, seventeen lookups succeed, id ends
    // as R.id.publicTransportStatusTv, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
