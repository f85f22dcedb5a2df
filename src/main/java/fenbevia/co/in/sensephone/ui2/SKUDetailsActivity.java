/*
 * Edits one order line, covering SKU, quantity, unit price and discount percent, and shows the
 * amount, tax, discount and total. The line is returned to the caller with result code 390.
 * Without a "SelectedItem" extra, the SKU picker opens first, and a picked SKU starts a fresh
 * item. The price and discount fields drive each other through two watchers, both derived from the
 * list price. recalculateTotals reads the fields back and stores enteredPrice, amount and
 * totalTaxAmount, which save then uses. The "ReadOnly" extra locks the fields and hides save.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.databinding.SkuDetailsBinding;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.SKU;

import java.util.Locale;

public class SKUDetailsActivity extends AppCompatActivity {

    SkuDetailsBinding binding;
    OrderItem orderItem;
    boolean readOnly;
    /**
     * The last price parsed by recalculateTotals; onSaveClicked copies it into orderItem.price.
     */
    double enteredPrice;
    String currency;
    private final TextWatcher priceWatcher = new SkuPriceWatcher();
    private final TextWatcher discountWatcher = new SkuDiscountWatcher();
    /**
     * Set by validateDiscount and checked by save before the item is returned.
     */
    boolean discountValid = true;

    private class SkuPriceWatcher implements TextWatcher {
        double previousValue;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousValue = parseOrZero(s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double enteredPrice = parseOrZero(s.toString());
            double amount = orderItem.sku.listPrice;
            // The discount is the share below list price. For example, list 200 and price 150 give
            // 100 - 75 = 25%.
            double newDiscount = 100 - ((enteredPrice / amount) * 100);
            // Detaching discountWatcher keeps this setText from firing it, since it would rewrite
            // the price and bounce back here again.
            binding.etDiscount.removeTextChangedListener(discountWatcher);
            binding.etDiscount.setText(String.format(Locale.US, "%.2f", newDiscount));
            binding.etDiscount.addTextChangedListener(discountWatcher);
            orderItem.discount = newDiscount;
            validateDiscount(newDiscount);
            recalculateTotals();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class SkuDiscountWatcher implements TextWatcher {
        double previousValue;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousValue = parseOrZero(s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double newDiscount = parseOrZero(s.toString());
            // Based on the list price: list 200 and discount 10% give 200 -
            // 20 = 180.
            double amount = orderItem.sku.listPrice;
            // Uses the same detach, set and reattach steps as the price watcher, here keeping
            // priceWatcher quiet.
            binding.etPrice.removeTextChangedListener(priceWatcher);
            binding.etPrice.setText(String.format(Locale.US, "%.2f", (amount - ((amount / 100) * newDiscount))));
            binding.etPrice.addTextChangedListener(priceWatcher);
            orderItem.discount = newDiscount;
            validateDiscount(newDiscount);
            recalculateTotals();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Empty or partial input such as "" or "-" gives 0 instead of throwing while the user types.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * When the SKU sets a positive maximum, that limit applies; otherwise the limit is 100. For
     * example, a maximum of 15 with 20 entered fails the first check, while a maximum of 0 with
     * 120 entered fails the second.
     */
    private void validateDiscount(double enteredDiscount) {
        double maxDiscount = orderItem.sku.discount;
        if (maxDiscount > 0 && enteredDiscount > maxDiscount) {
            discountValid = false;
            binding.etDiscount.setError("Discount limit is exceeded");
        } else if (enteredDiscount > 100) {
            discountValid = false;
            binding.etDiscount.setError("Discount limit is exceeded");
        } else {
            discountValid = true;
        }
    }

    private void onSelectSkuClicked(View v) {
        openSkuPicker();
    }

    /**
     * The "pos" extra from the incoming intent, or -1 if absent, is sent back so the caller knows
     * which line was edited.
     */
    private void onSaveClicked(View view) {
        if (discountValid) {
            Intent data = new Intent();
            orderItem.price = enteredPrice;
            data.putExtra("OrderItem", orderItem);
            data.putExtra("pos", getIntent().getIntExtra("pos", -1));
            setResult(390, data);
            finish();
        } else {
            String maxDiscount = String.format("%.2f", orderItem.sku.discount);
            // The field is parsed again to choose which limit message to show, with an empty field
            // counted as 0.
            double enteredDiscount = Double.parseDouble(binding.etDiscount.getText().toString().trim().equals("") ? "0" : binding.etDiscount.getText().toString().trim());
            if (orderItem.sku.discount > 0 && enteredDiscount > orderItem.sku.discount){
                AppUtils.showMessage(this, "Max discount is " + maxDiscount + "%", false);
            }else{
                AppUtils.showMessage(this, "Max discount is 100%", false);
            }
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Once the watchers are attached (after a SKU pick), these setText calls fire them, so price
     * and discount are derived from each other again.
     */
    private void populateFields(OrderItem orderItem) {
        binding.tvProductDescription.setText(orderItem.productDescription);
        binding.tvInternalSku.setText(orderItem.sku.internalSku);
        binding.tvListPrice.setText(currency + orderItem.sku.listPrice);
        binding.etPrice.setText("" + orderItem.price);
        binding.tvTaxPercent.setText(" + ("+String.valueOf(orderItem.sku.gst).trim()+"% Tax)");
        binding.etQuantity.setText("" + orderItem.quantity);
        binding.etDiscount.setText(String.format(Locale.US, "%.2f", orderItem.discount));
        recalculateTotals();
    }

    private void openSkuPicker() {
        startActivityForResult(new Intent(SKUDetailsActivity.this, SelectSKUActivity.class), 360);
    }

    /**
     * Example: price 180 and quantity 2 give amount 360. With 18% tax, the tax is 64.80 and the
     * total is 424.80.
     */
    public void recalculateTotals() {
        String enteredPriceStr = binding.etPrice.getText().toString().trim();
        enteredPrice = parseOrZero(enteredPriceStr);
        double amount = enteredPrice * orderItem.quantity;
        binding.tvAmount.setText(currency + String.format("%.2f", amount));
        double gst = orderItem.sku.gst;
        if (gst > 0) {
            binding.tvTaxAmount.setVisibility(View.VISIBLE);
            binding.tvTaxLabel.setVisibility(View.VISIBLE);
            binding.tvTaxPercent.setVisibility(View.VISIBLE);
        }
        if (orderItem.sku.discount > 0) {
            binding.tvMaxDiscount.setVisibility(View.VISIBLE);
            binding.tvMaxDiscount.setText("(Max Discount "+orderItem.sku.discount+"%)");
        }
        double taxAmount = ((amount / 100) * gst);
        binding.tvTaxAmount.setText(currency + String.format("%.2f", taxAmount));
        binding.tvTaxLabel.setText("Tax (" + gst + "%)");
        String enteredDiscountStr = binding.etDiscount.getText().toString().trim();
        double enteredDiscount = parseOrZero(enteredDiscountStr);
        // The discount amount is based on list price times quantity, not the entered price: list
        // 200, quantity 2 and 10% give 40.00.
        double discountAmount = (((orderItem.sku.listPrice*orderItem.quantity) / 100) * enteredDiscount);
        binding.tvDiscountAmount.setText(currency + String.format("%.2f", discountAmount));
        orderItem.amount = amount;
        orderItem.totalTaxAmount = taxAmount;
        double totalAmount = amount + taxAmount;
        binding.tvTotal.setText(currency + String.format("%.2f", totalAmount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 360 is the request code used by openSkuPicker.
        if (requestCode == 360) {
            if (resultCode == RESULT_OK) {
                SKU sku = (SKU) data.getParcelableExtra("sku");
                // A picked SKU replaces the item completely, resetting quantity to 1, price to the
                // list price and discount to 0.
                orderItem = new OrderItem();
                orderItem.sku = sku;
                orderItem.quantity = 1;
                orderItem.productDescription = sku.productName;
                orderItem.price = sku.listPrice;
                orderItem.discount = 0;
                populateFields(orderItem);
            } else if (orderItem == null) {
                // Backing out of the picker closes this screen too, but only when no item has
                // been chosen yet.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SkuDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        currency = AppUtils.getCurrencyPrefix(this);
        orderItem = (OrderItem) getIntent().getParcelableExtra("SelectedItem");
        readOnly = getIntent().getBooleanExtra("ReadOnly", false);
        // An item passed in means edit mode, so the button reads "update".
        if (orderItem != null) {
            populateFields(orderItem);
            binding.btSave.setText(R.string.update);
        } else {
            openSkuPicker();
            binding.btSave.setText(R.string.add);
        }


        // The watchers are attached only after populateFields, so the initial fill does not fire
        // them.
        if (!readOnly) {
            binding.layoutSelectSku.setOnClickListener(v -> onSelectSkuClicked(v));
            binding.etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Quantity is parsed as a decimal, and anything unparsable counts as 0,
                        // which makes the amount 0.
                        orderItem.quantity = Double.parseDouble(binding.etQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        orderItem.quantity = 0;
                    }
                    recalculateTotals();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            binding.etDiscount.addTextChangedListener(discountWatcher);
            binding.etPrice.addTextChangedListener(priceWatcher);
            binding.btSave.setOnClickListener(v -> onSaveClicked(v));
        } else {
            // In read-only mode the fields cannot take focus, and no watchers or save handler are
            // attached.
            binding.btSave.setVisibility(View.GONE);
            binding.etQuantity.setClickable(false);
            binding.etQuantity.setCursorVisible(false);
            binding.etQuantity.setFocusable(false);
            binding.etPrice.setClickable(false);
            binding.etPrice.setCursorVisible(false);
            binding.etPrice.setFocusable(false);
            binding.etDiscount.setClickable(false);
            binding.etDiscount.setCursorVisible(false);
            binding.etDiscount.setFocusable(false);
        }

        binding.btClose.setOnClickListener(v -> onCloseClicked(v));
    }
}
