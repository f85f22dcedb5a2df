package app.viewmodel;

import app.sync.LocationDataRepository;

/**
 * Setter for the location repository of CurrentLocationViewModel.
 */
public final class CurrentLocationViewModelInjector {
    public static void setLocationRepository(CurrentLocationViewModel instance, LocationDataRepository locationRepository) {
        instance.locationRepository = locationRepository;
    }
}
