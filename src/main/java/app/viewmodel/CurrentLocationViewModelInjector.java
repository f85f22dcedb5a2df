/*
 * Static setter that writes the given repository into a CurrentLocationViewModel's
 * locationRepository field.
 */
package app.viewmodel;

import app.sync.LocationDataRepository;

public final class CurrentLocationViewModelInjector {
    public static void setLocationRepository(CurrentLocationViewModel instance, LocationDataRepository locationRepository){
        instance.locationRepository = locationRepository;
    }
}
