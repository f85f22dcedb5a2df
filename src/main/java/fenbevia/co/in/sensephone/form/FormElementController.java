/*
 * Base of sections and fields: it keeps the context, the name and the model, builds the view
 * lazily and fills it once from the model.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.view.View;

/** One element of a form (a section or a field) and the view that shows it. */
public abstract class FormElementController {
    private final Context context;
    private final String name;
    private FormModel model;
    private View view;

    protected FormElementController(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public FormModel getModel() {
        return model;
    }

    /**
     * A MapFormModel registers the element, so later setValue calls for its name refresh it.
     */
    void setModel(FormModel model) {
        this.model = model;
        if (model instanceof MapFormModel) {
            ((MapFormModel) model).register(this);
        }
    }

    public View getView() {
        // The view is created only once, and the first refresh fills it from the model, so the
        // model must be set before the first getView.
        if (view == null) {
            view = createView();
            refresh();
        }
        return view;
    }

    protected abstract View createView();

    /** Shows the model's current value. */
    public abstract void refresh();

    /** Whether the element's input is acceptable; a required field must not be empty. */
    public boolean isValidInput() {
        return true;
    }

    /** Marks the element when its input is not acceptable. */
    public void showValidationErrors() {
    }
}
