/*
 * Wraps one inflated item card and exposes the card and its header text view; bind throws a
 * NullPointerException naming the header id if that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemCustomTaskV2Binding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView formHeaderText;

  @NonNull
  public final MaterialCardView rootCard;

  private ItemCustomTaskV2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView formHeaderText, @NonNull MaterialCardView rootCard) {
    this.rootView = rootView;
    this.formHeaderText = formHeaderText;
    this.rootCard = rootCard;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTaskV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the card itself, not the parent; attaching, which needs a
    // non-null parent, happens below.
    View root = inflater.inflate(R.layout.item_custom_task_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTaskV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formHeader;
      MaterialTextView formHeaderText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formHeaderText == null) {
        break missingId;
      }

      // rootCard is the root itself, cast rather than looked up, so rootCard and getRoot() are one
      // object; a root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      return new ItemCustomTaskV2Binding((MaterialCardView) rootView, formHeaderText, rootCard);
    }
    // Only reached when the formHeader lookup failed, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
