/*
 * Binds one row of the list_order_recepient layout: a MaterialCardView root holding a delete
 * image, an email TextInputEditText and a TextInputLayout. inflate takes the parent so the row
 * gets the parent's layout params without being attached, then bind resolves the three ids in
 * order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class OrderRecipientItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The field keeps the id's spelling, deleteRecepient, so searches for it must use that spelling.
   */
  @NonNull
  public final ShapeableImageView deleteRecepient;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout textInputLayout;

  private OrderRecipientItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView deleteRecepient, @NonNull TextInputEditText etEmail,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.deleteRecepient = deleteRecepient;
    this.etEmail = etEmail;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRecipientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_order_recepient, parent, false);
    // Attaching here with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRecipientItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.deleteRecepient;
      ShapeableImageView deleteRecepient =
          ViewBindings.findChildViewById(rootView, id);
      if (deleteRecepient == null) {
        break missingId;
      }

      // et_email and text_input_layout are looked up separately under the root, so each id must
      // exist there for bind to succeed.
      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a MaterialCardView.
      return new OrderRecipientItemBinding((MaterialCardView) rootView, deleteRecepient, etEmail,
          textInputLayout);
    }
    // The message names the first absent id, checked in the order deleteRecepient, et_email,
    // text_input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
