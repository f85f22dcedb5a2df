/*
 * Binds a list item card: a MaterialCardView root holding one ConstraintLayout and seven
 * MaterialTextViews. inflate creates the layout and calls bind, which looks up the eight required
 * children in a fixed order and stores them in final fields for reuse. If any child is not found,
 * bind throws a NullPointerException naming the first absent id instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListItemOrdersBinding {
  private final MaterialCardView rootView;

  /**
   * Looked up by R.id.layout1, not by an id matching the field name.
   */
  public final ConstraintLayout layout;

  public final MaterialTextView orderStatusTv;

  public final MaterialTextView productErrorTv;

  public final MaterialTextView clientDetailTv;

  public final MaterialTextView dateTv;

  public final MaterialTextView moreItemTv;

  public final MaterialTextView orderValueTv;

  public final MaterialTextView productDetailTv;

  private ListItemOrdersBinding(final MaterialCardView rootView,
      final ConstraintLayout layout,
      final MaterialTextView orderStatusTv,
      final MaterialTextView productErrorTv,
      final MaterialTextView clientDetailTv,
      final MaterialTextView dateTv,
      final MaterialTextView moreItemTv,
      final MaterialTextView orderValueTv,
      final MaterialTextView productDetailTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.orderStatusTv = orderStatusTv;
    this.productErrorTv = productErrorTv;
    this.clientDetailTv = clientDetailTv;
    this.dateTv = dateTv;
    this.moreItemTv = moreItemTv;
    this.orderValueTv = orderValueTv;
    this.productDetailTv = productDetailTv;
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  /**
   * Works on any root already holding these ids; rootView is cast to MaterialCardView only at the
   * end, so a wrong root type surfaces only once every child lookup has succeeded.
   */
  public static ListItemOrdersBinding bind(final View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name
    int id;
    // The labeled block lets each failed lookup break straight to the shared error code; with
    // tv_date absent, say, layout1, orderStatusTv, product_error and tv_client_detail are found,
    // id becomes R.id.tv_date and the message names it.
    missingId: {
      id = R.id.layout1;
      final ConstraintLayout layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.orderStatusTv;
      final MaterialTextView orderStatusTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.product_error;
      final MaterialTextView productErrorTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productErrorTv == null) {
        break missingId;
      }

      id = R.id.tv_client_detail;
      final MaterialTextView clientDetailTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientDetailTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      final MaterialTextView dateTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.tv_more_item;
      final MaterialTextView moreItemTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreItemTv == null) {
        break missingId;
      }

      id = R.id.tv_order_value;
      final MaterialTextView orderValueTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderValueTv == null) {
        break missingId;
      }

      id = R.id.tv_product_detail;
      final MaterialTextView productDetailTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productDetailTv == null) {
        break missingId;
      }

      return new ListItemOrdersBinding((MaterialCardView) rootView, layout, orderStatusTv,
          productErrorTv, clientDetailTv, dateTv, moreItemTv, orderValueTv, productDetailTv);
    }
    // getResourceName turns the int id back into its full name, so the error points at the layout
    // entry that is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent lends layout parameters during inflation but is attached only through addView when
   * attachToParent is true, which then requires parent to be non-null; the binding is built after
   * that, so a bind failure can follow an attach.
   */
  public static ListItemOrdersBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.list_item_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
