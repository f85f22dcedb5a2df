/*
 * Gives typed access to the fragment_new_orders layout: twenty-three child views of a
 * ConstraintLayout root. They are cards, RecyclerViews, text views, two ConstraintLayout groups
 * and a save button. Only the three-argument inflate is offered, so callers always state the
 * parent and whether to attach. It inflates the layout and hands the root to bind. bind resolves
 * the children one at a time in the same order as the fields and stops at the first absent one, so
 * a returned binding always has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentNewOrdersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four card fields come from snake_case ids such as card_view_custom_fields, so layout
   * searches must use those forms.
   */
  @NonNull
  public final MaterialCardView cardViewCustomFields;

  @NonNull
  public final MaterialCardView cardViewItemMain;

  @NonNull
  public final MaterialCardView cardViewPaymentMain;

  @NonNull
  public final MaterialCardView cardViewRecipientMain;

  @NonNull
  public final MaterialTextView customFieldAddTv;

  /**
   * customFieldsRv is found under an id with the same camel-case spelling, unlike most ids in this
   * layout.
   */
  @NonNull
  public final RecyclerView customFieldsRv;

  @NonNull
  public final MaterialTextView itemsAddTv;

  @NonNull
  public final MaterialCardView layoutAddClient;

  @NonNull
  public final ConstraintLayout paymentMadeBalanceCl;

  @NonNull
  public final MaterialTextView paymentsAddTv;

  @NonNull
  public final MaterialTextView recipientAddTv;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvPayments;

  /**
   * The lookup needs an id spelled exactly rv_recepient in the layout; the field keeps that
   * spelling.
   */
  @NonNull
  public final RecyclerView rvRecepient;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * textView31, textView44 and textView45 are found under ids of the same names; nothing here
   * constrains what they show.
   */
  @NonNull
  public final MaterialTextView textView31;

  @NonNull
  public final MaterialTextView textView44;

  @NonNull
  public final MaterialTextView textView45;

  @NonNull
  public final ConstraintLayout totalPaymentCl;

  @NonNull
  public final MaterialTextView tvAddClient;

  @NonNull
  public final MaterialTextView tvOrderBalanceValue;

  @NonNull
  public final MaterialTextView tvOrderValue;

  @NonNull
  public final MaterialTextView tvPaymentCollected;

  /**
   * The arguments arrive in the same order as the fields and the lookups in bind. Many parameters
   * share the MaterialTextView or RecyclerView type, so two swapped arguments still compile but
   * put a view into the wrong field. Adding a view means changing the field list, this parameter
   * list, the assignments and the call in bind in matching positions.
   */
  private FragmentNewOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewCustomFields, @NonNull MaterialCardView cardViewItemMain,
      @NonNull MaterialCardView cardViewPaymentMain,
      @NonNull MaterialCardView cardViewRecipientMain,
      @NonNull MaterialTextView customFieldAddTv, @NonNull RecyclerView customFieldsRv,
      @NonNull MaterialTextView itemsAddTv, @NonNull MaterialCardView layoutAddClient,
      @NonNull ConstraintLayout paymentMadeBalanceCl,
      @NonNull MaterialTextView paymentsAddTv, @NonNull MaterialTextView recipientAddTv,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvPayments,
      @NonNull RecyclerView rvRecepient, @NonNull MaterialButton saveBtn,
      @NonNull MaterialTextView textView31, @NonNull MaterialTextView textView44,
      @NonNull MaterialTextView textView45, @NonNull ConstraintLayout totalPaymentCl,
      @NonNull MaterialTextView tvAddClient, @NonNull MaterialTextView tvOrderBalanceValue,
      @NonNull MaterialTextView tvOrderValue, @NonNull MaterialTextView tvPaymentCollected) {
    // Each assignment copies one reference; the binding holds views and never creates them.
    this.rootView = rootView;
    this.cardViewCustomFields = cardViewCustomFields;
    this.cardViewItemMain = cardViewItemMain;
    this.cardViewPaymentMain = cardViewPaymentMain;
    this.cardViewRecipientMain = cardViewRecipientMain;
    this.customFieldAddTv = customFieldAddTv;
    this.customFieldsRv = customFieldsRv;
    this.itemsAddTv = itemsAddTv;
    this.layoutAddClient = layoutAddClient;
    this.paymentMadeBalanceCl = paymentMadeBalanceCl;
    this.paymentsAddTv = paymentsAddTv;
    this.recipientAddTv = recipientAddTv;
    this.rvItems = rvItems;
    this.rvPayments = rvPayments;
    this.rvRecepient = rvRecepient;
    this.saveBtn = saveBtn;
    this.textView31 = textView31;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.totalPaymentCl = totalPaymentCl;
    this.tvAddClient = tvAddClient;
    this.tvOrderBalanceValue = tvOrderBalanceValue;
    this.tvOrderValue = tvOrderValue;
    this.tvPaymentCollected = tvPaymentCollected;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which the binding keeps private.
    return rootView;
  }

  @NonNull
  public static FragmentNewOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets its layout params size the root. The root is then
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOrdersBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the id of the first missing one is reported.
    int id;
    // A null result breaks out of this labeled block with id still set to that lookup. For
    // example, if the first eight views are present and paymentMadeBalanceCl is not, id holds
    // R.id.paymentMadeBalanceCl, the message names it, and the remaining fourteen lookups never
    // run.
    missingId: {
      id = R.id.card_view_custom_fields;
      MaterialCardView cardViewCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCustomFields == null) {
        break missingId;
      }

      id = R.id.card_view_item_main;
      MaterialCardView cardViewItemMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItemMain == null) {
        break missingId;
      }

      id = R.id.card_view_payment_main;
      MaterialCardView cardViewPaymentMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPaymentMain == null) {
        break missingId;
      }

      id = R.id.card_view_recipient_main;
      MaterialCardView cardViewRecipientMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecipientMain == null) {
        break missingId;
      }

      id = R.id.custom_field_add_tv;
      MaterialTextView customFieldAddTv = ViewBindings.findChildViewById(rootView, id);
      if (customFieldAddTv == null) {
        break missingId;
      }

      id = R.id.customFieldsRv;
      RecyclerView customFieldsRv = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsRv == null) {
        break missingId;
      }

      id = R.id.items_add_tv;
      MaterialTextView itemsAddTv = ViewBindings.findChildViewById(rootView, id);
      if (itemsAddTv == null) {
        break missingId;
      }

      id = R.id.layout_add_client;
      MaterialCardView layoutAddClient = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddClient == null) {
        break missingId;
      }

      id = R.id.paymentMadeBalanceCl;
      // findChildViewById returns whatever type the variable declares. A view of a different class
      // under this id would throw ClassCastException here rather than the missing-id message; the
      // same holds for totalPaymentCl and every other lookup.
      ConstraintLayout paymentMadeBalanceCl = ViewBindings.findChildViewById(rootView, id);
      if (paymentMadeBalanceCl == null) {
        break missingId;
      }

      id = R.id.payments_add_tv;
      MaterialTextView paymentsAddTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentsAddTv == null) {
        break missingId;
      }

      id = R.id.recipient_add_tv;
      MaterialTextView recipientAddTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientAddTv == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_payments;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.rv_recepient;
      RecyclerView rvRecepient = ViewBindings.findChildViewById(rootView, id);
      if (rvRecepient == null) {
        break missingId;
      }

      // save_btn must be a MaterialButton in the layout, since that is the declared type here.
      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.textView31;
      MaterialTextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView44;
      MaterialTextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      MaterialTextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.totalPaymentCl;
      ConstraintLayout totalPaymentCl = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentCl == null) {
        break missingId;
      }

      id = R.id.tv_add_client;
      MaterialTextView tvAddClient = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClient == null) {
        break missingId;
      }

      // The ids tv_orderBalanceValue, tv_orderValue and tv_paymentCollected mix underscores with
      // camel case; the field names drop the underscore.
      id = R.id.tv_orderBalanceValue;
      MaterialTextView tvOrderBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_orderValue;
      MaterialTextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_paymentCollected;
      MaterialTextView tvPaymentCollected = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCollected == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all twenty-three lookups succeed.
      return new FragmentNewOrdersBinding((ConstraintLayout) rootView, cardViewCustomFields,
          cardViewItemMain, cardViewPaymentMain, cardViewRecipientMain, customFieldAddTv,
          customFieldsRv, itemsAddTv, layoutAddClient, paymentMadeBalanceCl, paymentsAddTv,
          recipientAddTv, rvItems, rvPayments, rvRecepient, saveBtn, textView31, textView44,
          textView45, totalPaymentCl, tvAddClient, tvOrderBalanceValue, tvOrderValue,
          tvPaymentCollected);
    }
    // The numeric id left from the failed step is turned into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
