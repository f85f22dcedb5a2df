/*
 * Assigns the given repository to the activity's package-visible repository field. It must run
 * before the activity first reads the field.
 */
package fenbevia.co.in.sensephone.ui;

import fenbevia.co.in.sensephone.db.TaskRepository;

/**
 * Direct setter that injects the local database access into FillFormActivity.repository.
 */
public final class FillFormFields {

    public static void setRepository(FillFormActivity activity, TaskRepository repository) {
        activity.repository = repository;
    }
}
