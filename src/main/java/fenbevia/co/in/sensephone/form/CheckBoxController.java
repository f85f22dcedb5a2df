/*
 * Creates one check box per item and mirrors the boxes into the model under the field's name. A
 * change in any box rebuilds the checked set through storeChecked, and refresh sets the boxes from
 * the model. Both directions compare before writing, which stops a model update and the box
 * listeners from calling each other without end.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A check box for each item; the set of checked items (or their indexes, when the items are not
 * the values) goes into the model.
 */
public class CheckBoxController extends LabeledFieldController {
    private final List<String> items;
    private final boolean useItemsAsValues;
    /**
     * Filled by createFieldView and index-aligned with items; it stays empty until the view
     * exists.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    public CheckBoxController(Context context, String name, String labelText, boolean required, List<String> items,
                              boolean useItemsAsValues) {
        super(context, name, labelText, required);
        this.items = items;
        this.useItemsAsValues = useItemsAsValues;
    }

    @Override
    protected View createFieldView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(items.get(i));
            box.setOnCheckedChangeListener((button, checked) -> storeChecked());
            boxes.add(box);
            layout.addView(box);
        }
        return layout;
    }

    private void storeChecked() {
        // The set is kept in box order. Example: with boxes 0 and 2 checked it stores {0, 2}, or
        // the item texts when the items are the values.
        Set<Object> checked = new LinkedHashSet<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                checked.add(useItemsAsValues ? items.get(i) : Integer.valueOf(i));
            }
        }
        // Writing an equal set would refresh the boxes again, so that write is skipped.
        if (!checked.equals(getModel().getValue(getName()))) {
            getModel().setValue(getName(), checked);
        }
    }

    @Override
    public void refresh() {
        Object value = getModel().getValue(getName());
        // Any value that is not a collection leaves every box unchecked.
        Collection<?> checked = value instanceof Collection ? (Collection<?>) value : new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            boolean on = checked.contains(useItemsAsValues ? items.get(i) : Integer.valueOf(i));
            // Only boxes whose state differs are set, because setChecked fires the listener and so
            // writes back to the model.
            if (boxes.get(i).isChecked() != on) {
                boxes.get(i).setChecked(on);
            }
        }
    }
}
