/*
 * bind finds five views under the passed root, in the order icon, remove button, title, loading
 * view and header, and builds the binding only when all of them are present; the first absent one
 * is named in a NullPointerException. The root must be a MaterialCardView, and getRoot returns it
 * so callers can set the card's own properties and listeners. loadingView is typed as a plain
 * View, so a view of any type with that ID binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fenbevia.co.in.sensephone.R;

/**
 * Binds the included filled_form card (cv_filled_form): the picked item's title and icon, a
 * button that removes the pick, the progress shown while the item loads, and a header line that
 * list rows hide. Callers inflate the layout as part of their own and pass its root.
 */
public final class FilledFormBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView formHeader;

  private FilledFormBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconImage,
      @NonNull ImageView removeButton, @NonNull TextView titleText, @NonNull View loadingView,
      @NonNull TextView formHeader) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.removeButton = removeButton;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.formHeader = formHeader;
  }

  /**
   * The root is typed as the card, so callers can set its stroke or click handling without a cast.
   */
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilledFormBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up when a break happens, for the error message.
    int id;
    // Each null lookup breaks out of the block, so only a complete set of views reaches the
    // constructor.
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

      id = R.id.loadingView;
      // Any view class is accepted for this ID, since only View methods are needed.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.formHeader;
      TextView formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root passed in is not a MaterialCardView.
      return new FilledFormBinding((MaterialCardView) rootView, iconImage, removeButton, titleText, loadingView,
          formHeader);
    }
    // The message carries the missing view's full resource name, for example the package followed
    // by ":id/formHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
