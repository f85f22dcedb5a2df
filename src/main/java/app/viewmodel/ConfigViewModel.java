/*
 * Gives a screen the application's preferences object and two values read from it. Both values are
 * read from the preferences on every call and are not cached in the view model.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.base.ApplicationClass;

/**
 * The signed-in employee's settings for a screen: the stored preferences, the employee's ID and
 * whether the employee is on duty (punched in, so location updates run).
 */
public class ConfigViewModel extends AndroidViewModel {
    private final SensephonePreferences preferences;

    public ConfigViewModel(@NonNull Application application) {
        super(application);
        preferences = ((ApplicationClass) application).getPreferences();
    }

    public SensephonePreferences getUserProfile() {
        return preferences;
    }

    public int getEmployeeId() {
        return preferences.getUserId();
    }

    public boolean isOnDuty() {
        // On duty is decided by the location-updates flag alone; no attendance record is checked.
        return preferences.isRequestingLocationUpdates();
    }
}
