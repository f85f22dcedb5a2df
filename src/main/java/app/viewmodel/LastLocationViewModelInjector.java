package app.viewmodel;

import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;

/**
 * Setters for the three public dependencies of LastLocationViewModel.
 */
public final class LastLocationViewModelInjector {
    public static void setLocationDao(LastLocationViewModel instance, AppEventRepository locationDao){
        instance.locationDao = locationDao;
    }
    public static void setLocationRepository(LastLocationViewModel instance, LastLocationRepository locationRepository){
        instance.locationRepository = locationRepository;
    }
    public static void setLocationManager(LastLocationViewModel instance, LocationDataRepository locationDataRepository){
        instance.locationManager = locationDataRepository;
    }
}
