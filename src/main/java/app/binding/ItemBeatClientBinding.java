/*
 * Binds one selectable client row: a card with a checkbox, an icon, and name and address text.
 * bind looks up each child by ID and treats the root card itself as clientCard. It returns an
 * instance only once all four children are found, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R;

public final class ItemBeatClientBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox clientCheckBox;

  /**
   * Same card as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final MaterialCardView clientCard;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView addressText;

  @NonNull
  public final MaterialTextView nameText;

  private ItemBeatClientBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox clientCheckBox, @NonNull MaterialCardView clientCard,
      @NonNull ShapeableImageView icon, @NonNull MaterialTextView addressText,
      @NonNull MaterialTextView nameText) {
    this.rootView = rootView;
    this.clientCheckBox = clientCheckBox;
    this.clientCard = clientCard;
    this.icon = icon;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeatClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params without attaching. The explicit
    // addView attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_beat_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeatClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_client;
      MaterialCheckBox clientCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientCheckBox == null) {
        break missingId;
      }

      // Cast rather than looked up, because the lookup searches only the root's descendants. The
      // cast runs after the checkbox lookup, so a missing checkbox is reported before a wrong root
      // type is detected.
      MaterialCardView clientCard = (MaterialCardView) rootView;

      id = R.id.iv_icon;
      ShapeableImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_client_address;
      MaterialTextView addressText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      MaterialTextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemBeatClientBinding((MaterialCardView) rootView, clientCheckBox, clientCard, icon,
          addressText, nameText);
    }
    // id holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
