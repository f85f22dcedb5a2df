/*
 * Holds the form's sections and gives each one the shared model as it is added. Layout and
 * validation simply walk the sections in the order they were added.
 */
package fenbevia.co.in.sensephone.form;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Builds a form of sections over one model, lays it out and validates it. */
public class FormController {
    private final FormModel model;
    private final List<FormSectionController> sections = new ArrayList<>();

    public FormController(Context context, FormModel model) {
        this.model = model;
    }

    public FormModel getModel() {
        return model;
    }

    public void addSection(FormSectionController section) {
        // The section passes the model on only to the elements it holds now, so fields must be
        // added to a section before the section is added here.
        section.setModel(model);
        sections.add(section);
    }

    /** Puts the sections' views into the container, replacing what it held. */
    public void recreateViews(ViewGroup container) {
        container.removeAllViews();
        for (FormSectionController section : sections) {
            // A view can have only one parent, so it is detached from any earlier container before
            // being added to this one.
            if (section.getView().getParent() != null) {
                ((ViewGroup) section.getView().getParent()).removeView(section.getView());
            }
            container.addView(section.getView());
        }
    }

    public boolean isValidInput() {
        for (FormSectionController section : sections) {
            // The check stops at the first invalid section.
            if (!section.isValidInput()) {
                return false;
            }
        }
        return true;
    }

    public void showValidationErrors() {
        for (FormSectionController section : sections) {
            section.showValidationErrors();
        }
    }
}
