/*
 * Looks up every view of the order line layout once, right after inflate, and fails at once if any
 * is missing; the screen then reads and fills the public views and places getRoot() in its window.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Views of the order line screen (sku_details.xml): the product, its price, quantity and discount,
 * the amounts, and the save and close buttons.
 */
public final class SkuDetailsBinding {
  private final ScrollView rootView;
  public final TextView btClose;
  public final Button btSave;
  public final EditText etDiscount;
  public final EditText etPrice;
  public final EditText etQuantity;
  public final LinearLayout layoutSelectSku;
  public final TextView tvAmount;
  public final TextView tvDiscountAmount;
  public final TextView tvInternalSku;
  public final TextView tvListPrice;
  public final TextView tvMaxDiscount;
  public final TextView tvProductDescription;
  public final TextView tvTaxAmount;
  public final TextView tvTaxLabel;
  public final TextView tvTaxPercent;
  public final TextView tvTotal;

  private SkuDetailsBinding(ScrollView rootView) {
    this.rootView = rootView;
    // Each lookup goes through find, so a layout without one of these ids throws here instead of
    // leaving a null field.
    btClose = find(rootView, R.id.bt_close);
    btSave = find(rootView, R.id.bt_save);
    etDiscount = find(rootView, R.id.et_discount);
    etPrice = find(rootView, R.id.et_price);
    etQuantity = find(rootView, R.id.et_quantity);
    layoutSelectSku = find(rootView, R.id.layout_select_sku);
    tvAmount = find(rootView, R.id.tv_amount);
    tvDiscountAmount = find(rootView, R.id.tv_discount_amount);
    tvInternalSku = find(rootView, R.id.tv_internal_sku);
    tvListPrice = find(rootView, R.id.tv_list_price);
    tvMaxDiscount = find(rootView, R.id.tv_max_discount);
    tvProductDescription = find(rootView, R.id.tv_product_description);
    tvTaxAmount = find(rootView, R.id.tv_tax_amount);
    tvTaxLabel = find(rootView, R.id.tv_tax_label);
    tvTaxPercent = find(rootView, R.id.tv_tax_percent);
    tvTotal = find(rootView, R.id.tv_total);
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static SkuDetailsBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent; the caller adds the root to its container itself.
    return new SkuDetailsBinding((ScrollView) inflater.inflate(R.layout.sku_details, null, false));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Searches the root's descendants for the id; the generic return type lets each field take its
    // own view type, and a view of the wrong type fails with ClassCastException at the assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message names the missing id by its resource name, looked up from the root's
      // resources.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
