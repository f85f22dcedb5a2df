/*
 * Binds a card item layout holding a header text and a next-page image to typed fields. inflate
 * inflates the card and calls bind, which looks up both children and throws with the name of the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

// View binding for list_form_rv.xml.
// Maps: formHeader (MaterialTextView), nextPage (ShapeableImageView)
public final class ListFormRvBinding {

  /**
   * bind casts the root to MaterialCardView, so the item layout must use that type at the top.
   */
  private final MaterialCardView rootView;

  public final MaterialTextView formHeader;

  public final ShapeableImageView nextPage;

  private ListFormRvBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView formHeader, @NonNull ShapeableImageView nextPage) {
    this.rootView = rootView;
    this.formHeader = formHeader;
    this.nextPage = nextPage;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFormRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_form_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFormRvBinding bind(@NonNull View rootView) {
    // If formHeader is missing, nextPage is never searched and the message names formHeader.
    int id;
    missingId: {
      id = R.id.formHeader;
      MaterialTextView formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      id = R.id.nextPage;
      ShapeableImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new ListFormRvBinding((MaterialCardView) rootView, formHeader, nextPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
