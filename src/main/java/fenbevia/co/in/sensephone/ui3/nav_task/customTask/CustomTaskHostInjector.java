/*
 * Fills the dependency fields of a BaseCustomTaskActivity, with one static setter per field that
 * writes the value directly and checks nothing. The writes touch separate fields, so their order
 * does not matter. They only need to finish before the activity first reads a field, because until
 * then that field is null. Values are stored as given, so a null argument leaves the field null.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class CustomTaskHostInjector {

    public static void injectClientDataRepository(BaseCustomTaskActivity instance, ClientDataRepository value) {
        instance.clientRepo = value;
    }

    /**
     * The CustomFieldsViewModel is kept in fieldValueRepo.
     */
    public static void injectCustomFieldsViewModel(BaseCustomTaskActivity instance, CustomFieldsViewModel value) {
        instance.fieldValueRepo = value;
    }

    public static void injectUserSession(BaseCustomTaskActivity instance, UserSession value) {
        instance.sessionManager = value;
    }

    public static void injectAppPreferences(BaseCustomTaskActivity instance, SensephonePreferences value) {
        instance.preferences = value;
    }

    public static void injectOrderRepository(BaseCustomTaskActivity instance, OrderRepository value) {
        instance.orderRepo = value;
    }

    public static void injectOtpRepository(BaseCustomTaskActivity instance, OtpRepository value) {
        instance.otpRepository = value;
    }

    public static void injectCustomEntityRepository(BaseCustomTaskActivity instance, CustomEntityRepository value) {
        instance.customEntityRepository = value;
    }

    /**
     * The FormRepository goes into taskRepo.
     */
    public static void injectTaskDataRepository(BaseCustomTaskActivity instance, FormRepository value) {
        instance.taskRepo = value;
    }
}
