/*
 * Static setters give the dashboard activity its repositories, view model, user session and
 * preferences by writing straight into its package-visible fields. The methods are independent of
 * each other and can run in any order. Each overwrites its field without checks, so a null
 * argument leaves that field null.
 */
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
 * Assigns each injected dependency to its field.
 */
public final class NewUnoloDashboardInjector {
  public static void injectAppEventRepository(NewUnoloDashboardMainActivity instance,
      AppEventRepository appEventRepository) {
    instance.appEventRepository = appEventRepository;
  }

  public static void injectAppVersionRepository(NewUnoloDashboardMainActivity instance,
      AppVersionRepository appVersionRepository) {
    instance.appVersionRepository = appVersionRepository;
  }

  public static void injectSettingsViewModel(NewUnoloDashboardMainActivity instance,
      SettingsViewModel settingsViewModel) {
    // The view model arrives as an ordinary dependency; no ViewModelProvider lookup happens here,
    // so the field holds exactly the instance passed in.
    instance.settingsViewModel = settingsViewModel;
  }

  public static void injectClientDataRepository(NewUnoloDashboardMainActivity instance,
      ClientDataRepository clientDataRepository) {
    instance.clientDataRepository = clientDataRepository;
  }

  public static void injectUserSession(NewUnoloDashboardMainActivity instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectLastLocationRepository(NewUnoloDashboardMainActivity instance,
      LastLocationRepository lastLocationRepository) {
    instance.lastLocationRepository = lastLocationRepository;
  }

  public static void injectLocationDataRepository(NewUnoloDashboardMainActivity instance,
      LocationDataRepository locationDataRepository) {
    instance.locationDataRepository = locationDataRepository;
  }

  public static void injectPreferences(NewUnoloDashboardMainActivity instance,
      SensephonePreferences preferences) {
    // The dashboard receives its preferences through this setter, whereas QuickCheckInActivity and
    // SeekingVideoActivity read theirs from the application object in onCreate.
    instance.preferences = preferences;
  }

  public static void injectCustomEntityRepository(NewUnoloDashboardMainActivity instance,
      CustomEntityRepository customEntityRepository) {
    instance.customEntityRepository = customEntityRepository;
  }
}
