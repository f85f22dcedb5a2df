/*
 * Gives typed access to the item_custom_task layout, whose root is itself a MaterialCardView
 * holding a formHeader text view. bind finds that one child and stores the root twice, as the
 * private root and as the public cardView field, so both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemCustomTaskBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView formHeader;

  @NonNull
  public final MaterialCardView cardView;

  private ItemCustomTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView formHeader, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.formHeader = formHeader;
    this.cardView = cardView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. The view is added to it only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTaskBinding bind(@NonNull View rootView) {
    // The root card doubles as the cardView field.
    int id;
    missingId: {
      id = R.id.formHeader;
      MaterialTextView formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      // The card is cast from the root instead of being searched for, because the lookup only
      // searches beneath rootView. A root that is not a MaterialCardView throws ClassCastException
      // here, once formHeader has been found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new ItemCustomTaskBinding((MaterialCardView) rootView, formHeader, cardView);
    }
    // This line is reached only when formHeader is absent, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
