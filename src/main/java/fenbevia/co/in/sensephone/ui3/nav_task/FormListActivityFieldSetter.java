package fenbevia.co.in.sensephone.ui3.nav_task;

import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Injection setters for the package-private fields of FormListActivityV2, called from
 * injectFormListActivity in onCreate.
 */
public final class FormListActivityFieldSetter {
    public static void setFormDataManager(FormListActivityV2 instance, UserSession formDataManager) {
        instance.formDataManager = formDataManager;
    }

    public static void setSharedPreferences(FormListActivityV2 instance, SensephonePreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void setFormViewModel(FormListActivityV2 instance, FormRepository formViewModel) {
        instance.formViewModel = formViewModel;
    }
}
