/*
 * Gives screens the newest stored location as LiveData from the injected location repository.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.sync.LocationDataRepository;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Location;

public class CurrentLocationViewModel extends AndroidViewModel {

    @Inject
    LocationDataRepository locationRepository;

    public CurrentLocationViewModel(@NonNull @NotNull Application application) {
        super(application);
        ApplicationClass app = (ApplicationClass)application;
        // The repository field is set here by the app component, so getCurrentLocation relies on
        // construction having finished.
        app.getAppComponent().injectCurrentLocationViewModel(this);

    }

    public LiveData<Location> getCurrentLocation(){
        return locationRepository.getLatestLocationLiveData();
    }
}
