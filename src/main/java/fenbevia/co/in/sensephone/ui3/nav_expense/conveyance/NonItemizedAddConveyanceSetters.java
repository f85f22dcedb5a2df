/*
 * Static setters that write a custom-fields view model, a user session and a FormRepository into a
 * NonItemizedAddConveyanceFragment from outside it, each assigning one field with no checks.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.form.UserSession;

public final class NonItemizedAddConveyanceSetters {
    public static void setCustomFieldsViewModel(NonItemizedAddConveyanceFragment instance,
                                                CustomFieldsViewModel customFieldsViewModel) {
        instance.customFieldsViewModel = customFieldsViewModel;
    }

    public static void setUserSession(NonItemizedAddConveyanceFragment instance,
                                     UserSession userSession) {
        instance.userSession = userSession;
    }

    /**
     * The FormRepository is stored in the field named taskDataRepository, not in one named after
     * its type.
     */
    public static void setTaskDataRepository(NonItemizedAddConveyanceFragment instance,
                                             FormRepository formRepository) {
        instance.taskDataRepository = formRepository;
    }
}
