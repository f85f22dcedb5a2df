/*
 * Wraps a subclass's input view between a label and a hidden error line, and checks that a
 * required field's model value is not empty.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;

/** A field with a label above its input; a required field must have a value. */
public abstract class LabeledFieldController extends FormElementController {
    private final String labelText;
    private final boolean required;
    private TextView errorView;

    protected LabeledFieldController(Context context, String name, String labelText, boolean required) {
        super(context, name);
        this.labelText = labelText;
        this.required = required;
    }

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(getContext());
        label.setText(labelText);
        layout.addView(label);
        layout.addView(createFieldView());
        errorView = new TextView(getContext());
        // The error line stays hidden until setError gets a message.
        errorView.setVisibility(View.GONE);
        layout.addView(errorView);
        return layout;
    }

    protected abstract View createFieldView();

    @Override
    public boolean isValidInput() {
        // An optional field is always valid.
        if (!required) {
            return true;
        }
        Object value = getModel().getValue(getName());
        // Null, blank text after trimming and an empty collection all fail; any other value
        // passes. Example: "  " fails, while Integer 0 passes.
        return value != null && !(value instanceof String && ((String) value).trim().isEmpty())
                && !(value instanceof Collection && ((Collection<?>) value).isEmpty());
    }

    @Override
    public void showValidationErrors() {
        if (isValidInput()) {
            setError(null);
        } else {
            // The message is built from the label text, for example "Phone is required".
            setError(labelText + " is required");
        }
    }

    /** Shows the message under the field; null hides it. */
    public void setError(String message) {
        // This builds the view if needed, so that errorView exists before it is used.
        getView();
        errorView.setText(message);
        errorView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
