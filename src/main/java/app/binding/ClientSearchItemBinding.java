/*
 * Gives typed access to the views of the list_client_search_item layout. inflate builds the view
 * tree and hands its root to bind, which finds each of the six required child views by id and
 * stores them in final fields. The root must be a CardView and every id must resolve; otherwise
 * bind throws rather than returning a partly filled holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ClientSearchItemBinding {
  private final CardView rootView;

  /**
   * Same object as the root that getRoot returns; bind gets it by casting the root, not by looking
   * up an id.
   */
  public final CardView cardView;

  public final MaterialTextView clientAddress;

  public final MaterialTextView clientMobileNumber;

  public final ShapeableImageView ivRing;

  public final ConstraintLayout layoutItem;

  public final MaterialTextView tvClientName;

  public final MaterialTextView tvDistance;

  private ClientSearchItemBinding(CardView rootView, CardView cardView,
      MaterialTextView clientAddress, MaterialTextView clientMobileNumber,
      ShapeableImageView ivRing, ConstraintLayout layoutItem,
      MaterialTextView tvClientName, MaterialTextView tvDistance) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clientAddress = clientAddress;
    this.clientMobileNumber = clientMobileNumber;
    this.ivRing = ivRing;
    this.layoutItem = layoutItem;
    this.tvClientName = tvClientName;
    this.tvDistance = tvDistance;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ClientSearchItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_client_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClientSearchItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first absent id, so later views are never
    // searched. findChildViewById is generic, so a view found with the wrong class fails with
    // ClassCastException at the assignment.
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.client_address;
      MaterialTextView clientAddress = ViewBindings.findChildViewById(rootView, R.id.client_address);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.client_mobilenumber;
      MaterialTextView clientMobileNumber = ViewBindings.findChildViewById(rootView, R.id.client_mobilenumber);
      if (clientMobileNumber == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ShapeableImageView ivRing = ViewBindings.findChildViewById(rootView, R.id.iv_ring);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, R.id.layout_item);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      MaterialTextView tvClientName = ViewBindings.findChildViewById(rootView, R.id.tv_client_name);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      return new ClientSearchItemBinding((CardView) rootView, cardView, clientAddress,
          clientMobileNumber, ivRing, layoutItem, tvClientName, tvDistance);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_distance gives a
    // message ending in id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
