/*
 * Sets each dependency of a CompletedOrAdminAssignedCustomTaskFragment by writing straight into
 * its fields, with one static method per field. Each method writes a different field, so the calls
 * can come in any order, and a later call for the same field replaces the earlier value. No method
 * checks its argument, so passing null leaves that field null.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class CompletedOrAdminCustomTaskInjector {

    public static void injectClientDataRepository(CompletedOrAdminAssignedCustomTaskFragment instance, ClientDataRepository value) {
        instance.clientModel = value;
    }

    public static void injectCustomFieldsViewModel(CompletedOrAdminAssignedCustomTaskFragment instance, CustomFieldsViewModel value) {
        instance.fieldsModel = value;
    }

    public static void injectUserSession(CompletedOrAdminAssignedCustomTaskFragment instance, UserSession value) {
        instance.employeeSession = value;
    }

    public static void injectAppPreferences(CompletedOrAdminAssignedCustomTaskFragment instance, SensephonePreferences value) {
        instance.preferences = value;
    }

    public static void injectOrderRepository(CompletedOrAdminAssignedCustomTaskFragment instance, OrderRepository value) {
        instance.orderRepository = value;
    }

    public static void injectCustomEntityRepository(CompletedOrAdminAssignedCustomTaskFragment instance, CustomEntityRepository value) {
        instance.entityMetaModel = value;
    }

    /**
     * The FormRepository is stored in taskModel, and the CustomEntityRepository above is stored in
     * entityMetaModel.
     */
    public static void injectTaskDataRepository(CompletedOrAdminAssignedCustomTaskFragment instance, FormRepository value) {
        instance.taskModel = value;
    }
}
