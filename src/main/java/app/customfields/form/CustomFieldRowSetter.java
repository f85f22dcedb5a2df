package app.customfields.form;

import app.sync.FormRepository;

public final class CustomFieldRowSetter {

    // Injection hook that hands the form repository to a row.
    public static void setFormRepository(CustomFieldRow row, FormRepository formRepository) {
        row.formRepository = formRepository;
    }
}
