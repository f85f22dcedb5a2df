/*
 * Binds the orders layout R.layout.fragment_orders into typed fields: a ConstraintLayout root,
 * four MaterialCardViews, a TextView, a LinearLayout, two MaterialTextViews and a RecyclerView.
 * inflate creates the tree and passes it to bind. bind looks up the nine children by id in order
 * and throws a NullPointerException naming the first id with no view. Otherwise it builds the
 * holder, whose getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class OrdersBinding {
  /**
   * Holds the tree passed to bind. bind casts it only after all nine children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView approvedLayout;

  @NonNull
  public final MaterialCardView datePicker;

  @NonNull
  public final TextView dateTxt;

  /**
   * Filled from the id empty_list, not from an id named empty. A missing view is reported as
   * empty_list.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final MaterialCardView materialCV;

  @NonNull
  public final MaterialTextView ordersTv;

  @NonNull
  public final MaterialTextView ordersValueTv;

  @NonNull
  public final MaterialCardView pendingLayout;

  @NonNull
  public final RecyclerView rvOrders;

  private OrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView approvedLayout, @NonNull MaterialCardView datePicker,
      @NonNull TextView dateTxt, @NonNull LinearLayout empty, @NonNull MaterialCardView materialCV,
      @NonNull MaterialTextView ordersTv, @NonNull MaterialTextView ordersValueTv,
      @NonNull MaterialCardView pendingLayout, @NonNull RecyclerView rvOrders) {
    this.rootView = rootView;
    this.approvedLayout = approvedLayout;
    this.datePicker = datePicker;
    this.dateTxt = dateTxt;
    this.empty = empty;
    this.materialCV = materialCV;
    this.ordersTv = ordersTv;
    this.ordersValueTv = ordersValueTv;
    this.pendingLayout = pendingLayout;
    this.rvOrders = rvOrders;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the parent only supplies layout params. With true, the parent must
   * be non-null, because addView is called on it after inflation.
   */
  @NonNull
  public static OrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root that bind casts,
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Checks run in field order. If both approvedLayout and rvOrders are missing, only
      // approvedLayout is reported.
      id = R.id.approvedLayout;
      MaterialCardView approvedLayout = ViewBindings.findChildViewById(rootView, R.id.approvedLayout);
      if (approvedLayout == null) {
        break missingId;
      }

      id = R.id.datePicker;
      MaterialCardView datePicker = ViewBindings.findChildViewById(rootView, R.id.datePicker);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, R.id.dateTxt);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty_list);
      if (empty == null) {
        break missingId;
      }

      id = R.id.materialCV;
      MaterialCardView materialCV = ViewBindings.findChildViewById(rootView, R.id.materialCV);
      if (materialCV == null) {
        break missingId;
      }

      id = R.id.ordersTv;
      MaterialTextView ordersTv = ViewBindings.findChildViewById(rootView, R.id.ordersTv);
      if (ordersTv == null) {
        break missingId;
      }

      id = R.id.ordersValueTv;
      MaterialTextView ordersValueTv = ViewBindings.findChildViewById(rootView, R.id.ordersValueTv);
      if (ordersValueTv == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      MaterialCardView pendingLayout = ViewBindings.findChildViewById(rootView, R.id.pendingLayout);
      if (pendingLayout == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all nine locals are non-null.
      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, R.id.rv_orders);
      if (rvOrders == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after every
      // child was already found.
      return new OrdersBinding((ConstraintLayout) rootView, approvedLayout, datePicker, dateTxt,
          empty, materialCV, ordersTv, ordersValueTv, pendingLayout, rvOrders);
    }
    // Reached only through a break. getResourceName yields a package:type/entry string, so for a
    // missing rv_orders the message ends in id/rv_orders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
