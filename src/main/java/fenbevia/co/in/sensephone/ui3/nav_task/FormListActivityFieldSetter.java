/*
 * Static setters that assign the three package-private dependency fields of a FormListActivityV2
 * with no checks; formRepository must be set before onCreate reaches its form fetch.
 */
package fenbevia.co.in.sensephone.ui3.nav_task;

import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class FormListActivityFieldSetter {
    public static void setUserSession(FormListActivityV2 instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void setSharedPreferences(FormListActivityV2 instance, SensephonePreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void setFormRepository(FormListActivityV2 instance, FormRepository formRepository) {
        instance.formRepository = formRepository;
    }
}
