/*
 * Links an EditText to the model in both directions. Typing writes the text under the field's
 * name, and refresh writes the model's value into the box.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/** A free-text field of the given input type; what is typed goes into the model. */
public class TextFieldController extends LabeledFieldController {
    private final String placeholder;
    private final int inputType;
    private EditText editText;

    public TextFieldController(Context context, String name, String labelText, String placeholder, boolean required, int inputType) {
        super(context, name, labelText, required);
        this.placeholder = placeholder;
        this.inputType = inputType;
    }

    @Override
    protected View createFieldView() {
        editText = new EditText(getContext());
        editText.setHint(placeholder);
        editText.setInputType(inputType);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Object current = getModel().getValue(getName());
                String text = s.toString();
                // An empty box with no model value writes nothing, so an untouched field stays
                // null; other values are compared in their string form.
                if (current == null ? !text.isEmpty() : !text.equals(String.valueOf(current))) {
                    getModel().setValue(getName(), text);
                }
            }
        });
        return editText;
    }

    @Override
    public void refresh() {
        if (editText == null) {
            return;
        }
        Object value = getModel().getValue(getName());
        // A null value shows as empty text, and other values show through String.valueOf; for
        // example, Integer 5 shows as "5".
        String text = value == null ? "" : String.valueOf(value);
        // Equal text is not set again, because setText fires afterTextChanged and would re-enter
        // the watcher.
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
    }
}
