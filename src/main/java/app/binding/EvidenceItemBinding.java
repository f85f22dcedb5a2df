/*
 * Gives typed access to the children of an evidence card whose root is a MaterialCardView: a close
 * button, an image, a description text and the layout grouping image and description. Only bind is
 * offered, so the caller inflates the view itself and passes in its root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an evidence item card.
 * <p>
 * Field Bindings:
 * <ul>
 *   <li>{@link #descriptionText}</li>
 *   <li>{@link #evidenceCrossButton}</li>
 *   <li>{@link #evidenceImage}</li>
 *   <li>{@link #imgDescLayout}</li>
 * </ul>
 */
public final class EvidenceItemBinding {
  /**
   * Returned by getRoot. Unlike the other fields it is not searched for; it is the view passed to
   * bind.
   */
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final ShapeableImageView evidenceCrossButton;

  @NonNull
  public final ShapeableImageView evidenceImage;

  @NonNull
  public final ConstraintLayout imgDescLayout;

  private EvidenceItemBinding(@NonNull MaterialCardView rootCard,
      @NonNull ShapeableImageView evidenceCrossButton, @NonNull ConstraintLayout imgDescLayout,
      @NonNull ShapeableImageView evidenceImage, @NonNull MaterialTextView descriptionText) {
    this.rootCard = rootCard;
    this.evidenceCrossButton = evidenceCrossButton;
    this.imgDescLayout = imgDescLayout;
    this.evidenceImage = evidenceImage;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static EvidenceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id naming it; all four lookups must succeed before the
    // return runs.
    missingId: {
      id = R.id.evidenceCrossBtn;
      ShapeableImageView evidenceCrossButton =
          ViewBindings.findChildViewById(rootView, id);
      if (evidenceCrossButton == null) {
        break missingId;
      }

      id = R.id.imgDescLayout;
      ConstraintLayout imgDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgDescLayout == null) {
        break missingId;
      }

      id = R.id.ivEvidence;
      ShapeableImageView evidenceImage = ViewBindings.findChildViewById(rootView, id);
      if (evidenceImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast only here, after the child lookups, so a root that is not a
      // MaterialCardView passes every check and then throws ClassCastException.
      return new EvidenceItemBinding((MaterialCardView) rootView, evidenceCrossButton,
          imgDescLayout, evidenceImage, descriptionText);
    }
    // Builds the message from the resource name of the first missing id, for example one ending in
    // id/ivEvidence when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
