package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Package-level setters for every injected dependency of the start task fragment. Each method
 * simply assigns its argument, so passing null leaves that field null.
 */
public final class StartTaskFieldInjector {

    public static void injectTaskRepository(StartTaskFragmentV2 target, FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectOtpRepository(StartTaskFragmentV2 target, OtpRepository otpRepositoryret) {
        target.otpRepository = otpRepositoryret;
    }

    public static void injectAppPrefs(StartTaskFragmentV2 target, SensephonePreferences appPrefsgsges) {
        target.appPrefs = appPrefsgsges;
    }

    public static void injectSession(StartTaskFragmentV2 target, UserSession sessionnnnn) {
        target.session = sessionnnnn;
    }

    public static void injectCustomFieldsRepository(StartTaskFragmentV2 target, CustomFieldsViewModel customFieldsRepositoryret) {
        target.customFieldsRepository = customFieldsRepositoryret;
    }

    public static void injectClientRepository(StartTaskFragmentV2 target, ClientDataRepository clientRepositoryret) {
        target.clientRepository = clientRepositoryret;
    }
}
