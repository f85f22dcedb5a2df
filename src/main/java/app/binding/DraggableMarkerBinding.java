/*
 * Binds the fragment_new_draggable_marker layout. inflate creates it and hands the root to bind,
 * which finds five children by id and treats the root itself as containerRoot. bind then either
 * builds the holder or throws naming the first id not found. Two fields are typed only as View, so
 * callers get no widget-specific methods from them without their own cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class DraggableMarkerBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton takeActionButton;

  public final ShapeableImageView crossImage;

  /**
   * Same object as rootView; bind takes it by cast, not by lookup.
   */
  public final ConstraintLayout containerRoot;

  public final MaterialTextView addressText;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  public final View heightCalculationView;

  public final View iconView;

  private DraggableMarkerBinding(ConstraintLayout rootView,
      MaterialButton takeActionButton, ShapeableImageView crossImage,
      ConstraintLayout containerRoot, MaterialTextView addressText,
      View heightCalculationView, View iconView) {
    this.rootView = rootView;
    this.takeActionButton = takeActionButton;
    this.crossImage = crossImage;
    this.containerRoot = containerRoot;
    this.addressText = addressText;
    this.heightCalculationView = heightCalculationView;
    this.iconView = iconView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates unattached so bind receives the layout root, then adds it to parent only when
   * attachToParent is true; parent must be non-null in that case.
   */
  public static DraggableMarkerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_draggable_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DraggableMarkerBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_TakeAction;
      MaterialButton takeActionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takeActionButton == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView crossImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException even if tv_address and the later ids exist.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      MaterialTextView addressText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View heightCalculationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heightCalculationView == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new DraggableMarkerBinding((ConstraintLayout) rootView, takeActionButton, crossImage,
          containerRoot, addressText, heightCalculationView, iconView);
    }
    // For example, if view_icon is the only absent id, the four earlier lookups succeed, id ends
    // as R.id.view_icon, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
