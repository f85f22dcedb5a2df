/*
 * Static setters that fill three fields of a FutureTaskFragmentV2: a FormRepository, a
 * CustomFieldsViewModel held in the field named formRepository, and a UserSession. Each stores its
 * argument unchecked and independently of the others.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.form.UserSession;

public final class FutureTaskFieldInjector {

    public static void injectTaskRepository(FutureTaskFragmentV2 target, FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectFormRepository(FutureTaskFragmentV2 target, CustomFieldsViewModel formRepository) {
        target.formRepository = formRepository;
    }

    public static void injectSession(FutureTaskFragmentV2 target, UserSession session) {
        target.session = session;
    }
}
