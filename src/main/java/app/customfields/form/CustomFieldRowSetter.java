package app.customfields.form;

import app.sync.TaskDataRepository;

public final class CustomFieldRowSetter {

    // Injection hook that hands the form repository to a row.
    public static void setFormViewModel(CustomFieldRow row, TaskDataRepository formViewModel) {
        row.formViewModel = formViewModel;
    }
}
