/*
 * Binds the my_custom_task layout, whose root is a MaterialCardView. inflate creates the layout
 * and hands its root to bind. bind first takes the root as cardView by cast, then looks up five
 * children by id, and either builds the holder or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class TaskItemBinding {
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind takes it by cast, not by lookup.
   */
  public final MaterialCardView cardView;

  public final ConstraintLayout hideLayout;

  public final ShapeableImageView addImage;

  public final ShapeableImageView editImage;

  public final LinearLayout linearContainer;

  public final MaterialTextView questionText;

  private TaskItemBinding(MaterialCardView rootView, MaterialCardView cardView,
      ConstraintLayout hideLayout, ShapeableImageView addImage,
      ShapeableImageView editImage, LinearLayout linearContainer,
      MaterialTextView questionText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.hideLayout = hideLayout;
    this.addImage = addImage;
    this.editImage = editImage;
    this.linearContainer = linearContainer;
    this.questionText = questionText;
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  /**
   * Inflated unattached so bind gets the card itself. The card is added to parent only when
   * attachToParent is true, which needs a non-null parent.
   */
  public static TaskItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_custom_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaskItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup and records no id. A root that is not a MaterialCardView
      // therefore throws ClassCastException here, not the missing-view exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.hideView;
      ConstraintLayout hideLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ShapeableImageView addImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ShapeableImageView editImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.questionTv;
      MaterialTextView questionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // rootView and cardView receive the same object, so both fields refer to one card.
      return new TaskItemBinding((MaterialCardView) rootView, cardView, hideLayout, addImage,
          editImage, linearContainer, questionText);
    }
    // With hideView absent, the break happens on the first lookup and the message names
    // R.id.hideView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
