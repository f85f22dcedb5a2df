/*
 * Binds the new form list layout: a close icon, a RecyclerView, a text view, an icon card, and a
 * plain view bound to id view_for_calculate_height. inflate builds the tree with a parent that
 * only supplies layout params, optionally attaches it, and hands the root to bind. bind checks the
 * five ids in order and constructs the binding only when all resolve. Otherwise it throws with the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class NewFormListBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView closeIcon;

  public final RecyclerView recyclerView;

  public final MaterialTextView textView;

  /**
   * Kept as a plain View, so any view type at id view_for_calculate_height is accepted.
   */
  public final View heightHelperView;

  public final MaterialCardView iconCard;

  private NewFormListBinding(ConstraintLayout rootView, ShapeableImageView closeIcon,
      RecyclerView recyclerView, MaterialTextView textView, View heightHelperView,
      MaterialCardView iconCard) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.heightHelperView = heightHelperView;
    this.iconCard = iconCard;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true and a null parent, parent.addView throws NullPointerException before
   * bind runs.
   */
  public static NewFormListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewFormListBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_cross;
      ShapeableImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both textView6 and view_icon were absent, the
      // message would name only textView6.
      id = R.id.textView6;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View heightHelperView = ViewBindings.findChildViewById(rootView, id);
      if (heightHelperView == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NewFormListBinding((ConstraintLayout) rootView, closeIcon, recyclerView, textView,
          heightHelperView, iconCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
