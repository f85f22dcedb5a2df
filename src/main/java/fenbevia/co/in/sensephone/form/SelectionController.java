/*
 * Puts the prompt before the items in a spinner and maps positions to model values and back.
 * Position 0 means no value, and position n means item n-1 or its index.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down of items under a prompt (the first entry, meaning nothing chosen); the chosen item
 * (or its index, when the items are not the values) goes into the model.
 */
public class SelectionController extends LabeledFieldController {
    private final String prompt;
    private final List<String> items;
    private final boolean useItemsAsValues;
    private Spinner spinner;

    public SelectionController(Context context, String name, String labelText, boolean required, String prompt,
                               List<String> items, boolean useItemsAsValues) {
        super(context, name, labelText, required);
        this.prompt = prompt;
        this.items = items;
        this.useItemsAsValues = useItemsAsValues;
    }

    @Override
    protected View createFieldView() {
        spinner = new Spinner(getContext(), Spinner.MODE_DROPDOWN);
        List<String> entries = new ArrayList<>();
        entries.add(prompt);
        entries.addAll(items);
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, entries));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: with items A and B, position 2 gives "B", or 1 when indexes are the
                // values; position 0 gives null.
                Object value = position == 0 ? null : useItemsAsValues ? items.get(position - 1) : Integer.valueOf(position - 1);
                Object current = getModel().getValue(getName());
                // Only a changed value is written, so the selection that refresh makes does not
                // write the same value back.
                if (value == null ? current != null : !value.equals(current)) {
                    getModel().setValue(getName(), value);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    @Override
    public void refresh() {
        // The model can call refresh before the spinner exists.
        if (spinner == null) {
            return;
        }
        Object value = getModel().getValue(getName());
        // Maps the value back to an item index. A value that is not found (indexOf gives -1), a
        // non-Integer, or an index past the end falls back to the prompt. Example: value 1 selects
        // position 2.
        int index = useItemsAsValues ? items.indexOf(value) : value instanceof Integer ? (Integer) value : -1;
        spinner.setSelection(index < 0 || index >= items.size() ? 0 : index + 1);
    }
}
