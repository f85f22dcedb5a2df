package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fenbevia.co.in.sensephone.R;

/**
 * Holds the views of R.layout.filled_form, the card that shows a picked client, form or order in a
 * custom field: its icon, its title and the button that clears the pick.
 */
public final class FilledFormBinding {
  private final MaterialCardView rootView;

  public final ImageView iconImage;

  public final ImageView removeButton;

  public final TextView titleText;

  private FilledFormBinding(MaterialCardView rootView, ImageView iconImage, ImageView removeButton,
      TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.removeButton = removeButton;
    this.titleText = titleText;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FilledFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filled_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view missing from the card. */
  public static FilledFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FilledFormBinding((MaterialCardView) rootView, iconImage, removeButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
