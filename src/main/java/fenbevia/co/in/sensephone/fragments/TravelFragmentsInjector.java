package fenbevia.co.in.sensephone.fragments;

import fenbevia.co.in.sensephone.db.TaskRepository;

/** Sets the package-private injected fields of the older travel panels. */
public final class TravelFragmentsInjector {
    private TravelFragmentsInjector() {
    }

    public static void injectTaskRepository(StartTravelFragment fragment, TaskRepository taskRepository) {
        fragment.taskRepository = taskRepository;
    }

    public static void injectLocalDao(EndTravelFragment fragment, TaskRepository localDao) {
        fragment.localDao = localDao;
    }

    public static void injectLocalDao(FormListFragment fragment, TaskRepository localDao) {
        fragment.localDao = localDao;
    }

    public static void injectViewModel(ClientListForPJPFragment fragment, TaskRepository viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void injectTaskRepository(InATaskFragment fragment, TaskRepository taskRepository) {
        fragment.taskRepository = taskRepository;
    }
}
