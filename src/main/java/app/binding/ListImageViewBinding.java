/*
 * Binds the list_image_view layout, a LinearLayout root holding an image and a description text,
 * to typed fields. inflate creates the layout unattached, adds it to the parent if asked, then
 * calls bind. bind finds both children or throws with the name of the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListImageViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView descriptionText;

  private ListImageViewBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull MaterialTextView descriptionText) {
    this.rootView = rootView;
    this.image = image;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root; attaching in this call would
    // return the parent instead.
    View root = inflater.inflate(R.layout.list_image_view, parent, false);
    // A null parent is allowed only when this is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListImageViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Example: if imageView is absent, id stays R.id.imageView, the message names imageView, and
      // tv_description is never searched.
      id = R.id.imageView;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListImageViewBinding((LinearLayout) rootView, image, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
