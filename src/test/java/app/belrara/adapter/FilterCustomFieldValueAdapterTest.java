/*
 * Checks under Robolectric that ticking an option row's checkbox in FilterCustomFieldValueAdapter
 * marks the option selected and reports it through onFilterValuesChanged. It also checks that
 * unticking clears the mark and reports it through onCustomFieldOptionSelected. The listener below
 * only records its calls, so the assertions read what the adapter sent.
 */
package app.belrara.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import filters.FilterValue;
import listeners.FilterChangeListener;

@RunWith(RobolectricTestRunner.class)
public class FilterCustomFieldValueAdapterTest {

    @Test
    public void tickingAnOptionAddsItUnderTheFieldNameAndUntickingTakesItOut() {
        // A set-up activity gives a real themed context, so the row layout can be inflated.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> added = new ArrayList<>();
        List<FilterValue> removed = new ArrayList<>();
        FilterChangeListener listener = new FilterChangeListener() {
            @Override
            public void onFieldTypeSelected(CustomFieldViewType customFieldViewType) {
            }

            @Override
            public void onFilterValuesChanged(String fieldID, String type, List<FilterValue> values) {
                // Each add is recorded as fieldID/second argument/value count; the assertion
                // expects the field name Segment as that second argument.
                added.add(fieldID + "/" + type + "/" + values.size());
            }

            @Override
            public void onCustomFieldOptionSelected(FilterValue fieldID) {
                removed.add(fieldID);
            }
        };
        CustomFieldViewType type = new CustomFieldViewType();
        type.fieldID = "f7";
        type.fieldName = "Segment";
        HashMap<String, CustomFieldViewType> types = new HashMap<>();
        // The map is keyed by field ID, the same f7 that the filter value carries.
        types.put("f7", type);
        CustomFieldOption option = new CustomFieldOption();
        option.optionID = 3;
        option.optionValue = "Retail";
        // A dropDown value for f7 carrying the option; the assertions check that option's selected
        // flag directly.
        FilterValue value = new FilterValue("f7", null, null, option, "dropDown");

        FilterCustomFieldValueAdapter adapter = new FilterCustomFieldValueAdapter(listener);
        adapter.setFieldTypes(types);
        adapter.submitValues(Collections.singletonList(value));
        // The row is created against a throwaway FrameLayout parent with view type 0, then bound
        // at position 0, the only value.
        FilterCustomFieldValueAdapter.ValueViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        android.widget.CheckBox box = holder.itemView.findViewById(R.id.checkbox);

        box.setChecked(true);
        assertTrue(option.isSelected());
        assertEquals(Collections.singletonList("f7/Segment/1"), added);

        box.setChecked(false);
        assertFalse(option.isSelected());
        assertEquals(1, removed.size());
        // The removal callback gets the very FilterValue that was submitted, not a copy.
        assertSame(value, removed.get(0));
    }
}
