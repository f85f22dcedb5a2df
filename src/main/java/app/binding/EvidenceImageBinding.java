/*
 * Holds typed references to an evidence card's four child views and to the MaterialCardView at its
 * root. Callers get an instance only through bind, which takes an already built card view and
 * looks up each child by id in a fixed order. bind calls the private constructor only when all
 * four children are found, so no field is ever null. getRoot then returns that same card.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class EvidenceImageBinding {
  /**
   * Holds the exact view passed to bind and is reachable only through getRoot. bind casts it, so
   * the root of the tree must be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView evidenceCrossBtn;

  @NonNull
  public final ConstraintLayout imgDescLayout;

  @NonNull
  public final ShapeableImageView ivEvidence;

  @NonNull
  public final AppCompatTextView tvDescription;

  private EvidenceImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView evidenceCrossBtn, @NonNull ConstraintLayout imgDescLayout,
      @NonNull ShapeableImageView ivEvidence, @NonNull AppCompatTextView tvDescription) {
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

  /**
   * Stops at the first child id that has no view and throws a NullPointerException naming it. A
   * card without its cross button therefore fails before the later ids are checked. A child of the
   * wrong class fails with ClassCastException at its assignment.
   */
  @NonNull
  public static EvidenceImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.evidenceCrossBtn;
      ShapeableImageView evidenceCrossBtn = ViewBindings.findChildViewById(rootView, R.id.evidenceCrossBtn);
      if (evidenceCrossBtn == null) {
        break missingId;
      }

      id = R.id.imgDescLayout;
      ConstraintLayout imgDescLayout = ViewBindings.findChildViewById(rootView, R.id.imgDescLayout);
      if (imgDescLayout == null) {
        break missingId;
      }

      id = R.id.ivEvidence;
      ShapeableImageView ivEvidence = ViewBindings.findChildViewById(rootView, R.id.ivEvidence);
      if (ivEvidence == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. The cast to MaterialCardView runs last, after
      // all four children were found.
      return new EvidenceImageBinding((MaterialCardView) rootView, evidenceCrossBtn, imgDescLayout,
          ivEvidence, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
