/*
 * Wraps the dashed custom view layout, exposing an evidence button container, a description text,
 * a single image and an image RecyclerView as typed fields. Besides the three-argument inflate, it
 * offers a one-argument inflate that builds the layout with no parent and no attachment. On every
 * path, bind is the single place an instance is created, and it throws rather than return a
 * binding with absent views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class DashedCustomViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound to id bt_evidence and typed as LinearLayout, so the view under that id must be a
   * LinearLayout or a subclass of it.
   */
  public final LinearLayout evidenceButton;

  public final MaterialTextView description;

  public final ShapeableImageView image;

  public final RecyclerView imageRecyclerView;

  private DashedCustomViewBinding(ConstraintLayout rootView, LinearLayout evidenceButton,
      MaterialTextView description, ShapeableImageView image, RecyclerView imageRecyclerView) {
    this.rootView = rootView;
    this.evidenceButton = evidenceButton;
    this.description = description;
    this.image = image;
    this.imageRecyclerView = imageRecyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null as parent, so the root's layout attributes are not turned into layout params. A
   * caller that later adds the root to a container supplies the params then.
   */
  public static DashedCustomViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DashedCustomViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.my_dynamic_dashed_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashedCustomViewBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bt_evidence;
      LinearLayout evidenceButton = ViewBindings.findChildViewById(rootView, id);
      if (evidenceButton == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgRecyclerview;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      return new DashedCustomViewBinding((ConstraintLayout) rootView, evidenceButton, description,
          image, imageRecyclerView);
    }
    // The message names only the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
