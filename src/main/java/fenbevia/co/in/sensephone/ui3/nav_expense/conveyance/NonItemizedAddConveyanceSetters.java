package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Field setters for NonItemizedAddConveyanceFragment. Each one assigns an injected dependency
 * directly to the matching field of the instance, with no checks.
 */
public final class NonItemizedAddConveyanceSetters {
    public static void setSelectionHandler(NonItemizedAddConveyanceFragment instance,
                                           CustomFieldsViewModel obj) {
        instance.customFieldsViewModel = obj;
    }

    public static void setDataSource(NonItemizedAddConveyanceFragment instance,
                                     UserSession obj) {
        instance.dataSource = obj;
    }

    public static void setCalculator(NonItemizedAddConveyanceFragment instance,
                                     FormRepository obj) {
        instance.taskDataRepository = obj;
    }
}
