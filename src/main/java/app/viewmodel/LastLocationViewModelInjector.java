/*
 * Static setters, one per field, that write the event repository, last-location repository and
 * location-data repository into a LastLocationViewModel's public fields.
 */
package app.viewmodel;

import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;

public final class LastLocationViewModelInjector {
    public static void setAppEventRepository(LastLocationViewModel instance, AppEventRepository appEventRepository){
        instance.appEventRepository = appEventRepository;
    }
    /**
     * This is the field both LastLocationViewModel methods read.
     */
    public static void setLocationRepository(LastLocationViewModel instance, LastLocationRepository locationRepository){
        instance.locationRepository = locationRepository;
    }
    public static void setLocationDataRepository(LastLocationViewModel instance, LocationDataRepository locationDataRepository){
        instance.locationDataRepository = locationDataRepository;
    }
}
