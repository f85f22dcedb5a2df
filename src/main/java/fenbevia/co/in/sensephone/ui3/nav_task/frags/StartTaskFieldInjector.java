/*
 * Static setters that fill six fields of a StartTaskFragmentV2 with the repositories, preferences,
 * session and custom-fields model it uses. Each setter only assigns its argument, so they are
 * independent and may run in any order. A field given null stays null.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class StartTaskFieldInjector {

    public static void injectTaskRepository(StartTaskFragmentV2 target, FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectOtpRepository(StartTaskFragmentV2 target, OtpRepository otpRepository) {
        target.otpRepository = otpRepository;
    }

    public static void injectAppPrefs(StartTaskFragmentV2 target, SensephonePreferences appPrefs) {
        target.appPrefs = appPrefs;
    }

    public static void injectSession(StartTaskFragmentV2 target, UserSession session) {
        target.session = session;
    }

    /**
     * The field named customFieldsRepository holds a CustomFieldsViewModel, not a repository
     * class.
     */
    public static void injectCustomFieldsRepository(StartTaskFragmentV2 target, CustomFieldsViewModel customFieldsRepository) {
        target.customFieldsRepository = customFieldsRepository;
    }

    public static void injectClientRepository(StartTaskFragmentV2 target, ClientDataRepository clientRepository) {
        target.clientRepository = clientRepository;
    }
}
