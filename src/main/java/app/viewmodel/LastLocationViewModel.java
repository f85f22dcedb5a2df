/*
 * Exposes the last saved location record, either as LiveData or as a one-shot Play Services Task,
 * both taken from the last-location repository.
 */
package app.viewmodel;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;

import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;

import org.jetbrains.annotations.NotNull;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LastLocation;

public class LastLocationViewModel extends AndroidViewModel {
    /**
     * Public and set from outside: by the app component call in the constructor and by the
     * injector class's setters.
     */
    public AppEventRepository appEventRepository;
    public LastLocationRepository locationRepository;
    public LocationDataRepository locationDataRepository;
    public Location lastLocation;

    public LastLocationViewModel(@NonNull @NotNull Application application) {
        super(application);
        ApplicationClass app = (ApplicationClass) application;
        // Must run before getLastLocationLive or fetchLastLocation, which both read
        // locationRepository.
        app.getAppComponent().injectLastLocationViewModel(this);

    }

    public LiveData<LastLocation> getLastLocationLive() {


        return locationRepository.getLastLocationLiveData();
    }


    public Task<LastLocation> fetchLastLocation() {
        return locationRepository.getLastLocation();
    }
}
