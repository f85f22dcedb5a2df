/*
 * Binds one evidence item layout, a card holding an image, a description text and a remove button,
 * to typed fields. inflate inflates the item and delegates to bind, which finds each of the four
 * children by ID and throws with the first missing one's name. The root is a MaterialCardView
 * rather than a ConstraintLayout, and getRoot returns that type.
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

// View binding for item_expenses_evidence.xml.
// Maps: evidenceCrossBtn (ShapeableImageView), imgDescLayout (ConstraintLayout),
// ivEvidence (AppCompatImageView), tv_description (AppCompatTextView)
public final class ItemExpensesEvidenceBinding {

  /**
   * bind casts the root to MaterialCardView, so the item layout's top-level element must be that
   * class or a subclass.
   */
  private final MaterialCardView rootView;

  public final ShapeableImageView evidenceCrossBtn;

  public final ConstraintLayout imgDescLayout;

  public final AppCompatImageView ivEvidence;

  public final AppCompatTextView tvDescription;

  private ItemExpensesEvidenceBinding(@NonNull MaterialCardView rootView,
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
  public static ItemExpensesEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater can give the card layout params suited to the container;
    // attaching stays false unless requested below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_expenses_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpensesEvidenceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; if ivEvidence is absent, for example, the first two
    // lookups succeed and the exception names ivEvidence.
    int id;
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

      // The constructor runs only after all four lookups return non-null views.
      return new ItemExpensesEvidenceBinding((MaterialCardView) rootView, evidenceCrossBtn,
          imgDescLayout, ivEvidence, tvDescription);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
