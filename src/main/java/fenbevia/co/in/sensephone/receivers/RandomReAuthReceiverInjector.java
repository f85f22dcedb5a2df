/*
 * Static setters that let wiring code outside RandomReAuthReceiver assign its event repository,
 * last-location repository and preferences. onReceive reads locationRepository right after
 * injection, so that field must be set by then.
 */
package fenbevia.co.in.sensephone.receivers;

import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;

import app.util.SensephonePreferences;

public final class RandomReAuthReceiverInjector {
    public static void setAppEventRepository(RandomReAuthReceiver receiver, AppEventRepository appEventRepository) {
        receiver.appEventRepository = appEventRepository;
    }
    
    public static void setLocationRepository(RandomReAuthReceiver receiver, LastLocationRepository locationRepository) {
        receiver.locationRepository = locationRepository;
    }
    
    public static void setSharedPrefs(RandomReAuthReceiver receiver, SensephonePreferences sharedPrefs) {
        receiver.sharedPrefs = sharedPrefs;
    }
}
