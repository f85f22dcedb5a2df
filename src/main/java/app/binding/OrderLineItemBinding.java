/*
 * Gives typed access to the list_item_order_line_item layout, whose root is a MaterialCardView
 * holding an inner card, a delete image, a guideline and three text views. inflate creates the
 * card and passes it to bind. bind resolves the six children in a fixed order and builds the
 * holder only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * LAYOUT: list_item_order_line_item.xml
 * Purpose: Displays a single product line item in an Order (Name, Qty, Value).
 */
public final class OrderLineItemBinding {

  /**
   * Typed as MaterialCardView, unlike the ConstraintLayout roots in the other bindings, because
   * bind casts rootView to that class; getRoot returns it.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final MaterialCardView blueLayout;

  @NonNull
  public final ShapeableImageView deleteLineItem;

  /**
   * The guideline is required like the other children, so dropping guideline1 from the layout
   * makes bind throw with that ID.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView productName;

  @NonNull
  public final MaterialTextView quantity;

  @NonNull
  public final MaterialTextView value;

  private OrderLineItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView blueLayout, @NonNull ShapeableImageView deleteLineItem,
      @NonNull Guideline guideline, @NonNull MaterialTextView productName,
      @NonNull MaterialTextView quantity, @NonNull MaterialTextView value) {
    this.root = rootView;
    this.blueLayout = blueLayout;
    this.deleteLineItem = deleteLineItem;
    this.guideline = guideline;
    this.productName = productName;
    this.quantity = quantity;
    this.value = value;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static OrderLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the card layout params from parent. When
    // attachToParent is true the card is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_order_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderLineItemBinding.bind(root);
  }

  @NonNull
  public static OrderLineItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.blueLayout;
      MaterialCardView blueLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueLayout == null) {
        break missingId;
      }

      id = R.id.deleteLineItem;
      ShapeableImageView deleteLineItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteLineItem == null) {
        break missingId;
      }

      // The ID guideline1 maps to the field guideline. Field names differ from the IDs throughout,
      // and the error message uses the ID name.
      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      MaterialTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MaterialTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException, after all six
      // lookups have succeeded.
      return new OrderLineItemBinding((MaterialCardView) rootView, blueLayout, deleteLineItem,
          guideline, productName, quantity, value);
    }
    // For a missing tv_value, the last lookup, every earlier child was found, and the message
    // names tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
