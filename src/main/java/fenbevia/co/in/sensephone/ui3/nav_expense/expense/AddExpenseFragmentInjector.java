/*
 * Static helpers that assign an AddExpenseFragment's custom-fields view model, user session and
 * form repository straight into its fields. Each setter only assigns the value it is given.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import app.form.UserSession;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

public final class AddExpenseFragmentInjector {

    public static void injectCustomFieldsViewModel(
            AddExpenseFragment instance,
            CustomFieldsViewModel customFieldsViewModel
    ) {
        instance.customFieldsViewModel = customFieldsViewModel;
    }

    public static void injectUserSession(AddExpenseFragment instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void injectTaskDataRepository(
            AddExpenseFragment instance,
            FormRepository taskDataRepository
    ) {
        instance.taskDataRepository = taskDataRepository;
    }
}
