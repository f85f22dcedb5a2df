/*
 * Lets other code give SelectSKUActivity its TaskRepository by writing the activity's database
 * field directly.
 */
package fenbevia.co.in.sensephone.ui2;

import fenbevia.co.in.sensephone.db.TaskRepository;

/**
 * Direct setter that injects the local database access into SelectSKUActivity.database.
 */
public final class SelectSKUFields {

    public static void setDatabase(SelectSKUActivity activity, TaskRepository repository) {
        activity.database = repository;
    }
}
