/*
 * Caches the three text views of one list_item_client row, whose root must be a MaterialCardView.
 * inflate creates the row and passes its root to bind. bind looks up the address, mobile-number
 * and business-name views by ID under that root and builds the binding only if all three exist.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ClientListItemBinding {
  private final com.google.android.material.card.MaterialCardView rootView;

  public final com.google.android.material.textview.MaterialTextView clientAddress;

  public final com.google.android.material.textview.MaterialTextView clientMobileNumber;

  public final com.google.android.material.textview.MaterialTextView businessName;

  /**
   * Called only from bind, so every field is non-null once an instance exists.
   */
  private ClientListItemBinding(com.google.android.material.card.MaterialCardView rootView,
      com.google.android.material.textview.MaterialTextView clientAddress,
      com.google.android.material.textview.MaterialTextView clientMobileNumber,
      com.google.android.material.textview.MaterialTextView businessName) {
    this.rootView = rootView;
    this.clientAddress = clientAddress;
    this.clientMobileNumber = clientMobileNumber;
    this.businessName = businessName;
  }

  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  public static ClientListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the card itself, which lets bind cast it; the
    // parent still supplies layout params for the card.
    View root = inflater.inflate(R.layout.list_item_client, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClientListItemBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.client_address;
      com.google.android.material.textview.MaterialTextView clientAddress =
          ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.client_mobilenumber;
      com.google.android.material.textview.MaterialTextView clientMobileNumber =
          ViewBindings.findChildViewById(rootView, id);
      if (clientMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_businessName;
      com.google.android.material.textview.MaterialTextView businessName =
          ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all three
      // children were found.
      return new ClientListItemBinding((com.google.android.material.card.MaterialCardView) rootView,
          clientAddress, clientMobileNumber, businessName);
    }
    // id still holds the last ID tried, so if tv_businessName is absent the message names that
    // entry rather than an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
