package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Package-level setters for the future task fragment's injected task repository, form repository
 * and session.
 */
public final class FutureTaskFieldInjector {

    public static void injectTaskRepository(FutureTaskFragmentV2 target, FormRepository taskRepositoryrep) {
        target.taskRepository = taskRepositoryrep;
    }

    public static void injectFormRepository(FutureTaskFragmentV2 target, CustomFieldsViewModel formRepositoryresito) {
        target.formRepository = formRepositoryresito;
    }

    public static void injectSession(FutureTaskFragmentV2 target, UserSession sessionResto) {
        target.session = sessionResto;
    }
}
