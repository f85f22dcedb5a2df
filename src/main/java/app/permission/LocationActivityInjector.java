/*
 * Sets the two public dependency fields of LocationPermissionActivity from outside, so the session
 * and preferences objects the activity reads can be supplied by an injector.
 */
package app.permission;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class LocationActivityInjector
{
    public static void injectPermissionState(LocationPermissionActivity activity, UserSession permissionState)
    {
        activity.permissionState = permissionState;
    }

    public static void injectLocationSettings(LocationPermissionActivity activity, SensephonePreferences settings)
    {
        activity.settings = settings;
    }
}
