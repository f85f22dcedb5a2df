/*
 * Binds the file-upload list item, a MaterialCardView holding an evidence image, a description
 * text, their enclosing layout and a cross button. inflate creates the card and passes it to bind.
 * bind checks the four child ids in turn, returning a holder only when all four exist and
 * otherwise throwing with the first missing id. Callers reach the widgets through the public
 * fields after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;

public final class ItemFileUploadBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView evidenceCrossBtn;

  @NonNull
  public final ConstraintLayout imgDescLayout;

  @NonNull
  public final AppCompatImageView ivEvidence;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Private, so every instance comes from bind with all four children present.
   */
  private ItemFileUploadBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView evidenceCrossBtn, @NonNull ConstraintLayout imgDescLayout,
      @NonNull AppCompatImageView ivEvidence, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.evidenceCrossBtn = evidenceCrossBtn;
    this.imgDescLayout = imgDescLayout;
    this.ivEvidence = ivEvidence;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the card itself is returned. Attaching, if asked, is
    // done by the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error message after a break refers to the right view.
    int id;
    // Each null lookup jumps out of this block. Success leaves it only through the return.
    missingId: {
      id = R.id.evidenceCrossBtn;
      ShapeableImageView evidenceCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (evidenceCrossBtn == null) {
        break missingId;
      }

      id = R.id.imgDescLayout;
      ConstraintLayout imgDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgDescLayout == null) {
        break missingId;
      }

      id = R.id.ivEvidence;
      AppCompatImageView ivEvidence = ViewBindings.findChildViewById(rootView, id);
      if (ivEvidence == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new ItemFileUploadBinding((MaterialCardView) rootView, evidenceCrossBtn, imgDescLayout,
          ivEvidence, tvDescription);
    }
    // For example, with ivEvidence absent the checks stop there, tv_description is never looked
    // up, and the message ends with ":id/ivEvidence".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
