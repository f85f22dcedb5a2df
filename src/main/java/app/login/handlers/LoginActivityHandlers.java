/*
 * Static helpers that assign a preferences object and a repository to a LoginActivity's fields
 * from outside the activity, one helper per field.
 */
package app.login.handlers;

import app.sync.CustomEntityRepository;

import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;

import app.util.SensephonePreferences;

public final class LoginActivityHandlers {

    public static void setFirstHandler(final LoginActivity activity, final SensephonePreferences sensephonePreferences) {
        activity.myPreferences = sensephonePreferences;
    }

    public static void setSecondHandler(final LoginActivity activity, final CustomEntityRepository customEntityRepository) {
        activity.settingsDataRepository = customEntityRepository;
    }

}
