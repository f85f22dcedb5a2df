/*
 * Adapts the inherited selected-values list adapter to the SKU picker: the constructor passes the
 * picker's listener up to it, and setItems hands a row's custom field holders to the inherited
 * submitList.
 */
package adapters;

import java.util.List;

import expense.SelectedValuesAdapter;
import fenbevia.co.in.sensephone.model.CustomFieldAdapterHolder;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2;

/**
 * The custom field answers shown in a SKU row of the SKU picker; a tap expands or collapses the row.
 */
public class SkuCustomFieldAdapter extends SelectedValuesAdapter {
    public SkuCustomFieldAdapter(SelectSKUActivityV2.OnSkuSelectedListener listener) {
        super(listener);
    }

    public void setItems(List<CustomFieldAdapterHolder> items) {
        submitList(items);
    }
}
