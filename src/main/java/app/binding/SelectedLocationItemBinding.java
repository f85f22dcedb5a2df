/*
 * Binds a selected-location row. Its ConstraintLayout root holds a details container, a location
 * image, title and address text, and a delete image inside its own layout. Only the three-argument
 * inflate exists, so callers always state a parent and whether to attach. bind then resolves the
 * six children by id or throws, naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class SelectedLocationItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocationDetails;

  /**
   * The delete image and its enclosing layout are both held, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ShapeableImageView deleteBtn;

  @NonNull
  public final ConstraintLayout deleteBtnLayout;

  @NonNull
  public final ShapeableImageView ivLocation;

  @NonNull
  public final MaterialTextView locationAddress;

  @NonNull
  public final MaterialTextView locationTitle;

  private SelectedLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocationDetails, @NonNull ShapeableImageView deleteBtn,
      @NonNull ConstraintLayout deleteBtnLayout, @NonNull ShapeableImageView ivLocation,
      @NonNull MaterialTextView locationAddress, @NonNull MaterialTextView locationTitle) {
    this.rootView = rootView;
    this.clLocationDetails = clLocationDetails;
    this.deleteBtn = deleteBtn;
    this.deleteBtnLayout = deleteBtnLayout;
    this.ivLocation = ivLocation;
    this.locationAddress = locationAddress;
    this.locationTitle = locationTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; passing a parent with false still gives
   * the row the parent's LayoutParams.
   */
  @NonNull
  public static SelectedLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached; the add is left to the explicit
    // check below so it happens at most once.
    View root = inflater.inflate(R.layout.item_selected_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the row already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SelectedLocationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups go in constructor order. With cl_location_details and deleteBtn present but
      // deleteBtnLayout absent, the break leaves id at R.id.deleteBtnLayout.
      id = R.id.cl_location_details;
      ConstraintLayout clLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (clLocationDetails == null) {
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

      id = R.id.iv_location;
      ShapeableImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.location_address;
      MaterialTextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_title;
      MaterialTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // Reached only when all six children resolved. The root must itself be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new SelectedLocationItemBinding((ConstraintLayout) rootView, clLocationDetails,
          deleteBtn, deleteBtnLayout, ivLocation, locationAddress, locationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
