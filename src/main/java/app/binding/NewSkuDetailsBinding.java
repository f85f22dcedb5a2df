/*
 * Binds the activity_new_skudetails layout: a ConstraintLayout root holding a button, three
 * TextInputLayouts, a RecyclerView, cards, nested ConstraintLayouts and many MaterialTextViews.
 * inflate builds the tree and bind resolves each of the 29 child ids into a typed final field. The
 * holder is returned only when every id is present. The holder does no formatting or calculation;
 * callers set text and read input through the exposed fields, and getRoot gives the tree's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class NewSkuDetailsBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton addButton;

  /**
   * Container layouts are exposed next to the text views. bind requires each container as strictly
   * as a leaf view, so removing one from the XML breaks binding even if no caller reads that
   * field.
   */
  public final ConstraintLayout amountLayout;

  public final ConstraintLayout bluetopLayout;

  public final MaterialCardView cardViewCustomFields;

  public final MaterialTextView customFieldAddTv;

  public final ConstraintLayout customFieldLayout;

  /**
   * bind only locates this RecyclerView and attaches nothing to it.
   */
  public final RecyclerView customFieldsRv;

  /**
   * A TextInputLayout, not the text field itself: the typed value is reached through
   * getEditText(), which returns the edit text the layout wraps. The same holds for offerPriceEt
   * and quantityEt.
   */
  public final TextInputLayout discountEt;

  public final MaterialTextView labelTotal;

  public final MaterialCardView layoutMiddle;

  public final TextInputLayout offerPriceEt;

  public final MaterialTextView productName;

  public final TextInputLayout quantityEt;

  public final MaterialTextView sku;

  public final ConstraintLayout skuInternalIdLayout;

  /**
   * The field name comes from the id sub_total_tv2: snake_case ids become camelCase fields, while
   * ids already in camelCase, such as offerPriceEt, keep their spelling.
   */
  public final MaterialTextView subTotalTv2;

  public final MaterialTextView taxLabel;

  public final ConstraintLayout topLayout;

  public final MaterialTextView tvDiscount;

  public final MaterialTextView tvMaxDiscount;

  public final MaterialTextView tvOfferPrice;

  public final MaterialTextView tvQuantity;

  public final MaterialTextView tvSkuGst;

  public final MaterialTextView tvSkuPrice;

  public final MaterialTextView tvSubTotal;

  public final MaterialTextView tvTax;

  public final MaterialTextView tvTotal;

  public final MaterialTextView tvTotalDiscount;

  public final MaterialTextView tvTotalDiscountTv2;

  /**
   * Private, so instances come only from bind, which passes non-null values for every argument.
   * The constructor itself checks nothing.
   */
  private NewSkuDetailsBinding(ConstraintLayout rootView,
      MaterialButton addButton, ConstraintLayout amountLayout,
      ConstraintLayout bluetopLayout, MaterialCardView cardViewCustomFields,
      MaterialTextView customFieldAddTv, ConstraintLayout customFieldLayout,
      RecyclerView customFieldsRv, TextInputLayout discountEt,
      MaterialTextView labelTotal, MaterialCardView layoutMiddle,
      TextInputLayout offerPriceEt, MaterialTextView productName,
      TextInputLayout quantityEt, MaterialTextView sku,
      ConstraintLayout skuInternalIdLayout, MaterialTextView subTotalTv2,
      MaterialTextView taxLabel, ConstraintLayout topLayout,
      MaterialTextView tvDiscount, MaterialTextView tvMaxDiscount,
      MaterialTextView tvOfferPrice, MaterialTextView tvQuantity,
      MaterialTextView tvSkuGst, MaterialTextView tvSkuPrice,
      MaterialTextView tvSubTotal, MaterialTextView tvTax,
      MaterialTextView tvTotal, MaterialTextView tvTotalDiscount,
      MaterialTextView tvTotalDiscountTv2) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.amountLayout = amountLayout;
    this.bluetopLayout = bluetopLayout;
    this.cardViewCustomFields = cardViewCustomFields;
    this.customFieldAddTv = customFieldAddTv;
    this.customFieldLayout = customFieldLayout;
    this.customFieldsRv = customFieldsRv;
    this.discountEt = discountEt;
    this.labelTotal = labelTotal;
    this.layoutMiddle = layoutMiddle;
    this.offerPriceEt = offerPriceEt;
    this.productName = productName;
    this.quantityEt = quantityEt;
    this.sku = sku;
    this.skuInternalIdLayout = skuInternalIdLayout;
    this.subTotalTv2 = subTotalTv2;
    this.taxLabel = taxLabel;
    this.topLayout = topLayout;
    this.tvDiscount = tvDiscount;
    this.tvMaxDiscount = tvMaxDiscount;
    this.tvOfferPrice = tvOfferPrice;
    this.tvQuantity = tvQuantity;
    this.tvSkuGst = tvSkuGst;
    this.tvSkuPrice = tvSkuPrice;
    this.tvSubTotal = tvSubTotal;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalDiscountTv2 = tvTotalDiscountTv2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root receives no parent layout params and is not attached anywhere.
   */
  public static NewSkuDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewSkuDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which bind
    // requires. Attachment follows separately, so attachToParent true with a null parent cannot
    // succeed.
    View root = inflater.inflate(R.layout.activity_new_skudetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the 29 ids in constructor-argument order and stops at the first absent one. Only one
   * missing view is reported per call, even when several are absent. The root cast to
   * ConstraintLayout comes last, after every lookup has succeeded.
   */
  public static NewSkuDetailsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The code after this block runs only through a break; the success path returns from inside
    // the block.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, R.id.add_button);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      ConstraintLayout amountLayout = ViewBindings.findChildViewById(rootView, R.id.amountLayout);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.bluetopLayout;
      ConstraintLayout bluetopLayout = ViewBindings.findChildViewById(rootView, R.id.bluetopLayout);
      if (bluetopLayout == null) {
        break missingId;
      }

      id = R.id.card_view_custom_fields;
      MaterialCardView cardViewCustomFields = ViewBindings.findChildViewById(rootView, R.id.card_view_custom_fields);
      if (cardViewCustomFields == null) {
        break missingId;
      }

      id = R.id.custom_field_add_tv;
      MaterialTextView customFieldAddTv = ViewBindings.findChildViewById(rootView, R.id.custom_field_add_tv);
      if (customFieldAddTv == null) {
        break missingId;
      }

      id = R.id.customFieldLayout;
      ConstraintLayout customFieldLayout = ViewBindings.findChildViewById(rootView, R.id.customFieldLayout);
      if (customFieldLayout == null) {
        break missingId;
      }

      id = R.id.customFieldsRv;
      // The generic lookup casts to RecyclerView, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView customFieldsRv = ViewBindings.findChildViewById(rootView, R.id.customFieldsRv);
      if (customFieldsRv == null) {
        break missingId;
      }

      id = R.id.discount_et;
      TextInputLayout discountEt = ViewBindings.findChildViewById(rootView, R.id.discount_et);
      if (discountEt == null) {
        break missingId;
      }

      id = R.id.label_total;
      MaterialTextView labelTotal = ViewBindings.findChildViewById(rootView, R.id.label_total);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      MaterialCardView layoutMiddle = ViewBindings.findChildViewById(rootView, R.id.layout_middle);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.offerPriceEt;
      // As with discountEt, a bare EditText carrying this id would fail the cast to
      // TextInputLayout instead of being reported as missing.
      TextInputLayout offerPriceEt = ViewBindings.findChildViewById(rootView, R.id.offerPriceEt);
      if (offerPriceEt == null) {
        break missingId;
      }

      id = R.id.product_name;
      MaterialTextView productName = ViewBindings.findChildViewById(rootView, R.id.product_name);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantity_et;
      TextInputLayout quantityEt = ViewBindings.findChildViewById(rootView, R.id.quantity_et);
      if (quantityEt == null) {
        break missingId;
      }

      id = R.id.sku;
      // The id and field share the name sku, since a single lowercase word needs no case
      // conversion.
      MaterialTextView sku = ViewBindings.findChildViewById(rootView, R.id.sku);
      if (sku == null) {
        break missingId;
      }

      id = R.id.skuInternalIdLayout;
      ConstraintLayout skuInternalIdLayout = ViewBindings.findChildViewById(rootView, R.id.skuInternalIdLayout);
      if (skuInternalIdLayout == null) {
        break missingId;
      }

      id = R.id.sub_total_tv2;
      MaterialTextView subTotalTv2 = ViewBindings.findChildViewById(rootView, R.id.sub_total_tv2);
      if (subTotalTv2 == null) {
        break missingId;
      }

      id = R.id.tax_label;
      MaterialTextView taxLabel = ViewBindings.findChildViewById(rootView, R.id.tax_label);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_max_discount;
      MaterialTextView tvMaxDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_max_discount);
      if (tvMaxDiscount == null) {
        break missingId;
      }

      id = R.id.tv_offer_price;
      MaterialTextView tvOfferPrice = ViewBindings.findChildViewById(rootView, R.id.tv_offer_price);
      if (tvOfferPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, R.id.tv_quantity);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sku_gst;
      MaterialTextView tvSkuGst = ViewBindings.findChildViewById(rootView, R.id.tv_sku_gst);
      if (tvSkuGst == null) {
        break missingId;
      }

      id = R.id.tv_sku_price;
      MaterialTextView tvSkuPrice = ViewBindings.findChildViewById(rootView, R.id.tv_sku_price);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      MaterialTextView tvSubTotal = ViewBindings.findChildViewById(rootView, R.id.tv_sub_total);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      MaterialTextView tvTax = ViewBindings.findChildViewById(rootView, R.id.tv_tax);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      MaterialTextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_total_discount);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_discount_tv2;
      // Last of the 29 lookups; reaching the return below means every field is non-null.
      MaterialTextView tvTotalDiscountTv2 = ViewBindings.findChildViewById(rootView, R.id.tv_total_discount_tv2);
      if (tvTotalDiscountTv2 == null) {
        break missingId;
      }

      return new NewSkuDetailsBinding((ConstraintLayout) rootView, addButton, amountLayout,
          bluetopLayout, cardViewCustomFields, customFieldAddTv, customFieldLayout, customFieldsRv,
          discountEt, labelTotal, layoutMiddle, offerPriceEt, productName, quantityEt, sku,
          skuInternalIdLayout, subTotalTv2, taxLabel, topLayout, tvDiscount, tvMaxDiscount,
          tvOfferPrice, tvQuantity, tvSkuGst, tvSkuPrice, tvSubTotal, tvTax, tvTotal,
          tvTotalDiscount, tvTotalDiscountTv2);
    }
    // getResourceName gives the package:type/entry form, so an absent tv_tax yields a message
    // ending in id/tv_tax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
