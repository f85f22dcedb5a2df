/*
 * Groups field controllers under a title. The model, view building and validation all pass down to
 * the elements in the order they were added.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A titled group of fields, shown one under another. */
public class FormSectionController extends FormElementController {
    private final String title;
    private final List<FormElementController> elements = new ArrayList<>();

    public FormSectionController(Context context, String title) {
        // The title also serves as the element name.
        super(context, title);
        this.title = title;
    }

    public void addElement(FormElementController element) {
        elements.add(element);
    }

    @Override
    void setModel(FormModel model) {
        // Only the elements already added receive the model; elements added later stay without
        // one.
        super.setModel(model);
        for (FormElementController element : elements) {
            element.setModel(model);
        }
    }

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        layout.addView(titleView);
        for (FormElementController element : elements) {
            // Asking for each element's view here creates that view and fills it.
            layout.addView(element.getView());
        }
        return layout;
    }

    /**
     * A section holds no value of its own, so there is nothing to refresh.
     */
    @Override
    public void refresh() {
    }

    @Override
    public boolean isValidInput() {
        // The check stops at the first invalid element.
        for (FormElementController element : elements) {
            if (!element.isValidInput()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showValidationErrors() {
        // Every element is visited, so all invalid fields are marked at once.
        for (FormElementController element : elements) {
            element.showValidationErrors();
        }
    }
}
