/*
 * Stores values in a HashMap and, on every set, refreshes the registered elements that share that
 * name.
 */
package fenbevia.co.in.sensephone.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A form model that keeps the values in a map and tells the field views of each change. */
public class MapFormModel implements FormModel {
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Holds the elements registered through setModel.
     */
    private final List<FormElementController> listeners = new ArrayList<>();

    @Override
    public Object getValue(String name) {
        return values.get(name);
    }

    @Override
    public void setValue(String name, Object value) {
        // No equality check is made here; the controllers compare values before setting them,
        // which avoids refresh loops.
        values.put(name, value);
        for (FormElementController element : listeners) {
            if (element.getName().equals(name)) {
                element.refresh();
            }
        }
    }

    void register(FormElementController element) {
        listeners.add(element);
    }
}
