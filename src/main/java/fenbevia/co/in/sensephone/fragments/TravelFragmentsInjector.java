/*
 * Static setters that give five travel fragments their TaskRepository by writing package-private
 * fields directly. Overloads by fragment type pick the field to set.
 */
package fenbevia.co.in.sensephone.fragments;

import fenbevia.co.in.sensephone.db.TaskRepository;

/** Sets the package-private injected fields of the older travel panels. */
public final class TravelFragmentsInjector {
    private TravelFragmentsInjector() {
    }

    public static void injectTaskRepository(StartTravelFragment fragment, TaskRepository taskRepository) {
        fragment.taskRepository = taskRepository;
    }

    /**
     * The repository is stored in a field named localDao; both of the injectLocalDao overloads
     * fill that same-named field.
     */
    public static void injectLocalDao(EndTravelFragment fragment, TaskRepository localDao) {
        fragment.localDao = localDao;
    }

    public static void injectLocalDao(FormListFragment fragment, TaskRepository localDao) {
        fragment.localDao = localDao;
    }

    public static void injectTaskRepository(ClientListForPJPFragment fragment, TaskRepository taskRepository) {
        fragment.taskRepository = taskRepository;
    }

    public static void injectTaskRepository(InATaskFragment fragment, TaskRepository taskRepository) {
        fragment.taskRepository = taskRepository;
    }
}
