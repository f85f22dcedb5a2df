/*
 * Assigns the given repository to the activity's package-visible database field. It must run
 * before the activity first reads that field.
 */
package fenbevia.co.in.sensephone.ui2;

import fenbevia.co.in.sensephone.db.TaskRepository;

/**
 * Direct setter that injects the local database access into AttendanceActivity.database.
 */
public final class AttendanceFields {

    public static void setDatabase(AttendanceActivity activity, TaskRepository repository) {
        activity.database = repository;
    }
}
