package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;
import app.sync.AppEventRepository;
import app.sync.AppVersionRepository;
import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.SettingsViewModel;
import app.util.SensephonePreferences;

/**
 * Assigns each injected dependency to its field. The parameter names do not match the field types,
 * and only the assignment target matters.
 */
public final class NewUnoloDashboardInjector {
  public static void injectSessionState(NewUnoloDashboardMainActivity instance,
      AppEventRepository sessionState) {
    instance.appEventRepository = sessionState;
  }

  public static void injectLocationTracker(NewUnoloDashboardMainActivity instance,
      AppVersionRepository locationTracker) {
    instance.appVersionRepository = locationTracker;
  }

  public static void injectNavigator(NewUnoloDashboardMainActivity instance,
      SettingsViewModel navigator) {
    instance.settingsViewModel = navigator;
  }

  public static void injectDialogProvider(NewUnoloDashboardMainActivity instance,
      ClientDataRepository dialogProvider) {
    instance.clientDataRepository = dialogProvider;
  }

  public static void injectCameraManager(NewUnoloDashboardMainActivity instance,
      UserSession cameraManager) {
    instance.userSession = cameraManager;
  }

  public static void injectUploadQueue(NewUnoloDashboardMainActivity instance,
      LastLocationRepository uploadQueue) {
    instance.lastLocationRepository = uploadQueue;
  }

  public static void injectPreferenceStore(NewUnoloDashboardMainActivity instance,
      LocationDataRepository preferenceStore) {
    instance.locationDataRepository = preferenceStore;
  }

  public static void injectRepository(NewUnoloDashboardMainActivity instance,
      SensephonePreferences repository) {
    instance.preferences = repository;
  }

  public static void injectAnalyticsTracker(NewUnoloDashboardMainActivity instance,
      CustomEntityRepository analyticsTracker) {
    instance.customEntityRepository = analyticsTracker;
  }
}
