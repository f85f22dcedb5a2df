/*
 * Shows one order line for a SKU, lets the user edit its quantity, offer price and discount, and
 * returns the edited OrderItem as the activity result. onCreate receives or builds the item, binds
 * it, attaches text watchers and finally sets which sections are visible. The offer-price and
 * discount watchers rewrite each other's field, and both end in recalculateTotal, which derives
 * the subtotal, the discount amount and the tax. Custom fields arrive asynchronously, are sorted
 * by the sequence kept in preferences and are listed read-only. Saving is allowed only while
 * validateDiscount has marked the discount valid.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewSkuDetailsBinding;

import app.sync.CustomFieldsViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.CustomFieldAdapterHolder;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.SKU;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import expense.SelectedValuesAdapter;

import app.util.SensephonePreferences;
import app.util.AppUtils;

public class SKUDetailsActivityV2 extends AppCompatActivity {

    SensephonePreferences preferences;

    /**
     * Filled by the app component's inject call in onCreate, which runs before getCustomFields is
     * called on this field.
     */
    @Inject
    CustomFieldsViewModel skuService;

    /**
     * Maps a custom field's ID to its display sequence. onCreate builds it once from the stored
     * field types, and compareBySequence reads it.
     */
    HashMap<String, Integer> fieldSequences;

    NewSkuDetailsBinding binding;

    /**
     * The line being edited; the watchers and onSaveClicked write their results into it, and it is
     * returned under the OrderItem extra.
     */
    OrderItem orderItem;

    /**
     * When set, no edit listeners or save button are attached, so the bound values stay as shown.
     */
    boolean readOnly;
    /**
     * True only when the SKU's showGstRate flag is 1; it selects updateTax over a plain total.
     */
    boolean showGst;
    /**
     * Discount fields are live only when this SKU flag and the stored discountEnabled preference
     * are both true.
     */
    boolean showDiscount;
    boolean discountEnabled;
    /**
     * Last offer price parsed by recalculateTotal; onSaveClicked copies it into orderItem.price.
     */
    double unitPrice;
    /**
     * Set only by updateDiscountAmount, so it stays 0 unless the discount fields are active.
     */
    double discountAmount;
    String currency;

    /**
     * Field definitions read from preferences; when this is null or empty, the custom-field card
     * is hidden.
     */
    List<CustomFieldViewType> customFieldTypes;

    // Keeps the discount percentage in step with the edited unit price.
    private class DiscountAmtWatcher implements TextWatcher {

        double previousValue;

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            try {
                String amtString = text.toString().equals("") ? "0" : text.toString();
                previousValue = Double.parseDouble(amtString);
            } catch (NumberFormatException exception) {
                AppUtils.showMessageDialog(SKUDetailsActivityV2.this, exception.getMessage(), false);
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            try {
                // An empty field counts as 0, so clearing the box does not raise a parse error.
                String amtString = text.toString().equals("") ? "0" : text.toString();
                double value = Double.parseDouble(amtString);
                if (discountEnabled && showDiscount) {
                    // Percent off the list price: a list price of 200 and a typed price of 180
                    // give 100 - 90 = 10.00.
                    double percent = 100.0 - ((value / orderItem.sku.listPrice) * 100.0);
                    // The discount field's own watcher is detached while its text is set;
                    // otherwise it would rewrite the offer price and re-enter this watcher.
                    binding.discountEt.getEditText().removeTextChangedListener(amountWatcher);
                    binding.discountEt.getEditText().setText(String.format(Locale.ENGLISH, "%.2f", percent));
                    binding.discountEt.getEditText().addTextChangedListener(amountWatcher);
                    // Stored rounded half-up to two decimals, matching the text shown.
                    orderItem.discount = new BigDecimal(percent).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    validateDiscount(percent);
                }
                // Runs even when the discount fields are off, so the subtotal and tax still follow
                // the price.
                recalculateTotal();
            } catch (NumberFormatException exception) {
                AppUtils.showMessageDialog(SKUDetailsActivityV2.this, exception.getMessage(), false);
            }

        }
    }

    /**
     * Attached to the offer-price field in onCreate, not to the discount field.
     */
    private final TextWatcher discountWatcher = new DiscountAmtWatcher();


    // Keeps the unit price in step with the edited discount percentage.
    private class DiscountWatcher implements TextWatcher {

        double previousValue;


        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            try {
                String percentage = text.toString().equals("") ? "0" : text.toString();
                previousValue = Double.parseDouble(percentage);
            } catch (NumberFormatException exception) {
                AppUtils.showMessageDialog(SKUDetailsActivityV2.this, exception.getMessage(), false);
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            try {
                String percentage = text.toString().equals("") ? "0" : text.toString();
                double value = Double.parseDouble(percentage);
                double unitPrice = orderItem.sku.listPrice;
                // Unit price = list price less the percent: list 200 at 10 gives 200 - 20
                // = 180.00. The base is the list price, as in the reverse watcher.
                double amount = unitPrice - (unitPrice / 100.0 * value);
                // Detached during setText so the price watcher does not recompute the percent from
                // the rounded price and loop back here.
                binding.offerPriceEt.getEditText().removeTextChangedListener(discountWatcher);
                binding.offerPriceEt.getEditText().setText(String.format(Locale.ENGLISH, "%.2f", amount));
                binding.offerPriceEt.getEditText().addTextChangedListener(discountWatcher);
                orderItem.discount = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
                validateDiscount(value);
                recalculateTotal();
            } catch (NumberFormatException exception) {
                AppUtils.showMessageDialog(SKUDetailsActivityV2.this, exception.getMessage(), false);
            }
        }

    }

    /**
     * Attached to the discount field only by updateVisibility, and only when the discount fields
     * are active.
     */
    private final TextWatcher amountWatcher = new DiscountWatcher();


    /**
     * Gates onSaveClicked; it starts true, so an untouched line can be saved.
     */
    boolean discountValid = true;

    /**
     * Flips the custom-field list between shown and hidden and swaps the arrow drawable to match.
     */
    private void toggleSection() {
        RecyclerView layout = binding.customFieldsRv;
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            AppUtils.applyDrawables(binding.customFieldAddTv, 0, 0, R.drawable.ic_down_arrow, 0);
        } else {
            layout.setVisibility(View.VISIBLE);
            AppUtils.applyDrawables(binding.customFieldAddTv, 0, 0, R.drawable.ic_up_arrow, 0);
        }
    }

    /**
     * The SKU's discountV2 caps the percent when it is non-null and not negative, and 100 caps it
     * in every case. With discountV2 at 15, 20 fails; with discountV2 at 150, 120 still fails the
     * second check. Negative percentages pass.
     */
    private void validateDiscount(double percent) {
        Double maxDiscount = orderItem.sku.discountV2;
        if (maxDiscount != null && maxDiscount >= 0 && percent > orderItem.sku.discountV2) {
            discountValid = false;
            binding.discountEt.getEditText().setError("Discount limit is exceeded");
        } else if (percent > 100) {
            discountValid = false;
            binding.discountEt.getEditText().setError("Discount limit is exceeded");
        } else {
            discountValid = true;
            binding.discountEt.getEditText().setError(null);
        }
    }

    /**
     * Shows the SKU's cap as helper text. It then takes the discount from the list price and the
     * current quantity, not the edited price: list price 200, quantity 3 and 10 percent give 600 /
     * 100 * 10 = 60.00. Unparseable percent text throws NumberFormatException to the caller.
     */
    private void updateDiscountAmount() {
        Double maxDiscount = orderItem.sku.discountV2;
        if (maxDiscount != null && maxDiscount >= 0) {
            binding.discountEt.setHelperText("(Max Discount " + orderItem.sku.discountV2 + "%)");
            binding.discountEt.setHelperTextEnabled(true);
        } else {
            binding.discountEt.setHelperTextEnabled(false);
        }

        String discountString = binding.discountEt.getEditText().getText().toString().trim();
        double discountPercent = Double.parseDouble(discountString.equals("") ? "0" : discountString);

        discountAmount = (orderItem.sku.listPrice * orderItem.quantity) / 100 * discountPercent;

        binding.tvTotalDiscount.setText(currency + String.format(Locale.ENGLISH, "%.2f", discountAmount));
    }

    /**
     * Tax is charged on the pre-tax amount and rounded half-up to two decimals: 540 at 18 percent
     * gives 97.20 and a shown total of 637.20. Tax rows show only when the SKU's rate is above 0.
     */
    private void updateTax(double amount) {
        double tax = orderItem.sku.gst;
        if (tax > 0) {
            binding.tvTax.setVisibility(View.VISIBLE);
            binding.taxLabel.setVisibility(View.VISIBLE);
            binding.tvSkuGst.setVisibility(View.VISIBLE);
        } else {
            binding.tvTax.setVisibility(View.GONE);
            binding.taxLabel.setVisibility(View.GONE);
            binding.tvSkuGst.setVisibility(View.GONE);
        }
        double taxAmount = new BigDecimal((amount / 100) * tax).setScale(2, RoundingMode.HALF_UP).doubleValue();
        binding.tvTax.setText(currency + String.format(Locale.ENGLISH, "%.2f", taxAmount));
        binding.taxLabel.setText("Tax (" + tax + "%)");
        orderItem.totalTaxAmount = taxAmount;
        binding.tvTotal.setText(currency + String.format(Locale.ENGLISH, "%.2f", amount + taxAmount));
    }

    /**
     * Checkbox fields join the value of every selected option with commas, in option order; a
     * dropdown returns the first selected option found. Any other data type, or no match, yields
     * null.
     */
    private String findOptionValue(List<Integer> selectedIds, String dataType, CustomFieldViewType type) {
        List<String> selectedValues = new ArrayList<>();
        for (CustomFieldOption option : type.options) {
            if (selectedIds.contains(option.optionID)) {
                switch (dataType) {
                    case "checkbox":
                        selectedValues.add(option.optionValue);
                        break;
                    case "dropDown":
                        return option.optionValue;
                }
            }
        }
        return selectedValues.size() > 0 ? TextUtils.join(", ", selectedValues) : null;
    }

    private void hideDiscountFields() {
        binding.tvDiscount.setVisibility(View.GONE);
        binding.discountEt.setVisibility(View.GONE);
        binding.tvTotalDiscountTv2.setVisibility(View.GONE);
        binding.tvTotalDiscount.setVisibility(View.GONE);
    }

    /**
     * Fields with no stored sequence get Integer.MAX_VALUE and sort last. Equal sequences keep
     * their input order because Collections.sort is stable.
     */
    private int compareBySequence(CustomFieldsInput customField, CustomFieldsInput customField1) {
        Integer fieldSequence = fieldSequences.get(customField.fieldID);
        Integer fieldSequence1 = fieldSequences.get(customField1.fieldID);
        if (fieldSequence == null) {
            fieldSequence = Integer.MAX_VALUE;
        }
        if (fieldSequence1 == null) {
            fieldSequence1 = Integer.MAX_VALUE;
        }
        return Integer.compare(fieldSequence, fieldSequence1);
    }

    /**
     * The loaded list is saved on the SKU even when it is empty. A copy is sorted, so the SKU's
     * own list keeps its order. The card shows only when both the fields and the field types are
     * non-empty.
     */
    private void onCustomFieldsLoaded(List customFields) {
        orderItem.sku.customFields = customFields;
        if (customFields != null && customFields.size() > 0 && customFieldTypes != null && customFieldTypes.size() > 0) {
            List<CustomFieldsInput> customFieldsInput = new ArrayList<>(orderItem.sku.customFields);
            Collections.sort(customFieldsInput, (customField, customField1) -> {
                return compareBySequence(customField, customField1);
            });
            showCustomFields(customFieldsInput, binding.customFieldsRv, customFieldTypes);
            binding.cardViewCustomFields.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewCustomFields.setVisibility(View.GONE);
        }
    }

    /**
     * Only a valid discount produces a result; the extras carry the item and the caller's pos, or
     * -1 if none was passed. Otherwise the message names the SKU cap when one applies, and 100%
     * when none does.
     */
    private void onSaveClicked(View view) {

        if (discountValid) {
            Intent intent = new Intent();
            orderItem.price = unitPrice;
            orderItem.listPrice = orderItem.sku.listPrice;
            orderItem.discountPercentage = orderItem.discount;
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // The discount amount is truncated, not rounded, to two decimals: 12.349 becomes
            // 12.34.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            orderItem.discountAmount = Double.parseDouble(decimalFormat.format(discountAmount));

            intent.putExtra("OrderItem", orderItem);
            intent.putExtra("pos", getIntent().getIntExtra("pos", -1));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            String discountString = binding.discountEt.getEditText().getText().toString().trim();
            double discountPercent = Double.parseDouble(discountString.equals("") ? "0" : discountString);
            Double discountLimit = orderItem.sku.discountV2;
            if (discountLimit != null && discountLimit >= 0 && discountPercent > orderItem.sku.discountV2) {
                AppUtils.showMessageDialog(this, "Max discount is " + String.format(Locale.ENGLISH, "%.2f", orderItem.sku.discountV2) + "%", false);
            } else {
                AppUtils.showMessageDialog(this, "Max discount is 100%", false);
            }
        }
    }

    private void onExpandClicked(View view) {
        toggleSection();
    }

    /**
     * Each input is paired with the first view type that shares its field ID; inputs with no
     * matching type are dropped. A typed value wins over selected options, and with neither the
     * answer stays unset.
     */
    private void showCustomFields(List<CustomFieldsInput> customFieldsInput, RecyclerView customFieldsView, List<CustomFieldViewType> customFieldViewTypes) {
        SelectedValuesAdapter valuesAdapter = new SelectedValuesAdapter(null);
        List<CustomFieldAdapterHolder> holders = new ArrayList<>();
        for (CustomFieldsInput input : customFieldsInput) {
            for (CustomFieldViewType type : customFieldViewTypes) {
                if (type.fieldID.equals(input.fieldID)) {
                    CustomFieldAdapterHolder holder = new CustomFieldAdapterHolder();
                    holder.question = type.fieldName;
                    if (input.fieldValue != null && !input.fieldValue.equals("")) {
                        holder.answer = input.fieldValue;
                    } else if (input.selectedOptions != null && input.selectedOptions.size() > 0) {
                        List<Integer> selectedIds = new ArrayList<>();
                        for (CustomFieldsSelectedOptions selected : input.selectedOptions) {
                            selectedIds.add(selected.selectedOption);
                        }
                        holder.answer = findOptionValue(selectedIds, type.dataType, type);
                    }
                    holders.add(holder);
                    break;
                }
            }
        }
        customFieldsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        customFieldsView.setAdapter(valuesAdapter);
        valuesAdapter.submitList(holders);
    }

    /**
     * Runs before onCreate attaches any watcher, so setting these texts triggers no cross-updates.
     * Price and quantity use the pattern #.000 with rounding down before trimming, so 2.3456
     * becomes 2.345.
     */
    private void bindItem(OrderItem orderItem) {
        binding.productName.setText(orderItem.productDescription);
        binding.sku.setText(orderItem.sku.internalSku);
        binding.tvSkuPrice.setText(currency + orderItem.sku.listPrice);
        DecimalFormat decimalFormat = new DecimalFormat("#.000");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        binding.offerPriceEt.getEditText().setText(AppUtils.trimTrailingZeros(decimalFormat.format(orderItem.price)));
        binding.quantityEt.getEditText().setText(AppUtils.trimTrailingZeros(decimalFormat.format(orderItem.quantity)));
        binding.tvSkuGst.setText(" (" + String.valueOf(orderItem.sku.gst).trim() + "% Tax)");
        binding.discountEt.getEditText().setText(String.format(Locale.ENGLISH, "%.2f", orderItem.discount));
        // Fills the subtotal, discount and tax from the texts just set.
        recalculateTotal();
        binding.customFieldAddTv.setOnClickListener(this::onExpandClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewSkuDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        currency = AppUtils.getCurrencyPrefix(this);
        ((ApplicationClass) this.getApplication()).getAppComponent().inject(this);
        // An existing line arrives as the parcelable SelectedItem extra. Without it, a new line is
        // built from the serializable sku extra, which must then be present.
        orderItem = getIntent().getParcelableExtra("SelectedItem");
        readOnly = getIntent().getBooleanExtra("ReadOnly", false);

        preferences = ((ApplicationClass) this.getApplicationContext()).getPreferences();
        customFieldTypes = AppUtils.getCustomFieldViewTypes(preferences, "csf");

        fieldSequences = new HashMap<>();
        if (customFieldTypes != null) {
            for (CustomFieldViewType type : customFieldTypes) {
                fieldSequences.put(type.fieldID, type.sequence);
            }
        }

        if (orderItem != null) {
            // A missing SKU is replaced by an empty one, so later reads of sku fields do not hit
            // null.
            if (orderItem.sku == null) {
                orderItem.sku = new SKU();
            }
            binding.addButton.setText(R.string.update);
        } else {
            SKU sku = (SKU) getIntent().getSerializableExtra("sku");
            orderItem = new OrderItem();
            orderItem.sku = sku;
            // New lines start with quantity 1, the list price as offer price and no discount.
            orderItem.quantity = 1;
            orderItem.productDescription = sku.productName;
            orderItem.price = sku.listPrice;
            orderItem.discount = 0;
            binding.addButton.setText(R.string.add);
        }
        // A flag value of 1 means on; any other value hides the section.
        showDiscount = orderItem.sku.showDiscAmt == 1;
        showGst = orderItem.sku.showGstRate == 1;
        discountEnabled = preferences.getBoolean("idratl", false);

        // The custom fields load asynchronously; onCustomFieldsLoaded fills the card when the call
        // succeeds.
        skuService.getCustomFields(orderItem.sku.skuID).addOnSuccessListener(this::onCustomFieldsLoaded);

        bindItem(orderItem);

        if (!readOnly) {
            // Quantity text that fails to parse, including empty text, sets the quantity to 0, so
            // the totals drop to 0 until a number is typed.
            binding.quantityEt.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        orderItem.quantity = Double.parseDouble(binding.quantityEt.getEditText().getText().toString());
                    } catch (NumberFormatException e) {
                        orderItem.quantity = 0;
                    }
                    try {
                        recalculateTotal();
                    } catch (NumberFormatException exception) {
                        AppUtils.showMessageDialog(SKUDetailsActivityV2.this, exception.getMessage(), false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The offer-price watcher is added after bindItem, so the initial price text does not
            // rewrite the discount.
            binding.offerPriceEt.getEditText().addTextChangedListener(discountWatcher);
            binding.addButton.setOnClickListener(this::onSaveClicked);
        } else {
            // Read-only mode hides the save button and stops the three inputs from taking focus or
            // clicks.
            binding.addButton.setVisibility(View.GONE);
            binding.quantityEt.getEditText().setClickable(false);
            binding.quantityEt.getEditText().setCursorVisible(false);
            binding.quantityEt.getEditText().setFocusable(false);
            binding.offerPriceEt.getEditText().setClickable(false);
            binding.offerPriceEt.getEditText().setCursorVisible(false);
            binding.offerPriceEt.getEditText().setFocusable(false);
            binding.discountEt.getEditText().setClickable(false);
            binding.discountEt.getEditText().setCursorVisible(false);
            binding.discountEt.getEditText().setFocusable(false);
        }
        // Runs last, so the discount watcher is attached only after the discount text is already
        // bound.
        updateVisibility();
    }

    /**
     * Subtotal is offer price times quantity, for example 180 x 3 = 540.00. The discount is
     * already inside the offer price, so discountAmount is only displayed, never subtracted.
     * orderItem.amount holds this pre-tax total. An empty price counts as 0; other bad text throws
     * NumberFormatException.
     */
    public void recalculateTotal() {
        String unitPriceText = binding.offerPriceEt.getEditText().getText().toString().trim();

        double unitPrice = unitPriceText.equals("") ? 0 : Double.parseDouble(unitPriceText);

        this.unitPrice = unitPrice;

        double total = unitPrice * orderItem.quantity;
        binding.tvSubTotal.setText(currency + String.format(Locale.ENGLISH, "%.2f", total));
        if (discountEnabled && showDiscount) {
            updateDiscountAmount();
        }
        orderItem.amount = total;
        if (showGst) {
            updateTax(total);
        } else {
            binding.tvTotal.setText(currency + String.format(Locale.ENGLISH, "%.2f", total));
        }
    }

    private void showDiscountFields() {
        binding.tvDiscount.setVisibility(View.VISIBLE);
        binding.discountEt.setVisibility(View.VISIBLE);
        binding.tvTotalDiscountTv2.setVisibility(View.VISIBLE);
        binding.tvTotalDiscount.setVisibility(View.VISIBLE);
    }

    /**
     * Tax rows need both the SKU flag and a rate above 0; the subtotal rows show whenever tax or
     * discount rows do.
     */
    private void updateVisibility() {
        if (!(showGst && orderItem.sku.gst > 0)) {
            binding.taxLabel.setVisibility(View.GONE);
            binding.tvTax.setVisibility(View.GONE);
        } else {
            binding.taxLabel.setVisibility(View.VISIBLE);
            binding.tvTax.setVisibility(View.VISIBLE);
        }
        if (discountEnabled && showDiscount) {
            showDiscountFields();
            // The only place where the discount field is enabled and given its watcher.
            binding.discountEt.getEditText().setEnabled(true);
            binding.discountEt.getEditText().addTextChangedListener(amountWatcher);
        } else {
            hideDiscountFields();
            binding.discountEt.getEditText().setEnabled(false);
        }
        if ((showGst && orderItem.sku.gst > 0) || (showDiscount && discountEnabled)) {
            binding.tvSubTotal.setVisibility(View.VISIBLE);
            binding.subTotalTv2.setVisibility(View.VISIBLE);
        } else {
            binding.tvSubTotal.setVisibility(View.GONE);
            binding.subTotalTv2.setVisibility(View.GONE);
        }
    }
}
