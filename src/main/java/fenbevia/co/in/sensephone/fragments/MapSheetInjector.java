/*
 * Static setters that put a TaskRepository into package-private fields of four map-side fragments.
 * They must sit in the fragments' package to reach those fields.
 */
package fenbevia.co.in.sensephone.fragments;

import fenbevia.co.in.sensephone.db.TaskRepository;

/** Sets the package-private injected fields of the older map's default sheet and client/task forms. */
public final class MapSheetInjector {
    private MapSheetInjector() {
    }

    /**
     * This is a plain assignment with no null check; it replaces any repository set earlier.
     */
    public static void injectDatabase(BottomSheetFragment fragment, TaskRepository database) {
        fragment.database = database;
    }

    public static void injectClientDatabase(ClientDetailsFragment fragment, TaskRepository clientDatabase) {
        fragment.clientDatabase = clientDatabase;
    }

    public static void injectTaskRepository(AddFutureTaskFragment fragment, TaskRepository taskRepository) {
        fragment.taskRepository = taskRepository;
    }

    public static void injectRepository(CompletedOrAdminAssignedTaskFragment fragment, TaskRepository repository) {
        fragment.repository = repository;
    }
}
