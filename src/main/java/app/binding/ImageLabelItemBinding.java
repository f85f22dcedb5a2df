/*
 * Wraps an already inflated view tree holding an image and two text views under a ConstraintLayout
 * root. Only bind is offered, so the caller must supply the inflated root. bind checks the image
 * first, then the two text views, and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ImageLabelItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final ConstraintLayout layout;

  public final TextView content;

  public final TextView label;

  private ImageLabelItemBinding(ConstraintLayout rootView, ImageView image,
      ConstraintLayout layout, TextView content, TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.content = content;
    this.label = label;
  }

  public static ImageLabelItemBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // layout is the root itself rather than a looked-up child. Because this cast runs before the
      // text-view lookups, a non-ConstraintLayout root fails with ClassCastException even when
      // tv_content is also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The same root object is passed twice, filling both rootView and layout.
      return new ImageLabelItemBinding(layout, image, layout, content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
