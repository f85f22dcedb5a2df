/*
 * Assigns the given repository to the activity's package-visible formRepository field. It must run
 * before the activity first uses that field.
 */
package fenbevia.co.in.sensephone.ui;

import fenbevia.co.in.sensephone.db.TaskRepository;

/**
 * Direct setter that injects the form templates' access into DisplayFormActivity.formRepository.
 */
public final class DisplayFormFields {

    public static void setFormRepository(DisplayFormActivity activity, TaskRepository repository) {
        activity.formRepository = repository;
    }
}
