/*
 * Static setters that store a FormRepository and a CustomFieldsViewModel into the package-visible
 * fields of a CompletedOrAdminAssignedTaskFragmentV2. Each assigns its argument as given, with no
 * null check.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.FormRepository;

import app.sync.CustomFieldsViewModel;

public final class CompletedTaskFieldInjector {
    public static void injectTaskRepository(CompletedOrAdminAssignedTaskFragmentV2 target,
                            FormRepository taskRepository){
        target.taskRepository = taskRepository;
    }

    public static void injectFieldRepository(CompletedOrAdminAssignedTaskFragmentV2 target,
                            CustomFieldsViewModel fieldProvider){
        target.fieldRepository = fieldProvider;
    }
}
