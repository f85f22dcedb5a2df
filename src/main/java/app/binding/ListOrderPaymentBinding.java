/*
 * Binds one payment row card: a dropdown, a text-input layout around it, an amount field with its
 * own layout, and a delete icon. inflate builds the card and passes it to bind. bind resolves the
 * five children by ID in order and constructs the instance only if all are present; the first
 * missing one raises a NullPointerException carrying its resource name. The root is exposed only
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R;

public final class ListOrderPaymentBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final ShapeableImageView deleteButton;

  @NonNull
  public final TextInputLayout dropDownLayout;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownMenu;

  /**
   * amountInput and amountLayout are separate lookups, and both must exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText amountInput;

  private ListOrderPaymentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputLayout amountLayout, @NonNull ShapeableImageView deleteButton,
      @NonNull TextInputLayout dropDownLayout, @NonNull MaterialAutoCompleteTextView dropdownMenu,
      @NonNull TextInputEditText amountInput) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.deleteButton = deleteButton;
    this.dropDownLayout = dropDownLayout;
    this.dropdownMenu = dropdownMenu;
    this.amountInput = amountInput;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the card parent-derived layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrderPaymentBinding bind(@NonNull View rootView) {
    // Every break is preceded by an assignment to this variable, so the error path always has the
    // ID that failed.
    int id;
    // Labeled block: any missing view breaks out, skipping the return, and control reaches the
    // exception below.
    missingId: {
      id = R.id.amountLayout;
      TextInputLayout amountLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.deletePayment;
      ShapeableImageView deleteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dropDownLayout;
      TextInputLayout dropDownLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_menu;
      MaterialAutoCompleteTextView dropdownMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText amountInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ListOrderPaymentBinding((MaterialCardView) rootView, amountLayout, deleteButton,
          dropDownLayout, dropdownMenu, amountInput);
    }
    // For example, if et_amount is absent, id equals R.id.et_amount here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
