/*
 * Lets other code give SelectClientActivity its TaskRepository by writing the activity's clientDao
 * field directly.
 */
package fenbevia.co.in.sensephone.ui2;

import fenbevia.co.in.sensephone.db.TaskRepository;

/**
 * Direct setter that injects the local database access into SelectClientActivity.clientDao.
 */
public final class SelectClientFields {

    public static void setClientDao(SelectClientActivity activity, TaskRepository repository) {
        activity.clientDao = repository;
    }
}
